/*
 * Shows preference question items through data binding, setting each row's model and the holder as
 * the layout's handler. updateItems loads a fresh list, and updateSelectedItem flips one item's
 * selection so that many items may be selected together; each call redraws all rows. bind receives
 * the row's position from onBindViewHolder and hides the divider on the last row only. A holder
 * forwards taps with its adapter position to the listener, which must be registered first.
 */
package com.fenvarix.massageenvy.services.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.databinding.RvItemLifestylesBinding
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

class LifestylesRvAdapter : RecyclerView.Adapter<LifestylesRvAdapter.MyViewHolder>() {

    /**
     * Starts empty; updateItems clears it and copies the given references in.
     */
    private val itemsList: MutableList<PreferencesQuestionsVO>
    private var onItemClickListener: OnItemClickListener? = null

    fun updateItems(preferencesQuestionsVOS: List<PreferencesQuestionsVO>) {
        itemsList.clear()
        itemsList.addAll(preferencesQuestionsVOS)
        notifyDataSetChanged()
    }

    fun updateSelectedItem(preferencesQuestionsVO: PreferencesQuestionsVO) {
        // Mutates the given object rather than an entry found by index, then rebinds everything,
        // since the position is unknown here.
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
        val binding: RvItemLifestylesBinding = DataBindingUtil
            .inflate<RvItemLifestylesBinding>(
                LayoutInflater.from(viewGroup.context),
                R.layout.rv_item_lifestyles,
                viewGroup,
                false
            )
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        myViewHolder.bind(itemsList[position], position);
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    inner class MyViewHolder(private val itemBinding: RvItemLifestylesBinding) :
        RecyclerView.ViewHolder(itemBinding.getRoot()) {

        init {
            // Hands this holder to the layout's handler variable, so the layout can invoke
            // onItemClick.
            itemBinding.setHandler(this)
        }

        fun bind(preferencesQuestionsVO: PreferencesQuestionsVO?, i: Int) {
            itemBinding.setItemModel(preferencesQuestionsVO)
            // Binds immediately so a reused row shows its new item at once.
            itemBinding.executePendingBindings()
            // For 5 items, i equal to 4 hides viewLine; every other index shows it again, undoing
            // a hide left on a recycled holder.
            if (i == itemsList.size - 1) {
                itemBinding.viewLine.visibility = View.GONE
            } else {
                itemBinding.viewLine.visibility = View.VISIBLE
            }
        }

        fun onItemClick(preferencesQuestionsVO: PreferencesQuestionsVO) {
            // Crashes with a NullPointerException if the listener is still null.
            onItemClickListener!!.onItemClick(preferencesQuestionsVO, getAdapterPosition())
        }

    }

    public interface OnItemClickListener {
        fun onItemClick(preferencesQuestionsVO: PreferencesQuestionsVO, pos: Int)
    }

}
