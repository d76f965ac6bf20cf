package com.fenvarix.massageenvy.calenderselection

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.provider_specific_booking.activity.MyAccountProfileProviderActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Comparator
import java.util.Locale

class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked,
    CustomCalendarView.OnDateChangeListener, SelectedFilterAdapter.CellClickListener {

    companion object {

        /**
         * Companion state outlives any one activity instance and stays set until it is reassigned.
         */
        var noEquipmentClinics: JsonArray? = null

        var tempCloseDate = "";

        @JvmStatic
        fun navigate(context: Context) {
            // Does nothing when called from MyAccountProfileProviderActivity, so no new screen is
            // opened from there.
            if (context !is MyAccountProfileProviderActivity) {
                var intent = Intent(context,
                    DateTimeSelectionNew::class.java);
                context.startActivity(intent)
            }

        }

    }

    // Sorts by employee name (3) or location name (2); other values keep the order.
    inner class CustomComparator(private var lsortValue: Int) : Comparator<ResultsItem> {
        override fun compare(o1: ResultsItem, o2: ResultsItem): Int {
            if (lsortValue == 3 && !TextUtils.isEmpty(o1.employeeName) && !TextUtils.isEmpty(o2.employeeName)) {
                return o1.employeeName.compareTo(o2.employeeName)
            } else if (lsortValue == 2 && !TextUtils.isEmpty(o1.locationName) && !TextUtils.isEmpty(o2.locationName)) {
                return o1.locationName.compareTo(o2.locationName)
            }
            return 0
        }
    }
    inner class CustomComparatorTime : Comparator<ResultsItem>  {
        override fun compare(o1: ResultsItem, o2: ResultsItem): Int {

            return try {
                // Parses only the leading "yyyy-MM-dd'T'HH:mm" part; any trailing seconds are
                // ignored, so slots in the same minute compare equal.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
                sdf.parse(o1.startDateTime).compareTo(sdf.parse(o2.startDateTime))
            } catch (e: ParseException) {
                e.printStackTrace()
                0
            }
        }
    }


    inner class  ProviderLocationTimesAdapter(context: Context?,
                                                    lslotsList : ArrayList<ResultsItem>,
                                              llshowingSlotsList : ArrayList<ResultsItem>) :
        RecyclerView.Adapter<ProvidersViewHolder>() {
         private var lslotsList : ArrayList<ResultsItem>;

        init {
            this.lslotsList = lslotsList;
            // lshowingSlotsList is not a property of this adapter, so each new adapter replaces
            // the list the enclosing scope sees.
            lshowingSlotsList = llshowingSlotsList;
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ProvidersViewHolder {
            val mLayoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
            val view: View
            // Any view type other than CONTENT_TYPE gets the "view more" button layout.
            if(viewType == CONTENT_TYPE) {
                view = mLayoutInflater.inflate(R.layout.providers_time_list_item, parent, false)
            }else {
                view = mLayoutInflater.inflate(R.layout.view_more_btn_lyt, parent, false)
            }

            return ProvidersViewHolder(view, viewType)


        }
    }
}
