/*
 * RecyclerView adapter that shows each selected filter's name with a close icon and reports taps
 * on that icon to a CellClickListener. The adapter keeps a single list object for its whole life.
 * updatedData refills that list in place and redraws every row. The listener receives the tapped
 * row's position together with that same list object, not a copy, so the caller works on exactly
 * the entries the rows were drawn from.
 */
package com.fenvarix.massageenvy.calenderselection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.R

class SelectedFilterAdapter(
    private val context: Context,
    private var employeeList: ArrayList<SelectedCount>,
    private var cellClickListener: CellClickListener
) :
    RecyclerView.Adapter<SelectedFilterAdapter.FilterHolder>() {


    /**
     * The held list is cleared and then refilled, so the argument must be a different list object.
     * Passing the held list itself would empty it before anything is copied back.
     */
    fun updatedData(employeeList: ArrayList<SelectedCount>) {
        this.employeeList.clear()
        this.employeeList.addAll(employeeList)
        notifyDataSetChanged()
    }
    /**Creating the layout for each row in the list*/
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterHolder {
        return FilterHolder(
            LayoutInflater.from(context).inflate(R.layout.selected_filter_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: FilterHolder, position: Int) {
        holder.name.text = employeeList[position].name
        // The position is the one captured when the row was bound. The list passed on is the
        // adapter's live list.
        holder.iv.setOnClickListener {
            cellClickListener.onClickedCellListener(
                position,
                this.employeeList
            )
        }
        // The content description includes the filter's name, so accessibility services announce
        // which entry the icon removes.
        holder.iv.contentDescription="Remove "+employeeList[position].name
    }

    override fun getItemCount(): Int {
        return employeeList.size
    }

    /**interface to listen to each click inside the row*/
    public interface CellClickListener {
        fun onClickedCellListener(pos: Int,employeeList1: ArrayList<SelectedCount>)
    }

    /**view holder that keeps references to the row's views*/
    inner class FilterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal val name: TextView = itemView.findViewById(R.id.name)
        val iv: ImageView = itemView.findViewById(R.id.close)

    }
}
