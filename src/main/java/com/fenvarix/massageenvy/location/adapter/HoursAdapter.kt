/*
 * Shows opening hours per weekday in a RecyclerView. Each time range is shortened, and the row
 * whose day matches Globals.currentDayWeek() gets a filled oval while the other rows get an empty
 * one.
 */
package com.fenvarix.massageenvy.location.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.LayoutHoursCellBinding
import com.fenvarix.massageenvy.location.model.HoursVO
import java.util.Locale

class HoursAdapter : RecyclerView.Adapter<HoursAdapter.HoursViewHolder>() {
    private var hoursData: ArrayList<HoursVO> = ArrayList()

    /**
     * Swaps the list reference without a notify call, so rows already on screen keep their old
     * values until the adapter is notified.
     */
    fun setData(hoursData: ArrayList<HoursVO>) {
        this.hoursData = hoursData
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HoursViewHolder {
        val binding = DataBindingUtil.inflate<LayoutHoursCellBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_hours_cell, parent, false
        )
        return HoursViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: HoursViewHolder, position: Int) {
        holder.hoursCellBinding.tvWeekName.text = hoursData.get(position).day
        // Shortens the hours text, so "9:00 am-5:00 pm" becomes "9:00a - 5:00p"; the matches are
        // case-sensitive, so " AM" is left as is.
        holder.hoursCellBinding.tvDayTimings.text = hoursData.get(position).operationalHours.replace(
            " am", "a"
        )
            .replace(" pm", "p").replace("-", " - ")
        // The day names are compared ignoring case; each other row is set back to the empty oval
        // because view holders are recycled.
        if (hoursData.get(position).day.lowercase(Locale.getDefault())
                .equals(Globals.currentDayWeek(), ignoreCase = true)
        ) {
            holder.hoursCellBinding.ivCurrentWeek.setImageResource(R.drawable.oval_black)
            if (hoursData.get(position).operationalHours.equals("CLOSED", ignoreCase = true)) {

            }
        } else {
            holder.hoursCellBinding.ivCurrentWeek.setImageResource(R.drawable.oval)
        }
    }

    override fun getItemCount(): Int {
        return hoursData.size
    }

    inner class HoursViewHolder(var hoursCellBinding: LayoutHoursCellBinding) :
        RecyclerView.ViewHolder(
            hoursCellBinding.root
        )
}
