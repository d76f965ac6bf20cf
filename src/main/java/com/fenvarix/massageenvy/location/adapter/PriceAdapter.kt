/*
 * Renders price groups in a RecyclerView: each row shows a group name and a LinearLayout filled
 * with one inflated row per service, giving its name, minutes and price. setData replaces the
 * group list and a price title, then redraws every row; the title alone decides whether prices get
 * a dollar prefix. The constructor Context inflates the nested service rows, while the row binding
 * itself is inflated from the parent's context.
 */
package com.fenvarix.massageenvy.location.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.databinding.LayoutPriceCellBinding
import com.fenvarix.massageenvy.location.model.GroupItemsVO
import com.fenvarix.massageenvy.location.model.ServiceItemsVO

class PriceAdapter(private val context: Context) : RecyclerView.Adapter<PriceAdapter.PriceViewHolder>() {


    /**
     * Held by reference, not copied, so later changes the caller makes to the passed list show up
     * on the next bind.
     */
    private var responseVOArrayList = ArrayList<GroupItemsVO>()
    private var priceTitle: String? = null


    /**
     * notifyDataSetChanged rebinds all visible rows, so a new title also changes the price format
     * of rows already on screen.
     */
    fun setData(
        responseVOArrayList: ArrayList<GroupItemsVO>,
        priceTitle: String?
    ) {
        this.responseVOArrayList = responseVOArrayList
        this.priceTitle = priceTitle
        notifyDataSetChanged()

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        val binding: LayoutPriceCellBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_price_cell, parent, false
        )
        return PriceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {

        holder.priceCellBinding.tvGroupName.text =
            responseVOArrayList[position].name
        Log.i(
            "&&&&&&&&&&&&",
            "onBindViewHolder: ---> ${responseVOArrayList[position].name}"
        )


        //add service data to layout
        holder.priceCellBinding.layoutPriceList.let {
            // Service rows are rebuilt inside the cell on each bind rather than being RecyclerView
            // items of their own.
            addServiceData(
                it,
                responseVOArrayList[position].serviceItems
            )
        }
    }

    private fun addServiceData(
        layoutPriceList: LinearLayout,
        serviceItems: ArrayList<ServiceItemsVO>
    ) {
        // Holders are recycled, so without clearing first, the previous group's service rows would
        // remain above the new ones.
        layoutPriceList.removeAllViews()
        for (i in 0 until serviceItems.size) {

            val view: View = LayoutInflater.from(context).inflate(
                R.layout.layout_service_price_cell,
                null
            )


            val serviceName: TextView = view.findViewById(R.id.tvServiceName)
            val serviceMinute: TextView = view.findViewById(R.id.tvServiceMinutes)
            val servicePrice: TextView = view.findViewById(R.id.tvServicePrice)
            serviceName.text =
                serviceItems[i].serviceType
            serviceMinute.text =
                serviceItems[i].minutes
            // The comparison ignores case: title "Prices" with price "85" gives "$85", while title
            // "accruals", an empty title or a null title give plain "85".
            if (!TextUtils.isEmpty(priceTitle) && !priceTitle.equals(
                    "Accruals",
                    true
                )
            ) {

                servicePrice.text =
                    String.format(
                        "$%s",
                        serviceItems[i].price
                    )
            } else {

                servicePrice.text =
                    String.format(
                        "%s",
                        serviceItems[i].price
                    )
            }


            layoutPriceList.addView(view)

        }
    }

    override fun getItemCount(): Int {
        return responseVOArrayList.size
    }

    inner class PriceViewHolder(var priceCellBinding: LayoutPriceCellBinding) :
        RecyclerView.ViewHolder(priceCellBinding.root)
}
