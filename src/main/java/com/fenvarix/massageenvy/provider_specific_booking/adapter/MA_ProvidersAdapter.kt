/*
 * Shows a list of providers as rows with name, pressure preferences, favorite state, an expandable
 * list of recent appointments and a book button. Each row is redrawn entirely from its
 * EmployeeDetailsItem, and the items themselves are changed in place (isExpand, preferredStatus),
 * followed by notifyDataSetChanged, so every click that changes state works by mutating data and
 * rebinding. Booking first checks the member status kept in AppSPManager, then getLocationDetails
 * fetches the clinic and stores it in the shared locationResultsVO field, which navigateToService
 * reads right after to build a one-item location list. navigateToService then saves the booking
 * state to preferences and opens ServicesActivity. Favorite toggles post to add or remove
 * endpoints and flip preferredStatus only when the reply reports status true.
 */
package com.fenvarix.massageenvy.provider_specific_booking.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.location.model.LocationResultsVO
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.network.ApiManager
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response.EmployeeDetailsItem
import com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response.PreferredStatusItem
import com.fenvarix.massageenvy.services.ServicesActivity
import retrofit2.Response
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * The context passed in must be an AppCompatActivity, because every book-button click casts it to
 * one, either on the frozen path or in the suspended check.
 */
class MA_ProvidersAdapter(
    context: Context,
    employeeDetailsList: List<EmployeeDetailsItem>,
    preferredStatusList: List<PreferredStatusItem>,
    apiManager: ApiManager
) : RecyclerView.Adapter<MA_ProvidersAdapter.MessagesViewHolder>() {
    /**
     * Used for resources, colors, preference access, dialogs and for starting ServicesActivity.
     */
    private val context: Context
    private val apiManager: ApiManager
    /**
     * Held by reference, not copied. Row state such as isExpand and preferredStatus is written
     * back into these items, so the caller's objects change too.
     */
    private var employeeDetailsList: List<EmployeeDetailsItem>
    private var preferredStatusList: List<PreferredStatusItem>
    /**
     * Shared by all rows. getLocationDetails writes it and navigateToService reads it, so it only
     * holds meaningful data between those two calls.
     */
    private var locationResultsVO: LocationResultsVO? = null
    private var locationName: String = ""
    private var lastLocation: String? = null

    init {
        this.context = context
        this.apiManager = apiManager
        this.employeeDetailsList = ArrayList()
        this.employeeDetailsList = employeeDetailsList
        this.preferredStatusList = preferredStatusList
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. The parent is still
     * passed so the layout params of the row resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessagesViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.ma_providers_list_item, parent, false)
        return MessagesViewHolder(view)
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: MessagesViewHolder, pos: Int) {
        // Every click listener below captures this value at bind time. Because each state change
        // calls notifyDataSetChanged, visible rows are rebound and their captured index is
        // refreshed.
        val position: Int = holder.adapterPosition
        holder.providerNameTv.setText(employeeDetailsList[position].displayName)

        // A null or empty pressure text hides the whole pressure block instead of showing an empty
        // label.
        if (!TextUtils.isEmpty(employeeDetailsList[position].pressureDisplayValues)) {
            holder.providerPressureTv.text = employeeDetailsList[position].pressureDisplayValues
            holder.layoutPressureData.visibility = View.VISIBLE
        } else {
            holder.layoutPressureData.visibility = View.GONE
        }
        val locationName = employeeDetailsList[position].clinicName
        locationName?.replace("Massage Envy - ", "", ignoreCase = false)
        // The comparison with true treats a null preferredStatus the same as false, so the row
        // shows the add-to-favorites state.
        if (employeeDetailsList[position].preferredStatus == true) {
            holder.providerProfileIv.setImageResource(R.drawable.provider_profile_star)
            holder.addRemoveBtn.setText(context.resources.getString(R.string.remove_fav))
            holder.addRemoveBtn.setContentDescription("Click to remove this provider from my favorites")
            holder.providerProfileIv.setContentDescription("Click to remove this provider from my favorites")
        } else {
            holder.providerProfileIv.setImageResource(R.drawable.provider_profile)
            holder.addRemoveBtn.setText(context.resources.getString(R.string.add_fav))
            holder.addRemoveBtn.setContentDescription("Add provider to my favorites")
            holder.providerProfileIv.setContentDescription("Add provider to my favorites")
        }
        // the recent appointments row is expected to carry a String tag
        val currentTag = holder.recentApptLyt.tag as String
        // The expanded state controls the nested list, the title, the arrow direction and the
        // color. The tag on recentApptLyt is set to "close" or "open" to match the current state.
        if (employeeDetailsList[position].isExpand) {
            holder.recyclerView.visibility = View.VISIBLE
            holder.recentLayoutTitle.visibility = View.VISIBLE

            holder.recentApptArrowIv.setImageResource(R.drawable.ic_up_arrow)
            holder.recentApptLyt.tag = "close"
            holder.recentApptsTv.setTextColor(ContextCompat.getColor(context, R.color._DE5D70))
            holder.recentApptArrowIv.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color._DE5D70
                )
            )

            holder.recyclerView.setFocusable(true)
            // A new layout manager and a new adapter are created on every bind while the row is
            // expanded. The nested list shows this item's meevoAppointment entries.
            val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(context)
            holder.recyclerView.setLayoutManager(linearLayoutManager)

            val recentAppointmentsAdapter = MA_ProviderRecentApptsAdapter(
                context,
                employeeDetailsList[position].meevoAppointment
            )
            holder.recyclerView.adapter = recentAppointmentsAdapter
        } else {
            holder.recyclerView.visibility = View.GONE
            holder.recentLayoutTitle.visibility = View.GONE

            holder.recentApptArrowIv.setImageResource(R.drawable.recent_appts_arrow_down)
            holder.recentApptArrowIv.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color._2E3543
                )
            )
            holder.recentApptLyt.tag = "open"
            holder.recentApptsTv.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color._2E3543
                )
            )
        }

        var isTempClosed: Boolean

        // Booking counts as blocked only when all three checks pass. Example: a dateFormat of any
        // non-empty text with availableInWeeks 7 blocks booking. The same text with 6 weeks, or an
        // empty dateFormat with any number of weeks, allows it.
        if (employeeDetailsList[position].clinicTempClosedTextVO != null
            && !TextUtils.isEmpty(employeeDetailsList[position].clinicTempClosedTextVO.dateFormat)
            && employeeDetailsList[position].clinicTempClosedTextVO.availableInWeeks > 6
        ) {
            isTempClosed = true //show not allowed
        } else {
            isTempClosed = false // show allowed
        }

        // The book button appears only when is_live, is_bookable_online and online_bookable each
        // equal exactly 1 and the clinic is not blocked as above. Any other value, including 0,
        // hides the button.
        if ((employeeDetailsList[position].is_live == 1) &&
            (employeeDetailsList[position].is_bookable_online == 1) &&
            (employeeDetailsList[position].online_bookable == 1) &&
            isTempClosed == false
        ) {
            holder.bookApptBtn.visibility = View.VISIBLE
        } else {
            holder.bookApptBtn.visibility = View.GONE
        }


        // Order matters here. Earlier book-flow flags are cleared and the event is logged before
        // the status checks run. Only the frozen path and the unrestricted path go on to
        // getLocationDetails.
        holder.bookApptBtn.setOnClickListener { v: View? ->
            AppSPManager.bookFlowFlagsClear(context)
            MassageEnvyApplication.addEvent(
                "id_provider_book_appointment",
                "Provider Book appointment selected"
            )

            // Both frozen statuses match without regard to case. The frozen dialog's callback
            // still continues to getLocationDetails, so frozen members can book after seeing the
            // dialog.
            if (AppSPManager.getStringData(context, AppSPManager.memberStatus).equals(Globals.frozen, ignoreCase = true)  ||
                AppSPManager.getStringData(context, AppSPManager.memberStatus).equals(Globals.frozenplus, ignoreCase = true)) {
                MassageEnvyApplication.screenName(context as AppCompatActivity, "Frozen")
                Globals.membersFrozenDialogCallBack(context) { view: View? ->
                    getLocationDetails(position)
                }
            } else if (AppSPManager.getStringData(context as AppCompatActivity, AppSPManager.memberStatus)
                    .equals(Globals.suspended, ignoreCase = true)
            ) {
                MassageEnvyApplication.screenName(context as Activity, "CustomerEligibility")
                Globals.membersSuspendRestrictionDialogCallBack(
                    context,
                    "There’s an issue with your account. Contact your home location and they’ll be able to help.",
                    AppSPManager.getStringData(context, AppSPManager.franchisePhoneNumber),
                    View.OnClickListener { v -> Globals.logout(context) })
            } else if (AppSPManager.getBooleanData(context, AppSPManager.isRestricted)) {
                MassageEnvyApplication.screenName(context as Activity, "CustomerEligibility")
                Globals.membersSuspendRestrictionDialogCallBack(
                    context,
                    "We’re unable to schedule your appointment due to an issue with your account. Contact your nearest franchised location for details.",
                    AppSPManager.getStringData(context, AppSPManager.restrictedPhone),
                    View.OnClickListener { v -> Globals.logout(context) })
            } else {
                getLocationDetails(position)
            }
        }

        // The profile image and the add/remove button run the same toggle. The content description
        // changes at once, but the icon and text change only after the API reply rebinds the row.
        // A rebind also resets the description from preferredStatus.
        holder.providerProfileIv.setOnClickListener { view ->
            MassageEnvyApplication.addEvent(
                "id_add_remove_provider_selected",
                "Add/remove provider selected"
            )
            if (employeeDetailsList[position].preferredStatus == true) {
                removeFavoriteProviderApiCall(position, holder)
                holder.providerProfileIv.setContentDescription("Add provider to my favorites")
            } else {
                addFavoriteProviderApiCall(position, holder)
                holder.providerProfileIv.setContentDescription("Click to remove this provider from my favorites")
            }
        }

        holder.addRemoveBtn.setOnClickListener { view: View? ->
            MassageEnvyApplication.addEvent(
                "id_add_remove_provider_selected",
                "Add/remove provider selected"
            )
            if (employeeDetailsList[position].preferredStatus == true) {
                removeFavoriteProviderApiCall(position, holder)
                holder.addRemoveBtn.setContentDescription("Add provider to my favorites")
            } else {
                addFavoriteProviderApiCall(position, holder)
                holder.addRemoveBtn.setContentDescription("Click to remove this provider from my favorites")
            }
        }

        // A provider with no recent appointments ignores the click apart from the analytics event,
        // so such a row never expands.
        holder.recentApptLyt.setOnClickListener { view: View? ->
            MassageEnvyApplication.addEvent(
                "id_recent_appointments_selected",
                "Recent appointments selected"
            )
            if (!employeeDetailsList[position].meevoAppointment.isEmpty()) {
                employeeDetailsList[position].isExpand = !employeeDetailsList[position].isExpand
                notifyDataSetChanged()
            }
        }

        // The last row hides its separator, so there is no divider line below the final provider.
        if (position == employeeDetailsList.size - 1) {
            holder.sepView.visibility = View.GONE
        } else {
            holder.sepView.visibility = View.VISIBLE
        }
    }


    /**
     * Fetches clinic details for the provider's locationid, then calls navigateToService after any
     * reply that reaches isSuccess. On a non-200 code or a missing or null dataContent,
     * locationResultsVO is left null. That value decides
     * which branch navigateToService takes. isError does nothing, so no navigation happens.
     */
    fun getLocationDetails(mPosition: Int) {
        val mUrl = Urls.locationDetails + employeeDetailsList.get(mPosition).locationid
        apiManager.getMethod(mUrl, true, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject?>) {
                // Cleared first so that a reply without usable dataContent cannot reuse the clinic
                // fetched for a different row earlier.
                locationResultsVO = null
                if (response.code() == 200) {
                    val jsonObject = response.body()
                    if (jsonObject != null) {
                        if (jsonObject.has("dataContent") && !jsonObject["dataContent"].isJsonNull) {
                            Log.i("Acne Series", "isSuccess: -----> $jsonObject")
                            // The TypeToken gives Gson the full target type for deserialising the
                            // dataContent object.
                            val type = object : TypeToken<LocationResultsVO?>() {
                            }.type
                            locationResultsVO = Gson().fromJson(
                                jsonObject.getAsJsonObject("dataContent"),
                                type
                            )
                        }
                    }
                }
                // Called on every successful transport, whatever the HTTP code. A null
                // locationResultsVO sends navigateToService down its fallback branch built from
                // the provider item.
                navigateToService(mPosition)
            }

            override fun isError(errorCode: String) {
            }
        })
    }

    /**
     * Builds exactly one LocationsVO. Full clinic details are used when the lookup succeeded;
     * otherwise it falls back to the fields on the provider item.
     */
    private fun navigateToService(position: Int) {
        val locationsVOMainArrayList = ArrayList<LocationsVO?>()
        val locationsVO = LocationsVO()


        if (locationResultsVO != null) {
            locationsVO.seq = 1
            locationsVO.locationName = (locationResultsVO!!.name)
            // The second address line is included only when present. Example: with address2 the
            // text is address, newline, address2, newline, then city, state and postal code.
            // Without it, the address2 line is left out.
            if (!TextUtils.isEmpty(locationResultsVO!!.address.address2)) {
                locationsVO.locationAddress =
                    (locationResultsVO!!.address.address + "\n" +
                            locationResultsVO!!.address.address2 + "\n" +
                            locationResultsVO!!.address.city + ", " +
                            locationResultsVO!!.address.state + " " +
                            locationResultsVO!!.address.postalCode)
            } else {
                locationsVO.locationAddress =
                    (locationResultsVO!!.address.address + "\n" +
                            locationResultsVO!!.address.city + ", " +
                            locationResultsVO!!.address.state + " " +
                            locationResultsVO!!.address.postalCode)
            }

            locationsVO.latitude = locationResultsVO!!.geoData.latitude
            locationsVO.longitude = locationResultsVO!!.geoData.longitude
            // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale.
            // Example: distance 12.46 with units "mi" gives "12.5 mi".
            locationsVO.distanceMi =
                String.format(
                    Locale.ENGLISH,
                    "%.1f",
                    locationResultsVO!!.distanceToSearchLocation.distance
                ) + " " + locationResultsVO!!.distanceToSearchLocation.units
            // Only the first phone entry is used, so this branch needs at least one entry in
            // phoneNumbersVOS.
            locationsVO.phoneNumber = locationResultsVO!!.phoneNumbersVOS[0].number.number
            locationsVO.locationId = locationResultsVO!!.id
            locationsVO.hoursVOArrayList = (locationResultsVO!!.hours)
            locationsVO.zipCode = (locationResultsVO!!.address.postalCode)
            locationsVO.reopenDate = locationResultsVO!!.reopenDate
            locationsVO.clinicTempClosedTextVO = locationResultsVO!!.clinicTempClosedTextVO
            locationsVO.isOnlineBookingAllowed = locationResultsVO!!.onlineBookingAllowed
            locationsVO.onlineBookingDisabledText = locationResultsVO!!.onlineBookingDisabledText
            locationsVO.isWaitList = locationResultsVO!!.isWaitList
            // This static clinic id is set in both branches, so date and time selection always has
            // a clinic to refer to.
            DateTimeSelectionNew.selectedClinicId = locationResultsVO!!.id
        } else {
            // In the fallback the address is just the street and postal code joined by a space. A
            // null locationid becomes an empty id.
            locationsVO.locationAddress =
                (employeeDetailsList.get(position).address + " " + employeeDetailsList.get(position).postalCode)
            locationsVO.locationId = employeeDetailsList.get(position).locationid ?: ""
            val locationName = employeeDetailsList.get(position).clinicName
            // The fixed clinic-name prefix is removed with a case-sensitive match. A null
            // clinicName gives an empty location name.
            locationsVO.locationName = locationName?.replace("Massage Envy - ", "", false) ?: ""
            locationsVO.zipCode = (employeeDetailsList.get(position).postalCode ?: "")

            try {
                // Coordinates come from the first geo entry only. If the list is empty they stay
                // unset. Any exception here, such as a null list, is printed and ignored, so
                // navigation still goes ahead.
                if (employeeDetailsList.get(position).geoDataVOArrayList.size > 0) {
                    locationsVO.latitude = employeeDetailsList.get(position).geoDataVOArrayList.get(0).latitude
                    locationsVO.longitude = employeeDetailsList.get(position).geoDataVOArrayList.get(0).longitude
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            DateTimeSelectionNew.selectedClinicId = (employeeDetailsList.get(position).locationid)
            locationsVO.clinicTempClosedTextVO = (employeeDetailsList.get(position).clinicTempClosedTextVO)
        }
        // Serialised as a JSON array holding one location, under the key used for selected
        // locations.
        locationsVOMainArrayList.add(locationsVO)
        val gson = Gson()
        val bookingFlow: String = gson.toJson(locationsVOMainArrayList)

        // The quiz map, the booking flow and the accepted terms are reset before the new location
        // is saved, so state from an earlier booking does not carry into this one.
        AppSPManager.saveFinalQuizMap(context, HashMap<String, String>())
        AppSPManager.saveBookingFlow(context, HashMap())
        AppSPManager.clearAllTermsConditions(context)
        AppSPManager.saveStringData(context, AppSPManager.obSelectLocations, bookingFlow)

        // Also stores the chosen location id, empties the cached service menu response and clears
        // isResume, so the booking starts fresh rather than resuming.
        AppSPManager.saveStringData(context, "selectedLocationIds", locationsVO.locationId)
        AppSPManager.saveStringData(context, "serviceMenuResponse", "")
        AppSPManager.saveBooleanValue(context, "isResume", false)
        val i: Intent = Intent(context, ServicesActivity::class.java)
        // The provider's identity is sent both as intent extras and as preferences (providerEmpId,
        // providerEmpName, zip), along with the providersBookClick and providersBookClickMain
        // flags.
        i.putExtra("empId", employeeDetailsList.get(position).employeeUserTid)
        i.putExtra("empName", employeeDetailsList.get(position).displayName)
        i.putExtra("postalCode", employeeDetailsList.get(position).postalCode)
        AppSPManager.saveStringData(context, "zip", employeeDetailsList.get(position).postalCode)
        AppSPManager.saveBooleanValue(context, "providersBookClick", true)
        AppSPManager.saveBooleanValue(context, "providersBookClickMain", true)

        AppSPManager.saveStringData(
            context,
            "providerEmpId",
            employeeDetailsList.get(position).employeeUserTid
        )
        AppSPManager.saveStringData(
            context,
            "providerEmpName",
            employeeDetailsList.get(position).displayName
        )

        context.startActivity(i)
    }

    /**
     * Posts the customer id from preferences together with the provider's employeeUserTid. Only a
     * 200 reply whose status field is true marks the item as favorite and rebinds. Any other 200
     * reply leaves the row unchanged.
     */
    private fun addFavoriteProviderApiCall(position: Int, holder: MessagesViewHolder) {
        val URL: String = Urls.addFavoriteProviderApi()
        try {
            val jsonObject = JsonObject()
            jsonObject.addProperty("customer_id", AppSPManager.getStringData(context, AppSPManager.id))
            jsonObject.addProperty(
                "employee_id",
                employeeDetailsList.get(position).employeeUserTid
            )

            apiManager.postMethod(URL, true, jsonObject, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject?>) {
                    if (response.code() == 200) {
                        val jsonObject = response.body()
                        Log.i("%%%%%%%%%%", "isSuccess: -----> $jsonObject")
                        if (jsonObject!!.get("status").asBoolean) {
                            employeeDetailsList.get(position).preferredStatus = true
                            notifyDataSetChanged()
                        }
                    }
                }

                // An error reply changes no data. The rebind redraws the row from its unchanged
                // preferredStatus, which undoes the content description set early by the click
                // handler.
                override fun isError(errorCode: String) {
                    notifyDataSetChanged()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Works the same way as addFavoriteProviderApiCall against the remove endpoint. On status true
     * it sets preferredStatus to false, so the plain icon and the add text come back after the
     * rebind.
     */
    private fun removeFavoriteProviderApiCall(position: Int, holder: MessagesViewHolder) {
        val URL: String = Urls.removeFavoriteProviderApi()
        try {
            val jsonObject = JsonObject()
            jsonObject.addProperty("customer_id", AppSPManager.getStringData(context, AppSPManager.id))
            jsonObject.addProperty(
                "employee_id",
                employeeDetailsList.get(position).employeeUserTid
            )

            apiManager.postMethod(URL, true, jsonObject, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject?>) {
                    if (response.code() == 200) {
                        val jsonObject = response.body()
                        Log.e("%%%%%%%%%%", "isSuccess: -----> $jsonObject")
                        if (jsonObject!!.get("status").asBoolean) {
                            employeeDetailsList.get(position).preferredStatus = false
                            notifyDataSetChanged()
                        }
                    }
                }

                // As with adding, a failed removal keeps the favorite state and rebinds all rows
                // to restore their descriptions.
                override fun isError(errorCode: String) {
                    notifyDataSetChanged()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The count comes straight from the live list, so it stays correct as long as the list itself
     * is not changed from outside without a notify call.
     */
    override fun getItemCount(): Int {
        return employeeDetailsList.size
    }


    /**
     * Looks up each child view once when the row is inflated, so rebinding a recycled row does not
     * repeat the findViewById calls.
     */
    inner class MessagesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val providerNameTv: TextView

        val providerPressureTv: TextView
        private val locationName: TextView
        val recentApptsTv: TextView
        val addRemoveBtn: TextView
        val bookApptBtn: TextView
        val providerProfileIv: ImageView
        val recentApptArrowIv: ImageView
        private val locationPinIv: ImageView
        val recyclerView: RecyclerView
        val recentApptLyt: RelativeLayout
        val recentLayoutTitle: LinearLayout
        val layoutPressureData: ConstraintLayout

        val sepView: View

        init {
            providerNameTv = view.findViewById(R.id.providerNameTv)
            locationName = view.findViewById(R.id.locationName)
            providerPressureTv = view.findViewById(R.id.providerPressureTv)
            locationPinIv = view.findViewById(R.id.locationPinIv)
            recentApptsTv = view.findViewById(R.id.recentApptsTv)
            recentApptArrowIv = view.findViewById(R.id.recentApptArrowIv)
            addRemoveBtn = view.findViewById(R.id.addRemoveBtn)
            bookApptBtn = view.findViewById(R.id.bookApptBtn)
            // The profile image is bound to the view id profileIv, not to an id matching the
            // property name.
            providerProfileIv = view.findViewById(R.id.profileIv)
            recyclerView = view.findViewById(R.id.recentApptsRv)
            recentApptLyt = view.findViewById(R.id.recentApptLyt)
            recentLayoutTitle = view.findViewById(R.id.recentLayoutTitle)
            layoutPressureData = view.findViewById(R.id.layoutPressureData)
            sepView = view.findViewById(R.id.sepView)
        }
    }
}
