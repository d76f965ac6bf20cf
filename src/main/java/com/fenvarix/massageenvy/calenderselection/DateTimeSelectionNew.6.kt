package com.fenvarix.massageenvy.calenderselection

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.calenderselection.pojo.check_availability_response.CheckMultipleAvailableResponse
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.CustomTypefaceFontSpan
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response.EmployeeDetailsItem
import com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response.PreferredProvidersResponse
import com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response.ResultsProvider
import com.fenvarix.massageenvy.services.ServicesActivity
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap

import retrofit2.Response

// Booking date and time selection screen.
class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked,
    CustomCalendarView.OnDateChangeListener, SelectedFilterAdapter.CellClickListener {
    private var loopLocationValue = 0
    private var loaderLoads = 0
    private var chooseServicePos = 0


    private var selectedLocationsList = ArrayList<LocationsVO>()

    @JvmField
    val servicesAvailabilityDatesMonthBase = HashMap<String, HashMap<String, ArrayList<CheckMultipleAvailableResponse>>>()

    @JvmField
    val servicesAvailabilityDatesMainMonthBase = HashMap<String, HashMap<String, ArrayList<CheckMultipleAvailableResponse>>>()

    private val allServicesMonthBase = HashMap<String, HashMap<String, String>>()

    private val allEmployeesMonthBase = HashMap<String, HashMap<String, HashMap<String, String>>>()

    private val allEmployeesFullDetailsMonthBase = HashMap<String, HashMap<String, HashMap<String, ArrayList<ResultsItemMatchingResponse>>>>()

    private val locationNotOfferIds = ArrayList<String>()


    private var maintenanceModeFlag = false

    private val tempClosedDates = ArrayList<String>()

    private val temparaCloseLocationIds = ArrayList<String>()


    /**
     * Shows the "service not offered" notice and returns true when every selected location is in
     * locationNotOfferIds, or when the not-offered count equals the total location count. Returns
     * false with no selection object or an empty locationNotOfferIds.
     */
    private fun notOfferLocationData(): Boolean {
        val selectLocationOFfers = ArrayList<String>()
        val locationIdsList = ArrayList<String>()
        var iterLocation: Boolean
        if (selectedObj != null) {
            for (i in selectedObj!!.location.indices) {
                if (selectedObj!!.location[i].isSelect) {
                    selectLocationOFfers.add(selectedObj!!.location[i].locationName)
                    locationIdsList.add(selectedObj!!.location[i].locationId)
                }
            }
            if (locationNotOfferIds.size > 0) {
                // Compares counts only. If as many ids are not offered as there are locations, the
                // notice shows whatever is selected.
                iterLocation = if (locationNotOfferIds.size != selectedObj!!.location.size) {
                    // With no location selected, or with all of them selected, the notice stays
                    // hidden unless the count check above applied.
                    if (selectLocationOFfers.size != 0
                            && selectLocationOFfers.size != selectedObj!!.location.size) {

                        var sizeIds = 0
                        // locationIdsList was filled in step with selectLocationOFfers, so index i
                        // matches in both. For example, 2 selected, both not offered, gives
                        // sizeIds 2, so the notice shows.
                        for (i in 0 until selectLocationOFfers.size) {
                            if (locationNotOfferIds.contains(locationIdsList[i])) {
                                sizeIds++
                            }
                        }
                        if (sizeIds == selectLocationOFfers.size) {
                            binding.noOfferServiceLayout.visibility = View.VISIBLE
                            true

                        } else {
                            binding.noOfferServiceLayout.visibility = View.GONE
                            false
                        }
                    } else {
                        binding.noOfferServiceLayout.visibility = View.GONE
                        false
                    }
                } else {
                    binding.noOfferServiceLayout.visibility = View.VISIBLE
                    true
                }
            } else {
                binding.noOfferServiceLayout.visibility = View.GONE
                iterLocation = false
            }

        } else {
            iterLocation = false
        }

        return iterLocation
    }

    /**
     * The dialog can't be cancelled, so the user must either go back to a new slot or accept the
     * provider's different pressure.
     */
    private fun pressureWarningPopup(slotPressureName: String, employeeName: String, employeePressures: String, currentService: String, selectedServiceIdsList: List<String>) {
        val dialog = Dialog(this@DateTimeSelectionNew)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.pressure_warning_dialog)
        val window = dialog.window
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
        val tvPositive = dialog.findViewById<TextView>(R.id.tvPositive)
        val tvNegative = dialog.findViewById<TextView>(R.id.tvNegative)

        val message = "You chose \"$slotPressureName\" for your requested pressure. $employeeName does not perform that pressure but does perform $employeePressures. Would you like to continue with booking?"
        tvMessage.text = message

        tvNegative.setOnClickListener {
            if (dialog.isShowing) {
                dialog.cancel()
            }
            // Stepping chooseServicePos back and dropping the chosen slot lets the same service be
            // picked again.
            chooseServicePos--
            selectedSlot = null
            selectedSlotsList.clear()
            if (binding.recyclerView.adapter != null) {
                binding.recyclerView.adapter!!.notifyDataSetChanged()
            }
            enableDisableContinueButton()
        }
        tvPositive.setOnClickListener {
            dialog.dismiss()
            // Needs selectedSlot to be non-null while this dialog is open. The flag is set before
            // continuing.
            selectedSlot!!.pressureLabelContinueClicked = true
            onContinueLoadNextService(currentService, selectedServiceIdsList)
        }
        dialog.show()
    }

    /**
     * Views and lists are cleared first so repeated calls don't stack duplicate warnings or ids.
     */
    private fun displayLocationWarning() {
        binding.layoutTempAdd.removeAllViews()
        tempClosedDates.clear()
        temparaCloseLocationIds.clear()

        if (selectedLocationsList.size > 0) {
            for (i in selectedLocationsList.indices) {

                // A location counts as temporarily closed only when its closed-text date is
                // non-empty.
                if (!TextUtils.isEmpty(selectedLocationsList[i].clinicTempClosedTextVO.dateFormat)) {
                    binding.layoutTempLocations.visibility = View.VISIBLE
                    val orgBranding = LayoutInflater.from(this).inflate(R.layout.layout_warning_locations, null, false)
                    val tvErrorMsg = orgBranding.findViewById<TextView>(R.id.tvErrMsg)
                    val errIcon = orgBranding.findViewById<ImageView>(R.id.imgCalTemp)
                    errIcon.visibility = View.VISIBLE
                    val reopenDate = selectedLocationsList[i].clinicTempClosedTextVO.dateFormat
                    // The stored date is the location's reopenDate, while the message shows
                    // clinicTempClosedTextVO.dateFormat.
                    tempClosedDates.add(selectedLocationsList[i].reopenDate)
                    temparaCloseLocationIds.add(selectedLocationsList[i].locationId)
                    val subLocationName = selectedLocationsList[i].locationName
                    val fontCustom = ResourcesCompat.getFont(this, R.font.panton_extrabold)
                    var loc: SpannableStringBuilder
                    loc = SpannableStringBuilder().apply {
                        append("The ")
                        append(subLocationName)
                        // The span covers only the text just appended. For example, "The " plus a
                        // 6-char name gives length 10, so the span runs over 4..10.
                        setSpan(ForegroundColorSpan(ContextCompat.getColor(this@DateTimeSelectionNew, R.color._2E3543)), length - subLocationName.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(fontCustom?.let { CustomTypefaceFontSpan(it) }, length - subLocationName.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    val clrTxt = "  location is temporarily closed, and is set to reopen on "
                    loc.append(clrTxt)
                    // msgDate is the same builder as loc, so the reopen date is appended to the
                    // text set below.
                    val msgDate = loc
                    msgDate.append(reopenDate)
                    msgDate.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color._2E3543)), msgDate.length - reopenDate.length, msgDate.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    msgDate.setSpan(fontCustom?.let { CustomTypefaceFontSpan(it) }, msgDate.length - reopenDate.length, msgDate.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvErrorMsg.movementMethod = LinkMovementMethod.getInstance()
                    tvErrorMsg.setText(loc, TextView.BufferType.SPANNABLE)
                    binding.layoutTempAdd.addView(orgBranding)
                    // Reassigned for each closed location. Any one of them hides the whole warning
                    // area.
                    binding.imgTempClose.setOnClickListener {
                        binding.layoutTempLocations.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Continue is enabled only while a slot is chosen. Sort-by is locked and dimmed to 0.7 alpha
     * at that time, and restored to full alpha when the slot is cleared.
     */
    private fun enableDisableContinueButton() {
        binding.includeBtns.continueBtn.isEnabled = selectedSlot != null
        binding.sortByLyt.isEnabled = if (selectedSlot != null) false else true
        if (selectedSlot == null) {
            binding.sortByLyt.alpha = 1f
        } else {
            binding.sortByLyt.alpha = 0.7f
        }
    }

    private val preferredEmployeesList: MutableList<EmployeeDetailsItem> = ArrayList()

    private var providerAPICallDone = false

    /**
     * providerAPICallDone is set before the request, so it stays true even if the call fails or
     * returns no data.
     */
    private fun callAPIGetFavoriteProviders() {
        providerAPICallDone = true
        preferredEmployeesList.clear()
        val url = Urls.getProvidersApi()
        val jsonObject = JsonObject()
        try {
            // customer_id is read from saved preferences. A failure there is only logged, and the
            // request still goes out.
            jsonObject.addProperty("customer_id", AppSPManager.getStringData(this@DateTimeSelectionNew, AppSPManager.id))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        apiManager.postMethod(url, true, jsonObject, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val gsonBuilder = response.body()
                    Log.i("%%%%%%%%%%", "isSuccess: -----> $gsonBuilder")
                    try {
                        if (gsonBuilder != null) {
                            if (gsonBuilder.has("dataContent")) {
                                val gson = Gson()
                                val type: Type = object : TypeToken<PreferredProvidersResponse>() {}.type
                                val jsonObject1 = gsonBuilder.getAsJsonObject("dataContent")
                                val firstTierModel = gson.fromJson<PreferredProvidersResponse>(jsonObject1, type)
                                val results: List<ResultsProvider> = firstTierModel.results
                                // Flattens employeeDetails from every result into one list.
                                for (i1 in results.indices) {
                                    preferredEmployeesList.addAll(results[i1].employeeDetails)
                                }
                                // Existing favorites are only replaced when the response has at
                                // least one employee.
                                if (preferredEmployeesList.isNotEmpty()) {
                                    if (selectedObj != null) {
                                        selectedObj!!.favorites = preferredEmployeesList
                                    }
                                }

                                // preferredEmployeeIdsList is appended to, not cleared, so ids
                                // from earlier calls stay. The contains check keeps each id once.
                                preferredEmployeesList.forEach {
                                    if (it.preferredStatus == true) {
                                        it.employeeUserTid?.let {
                                            if (!preferredEmployeeIdsList.contains(it)) {
                                                preferredEmployeeIdsList.add(it)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (response.code() == 503) {
                    // The flag lets only one maintenance prompt open at a time. Its callback
                    // clears the flag so a later 503 can show it again.
                    if (!maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        onMaintenanceMode(CallBackMethod {
                            maintenanceModeFlag = false
                        })
                    }
                }
            }

            // Errors and status codes other than 200 or 503 leave the lists as they were.
            override fun isError(errorCode: String) {
            }
        })
    }


    /**
     * Offline, only a warning is shown and no state is reset.
     */
    private fun loadBookingFlowList() {
        if (Globals.haveInternet(this@DateTimeSelectionNew)) {
            // Favorite providers are fetched only when a customer id is saved.
            if (!TextUtils.isEmpty(AppSPManager.getStringData(this@DateTimeSelectionNew, AppSPManager.id))) {
                callAPIGetFavoriteProviders()
            }
            chooseServicePos = 0
            // Resets the chosen date, the earlier service's slot and every per-month cache before
            // rebuilding from the saved booking flow.
            selectedSlotDate = ""
            preServiceSelectedSlotList.clear()
            preSericeSelectedSlot = null
            allEmployeesFullDetailsMonthBase.clear()
            servicesAvailabilityDatesMonthBase.clear()
            servicesAvailabilityDatesMainMonthBase.clear()
            allEmployeesMonthBase.clear()
            allServicesMonthBase.clear()
            bookingFlowMap = AppSPManager.getBookingFlow(this@DateTimeSelectionNew)
            if (bookingFlowMap.isNotEmpty()) {
                selectedServicesItems.clear()
                for (key in bookingFlowMap.keys) {
                    var selectedDataVO: SelectedDataVO? = null
                    // Null entries in the saved flow are skipped.
                    if(bookingFlowMap[key] != null) {
                        selectedDataVO = bookingFlowMap[key] as SelectedDataVO
                        selectedServicesItems.add(selectedDataVO)
                    }
                }
                // Location looping and loader counters restart at 0 before the first call.
                loopLocationValue = 0
                loaderLoads = 0
                loadMatchMakingAPICalls(loopLocationValue)
                matchMakingAPI()
            } else {
                val intent = Intent(this@DateTimeSelectionNew, ServicesActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
        } else {
            Globals.noInternetWarring(this@DateTimeSelectionNew)
        }
    }

    /**
     * Same rebuild as loadBookingFlowList, but with no internet check, no favorites fetch and no
     * reset of the caches, chosen date or earlier slot.
     */
    private fun deleteLoadBookingFlowList() {
        bookingFlowMap = AppSPManager.getBookingFlow(this@DateTimeSelectionNew)
        if (bookingFlowMap.isNotEmpty()) {
            selectedServicesItems.clear()
            for (key in bookingFlowMap.keys) {
                var selectedDataVO: SelectedDataVO? = null
                if(bookingFlowMap[key] != null) {
                    selectedDataVO = bookingFlowMap[key] as SelectedDataVO
                    selectedServicesItems.add(selectedDataVO)
                }
            }
            loopLocationValue = 0
            loaderLoads = 0
            loadMatchMakingAPICalls(loopLocationValue)
            matchMakingAPI()
        } else {
            val intent = Intent(this@DateTimeSelectionNew, ServicesActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }

    }

    companion object {
        /**
         * Static, so it is shared by every instance and outlives this activity.
         */
        @JvmField
        var selectedObj: SelectedFilterObject? = null
    }
    private var bookingFlowMap: Map<String, SelectedDataVO> = HashMap()
    private var selectedServicesItems = ArrayList<SelectedDataVO>()
    private val preServiceSelectedSlotList = ArrayList<ResultsItem>()


    private var preSericeSelectedSlot: ResultsItem? = null
    private var selectedSlot: ResultsItem? = null
    private lateinit var binding: ActivityDatetimeSelectionNewBinding
    /**
     * Must be assigned, as loadBookingFlowList does with "", before any read. Otherwise the read
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedSlotDate: String
    private val selectedSlotsList = ArrayList<String>()

}
