/*
 * Lists recommended enhancements as single text cells, one for each WellnessEnhancements item,
 * showing only its name.
 */
package com.fenvarix.massageenvy.dashboard.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.dashboard.pojo.WellnessEnhancements

/**
 * The list is a public var, but a replaced list shows on screen only after the caller notifies the
 * adapter of the change.
 */
class RecommendEnhancements(
    var context: Context,
    var arrayList: List<WellnessEnhancements>,
) :
    RecyclerView.Adapter<RecommendEnhancements.ViewHolder>() {

    /**
     * Inflates with the stored context rather than the parent's, so cells take that context's
     * theme.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.enhancements_cell, parent, false)
        return ViewHolder(view!!)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.title.text=arrayList[position].name
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var title: TextView

        init {
            title = itemView.findViewById(R.id.txtEnh)
        }
    }
}
