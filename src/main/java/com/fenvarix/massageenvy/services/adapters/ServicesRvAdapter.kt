/*
 * Shows a list of service menus in a RecyclerView. Each row shows an image, an optional
 * "Unavailable at …" notice and a nested sub-menu list with its own adapter. Clicks flip
 * isSelected and isExpand flags on the shared MenusVO and SubMenuVO objects, then call
 * notifyDataSetChanged so every row rebinds. Each change path disables the continue button first,
 * because only getSelectedIconVisibility turns it back on when it finds a selection. The outside
 * listener is then told through getSelectedValuesData to read the new selection, which
 * getSelectedItems supplies.
 */
package com.fenvarix.massageenvy.services.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import com.google.android.material.button.MaterialButton
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.databinding.RvItemServicesBinding
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.InActiveClinics
import com.fenvarix.massageenvy.services.pojo.MenusVO
import com.fenvarix.massageenvy.services.pojo.SubMenuVO
import java.util.Collections

/**
 * While cacheClearImage is true, image loads skip Glide's memory cache; bind clears it once the
 * last position has been bound.
 */
class ServicesRvAdapter(var continueBtn: MaterialButton,
                        var context: Context,
                        var cacheClearImage: Boolean) : RecyclerView.Adapter<ServicesRvAdapter.MyViewHolder>() {
    var onItemClickListener: OnItemClickListener? = null
    /**
     * Holds the adapter's own list, but addAll keeps the caller's MenusVO references, so flag
     * changes made here are visible to the caller.
     */
    private val itemsList: MutableList<MenusVO> = ArrayList()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val itemBinding: RvItemServicesBinding =
            DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), R.layout.rv_item_services, viewGroup, false)
        return MyViewHolder(itemBinding)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        myViewHolder.bind(itemsList[position])
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    /**
     * A null list is ignored and the current rows stay; an empty list clears all rows.
     */
    fun updateItems(itemsList: List<MenusVO>?) {
        if (itemsList != null) {
            this.itemsList.clear()
            this.itemsList.addAll(itemsList)
            continueBtn.isEnabled = false
            notifyDataSetChanged()
        }
    }

    /**
     * A row with sub-menus toggles expansion only. A row without them toggles selection, except
     * one named "FACIALS" in any letter case, which is left as it is.
     */
    fun updateSelectedItem(result: MenusVO) {
        if (result.subMenuVOArrayList.size > 0) {
            result.isExpand = !result.isExpand
        } else if (!result.name.equals("FACIALS", ignoreCase = true)) {
            result.isSelected = !result.isSelected
        }
        continueBtn.isEnabled = false
        notifyDataSetChanged()
    }
    /**
     * Returns only top-level rows whose isSelected is set; for rows with sub-menus, that flag is
     * derived by getSelectedIconVisibility from their sub-items.
     */
    fun getSelectedItems(): ArrayList<MenusVO> {
        val output = ArrayList<MenusVO>()
        val input = ArrayList<MenusVO>()
        input.addAll(itemsList)
        for (searchMenuVo in input) {
            if (searchMenuVo.isSelected) {
                output.add(searchMenuVo)
            }
        }
        return output
    }

    /**
     * Orders by String.compareTo, which is case-sensitive, so "Zeta" sorts before "alpha".
     */
    class CustomComparator : Comparator<InActiveClinics> {
        override fun compare(o1: InActiveClinics, o2: InActiveClinics): Int {
            return o1.name.compareTo(o2.name)
        }
    }

    inner class MyViewHolder(val itemBinding: RvItemServicesBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            // Exposes this holder to the row layout's binding as its handler.
            itemBinding.handler = this
        }

        fun bind(itemVo: MenusVO) {
            itemBinding.itemModel = itemVo
            val options: RequestOptions
            // Raster images load through Glide, anything else as a vector via GlideToVectorYou
            if (itemVo.image_file_id.contains(".png") || itemVo.image_file_id.contains(".jpg") || itemVo.image_file_id.contains(
                    ".jpeg"
                )
            ) {
                // DiskCacheStrategy.ALL caches the image on disk, while skipMemoryCache follows
                // cacheClearImage.
                options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).skipMemoryCache(cacheClearImage)
                Glide.with(
                    context
                )
                    .load(AppSPManager.loadImageBaseUrl(context) + itemVo.image_file_id).apply(options)
                    .placeholder(R.drawable.ios_dialog_parent_bg).into(
                        itemBinding.imageService
                    )
            } else {
                GlideToVectorYou
                    .init()
                    .with(context)
                    .requestBuilder
                    .load(AppSPManager.loadImageBaseUrl(context) + itemVo.image_file_id)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions().fitCenter())
                    .skipMemoryCache(cacheClearImage)
                    .into(itemBinding.imageService)
            }
            // After the last row binds, later binds, including rebinds from notifyDataSetChanged,
            // use the memory cache again.
            if (adapterPosition == itemsList.size - 1) {
                cacheClearImage = false
            }
            if (itemVo.inActiveClinicsList.size > 0) {
                itemBinding.layoutUnavailable.visibility = View.VISIBLE
                val input: MutableList<InActiveClinics> = itemVo.inActiveClinicsList
                // Sorts the item's own list in place, so the MenusVO keeps the sorted order.
                Collections.sort(input, CustomComparator())
                var stringBuilder = StringBuilder()
                // Names are joined with " and ": sorted B, A gives "A and B", and three names give
                // "A and B and C". With no comma, a single name gets " location", so the text
                // becomes "Unavailable at A location".
                for (i in 0 until input.size) {
                    if (i == 0) {
                        stringBuilder = StringBuilder(input[i].name)
                    } else {
                        stringBuilder.append(" and ").append(input[i].name)
                    }
                }
                if (input.size == 1) {
                    stringBuilder.append(" location")
                }
                itemBinding.tvErrMsg.text = String.format("Unavailable at %s", stringBuilder)
            } else {
                itemBinding.layoutUnavailable.visibility = View.GONE
            }
            itemBinding.viewDisplay.visibility = View.VISIBLE
            setupRvTime(itemVo)
            itemBinding.executePendingBindings()
        }
        /**
         * A new SubMenuRvAdapter is made on every bind, so sub-menu selection survives only in the
         * SubMenuVO flags, not in adapter state.
         */
        private fun setupRvTime(itemVo: MenusVO) {
            itemBinding.rvSubMenu.layoutManager = LinearLayoutManager(context)
            itemBinding.rvSubMenu.adapter = SubMenuRvAdapter()
            (itemBinding.rvSubMenu.adapter as SubMenuRvAdapter?)!!
                .updateItems(itemVo.subMenuVOArrayList)
            (itemBinding.rvSubMenu.adapter as SubMenuRvAdapter?)!!
                .onItemClickListener = object : SubMenuRvAdapter.OnItemClickListener {
                    // After a sub-item changes, the whole outer list is rebound so
                    // getSelectedIconVisibility can recompute the parent's selection and the
                    // button state. onItemClickListener must be set, or the !! throws.
                    override fun onItemClick(commonItemVo: SubMenuVO, position: Int) {
                        (itemBinding.rvSubMenu.adapter as SubMenuRvAdapter?)!!
                            .updateSelectedItem(commonItemVo, position)
                        continueBtn.isEnabled = false
                        onItemClickListener!!.getSelectedValuesData()
                        notifyDataSetChanged()
                    }
                }
        }

        /**
         * Logs the event, sets the accessibility description and forwards to the listener, which
         * must be set beforehand.
         */
        fun onItemClick(itemVo: MenusVO?) {
            if (itemVo != null) {
                MassageEnvyApplication.addEvent("id_service","Selected service" + itemVo.name)
                itemBinding?.serviceItemLyt?.contentDescription = "Select " + itemVo?.name
                onItemClickListener!!.onItemClick(itemVo)
                onItemClickListener!!.getSelectedValuesData()
            }
        }

        /**
         * For a row with sub-menus: if the row is selected, it and only the first selected
         * sub-item are cleared; otherwise expansion toggles. Either way the list is rebound. A row
         * without sub-menus is handled like onItemClick.
         */
        fun imageClick(result: MenusVO?) {
            if (result != null) {
                if (result.subMenuVOArrayList.size > 0) {
                    MassageEnvyApplication.addEvent("id_service","Selected service" + result.name)
                    itemBinding?.serviceItemLyt?.contentDescription = "Select " + result.name
                    if (result.isSelected) {
                        result.isSelected = false
                        for (i in result.subMenuVOArrayList.indices) {
                            val item = result.subMenuVOArrayList[i]
                            if (item.isSelected) {
                                item.isSelected = false
                                result.subMenuVOArrayList[i] = item
                                break
                            }
                        }
                        continueBtn.isEnabled = false
                    } else {
                        result.isExpand = !result.isExpand
                    }
                    notifyDataSetChanged()
                } else {
                    MassageEnvyApplication.addEvent("id_service","Selected service" + result.name)
                    itemBinding?.serviceItemLyt?.contentDescription = "Select " + result.name
                    onItemClickListener!!.onItemClick(result)
                    onItemClickListener!!.getSelectedValuesData()
                }
            }
        }

        /**
         * Both returns the tick's visibility and writes state. It enables the button when it finds
         * a selection but never disables it. A row with sub-menus gets isSelected from its
         * sub-items: if the second sub-item is selected, the row becomes selected and VISIBLE is
         * returned; if none is, the row is deselected and GONE is returned.
         */
        fun getSelectedIconVisibility(itemVo: MenusVO): Int {
            if (itemVo.subMenuVOArrayList.isEmpty()) {
                if (itemVo.isSelected) {
                    continueBtn.isEnabled = true
                }
                return if (itemVo.isSelected) View.VISIBLE else View.GONE
            }
            for (subMenuVO in itemVo.subMenuVOArrayList) {
                if (subMenuVO.isSelected) {
                    itemVo.isSelected = true
                    continueBtn.isEnabled = true
                    return View.VISIBLE
                }
            }
            itemVo.isSelected = false
            return View.GONE
        }
    }

    /**
     * onItemClick hands the tapped row over. getSelectedValuesData is called after each selection
     * change so the receiver can read the new selection.
     */
    interface OnItemClickListener {
        fun onItemClick(commonItemVo: MenusVO)
        fun getSelectedValuesData()
    }
}
