/*
 * Shows massage categories as cells, each with the name and drawable resource from a
 * MassageInfoVo. Taps are reported to the CellClickListener supplied at construction.
 */
package com.fenvarix.massageenvy.dashboard.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.pojos.MassageInfoVo

import java.util.ArrayList

class CategoryAdapter(
    private val context: Context,
    testList: List<MassageInfoVo>,
    cellClickListener: CellClickListener?,
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {
    /**
     * Public and mutable, so a caller can swap the listener after construction. A tap uses
     * whatever value the field holds at that moment.
     */
    var cellClickListener: CellClickListener? = null
    private var massageList: List<MassageInfoVo> = testList

    init {
        val list: MutableList<String> = ArrayList<String>()
        this.cellClickListener = cellClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.category_item, parent, false)
        return ViewHolder(view!!)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.titleTxt.text = massageList[position].name
        holder.categoryImg.setImageResource(massageList[position].imageResId)
        // The position captured at bind time is sent as both arguments. The !! throws if no
        // listener is set when a cell is tapped.
        holder.itemView.setOnClickListener { v ->
            cellClickListener!!.onClickedCellListener(position, position)
        }
    }

    override fun getItemCount(): Int {
        return massageList.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTxt: TextView = view.findViewById(R.id.titletxt)
        val categoryImg: ImageView = view.findViewById(R.id.categoryimg)
    }

    /**
     * Callback for cell taps. This adapter passes the same index for seq and pos.
     */
    interface CellClickListener {
        fun onClickedCellListener(seq: Int, pos: Int)
    }
}
