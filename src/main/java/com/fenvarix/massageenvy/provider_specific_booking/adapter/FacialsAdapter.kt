/*
 * Shows a checkable list of facials, taking each row's title and description from the same
 * position in two parallel lists. The adapter inflates each row and binds its texts and check icon
 * from the titles stored in dummyList. Tapping a row adds or removes its title in that list and
 * then refreshes every row. The last row's title is drawn with a coloured prefix.
 */
package com.fenvarix.massageenvy.provider_specific_booking.adapter

import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.R

/**
 * Both lists are read by position, and the row count comes from the titles, so the descriptions
 * list must be at least as long as the titles list.
 */
class FacialsAdapter(
    private val context: Context,
    private var facialsTitlesList: ArrayList<String>,
    private var facialsDescList: ArrayList<String>
) : RecyclerView.Adapter<FacialsAdapter.MessagesViewHolder>() {
    /**
     * Holds the titles of the checked rows. Because it is keyed by title text, rows with equal
     * titles are checked and unchecked together. The state lives only in this adapter instance.
     */
    private val dummyList = ArrayList<String>()

    inner class MessagesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val facialTv: TextView = view.findViewById(R.id.facialTv)
        val facialDescTv: TextView = view.findViewById(R.id.facialDescTv)
        val facialIv: ImageView = view.findViewById(R.id.facialIv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessagesViewHolder {
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.facials_list_item, parent, false)
        return MessagesViewHolder(view)
    }

    override fun onBindViewHolder(holder: MessagesViewHolder, position: Int) {
        // The last title gets its first four characters highlighted in red
        if(position == facialsTitlesList.size-1){
            // The span runs over indices 0 to 4, so setSpan needs the last title to have at least
            // four characters.
            val s1: Spannable = SpannableString(facialsTitlesList[position])
            s1.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_color)),
                0,
                4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.facialTv.text = s1
        }else{
            holder.facialTv.text = facialsTitlesList[position]
        }

        holder.facialDescTv.text = facialsDescList[position]
        // The icon is rebuilt from dummyList on every bind, so a recycled view never keeps another
        // row's check state.
        holder.facialIv.setImageResource(
            if (dummyList.contains(facialsTitlesList[position])) R.drawable.pressure_check
            else R.drawable.pressure_uncheck
        )

        // Toggles membership: a checked title is removed and an unchecked one is added. The icon
        // is updated right away, before the refresh.
        holder.itemView.setOnClickListener {
            if (dummyList.contains(facialsTitlesList[position])) {
                holder.facialIv.setImageResource(R.drawable.pressure_uncheck)
                dummyList.remove(facialsTitlesList[position])
            } else {
                holder.facialIv.setImageResource(R.drawable.pressure_check)
                dummyList.add(facialsTitlesList[position])
            }
            // Rebinds all rows, so every row sharing the tapped title also shows the new icon.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return facialsTitlesList.size
    }

}
