/*
 * Shows wait-list entries in a RecyclerView, one card per WaitListData, with the service, a date
 * or date range, the clinic, its phone and rating, and any linked enhancements. onBindViewHolder
 * reads the entry at the holder's position and fills the views that UpcomingHolder looks up once.
 * It also wires click handlers for map directions, phone calls and deletion. A delete first shows
 * a confirmation popup and then calls the ISelectedWaitList callback, which the owner must set;
 * updateList removes that row and rebinds every row. The companion helpers build an underlined,
 * styled span and put dashes into a phone number.
 */
package com.fenvarix.massageenvy.my_appointments.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.my_appointments.pojos.WaitListData
import com.fenvarix.massageenvy.preferences.AppSPManager
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

/**
 * The list passed in is kept by reference, not copied, so the adapter and its caller share one
 * ArrayList and any change made by either is seen by both.
 */
class WaitingApptAdapter(private val context: Context, appointmentsList: ArrayList<WaitListData>) : RecyclerView.Adapter<WaitingApptAdapter.UpcomingHolder>() {
    private var appointmentsList: ArrayList<WaitListData> = ArrayList()
    /**
     * Must be assigned before a user confirms a delete, because the confirm callback dereferences
     * it with !! and would throw if it were still null.
     */
    var iSelectedWaitList: ISelectedWaitList? = null
    var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
    /**
     * Parses only the day part, so two times on the same calendar day parse to equal Date values
     * when the row picks its single-date or range text.
     */
    var dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    interface ISelectedWaitList {
        fun onClickRemoveWaitList(position: Int)
    }

    init {

        this.appointmentsList = appointmentsList
    }

    /**
     * The removal hook for a row whose delete was confirmed. Because it calls notifyDataSetChanged
     * rather than a single-item notify, every row rebinds, so the positions captured by click
     * lambdas in onBindViewHolder stay matched to the shrunken list.
     */
    fun updateList(position: Int) {
        appointmentsList.removeAt(position)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpcomingHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.waiting_list_item, parent, false)
        return UpcomingHolder(view)
    }

    override fun onBindViewHolder(holder: UpcomingHolder, pos: Int) {
        // Every lookup and click lambda below uses this captured position, so a click acts on the
        // row as it was at bind time until the next rebind.
        val adapterPosition = holder.adapterPosition

        holder.serviceName.text = appointmentsList[adapterPosition].serviceDisplayName


        var clinicName = appointmentsList[adapterPosition].clinicName
        // Strips the brand prefix wherever it occurs, so "Massage Envy - Downtown" becomes
        // "Downtown".
        if (clinicName.contains("Massage Envy - ")) {
            clinicName = clinicName.replace("Massage Envy - ", "")
        }

        // Sets fallback text first; if anything in the try block below throws, the catch leaves
        // this text in place.
        if (appointmentsList[adapterPosition].startDateTime != null)
            holder.locationName.text = String.format("%s at %s", Globals.getMonthAndDate(appointmentsList[adapterPosition].startDateTime), clinicName)
        else
            holder.locationName.text = String.format(" at %s", clinicName)

        try {
            // Compares only the calendar days of start and end: the same day gives one date,
            // different days give a range.
            if (dateFormat.parse(Globals.getYYYYMMDD(appointmentsList[adapterPosition].startDateTime)) == dateFormat.parse(Globals.getYYYYMMDD(appointmentsList[adapterPosition].endDateTime))
            ) {
                holder.locationName.text = String.format("%s at %s", Globals.getMonthAndDate(appointmentsList[adapterPosition].startDateTime), clinicName)
            } else {
                val mmmValue: String? = Globals.getMMMValue(appointmentsList[adapterPosition].startDateTime)
                var mmm = ""
                // Different months show both full dates; within one month the end shows only the
                // day-style text from getDDFormat.
                if (!mmmValue.equals(Globals.getMMMValue(appointmentsList[adapterPosition].endDateTime), ignoreCase = true)) {
                    mmm = Globals.getMonthAndDate(appointmentsList[adapterPosition].startDateTime) + " - " + Globals.getMonthAndDate(appointmentsList[adapterPosition].endDateTime)
                } else {
                    mmm = Globals.getMonthAndDate(appointmentsList[adapterPosition].startDateTime) + " - " + Globals.getDDFormat(appointmentsList[adapterPosition].endDateTime, "yyyy-MM-dd hh:mm a")
                }
                holder.locationName.text = String.format(Locale.ENGLISH, "%s at %s", mmm, clinicName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        holder.pendingTxt.setText(appointmentsList[adapterPosition].status)

        holder.tvLocationName.text = clinicName
        holder.addressTv.setText(appointmentsList[adapterPosition].clinicAddress)

        // Hidden first and shown only when there is a second address line, so a recycled row never
        // keeps an earlier clinic's line.
        holder.address2Tv.visibility = View.GONE
        if (!TextUtils.isEmpty(appointmentsList[adapterPosition].clinic_address2)) {
            holder.address2Tv.text = appointmentsList[adapterPosition].clinic_address2
            holder.address2Tv.visibility = View.VISIBLE
        }


        val cityStateZip = (appointmentsList[adapterPosition].city + ", "
                + appointmentsList[adapterPosition].state + " " + appointmentsList[adapterPosition].postalCode)

        // An empty phone clears the text so a recycled row does not show the previous clinic's
        // number. formatPhoneNumber needs at least ten characters, or its substring calls throw.
        if (!TextUtils.isEmpty(appointmentsList[adapterPosition].clinicPhone)) holder.clinicPhoneNumberTv.text = formatPhoneNumber(
            appointmentsList[adapterPosition].clinicPhone
        ) else holder.clinicPhoneNumberTv.text = ""
        holder.cityStateZipTv.text = cityStateZip

        // Any exception here resets the bar to 0 and leaves whichever rating texts were not yet
        // set in this bind as they were.
        try {
            // With a count of 42 the text reads "(42)".
            holder.tvRatingUsers.text = java.lang.String.format(Locale.ENGLISH, "(%d)",
                appointmentsList[adapterPosition].clinicRatingCount
            )
            holder.tvRating.text = appointmentsList[adapterPosition].clinicRating.toString()
            holder.ratingbar.rating = appointmentsList[adapterPosition].clinicRating.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            holder.ratingbar.rating = 0.0f
        }


        // The map is opened for the bound position from both the address block and the navigation
        // icon.
        holder.addressLyt.setOnClickListener { view -> navigation(adapterPosition) }
        holder.navigationIV.setOnClickListener { view -> navigation(adapterPosition) }

        holder.navigationIV.contentDescription =
            appointmentsList[adapterPosition].clinicName + " location direction"
        holder.callIV.contentDescription =
            appointmentsList[adapterPosition].clinicName + " phone number"
        holder.deleteIV.contentDescription =
            "Delete " + appointmentsList[adapterPosition].serviceDisplayName

        // Logs an analytics event, then shows a confirmation popup; only its confirm action passes
        // the row's position to the listener.
        holder.deleteIV.setOnClickListener { view ->
            MassageEnvyApplication.addEvent("id_waitlist_delete", "Waitlist deleted selected")
            Globals.iOSStylePopupWaitlist(context, appointmentsList[adapterPosition].serviceDisplayName,
                appointmentsList[adapterPosition].serviceDisplayName,
                { iSelectedWaitList!!.onClickRemoveWaitList(adapterPosition) })
        }

        // The icon and the number text both dial the same clinic phone and do nothing when it is
        // empty.
        holder.callIV.setOnClickListener { v ->
            try {
                if (!TextUtils.isEmpty(appointmentsList[adapterPosition].clinicPhone)) {
                    Globals.callPhoneNumber(context, appointmentsList[adapterPosition].clinicPhone)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        holder.clinicPhoneNumberTv.setOnClickListener { v ->
            try {
                if (!TextUtils.isEmpty(appointmentsList[adapterPosition].clinicPhone)) {
                    Globals.callPhoneNumber(context, appointmentsList[adapterPosition].clinicPhone)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (appointmentsList[adapterPosition].linkedEnhancements
                .size > 0
        ) {
            // Reads the title's current text and re-spans all of it. The text is then set as
            // SPANNABLE so that the span is kept.
            val enhTitle = holder.tvEnhTitle.text.toString()
            val textType = setCustomFontTypeSpan(
                context,
                enhTitle,
                0,
                enhTitle.length,
                R.font.panton_bold
            )
            holder.tvEnhTitle.movementMethod = LinkMovementMethod.getInstance()
            holder.tvEnhTitle.setText(textType, TextView.BufferType.SPANNABLE)
            holder.layoutEnhancements.visibility = View.VISIBLE
            // Clears cells added by an earlier bind of this recycled holder; without this,
            // enhancement rows would pile up.
            holder.layoutEnhanceList.removeAllViews()
            setEnhancementsData(
                holder.layoutEnhanceList,
                appointmentsList[adapterPosition].linkedEnhancements
            )
        } else {
            holder.layoutEnhancements.visibility = View.GONE
        }

        if (appointmentsList.size - 1 == adapterPosition) holder.viewBottom.visibility = View.VISIBLE else holder.viewBottom.visibility = View.VISIBLE
        // These views are hidden for every row whatever data was set above, so the address and
        // rating texts stay filled but are not shown.
        holder.addressLyt.visibility = View.GONE
        holder.layoutReview.visibility = View.GONE
        holder.tvLocationName.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return appointmentsList.size
    }

    /**
     * Looks up every child view once per inflated item so binds reuse the references; each cast
     * needs the layout to hold a view of that type under that id.
     */
    inner class UpcomingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val serviceName: TextView
        val clockTxt: TextView? = null
        val locationName: TextView
        val address2Tv: TextView
        val cityStateZipTv: TextView
        val callIV: ImageView
        val tvRatingUsers: TextView
        val tvRating: TextView
        val ratingbar: RatingBar
        val navigationIV: ImageView
        val deleteIV: ImageView
        val pendingTxt: TextView
        val layoutEnhanceList: LinearLayout
        val layoutEnhancements: LinearLayout
        val tvEnhTitle: TextView
        val clinicPhoneNumberTv: TextView
        val viewBottom: View
        val layoutReview: LinearLayout
        val addressTv: TextView

        val addressLyt: LinearLayout
        val tvLocationName: TextView

        init {
            locationName = itemView.findViewById<View>(R.id.locationName) as TextView
            serviceName = itemView.findViewById<View>(R.id.serviceName) as TextView
            navigationIV = itemView.findViewById<View>(R.id.navigationIV) as ImageView
            deleteIV = itemView.findViewById<View>(R.id.deleteIV) as ImageView
            callIV = itemView.findViewById<View>(R.id.callIV) as ImageView
            pendingTxt = itemView.findViewById<View>(R.id.pendingtxt) as TextView
            tvEnhTitle = itemView.findViewById<View>(R.id.tvEnhcTitle) as TextView
            layoutEnhancements = itemView.findViewById<View>(R.id.layoutEnhancements) as LinearLayout
            layoutEnhanceList = itemView.findViewById<View>(R.id.layputEnhanceList) as LinearLayout
            addressTv = itemView.findViewById<View>(R.id.addressTv) as TextView
            address2Tv = itemView.findViewById<View>(R.id.address2Tv) as TextView
            cityStateZipTv = itemView.findViewById<View>(R.id.cityStateZipTv) as TextView
            tvLocationName = itemView.findViewById<View>(R.id.tvLocationName) as TextView
            tvRatingUsers = itemView.findViewById<View>(R.id.tvRatingUsers) as TextView
            tvRating = itemView.findViewById<View>(R.id.tvRating) as TextView
            ratingbar = itemView.findViewById<View>(R.id.ratingbar) as RatingBar
            clinicPhoneNumberTv = itemView.findViewById<View>(R.id.clinicPhoneNumberTv) as TextView
            addressLyt = itemView.findViewById<View>(R.id.addressLyt) as LinearLayout
            viewBottom = itemView.findViewById(R.id.viewBottom)
            layoutReview = itemView.findViewById<View>(R.id.layoutReview) as LinearLayout
        }
    }

    /**
     * Builds a maps search query from street, optional second line, city, state and ZIP joined by
     * spaces and URI-encoded. The intent is limited to the Google Maps package, and nothing
     * happens when no activity resolves it.
     */
    private fun navigation(position: Int) {
        val uri = "http://maps.google.co.in/maps?q=" + Uri.encode(if (!TextUtils.isEmpty(appointmentsList[position].clinic_address2)) (appointmentsList[position].clinicAddress + " "
                + appointmentsList[position].clinic_address2 + " "
                + appointmentsList[position].city + " "
                + appointmentsList[position].state + " "
                + appointmentsList[position].postalCode) else ((appointmentsList[position].clinicAddress + " "
                + appointmentsList[position].city + " "
                + appointmentsList[position].state + " "
                + appointmentsList[position].postalCode)))
        Log.i("&&&&&&&&&&&", "-----> : $uri")
        val gmmIntentUri = Uri.parse(uri)
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps")
        if (mapIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(mapIntent)
        }
    }

    /**
     * Adds one inflated cell per enhancement JsonObject in list order; the caller must clear the
     * container first.
     */
    private fun setEnhancementsData(
        layoutEnhanceList: LinearLayout,
        linkedEnhancements: List<JsonObject>
    ) {
        for (i in linkedEnhancements.indices) {
            val layoutView =
                LayoutInflater.from(context).inflate(R.layout.layout_enhancements_cell, null, false)
            val tvEnhc = layoutView.findViewById<TextView>(R.id.tvEnhc)
            val imdEnh = layoutView.findViewById<ImageView>(R.id.imdEnh)
            // A failure while reading one object or loading its image is caught, and that cell is
            // still added with whatever was set before the failure.
            try {
                val jsonObject = linkedEnhancements[i]
                tvEnhc.text = Globals.parseStringValue(jsonObject, "display_name")
                val icon_name = Globals.parseStringValue(jsonObject, "icon_name")
                val strImage =
                    AppSPManager.loadImageBaseUrl(context) + "/consumer/images/enhancements/" + icon_name
                // An empty icon name leaves the cell's image as inflated, and no load is started.
                if (!TextUtils.isEmpty(icon_name)) {
                    // URLs without a .png, .jpg or .jpeg substring go through GlideToVectorYou
                    // with a placeholder and error drawable, which handles vector images; the rest
                    // go to plain Glide.
                    if (!(strImage.contains(".png") ||
                                strImage.contains(".jpg") || strImage.contains(".jpeg"))
                    ) {
                        GlideToVectorYou.init().with(context).setPlaceHolder(
                            R.drawable.enhancement_review,
                            R.drawable.enhancement_review
                        )
                            .load(Uri.parse(strImage), imdEnh)
                    } else {
                        Glide.with(context).load(strImage).into(imdEnh)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            layoutEnhanceList.addView(layoutView)
        }
    }

    companion object {
        /**
         * Underlines the range from startIndex to endIndex and applies only the style flags of the
         * font resource, such as bold, not the font family itself. Context must not be null and
         * the font must load, or the !! operators throw.
         */
        fun setCustomFontTypeSpan(
            context: Context?,
            text: String,
            startIndex: Int,
            endIndex: Int,
            textFont: Int
        ): SpannableString {
            val ss = SpannableString(text)
            val typeface = ResourcesCompat.getFont(
                context!!,
                textFont
            )
            ss.setSpan(UnderlineSpan(), startIndex, endIndex, 0)
            ss.setSpan(StyleSpan(typeface!!.style), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return ss
        }

        // Inserts a dash before the last four digits and before the three digits preceding them
        fun formatPhoneNumber(phoneNumber: String): String {
            // For "5551234567", the first step gives "555123-4567" (length 11). The second cuts at
            // 11 - 8 = 3 and gives "555-123-4567". The third cuts at 12 - 12 = 0 and rejoins the
            // pieces with nothing added, so the result is "555-123-4567". A nine-character input
            // reaches the third step at length 11, so it cuts at -1 and substring throws.
            var phone = phoneNumber
            phone = phone.substring(0, phone.length - 4) + "-" + phone.substring(phone.length - 4, phone.length)
            phone = phone.substring(0, phone.length - 8) + "-" + phone.substring(phone.length - 8, phone.length)
            phone = phone.substring(0, phone.length - 12) + phone.substring(phone.length - 12, phone.length)
            return phone
        }
    }
}
