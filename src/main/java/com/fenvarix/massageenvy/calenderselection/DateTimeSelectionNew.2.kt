package com.fenvarix.massageenvy.calenderselection

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.network.ProgressDialogUtil
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.activity.MyAccountProfileProviderActivity
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked,
    CustomCalendarView.OnDateChangeListener,
    SelectedFilterAdapter.CellClickListener {
    private lateinit var binding: ActivityDatetimeSelectionNewBinding
    private var clinicId: String? = null
    private var selectedLocationsList = ArrayList<LocationsVO>()
    private val selectedLocationsMap: MutableMap<String, LocationsVO> = HashMap()
    private var bookingFlowMap: MutableMap<String, SelectedDataVO> = HashMap()
    private var selectedServicesItems = ArrayList<SelectedDataVO>()
    private var bookAgainApptsFirstLunch: Boolean = false
    private var dialogLocal: Dialog? = null
    private var isTimeExpiredPopupShowing = false

    private var monthStartDate: String? = null
    private var selectedDate: String? = null

    private var selectedSlot: ResultsItem? = null
    private var previousSelectedSlot: ResultsItem? = null

    private val preServiceSelectedSlotList = ArrayList<ResultsItem>()
    private val selectedSlotsListForLocationValidation = ArrayList<ResultsItem>()

    private val selectedSlotLocationIdList = ArrayList<String>()
    private var selectedSlotLocationId: String? = null
    private var selectedSlotDate: String? = null

    var empId = ArrayList<String>()
    var serviceIdAnotherService: String = ""
    var dateCodeAnotherService: String = ""

    companion object {
        @JvmField
        var isFromMileStoneOrReviewScreen = false
        @JvmField
        var isFromReviewPageBookFailed = false
        @JvmField
        var isFromReviewPageDeleteService = false
        @JvmField
        var selectedObj: SelectedFilterObject? = null

        @JvmField
        var selectedClinicId = ""
        var noEquipmentClinics: JsonArray? = JsonArray()

        // current month close store date
        var tempCloseDate = ""
        @JvmField
        var acneMidContinueSeries = ""

        @JvmStatic
        fun navigate(context: Context) {
            // Starting this screen from MyAccountProfileProviderActivity does nothing.
            if (context !is MyAccountProfileProviderActivity) {
                context.startActivity(Intent(context, DateTimeSelectionNew::class.java))
            }
        }
    }

    private fun clearFlags() {
        isFromMileStoneOrReviewScreen = false
        isFromReviewPageBookFailed = false
        isFromReviewPageDeleteService = false
    }

    private var loaderLoads = 0

    private fun dismissDialog() {
        try {
            if (!isFinishing && dialogLocal != null && dialogLocal!!.isShowing) {
                // Dismiss only once every pending load has finished
                if (--loaderLoads == 0) {
                    dialogLocal!!.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun showDialog() {
        if (!isFinishing) {
            if (dialogLocal != null && !dialogLocal!!.isShowing) {
                dialogLocal!!.show()
            }
            // The count goes up even when the dialog was already showing, so overlapping loads
            // keep it open until the last one finishes.
            loaderLoads++
        }
    }

    override fun onResume() {
        super.onResume()
        AppSPManager.saveIntValue(
            this,
            "lastScreen",
            7
        )
        MassageEnvyApplication.screenName(this@DateTimeSelectionNew, "Slot")
        if (isFromReviewPageDeleteService) {
            clearFlags()
            AppSPManager.saveStringData(this, AppSPManager.obSelectedServices, "")
            loadBookingFlowList()
        } else if (isFromReviewPageBookFailed) {
            clearFlags()
            loadBookingFlowList()
        } else if (!isFromMileStoneOrReviewScreen && providerAPICallDone || TextUtils.isEmpty(
                AppSPManager.getStringData(
                    this,
                    AppSPManager.id
                )
            )
            || selectedServicesItems.isEmpty() || !bookingFlowMap.containsKey(
                nameForDisplayService
            )
        ) {
            // A mid-series continuation resets every slot and location choice so the series starts
            // again from the first service.
            if (acneMidContinueSeries.isNotEmpty()) {
                selectedClinicId = ""
                selectedSlotLocationId = ""
                selectedSlotLocationIdList.clear()
                selectedSlotDate = ""
                selectedSlotsListForLocationValidation.clear()
                chooseServicePos = 0
                selectedObj!!.location.clear()
                selectedSlot = null
                previousSelectedSlot = null
                loadBookingFlowList()
                enableDisableContinueButton()
                // Every service gets an empty ResultsItem rather than null, so later reads of
                // selectedSlot still find an object.
                for (key in bookingFlowMap.keys) {
                    if (bookingFlowMap.containsKey(key) && bookingFlowMap[key] != null) {
                        bookingFlowMap[key]!!.selectedSlot = ResultsItem()
                    }
                }
            }
        } else {
            clearFlags()
            coroutineScope.launch {

                // The size check keeps chooseServicePos in range before indexing. An expired slot
                // shows the popup, clears that service's slot and returns without reloading slots.
                if (selectedServicesItems.size > chooseServicePos && validateTimeExpired(
                        bookingFlowMap[selectedServicesItems[chooseServicePos].name]!!.selectedSlot
                    )
                ) {
                    showTimeExpiredPopup()
                    isTimeExpiredPopupShowing = true
                    loadBookingFlowList()
                    if (bookingFlowMap.containsKey(selectedServicesItems[chooseServicePos].name) && bookingFlowMap[selectedServicesItems[chooseServicePos].name] != null) {
                        bookingFlowMap[selectedServicesItems[chooseServicePos].name]?.selectedSlot =
                            ResultsItem()
                    }
                    return@launch
                }

                // Load the favourite providers once the user is logged in
                if (!TextUtils.isEmpty(
                        AppSPManager.getStringData(
                            this@DateTimeSelectionNew,
                            AppSPManager.id
                        )
                    )
                    && !providerAPICallDone
                ) {
                    callAPIGetFavoriteProviders()
                }

                // Only the last saved slot is dropped, and only when its index is the current
                // service position, so earlier services keep their choices.
                if (preServiceSelectedSlotList.size > 0 && preServiceSelectedSlotList.size - 1 == chooseServicePos) {
                    preServiceSelectedSlotList.removeAt(chooseServicePos)
                }

                // Slots are fetched only for a service present in the booking map, which avoids a
                // null servicetid lookup.
                if (bookingFlowMap.containsKey(nameForDisplayService)) {
                    getSlotsAPi(bookingFlowMap[nameForDisplayService]!!.servicetid)
                }
            }
        }
    }

    var monthName: String = ""
    var date42Str: String = ""
    var chooseServicePos = 0
    private var nameForDisplayService: String = ""
    var providerAPICallDone = false

    private var dateShiftedAvailableDateOnce: Boolean = false

    /**
     * Work launched here runs on the main thread, so it can update views and the fields of this
     * activity directly.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Back only closes this screen, whether it comes from the system or from the back button.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apptsSelection(72)
        // A logged-in user counts as having the favourite providers call done
        if (!TextUtils.isEmpty(AppSPManager.getStringData(this, AppSPManager.id))
            && !providerAPICallDone
        ) {
            providerAPICallDone = true
        }

        acneMidContinueSeries = ""
        tempCloseDate = ""
        dateShiftedAvailableDateOnce = true

        val content = findViewById<LinearLayout>(R.id.contentLayout)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_datetime_selection_new, content, true
        )
        binding.handler = this


        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        bookAgainApptsFirstLunch = AppSPManager.getBooleanData(
            this,
            "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS"
        )

        // Companion fields are static and outlive the activity, so a new booking screen clears the
        // selection left by an earlier one.
        selectedObj = null
        selectedClinicId = ""

        dialogLocal = ProgressDialogUtil.setProgressDialog(this, "")
        AppSPManager.BOOK_FLOW_COMPLETED_SCREEN = javaClass.name

        Log.i(
            "BookingMap----DateTime", "---> " + getSharedPreferences(
                "sh_pref_massageenvy",
                MODE_PRIVATE
            ).getString("book_flow", JSONObject().toString())
        )


        val selectedLocationString =
            AppSPManager.getStringData(this, AppSPManager.obSelectLocations)
        val listType = object : TypeToken<ArrayList<LocationsVO>>() {}.type
        // The selected locations are stored in preferences as a JSON array of LocationsVO.
        selectedLocationsList = Gson().fromJson(selectedLocationString, listType)
        if (selectedLocationsList.size > 0) {
            displayLocationWarning()
            Log.i("LocationMap----", "---> $selectedLocationString")
            // The first location sets clinicId only if none is set yet. Every location is marked
            // selected and indexed by locationId, so a repeated id keeps the last entry.
            for (i in selectedLocationsList.indices) {
                if (TextUtils.isEmpty(clinicId) && i == 0) {
                    clinicId = selectedLocationsList[i].locationId
                }
                selectedLocationsList[i].select = true
                selectedLocationsMap[selectedLocationsList[i].locationId] = selectedLocationsList[i]
            }
        }

        // Set the calendar's month change and date change listeners
        binding.calendarView.setNextPreviousMonthClickListener(this)
        // The listeners are registered before the grid dates are read below.
        binding.calendarView.setOnDateChangeListener(this)

        selectedDate = binding.calendarView.selectedGridDate
        monthStartDate = binding.calendarView.monthStartDate
        monthStartDate = binding.calendarView.monthEndDate

        val calendar = Calendar.getInstance()
        loopMonth(calendar)


        loadSlotsList()
        loadBookingFlowList()

        binding.editIv.setOnClickListener {
            // Edit, delete, continue and wait-list actions all show the no-internet warning
            // instead of running when offline.
            if (!Globals.haveInternet(this)) {
                Globals.noInternetWarring(this)
            } else {
                editServicePopup()
            }
        }

        binding.deleteIv.setOnClickListener {
            if (!Globals.haveInternet(this)) {
                Globals.noInternetWarring(this)
            } else {
                deleteServicePopup()
            }
        }

        binding.includeBtns.backBtn.setOnClickListener {
            MassageEnvyApplication.addEvent("id_back_dates", "Back button selected from appts")
            onBackPressedCallback.handleOnBackPressed()
        }

        // The continue button state is set from the current selection before its click listener is
        // attached.
        enableDisableContinueButton()

        binding.includeBtns.continueBtn.setOnClickListener {
            if (!Globals.haveInternet(this)) {
                Globals.noInternetWarring(this)
            } else {
                continueButtonClick()
            }
        }

        binding.joinWaitLayout.joinWaitListTv.setOnClickListener {
            if (!Globals.haveInternet(this)) {
                Globals.noInternetWarring(this)
            } else {
                joinWaitListMethod()
            }
        }
    }

}
