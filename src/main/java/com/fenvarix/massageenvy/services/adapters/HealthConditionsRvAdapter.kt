/*
 * Lists preference question items through data binding, with each row's layout holding both its
 * PreferencesQuestionsVO and the holder as handler. updateItems swaps in a new list, and
 * updateSelectedItem toggles a single item's flag, which allows several selections at once; both
 * then rebind every row. bind is handed the position from onBindViewHolder to decide whether the
 * row's divider is shown. Taps go from the holder to the listener set through
 * setOnItemClickListener, which has to exist before the first tap.
 */
package com.fenvarix.massageenvy.services.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.databinding.RvItemHealthConditionsBinding
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

class HealthConditionsRvAdapter : RecyclerView.Adapter<HealthConditionsRvAdapter.MyViewHolder>() {

    /**
     * Created empty in init and changed only by updateItems, which clears it before refilling.
     */
    private val itemsList: MutableList<PreferencesQuestionsVO>
    private var onItemClickListener: OnItemClickListener? = null

    fun updateItems(preferencesQuestionsVO: List<PreferencesQuestionsVO>) {
        itemsList.clear()
        itemsList.addAll(preferencesQuestionsVO)
        notifyDataSetChanged()
    }

    fun updateSelectedItem(preferencesQuestionsVO: PreferencesQuestionsVO) {
        // Inverts the flag on the passed object; the whole list is rebound because the item's
        // position is not looked up.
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
        val binding: RvItemHealthConditionsBinding = DataBindingUtil
            .inflate<RvItemHealthConditionsBinding>(
                LayoutInflater.from(viewGroup.context),
                R.layout.rv_item_health_conditions,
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

    inner class MyViewHolder(private val itemBinding: RvItemHealthConditionsBinding) :
        RecyclerView.ViewHolder(itemBinding.getRoot()) {

        init {
            // Exposes this holder to the layout as its handler variable, so the layout can call
            // onItemClick.
            itemBinding.setHandler(this)
        }

        fun bind(preferencesQuestionsVO: PreferencesQuestionsVO?, pos: Int) {
            itemBinding.setItemModel(preferencesQuestionsVO)
            // Forces the model into the views now instead of on the next frame, which matters for
            // recycled rows.
            itemBinding.executePendingBindings()
            // Uses the bound position, so with 3 items the row at index 2 hides viewLine and all
            // others show it.
            if (pos == itemsList.size - 1) {
                itemBinding.viewLine.visibility = View.GONE
            } else {
                itemBinding.viewLine.visibility = View.VISIBLE
            }
        }

        fun onItemClick(preferencesQuestionsVO: PreferencesQuestionsVO) {
            // Throws a NullPointerException when no listener is registered.
            onItemClickListener!!.onItemClick(preferencesQuestionsVO, getAdapterPosition())
        }

    }

    public interface OnItemClickListener {
        fun onItemClick(preferencesQuestionsVO: PreferencesQuestionsVO, pos: Int)
    }

}
