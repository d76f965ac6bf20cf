/*
 * Shows one row per IMenuSubMenuVo, and each row holds a nested vertical list of durations drawn
 * by TimeRvAdapter. updateItems, removeItem and updateSelectedItem change the rows and then redraw
 * the whole list. Row and delete clicks arrive from the layout binding through the holder's
 * handler and go on to onAdapterComponentsClickListener. A duration click leaves at most one
 * MenuServiceVO of that item selected, writes the change back into the item's own list, refreshes
 * both lists and then reports the parent item. The listener must be set before the first click.
 */
package com.fenvarix.massageenvy.services.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.databinding.RvItemServicesWithTimeBinding
import com.fenvarix.massageenvy.services.pojo.IMenuSubMenuVo
import com.fenvarix.massageenvy.services.pojo.MenuServiceVO

class ServicesWithTimeRvAdapter : RecyclerView.Adapter<ServicesWithTimeRvAdapter.MyViewHolder>() {

    /**
     * Receives row and delete clicks; every click path dereferences it with !!, so it has to be
     * assigned before any row can be tapped.
     */
    var onAdapterComponentsClickListener: OnAdapterComponentsClickListener? = null
    /**
     * Owned by the adapter: callers' lists are copied in by addAll, so later changes to those
     * lists do not reach the rows, although the item objects themselves are shared.
     */
    private val itemsList = ArrayList<IMenuSubMenuVo>()


    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {

        // create a new view
        val binding = DataBindingUtil.inflate<RvItemServicesWithTimeBinding>(LayoutInflater.from(viewGroup.context), R.layout.rv_item_services_with_time, viewGroup, false)
        return MyViewHolder(binding)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {

        //get element from your dataset at this position
        val itemVo = itemsList[position]
        //bind the viewVo to the binding view and also set the contents of the view
        myViewHolder.bind(itemVo)


    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount(): Int {
        return itemsList.size
    }


    /**
     * Replaces all rows and redraws everything; an empty list leaves an empty view.
     */
    fun updateItems(commonItemVoList : List<IMenuSubMenuVo>){
        itemsList.clear()
        itemsList.addAll(commonItemVoList)
        notifyDataSetChanged()
    }

    /**
     * Flips the flag on the passed object itself, so the redraw only shows a change if that object
     * is one of the displayed items.
     */
    fun updateSelectedItem(commonItemVo: IMenuSubMenuVo){

        commonItemVo.isSelected = !commonItemVo.isSelected

        notifyDataSetChanged()
    }

    /**
     * Removes the first element equal to itemVo and does nothing if none matches; the full redraw
     * also updates the separator of the row that becomes last.
     */
    fun removeItem(itemVo: IMenuSubMenuVo){

        itemsList.remove(itemVo)
        notifyDataSetChanged()
    }

    interface  OnAdapterComponentsClickListener{

        fun onItemClick(commonItemVo: IMenuSubMenuVo?)
        fun onDeleteClick(commonItemVo: IMenuSubMenuVo)

    }


    inner class MyViewHolder(val itemBinding: RvItemServicesWithTimeBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        init {
            // Lets the layout's click expressions call onItemClick and onDeleteClick on this
            // holder.
            itemBinding.handler = this@MyViewHolder

        }

        fun bind(commonItemVo: IMenuSubMenuVo) {

            itemBinding.itemModel = commonItemVo

            // Holders are recycled, so visibility is reset here before the special case below can
            // hide it again.
            itemBinding.menuDetaislDes.visibility = View.VISIBLE

            // For either spelling, compared ignoring case, the title becomes the name plus "
            // Session", for example "Chemical Peel / Exfoliation Session"; otherwise the first
            // service's group name is used, so the service list must not be empty.
            if(commonItemVo.menuDetailsVO.name.equals("Chemical Peel / Exfoliation", true)
                    || commonItemVo.menuDetailsVO.name.equals("Chemical Peel/Exfoliation", true)) {
                itemBinding.tvServiceName.text = String.format("%s Session", commonItemVo.menuDetailsVO.name)
            } else {
                itemBinding.tvServiceName.text = commonItemVo.menuDetailsVO.menuServiceVOArrayList[0].serviceGroupName
            }
            // Characters at or below a space are trimmed from both ends of the title, for example
            // "Delete for Chemical Peel / Exfoliation Session".
            itemBinding.imgDelete.contentDescription = "Delete for "+itemBinding.tvServiceName.text.toString().trim { it <= ' ' }

            // The description is hidden only when all three hold: that item name, exactly one
            // service, and that service named "30 min", all compared ignoring case.
            if(commonItemVo.name.equals("ACNE FACIAL SERIES",true)
                    && commonItemVo.menuDetailsVO.menuServiceVOArrayList.size==1
                    && commonItemVo.menuDetailsVO.menuServiceVOArrayList[0].name.equals("30 min",true)){
                itemBinding.menuDetaislDes.visibility = View.GONE
            }

            // Only the current last row loses its bottom separator.
            if(adapterPosition == itemsList.size -1){
                itemBinding.viewMainSepList.visibility = View.GONE
            }else{
                itemBinding.viewMainSepList.visibility = View.VISIBLE
            }

            setupRvTime(commonItemVo)


            itemBinding.executePendingBindings()

        }

        /**
         * A new TimeRvAdapter is created on each bind, so the nested list is always rebuilt from
         * menuServiceVOArrayList.
         */
        private fun setupRvTime(itemVo: IMenuSubMenuVo) {


            itemBinding.rvTime.layoutManager = LinearLayoutManager(itemBinding.root.context, RecyclerView.VERTICAL, false)
            itemBinding.rvTime.adapter = TimeRvAdapter()
            (itemBinding.rvTime.adapter as TimeRvAdapter).updateItems(itemVo.menuDetailsVO.menuServiceVOArrayList, adapterPosition)
            (itemBinding.rvTime.adapter as TimeRvAdapter).onItemClickListener = object : TimeRvAdapter.OnItemClickListener {
                // The tapped duration is toggled and every other one is cleared. If the second of
                // three is selected and the user taps the third, only the third ends up selected;
                // tapping the selected one again leaves none selected.
                override fun onItemClick(commonItemVo: MenuServiceVO, pos: Int) {

                    commonItemVo.isSelected = !commonItemVo.isSelected


                    for(i in 0 until itemVo.menuDetailsVO.menuServiceVOArrayList.size){

                        var vo = itemVo.menuDetailsVO.menuServiceVOArrayList[i]

                        vo = if(pos == i){
                            // Logged on every tap of that index, including a tap that deselects
                            // it.
                            MassageEnvyApplication.addEvent("id_service_duration",commonItemVo.name +" selected")
                            commonItemVo
                        }else{
                            vo.isSelected = false
                            vo
                        }
                        itemVo.menuDetailsVO.menuServiceVOArrayList[i] = vo
                    }

                    (itemBinding.rvTime.adapter as TimeRvAdapter).updateItems(itemVo.menuDetailsVO.menuServiceVOArrayList, adapterPosition)

                    // Redraws the outer list and then hands the parent item, not the duration, to
                    // the listener.
                    notifyDataSetChanged()
                    onAdapterComponentsClickListener!!.onItemClick(itemVo)



                }
            }
        }

        fun onItemClick(commonItemVo: IMenuSubMenuVo?){

            onAdapterComponentsClickListener!!.onItemClick(commonItemVo)

        }


        fun onDeleteClick(commonItemVo: IMenuSubMenuVo){

            // The label is taken from the first service's group name before the click is
            // forwarded.
            itemBinding.imgDelete.contentDescription = "Delete for "+commonItemVo.menuDetailsVO.menuServiceVOArrayList[0].serviceGroupName
            onAdapterComponentsClickListener!!.onDeleteClick(commonItemVo)

        }
    }
}
