/*
 * Shows a customer's past appointments as list rows and runs the "book again" flow for a chosen
 * row. onBindViewHolder fills each row and wires its buttons. A book-again tap checks the member's
 * account status, then checks the previous provider through the server and starts a fetch of
 * clinic details. Next it loads the clinic's service menu and finds the booked service in it. From
 * that match it builds a SelectedDataVO, saves it to preferences and opens the next booking
 * screen. The steps run in a chain of asynchronous callbacks and pass data through adapter fields
 * and AppSPManager keys.
 */
package com.fenvarix.massageenvy.my_appointments.adapter

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackResponse
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.ServiceGroupImages
import com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO
import com.fenvarix.massageenvy.location.model.LocationResultsVO
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.my_appointments.activity.ViewRestrictionsActivity
import com.fenvarix.massageenvy.my_appointments.pojos.BookingByEmployee
import com.fenvarix.massageenvy.my_appointments.pojos.ResultsItem
import com.fenvarix.massageenvy.network.APIEnhacementsData
import com.fenvarix.massageenvy.network.ApiManager
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.reviewbook.adapter.InvalidEnhancementsAdapter
import com.fenvarix.massageenvy.services.LetsTalkTimeActivity
import com.fenvarix.massageenvy.services.ServiceTermsAccptedNewActivity
import com.fenvarix.massageenvy.services.ServicesActivity
import com.fenvarix.massageenvy.services.pojo.MenuDetailsVO
import com.fenvarix.massageenvy.services.pojo.MenuServiceVO
import com.fenvarix.massageenvy.services.pojo.MenusVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import com.fenvarix.massageenvy.services.pojo.SubMenuVO
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import retrofit2.Response

/**
 * The booking flow (checkValidEmployee → invokeMenuAPI → dataParsing → setGroupingValues →
 * setDataNavigation → moveToNext) keeps its working state in this adapter's fields, so only one
 * book-again run should be in progress at a time.
 */
class PreviousApptAdapter(
        private val context: Context,
        private var appointmentsList: ArrayList<ResultsItem>,
        private var preferredEmployeeIdsList: MutableList<String>,
        private val apiManager: ApiManager
) : RecyclerView.Adapter<PreviousApptAdapter.UpcomingHolder>() {

    /**
     * Holds the clinic details that getLocationDetails fetches. setDataNavigation reads it, and
     * when it is null it builds the location from the appointment's own clinic data instead.
     */
    private var locationResultsVO: LocationResultsVO? = null
    /**
     * minorValue and pregnancyValue are "" or a marker word. setDataNavigation sets them from the
     * saved about-you answers, and showCompatibleDialog uses them to choose its alert text.
     */
    var minorValue = ""
    var pregnancyValue = ""
    /**
     * Keys are enhancement names. moveToNext drops any selected enhancement whose name is a key
     * here, and showCompatibleDialog lists the keys. The map is public and setDataNavigation
     * resets it to empty.
     */
    var previousEnh = LinkedHashMap<String, EnhancementVO>()
    /**
     * Working caches for one parse of the menu response. dataParsing clears and refills the four
     * raw lists, and setGroupingValues links them into a tree and puts the kept groups in
     * menusVOSFinal.
     */
    private val menusVOSFinal = ArrayList<MenusVO>()
    private val menusVOS = ArrayList<MenusVO>()
    private val menuDetailsVOS = ArrayList<MenuDetailsVO>()
    private val subMenuVOArrayList = ArrayList<SubMenuVO>()
    private val menuServiceVOArrayList = ArrayList<MenuServiceVO>()

    /**
     * Swaps in both lists together and redraws every row, because a row's look depends on its
     * neighbour's date and on the preferred-provider list.
     */
    fun updateDate(
            appointmentsList: ArrayList<ResultsItem>,
            preferredEmployeeIdsList: MutableList<String>
    ) {
        this.appointmentsList = appointmentsList
        this.preferredEmployeeIdsList = preferredEmployeeIdsList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpcomingHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.upcoming_previous_list_item, parent, false)
        return UpcomingHolder(view)
    }

    /**
     * Reads the position again from the holder. The click lambdas below capture this index, so
     * they act on the row as it was when bound.
     */
    override fun onBindViewHolder(holder: UpcomingHolder, pos: Int) {
        val position = holder.adapterPosition
        // Rows that share a startDate with the row above hide their day and month labels, so one
        // date heads a run of same-day appointments. INVISIBLE keeps the space, so the columns
        // stay aligned. The first row always shows its date.
        if (position > 0) {
            if (appointmentsList[position].startDate.equals(
                    appointmentsList[position - 1].startDate, ignoreCase = true)
            ) {
                holder.dateTv.visibility = View.INVISIBLE
                holder.monthName.visibility = View.INVISIBLE
            } else {
                holder.dateTv.visibility = View.VISIBLE
                holder.monthName.visibility = View.VISIBLE
            }
        } else {
            holder.dateTv.visibility = View.VISIBLE
            holder.monthName.visibility = View.VISIBLE
        }
        holder.dateTv.text = getDateFromDate(appointmentsList[position].startDate)
        holder.monthName.text = getMonthFromDate(appointmentsList[position].startDate)
        // Builds text such as "9:30 AM with <nickname>". The time comes from
        // getFormattedTimeFromTime and then Globals.amPmChange.
        holder.timeWithProvider.text = String.format(
            "%s with %s",
            Globals.amPmChange(getFormattedTimeFromTime(appointmentsList[position].startTime)),
            appointmentsList[position].bookingByEmployee.nickname
        )
        holder.serviceName.text = appointmentsList[position].primaryService.name
        var clinicName = appointmentsList[position].clinic.name
        // The book-again button appears only when the service allows online booking and the clinic
        // both allows it and is live. Any one false value hides the button completely.
        if (appointmentsList[position].primaryService.isOnlineBookingAllowed && appointmentsList[position].clinic.isOnlineBookingAllowed && appointmentsList[position].clinic.isLive) {
            holder.bookAgainLyt.visibility = View.VISIBLE
        } else {
            holder.bookAgainLyt.visibility = View.GONE
        }

        // If any rating field fails, the rating bar falls back to zero stars. A text field set
        // before the failure keeps its value.
        try {
            holder.tvRatingUsers.text = String.format(Locale.ENGLISH, "(%d)", appointmentsList[position].clinicRatingCount)
            holder.tvRating.text = appointmentsList[position].clinicRating.toString()
            holder.ratingbar.rating = appointmentsList[position].clinicRating.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            holder.ratingbar.rating = 0f
        }

        // This row layout is shared with upcoming appointments, and past rows always hide the
        // restrictions link.
        holder.viewRestrictionsTv.visibility = View.GONE
        holder.directionsIv.contentDescription = appointmentsList[position].clinic.name + " location direction"
        holder.callIv.contentDescription = appointmentsList[position].clinic.name + " phone number"

        // The call icon shows only when the clinic's first phone number is non-empty. INVISIBLE
        // keeps its slot in the layout. The click handler checks the same condition again before
        // dialling.
        val phoneNos = appointmentsList[position].clinic.phoneNumbers
        if (phoneNos.isNotEmpty() && !TextUtils.isEmpty(phoneNos[0].number.number)) {
            holder.callIv.visibility = View.VISIBLE
        } else {
            holder.callIv.visibility = View.INVISIBLE
        }
        holder.callIv.setOnClickListener {
            try {
                if (phoneNos.size > 0 && !TextUtils.isEmpty(
                            phoneNos[0].number.number)
                ) {
                    Globals.callPhoneNumber(
                        context, phoneNos[0].number.number)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Builds map URLs from the clinic record captured for this row. Only locationNav is used
        // for the intent below.
        holder.directionsIv.setOnClickListener {
            val menusVOObj =
                    appointmentsList[position].clinic
            var location = ""
            if (!TextUtils.isEmpty(menusVOObj.address.address) && !TextUtils.isEmpty(
                        menusVOObj.geoData.latitude)
            ) {
                location = "http://maps.google.com/maps?q=" + menusVOObj.geoData.latitude + "," + menusVOObj.geoData.longitude + "(" + menusVOObj.address.address + ", " + menusVOObj.address.city + ", " + menusVOObj.address.state + ", " + menusVOObj.address.countryCode + ", " + menusVOObj.address.postalCode + ")&z=15"

            } else if (!TextUtils.isEmpty(menusVOObj.geoData.latitude)) {
                location = "http://maps.google.com/maps?q=" + menusVOObj.geoData.latitude + "," + menusVOObj.geoData.longitude + "&z=15"
            } else if (!TextUtils.isEmpty(menusVOObj.address.address)) {
                location = "http://maps.google.com/maps?q=" + menusVOObj.address.address + "&z=15"
            }

            // Uses an address-only query that includes address2 when present. Uri.encode escapes
            // the spaces and commas so the whole address stays one query value.
            var locationNav = ""
            if (!TextUtils.isEmpty(menusVOObj.address.address2)) {
                locationNav =
                        "http://maps.google.com/maps?q=" + Uri.encode(menusVOObj.address.address + " " + menusVOObj.address.address2 + " " + menusVOObj.address.city + "  " + menusVOObj.address.state + " " + menusVOObj.address.postalCode) + "&z=15"
            } else {
                locationNav =
                        "http://maps.google.com/maps?q=" + Uri.encode(menusVOObj.address.address + " " + menusVOObj.address.city + "  " + menusVOObj.address.state + " " + menusVOObj.address.postalCode) + "&z=15"
            }


            // The intent is limited to the maps app package and starts only if an activity
            // resolves. Without that app the tap does nothing instead of throwing
            // ActivityNotFoundException.
            val uri = Uri.parse(locationNav)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.google.android.apps.maps")
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }
        // Sends this row's assigned employee to the favourite-provider endpoint. See
        // addFavoriteProviderApiCall for how the row refreshes.
        holder.addPreferredProviderLyt.setOnClickListener { addFavoriteProviderApiCall(position) }



        // Book again: clears any saved quiz answers first, so the new booking does not reuse
        // answers from an earlier flow, and logs an analytics event.
        holder.bookAgainLyt.setOnClickListener {
            AppSPManager.saveFinalQuizMap(context, HashMap())
            MassageEnvyApplication.addEvent("id_previous_appts_book_again", "Previous appts book again selected")
            val apptItem = appointmentsList[position]

            // The member status decides the path. Frozen and frozen-plus members see a dialog and
            // continue to checkValidEmployee from its listener. Suspended and restricted members
            // see a dialog with a contact phone, and its listener logs them out. Everyone else
            // continues straight away.
            if (AppSPManager.getStringData(context, AppSPManager.memberStatus).equals(
                    Globals.frozen, ignoreCase = true) || AppSPManager.getStringData(
                    context, AppSPManager.memberStatus).equals(
                    Globals.frozenplus, ignoreCase = true)
            ) {
                Globals.membersFrozenDialogCallBack(context = context, listener = {
                    checkValidEmployee(apptItem)
                })
            } else if (AppSPManager.getStringData(
                    context, AppSPManager.memberStatus).equals(
                    Globals.suspended, ignoreCase = true)
            ) {
                Globals.membersSuspendRestrictionDialogCallBack(context = context, message =
                        "There\u2019s an issue with your account. Contact your home location and they\u2019ll be able to help.",
                        phNumber = AppSPManager.getStringData(
                        context, AppSPManager.franchisePhoneNumber
                ), listener = {
                    Globals.logout(context)
                })
            } else if (AppSPManager.getBooleanData(context, AppSPManager.isRestricted)) {
                Globals.membersSuspendRestrictionDialogCallBack(context = context, message =
                        "We\u2019re unable to schedule your appointment due to an issue with your account. Contact your nearest franchised location for details.",
                        phNumber = AppSPManager.getStringData(
                        context, AppSPManager.restrictedPhone
                ), listener = {
                    Globals.logout(context)
                })
            } else {
                checkValidEmployee(apptItem)
            }
        }

        // Removes the fixed brand prefix so only the location part of the clinic name is shown.
        // Names without the prefix are left unchanged.
        if (clinicName.contains("Massage Envy - ", ignoreCase = false)) {
            clinicName = clinicName.replace("Massage Envy - ", "")
        }
        holder.locationName.text = clinicName

        // Underlines the existing title text and rebuilds the enhancement rows. removeAllViews is
        // needed because recycled holders still hold the rows from the last appointment they
        // showed.
        if (appointmentsList[position].linkedEnhancements.size > 0) {
            val content = SpannableString(holder.tvEnhTitle.text.toString())
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            holder.tvEnhTitle.text = content
            holder.layoutEnhancements.visibility = View.VISIBLE
            holder.layoutEnhanceList.removeAllViews()

            // Sorts by display_name when every item is a JsonObject. If the sort throws, the list
            // keeps the order the server sent.
            var linkedEnhancements: List<Any> = appointmentsList[position].linkedEnhancements
            try {
                linkedEnhancements = appointmentsList[position].linkedEnhancements.sortedBy {
                    Globals.parseStringValue(it as JsonObject, "display_name")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            setEnhancementsData(
                    holder.layoutEnhanceList, linkedEnhancements)

        } else {

            holder.layoutEnhancements.visibility = View.GONE
        }
        // The last row hides its separator so no divider hangs below the list.
        if ((position == appointmentsList.size - 1)) {
            holder.separatorView.visibility = View.INVISIBLE
        } else {
            holder.separatorView.visibility = View.VISIBLE
        }
    }

    /**
     * Adds one inflated cell per enhancement in list order. Each element must be a JsonObject, or
     * the cast throws.
     */
    private fun setEnhancementsData(
            linearLayout: LinearLayout, linkedEnhancements: List<Any>
    ) {
        for (i in linkedEnhancements.indices) {
            linearLayout.addView(getItemView(linkedEnhancements.get(i) as JsonObject))
        }
    }

    /**
     * Inflates a cell with no parent, so the caller attaches it. It fills the name from
     * display_name and loads icon_complete_path when present. A failure while filling the cell is
     * logged and the cell is still returned, possibly blank.
     */
    private fun getItemView(jsonObject: JsonObject): View? {
        val view =
                LayoutInflater.from(context).inflate(R.layout.layout_enhancements_cell, null, false)
        val tvEnhc = view.findViewById<TextView>(R.id.tvEnhc)
        val imdEnh = view.findViewById<ImageView>(R.id.imdEnh)
        try {
            tvEnhc.text = Globals.parseStringValue(jsonObject, "display_name")
            val url = Globals.parseStringValue(jsonObject, "icon_complete_path")
            if (!TextUtils.isEmpty(url)) {
                // raster icons go through Glide, anything else is treated as an SVG
                if (url.contains(".png") || url.contains(".jpg")) {
                    Glide.with(context).load(url).into(imdEnh)
                } else {
                    GlideToVectorYou.init().with(context).setPlaceHolder(R.drawable.enhancement_review,
                            R.drawable.enhancement_review)
                            .load(Uri.parse(url), imdEnh)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }

        return view
    }

    /**
     * Reads a "yyyy-MM-dd" string and returns the English short month name; for example, month 03
     * gives "Mar". It returns "" when the text does not parse.
     */
    private fun getMonthFromDate(date: String?): String? {
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        try {
            val dateObj = df.parse(date)
            var month_date: SimpleDateFormat
            month_date = SimpleDateFormat("MMM", Locale.ENGLISH)
            println("Month :" + month_date.format(dateObj))
            return month_date.format(dateObj)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }


    /**
     * Turns a four-digit 24-hour "HHmm" string into 12-hour text without a leading zero. For
     * example, "0930" → "09:30 AM" → "9:30 AM", and "1415" → "02:15 PM" → "2:15 PM". Unparseable
     * input returns "".
     */
    private fun getFormattedTimeFromTime(time: String?): String {
        var formattedTime = ""
        val df = SimpleDateFormat("HHmm", Locale.ENGLISH)
        try {
            val dateObj = df.parse(time)
            val month_date = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
            formattedTime = month_date.format(dateObj)
            if (!TextUtils.isEmpty(formattedTime)) {
                // Strips only one leading zero. Hours 10–12 such as "11:05 AM" stay unchanged.
                if (formattedTime[0].toString().equals("0", ignoreCase = true)) {
                    formattedTime = formattedTime.substring(1)
                }
            }
            return formattedTime
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return formattedTime
    }

    /**
     * Posts the signed-in customer id and this row's assigned employee id. On HTTP 200 it shows
     * the server's message in a toast. Other codes and transport errors show nothing.
     */
    private fun addFavoriteProviderApiCall(position: Int) {
        val addFavoriteProviderUrl = Urls.addFavoriteProviderApi()
        try {
            val jsonObject = JsonObject()
            jsonObject.addProperty("customer_id",
                    AppSPManager.getStringData(context, AppSPManager.id))
            jsonObject.addProperty("employee_id", appointmentsList[position].assignedEmployee.id)
            apiManager.postMethod(addFavoriteProviderUrl, true, jsonObject, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    if (response.code() == 200) {
                        val responsedata: JsonObject = response.body()!!
                        Log.i(
                                "%%%%%%%%%%", "isSuccess: -----> $responsedata"
                        )
                        Toast.makeText(context,
                                responsedata["message"].asString,
                                Toast.LENGTH_SHORT).show()
                        // A true status removes the row's bookingByEmployee id from
                        // preferredEmployeeIdsList and redraws every row.
                        if (responsedata["status"].asBoolean) {
                            preferredEmployeeIdsList.remove(appointmentsList[position].bookingByEmployee.id)
                            notifyDataSetChanged()
                        }
                    }
                }

                override fun isError(errorCode: String) {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the two-digit day of month from a "yyyy-MM-dd" string; for example, day 7 gives
     * "07". It returns "" on a parse failure.
     */
    private fun getDateFromDate(date: String?): String? {
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        try {
            val dateObj = df.parse(date)
            val month_date = SimpleDateFormat("dd", Locale.ENGLISH)
            return month_date.format(dateObj)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    override fun getItemCount(): Int {
        return appointmentsList.size
    }

    /**
     * Looks up every row view once per holder. onBindViewHolder then only sets values and
     * listeners.
     */
    inner class UpcomingHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
        val monthName = itemView.findViewById<TextView>(R.id.monthName)
        val dateTv = itemView.findViewById<TextView>(R.id.dateTv)
        val locationName = itemView.findViewById<TextView>(R.id.locationName)
        val serviceName = itemView.findViewById<TextView>(R.id.serviceName)
        val timeWithProvider = itemView.findViewById<TextView>(R.id.timeWithProviderName)
        val bookAgainLyt = itemView.findViewById<RelativeLayout>(R.id.bookAgainLyt)
        val addPreferredProviderLyt =
                itemView.findViewById<RelativeLayout>(R.id.addPreferredProviderLyt)
        val viewRestrictionsTv = itemView.findViewById<TextView>(R.id.viewRestrictionsTv)
        val tvEnhTitle = itemView.findViewById<TextView>(R.id.tvEnhcTitle)
        val directionsIv = itemView.findViewById<ImageView>(R.id.directionsIv)
        val callIv = itemView.findViewById<ImageView>(R.id.callIv)
        val layoutEnhancements = itemView.findViewById<LinearLayout>(R.id.layoutEnhancements)
        val layoutEnhanceList = itemView.findViewById<LinearLayout>(R.id.layputEnhanceList)
        val tvRatingUsers = itemView.findViewById<TextView>(R.id.tvRatingUsers)
        val tvRating = itemView.findViewById<TextView>(R.id.tvRating)
        val ratingbar = itemView.findViewById<RatingBar>(R.id.ratingbar)
        val separatorView = itemView.findViewById<View>(R.id.separatorView)
    }

    /**
     * First step of book again. It starts the clinic-details request and, in parallel, asks the
     * server whether the appointment's provider is still valid. Only a usable boolean result
     * continues the flow.
     */
    private fun checkValidEmployee(apptItem: ResultsItem) {

        // Runs without waiting. setDataNavigation later uses whatever this request has stored by
        // then.
        getLocationDetails(apptItem.clinic.id)

        val checkValidEmployeeApi = "check-valid-employee"
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty("appointment_id", apptItem.id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // On HTTP 200, dataContent.results must be present and non-null. Its boolean becomes
        // validEmp, which decides whether the provider stays in the menu request and the booking.
        // Other codes and transport errors end the flow silently.
        apiManager.postMethod(checkValidEmployeeApi, true, jsonObject, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val responsedata: JsonObject? = response.body()
                    Log.i(
                            "Book Again Emp Check", "isSuccess: -----> $responsedata"
                    )
                    try {
                        if (responsedata != null && responsedata.has("dataContent") && responsedata.getAsJsonObject(
                                        "dataContent").has("results") && !responsedata.getAsJsonObject(
                                        "dataContent").get("results").isJsonNull) {
                            val status = (responsedata.getAsJsonObject(
                                    "dataContent")["results"]).asBoolean
                            invokeMenuAPI(apptItem, status)
                        } else if (responsedata != null && responsedata.has("errorContent") && responsedata.getAsJsonObject(
                                        "errorContent").has("anyErrors") && responsedata.getAsJsonObject(
                                        "errorContent").get("anyErrors").asBoolean) {
                            // When the reply has errorContent.anyErrors set to true, it shows a
                            // one-button popup with text taken from errorContent and does not
                            // continue.
                            Globals.iOSStylePopupBtnPos(context, "", responsedata.getAsJsonObject(
                                    "errorContent").getAsJsonArray("")[0].asString,
                                    context.getString(R.string.ok)
                            )
                        }


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }

            override fun isError(errorCode: String) {
            }
        })


    }


    /**
     * Turns the matched menu entry into booking state. It writes one selected location and a
     * SelectedDataVO, filters the previous enhancements, then calls moveToNext directly or after
     * an enhancement request. nameMain and serviceGroupName come from the menu match in
     * setGroupingValues.
     */
    private fun setDataNavigation(
            apptItem: ResultsItem, validEmp: Boolean, nameMain: String, serviceGroupName: String
    ) {
        // The booking flow expects a list of locations, so the single clinic is wrapped in a
        // one-item list with seq 1.
        val locationsVOList = ArrayList<LocationsVO?>()
        val locationsVO: LocationsVO? = LocationsVO()
        AppSPManager.saveStringData(context, "zip", apptItem.clinic.address.postalCode)
        // Prefers the fetched clinic details, which include distance, hours, reopen and booking
        // flags. The else branch uses the appointment's clinic and leaves distance empty and hours
        // as an empty list.
        if (locationResultsVO != null) {
            locationsVO?.seq = 1
            locationsVO?.locationName = locationResultsVO!!.name
            if (!TextUtils.isEmpty(locationResultsVO!!.address.address2)) {
                locationsVO?.locationAddress = locationResultsVO!!.address.address + "\n" + locationResultsVO!!.address.address2 + "\n" + locationResultsVO!!.address.city + ", " + locationResultsVO!!.address.state + " " + locationResultsVO!!.address.postalCode
            } else {
                locationsVO?.locationAddress = locationResultsVO!!.address.address + "\n" + locationResultsVO!!.address.city + ", " + locationResultsVO!!.address.state + " " + locationResultsVO!!.address.postalCode
            }
            locationsVO?.latitude = locationResultsVO!!.geoData.latitude
            locationsVO?.longitude = locationResultsVO!!.geoData.longitude
            // Rounds the distance to one decimal with an English locale, so the decimal mark is
            // always a dot. For example, 2.345 with units "mi" gives "2.3 mi".
            val distance = String.format(
                Locale.ENGLISH, "%.1f", locationResultsVO!!.distanceToSearchLocation.distance
            )
            locationsVO?.distanceMi = distance + " " + locationResultsVO!!.distanceToSearchLocation.units
            locationsVO?.phoneNumber = locationResultsVO!!.phoneNumbersVOS[0].number.number
            locationsVO?.locationId = locationResultsVO!!.id
            locationsVO?.hoursVOArrayList = locationResultsVO!!.hours
            locationsVO?.zipCode = locationResultsVO!!.address.postalCode
            locationsVO?.reopenDate = locationResultsVO!!.reopenDate
            locationsVO?.clinicTempClosedTextVO = locationResultsVO!!.clinicTempClosedTextVO
            locationsVO?.isOnlineBookingAllowed = locationResultsVO!!.onlineBookingAllowed
            locationsVO?.onlineBookingDisabledText = locationResultsVO!!.onlineBookingDisabledText
            locationsVO?.isWaitList = locationResultsVO!!.isWaitList
        } else {
            // The fallback drops the brand prefix from the name, just as the row display does.
            val clinicVO = apptItem.clinic
            locationsVO?.seq = 1
            locationsVO?.locationName = clinicVO.name.replace("Massage Envy - ", "")
            if (!TextUtils.isEmpty(clinicVO.address.address2)) {
                locationsVO?.locationAddress = clinicVO.address.address + "\n" + clinicVO.address.address2 + "\n" + clinicVO.address.city + ", " + clinicVO.address.state + " " + clinicVO.address.postalCode
            } else {
                locationsVO?.locationAddress = clinicVO.address.address + "\n" + clinicVO.address.city + ", " + clinicVO.address.state + " " + clinicVO.address.postalCode
            }
            // Uses the stored coordinates when both are non-empty. Otherwise it geocodes the
            // composed address, and if that returns null the coordinates are not set.
            if (!TextUtils.isEmpty(clinicVO.geoData.latitude) && !TextUtils.isEmpty(
                            clinicVO.geoData.longitude)
            ) {
                locationsVO?.latitude = clinicVO.geoData.latitude.toDouble()
                locationsVO?.longitude = clinicVO.geoData.longitude.toDouble()
            } else {
                val latLng = Globals.getLocationFromAddress(
                    context, locationsVO!!.locationAddress
                )
                if (latLng != null) {
                    locationsVO?.latitude = latLng.latitude
                    locationsVO?.longitude = latLng.longitude
                }
            }
            locationsVO?.distanceMi = ""
            locationsVO?.phoneNumber = clinicVO.phoneNumbers[0].number.number
            locationsVO?.locationId = clinicVO.id
            locationsVO?.hoursVOArrayList = ArrayList()
            locationsVO?.isWaitList = clinicVO.isWait_list

        }
        // Saves the one-item list as JSON and the chosen location id. getEnhancementsData reads
        // this same preference to build its clinics array, so it must be saved first.
        locationsVOList.add(locationsVO)
        val locations = Gson().toJson(locationsVOList)
        AppSPManager.saveStringData(context, AppSPManager.obSelectLocations, locations)
        AppSPManager.saveStringData(
            context, "selectedLocationIds", locationsVO?.locationId)

        val selectedDataVOHashMap = HashMap<String, SelectedDataVO>()
        val list = ArrayList<SelectEnchVO>()
        val aromaEnchList = ArrayList<SelectEnchVO>()
        val boostEnchList = ArrayList<SelectEnchVO>()
        val selectedDataVO = SelectedDataVO()
        selectedDataVO.isTermsAccpt = true
        // Uses the service's display name when it has one. Otherwise it uses nameMain and also
        // writes nameMain back into the appointment, so moveToNext's map key is not empty.
        if (!TextUtils.isEmpty(apptItem.primaryService.serviceDisplayName)) {
            selectedDataVO.name = (apptItem.primaryService.serviceDisplayName)
        } else {
            selectedDataVO.name = nameMain.also { apptItem.primaryService.serviceDisplayName = it }
        }
        selectedDataVO.serviceGroupName = serviceGroupName
        if (!TextUtils.isEmpty(apptItem.pressureModality.modalityCode)) {
            selectedDataVO.pressure = (apptItem.pressureModality.modalityCode)
        }
        selectedDataVO.serviceOfferingCode = (apptItem.primaryService.serviceCode)
        selectedDataVO.serviceDataCode = (apptItem.primaryService.serviceOfferingId)
        // Builds the duration label; for example, 50 becomes "50 min".
        selectedDataVO.serviceName = (apptItem.durationInMinutes.toString() + " min")
        selectedDataVO.servicetid = (apptItem.primaryService.id)
        selectedDataVO.clinicName = (apptItem.clinic.name)
        // Picks the group image from the service name. The comparisons ignore case, and any name
        // not listed falls through to the facial image. The image ids are the ones dataParsing has
        // just stored.
        selectedDataVO.serviceImage =
            when {
                selectedDataVO.name.equals(
                        "MASSAGE", ignoreCase = true) -> {
                    ServiceGroupImages.massageImage

                }
                selectedDataVO.name.equals(
                        "RAPID TENSION RELIEF", ignoreCase = true) -> {
                    ServiceGroupImages.rtrImage

                }
                selectedDataVO.name.equals(
                        "STRETCH",
                        ignoreCase = true) || selectedDataVO.name.equals("Total Body Stretch", ignoreCase = true) -> {
                    ServiceGroupImages.stretchImage

                }
                else -> {
                    ServiceGroupImages.facialImage

                }
            }
        // Keeps the previous provider only when the server said it is still valid. Otherwise an
        // empty BookingByEmployee is used.
        if (validEmp) {
            selectedDataVO.bookingByEmployee = apptItem.bookingByEmployee
        } else {
            selectedDataVO.bookingByEmployee = BookingByEmployee()
        }
        val accId = ArrayList<String?>()
        // Clears provider-selection keys so the book-again booking does not carry over a provider
        // chosen elsewhere.
        AppSPManager.saveStringData(context, "providerEmpId", "")
        AppSPManager.saveStringData(context, "providerEmpName", "")
        AppSPManager.saveBooleanValue(context, "providersBookClick", false)
        AppSPManager.saveBooleanValue(context, "providersBookClickMain", false)
        // Copies each linked enhancement into a SelectEnchVO. accId collects booking codes in the
        // same order. Items that fail to parse are skipped one at a time, and the aromatherapy and
        // boost groups are tracked for the limits below.
        if (!apptItem.linkedEnhancements.isNullOrEmpty()) {
            for (i in 0 until apptItem.linkedEnhancements.size) {
                try {
                    val jsonObject = apptItem.linkedEnhancements[i] as JsonObject
                    val selectEnchVO = SelectEnchVO()
                    selectEnchVO.id = Globals.parseStringValue(jsonObject, "code")
                    selectEnchVO.name = Globals.parseStringValue(jsonObject, "display_name")
                    selectEnchVO.description = Globals.parseStringValue(jsonObject, "description")
                    selectEnchVO.bookingCode = Globals.parseStringValue(jsonObject, "booking_code")
                    selectEnchVO.meevoEnhancementId = Globals.parseStringValue(jsonObject, "meevo_enhancement_id")
                    selectEnchVO.imageFileId = Globals.parseStringValue(jsonObject, "image_file_id")
                    selectEnchVO.priceRange = Globals.parseStringValue(jsonObject, "price_range")
                    selectEnchVO.groupId = Globals.parseStringValue(jsonObject, "enhancement_group")
                    accId.add(Globals.parseStringValue(jsonObject, "booking_code"))

                    list.add(selectEnchVO)
                    if (selectEnchVO.groupId.equals("aromatherapy", ignoreCase = true)) {
                        aromaEnchList.add(selectEnchVO)
                    }
                    if (selectEnchVO.groupId.equals(
                                    "boost",
                                    ignoreCase = true) || selectEnchVO.groupId.equals(
                                    "boost-sk", ignoreCase = true)) {
                        boostEnchList.add(selectEnchVO)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
        // more than one aromatherapy enhancement: drop all of them
        if (aromaEnchList.size > 1) {
            // Worked example: two aromatherapy items remove both of their codes and objects, so
            // none remain. A single aromatherapy item is kept.
            for (i1 in aromaEnchList.size - 1 downTo 0) {
                if (accId.size > 0) {
                    accId.remove(aromaEnchList[i1]!!.bookingCode)
                }
                if (list.size > 0) {
                    list.remove(aromaEnchList[i1])
                }
            }
        }
        // too many boosts for the service: drop all of them
        if (boostEnchList.size > 0) {
            // SK or ST services allow at most one boost and other services allow two. For example,
            // SK with 2 boosts drops both, another service with 2 boosts keeps both, and any
            // service with 3 boosts drops all three.
            if (((selectedDataVO.serviceOfferingCode.equals(
                            "SK",
                            ignoreCase = true) || selectedDataVO.serviceOfferingCode.equals(
                            "ST", ignoreCase = true)) && boostEnchList.size > 1) || boostEnchList.size > 2) {
                for (i1 in boostEnchList.size - 1 downTo 0) {
                    if (accId.size > 0) {
                        accId.remove(boostEnchList[i1]!!.bookingCode)
                    }
                    if (list.size > 0) {
                        list.remove(boostEnchList[i1])
                    }
                }
            }
        }
        selectedDataVO.enhancementList = list

        // Only when booking codes remain does it reset the flags and previousEnh, set minorValue
        // and pregnancyValue from the about-you answers, and request the enhancement list. The
        // callback continues whatever the result, and its response is not read here.
        if (accId.size > 0) {
            minorValue = ""
            pregnancyValue = ""
            previousEnh = LinkedHashMap()

            val aboutYouMap = AppSPManager.getAboutYou(context)
            if (aboutYouMap.containsKey(Globals.i_am_under_18_years_old)) {
                val isMinority: Boolean? = aboutYouMap[Globals.i_am_under_18_years_old]
                if (isMinority == true) {
                    minorValue = "minor"
                }
            }
            if (aboutYouMap.containsKey(Globals.i_am_pregnant)) {
                val pregnancyStatus = aboutYouMap[Globals.i_am_pregnant]
                if (pregnancyStatus == true) {
                    pregnancyValue = "pregnancy"
                }
            }
            getEnhancementsData(selectedDataVO, object : CallBackResponse {
                override fun onResponse(response: String, status: Boolean) {
                    this@PreviousApptAdapter.moveToNext(apptItem, selectedDataVOHashMap, selectedDataVO)
                }
            })
        } else {
            moveToNext(apptItem, selectedDataVOHashMap, selectedDataVO)
        }

    }


    /**
     * Final step. It removes enhancements named in previousEnh, saves the booking flow, queues the
     * enhancement-preference worker, sets the book-again flags and opens the next screen for the
     * service type.
     */
    internal fun moveToNext(
            apptItem: ResultsItem, bookMyAptFlowMap: HashMap<String, SelectedDataVO>,
            selectedDataVO: SelectedDataVO
    ) {
        val list = selectedDataVO.enhancementList
        val list1 = ArrayList<SelectEnchVO>()
        // leave out enhancements that are no longer valid
        if (list != null && list.size > 0 && !previousEnh.isEmpty()) {
            for (i in list.indices) {
                if (!previousEnh.containsKey(list[i].name)) {
                    list1.add(list[i])
                }
            }
            selectedDataVO.enhancementList = list1
        }

        // The map key is the service display name, which setDataNavigation has made sure is
        // filled.
        bookMyAptFlowMap[apptItem.primaryService.serviceDisplayName] = selectedDataVO
        AppSPManager.saveBookingFlow(context, bookMyAptFlowMap)

        // Clears the cached enhancement entry for this service id, with the id lower-cased in the
        // default locale. This forces the queued APIEnhacementsData worker's data to be used
        // fresh.
        AppSPManager.saveStringData(context,
                "Enh_" + selectedDataVO.servicetid.lowercase(Locale.getDefault()), "")
        val aptPrefApiWorker = OneTimeWorkRequest.Builder(APIEnhacementsData::class.java).build()
        WorkManager.getInstance(context).enqueue(aptPrefApiWorker)
        AppSPManager.saveBooleanValue(context, AppSPManager.preferenceAPI, true)
        AppSPManager.saveBooleanValue(context, "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS", true)
        AppSPManager.saveStringData(context, AppSPManager.obSelectedServices, "")


        val intent: Intent
        // The service code and the saved "msgAppt" flag pick the screen. MA with the flag goes to
        // the time screen. MA without the flag goes to the terms screen. Every other code goes to
        // the restrictions screen, which receives the appointment through a static field.
        if (apptItem.primaryService.serviceCode.equals(
                        "MA", ignoreCase = true) && AppSPManager.getBooleanData(
                        context, "msgAppt")) {
            ServicesActivity.isMassageService = true
            intent = Intent(context, LetsTalkTimeActivity::class.java)
        } else if (apptItem.primaryService.serviceCode.equals(
                        "MA", ignoreCase = true) && !AppSPManager.getBooleanData(
                        context, "msgAppt")
        ) {
            // Saves an empty map first, then saves again with the key upper-cased, so for massage
            // the stored flow holds only that one entry.
            val selectedDataVOHashMap = HashMap<String, SelectedDataVO>()
            AppSPManager.saveBookingFlow(context, selectedDataVOHashMap)
            selectedDataVOHashMap[apptItem.primaryService.serviceDisplayName.uppercase(Locale.getDefault())] =
                    selectedDataVO
            AppSPManager.saveBookingFlow(context, selectedDataVOHashMap)

            ServicesActivity.isMassageService = true
            intent = Intent(context, ServiceTermsAccptedNewActivity::class.java)
            intent.putExtra("isFromBackAgain", true)

        } else {
            intent = Intent(context, ViewRestrictionsActivity::class.java)
            intent.putExtra("IS_FROM_BOOK_NOW", true)
            ViewRestrictionsActivity.appointment = apptItem
        }
        context.startActivity(intent)


    }


    /**
     * Requests the clinic's consumer menu with prices. isLogin is 1 when a customer id is saved
     * and 0 otherwise, and the customer id is also in the query string. On HTTP 200 it parses the
     * menu, which leads to navigation, and then starts the duration-status request. Errors end the
     * flow silently.
     */
    private fun invokeMenuAPI(
            apptItem: ResultsItem, validEmp: Boolean
    ) {
        val jsonObject = JsonObject()
        val clinicsArray = JsonArray()
        clinicsArray.add(apptItem.clinic.id)
        val customerId = AppSPManager.getStringData(context, AppSPManager.id)
        if (!TextUtils.isEmpty(customerId)) {
            jsonObject.addProperty("isLogin", 1)
        } else {
            jsonObject.addProperty("isLogin", 0)
        }
        jsonObject.add("clinics", clinicsArray)
        // Sends employeeId only when the provider was confirmed valid and has a non-empty id, so
        // the menu matches that provider's offerings.
        if (validEmp && !TextUtils.isEmpty(apptItem.bookingByEmployee.id)) {
            jsonObject.addProperty("employeeId", apptItem.bookingByEmployee.id)
        }
        apiManager.postMethod("v1/menu/prices?display=CONSUMER_MENUv1&customerId=" + customerId,
                true, jsonObject, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    dataParsing(response, apptItem, validEmp)
                    checkActiveInActiveDurationBase(apptItem.clinic.id)
                }
            }

            override fun isError(errorCode: String) {
            }
        })
    }


    /**
     * Fetches one clinic's details into locationResultsVO. A non-200 reply, a missing dataContent
     * or a parse failure leaves the field null.
     */
    fun getLocationDetails(lastClinicId: String) {
        // Clears any clinic from an earlier tap first, so a failed or slow reply never leaves
        // another clinic's details in place.
        locationResultsVO = null
        val url = Urls.locationDetails + lastClinicId

        apiManager.getMethod(url, true, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val responseObj: JsonObject? = response.body()
                    // Only a 200 reply with a non-null dataContent is parsed into
                    // LocationResultsVO. A Gson failure is logged and the field stays null.
                    if (responseObj != null && responseObj.has("dataContent") && !responseObj["dataContent"].isJsonNull) {
                        Log.i(
                            "Acne Series", "isSuccess: -----> $responseObj"
                        )
                        val gsonTypeReg =
                            object : TypeToken<LocationResultsVO>() {}.type
                        try {
                            locationResultsVO = Gson().fromJson(
                                responseObj.getAsJsonObject("dataContent"), gsonTypeReg
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                }
            }

            override fun isError(errorCode: String) {
            }
        })
    }


    /**
     * Posts the selected service id and the clinic ids saved under obSelectLocations to the
     * enhancement-list endpoint for the offering code. It reports the body as JSON with true on
     * HTTP 200, and "" with false on other codes and on transport errors.
     */
    fun getEnhancementsData(
            selectedDataVO: SelectedDataVO, callBackResponse: CallBackResponse
    ) {
        // Switches to the provider-specific endpoint only when the selection has a non-empty
        // employee id and the saved "providersBookClickMain" flag is true.
        var serviceOfferings = Urls.getEnhancementList(selectedDataVO.serviceOfferingCode)
        if (selectedDataVO.bookingByEmployee != null && !TextUtils.isEmpty(
                        selectedDataVO.bookingByEmployee?.id) && AppSPManager.getBooleanData(
                        context,
                        "providersBookClickMain"))
            serviceOfferings = Urls.getEnhancementListWithEmpolyeeId(
                    selectedDataVO.serviceOfferingCode, selectedDataVO.bookingByEmployee?.id ?: "")
        val payloadObj = JsonObject()
        val gsonTypeReg =
                object : TypeToken<ArrayList<LocationsVO?>?>() {}.type
        // Missing or empty saved JSON gives a null list, so the clinics array is sent empty.
        val locationsJson = AppSPManager.getStringData(context, AppSPManager.obSelectLocations)
        val locationIdList: ArrayList<LocationsVO>? =
                Gson().fromJson(locationsJson, gsonTypeReg)
        val locationIdArray = JsonArray()
        if (locationIdList != null) {
            for (i in locationIdList.indices) {
                locationIdArray.add(locationIdList[i].locationId)
            }
        }
        payloadObj.add("clinics", locationIdArray)
        payloadObj.addProperty("selectedService", selectedDataVO.servicetid)
        apiManager.postMethod(serviceOfferings, true, payloadObj, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    callBackResponse.onResponse(Gson().toJson(response.body()), true)
                } else {
                    callBackResponse.onResponse("", false)
                }
            }

            override fun isError(errorCode: String) {
                callBackResponse.onResponse("", false)
            }
        })
    }

    /**
     * Shows a blocking dialog that lists previousEnh's names, with a message chosen from the
     * pregnancy and minor flags. It shows nothing and never calls the listener when previousEnh is
     * empty.
     */
    internal fun showCompatibleDialog(listener: View.OnClickListener) {


        var alerts = ""

        // Both flags set gives the combined "pregnant or a minor" text, and one flag gives its own
        // text. With neither flag the message stays "" while the dialog can still list
        // enhancements.
        if (!TextUtils.isEmpty(pregnancyValue) && !TextUtils.isEmpty(minorValue)) {
            alerts =
                    context.getString(R.string.our_records) + " pregnant or a minor. " + context.getString(
                            R.string.our_records_continue) + " pregnant or minors."
        } else if (!TextUtils.isEmpty(pregnancyValue)) {
            alerts =
                    context.getString(R.string.our_records) + " pregnant. " + context.getString(
                            R.string.our_records_continue) + " pregnant."
        } else if (!TextUtils.isEmpty(minorValue)) {
            alerts =
                    context.getString(R.string.our_records) + " a minor. " + context.getString(
                            R.string.our_records_continue) + " minors."
        }

        val enhancementList = ArrayList<SelectEnchVO>()
        for (key in previousEnh.keys) {
            val obj = SelectEnchVO()
            obj.name = key
            enhancementList.add(obj)
        }
        if (enhancementList.size > 0) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.invalid_enchacements)
            dialog.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window!!.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT))
            // The dialog cannot be cancelled, so the only way out is the Continue button, which
            // dismisses it and then runs the listener.
            dialog.setCancelable(false)
            dialog.show()
            val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
            val tvRemove = dialog.findViewById<TextView>(R.id.tvRemove)
            val recyclerViewEnh = dialog.findViewById<RecyclerView>(R.id.recyclerViewEnh)
            val tvDifferentService = dialog.findViewById<TextView>(R.id.tvDifferentService)
            tvDifferentService.visibility = View.GONE
            tvMessage.text = alerts
            val adapter = InvalidEnhancementsAdapter()
            recyclerViewEnh.adapter = adapter
            adapter.updateItems(enhancementList)
            tvRemove.text = context.getString(R.string.continue_label)
            tvRemove.setOnClickListener {
                dialog.dismiss()
                listener.onClick(it)
            }
        }
    }

    /**
     * Saves the raw menu reply under "serviceMenuResponse", or "" when dataContent is missing or
     * null. It then sorts each dataGroups entry into one of four flat lists by dataGroupType and
     * hands off to setGroupingValues.
     */
    private fun dataParsing(
            response: Response<JsonObject>, apptItem: ResultsItem, validEmp: Boolean
    ) {
        val responseObj: JsonObject? = response.body()
        if (responseObj != null && responseObj.has("dataContent") && !responseObj["dataContent"].isJsonNull) {
            AppSPManager.saveStringData(
                    context, "serviceMenuResponse", Gson().toJson(response.body()))
            val dataContentObj = responseObj.getAsJsonObject("dataContent")
            if (dataContentObj != null && dataContentObj.has("dataGroups") && !dataContentObj["dataGroups"].isJsonNull) {
                val dataGroups = dataContentObj.getAsJsonArray("dataGroups")
                // Clears all caches first so a second book-again tap does not mix menus.
                menusVOS.clear()
                menusVOSFinal.clear()
                menuDetailsVOS.clear()
                subMenuVOArrayList.clear()
                menuServiceVOArrayList.clear()
                // Group entries also update the shared ServiceGroupImages ids for the four named
                // groups. setDataNavigation then reads those ids in the same run.
                for (i in 0 until dataGroups.size()) {
                    val dataGroupObj = dataGroups[i].asJsonObject
                    if (dataGroupObj["dataGroupType"].asString.equals(
                                    "CONSUMER_SVC_MENU_GROUP", ignoreCase = true)) {
                        val menusVO = MenusVO()
                        menusVO.id = (dataGroupObj["id"].asInt)
                        menusVO.dataGroupId = (dataGroupObj["dataGroupId"].asInt)
                        menusVO.dataGroupType = (dataGroupObj["dataGroupType"].asString)
                        menusVO.image_file_id =
                            (dataGroupObj["details"].asJsonObject["image_file_id"].asString)
                        menusVO.name = dataGroupObj["details"].asJsonObject["name"].asString
                        if (menusVO.name.equals("MASSAGE",
                                        ignoreCase = true)) {
                            ServiceGroupImages.massageImage = menusVO.image_file_id
                        } else if (menusVO.name.equals(
                                        "FACIALS", ignoreCase = true)) {
                            ServiceGroupImages.facialImage = menusVO.image_file_id
                        } else if (menusVO.name.equals(
                                        "RAPID TENSION RELIEF", ignoreCase = true)) {
                            ServiceGroupImages.rtrImage = menusVO.image_file_id
                        } else if (menusVO.name.equals(
                                        "STRETCH", ignoreCase = true)) {
                            ServiceGroupImages.stretchImage = menusVO.image_file_id
                        }
                        // A JSON-null dataCode becomes "". A missing dataCode key would make the
                        // null check throw and abort the whole parse.
                        menusVO.dataCode =
                            (if (dataGroupObj["dataCode"].isJsonNull) "" else dataGroupObj["dataCode"].asString)
                        menusVOS.add(menusVO)
                    } else if (dataGroupObj["dataGroupType"].asString.equals(
                                    "CONSUMER_SVC_MENU_SUB_GROUP", ignoreCase = true)) {
                        val subMenuVO = SubMenuVO()
                        subMenuVO.id = (dataGroupObj["id"].asInt)
                        subMenuVO.dataGroupId = (dataGroupObj["dataGroupId"].asInt)
                        subMenuVO.dataGroupParentId = (dataGroupObj["dataGroupParentId"].asInt)
                        subMenuVO.dataGroupType = (dataGroupObj["dataGroupType"].asString)
                        subMenuVO.name = dataGroupObj["details"].asJsonObject["name"].asString
                        subMenuVOArrayList.add(subMenuVO)
                    } else if (dataGroupObj["dataGroupType"].asString.equals(
                                    "CONSUMER_SVC_MENU_DETAIL", ignoreCase = true)) {
                        val menuDetailsVO = MenuDetailsVO()
                        menuDetailsVO.id = (dataGroupObj["id"].asInt)
                        menuDetailsVO.dataGroupId = (dataGroupObj["dataGroupId"].asInt)
                        menuDetailsVO.dataGroupParentId = (dataGroupObj["dataGroupParentId"].asInt)
                        menuDetailsVO.dataGroupType = (dataGroupObj["dataGroupType"].asString)
                        menuDetailsVO.name = dataGroupObj["details"].asJsonObject["name"].asString
                        menuDetailsVOS.add(menuDetailsVO)
                    } else if (dataGroupObj["dataGroupType"].asString.equals(
                                    "CONSUMER_SVC_MENU_SERVICE", ignoreCase = true)) {
                        // Service entries without a servicetid in details are skipped, because
                        // matching to the appointment is done on servicetid.
                        if (dataGroupObj["details"].asJsonObject.has("servicetid")) {
                            val menuServiceVO = MenuServiceVO()
                            menuServiceVO.id = (dataGroupObj["id"].asInt)
                            menuServiceVO.dataCode = Globals.parseStringValue(dataGroupObj, "dataCode")
                            menuServiceVO.dataGroupId = (dataGroupObj["dataGroupId"].asInt)
                            menuServiceVO.dataGroupParentId =
                                (dataGroupObj["dataGroupParentId"].asInt)
                            menuServiceVO.dataGroupType = (dataGroupObj["dataGroupType"].asString)
                            menuServiceVO.name =
                                (dataGroupObj["details"].asJsonObject["name"].asString)
                            menuServiceVO.serviceGroupName =
                                (dataGroupObj["details"].asJsonObject["serviceGroupName"].asString)
                            menuServiceVO.serviceOfferingCode =
                                (dataGroupObj["details"].asJsonObject["serviceOfferingCode"].asString)
                            menuServiceVO.servicetid =
                                (dataGroupObj["details"].asJsonObject["servicetid"].asString)
                            menuServiceVOArrayList.add(menuServiceVO)
                        }
                    }
                }
                // Linking runs only when dataGroups was present. Without it no navigation happens.
                setGroupingValues(apptItem, validEmp)
            }
        } else {
            AppSPManager.saveStringData(context, "serviceMenuResponse", "")
        }
    }

    /**
     * Links the flat lists into group → sub group → detail → services by comparing parent ids with
     * dataGroupId, then searches the result for the appointment's service. A match calls
     * setDataNavigation once. No match ends the flow with no message.
     */
    private fun setGroupingValues(apptItem: ResultsItem, validEmp: Boolean) {
        // build the menu tree: group -> sub group -> detail -> services
        for (j in menusVOS.indices) {
            val menusVO = menusVOS[j]
            // This local list shadows the field of the same name, so the field is reached through
            // "this.".
            val subMenuVOArrayList = ArrayList<SubMenuVO>()
            if (this.subMenuVOArrayList.size > 0) {
                for (k in this.subMenuVOArrayList.indices) {
                    val subMenuVO = this.subMenuVOArrayList[k]
                    // A sub group whose parent is this group gets the detail that points to it,
                    // along with that detail's services. When several details match, the last one
                    // stays as menuDetailsVO.
                    if (menusVO.dataGroupId == subMenuVO.dataGroupParentId) {
                        for (l in menuDetailsVOS.indices) {
                            val menuDetailVO = menuDetailsVOS[l]
                            if (subMenuVO.dataGroupId == menuDetailVO.dataGroupParentId) {
                                val menuServiceVOArrayList = ArrayList<MenuServiceVO>()
                                for (m in this.menuServiceVOArrayList.indices) {
                                    val menuServiceVOObj =
                                            this.menuServiceVOArrayList[m]
                                    if (menuDetailVO.dataGroupId == menuServiceVOObj.dataGroupParentId) {
                                        menuServiceVOArrayList.add(menuServiceVOObj)
                                        menusVO.serviceGroupSortOrder =
                                            menuServiceVOObj.serviceGroupSortOrder
                                    }
                                }
                                menuDetailVO.menuServiceVOArrayList = menuServiceVOArrayList
                                subMenuVO.menuDetailsVO = menuDetailVO
                            }
                        }
                        subMenuVOArrayList.add(subMenuVO)
                    } else {
                        // For a sub group with a different parent, it also checks for details
                        // hanging straight off this group, so groups with both layouts get a
                        // direct menuDetailsVO.
                        for (l in menuDetailsVOS.indices) {
                            val menuDetailVO = menuDetailsVOS[l]
                            if (menusVO.dataGroupId == menuDetailVO.dataGroupParentId) {
                                val menuServiceVOArrayList = ArrayList<MenuServiceVO>()
                                for (m in this.menuServiceVOArrayList.indices) {
                                    val menuServiceVOObj =
                                            this.menuServiceVOArrayList[m]
                                    if (menuDetailVO.dataGroupId == menuServiceVOObj.dataGroupParentId) {
                                        menuServiceVOArrayList.add(menuServiceVOObj)
                                        menusVO.serviceGroupSortOrder =
                                            menuServiceVOObj.serviceGroupSortOrder
                                    }
                                }
                                menuDetailVO.menuServiceVOArrayList = menuServiceVOArrayList
                                menusVO.menuDetailsVO = menuDetailVO
                            }
                        }
                    }
                }
                menusVO.subMenuVOArrayList = subMenuVOArrayList
            } else {
                // Groups with no sub groups at all link their direct detail and services here.
                // serviceGroupSortOrder ends up as the value of the last service linked.
                for (l in menuDetailsVOS.indices) {
                    val menuDetailVO = menuDetailsVOS[l]
                    if (menusVO.dataGroupId == menuDetailVO.dataGroupParentId) {
                        val menuServiceVOArrayList = ArrayList<MenuServiceVO>()
                        for (m in this.menuServiceVOArrayList.indices) {
                            val menuServiceVOObj = this.menuServiceVOArrayList[m]
                            if (menuDetailVO.dataGroupId == menuServiceVOObj.dataGroupParentId) {
                                menuServiceVOArrayList.add(menuServiceVOObj)
                                menusVO.serviceGroupSortOrder = menuServiceVOObj.serviceGroupSortOrder
                            }
                        }
                        menuDetailVO.menuServiceVOArrayList = menuServiceVOArrayList
                        menusVO.menuDetailsVO = menuDetailVO
                    }
                }
            }
            // FACIALS is kept only when it has sub groups. Every other group is always kept.
            if (menusVO.name.equals("FACIALS", ignoreCase = true)) {
                if (menusVO.subMenuVOArrayList.size > 0) {
                    menusVOSFinal.add(menusVO)
                }
            } else {
                menusVOSFinal.add(menusVO)
            }
        }
        // find the menu entry of the booked service
        groups@ for (j in menusVOSFinal.indices) {
            // Groups with sub groups are matched by servicetid against the appointment's primary
            // service id, ignoring case. The sub group name becomes nameMain.
            if ((menusVOSFinal[j].subMenuVOArrayList.size > 0)) {
                var isMassageOther = false
                var serviceGroupName = ""
                var name = ""
                for (k in menusVOSFinal[j].subMenuVOArrayList.indices) {
                    val subMenuVO = menusVOSFinal[j].subMenuVOArrayList[k]
                    if (subMenuVO.menuDetailsVO.menuServiceVOArrayList.size > 0) {
                        for (m in subMenuVO.menuDetailsVO.menuServiceVOArrayList.indices) {
                            if (subMenuVO.menuDetailsVO.menuServiceVOArrayList[m].servicetid.lowercase(Locale.getDefault())
                                            .equals(apptItem.primaryService.id.lowercase(Locale.getDefault()), ignoreCase = true)
                            ) {
                                serviceGroupName =
                                    subMenuVO.menuDetailsVO.menuServiceVOArrayList[m].serviceGroupName
                                name = subMenuVO.name
                                isMassageOther = true
                                break
                            }
                        }
                    }
                    if (isMassageOther) {
                        break
                    }
                }
                // This break is directly in the group loop, so the first match ends the search.
                if (isMassageOther) {
                    setDataNavigation(apptItem, validEmp, name, serviceGroupName)
                    break

                }
            } else if (menusVOSFinal[j].menuDetailsVO.menuServiceVOArrayList.size > 0 && menusVOSFinal[j].menuDetailsVO.menuServiceVOArrayList[0].serviceOfferingCode.equals(
                            "MA", ignoreCase = true)
                    && apptItem.primaryService.serviceCode.equals("MA", ignoreCase = true)
            ) {
                // A flat group whose first service has code MA matches any MA appointment without
                // comparing ids. The detail name becomes nameMain.
                val serviceGroupName =
                    menusVOSFinal[j].menuDetailsVO.menuServiceVOArrayList[0].serviceGroupName
                setDataNavigation(apptItem, validEmp, menusVOSFinal[j].menuDetailsVO.name, serviceGroupName)
                break

            } else if (menusVOSFinal[j].menuDetailsVO.menuServiceVOArrayList.size > 0) {
                // Other flat groups look for the exact servicetid. The labelled break leaves both
                // loops once a match is found.
                for (k in menusVOSFinal[j].menuDetailsVO.menuServiceVOArrayList.indices) {
                    if (menusVOSFinal[j].menuDetailsVO.menuServiceVOArrayList[k].servicetid.lowercase(Locale.getDefault())
                                    .equals(apptItem.primaryService.id.lowercase(Locale.getDefault()), ignoreCase = true)) {
                        val serviceGroupName =
                            menusVOSFinal[j].menuDetailsVO.menuServiceVOArrayList[k].serviceGroupName
                        setDataNavigation(apptItem, validEmp, menusVOSFinal[j].menuDetailsVO.name, serviceGroupName)
                        break@groups
                    }
                }

            }
        }
    }


    /**
     * Posts {"clinicIds":[{"clinicId": id}]} to the duration-status endpoint. It saves the reply
     * JSON under "serviceDurationStatus" on HTTP 200 and "" on other codes. A transport error
     * leaves the earlier saved value in place.
     */
    fun checkActiveInActiveDurationBase(locationID: String) {
        val payload =
            JsonObject()
        val arrayParam = JsonArray()
        val paramLoc = JsonObject()
        paramLoc.addProperty("clinicId", locationID)
        arrayParam.add(paramLoc)
        try {
            payload.add("clinicIds", arrayParam)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        apiManager.postMethod(Urls.ME_SERVICE_DURATION_STATUS,
                false, payload, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val data: JsonObject? = response.body()
                    AppSPManager.saveStringData(context, "serviceDurationStatus",
                            Gson().toJson(data))
                } else {
                    AppSPManager.saveStringData(
                        context, "serviceDurationStatus", "")
                }
            }

            override fun isError(errorCode: String) {
            }
        })
    }


}
