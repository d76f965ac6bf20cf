/*
 * Shows SubMenuVO rows. Each bind builds the title with an optional coloured "New!" prefix, shows
 * or hides a label, and writes an unavailability message from the item's inactive clinics.
 * updateSelectedItem keeps at most one row selected and redraws the list. Clicks come from the
 * layout binding through the holder, are logged and are then passed to onItemClickListener with
 * the row's position.
 */
package com.fenvarix.massageenvy.services.adapters

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.databinding.RvItemSubMenuBinding
import com.fenvarix.massageenvy.services.pojo.SubMenuVO

class SubMenuRvAdapter : RecyclerView.Adapter<SubMenuRvAdapter.MyViewHolder>() {

    /**
     * Owned by the adapter; updateItems copies the caller's elements into it.
     */
    private val itemsList = ArrayList<SubMenuVO>()

    var onItemClickListener: OnItemClickListener? = null

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val itemBinding = DataBindingUtil.inflate<RvItemSubMenuBinding>(LayoutInflater.from(viewGroup.context), R.layout.rv_item_sub_menu, viewGroup, false)

        return MyViewHolder(itemBinding)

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

    fun updateItems(commonItemVoList: MutableList<SubMenuVO>){
        itemsList.clear()
        itemsList.addAll(commonItemVoList)
        notifyDataSetChanged()
    }

    /**
     * The passed item is toggled and then written at index pos, while every other row is cleared.
     * pos is expected to be that item's own index; tapping an already selected row leaves none
     * selected.
     */
    fun updateSelectedItem(commonItemVo: SubMenuVO,pos: Int){

        commonItemVo.isSelected = !commonItemVo.isSelected

        for(i in 0 until itemsList.size){

            var oneVo = itemsList[i]

            oneVo = if(i == pos) {
                commonItemVo
            }else {
                oneVo.isSelected = false
                oneVo
            }

            itemsList[i] = oneVo

        }
        notifyDataSetChanged()
    }


    interface OnItemClickListener{

        /**
         * Position defaults to 0 for callers that leave it out.
         */
        fun onItemClick(commonItemVo: SubMenuVO, position: Int = 0)
    }


    inner class MyViewHolder(private val itemBinding: RvItemSubMenuBinding) : RecyclerView.ViewHolder(itemBinding.root) {


        init {
            itemBinding.handler = this@MyViewHolder
        }

        fun bind(commonItemVo: SubMenuVO) {

            itemBinding.itemModel = commonItemVo

            if(commonItemVo.isNew){

                // The colour span is set while "New!" is still the whole text, so it covers those
                // four characters; the space and the name are appended afterwards.
                val newStr: SpannableStringBuilder? = SpannableStringBuilder()
                newStr?.append("New!")
                newStr?.setSpan(ForegroundColorSpan(ContextCompat.getColor(itemBinding.name.context,R.color._DE5D70)), 0, newStr.length, 0)

                newStr?.append(" ")

                newStr?.append(commonItemVo.name)

                itemBinding.name.setText(newStr, TextView.BufferType.SPANNABLE)
            }else{
                // This branch sets the plain name explicitly, so a recycled holder does not keep
                // an earlier "New!" prefix.
                itemBinding.name.setText(commonItemVo.name, TextView.BufferType.SPANNABLE)
            }

            // The label view is shown only for a non-empty label and is hidden otherwise, which
            // also resets recycled rows.
            if(!TextUtils.isEmpty(commonItemVo.label)){
                itemBinding.tvSessions.visibility = View.VISIBLE

                itemBinding.tvSessions.text = commonItemVo.label
            }else{
                itemBinding.tvSessions.visibility = View.GONE
            }

            // Names are joined with " and ", and " location" is added only when there is one name.
            // ["A"] gives "Unavailable at A location"; ["A","B","C"] gives "Unavailable at A and B
            // and C".
            if(commonItemVo.inActiveClinicsList.size >0){
                itemBinding.layoutUnavailable.visibility = View.VISIBLE

                var msg=StringBuilder()

                commonItemVo.inActiveClinicsList.indices.forEach { index ->

                    if(msg.isEmpty()){
                        // The first name starts the builder, so no separator comes before it.
                        msg = StringBuilder(commonItemVo.inActiveClinicsList[index].name)
                    }else{
                        msg.append(" and ${commonItemVo.inActiveClinicsList[index].name}")
                    }
                }

                if(commonItemVo.inActiveClinicsList.size==1)
                    msg.append(" location")

                itemBinding.tvErrMsg.text = String.format("Unavailable at %s",msg)
            }else{
                itemBinding.layoutUnavailable.visibility = View.GONE
            }


            itemBinding.executePendingBindings()

        }


        fun onItemClick(commonItemVo: SubMenuVO){

            // The event is logged and the accessibility label is updated before the click is
            // forwarded.
            MassageEnvyApplication.addEvent("id_service","Selected service"+commonItemVo.name)
            itemBinding.subServiceLyt.contentDescription = "Click to select "+commonItemVo.name

            // The listener must be set before any click, and the position is read at the moment of
            // the click.
            onItemClickListener!!.onItemClick(commonItemVo,adapterPosition)
        }

    }
}
