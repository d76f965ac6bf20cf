/*
 * Shows preference question items as RecyclerView rows, binding each row's layout to one
 * PreferencesQuestionsVO and to the holder that shows it. updateItems replaces the whole list, and
 * updateSelectedItem flips one item's isSelected flag; both then redraw every row, so any number
 * of items can be selected at once. A holder's onItemClick passes the item and the holder's
 * adapter position to the registered listener, and that listener must be set before a row is
 * tapped.
 */
package com.fenvarix.massageenvy.services.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.databinding.RvItemFocusOnBinding
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

class FocusOnRvAdapter : RecyclerView.Adapter<FocusOnRvAdapter.MyViewHolder>() {

    /**
     * Holds its own references copied in by updateItems, so later changes to the caller's list are
     * not seen here, but changes to the items themselves are.
     */
    private val itemsList: MutableList<PreferencesQuestionsVO>
    private var onItemClickListener: OnItemClickListener? = null

    fun updateItems(preferencesQuestionsVOS: List<PreferencesQuestionsVO>) {
        itemsList.clear()
        itemsList.addAll(preferencesQuestionsVOS)
        notifyDataSetChanged()
    }

    fun updateSelectedItem(preferencesQuestionsVO: PreferencesQuestionsVO) {
        // Changes the passed object directly without looking it up in itemsList, so the full
        // refresh is used because no position is known.
        preferencesQuestionsVO.isSelected = !preferencesQuestionsVO.isSelected()
        notifyDataSetChanged()

    }

    public fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    init {
        this.itemsList = ArrayList<PreferencesQuestionsVO>()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val binding: RvItemFocusOnBinding = DataBindingUtil
            .inflate<RvItemFocusOnBinding>(
                LayoutInflater.from(viewGroup.context),
                R.layout.rv_item_focus_on,
                viewGroup,
                false
            )
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        myViewHolder.bind(itemsList[position]);
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    inner class MyViewHolder(private val itemBinding: RvItemFocusOnBinding) :
        RecyclerView.ViewHolder(itemBinding.getRoot()) {

        init {
            // Puts this holder into the layout's handler variable, so the layout can reach
            // onItemClick.
            itemBinding.setHandler(this)
        }

        fun bind(preferencesQuestionsVO: PreferencesQuestionsVO?) {
            itemBinding.setItemModel(preferencesQuestionsVO)
            // Applies the new model at once, so a recycled row does not show the previous item's
            // values for a frame.
            itemBinding.executePendingBindings()
            // With 4 items only adapter position 3 loses its divider; the else branch restores it
            // on recycled holders that were last before.
            if (getAdapterPosition() == itemsList.size - 1) {
                itemBinding.viewLine.visibility = View.GONE
            } else {
                itemBinding.viewLine.visibility = View.VISIBLE
            }
        }

        fun onItemClick(preferencesQuestionsVO: PreferencesQuestionsVO) {
            // The forced unwrap throws a NullPointerException if setOnItemClickListener was never
            // called or was given null.
            onItemClickListener!!.onItemClick(preferencesQuestionsVO, getAdapterPosition())
        }

    }

    public interface OnItemClickListener {
        fun onItemClick(preferencesQuestionsVO: PreferencesQuestionsVO, pos: Int)
    }

}
