/*
 * Binds LocationsVO rows, each showing the location name and a checkbox drawn from its isSelect
 * flag. A tap forwards the bind-time position and the whole list to the listener. The adapter
 * never changes isSelect itself, so a row is redrawn only after the caller changes the data and
 * calls updateList or notifies the adapter. When the list holds exactly one location, that row is
 * greyed, its checkbox is disabled and taps are ignored.
 */
package com.fenvarix.massageenvy.calenderselection.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.location.model.LocationsVO

class FilterLocationAdapter(
    private val context: Context,
    private var locationList: ArrayList<LocationsVO> = ArrayList(),
    var cellClickListener: CellClickListener
) : RecyclerView.Adapter<FilterLocationAdapter.UpcomingHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpcomingHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.activity_filter_location, parent, false)
        return UpcomingHolder(view)
    }

    /**
     * A null argument is ignored and the current list is kept; otherwise the caller's list
     * instance is adopted and every row is rebound.
     */
    fun updateList(locationList: ArrayList<LocationsVO>?) {
        if (locationList != null) {
            this.locationList = locationList
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: UpcomingHolder, position: Int) {
        holder.tvLoc.text = locationList[position].locationName

        // A single location is locked: its checkbox is disabled here, and the click guard below
        // ignores taps on it.
        if (locationList.size == 1) {
            holder.ivLoc.isEnabled = false
            holder.ivLoc.isEnabled = false
        } else {
            holder.ivLoc.isEnabled = true
            holder.ivLoc.isEnabled = true
        }

        // The image is set on every bind because view holders are recycled and would otherwise
        // keep the previous row's state.
        if (locationList[position].isSelect) {
            holder.ivLoc.setImageResource(R.drawable.checkbox_select_black)

        } else {
            holder.ivLoc.setImageResource(R.drawable.check_unselect)

        }

        // The default colour is reset on every bind before the single-item grey override, so a
        // recycled holder never keeps the grey colour.
        holder.tvLoc.setTextColor(
            ContextCompat.getColor(
                holder.tvLoc.context,
                R.color._2E3543
            )
        )

        if (locationList.size == 1) {
            holder.tvLoc.setTextColor(
                ContextCompat.getColor(
                    holder.tvLoc.context,
                    R.color._6C757D
                )
            )

        }

        // The warning icon is always hidden by this adapter.
        holder.ivWarning.visibility = View.GONE

        // The listener captures the position from bind time, so it stays correct only as long as
        // the rows are rebound after any change to the list.
        holder.trLoc.setOnClickListener {
            if (locationList.size > 1)
                cellClickListener.onClickedCellListener(position, locationList)
        }
    }


    override fun getItemCount(): Int {
        return locationList.size
    }

    inner class UpcomingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvLoc: TextView = itemView.findViewById(R.id.tv_location)
        val ivLoc: ImageView = itemView.findViewById(R.id.iv_location)
        val trLoc: TableRow = itemView.findViewById(R.id.tr_loc)
        val ivWarning: ImageView = itemView.findViewById(R.id.ivWarning)
    }

    interface CellClickListener {
        fun onClickedCellListener(
            pos: Int,
            locationList: ArrayList<LocationsVO>
        )
    }
}
