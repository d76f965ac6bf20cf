/*
 * Shows the services the user selected, each row with its terms-acceptance state, and enables the
 * continue button only when every row is accepted. On each bind a row counts the accepted items
 * across the whole list and writes that count into static counters on two activities. It then
 * enables the button only when the count equals the list size, and in that case also scrolls the
 * optional NestedScrollView to its bottom. Taps on a row or its delete icon reach the view holder
 * as the layout's handler and are passed on, with the adapter position, to
 * onAdapterComponentsClickListener.
 */
package com.fenvarix.massageenvy.services.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.databinding.TermsAcceptLayoutBinding
import com.fenvarix.massageenvy.services.ServiceTermsAcceptedActivity
import com.fenvarix.massageenvy.services.ServiceTermsAccptedNewActivity
import com.fenvarix.massageenvy.services.pojo.IMenuSubMenuVo
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO

class TermsAcceptAdapter : RecyclerView.Adapter<TermsAcceptAdapter.MyViewHolder> {

    private val itemsList: MutableList<SelectedDataVO> = ArrayList()

    /**
     * Optional. It is set only by the second constructor, and while it is null scrollDown does
     * nothing.
     */
    private var nestedScrollView: NestedScrollView? = null
    /**
     * Every bind enables or disables this button, so its state comes from whichever row was bound
     * last.
     */
    var continueBtn: MaterialButton

    /**
     * Must be set before any row is tapped, because the holder calls it through !! and a null
     * listener throws on click.
     */
    var onAdapterComponentsClickListener: OnAdapterComponentsClickListener? = null


    constructor(continueBtn: MaterialButton) {
        this.continueBtn = continueBtn
    }

    constructor(continueBtn: MaterialButton, nestedScrollView: NestedScrollView?) {
        this.continueBtn = continueBtn
        this.nestedScrollView = nestedScrollView
    }

    fun updateItems(selectedDataVOS: List<SelectedDataVO>) {
        // bind() sets both counters from the accepted rows of the current list; they are zeroed
        // here before a new list is shown.
        ServiceTermsAcceptedActivity.countAccept = 0
        ServiceTermsAccptedNewActivity.countAccept = 0

        itemsList.clear()
        itemsList.addAll(selectedDataVOS)
        notifyDataSetChanged()
    }

    /**
     * Flips the flag on the object that is passed in, which need not be in itemsList, then redraws
     * every row.
     */
    fun updateSelectedItem(commonItemVo: IMenuSubMenuVo) {
        commonItemVo.isSelected = !commonItemVo.isSelected
        notifyDataSetChanged()
    }


    //Click listeners for item tap and delete
    interface OnAdapterComponentsClickListener {
        fun onDeleteClick(selectedDataVO: SelectedDataVO?, pos: Int)
        fun onItemClick(selectedDataVO: SelectedDataVO?, pos: Int)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val itemBinding = DataBindingUtil.inflate<TermsAcceptLayoutBinding>(
            LayoutInflater.from(viewGroup.context),
            R.layout.terms_accept_layout, viewGroup, false
        )
        return MyViewHolder(itemBinding)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, pos: Int) {
        val selectedDataVO = itemsList[pos]
        myViewHolder.bind(selectedDataVO)
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    inner class MyViewHolder(private val itemBinding: TermsAcceptLayoutBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        init {
            // Gives the layout this holder as its handler, so layout bindings can call its
            // methods.
            itemBinding.handler = this
        }

        fun bind(selectedDataVO: SelectedDataVO) {
            itemBinding.itemModel = selectedDataVO

            // Count accepted terms; continue is enabled once all items are accepted
            val acceptedCount = itemsList.count { it.isTermsAccpt }
            ServiceTermsAcceptedActivity.countAccept = acceptedCount
            ServiceTermsAccptedNewActivity.countAccept = acceptedCount
            if (selectedDataVO.isTermsAccpt) {
                // Both branches set the colour, so a recycled holder never keeps the previous
                // row's colour.
                itemBinding.tvReview.setTextColor(ContextCompat.getColor(itemBinding.tvReview.context, R.color._2E3543))
            } else {
                itemBinding.tvReview.setTextColor(ContextCompat.getColor(itemBinding.tvReview.context, R.color.white))
            }

            // Names the row's service so accessibility services can tell the delete icons apart.
            itemBinding.imgDelete.setContentDescription("Delete for " + selectedDataVO.name)

            // Both counters hold the same value at this point, so either side of the condition
            // decides alone. An empty list binds no rows and leaves the button as it was.
            if (ServiceTermsAcceptedActivity.countAccept == itemsList.size || ServiceTermsAccptedNewActivity.countAccept == itemsList.size) {
                continueBtn.isEnabled = true
                scrollDown()
            } else {
                continueBtn.isEnabled = false
            }
            // Hides the separator only under the last row, for example position 3 of a 4-item
            // list.
            if ((itemsList.size - 1) == adapterPosition) {
                itemBinding.viewSeparate.visibility = View.GONE
            } else {
                itemBinding.viewSeparate.visibility = View.VISIBLE
            }
            itemBinding.executePendingBindings()
        }

        fun onItemClick(selectedDataVO: SelectedDataVO) {
            onAdapterComponentsClickListener!!.onItemClick(selectedDataVO, adapterPosition)
        }

        fun onDeleteClick(selectedDataVO: SelectedDataVO) {
            onAdapterComponentsClickListener!!.onDeleteClick(selectedDataVO, adapterPosition)
        }

    }

    /**
     * The scroll is posted 500 ms later instead of running during bind. When every row is
     * accepted, each row bound queues its own scroll.
     */
    private fun scrollDown() {
        if (nestedScrollView != null) {
            nestedScrollView!!.postDelayed(Runnable {
                nestedScrollView!!.fullScroll(View.FOCUS_DOWN)
            }, 500)
        }
    }
}
