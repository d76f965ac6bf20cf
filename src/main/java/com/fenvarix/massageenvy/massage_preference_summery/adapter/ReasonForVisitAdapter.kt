/*
 * Lists reason-for-visit PreferencesQuestionsVO entries, showing each one's name in a
 * focus_areas_item_lyt row. setData replaces the list and redraws all rows. The holder finds its
 * views once, and onBindViewHolder fills only the text for the current position.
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

class ReasonForVisitAdapter(private val mContext: Context) : RecyclerView.Adapter<ReasonForVisitAdapter.ReasonViewHolder>() {
    private var reasonList =ArrayList<PreferencesQuestionsVO>()
    /**
     * The new list is held by reference, not copied. clear() empties the list given in the
     * previous call, not the one passed now.
     */
    fun setData(reasonList: ArrayList<PreferencesQuestionsVO>) {
        this.reasonList.clear()
        this.reasonList = reasonList
        notifyDataSetChanged()

    }

    inner class ReasonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var focusAreaTv: TextView
        private var focusAreaIv: ImageView

        /**
         * Both ids must exist in focus_areas_item_lyt. They are looked up once here so each bind
         * only sets text.
         */
        init {
            focusAreaIv = itemView.findViewById(R.id.focusAreaIv)
            focusAreaTv = itemView.findViewById(R.id.focusAreaTv)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.focus_areas_item_lyt, parent, false)
        return ReasonViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        holder.focusAreaTv.text=reasonList[position].name
    }

    override fun getItemCount(): Int {
        return reasonList.size
    }
}
