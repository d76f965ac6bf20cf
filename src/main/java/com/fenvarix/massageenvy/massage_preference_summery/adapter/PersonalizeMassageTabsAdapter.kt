/*
 * Supplies the three pages of a tabbed pager, each a fragment built from the same JsonObject and
 * appointment id. Page titles come from TAB_TITLES by position. Position 1 gives HealthFragment, 2
 * gives MPFocusAreasFragment and any other position gives ReasonForVisitFragment. TAB_TITLES,
 * getItem and getCount must keep the same order and size.
 */
package com.fenvarix.massageenvy.massage_preference_summery.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.google.gson.JsonObject
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.massage_preference_summery.fragments.HealthFragment
import com.fenvarix.massageenvy.massage_preference_summery.fragments.MPFocusAreasFragment
import com.fenvarix.massageenvy.massage_preference_summery.fragments.ReasonForVisitFragment

/**
 * fm!! throws if no FragmentManager is passed. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only
 * the page on screen reaches the resumed state.
 */
class PersonalizeMassageTabsAdapter(private val mContext: Context, fm: FragmentManager?, private val objectData: JsonObject,private var appointmentId:String) : FragmentPagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        @JvmField
        val TAB_TITLES = intArrayOf(
                R.string.tab_reason_for_visit,
                R.string.health,
                R.string.tab_focus_areas)
    }

    override fun getItem(position: Int): Fragment {
        val fragment: Fragment
        when (position) {

            1 -> fragment = HealthFragment.newInstance(objectData,appointmentId)
            2 -> fragment = MPFocusAreasFragment.newInstance(objectData,appointmentId)
            else -> fragment = ReasonForVisitFragment.newInstance(objectData,appointmentId)
        }

        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        // A position of 3 or more throws ArrayIndexOutOfBoundsException, so the index must stay
        // below getCount.
        return mContext.resources.getString(TAB_TITLES[position])
    }



    override fun getCount(): Int {
        // Show 3 total pages.

        return 3
    }
}
