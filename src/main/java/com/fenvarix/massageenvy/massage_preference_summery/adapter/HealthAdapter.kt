/*
 * Lists health-related PreferencesQuestionsVO entries by name, using the same row layout as the
 * focus-area list. setData replaces the backing list and redraws everything. Each holder looks up
 * its views once, and binding sets only the name text.
 */
package com.fenvarix.massageenvy.massage_preference_summery.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

import java.util.ArrayList

class HealthAdapter(private val mContext: Context) : RecyclerView.Adapter<HealthAdapter.HealthHolder>() {
   private var healthList =ArrayList<PreferencesQuestionsVO>()
    /**
     * The given list is held by reference, and clear() empties the list from the previous call.
     * With [a, b] then [c], clear() empties [a, b] and the adapter then shows only c.
     */
    fun setData(healthList: ArrayList<PreferencesQuestionsVO>) {
        this.healthList.clear()
        this.healthList = healthList
        notifyDataSetChanged()

    }

    inner class HealthHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var healthCellMain: LinearLayout
        var focusAreaTv: TextView
        private var focusAreaIv: ImageView

        /**
         * The lookups run once per inflated row, not on every bind. All three ids must exist in
         * focus_areas_item_lyt.
         */
        init {
            healthCellMain = itemView.findViewById(R.id.healthCellMain)
            focusAreaIv = itemView.findViewById(R.id.focusAreaIv)
            focusAreaTv = itemView.findViewById(R.id.focusAreaTv)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HealthHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.focus_areas_item_lyt, parent, false)
        return HealthHolder(view)
    }

    override fun onBindViewHolder(holder: HealthHolder, position: Int) {
        holder.focusAreaTv.text=healthList[position].name
    }

    override fun getItemCount(): Int {
        return healthList.size
    }
}
