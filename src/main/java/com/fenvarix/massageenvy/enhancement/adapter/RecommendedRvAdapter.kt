/*
 * Shows enhancement rows in a RecyclerView, each either a single enhancement or a group with
 * nested options. updateItems replaces the list, and onBindViewHolder hands each item to
 * MyViewHolder.bind. bind picks the single or group layout, styles the title, loads the image with
 * Glide and, for groups, builds a nested OptionsRvAdapter. Taps and expand toggles go to the
 * OnItemClickListener, which must be set through setOnItemClickListener before any click, since
 * every call site dereferences it with !!.
 */
package com.fenvarix.massageenvy.enhancement.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.RvItemRecommendedBinding
import com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO
import com.fenvarix.massageenvy.preferences.AppSPManager

class RecommendedRvAdapter(private val context: Context) : RecyclerView.Adapter<RecommendedRvAdapter.MyViewHolder>() {

    /**
     * Owned by the adapter and changed only by updateItems; bind reads it again by
     * adapterPosition, so the list must not change between notifications.
     */
    private val itemsList: MutableList<EnhancementVO> = ArrayList()
    private var onItemClickListener: OnItemClickListener? = null
    var isShowRV = true

    /**
     * method to create the view
     * @param viewGroup parent
     * @param viewType view type
     * @return MyViewHolder object
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the cast holds only
        // while rv_item_recommended generates RvItemRecommendedBinding.
        return MyViewHolder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(viewGroup.context),
            R.layout.rv_item_recommended, viewGroup, false) as RvItemRecommendedBinding)
    }

    /**
     * Method to perform the view operation
     * @param holder MyViewHolder
     * @param position Int
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(itemsList[position])
    }

    /**
     * ViewHolder class to perform the view operation in this class
     */
    inner class MyViewHolder(val itemBinding: RvItemRecommendedBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            // Exposes this holder to the layout as its handler variable, so the layout's bindings
            // can call onItemClick.
            itemBinding.handler = this
        }

        /**
         * binds the enhancement item to the row views
         * @param commonItemdata enhancement item
         */
        fun bind(commonItemdata: EnhancementVO) {
            itemBinding.itemModel = commonItemdata
            // Applies itemModel now, so a later binding pass does not overwrite the manual view
            // changes made below.
            itemBinding.executePendingBindings()


            // True when there are no sub-options or every sub-option is restricted; for example,
            // an empty list gives true, and [restricted, unrestricted] gives false.
            val isAllUnselected = if (itemsList[adapterPosition].subDataByGroupList.isNotEmpty())
                itemsList[adapterPosition].subDataByGroupList.stream().allMatch{ item -> item.isRestriction}
                else true

            // A row counts as single when it has fewer than two sub-options and its booking code
            // is none of the three group codes; one sub-option with the aromatherapy code still
            // takes the group branch.
            val name: String?
            val imageId: String?
            if (itemsList[adapterPosition].subDataByGroupList.size < 2 &&
                !commonItemdata.groupBookingCode.equals(Globals.cyMeBoost, ignoreCase = true) &&
                !commonItemdata.groupBookingCode.equals(Globals.aromatherapy, ignoreCase = true) &&
                !commonItemdata.groupBookingCode.equals(Globals.kinesiologyTaping, ignoreCase = true)
            ) {
                name = commonItemdata.name
                imageId = commonItemdata.imageFileId
                itemBinding.tvGroupDescription.setText(commonItemdata.description, TextView.BufferType.SPANNABLE)
            } else {
                name = commonItemdata.groupName
                imageId = commonItemdata.imageFileId
                itemBinding.tvGroupDescription.setText(commonItemdata.groupDescription, TextView.BufferType.SPANNABLE)
            }
            // Only a hot stone group with two or more sub-options uses groupImageFileId; every
            // other row uses imageId.
            val imageFileId =
                if (itemsList[adapterPosition].subDataByGroupList.size > 1 &&
                    itemsList[adapterPosition].groupId.equals(Globals.hotStoneEnvy, true)
                ) commonItemdata.groupImageFileId else imageId

            // The plain name is set first and replaced below when the item is new.
            itemBinding.tvGroupName.setText(name, TextView.BufferType.SPANNABLE)
            if (commonItemdata.isNew) {
                // The colour span is set before the space and name are appended, so it covers only
                // the four characters of "New!".
                val newFmt = SpannableStringBuilder()
                newFmt.append("New!")
                newFmt.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(itemBinding.tvGroupName.context, R.color._DE5D70)),
                    0,
                    newFmt.length,
                    0
                )
                newFmt.append(" ")
                newFmt.append(name)
                itemBinding.tvGroupName.setText(newFmt, TextView.BufferType.SPANNABLE)
            }
            // The title is struck through only if the item is restricted, all its sub-options are
            // restricted or absent, and its groupId differs from withSelectedGroupId
            // (case-insensitive).
            if (commonItemdata.isRestriction && isAllUnselected && !commonItemdata.groupId.equals(commonItemdata.withSelectedGroupId,true)) {
                itemBinding.tvGroupName.paintFlags =
                    itemBinding.tvGroupName.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                itemBinding.tvGroupName.setTextColor(ContextCompat.getColor(context, R.color._69717A))
            } else {
                // The flag is cleared explicitly because a recycled TextView keeps the
                // strike-through from its last row.
                itemBinding.tvGroupName.paintFlags =
                    itemBinding.tvGroupName.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                itemBinding.tvGroupName.setTextColor(ContextCompat.getColor(context, R.color._2E3543))
            }
            // "a.jpg" becomes "a-m.jpg" and "b.png" becomes "b-m.png"; replace changes every
            // occurrence; any other extension leaves replaceUrl empty, so only the base URL is
            // requested.
            if (!TextUtils.isEmpty(imageFileId)) {
                val replaceUrl: String
                replaceUrl =
                    if (imageFileId!!.contains(".jpg")) imageFileId.replace(".jpg", "-m.jpg")
                    else if (imageFileId.contains(".png")) imageFileId.replace(".png", "-m.png")
                    else ""
                Glide.with(itemBinding.sectionImg.context)
                    .load(
                        AppSPManager.loadImageBaseUrl(
                            itemBinding.sectionImg.context
                        ) + replaceUrl
                    )
                    .fitCenter()
                    .apply(RequestOptions().override(Target.SIZE_ORIGINAL).format(DecodeFormat.PREFER_ARGB_8888))
                    .into(itemBinding.sectionImg)
            } else {
                // Clearing cancels any pending load, so a late result for this recycled view's
                // earlier item cannot replace the placeholder.
                Glide.with(itemBinding.sectionImg.context).clear(itemBinding.sectionImg)
                itemBinding.sectionImg.setImageResource(R.drawable.enhancement_review)
            }
            // Same single-row test as above; the two conditions must stay identical or the title
            // and sections will disagree.
            if (itemsList[adapterPosition].subDataByGroupList.size < 2 &&
                !commonItemdata.groupBookingCode.equals(Globals.cyMeBoost, ignoreCase = true) &&
                !commonItemdata.groupBookingCode.equals(Globals.aromatherapy, ignoreCase = true) &&
                !commonItemdata.groupBookingCode.equals(Globals.kinesiologyTaping, ignoreCase = true)
            ) {
                itemBinding.priceSectionLL.visibility = View.VISIBLE
                itemBinding.optionLL.visibility = View.GONE
                itemBinding.rvOptions.visibility = View.GONE
                // The unavailable message appears only on single rows; group rows always hide it.
                if (!TextUtils.isEmpty(commonItemdata.unavailableMessage)) {
                    itemBinding.layoutUnavailable.visibility = View.VISIBLE
                    itemBinding.tvErrMsg.text = commonItemdata.unavailableMessage
                } else {
                    itemBinding.layoutUnavailable.visibility = View.GONE
                }
            } else {
                itemBinding.layoutUnavailable.visibility = View.GONE
                itemBinding.priceSectionLL.visibility = View.GONE
                itemBinding.optionLL.visibility = View.VISIBLE
                itemBinding.rvOptions.visibility = View.GONE
                itemBinding.tvShowOpt.text = context.getString(R.string.see_options)

                // Flushes the bindings again before the expand state below restyles the arrow and
                // label.
                itemBinding.executePendingBindings()

                // The holder never changes isExpand itself; it reports taps through onItemExpand,
                // and the new state shows only after the row is rebound.
                if (!commonItemdata.isExpand) {
                    itemBinding.optionArrow.rotation = 0f
                    itemBinding.tvShowOpt.text = context.getString(R.string.see_options)
                    itemBinding.tvShowOpt.setTextColor(ContextCompat.getColor(context, R.color._2E3543))
                    itemBinding.optionArrow.setColorFilter(ContextCompat.getColor(context, R.color._2E3543),
                        PorterDuff.Mode.MULTIPLY)
                    itemBinding.rvOptions.visibility = View.GONE
                } else {
                    itemBinding.tvShowOpt.setTextColor(ContextCompat.getColor(context, R.color.red_color))
                    itemBinding.optionArrow.setColorFilter(ContextCompat.getColor(context, R.color.red_color),
                        PorterDuff.Mode.MULTIPLY)
                    itemBinding.optionArrow.rotation = 180f
                    itemBinding.tvShowOpt.text = context.getString(R.string.hide_options)
                    itemBinding.rvOptions.visibility = View.VISIBLE
                }

                // Each bind creates a fresh layout manager and OptionsRvAdapter for the nested
                // list, filled with this row's subDataByGroupList.
                itemBinding.rvOptions.layoutManager = LinearLayoutManager(itemBinding.root.context)
                itemBinding.rvOptions.adapter = OptionsRvAdapter(context)
                (itemBinding.rvOptions.adapter as OptionsRvAdapter).updateItems(itemsList[adapterPosition].subDataByGroupList)
                (itemBinding.rvOptions.adapter as OptionsRvAdapter)
                    .setOnItemClickListener(object : OptionsRvAdapter.OnItemClickListener {
                        override fun onItemClick(option: EnhancementVO, subPos: Int) {
                            // adapterPosition is read when the tap happens, not at bind time, so
                            // it follows later moves; it is RecyclerView.NO_POSITION (-1) if the
                            // row has been removed.
                            onItemClickListener!!.updateSubListData(option, adapterPosition, subPos)
                        }
                    })


                // Logs an analytics event, then asks the listener to toggle expansion for this
                // row.
                itemBinding.optionLL.setOnClickListener {
                    MassageEnvyApplication.addEvent("id_show_hide_enhancements_options",
                        "Show/Hide enhancements options")
                    onItemClickListener!!.onItemExpand(commonItemdata, adapterPosition)
                }

            }

        }

        /**
         * on click listener on enhance item
         * @param commonItemVo Object
         */
        fun onItemClick(commonItemVo: EnhancementVO) {
            // Only rows without sub-options respond; group rows are chosen through their nested
            // options.
            if (commonItemVo.subDataByGroupList.isEmpty()) {
                if (!commonItemVo.isRestriction)
                    onItemClickListener!!.onItemClick(commonItemVo, adapterPosition)
                else Globals.iOSStylePopupBtnWarringCancelable(context,
                    "Oops!",
                    "The " + commonItemVo.groupName + " can't be combined with " + commonItemVo.withCombinationName,
                    "Okay")
            }
        }
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    /**
     * update the data in adapter
     * @param listItems enhancement list
     */
    fun updateItems(listItems: List<EnhancementVO>) {
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list are not reflected; notifyDataSetChanged rebinds every row.
        itemsList.clear()
        itemsList.addAll(listItems)
        notifyDataSetChanged()
    }

    /**
     * toggle the selected state of an item
     * @param commonItemVo enhancement item
     */
    fun updateSelectedItem(commonItemVo: EnhancementVO) {
        // Flips the flag on the passed object itself, then rebinds every row, since no position is
        // given.
        commonItemVo.isSelected = !commonItemVo.isSelected
        notifyDataSetChanged()
    }


    /*
    * Click listeners interface
    * */
    interface OnItemClickListener {
        /**
         * Single-item tap that passed the restriction check.
         */
        fun onItemClick(data: EnhancementVO, position: Int)
        /**
         * A nested option was tapped; position is the parent row and subPos is the option's index
         * in its subDataByGroupList.
         */
        fun updateSubListData(option: EnhancementVO,position: Int, subPos : Int)
        /**
         * The show/hide options bar of a group row was tapped.
         */
        fun onItemExpand(data: EnhancementVO, position: Int)
    }

    /**
     * set Item click listener
     * @param onItemClickListener OnClick
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        // Passing null clears the listener, and any later click would then throw.
        this.onItemClickListener = onItemClickListener
    }

    /**
     * resize the bitmap object
     * @param bitmap Bitmap
     * @param height Int
     * @param width  Int
     * @return bitmap
     */
    fun getResizedBitmap(bitmap: Bitmap, height: Int, width: Int): Bitmap {
        // Width and height are scaled separately, so the aspect ratio is not kept; a 200x100
        // bitmap asked for height 50 and width 50 gets scaleWidth 0.25 and scaleHeight 0.5, giving
        // 50x50.
        val widths = bitmap.width
        val heights = bitmap.height
        val scaleWidth = width.toFloat() / widths
        val scaleHeight = height.toFloat() / heights
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        // Filtering is off, so pixels are sampled without smoothing.
        val resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, widths, heights,
            matrix, false)
        return resizedBitmap
    }
}
