/*
 * Binds a list of appointment records into rows that show the day and month, the time with the
 * provider, the service, the clinic rating and any enhancements, plus buttons to call, get
 * directions, add a preferred provider and view restrictions. Each row looks at its neighbours: a
 * row with the same start date as the row before hides its date, and a row with the same date and
 * clinic as the row after hides its call and directions icons. Tapping the restrictions link loads
 * the clinic's service menu through ApiManager and rebuilds a group, sub-group, detail and service
 * tree in lists shared by the whole adapter. It then finds the menu entry whose service id matches
 * the appointment's primary service and opens ViewRestrictionsActivity with that entry's name. The
 * tree is cached under one clinic id, and a pending flag blocks a second request while one is
 * still running.
 */
package com.fenvarix.massageenvy.my_appointments.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.ServiceGroupImages
import com.fenvarix.massageenvy.my_appointments.activity.ViewRestrictionsActivity
import com.fenvarix.massageenvy.my_appointments.pojos.ResultsItem
import com.fenvarix.massageenvy.network.ApiManager
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.MenuDetailsVO
import com.fenvarix.massageenvy.services.pojo.MenuServiceVO
import com.fenvarix.massageenvy.services.pojo.MenusVO
import com.fenvarix.massageenvy.services.pojo.SubMenuVO

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import retrofit2.Response

/**
 * isFromUpcoming switches every row between upcoming mode (no book-again or add-provider buttons)
 * and previous mode. The date hiding and icon hiding compare only adjacent rows, so repeated dates
 * or clinics merge only when the matching items sit next to each other in appointmentsList.
 */
class UpcomingApptAdapter(
    private val context: Context,
    private var appointmentsList: ArrayList<ResultsItem>,
    private val isFromUpcoming: Boolean,
    private var apiManager: ApiManager,
) : RecyclerView.Adapter<UpcomingApptAdapter.UpcomingHolder>() {

    /**
     * Ids of employees already marked as preferred. A previous-appointment row whose booking
     * employee id is in this list hides its add-preferred-provider button. The list is empty until
     * validatePreferredEmployeesList supplies it.
     */
    private var preferredEmployeeIdsList: List<String> = ArrayList<String>()

    /**
     * Looks up every child view once when the row is inflated, so binding a recycled row only sets
     * values and does not search the view tree again.
     */
    inner class UpcomingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val monthName: TextView = itemView.findViewById(R.id.monthName)
        val dateTv: TextView = itemView.findViewById(R.id.dateTv)
        val locationName: TextView = itemView.findViewById(R.id.locationName)
        val serviceName: TextView = itemView.findViewById(R.id.serviceName)
        val timeWithProvider: TextView = itemView.findViewById(R.id.timeWithProviderName)
        val bookAgainLyt: RelativeLayout = itemView.findViewById(R.id.bookAgainLyt)
        val addPreferredProviderLyt: RelativeLayout = itemView.findViewById(R.id.addPreferredProviderLyt)
        val viewRestrictionsTv: TextView = itemView.findViewById(R.id.viewRestrictionsTv)
        val tvEnhcTitle: TextView = itemView.findViewById(R.id.tvEnhcTitle)
        val directionsIv: ImageView = itemView.findViewById(R.id.directionsIv)
        val callIv: ImageView = itemView.findViewById(R.id.callIv)
        val layoutEnhancements: LinearLayout = itemView.findViewById(R.id.layoutEnhancements)
        val layputEnhanceList: LinearLayout = itemView.findViewById(R.id.layputEnhanceList)
        val tvRatingUsers: TextView = itemView.findViewById(R.id.tvRatingUsers)
        val tvRating: TextView = itemView.findViewById(R.id.tvRating)
        val ratingbar: RatingBar = itemView.findViewById(R.id.ratingbar)
        val separatorView: View = itemView.findViewById(R.id.separatorView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpcomingHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // passed only so the row's layout params are resolved against it.
        val v = LayoutInflater.from(context).inflate(
            R.layout.upcoming_previous_list_item,
            parent,
            false
        )
        return UpcomingHolder(v)
    }

    override fun onBindViewHolder(holder: UpcomingHolder, pos: Int) {
        // The index is read from the holder instead of the pos argument. It is used for every
        // lookup below and is captured by the call, directions and add-provider listeners.
        val position = holder.adapterPosition
        // Only a repeated date is hidden. For example, if rows 3 and 4 share a startDate, row 3
        // shows its day and month and row 4 hides them. INVISIBLE keeps the space, so the text
        // columns stay aligned.
        if (position > 0) {
            if (appointmentsList[position].startDate.equals(
                    appointmentsList[position - 1].startDate,
                    ignoreCase = true
                )
            ) {
                holder.dateTv.visibility = View.INVISIBLE
                holder.monthName.visibility = View.INVISIBLE
            } else {
                holder.dateTv.visibility = View.VISIBLE
                holder.monthName.visibility = View.VISIBLE
            }
        } else {
            // The first row has no row before it, so its date is always shown.
            holder.dateTv.visibility = View.VISIBLE
            holder.monthName.visibility = View.VISIBLE
        }
        // The text is set even when the views are hidden, so a recycled holder always carries the
        // values of its current item.
        holder.dateTv.text = getDateFromDate(appointmentsList[position].startDate)
        holder.monthName.text = getMonthFromDate(appointmentsList[position].startDate)
        // The time arrives as four HHmm digits, so "1430" is formatted to "2:30 PM" and then
        // passed through Globals.amPmChange before the booking employee's nickname is added.
        holder.timeWithProvider.text = String.format(
            "%s with %s",
            Globals.amPmChange(getFormattedTimeFromTime(appointmentsList[position].startTime)),
            appointmentsList[position].bookingByEmployee.nickname
        )
        holder.serviceName.text = appointmentsList[position].primaryService.name
        val clinicName = appointmentsList[position].clinic.name

        // Upcoming rows hide both actions. Previous rows always show book-again, and show
        // add-preferred-provider only while the booking employee's id is missing from
        // preferredEmployeeIdsList.
        if (isFromUpcoming) {
            holder.bookAgainLyt.visibility = View.GONE
            holder.addPreferredProviderLyt.visibility = View.GONE
        } else {
            holder.bookAgainLyt.visibility = View.VISIBLE
            if (!preferredEmployeeIdsList.contains(appointmentsList[position].bookingByEmployee.id)) {
                holder.addPreferredProviderLyt.visibility = View.VISIBLE
            } else {
                holder.addPreferredProviderLyt.visibility = View.GONE
            }
        }

        // If any of these reads throws, the stars are reset to 0 so a recycled row does not keep
        // the last appointment's rating. The text fields keep whatever was set before the failure.
        try {
            holder.tvRatingUsers.text = String.format(
                "(%d)",
                appointmentsList[position].clinicRatingCount
            )
            holder.tvRating.text = appointmentsList[position].clinicRating.toString()
            holder.ratingbar.rating = appointmentsList[position].clinicRating.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            holder.ratingbar.rating = 0f
        }

        // A new listener is set on every bind, replacing the one from the holder's earlier item,
        // so the call always targets the current position.
        holder.addPreferredProviderLyt.setOnClickListener {
            addFavoriteProviderApiCall(position)
        }

        val ss = SpannableString(holder.viewRestrictionsTv.text.toString())
        // The restrictions link is hidden when the service code is empty or equals "MA" (case
        // ignored). Any other code shows it only when serviceOfferingId is non-empty. Its content
        // description is then set to serviceClassKey, and is cleared in the hidden cases.
        if (!TextUtils.isEmpty(appointmentsList[position].primaryService.serviceCode)) {
            if (appointmentsList[position].primaryService.serviceCode.equals("MA", ignoreCase = true)) {
                holder.viewRestrictionsTv.visibility = View.GONE
                holder.viewRestrictionsTv.contentDescription = ""
            } else {
                if (!TextUtils.isEmpty(appointmentsList[position].primaryService.serviceOfferingId)) {
                    holder.viewRestrictionsTv.visibility = View.VISIBLE
                } else {
                    holder.viewRestrictionsTv.visibility = View.GONE
                }
                holder.viewRestrictionsTv.contentDescription =
                    appointmentsList[position].primaryService.serviceClassKey
            }
        } else {
            holder.viewRestrictionsTv.contentDescription = ""
            holder.viewRestrictionsTv.visibility = View.GONE
        }

        val phoneNumbers = appointmentsList[position].clinic.phoneNumbers
        // These descriptions are what accessibility services read for the two icons, each built
        // from the clinic name.
        holder.directionsIv.contentDescription = appointmentsList[position].clinic.name + " location direction"
        holder.callIv.contentDescription = appointmentsList[position].clinic.name + " phone number"
        // if appointment dates are same and locations are same then hide direction and call icons
        holder.directionsIv.visibility = View.VISIBLE
        // When there are no phone numbers the call icon is INVISIBLE, not GONE, so its slot in the
        // layout is kept.
        holder.callIv.visibility = if (phoneNumbers.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        // Within a run of rows with the same date and clinic (case ignored), every row except the
        // last hides both icons. For example, with rows 2, 3 and 4 matching, only row 4 shows
        // them. The final row of the list is never compared and keeps the defaults set just above.
        if (appointmentsList.size > 1) {
            if (position < appointmentsList.size - 1) {
                if (appointmentsList[position].startDate.equals(
                        appointmentsList[position + 1].startDate,
                        ignoreCase = true
                    ) && appointmentsList[position].clinic.name.equals(
                        appointmentsList[position + 1].clinic.name,
                        ignoreCase = true
                    )
                ) {
                    holder.directionsIv.visibility = View.GONE
                    holder.callIv.visibility = View.GONE
                } else {
                    holder.directionsIv.visibility = View.VISIBLE
                    if (phoneNumbers.isNotEmpty()) {
                        holder.callIv.visibility = View.VISIBLE
                    } else {
                        holder.callIv.visibility = View.INVISIBLE
                    }
                }
            }

        }

        // Only the first phone number is dialled, and only if its number text is non-empty. Any
        // exception from reading the nested number or from Globals.callPhoneNumber is logged, and
        // the tap does nothing more.
        holder.callIv.setOnClickListener {
            try {
                if (phoneNumbers.size > 0) {
                    if (!TextUtils.isEmpty(phoneNumbers[0].number.number)) {
                        Globals.callPhoneNumber(context, phoneNumbers[0].number.number)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        holder.directionsIv.setOnClickListener {
            val clinics = appointmentsList[position].clinic
            val uri = "http://maps.google.com/maps?q=" +
                    clinics.geoData.latitude + "," +
                    clinics.geoData.longitude + "(" + clinics.address.address + ", " +
                    clinics.address.city + ", " + clinics.address.state + ", " +
                    clinics.address.countryCode + ", " + clinics.address.postalCode + ")&z=15"
            // The query is a plain text address: street, the optional second line when present,
            // city, state and postal code, separated by spaces.
            val location = if (!TextUtils.isEmpty(clinics.address.address2)) {
                clinics.address.address + " " + clinics.address.address2 + " " + clinics.address.city + " " + clinics.address.state + " " + clinics.address.postalCode
            } else {
                clinics.address.address + " " + clinics.address.city + "  " + clinics.address.state + " " + clinics.address.postalCode
            }
            // Uri.encode escapes the spaces and punctuation in the address so it stays one query
            // value; z=15 sets the map zoom.
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?q=${Uri.encode(location)} &z=15")
            )
            // setPackage limits the intent to the Google Maps app. resolveActivity returns null
            // when no matching app is installed, and then the tap does nothing instead of throwing
            // ActivityNotFoundException.
            intent.setPackage("com.google.android.apps.maps")
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }

        holder.viewRestrictionsTv.setOnClickListener {

            // The adapter caches the menu of the last loaded clinic. A tap on a row of that clinic
            // searches the cached menu; other rows load their own clinic's menu.
            if (menusVOSFinal.size > 0 && menuClinicId == appointmentsList[holder.adapterPosition].clinic.id) {
                // Unlike the other listeners, this one reads holder.adapterPosition at tap time,
                // so it uses the item the row shows when tapped, not when it was bound.
                getNameLoop(appointmentsList[holder.adapterPosition])
            } else if (!menuRequestPending) {
                // While a request is pending, taps on rows of an uncached clinic are ignored. A
                // finished request for a different clinic replaces the whole cache.
                invokeMenuAPI(appointmentsList[holder.adapterPosition])
            }
        }

        // Drops the literal prefix tested here from the clinic name. replace removes every
        // occurrence, not only a leading one. Names without the prefix are shown unchanged.
        val cName = if (clinicName.contains("Massage Envy - ")) {
            clinicName.replace("Massage Envy - ", "")
        } else {
            clinicName
        }
        holder.locationName.text = cName

        // enhancements
        if (appointmentsList[position].linkedEnhancements.size > 0) {
            // The title text comes from the layout and is underlined and styled over its full
            // length. The result is set as SPANNABLE so the spans stay attached.
            val tvText = holder.tvEnhcTitle.text.toString()
            val s = setCustomFontTypeSpan(
                context, tvText, 0,
                tvText.length, R.font.panton_bold
            )
            holder.tvEnhcTitle.movementMethod = LinkMovementMethod.getInstance()
            holder.tvEnhcTitle.setText(s, TextView.BufferType.SPANNABLE)

            holder.layoutEnhancements.visibility = View.VISIBLE
            // Recycled rows still hold the cells of their earlier appointment, so the container is
            // emptied before new cells are added; otherwise the lists would pile up.
            holder.layputEnhanceList.removeAllViews()
            // If any enhancement lacks a string display_name, the sort throws. The exception is
            // logged and the cells are added in their original order. When sorting succeeds, names
            // such as "Scrub" and "Aroma" appear as Aroma, then Scrub.
            var enhancements: List<JsonObject> = appointmentsList[position].linkedEnhancements
            try {
                enhancements = appointmentsList[position].linkedEnhancements
                    .sortedBy { it["display_name"].asString }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            setEnhancementsData(
                holder.layputEnhanceList,
                enhancements
            )
        } else {
            holder.layoutEnhancements.visibility = View.GONE
        }

        // Only the last row hides its separator, so no line is drawn under the end of the list.
        if (position == appointmentsList.size - 1) {
            holder.separatorView.visibility = View.INVISIBLE
        } else {
            holder.separatorView.visibility = View.VISIBLE
        }
    }

    /**
     * Inflates one cell per enhancement and appends it to the container in list order. Inflating
     * with a null parent means the cell root's layout_ attributes are not applied, so addView
     * gives it the LinearLayout's default params.
     */
    private fun setEnhancementsData(
        layputEnhanceList: LinearLayout,
        linkedEnhancements: List<JsonObject>
    ) {
        for (i in linkedEnhancements.indices) {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.layout_enhancements_cell, null, false)
            val tvEnhc: TextView = view.findViewById(R.id.tvEnhc)
            val imdEnh: ImageView = view.findViewById(R.id.imdEnh)
            try {
                val obj = linkedEnhancements[i]
                // Globals.parseStringValue reads the named field from the JSON object. The icon is
                // loaded only when its path is non-empty; otherwise the image view is left as
                // inflated.
                tvEnhc.text = Globals.parseStringValue(obj, "display_name")
                val iconUrl = Globals.parseStringValue(obj, "icon_complete_path")
                if (!TextUtils.isEmpty(iconUrl)) {
                    // The choice rests only on the path containing ".png" or ".jpg": those go to
                    // Glide as raster images, and every other path goes to GlideToVectorYou, which
                    // loads vector icons. The same drawable is passed as both placeholder
                    // arguments.
                    if (iconUrl.contains(".png") || iconUrl.contains(".jpg")) {
                        Glide.with(context).load(iconUrl).into(imdEnh)
                    } else {
                        GlideToVectorYou.init().with(context)
                            .setPlaceHolder(
                                R.drawable.enhancement_review,
                                R.drawable.enhancement_review
                            ) // This is optional.
                            .load(Uri.parse(iconUrl), imdEnh)
                    }
                }
            } catch (e: java.lang.Exception) {
                // A cell whose data throws is still added, with whatever text and image were set
                // before the failure.
                e.printStackTrace()
            }
            layputEnhanceList.addView(view)
        }
    }

    /**
     * Parses a yyyy-MM-dd string and returns the three-letter English month, so month 03 gives
     * "Mar". A string that fails to parse returns an empty label.
     */
    private fun getMonthFromDate(date: String): String {
        val inFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        var date1: java.util.Date? = null
        var month = ""
        try {
            date1 = inFormat.parse(date)
            val outFormat = SimpleDateFormat("MMM", Locale.ENGLISH)
            month = outFormat.format(date1)
            println("Month :$month")
            month = outFormat.format(date1)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return month
    }

    /**
     * Turns a four-digit 24-hour time into a 12-hour English time, so "0905" gives "9:05 AM".
     * Locale.ENGLISH keeps the AM/PM markers the same on every device. Any parse failure returns
     * an empty string.
     */
    private fun getFormattedTimeFromTime(time: String): String {
        val inputFormat = SimpleDateFormat("HHmm", Locale.ENGLISH)
        var timeStr = ""
        try {
            val date = inputFormat.parse(time)
            val outputFormat = SimpleDateFormat("h:mm a", Locale.ENGLISH)
            timeStr = outputFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return timeStr
    }

    /**
     * Posts the stored customer id and the appointment's assigned employee id to the add-favorite
     * endpoint.
     */
    private fun addFavoriteProviderApiCall(position: Int) {
        val addFavoriteProviderUrl = Urls.addFavoriteProviderApi()
        try {
            val postParam = JsonObject()
            postParam.addProperty(
                "customer_id", AppSPManager.getStringData(context, AppSPManager.id))
            postParam.addProperty("employee_id", appointmentsList[position].assignedEmployee.id)

            apiManager.postMethod(
                addFavoriteProviderUrl,
                true,
                postParam,
                object : ApiResponseInterface {
                    override fun isSuccess(response: Response<JsonObject>) {
                        // Only an HTTP 200 is handled. The server's message is shown as a toast,
                        // and all rows are redrawn when status is true. The body is
                        // force-unwrapped and both fields are read directly, so a 200 without a
                        // body, message or status throws inside the callback.
                        if (response.code() == 200) {
                            val responseObject = response.body()!!
                            Toast.makeText(
                                context,
                                responseObject["message"].asString,
                                Toast.LENGTH_SHORT
                            ).show()
                            if (responseObject["status"].asBoolean) {
                               notifyDataSetChanged()
                            }
                        }
                    }

                    // Failures are dropped without any message to the user.
                    override fun isError(errorCode: String) {

                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parses a yyyy-MM-dd string and returns the two-digit day of the month, so day 7 gives "07".
     * A string that fails to parse returns an empty label.
     */
    private fun getDateFromDate(date: String): String {
        val inFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        var date1: java.util.Date? = null
        var day = ""
        try {
            date1 = inFormat.parse(date)
            val outFormat = SimpleDateFormat("dd", Locale.ENGLISH)
            day = outFormat.format(date1)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return day
    }

    /**
     * Menu cache filled by dataParsing and setGroupingValues. dataParsing clears these lists first. A
     * non-empty menusVOSFinal means the menu of menuClinicId is already loaded, and later taps on
     * that clinic's rows search it without a new request.
     */
    private var menuClinicId: Any? = null
    /**
     * True while a menu request is running. It is set to the result of Globals.haveInternet before
     * the post, so it stays false when that check reports no connection, and both callbacks reset
     * it.
     */
    private var menuRequestPending = false
    /**
     * Grouped menu that lookups search. It is filled from menusVOS by setGroupingValues.
     */
    private val menusVOSFinal: ArrayList<MenusVO>
    /**
     * Flat lists from one parse: top groups, details, sub-groups and services. setGroupingValues
     * links them into a tree by matching each child's dataGroupParentId to a parent's dataGroupId.
     */
    private val menusVOS: ArrayList<MenusVO>
    private val menuDetailsVOS: ArrayList<MenuDetailsVO>
    private val subMenuVOArrayList: ArrayList<SubMenuVO>
    private val menuServiceVOArrayList: ArrayList<MenuServiceVO>

    /**
     * All five lists are created once and only cleared and refilled later, so the same list
     * objects live as long as the adapter.
     */
    init {
        menusVOSFinal = ArrayList()
        menusVOS = ArrayList()
        menuDetailsVOS = ArrayList()
        subMenuVOArrayList = ArrayList()
        menuServiceVOArrayList = ArrayList()
    }

    override fun getItemCount(): Int {
        return appointmentsList.size
    }

    /**
     * Replaces the preferred ids and the ApiManager used by later requests, then redraws every row
     * so the add-provider buttons reflect the new ids.
     */
    fun validatePreferredEmployeesList(preferredEmployeeIdsList: List<String>, apiManager: ApiManager) {
        this.preferredEmployeeIdsList = preferredEmployeeIdsList
        this.apiManager = apiManager
        notifyDataSetChanged()
    }

    /**
     * Requests the menu prices for one clinic. isLogin is 1 when a customer id is stored and 0
     * otherwise, and that id is also added to the query string.
     */
    private fun invokeMenuAPI(apptItem: ResultsItem) {

        val postParam = JsonObject()
        val clinics = JsonArray()
        clinics.add(apptItem.clinic.id)

        val customerId = AppSPManager.getStringData(context, AppSPManager.id)
        if (!TextUtils.isEmpty(customerId)) {
            postParam.addProperty("isLogin", 1)
        } else {
            postParam.addProperty("isLogin", 0)
        }
        postParam.add("clinics", clinics)
        menuRequestPending = Globals.haveInternet(context)
        apiManager.postMethod(
            "v1/menu/prices?display=CONSUMER_MENUv1" + "&customerId=" + customerId,
            true,
            postParam,
            object : ApiResponseInterface {
                // Both callbacks clear the pending flag. Only an HTTP 200 is parsed; any other
                // code leaves the old cache and its clinic id in place.
                override fun isSuccess(response: Response<JsonObject>) {
                    menuRequestPending = false
                    if (response.code() == 200) {
                        dataParsing(response,apptItem)
                    }
                }

                override fun isError(errorCode: String) {
                    menuRequestPending = false
                }
            })
    }

    /**
     * All five lists are cleared and menuClinicId is set before the body is checked. A response
     * without dataContent or dataGroups therefore leaves an empty cache tagged with this clinic,
     * and because menusVOSFinal is empty, the next tap requests the menu again.
     */
    private fun dataParsing(response: Response<JsonObject>, apptItem: ResultsItem) {
        menusVOSFinal.clear()
        menusVOS.clear()
        menuDetailsVOS.clear()
        subMenuVOArrayList.clear()
        menuServiceVOArrayList.clear()
        menuClinicId = apptItem.clinic.id
        if (response.body() != null) {
            if (response.body()!!.has("dataContent")) {
                if (!response.body()!!["dataContent"].isJsonNull) {
                    val jsonObject: JsonObject? =
                        response.body()!!.getAsJsonObject("dataContent")
                    if (jsonObject != null) {
                        if (jsonObject.has("dataGroups")) {
                            if (!jsonObject["dataGroups"].isJsonNull) {
                                val dataGroups: JsonArray =
                                    jsonObject.getAsJsonArray("dataGroups")
                                run {
                                    var index = 0
                                    val len = dataGroups.size() - 1
                                    // Visits every entry from index 0 to the last one (len is size
                                    // minus 1, and the test is inclusive).
                                    while (index <= len) {

                                        val getObject: JsonObject =
                                            dataGroups.get(index).asJsonObject

                                        // Each entry is sorted by dataGroupType, case ignored,
                                        // into group, sub-group, detail or service. Entries of any
                                        // other type are skipped. In a matched entry, a missing
                                        // id, dataGroupId or details field throws, which stops the
                                        // parse at that entry.
                                        if (getObject["dataGroupType"].asString.equals(
                                                "CONSUMER_SVC_MENU_GROUP",
                                                ignoreCase = true
                                            )
                                        ) {
                                            val menusVO = MenusVO()
                                            menusVO.id = getObject["id"].asInt
                                            menusVO.dataGroupId = getObject["dataGroupId"].asInt
                                            menusVO.dataGroupType =
                                                getObject["dataGroupType"].asString
                                            menusVO.image_file_id =
                                                getObject["details"].asJsonObject["image_file_id"].asString
                                            menusVO.name =
                                                getObject["details"].asJsonObject["name"].asString


                                            // The image file id of the four named groups is
                                            // written into the shared ServiceGroupImages fields,
                                            // so every parse overwrites values that other screens
                                            // read.
                                            if (menusVO.name.equals(
                                                    "MASSAGE",
                                                    ignoreCase = true
                                                )
                                            ) {
                                                ServiceGroupImages.massageImage =
                                                    menusVO.image_file_id
                                            } else if (menusVO.name.equals(
                                                    "FACIALS",
                                                    ignoreCase = true
                                                )
                                            ) {

                                                ServiceGroupImages.facialImage =
                                                    menusVO.image_file_id

                                            } else if (menusVO.name.equals(
                                                    "RAPID TENSION RELIEF",
                                                    ignoreCase = true
                                                )
                                            ) {
                                                ServiceGroupImages.rtrImage =
                                                    menusVO.image_file_id
                                            } else if (menusVO.name.equals(
                                                    "STRETCH",
                                                    ignoreCase = true
                                                )
                                            ) {
                                                ServiceGroupImages.stretchImage =
                                                    menusVO.image_file_id
                                            }

                                            // A JSON null dataCode is stored as an empty string.
                                            // The key itself must be present, or the lookup
                                            // throws.
                                            if (getObject["dataCode"].isJsonNull) {
                                                menusVO.dataCode = ""
                                            } else {
                                                menusVO.dataCode =
                                                    getObject["dataCode"].asString
                                            }
                                            menusVOS.add(menusVO)
                                        } else if (getObject["dataGroupType"].asString.equals(
                                                "CONSUMER_SVC_MENU_SUB_GROUP",
                                                ignoreCase = true
                                            )
                                        ) {
                                            val subMenuVO = SubMenuVO()
                                            subMenuVO.id = getObject["id"].asInt
                                            subMenuVO.dataGroupId =
                                                getObject["dataGroupId"].asInt
                                            subMenuVO.dataGroupParentId =
                                                getObject["dataGroupParentId"].asInt
                                            subMenuVO.dataGroupType =
                                                getObject["dataGroupType"].asString
                                            subMenuVO.name =
                                                getObject["details"].asJsonObject["name"].asString
                                            subMenuVOArrayList.add(subMenuVO)
                                        } else if (getObject["dataGroupType"].asString.equals(
                                                "CONSUMER_SVC_MENU_DETAIL",
                                                ignoreCase = true
                                            )
                                        ) {
                                            val menuDetailsVO = MenuDetailsVO()
                                            menuDetailsVO.id = getObject["id"].asInt
                                            menuDetailsVO.dataGroupId =
                                                getObject["dataGroupId"].asInt
                                            menuDetailsVO.dataGroupParentId =
                                                getObject["dataGroupParentId"].asInt
                                            menuDetailsVO.dataGroupType =
                                                getObject["dataGroupType"].asString
                                            menuDetailsVO.name =
                                                getObject["details"].asJsonObject["name"].asString
                                            menuDetailsVOS.add(menuDetailsVO)
                                        } else if (getObject["dataGroupType"].asString.equals(
                                                "CONSUMER_SVC_MENU_SERVICE",
                                                ignoreCase = true
                                            )
                                            && getObject["details"].asJsonObject.has(
                                                "servicetid"
                                            )
                                        ) {
                                            val menuServiceVO = MenuServiceVO()
                                            menuServiceVO.id = getObject["id"].asInt
                                            menuServiceVO.dataCode =
                                                Globals.parseStringValue(getObject, "dataCode")
                                            menuServiceVO.dataGroupId =
                                                getObject["dataGroupId"].asInt
                                            menuServiceVO.dataGroupParentId =
                                                getObject["dataGroupParentId"].asInt
                                            menuServiceVO.dataGroupType =
                                                getObject["dataGroupType"].asString
                                            menuServiceVO.name =
                                                getObject["details"].asJsonObject["name"].asString
                                            menuServiceVO.serviceGroupName =
                                                getObject["details"].asJsonObject["serviceGroupName"].asString
                                            menuServiceVO.serviceOfferingCode =
                                                getObject["details"].asJsonObject["serviceOfferingCode"].asString
                                            menuServiceVO.servicetid =
                                                getObject["details"].asJsonObject["servicetid"].asString

                                            menuServiceVOArrayList.add(
                                                menuServiceVO
                                            )
                                        }
                                        index++
                                    }
                                }


                                // Grouping and lookup run only when dataGroups is present and not
                                // null.
                                setGroupingValues(apptItem)

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Links the flat lists into a tree. For example, group dataGroupId 10, sub-group 20 with
     * parent 10, detail 30 with parent 20, and service with parent 30 give
     * group.subMenuVOArrayList = [sub-group], sub-group.menuDetailsVO = detail, and
     * detail.menuServiceVOArrayList = [service]. Each sub-group or group keeps only the last
     * detail that matches it, and serviceGroupSortOrder is copied from the last matched service.
     */
    private fun setGroupingValues(apptItem: ResultsItem) {
        var menuServiceVO: MenuServiceVO
        for (i in menusVOS.indices) {
            val menusVO: MenusVO = menusVOS[i]
            val ma = ArrayList<SubMenuVO>()
            // Sub-groups exist: those whose parent is this group are collected, with their details
            // attached.
            if (subMenuVOArrayList.size > 0) {
                for (j in subMenuVOArrayList.indices) {
                    val sb: SubMenuVO = subMenuVOArrayList[j]
                    if (menusVO.dataGroupId == sb.dataGroupParentId) {
                        for (k in menuDetailsVOS.indices) {
                            val md: MenuDetailsVO = menuDetailsVOS[k]
                            if (sb.dataGroupId == md.dataGroupParentId) {
                                val mArrayList = ArrayList<MenuServiceVO>()
                                for (l in menuServiceVOArrayList.indices) {
                                    menuServiceVO = menuServiceVOArrayList[l]
                                    if (md.dataGroupId == menuServiceVO.dataGroupParentId) {
                                        mArrayList.add(menuServiceVO)
                                        menusVO.serviceGroupSortOrder = menuServiceVO.serviceGroupSortOrder
                                    }
                                }
                                md.menuServiceVOArrayList = mArrayList
                                sb.menuDetailsVO =
                                    md
                            }
                        }
                        ma.add(sb)
                    } else {
                        for (k in menuDetailsVOS.indices) {
                            val md: MenuDetailsVO = menuDetailsVOS[k]
                            if (menusVO.dataGroupId == md.dataGroupParentId) {
                                val mArrayList = ArrayList<MenuServiceVO>()
                                for (l in menuServiceVOArrayList.indices) {
                                    menuServiceVO = menuServiceVOArrayList[l]
                                    if (md.dataGroupId == menuServiceVO.dataGroupParentId) {
                                        mArrayList.add(menuServiceVO)
                                        menusVO.serviceGroupSortOrder = menuServiceVO.serviceGroupSortOrder
                                    }
                                }
                                md.menuServiceVOArrayList = mArrayList
                                menusVO.menuDetailsVO =
                                    md
                            }
                        }
                    }
                }
                menusVO.subMenuVOArrayList = ma
            } else {
                for (j in menuDetailsVOS.indices) {
                    val md: MenuDetailsVO = menuDetailsVOS[j]
                    if (menusVO.dataGroupId == md.dataGroupParentId) {
                        val mArrayList = ArrayList<MenuServiceVO>()
                        for (l in menuServiceVOArrayList.indices) {
                            menuServiceVO = menuServiceVOArrayList[l]
                            if (md.dataGroupId == menuServiceVO.dataGroupParentId) {
                                mArrayList.add(menuServiceVO)
                                menusVO.serviceGroupSortOrder = menuServiceVO.serviceGroupSortOrder
                            }
                        }
                        md.menuServiceVOArrayList = mArrayList
                        menusVO.menuDetailsVO = md
                    }
                }
            }
            // A FACIALS group is kept only if it has sub-groups; every other group is kept
            // whatever it holds.
            if (menusVO.name.equals("FACIALS", ignoreCase = true)) {
                if (menusVO.subMenuVOArrayList.size > 0) {
                    menusVOSFinal.add(menusVO)
                }
            } else {
                menusVOSFinal.add(menusVO)
            }
        }
        // The lookup runs against the freshly built tree for the appointment whose tap started the
        // request.
        getNameLoop(apptItem)
    }

    /**
     * Walks the groups in order and stops at the first match, so an earlier group wins. If nothing
     * matches, nothing opens and the tap has no visible effect.
     */
    private fun getNameLoop(apptItem: ResultsItem) {
        menuLoop@ for (mlo in menusVOSFinal.indices) {
            // For a group with sub-groups, the name used is the name of the first sub-group whose
            // detail lists a service with servicetid equal to the primary service id (case
            // ignored).
            if (menusVOSFinal[mlo].subMenuVOArrayList.size > 0) {
                var loop = false
                var name = ""
                for (mld in menusVOSFinal[mlo].subMenuVOArrayList.indices) {
                    val obj: SubMenuVO = menusVOSFinal[mlo].subMenuVOArrayList[mld]
                    if (obj.menuDetailsVO.menuServiceVOArrayList.size > 0) {

                        for (mdls in obj.menuDetailsVO.menuServiceVOArrayList.indices) {
                            if (obj.menuDetailsVO.menuServiceVOArrayList[mdls]
                                    .servicetid.lowercase(Locale.getDefault())
                                    .equals(apptItem.primaryService.id.lowercase(Locale.getDefault()), ignoreCase = true)
                            ) {
                                loop = true
                                name = obj.name
                                break
                            }
                        }
                    }
                    if (loop) {
                        break
                    }
                }
                if (loop) {
                    setDataNavigation(apptItem, name)
                    break
                }
            } else {
                // For a group without sub-groups, the detail's name is used in two cases: its
                // first service has offering code "MA" and the appointment's service code is "MA",
                // or any of its services matches the primary service id.
                if (menusVOSFinal[mlo].menuDetailsVO.menuServiceVOArrayList.size > 0 &&
                    menusVOSFinal[mlo].menuDetailsVO.menuServiceVOArrayList[0]
                        .serviceOfferingCode.equals("MA", ignoreCase = true) && apptItem.primaryService.serviceCode.equals("MA", ignoreCase = true)) {
                    setDataNavigation(apptItem, menusVOSFinal[mlo].menuDetailsVO.name)
                    break
                } else if (menusVOSFinal[mlo].menuDetailsVO.menuServiceVOArrayList.size > 0) {
                    for (i in menusVOSFinal[mlo].menuDetailsVO.menuServiceVOArrayList.indices) {
                        if (menusVOSFinal[mlo].menuDetailsVO.menuServiceVOArrayList[i]
                                .servicetid.lowercase(Locale.getDefault())
                                .equals(apptItem.primaryService.id.lowercase(Locale.getDefault()), ignoreCase = true)
                        ) {
                            setDataNavigation(apptItem, menusVOSFinal[mlo].menuDetailsVO.name)
                            break@menuLoop
                        }
                    }
                }
            }
        }
    }


    /**
     * Writes the matched name into the appointment's primaryService, so the list item itself is
     * changed. It then logs an analytics event and resets two booking-flow flags to false.
     */
    private fun setDataNavigation(apptItem: ResultsItem, name: String) {
        apptItem.primaryService.serviceDisplayName = name
        MassageEnvyApplication.addEvent(
            "id_upcoming_restrictions",
            "Upcoming restrictions selected"
        )
        AppSPManager.saveBooleanValue(
            context,
            "IS_BOOK_ACNE_FACIAL_SERIES_FLOW", false
        )
        AppSPManager.saveBooleanValue(
            context,
            "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS",
            false
        )
        val i = Intent(
            context,
            ViewRestrictionsActivity::class.java
        )

        // The appointment reaches the activity through this static field, not through intent
        // extras, so it must be set before startActivity.
        ViewRestrictionsActivity.appointment = apptItem

        context.startActivity(i)
    }

    companion object {
        /**
         * Adds an underline and a StyleSpan over startIndex to endIndex. StyleSpan takes only the
         * style flags of the loaded font, such as bold, not its typeface, so the text keeps the
         * view's own font in that style. A null context, or a font that fails to load, throws
         * because of the force-unwraps.
         */
        fun setCustomFontTypeSpan(
            context: Context?,
            source: String?,
            startIndex: Int,
            endIndex: Int,
            font: Int
        ): SpannableString {

            val mSpannableString =
                SpannableString(source)
            val mTypface = ResourcesCompat.getFont(context!!, font)!!
            mSpannableString.setSpan(
                UnderlineSpan(),
                startIndex,
                endIndex,
                0
            )
            mSpannableString.setSpan(
                StyleSpan(mTypface.style),
                startIndex,
                endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return mSpannableString
        }
    }
}
