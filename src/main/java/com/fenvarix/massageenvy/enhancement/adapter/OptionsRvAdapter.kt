/*
 * Binds a list of enhancement options into rows. Each row shows the name, with a coloured "New!"
 * prefix when flagged, strikes and greys restricted names, shows any unavailable message, and
 * loads the "-m" image variant or a placeholder. updateItems replaces the whole list, and
 * onBindViewHolder hands each item to MyViewHolder.bind. Taps reach MyViewHolder.onItemClick
 * through the layout's handler binding. Allowed options go to the registered listener with the row
 * position; restricted ones only open a warning popup naming the option they clash with. A
 * listener must be set before the first tap on an allowed option.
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
import com.fenvarix.massageenvy.databinding.RvItemOptionsBinding
import com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO
import com.fenvarix.massageenvy.preferences.AppSPManager

/**
 * Lists the options of one enhancement group inside a RecommendedRvAdapter row. A click on an
 * option goes to the listener with the option's position; restricted options show a warning.
 */
class OptionsRvAdapter(private val context: Context) : RecyclerView.Adapter<OptionsRvAdapter.MyViewHolder>() {
    /**
     * The adapter's own copy of the options; the positions passed to the listener index into it.
     */
    private val itemsList: MutableList<EnhancementVO> = ArrayList()
    /**
     * Set by the owner through setOnItemClickListener and read on each tap of an allowed option.
     */
    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        val binding: RvItemOptionsBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), R.layout.rv_item_options, viewGroup, false)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Binding is by position only, so the row shows whatever itemsList holds at that index
        // now.
        holder.bind(itemsList[position])
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    /**
     * Copies the options into the adapter's own list and redraws.
     */
    fun updateItems(listItems: ArrayList<EnhancementVO>) {
        itemsList.clear()
        // Because the items are copied, later changes to the caller's list reach the adapter only
        // through another updateItems call.
        itemsList.addAll(listItems)
        // A full refresh also redraws the divider, which depends on which row is last.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(option: EnhancementVO, subPos: Int)
    }

    inner class MyViewHolder(private val itemBinding: RvItemOptionsBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            // Lets the layout's click binding call onItemClick on this holder.
            itemBinding.handler = this
        }

        fun bind(option: EnhancementVO) {
            itemBinding.itemModel = option
            // Runs the layout's pending bindings now, so the text, colours and visibilities set
            // below are applied after them for this item.
            itemBinding.executePendingBindings()

            if (option.isNew) {
                // Only "New!" is coloured, since the span is set before the name is appended.
                val newFmt = SpannableStringBuilder()
                newFmt.append("New!")
                // The span covers indices 0 to 4, the four characters of "New!", and nothing
                // appended after it.
                newFmt.setSpan(ForegroundColorSpan(ContextCompat.getColor(itemBinding.tvEnhName.context, R.color._DE5D70)), 0, newFmt.length, 0)
                newFmt.append(" ").append(option.name)
                itemBinding.tvEnhName.setText(newFmt, TextView.BufferType.SPANNABLE)
            } else {
                // Both branches set the text, because a recycled row may still carry the "New!"
                // prefix from its last item.
                itemBinding.tvEnhName.setText(option.name, TextView.BufferType.SPANNABLE)
            }

            // Rows are recycled, so both branches set the strike-through flag and colour.
            if (option.isRestriction) {
                itemBinding.tvEnhName.paintFlags = itemBinding.tvEnhName.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                itemBinding.tvEnhName.setTextColor(ContextCompat.getColor(context, R.color._69717A))
            } else {
                itemBinding.tvEnhName.paintFlags = itemBinding.tvEnhName.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                itemBinding.tvEnhName.setTextColor(ContextCompat.getColor(context, R.color._2E3543))
            }

            // TextUtils.isEmpty treats null as empty, so a null message also hides the panel.
            if (!TextUtils.isEmpty(option.unavailableMessage)) {
                itemBinding.layoutUnavailable.visibility = View.VISIBLE
                itemBinding.tvErrMsg.text = option.unavailableMessage
            } else {
                itemBinding.layoutUnavailable.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(option.imageFileId)) {
                // Requests the "-m" image variant, so "a.jpg" becomes "a-m.jpg".
                var formattedImagePath = ""
                // Only .jpg and .png names are rewritten, and .jpg is checked first; for example
                // "b.png" becomes "b-m.png".
                if (option.imageFileId.contains(".jpg")) {
                    formattedImagePath = option.imageFileId.replace(".jpg", "-m.jpg")
                } else if (option.imageFileId.contains(".png")) {
                    formattedImagePath = option.imageFileId.replace(".png", "-m.png")
                }
                // The rewritten path is appended to the image base URL kept in preferences.
                Glide.with(itemBinding.sectionImg.context)
                    .load(AppSPManager.loadImageBaseUrl(itemBinding.sectionImg.context) + formattedImagePath)
                    .into(itemBinding.sectionImg)
            } else {
                // Clearing cancels any load started for this recycled view, so an older image
                // cannot replace the placeholder.
                Glide.with(itemBinding.sectionImg.context).clear(itemBinding.sectionImg)
                itemBinding.sectionImg.setImageResource(R.drawable.enhancement_review)
            }

            // No divider under the last option.
            itemBinding.viewDiv.visibility = if (adapterPosition == itemsList.size - 1) View.GONE else View.VISIBLE
        }

        /**
         * Called from the layout's click binding with the option this row shows.
         */
        fun onItemClick(option: EnhancementVO) {
            if (!option.isRestriction) {
                // subPos is the holder's current adapter position, which matches the option's
                // index in itemsList.
                onItemClickListener!!.onItemClick(option, adapterPosition)
            } else {
                // Restricted options never reach the listener; the popup names this option and the
                // one in withCombinationName.
                Globals.iOSStylePopupBtnWarringCancelable(context, "Oops!", "The " + option.name + " can't be combined with " + option.withCombinationName, "Okay")
            }
        }
    }
}
