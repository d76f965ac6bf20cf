/*
 * Shows pressure options from PreferencesQuestionsVO items and keeps at most one of them selected.
 * updateItems loads the list, and updateSelectedItem flips the tapped item, writes it back at its
 * position and clears every other item before redrawing all rows. Each row's icon is chosen from
 * the item's name while binding. A holder's onItemClick only reports taps on unselected items, so
 * re-tapping the chosen option never reaches the listener and cannot clear it.
 */
package com.fenvarix.massageenvy.services.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.databinding.RvItemPressureBinding
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

class PressureRvAdapter : RecyclerView.Adapter<PressureRvAdapter.MyViewHolder>() {

    private val itemsList: MutableList<PreferencesQuestionsVO>
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * The list parameter is nullable, but the forced unwrap throws a NullPointerException on null
     * after the old items have already been cleared.
     */
    fun updateItems(preferencesQuestionsVOS: List<PreferencesQuestionsVO>?) {
        itemsList.clear()
        itemsList.addAll(preferencesQuestionsVOS!!)
        notifyDataSetChanged()
    }

    fun updateSelectedItem(preferencesQuestionsVO: PreferencesQuestionsVO, pos: Int) {
        // An item that was already selected becomes unselected here, and the loop below then
        // leaves nothing selected; the click path avoids this because it forwards only unselected
        // items.
        preferencesQuestionsVO.isSelected = !preferencesQuestionsVO.isSelected()

        // Only the item at pos may stay selected; all others are cleared
        for (i in itemsList.indices) {
            if (pos == i) {
                // Replaces whatever sits at pos with the passed object: tapping Firm at pos 2
                // while Medium is selected ends with only Firm selected.
                itemsList.set(i, preferencesQuestionsVO)
            } else {
                val noSelectPreference: PreferencesQuestionsVO = itemsList.get(i)
                // Clears the flag on the shared object itself, so the same item held elsewhere
                // also shows as unselected.
                noSelectPreference.setSelected(false)
                itemsList.set(i, noSelectPreference)
            }
        }
        notifyDataSetChanged()

    }

    public fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    init {
        this.itemsList = ArrayList<PreferencesQuestionsVO>()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val binding: RvItemPressureBinding = DataBindingUtil
            .inflate<RvItemPressureBinding>(
                LayoutInflater.from(viewGroup.context),
                R.layout.rv_item_pressure,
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

    interface OnItemClickListener {
        fun onItemClick(preferencesQuestionsVO: PreferencesQuestionsVO, position: Int)
    }

    inner class MyViewHolder(private val itemBinding: RvItemPressureBinding) :
        RecyclerView.ViewHolder(
            itemBinding.getRoot()
        ) {

        init {
            itemBinding.setHandler(this)
        }

        fun bind(preferencesQuestionsVO: PreferencesQuestionsVO) {
            itemBinding.setItemModel(preferencesQuestionsVO)
            // Names are matched ignoring case, so "light" and "LIGHT" both get the light icon; any
            // other name sets no image and keeps what the ImageView already showed, including on a
            // recycled row.
            if (preferencesQuestionsVO.name.equals("Light", ignoreCase = true)) {
                itemBinding.imgPress.setImageResource(R.drawable.pressure_light_icon)
            } else if (preferencesQuestionsVO.name.equals("Medium", ignoreCase = true)) {
                itemBinding.imgPress.setImageResource(R.drawable.pressure_medium_icon)
            } else if (preferencesQuestionsVO.name.equals("Firm", ignoreCase = true)) {
                itemBinding.imgPress.setImageResource(R.drawable.pressure_firm_icon)
            } else if (preferencesQuestionsVO.name.equals("Deep", ignoreCase = true)) {
                itemBinding.imgPress.setImageResource(R.drawable.pressure_deep_icon)
            }
            // Runs after the icon is set, so model bindings and the icon appear together.
            itemBinding.executePendingBindings()
        }

        fun onItemClick(preferencesQuestionsVO: PreferencesQuestionsVO) {
            // Ignores taps on the already selected option, which keeps exactly one selected once a
            // choice has been made.
            if (!preferencesQuestionsVO.isSelected()) {
                // The forced unwrap throws a NullPointerException if no listener has been set.
                onItemClickListener!!.onItemClick(preferencesQuestionsVO, getAdapterPosition())
            }
        }

    }
}
