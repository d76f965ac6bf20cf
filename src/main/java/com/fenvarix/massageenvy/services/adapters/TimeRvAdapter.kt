/*
 * Lists duration options for a service as selectable rows with their price text, and keeps at most
 * one row selected. updateItems stores the list together with displayPosition, which decides what
 * an intro-priced option shows. A single-option list is selected automatically, shows a lock icon
 * instead of a check, and ignores taps. A tap goes through the layout handler to onItemClick and
 * then to onItemClickListener with the position, while updateSelectedItem toggles that row and
 * clears every other row.
 */
package com.fenvarix.massageenvy.services.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.databinding.RvItemTimeBinding
import com.fenvarix.massageenvy.services.LetsTalkTimeActivity
import com.fenvarix.massageenvy.services.pojo.MenuServiceVO

class TimeRvAdapter : RecyclerView.Adapter<TimeRvAdapter.MyViewHolder>() {

    private val itemsList= mutableListOf<MenuServiceVO>()
    /**
     * Used only when the first price has isIntroApplies. A value of 0 shows price under an intro
     * label, and any other value shows nonMemberPrice under "Starting at".
     */
    private var displayPosition=0

    var onItemClickListener: OnItemClickListener? = null


    fun updateItems(commonItemVoList: List<MenuServiceVO>,displayPosition:Int) {
        this.displayPosition=displayPosition
        itemsList.clear()
        itemsList.addAll(commonItemVoList)
        // With exactly one option there is nothing to choose, so it is selected up front.
        if (itemsList.size==1){
            val vo=commonItemVoList[0]
            vo.isSelected=true
            itemsList[0]=vo
        }
        notifyDataSetChanged()
    }

    /**
     * Toggles the tapped item and clears every other one. For example, if row 2 of 4 is selected
     * and row 1 is tapped, only row 1 ends up selected. Tapping the selected row again leaves no
     * row selected.
     */
    fun updateSelectedItem(commonItemVo: MenuServiceVO, pos: Int) {
        commonItemVo.isSelected = !commonItemVo.isSelected
        for (index in 0 until itemsList.size) {
            if (pos == index) {
                // Stores commonItemVo at pos, replacing whatever object was there.
                itemsList[index]=commonItemVo
            } else {
                val vo= itemsList[index]
                vo.isSelected=false
                itemsList[index]=vo
            }
        }
        notifyDataSetChanged()
    }


    interface OnItemClickListener {
        fun onItemClick(commonItemVo: MenuServiceVO, pos: Int)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val itemBinding = DataBindingUtil.inflate<RvItemTimeBinding>(
            LayoutInflater.from(viewGroup.context),
            R.layout.rv_item_time, viewGroup, false
        )
        return MyViewHolder(itemBinding)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        val commonItemVo = itemsList[i]
        myViewHolder.bind(commonItemVo)
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    inner class MyViewHolder(private val itemBinding: RvItemTimeBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        init {
            itemBinding.handler = this
        }

        fun bind(commonItemVo: MenuServiceVO) {
            itemBinding.itemModel = commonItemVo
            // Default label, which the intro-price branch below replaces.
            itemBinding.tvStartingAt.text = LetsTalkTimeActivity.label
            // For example, "60 min" becomes "60".
            itemBinding.tvDuration.text = (commonItemVo.name).replace(" min", "")
            // Only the first price entry is used. An empty price list leaves the price texts empty.
            itemBinding.tvPrice.text = ""
            itemBinding.tvPriceVaries.text = ""
            if (commonItemVo.pricesVOArrayList.size > 0) {
                val pricesVO = commonItemVo.pricesVOArrayList[0]
                if (pricesVO.isIntroApplies) {
                    if (displayPosition==0) {
                        itemBinding.tvStartingAt.text = "Intro rate\nstarting at"
                        // "$%s" puts a dollar sign before the price string, so a price of "79"
                        // shows as "$79".
                        itemBinding.tvPrice.text = "$%s".format(commonItemVo.pricesVOArrayList[0].price)
                    } else{
                        itemBinding.tvStartingAt.text = "Starting at"
                        itemBinding.tvPrice.text = "$%s".format(commonItemVo.pricesVOArrayList[0].nonMemberPrice)
                    }
                } else {
                    itemBinding.tvPrice.text = "$%s".format(commonItemVo.pricesVOArrayList[0].price)
                }
                // tvPriceVaries gets "1" whenever a price exists and stays empty otherwise.
                itemBinding.tvPriceVaries.text = "1"
            }
            // A single option shows the lock icon, which matches its automatic selection and the
            // tap guard in onItemClick.
            if (itemsList.size==1){
                itemBinding.imgLock.visibility= View.VISIBLE
                itemBinding.imgCheck.visibility= View.GONE
            }else{
                itemBinding.imgLock.visibility= View.GONE
                itemBinding.imgCheck.visibility= View.VISIBLE
            }
            // For these four group names, compared ignoring case, all three price views are
            // hidden. The first price's price and nonMemberPrice on the shared item are also set
            // to "0", so anything that reads the item later sees zero.
            if (commonItemVo.serviceGroupName.equals("Acne Facial Series",true) || commonItemVo.serviceGroupName.equals("Acne Facial Series Session",true) ||
                commonItemVo.serviceGroupName.equals("Acne Facial Series Extension",true) || commonItemVo.serviceGroupName.equals("Acne Facial Series Extension Session",true)) {
                itemBinding.tvPrice.visibility= View.GONE
                itemBinding.tvPriceVaries.visibility= View.GONE
                itemBinding.tvStartingAt.visibility= View.GONE
                commonItemVo.pricesVOArrayList[0].price="0"
                commonItemVo.pricesVOArrayList[0].nonMemberPrice="0"
            }else{
                // Visibility is restored here because a recycled holder may have hidden these
                // views for an earlier row.
                itemBinding.tvPrice.visibility= View.VISIBLE
                itemBinding.tvPriceVaries.visibility= View.VISIBLE
                itemBinding.tvStartingAt.visibility= View.VISIBLE
            }
            itemBinding.executePendingBindings()
        }

        fun onItemClick(commonItemVo: MenuServiceVO) {
            // Taps are dropped for a single-option list. Otherwise the listener must be non-null,
            // because it is called through !!.
            if (itemsList.size>1)onItemClickListener!!.onItemClick(commonItemVo, adapterPosition)
        }
    }

}
