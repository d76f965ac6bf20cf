package com.fenvarix.massageenvy.calenderselection

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.JsonArray
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.calenderselection.pojo.check_availability_response.CheckMultipleAvailableResponse
import com.fenvarix.massageenvy.calenderselection.pojo.check_availability_response.UnavailableItem
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.provider_specific_booking.activity.MyAccountProfileProviderActivity
import com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response.EmployeeDetailsItem
import com.fenvarix.massageenvy.services.pojo.MenuServiceVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked, CustomCalendarView.OnDateChangeListener, SelectedFilterAdapter.CellClickListener{

    private lateinit var binding: ActivityDatetimeSelectionNewBinding


    var filteredSlotsList: ArrayList<ResultsItem> = ArrayList()

    val CONTENT_TYPE = 1
    val BUTTON_TYPE = 2

    private var serviceId: String? = null

    private var clinicId: String? = null

    private var bookAgainApptsFirstLunch = false

    var dialogLocal: Dialog? = null

    private var selectedSlot: ResultsItem? = null

    var providerAPICallDone = false

    private var slotsList: ArrayList<ResultsItem> = ArrayList()
    private val showingSlotsList: ArrayList<ResultsItem> = ArrayList()
    private var selectedLocationsList: ArrayList<LocationsVO> = ArrayList()

    /**
     * LinkedHashMap keeps insertion order, so looping over these maps follows the order entries
     * were added.
     */
    private val selectedLocationsMap: MutableMap<String, LocationsVO> = LinkedHashMap()
    private val selectedTimeSlotMap: MutableMap<String, ResultsItem> = LinkedHashMap()

    private var bookingFlowMap: MutableMap<String, SelectedDataVO> = LinkedHashMap()
    private var matchMakingMap: MutableMap<String, String> = LinkedHashMap()
    private var matchMakingEmployeeMap: MutableMap<String, ResultsItemMatchingResponse> =
        LinkedHashMap()
    private var selectedServicesItems: ArrayList<SelectedDataVO> = ArrayList()


    private var selectedDate: String = ""

    private var previousSelectedSlot: ResultsItem? = null

    var lshowingSlotsList: ArrayList<ResultsItem> = ArrayList()
    companion object {
        // Static, so a value set here is still present when this screen is opened again.
        var tempCloseDate: String=""
        var noEquipmentClinics: JsonArray? = null
        @JvmStatic
        fun navigate(context: Context) {
            // Launching from MyAccountProfileProviderActivity does nothing, so that screen never
            // opens this one through this helper.
            if (context !is MyAccountProfileProviderActivity)
                context.startActivity(Intent(context, DateTimeSelectionNew::class.java))
        }


        // These companion fields are static, so they outlive this activity and are shared by every
        // instance until something resets them.
        @JvmField
        var isFromMileStoneOrReviewScreen = false
        @JvmField
        var isFromReviewPageBookFailed = false
        @JvmField
        var isFromReviewPageDeleteService = false
        @JvmField
        var selectedLoc: Int = 0
        @JvmField
        var selectedObj: SelectedFilterObject? = null
        @JvmField
        var timingslist = arrayListOf<String>()

        @JvmField
        var lsp_iv1 = 1
        @JvmField
        var lsp_iv2 = 1
        @JvmField
        var lsp_iv3 = 1
        @JvmField
        var selectedClinicId: String = ""

        @JvmField
        var acneMidContinueSeries: String = ""
    }

    private var preServiceSelectedSlot: ResultsItem? = null
    private var lsortvalue = 0
    private val preServiceSelectedSlotList: ArrayList<ResultsItem> = ArrayList()
    private var serviceName: String = ""
    private var unAvailableDates: ArrayList<String> = ArrayList()
    private var unAvailableDatesAnotherDuration: ArrayList<String> = ArrayList()
    private var unAvailableDatesList: List<UnavailableItem?> = ArrayList()
    private var isTimeExpiredPopupShowing = false

    private val preferredEmployeesList: List<EmployeeDetailsItem?> = ArrayList()
    var preferredEmployeeIdsList: List<String> = ArrayList()
    var menuServiceVOArrayList: ArrayList<MenuServiceVO> = ArrayList()
    var maintenanceModeFlag = false
    private var isHotStone: Boolean = false
    private var isHotStoneAnoterDuration: Boolean = false
    private val selectedSlotsList: ArrayList<String> = ArrayList()
    private val selectedSlotsListForLocationValidation: ArrayList<ResultsItem> = ArrayList()

    private val selectedSlotLocationIdList: ArrayList<String> = ArrayList()
    private var selectedSlotLocationId: String = ""
    private var selectedSlotDate: String = ""

    private var isPregnacy: Boolean = false
    private var isPregnacyAnoterDuration: Boolean = false
    private var isSort: Int = 0

    private var availableDates: ArrayList<String> = ArrayList()
    private val availableDatesAnotherDuration: List<String?> = ArrayList()
    private var monthStartDate: String? = null
    private var monthEndDate: String? = null

    var servicesAvailabilityDatesMain: HashMap<String, ArrayList<CheckMultipleAvailableResponse>> =
        LinkedHashMap()

    var servicesAvailabilityDates: HashMap<String, ArrayList<CheckMultipleAvailableResponse>> =
        LinkedHashMap()

    val servicesAvailabilityDatesMonthBase: HashMap<String, HashMap<String, ArrayList<CheckMultipleAvailableResponse>>> =
        LinkedHashMap()

    val servicesAvailabilityDatesMainMonthBase: HashMap<String, HashMap<String, ArrayList<CheckMultipleAvailableResponse>>> =
        LinkedHashMap()

    private var allServices: HashMap<String, String> = LinkedHashMap()
    private val allServicesMonthBase: HashMap<String, HashMap<String, String>> = LinkedHashMap()

    private var allServicesEmployeeList: HashMap<String, ArrayList<ResultsItemMatchingResponse>> =
        LinkedHashMap()
    private var allEmployees: HashMap<String, HashMap<String, String>> = LinkedHashMap()
    private val allEmployeesMonthBase: HashMap<String, HashMap<String, HashMap<String, String>>> =
        LinkedHashMap()
    private var allEmployeesFullDetails: HashMap<String, HashMap<String, ArrayList<ResultsItemMatchingResponse>>> =
        LinkedHashMap()

    private val allEmployeesFullDetailsMonthBase: HashMap<String, HashMap<String, HashMap<String, ArrayList<ResultsItemMatchingResponse>>>> =
        LinkedHashMap()

    private var selectedEditDurationValue = 0

    private var nameForDisplayService: String = ""
    private var nameForDisplayServiceGroupName: String = ""

    var employeeListSSOtherDurationList: ArrayList<ResultsItemMatchingResponse>? = ArrayList()

    private val matchMakingMapOtherDuration: MutableMap<String, String> = LinkedHashMap()
    var dateShiftedAvailableDateOnce = true

    private val currentDayto42days: ArrayList<String> = ArrayList()
    var availableDatesAllServicesFinal: ArrayList<String> = ArrayList()
    var unAvailableDatesAllServicesFinal: ArrayList<String> = ArrayList()
    var empId: ArrayList<String> = ArrayList()
        /**
         * Only this class can replace the list, though callers can still change its contents.
         */
        private set

    private var serviceIdAnotherService: String = ""
    private var dateCodeAnotherService: String = ""
    private var loopLocationValue = 0

    private var slotsListAnotherService: ArrayList<ResultsItem> = ArrayList()

    private val locationNotOfferIds: ArrayList<String> = ArrayList()

    private var locationIdForSlotsDots: ArrayList<String> = ArrayList()

    private val serviceNamesALL: ArrayList<String> = ArrayList()
    var loaderLoads = 0
    var allServiceFiltersFlag = false

    private var date42Str: String = ""

    var matchMakingEmployeesList: ArrayList<ResultsItemMatchingResponse> = ArrayList()
    private var allmatchMakingEmployeeList: ArrayList<ResultsItemMatchingResponse> = ArrayList()
    var chooseServicePos = 0

    private var lastDateSelectMonth: String = ""

    private var monthName: String = ""

    /**
     * Work launched here runs on the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private val tempClosedDates: ArrayList<String> = ArrayList()
    private val temparaCloseLocationIds: ArrayList<String> = ArrayList()

    /**
     * The callback is enabled from the start, so it takes over system back until it is disabled.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Without internet, back only shows a warning and the user stays on this screen.
            if (Globals.haveInternet(this@DateTimeSelectionNew)) {
                // Past the first service, back steps to the previous service; scrolling to the top
                // first means that service is seen from its start.
                if (chooseServicePos > 0) {
                    binding.scroll.scrollTo(0, 0)
                    onBackButtonClick()
                } else {
                    onGoBack()
                }
            } else {
                Globals.noInternetWarring(this@DateTimeSelectionNew)
            }
        }
    }

    /**
     * This is registered as a property initializer so registration happens before the activity
     * reaches STARTED, which the result API requires.
     */
    private val filtersActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Cancelled results and results without data leave every filter and the clinic choice
        // unchanged.
        if (it.resultCode == RESULT_OK) {
            val data = it.data
            if (data != null) {
                // The clinic choice is cleared on any OK result with data, even when the filter
                // object is missing.
                selectedClinicId = ""
                // The key must keep this exact spelling to match the extra put by the filters
                // screen; any other spelling reads null and skips the refresh.
                val serializableExtra = data.getSerializableExtra("slected obj") as SelectedFilterObject?
                if (serializableExtra != null) {
                    Log.d(
                        "VRV",
                        "selected obj@@@@@@@@@@ datetime class "
                         + serializableExtra.serviceProviders + " " + serializableExtra.gender + " " + serializableExtra.time + " " + serializableExtra.selectedProvider + " " + serializableExtra.favorites
                    )
                    Log.d("VRV5", "timings List !!!!!!!! DATETIME $timingslist")
                    // Passing true makes the slot list follow the filters in selectedObj instead
                    // of being fetched again.
                    allServiceFiltersApplied(true)
                }
            }
        }
    }

    private var handlerCalendar: Handler =
        @SuppressLint("HandlerLeak")
        object : Handler(Looper.getMainLooper()) {

            override fun handleMessage(msg: Message) {
                // Only message 0 triggers a refresh; any other value is ignored.
                if (msg.what == 0) {
                    checkCalendarDots(false)
                }
            }
        }

    // Pushes the computed availability to the calendar, then reloads or filters the slots
    private var handler: Handler =
        @SuppressLint("HandlerLeak")
        object : Handler(Looper.getMainLooper()) {

            override fun handleMessage(msg: Message) {
                if (msg.what == 0) {
                    // Dates go to the calendar first so its marks are current before slots are
                    // loaded or filtered.
                    binding.calendarView.setAvailableDates(availableDatesAllServicesFinal)
                    binding.calendarView.setUnAvailableDates(unAvailableDatesAllServicesFinal)

                    // With no filters applied, slots are fetched for the service shown now; with
                    // filters, the held slot list is narrowed instead.
                    if (!allServiceFiltersFlag) {
                        // No selected services means no slot request is made.
                        if (selectedServicesItems.isNotEmpty()) {

                            // A display name missing from bookingFlowMap skips the fetch without
                            // error.
                            bookingFlowMap[nameForDisplayService]?.let {
                                if (bookingFlowMap[nameForDisplayService] != null){

                                    bookingFlowMap[nameForDisplayService]?.let { it1 ->
                                        getSlotsAPi(it1.servicetid)
                                    }

                                }
                            }
                        }
                    } else {
                        filterSlotsList(selectedObj)
                    }

                    // Location filters are checked on both paths, after slots are requested or
                    // filtered.
                    checkAllLocationFiltersCondition()

                    // The loading dialog closes only after the calendar and slot steps above have
                    // been started.
                    dismissDialog()
                }

            }
        }


}
