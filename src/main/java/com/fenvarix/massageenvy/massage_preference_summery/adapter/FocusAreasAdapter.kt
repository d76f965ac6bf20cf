/*
 * Shows a list of PreferencesQuestionsVO entries as rows of the focus_areas_item_lyt layout and
 * writes each entry's name into the row's text view. A caller passes a list to setData, which
 * swaps it in and redraws every row. RecyclerView then reads getItemCount and calls
 * onBindViewHolder for each visible position.
 */
package com.fenvarix.massageenvy.massage_preference_summery.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

import java.util.ArrayList

class FocusAreasAdapter(private val context: Context) :
    RecyclerView.Adapter<FocusAreasAdapter.MessagesViewHolder>() {
    private var preferencesQuestionsVOS= ArrayList<PreferencesQuestionsVO>()
    /**
     * The list is kept by reference, not copied, so changes the caller makes later appear on the
     * next redraw. clear() empties the list held before, which is the one given in the previous
     * call.
     */
    fun setData(preferencesQuestionsVOS: ArrayList<PreferencesQuestionsVO>) {
        this.preferencesQuestionsVOS.clear()
        this.preferencesQuestionsVOS = preferencesQuestionsVOS
        notifyDataSetChanged()

    }

    inner class MessagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val focusAreaTv: TextView = itemView.findViewById(R.id.focusAreaTv)
        private val focusAreaIV: ImageView = itemView.findViewById(R.id.focusAreaIv)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessagesViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.focus_areas_item_lyt, parent, false)
        return MessagesViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MessagesViewHolder, position: Int) {
        // position always lies in 0 until getItemCount, so this index stays inside the current
        // list.
        holder.focusAreaTv.text = preferencesQuestionsVOS[position].name
    }

    override fun getItemCount(): Int {
        return preferencesQuestionsVOS.size
    }
}
