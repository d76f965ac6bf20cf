/*
 * Shows a list of EnhancementVO items in a RecyclerView, one data-bound card per item, and sends
 * taps either to a registered listener or to a warning popup. The items live in recommendedList:
 * updateItems replaces its contents and updateSelectedItem flips one item's flag, and both redraw
 * every row. Each MyViewHolder hands the item to its layout binding, then styles the name, the
 * unavailable notice and the image by hand. Taps reach the holder's onItemClick, which passes
 * unrestricted items to the listener and explains restricted ones in a popup.
 */
package com.fenvarix.massageenvy.enhancement.adapter

import android.content.Context
import android.graphics.Paint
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
import com.bumptech.glide.Glide
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.RvItemYouTimeBinding
import com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO
import com.fenvarix.massageenvy.preferences.AppSPManager
import java.util.Locale

class YouTimeRvAdapter(private val context: Context) : RecyclerView.Adapter<YouTimeRvAdapter.MyViewHolder>() {
    /**
     * The list the adapter draws from; getItemCount and onBindViewHolder read it by position, so
     * replace its contents through updateItems, which also redraws the rows.
     */
    var recommendedList:MutableList<EnhancementVO> = mutableListOf()
    /**
     * Set through setOnItemClickListener; onItemClick force-unwraps it, so it must be set before
     * any unrestricted item can be tapped.
     */
    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val binding: RvItemYouTimeBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), R.layout.rv_item_you_time, viewGroup, false)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        myViewHolder.bind(recommendedList[position])
    }

    override fun getItemCount(): Int {
        return recommendedList.size
    }

    fun updateItems(recommendedList: List<EnhancementVO>) {
        // The list is cleared before the copy, so passing recommendedList itself would leave it
        // empty.
        this.recommendedList.clear()
        this.recommendedList.addAll(recommendedList)
        notifyDataSetChanged()
    }

    fun updateSelectedItem(commonItemVo: EnhancementVO) {
        // Flips the flag on the given instance itself, so the change only shows if that instance
        // is one held in recommendedList.
        commonItemVo.isSelected = !commonItemVo.isSelected
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(commonItemVo: EnhancementVO, pos: Int)
    }

    inner class MyViewHolder(private val itemBinding: RvItemYouTimeBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            // Exposes this holder to the layout as its handler variable, so the layout's binding
            // expressions can call onItemClick.
            itemBinding.handler = this
        }

        fun bind(commonItemVo: EnhancementVO) {
            itemBinding.itemModel = commonItemVo
            // Runs the bindings at once, before the manual edits below, so a later deferred
            // binding pass cannot overwrite them.
            itemBinding.executePendingBindings()


            if (commonItemVo.isNew) {
                val string = SpannableStringBuilder()
                string.append("New!")
                // Only the "New!" part, characters 0 to 4, gets the highlight colour; the space
                // and name appended next keep the view's own colour.
                string.setSpan(ForegroundColorSpan(ContextCompat.getColor(itemBinding.tvRecEnhName.context, R.color._DE5D70)), 0, string.length, 0)
                string.append(" ").append(commonItemVo.name)
                itemBinding.tvRecEnhName.setText(string, TextView.BufferType.SPANNABLE)
            } else {
                itemBinding.tvRecEnhName.setText(commonItemVo.name, TextView.BufferType.SPANNABLE)
            }

            if (commonItemVo.isRestriction) {
                // Recycled views keep their paint flags, so the flag is set here and cleared in
                // the else branch instead of only being added.
                itemBinding.tvRecEnhName.paintFlags = itemBinding.tvRecEnhName.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                itemBinding.tvRecEnhName.setTextColor(ContextCompat.getColor(context, R.color._69717A))
            } else {
                itemBinding.tvRecEnhName.paintFlags = itemBinding.tvRecEnhName.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                itemBinding.tvRecEnhName.setTextColor(ContextCompat.getColor(context, R.color._2E3543))
            }
            if (!TextUtils.isEmpty(commonItemVo.unavailableMessage)) {
                itemBinding.layoutUnavailable.visibility = View.VISIBLE
                itemBinding.tvErrMsg.text = commonItemVo.unavailableMessage
            } else {
                itemBinding.layoutUnavailable.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(commonItemVo.imageFileId)) {
                var formattedImagePath = ""
                // Asks for the "-m" variant of the image, for example "spa.jpg" becomes
                // "spa-m.jpg". Any other extension leaves the path empty, so Glide gets the base
                // URL alone.
                if (commonItemVo.imageFileId.contains(".jpg")) {
                    formattedImagePath = commonItemVo.imageFileId.replace(".jpg", "-m.jpg")
                } else if (commonItemVo.imageFileId.contains(".png")) {
                    formattedImagePath = commonItemVo.imageFileId.replace(".png", "-m.png")
                }

                Glide.with(itemBinding.sectionImg.context)
                    .load(AppSPManager.loadImageBaseUrl(itemBinding.sectionImg.context) + formattedImagePath)
                    .into(itemBinding.sectionImg)
            } else {
                // Cancels any load still pending for this recycled view, so an older request
                // cannot replace the placeholder set next.
                Glide.with(itemBinding.sectionImg.context).clear(itemBinding.sectionImg)
                itemBinding.sectionImg.setImageResource(R.drawable.enhancement_review)
            }
        }

        fun onItemClick(commonItemVo: EnhancementVO) {
            if (!commonItemVo.isRestriction) {
                // Passes the holder's current adapter position along with the tapped item.
                onItemClickListener!!.onItemClick(commonItemVo, adapterPosition)
            } else {
                // Boost groups are checked first. For example, groupId "Boost" with
                // withSelectedGroupId "boost" and serviceOfferingCode "ST" shows the limit-of-one
                // message. A boost item in another group falls through to the checks below.
                if (commonItemVo.withSelectedGroupId.equals("boost", ignoreCase = true)
                    || commonItemVo.withSelectedGroupId.equals("boost-sk", ignoreCase = true)
                ) {
                    if (commonItemVo.groupId.equals(commonItemVo.withSelectedGroupId, ignoreCase = true)) {
                        if (commonItemVo.serviceOfferingCode.equals("SK", ignoreCase = true)
                            || commonItemVo.serviceOfferingCode.equals("ST", ignoreCase = true)
                        ) {
                            Globals.iOSStylePopupBtnWarringCancelable(context, "Oops!", "No more than 1 CyMe™ boosts can be added", "Okay")
                        } else {
                            Globals.iOSStylePopupBtnWarringCancelable(context, "Oops!", "No more than 2 CyMe™ boosts can be added", "Okay")
                        }
                        // Ends here so that the general messages below are not shown as well.
                        return
                    }
                }

                // All the remaining comparisons ignore case. An item that matches neither the
                // aromatherapy case nor the hot stone case gets the generic message naming
                // withCombinationName.
                if (commonItemVo.groupId.equals(commonItemVo.withSelectedGroupId, ignoreCase = true)
                    && commonItemVo.withSelectedGroupId.equals("aromatherapy", ignoreCase = true)
                ) {
                    // The group name is lowercased with the device locale, so "Aromatherapy" is
                    // shown as "Only one aromatherapy per service".
                    Globals.iOSStylePopupBtnWarringCancelable(context, "Oops!", "Only one " + commonItemVo.groupName.lowercase(
                        Locale.getDefault()) + " per service", "Okay")
                } else if (commonItemVo.groupId.equals("hotStoneEnvy", ignoreCase = true)
                    &&
                    commonItemVo.withSelectedGroupId.equals(commonItemVo.groupId, ignoreCase = true)
                ) {

                    Globals.iOSStylePopupBtnWarringCancelable(context, "Oops!", "No more than 1 Hot Stone Therapy can be added", "Okay")
                } else {
                    Globals.iOSStylePopupBtnWarringCancelable(context, "Oops!", "The " + commonItemVo.name + " can't be combined with " + commonItemVo.withCombinationName, "Okay")
                }
            }
        }
    }

}
