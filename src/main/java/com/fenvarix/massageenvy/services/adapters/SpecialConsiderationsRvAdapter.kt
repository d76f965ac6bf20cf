/*
 * Shows PreferencesQuestionsVO rows and keeps at most one of them selected. The layout binding
 * calls the holder's onItemClick, which reports the item and its current position to
 * onItemClickListener. updateSelectedItem then sets the flags from that position and redraws every
 * row. updateItems replaces the rows as a whole.
 */
package com.fenvarix.massageenvy.services.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.databinding.RvItemSpecialConsiderationsBinding
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

class SpecialConsiderationsRvAdapter : RecyclerView.Adapter<SpecialConsiderationsRvAdapter.MyViewHolder>(){

    var onItemClickListener: OnItemClickListener? = null
    /**
     * Holds the displayed items in order; flags are written straight onto these shared objects.
     */
    private val itemsList = ArrayList<PreferencesQuestionsVO>()

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        // create a new view
        val itemBinding = DataBindingUtil.inflate<RvItemSpecialConsiderationsBinding>(LayoutInflater.from(viewGroup.context), R.layout.rv_item_special_considerations, viewGroup, false)
        return MyViewHolder(itemBinding)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        //get element from your dataset at this position
        val itemVo = itemsList.get(position)
        myViewHolder.bind(itemVo)
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount(): Int {
        return itemsList.size
    }

    /**
     * Uses !!, so a non-null list is required; the old rows are dropped before the new ones are
     * added.
     */
    fun updateItems(preferencesQuestionsVOS: List<PreferencesQuestionsVO>?){
        itemsList.clear()
        itemsList.addAll(preferencesQuestionsVOS!!)

        notifyDataSetChanged()
    }

    /**
     * Selection is decided only by pos. With four rows and pos 2, only index 2 is true; a pos
     * outside the list clears every row.
     */
    fun updateSelectedItem(preferencesQuestionsVO: PreferencesQuestionsVO?, pos: Int){

        for(i in 0 until itemsList.size){

            var oneVo = itemsList[i]
            oneVo.isSelected = pos == i

            itemsList[i] = oneVo
        }

        notifyDataSetChanged()

    }

    interface OnItemClickListener{

        fun onItemClick(preferencesQuestionsVO: PreferencesQuestionsVO?, position: Int)
    }

    inner class MyViewHolder(private val itemBinding: RvItemSpecialConsiderationsBinding) : RecyclerView.ViewHolder(itemBinding.root){

        init {
            // Gives the layout's click expression this holder to call.
            itemBinding.handler = this@MyViewHolder
        }

        fun bind(preferencesQuestionsVO: PreferencesQuestionsVO?){

            itemBinding.itemModel = preferencesQuestionsVO

            itemBinding.executePendingBindings()
        }

        fun onItemClick(preferencesQuestionsVO: PreferencesQuestionsVO?){

            // Passes the position at click time; the listener must already be set.
            onItemClickListener!!.onItemClick(preferencesQuestionsVO,adapterPosition)
        }
    }
}
