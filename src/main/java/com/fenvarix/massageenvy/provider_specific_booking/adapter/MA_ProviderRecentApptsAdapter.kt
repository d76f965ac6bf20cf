/*
 * Lists a provider's recent appointments, one row each, showing the date, service name and
 * duration. Each bind reads one MeevoAppointmentItem by position. changeDateTimeFormat turns the
 * stored timestamp into a two-line label, and missing or unparseable values leave the matching
 * view empty.
 */
package com.fenvarix.massageenvy.provider_specific_booking.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response.MeevoAppointmentItem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The list is only read here; the row count is its size.
 */
class MA_ProviderRecentApptsAdapter(
    private val context: Context,
    private var providersDataList: List<MeevoAppointmentItem>
) : RecyclerView.Adapter<MA_ProviderRecentApptsAdapter.MessagesViewHolder>() {
    inner class MessagesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val dateTv: TextView = view.findViewById(R.id.dateTv)
        val serviceTv: TextView = view.findViewById(R.id.serviceTv)
        val durationTv: TextView = view.findViewById(R.id.durationTv)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessagesViewHolder {
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ma_provider_recent_appt_list_item, parent, false)
        return MessagesViewHolder(view)
    }

    override fun onBindViewHolder(holder: MessagesViewHolder, position: Int) {
        val startDate = providersDataList[position].startDatetime
        // A null start date clears the label, with no parse attempt.
        holder.dateTv.text = if(startDate!=null) changeDateTimeFormat(startDate) else null
        holder.serviceTv.text = providersDataList[position].subcategoryDisplayname
        // When serviceDuration is null, the duration view is cleared.
        if(providersDataList[position].serviceDuration!=null){
            // "%s" writes the duration's string form, whatever its type.
            holder.durationTv.text = String.format(
                "%s",
                providersDataList[position].serviceDuration
            )
        } else holder.durationTv.text = null
    }

    /**
     * Parses a timestamp with milliseconds and formats it for display. It returns an empty string
     * when parsing fails, so the caller always gets a non-null label.
     */
    private fun changeDateTimeFormat(date: String): String {
        // Both format objects are created on each call, so nothing is shared between binds.
        val currentFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH)
        var newDate: Date? = null
        // A parse failure is logged, and the label is then empty.
        try {
            newDate = currentFormat.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        if (newDate == null) return ""

        // Output is the full English month name, a two-digit day, a comma, a line break and the
        // year, so the label takes two lines.
        val postFormater = SimpleDateFormat("MMMM dd,\nyyyy", Locale.ENGLISH)
        // The formatted date is printed to standard output as well as returned.
        println("Date :" + postFormater.format(newDate))
        return postFormater.format(newDate)
    }

    override fun getItemCount(): Int {
        return providersDataList.size
    }
}
