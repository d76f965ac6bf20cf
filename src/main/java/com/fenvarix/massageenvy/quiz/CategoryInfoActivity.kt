/*
 * Shows the screen seen before a quiz starts. It reads the category position from the categoryPos
 * extra, fills in the heading and description for that position, and offers start, close and
 * maybe-later actions. The layout is inflated into the base activity's contentLayout. Close and
 * maybe-later both go through the back dispatcher, which the registered callback turns into
 * finish(). Start passes the same position to QuizListActivity and then finishes.
 */
package com.fenvarix.massageenvy.quiz

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil

import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.databinding.CategoryInfoActivityBinding

class CategoryInfoActivity : BaseActivity() {
    private lateinit var dataBinding: CategoryInfoActivityBinding
    private var selectedCategoryPos: Int = 0

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectDashboard()
        topHide()
        val contentLayout = findViewById<LinearLayout>(R.id.contentLayout)
        val inflater = LayoutInflater.from(this)
        // With attachToRoot set to true, the inflated view is added to contentLayout at once.
        dataBinding =
            DataBindingUtil.inflate(inflater, R.layout.category_info_activity, contentLayout, true)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        selectedCategoryPos = intent.getIntExtra("categoryPos", 0)

        // Heading and description depend on the chosen quiz category
        when (selectedCategoryPos) {
            // Only positions 0 to 2 have branches; any other value, such as 3, leaves the layout's
            // own text in place.
            0 -> {
                dataBinding.titletxt.text = getString(R.string.stressed_and_achey_huh)
                dataBinding.quizDes.text = getString(R.string.lets_get_you_feeling_relaxed)
            }

            1 -> {
                dataBinding.titletxt.text = getString(R.string.a_little_sluggish_huh)
                dataBinding.quizDes.text = getString(R.string.lets_get_you_feeling_energized)
            }

            2 -> {
                dataBinding.titletxt.text = getString(R.string.pretty_good_huh)
                dataBinding.quizDes.text = getString(R.string.lets_keep_you_feeling_good)
            }
        }

        dataBinding.closeIcon.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        dataBinding.startBtn.setOnClickListener {
            QuizListActivity.navigate(this, selectedCategoryPos)
            // Finishing after the launch keeps this screen off the back stack, so pressing back in
            // the quiz list does not return here.
            finish()
        }
        dataBinding.maybelater.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object {
        @JvmStatic
        fun navigate(context: Context, pos: Int) {
            val intent = Intent(context, CategoryInfoActivity::class.java)
            intent.putExtra("categoryPos", pos)
            context.startActivity(intent)
        }
    }
}
