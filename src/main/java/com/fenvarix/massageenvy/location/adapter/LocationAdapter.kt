/*
 * Renders the location list. Each row shows a sequence number, an underlined name, the distance,
 * the address, and an add or check icon taken from isSelect. A temporary closure shows a styled
 * warning card and disabled online booking shows a second card; together these two checks decide
 * whether the select icon shows. Taps on the icon or on the name are passed by position to the
 * SelectLocationClick listener, and setData swaps the list and redraws every row.
 */
package com.fenvarix.massageenvy.location.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.CustomTypefaceFontSpan
import com.fenvarix.massageenvy.databinding.LocationCellBinding
import com.fenvarix.massageenvy.location.model.LocationsVO
import java.util.Locale

class LocationAdapter(context: Context) :
    RecyclerView.Adapter<LocationAdapter.LocationViewHolder?>() {
    /**
     * setData stores the caller's list itself rather than a copy, so later edits to that list
     * appear on the next rebind.
     */
    private var locationsVOArrayList: ArrayList<LocationsVO> = ArrayList()
    private val context: Context
    /**
     * Must be assigned before any row is tapped; both click handlers call it through !!, so a null
     * listener throws on tap.
     */
    var selectLocationClick: SelectLocationClick? = null

    /**
     * Calls notifyDataSetChanged, so every visible row is bound again rather than animated one by
     * one.
     */
    fun setData(locationsVOArrayList: ArrayList<LocationsVO>) {
        this.locationsVOArrayList = locationsVOArrayList
        notifyDataSetChanged()
    }

    fun setData(locationsVOArrayList: ArrayList<LocationsVO>, position: Int) {
        this.locationsVOArrayList = locationsVOArrayList
        notifyDataSetChanged()
    }

    init {
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val locationCellBinding = DataBindingUtil.inflate<LocationCellBinding>(
            LayoutInflater.from(parent.context),
            R.layout.location_cell, parent, false
        )
        return LocationViewHolder(locationCellBinding!!)
    }

    override fun onBindViewHolder(holder: LocationViewHolder, pos: Int) {
        // Uses holder.adapterPosition instead of pos; the click handlers capture this value, so a
        // tap reports the index the row had when it was last bound.
        val position = holder.adapterPosition
        // Trims leading and trailing characters at or below the space code point, which covers
        // spaces, tabs and line breaks.
        val text = locationsVOArrayList[position].locationName?.trim({ it <= ' ' })
        val spanString = SpannableString(text)
        spanString.setSpan(UnderlineSpan(), 0, spanString.length, 0)
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale; a seq of 3 becomes "3.
        // ".
        holder.locationCellBinding.tvLocatioSeq.text =
            String.format(Locale.ENGLISH, "%d. ", locationsVOArrayList[position].seq)
        holder.locationCellBinding.tvLocatioName.text = spanString
        holder.locationCellBinding.tvLocatioName.contentDescription =
            "more information about the ${locationsVOArrayList[position].locationName} location"
        holder.locationCellBinding.tvLocationMi.text = locationsVOArrayList[position].distanceMi
        if (locationsVOArrayList[position].isSelect) {
            holder.locationCellBinding.imgSelect.setImageResource(R.drawable.pressure_check)
            holder.locationCellBinding.imgSelect.contentDescription =
                locationsVOArrayList[position].locationName + context.resources.getString(R.string.location)
        } else {
            holder.locationCellBinding.imgSelect.setImageResource(R.drawable.add_icon)
            holder.locationCellBinding.imgSelect.contentDescription =
                locationsVOArrayList[position].locationName + context.resources.getString(R.string.location)
        }
        holder.locationCellBinding.tvLocatioAddress.text =
            locationsVOArrayList[position].locationAddress
        holder.locationCellBinding.imgSelect.setOnClickListener { v: View? ->
            selectLocationClick!!.onClickLocationSelect(
                position
            )
        }
        holder.locationCellBinding.tvLocatioName.setOnClickListener { v: View? ->
            selectLocationClick!!.onClickLocationName(
                position
            )
        }
        // A non-empty dateFormat turns on the closure warning card; availableInWeeks then decides
        // whether the select icon stays.
        if (!TextUtils.isEmpty(locationsVOArrayList[position].clinicTempClosedTextVO.dateFormat)) {
            // Six weeks is inclusive: 6.0 keeps the icon visible and 6.5 removes it with GONE. The
            // booking block below can still change this.
            if (locationsVOArrayList[position].clinicTempClosedTextVO.availableInWeeks <= 6.0) {
                holder.locationCellBinding.imgSelect.visibility = View.VISIBLE
            } else {
                holder.locationCellBinding.imgSelect.visibility = View.GONE
            }
            val custom_font = ResourcesCompat.getFont(
                holder.locationCellBinding.imgSelect.context,
                R.font.panton_bold
            )
            holder.locationCellBinding.cardWaring.visibility = View.VISIBLE
            val expirationDate =
                locationsVOArrayList[position].clinicTempClosedTextVO.dateFormat
            // Builds "message message1 date" with single spaces, putting the date last so its span
            // can be measured back from the end.
            val builder = SpannableStringBuilder()
            builder.append(locationsVOArrayList[position].clinicTempClosedTextVO.message)
            builder.append(" ")
            builder.append(locationsVOArrayList[position].clinicTempClosedTextVO.message1)
            builder.append(" ")
            builder.append(expirationDate)
            // The span runs from the length minus the date's length up to the end. With a
            // 29-character text and a 10-character date it covers 19 to 29, which is only the
            // date.
            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        holder.locationCellBinding.imgSelect.context,
                        R.color._69717A
                    )
                ),
                builder.length - expirationDate.length,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Gives the same date range the panton_bold typeface through CustomTypefaceFontSpan
            // when the font resource loads.
            builder.setSpan(
                if (custom_font != null) CustomTypefaceFontSpan(custom_font) else null,
                builder.length - expirationDate.length,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.locationCellBinding.tvErrMsg.movementMethod = LinkMovementMethod.getInstance()
            holder.locationCellBinding.tvErrMsg.setText(builder, TextView.BufferType.SPANNABLE)
            holder.locationCellBinding.tvLocatioAddress.visibility = View.VISIBLE
            holder.locationCellBinding.tvLocationMi.visibility = View.VISIBLE
            holder.locationCellBinding.layoutDataLocation.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        } else {
            // Every view is set in both branches because rows are recycled; without that, a
            // warning card from a closed location would show up on an open one.
            holder.locationCellBinding.layoutDataLocation.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            holder.locationCellBinding.tvLocatioAddress.visibility = View.VISIBLE
            holder.locationCellBinding.tvLocationMi.visibility = View.VISIBLE
            holder.locationCellBinding.cardWaring.visibility = View.GONE
            holder.locationCellBinding.imgSelect.visibility = View.VISIBLE
        }
        // Runs after the closure block and decides the icon first: with booking disabled the icon
        // is INVISIBLE and keeps its space, whatever the closure state.
        if (!locationsVOArrayList[position].isOnlineBookingAllowed) {
            holder.locationCellBinding.tvLocatioAddress.visibility = View.VISIBLE
            holder.locationCellBinding.tvLocationMi.visibility = View.VISIBLE
            holder.locationCellBinding.imgSelect.visibility = View.INVISIBLE
            holder.locationCellBinding.cardWaringBookOnline.visibility = View.VISIBLE
            holder.locationCellBinding.tvErrMsgBookOnline.text =
                locationsVOArrayList[position].onlineBookingDisabledText
            holder.locationCellBinding.layoutDataLocation.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        } else {
            holder.locationCellBinding.layoutDataLocation.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            holder.locationCellBinding.tvLocatioAddress.visibility = View.VISIBLE
            holder.locationCellBinding.tvLocationMi.visibility = View.VISIBLE
            holder.locationCellBinding.cardWaringBookOnline.visibility = View.GONE
            holder.locationCellBinding.imgSelect.visibility = View.VISIBLE
            // Applies the closure rule again because the line above set the icon back to VISIBLE;
            // a closure more than six weeks away still ends as GONE.
            if (!TextUtils.isEmpty(locationsVOArrayList[position].clinicTempClosedTextVO.dateFormat)) {
                if (locationsVOArrayList[position].clinicTempClosedTextVO.availableInWeeks > 6.0) {
                    holder.locationCellBinding.imgSelect.visibility = View.GONE
                }
            }
        }
        // Hides the divider under the last row; with three rows only position 2 loses it.
        if (position == locationsVOArrayList.size - 1) {
            holder.locationCellBinding.viewSepLoc.visibility = View.GONE
        } else {
            holder.locationCellBinding.viewSepLoc.visibility = View.VISIBLE
        }
        // A single-row list is the exception: position 0 is also the last row, and this brings
        // back the divider the check above hid.
        if (locationsVOArrayList.size == 1) {
            holder.locationCellBinding.viewSepLoc.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return locationsVOArrayList.size
    }

    inner class LocationViewHolder(var locationCellBinding: LocationCellBinding) :
        RecyclerView.ViewHolder(
            locationCellBinding.root
        )

    /**
     * The owner implements this and assigns it to selectLocationClick; each method receives the
     * adapter position of the tapped row.
     */
    interface SelectLocationClick {
        fun onClickLocationSelect(position: Int)
        fun onClickLocationName(position: Int)
    }
}
