/*
 * A restrictions screen that calls topHide and bottomHide before inflating its content into
 * BaseActivity's contentLayout. The layout's handler is this activity. Its agree action shows a
 * long toast and neither sets a result nor closes the screen. navigate opens the screen with a
 * plain Intent.
 */
package com.fenvarix.massageenvy.services

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.databinding.ActivityAcneFacialSeriesRestrictionsBinding

class AcneFacialSeriesRestrictionsActivity : BaseActivity() {

    private lateinit var dataBinding: ActivityAcneFacialSeriesRestrictionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both calls run before the content is inflated, so the hidden state applies from the
        // first frame of this screen.
        topHide()
        bottomHide()
        val contentLayout = findViewById<LinearLayout>(R.id.contentLayout)
        dataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_acne_facial_series_restrictions, contentLayout, true
        )

        // The layout's agree action can only reach onAgreeAndContinueClick after this handler is
        // set.
        dataBinding.setHandler(this)

    }

    /**
     * Shows a long toast and leaves the activity open with no result set.
     */
    fun onAgreeAndContinueClick() {

        Toast.makeText(this, "InProgress", Toast.LENGTH_LONG).show()
    }
    companion object {

        /**
         * Any Context is accepted; the Intent carries no extras or flags.
         */
        fun navigate(context: Context) {
            context.startActivity(
                Intent(context, AcneFacialSeriesRestrictionsActivity::class.java)
            )
        }

    }
}
