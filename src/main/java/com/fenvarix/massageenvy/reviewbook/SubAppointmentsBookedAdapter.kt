/*
 * Shows one row per service booked on a single day, taken from the date-to-bookings map by
 * dateKey. Each bind builds the row's two text lines from the service and its selected slot, and
 * fills an enhancement list by inflating one cell per enhancement. It shows a What to Expect link
 * only when whatToExpectList has a non-empty URL for the service code. Tapping that link opens the
 * matching URL through Globals, and the separator under the last row is hidden.
 */
package com.fenvarix.massageenvy.reviewbook

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO
import com.fenvarix.massageenvy.reviewbook.pojo.what_to_expect_response.ResultsItem
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SubAppointmentsBookedAdapter(
        private val context: Context, selectedServicesItems: ArrayList<SelectedDataVO>,
        dateKey: String?,
        eachDaysBookingsMap: Map<String, ArrayList<SelectedDataVO>>,
        private val whatToExpectList: List<ResultsItem>
) : RecyclerView.Adapter<SubAppointmentsBookedAdapter.ViewHolder>() {
    /**
     * Scratch values that are overwritten on every bind and shared by all rows; they hold no
     * per-row state once onBindViewHolder returns.
     */
    var serviceName: String? = null
    var duration: String? = null
    var startTime: String? = null
    var employeeName: String? = null
    private var selectedServicesItems: ArrayList<SelectedDataVO> = ArrayList()

    /**
     * A null or unknown dateKey leaves the list empty, so the adapter reports zero rows.
     */
    init {
        val selectedServicesItems1 = eachDaysBookingsMap[dateKey]
        if (selectedServicesItems1 != null) {
            this.selectedServicesItems = selectedServicesItems1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.sub_appt_booked_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(myViewHolder: ViewHolder, pos: Int) {
        // Rows are read through the holder's adapterPosition, and the click listener below keeps
        // the value captured at bind time.
        val adapterPosition = myViewHolder.adapterPosition
        duration = selectedServicesItems[adapterPosition].serviceName

        // The label uses serviceGroupName and falls back to name when the group name is null or
        // empty.
        if (TextUtils.isEmpty(selectedServicesItems[adapterPosition].serviceGroupName)) {
            serviceName = selectedServicesItems[adapterPosition].name;
        } else {
            serviceName = selectedServicesItems[adapterPosition].serviceGroupName
        }

        startTime = getFormattedTime(selectedServicesItems[adapterPosition].selectedSlot.startDateTime)
        employeeName = selectedServicesItems[adapterPosition].selectedSlot.employeeFullName
        myViewHolder.durationWithServiceNameTv.text = String.format("%s %s", duration, Globals.toCamelCase(serviceName ?: ""))
        myViewHolder.timeWithEmployeeNameTv.text = String.format("%s with %s", Globals.amPmChange(startTime ?: ""), employeeName)

        // Old enhancement cells are removed first because a recycled holder still carries the
        // children added for its previous item.
        if (selectedServicesItems[adapterPosition].enhancementList.size > 0) {
            myViewHolder.layputEnhanceList.removeAllViews()
            myViewHolder.layputEnhanceList.visibility = View.VISIBLE
            setEnhancementsData(myViewHolder.layputEnhanceList, selectedServicesItems[adapterPosition].enhancementList)
        } else {
            myViewHolder.layputEnhanceList.visibility = View.GONE
        }

        myViewHolder.whatToExpectTv.setOnClickListener {
            Log.i("------", "onClick: ----> " + selectedServicesItems[adapterPosition])
            // Scans the list in order, comparing codes without regard to case. Only the first
            // match's URL is opened, and nothing happens if no entry matches.
            for (i in whatToExpectList.indices) {
                if (selectedServicesItems[adapterPosition].serviceDataCode.equals(whatToExpectList[i].serviceCode, ignoreCase = true)) {
                    Globals.openBrowser(context, (whatToExpectList[i].serviceUrl))
                    break
                }
            }
        }
        // A probe item with only serviceCode set is found with indexOf, which relies on
        // ResultsItem's equals. The link is shown only when a match exists and its serviceUrl is
        // non-empty.
        val serviceCode = ResultsItem()
        serviceCode.serviceCode = selectedServicesItems[adapterPosition].serviceDataCode
        if (whatToExpectList.indexOf(serviceCode) > -1) {
            val i = whatToExpectList[whatToExpectList.indexOf(serviceCode)]
            if (i != null && !TextUtils.isEmpty(i.serviceUrl)) {
                myViewHolder.whatToExpectTv.visibility = View.VISIBLE
            } else {
                myViewHolder.whatToExpectTv.visibility = View.GONE
            }
        } else {
            myViewHolder.whatToExpectTv.visibility = View.GONE
        }


        // Hides the divider under the last row only; with 3 items that is position 2.
        if (adapterPosition == selectedServicesItems.size - 1)
            myViewHolder.sepView.visibility = View.GONE
        else
            myViewHolder.sepView.visibility = View.VISIBLE
    }

    /**
     * Returns an empty string for null or empty input and when parsing fails. Parsing reads only
     * the leading date, hour and minute, so trailing seconds are ignored; a value ending in
     * T14:30:00 gives 2:30 PM.
     */
    private fun getFormattedTime(startDateTime: String?): String {

        var convertedTime = ""
        if (!TextUtils.isEmpty(startDateTime)) {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
            var date: Date? = null
            try {
                date = sdf.parse(startDateTime)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            val outputFmt = SimpleDateFormat("h:mm a", Locale.ENGLISH)
            if (date != null) {
                convertedTime = outputFmt.format(date)
            }
        }

        return convertedTime
    }

    /**
     * Appends one inflated cell per enhancement. The loader is chosen by the enhancement's name,
     * not its imageFileId: names containing .png or .jpg go through Glide, and any other name goes
     * through GlideToVectorYou with enhancement_review as the placeholder. Each cell has its own
     * try, so a cell that fails is skipped and not added while the rest still are.
     */
    private fun setEnhancementsData(linearLayout: LinearLayout, linkedEnhancements: ArrayList<SelectEnchVO>) {
        for (i in linkedEnhancements.indices) {


            val view = LayoutInflater.from(context).inflate(R.layout.cell_appts_enh, null, false)
            val nameTv = view.findViewById<TextView>(R.id.tvEnhc)
            val imageView = view.findViewById<ImageView>(R.id.imdEnh)
            try {
                nameTv.text = linkedEnhancements[i].name
                if (linkedEnhancements[i].name.contains(".png") || linkedEnhancements[i].name.contains(".jpg")) {
                    Glide.with(context).load(linkedEnhancements[i].imageFileId).into(imageView)
                } else {
                    GlideToVectorYou
                            .init()
                            .with(context)
                            .setPlaceHolder(R.drawable.enhancement_review, R.drawable.enhancement_review)
                            .load(Uri.parse(linkedEnhancements[i].imageFileId), imageView)
                }
                linearLayout.addView(view)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun getItemCount(): Int {
        return selectedServicesItems.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val durationWithServiceNameTv: TextView = itemView.findViewById(R.id.durationWithServiceNameTv)
        val timeWithEmployeeNameTv: TextView = itemView.findViewById(R.id.timeWithEmployeeNameTv)
        val whatToExpectTv: TextView = itemView.findViewById(R.id.whatToExpectTv)
        val layputEnhanceList: LinearLayout = itemView.findViewById(R.id.layputEnhanceList)
        val sepView: View = itemView.findViewById(R.id.sepView)
    }

}
