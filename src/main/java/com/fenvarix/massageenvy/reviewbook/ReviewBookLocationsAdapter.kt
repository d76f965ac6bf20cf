/*
 * Renders a two-level review list: an outer RecyclerView with one header row per location, where
 * each header holds a nested RecyclerView of booking dates. Each date row in turn holds an
 * ApptSummaryRvAdapter list of that day's appointments. Data flows down from the constructor's
 * location set and date-to-bookings map through inner adapters that are rebuilt on every bind. The
 * delete listener is handed unchanged to the innermost adapter, and viewExpand sets the starting
 * expanded state of the date rows.
 */
package com.fenvarix.massageenvy.reviewbook

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO

class ReviewBookLocationsAdapter(
    private val context: Context, private var locationsSet: Set<String>,
    private var eachDaysBookingsMap: Map<String, ArrayList<SelectedDataVO>>,
    private var datesList: ArrayList<String>, var deleteServiceListener: ApptSummaryRvAdapter.DeleteServiceListener,  private var viewExpand: Boolean
) : RecyclerView.Adapter<ReviewBookLocationsAdapter.MyViewHolder>() {
    /**
     * Ordered copy of locationsSet so rows can be looked up by position; the order follows the
     * set's iteration order.
     */
    private val locationsList: ArrayList<String>

    init {
        locationsList = ArrayList()
        locationsList.clear()
        for (location in locationsSet)
            locationsList.add(location)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.review_book_location_header_lyt, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.datesApptsLv.layoutManager = LinearLayoutManager(context)
        holder.tvSectionTitle.text = locationsList[position]
        holder.datesApptsLv.layoutManager = LinearLayoutManager(context)
        // Every location row receives the whole map and all of its keys, so each header lists the
        // same dates. A new inner adapter is built on each bind, which resets its expanded flag to
        // viewExpand.
        val adapter =
            ReviewBookDatesAdapter(context, eachDaysBookingsMap, eachDaysBookingsMap.keys, viewExpand)
        holder.datesApptsLv.adapter = adapter
    }

    override fun getItemCount(): Int {
        // Equals the size of locationsList, since that list is a full copy of the set made once at
        // construction.
        return locationsSet.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvSectionTitle: TextView
        var datesApptsLv: RecyclerView

        init {
            tvSectionTitle = itemView.findViewById(R.id.locationName)
            datesApptsLv = itemView.findViewById(R.id.datesApptsLv)
        }
    }

    /**
     * Lists date rows for one location. Whether each row's appointment list is shown depends on
     * one expanded flag shared by the whole adapter, not on a per-row flag.
     */
    inner class ReviewBookDatesAdapter(
        private val context: Context, private var eachDaysBookingsMap: Map<String, ArrayList<SelectedDataVO>>,
        private var datesSet: Set<String>, var expanded:Boolean
    ) : RecyclerView.Adapter<ReviewBookDatesAdapter.ViewHolder>() {

        private val datesList: ArrayList<String>

        init {
            datesList = ArrayList()
            datesList.clear()
            datesList.addAll(datesSet)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                LayoutInflater.from(context).inflate(R.layout.review_book_location_item_lyt, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bookingDate.text = datesList[position]
            // Bind-time state comes from the shared flag, so a recycled or newly scrolled-in row
            // reflects the last toggle made on any row.
            if(expanded){
                holder.rvApptSummery.visibility = View.VISIBLE
            }else{
                holder.rvApptSummery.visibility = View.GONE
            }
          if(expanded){
              holder.ivDownArrow.rotation = 180f
          }else{
              holder.ivDownArrow.rotation =  0f
          }
            // A tap flips the shared flag but updates only this row's views at once; other visible
            // rows keep their old look until rebound. Expanded shows the list with the arrow
            // turned 180 degrees, and collapsed hides it with the arrow at 0.
            holder.viewApptSummeryLyt.setOnClickListener {
                expanded = !expanded
                if(expanded){
                    holder.rvApptSummery.visibility = View.VISIBLE
                }else{
                    holder.rvApptSummery.visibility = View.GONE
                }
                if(expanded){
                    holder.ivDownArrow.rotation = 180f
                }else{
                    holder.ivDownArrow.rotation =  0f
                }
            }
            Log.i("!@#$%", "eachDaysBookingsMap: ---> ${datesList[position]}")
            // The !! throws if the date has no entry, but the outer adapter passes this map's own
            // keys as datesSet, so each key is present.
            val apptsList = eachDaysBookingsMap[datesList[position]]!!
            // deleteServiceListener belongs to the enclosing outer adapter and is reachable here
            // because this class is inner.
            val adapter = ApptSummaryRvAdapter(context,apptsList as ArrayList<SelectedDataVO?>,deleteServiceListener)
            holder.rvApptSummery.layoutManager = LinearLayoutManager(context)
            holder.rvApptSummery.adapter = adapter

        }

        override fun getItemCount(): Int {
            return datesList.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var bookingDate: TextView
            var viewApptSummeryLyt: RelativeLayout
            var ivDownArrow: ImageView
            var rvApptSummery: RecyclerView

            init {
                bookingDate = itemView.findViewById(R.id.bookingDate)
                viewApptSummeryLyt = itemView.findViewById(R.id.viewApptSummeryLyt)
                ivDownArrow = itemView.findViewById(R.id.iv_down_arrow)
                rvApptSummery = itemView.findViewById(R.id.rvApptSummery)
            }
        }
    }
}
