/*
 * Shows a single-choice radio list of providers. The constructor turns a null list into an empty
 * one and otherwise uses the caller's list instance as it is. pos holds the selected index, or -1
 * for none. A tap first notifies the listener, then moves pos and redraws every row, so only one
 * radio button appears selected.
 */
package com.fenvarix.massageenvy.calenderselection.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse

class ProviderAdapter(
    private val context: Context, list: ArrayList<ResultsItemMatchingResponse>?,
    var pos: Int,
    var cellClickListener: CellClickListener
) : RecyclerView.Adapter<ProviderAdapter.UpcomingHolder>() {

    private var employeeList: ArrayList<ResultsItemMatchingResponse> = ArrayList()

    init {
        if (list != null) {
            employeeList = list
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpcomingHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.activity_employee, parent, false)
        return UpcomingHolder(view)
    }

    override fun onBindViewHolder(holder: UpcomingHolder, position: Int) {
        val finalPos = holder.adapterPosition
        // The nickname is shown when it is non-empty; otherwise the full name is used, so
        // firstName "Jo" and lastName "Lee" give "Jo Lee".
        if (!TextUtils.isEmpty(employeeList[finalPos].nickname)) {
            holder.tvEmployee.text = ("" + employeeList[finalPos].nickname)
        } else {
            holder.tvEmployee.text =
                (String.format("%s %s", employeeList[finalPos].firstName, employeeList[finalPos].lastName))
        }

        // Rows are compared with pos on every bind, so after notifyDataSetChanged the old
        // selection clears and the new one fills.
        if (pos == finalPos) {
            holder.ivSelect.setImageResource(R.drawable.radio_selected)
        } else {
            holder.ivSelect.setImageResource(R.drawable.unselected_radio)
        }


        // The listener runs before pos changes, so it receives the tapped index and the same list
        // the adapter displays.
        holder.llEmployee.setOnClickListener {
            cellClickListener.onClickedCellListener(finalPos, employeeList)
            pos = finalPos
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return employeeList.size
    }

    inner class UpcomingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvEmployee: TextView = itemView.findViewById(R.id.tv_employee)
        val llEmployee: LinearLayout = itemView.findViewById(R.id.ll_employee)
        val ivSelect: ImageView = itemView.findViewById(R.id.ivSelect)
    }

    interface CellClickListener {
        fun onClickedCellListener(
            pos: Int,
            employeeList: ArrayList<ResultsItemMatchingResponse>?
        )
    }
}
