/*
 * Lists locations, one header row each, with a nested list of that location's employees. Each bind
 * sets the location name and gives the inner RecyclerView a new MA_ProvidersAdapter. That adapter
 * gets the location's employee details, preferred status and the shared ApiManager. The separator
 * is hidden under the last location. CustomComparator orders employees by display name.
 */
package com.fenvarix.massageenvy.provider_specific_booking.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.network.ApiManager
import com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response.EmployeeDetailsItem
import com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response.ResultsProvider
import java.util.Comparator

/**
 * apiManager is not used here; it is only passed down to each nested adapter.
 */
class ProvideLocationAdapter(
    private val context: Context,
    private val providerArrayList: List<ResultsProvider>,
    private val apiManager: ApiManager
) :
    RecyclerView.Adapter<ProvideLocationAdapter.MyViewHolder>() {
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val locationName: TextView = view.findViewById(R.id.locationName)
        private val locationPinIv: ImageView = view.findViewById(R.id.locationPinIv)
        val recyclerView: RecyclerView = view.findViewById(R.id.recentApptsRv)
        val sepView2: View = view.findViewById(R.id.sepView2)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.provider_location_header, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.locationName.text = providerArrayList[position].name
        // A new layout manager and adapter are made on every bind. A recycled header therefore
        // drops the previous location's employees and shows this one's instead.
        val layoutManager = LinearLayoutManager(context)
        holder.recyclerView.layoutManager = layoutManager
        val ma_providerAdapter = MA_ProvidersAdapter(
            context,
            providerArrayList[position].employeeDetails,
            providerArrayList[position].preferredStatus,
            apiManager
        )

        holder.recyclerView.adapter = ma_providerAdapter

        // Only the last row hides its separator, and the others set it visible again. The else
        // branch is needed because recycled views keep the visibility they had before.
        if (position == providerArrayList.size-1) {
            holder.sepView2.visibility = View.GONE
        } else {
            holder.sepView2.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return providerArrayList.size
    }

    /**
     * Compares two employees by displayName using its compareTo.
     */
    inner class CustomComparator : Comparator<EmployeeDetailsItem> {
        override fun compare(o1: EmployeeDetailsItem, o2: EmployeeDetailsItem): Int {
            return o1.displayName.compareTo(o2.displayName)

        }
    }

}
