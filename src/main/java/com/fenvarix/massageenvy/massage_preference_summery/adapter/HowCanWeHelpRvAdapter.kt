/*
 * Lists PreferencesQuestionsVO items through data binding with rv_item_how_can_we_help and reports
 * taps to one registered OnItemClickListener. Each row's layout receives the item as itemModel and
 * the holder as handler, so the layout calls the holder's onItemClick. That method forwards the
 * item and its position to the listener. updateSelectedItem flips an item's isSelected and redraws
 * every row so the binding shows the new state.
 */
package com.fenvarix.massageenvy.massage_preference_summery.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.databinding.RvItemHowCanWeHelpBinding
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

import java.util.ArrayList

class HowCanWeHelpRvAdapter : RecyclerView.Adapter<HowCanWeHelpRvAdapter.MyViewHolder>() {
    private val itemsList: MutableList< PreferencesQuestionsVO>
    private var onItemClickListener: OnItemClickListener?=null
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(viewGroup.context), R.layout.rv_item_how_can_we_help, viewGroup, false)
        return MyViewHolder(binding as RvItemHowCanWeHelpBinding)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        myViewHolder.bind(itemsList[position])
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    fun updateItems(preferencesQuestionsVOS: MutableList<PreferencesQuestionsVO>?) {
        itemsList.clear()
        // The items are copied into the adapter's own list, so the caller may change its list
        // afterwards without affecting the rows.
        itemsList.addAll(preferencesQuestionsVOS!!)
        notifyDataSetChanged()
    }

    /**
     * The item is changed in place. The rows show the change only if it is the same object that
     * itemsList holds.
     */
    fun updateSelectedItem(preferencesQuestionsVO: PreferencesQuestionsVO) {
        preferencesQuestionsVO.isSelected = !preferencesQuestionsVO.isSelected
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(preferencesQuestionsVO: PreferencesQuestionsVO, pos: Int)
    }

    inner class MyViewHolder(private val itemBinding: RvItemHowCanWeHelpBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun onItemClick(commonItemVo: PreferencesQuestionsVO) {
            // setOnItemClickListener must be called before any tap, because the !! throws on a
            // null listener.
            onItemClickListener!!.onItemClick(commonItemVo, adapterPosition)
        }

        fun bind(preferencesQuestionsVO: PreferencesQuestionsVO?) {
            itemBinding.itemModel = preferencesQuestionsVO
            // Applies the new values at once, so the row shows this item before it is measured and
            // drawn.
            itemBinding.executePendingBindings()
            // The last row has no divider line
            if (adapterPosition == itemsList.size - 1) {
                itemBinding.viewLine.visibility = View.GONE
            } else {
                itemBinding.viewLine.visibility = View.VISIBLE
            }
        }

        init {
            itemBinding.handler = this
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    init {
        itemsList = ArrayList()
    }
}
