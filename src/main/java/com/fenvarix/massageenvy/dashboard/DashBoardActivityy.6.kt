package com.fenvarix.massageenvy.dashboard

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.dashboard.adapter.CategoryAdapter
import com.fenvarix.massageenvy.dashboard.adapter.RecommendEnhancements
import com.fenvarix.massageenvy.dashboard.adapter.RecommendFocusArea
import com.fenvarix.massageenvy.dashboard.pojo.RecommendedNextServices
import com.fenvarix.massageenvy.dashboard.pojo.WellnessPlanResponse
import com.fenvarix.massageenvy.databinding.DashboardNewBinding
import com.fenvarix.massageenvy.pojos.MassageInfoVo
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.quiz.CategoryInfoActivity
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class DashBoardActivityy : BaseActivity(), CategoryAdapter.CellClickListener {

    private lateinit var dataBinding: DashboardNewBinding
    private var wellnessNextServicesList: List<RecommendedNextServices> = ArrayList()

    // ── Wellness Plan card ──────────────────────────────────────────────────
    private fun setWellnessData(wellnessPlanResponse: WellnessPlanResponse) {
        planRecommandText()

        dataBinding.middleLLogin.arrow.setOnClickListener {
            // Toggle arrow rotation and the enhancement / focus area sections
            if (dataBinding.middleLLogin.arrow.rotation.toInt() == 0) {
                // Only a rotation of exactly 0 counts as collapsed. Any other angle makes the next
                // tap collapse the card.
                dataBinding.middleLLogin.arrow.rotation = 180f

                // Emptiness is checked again on expand, so a section with no items stays hidden
                // even when the card is open.
                if (wellnessPlanResponse.dataContent?.enhancements.isNullOrEmpty()) {
                    dataBinding.middleLLogin.layoutEnh.visibility = View.GONE
                } else {
                    dataBinding.middleLLogin.layoutEnh.visibility = View.VISIBLE
                }

                if (wellnessPlanResponse.dataContent?.focusAreas.isNullOrEmpty()) {
                    dataBinding.middleLLogin.layoutFocus.visibility = View.GONE
                } else {
                    dataBinding.middleLLogin.layoutFocus.visibility = View.VISIBLE
                }


            } else {
                dataBinding.middleLLogin.arrow.rotation = 0f
                dataBinding.middleLLogin.layoutEnh.visibility = View.GONE
                dataBinding.middleLLogin.layoutFocus.visibility = View.GONE
            }
        }

        // Clears the cells from an earlier call so that rebinding does not duplicate rows.
        dataBinding.middleLLogin.layoutWellness.removeAllViews()

        // Main recommended list
        wellnessNextServicesList = wellnessPlanResponse.dataContent?.recommendedNextServices ?: ArrayList()

        for (i in wellnessNextServicesList.indices) {
            val cellView = LayoutInflater.from(this)
                .inflate(R.layout.wellness_service_cell, null, false)

            val timetxt = cellView.findViewById<TextView>(R.id.timetxt)
            val titletxt = cellView.findViewById<TextView>(R.id.titletxt)
            val frequencyTv = cellView.findViewById<TextView>(R.id.frequencyTv)
            val profilePic = cellView.findViewById<ImageView>(R.id.profilePic)
            val viewSepa = cellView.findViewById<View>(R.id.viewSepaWell)

            // Only the last cell hides its separator, so a single service shows none.
            if (wellnessNextServicesList.size - 1 == i) {
                viewSepa.visibility = View.GONE
            } else {
                viewSepa.visibility = View.VISIBLE
            }

            titletxt.text = wellnessNextServicesList[i].serviceGroupName
            timetxt.text = wellnessNextServicesList[i].serviceDuration.uppercase(Locale.getDefault())

            // Frequency text
            val dc = wellnessPlanResponse.dataContent!!
            // Plural only when repeat is above 1. For example, repeat 2 with timePeriod "week"
            // gives "2 Weeks From " plus the last-updated date, and repeat 1 gives "1 Week From ".
            // Zero or negative values also take the singular form.
            frequencyTv.text = if (dc.frequency.repeat > 1) {
                "${dc.frequency.repeat} ${Globals.everyWordFirstLetterUpper(dc.frequency.timePeriod)}s From " +
                        Globals.getMMMD(dc.lastUpdatedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            } else {
                "${dc.frequency.repeat} ${Globals.everyWordFirstLetterUpper(dc.frequency.timePeriod)} From " +
                        Globals.getMMMD(dc.lastUpdatedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            }

            dataBinding.middleLLogin.layoutWellness.addView(cellView)

            // Once the activity is destroyed, no image load is started. Glide is bound to the
            // application context rather than the activity.
            if (!isDestroyed) {
                Glide.with(this.applicationContext)
                    .load(wellnessNextServicesList[i].serviceImage)
                    .placeholder(R.drawable.logo)
                    .into(profilePic)
            }
        }

        // Enhancements
        if (wellnessPlanResponse.dataContent?.enhancements.isNullOrEmpty()) {
            dataBinding.middleLLogin.layoutEnh.visibility = View.GONE
        } else {
            dataBinding.middleLLogin.layoutEnh.visibility = View.VISIBLE
            val flexLayoutManager = FlexboxLayoutManager(this).apply {
                flexDirection = FlexDirection.ROW
            }
            dataBinding.middleLLogin.rvEnh.layoutManager = flexLayoutManager
            // This branch is reached only when dataContent is non-null, because isNullOrEmpty is
            // true for a null receiver.
            dataBinding.middleLLogin.rvEnh.adapter = RecommendEnhancements(this, wellnessPlanResponse.dataContent!!.enhancements)
        }

        // Focus Areas
        if (wellnessPlanResponse.dataContent?.focusAreas.isNullOrEmpty()) {
            dataBinding.middleLLogin.layoutFocus.visibility = View.GONE
        } else {
            dataBinding.middleLLogin.layoutFocus.visibility = View.VISIBLE
            val flexLayoutManager = FlexboxLayoutManager(this).apply {
                flexDirection = FlexDirection.ROW
            }
            dataBinding.middleLLogin.rvFocusArea.layoutManager = flexLayoutManager
            dataBinding.middleLLogin.rvFocusArea.adapter = RecommendFocusArea(this, wellnessPlanResponse.dataContent!!.focusAreas)
        }

        // Default state on entry
        dataBinding.middleLLogin.arrow.rotation = 0f
        // The sections always start collapsed, whatever the branches above set. The adapters stay
        // attached, so the arrow toggle only has to change visibility and never rebinds.
        dataBinding.middleLLogin.layoutEnh.visibility = View.GONE
        dataBinding.middleLLogin.layoutFocus.visibility = View.GONE
    }

    /**
     * Shown when no plan is active: the appointments layout and section appear, and the wellness
     * layout and plan block are hidden.
     */
    private fun noWellPlanActivatedUI() {
        dataBinding.middleLLogin.apptsLyt.visibility = View.VISIBLE
        dataBinding.middleLLogin.wellnessLyt.visibility = View.GONE
        dataBinding.middleLLogin.middleLL.sectionLL.visibility = View.VISIBLE
        dataBinding.middleLLogin.planRL.visibility = View.GONE
    }

    private fun setCategoryData() {
        // List order must match the pos branches in onClickedCellListener: index 0 maps to
        // RED_KEY, 1 to BLUE_KEY and 2 to GREEN_KEY.
        val categoryArr = ArrayList<MassageInfoVo>()
        categoryArr.add(MassageInfoVo(R.drawable.dashboard_stressed_icon, "Stressed & achy", false))
        categoryArr.add(MassageInfoVo(R.drawable.dashboard_tired_icon, "A little dull & \ntired", false))
        categoryArr.add(MassageInfoVo(R.drawable.dashboard_feeling_good_icon, "Pretty good \nactually", false))

        val categoryAdapter = CategoryAdapter(this, categoryArr, this)
        dataBinding.categoryRv.adapter = categoryAdapter
        dataBinding.categoryRv.visibility = View.VISIBLE
    }

    /**
     * The stored key and map are reset before the new values are written. A pos outside 0 to 2
     * leaves quizMap empty, and that empty map is what gets saved.
     */
    override fun onClickedCellListener(seq: Int, pos: Int) {
        val quizMap = HashMap<String, Int?>()
        AppSPManager.saveStringData(this, "FirstSelected_QuizKey", "")
        AppSPManager.saveQuizMap(this, quizMap)

        var selectedQuizKey = ""

        if (pos == 0) {
            quizMap["RED_KEY"] = 3
            quizMap["BLUE_KEY"] = 0
            quizMap["GREEN_KEY"] = 0
            selectedQuizKey = "RED_KEY"
        } else if (pos == 1) {
            quizMap["RED_KEY"] = 0
            quizMap["GREEN_KEY"] = 0
            quizMap["BLUE_KEY"] = 3
            selectedQuizKey = "BLUE_KEY"
        } else if (pos == 2) {
            quizMap["RED_KEY"] = 0
            quizMap["BLUE_KEY"] = 0
            quizMap["GREEN_KEY"] = 3
            selectedQuizKey = "GREEN_KEY"
        }

        AppSPManager.saveStringData(this, "FirstSelected_QuizKey", selectedQuizKey)
        AppSPManager.saveQuizMap(this, quizMap)

        CategoryInfoActivity.navigate(this, pos)
    }
}
