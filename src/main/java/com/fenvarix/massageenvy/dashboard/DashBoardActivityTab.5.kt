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
import com.fenvarix.massageenvy.databinding.DashboardTabUiBinding
import com.fenvarix.massageenvy.pojos.MassageInfoVo
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.quiz.CategoryInfoActivity
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class DashBoardActivityTab : BaseActivity(), CategoryAdapter.CellClickListener {
    private lateinit var dataBinding: DashboardTabUiBinding
    private var wellnessNextServicesList: List<RecommendedNextServices> = ArrayList()

    private fun setWellnessData(wellnessPlanResponse: WellnessPlanResponse) {
        planRecommandText()
        // Clears cells from any earlier call, so rebinding the plan replaces the rows rather than
        // appending duplicates.
        dataBinding.middleLLogin.layoutWellness.removeAllViews()
        // Requires dataContent to be non-null; the !! throws otherwise, and every later read of
        // dataContent in this method relies on the same.
        wellnessNextServicesList = wellnessPlanResponse.dataContent!!.recommendedNextServices
        for (i in 0 until wellnessNextServicesList.size) {
            val cellView =
                LayoutInflater.from(this).inflate(R.layout.wellness_service_cell, null, false)
            val timetxt = cellView.findViewById<TextView>(R.id.timetxt)
            val titletxt = cellView.findViewById<TextView>(R.id.titletxt)
            val frequencyTv = cellView.findViewById<TextView>(R.id.frequencyTv)
            var profilePic = cellView.findViewById<ImageView>(R.id.profilePic)

            var viewSepaWell = cellView.findViewById<View>(R.id.viewSepaWell)
            // Only the last row hides its separator; with 3 services, rows 0 and 1 show it and row
            // 2 does not.
            if (wellnessNextServicesList.size-1 == i){
                viewSepaWell.visibility = View.GONE
            }else{
                viewSepaWell.visibility = View.VISIBLE

            }
            titletxt.setText(wellnessNextServicesList[i].serviceGroupName)
            timetxt.setText(wellnessNextServicesList.get(i).serviceDuration
                    .toUpperCase(Locale.getDefault())
            )
            // The plural "s" is added only when repeat is above 1, so repeat 2 reads "2 <Period>s
            // From <date>" and repeat 1 reads "1 <Period> From <date>". The date is parsed with a
            // UTC ISO-8601 pattern that includes milliseconds.
            frequencyTv.setText(
                if (wellnessPlanResponse.dataContent!!.frequency.repeat > 1)
                    wellnessPlanResponse.dataContent!!.frequency.repeat
                        .toString() + " " + Globals.everyWordFirstLetterUpper(wellnessPlanResponse.dataContent!!.frequency.timePeriod) + "s From " + Globals.getMMMD(wellnessPlanResponse.dataContent!!.lastUpdatedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                else wellnessPlanResponse.dataContent!!.frequency.repeat
                    .toString() + " " + Globals.everyWordFirstLetterUpper(wellnessPlanResponse.dataContent!!.frequency.timePeriod) + " From " + Globals.getMMMD(wellnessPlanResponse.dataContent!!.lastUpdatedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            );
            dataBinding.middleLLogin.layoutWellness.addView(cellView)
            // Skips the image load once the activity is destroyed. The load is built on the
            // application context, so it is not tied to this activity's lifecycle.
            if (!isDestroyed){
                Glide.with(getApplicationContext())

                    .load(wellnessNextServicesList[i].serviceImage)

                    .placeholder(R.drawable.logo)
                    .into(profilePic);
            }

        }
        // A null or empty enhancement list hides the whole enhancements block instead of showing
        // an empty list.
        if (wellnessPlanResponse.dataContent!!.enhancements != null && wellnessPlanResponse.dataContent!!.enhancements.size > 0) {
            dataBinding.middleLLogin.layoutEnh.visibility = View.VISIBLE

            val layoutManager = FlexboxLayoutManager(this)
            layoutManager.flexDirection = FlexDirection.ROW
            dataBinding.middleLLogin.rvEnh.layoutManager = layoutManager

            val enhansAdapter = RecommendEnhancements(
                this@DashBoardActivityTab,
                wellnessPlanResponse.dataContent!!.enhancements
            )
            dataBinding.middleLLogin.rvEnh.adapter = enhansAdapter
        }else{
            dataBinding.middleLLogin.layoutEnh.visibility = View.GONE

        }

        // A null or empty focus-area list hides its block the same way.
        if (wellnessPlanResponse.dataContent!!.focusAreas != null && wellnessPlanResponse.dataContent!!.focusAreas.size > 0) {
            dataBinding.middleLLogin.layoutFocus.visibility = View.VISIBLE

            val layoutManager = FlexboxLayoutManager(this)
            layoutManager.flexDirection = FlexDirection.ROW
            dataBinding.middleLLogin.rvFocusArea.layoutManager = layoutManager

            val focusAreaAdapter = RecommendFocusArea(
                this@DashBoardActivityTab,
                wellnessPlanResponse.dataContent!!.focusAreas
            )
            dataBinding.middleLLogin.rvFocusArea.adapter = focusAreaAdapter
        }else{
            dataBinding.middleLLogin.layoutFocus.visibility = View.GONE
        }

        if (wellnessPlanResponse.dataContent!!.enhancements != null && wellnessPlanResponse.dataContent!!.enhancements.size > 0) {
            dataBinding.middleLLogin.layoutEnh.visibility = View.VISIBLE
        }else{
            dataBinding.middleLLogin.layoutEnh.visibility = View.GONE

        }

        if (wellnessPlanResponse.dataContent!!.focusAreas != null && wellnessPlanResponse.dataContent!!.focusAreas.size > 0) {
            dataBinding.middleLLogin.layoutFocus.visibility = View.VISIBLE
        }else{
            dataBinding.middleLLogin.layoutFocus.visibility = View.GONE
        }
    }

    /**
     * Shows the appointments and section views and hides the wellness and plan views, for users
     * without an active plan.
     */
    private fun noWellPlanActivatedUI() {
        dataBinding.middleLLogin.apptsLyt.setVisibility(View.VISIBLE)
        dataBinding.middleLLogin.wellnessLyt.setVisibility(View.GONE)
        dataBinding.middleLLogin.sectionLL.setVisibility(View.VISIBLE)
        dataBinding.middleLLogin.planRL.setVisibility(View.GONE)
    }


    /**
     * Card order is significant: onClickedCellListener maps position 0, 1 and 2 to the red, blue
     * and green quiz keys.
     */
    private fun setCategoryData() {
        var massageInfoList: ArrayList<MassageInfoVo> = ArrayList<MassageInfoVo>()
        massageInfoList.add(
            MassageInfoVo(
                R.drawable.dashboard_stressed_icon,
                "Stressed & achy", false
            )
        )
        massageInfoList.add(MassageInfoVo(R.drawable.dashboard_tired_icon, "A little dull & \ntired", false))
        massageInfoList.add(
            MassageInfoVo(
                R.drawable.dashboard_feeling_good_icon,
                "Pretty good \nactually", false
            )
        )
        var categoryAdapter = CategoryAdapter(this@DashBoardActivityTab, massageInfoList, this)
        dataBinding.categoryRv.adapter = categoryAdapter
        dataBinding.categoryRv.visibility = View.VISIBLE
    }


    // Resets the stored quiz state, then seeds it with the mood card picked at the given position
    override fun onClickedCellListener(seq: Int, pos: Int) {
        // The empty map saved just below wipes any earlier quiz answers before this pick is
        // stored.
        var quizMap: HashMap<String?, Int?> = HashMap<String?, Int?>()
        AppSPManager.saveStringData(this@DashBoardActivityTab, "FirstSelected_QuizKey", "")
        AppSPManager.saveQuizMap(this@DashBoardActivityTab, quizMap)
        var firstSelectedKey = ""
        // A position outside 0..2 leaves the map empty and the first key blank, but both are still
        // saved and navigation still happens.
        when (pos) {
            0 -> {
                // The chosen color starts with a score of 3 and the other two start at 0.
                quizMap.put("RED_KEY", 3)
                quizMap.put("BLUE_KEY", 0)
                quizMap.put("GREEN_KEY", 0)
                firstSelectedKey = "RED_KEY"
            }
            1 -> {
                quizMap.put("RED_KEY", 0)
                quizMap.put("GREEN_KEY", 0)
                quizMap.put("BLUE_KEY", 3)
                firstSelectedKey = "BLUE_KEY"
            }
            2 -> {
                quizMap.put("RED_KEY", 0)
                quizMap.put("BLUE_KEY", 0)
                quizMap.put("GREEN_KEY", 3)
                firstSelectedKey = "GREEN_KEY"
            }
        }
        // The map is saved again after it is filled; the earlier save stored it while it was still
        // empty.
        AppSPManager.saveStringData(this@DashBoardActivityTab, "FirstSelected_QuizKey", firstSelectedKey)
        AppSPManager.saveQuizMap(this@DashBoardActivityTab, quizMap)
        CategoryInfoActivity.navigate(this@DashBoardActivityTab,pos)

    }
}
