/*
 * Binds one mixed list of appointment and waitlist records into a RecyclerView and picks one of
 * two cell layouts for each row from the record's type letter. Appointment rows format their date
 * strings through the private SimpleDateFormat helpers and Globals. Each appointment row is also
 * compared with the row above, so a run of same-day appointments shows the day and month only
 * once. Each branch sets every visibility it touches because RecyclerView reuses holders that may
 * still carry a previous row's state. The last row hides its separator.
 */
package com.fenvarix.massageenvy.dashboard.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.dashboard.pojo.AllAppointmentsResponse

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class AllAppointmentsAdapter(context: Context?, apptsList: ArrayList<AllAppointmentsResponse>) :
    RecyclerView.Adapter<AllAppointmentsAdapter.ViewHolder>() {

    private val apptsList: List<AllAppointmentsResponse>

    init {
        this.apptsList = apptsList
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.all_appts_cell, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(@NonNull holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        var clinicName = apptsList[position].clinicName

        // Strips the brand prefix for display, so "Massage Envy - Downtown" becomes "Downtown".
        // replace removes every occurrence, not only a leading one.
        if (clinicName.contains("Massage Envy - ")){
            clinicName = clinicName.replace("Massage Envy - ","")
        }
        // Type "A" in any case selects the appointment layout and "w" selects the waitlist layout.
        // Any other value changes neither layout's visibility nor its text in this holder.
        if (apptsList[position].apptType.equals("A", ignoreCase = true)) {
            holder.layoutApptCell.visibility = View.VISIBLE
            holder.layoutWaitListCell.visibility = View.GONE

            holder.dateTv.text = Globals.getDDFormat(apptsList[position].startDate, "yyyy-MM-dd")
            holder.monthName.text = getMonthFromDate(apptsList[position].startDate)
            holder.timeWithProvider.text = String.format(
                "%s with %s",
                Globals.amPmChange(getFormattedTimeFromDate(apptsList[position].startDateTime)),
                apptsList[position].employeeName
            )
            holder.serviceName.text = apptsList[position].serviceName
            holder.locationName.text = clinicName

            // The first row, and any row after a waitlist row, always shows its date. Otherwise
            // the date and month are hidden when the previous appointment has the same month
            // abbreviation and the same Globals.getDDFormat value. The year is not compared.
            // INVISIBLE keeps the space, so grouped rows stay aligned under the date shown above
            // them.
            if (position > 0) {
                if (apptsList[position - 1].apptType.equals("A", ignoreCase = true)) {
                    //--Compare month name and day of current and previous list item--//
                    if (getMonthFromDate(apptsList[position].startDate).equals(
                            getMonthFromDate(apptsList[position - 1].startDate),
                            ignoreCase = true
                        ) && Globals.getDDFormat(
                            apptsList[position].startDate, "yyyy-MM-dd"
                        ).equals(
                            Globals.getDDFormat(
                                apptsList[position - 1].startDate,
                                "yyyy-MM-dd"
                            ), ignoreCase = true
                        )
                    ) {
                        holder.dateTv.visibility = View.INVISIBLE
                        holder.monthName.visibility = View.INVISIBLE
                    } else {
                        holder.dateTv.visibility = View.VISIBLE
                        holder.monthName.visibility = View.VISIBLE
                    }
                } else {
                    holder.dateTv.visibility = View.VISIBLE
                    holder.monthName.visibility = View.VISIBLE
                }
            } else {
                holder.dateTv.visibility = View.VISIBLE
                holder.monthName.visibility = View.VISIBLE
            }
        } else if (apptsList[position].apptType.equals("w", ignoreCase = true)) {
            holder.layoutApptCell.visibility = View.GONE
            holder.layoutWaitListCell.visibility = View.VISIBLE
            holder.pendingTxt.text = apptsList[position].status
            holder.waitListServiceName.text = apptsList[position].serviceName
            holder.waitListLocationName.text = apptsList[position].displayDate

        }

        // Only the final position hides the divider. The else branch restores it on a recycled
        // holder that last showed the final row.
        if (position == apptsList.size - 1) {
            holder.separatorView.visibility = View.GONE
        } else {
            holder.separatorView.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return apptsList.size
    }

    inner class ViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        val monthName: TextView
        val dateTv: TextView
        val locationName: TextView
        val serviceName: TextView
        val timeWithProvider: TextView
        val pendingTxt : TextView
        val waitListServiceName: TextView
        val waitListLocationName: TextView
        val separatorView: View
        val layoutApptCell : ConstraintLayout
        val layoutWaitListCell : ConstraintLayout
        init {
             monthName = itemView.findViewById(R.id.monthName)
            dateTv = itemView.findViewById(R.id.dateTv)
            locationName = itemView.findViewById(R.id.locationName)
            serviceName = itemView.findViewById(R.id.serviceName)
            timeWithProvider = itemView.findViewById(R.id.timeWithProviderName)
            pendingTxt = itemView.findViewById(R.id.pendingtxt)
            waitListServiceName = itemView.findViewById(R.id.waitlistServiceName)
            waitListLocationName = itemView.findViewById(R.id.waitListLocationName)
            separatorView = itemView.findViewById(R.id.separatorView)
            layoutApptCell = itemView.findViewById(R.id.layoutApptCell)
            layoutWaitListCell = itemView.findViewById(R.id.layoutWaitListCell)

        }
    }
    
    /**
     * Parses a yyyy-MM-dd string and returns the English three-letter month, so a month field of
     * 03 gives "Mar". A ParseException yields an empty string, so two unparsable rows count as the
     * same month in the grouping check.
     */
    private fun getMonthFromDate(date: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        var monthName = ""

        try {
            val date1 = inputFormat.parse(date)

            val sdf: SimpleDateFormat = SimpleDateFormat("MMM", Locale.ENGLISH)
            println("Month :" + sdf.format(date1!!))
            monthName = sdf.format(date1)

        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return monthName
    }

    /**
     * Reduces a yyyy-MM-dd HH:mm value to its yyyy-MM-dd part, or to an empty string when parsing
     * fails.
     */
    private fun getYYYMMDD(date: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
        var monthName = ""

        try {
            val date1 = inputFormat.parse(date)

            val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            println("Month :" + sdf.format(date1!!))
            monthName = sdf.format(date1)

        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return monthName
    }

    /**
     * Turns a yyyy-MM-dd HH:mm value into 12-hour time. Morning 09:30 formats as "09:30 AM" and is
     * returned as "9:30 AM", and 14:05 gives "02:05 PM", returned as "2:05 PM". A ParseException
     * returns an empty string.
     */
    private fun getFormattedTimeFromDate(time: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
        var monthName = ""

        try {
            val date1 = inputFormat.parse(time)

            val sdf: SimpleDateFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
            monthName = sdf.format(date1!!)

            // drop the leading zero of the hour
            if (!TextUtils.isEmpty(monthName)) {
                // Only a leading zero of the hour is dropped, so "10:15 AM" starts with 1 and is
                // returned whole.
                val letter: String = monthName.toCharArray()[0].toString()
                if (letter.equals("0", ignoreCase = true)) return monthName.substring(1)
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return monthName
    }

    companion object {
        /**
         * Lives in the companion so it can be called without an adapter instance. Catching
         * Exception rather than ParseException means a null date, which fails at the !!, also
         * returns an empty string. Otherwise the result looks like "Mar 05".
         */
        fun getMonthAndDateWaitlist(date: String?): String {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
            var monthName = ""

            try {
                val date1 = inputFormat.parse(date!!)
                val sdf: SimpleDateFormat = SimpleDateFormat("MMM dd", Locale.ENGLISH)
                monthName = sdf.format(date1!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return monthName
        }
    }



}
