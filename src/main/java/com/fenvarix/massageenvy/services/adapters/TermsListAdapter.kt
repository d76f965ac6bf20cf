/*
 * Shows terms entries, one cell each, from a list that updateItems copies in. Binding first
 * rewrites a non-empty restriction title so that its ® becomes an HTML superscript Ⓡ, and puts the
 * parsed text on the service-name view. It then hands the item to the layout bindings.
 */
package com.fenvarix.massageenvy.services.adapters

import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.databinding.TermsListCellBinding
import com.fenvarix.massageenvy.services.pojo.TermsApiVO

class TermsListAdapter : RecyclerView.Adapter<TermsListAdapter.MyViewHolder>() {

    private val termsApiVOArrayList: MutableList<TermsApiVO> = ArrayList()


    /**
     * Copies the elements, so later changes to the caller's list show only after this is called
     * again.
     */
    fun updateItems(termsApiVOArrayList: ArrayList<TermsApiVO>) {
        this.termsApiVOArrayList.clear()
        this.termsApiVOArrayList.addAll(termsApiVOArrayList)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, i: Int): MyViewHolder {
        val itemBinding = DataBindingUtil.inflate<TermsListCellBinding>(
            LayoutInflater.from(parent.context),
            R.layout.terms_list_cell, parent, false
        )

        return MyViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, i: Int) {
        val termsApiVO = termsApiVOArrayList[i]
        holder.bind(termsApiVO)
    }

    override fun getItemCount(): Int {
        return termsApiVOArrayList.size
    }

    inner class MyViewHolder(var itemBinding: TermsListCellBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(termsApiVO: TermsApiVO) {
            if (!TextUtils.isEmpty(termsApiVO.restrictionTitle)) {
                // The result is written back into the item, and Ⓡ is not ®, so a later rebind
                // finds nothing to replace. For example, "Name®" becomes "Name<sup>Ⓡ</sup>" once
                // and then stays that way.
                termsApiVO.restrictionTitle = termsApiVO.restrictionTitle.replace("®".toRegex(), "<sup>Ⓡ</sup>")
                // If the title is empty, this view's text is not set here.
                itemBinding.tvServiceName.text = Html.fromHtml(termsApiVO.restrictionTitle, Html.FROM_HTML_MODE_LEGACY)
            }
            itemBinding.itemModel = termsApiVO
            itemBinding.executePendingBindings()
        }

    }
}
