/*
 * Shows a list of SelectEnchVO items in a RecyclerView, one enchancements_invalid_cell row per
 * item, filled through data binding. updateItems copies the given list into the adapter's own list
 * and redraws every row. Each onBindViewHolder call passes the item at that position to its
 * holder, which sets it as the layout's itemModel. Changes to the caller's list do not appear
 * until updateItems is called again.
 */
package com.fenvarix.massageenvy.reviewbook.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.databinding.EnchancementsInvalidCellBinding
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

class InvalidEnhancementsAdapter : RecyclerView.Adapter<InvalidEnhancementsAdapter.MyViewHolder>() {

    /**
     * Owned by the adapter and filled only by copying in updateItems, so the caller can later
     * change or clear its own list without affecting the rows.
     */
    private val itemsList: MutableList<SelectEnchVO> = ArrayList()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        // The binding is inflated as the generic type and then cast; the cast only succeeds while
        // this layout generates EnchancementsInvalidCellBinding.
        val itemBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(viewGroup.context),
            R.layout.enchancements_invalid_cell, viewGroup, false
        ) as EnchancementsInvalidCellBinding
        return MyViewHolder(itemBinding)
    }


    override fun onBindViewHolder(
        myViewHolder: MyViewHolder,
        position: Int
    ) {
        myViewHolder.bind(itemsList[position])
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    /**
     * The list is cleared first and then refilled, so the result holds exactly the given items; an
     * empty list leaves zero rows.
     */
    fun updateItems(selectEnchVO: List<SelectEnchVO>) {
        itemsList.clear()
        itemsList.addAll(selectEnchVO)
        notifyDataSetChanged()
    }

    /**
     * Flips the flag on the object passed in and redraws all rows; nothing here requires that
     * object to be in itemsList.
     */
    fun updateSelectedItem(preferencesQuestionsVO: PreferencesQuestionsVO) {
        preferencesQuestionsVO.isSelected = !preferencesQuestionsVO.isSelected
        notifyDataSetChanged()
    }

    inner class MyViewHolder(private val itemBinding: EnchancementsInvalidCellBinding) : RecyclerView.ViewHolder(
        itemBinding.root
    ) {


        fun bind(selectEnchVO: SelectEnchVO) {

            itemBinding.itemModel = selectEnchVO
            // Applies the binding at once rather than on the next frame, so a recycled row never
            // shows its previous item.
            itemBinding.executePendingBindings()

        }
    }

}
