/*
 * RecyclerView adapter that lists PreferencesQuestionsVO items as rows through data binding and
 * picks a pressure icon from each item's name. Each view holder registers itself as the layout's
 * handler, so a row click reaches onItemClick, which forwards only unselected items to the
 * registered OnItemClickListener together with the row position. updateItems replaces the whole
 * list, and updateSelectedItem toggles one item and clears the flag on every other item. The
 * listener must be set before the first click on an unselected row, because onItemClick
 * dereferences it with a non-null assertion.
 */
package com.fenvarix.massageenvy.massagepressure.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.databinding.MassagetypeItemBinding
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import java.util.ArrayList

class MassageTypeAdapter : RecyclerView.Adapter<MassageTypeAdapter.MyViewHolder>() {
    /**
     * The adapter owns this list. updateItems clears and refills it rather than replacing the
     * reference.
     */
    private val itemsList: MutableList<PreferencesQuestionsVO> = ArrayList()
    private var onItemClickListener: OnItemClickListener? = null

    inner class MyViewHolder(private val itemBinding: MassagetypeItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(preferencesQuestionsVO: PreferencesQuestionsVO) {
            itemBinding.itemModel = preferencesQuestionsVO

            // Names match case-insensitively, so "FIRM" gets the firm icon. Any other name sets no
            // image, so the ImageView keeps whatever it last showed.
            if (preferencesQuestionsVO.name.equals("Light", ignoreCase = true)) {
                itemBinding.imgPress.setImageResource(R.drawable.pressure_light_icon)
            } else if (preferencesQuestionsVO.name.equals("Medium", ignoreCase = true)) {
                itemBinding.imgPress.setImageResource(R.drawable.pressure_medium_icon)
            } else if (preferencesQuestionsVO.name.equals("Firm", ignoreCase = true)) {
                itemBinding.imgPress.setImageResource(R.drawable.pressure_firm_icon)
            } else if (preferencesQuestionsVO.name.equals("Deep", ignoreCase = true)) {
                itemBinding.imgPress.setImageResource(R.drawable.pressure_deep_icon)
            }
            // Applies the binding immediately so that a recycled row shows the new item before it
            // is drawn, not on the next frame.
            itemBinding.executePendingBindings()
        }

        init {
            // Lets click expressions in the layout call onItemClick on this holder.
            itemBinding.handler = this
        }

        fun onItemClick(preferencesQuestionsVO: PreferencesQuestionsVO) {
            // A click on an already selected item does nothing, so the listener sees only changes
            // of selection.
            if (!preferencesQuestionsVO.isSelected)
                onItemClickListener!!.onItemClick(preferencesQuestionsVO, adapterPosition)
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        itemViewType: Int
    ): MyViewHolder {
        val itemBinding = DataBindingUtil.inflate<MassagetypeItemBinding>(
            LayoutInflater.from(viewGroup.context),
            R.layout.massagetype_item,
            viewGroup,
            false
        )
        return MyViewHolder(itemBinding)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        myViewHolder.bind(itemsList[i])
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    fun updateItems(preferencesQuestionsVOS: List<PreferencesQuestionsVO>?) {
        itemsList.clear()
        // A null list throws here. An empty list simply clears the rows.
        itemsList.addAll(preferencesQuestionsVOS!!)
        notifyDataSetChanged()
    }

    fun updateSelectedItem(preferencesQuestionsVO: PreferencesQuestionsVO, pos: Int) {
        // Flips the given item's flag, then the loop clears every other position. For example,
        // with A selected and B clicked at pos 1, B becomes selected and A is cleared. On the
        // click path the item is always unselected, so it ends up true.
        preferencesQuestionsVO.isSelected = !preferencesQuestionsVO.isSelected
        for (i in itemsList.indices) {
            if (pos == i)
                // Puts the passed object at pos, replacing whatever object was stored there.
                itemsList[i] = preferencesQuestionsVO
            else {
                val vo = itemsList[i]
                vo.isSelected = false
                itemsList[i] = vo
            }
        }
        // Redraws every row, because any row's selected flag may have changed.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(preferencesQuestionsVO: PreferencesQuestionsVO, position: Int)
    }
}
