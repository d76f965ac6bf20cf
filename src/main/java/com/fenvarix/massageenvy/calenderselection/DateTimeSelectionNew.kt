package com.fenvarix.massageenvy.calenderselection

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.pojo.GetSlotsResponse
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.calenderselection.pojo.ServiceOfferRes
import com.fenvarix.massageenvy.calenderselection.pojo.check_availability_response.CheckAvailabilityResponse
import com.fenvarix.massageenvy.calenderselection.pojo.check_availability_response.CheckMultipleAvailableResponse
import com.fenvarix.massageenvy.calenderselection.pojo.check_availability_response.UnavailableItem
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.GetmatchMakingResponse
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.CustomTypefaceFontSpan
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.Keys
import com.fenvarix.massageenvy.constants.ServiceIdValues
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.enhancement.YouTimeMadeBetterActivity
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO
import com.fenvarix.massageenvy.joinwaitlist.JoinWaitListBookActivity
import com.fenvarix.massageenvy.joinwaitlist.JoinWaitListLoginActivity
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.logins.LoginAfterPickDate
import com.fenvarix.massageenvy.my_appointments.pojos.BookingByEmployee
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.ProgressDialogUtil
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.preferences.AppSPManager.getStringData
import com.fenvarix.massageenvy.preferences.AppSPManager.healthCondition
import com.fenvarix.massageenvy.preferences.AppSPManager.healthLifeStyle
import com.fenvarix.massageenvy.preferences.AppSPManager.pressureData
import com.fenvarix.massageenvy.preferences.AppSPManager.reasonForVisit
import com.fenvarix.massageenvy.preferences.AppSPManager.specialConsiderations
import com.fenvarix.massageenvy.provider_specific_booking.activity.MyAccountProfileProviderActivity
import com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response.EmployeeDetailsItem
import com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response.PreferredProvidersResponse
import com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response.ResultsProvider
import com.fenvarix.massageenvy.reviewbook.ReviewThenBookActivity
import com.fenvarix.massageenvy.services.LetsTalkTimeActivity
import com.fenvarix.massageenvy.services.ServicesActivity
import com.fenvarix.massageenvy.services.pojo.MenuServiceVO
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.stream.Collectors
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Response

/**
 * Ties the calendar's month navigation and date taps to the filter chips shown above it.
 */
@SuppressLint("SetTextI18n")
@OptIn(ExperimentalStdlibApi::class)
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

    /**
     * previousSelectedSlot is the slot restored from the booking flow and matched against rows
     * while binding.
     */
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
        var selectedClinicId: String? = ""

        @JvmField
        var acneMidContinueSeries: String = ""
    }

    private var preServiceSelectedSlot: ResultsItem? = null
    private var lsortvalue = 0

    private val preServiceSelectedSlotList = ArrayList<ResultsItem?>()
    private var serviceName: String = ""
    private var unAvailableDates: ArrayList<String> = ArrayList()
    private var unAvailableDatesAnotherDuration: ArrayList<String> = ArrayList()
    private var unAvailableDatesList: List<UnavailableItem?> = ArrayList()
    private var isTimeExpiredPopupShowing = false

    private val preferredEmployeesList: MutableList<EmployeeDetailsItem> = ArrayList()
    var preferredEmployeeIdsList: MutableList<String> = ArrayList()
    var menuServiceVOArrayList: ArrayList<MenuServiceVO> = ArrayList()
    var maintenanceModeFlag = false
    private var maiTenanceModeMyAreaTemp = false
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
    /**
     * Holds formatted dates with no duplicates. It is refilled on each successful availability
     * response.
     */
    private val availableDatesAnotherDuration: MutableList<String> = ArrayList<String>()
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

    var monthName: String = ""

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

    var handlerCalendar: Handler =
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

    private fun clearFlags() {
        isFromMileStoneOrReviewScreen = false
        isFromReviewPageBookFailed = false
        isFromReviewPageDeleteService = false
    }

    fun dismissDialog() {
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
            Keys.dateSelectionScreen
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apptsSelection(Keys.apptProgress)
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
                selectedLocationsList[i].isSelect = true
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

    /**
     * Rebuilds currentDayto42days for the month shown, starting at calendarMonth's date. The
     * following entries count from today, not from calendarMonth: today+1 through today+n, where n
     * is the current month's length minus calendarMonth's day of month. Example: a 30-day month
     * with calendarMonth on the 10th gives n = 20.
     */
    private fun loopMonth(calendarMonth: Calendar) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val monthName = SimpleDateFormat("MMMM", Locale.ENGLISH)
        val df = SimpleDateFormat("d", Locale.ENGLISH)
        val currentDate = Calendar.getInstance()
        val findLastMonthDate = Calendar.getInstance()
        // lastDateSelectMonth here is the last day of the current month, whatever month
        // calendarMonth is in.
        findLastMonthDate[Calendar.DAY_OF_MONTH] =
            findLastMonthDate.getActualMaximum(Calendar.DAY_OF_MONTH)
        lastDateSelectMonth = dateFormat.format(findLastMonthDate.time)
        // date42Str is the booking horizon of today plus 42 days, in yyyy-MM-dd.
        currentDate.add(Calendar.DATE, 42)
        val datePlus42 = currentDate.time
        date42Str = dateFormat.format(datePlus42)

        // Closed dates are dd-MM-yyyy strings, so they are sorted as parsed dates. Reversing puts
        // the latest first. An empty list leaves tempCloseDate unchanged.
        Collections.sort(tempClosedDates, StringDateComparator())
        tempClosedDates.reverse()
        if (tempClosedDates.size > 0) {
            tempCloseDate = tempClosedDates[0]
        }

        val date = calendarMonth.time

        val monthNme = monthName.format(date)
        this.monthName = monthNme

        val dateStr = dateFormat.format(date)
        val currentDate2 = df.format(date)

        // The "d" pattern gives the day without padding, so this is always 1 to 31.
        val currentDay = currentDate2.toInt()

        currentDayto42days.clear()
        Log.d("dates:::", dateStr)
        currentDayto42days.add(dateStr)


        val remainingDatesMonth = Calendar.getInstance().getActualMaximum(
            Calendar.DAY_OF_MONTH
        ) - currentDay
        for (i in 1..remainingDatesMonth) {
            val currentDateNwe = Calendar.getInstance()
            //Add i days to the current date
            currentDateNwe.add(Calendar.DATE, i)
            val datePlusOneStr = dateFormat.format(currentDateNwe.time)
            currentDayto42days.add(datePlusOneStr)
            Log.d("datesMonth:::", datePlusOneStr)
        }
    }

    /**
     * Lists the days of the shown month up to and including today+42, then stops. calendarMonth is
     * advanced in place, so the caller's Calendar ends on the last date added or checked.
     */
    private fun loopMonthNext(calendarMonth: Calendar) {
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val monthName = SimpleDateFormat("MMMM", Locale.ENGLISH)
            val currentDay = Calendar.getInstance()
            Log.d("datesMonth:::", "current Day " + dateFormat.format(currentDay.time))

            currentDay.add(Calendar.DATE, 42)
            val datePlus42 = currentDay.time
            val date42str = dateFormat.format(datePlus42)
            Log.d("datesMonth:::", "day 42" + date42str)

            Collections.sort(tempClosedDates, StringDateComparator())
            tempClosedDates.reverse()
            if (tempClosedDates.size > 0) {
                tempCloseDate = tempClosedDates[0]
            }

            var date = calendarMonth.time
            // With "1 until countDays" the list holds at most the month's own days. Example:
            // starting on the 1st of a 31-day month gives the 1st through the 31st.
            var countDays = calendarMonth.getActualMaximum(
                Calendar.DAY_OF_MONTH
            )
            val lastDay = Calendar.getInstance()
            lastDay.time = date
            lastDay[Calendar.DAY_OF_MONTH] =
                lastDay.getActualMaximum(Calendar.DAY_OF_MONTH)
            // Unlike loopMonth, this is the last day of the shown month.
            lastDateSelectMonth = dateFormat.format(lastDay.time)

            val monthNme = monthName.format(date)

            this.monthName = monthNme

            currentDayto42days.clear()
            val dayStr = dateFormat.format(calendarMonth.time)
            currentDayto42days.add(dayStr);
            for (i in 1 until countDays) {
                calendarMonth.add(Calendar.DATE, 1)
                val datePlusOneStr = dateFormat.format(calendarMonth.time)
                Log.d("datesMonth:::", datePlusOneStr)
                try {
                    // Both sides are parsed with the same yyyy-MM-dd format, so this compares real
                    // dates. The first date past the horizon ends the loop, because later days can
                    // only be later.
                    if (dateFormat.parse(datePlusOneStr).after(dateFormat.parse(date42str))) {
                        break
                    } else {
                        currentDayto42days.add(datePlusOneStr)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }


            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Orders date strings in "dd-MM-yyyy" form chronologically.
     */
    inner class StringDateComparator : Comparator<String?>{

        @SuppressLint("SimpleDateFormat")
        var dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        override fun compare(lhs: String?, rhs: String?): Int {
            return try {
                // Dates are compared after parsing, because plain string order on "dd-MM-yyyy"
                // would rank by day before month and year.
                dateFormat.parse(lhs).compareTo(dateFormat.parse(rhs))
            } catch (e: ParseException) {
                e.printStackTrace()
                // An unparseable date compares as equal to the other value instead of aborting the
                // sort.
                0
            }
        }

    }

    /**
     * Fills currentDayto42days with today plus the next 42 days, 43 entries in all, yyyy-MM-dd.
     */
    private fun loopFor42Days() {
        Collections.sort(tempClosedDates, StringDateComparator())
        tempClosedDates.reverse()
        val currentDay = java.util.Date()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val datePlusOneStr = dateFormat.format(currentDay)

        currentDayto42days.clear()
        Log.d("dates:::", datePlusOneStr)
        // Same latest-closed-date rule as in loopMonth. An empty list keeps the previous value.
        if (tempClosedDates.size > 0) {
            tempCloseDate = tempClosedDates[0]
        }
        currentDayto42days.add(datePlusOneStr)
        for (i in 1..42) {
            val currentDateNwe = Calendar.getInstance()
            currentDateNwe.add(Calendar.DATE, i)
            val datePlusOneStr = dateFormat.format(currentDateNwe.time)
            currentDayto42days.add(datePlusOneStr)

            Log.d("dates:::", datePlusOneStr)
        }


    }

    private fun joinWaitListMethod() {

        MassageEnvyApplication.addEvent(
            "id_joinwaitlist",
            "Join waitlist button selected"
        )
        // The date and service name are stored before navigating so the wait-list screens can read
        // them back from preferences.
        AppSPManager.saveStringData(
            this,
            AppSPManager.joinWaitListDate,
            binding.calendarView.selectedGridDate
        )
        // trim { it <= ' ' } strips spaces and control characters from both ends.
        AppSPManager.saveStringData(
            this,
            AppSPManager.joinServiceName,
            nameForDisplayService.trim { it <= ' ' })
       // A stored token means the user can go straight to booking. Otherwise the flags mark this
       // login as part of the wait-list flow, not guest booking.
       val moveTo = if(!TextUtils.isEmpty(AppSPManager.getStringData(this,AppSPManager.token)))
           JoinWaitListBookActivity::class.java
       else
       {
           AppSPManager.saveBooleanValue(
               this,
               "IS_FROM_BOOK_NOW_GUEST",
               false
           )
           AppSPManager.saveBooleanValue(
               this,
               "IS_FROM_JOIN_WAIT_LIST",
               true
           )
           JoinWaitListLoginActivity::class.java
       }
        val intent = Intent(this, moveTo)
        startActivity(intent)
    }

    override fun onDestroy() {
        // Removing the callback and cancelling the scope keeps a pending time-expiry check from
        // opening a popup after the activity is gone.
        onBackPressedCallback.remove()
        coroutineScope.cancel()

        super.onDestroy()
    }

    // Navigates back depending on the booked services: only Rapid Tension Relief and/or
    // Acne Facial go to LetsTalkTimeActivity, everything else to YouTimeMadeBetterActivity.
    private fun onGoBack() {
        AppSPManager.saveBooleanValue(this, "flowBackClick", true)

        AppSPManager.saveBooleanValue(this, "seqFlow", false)

        var isAcneFound = false
        var isRapidFound = false

        // Service names are matched case-insensitively against the map keys.
        var iterator: MutableIterator<String> = bookingFlowMap.keys.iterator()
        while (iterator.hasNext()) {
            var serviceName: String = iterator.next()

            if (serviceName.equals("RAPID TENSION RELIEF", true)) {
                isRapidFound = true
            } else if (serviceName.equals(
                    "ACNE FACIAL SERIES EXTENSION",
                    true
                ) || serviceName.equals("ACNE FACIAL SERIES", true)
            ) {
                isAcneFound = true
            }

        }

        /******************* for 1 service *************************/
        if (bookingFlowMap.size == 1 && (isRapidFound || isAcneFound)) {
            AppSPManager.saveIntValue(this, "lastScreen", Keys.durationSelectionScreen)
            var intent = Intent(
                this,
                LetsTalkTimeActivity::class.java
            )
            startActivity(intent)
            // finishAffinity clears this task so back cannot return into the booking flow.
            finishAffinity()
        }

        /******************* for 2 service *************************/
        else if (bookingFlowMap.size == 2 && (isRapidFound == true && isAcneFound == true)) {
            AppSPManager.saveIntValue(this, "lastScreen", Keys.durationSelectionScreen)
            var intent = Intent(
                this,
                LetsTalkTimeActivity::class.java
            )
            startActivity(intent)
            finishAffinity()
        }

        else {
            AppSPManager.saveIntValue(this, "lastScreen", Keys.enhancementsScreen)
            val intent = Intent(
                this,
                YouTimeMadeBetterActivity::class.java
            )
            startActivity(intent)
            finishAffinity()

        }
    }

    private fun onBackButtonClick() {
        // Step back one service first. Callers must have chooseServicePos > 0, or the lookup below
        // indexes -1.
        chooseServicePos--
        if (bookingFlowMap.containsKey(
                selectedServicesItems[chooseServicePos].name
            ) == true
        ) {
            val selectedDataNew = bookingFlowMap[selectedServicesItems[chooseServicePos].name]
            selectedDataNew?.let {
                Log.i(
                    "&&&&&&--$",
                    "$chooseServicePos---onBackButtonClick---KeySet: ---> ${selectedLocationsMap.keys}${selectedDataNew.name} --clinicId--> ${selectedDataNew.selectedSlot.employeeFullName}"
                )
                previousSelectedSlot = selectedDataNew.selectedSlot

                //keep only the slots selected before chooseServicePos
                val subList = ArrayList<ResultsItem?>()
                // This needs preServiceSelectedSlotList to hold at least chooseServicePos entries.
                // Slots chosen for this service and later ones are dropped.
                for (index in 0 until chooseServicePos) {
                    subList.add(preServiceSelectedSlotList.get(index))
                }

                preServiceSelectedSlotList.clear()
                preServiceSelectedSlotList.addAll(subList)

                // Back at the first service no earlier slot constrains location or date, so that
                // state is reset.
                if (chooseServicePos == 0) {
                    selectedSlotLocationId = ""
                    preServiceSelectedSlotList.clear()

                    selectedSlotDate = ""
                    selectedSlotsListForLocationValidation.clear()


                }
                coroutineScope.launch {
                    // The restored slot may have passed while the user moved on, so it is
                    // rechecked off the UI callback.
                    if (validateTimeExpired(previousSelectedSlot)) {

                        showTimeExpiredPopup()
                    }
                }


            }
        } else {
            previousSelectedSlot = null
        }
        // Later services are re-fetched against the earlier picks. The first service reloads the
        // whole list.
        if (chooseServicePos > 0) {
            matchMakingAPI()
            checkMultipleAvailabilityAPI()
        } else {
            loadBookingFlowList()
        }
    }

    private fun deleteServicePopup() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.just_checking_dialog)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false)
        dialog.show()
        val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
        val tvServiceName = dialog.findViewById<TextView>(R.id.tvServiceName)
        val btnPositive = dialog.findViewById<TextView>(R.id.tvPositive)
        val btnNegative = dialog.findViewById<TextView>(R.id.tvNegative)
        tvMessage.text = getString(R.string.remove_this_service)
        btnPositive.text = getString(R.string.remove_service)
        val value = binding.stretchTime.text.toString()
        val stretchTitle = Globals.everyWordFirstLetterUpper(binding.stretchHeader.text.toString())
        tvServiceName.text = String.format("%s %s", value, stretchTitle)
        tvServiceName.visibility = View.VISIBLE
        btnNegative.setOnClickListener {
            if (dialog.isShowing) dialog.cancel()
        }
        btnPositive.setOnClickListener {
            // Clearing the saved selection forces the service list to be rebuilt after a removal.
            AppSPManager.saveStringData(
                this,
                AppSPManager.obSelectedServices,
                ""
            )
            binding.includeEditSerivce.editServiceMain.visibility = View.GONE
            binding.layoutSlotsServices.visibility = View.GONE
            binding.joinWaitLayout.layoutNextIncld.layoutSlotsCurrentService.visibility = View.GONE
            dialog.dismiss()
            //Remove the last selected slot from preServiceSelectedSlotList
            if (preServiceSelectedSlotList.size > 0 && preServiceSelectedSlotList.size - 1 == chooseServicePos)
                preServiceSelectedSlotList.removeAt(chooseServicePos)

            // Deleting the last service moves the position back one, so the check below can remove
            // that earlier slot too.
            if (chooseServicePos == bookingFlowMap.size - 1) {
                chooseServicePos--
            }
            if (preServiceSelectedSlotList.size > 0 && preServiceSelectedSlotList.size - 1 == chooseServicePos)
                preServiceSelectedSlotList.removeAt(chooseServicePos)

            // The map is keyed by display name, so nameForDisplayService must match the key used
            // when the service was added. The result is saved at once so other screens see the
            // removal.
            bookingFlowMap.remove(nameForDisplayService)
            AppSPManager.saveBookingFlow(this, bookingFlowMap)
            // With no earlier service left, the clinic, date and location constraints no longer
            // apply.
            if (chooseServicePos == 0) {
                dateShiftedAvailableDateOnce = true
                selectedClinicId =""
                preServiceSelectedSlotList.clear()

                selectedSlotDate = ""
                selectedSlotsListForLocationValidation.clear()

                previousSelectedSlot = null
            }
            // With no services left, return to service selection. CLEAR_TOP drops the screens
            // above it.
            if (bookingFlowMap.isEmpty()) {

                var intent =
                    Intent(this, ServicesActivity::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            } else {

                if (chooseServicePos == 0) {
                    dateShiftedAvailableDateOnce = true
                    loadBookingFlowList()
                }
                else {

                    deleteLoadBookingFlowList()
                }

            }

        }
        dialog.show()
    }

    // Shows the edit-service popup: fills the duration radio buttons from the menu services and wires
    // their listeners, the continue and close buttons, and the delete control.
    private fun editServicePopup() {
        // Every button is hidden first so buttons shown on an earlier opening don't linger. Only
        // services that pass the checks below are shown again.
        selectedEditDurationValue = 0
        binding.includeEditSerivce.rdBtn1.visibility = View.GONE
        binding.includeEditSerivce.rdBtn2.visibility = View.GONE
        binding.includeEditSerivce.rdBtn3.visibility = View.GONE
        binding.includeEditSerivce.rdBtn4.visibility = View.GONE
        binding.includeEditSerivce.editServiceMain.visibility = View.VISIBLE
        binding.includeEditSerivce.serviceName.text = Globals.everyWordFirstLetterUpper(binding.stretchHeader.text.toString())
        // 60-minute durations are hidden when a hot stone enhancement is selected for a massage
        var isRemoveSixtyMinServiceForSliderError = false
        if (menuServiceVOArrayList.size > 0) {
            for (i in menuServiceVOArrayList.indices) {
                if (Globals.everyWordFirstLetterUpper(nameForDisplayService).equals("Massage", true)) {
                    if (menuServiceVOArrayList[i].name.contains("60")) {
                        val selectedSlotVO = bookingFlowMap[nameForDisplayService]
                        selectedSlotVO?.let { selectedDataVO ->
                            for (j in 0 until selectedDataVO.enhancementList.size) {
                                if (selectedDataVO.enhancementList[j].id.equals(Globals.hotStoneEnvy, true)) {
                                    isRemoveSixtyMinServiceForSliderError = true
                                }
                            }
                        }
                    }
                }
                // A service gets a button only when retMap has its dataCode and the status there
                // is not "INACTIVE" (case-insensitive).
                if (LetsTalkTimeActivity.retMap.containsKey(menuServiceVOArrayList[i].dataCode)) {
                    if (!LetsTalkTimeActivity.retMap[menuServiceVOArrayList[i].dataCode].equals("INACTIVE", true)) {
                        // Only the first four menu services get a button (index 0 to rdBtn1, up to
                        // 3 to rdBtn4). Any service at index 4 or beyond cannot be picked here.
                        when (i) {
                            1 -> {
                                binding.includeEditSerivce.rdBtn2.visibility = View.VISIBLE
                                binding.includeEditSerivce.rdBtn2.setTag(i)
                                binding.includeEditSerivce.rdBtn2.setChecked(menuServiceVOArrayList[i].servicetid.equals(serviceId, true))
                                if (binding.includeEditSerivce.rdBtn2.isChecked) {
                                    selectedEditDurationValue = 1
                                }
                                // Every "min" is replaced, so "60 min" is shown as "60 minute".
                                binding.includeEditSerivce.rdBtn2.text = menuServiceVOArrayList[i].name.replace("min", "minute")
                                if (isRemoveSixtyMinServiceForSliderError) {
                                    if (menuServiceVOArrayList[i].name.startsWith("60")) {
                                        disableRadioButton(binding.includeEditSerivce.rdBtn2)
                                        binding.includeEditSerivce.rdBtn2.visibility = View.GONE
                                    }
                                }
                            }
                            2 -> {
                                binding.includeEditSerivce.rdBtn3.visibility = View.VISIBLE
                                binding.includeEditSerivce.rdBtn3.setTag(i)
                                binding.includeEditSerivce.rdBtn3.setChecked(menuServiceVOArrayList[i].servicetid.equals(serviceId, true))
                                if (binding.includeEditSerivce.rdBtn3.isChecked) {
                                    selectedEditDurationValue = 2
                                }
                                binding.includeEditSerivce.rdBtn3.text = menuServiceVOArrayList[i].name.replace("min", "minute")
                                if (isRemoveSixtyMinServiceForSliderError) {
                                    if (menuServiceVOArrayList[i].name.startsWith("60")) {
                                        disableRadioButton(binding.includeEditSerivce.rdBtn3)
                                        binding.includeEditSerivce.rdBtn3.visibility = View.GONE
                                    }
                                }
                            }
                            3 -> {
                                binding.includeEditSerivce.rdBtn4.visibility = View.VISIBLE
                                binding.includeEditSerivce.rdBtn4.setTag(i)
                                binding.includeEditSerivce.rdBtn4.setChecked(menuServiceVOArrayList[i].servicetid.equals(serviceId, true))
                                if (binding.includeEditSerivce.rdBtn4.isChecked) {
                                    selectedEditDurationValue = 3
                                }
                                binding.includeEditSerivce.rdBtn4.text = menuServiceVOArrayList[i].name.replace("min", "minute")
                                if (isRemoveSixtyMinServiceForSliderError) {
                                    if (menuServiceVOArrayList[i].name.startsWith("60")) {
                                        disableRadioButton(binding.includeEditSerivce.rdBtn4)
                                        binding.includeEditSerivce.rdBtn4.visibility = View.GONE
                                    }
                                }
                            }
                            0 -> {
                                binding.includeEditSerivce.rdBtn1.visibility = View.VISIBLE
                                // The tag is 0, the same as i in this branch.
                                binding.includeEditSerivce.rdBtn1.setTag(0)
                                binding.includeEditSerivce.rdBtn1.setChecked(menuServiceVOArrayList[i].servicetid.equals(serviceId, true))
                                if (binding.includeEditSerivce.rdBtn1.isChecked) {
                                    selectedEditDurationValue = 0
                                }
                                binding.includeEditSerivce.rdBtn1.text = menuServiceVOArrayList[i].name.replace("min", "minute")
                                if (isRemoveSixtyMinServiceForSliderError) {
                                    if (menuServiceVOArrayList[i].name.startsWith("60")) {
                                        disableRadioButton(binding.includeEditSerivce.rdBtn1)
                                        binding.includeEditSerivce.rdBtn1.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Unchecks every other child so exactly one stays checked. Every child of rbGroup must be
        // a RadioButton or the cast throws.
        binding.includeEditSerivce.rbGroup.setOnCheckedChangeListener { group, checkedId ->
            for (j in 0 until group.childCount) {
                val view = group.getChildAt(j)
                (view as RadioButton).isChecked = view.getId() == checkedId
            }
        }
        // These indices match the tags set above, so both ways of resolving the choice give the
        // same service.
        binding.includeEditSerivce.rdBtn1.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                selectedEditDurationValue = 0
            }
        }
        binding.includeEditSerivce.rdBtn2.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                selectedEditDurationValue = 1
            }
        }
        binding.includeEditSerivce.rdBtn3.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                selectedEditDurationValue = 2
            }
        }
        binding.includeEditSerivce.rdBtn4.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                selectedEditDurationValue = 3
            }
        }
        binding.includeEditSerivce.continueSaveBtn.setOnClickListener {
            var menuServiceVO: MenuServiceVO? = null
            // The checked button's tag is its index into menuServiceVOArrayList. With no checked
            // button or no tag, the index comes from selectedEditDurationValue instead.
            val radioButton = findViewById<RadioButton>(binding.includeEditSerivce.rbGroup.checkedRadioButtonId)
            if (radioButton?.tag != null) {
                menuServiceVO = menuServiceVOArrayList[radioButton.tag as Int]
            } else {
                menuServiceVO = menuServiceVOArrayList[selectedEditDurationValue]
            }
            // Throws if serviceId is null. Nothing changes unless a different service was chosen;
            // picking the current duration only closes the popup.
            if (!serviceId!!.lowercase(Locale.getDefault()).equals(menuServiceVO.servicetid.lowercase(Locale.getDefault()), true)) {
                val selectedSlotVO = bookingFlowMap[nameForDisplayService]
                selectedSlotVO?.serviceName = menuServiceVO.name
                selectedSlotVO?.servicetid = menuServiceVO.servicetid
                selectedSlotVO?.serviceDataCode = menuServiceVO.dataCode
                // An empty slot replaces the old one, which was picked for the previous duration.
                selectedSlotVO?.selectedSlot = ResultsItem()
                selectedSlotVO?.let { selectedData ->
                    if (menuServiceVO.pricesVOArrayList.size > 0) selectedData.servicePrice = menuServiceVO.pricesVOArrayList[0].price
                }
                // The stored selected-services string is cleared because the chosen service has
                // changed.
                AppSPManager.saveStringData(this, AppSPManager.obSelectedServices, "")
                selectedSlotVO?.let { selectedData ->
                    selectedServicesItems[chooseServicePos] = selectedData
                    bookingFlowMap[nameForDisplayService] = selectedData
                }
                previousSelectedSlot = null
                // The edited map is saved before the reload, so the saved flow holds the new
                // service.
                AppSPManager.saveBookingFlow(this, bookingFlowMap)
                // The pre-selected slot is dropped only when it is the last one and belongs to the
                // edited position.
                if (preServiceSelectedSlotList.isNotEmpty()) {
                    if (preServiceSelectedSlotList.size - 1 == chooseServicePos) {
                        preServiceSelectedSlotList.removeAt(chooseServicePos)
                    }
                }
                loopLocationValue = 0
                // Changing the first service resets the clinic, the date, all picked slots and
                // validation state, then reloads the whole flow. Changing a later service re-runs
                // match-making from index 0 and keeps earlier choices.
                if (chooseServicePos == 0) {
                    selectedClinicId = ""
                    preServiceSelectedSlotList.clear()
                    selectedSlotDate = ""
                    dateShiftedAvailableDateOnce = true
                    selectedSlotsListForLocationValidation.clear()
                    previousSelectedSlot = null
                    loadBookingFlowList()
                } else {
                    loadMatchMakingAPICalls(0)
                    matchMakingAPI()
                }
            }
            binding.includeEditSerivce.editServiceMain.visibility = View.GONE
        }
        binding.includeEditSerivce.editClose.setOnClickListener {
            binding.includeEditSerivce.editServiceMain.visibility = View.GONE
        }
        binding.includeEditSerivce.durationDelete.setOnClickListener {
            deleteServicePopup()
        }
    }

    private var preSericeSelectedSlot: ResultsItem? = null


    /**
     * Resets the provider filter to all providers, keeping the other filter fields.
     */
    private fun refreshFilters() {
        DateTimeSelectionNew.selectedObj!!.selectedProvider = "0"
        DateTimeSelectionNew.selectedObj!!.selectedProviderName = "All Providers"
        DateTimeSelectionNew.selectedObj!!.selectedProviderLocation = ""
        DateTimeSelectionNew.selectedObj!!.serviceProviders = "all"
    }

    private fun disableRadioButton(rdBtn: RadioButton) {
        rdBtn.isEnabled = false
        rdBtn.setTextColor(Color.GRAY)
        // GONE also removes the button from layout, not just from view.
        rdBtn.visibility = View.GONE
    }

    //Continue button
    private fun continueButtonClick() {

        MassageEnvyApplication.addEvent("id_continue_enhancement", "Continue button selected from appts")

        Log.i("&&&&&&--$","KeySet: ---> "+selectedLocationsMap.keys+" --clinicId--> "+clinicId)

        var servId = ""
        val selectedServIds: MutableList<String> = ArrayList()
        val serviceName_ = nameForDisplayService
        selectedClinicId = clinicId

        // selectedServIds keeps each id once, in first-seen order. servId ends as the id of the
        // last item whose name matches.
        if (!selectedServicesItems.isEmpty()) {
            for (vo in selectedServicesItems.iterator()) {
                if(serviceName_.equals(vo!!.name, true)){
                    servId = vo.servicetid
                }

                if(!selectedServIds.contains(vo.servicetid)){
                    selectedServIds.add(vo.servicetid)
                }
            }
        }

        // Without a chosen slot, only a Toast is shown and the flow stays on this screen.
        if (selectedSlot != null) {

            val type: Type =
                object : TypeToken<PreferencesQuestionsVO?>() {}.getType()
            val pressureClickedData = Gson()
                .fromJson<PreferencesQuestionsVO?>(
                    AppSPManager.getStringData(
                        this@DateTimeSelectionNew,
                        AppSPManager.pressureData
                    ), type
                )

           val pressuresHashSet: MutableList<String> = ArrayList()
            // Pressure matching applies only to the massage service, compared ignoring case.
            if (  serviceName_.equals("MASSAGE",true) ||
                serviceName_.equals("Massage",true)
            )
            {
                // pressures offered by the provider of the selected slot
                if (!TextUtils.isEmpty(selectedSlot!!.employeeId) && matchMakingEmployeeMap.containsKey(selectedSlot!!.employeeId) &&
                    matchMakingEmployeeMap[selectedSlot!!.employeeId] != null) {
                    if (!TextUtils.isEmpty(matchMakingEmployeeMap[selectedSlot!!.employeeId]!!.pressureLabel)) {
                        // Splits on commas, drops trailing empty pieces and trims each entry. For
                        // example, "1, 2,3," becomes ["1", "2", "3"].
                        val presureArr = matchMakingEmployeeMap[selectedSlot!!.employeeId]!!.pressureLabel
                            .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        for(item in presureArr) {
                            pressuresHashSet.add(item.trim { it <= ' ' })
                        }
                    }

                }
            }
            coroutineScope.launch {
                val isCheckTimeExpired =  validateTimeExpired(selectedSlot)
                if (isCheckTimeExpired) {
                    showTimeExpiredPopup()
                } else {
                    // indexOf gives -1 when no service name matched, so the position becomes 0 and the
                    // slot-list update below is skipped. For example, with ids [A, B, C] and servId B, the
                    // position is 2.
                    chooseServicePos = selectedServIds.indexOf(servId) + 1
                    // The warning appears only when the provider lists pressures and the stored
                    // pressure id is not among them. A missing stored pressure always continues.
                    if (( serviceName_.equals("MASSAGE",true) ||
                            serviceName_.equals("Massage",true)) &&
                        pressuresHashSet.size > 0
                        && matchMakingEmployeeMap.containsKey(selectedSlot!!.employeeId) &&
                        matchMakingEmployeeMap[selectedSlot!!.employeeId] != null) {
                        // The chosen pressure is not one the provider offers
                        if (pressureClickedData != null && !pressuresHashSet.contains(pressureClickedData.id)
                        ) {
                            pressureWarningPopup(
                                pressureClickedData.name,
                                matchMakingEmployeeMap[selectedSlot!!.employeeId]!!.nickname,
                                matchMakingEmployeeMap[selectedSlot!!.employeeId]!!.pressureDisplayValues,
                                serviceName_,
                                selectedServIds,
                            )
                            // Returning here leaves the booking unchanged until the warning is
                            // answered, and skips the booking-flow log below.
                            return@launch
                        } else {
                            onContinueLoadNextService(serviceName_,selectedServIds)
                        }
                    } else {
                        onContinueLoadNextService(serviceName_,selectedServIds)
                    }


                    val sharedPreferences = getSharedPreferences("sh_pref_massageenvy", MODE_PRIVATE)
                    val str = sharedPreferences.getString("book_flow", JSONObject().toString())
                    Log.i("BookingMap----","---> "+str)
                }
            }

        } else {
            Toast.makeText(this, "Please select a time slot to proceed", Toast.LENGTH_SHORT).show()
        }
    }


    private fun onContinueLoadNextService(serviceName_: String, selectedServIds: List<String>) {
        // Both values fall back to "" when no slot is chosen.
        selectedSlotLocationId = if(selectedSlot != null) selectedSlot!!.clinicId.orEmpty() else ""
        // This replaces the clinic set in continueButtonClick with the chosen slot's clinic.
        selectedClinicId = selectedSlotLocationId

        selectedSlotDate = if(selectedSlot != null) selectedSlot!!.getdDate().orEmpty() else ""

        val iter: Iterator<String> = bookingFlowMap.keys.iterator()
        while (iter.hasNext()) {
            val vo: SelectedDataVO? = bookingFlowMap[iter.next()]

            if (vo != null) {


                if (vo.name.equals(serviceName_, true)) {
                    Log.i("%%%%%%%%","resultsItem: ---> "+selectedSlot!!.serviceId+" ---> "+selectedSlot!!.serviceId)
                    if (selectedSlot != null) {
                        vo.selectedSlot = selectedSlot!!
                    }
                    preSericeSelectedSlot = selectedSlot
                    if (chooseServicePos > 0) {
                        // Index chooseServicePos-1 holds this service's slot. The slot is appended
                        // when the list is exactly one entry short; otherwise the existing entry
                        // at that index is replaced.
                        if (preServiceSelectedSlotList.size == chooseServicePos-1) {
                            preServiceSelectedSlotList.add(chooseServicePos-1, preSericeSelectedSlot)
                        } else {
                            preServiceSelectedSlotList[chooseServicePos-1] = preSericeSelectedSlot
                        }
                    }
                    enableDisableContinueButton()
                    bookingFlowMap.put(serviceName, vo)
                   // The whole map is written back after each slot choice, so the stored flow
                   // matches memory.
                   AppSPManager.saveBookingFlow(this@DateTimeSelectionNew, bookingFlowMap)
                    // Only the first booking-flow entry whose name matches is updated.
                    break
                }
            }
        }

        // A position below the id count means another service still needs a slot. The current
        // selection is cleared and the next service is loaded.
        if (chooseServicePos < selectedServIds.size) {
            binding.scroll.scrollTo(0, 0)
            selectedSlotsList.clear()
            selectedSlot = null
            enableDisableContinueButton()
            matchMakingAPI()

            // Slots for the next service are preselected only when a clinic is known.
            if (!TextUtils.isEmpty(selectedClinicId)) {
                preSelecteSlotsDataNextService()
            }

            setSeletedFiltersCount()
            allServiceFiltersApplied(false)

        } else {
            // Moves back to the last service's index before finishing. For example, with 3
            // services the position is 3 and becomes 2.
            chooseServicePos--
            onContinueClick()
        }
    }


    /**
     * Copies the current filter into a new object. The location list is new, but its LocationsVO
     * items are the same instances.
     */
    private fun setDataFilterDataMovNextBack(): SelectedFilterObject {
        val selectedFilterObject = SelectedFilterObject()
        selectedFilterObject.gender = DateTimeSelectionNew.selectedObj!!.gender
        val list: ArrayList<LocationsVO> = ArrayList()
        for (i in DateTimeSelectionNew.selectedObj!!.location.indices) {
            list.add(DateTimeSelectionNew.selectedObj!!.location.get(i))
        }
        selectedFilterObject.location = list
        selectedFilterObject.time = DateTimeSelectionNew.selectedObj!!.time
        selectedFilterObject.isLocationFilter = DateTimeSelectionNew.selectedObj!!.isLocationFilter
        selectedFilterObject.isFirstTimeLocationLoad = DateTimeSelectionNew.selectedObj!!.isFirstTimeLocationLoad
        selectedFilterObject.isFilterScreenChanged = DateTimeSelectionNew.selectedObj!!.isFilterScreenChanged
        selectedFilterObject.isRestAllData = DateTimeSelectionNew.selectedObj!!.isRestAllData
        selectedFilterObject.serviceProviders = DateTimeSelectionNew.selectedObj!!.serviceProviders
        selectedFilterObject.favorites = DateTimeSelectionNew.selectedObj!!.favorites
        selectedFilterObject.selectedProvider = DateTimeSelectionNew.selectedObj!!.selectedProvider
        selectedFilterObject.selectedProviderName = DateTimeSelectionNew.selectedObj!!.selectedProviderName
        selectedFilterObject.selectedProviderLocation = DateTimeSelectionNew.selectedObj!!.selectedProviderLocation


        return selectedFilterObject
    }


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
            selectedSlot!!.isPressureLabelContinueClicked = true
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
                    val warningView = LayoutInflater.from(this).inflate(R.layout.layout_warning_locations, null, false)
                    val tvErrorMsg = warningView.findViewById<TextView>(R.id.tvErrMsg)
                    val errIcon = warningView.findViewById<ImageView>(R.id.imgCalTemp)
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
                    binding.layoutTempAdd.addView(warningView)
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
                    val body = response.body()
                    Log.i("%%%%%%%%%%", "isSuccess: -----> $body")
                    try {
                        if (body != null) {
                            if (body.has("dataContent")) {
                                val gson = Gson()
                                val type: Type = object : TypeToken<PreferredProvidersResponse>() {}.type
                                val jsonObject1 = body.getAsJsonObject("dataContent")
                                val providersResponse = gson.fromJson<PreferredProvidersResponse>(jsonObject1, type)
                                val results: List<ResultsProvider> = providersResponse.results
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

    /**
     * Resets every per-service list and map first, so a repeat call for another chooseServicePos
     * never mixes in results from the previous service.
     */
    private fun matchMakingAPI() {
        matchMakingEmployeesList.clear()
        allmatchMakingEmployeeList.clear()
        matchMakingEmployeeMap.clear()
        availableDatesAnotherDuration.clear()
        unAvailableDatesAnotherDuration.clear()
        matchMakingMap.clear()
        // With no selected services the header, pressure and offer check are skipped, but the
        // duration and close views below still run, so selectedDate must already be set.
        if (selectedServicesItems.isNotEmpty()) {
            var allLocationIds: String = ""
            // Joins the selected location ids with commas, e.g. keys "12" and "34" give "12,34";
            // an empty map leaves the string empty.
            selectedLocationsMap.keys.forEach {
                Log.i("@#$%", "onCreate: ----> $it")
                if (TextUtils.isEmpty(allLocationIds)) {
                    allLocationIds = it
                } else {
                    allLocationIds = "$allLocationIds,$it"
                }
            }

            var copydata = object : TypeToken<PreferencesQuestionsVO?>() {}.type
            var preferencesQuestionsVO: PreferencesQuestionsVO? = null
            preferencesQuestionsVO = Gson().fromJson(
                AppSPManager.getStringData(this, AppSPManager.pressureData), copydata
            )
            // The pressure row shows only when stored pressure data parses and the offering code
            // is "MA" in any letter case; otherwise both label and value are hidden.
            if (preferencesQuestionsVO != null && selectedServicesItems[chooseServicePos].serviceOfferingCode.equals(
                    "MA",
                    true
                )
            ) {
                binding.tvMessagePressureValue.text = preferencesQuestionsVO.name
                binding.tvMessagePressureValue.visibility = View.VISIBLE
                binding.tvMessagePressure.visibility = View.VISIBLE

            } else {
                binding.tvMessagePressureValue.visibility = View.GONE
                binding.tvMessagePressure.visibility = View.GONE

            }


            serviceName = selectedServicesItems[chooseServicePos].name
            serviceId = selectedServicesItems[chooseServicePos].servicetid

            // The group name wins for the header; the plain name is used only when the group name
            // is empty.
            if (TextUtils.isEmpty(selectedServicesItems[chooseServicePos].serviceGroupName)) {
                binding.stretchHeader.text =
                    Globals.toCamelCase(selectedServicesItems[chooseServicePos].name)
            } else {
                binding.stretchHeader.text =
                    Globals.toCamelCase(selectedServicesItems[chooseServicePos].serviceGroupName)
            }
            binding.stretchTime.text = selectedServicesItems[chooseServicePos].serviceName
            nameForDisplayService = selectedServicesItems[chooseServicePos].name
            nameForDisplayServiceGroupName =
                selectedServicesItems[chooseServicePos].serviceGroupName
            menuServiceVOArrayList =
                selectedServicesItems[chooseServicePos].menuServiceVOArrayList

            setHeaderDataServiceName()


            // INVISIBLE rather than GONE keeps the edit icon's space, so the header layout does
            // not shift between single- and multi-duration services.
            if (menuServiceVOArrayList.size > 1) {
                binding.editIv.visibility = ImageView.VISIBLE
            } else {
                binding.editIv.visibility = ImageView.INVISIBLE
            }
            var serviceOfferScreenShow = false
            // For massage, the location offer check is skipped when the hot stone enhancement is
            // already chosen or the user marked pregnancy; every other service always runs the
            // check.
            if (nameForDisplayService.equals("MASSAGE", true) || nameForDisplayService.equals(
                    "Massage", true
                )
            ) {
                var hotStoneEnvy: Boolean = true
                // The "MASSAGE" entry takes precedence; "Massage" is searched only when the
                // upper-case key is absent.
                if (bookingFlowMap.containsKey("MASSAGE")) {
                    val searchForTypeMASSAGE = bookingFlowMap["MASSAGE"]
                    for (i in 0 until (searchForTypeMASSAGE?.enhancementList?.size ?: 0)) {

                        // Each enhancement entry is cast to SelectEnchVO, so an entry of another
                        // type throws here.
                        val temp = searchForTypeMASSAGE?.enhancementList!![i] as SelectEnchVO
                        if (temp.id.equals(Globals.hotStoneEnvy, true)) {
                            hotStoneEnvy = false
                            break
                        }
                    }
                } else if (bookingFlowMap.containsKey("Massage")) {
                    val searchForTypeMASSAGE = bookingFlowMap["Massage"]
                    for (i in 0 until (searchForTypeMASSAGE?.enhancementList?.size ?: 0)) {

                        val temp = searchForTypeMASSAGE?.enhancementList!![i] as SelectEnchVO
                        if (temp.id.equals(Globals.hotStoneEnvy, true)) {
                            hotStoneEnvy = false
                            break
                        }
                    }
                }

                var aboutYou: HashMap<String, Boolean> = AppSPManager.getAboutYou(this)
                // A missing pregnancy key, or a false value, leaves the hot stone decision
                // unchanged.
                if (!aboutYou.isNullOrEmpty()) {
                    val containsPregnant = aboutYou.containsKey(Globals.i_am_pregnant)
                    if (containsPregnant) {
                        aboutYou[Globals.i_am_pregnant]?.let { value ->
                            if (value) {
                                hotStoneEnvy = false
                            }
                        }
                    }
                }

                serviceOfferScreenShow = hotStoneEnvy
            } else {
                serviceOfferScreenShow = true
            }



            if (serviceOfferScreenShow) {
                serviceOfferByLocations(allLocationIds)
            } else {
                binding.noOfferServiceLayout.visibility = View.GONE

            }


        }
        if (selectedServicesItems.size > 0) {
            // The alternate-duration view is needed only when the service has more than one
            // duration to switch between.
            if (selectedServicesItems[chooseServicePos].menuServiceVOArrayList.size > 1) {
                anotherServiceViewDisplayed(selectedDate)
            }
        }
        tempCloseViewDisplay(selectedDate)
    }


    private fun setHeaderSpannable(serviceName: String, time: String) {
        val regularFont: Typeface? =
            ResourcesCompat.getFont(this, R.font.panton_regular)
        val sb: SpannableStringBuilder = SpannableStringBuilder()
        sb.append(serviceName).append(" ")
        sb.append(time)

        // Colours and re-fonts only the trailing time, e.g. "Massage" + " " + "60 Min" is 14
        // chars, so the span covers 8 to 14.
        sb.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color._69717A
                )
            ), sb.length - time.length, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sb.setSpan(
            regularFont?.let { CustomTypefaceFontSpan(it) }, sb.length - time.length,
            sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.stretchHeaderMain.setMovementMethod(LinkMovementMethod.getInstance())
        binding.stretchHeaderMain.setText(sb, TextView.BufferType.SPANNABLE)

    }

    private fun setHeaderDataServiceName() {
        val time = binding.stretchTime.text.toString()
        var serviceName = binding.stretchHeader.text.toString()
        setHeaderSpannable(serviceName, time)
        // Waits 500 ms so the header has been laid out and lineCount is meaningful; if it wraps,
        // the text is rebuilt with a line break before each case-sensitive "Session".
        binding.stretchHeaderMain.postDelayed(
            {
                run {
                    if (binding.stretchHeaderMain.lineCount > 1) {
                        serviceName = binding.stretchHeader.text.toString().replace("Session", "\nSession", false)
                        setHeaderSpannable(serviceName, time)

                    }
                }
            },
            500
        )
    }

    private fun serviceOfferByLocations(locationIds: String) {
        locationNotOfferIds.clear()
        // Hidden up front so an error, a non-200 reply or an exception leaves no stale notice from
        // an earlier service.
        binding.noOfferServiceLayout.visibility = View.GONE

        val jsonObject: JsonObject = JsonObject()
        jsonObject.addProperty("service_id", selectedServicesItems[chooseServicePos].servicetid)
        // A list "12,34," becomes ["12","34"] because trailing empty entries are dropped; a single
        // id is sent as a one-element array.
        if (locationIds.contains(",")) {
            val list = locationIds.split(",").dropLastWhile { it.isEmpty() }
            jsonObject.add("clinics", getJsonArrayFromCommaString(list.toTypedArray()))
        } else {
            jsonObject.add("clinics", getJsonArrayFromCommaString(arrayOf(locationIds)))
        }

        // The results list holds the clinics that do not offer this service.
        getApiManager().postMethod(
            Urls.checkServiceStatus, true,
            jsonObject, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject?>) {
                    try {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                val mainObject = response.body()!!
                                if (mainObject != null && mainObject.has("dataContent") && !mainObject.get(
                                        "dataContent"
                                    ).isJsonNull
                                ) {
                                    val dataContent: JsonObject = mainObject.getAsJsonObject("dataContent")
                                    if (dataContent != null && dataContent.has("results") && !dataContent.get(
                                            "results"
                                        ).isJsonNull
                                    ) {
                                        val results = dataContent.getAsJsonArray("results")
                                        val type = object : TypeToken<ArrayList<ServiceOfferRes?>?>() {}.type
                                        val resultOfferService =
                                            Gson().fromJson<ArrayList<ServiceOfferRes?>>(
                                                results, type
                                            )
                                        if (resultOfferService != null && resultOfferService.isNotEmpty()) {
                                            var clinicNames: String = ""
                                            for (i in resultOfferService.indices) {
                                                resultOfferService[i]?.clinic_id?.let {
                                                    locationNotOfferIds.add(
                                                        it
                                                    )
                                                }
                                                if (TextUtils.isEmpty(clinicNames)) {
                                                    clinicNames =
                                                        resultOfferService[i]?.clinic_name ?: ""
                                                } else {
                                                    clinicNames =
                                                        clinicNames + "," + resultOfferService[i]?.clinic_name.toString()
                                                }
                                            }
                                            // Binding - noOfferServiceLayout
                                            // data Set here

                                            if (selectedLocationsMap.size == locationNotOfferIds.size) {
                                                binding.noOfferServiceLayout.visibility =
                                                    View.VISIBLE
                                            } else {
                                                binding.noOfferServiceLayout.visibility =
                                                    View.GONE
                                            }
                                            // An empty click listener makes the notice consume
                                            // taps so they do not reach the views beneath it.
                                            binding.noOfferServiceLayout.setOnClickListener {  }
                                            // Formatted with Locale.ENGLISH so the sentence does
                                            // not depend on the device locale.
                                            binding.noOfferServiceInclude.noOfferLocService.setText(
                                                java.lang.String.format(
                                                    Locale.ENGLISH,
                                                    "%s does not offer the %s %s",
                                                    clinicNames,
                                                    selectedServicesItems[chooseServicePos].serviceName,
                                                    Globals.everyWordFirstLetterUpper(
                                                        selectedServicesItems[chooseServicePos].name
                                                    )
                                                )
                                            )

                                        }
                                    }
                                }
                            }
                        } else if (response.code() == 503) {
                            // The flag lets the maintenance screen open once per activity
                            // instance, even when several requests return 503.
                            if (!maintenanceModeFlag) {
                                maintenanceModeFlag = true
                                onMaintenanceMode(ServiceOfferMaintenanceCallback(this@DateTimeSelectionNew))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Errors leave the notice hidden as set before the request.
                override fun isError(errorCode: String) {

                }
            })
    }


    private fun getJsonArrayFromCommaString(jsonArrayStr: Array<String>): JsonArray {
        var jsonArray: JsonArray = JsonArray()
        try {
            // A string array maps to a JSON array of strings, e.g. ["12","34"]; on failure an
            // empty array is returned instead.
            jsonArray = Gson().toJsonTree(jsonArrayStr).asJsonArray
            Log.i(
                "########",
                "${jsonArrayStr.contentToString()} ----getJsonArrayFromCommaString: ----> $jsonArray",
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return jsonArray
    }

    /**
     * Builds the match-making request from the saved preferences for one selected service and
     * clinic, then stores the returned employees. Health, lifestyle, focus-area and visit-reason
     * answers are sent only for class "MA"; for other classes those keys get empty arrays.
     */
    private fun matchMakingAPICall(clinicId: String, selectedServicePosition: Int) {
        // Reset on every call so the flags describe only the service at selectedServicePosition,
        // not an earlier one.
        isHotStone = false
        isPregnacy = false
        // The pressure row is shown only for service class "MA", compared without regard to case.
        if (selectedServicesItems[selectedServicePosition].serviceOfferingCode.equals("MA", true)) {
            binding.layoutPressurePref.visibility = View.VISIBLE
        } else {
            binding.layoutPressurePref.visibility = View.GONE
        }
        val url = Urls.matchMakingAPI(clinicId)
        val preferences = JsonObject()
        try {
            var preferencesQuestionsVO: PreferencesQuestionsVO?
            val dataObject = object : TypeToken<PreferencesQuestionsVO?>() {
            }.type
            preferencesQuestionsVO = Gson().fromJson(
                getStringData(
                    this,
                    specialConsiderations
                ), dataObject
            )
            if (preferencesQuestionsVO != null) {
                // guestType is always sent, as an empty string when no special-considerations
                // answer parses.
                preferences.addProperty("guestType", preferencesQuestionsVO.id)
            } else {
                preferences.addProperty("guestType", "")
            }

            preferencesQuestionsVO = Gson().fromJson(
                getStringData(
                    this,
                    pressureData
                ), dataObject
            )
            // Pressure is sent only for "MA"; otherwise it goes as an empty string and the shown
            // value is left as it was.
            if (preferencesQuestionsVO != null && selectedServicesItems[selectedServicePosition].serviceOfferingCode.equals(
                    "MA",
                    true
                )
            ) {
                binding.tvMessagePressureValue.text = preferencesQuestionsVO.name
                preferences.addProperty("pressure", preferencesQuestionsVO.id)
            } else {
                preferences.addProperty("pressure", "")
            }
            preferences.addProperty(
                "serviceClass",
                selectedServicesItems[selectedServicePosition].serviceOfferingCode
            )
            preferences.addProperty(
                "serviceOffering",
                selectedServicesItems[selectedServicePosition].serviceDataCode
            )
            // This is the parameter, which shadows the clinicId property.
            preferences.addProperty("clinicId", clinicId)

            val list = object : TypeToken<ArrayList<PreferencesQuestionsVO>?>() {
            }.type
            val healthConditionList: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                getStringData(
                    this,
                    healthCondition
                ), list
            )
            val healthLifeStyleList: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                getStringData(
                    this,
                    healthLifeStyle
                ), list
            )

            //healthCondition
            var healthValueTemp = ""
            if (healthConditionList != null && healthConditionList.size > 0) {
                for (preferencesQuestionsVO in healthConditionList) {
                    // Pregnancy is flagged only when the service is "MA"; the id is compared
                    // without regard to case.
                    if (preferencesQuestionsVO.id.equals("pregnancy",true) && selectedServicesItems[selectedServicePosition].serviceOfferingCode.equals("MA", true)) {
                        isPregnacy = true
                    }
                    if (TextUtils.isEmpty(healthValueTemp)) {
                        healthValueTemp = preferencesQuestionsVO.id
                    } else {
                        healthValueTemp = healthValueTemp + "," + preferencesQuestionsVO.id
                    }
                }
            }

            //healthLifeStyle
            var healthLifeStyleTemp = ""
            if (healthLifeStyleList != null && healthLifeStyleList.size > 0) {
                for (preferencesQuestionsVO in healthLifeStyleList) {
                    healthLifeStyleTemp = if (TextUtils.isEmpty(healthLifeStyleTemp)) {
                        preferencesQuestionsVO.id
                    } else {
                        healthLifeStyleTemp + "," + preferencesQuestionsVO.id
                    }
                }
            }

            //Add values
            if (!TextUtils.isEmpty(healthValueTemp) && selectedServicesItems[selectedServicePosition].serviceOfferingCode.equals(
                    "MA",
                    true
                )
            ) {
                // The ids are joined and split again; dropLastWhile removes trailing empty pieces,
                // e.g. "a,b," gives ["a","b"].
                if (healthValueTemp.contains(",")) {
                    val idsList = healthValueTemp.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    preferences.add(
                        "specialConsiderations",
                        getJsonArrayFromCommaString(idsList)
                    )
                } else {
                    // A single id with no comma becomes a one-element array.
                    val ids = arrayOf(
                        healthValueTemp
                    )
                    preferences.add(
                        "specialConsiderations",
                        getJsonArrayFromCommaString(ids)
                    )
                }
            } else {
                //Empty array
                val ids = arrayOf<String>()
                // The key is still sent, as an empty array, when there are no answers or the class
                // is not "MA".
                preferences.add("specialConsiderations", getJsonArrayFromCommaString(ids))
            }
            if (!TextUtils.isEmpty(healthLifeStyleTemp) && selectedServicesItems[selectedServicePosition].serviceOfferingCode.equals(
                    "MA",
                    true
                )
            ) {
                if (healthLifeStyleTemp.contains(",")) {
                    val idsList = healthLifeStyleTemp.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    preferences.add("lifestyles", getJsonArrayFromCommaString(idsList))
                } else {
                    val ids = arrayOf(
                        healthLifeStyleTemp
                    )
                    preferences.add(
                        "lifestyles",
                        getJsonArrayFromCommaString(ids)
                    )
                }
            } else {
                //Empty array
                val ids = arrayOf<String>()
                preferences.add("lifestyles", getJsonArrayFromCommaString(ids))
            }

            // Every enhancement id is sent whatever the class; only the hot-stone flag depends on
            // "MA".
            val enh = java.util.ArrayList<String>()
            for (i in 0 until selectedServicesItems[selectedServicePosition].enhancementList.size) {
                if (selectedServicesItems[selectedServicePosition].enhancementList[i].id.equals(ServiceIdValues.hotStoneEnvyID, true) && selectedServicesItems[selectedServicePosition].serviceOfferingCode.equals(
                        "MA",
                        true
                    )
                ) {
                    isHotStone = true
                }
                enh.add(selectedServicesItems[selectedServicePosition].enhancementList[i].id)
            }
            preferences.add(
                "enhancements",
                getJsonArrayFromCommaString(enh.toTypedArray())
            )
//Add areasOfFocus
            val listArea = object : TypeToken<ArrayList<PreferencesQuestionsVO>?>() {}.type
            var focusAreaSelection: ArrayList<PreferencesQuestionsVO>?
            focusAreaSelection = Gson().fromJson(
                getStringData(this@DateTimeSelectionNew, AppSPManager.focusAreaSelection),
                listArea
            )
            // An empty or missing focus-area list sends an empty array, the same as a non-"MA"
            // class.
            if (focusAreaSelection != null && focusAreaSelection.size > 0) {
                var areasOfFocus = ""
                for (preferencesQuestionsVO in focusAreaSelection) {
                    areasOfFocus =
                        if (TextUtils.isEmpty(areasOfFocus)) preferencesQuestionsVO.id else areasOfFocus + "," + preferencesQuestionsVO.id
                }
                if (!TextUtils.isEmpty(areasOfFocus) && selectedServicesItems[selectedServicePosition].serviceOfferingCode.equals(
                        "MA",
                        true
                    )
                ) {
                    if (areasOfFocus.contains(",")) {
                        val discounts = areasOfFocus.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        preferences.add(
                            "areasOfFocus",
                            getJsonArrayFromCommaString(discounts)
                        )
                    } else {
                        val discounts = arrayOf(areasOfFocus)
                        preferences.add(
                            "areasOfFocus",
                            getJsonArrayFromCommaString(discounts)
                        )
                    }
                } else {
                    val discounts = arrayOf<String>()
                    preferences.add("areasOfFocus", getJsonArrayFromCommaString(discounts))
                }
            } else {
                val discounts = arrayOf<String>()
                preferences.add("areasOfFocus", getJsonArrayFromCommaString(discounts))
            }
            //Add reasonsForVisit
            var focusAreaSelectionList: ArrayList<PreferencesQuestionsVO>?
            focusAreaSelectionList = Gson().fromJson(
                getStringData(this@DateTimeSelectionNew, reasonForVisit),
                list
            )
            if (focusAreaSelectionList != null && focusAreaSelectionList.size > 0) {
                var areasOfFocus = ""
                for (preferencesQuestionsVO in focusAreaSelectionList) {
                    areasOfFocus =
                        if (TextUtils.isEmpty(areasOfFocus)) preferencesQuestionsVO.id else areasOfFocus + "," + preferencesQuestionsVO.id
                }
                if (!TextUtils.isEmpty(areasOfFocus) && selectedServicesItems[selectedServicePosition].serviceOfferingCode.equals(
                        "MA",
                        true
                    )
                ) {
                    if (areasOfFocus.contains(",")) {
                        val discounts = areasOfFocus.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        preferences.add(
                            "reasonsForVisit",
                            getJsonArrayFromCommaString(discounts)
                        )
                    } else {
                        val discounts = arrayOf(areasOfFocus)
                        preferences.add(
                            "reasonsForVisit",
                            getJsonArrayFromCommaString(discounts)
                        )
                    }
                } else {
                    val discounts = arrayOf<String>()
                    preferences.add("reasonsForVisit", getJsonArrayFromCommaString(discounts))
                }
            } else {
                val discounts = arrayOf<String>()
                preferences.add("reasonsForVisit", getJsonArrayFromCommaString(discounts))
            }

        } catch (ee: Exception) {
            ee.printStackTrace()
        }
        // The request is sent even if building the body threw part way, so it may lack keys that
        // had not been added yet.
        apiManager.postMethod(url, true, preferences, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                // Only status 200 is parsed and only 503 is handled; every other code, and
                // isError, leaves the maps unchanged.
                if (response.code() == 200) {
                    // The clinic is marked as queried before parsing, so a 200 with no results or
                    // an unparsable body still leaves an empty id string for it instead of no
                    // entry.
                    matchMakingMap[clinicId] = ""
                    val mainNode = response.body()
                    Log.i("%%%%%%%%%%", "isSuccess: -----> $mainNode")
                    val type = object : TypeToken<GetmatchMakingResponse?>() {}.type
                    try {
                        val myProfileResponse: GetmatchMakingResponse? =
                            Gson().fromJson(
                                mainNode,
                                type
                            )
                        if (myProfileResponse != null) {
                            if (myProfileResponse.dataContent != null) {
                                if (myProfileResponse.dataContent.results != null) {
                                    if (myProfileResponse.dataContent.results.isNotEmpty()) {
                                        matchMakingEmployeesList.addAll(myProfileResponse.dataContent.results)
                                        var employees = StringBuilder()
                                        // The id string is built from the whole list, so entries
                                        // already in it before this response are included as well.
                                        for (i in matchMakingEmployeesList.indices) {
                                            // Joins ids with commas and no trailing separator,
                                            // e.g. ids "a", "b", "c" give "a,b,c".
                                            if (i == 0) {
                                                employees =
                                                    java.lang.StringBuilder(matchMakingEmployeesList[i].id)
                                            } else {
                                                employees.append(",")
                                                    .append(matchMakingEmployeesList[i].id)
                                            }
                                            // Keyed by id, so a repeated id keeps the entry that
                                            // comes later in the list.
                                            matchMakingEmployeeMap[matchMakingEmployeesList[i].id] =
                                                matchMakingEmployeesList[i]
                                        }
                                        matchMakingMap[clinicId] = employees.toString()
                                    }
                                }
                            }
                        }
                    } catch (ee: Exception) {
                        if (ee.message != null)
                            // Only this one parse error is printed; any other exception from
                            // parsing is dropped without output.
                            if (ee.message!!.contains("Expected BEGIN_OBJECT but was BEGIN_ARRAY")) {
                                ee.printStackTrace()
                            }
                    }
                } else if (response.code() == 503) {
                    // The flag lets only one maintenance prompt open at a time; the callback
                    // clears it so a later 503 can prompt again.
                    if (!maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        onMaintenanceMode(CallBackMethod {
                            maintenanceModeFlag = false
                            maiTenanceModeMyAreaTemp = false
                            FinalData.getInstance()?.vo?.maintenanceModeEffectiveDateMyArea = ""
                        })
                    }
                }
            }

            override fun isError(errorCode: String) {}
        })
    }

    // Validates the selected slot's time against the clinic's time zone
    private suspend fun validateTimeExpired(resultsItem: ResultsItem?): Boolean {
        // Returns false when the time-zone map is not available or the slot's clinic is not in
        // selectedLocationsMap; a null resultsItem also finds no clinic and returns false.
        val timeZoneMap = TimeZoneMapSingleton.getInstance()
        if (timeZoneMap != null) {
            val vo = selectedLocationsMap[resultsItem?.clinicId]

            if (vo == null) {
                return false
            } else {
                // The check itself runs on the IO dispatcher, and its result is returned to the
                // caller.
                return withContext(Dispatchers.IO) {
                    isTimeExpired(timeZoneMap, vo, resultsItem)
                }
            }
        } else {
            return false
        }
    }

    private fun getSlotsAPi(serviceId: String) {
        binding.joinWaitLayout.layoutNextIncld.cardNextAvailableDates.setVisibility(View.GONE)

        binding.joinWaitLayout.layoutNextIncld.layoutSlotsCurrentService.setVisibility(View.GONE)

        binding.joinWaitLayout.availableAnotherDuration.setVisibility(View.GONE)



        // These are rebuilt from allEmployeesFullDetails on every request, so entries from an
        // earlier service or date do not carry over.
        matchMakingEmployeesList.clear()
        empId.clear()
        matchMakingEmployeeMap.clear()
        val targetUrl = Urls.getSlotsApi(true)
        val jsonObject = JsonObject()

        // fromDate and toDate both take this one grid date, so each request asks for a single day
        // between 08:00 and 23:00.
        selectedDate = binding.calendarView.selectedGridDate
        val s = selectedDate

        // Any exception while the body is built is caught below, and the request is still posted
        // with whatever fields were added up to that point.
        try {
            val employeesArray = JsonArray()
            val iterator = allEmployees.keys.iterator()
            jsonObject.addProperty("fromDate", s)
            jsonObject.addProperty("toDate", selectedDate)

            jsonObject.addProperty("restrictFromTime", "08:00")
            jsonObject.addProperty("restrictToTime", "23:00")
            jsonObject.addProperty("customerId", AppSPManager.getStringData(this@DateTimeSelectionNew, AppSPManager.id))
            val query = JsonObject()
            // The pregnancy check runs before the hot-stone check. For an "MA" offering, MSCUS60
            // and MSCUS90 map to their pregnancy ids, and any other code sends an empty serviceId.
            // Hot stone always sends the 90-minute id.
            if (isPregnacy && selectedServicesItems[chooseServicePos].serviceOfferingCode.equals("MA",true))
                query.addProperty(
                    "serviceId",
                    if(selectedServicesItems[chooseServicePos].serviceDataCode.equals("MSCUS60", ignoreCase = true) ) ServiceIdValues.pregnacyMA60ServiceId.uppercase(Locale.getDefault()) else if(selectedServicesItems[chooseServicePos].serviceDataCode.equals("MSCUS90", ignoreCase = true)) ServiceIdValues.pregnacyMA90ServiceId.uppercase(Locale.getDefault()) else "")
            else  if (isHotStone && selectedServicesItems[chooseServicePos].serviceOfferingCode.equals("MA",true))
                query.addProperty(
                    "serviceId",
                    ServiceIdValues.hotStoneMA90ServiceId.uppercase(Locale.getDefault())
                )
            else query.addProperty("serviceId", serviceId.uppercase(Locale.getDefault()))
            jsonObject.add("query", query)

            jsonObject.let {
                val array = JsonArray()
                // priorSelectedTimes is sent only when earlier services already have slots. Every
                // entry must be non-null, because each one is dereferenced with !!.
                if (preServiceSelectedSlotList.size > 0) {
                    for (i in preServiceSelectedSlotList.indices) {
                        val preserService = JsonObject()
                        val startDateTimeTemp = preServiceSelectedSlotList[i]!!.startDateTime

                        val startDateTime = Globals.getFormattedTimeFromTime24HHmm(startDateTimeTemp!!, "yyyy-MM-dd'T'HH:mm")

                        val endDateTimeTemp = preServiceSelectedSlotList[i]!!.endDateTime
                        val endDateTime = Globals.getFormattedTimeFromTime24HHmm(endDateTimeTemp!!, "yyyy-MM-dd'T'HH:mm")
                        preserService.addProperty("startTime", startDateTime)
                        preserService.addProperty("endTime", endDateTime)
                        preserService.addProperty("clinicId", preServiceSelectedSlotList[i]!!.clinicId)

                        // The duration is computed from the reformatted yyyy-MM-dd'T'HH:mm
                        // strings, the same values sent as startTime and endTime.
                        val durationVal = Globals.durationDiff(startDateTime, endDateTime)
                        preserService.addProperty("duration", durationVal)
                        preserService.addProperty("date", preServiceSelectedSlotList[i]!!.getdDate())
                        preserService.addProperty("employeeId", preServiceSelectedSlotList[i]!!.employeeId)
                        array.add(preserService)
                    }
                    jsonObject.add("priorSelectedTimes", array)
                }


                // 2. Fill the employees array (one object per clinic/location)
                while (iterator.hasNext()) {
                    // One employees entry is sent per location key. An empty allEmployees sends an
                    // empty "employees" array.
                    val locationId = iterator.next()
                    val employeeIdInService = JsonObject()
                    val employeesWithId = allEmployees[locationId]
                    val employeesWithDetails = allEmployeesFullDetails[locationId]
                    val selectedService =
                        bookingFlowMap[selectedServicesItems[chooseServicePos].name]

                    // "employeeIds" is a comma-separated string of employee IDs for this location
                    val employeeIds = if (selectedService != null && employeesWithId != null &&
                        employeesWithId.containsKey(selectedService.name)
                    ) {
                        // The map value is turned into text with toString and then treated as a
                        // comma-separated id list.
                        employeesWithId[selectedService.name].toString()
                    } else {
                        ""
                    }

                    if (selectedService != null) {
                        try {
                            // Match-making employees are collected only when nameForDisplayService
                            // equals the current service name, ignoring case. For any other
                            // service, empId stays empty, and step 4 below then skips the provider
                            // reset.
                            if (nameForDisplayService.equals(selectedService.name, ignoreCase = true)) {
                                if (employeesWithDetails != null &&
                                    employeesWithDetails.containsKey(selectedService.name)
                                ) {
                                    employeesWithDetails[selectedService.name]!!.let { details ->
                                        for (i in details) {
                                            val upperCaseId = i.id.uppercase(Locale.getDefault())
                                            // empId stores uppercased ids and is checked before
                                            // adding, so an employee who appears under several
                                            // clinics is added to matchMakingEmployeesList only
                                            // once.
                                            if (!empId.contains(upperCaseId)) {
                                                empId.add(i.id.uppercase(Locale.getDefault()))
                                                matchMakingEmployeesList.add(i)
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                    // The map is rebuilt from the whole list on every clinic pass. Repeated ids
                    // overwrite the same key, so the extra passes change nothing. Keys are the ids
                    // as received, not the uppercased ones in empId.
                    for (i in 0 until matchMakingEmployeesList.size) {
                        matchMakingEmployeeMap.put(matchMakingEmployeesList.get(i).id,
                            matchMakingEmployeesList.get(i)
                        )
                    }

                    employeeIdInService.addProperty("clinicId", locationId)
                    // add employeeIds as JSON array
                    if (!employeeIds.isNullOrEmpty()) {
                        // dropLastWhile removes trailing empty entries, so "a,b," becomes [a, b].
                        // When there is no comma, the whole string is one id.
                        val employeeIdsList = if (employeeIds.contains(",")) {
                            employeeIds.split(",").dropLastWhile { it.isEmpty() }
                        } else {
                            listOf(employeeIds) // Directly use the single value as a list
                        }
                        employeeIdInService.add(
                            "employeeIds",
                            getJsonArrayFromCommaString(employeeIdsList.toTypedArray())
                        )
                    } else {
                        val employeeIdsList = mutableListOf<String>()
                        employeeIdInService.add(
                            "employeeIds",
                            getJsonArrayFromCommaString(employeeIdsList.toTypedArray())
                        )
                    }


                    // add enhancements as JSON array
                    val enhancementsList = mutableListOf<String>()
                    for (i in 0 until selectedService!!.enhancementList.size) {
                        enhancementsList.add(selectedService.enhancementList.get(i).id)
                    }
                    employeeIdInService.add(
                        "enhancements",
                        getJsonArrayFromCommaString(enhancementsList.toTypedArray())
                    )

                    // add this employee object to the employees array
                    employeesArray.add(employeeIdInService)

                }
                // 3. Add employees array to jsonObject
                jsonObject.add("employees", employeesArray)

                Log.e("&&&&&&---@", "getSlotsAPi: ----> $serviceId")
                Log.e("&&&&&&---@", "getSlotsAPi:jsonObject ----> $jsonObject")

                // 4. If a specific provider was requested but is not among the collected employees, reset to "All Providers"
                if (selectedObj!!.serviceProviders.equals("specific_pro", ignoreCase = true)
                    && empId.isNotEmpty()
                    && !empId.contains(selectedObj!!.selectedProvider?.uppercase(Locale.getDefault()))
                ) {
                    // The reset happens after the body is built, so it takes effect on the next
                    // request. It also clears bookingByEmployee on the current service.
                    selectedObj!!.serviceProviders = "all"
                    selectedObj!!.selectedProvider = "0"
                    selectedObj!!.selectedProviderName = "All Providers"
                    val updatedVO = selectedServicesItems[chooseServicePos]
                    updatedVO.bookingByEmployee = BookingByEmployee()
                    selectedServicesItems[chooseServicePos] = updatedVO
                }
            }

         } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        getApiManager().postMethod(targetUrl, true, jsonObject, object : ApiResponseInterface {
            override fun isError(errorCode: String) {
                dismissDialog()
            }

            override fun isSuccess(response: Response<JsonObject?>) {
                try {
                    // The analytics event records the status code and the customer id, or "Guest
                    // flow" when no id is stored.
                    val bundle = Bundle()
                    bundle.putString("responseCode", "" + response.code())
                    if (!TextUtils.isEmpty(AppSPManager.getStringData(this@DateTimeSelectionNew, AppSPManager.id))) bundle.putString(
                        "User",
                        AppSPManager.getStringData(this@DateTimeSelectionNew, AppSPManager.id)
                    )
                    else bundle.putString("User", "Guest flow")
                    MassageEnvyApplication.addLogEvent("FinalDetails", bundle)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                // Lists, selection and the adapter are reset before the response code is checked,
                // so any error code or 503 still leaves an empty slot list on screen.
                slotsList.clear()
                showingSlotsList.clear()
                dismissDialog()
                // A pending selection survives the refresh while the time-expired popup is
                // showing, so it can still be restored after the popup.
                if (!isTimeExpiredPopupShowing) {
                    selectedSlotsList.clear()
                }
                selectedSlot = null
                enableDisableContinueButton()
                if (binding.recyclerView.getAdapter() != null) binding.recyclerView.getAdapter()?.notifyDataSetChanged()

                if (response.code() == 200) {
                    val json = response.body()
                    val slotsResponseTypeToken: Type = object : TypeToken<GetSlotsResponse>() {
                    }.type
                    val slotsResponse = Gson().fromJson<GetSlotsResponse>(json, slotsResponseTypeToken)
                    if (slotsResponse != null && slotsResponse.dataContent != null && slotsResponse.dataContent?.results != null && !slotsResponse.dataContent?.results!!.isEmpty()) {
                        slotsList =
                            slotsResponse.dataContent?.results ?: ArrayList<ResultsItem>()
                        for (i in slotsList?.indices!!) {
                            // Each slot's clinicId must exist in selectedLocationsMap, because the
                            // lookup is dereferenced with !!.
                            slotsList?.get(i)?.locationName =
                                selectedLocationsMap[slotsList?.get(i)?.clinicId]!!.locationName

                            // Copy the matched employee's details onto the slot
                            val obj = ResultsItemMatchingResponse()
                            obj.id = (slotsList!!.get(i)!!.employeeId)
                            // indexOf finds a match only through ResultsItemMatchingResponse's own
                            // equals, since the probe object has just its id set. A result of -1
                            // leaves the slot without gender, name, pressure and group details.
                            val index = (matchMakingEmployeesList!!.indexOf(obj))

                            if(index >-1) {
                                slotsList!!.get(i)!!.gender = (matchMakingEmployeesList.get(index!!)!!
                                    .gender)
                                slotsList!!.get(i)!!.employeeFullName =
                                    (matchMakingEmployeesList.get(index).nickname)
                                slotsList!!.get(i).pressureLabel =
                                    (matchMakingEmployeesList.get(index).pressureLabel)
                                slotsList!!.get(i)!!.pressureDisplayValues =
                                    (matchMakingEmployeesList.get(index).pressureDisplayValues)
                                // The group name comes from the header text with each word
                                // capitalised.
                                slotsList!!.get(i).serviceGroupName = Globals.everyWordFirstLetterUpper(binding.stretchHeader.getText().toString())

                            }
                        }


                        if (slotsList != null && slotsList!!.isNotEmpty()) {
                            // The base order is start time, then location name, then employee
                            // name.
                            val sortedSlots = slotsList!!
                                .stream()
                                .sorted(
                                    java.util.Comparator
                                        .comparing { resultsItem: ResultsItem -> resultsItem.startDateTime!! }
                                        .thenComparing { resultsItem: ResultsItem -> resultsItem.locationName!! }
                                        .thenComparing { resultsItem: ResultsItem -> resultsItem.employeeName!! }
                                )
                                .collect(Collectors.toList())
                            slotsList.clear()
                            slotsList.addAll(sortedSlots)

                            // Overriding sort by provider and location.
                            if (isSort == 1) {
                                if (lsortvalue == 3 || lsortvalue == 2) {
                                    // Collections.sort is stable, so slots with equal names (or
                                    // the ones the comparator leaves at 0) keep the time, location
                                    // and name order from the stream sort above.
                                    Collections.sort(slotsList, CustomComparator(lsortvalue))
                                }
                            }
                        }
                        if (slotsList != null && !slotsList!!.isEmpty()) {
                            if (bookingFlowMap!!.size > 1) {
                                // With more than one service in the flow, an earlier shift to an
                                // available date is checked again when this date is in the
                                // unavailable set.
                                if (dateShiftedAvailableDateOnce && unAvailableDatesAllServicesFinal.contains(selectedDate)) {
                                    unAvailableDateCheck(selectedDate)
                                    joinWaitListDisplay(selectedDate)
                                }
                            }

                            showingSlotsList.clear()
                            // Only the first page of 10 goes into showingSlotsList. For example,
                            // 23 results show 10, and load-more reveals the rest.
                            if (slotsList!!.size > 10) {
                                for (i in 0..9) {
                                    showingSlotsList.add(
                                        slotsList!![i]
                                    )
                                }
                            } else {
                                showingSlotsList.addAll(slotsList!!)
                            }
                            Log.i(
                                "^^^^^^^^",
                                slotsList!!.size.toString() + " ----isSuccess: ----> " + showingSlotsList.size
                            )
                            binding.recyclerView.setVisibility(View.VISIBLE)

                            binding.joinWaitLayout.layoutNextIncld.cardNextAvailableDates.setVisibility(View.GONE)
                            binding.joinWaitLayout.availableAnotherDuration.setVisibility(View.GONE)
                            binding.noSlotsLy.setVisibility(View.GONE)

                            loadSlotsList()

                            filtersDataAppiled(true)
                        } else {
                            filtersDataAppiled(false)
                            binding.recyclerView.setVisibility(View.GONE)
                            binding.noSlotsLy.setVisibility(View.VISIBLE)
                            if (bookAgainApptsFirstLunch) {
                                bookAgainSpecificProviderCheck()
                            } else if (!notOfferLocationData()) {
                                unAvailableDateCheck(selectedDate)
                                joinWaitListDisplay(selectedDate)
                            }

                        }
                    } else {
                        filtersDataAppiled(false)
                        // An empty result for a date listed as available clears the once-only date
                        // shift, so a later load can shift again.
                        if (availableDates.contains(selectedDate)) dateShiftedAvailableDateOnce =
                            false
                        binding.recyclerView.setVisibility(View.GONE)
                        binding.noSlotsLy.setVisibility(View.VISIBLE)

                        if (bookAgainApptsFirstLunch) {
                            bookAgainSpecificProviderCheck()
                        } else if (!notOfferLocationData()) {
                            joinWaitListDisplay(selectedDate)
                            unAvailableDateCheck(selectedDate)
                        }

                    }
                } else if (response.code() == 503 && !maintenanceModeFlag) {
                    maintenanceModeFlag = true
                    onMaintenanceMode(SlotsCallback(this@DateTimeSelectionNew))
                }
            }
        })
    }

    /**
     * Builds the default filter only when none exists. An existing shared selectedObj is reused
     * untouched, but the lsp_iv flags are reset to 1 on every call.
     */
    private fun loadSlotsList() {

        if (selectedObj == null) {
            selectedObj = SelectedFilterObject()
            selectedLoc = 0
            selectedObj!!.gender = ""
            selectedObj!!.selectedProvider = "0"
            selectedObj!!.selectedProviderName = "All Providers"
            selectedObj!!.selectedProviderLocation = ""
            selectedObj!!.serviceProviders = "all"
            val selectedLocations = AppSPManager.getStringData(
                this@DateTimeSelectionNew,
                AppSPManager.obSelectLocations
            )
            val type = object : TypeToken<java.util.ArrayList<LocationsVO>>() {}.type
            // When the stored preference is missing, Gson yields null. selectedLocationsList then
            // stays null and the filter gets no location list.
            val selectedLocationList =
                Gson().fromJson<Any>(selectedLocations, type) as java.util.ArrayList<LocationsVO>?
            if (selectedLocationList != null) {
                selectedLocationsList = java.util.ArrayList()
                for (i in selectedLocationList.indices) {
                    val locVo = selectedLocationList[i]
                    // Marks every location selected only when exactly one was stored. With
                    // several, none starts selected.
                    locVo.isSelect = selectedLocationList.size == 1
                    selectedLocationsList!!.add(locVo)
                }
            }
            selectedObj!!.location = selectedLocationsList
            // A fresh list is shared between the companion and the filter, so both see the same
            // time selections.
            timingslist = java.util.ArrayList()
            selectedObj!!.time = timingslist
        }
        lsp_iv1 = 1
        lsp_iv2 = 1
        lsp_iv3 = 1
        setSeletedFiltersCount()
        binding.layoutSlotsServices.visibility = View.GONE
        binding.joinWaitLayout.layoutNextIncld.layoutSlotsCurrentService.visibility = View.GONE
        checkAllLocationFiltersCondition()

        // With no slots, no adapter is set and the recycler view keeps whatever it showed before.
        if (slotsList.size > 0) {

            val layoutManager = LinearLayoutManager(this)
            binding.recyclerView.layoutManager = layoutManager
            val adapter1 = ProviderLocationTimesAdapter(this, slotsList, showingSlotsList)
            binding.recyclerView.adapter = adapter1
        }
    }

    @get:JvmName("getAvailableDates1")
    public var availableDatesNew: ArrayList<String>?
        get() {
            return availableDates
        }
        set(availableDates) {
            // Passing null throws here, because a cast to the non-null ArrayList type fails on
            // null.
            this.availableDates = availableDates as ArrayList<String>
        }

    /**
     * Returns the live list rather than a copy, so callers' changes alter the priorSelectedTimes
     * sent in the next request.
     */
    fun getPreServiceSelectedSlotList(): ArrayList<ResultsItem?>? {
        return preServiceSelectedSlotList
    }

    /**
     * Sorts by employeeName for 3 and locationName for 2. Any other value, or an empty name on
     * either side, compares as equal.
     */
    inner class CustomComparator(private val lsortValue: Int) : Comparator<ResultsItem> {
        override fun compare(o1: ResultsItem, o2: ResultsItem): Int {
            if (lsortValue == 3) {
                return if (!TextUtils.isEmpty(o1.employeeName) && !TextUtils.isEmpty(o2.employeeName)) {
                    o1.employeeName!!.compareTo(o2.employeeName!!)
                } else {
                    0
                }
            } else if (lsortValue == 2) {
                return if (!TextUtils.isEmpty(o1.locationName) && !TextUtils.isEmpty(o2.locationName)) {
                    o1.locationName!!.compareTo(o2.locationName!!)
                } else {
                    0
                }
            }
            return 0
        }
    }

    private fun filtersDataAppiled(slotsData : Boolean){
        var applyProviderFilterStatus = false
        var applyDateTimeFilterStatus = false
        var applyLocationFilterStatus = false

        if(selectedServicesItems.size>=1 && selectedServicesItems.get(chooseServicePos).bookingByEmployee !=null){
            if (!TextUtils.isEmpty(selectedServicesItems.get(chooseServicePos).bookingByEmployee?.id)){
                if (selectedObj==null){
                    selectedObj=SelectedFilterObject()
                }

                // The booked employee becomes the provider filter only when isRestAllData()
                // returns false.
                if (!(selectedObj?.isRestAllData?:false)){

                    applyProviderFilterStatus = true

                    selectedObj!!.serviceProviders= "specific_pro"
                    selectedObj!!.selectedProvider=selectedServicesItems.get(chooseServicePos).bookingByEmployee?.id
                    selectedObj?.selectedProviderName= selectedServicesItems.get(chooseServicePos).bookingByEmployee?.nickname
                    Log.d("VRV", "selected obj@@@@@@@@@@ datetime class    "
                            + selectedObj!!.serviceProviders.toString() + " "+selectedObj!!.gender.toString() +
                            " "+selectedObj!!.time.toString() + " " + selectedObj!!.selectedProvider + " " + selectedObj!!.favorites)



                    Log.d("VRV5","timings LIst !!!!!!!! DATETIME   "+ timingslist)
                }
            }
        }

        // if location selected
        if(!TextUtils.isEmpty(selectedClinicId)){
            preSelecteSlotsData()
            applyLocationFilterStatus=true
        }else if(!TextUtils.isEmpty(acneMidContinueSeries)){
            applyLocationFilterStatus=true
            if (selectedObj==null){
                selectedObj=SelectedFilterObject()
            }
            val locationsArrayList = AppSPManager.getStringData(this, AppSPManager.obSelectLocations)
            val listType =
                object : TypeToken<List<LocationsVO?>?>() {}.type
            // If the stored string is null or empty, Gson gives null, and the filter gets an empty
            // location list.
            var arrayList: List<LocationsVO>? = Gson().fromJson(locationsArrayList, listType)
            var arrayListNew = ArrayList<LocationsVO>()
            if (arrayList!=null && arrayList.isNotEmpty()){
                for (item in arrayList){
                    // The location id match ignores case. Every stored location is kept, and only
                    // the match is marked selected.
                    item.isSelect=item.locationId.equals(acneMidContinueSeries, true)
                    arrayListNew.add(item)
                }
            }
            selectedObj?.location = arrayListNew
            selectedObj?.isLocationFilter = true
        }

        var list = ArrayList<String>()
        // Requires selectedObj to be set by this point; list collects the ids of the selected
        // locations for the check below.
        for (i in 0 until selectedObj!!.location.size) {
            if (selectedObj!!.location.get(i).isSelect) {
                list.add(selectedObj!!.location.get(i).locationId)
            }
        }


        // Only defaults count as "no filter": all providers, no gender, all three or no time slots
        // chosen, and every location or none selected.
        if(selectedObj?.serviceProviders=="all" && selectedObj?.gender=="" && (selectedObj?.time?.size==3 || selectedObj?.time?.size==0) && (selectedObj?.location?.size==list?.size || list?.size==0)){
            // default filters only
        }else{
            applyDateTimeFilterStatus=true
        }


        // allServiceFiltersApplied(true) is called only if at least one of the three filter groups
        // differs from its defaults.
        if (selectedObj!=null && (applyProviderFilterStatus || applyLocationFilterStatus || applyDateTimeFilterStatus)){
            allServiceFiltersApplied(true)
        }else{
            // With no filter applied, the date-shift flag is reset unless the "providersBookClick"
            // preference is true.
            if (slotsData){
                if (!AppSPManager.getBooleanData(this, "providersBookClick")){
                    dateShiftedAvailableDateOnce = false
                }
            }
        }
    }


    // applies the provider booked for the first service as the provider filter
    private fun bookAgainSpecificProviderCheck() {
        // Clears the first-launch flag and loads slots before the provider filter is applied. It
        // reads service 0, not chooseServicePos, and ignores isRestAllData().
        bookAgainApptsFirstLunch = false
        loadSlotsList()

        if(selectedServicesItems.size>=1 && selectedServicesItems.get(0).bookingByEmployee !=null){
            if (!TextUtils.isEmpty(selectedServicesItems.get(0).bookingByEmployee?.id)){
                if (selectedObj==null){
                    selectedObj=SelectedFilterObject()
                }

                    selectedObj!!.serviceProviders= "specific_pro"
                    selectedObj!!.selectedProvider=selectedServicesItems.get(0).bookingByEmployee?.id
                    selectedObj?.selectedProviderName= selectedServicesItems.get(0).bookingByEmployee?.nickname
                    Log.d("VRV", "selected obj@@@@@@@@@@ datetime class    "
                            + selectedObj!!.serviceProviders.toString() + " "+selectedObj!!.gender.toString()
                            + " "+selectedObj!!.time.toString() + " " + selectedObj!!.selectedProvider + " " + selectedObj!!.favorites)
                    Log.d("VRV5","timings LIst !!!!!!!! DATETIME   "+ timingslist)

                    allServiceFiltersApplied(true)
            }
        }

    }

    private fun unAvailableDateCheck(selectedGridDate: String) {

    }

    private fun joinWaitListDisplay(sDate: String) {
        binding.joinWaitLayout.noApptsFoundTv.text = getString(R.string.no_openings_found)
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val locationsSelectedList = ArrayList<LocationsVO>()
        // selectedObj must be set before this runs, because it is dereferenced with !!.
        for (i in 0 until selectedObj!!.location.size) {
            if (selectedObj!!.location[i].isSelect) {
                locationsSelectedList.add(selectedObj!!.location[i])
            }
        }
        // While some locations are temporarily closed, the first open location with a wait list
        // shows the wait-list prompt and returns. The selected locations are checked, or every
        // location when none is selected.
        if (temparaCloseLocationIds.size > 0) {
            if (locationsSelectedList.size > 0) {
                for (temp in 0 until locationsSelectedList.size) {
                    if (!temparaCloseLocationIds.contains(locationsSelectedList[temp].locationId)) {
                        if (locationsSelectedList[temp].isWaitList) {
                            try {
                                joinWaitListTVShow(true)
                                return
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return
                        }
                    }
                }
            } else {
                for (temp in 0 until selectedObj!!.location.size) {
                    if (!temparaCloseLocationIds.contains(selectedObj!!.location[temp].locationId)) {
                        if ((selectedObj!!.location[temp].isWaitList)) {
                            try {
                                joinWaitListTVShow(true)
                                return
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return
                        }
                    }
                }
            }
        }

        // Otherwise the prompt is hidden only when sDate falls before tempCloseDate. An empty
        // tempCloseDate shows it, and a parse error leaves it unchanged.
        try {
            if (!TextUtils.isEmpty(tempCloseDate)) {
                if (sdf.parse(sDate).before(sdf.parse(tempCloseDate))) {
                    joinWaitListTVShow(false)
                    return
                }
            }

            joinWaitListTVShow(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // when pre selecte slots data apply selected provider only
    private fun preSelecteSlotsData(){
        if(selectedServicesItems.size>=1 && selectedServicesItems.get(chooseServicePos).bookingByEmployee !=null){
            if (!TextUtils.isEmpty(selectedServicesItems.get(chooseServicePos).bookingByEmployee?.id)){
                if (selectedObj==null){
                    selectedObj=SelectedFilterObject()
                }

                if (!(selectedObj?.isRestAllData?:false)){

                    selectedObj!!.serviceProviders= "specific_pro"
                    selectedObj!!.selectedProvider=selectedServicesItems.get(chooseServicePos).bookingByEmployee?.id
                    selectedObj?.selectedProviderName= selectedServicesItems.get(chooseServicePos).bookingByEmployee?.nickname
                }
            }
        }


    }

    // when pre selecte slots data apply next service data
    private fun preSelecteSlotsDataNextService(){
        // Falls back to all providers ("all", id "0") when the current service has no booked
        // employee or the id is empty.
        if(selectedServicesItems.size>=1 && selectedServicesItems.get(chooseServicePos).bookingByEmployee !=null){
            if (!TextUtils.isEmpty(selectedServicesItems.get(chooseServicePos).bookingByEmployee?.id)){
                if (selectedObj==null){
                    selectedObj=SelectedFilterObject()
                }

                    selectedObj!!.serviceProviders= "specific_pro"
                    selectedObj!!.selectedProvider=selectedServicesItems.get(chooseServicePos).bookingByEmployee?.id
                    selectedObj?.selectedProviderName= selectedServicesItems.get(chooseServicePos).bookingByEmployee?.nickname
            } else {
                if (selectedObj==null){
                    selectedObj=SelectedFilterObject()
                }
                selectedObj!!.serviceProviders= "all"
                selectedObj!!.selectedProvider="0"
                selectedObj?.selectedProviderName= "All Providers"

            }
        }else{
            if (selectedObj==null){
                selectedObj=SelectedFilterObject()
            }
            selectedObj!!.serviceProviders= "all"
            selectedObj!!.selectedProvider="0"
            selectedObj?.selectedProviderName= "All Providers"

        }

        // Rebuilds the location list so that only selectedClinicId is marked selected.
        selectedObj!!.location.clear()
        val locationsArrayList = AppSPManager.getStringData(this, AppSPManager.obSelectLocations)
        val listType =
            object : TypeToken<List<LocationsVO?>?>() {}.type
        var arrayList: List<LocationsVO>? = Gson().fromJson(locationsArrayList, listType)
        var arrayListNew = ArrayList<LocationsVO>()
        if (arrayList!=null && arrayList.isNotEmpty()){
            for (item in arrayList){
                item.isSelect=item.locationId.equals(selectedClinicId, true)
                arrayListNew.add(item)
            }
        }
        selectedObj?.location = arrayListNew
        selectedObj?.isLocationFilter = true
    }

    /**
     * Keeps the date part of a yyyy-MM-dd'T'HH:mm:ss.SSS timestamp as yyyy-MM-dd. Returns "" if
     * parsing fails.
     */
    private fun getFormattedDate(time : String): String {
        // A new formatter on each call, since SimpleDateFormat instances are not thread-safe.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH)
        var date: Date? = null
        var code = ""
        try {
            date = sdf.parse(time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        if (date != null) code = format.format(date)
        return code
    }

    /**
     * Gives a weekday and month name with a zero-padded day ("dd"). parse() reads only the leading
     * yyyy-MM-dd'T'HH:mm, so trailing seconds are accepted. Returns "" if parsing fails.
     */
    private fun getFormattedDateWithDayMonthName(time : String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)

        try {


            val date: Date? = sdf.parse(time)
            val format = SimpleDateFormat("EEEE, MMMM dd", Locale.ENGLISH)
            if (date != null) {
                return if (format.format(date) != null) {
                    format.format(date)
                } else {
                    ""
                }
            } else {
                return ""
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Same as above but the day is not padded ("d").
     */
    private fun getFormattedDateWithDayMonthNameD(time : String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)

        try {


            val date: Date? = sdf.parse(time)
            val format = SimpleDateFormat("EEEE, MMMM d", Locale.ENGLISH)
            if (date != null) {
                return if (format.format(date) != null) {
                    format.format(date)
                } else {
                    ""
                }
            } else {
                return ""
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    private fun checkAvailableDatesAPI() {
        val servicesAPi: String = Urls.checkAvailabilityApi()
        val params = JsonObject()
        // The query window is the month currently shown in the calendar, so it is re-sent on each
        // month change.
        monthStartDate = binding.calendarView.monthStartDate
        monthEndDate = binding.calendarView.monthEndDate
        val date = Date()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, 42)
        val fortyTwoDaysFromNow = dateFormat.format(calendar.time)
        try {
            params.addProperty("start_date", monthStartDate)
            params.addProperty("end_date", monthEndDate)
            // Pregnancy is checked before hot stone, so it wins when both are set. Both overrides
            // apply only to the "MA" offering. Every other case sends serviceId as it is.
            if (isPregnacy && selectedServicesItems[chooseServicePos].serviceOfferingCode
                    .equals("MA", ignoreCase = true)
            ) {
                // When serviceDataCode is neither MSCUS60 nor MSCUS90, this initial value is what
                // gets sent.
                var pregnacyServiceId = ""
                if (selectedServicesItems[chooseServicePos].serviceDataCode
                        .equals("MSCUS60", ignoreCase = true)
                ) {
                    pregnacyServiceId = ServiceIdValues.pregnacyMA60ServiceId
                } else if (selectedServicesItems[chooseServicePos].serviceDataCode
                        .equals("MSCUS90", ignoreCase = true)
                ) {
                    pregnacyServiceId = ServiceIdValues.pregnacyMA90ServiceId
                }
                params.addProperty("serviceId", pregnacyServiceId)
            } else if (isHotStone && selectedServicesItems[chooseServicePos].serviceOfferingCode
                    .equals("MA", ignoreCase = true)
            ) {
                params.addProperty("serviceId", ServiceIdValues.hotStoneMA90ServiceId)
            } else {
                params.addProperty("serviceId", serviceId)
            }


            val clinicArray = JsonArray()
            // Builds one clinic entry per matchMakingMap key. Each value is a comma-separated list
            // of employee ids. For example, "12,34," splits to ["12","34"], since only trailing
            // empties are dropped. A null or empty value sends an empty employeeIds array.
            for (key in matchMakingMap.keys) {
                val locationObje = JsonObject()
                val values = matchMakingMap[key]
                locationObje.addProperty("clinic_id", key)
                if (!TextUtils.isEmpty(values)) {
                    if (values!!.contains(",")) {
                        val valueArray =
                            values.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        locationObje.add("employeeIds", getJsonArrayFromCommaString(valueArray))
                    } else if (!TextUtils.isEmpty(values)) {
                        locationObje.add("employeeIds", getJsonArrayFromCommaString(arrayOf(values)))
                    }
                } else {
                    locationObje.add("employeeIds", getJsonArrayFromCommaString(arrayOf()))
                }
                // The same enhancement ids from the chosen service are attached to every clinic
                // entry.
                val filterSelectedEnhs: MutableList<String> = ArrayList()
                for (i in 0 until selectedServicesItems[chooseServicePos].enhancementList
                    .size
                ) {
                    filterSelectedEnhs.add(
                        selectedServicesItems[chooseServicePos].enhancementList[i]
                            .id
                    )
                }
                locationObje.add(
                    "enhancements",
                    getJsonArrayFromCommaString(filterSelectedEnhs.toTypedArray())
                )
                clinicArray.add(locationObje)
            }
            params.add("clinic", clinicArray)
            // Uses the device's default time zone. Locale.ENGLISH keeps the digits ASCII in the
            // yyyy-MM-dd output.
            params.addProperty("todayDate", dateFormat.format(date))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        getApiManager().postMethod(
            servicesAPi,
            true,
            params,
            object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject?>) {
                    if (response.code() == 200) {
                        val bodyResp = response.body()
                        Log.i("%%%%%%%%%%", "CheckAvailability---isSuccess: -----> $bodyResp")
                        val arrayListType = object : TypeToken<CheckAvailabilityResponse>() {}.type
                        val mDataList: CheckAvailabilityResponse? =
                            Gson().fromJson(bodyResp, arrayListType)
                        // availableDates is cleared in place while the unavailable lists get new
                        // instances. If the body parses to null, the calendar view keeps its
                        // earlier dates even though these lists are now empty.
                        availableDates.clear()
                        unAvailableDates = ArrayList()
                        unAvailableDatesList = ArrayList()
                        if (mDataList != null) {
                            if (!mDataList.available.isEmpty()) {
                                for (item in mDataList.available) {
                                    val items = item!!.date
                                    if (items != null) {
                                        val fDate = getFormattedDate(items)
                                        // Several entries for one day collapse into a single
                                        // formatted date, so each day appears at most once.
                                        if (!availableDates.contains(fDate)) {
                                            availableDates.add(fDate)
                                        }
                                    }
                                }
                            }
                            if (!mDataList.unavailable.isEmpty()) {
                                unAvailableDatesList = mDataList.unavailable
                                for (item in unAvailableDatesList) {
                                    val unavailableDate = item!!.date
                                    if (unavailableDate != null) {
                                        val fDate = getFormattedDate(unavailableDate)
                                        if (!unAvailableDates.contains(fDate)) {
                                            unAvailableDates.add(fDate)
                                        }
                                    }
                                }
                            }
                            binding.calendarView.setAvailableDates(availableDates)
                            binding.calendarView.setUnAvailableDates(unAvailableDates)
                        }
                    } else if (response.code() == 503 && !maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        onMaintenanceMode(CallBackMethod { })
                    }
                    // Runs for every status code, 503 included, so slots are requested after each
                    // availability reply. The request is skipped only when bookingFlowMap has no
                    // entry for nameForDisplayService.
                    if (selectedServicesItems.size > 0) {
                        if (bookingFlowMap[nameForDisplayService] != null) {
                            getSlotsAPi(bookingFlowMap[nameForDisplayService]!!.servicetid)
                        }
                    }
                }

                override fun isError(errorCode: String) {

                }
            })
    }

    /**
     * Builds one chip per active filter and shows the chip total as the filter badge count.
     */
    private fun setSeletedFiltersCount() {
        val selectedCountList = ArrayList<SelectedCount>()

        var count = SelectedCount()
        // Throws if selectedObj is null.
        if (selectedObj!!.serviceProviders.equals(
                "all",
                true
            )
        ) {
            count.name = getString(R.string.all_providers)
            count.type = "SP"
        } else if (selectedObj!!.serviceProviders.equals(
                "specific_pro",
                true
            )
        ) {
            var i = 0
            val matchMakingEmployeesListSize: Int = matchMakingEmployeesList.size
            while (i < matchMakingEmployeesListSize) {
                if (matchMakingEmployeesList[i].id.equals(
                        selectedObj!!.selectedProvider,
                        true
                    )
                ) {
                    count.name = matchMakingEmployeesList[i].nickname
                } else {
                    count.name = selectedObj!!.selectedProviderName
                }
                count.type = "SP"
                i++
            }

        } else if (selectedObj!!.serviceProviders.equals(
                "fav",
                true
            )
        ) {
            count.name = getString(R.string.favorites)
            count.type = "SP"
        }
        selectedCountList.add(count)


        count = SelectedCount()
        // Gender and location chips are left out when a specific provider is chosen.
        if (selectedObj!!.gender.equals("", true)) {
            count.name = "No Preference"
            count.type = "GENDER"
        } else if (selectedObj!!.gender.equals("M", true)) {
            count.name = "Male"
            count.type = "GENDER"
        } else if (selectedObj!!.gender.equals("F", true)) {
            count.name = "Female"
            count.type = "GENDER"
        }
        if(!selectedObj!!.serviceProviders.equals("specific_pro", true)) {
            selectedCountList.add(count)
        }


        val locationListSize: Int = selectedObj!!.location.size
        for (i in 0 until locationListSize) {
            if (selectedObj!!.location[i].isSelect) {
                if(!selectedObj!!.serviceProviders.equals("specific_pro", true)) {
                    count = SelectedCount()
                    count.name = selectedObj!!.location[i].locationName
                    count.type = "LOCATION"
                    selectedCountList.add(count)

                }
            }
        }

        val timingslistSize: Int = timingslist.size
        for (i in 0 until timingslistSize) {
            count = SelectedCount()
            count.name = timingslist[i]
            count.type = "TIME"
            selectedCountList.add(count)

        }

        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW
        binding.recyclerViewfilters.layoutManager = layoutManager
        binding.recyclerViewfilters.isNestedScrollingEnabled = false
        val adapter =
            SelectedFilterAdapter(
                this,
                selectedCountList,
                this
            )
        binding.recyclerViewfilters.adapter = adapter
        binding.filterLyt.setBackgroundResource(R.drawable.filter_selected_bg)
        binding.filterIv.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        binding.filterTv.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        binding.filterCount.visibility = View.VISIBLE
        // Locale.ENGLISH keeps the badge digits ASCII whatever the device locale.
        binding.filterCount.text = java.lang.String.format(
            Locale.ENGLISH,
            "%d",
            selectedCountList.size
        )
    }

    /**
     * Moves the calendar selection from fromDate to date and loads date as if it had been tapped.
     */
    private fun moveToNextAvailableDate(date: String, fromDate: String) {
        binding.calendarView.setSelectedDate(date)
        onDateChanged(date)
    }

    // Shows or hides the "next available" card that displayNextAvailableDate fills in.
    private fun nextAvailableView(show: Boolean) {
        binding.joinWaitLayout.layoutNextIncld.cardNextAvailableDates.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Expects yyyy-MM-dd and shows it as weekday, month name and two-digit day. Null or empty
     * input clears the text; an unparseable date sets it to null.
     */
    private fun displayNextAvailableDate(date: String?) {
        if(!TextUtils.isEmpty(date)) {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            var d: Date? = null
            if (date != null) {
                try {
                    d = sdf.parse(date)
                } catch (ex: ParseException) {
                    ex.printStackTrace()
                }
            }
            val dateFormat = SimpleDateFormat("EEEE, MMMM dd", Locale.ENGLISH)
            binding.joinWaitLayout.layoutNextIncld.tvDate.text = if (d != null) dateFormat.format(d) else null
        } else {
            binding.joinWaitLayout.layoutNextIncld.tvDate.text = ""
        }
    }

    /**
     * Both sides are moved to day 1 so only month and year count. Returns true for the current
     * month and for any earlier one. Integer division truncates, so a gap under one day caused by
     * differing times of day still counts as zero.
     */
    private fun isCurrentMonth(month: GregorianCalendar): Boolean {
        val calendar = GregorianCalendar()
        //get today's date, set day as 1 always, so that only month and year are compared.
        calendar[Calendar.DAY_OF_MONTH] =
            1
        val currentMonth =
            month.clone() as GregorianCalendar
        currentMonth[Calendar.DAY_OF_MONTH] =
            1
        return (currentMonth.time.time - calendar.time.time) / (1000 * 60 * 60 * 24) <= 0
    }

    //Next or previous month click
    override fun onNextOrPreviousMonthClicked() {
        // Day is set to 1 before the time is read, so a month with fewer days than today's date
        // does not roll over.
        val cal = Calendar.getInstance()
        cal[Calendar.MONTH] = binding.calendarView.getMonth()[Calendar.MONTH]
        cal[Calendar.DAY_OF_MONTH] = 1
        cal[Calendar.YEAR] =
            binding.calendarView.getMonth()[Calendar.YEAR]
        val date = cal.time
        val month = SimpleDateFormat("MMMM", Locale.ENGLISH).format(date)
        monthName = month
        // After any month change, date taps with more than one booked service use the
        // multi-service check.
        dateShiftedAvailableDateOnce = true
        selectedDate = binding.calendarView.selectedGridDate
        // For the current month the selection starts at today; for other months it starts on the
        // 1st.
        if (isCurrentMonth(binding.calendarView.getMonth())) {
            selectedDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(
                Calendar.getInstance().time
            )
            loopMonth(Calendar.getInstance())
        } else {
            selectedDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(
                date
            )
            loopMonthNext(cal)
        }
        tempCloseViewDisplay(selectedDate)
        // The cache is keyed by English month name only, with no year.
        if(servicesAvailabilityDatesMonthBase.containsKey(monthName)) {
            setDataMontnWise()
            checkCalendarDots(false)
        } else {
            // Counters restart from zero before a fresh fetch for this month.
            loopLocationValue = 0
            loaderLoads = 0
            loadMatchMakingAPICalls(0)
        }
        availableDatesAnotherDuration.clear()
        unAvailableDatesAnotherDuration.clear()
    }

    /**
     * Requires all month-based maps to hold monthName, or the !! throws. The caller checks only
     * servicesAvailabilityDatesMonthBase. The working maps then refer to the cached month maps, so
     * edits reach the cache.
     */
    private fun setDataMontnWise() {
        allEmployees = HashMap<String, HashMap<String, String>>()
        allServices = HashMap<String, String>()
        allEmployeesFullDetails = HashMap<String, HashMap<String, ArrayList<ResultsItemMatchingResponse>>>()
        servicesAvailabilityDates = HashMap<String, ArrayList<CheckMultipleAvailableResponse>>()
        servicesAvailabilityDatesMain = HashMap<String, ArrayList<CheckMultipleAvailableResponse>>()
        allServices = allServicesMonthBase[monthName]!!
        allEmployees = allEmployeesMonthBase[monthName]!!
        allEmployeesFullDetails = allEmployeesFullDetailsMonthBase[monthName]!!
        servicesAvailabilityDates = servicesAvailabilityDatesMonthBase[monthName]!!
        servicesAvailabilityDatesMain = servicesAvailabilityDatesMainMonthBase[monthName]!!
    }


    //Show the temp close view for the first service when the chosen date is on or before tempCloseDate
    private fun tempCloseViewDisplay(chooseDate: String?) {
        // A null or unparseable date throws, is caught, and leaves the view's visibility
        // unchanged.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        try {
            // True when the chosen date is on or before tempCloseDate. An empty tempCloseDate
            // always hides the view.
            if (!TextUtils.isEmpty(
                    tempCloseDate
                ) && (sdf.parse(chooseDate).before(
                    sdf.parse(tempCloseDate)
                ) || sdf.parse(chooseDate) == sdf.parse(tempCloseDate))
            ) {
                if (chooseServicePos == 0) {
                    binding.layoutTempLocations.visibility = View.VISIBLE
                } else {
                    binding.layoutTempLocations.visibility = View.GONE
                }
            } else {
                binding.layoutTempLocations.visibility = View.GONE
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    // Click method for each date block
    override fun onDateChanged(selectedGridDate: String) {
        selectedSlot = null
        // When the last pre-selected slot belongs to the current service, it is dropped so the new
        // date starts without it. Picks for earlier services stay.
        if (preServiceSelectedSlotList.size > 0 && (preServiceSelectedSlotList.size - 1) == chooseServicePos) {
            preServiceSelectedSlotList.removeAt(chooseServicePos)
        }
        selectedDate = selectedGridDate
        binding.joinWaitLayout.layoutNextIncld.cardNextAvailableDates.visibility =
            View.GONE
        binding.joinWaitLayout.layoutNextIncld.layoutSlotsCurrentService.visibility =
            View.GONE
        binding.joinWaitLayout.availableAnotherDuration.visibility = View.GONE
        try {
            tempCloseViewDisplay(selectedGridDate)
            joinWaitListDisplay(selectedGridDate)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // A single service, or a date tap before any month change, fetches slots for
        // nameForDisplayService. The !! throws if that name is missing from bookingFlowMap.
        if (bookingFlowMap.size > 1 && dateShiftedAvailableDateOnce) {
            multipleServiceAvailablityCheck(selectedGridDate)
        } else {
            val bookingInfo: SelectedDataVO = bookingFlowMap[nameForDisplayService]!!
            getSlotsAPi(bookingInfo.servicetid)
        }
    }

    private fun multipleServiceAvailablityCheck(
        selectedGridDate: String
    ) {
        //if date exist in unavaible
        if (unAvailableDatesAllServicesFinal.contains(selectedGridDate)) {
            // A parse error or an out-of-range chooseServicePos ends the check early, and the
            // views keep their previous state.
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                if (availableDatesAllServicesFinal.isNotEmpty()) {
                    // This takes the first entry later than the selected date and stops, so the
                    // list is expected in ascending order. Each earlier entry hides the
                    // next-available view, and if no entry is later, the view stays hidden.
                    for (it1 in 0 until availableDatesAllServicesFinal.size) {
                        //if SELECTED grid date is before available dates then shift min(list of all avaiable)
                        if (sdf.parse(selectedGridDate)
                                .before(sdf.parse(availableDatesAllServicesFinal[it1]))
                        ) {
                            val resultDate = availableDatesAllServicesFinal[it1]

                            // The shift is offered only when the count from today to the candidate
                            // is at most 42 (six weeks). A candidate 43 days out hides the
                            // next-available view.
                            if (Globals.getCountOfDays6weeks(
                                    sdf.format(Calendar.getInstance().time),
                                    resultDate
                                ) <= 42
                            ) {
                                displayNextAvailableDate(resultDate)
                                if (dateShiftedAvailableDateOnce) {

                                    // The one-time shift flag is cleared unless providersBookClick
                                    // is stored as true. Without that flag, only the first
                                    // unavailable pick jumps to the next date.
                                    if (!AppSPManager.getBooleanData(
                                            this,
                                            "providersBookClick"
                                        )
                                    ) {
                                        dateShiftedAvailableDateOnce = false
                                    }

                                    //shifted date only
                                    moveToNextAvailableDate(resultDate, selectedGridDate)
                                }
                                nextAvailableView(true)
                            } else {
                                nextAvailableView(false)
                            }

                            break
                        } else {
                            nextAvailableView(false)
                        }
                    }

                } else {
                    // With no available dates, the jump goes to tempCloseDate only when it is
                    // after the selected date and not after either date42Str or
                    // lastDateSelectMonth. An empty string in any of the three fails the check.
                    if (!TextUtils.isEmpty(tempCloseDate)
                        && sdf.parse(selectedGridDate).before(sdf.parse(tempCloseDate))
                        && dateShiftedAvailableDateOnce
                        && !TextUtils.isEmpty(date42Str) && (sdf.parse(tempCloseDate)
                            .before(sdf.parse(date42Str)) || sdf.parse(tempCloseDate) == sdf.parse(
                            date42Str
                        ))
                        && !TextUtils.isEmpty(lastDateSelectMonth) && (sdf.parse(tempCloseDate)
                            .before(sdf.parse(lastDateSelectMonth)) || sdf.parse(
                            tempCloseDate
                        ) == sdf.parse(
                            lastDateSelectMonth
                        ))
                    ) {
                        if (!AppSPManager.getBooleanData(
                                this,
                                "providersBookClick"
                            )
                        ) {
                            dateShiftedAvailableDateOnce = false
                        }
                        moveToNextAvailableDate(tempCloseDate, selectedGridDate)
                    } else {
                        if (!AppSPManager.getBooleanData(this, "providersBookClick")) {
                            dateShiftedAvailableDateOnce = false
                        }
                    }

                    if (selectedServicesItems[chooseServicePos].menuServiceVOArrayList.size > 1) {
                        anotherServiceViewDisplayed(selectedGridDate)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            //available on this day
            dateShiftedAvailableDateOnce = false
            // An available date clears the shift flag, so a later unavailable pick can jump again.
            availableDateSlots()
        }
    }

    private fun availableDateSlots() {
        binding.noSlotsLy.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        var servicesDurationToSend = ""
        val serviceNameForDisplayStr = nameForDisplayService
        val servicesDurationArray = ArrayList<String>()
        if (selectedServicesItems.isNotEmpty()) {
            for (it in selectedServicesItems) {
                if (serviceNameForDisplayStr.equals(it.name, true)) {

                    servicesDurationToSend = it.servicetid
                }

                if (!servicesDurationArray.contains(it.servicetid))
                    servicesDurationArray.add(it.servicetid)
            }
        }

        val bookingFlow = bookingFlowMap[nameForDisplayService]
        // The id sent is always the booking-flow entry's servicetid, which replaces any match
        // found in the loop above. The map must hold nameForDisplayService, or the !! throws.
        servicesDurationToSend = bookingFlow!!.servicetid

        getSlotsAPi(servicesDurationToSend)
    }

    private fun joinWaitListTVShow(showHide: Boolean) {
        if (showHide) {
            binding.joinWaitLayout.wantToWaitAndSeeTv.visibility = View.VISIBLE
            binding.joinWaitLayout.joinWaitListTv.visibility = View.VISIBLE
            binding.joinWaitLayout.separatorView.visibility = View.VISIBLE
            val linkedHashMapSE: HashMap<String, ArrayList<String>> = java.util.HashMap()
            val locationsSelectedList = ArrayList<String>()
            if (selectedObj != null) {
                for (i in 0 until selectedObj!!.location.size) {
                    if (selectedObj!!.location[i].isSelect) {
                        locationsSelectedList.add(selectedObj!!.location[i].locationId)
                    }
                }
            }
            val obSelectLocations = AppSPManager.getStringData(
                this,
                AppSPManager.obSelectLocations
            )
            // The stored obSelectLocations JSON must parse to a list; a null result fails on the
            // declared non-null type.
            val drawerArrFromLocationList: ArrayList<LocationsVO> =
                Gson().fromJson(
                    obSelectLocations,
                    object : TypeToken<ArrayList<LocationsVO?>?>() {}.type
                )

            var noLocationEligibleForWaildListValue = false
            // An empty selection short-circuits before selectedObj!! is read, so a null
            // selectedObj never reaches the !! here.
            if (locationsSelectedList.size == 0 || (locationsSelectedList.size == selectedObj!!.location.size || selectedObj!!.serviceProviders.equals("specific_pro", true)) ){
                // Only the first location with a wait list decides. It is eligible unless its id
                // is listed in locationNotOfferIds.
                for (k in 0 until drawerArrFromLocationList.size) {
                    if ((drawerArrFromLocationList[k].isWaitList)) {
                        noLocationEligibleForWaildListValue = true

                        if (locationNotOfferIds.size > 0) {
                            if (locationNotOfferIds.contains(drawerArrFromLocationList[k].locationId)) {
                                noLocationEligibleForWaildListValue = false
                            }else{
                                noLocationEligibleForWaildListValue = true

                            }
                        }
                        break
                    }
                }
            } else {
                // This applies the same rule to the selected locations only; the first selected
                // one with a wait list decides.
                for (m in 0 until drawerArrFromLocationList.size) {
                    if (locationsSelectedList.contains(drawerArrFromLocationList[m].locationId)) {
                        if ((drawerArrFromLocationList[m].isWaitList)) {
                            noLocationEligibleForWaildListValue = true

                            if (locationNotOfferIds.size > 0) {
                                if (locationNotOfferIds.contains(drawerArrFromLocationList[m].locationId)) {
                                    noLocationEligibleForWaildListValue = false
                                }else{
                                    noLocationEligibleForWaildListValue = true

                                }
                            }else{
                                noLocationEligibleForWaildListValue = true

                            }
                            break
                        }
                    }
                }
            }

            // A specific provider's clinic without a wait list disables the wait list
            for (k in 0 until drawerArrFromLocationList.size) {
                if (!(drawerArrFromLocationList[k].isWaitList) && selectedObj != null
                    && selectedObj!!.serviceProviders.equals("specific_pro", true)
                    && drawerArrFromLocationList[k].locationId.equals(
                        selectedObj!!.selectedProviderLocation,
                        true
                    )
                ) {
                    noLocationEligibleForWaildListValue = false
                    break
                }
            }

            if (!noLocationEligibleForWaildListValue) {
                binding.joinWaitLayout.wantToWaitAndSeeTv.visibility = View.GONE
                binding.joinWaitLayout.joinWaitListTv.visibility = View.GONE
                binding.joinWaitLayout.separatorView.visibility = View.GONE
            }

            // This step runs after eligibility is decided and can only hide the prompt, never show
            // it again.
            if (noEquipmentClinics != null) {
                if (noEquipmentClinics!!.size() > 0) {
                    // Clinic ids are grouped by serviceId, keeping duplicates. For example, two
                    // rows for service s1 give s1 -> [c1, c2].
                    for (i in 0 until noEquipmentClinics!!.size()) {
                        var locationsTemp: ArrayList<String> = java.util.ArrayList()
                        val jsonObject = noEquipmentClinics!![i].asJsonObject
                        val serviceId = Globals.parseStringValue(jsonObject, "serviceId")
                        if (linkedHashMapSE.containsKey(serviceId)) {
                            locationsTemp = linkedHashMapSE[Globals.parseStringValue(
                                jsonObject,
                                "serviceId"
                            )] ?: java.util.ArrayList()
                        }
                        locationsTemp.add(Globals.parseStringValue(jsonObject, "clinicId"))
                        linkedHashMapSE[serviceId] = locationsTemp
                    }

                    var locationsTemp: ArrayList<String>? = null
                    var serviceIdStr = ""
                    // Pregnancy MA picks the 60 or 90 id by code, and any other code leaves the
                    // key empty. Hot stone MA uses its 90 id, and everything else uses servicetid.
                    if (isPregnacy && selectedServicesItems[chooseServicePos].serviceOfferingCode.equals(
                            "MA",
                            ignoreCase = true
                        )
                    ) {
                        if (selectedServicesItems[chooseServicePos].serviceDataCode.equals(
                                "MSCUS60",
                                ignoreCase = true
                            )
                        ) {
                            serviceIdStr =
                                ServiceIdValues.pregnacyMA60ServiceId.lowercase(Locale.getDefault())
                        } else if (selectedServicesItems[chooseServicePos].serviceDataCode.equals(
                                "MSCUS90",
                                ignoreCase = true
                            )
                        ) {
                            serviceIdStr =
                                ServiceIdValues.pregnacyMA90ServiceId.lowercase(Locale.getDefault())
                        }
                    } else if (isHotStone && selectedServicesItems[chooseServicePos].serviceOfferingCode.equals(
                            "MA",
                            ignoreCase = true
                        )
                    ) {
                        serviceIdStr =
                            ServiceIdValues.hotStoneMA90ServiceId.lowercase(Locale.getDefault())

                    } else {
                        serviceIdStr =
                            selectedServicesItems[chooseServicePos].servicetid.lowercase(
                                Locale.getDefault()
                            )
                    }
                    if (linkedHashMapSE.containsKey(serviceIdStr)) {
                        locationsTemp = linkedHashMapSE[serviceIdStr]
                    }
                    if (locationsTemp != null && locationsTemp.size > 0) {
                        // When the no-equipment list is as long as selectedLocationsMap, the
                        // wait-list texts are hidden. The separator keeps the state set above.
                        if (locationsTemp.size == selectedLocationsMap.keys.size) {
                            binding.joinWaitLayout.wantToWaitAndSeeTv.visibility = View.GONE
                            binding.joinWaitLayout.joinWaitListTv.visibility = View.GONE
                        }

                        if (locationsSelectedList.size != 0) {
                            // With every location selected, the result stands as is. Otherwise the
                            // texts hide only if every selected location is in the no-equipment
                            // list.
                            if (locationsSelectedList.size == selectedObj!!.location.size) {
                                return
                            }
                            var found = true
                            for (m in 0 until locationsSelectedList.size) {
                                if (!locationsTemp.contains(locationsSelectedList[m])) {
                                    found = false
                                }
                            }

                            if (found) {
                                binding.joinWaitLayout.wantToWaitAndSeeTv.visibility = View.GONE
                                binding.joinWaitLayout.joinWaitListTv.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        } else {
            binding.joinWaitLayout.wantToWaitAndSeeTv.visibility = View.GONE
            binding.joinWaitLayout.joinWaitListTv.visibility = View.GONE
            binding.joinWaitLayout.separatorView.visibility = View.GONE
        }
    }

    override fun onClickedCellListener(pos: Int, list: java.util.ArrayList<SelectedCount>) {
        if (list[pos].type.equals("GENDER", ignoreCase = true) && !list[pos].name.equals(
                "No Preference",ignoreCase = true)) {
            selectedObj!!.gender = ""
            selectedObj!!.isRestAllData = true
            allServiceFiltersApplied(true)
        } else if (list[pos].type.equals("SP", ignoreCase = true) && !list[pos].name.equals(
                "All Providers", ignoreCase = true)) {
            selectedObj!!.selectedProvider = "0"
            selectedObj!!.selectedProviderName = "All Providers"
            selectedObj!!.selectedProviderLocation = ""
            selectedObj!!.serviceProviders = "all"
            selectedObj!!.isRestAllData = true
            // Choosing "All Providers" also drops the employee chosen for the current service, so
            // the next search is not tied to that provider.
            val bookingInsideSelectedVO = selectedServicesItems[chooseServicePos]
            bookingInsideSelectedVO.bookingByEmployee = BookingByEmployee()
            selectedServicesItems[chooseServicePos] = bookingInsideSelectedVO
            allServiceFiltersApplied(true)
        } else if (list[pos].type.equals("TIME", ignoreCase = true)) {
            selectedObj!!.isRestAllData = true
            // When the last time filter is removed, time is replaced by a new empty list rather
            // than left as the old instance.
            if (selectedObj!!.time.size == 1) {
                selectedObj!!.time.remove(list[pos].name)
                selectedObj!!.time = java.util.ArrayList()
            } else {
                Log.d("VRV", "timinglist!!!!!!   ${selectedObj!!.time}")
                Log.d("VRV", "list.get type!!!   ${list[pos].name}")
                selectedObj!!.time.remove(list[pos].name)
            }
            allServiceFiltersApplied(true)
        } else if (list[pos].type.equals("LOCATION", ignoreCase = true)) {
            selectedObj!!.isRestAllData = true
            selectedClinicId = ""
            var locationssss = java.util.ArrayList<String>()
            for (i in 0 until selectedObj!!.location.size) {
                if (selectedObj!!.location[i].isSelect) {
                    locationssss.add(selectedObj!!.location[i].locationName)
                }

            }
            // This refuses when the location list holds exactly one entry. It shows a warning and
            // returns with the list unchanged, but selectedClinicId has already been cleared.
            if (selectedObj!!.location.size == 1) {
                var titleTxt = getString(R.string.oops)
                Globals.iOSStylePopupBtnWarringCancelable(
                    this,
                    titleTxt,
                    getString(R.string.at_least_one_location_selected),
                    getString(
                        R.string.okay
                    )
                )
                return
            } else {
                Log.d("VRV", "list.get type!!!   ${list[pos].name}")
                // The first matching name is deselected, and the filters are re-applied once for
                // each match. Duplicate names trigger more than one re-apply.
                for (i in 0 until selectedObj!!.location.size) {
                    if (list[pos].name.equals(
                            selectedObj!!.location[i].locationName, ignoreCase = true
                        )
                    ) {
                        selectedObj!!.location[i].isSelect = false
                        allServiceFiltersApplied(true)
                    }
                }
            }
        }
    }

    private fun slotsClearSelectionBased(){
        var i = 0
        for (s in bookingFlowMap.keys) {
            // This clears only the services after the current position, in the map's insertion
            // order. The current service and earlier ones keep their slots. The map is saved after
            // each change.
            if (i++ > chooseServicePos) {
                val selectedDataVO = bookingFlowMap[s]
                if (selectedDataVO != null) {
                    selectedDataVO.selectedSlot =  ResultsItem()
                    bookingFlowMap[s] = selectedDataVO
                    AppSPManager.saveBookingFlow(this, bookingFlowMap)
                }
            }
        }
    }

    private fun chooseSameDateWarningPopup() {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.choose_same_date_warning_dialog)
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back and outside taps are ignored, so the user must pick one of the two buttons.
        dialog.setCancelable(false)
        dialog.show()
        val btPositive: MaterialButton = dialog.findViewById(R.id.tvPositive)
        val btnNegative: MaterialButton = dialog.findViewById(R.id.tvNegative)
        val dateTv: TextView = dialog.findViewById(R.id.dateTv)
        val timeServiceEmployeeLocationTv: TextView = dialog.findViewById(R.id.timeServiceEmployeeLocationTv)
        val selectEitherLocationTv: TextView = dialog.findViewById(R.id.selectEitherLocationTv)
        if (preServiceSelectedSlotList.isNotEmpty()) {
            var serviceName = ""
            var selectTimeTxt2 = ""
            var selectTimeTxt = ""
            // This loop covers every service before the current one. Each pass adds a "time |
            // service with employee" line, with a blank line between entries. The date always
            // comes from entry chooseServicePos - 1, so the list must hold at least
            // chooseServicePos non-null slots. At position 0 the loop does not run and the texts
            // stay empty.
            for (i in 0 until chooseServicePos) {
                serviceName = getFormattedDateWithDayMonthNameD(preServiceSelectedSlotList[chooseServicePos - 1]!!.startDateTime!!)
                selectTimeTxt2 = getFormattedDateWithDayMonthNameD(preServiceSelectedSlotList[chooseServicePos - 1]!!.startDateTime!!)
                val selectTime: String = Globals.getFormattedHHMMANoSpace(preServiceSelectedSlotList[i]!!.startDateTime!!, "yyyy-MM-dd'T'HH:mm").lowercase(Locale.getDefault())
                val empName: String = preServiceSelectedSlotList[i]!!.employeeFullName
                var serviceNameTxt: String = preServiceSelectedSlotList[i]?.serviceName?.replace("-Min", " min") ?: ""
                // This prefers the selected service's name and group. If selectedServicesItems is
                // shorter, the slot's own serviceName is kept, with "-Min" turned into " min".
                try {
                    serviceNameTxt = "${selectedServicesItems[i].serviceName} ${selectedServicesItems[i].serviceGroupName}"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val locationName = preServiceSelectedSlotList[i]!!.locationName
                 selectTimeTxt = if (!TextUtils.isEmpty(selectTimeTxt)) {
                    """$selectTimeTxt

$selectTime | $serviceNameTxt with $empName"""
                } else {
                    "$selectTime | $serviceNameTxt with $empName"
                }
            }
            timeServiceEmployeeLocationTv.text = selectTimeTxt

            var selectDateTxt = "You will need to either select new times or remove these services on $serviceName"
            // The ordinal suffix follows the last digits of the date text. 11, 12 and 13 take
            // "th". Other endings in 1, 2 or 3 take "st", "nd" or "rd", so 21 gives "21st" and 12
            // gives "12th". Every other ending takes "th". The same suffix goes on dateTv's text.
            val isEndsWithOne = selectDateTxt.endsWith("1") || selectDateTxt.endsWith("21") || selectDateTxt.endsWith("31")
            val isEndsWithTwo = selectDateTxt.endsWith("2") || selectDateTxt.endsWith("22")
            val isEndsWithThree = selectDateTxt.endsWith("3") || selectDateTxt.endsWith("23")
            if (isEndsWithOne && selectDateTxt.endsWith("11")) {
                selectDateTxt += "th"
                selectTimeTxt2 += "th"
            } else if (isEndsWithOne) {
                selectDateTxt += "st"
                selectTimeTxt2 += "st"
            } else if (isEndsWithTwo && selectDateTxt.endsWith("12")) {
                selectDateTxt += "th"
                selectTimeTxt2 += "th"
            } else if (isEndsWithTwo) {
                selectDateTxt += "nd"
                selectTimeTxt2 += "nd"
            } else if (isEndsWithThree && selectDateTxt.endsWith("13")) {
                selectDateTxt += "th"
                selectTimeTxt2 += "th"
            } else if (isEndsWithThree) {
                selectDateTxt += "rd"
                selectTimeTxt2 += "rd"
            } else {
                selectDateTxt += "th"
                selectTimeTxt2 += "th"
            }
            dateTv.text = selectTimeTxt2
            selectEitherLocationTv.text = selectDateTxt
        }
        btnNegative.setOnClickListener {
            if (dialog.isShowing) dialog.cancel()
        }
        // Confirming starts the selection over from the first service. All per-service slot, date
        // and location tracking is cleared before the list reloads.
        btPositive.setOnClickListener {
            dialog.dismiss()
            selectedSlotLocationId = ""
            selectedSlotDate = ""
            selectedSlotLocationIdList.clear()
            selectedSlotsListForLocationValidation.clear()
            preServiceSelectedSlotList.clear()
            chooseServicePos = 0
            loadBookingFlowList()
        }
        dialog.show()
    }

    private fun showTimeExpiredPopup() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.time_expired_dialog)
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        val tvTitle: TextView = dialog.findViewById(R.id.tv_title)
        val tvMessage: TextView = dialog.findViewById(R.id.tv_message)
        dialog.findViewById<TextView>(R.id.tvPositive).setOnClickListener {
            if (dialog.isShowing) dialog.cancel()
            try {
                val currentWorkingKey = selectedServicesItems[chooseServicePos].name
                if (bookingFlowMap.containsKey(currentWorkingKey)) {
                    val selectedItem = bookingFlowMap[selectedServicesItems[chooseServicePos].name]
                    if (selectedItem != null) {
                        previousSelectedSlot = selectedItem.selectedSlot
                    }
                } else {
                    previousSelectedSlot = null
                }
                // This drops the expired choice. It then redraws the slot list and updates the
                // continue button so that no stale slot can be submitted.
                selectedSlotsList.clear()
                selectedSlot = null
                previousSelectedSlot = null
                isTimeExpiredPopupShowing = false
                binding.recyclerView.adapter?.notifyDataSetChanged()
                enableDisableContinueButton()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        dialog.show()
    }

  private fun showNewPopup() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.multiple_location_not_enabled_dialog) // Custom layout for the dialog
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        val tvMessage: TextView= dialog.findViewById(R.id.tv_message)
        val btnNegative: TextView = dialog.findViewById(R.id.tvNegative)

        // Format text in tvMessage
        if (selectedSlotsListForLocationValidation.isNotEmpty()) {
            var serviceName = ""
            var location = ""
            // After the loop, location holds the last earlier service's location. serviceName
            // always comes from the first selected service.
            for (i in 0 until chooseServicePos) {
                val selectTime: String = getFormattedDateWithDayMonthName(selectedSlotsListForLocationValidation[i]!!.startDateTime!!)
                val time = Globals.getFormattedHHMMA(selectedSlotsListForLocationValidation[i]!!.startDateTime!!, "yyyy-MM-dd'T'HH:mm")
                val empName: String = selectedSlotsListForLocationValidation[i]!!.employeeFullName
                serviceName = Globals.everyWordFirstLetterUpper(selectedServicesItems[0].serviceGroupName)
                location = selectedSlotsListForLocationValidation[i]!!.locationName!!
            }
            // The location name starts after "The <service> appointment you chose is at "
            val position: Int = 33 + serviceName.length
            val startPosition = position
            val endPosition_location = position  + location.length

            // The span offsets depend on this wording: "The " (4 chars) plus " appointment you
            // chose is at " (29 chars) makes 33. For a serviceName of "Facial" (6), the location
            // starts at 39 and ends at 39 + location.length. Any change to the sentence before the
            // location must also change 33.
            val customText = "The $serviceName appointment you chose is at $location, please select a time at the same location."
            // Create a SpannableString
            val spannableString = SpannableString(customText)

            // Apply font and color for text between startPosition and endPosition
            val customTypeface = ResourcesCompat.getFont(this, R.font.panton_extrabold)
            spannableString.setSpan(customTypeface?.let { CustomTypefaceFontSpan(it) }, startPosition, endPosition_location, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#D73C54")), startPosition, endPosition_location, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // Red color
            // Set the spannable text to the message TextView
            tvMessage.text = spannableString
        }

        btnNegative.setOnClickListener {
            if (dialog.isShowing) dialog.cancel()
        }
        dialog.show()
    }

    // Dialog shown when the last selected slot is at a different location than the earlier ones
    private fun showOldPopup() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.location_different_select_slot_dialog)
        val window: Window = dialog.window!!
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.show()
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
        val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
        val tvPositive = dialog.findViewById<TextView>(R.id.tvPositive)
        val tvNegative = dialog.findViewById<TextView>(R.id.tvNegative)
        val dateTv = dialog.findViewById<TextView>(R.id.dateTv)
        val timeServiceEmployeeLocationTv =
            dialog.findViewById<TextView>(R.id.timeServiceEmployeeLocationTv)
        val selectEitherLocationTv = dialog.findViewById<TextView>(R.id.selectEitherLocationTv)
        dateTv.text = String.format(
            "%sth",
            getFormattedDateWithDayMonthName(selectedSlotsListForLocationValidation[selectedSlotsListForLocationValidation.size - 1]!!.startDateTime!!)
        )
        val message = String.format(
            "%s | %s with %s at %s",
            Globals.getFormattedHHMMA(
                selectedSlotsListForLocationValidation[selectedSlotsListForLocationValidation.size - 1]!!.startDateTime!!,
                "yyyy-MM-dd'T'HH:mm"
            ),
            selectedSlotsListForLocationValidation[selectedSlotsListForLocationValidation.size - 1]!!.serviceName,
            selectedSlotsListForLocationValidation[selectedSlotsListForLocationValidation.size - 1]!!.employeeFullName,
            selectedSlotsListForLocationValidation[selectedSlotsListForLocationValidation.size - 1]!!.locationName
        )
        timeServiceEmployeeLocationTv.text = message
        val message2 = String.format(
            "You will need to either select new location or remove these services on %s",
            selectedSlotsListForLocationValidation[selectedSlotsListForLocationValidation.size - 1]!!.locationName
        )
        selectEitherLocationTv.text = message2
        tvNegative.setOnClickListener {
            if (dialog.isShowing) dialog.cancel()
        }

        // Drops every slot selected so far. It then restores the location filter from the saved
        // JSON list of locations and reloads slots for those locations.
        tvPositive.setOnClickListener {
            dialog.dismiss()
            selectedSlotLocationId = ""
            selectedSlotLocationIdList.clear()
            selectedSlotDate = ""
            selectedSlotsListForLocationValidation.clear()
            chooseServicePos = 0

            selectedObj!!.location.clear()
            val pref = AppSPManager.getStringData(
                this,
                AppSPManager.obSelectLocations
            )
            val type: Type = object : TypeToken<ArrayList<LocationsVO?>?>() {
            }.type
            val locArray: java.util.ArrayList<LocationsVO> = Gson().fromJson(pref, type)
            selectedObj!!.location = locArray
            selectedObj!!.isLocationFilter = true
            // Clearing the shared clinic id lets the reload use the restored location filter
            // instead of the one clinic.
            selectedClinicId = ""
            loadBookingFlowList()
        }

        dialog.show()
    }

    fun onContinueClick() {
        // An empty stored id sends the user to login first. Otherwise the previous slot is cleared
        // and booking review opens.
        if (TextUtils.isEmpty(AppSPManager.getStringData(this, AppSPManager.id)))
            LoginAfterPickDate.navigate(this)
        else {
            previousSelectedSlot = null
            ReviewThenBookActivity.navigate(this, true)
        }

        // Scrolls back to the top on both paths.
        binding.scroll.scrollTo(0, 0)
    }

    fun onfilter_click() {
        if (Globals.haveInternet(this)) {
            // When no filter object has been set, the tap does nothing.
            if (selectedObj != null) {
                val intent = Intent(this, FiltersApptSelection::class.java)
                intent.putParcelableArrayListExtra(
                    "employee_list",
                    matchMakingEmployeesList
                )
                filtersActivityResultLauncher.launch(intent)
            }
        } else {
            Globals.noInternetWarring(this)
        }
    }

    fun onsort_click() {
        if (Globals.haveInternet(this)) {
            showSortDialogue()
        } else {
            Globals.noInternetWarring(this)
        }
    }

    private fun showSortDialogue() {
        MassageEnvyApplication.screenName(this, "SlotsSort")
        binding.includeSortAppts.layoutSortApptsMain.visibility = View.VISIBLE

        // Reset only checks the time option and sets the sort values back to time. The list is not
        // re-sorted until Sort is pressed.
        binding.includeSortAppts.refresh.setOnClickListener {
            isSort = 0
            lsortvalue = 1
            binding.includeSortAppts.rbTime.isChecked = true
        }

        binding.includeSortAppts.sortClose.setOnClickListener {
            binding.includeSortAppts.layoutSortApptsMain.visibility = View.GONE
        }

        binding.includeSortAppts.sort.setOnClickListener {
            val rbSLT = findViewById<RadioButton>(binding.includeSortAppts.sortRadioGroup.checkedRadioButtonId)
            // lsortvalue is 1 for time, 2 for location and 3 for provider. isSort is 0 only for
            // time.
            if (rbSLT.text.toString().equals(getString(R.string.time),true)) {
                lsortvalue = 1
                isSort = 0
            }  else if (rbSLT.text.toString().equals(getString(R.string.location),true)) {
                lsortvalue = 2
                isSort = 1
            }  else if (rbSLT.text.toString().equals(getString(R.string.service_provider),true)) {
                lsortvalue = 3
                isSort = 1
            }
            binding.includeSortAppts.layoutSortApptsMain.visibility = View.GONE

            // Only the first 10 slots are shown at first
            if (lsortvalue == 3 || lsortvalue == 2) {
                filteredSlotsList = ArrayList()
                filteredSlotsList.addAll(slotsList)
                // Collections.sort is stable, so sorting by time first and then by name leaves
                // slots with the same name in time order.
                Collections.sort(filteredSlotsList, CustomComparatorTime())
                Collections.sort(filteredSlotsList, CustomComparator(lsortvalue))
                showingSlotsList.clear()
                if (filteredSlotsList.size > 10) {
                    for (i in 0..9) {
                        showingSlotsList.add(filteredSlotsList[i])
                    }
                } else {
                    showingSlotsList.addAll(filteredSlotsList)
                }
                binding.recyclerView.adapter =
                    ProviderLocationTimesAdapter(this, filteredSlotsList, showingSlotsList)
            } else {
                filteredSlotsList = ArrayList()
                filteredSlotsList.addAll(slotsList)
                Collections.sort(filteredSlotsList, CustomComparatorTime())
                showingSlotsList.clear()
                if (filteredSlotsList.size > 10) {
                    for (i in 0..9) {
                        showingSlotsList.add(filteredSlotsList[i])
                    }
                } else {
                    showingSlotsList.addAll(filteredSlotsList)
                }
                binding.recyclerView.adapter =
                    ProviderLocationTimesAdapter(this, filteredSlotsList, showingSlotsList)
            }
        }

        // Checks the radio button for the last applied sort each time the panel opens.
        if (isSort == 0) {
            binding.includeSortAppts.rbTime.isChecked = true
        } else {
            when (lsortvalue) {
                1 -> binding.includeSortAppts.rbTime.isChecked = true
                2 -> binding.includeSortAppts.rbLocation.isChecked = true
                else -> binding.includeSortAppts.rbSpecificProvider.isChecked = true
            }
        }
    }

    /**
     * Parses startDateTime with the "yyyy-MM-dd'T'HH:mm" pattern in Locale.ENGLISH, so parsing
     * does not depend on the device locale. A value that cannot be parsed compares as equal to the
     * other slot.
     */
    inner class CustomComparatorTime : Comparator<ResultsItem> {
        override fun compare(o1: ResultsItem, o2: ResultsItem): Int {
            return try {
                SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm",
                    Locale.ENGLISH
                ).parse(o1.startDateTime)
                    .compareTo(
                        SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm",
                            Locale.ENGLISH
                        )
                            .parse(o2.startDateTime)
                    )
            } catch (e: ParseException) {
                e.printStackTrace()
                0
            }
        }
    }

    private fun filterSlotsList(selectedObj: SelectedFilterObject?) {
        val locationList = ArrayList<String>()
        val locationIdsList = ArrayList<String>()
        // selectedObj must not be null; the !! throws otherwise. locationList and locationIdsList
        // are filled together, so index i refers to the same location in both.
        for (i in selectedObj!!.location.indices) {
            if (selectedObj.location[i].isSelect) {
                locationList.add(selectedObj.location[i].locationName)
                locationIdsList.add(selectedObj.location[i].locationId)
            }
        }
        Log.d("VRV5", "selectedObj.getLocation().size!!!!!!!!!!   " + selectedObj.location.size + "             " + locationList.size);
        this.filteredSlotsList = ArrayList<ResultsItem>()
        val `object` = ResultsItem()
        `object`.setdDate(selectedDate)
        // The probe carries only the selected date. Filtering runs only if slotsList holds an
        // element equal to it; otherwise filteredSlotsList stays empty and the no-slots path below
        // runs.
        val calDatePos: Int = slotsList.indexOf(`object`)
        if (calDatePos > -1) {
            for (i in slotsList.indices) {
                // Either no or all three time options, either no or all locations selected, and no
                // location filter flag all count as "no filter" here. Then only gender narrows the
                // list.
                if (selectedObj.serviceProviders == "all"
                    && (selectedObj.time.size == 3 || selectedObj.time.size == 0)
                    && (selectedObj.location.size == locationList.size || locationList.size == 0) && !selectedObj.isLocationFilter
                ) {
                    Log.d("VRV2", "all!!!")
                    // An empty gender on the filter matches a slot of any gender.
                    if (selectedObj.gender
                            .equals(slotsList[i].gender, ignoreCase = true)
                        || TextUtils.isEmpty(selectedObj.gender)
                    ) {
                        filteredSlotsList.add(slotsList[i])
                    }
                } else {
                    if (selectedObj.serviceProviders != "all") {
                        Log.d("VRV2", "!selectedObj.getServiceProviders().equals(Keys.All)")
                        Log.d("VRV", "selectedProvider!!!!   " + selectedObj.selectedProvider)
                        // A specific provider matches on employee id and time only; location and
                        // gender are not checked in this branch.
                        if (selectedObj.selectedProvider != "0") {
                            if (slotsList[i].employeeId
                                    .equals(selectedObj.selectedProvider, ignoreCase = true)
                            ) {
                                Log.d(
                                    "VRV",
                                    "isintime log!!!!!!!!   " + isInTime(
                                        selectedObj.time,
                                        slotsList[i].startDateTime
                                    )
                                )
                                if (isInTime(selectedObj.time, slotsList[i].startDateTime)) {
                                    filteredSlotsList.add(slotsList[i])
                                }
                            }
                        } else if (selectedObj.serviceProviders == "fav") {
                            Log.d("VRV", "selectedObj.getFavorites() " + selectedObj.favorites.size)
                            Log.d("VRV", "locationsList    " + selectedObj.location.size)
                            // A slot is added once for each favourite entry that is preferred and
                            // has its employee id. Two such entries for one employee add the slot
                            // twice.
                            for (fPos in selectedObj.favorites.indices) {
                                Log.d(
                                    "VRV",
                                    "favourite Id     " + selectedObj.favorites[fPos].employeeUserTid
                                )
                                if ((selectedObj.favorites[fPos].preferredStatus == true)
                                    && (slotsList[i].employeeId.equals(
                                        selectedObj.favorites[fPos].employeeUserTid,
                                        ignoreCase = true
                                    ))
                                ) {
                                    if (locationList.size == 0 || isInSelectedLocations(
                                            selectedObj.location,
                                            slotsList[i].locationName
                                        )
                                    ) {
                                        if (isInTime(selectedObj.time, slotsList[i].startDateTime)) {
                                            if (selectedObj.gender
                                                    .equals(
                                                        slotsList[i].gender,
                                                        ignoreCase = true
                                                    )
                                                || TextUtils.isEmpty(selectedObj.gender)
                                            ) {
                                                filteredSlotsList.add(slotsList[i])
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            if (locationList.size == 0
                                || isInSelectedLocations(selectedObj.location, slotsList[i].locationName)
                            ) {
                                if (isInTime(selectedObj.time, slotsList[i].startDateTime)) {
                                    if (selectedObj.gender
                                            .equals(
                                                slotsList[i].gender,
                                                ignoreCase = true
                                            )
                                        || TextUtils.isEmpty(selectedObj.gender)
                                    ) {
                                        filteredSlotsList.add(slotsList[i])
                                    }
                                }
                            }
                        }
                    } else {
                        if (selectedObj.time.size != 0 && selectedObj.time.size != 3) {
                            if (isInTime(selectedObj.time, slotsList[i].startDateTime)) {
                                if (locationList.size == 0 || isInSelectedLocations(
                                        selectedObj.location,
                                        slotsList[i].locationName
                                    )
                                ) {
                                    if (selectedObj.gender.equals(
                                            slotsList[i].gender,
                                            ignoreCase = true
                                        )
                                        || TextUtils.isEmpty(selectedObj.gender)
                                    ) {
                                        filteredSlotsList.add(slotsList[i])
                                    }
                                }
                            } else {
                                if (locationList.size == 0
                                    || isInSelectedLocations(
                                        selectedObj.location,
                                        slotsList[i].locationName
                                    )
                                ) {
                                    if (isInTime(selectedObj.time, slotsList[i].startDateTime)) {
                                        if (selectedObj.gender
                                                .equals(
                                                    slotsList[i].gender,
                                                    ignoreCase = true
                                                )
                                            || TextUtils.isEmpty(selectedObj.gender)
                                        ) {
                                            filteredSlotsList.add(slotsList[i])
                                        }
                                    }
                                }
                            }
                        } else {
                            if (locationList.size == 0
                                || isInSelectedLocations(selectedObj.location, slotsList[i].locationName)
                            ) {
                                if (selectedObj.gender.equals(
                                        slotsList[i].gender,
                                        ignoreCase = true
                                    )
                                    || TextUtils.isEmpty(selectedObj.gender)
                                ) {
                                    filteredSlotsList.add(slotsList[i])
                                }
                            }
                        }
                    }
                    Log.d("VRV2", "else")
                }
            }
        }
        // This banner shows when every location fails to offer the service, or when every location
        // in a partial selection does.
        if (locationNotOfferIds.size > 0) {
            if (locationNotOfferIds.size == selectedObj.location.size) {
                binding.noOfferServiceLayout.visibility = View.VISIBLE
            } else {
                if (locationList.size != 0 && locationList.size != selectedObj.location.size) {
                    var filterOfferError = true
                    for (i in locationList.indices) {
                        if (!locationNotOfferIds.contains(locationIdsList[i])) {
                            filterOfferError = false
                        }
                    }
                    // This returns early after updating the filter count, so the slot list and
                    // no-slots views keep their previous state.
                    if (filterOfferError) {
                        binding.noOfferServiceLayout.visibility = View.VISIBLE
                        setSeletedFiltersCount()
                        return
                    } else {
                        binding.noOfferServiceLayout.visibility = View.GONE
                    }
                } else {
                    binding.noOfferServiceLayout.visibility = View.GONE
                }
            }
        } else {
            binding.noOfferServiceLayout.visibility = View.GONE
        }
        if (filteredSlotsList.size > 0) {
            // The flag is cleared whether or not slots were found.
            if (AppSPManager.getBooleanData(this@DateTimeSelectionNew,
                    "providersBookClick")) {
                AppSPManager.saveBooleanValue(this@DateTimeSelectionNew,
                    "providersBookClick",
                    false)
            }
            // Finding slots allows the date to be shifted to an available date again.
            dateShiftedAvailableDateOnce = false
            binding.recyclerView.visibility = View.VISIBLE
            binding.noSlotsLy.visibility = View.GONE
            loadingFilteredList(filteredSlotsList)
        } else {
            AppSPManager.saveBooleanValue(this@DateTimeSelectionNew,
                "providersBookClick",
                false)
            binding.recyclerView.visibility = View.GONE
            binding.noSlotsLy.visibility = View.VISIBLE
            // This empties the visible rows while the empty-state checks run for the selected
            // date.
            showingSlotsList.clear()
            joinWaitListDisplay(selectedDate)
            unAvailableDateCheck(selectedDate)
        }
        setSeletedFiltersCount()
    }

    /**
     * Despite the parameter name, this compares against locationId. Only selected entries count,
     * and a null list gives false.
     */
    private fun isInSelectedLocationsIds(
        location: ArrayList<LocationsVO>?,
        locationName: String?
    ): Boolean {
        if (location != null) {
            Log.d("VRV", "locationsize!!!!!!!!!!!     " + location.size)
            for (i in location.indices) {
                Log.d(
                    "VRV",
                    "list         " + location[i].isSelect + "   location name     " + locationName
                )
                if (location[i].isSelect) {
                    if (location[i].locationId.equals(locationName, ignoreCase = true)) {
                        return true
                    }
                }
            }
        } else {
            Log.d("VRV", "location   nulll    ")
        }
        return false
    }

    /**
     * Matches a selected location by name, ignoring case. A null list gives false.
     */
    private fun isInSelectedLocations(
        location: ArrayList<LocationsVO>?,
        locationName: String?
    ): Boolean {
        if (location != null) {
            Log.d("VRV", "locationsize!!!!!!!!!!!     " + location.size)
            for (i in location.indices) {
                Log.d(
                    "VRV",
                    "list         " + location[i].isSelect + "   location name     " + locationName
                )
                if (location[i].isSelect) {
                    if (location[i].locationName.equals(locationName, ignoreCase = true)) {
                        return true
                    }
                }
            }
        } else {
            Log.d("VRV", "location   nulll    ")
        }
        return false
    }

    /**
     * Matches a selected location by id, ignoring case. A null list gives false.
     */
    private fun isInSelectedLocationsWithId(
        location: ArrayList<LocationsVO>?,
        locationId: String?
    ): Boolean {
        if (location != null) {
            Log.d("VRV", "locationsize!!!!!!!!!!!     " + location.size)
            for (i in location.indices) {
                Log.d(
                    "VRV",
                    "list         " + location[i].isSelect + "   location name     " + locationId
                )
                if (location[i].isSelect) {
                    if (location[i].locationId.equals(locationId, ignoreCase = true)) {
                        return true
                    }
                }
            }
        } else {
            Log.d("VRV", "location   nulll    ")
        }
        return false
    }

    /**
     * Returns whether the slot start falls in the chosen times of day. An empty list or all three
     * options means no time filter, so it returns true. A ParseException, or a list of more than
     * three entries, gives false.
     */
    private fun isInTime(selectedTime: ArrayList<String>, startDateTimeData: String?): Boolean {
        Log.d("VRV", "startDateTime@@@@@@@   $startDateTimeData")
        // The result is parsed below with "HH:mm", so it must come back in that form or the catch
        // path returns false.
        val startDateTime =
            Globals.getFormattedTimeFromTime24HHmm(startDateTimeData!!, "yyyy-MM-dd'T'HH:mm")
        Log.d("VRV3", "formated startDateTime!!!!!!!!!!!   $startDateTime")
        Log.d("VRV3", "time string !!!!  " + selectedTime + "  size  " + selectedTime.size)
        when (selectedTime.size) {
            0, 3 -> {
                Log.d("SVS", "size  3")
                return true
            }
            1 -> {
                Log.d("SVS", "size  1")
                try {
                    val isM = "HH:mm"
                    val sdf = SimpleDateFormat(isM, Locale.ENGLISH)
                    // Each time-of-day option is an exclusive HH:mm range
                    val minTime: Date?
                    var maxTime1: Date? = null
                    if (selectedTime.contains("Morning")) {
                        minTime = sdf.parse("07:59")
                        maxTime1 = sdf.parse("11:59")
                    } else if (selectedTime.contains("Afternoon")) {
                        minTime = sdf.parse("11:59")
                        maxTime1 = sdf.parse("16:59")
                    } else if (selectedTime.contains("Evening")) {
                        minTime = sdf.parse("16:59")
                        maxTime1 = sdf.parse("22:01")
                    } else {
                        minTime = null
                    }
                    Log.d("VRV", "start time!!!!!  $startDateTime")

                    val d = sdf.parse(startDateTime)
                    Log.d("SVS", "3 times    $minTime      $maxTime1        $d")
                    return minTime!!.before(d) && maxTime1!!.after(d)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            2 -> {
                Log.d("SVS", "size  2")
                try {
                    val isMa = "HH:mm"
                    val sdf = SimpleDateFormat(isMa, Locale.ENGLISH)
                    val maxTime: Date?
                    val maxTime1: Date?
                    var maxTime2: Date? = null
                    var minTime: Date? = null
                    // Two ranges are tested and either one is enough. Morning plus Afternoon
                    // accepts 08:00 to 12:00 and 12:00 to 17:00, so "12:00" matches both.
                    if (selectedTime.contains("Morning") && selectedTime.contains("Afternoon")) {
                        Log.d("VRV1", "selected time  MF")
                        maxTime = sdf.parse("07:59")
                        maxTime2 = sdf.parse("12:01")
                        minTime = sdf.parse("11:59")
                        maxTime1 = sdf.parse("17:01")
                    } else if (selectedTime.contains("Morning") && selectedTime.contains("Evening")) {
                        Log.d("VRV1", "selected time  ME")
                        maxTime = sdf.parse("07:59")
                        maxTime2 = sdf.parse("12:01")
                        minTime = sdf.parse("16:59")
                        maxTime1 = sdf.parse("22:01")
                    } else if (selectedTime.contains("Afternoon") && selectedTime.contains("Evening")) {
                        Log.d("VRV1", "selected time  AE")
                        maxTime = sdf.parse("11:59")
                        maxTime2 = sdf.parse("17:01")
                        minTime = sdf.parse("16:59")
                        maxTime1 = sdf.parse("22:01")
                    } else {
                        maxTime = null
                        maxTime1 = null
                    }
                    Log.d("VRV1", "start time!!!!!  $startDateTime")
                    Log.d("VRV1", "min time!!!!!  $maxTime   $maxTime2")
                    Log.d("VRV1", "max time!!!!!  $minTime   $maxTime1")
                    val d = sdf.parse(startDateTime)!!

                    return if ((maxTime!!.before(d) && maxTime2!!.after(d))) {
                        true
                    } else minTime!!.before(d) && maxTime1!!.after(d)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        }
        return false
    }

    /**
     * An empty selection accepts every value. Otherwise the value, with the first letter of each
     * word upper-cased, must match a selected label exactly.
     */
    private fun isInTimeDate(selectedTime: ArrayList<String>, startDateTime: String?): Boolean {
        Log.d("VRV", "startDateTime@@@@@@@   $startDateTime")
        return if (selectedTime.size > 0) {
            selectedTime.contains(Globals.everyWordFirstLetterUpper(startDateTime!!))
        } else {
            true
        }
    }

    /**
     * Shows at most the first 10 slots. The adapter also receives the full filtered list, so it
     * can add the rest later.
     */
    private fun loadingFilteredList(filteredSlotsList: ArrayList<ResultsItem>) {
        showingSlotsList.clear()
        if (filteredSlotsList.size > 10) {
            for (i in 0..9) {
                showingSlotsList.add(filteredSlotsList[i])
            }
        } else {
            showingSlotsList.addAll(filteredSlotsList)
        }
        val dataLoadingAdapter = ProviderLocationTimesAdapter(
            this@DateTimeSelectionNew,
            filteredSlotsList,
            showingSlotsList
        )
        binding.recyclerView.adapter = dataLoadingAdapter
        checkAllLocationFiltersCondition();
    }

    /**
     * A loopClinics of 0 starts a new round: it resets the aggregated employee, service and
     * availability maps and shows the dialog. Any other value keeps what earlier rounds collected.
     */
    private fun loadMatchMakingAPICalls(loopClinics: Int) {
        locationIdForSlotsDots = ArrayList()
        val bookingFlow: Map<String, SelectedDataVO> =
            AppSPManager.getBookingFlow(this@DateTimeSelectionNew)
        if (loopClinics == 0) {
            showDialog()
            allEmployees =
                LinkedHashMap()
            allServices =
                LinkedHashMap()
            allEmployeesFullDetails =
                LinkedHashMap()
            servicesAvailabilityDates =
                LinkedHashMap()
            allServicesEmployeeList =
                LinkedHashMap()
            matchMakingEmployeesList.clear()
            empId = ArrayList()
        }
        // These lists are rebuilt on every call, so the location and service indexes used below
        // refer to this call's contents.
        locationIdForSlotsDots.clear()
        serviceNamesALL.clear()
        locationIdForSlotsDots.addAll(selectedLocationsMap.keys)
        serviceNamesALL.addAll(bookingFlow.keys)

        // The walk always starts at location index 0.
        locationLoop(0)
    }

    private fun locationLoop(pos: Int) {
        // allServices is replaced for each location, so its contents belong only to the location
        // being processed.
        allServices = LinkedHashMap()
        serviceLoopData(pos, 0)
    }

    private fun serviceLoopData(locationPos: Int, serviceLoop: Int) {
        // serviceLoop must be a valid index into serviceNamesALL, and bookingFlowMap must be
        // assigned before this runs. A name missing from the map passes null on.
        val selectedDataVO: SelectedDataVO? = bookingFlowMap[serviceNamesALL[serviceLoop]]
        loadEmployeeAPis(locationPos, serviceLoop, selectedDataVO)
    }

    /**
     * Builds the matchmaking request for the clinic at index position of locationIdForSlotsDots
     * and the given service. On success it moves to the next service, then the next location, then
     * the availability check. Each call starts only from the previous response, so the requests
     * run one at a time.
     */
    private fun loadEmployeeAPis(position: Int, loopServicePos: Int, selectedServices: SelectedDataVO?) {
        val url = Urls.matchMakingAPI(locationIdForSlotsDots[position])
        val passingObject = JsonObject()
        try {
            val datasetsType = object : TypeToken<PreferencesQuestionsVO>() {}.type
            val preferencesQuestionsVO: PreferencesQuestionsVO? = Gson().fromJson(
                AppSPManager.getStringData(this, AppSPManager.specialConsiderations), datasetsType)
            if (preferencesQuestionsVO != null) {
                // guestType is always present. It is an empty string unless the service class is
                // MA and a stored id exists.
                if (selectedServices!!.serviceOfferingCode.equals("MA", ignoreCase = true) && !TextUtils.isEmpty(preferencesQuestionsVO.id)) {
                    passingObject.addProperty("guestType", preferencesQuestionsVO.id)
                } else {
                    passingObject.addProperty("guestType", "")
                }
            } else {
                passingObject.addProperty("guestType", "")
            }

            val mPerferencesQuestionsVO: PreferencesQuestionsVO? = Gson().fromJson(
                AppSPManager.getStringData(this, AppSPManager.pressureData), datasetsType)
            if (mPerferencesQuestionsVO != null) {
                // pressure is sent only for MA services; otherwise, or with nothing stored, it is
                // an empty string.
                if (selectedServices!!.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                    passingObject.addProperty("pressure", mPerferencesQuestionsVO.id)
                } else {
                    passingObject.addProperty("pressure", "")
                }
            } else {
                passingObject.addProperty("pressure", "")
            }

            passingObject.addProperty("serviceClass", selectedServices!!.serviceOfferingCode)
            passingObject.addProperty("serviceOffering", selectedServices.serviceDataCode)
            passingObject.addProperty("clinicId", locationIdForSlotsDots[position])
            val healthListTypeToken = object : TypeToken<ArrayList<PreferencesQuestionsVO?>?>() {}.type
            val healthCondArrayList: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                AppSPManager.getStringData(this, AppSPManager.healthCondition), healthListTypeToken)
            val healthLifeStyleList: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                AppSPManager.getStringData(this, AppSPManager.healthLifeStyle), healthListTypeToken)
            var healthIds = ""
            if (healthCondArrayList != null && healthCondArrayList.size > 0) {
                for (questionVO in healthCondArrayList) {
                    // isPregnacy is set only for MA services, and this method only ever sets it to
                    // true.
                    if (questionVO.id.equals("pregnancy", ignoreCase = true) && selectedServices.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                        isPregnacy = true
                    }
                    // Ids are joined with commas and split again below. dropLastWhile removes
                    // trailing empty pieces, e.g. "a,b," becomes ["a","b"].
                    if (TextUtils.isEmpty(healthIds)) {
                        healthIds = questionVO.id
                    } else {
                        healthIds += ",${questionVO.id}"
                    }
                }
            }

            var lifeStyleIds = ""
            if (healthLifeStyleList != null && healthLifeStyleList.size > 0) {
                for (questionVO in healthLifeStyleList) {
                    if (TextUtils.isEmpty(lifeStyleIds)) {
                        lifeStyleIds = questionVO.id
                    } else {
                        lifeStyleIds += ",${questionVO.id}"
                    }
                }
            }

            // Non-MA services, or an empty id list, always send an empty array, so the key is
            // never missing.
            if (TextUtils.isEmpty(healthIds) || !selectedServices.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                passingObject.add("specialConsiderations", getJsonArrayFromCommaString(arrayOf()))
            } else {
                if (healthIds.contains(",")) {
                    passingObject.add("specialConsiderations", getJsonArrayFromCommaString(healthIds.split(",").dropLastWhile {
                        it.isEmpty()
                    }.toTypedArray()))
                } else {
                    passingObject.add("specialConsiderations", getJsonArrayFromCommaString(arrayOf(healthIds)))
                }
            }

            if (TextUtils.isEmpty(lifeStyleIds) || !selectedServices.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                passingObject.add("lifestyles", getJsonArrayFromCommaString(arrayOf()))
            } else {
                if (lifeStyleIds.contains(",")) {
                    passingObject.add("lifestyles", getJsonArrayFromCommaString(lifeStyleIds.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()))
                } else {
                    passingObject.add("lifestyles", getJsonArrayFromCommaString(arrayOf(lifeStyleIds)))
                }
            }
            val enhanceIds = ArrayList<String>()

            // Enhancements are sent for every service class. Only the hot stone flag is limited to
            // MA.
            for (i in 0 until selectedServices.enhancementList.size) {
                if (selectedServices.enhancementList[i].id.equals(ServiceIdValues.hotStoneEnvyID, ignoreCase = true) && selectedServices.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                    isHotStone = true
                }
                enhanceIds.add(selectedServices.enhancementList[i].id)
            }
            passingObject.add("enhancements", getJsonArrayFromCommaString(enhanceIds.toTypedArray()))
            val focusAreaType = object : TypeToken<ArrayList<PreferencesQuestionsVO>>() {}.type
            val focusArea: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                AppSPManager.getStringData(this, AppSPManager.focusAreaSelection), focusAreaType)
            var focusAreaIds = ""
            if (focusArea != null && focusArea.isNotEmpty()) {
                for (questionVO in focusArea) {
                    if (TextUtils.isEmpty(focusAreaIds)) {
                        focusAreaIds = questionVO.id
                    } else {
                        focusAreaIds += ",${questionVO.id}"
                    }
                }
                // areasOfFocus and reasonsForVisit follow the same rule: a non-empty list and an
                // MA service, otherwise an empty array.
                if (!TextUtils.isEmpty(focusAreaIds) && selectedServices.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                    if (focusAreaIds.contains(",")) {
                        passingObject.add("areasOfFocus", getJsonArrayFromCommaString(focusAreaIds.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()))
                    } else {
                        passingObject.add("areasOfFocus", getJsonArrayFromCommaString(arrayOf(focusAreaIds)))
                    }
                } else {
                    passingObject.add("areasOfFocus", getJsonArrayFromCommaString(arrayOf()))
                }
            } else {
                passingObject.add("areasOfFocus", getJsonArrayFromCommaString(arrayOf()))
            }

            val treamentsList: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                AppSPManager.getStringData(this, AppSPManager.reasonForVisit), healthListTypeToken)
            var treatIds = ""
            if (treamentsList != null && treamentsList.isNotEmpty()) {
                for (questionVO in treamentsList) {
                    if (TextUtils.isEmpty(treatIds)) {
                        treatIds = questionVO.id
                    } else {
                        treatIds += ",${questionVO.id}"
                    }
                }
                if (!TextUtils.isEmpty(treatIds) && selectedServices.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                    if (treatIds.contains(",")) {
                        passingObject.add("reasonsForVisit", getJsonArrayFromCommaString(treatIds.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()))
                    } else {
                        passingObject.add("reasonsForVisit", getJsonArrayFromCommaString(arrayOf(treatIds)))
                    }
                } else {
                    passingObject.add("reasonsForVisit", getJsonArrayFromCommaString(arrayOf()))
                }
            } else {
                passingObject.add("reasonsForVisit", getJsonArrayFromCommaString(arrayOf()))
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // The request is posted even if building the body threw partway. In that case it carries
        // only the fields added before the exception, e.g. a null selectedServices stops at
        // serviceClass.
        apiManager.postMethod(url, true, passingObject, object : ApiResponseInterface {
            // The analytics event is logged before the status is checked. A failure there is
            // caught and does not stop the response handling.
            override fun isSuccess(response: Response<JsonObject?>) {
                var empIds = ""
                try {
                    val params = Bundle()
                    params.putString("responseCode", "" + response.code())

                    if (!TextUtils.isEmpty(AppSPManager.getStringData(this@DateTimeSelectionNew, AppSPManager.id))) {
                        params.putString("User", AppSPManager.getStringData(this@DateTimeSelectionNew, AppSPManager.id))
                    } else {
                        params.putString("User", "Guest flow")
                    }
                    MassageEnvyApplication.addLogEvent("Matchmaking", params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (response.code() == 200) {
                    val body = response.body()
                    Log.i("%%%%%%%%%%", "isSuccess: -----> $body")
                    val matchMakingResponseType = object : TypeToken<GetmatchMakingResponse?>() {}.type
                    try {
                        val getmatchMakingResponse: GetmatchMakingResponse? = Gson().fromJson(body, matchMakingResponseType)
                        val arrayList = ArrayList<ResultsItemMatchingResponse>()
                        if (getmatchMakingResponse != null && getmatchMakingResponse.dataContent != null && getmatchMakingResponse.dataContent.results != null) {
                            val results = getmatchMakingResponse.dataContent.results
                            if (!results.isEmpty()) {
                                arrayList.addAll(getmatchMakingResponse.dataContent.results)
                                if (nameForDisplayService.equals(selectedServices!!.name, ignoreCase = true)) {
                                    for (item in getmatchMakingResponse.dataContent.results) {
                                        // Ids are compared lowercased so the same employee is
                                        // added once. This happens only when the service is the
                                        // one named by nameForDisplayService.
                                        if (!empId.contains(item.id.lowercase(Locale.getDefault()))) {
                                            empId.add(item.id.lowercase(Locale.getDefault()))
                                            matchMakingEmployeesList.add(item)
                                        }
                                    }
                                }
                                // Joins result ids in response order, e.g. ids a and b give "a,b".
                                // It stays empty when there are no results.
                                for (i in results.indices) {
                                    empIds = if (i == 0) {
                                        results[i].id
                                    } else {
                                        "$empIds,${results[i].id}"
                                    }
                                }
                            }
                        }
                        // In the book-again and provider flows, the first selected service with
                        // the same serviceDataCode keeps its preset employee only if that id,
                        // lowercased, is among the matched ids. Otherwise it gets an empty
                        // BookingByEmployee and providersBookClick is cleared.
                        if (AppSPManager.getBooleanData(this@DateTimeSelectionNew, "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS") || AppSPManager.getBooleanData(this@DateTimeSelectionNew, "providersBookClickMain")) {
                            for (i in selectedServicesItems.indices) {
                                if (selectedServices!!.serviceDataCode.equals(selectedServicesItems[i].serviceDataCode, ignoreCase = true)) {
                                    if ((selectedServicesItems[i].bookingByEmployee == null || TextUtils.isEmpty(selectedServicesItems[i].bookingByEmployee?.id)) ||
                                        !empId.contains(selectedServicesItems[i].bookingByEmployee?.id?.lowercase(Locale.getDefault()))
                                    ) {
                                        val selectedServicesVO = selectedServicesItems[i]
                                        selectedServicesVO.bookingByEmployee = BookingByEmployee()
                                        selectedServicesItems[i] = selectedServicesVO
                                        AppSPManager.saveBooleanValue(this@DateTimeSelectionNew, "providersBookClick", false)
                                    }
                                    break
                                }
                            }
                        }
                        // Earlier results for the same service name are appended after the new
                        // ones, so the list grows across locations and calls.
                        if (allServicesEmployeeList.containsKey(selectedServices!!.name)) {
                            allServicesEmployeeList[selectedServices.name]?.let { arrayList.addAll(it) }
                        }
                        allServicesEmployeeList[selectedServices.name] = arrayList
                        // New ids are appended after those already stored, e.g. "e1,e2" plus "e3"
                        // gives "e1,e2,e3". If this response had no results the stored value ends
                        // with a comma, e.g. "e1,e2,".
                        if (allServices.containsKey(selectedServices.name)) {
                            val selectedServicesType = allServices[selectedServices.name]
                            if (!TextUtils.isEmpty(selectedServicesType)) {
                                empIds = "$selectedServicesType,$empIds"
                            }
                        }
                        allServices[selectedServices.name] = empIds

                        // These assignments store the same map objects, not copies, so later
                        // changes to allServices or allServicesEmployeeList show under every month
                        // and location key that holds them.
                        allServicesMonthBase[monthName] = allServices

                        allEmployees[locationIdForSlotsDots[position]] = allServices

                        allEmployeesMonthBase[monthName] = allEmployees

                        allEmployeesFullDetails[locationIdForSlotsDots[position]] = allServicesEmployeeList

                        allEmployeesFullDetailsMonthBase[monthName] = allEmployeesFullDetails

                        // Services are the inner loop and locations the outer one. With 2
                        // locations and 3 services the order is (0,0), (0,1), (0,2), then
                        // locationLoop(1), and after the last pair checkMultipleAvailabilityAPI.
                        if (loopServicePos < serviceNamesALL.size - 1) {
                            serviceLoopData(position, loopServicePos + 1)
                        } else if (position < locationIdForSlotsDots.size - 1) {
                            locationLoop(position + 1)
                        } else {
                            checkMultipleAvailabilityAPI()
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                } else if (response.code() == 503 && !maintenanceModeFlag) {
                    maintenanceModeFlag = true
                    dismissDialog()
                    onMaintenanceMode(CallBackMethod { matchMakingAPI() })
                } else if (maintenanceModeFlag) {
                    maintenanceModeFlag = true
                    dismissDialog()
                }
            }

            override fun isError(errorCode: String) {
                // On a transport error only the dialog is dismissed, so no later service, location
                // or availability call is made.
                dismissDialog()
            }
        })
    }

    /**
     * Builds one request for the whole calendar month. It sends a flat "services" list, a
     * per-clinic list of employees with one entry per person, and the month range shown on the
     * calendar.
     */
    private fun checkMultipleAvailabilityAPI() {
        // Fresh LinkedHashMaps on every call, so results from a previous month never mix with the
        // new response, and insertion order is kept.
        servicesAvailabilityDates = LinkedHashMap()
        servicesAvailabilityDatesMain = LinkedHashMap()
        // Pregnancy and hot stone massages are requested under their own service ids
        var servicesAvailability = ""
        // One entry per person in the booking flow. A person whose value is null is skipped, so
        // they add no service id.
        for (selectServicePerPerson in bookingFlowMap.keys) {
            val service = bookingFlowMap[selectServicePerPerson] ?: continue
            // The pregnancy check runs first, so when both flags are set the hot stone mapping is
            // never applied.
            if (isPregnacy) {
                if (service.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                    // If an MA service code is neither MSCUS60 nor MSCUS90, the id stays empty and
                    // an empty element is still joined into the list.
                    var serviceId = ""
                    if (service.serviceDataCode
                            .equals("MSCUS60", ignoreCase = true)
                    ) {
                        serviceId =
                            ServiceIdValues.pregnacyMA60ServiceId
                                .uppercase(Locale.getDefault())
                    } else if (service.serviceDataCode.equals("MSCUS90", ignoreCase = true)) {
                        serviceId =
                            ServiceIdValues.pregnacyMA90ServiceId
                                .uppercase(Locale.getDefault())
                    }
                    // Comma-joins ids. An empty accumulator means this is the first id, so no
                    // leading comma is written.
                    if (!TextUtils.isEmpty(servicesAvailability)) {
                        servicesAvailability = "$servicesAvailability,$serviceId"
                    } else {
                        servicesAvailability = serviceId
                    }
                } else {
                    if (!TextUtils.isEmpty(servicesAvailability)) {
                        servicesAvailability =
                            "$servicesAvailability," + service.servicetid.uppercase(Locale.getDefault())
                    } else {
                        servicesAvailability = service.servicetid.uppercase(Locale.getDefault())
                    }
                }
            } else {
                // Every MA service maps to the same hot stone id, whatever its own duration code.
                if (isHotStone) {
                    if (service.serviceOfferingCode
                            .equals("MA", ignoreCase = true)
                    ) {
                        if (!TextUtils.isEmpty(servicesAvailability)) {
                            servicesAvailability = servicesAvailability + "," + ServiceIdValues.hotStoneMA90ServiceId.uppercase(Locale.getDefault())
                        } else {
                            servicesAvailability =
                                ServiceIdValues.hotStoneMA90ServiceId
                                    .uppercase(Locale.getDefault())
                        }
                    } else {
                        if (!TextUtils.isEmpty(servicesAvailability)) {
                            servicesAvailability =
                                "$servicesAvailability,${service.servicetid.uppercase(Locale.getDefault())}"
                        } else {
                            servicesAvailability = service.servicetid.uppercase(Locale.getDefault())
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(servicesAvailability)) {
                        servicesAvailability =
                            "$servicesAvailability,${service.servicetid.uppercase(Locale.getDefault())}"
                    } else {
                        servicesAvailability = service.servicetid.uppercase(Locale.getDefault())
                    }
                }
            }
        }
        val jsonObject = JsonObject()
        val clinicJosnArray = JsonArray()
        // One JSON object per clinic, each with its own "employees" array, even when that array
        // ends up empty.
        for (clinicId in allEmployees.keys) {
            val clinicJosn = JsonObject()
            clinicJosn.addProperty("clinic_id", clinicId)
            val employeesJosnArray = JsonArray()

            val serviceIdEmployeesMap = allEmployees[clinicId]

            if (serviceIdEmployeesMap != null) {
                // The inner map is keyed by the same person keys as bookingFlowMap. People with no
                // booking entry are skipped.
                for (person in serviceIdEmployeesMap.keys) {
                    val service = bookingFlowMap[person] ?: continue

                    val employenesJosn = JsonObject()

                    val selectedEmployeesIds = serviceIdEmployeesMap[person]
                    // This mapping must stay in step with the one that builds the services list
                    // above, so each employee entry asks for the same id as the top-level list.
                    if (isPregnacy) {
                        if (service.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                            var serviceId = ""
                            if (service.serviceDataCode.equals("MSCUS60", ignoreCase = true)) {
                                serviceId =
                                    ServiceIdValues.pregnacyMA60ServiceId
                                        .uppercase(Locale.getDefault())
                            } else if (service.serviceDataCode.equals(
                                    "MSCUS90",
                                    ignoreCase = true
                                )
                            ) {
                                serviceId =
                                    ServiceIdValues.pregnacyMA90ServiceId
                                        .uppercase(Locale.getDefault())
                            }
                            employenesJosn.addProperty("service_id", serviceId)
                        } else {
                            employenesJosn.addProperty(
                                "service_id",
                                service.servicetid.uppercase(Locale.getDefault())
                            )
                        }
                    } else {
                        if (isHotStone) {
                            if (service.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                                employenesJosn.addProperty(
                                    "service_id",
                                    ServiceIdValues.hotStoneMA90ServiceId
                                        .uppercase(Locale.getDefault())
                                )
                            } else {
                                employenesJosn.addProperty(
                                    "service_id",
                                    service.servicetid.uppercase(Locale.getDefault())
                                )
                            }
                        } else {
                            employenesJosn.addProperty(
                                "service_id",
                                service.servicetid.uppercase(Locale.getDefault())
                            )
                        }
                    }

                    // A null or empty id string gives an empty "employeeIds" array, so the key is
                    // always present in each employee object.
                    if (!TextUtils.isEmpty(selectedEmployeesIds)) {
                        if (selectedEmployeesIds != null) {
                            if (selectedEmployeesIds.contains(",")) {
                                // For example, "12,34," gives ["12","34"]. dropLastWhile removes
                                // only trailing empty pieces; an empty piece in the middle is
                                // kept.
                                val arrEmp =
                                    selectedEmployeesIds.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                        .toTypedArray()
                                employenesJosn.add("employeeIds", getJsonArrayFromCommaString(arrEmp))
                            } else {
                                val arrEmp = arrayOf(selectedEmployeesIds)
                                employenesJosn.add("employeeIds", getJsonArrayFromCommaString(arrEmp))
                            }
                        }
                    } else {
                        val arrEmp = arrayOf<String>()
                        employenesJosn.add("employeeIds", getJsonArrayFromCommaString(arrEmp))
                    }

                    // Only enhancement ids are sent. With no enhancements the array is empty
                    // rather than left out.
                    val enhancemwntList = ArrayList<String>()
                    for (i in service.enhancementList.indices) {
                        enhancemwntList.add(service.enhancementList[i].id)
                    }
                    employenesJosn.add(
                        "enhancements",
                        getJsonArrayFromCommaString(enhancemwntList.toTypedArray())
                    )
                    employeesJosnArray.add(employenesJosn)
                }
            }

            clinicJosn.add("employees", employeesJosnArray)
            clinicJosnArray.add(clinicJosn)
        }

        jsonObject.add("clinic", clinicJosnArray)
        jsonObject.addProperty(
            "client_id",
            AppSPManager.getStringData(this, AppSPManager.id)
        )
        // For example, "A,B" is sent as ["A","B"], and an empty string as []. Trailing empty
        // pieces are dropped the same way as for employee ids.
        val arrServices: Array<String>
        if (!TextUtils.isEmpty(servicesAvailability)) {
            if (servicesAvailability.contains(",")) {
                arrServices = servicesAvailability.split(",".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                jsonObject.add("services", getJsonArrayFromCommaString(arrServices))
            } else {
                arrServices = arrayOf(servicesAvailability)
                jsonObject.add("services", getJsonArrayFromCommaString(arrServices))
            }
        } else {
            arrServices = arrayOf()
            jsonObject.add("services", getJsonArrayFromCommaString(arrServices))
        }
        // The range is read from the calendar at request time and kept in the fields, so it
        // matches the month that was on screen when the request went out.
        monthStartDate = binding.calendarView.monthStartDate
        monthEndDate = binding.calendarView.monthEndDate
        jsonObject.addProperty(
            "start_date",
            monthStartDate
        )
        jsonObject.addProperty("end_date", monthEndDate)
        val date = Date()
        // Locale.ENGLISH keeps the yyyy-MM-dd output in ASCII digits whatever the device locale.
        val formater = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        jsonObject.addProperty("todayDate", formater.format(date))
        apiManager.postMethod(Urls.checkMultipleAvailability, true, jsonObject, object : ApiResponseInterface {
            // On error only the dialog is dismissed. Nothing is retried and the maps stay empty.
            override fun isError(errorCode: String) {
                Log.d("err", "slkdasdalskd")
                dismissDialog()
            }

            override fun isSuccess(response: Response<JsonObject>) {
                // Analytics failures are caught, so logging can never stop the response from being
                // parsed below.
                try {
                    var params = Bundle()
                    params.putString("responseCode", "" + response.code())
                    if (!TextUtils.isEmpty(
                            AppSPManager.getStringData(
                                this@DateTimeSelectionNew,
                                AppSPManager.id
                            )
                        )
                    ) {
                        params.putString(
                            "User",
                            AppSPManager.getStringData(
                                this@DateTimeSelectionNew,
                                AppSPManager.id
                            )
                        )
                    } else {
                        // With no stored client id the event is tagged as the guest flow.
                        params.putString(
                            "User",
                            "Guest flow"
                        )
                    }
                    MassageEnvyApplication.addLogEvent("CheckMultipleAvailability", params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Parsing runs even if the analytics block threw.
                paraseJsonMultipleData(response)
            }
        })
    }

    private fun paraseJsonMultipleData(response: Response<JsonObject>) {
        // Parsing is handed to its own thread instead of running inline.
        ParaseJsonMultipleDataThread(response, this@DateTimeSelectionNew).start()
    }

    // Works out in the background which of the shown days are available for every booked
    // service, then tells the handler whether all services were checked (0) or not (1).
    private fun checkCalendarDots(filters: Boolean) {
        this.allServiceFiltersFlag = filters
        showDialog()
        object : Thread() {
            override fun run() {
                // The formatter is created inside this thread, so it is never shared with another
                // thread.
                val currentValidate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                // These are fresh lists rather than cleared ones, so any earlier reference to the
                // old lists keeps its contents.
                availableDates = ArrayList()
                unAvailableDates = ArrayList()
                availableDatesAllServicesFinal = ArrayList()
                unAvailableDatesAllServicesFinal = ArrayList()
                val datetimeWithCheckOut: HashMap<String, ArrayList<String>> = HashMap()

                var serviceindex = 0

                if (servicesAvailabilityDates.size > 0) {

                    for ((key) in bookingFlowMap) {
                        serviceindex = serviceindex + 1
                        val checkOutTime = ArrayList<String>()
                        val passdata = bookingFlowMap.get(key)

                        var tid = ""
                        if (passdata!=null) {


                            // The pregnancy check runs before hot stone, so pregnancy wins when
                            // both flags are set. Ids are lowercased, so keys in
                            // servicesAvailabilityDates must be lowercase to be found.
                            tid =
                                if (isPregnacy && passdata.serviceOfferingCode.equals("MA", true)) {
                                    if (passdata.serviceDataCode.equals("MSCUS60", true)) {
                                        ServiceIdValues.pregnacyMA60ServiceId.lowercase(Locale.getDefault())
                                    } else if (passdata.serviceDataCode.equals(
                                            "MSCUS90",
                                            true
                                        )
                                    ) {
                                        ServiceIdValues.pregnacyMA90ServiceId.lowercase(Locale.getDefault())
                                    } else ""
                                } else if (isHotStone && passdata.serviceOfferingCode.equals(
                                        "MA",
                                        true
                                    )
                                ) {
                                    ServiceIdValues.hotStoneMA90ServiceId.lowercase(Locale.getDefault())
                                } else passdata.servicetid.lowercase(
                                    Locale.getDefault()
                                )

                            val checkOutDates = servicesAvailabilityDates[tid]

                            if (checkOutDates != null && checkOutDates.size > 0) {

                                for (i in currentDayto42days.indices) {
                                    // For a day "yyyy-MM-dd", the probe date becomes
                                    // "yyyy-MM-ddT00:00:00.0000000", so it must match the stored
                                    // date text exactly.
                                    val checkID =
                                        currentDayto42days[i] + "T00:00:00.0000000"
                                    val availabilityCheck =
                                        CheckMultipleAvailableResponse()
                                    availabilityCheck.date = checkID
                                    try {
                                        // indexOf uses equals, so this finds an entry only if
                                        // CheckMultipleAvailableResponse treats a probe carrying
                                        // just the date as equal to a stored response.
                                        val index =
                                            checkOutDates.indexOf(availabilityCheck)
                                        if (index > -1) {

                                            // Only the service whose key matches
                                            // nameForDisplayService, ignoring case, feeds
                                            // availableDates and unAvailableDates.
                                            if (key.equals(
                                                    nameForDisplayService,
                                                    true
                                                )
                                            ) {
                                                if (!availableDates.contains(
                                                        currentDayto42days[i]
                                                    )
                                                ) {
                                                    availableDates.add(currentDayto42days[i])
                                                    unAvailableDates.remove(currentDayto42days[i])
                                                } else if (!unAvailableDates.contains(
                                                        currentDayto42days[i]
                                                    ) && !availableDates.contains(
                                                        currentDayto42days[i]
                                                    )
                                                ) {
                                                    unAvailableDates.add(currentDayto42days[i])
                                                }
                                            }

                                            if (!checkOutTime.contains(currentDayto42days[i])) {
                                                checkOutTime.add(currentDayto42days[i])
                                            }
                                            // A day joins the all-services list only if no earlier
                                            // service has marked it unavailable, so the list ends
                                            // up holding days that every checked service offers.
                                            if (!availableDatesAllServicesFinal.contains(
                                                    currentDayto42days[i]
                                                ) && !unAvailableDatesAllServicesFinal.contains(
                                                    currentDayto42days[i]
                                                )
                                            ) {
                                                availableDatesAllServicesFinal.add(
                                                    currentDayto42days[i]
                                                )
                                            }
                                        } else {
                                            // Once any service lacks a day, the day moves to the
                                            // unavailable list for good, because the check above
                                            // stops later services from adding it back.
                                            if (!unAvailableDatesAllServicesFinal.contains(
                                                    currentDayto42days[i]
                                                )
                                            ) {
                                                unAvailableDatesAllServicesFinal.add(
                                                    currentDayto42days[i]
                                                )
                                                availableDatesAllServicesFinal.remove(currentDayto42days[i])
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                try {
                                    // A service with no availability data makes every shown day
                                    // unavailable for the whole booking. Later services cannot
                                    // re-add a day, since each one is already in the unavailable
                                    // list.
                                    availableDatesAllServicesFinal.clear()
                                    unAvailableDatesAllServicesFinal.clear()
                                    unAvailableDatesAllServicesFinal.addAll(currentDayto42days)
                                    if (key.equals(
                                            nameForDisplayService,
                                            true
                                        )
                                    ) {
                                        availableDates.clear()
                                        unAvailableDates.clear()
                                        unAvailableDates.addAll(currentDayto42days)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        datetimeWithCheckOut[key] = checkOutTime
                    }
                }

                // This sorts by calendar date, not by text. A string that fails to parse aborts
                // the sort, and the list keeps an unsorted or partly sorted order.
                try {
                    if (availableDatesAllServicesFinal.size > 0)
                        Collections.sort(availableDatesAllServicesFinal, Comparator { date1, date2 ->
                            currentValidate.parse(date1)!!.compareTo(currentValidate.parse(date2))
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    if (unAvailableDatesAllServicesFinal.size > 0)
                        Collections.sort(unAvailableDatesAllServicesFinal, Comparator { date1, date2 ->
                            currentValidate.parse(date1)!!.compareTo(currentValidate.parse(date2))
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // serviceindex counts one per booked service, so it equals the map size whenever
                // the loop runs. With no availability data the loop is skipped, and 1 is sent
                // unless bookingFlowMap is empty too.
                if (serviceindex==bookingFlowMap.size)
                    handler.sendEmptyMessage(0)
                else
                    handler.sendEmptyMessage(1)
            }
        }.start()
    }

    /*--------filter according to gender, time filter, location name and service providers. start--------*/
    private fun allServiceFiltersApplied(checkNextService: Boolean) {
        // Rebuilt from scratch on every call. The unfiltered lists in
        // servicesAvailabilityDatesMain are only read here, so filters can be reapplied or
        // loosened without losing data.
        servicesAvailabilityDates.clear()
        // Hidden before refiltering. A card left over from an earlier filter would not match the
        // new result.
        binding.joinWaitLayout.layoutNextIncld.cardNextAvailableDates.visibility = View.GONE
        // Stays empty when no location is ticked, and later checks read empty as no location
        // restriction.
        val selectedLocationIdsList: ArrayList<String> = ArrayList()
        var authorizationToken: String
        var eachServiceDates: ArrayList<CheckMultipleAvailableResponse>? = null

        if (selectedObj != null) {
            for (i in 0 until selectedObj!!.location.size) {
                if (selectedObj!!.location[i].isSelect) {
                    selectedLocationIdsList.add(selectedObj!!.location[i].locationId)
                }
            }
        }

        // Each key is a service id and its value is that service's full availability list.
        for (service in servicesAvailabilityDatesMain.keys) {
            authorizationToken = service
            eachServiceDates = servicesAvailabilityDatesMain[authorizationToken]
            val multipleAvailableDatesList: ArrayList<CheckMultipleAvailableResponse> =
                ArrayList()

            // A null or empty list still leaves an empty filtered entry for the key, stored below.
            if (eachServiceDates != null && eachServiceDates.size > 0) {
                for (i in 0 until eachServiceDates.size) {

                    // Takes this branch only when providers are "all", the time list has 3 or 0
                    // entries, every location or none is selected, and isLocationFilter is off.
                    // Only gender is checked here.
                    if (selectedObj!!.serviceProviders == "all" && (selectedObj!!.time.size == 3
                            || selectedObj!!.time.size == 0) && (selectedObj!!.location.size
                                == selectedLocationIdsList.size || selectedLocationIdsList.size == 0)
                        && !selectedObj!!.isLocationFilter
                    ) {  // ALL time, no location, All service providers

                        Log.d("VRV2", "all!!!")
                        // employee gender ids: 93 female, 92 male, 94 otherwise
                        val genderType: Int = if (selectedObj!!.gender.equals(
                                "F",
                                ignoreCase = true
                            )
                        ) {
                            93
                        } else if (selectedObj!!.gender.equals(
                                "M",
                                ignoreCase = true
                            )
                        ) {
                            92
                        } else {
                            94
                        }

                        // An empty gender keeps every entry. Any value other than F or M maps to
                        // 94 and keeps only entries with that gender id.
                        if (eachServiceDates[i].employeeGender == genderType || TextUtils.isEmpty(
                                selectedObj!!.gender
                            )
                        ) {
                            multipleAvailableDatesList.add(eachServiceDates[i])
                        }
                    } else if (selectedObj!!.serviceProviders != "all") {
                        Log.d("VRV2", "!selectedObj.getServiceProviders().equals(Keys.All)")
                        Log.d("VRV", "selectedProvider!!!!   " + selectedObj!!.selectedProvider)
                        if (selectedObj!!.selectedProvider != "0") {
                            // Throws if nameForDisplayService has no entry in bookingFlowMap. The
                            // single-provider filter applies only to the displayed service.
                            val servicesID =
                                bookingFlowMap[nameForDisplayService]!!.servicetid
                            if (servicesID.lowercase(Locale.getDefault())
                                    .equals(service.lowercase(Locale.getDefault()), ignoreCase = true)
                            ) {
                                // For the displayed service, only entries of the chosen provider
                                // within the selected times are kept. Location and gender are not
                                // checked on this path.
                                if (eachServiceDates[i].employeeId
                                        .equals(selectedObj!!.selectedProvider, ignoreCase = true)
                                ) {
                                    if (isInTimeDate(
                                            selectedObj!!.time,
                                            eachServiceDates[i].preferredTime ?: ""
                                        )
                                    ) {
                                        multipleAvailableDatesList.add(eachServiceDates[i])
                                    }
                                }
                            } else {
                                // Other services keep any provider and are filtered by time alone.
                                if (isInTimeDate(
                                        selectedObj!!.time,
                                        eachServiceDates[i].preferredTime ?: ""
                                    )
                                ) {
                                    multipleAvailableDatesList.add(eachServiceDates[i])
                                }
                            }
                        } else {
                            // A selectedProvider of "0" falls through to here: either preferred
                            // favorites, or any provider narrowed by location, time and gender.
                            if (selectedObj!!.serviceProviders == "fav") {
                                Log.d(
                                    "VRV",
                                    "selectedObj.getFavorites() " + selectedObj!!.favorites.size
                                )
                                Log.d(
                                    "VRV",
                                    "locationsList    " + selectedObj!!.location.size
                                )
                                for (favIndex in 0 until selectedObj!!.favorites.size) {
                                    Log.d(
                                        "VRV",
                                        "favourite Id     " + selectedObj!!.favorites[favIndex].employeeUserTid
                                    )
                                    // Only favorites with preferredStatus set count. Favorites
                                    // whose flag is false or null are ignored.
                                    if (selectedObj!!.favorites[favIndex].preferredStatus == true) {
                                        if (eachServiceDates!![i].employeeId
                                                .equals(
                                                    selectedObj!!.favorites[favIndex].employeeUserTid,
                                                    ignoreCase = true
                                                )
                                        ) {
                                            // An entry is added once for every preferred favorite
                                            // whose id matches it.
                                            if (selectedLocationIdsList.size != 0) {
                                                if (!isInSelectedLocationsIds(
                                                        selectedObj!!.location,
                                                        eachServiceDates[i].clinicId ?: ""
                                                    )
                                                ) {
                                                    // This continue moves on to the next favorite, not
                                                    // the next date. Later favorites then repeat the
                                                    // clinic check for the same entry.
                                                    continue
                                                }
                                            }
                                            if (isInTimeDate(
                                                    selectedObj!!.time,
                                                    eachServiceDates[i].preferredTime ?: ""
                                                )
                                            ) {
                                                val genderType: Int =
                                                    if (selectedObj!!.gender.equals(
                                                            "F",
                                                            ignoreCase = true
                                                        )
                                                    ) {
                                                        93
                                                    } else if (selectedObj!!.gender.equals(
                                                            "M",
                                                            ignoreCase = true
                                                        )
                                                    ) {
                                                        92
                                                    } else {
                                                        94
                                                    }
                                                if (eachServiceDates[i].employeeGender == genderType || TextUtils.isEmpty(
                                                        selectedObj!!.gender
                                                    )
                                                ) {
                                                    multipleAvailableDatesList.add(
                                                        eachServiceDates[i]
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Providers are neither "all" nor "fav" and none is chosen. Every
                                // provider passes, limited by location, time and gender.
                                if (selectedLocationIdsList.size != 0) {
                                    if (!isInSelectedLocationsIds(
                                            selectedObj!!.location,
                                            eachServiceDates!![i].clinicId ?: ""
                                        )
                                    ) {
                                        // Skips this entry, because the loop continued here is the
                                        // per-date loop.
                                        continue
                                    }
                                }

                                if (isInTimeDate(
                                        selectedObj!!.time,
                                        eachServiceDates!![i].preferredTime ?: ""
                                    )
                                ) {
                                    val genderType: Int = if (selectedObj!!.gender.equals(
                                            "F",
                                            ignoreCase = true
                                        )
                                    ) {
                                        93
                                    } else if (selectedObj!!.gender.equals(
                                            "M",
                                            ignoreCase = true
                                        )
                                    ) {
                                        92
                                    } else {
                                        94
                                    }
                                    if (eachServiceDates[i].employeeGender == genderType || TextUtils.isEmpty(
                                            selectedObj!!.gender
                                        )
                                    ) {
                                        multipleAvailableDatesList.add(eachServiceDates[i])
                                    }
                                }
                            }
                        }
                    } else {
                        if (isInTimeDate(
                                selectedObj!!.time,
                                eachServiceDates!![i].preferredTime ?: ""
                            )
                        ) {
                            // An empty selection means every location passes. Otherwise the
                            // entry's clinicId must match a selected location, and a missing
                            // clinicId is compared as "".
                            if (selectedLocationIdsList.size != 0) {
                                if (!isInSelectedLocationsIds(
                                        selectedObj!!.location,
                                        eachServiceDates[i].clinicId ?: ""
                                    )
                                ) {
                                    continue
                                }
                            }

                            val genderType: Int = if (selectedObj!!.gender.equals(
                                    "F",
                                    ignoreCase = true
                                )
                            ) {
                                93
                            } else if (selectedObj!!.gender.equals(
                                    "M",
                                    ignoreCase = true
                                )
                            ) {
                                92
                            } else {
                                94
                            }

                            if (eachServiceDates[i].employeeGender == genderType || TextUtils.isEmpty(
                                    selectedObj!!.gender
                                )
                            ) {
                                multipleAvailableDatesList.add(eachServiceDates[i])
                            }
                        } else {
                            if (selectedLocationIdsList.size != 0) {
                                if (!isInSelectedLocationsIds(
                                        selectedObj!!.location,
                                        eachServiceDates[i].clinicId ?: ""
                                    )
                                ) {
                                    continue
                                }
                            }

                            if (isInTimeDate(
                                    selectedObj!!.time,
                                    eachServiceDates[i].preferredTime ?: ""
                                )
                            ) {
                                val genderType: Int = if (selectedObj!!.gender.equals(
                                        "F",
                                        ignoreCase = true
                                    )
                                ) {
                                    93
                                } else if (selectedObj!!.gender.equals(
                                        "M",
                                        ignoreCase = true
                                    )
                                ) {
                                    92
                                } else {
                                    94
                                }

                                if (eachServiceDates[i].employeeGender == genderType || TextUtils.isEmpty(
                                        selectedObj!!.gender
                                    )
                                ) {
                                    multipleAvailableDatesList.add(eachServiceDates[i])
                                }
                            }
                        }
                    }
                }
            }
            // Every key from the main map gets an entry, even an empty list, so both maps keep the
            // same service keys.
            servicesAvailabilityDates[authorizationToken] = multipleAvailableDatesList
        }

        // Runs only after every service has been filtered, so the calendar dots reflect the
        // complete filtered map.
        checkCalendarDots(checkNextService)
    }

    /*--------filter according to gender, time filter, location name and service providers. end--------*/

    /**
     * Reduces each service's availability to the selected date, then reports which booked services
     * have no opening on it.
     */
    private fun checkAllLocationsFilters() {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        binding.joinWaitLayout.noApptsFoundTv.text = getString(R.string.no_openings_found)

        // Both panels start hidden so each branch below only has to show what it needs.
        binding.layoutSlotsServices.visibility = View.GONE

        joinWaitListDisplay(selectedDate)
        binding.joinWaitLayout.layoutNextIncld.layoutSlotsCurrentService.visibility = View.GONE
        // An empty availability map leaves the panels hidden and changes no text.
        if (servicesAvailabilityDates.size > 0) {
            val availableOnlySelectedSlot: MutableMap<String, MutableList<CheckMultipleAvailableResponse>> =
                mutableMapOf()
            val keyList: ArrayList<String> = servicesAvailabilityDates.keys.toCollection(ArrayList())

            for (key in keyList) {
                val slotList1 = arrayListOf<CheckMultipleAvailableResponse>()
                val itemList = servicesAvailabilityDates[key]

                if (itemList != null && itemList.size > 0) {
                    for (i in 0 until itemList.size) {
                        try {
                            // Both sides are parsed with the date-only pattern, so any time of day
                            // is dropped and only the calendar day is compared. An item whose time
                            // cannot be parsed is logged and skipped.
                            if (sdf.parse(selectedDate) == sdf.parse(Globals.dateStart(itemList[i].startTime))) {
                                slotList1.add(itemList[i])
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // The key is stored even when its list is empty. An empty list marks a service
                // with no opening that day, while an absent key means the service was never
                // checked.
                availableOnlySelectedSlot[key] = slotList1
            }

            var missingServices = ""
            val missingServicesGroupName: ArrayList<String> = arrayListOf()
            val missingServicesNames: ArrayList<String> = arrayListOf()

            val nameForDisplayServiceTemp = nameForDisplayService
            val nameForDisplayServiceGroupNameTemp = nameForDisplayServiceGroupName

            // Null entries are skipped here but still count toward bookingFlowMap.size in the
            // comparisons below.
            for (key in bookingFlowMap.keys) {
                if (bookingFlowMap[key] == null) continue
                var servicesIdValue = bookingFlowMap[key]!!.servicetid
                // Prenatal and hot stone massages are looked up under their own service ids
                if (isPregnacy && bookingFlowMap[key]!!.serviceOfferingCode.equals("MA", true)) {
                    if (bookingFlowMap[key]!!.serviceDataCode.equals("MSCUS60", true)) {
                        servicesIdValue = ServiceIdValues.pregnacyMA60ServiceId
                    } else if (bookingFlowMap[key]!!.serviceDataCode.equals("MSCUS90", true)) {
                        servicesIdValue = ServiceIdValues.pregnacyMA90ServiceId
                    }
                } else if (isHotStone && bookingFlowMap[key]!!.serviceOfferingCode.equals(
                        "MA",
                        true
                    )
                ) {
                    servicesIdValue = ServiceIdValues.hotStoneMA90ServiceId
                }

                // The lookup is lowercased, so it only matches keys stored in lowercase. A service
                // whose id is not a key is never counted as missing.
                if (availableOnlySelectedSlot.containsKey(servicesIdValue.lowercase(Locale.getDefault())) && availableOnlySelectedSlot[servicesIdValue.lowercase(
                        Locale.getDefault()
                    )] != null
                ) {
                    if (availableOnlySelectedSlot[servicesIdValue.lowercase(Locale.getDefault())]!!.isEmpty()) {
                        missingServicesGroupName.add(bookingFlowMap[key]!!.serviceGroupName)
                        missingServicesNames.add(bookingFlowMap[key]!!.name)
                    }
                }
            }

            // Every booked service is missing, so neither message is shown.
            if (missingServicesGroupName.size == bookingFlowMap.size) {
                binding.layoutSlotsServices.visibility = View.GONE
                binding.joinWaitLayout.layoutNextIncld.layoutSlotsCurrentService.visibility = View.GONE
                binding.tvNoService.text = ""
            } else if (missingServicesGroupName.size > 0 && missingServicesGroupName.contains(
                    nameForDisplayServiceGroupNameTemp
                )
            ) {
                var number = 0
                for (key in bookingFlowMap.keys) {
                    // The displayed group and the missing groups are left out. The rest are joined
                    // with ", " and a final " and ". Example: with 4 services and 1 missing,
                    // number runs 1 to 3, and 3 == 4 - 1, so the result is "A, B and C".
                    if (!missingServicesGroupName.contains(bookingFlowMap[key]!!.serviceGroupName) && !nameForDisplayServiceGroupNameTemp.equals(
                            bookingFlowMap[key]!!.serviceGroupName, true
                        )
                    ) {
                        number++
                        if (TextUtils.isEmpty(missingServices)) {
                            missingServices =
                                Globals.everyWordFirstLetterUpper(bookingFlowMap[key]!!.serviceGroupName)
                        } else {
                            if (number == bookingFlowMap.size - missingServicesGroupName.size) {
                                missingServices =
                                    missingServices + " and " + Globals.everyWordFirstLetterUpper(
                                        bookingFlowMap[key]!!.serviceGroupName
                                    )
                            } else {
                                missingServices =
                                    missingServices + ", " + Globals.everyWordFirstLetterUpper(
                                        bookingFlowMap[key]!!.serviceGroupName
                                    )
                            }
                        }
                    }
                }
                // nameForDisplayService must be a key of bookingFlowMap, or the !! below throws.
                val mappedData = bookingFlowMap[nameForDisplayServiceTemp]

                binding.joinWaitLayout.separatorView.visibility = View.GONE

                joinWaitListDisplay(selectedDate)

                binding.joinWaitLayout.noApptsFoundTv.text =
                    getString(R.string.not_all_services_are_available)
                // With no slots to show, the current-service panel and the no-slots layout take
                // their place.
                if (showingSlotsList.size == 0) {
                    binding.joinWaitLayout.layoutNextIncld.layoutSlotsCurrentService.visibility =
                        View.VISIBLE
                    binding.noSlotsLy.visibility = View.VISIBLE
                    joinWaitListTVShow(false)
                } else {
                    binding.joinWaitLayout.layoutNextIncld.layoutSlotsCurrentService.visibility =
                        View.GONE
                    binding.noSlotsLy.visibility = View.GONE
                }
                binding.joinWaitLayout.layoutNextIncld.tvTryAdjust.visibility = View.GONE
                val groupNameSelected =
                    mappedData!!.serviceName + " " + Globals.everyWordFirstLetterUpper(mappedData.serviceGroupName)

                val typefaceThin = ResourcesCompat.getFont(this, R.font.panton_extrabold)

                val spanTxt = SpannableStringBuilder()
                spanTxt.append("Unfortunately, we don't have any ")
                spanTxt.append(groupNameSelected)
                // The span range is computed right after the append, so it covers only the
                // just-added group name. Any text appended before this call would shift it.
                spanTxt.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this,
                            R.color._2E3543
                        )
                    ),
                    spanTxt.length - (groupNameSelected.length),
                    spanTxt.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // setSpan is given null when the font fails to load, so the name keeps only its
                // color.
                spanTxt.setSpan(
                    if (typefaceThin != null) CustomTypefaceFontSpan(
                        typefaceThin
                    ) else null,
                    spanTxt.length - (groupNameSelected.length),
                    spanTxt.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanTxt.append(" appointments on this date. But we do have an opening for your ")
                spanTxt.append(missingServices)

                spanTxt.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this,
                            R.color._2E3543
                        )
                    ),
                    spanTxt.length - (missingServices.length),
                    spanTxt.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanTxt.setSpan(
                    if (typefaceThin != null) CustomTypefaceFontSpan(
                        typefaceThin
                    ) else null,
                    spanTxt.length - (missingServices.length),
                    spanTxt.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.joinWaitLayout.layoutNextIncld.tvDecSlots.movementMethod =
                    LinkMovementMethod.getInstance()
                binding.joinWaitLayout.layoutNextIncld.tvDecSlots.setText(
                    spanTxt, TextView.BufferType.SPANNABLE
                )

                binding.joinWaitLayout.layoutNextIncld.tvRemove.text = String.format(
                    "Remove %s",
                    Globals.everyWordFirstLetterUpper(mappedData.serviceGroupName)
                        .lowercase(Locale.getDefault())
                )
                binding.joinWaitLayout.layoutNextIncld.tvRemove.setOnClickListener {
                    deleteServicePopup()
                }
                binding.joinWaitLayout.layoutNextIncld.layoutRemoveService.setOnClickListener {
                    deleteServicePopup()
                }
                binding.joinWaitLayout.joinWaitListTv.setOnClickListener {
                    joinWaitListMethod()
                }
            } else if (missingServicesGroupName.isNotEmpty() && !missingServicesGroupName.contains(
                    nameForDisplayServiceGroupNameTemp
                )
            ) {
                // Missing service names are joined with " or ". Example: ["X", "Y"] gives "X or
                // Y".
                for (i in 0 until missingServicesNames.size) {
                    missingServices = if (TextUtils.isEmpty(missingServices)) {
                        missingServicesNames[i]
                    } else {
                        missingServices + " or " + missingServicesNames[i]
                    }
                }
                binding.layoutSlotsServices.visibility = View.VISIBLE
                val spanTxt = SpannableStringBuilder()
                spanTxt.append("Looking ahead, there are no ")
                spanTxt.append(missingServices.lowercase(Locale.getDefault()))

                // The range is measured from the end of the buffer, so it must be set before the
                // closing sentence is appended.
                spanTxt.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this,
                            R.color._2E3543
                        )
                    ),
                    spanTxt.length - (missingServices.length),
                    spanTxt.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val typefaceThin = ResourcesCompat.getFont(this, R.font.panton_extrabold)
                spanTxt.setSpan(
                    if (typefaceThin != null) CustomTypefaceFontSpan(
                        typefaceThin
                    ) else null,
                    spanTxt.length - (missingServices.length),
                    spanTxt.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanTxt.append(" appointments available on this date")
                binding.tvNoService.movementMethod = LinkMovementMethod.getInstance()
                binding.tvNoService.setText(spanTxt, TextView.BufferType.SPANNABLE)
            } else {
                binding.layoutSlotsServices.visibility = View.GONE
                binding.joinWaitLayout.layoutNextIncld.layoutSlotsCurrentService.visibility =
                    View.GONE
                binding.tvNoService.text = ""
            }
        }
    }

    /**
     * Decides whether the cross-service availability message is needed at all. selectedObj must be
     * set before this runs, or the !! throws.
     */
    private fun checkAllLocationFiltersCondition() {
        binding.layoutSlotsServices.visibility = View.GONE
        binding.joinWaitLayout.layoutNextIncld.layoutSlotsCurrentService.visibility = View.GONE
        // True when a specific provider has slots but the selected date is listed as unavailable
        // for every service. In that case the check still runs.
        val isAllUnavailableShown = selectedObj!!.serviceProviders == "specific_pro" &&
                slotsList.isNotEmpty() && showingSlotsList.isNotEmpty() && unAvailableDatesAllServicesFinal.contains(
            selectedDate
        )
        if (servicesAvailabilityDates.isNotEmpty()) {
            // The check is skipped while either the next-available card or the another-duration
            // view is on screen.
            if (!(binding.joinWaitLayout.layoutNextIncld.cardNextAvailableDates.isVisible)) {
                if (!(binding.joinWaitLayout.availableAnotherDuration.isVisible)) {
                    if (selectedObj!!.serviceProviders == "specific_pro" && slotsList.isNotEmpty() && !isAllUnavailableShown) {
                        // A specific provider already has slots to show; nothing to check
                    } else {
                        checkAllLocationsFilters()
                    }
                }
            }
        }
    }

    private fun anotherServiceViewDisplayedAfterFilters() {
        // The alternative-duration offer only appears when the chosen date has no slots.
        if(slotsList.isNotEmpty()) return

        binding.joinWaitLayout.noApptsFoundTv.text = getString(R.string.no_openings_found)
        binding.joinWaitLayout.availableAnotherDuration.visibility =View.VISIBLE
        // Case-sensitive and replaces every "min", so "60 min" reads "60 minute" and "Min" is left
        // alone.
        val findAnotherSession =
            selectedServicesItems[chooseServicePos].serviceName.replace("min","minute",false)

        var selectedIndex = 0
        var availableSession = ""
        // With a single duration there is nothing to switch to, so only the wait list below is
        // shown.
        if(selectedServicesItems[chooseServicePos].menuServiceVOArrayList.size > 1){
            // Picks the last duration of this service that differs from the one currently selected
            for(i in 0 until selectedServicesItems[chooseServicePos].menuServiceVOArrayList.size){
                if(!selectedServicesItems[chooseServicePos].menuServiceVOArrayList[i].dataCode.equals(
                        selectedServicesItems[chooseServicePos].serviceDataCode,true)){
                    selectedIndex = i
                    availableSession = selectedServicesItems[chooseServicePos].menuServiceVOArrayList[i].name.replace("min","minute",false)
                }
            }

            val myFont =
                ResourcesCompat.getFont(
                    this,
                    R.font.panton_extrabold
                )
            val builder = SpannableStringBuilder()
            builder.append("Unfortunately, there are no ")
            builder.append(findAnotherSession)
            // Span ranges are taken from the builder's current end, so each span must be set
            // before the next append. With "60 minute" the range is 28 to 37, right after the
            // 28-character "Unfortunately, there are no ".
            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(this, R.color._2E3543)
                ),
                builder.length - findAnotherSession.length, builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The font span covers the same range as the colour span above.
            builder.setSpan(
                myFont?.let { CustomTypefaceFontSpan(it) },
                builder.length - findAnotherSession.length,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(" sessions on this date. But good news! We have ")
            builder.append(availableSession)
            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(this, R.color._2E3543)
                ),
                builder.length - availableSession.length, builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                myFont?.let { CustomTypefaceFontSpan(it) },
                builder.length - availableSession.length,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(" session(s) available.")

            binding.joinWaitLayout.layoutNextIncld.tvTryAdjust.visibility = View.GONE
            binding.joinWaitLayout.tvDecSlotsAnother.movementMethod =
                LinkMovementMethod.getInstance()
            binding.joinWaitLayout.tvDecSlotsAnother.setText(
                builder, TextView.BufferType.SPANNABLE
            )

            enableDisableContinueButton()
            // Turns "minute" back into "min" so the button label stays short.
            binding.joinWaitLayout.btnAnotherService.text = String.format("Switch to %s session", availableSession.replace("minute","min",false))
            // Each call replaces the previous listener, so a click uses the latest selectedIndex.
            binding.joinWaitLayout.btnAnotherService.setOnClickListener {
                val menuServiceVO = menuServiceVOArrayList[selectedIndex]
                val bookingFlowMapType = bookingFlowMap[nameForDisplayService]
                if(bookingFlowMapType != null){
                    bookingFlowMapType.serviceName = menuServiceVO.name
                    bookingFlowMapType.servicetid = menuServiceVO.servicetid
                    bookingFlowMapType.serviceDataCode = menuServiceVO.dataCode
                    // The earlier slot belonged to the old duration, so it is cleared rather than
                    // carried over.
                    bookingFlowMapType.selectedSlot = ResultsItem()
                    if (menuServiceVO.pricesVOArrayList.isNotEmpty()){
                        bookingFlowMapType.servicePrice = menuServiceVO.pricesVOArrayList[0].price
                    }

                    AppSPManager.saveStringData(
                        this,
                        AppSPManager.obSelectedServices,
                        ""
                    )

                    // The list entry and the map entry are updated together so both hold the
                    // switched service.
                    selectedServicesItems[chooseServicePos] = bookingFlowMapType

                    bookingFlowMap[nameForDisplayService] = bookingFlowMapType
                    AppSPManager.saveBookingFlow(this, bookingFlowMap)
                    // Location looping restarts from the first location for the new duration.
                    loopLocationValue = 0
                    loadMatchMakingAPICalls(0)
                    matchMakingAPI()
                    binding.joinWaitLayout.availableAnotherDuration.visibility = View.GONE
                }
            }
        }
        // The wait list is offered whether or not an alternative duration was found.
        joinWaitListDisplay(selectedDate)
        if (binding.joinWaitLayout.layoutNextIncld.cardNextAvailableDates.visibility == View.VISIBLE)  binding.joinWaitLayout.separatorView.visibility = View.GONE
        binding.joinWaitLayout.layoutNextIncld.layoutSlotsCurrentService.visibility = View.GONE
        binding.layoutSlotsServices.visibility = View.GONE
    }

    private fun anotherServiceViewDisplayed(dateSelected: String) {
        binding.joinWaitLayout.availableAnotherDuration.visibility = View.GONE
        // A date with slots goes through the normal location filter path.
        if(availableDates.contains(dateSelected) && slotsList.isNotEmpty()){
            checkAllLocationFiltersCondition()
        }else{
            // When both cached lists are empty the other duration has not been fetched yet. A date
            // found in neither list only hides the offer.
            if (availableDatesAnotherDuration.isEmpty() && unAvailableDatesAnotherDuration.isEmpty()) {
                matchMakingAPIAnotherDuration()
            } else if(availableDatesAnotherDuration.contains(dateSelected)) {
                anotherServiceViewDisplayedAfterFilters()
            }else if(unAvailableDatesAnotherDuration.contains(dateSelected)){
                binding.joinWaitLayout.availableAnotherDuration.visibility = View.GONE
                checkAllLocationFiltersCondition()
            }
        }
    }

    private fun matchMakingAPIAnotherDuration(){
        // Results from an earlier fetch are dropped before new calls begin.
        matchMakingMapOtherDuration.clear()
        // Calls start only when services and locations exist, at location 0 for the current
        // service.
        if (selectedServicesItems.isNotEmpty() && selectedLocationsMap.isNotEmpty()) {
            matchMakingAPICallAnotherDuration(0,chooseServicePos)
        }
    }

    /* Match making API for other duration services */
    private fun matchMakingAPICallAnotherDuration(locationPos: Int, chooseServicePos : Int) {
        // When set, no request is posted for this clinic. The next clinic is only queried from the
        // success callback, so the whole chain stops here.
        var notValidServiceFlag = false
        val clinicId = locationIdForSlotsDots[locationPos]
        // The flags and the list are reset on every clinic so that one clinic's pregnancy, hot
        // stone or employee results do not carry into the next request.
        isHotStoneAnoterDuration = false
        isPregnacyAnoterDuration = false
        employeeListSSOtherDurationList!!.clear()
        val url: String = Urls.matchMakingAPI(clinicId)
        val jsonUserData1 = JsonObject()
        /* Other Optional parameters S */
        try {

            /* Guest type */
            val specialtinfoType = object : TypeToken<PreferencesQuestionsVO?>() {}.type
            val specialConsideration: PreferencesQuestionsVO? =
                Gson().fromJson(
                    AppSPManager.getStringData(this, AppSPManager.specialConsiderations),
                    specialtinfoType
                )
            if (specialConsideration != null) {
                jsonUserData1.addProperty("guestType", specialConsideration.id)
            } else {
                // guestType is always sent, as "" when no special consideration is stored.
                jsonUserData1.addProperty("guestType", "")
            }

            /* PrePressure */
            val prePressure: PreferencesQuestionsVO? =
                Gson().fromJson(AppSPManager.getStringData(this, AppSPManager.pressureData), specialtinfoType)
            // Pressure only applies to the "MA" offering code (case-insensitive). Other codes send
            // "".
            if (prePressure != null && selectedServicesItems!!.get(chooseServicePos).serviceOfferingCode.equals(
                    "MA",
                    true
                )
            ) {
                jsonUserData1.addProperty("pressure", prePressure.id)
            } else {
                jsonUserData1.addProperty("pressure", "")
            }

            // Service Class
            jsonUserData1.addProperty(
                "serviceClass",
                selectedServicesItems.get(chooseServicePos).serviceOfferingCode
            )

            // Service Offering
            if(selectedServicesItems!![chooseServicePos].menuServiceVOArrayList!!.size > 1) {
                for(item in 0..selectedServicesItems!![chooseServicePos].menuServiceVOArrayList!!.size -1){
                    val menuServiceVo: MenuServiceVO = selectedServicesItems!![chooseServicePos].menuServiceVOArrayList!![item]
                    if(!menuServiceVo.dataCode.equals(selectedServicesItems!!.get(chooseServicePos).serviceDataCode,true)) {
                        // An alternative code that is missing from retMap or marked INACTIVE
                        // blocks the request for this clinic.
                        if(!LetsTalkTimeActivity.retMap.containsKey(menuServiceVo.dataCode) || LetsTalkTimeActivity.retMap.get(menuServiceVo.dataCode).equals("INACTIVE",true)){
                            notValidServiceFlag = true
                        }
                        jsonUserData1.addProperty("serviceOffering", menuServiceVo.dataCode)
                    }
                }
            }

            // Clinic Id
            jsonUserData1.addProperty("clinicId", clinicId)

            /* Health condition */
            var createdArray = ""
            var createdArrayLifeStyle = ""
            val healthConditionType = object : TypeToken<ArrayList<PreferencesQuestionsVO>?>() {}.type
            val healthCondition: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                AppSPManager.getStringData(this, AppSPManager.healthCondition), healthConditionType
            )
            val lifeStyle: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                AppSPManager.getStringData(this, AppSPManager.healthLifeStyle), healthConditionType
            )

            if (healthCondition != null && healthCondition.size > 0) {
                for (item in healthCondition) {
                    // Pregnancy only marks the other-duration case for the "MA" offering. The id
                    // is still added to the list for every offering.
                    if (item.id.equals(
                            "pregnancy",
                            true
                        ) && selectedServicesItems.get(chooseServicePos).serviceOfferingCode.equals(
                            "MA",
                            true
                        )
                    ) {
                        isPregnacyAnoterDuration = true
                    }
                    // The ids are joined with commas here and split back below. For example, ids
                    // "x" and "y" become "x,y" and then the array ["x","y"].
                    if (TextUtils.isEmpty(createdArray)) {
                        createdArray = item.id

                    } else {
                        createdArray = "$createdArray,${item.id}"
                    }
                }
            }

            /* Lifestyle condition */
            if (lifeStyle != null && lifeStyle.size > 0) {
                for (item in lifeStyle) {
                    if (TextUtils.isEmpty(createdArrayLifeStyle)) {
                        createdArrayLifeStyle = item.id
                    } else {
                        createdArrayLifeStyle = "$createdArrayLifeStyle,${item.id}"
                    }
                }
            }



            // specialConsiderations is always present in the body. It is an empty array unless the
            // offering is "MA" and at least one condition is stored.
            if (!TextUtils.isEmpty(createdArray) && selectedServicesItems.get(chooseServicePos).serviceOfferingCode.equals("MA",true)) {
                if (createdArray.contains(",")) {
                    val newList = createdArray.split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    jsonUserData1.add("specialConsiderations", getJsonArrayFromCommaString(newList))
                }else{
                    jsonUserData1.add("specialConsiderations", getJsonArrayFromCommaString(arrayOf(createdArray)))
                }
            } else {
                jsonUserData1.add("specialConsiderations", getJsonArrayFromCommaString(arrayOf()))
            }

            // lifestyles follows the same rule: it is filled only for "MA" and is otherwise an
            // empty array.
            if (!TextUtils.isEmpty(createdArrayLifeStyle) && selectedServicesItems.get(chooseServicePos).serviceOfferingCode.equals("MA",true)) {
                if (createdArrayLifeStyle.contains(",")){
                    val newList = createdArrayLifeStyle.split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    jsonUserData1.add("lifestyles", getJsonArrayFromCommaString(newList))
                }else{
                    jsonUserData1.add("lifestyles", getJsonArrayFromCommaString(arrayOf(createdArrayLifeStyle)))
                }
            } else {
                jsonUserData1.add("lifestyles", getJsonArrayFromCommaString(arrayOf()))
            }


            /* ENHANCEMENTS */
            var enhanceList: MutableList<String> = ArrayList()

            // With an empty enhancement list, size3 is -1 and 0..-1 runs no iterations, so
            // enhancements is sent as an empty array.
            val size3 = selectedServicesItems.get(chooseServicePos).enhancementList!!.size - 1
            for (l in 0..size3) {
                // Hot stone only marks the other-duration case for the "MA" offering. Enhancements
                // themselves are sent for every offering.
                if (selectedServicesItems.get(chooseServicePos).enhancementList!!.get(l).id.equals(
                        ServiceIdValues.hotStoneEnvyID,
                        true
                    ) && selectedServicesItems.get(chooseServicePos).serviceOfferingCode.equals("MA", true)
                ) {
                    isHotStoneAnoterDuration = true
                }
                enhanceList.add(selectedServicesItems.get(chooseServicePos).enhancementList!!.get(l).id)
            }
            jsonUserData1.add("enhancements", getJsonArrayFromCommaString(enhanceList.toTypedArray()))

            // Focus Area
            val focusAreaSelection = object : TypeToken<ArrayList<PreferencesQuestionsVO>?>() {}.type
            val createdFocusChoiceArr: ArrayList<PreferencesQuestionsVO>? =
                Gson().fromJson(
                    AppSPManager.getStringData(this, AppSPManager.focusAreaSelection),
                    focusAreaSelection
                )
            // areasOfFocus is always sent. It carries ids only for "MA" when a selection is
            // stored.
            if (createdFocusChoiceArr != null && createdFocusChoiceArr.size > 0) {
                var arrayFocusData = ""
                for (item in createdFocusChoiceArr!!) {
                    if (TextUtils.isEmpty(arrayFocusData)) {
                        arrayFocusData = item.id
                    } else {
                        arrayFocusData = "$arrayFocusData,${item.id}"
                    }
                }
                if (!TextUtils.isEmpty(arrayFocusData) && selectedServicesItems.get(chooseServicePos).serviceOfferingCode.equals(
                        "MA",
                        true
                    )
                ) {
                    if (arrayFocusData.contains(",")) {
                        val newList = arrayFocusData.split(",".toRegex())
                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                        jsonUserData1.add(
                            "areasOfFocus",
                            getJsonArrayFromCommaString(newList)
                        )
                    } else {
                        jsonUserData1.add(
                            "areasOfFocus", getJsonArrayFromCommaString(arrayOf(arrayFocusData))
                        )
                    }
                } else {
                    jsonUserData1.add("areasOfFocus", getJsonArrayFromCommaString(arrayOf()))
                }
            } else {
                jsonUserData1.add("areasOfFocus", getJsonArrayFromCommaString(arrayOf()))
            }

            // Reason for visit
            val createdReasontForVisitArr: ArrayList<PreferencesQuestionsVO>? =
                Gson().fromJson(
                    AppSPManager.getStringData(this, AppSPManager.reasonForVisit),
                    healthConditionType
                )
            // reasonsForVisit follows the same rule as areasOfFocus.
            if (createdReasontForVisitArr != null && createdReasontForVisitArr.size > 0) {
                var arrayReasonVisitData = ""
                for (item in createdReasontForVisitArr!!) {
                    if (TextUtils.isEmpty(arrayReasonVisitData)) {
                        arrayReasonVisitData = item.id
                    } else {
                        arrayReasonVisitData = "$arrayReasonVisitData,${item.id}"
                    }
                }
                if (!TextUtils.isEmpty(arrayReasonVisitData) && selectedServicesItems.get(chooseServicePos).serviceOfferingCode.equals(
                        "MA",
                        true
                    )
                ) {
                    if (arrayReasonVisitData.contains(",")) {
                        val newList = arrayReasonVisitData.split(",".toRegex())
                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                        jsonUserData1.add(
                            "reasonsForVisit",
                            getJsonArrayFromCommaString(newList)
                        )
                    } else {
                        jsonUserData1.add(
                            "reasonsForVisit", getJsonArrayFromCommaString(arrayOf(arrayReasonVisitData))
                        )
                    }
                } else {
                    jsonUserData1.add("reasonsForVisit", getJsonArrayFromCommaString(arrayOf()))
                }
            } else {
                jsonUserData1.add("reasonsForVisit", getJsonArrayFromCommaString(arrayOf()))
            }


        } catch (e: Exception) {
            // A failure while building the body is only printed. The request below is still posted
            // with whatever fields were added before the failure.
            e.printStackTrace()
        }

        if(!notValidServiceFlag) {
            getApiManager().postMethod(url, true, jsonUserData1, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject?>) {
                    if (response.code() == 200) {
                        // An entry is recorded as soon as a 200 arrives, even if parsing later
                        // fails or finds no results. This keeps the count in step with
                        // selectedLocationsMap.
                        matchMakingMapOtherDuration.put(clinicId, "")
                        val jsonObject = response.body()
                        Log.i("%%%%%%%%%%", "isSuccess: -----> $jsonObject")
                        val matchMakingResponseType = object : TypeToken<GetmatchMakingResponse?>() {}.type
                        try {
                            val matchMakingResponse: GetmatchMakingResponse? =
                                Gson().fromJson(jsonObject, matchMakingResponseType)
                            if (matchMakingResponse != null && matchMakingResponse!!.dataContent != null && matchMakingResponse.dataContent!!.results != null && !matchMakingResponse.dataContent!!.results.isEmpty()) {
                                employeeListSSOtherDurationList!!.addAll(
                                    matchMakingResponse!!.dataContent!!.results!!
                                )
                                // Builds the id list in response order. Employees 11, 12 and 13
                                // give "11,12,13", which replaces the "" stored above.
                                var combEmployeeIds = StringBuilder()
                                if (employeeListSSOtherDurationList!!.size > 0) {
                                    var i = 0
                                    while (i < employeeListSSOtherDurationList!!.size) {
                                        if (i == 0) {
                                            combEmployeeIds =
                                                StringBuilder(employeeListSSOtherDurationList!!.get(i).id)
                                        } else {
                                            combEmployeeIds.append(",")
                                                .append(employeeListSSOtherDurationList!!.get(i).id)
                                        }
                                        i++
                                    }
                                    matchMakingMapOtherDuration.put(
                                        clinicId,
                                        combEmployeeIds.toString()
                                    )
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            // Only the array-instead-of-object parse failure is printed. Every
                            // other parse failure is dropped silently.
                            if (e.message != null && e.message!!.contains("Expected BEGIN_OBJECT but was BEGIN_ARRAY")) {
                                e.printStackTrace()
                            }
                        }
                    } else if (response.code() == 503) {
                        // The flag ensures only one maintenance prompt is shown, however many
                        // clinics answer 503. Its callback runs matchMakingAPI(), not this method.
                        if (!maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            onMaintenanceMode(CallBackMethod { matchMakingAPI() })
                        }
                    }
                    // Continue with the next location, or check dates once every location has answered
                    if (locationPos < locationIdForSlotsDots.size - 1) {
                        // The service position is read again at callback time instead of reusing
                        // chooseServicePos.
                        matchMakingAPICallAnotherDuration(locationPos + 1, chooseServicePos)
                    } else {
                        // A clinic that answered with something other than 200 has no map entry,
                        // so the sizes differ and the date check does not run.
                        if (selectedLocationsMap.size == matchMakingMapOtherDuration.size) {
                            checkAvailableDatesAPIOtherDuration()
                        }
                    }
                }

                // Errors are ignored, so no later clinic is queried and the date check is never
                // reached.
                override fun isError(errorCode: String) {}
            })
        }
        /* Other Optional parameters E */
    }

    init {
        unAvailableDatesAnotherDuration = ArrayList<String>()
        this.serviceIdAnotherService = ""

        this.dateCodeAnotherService = ""
    }

    /**
     * Asks the availability API which dates in the shown month are open for the other duration of
     * the chosen service, then refreshes the view from the result.
     */
    private fun checkAvailableDatesAPIOtherDuration() {
        val checkAvailabilityApi = Urls.checkAvailabilityApi()
        val jsonObject = JsonObject()
        var serviceType = ""
        // Reset on every call so the ids from an earlier call are never sent again.
        serviceIdAnotherService = ""
        dateCodeAnotherService = ""

        // Picks the other duration only when the chosen service has more than one menu entry. The
        // loop keeps the last entry whose data code differs, ignoring case, from the selected
        // code; with one entry both values stay empty.
        if (selectedServicesItems[chooseServicePos].menuServiceVOArrayList.size > 1) {
            for (i in 0 until selectedServicesItems[chooseServicePos].menuServiceVOArrayList.size) {
                if (!selectedServicesItems[chooseServicePos].menuServiceVOArrayList[i].dataCode
                        .equals(selectedServicesItems[chooseServicePos].serviceDataCode, true)
                ) {
                    dateCodeAnotherService =
                        selectedServicesItems[chooseServicePos].menuServiceVOArrayList[i].dataCode
                    serviceIdAnotherService =
                        selectedServicesItems[chooseServicePos].menuServiceVOArrayList[i].servicetid
                }
            }
        }

        val startDate = binding.calendarView.monthStartDate
        val endDate = binding.calendarView.monthEndDate
        // Any exception while building the body is only printed. The request below is still posted
        // with whatever properties were added before it.
        try {
            jsonObject.addProperty("start_date", startDate)
            jsonObject.addProperty("end_date", endDate)

            if (isPregnacyAnoterDuration && selectedServicesItems[chooseServicePos].serviceOfferingCode.equals(
                    "MA",
                    true
                )
            ) {
                // Only MSCUS60 and MSCUS90 map to a pregnancy id; any other code leaves
                // serviceType empty, so an empty serviceId is sent.
                if (dateCodeAnotherService.equals(
                        "MSCUS60",
                        true
                    )
                ) serviceType = ServiceIdValues.pregnacyMA60ServiceId else if (dateCodeAnotherService.equals(
                        "MSCUS90",
                        true
                    )
                ) serviceType = ServiceIdValues.pregnacyMA90ServiceId

                jsonObject.addProperty("serviceId", serviceType.uppercase(Locale.getDefault()))
            } else if (isHotStoneAnoterDuration && selectedServicesItems[chooseServicePos].serviceOfferingCode.equals(
                    "MA",
                    true
                )
            ) {
                serviceType = ServiceIdValues.hotStoneMA90ServiceId
                jsonObject.addProperty("serviceId", serviceType.uppercase(Locale.getDefault()))
            } else {
                jsonObject.addProperty(
                    "serviceId",
                    serviceIdAnotherService.uppercase(Locale.getDefault())
                )
            }

            val clinicArray = JsonArray()
            // One entry per clinic with its matchmaking employee ids and the selected enhancements
            for (key in matchMakingMapOtherDuration.keys) {
                val clinicObj = JsonObject()
                val value = matchMakingMapOtherDuration[key]
                clinicObj.addProperty("clinic_id", key)

                //for Matchmaking services feature
                if (!TextUtils.isEmpty(value)) {
                    // Trailing empty pieces are dropped, so "12,34," gives ["12", "34"]; empty
                    // pieces in the middle are kept.
                    if (value!!.contains(",")) {
                        var arr = value.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        clinicObj.add(
                            "employeeIds", getJsonArrayFromCommaString(
                                arr
                            )
                        )
                    } else if (!TextUtils.isEmpty(value)) {
                        clinicObj.add(
                            "employeeIds", getJsonArrayFromCommaString(
                                arrayOf(
                                    value
                                )
                            )
                        )
                    }
                } else {
                    // A clinic with no employee ids still sends an empty employeeIds array rather
                    // than leaving the key out.
                    clinicObj.add(
                        "employeeIds", getJsonArrayFromCommaString(
                            arrayOf<String>()
                        )
                    )
                }
                // Every clinic entry gets the same enhancement ids, taken from the chosen service.
                var enhanceId = ArrayList<String>()
                for (install in 0 until selectedServicesItems[chooseServicePos].enhancementList.size) {
                    enhanceId.add(
                        selectedServicesItems[chooseServicePos].enhancementList[install].id
                    )
                }

                clinicObj.add(
                    "enhancements", getJsonArrayFromCommaString(
                        enhanceId.toTypedArray<String>()
                    )
                )


                clinicArray.add(clinicObj)
            }

            jsonObject.add("clinic", clinicArray)

            val currentDate = Date()
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale. The date is the
            // device's local date.
            val todayDate =
                SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(currentDate)
            jsonObject.addProperty("todayDate", todayDate)
            val priorArray = JsonArray()
            // priorSelectedTimes is left out of the body entirely when no slot was picked for an
            // earlier service. A null entry throws at the !! and ends the building early.
            if (preServiceSelectedSlotList.size > 0) {
                for (index in 0 until preServiceSelectedSlotList.size) {
                    val obj = JsonObject()
                    val startTime = Globals.getFormattedTimeFromTime24HHmm(
                        preServiceSelectedSlotList[index]!!.startDateTime!!,
                        "yyyy-MM-dd'T'HH:mm"
                    )
                    val endTime = Globals.getFormattedTimeFromTime24HHmm(
                        preServiceSelectedSlotList[index]!!.endDateTime!!,
                        "yyyy-MM-dd'T'HH:mm"
                    )
                    obj.addProperty("startTime", startTime)
                    obj.addProperty("endTime", endTime)
                    obj.addProperty("clinicId", preServiceSelectedSlotList[index]!!.clinicId)
                    // Duration comes from the formatted start and end times, so both must be in
                    // the yyyy-MM-dd'T'HH:mm form.
                    obj.addProperty("duration", Globals.durationDiff(startTime, endTime))
                    obj.addProperty("date", preServiceSelectedSlotList[index]!!.getdDate())
                    obj.addProperty("employeeId", preServiceSelectedSlotList[index]!!.employeeId)
                    priorArray.add(obj)
                }
                jsonObject.add("priorSelectedTimes", priorArray)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }



        // hot stone massage has no other duration, so no availability call is made
        if (isHotStoneAnoterDuration && selectedServicesItems[chooseServicePos].serviceOfferingCode
                .equals("MA", true)
        ) {
            Log.d("No Another Duration", "No call")
        } else {

            getApiManager().postMethod(checkAvailabilityApi, true, jsonObject, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    // Only a 200 response is parsed. Other codes except 503 are ignored, and
                    // errors are dropped in isError.
                    if (response.code() == 200) {
                        val result = response.body()
                        Log.i("%%%%%%%%%%", "CheckAvailability---isSuccess: -----> $result")
                        val type = object : TypeToken<CheckAvailabilityResponse>() {}.type
                        val checkavailResp =  Gson().fromJson<CheckAvailabilityResponse>(
                            result,
                            type
                        )

                        // Cleared first so dates from the previous month do not remain. Dates are
                        // stored after getFormattedDate and kept once each.
                        availableDatesAnotherDuration.clear()
                        if (checkavailResp != null) {
                            if (checkavailResp.available.size > 0) {
                                for (i in 0 until checkavailResp.available.size) {
                                    val available = checkavailResp.available[i]!!
                                    if (available.date != null) {
                                        val date: String =
                                            getFormattedDate(available.date!!)
                                        if (!availableDatesAnotherDuration.contains(date)) {
                                            availableDatesAnotherDuration.add(date)
                                        }
                                    }
                                }
                            }

                            // Replaced with a new list instead of cleared, so the field always
                            // holds the latest response only.
                            unAvailableDatesAnotherDuration = ArrayList()
                            if (checkavailResp.unavailable.size > 0) {
                                for (i in 0 until checkavailResp.unavailable.size) {
                                    val available = checkavailResp.unavailable[i]!!
                                    if (available.date != null) {
                                        val datenew: String =
                                            getFormattedDate(available.date!!)
                                        if (!unAvailableDatesAnotherDuration.contains(datenew)) {
                                            unAvailableDatesAnotherDuration.add(datenew)
                                        }
                                    }
                                }
                            }
                        }


                        // selectedDate must use the same format as getFormattedDate, or it never
                        // matches and the location filters are always checked instead.
                        if (availableDatesAnotherDuration.contains(selectedDate)) {

                            anotherServiceViewDisplayedAfterFilters()

                        } else {
                            checkAllLocationFiltersCondition()
                        }

                    } else if (response.code() == 503) {
                        // The flag lets only the first 503 show maintenance mode. The retry
                        // callback reruns this whole method, and the flag is never reset here.
                        if (!maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            onMaintenanceMode(CallBackMethod { checkAvailableDatesAPIOtherDuration() })
                        }
                    }
                }

                override fun isError(errorCode: String) {
                }
            })

        }
    }

    // Loads the slots of the other service and fills in the matching employee details
    private fun getSlotsAPiAnotherService(serviceId: String) {
        val url_getSlots = Urls.getSlotsApi(true)

        val jsonObject = JsonObject()
        try {
            // fromDate and toDate are the same day, so slots are requested for one date between
            // 08:00 and 23:00.
            jsonObject.addProperty("fromDate", selectedDate)
            jsonObject.addProperty("toDate", selectedDate)
            jsonObject.addProperty("restrictFromTime", "08:00")
            jsonObject.addProperty("restrictToTime", "23:00")
            jsonObject.addProperty(
                "customerId", AppSPManager.getStringData(
                    this,
                    AppSPManager.id
                )
            )
            val query = JsonObject()
            // Pregnancy is checked before hot stone, so when both flags are set the pregnancy
            // service id is sent. A date code other than MSCUS60 or MSCUS90 leaves the service id
            // empty.
            if (isPregnacy && selectedServicesItems[chooseServicePos].serviceOfferingCode
                    .equals("MA", ignoreCase = true)
            ) {
                var pregnacyServiceId = ""
                if (dateCodeAnotherService.equals("MSCUS60", ignoreCase = true)) {
                    pregnacyServiceId = ServiceIdValues.pregnacyMA60ServiceId
                } else if (dateCodeAnotherService.equals(
                        "MSCUS90",
                        ignoreCase = true
                    )
                ) {
                    pregnacyServiceId = ServiceIdValues.pregnacyMA90ServiceId
                }
                // Uppercasing follows the device's default locale rules.
                query.addProperty("serviceId", pregnacyServiceId.uppercase(Locale.getDefault()))
            } else if (isHotStone && selectedServicesItems[chooseServicePos].serviceOfferingCode
                    .equals("MA", ignoreCase = true)
            ) {
                query.addProperty("serviceId", ServiceIdValues.hotStoneMA90ServiceId.uppercase(Locale.getDefault()))
            } else {
                query.addProperty("serviceId", serviceIdAnotherService.uppercase(Locale.getDefault()))
            }
            jsonObject.add("query", query)


            run {
                val priorSelectedTimesJsonArray = JsonArray()
                // The priorSelectedTimes key is sent only when earlier slots exist. Each entry is
                // dereferenced with !!, so a null entry throws into the catch below and neither
                // priorSelectedTimes nor employees gets added.
                if (preServiceSelectedSlotList.size > 0) {
                    for (i in preServiceSelectedSlotList.indices) {
                        val jsonObjectNew = JsonObject()
                        val startTime = Globals.getFormattedTimeFromTime24HHmm(
                            preServiceSelectedSlotList[i]!!.startDateTime!!,
                            "yyyy-MM-dd'T'HH:mm"
                        )
                        val endTime = Globals.getFormattedTimeFromTime24HHmm(
                            preServiceSelectedSlotList[i]!!.endDateTime!!,
                            "yyyy-MM-dd'T'HH:mm"
                        )
                        jsonObjectNew.addProperty("startTime", startTime)
                        jsonObjectNew.addProperty("endTime", endTime)
                        jsonObjectNew.addProperty("clinicId", preServiceSelectedSlotList[i]!!.clinicId)

                        // Duration is computed from the formatted start and end strings, not from
                        // the raw slot values.
                        jsonObjectNew.addProperty(
                            "duration", Globals.durationDiff(
                                startTime, endTime
                            )
                        )
                        jsonObjectNew.addProperty("date", preServiceSelectedSlotList[i]!!.getdDate())
                        jsonObjectNew.addProperty(
                            "employeeId",
                            preServiceSelectedSlotList[i]!!.employeeId
                        )
                        priorSelectedTimesJsonArray.add(jsonObjectNew)
                    }
                    jsonObject.add("priorSelectedTimes", priorSelectedTimesJsonArray)


                }
            }

            // employees
            val employessList = JsonArray()

            // One entry per clinic; the map value is a comma-separated list of employee ids for
            // that clinic.
            for (key in matchMakingMapOtherDuration.keys) {
                val singleEmpObj = JsonObject()
                val ids = matchMakingMapOtherDuration[key]
                singleEmpObj.addProperty("clinicId", key)
                if (!TextUtils.isEmpty(ids)) {
                    // Trailing empty pieces are dropped, so "a,b," gives ["a","b"], but an empty
                    // piece in the middle, as in "a,,b", is kept.
                    if (ids != null && ids.contains(",")) {
                        singleEmpObj.add(
                            "employeeIds",
                            getJsonArrayFromCommaString(
                                ids.split(",".toRegex())
                                    .dropLastWhile { it.isEmpty() }
                                    .toTypedArray()))
                    } else if (!TextUtils.isEmpty(ids)) {
                        singleEmpObj.add(
                            "employeeIds",
                            getJsonArrayFromCommaString(arrayOf(ids!!))
                        )
                    }
                } else {
                    // A clinic with no ids is still listed, with employeeIds built from a call
                    // with no arguments.
                    singleEmpObj.add("employeeIds", getJsonArrayFromCommaString(arrayOf()))
                }
                employessList.add(singleEmpObj)
            }
            jsonObject.add("employees", employessList)

            Log.e("&&&&&&---@", "getSlotsAPi: ----> $serviceId")
            Log.e("&&&&&&---@", "getSlotsAPi:jsonObject ----> $jsonObject")
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // The request is posted even if building the body threw above, carrying only the fields
        // added before the failure.
        apiManager.postMethod(url_getSlots, true, jsonObject, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                // Cleared on every successful callback, including non-200 codes, so a failed load
                // leaves no stale slots.
                slotsListAnotherService.clear()
                if (response.code() == 200) {

                    val jsonStr: JsonObject? = response.body()

                    Log.i("%%%%%%%%%%", "isSuccess: -----> $jsonStr")

                    val type = object : TypeToken<GetSlotsResponse>() {}.type
                    // Gson returns null for a null body, which skips all processing below.
                    val slotsResponseNew1: GetSlotsResponse? = Gson().fromJson(jsonStr, type)

                    if (slotsResponseNew1 != null) {
                        if (slotsResponseNew1.dataContent != null) {
                            if (slotsResponseNew1.dataContent != null) {
                                // When results are null or empty nothing else runs: the list stays
                                // cleared and neither the filter nor the location fallback is
                                // called.
                                if (slotsResponseNew1.dataContent!!.results != null && slotsResponseNew1.dataContent!!.results!!.isNotEmpty()) {
                                    // This replaces the cleared list with the response's own list,
                                    // so the enrichment below changes the parsed response objects.
                                    slotsListAnotherService =
                                        if (slotsResponseNew1.dataContent != null) slotsResponseNew1.dataContent!!.results
                                            ?: arrayListOf() else ArrayList()
                                    // Each slot takes gender, nickname, pressure fields and the
                                    // title-cased header text from the employee with the same id,
                                    // compared case-insensitively; if several employees match, the
                                    // last one wins. Without an employee list the slots keep the
                                    // values from the response.
                                    if (employeeListSSOtherDurationList != null) {
                                        for (i in slotsListAnotherService.indices) {
                                            for (j in employeeListSSOtherDurationList!!.indices) {
                                                if (employeeListSSOtherDurationList!!.get(j).id.equals(
                                                        slotsListAnotherService[i].employeeId,
                                                        ignoreCase = true
                                                    )
                                                ) {
                                                    slotsListAnotherService[i].gender =
                                                        employeeListSSOtherDurationList!!.get(
                                                            j
                                                        ).gender

                                                    slotsListAnotherService[i].employeeFullName =
                                                        employeeListSSOtherDurationList!!.get(
                                                            j
                                                        ).nickname

                                                    slotsListAnotherService[i].pressureLabel =
                                                        employeeListSSOtherDurationList!!.get(
                                                            j
                                                        ).pressureLabel

                                                    slotsListAnotherService[i].pressureDisplayValues =
                                                        employeeListSSOtherDurationList!!.get(
                                                            j
                                                        ).pressureDisplayValues
                                                    slotsListAnotherService[i].serviceGroupName =
                                                        Globals.everyWordFirstLetterUpper(
                                                            binding.stretchHeader.text.toString()
                                                        )
                                                }

                                            }
                                        }


                                    }

                                    if (!slotsListAnotherService.isEmpty()) {
                                        filterSlotsAnotherList(selectedObj)
                                    } else {
                                        checkAllLocationFiltersCondition()
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Only 503 is handled; other non-200 codes just leave the list cleared, and
                    // isError does nothing.
                    if (response.code() == 503) {
                        // response is 503
                        if (!maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            onMaintenanceMode(CallBackMethod { maintenanceModeFlag = false })
                        }
                    }
                }
            }

            override fun isError(errorCode: String) {}
        })
    }

    private fun filterSlotsAnotherList(selectedObj: SelectedFilterObject?) {
        val locationsList = ArrayList<String?>()
        // selectedObj must be non-null; null throws here. Only names of locations marked selected
        // are collected.
        for (j in 0 until selectedObj!!.location.size) {
            if (selectedObj.location[j].isSelect) {
                locationsList.add(selectedObj.location[j].locationName)
            }
        }
        Log.d(
            "VRV5",
            "selectedObj.getLocation().size!!!!!!!!!!   " + selectedObj.location.size + "             " + locationsList.size
        )
        val filteredListResults = ArrayList<ResultsItem>()

        for (i in slotsListAnotherService.indices) {
            // "All available" applies only when every provider is allowed, the time selection has
            // 0 or 3 entries, every location is selected and no location filter is set; time and
            // location are then not checked at all, only gender.
            if (selectedObj.serviceProviders == "all" && (selectedObj.time.size == 3 || selectedObj.time.size == 0) && selectedObj.location.size == locationsList.size && !selectedObj.isLocationFilter
            ) {
                // All available clicked, show Available Time View
                Log.d("VRV2", "all!!!")
                if (TextUtils.isEmpty(selectedObj.gender)) {
                    filteredListResults.add(slotsListAnotherService[i])
                } else {
                    if ((selectedObj.gender.equals(
                            slotsListAnotherService[i].gender,
                            ignoreCase = true
                        )
                                || slotsListAnotherService[i].gender.equals(
                            "NS",
                            ignoreCase = true
                        )
                                || slotsListAnotherService[i].gender.equals(
                            "NP",
                            ignoreCase = true
                        )
                                || TextUtils.isEmpty(slotsListAnotherService[i].gender))
                    ) {
                        filteredListResults.add(slotsListAnotherService[i])
                    }
                }

            } else if (selectedObj.serviceProviders != "all") { // Specific Provider is selected
                Log.d("VRV2", "!selectedObj.getServiceProviders().equals(Keys.All)")
                Log.d("VRV", "selectedProvider!!!!   " + selectedObj.selectedProvider)
                // A provider value of "0" takes the favorites path; any other value matches only
                // slots with that employeeId and the selected times, without location or gender
                // checks.
                if (selectedObj.selectedProvider != "0") {
                    if (slotsListAnotherService[i].employeeId.equals(
                            selectedObj.selectedProvider,
                            ignoreCase = true
                        )
                    ) {
                        Log.d(
                            "VRV",
                            "isInTime log!!!!!!!!   " + isInTime(
                                selectedObj.time,
                                slotsListAnotherService[i].startDateTime
                            )
                        )

                        if (isInTime(
                                selectedObj.time,
                                slotsListAnotherService[i].startDateTime
                            )
                        ) {
                            filteredListResults.add(slotsListAnotherService[i])
                        }
                    }
                } else {
                    Log.d("VRV", "selectedObj.getFavorites() " + selectedObj.favorites.size)
                    Log.d("VRV", "locationsList    " + selectedObj.location.size)
                    for (j in selectedObj.favorites.indices) {
                        Log.d(
                            "VRV",
                            "favourite Id     " + selectedObj.favorites[j].employeeUserTid
                        )
                        // Only favorites with preferredStatus true count; a slot matching several
                        // such favorites with the same id is added once per match.
                        if (selectedObj.favorites[j].preferredStatus == true) {
                            if (slotsListAnotherService[i].employeeId.equals(
                                    selectedObj.favorites[j].employeeUserTid,
                                    ignoreCase = true
                                )
                            ) {
                                // An empty locationsList means no location is selected and no
                                // location restriction applies.
                                if ((locationsList.size == 0 || isInSelectedLocationsIds(
                                        selectedObj.location,
                                        slotsListAnotherService[i].clinicId
                                    )) &&
                                    isInTime(
                                        selectedObj.time,
                                        slotsListAnotherService[i].startDateTime
                                    )
                                ) {
                                    if (TextUtils.isEmpty(selectedObj.gender)) {
                                        filteredListResults.add(slotsListAnotherService[i])
                                    } else {
                                        if ((selectedObj.gender.equals(
                                                slotsListAnotherService[i].gender,
                                                ignoreCase = true
                                            )
                                                    || slotsListAnotherService[i].gender.equals(
                                                "NS",
                                                ignoreCase = true
                                            )
                                                    || slotsListAnotherService[i].gender.equals(
                                                "NP",
                                                ignoreCase = true
                                            )
                                                    || TextUtils.isEmpty(
                                                slotsListAnotherService[i].gender
                                            ))
                                        ) {
                                            filteredListResults.add(slotsListAnotherService[i])
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Log.d("VRV2", "else")
            } else {
                // A time selection with neither 0 nor 3 entries is treated as partial and each
                // slot's start time is checked against it.
                if (selectedObj.time.size != 0 && selectedObj.time.size != 3) {
                    if (isInTime(
                            selectedObj.time,
                            slotsListAnotherService[i].startDateTime
                        )
                    ) {
                        if (locationsList.size == 0 || isInSelectedLocationsIds(
                                selectedObj.location,
                                slotsListAnotherService[i].clinicId
                            )
                        ) {
                            if (TextUtils.isEmpty(selectedObj.gender)) {
                                filteredListResults.add(slotsListAnotherService[i])
                            } else {
                                if ((selectedObj.gender.equals(
                                        slotsListAnotherService[i].gender,
                                        ignoreCase = true
                                    )
                                            || slotsListAnotherService[i].gender.equals(
                                        "NS",
                                        ignoreCase = true
                                    )
                                            || slotsListAnotherService[i].gender.equals(
                                        "NP",
                                        ignoreCase = true
                                    )
                                            || TextUtils.isEmpty(
                                        slotsListAnotherService[i].gender
                                    ))
                                ) {
                                    filteredListResults.add(slotsListAnotherService[i])
                                }
                            }
                        }
                    } else {
                        if ((locationsList.size == 0 || isInSelectedLocationsIds(
                                selectedObj.location,
                                slotsListAnotherService[i].clinicId
                            )) &&
                            isInTime(selectedObj.time, slotsListAnotherService[i].startDateTime)
                        ) {
                            if (TextUtils.isEmpty(selectedObj.gender)) {
                                filteredListResults.add(slotsListAnotherService[i])
                            } else {
                                if ((selectedObj.gender.equals(
                                        slotsListAnotherService[i].gender,
                                        ignoreCase = true
                                    )
                                            || slotsListAnotherService[i].gender.equals(
                                        "NS",
                                        ignoreCase = true
                                    )
                                            || slotsListAnotherService[i].gender.equals(
                                        "NP",
                                        ignoreCase = true
                                    )
                                            || TextUtils.isEmpty(
                                        slotsListAnotherService[i].gender
                                    ))
                                ) {
                                    filteredListResults.add(slotsListAnotherService[i])
                                }
                            }
                        }
                    }
                } else {
                    // With 0 or 3 time entries start times are not checked here; only location and
                    // gender apply.
                    if (locationsList.size == 0 || isInSelectedLocationsIds(
                            selectedObj.location,
                            slotsListAnotherService[i].clinicId
                        )
                    ) {
                        if (TextUtils.isEmpty(selectedObj.gender)) {
                            filteredListResults.add(slotsListAnotherService[i])
                        } else {
                            // In this branch only an exact gender match passes; NS, NP and blank
                            // genders are not let through as they are in the other branches.
                            if (selectedObj.gender.equals(
                                    slotsListAnotherService[i].gender,
                                    ignoreCase = true
                                )
                            ) {
                                filteredListResults.add(slotsListAnotherService[i])
                            }
                        }
                    }
                }
                Log.d("VRV2", "else")
            }
        }
        // Any remaining slot shows the other-service view; otherwise its duration block is hidden
        // and the location filters are re-checked.
        if (filteredListResults.size > 0) {
            anotherServiceViewDisplayedAfterFilters()
        } else {
            binding.joinWaitLayout.availableAnotherDuration.setVisibility(View.GONE)

            checkAllLocationFiltersCondition()
        }
    }

    // Binds the provider time slot rows; the row after the last shown slot is the "view more" row.
    inner class  ProviderLocationTimesAdapter(context: Context?,
                                                    lslotsList : ArrayList<ResultsItem>,
                                              llshowingSlotsList : ArrayList<ResultsItem>) :
        RecyclerView.Adapter<ProvidersViewHolder>() {
         private var lslotsList : ArrayList<ResultsItem>;

        init {
            this.lslotsList = lslotsList;
            // lshowingSlotsList is not a property of this adapter, so each new adapter replaces
            // the list the enclosing scope sees.
            lshowingSlotsList = llshowingSlotsList;
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ProvidersViewHolder {
            val mLayoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
            val view: View
            // Any view type other than CONTENT_TYPE gets the "view more" button layout.
            if(viewType == CONTENT_TYPE) {
                view = mLayoutInflater.inflate(R.layout.providers_time_list_item, parent, false)
            }else {
                view = mLayoutInflater.inflate(R.layout.view_more_btn_lyt, parent, false)
            }

            return ProvidersViewHolder(view, viewType)


        }

        override fun onBindViewHolder(holder: ProvidersViewHolder, position: Int) {
            // The position just past the shown slots is the "view more" row.
            if (position == lshowingSlotsList.size) {
                // Ten or fewer slots never need the "view more" row.
                if (lslotsList.size <= 10) {
                    holder.viewMoreLyt?.visibility = View.GONE
                } else {
                    if (lshowingSlotsList.size == lslotsList.size) {
                        holder.viewMoreLyt?.visibility = View.GONE
                    } else {
                        holder.viewMoreLyt?.visibility = View.VISIBLE
                    }
                }
                holder.viewMoreLyt?.setOnClickListener {
                    binding.bottomView.setBackground(
                        ContextCompat.getDrawable(
                            this@DateTimeSelectionNew,
                            R.drawable.bg_services
                        )
                    )

                    // Example: 25 slots with 10 shown, a tap shows 20; the next tap finds 30 not
                    // below 25, so it shows all 25 and hides the row.
                    var endValue=lslotsList.size
                    // Once every slot is shown, a tap here changes nothing.
                    if (lshowingSlotsList.size < lslotsList.size) {
                        if (lshowingSlotsList.size + 10 < lslotsList.size) {
                            endValue = lshowingSlotsList.size + 10
                        } else {

                            endValue = lslotsList.size
                            holder.viewMoreLyt?.visibility = View.GONE
                        }

                        // show up to ten more slots after the ones already shown
                        for (s in lshowingSlotsList.size until endValue) {
                            lshowingSlotsList.add(lslotsList.get(s))
                        }
                        // Rebinding also redraws this row, which hides itself once every slot is
                        // shown.
                        notifyDataSetChanged()
                    }
                }
            } else {
                // Rows are identified by "employeeId:::clinicId:::startDateTime";
                // selectedSlotsList holds these ids, and the same time with another provider or
                // clinic is a different slot.
                val slotId =
                    lshowingSlotsList.get(position).employeeId + ":::" + lshowingSlotsList.get(
                        position
                    ).clinicId + ":::" + lshowingSlotsList.get(position).startDateTime

                if (!TextUtils.isEmpty(lshowingSlotsList.get(position).employeeFullName)) {
                    holder.providerNameTv?.text = lshowingSlotsList.get(position).employeeFullName
                } else {
                    val providerName = Globals.capitalize(lshowingSlotsList.get(position).employeeName)
                    holder.providerNameTv?.text = providerName
                }

                // The employee id is uppercased before the lookup, so preferredEmployeeIdsList
                // must hold uppercase ids to match.
                if (preferredEmployeeIdsList.contains(lshowingSlotsList.get(position).employeeId!!.uppercase(
                        Locale.getDefault()
                    ))) {
                    holder.favProviderIv?.visibility = View.VISIBLE
                    holder.favProviderTitleTv?.visibility = View.VISIBLE
                }else{
                    holder.favProviderIv?.visibility = View.GONE
                    holder.favProviderTitleTv?.visibility = View.GONE
                }

                try {
                    // A clinic missing from selectedLocationsMap gives a null location name.
                    val vo = selectedLocationsMap.get(lshowingSlotsList.get(position).clinicId)
                    holder.locationTv?.text = vo?.locationName
                } catch (e: Exception) {
                    e.printStackTrace()
                    holder.locationTv?.text = ""
                }

                // startDateTime is read with the pattern "yyyy-MM-dd'T'HH:mm".
                holder.providerTimeTv?.text =
                    Globals.amPmChange(
                        Globals.getFormattedHMMA(
                            lshowingSlotsList.get(position).startDateTime!!,
                            "yyyy-MM-dd'T'HH:mm"
                        )
                    )

                // the pressure label is shown only for massage services
                if(lshowingSlotsList.get(position).serviceName!!.contains("Massage",true) || lshowingSlotsList.get(position).serviceName!!.contains("MASSAGE",true)) {
                    holder.tvMessagePressure?.visibility = View.VISIBLE
                    holder.tvMessagePressure?.text = lshowingSlotsList.get(position).pressureDisplayValues
                } else {
                    holder.tvMessagePressure?.visibility = View.GONE
                    holder.tvMessagePressure?.text = ""
                }

                // get the booking flow entry for the selected service
                val selectedServiceVo: SelectedDataVO? = bookingFlowMap.get(serviceName)
                Log.i("%^%^%^%^", "onBindViewHolder: ---> " + selectedSlotsList.toString())
                // check if preserved slot already selected or not
                if (selectedServiceVo != null && selectedServiceVo.selectedSlot.startDateTime.equals(
                        lshowingSlotsList.get(position).startDateTime, true) &&
                    selectedServiceVo.selectedSlot.employeeId.equals(
                        lshowingSlotsList.get(position).employeeId, true)) {
                    // set the selected slot is equal to current time slot object
                    previousSelectedSlot = selectedServiceVo.selectedSlot
                }
                // check if current time slot obj equals to prev selected service obj
                if (previousSelectedSlot != null &&
                    !TextUtils.isEmpty(previousSelectedSlot!!.employeeId)) {
                    // Slots match on start time and employee id, ignoring case.
                    if (previousSelectedSlot?.startDateTime.equals(
                            lshowingSlotsList.get(position).startDateTime, true) && previousSelectedSlot?.employeeId.equals(
                            lshowingSlotsList.get(position).employeeId, true)
                    ) {
                        // Binding has side effects: a row matching the restored slot sets
                        // selectedSlot and adds its id, so the selection is rebuilt as rows scroll
                        // into view, not only on tap.
                        selectedSlot = previousSelectedSlot
                        if (!selectedSlotsList.contains(slotId)) {
                            selectedSlotsList.add(slotId)
                        }
                    }

                }
                // check for continue button that slot matches or not
                enableDisableContinueButton()
                Log.i("%^%^%^%^", "onBindViewHolder: ---> " + selectedSlotsList.toString())

                // Check state comes only from selectedSlotsList, so rows recycled by the
                // RecyclerView are reset here.
                if (selectedSlotsList.contains(slotId)) {
                    holder.providerIv?.setImageResource(R.drawable.pressure_check)
                } else {
                    holder.providerIv?.setImageResource(R.drawable.gray_circle)
                }



                holder.itemView.setOnClickListener {
                    slotsClearSelectionBased()
                    // Cleared so the rebind after this tap does not re-check the slot from the
                    // earlier restored selection.
                    previousSelectedSlot = null
                    if (selectedSlotsList.contains(slotId)) {
                        holder.providerIv?.setImageResource(R.drawable.pressure_uncheck)
                        selectedSlotsList.remove(slotId)
                        selectedSlot?.let { selectedSlotsListForLocationValidation.remove(it) }
                        selectedSlot = null
                        // Only the first service (chooseServicePos 0) clears the date and location
                        // that later services must match.
                        if (chooseServicePos == 0) {
                            selectedSlotLocationId = ""
                            selectedSlotDate = ""
                        }

                        // deselecting: store an empty slot for this service
                        val vo = bookingFlowMap.get(serviceName)
                        if (vo != null) {
                            // The stored slot for this service is replaced with a new ResultsItem,
                            // so the saved booking flow no longer holds the deselected slot.
                            vo.selectedSlot=ResultsItem()
                            bookingFlowMap.put(serviceName, vo)
                            AppSPManager.saveBookingFlow(this@DateTimeSelectionNew, bookingFlowMap)
                        }
                        // The entry is removed only when it is the last one, so entries for
                        // earlier services keep their indexes.
                        if (preServiceSelectedSlotList.size > 0 &&
                            preServiceSelectedSlotList.size - 1 == chooseServicePos
                        ) {
                            preServiceSelectedSlotList.removeAt(chooseServicePos)
                        }
                    } else {


                        // With more than one service, a slot on another date than the anchored one
                        // is refused with a warning and nothing is selected.
                        if (!TextUtils.isEmpty(selectedSlotDate) && !selectedSlotDate.equals(lshowingSlotsList.get(position).dDate,true)&&selectedServicesItems.size!=1) {
                            chooseSameDateWarningPopup()
                        } else if (!TextUtils.isEmpty(selectedSlotLocationId) &&
                            !selectedSlotLocationId.equals(lshowingSlotsList.get(position).clinicId,true) && selectedServicesItems.size!=1) {
                            // Likewise, a slot at another clinic than the anchored one is refused
                            // when more than one service is booked.
                            showNewPopup()
                        } else {
                            // Non-massage services take this branch; massage services load the
                            // stored pressure answers first.
                            if(!nameForDisplayService.equals("MASSAGE",true) && !nameForDisplayService.equals("Massage",true)){
                                // store new selected slot
                                try {
                                    // Clearing first keeps a single checked slot for this service.
                                    selectedSlotsList.clear()
                                    holder.providerIv?.setImageResource(R.drawable.pressure_check)
                                    selectedSlotsList.add(slotId)
                                    selectedSlot = lshowingSlotsList.get(position)
                                    selectedSlotsListForLocationValidation.add(selectedSlot!!)
                                    var vo = bookingFlowMap.get(serviceName)
                                    if (vo != null) {
                                        if (selectedSlot != null) {
                                            vo.selectedSlot = selectedSlot!!
                                        }
                                        bookingFlowMap.put(serviceName, vo)
                                        AppSPManager.saveBookingFlow(this@DateTimeSelectionNew, bookingFlowMap)
                                    }

                                    // preServiceSelectedSlotList is indexed by chooseServicePos:
                                    // equal to the size appends, a smaller index replaces, and a
                                    // larger one throws.
                                    if (preServiceSelectedSlotList.size == chooseServicePos) {
                                        preServiceSelectedSlotList.add(
                                            chooseServicePos,
                                            selectedSlot!!
                                        )

                                    } else {
                                        preServiceSelectedSlotList.set(chooseServicePos, selectedSlot!!)
                                    }

                                    // selectedSlot is the same object as the shown row, so the row
                                    // itself gets the location name.
                                    selectedSlot!!.locationName =
                                        selectedLocationsMap.get(lshowingSlotsList.get(position).clinicId)
                                            ?.locationName ?: ""

                                    // Keyed by locationId, so a later pick at the same location
                                    // overwrites the earlier slot; a clinic missing from
                                    // selectedLocationsMap throws here and the catch below skips
                                    // the rest.
                                    selectedTimeSlotMap
                                        .put(
                                            selectedLocationsMap.get(lshowingSlotsList.get(position).clinicId)!!.locationId,
                                            lshowingSlotsList.get(
                                                position
                                            )
                                        )

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }else{
                                val type: Type = object : TypeToken<PreferencesQuestionsVO>() {}.type
                                // The stored pressure data is parsed as JSON into a
                                // PreferencesQuestionsVO.
                                var dataObject = Gson().fromJson<Any>(
                                    AppSPManager.getStringData(
                                        this@DateTimeSelectionNew,
                                        AppSPManager.pressureData
                                    ), type
                                ) as PreferencesQuestionsVO
                                for (elementCount in 0 until matchMakingEmployeesList.size) { // find the matchmaking response for the slot's employee
                                    var matchResponse: ResultsItemMatchingResponse? = null
                                    if (lshowingSlotsList.get(position).employeeId.equals(
                                            matchMakingEmployeesList.get(elementCount).id, true
                                        )) {
                                        matchResponse = matchMakingEmployeesList.get(elementCount)
                                    }
                                }
                                selectedSlotsList.clear()

                                holder.providerIv?.setImageResource(R.drawable.pressure_check)

                                selectedSlotsList.add(slotId)
                                selectedSlot = lshowingSlotsList.get(position)
                                selectedSlotsListForLocationValidation.add(selectedSlot!!)

                                var vo = bookingFlowMap.get(serviceName)
                                if (vo != null) {

                                    if (selectedSlot != null) {
                                        vo.selectedSlot = selectedSlot!!
                                    }
                                    bookingFlowMap.put(serviceName, vo)
                                    AppSPManager.saveBookingFlow(this@DateTimeSelectionNew, bookingFlowMap)
                                }
                                if (preServiceSelectedSlotList.size == chooseServicePos) {
                                    preServiceSelectedSlotList.add(chooseServicePos, selectedSlot!!)

                                } else {
                                    preServiceSelectedSlotList.set(chooseServicePos, selectedSlot!!)
                                }


                                selectedSlot!!.locationName =
                                    selectedLocationsMap.get(lshowingSlotsList.get(position).clinicId)
                                        ?.locationName ?: ""

                                selectedTimeSlotMap
                                    .put(
                                        selectedLocationsMap.get(lshowingSlotsList.get(position).clinicId)!!.locationId,
                                        lshowingSlotsList.get(
                                            position
                                        )
                                    )
                            }
                        }
                    }

                    // check for continue button that slot matches or not (after selecting or deselecting the slot - button change)
                    enableDisableContinueButton()
                    // Rebinding every row clears the check icon of the slot that was selected
                    // before.
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * show popup for warning when therapist pressure and our selected pressure are different
         */
        private fun pressureWarningPopup(
            slotPressureName: String,
            employeeName: String,
            employeePressures: String,
            holder: ProvidersViewHolder,
            position: Int,
            empClinicSDT: String
        ) {

            val dialog = Dialog(this@DateTimeSelectionNew)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.pressure_warning_dialog)
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The dialog cannot be cancelled by back or outside touch, so the user must pick one
            // of the two buttons.
            dialog.setCancelable(false)
            val tvTitle = dialog.findViewById(R.id.tv_title) as TextView
            val tvMessage = dialog.findViewById(R.id.tv_message) as TextView
            val tvPositive = dialog.findViewById(R.id.tvPositive) as TextView
            val tvNegative = dialog.findViewById(R.id.tvNegative) as TextView

            tvMessage.text = "You chose "+"\"$slotPressureName\""+" for your requested pressure. $employeeName does not perform that pressure but does perform $employeePressures. Would you like to continue with booking?"
            tvNegative.setOnClickListener {
                if (dialog.isShowing) dialog.cancel()
            }
            tvPositive.setOnClickListener {
                dialog.dismiss()
                // Clearing first keeps at most one entry in selectedSlotsList.
                selectedSlotsList.clear()
                holder.providerIv?.setImageResource(R.drawable.pressure_check)
                selectedSlotsList.add(empClinicSDT)
                selectedSlot = lshowingSlotsList[position]
                selectedSlotsListForLocationValidation.add(selectedSlot!!)
                selectedSlot!!.locationName = selectedLocationsMap[lshowingSlotsList[position].clinicId]?.locationName ?: ""
                // The map is keyed by locationId, so a later pick at the same location replaces
                // the earlier slot. This line requires the slot's clinicId to be present in
                // selectedLocationsMap.
                selectedTimeSlotMap.put(selectedLocationsMap[lshowingSlotsList[position].clinicId]!!.locationId, lshowingSlotsList[position])
                // The whole list is redrawn so check marks on other rows reflect the new selection
                // before the continue button is re-evaluated.
                notifyDataSetChanged()
                enableDisableContinueButton()
            }
            dialog.show()
        }

        override fun getItemViewType(position: Int): Int {
            // Positions 0 to size-1 map to slots; any later position is the single button row.
            return if (position <= lshowingSlotsList.size - 1) {
                CONTENT_TYPE
            } else BUTTON_TYPE
        }

        override fun getItemCount(): Int {
            // One extra row beyond the slots is the trailing "view more" row. For example, 3 slots
            // give 4 rows, and position 3 is the button.
            return lshowingSlotsList.size + 1
        }
    }

    inner class ProvidersViewHolder(itemView: View, viewType: Int) : RecyclerView.ViewHolder(itemView) {
        var providerTimeTv: TextView? = null
        var providerNameTv: TextView? = null
        var locationTv: TextView? = null
        var providerIv: ImageView? = null
        var separatorView: View? = null
        var tvMessagePressure: TextView? = null
        var favProviderTitleTv: TextView? = null
        var favProviderIv: ImageView? = null
        var viewMoreLyt: RelativeLayout? = null

        init {
            // Button rows bind only viewMoreLyt, so their provider views stay null. That is why
            // callers reach them with safe calls.
            if (viewType == CONTENT_TYPE) {
                providerTimeTv = itemView.findViewById(R.id.providerTimeTv)
                providerNameTv = itemView.findViewById(R.id.providerNameTv)
                locationTv = itemView.findViewById(R.id.locationNameTv)
                providerIv = itemView.findViewById(R.id.providerIv)
                separatorView = itemView.findViewById(R.id.separatorView)
                tvMessagePressure = itemView.findViewById(R.id.tvMessagePressure)
                favProviderTitleTv = itemView.findViewById(R.id.favProviderTitleTv)
                favProviderIv = itemView.findViewById(R.id.favProviderIv)
            } else {
                viewMoreLyt = itemView.findViewById(R.id.viewMoreLyt)
            }
        }
    }
}
