package com.fenvarix.massageenvy.joinwaitlist

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew
import com.fenvarix.massageenvy.calenderselection.pojo.ServiceOfferRes
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.GetmatchMakingResponse
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse
import com.fenvarix.massageenvy.constants.CustomTypefaceFontSpan
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.Keys
import com.fenvarix.massageenvy.constants.ServiceIdValues
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.databinding.ActivityJoinWaitListBookBinding
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.my_appointments.activity.MyAppointmentsActivity
import com.fenvarix.massageenvy.network.APIServicesMenu
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.reviewbook.pojo.get_card_details_response.GetPaymentMethodsResponse
import com.fenvarix.massageenvy.services.PaymentWebViewActivity
import com.fenvarix.massageenvy.services.ServicesActivity
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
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
import java.util.HashMap
import java.util.Locale
import retrofit2.Response

/**
 * Screen for joining a clinic wait list. It narrows the candidate locations and enables the join
 * button only once the phone number, payment and conditions flags are all set.
 */
class JoinWaitListBookActivity : BaseActivity(), TextWatcher,
    URLSpanRenderer.CancellationPolicyClickListener {

    /**
     * Declared lateinit, so reading it before the binding is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var waitListBookBinding: ActivityJoinWaitListBookBinding
    /**
     * These four start empty. Only an empty clinicId blocks submission; the employee id and dates
     * are sent as they are, even when empty.
     */
    private var employeeId = ""
    private var clinicId = ""
    private var fromDate = ""
    private var toDate = ""
    private var accptCond: Boolean = false
    /**
     * Values are nullable, so a key can be present and still hold no selection.
     */
    private var bookingFlowMap: MutableMap<String, SelectedDataVO> = HashMap()
    private var locationList = ArrayList<LocationsVO>()
    private var chooseDate = ""
    private var transactionId = ""

    private var matchMakingEmployeesList = ArrayList<ResultsItemMatchingResponse>()

    private val selectedLocationList = ArrayList<String>()

    private var selectedDataVO: SelectedDataVO? = null

    private var flexDateView: Boolean = false

    private var paymentAdd: Boolean = false

    private var cancellationPolicyClickListener: URLSpanRenderer.CancellationPolicyClickListener? =
        null

    private var phoneNumberValid: Boolean = false

    /**
     * Enabled from construction, so once registered a back press only calls finish() and skips any
     * other back handling.
     */
    private val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }

    // Repeats the clone call once the add-card screen returns successfully.
    private var paymentAddCardScreenLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                cloneAPICall()
            }
        }

    /**
     * Null until a popup is created.
     */
    private var popupWindow: PopupWindow? = null

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates into the base layout's contentLayout with attachToRoot true, so this screen's
        // views become children of that container rather than the content view.
        waitListBookBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this@JoinWaitListBookActivity),
            R.layout.activity_join_wait_list_book,
            findViewById<LinearLayout>(R.id.contentLayout),
            true
        )
        // Back finishes this screen. The close and "continue" buttons below go through the
        // dispatcher, so they end up here too.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        topHide()
        keyboardAccess()
        bookTopSelection(Keys.bookProgress)
        cancellationPolicyClickListener = this
        // Only a flow entered from join-wait-list clears the stored service selection and
        // refreshes the services menu. The work request is fire-and-forget; nothing here waits for
        // its result.
        val isFromJoinWaitList = AppSPManager.getBooleanData(this, "IS_FROM_JOIN_WAIT_LIST")
        if (isFromJoinWaitList) {
            massagePreferencesAPIInternal()
            AppSPManager.saveStringData(this@JoinWaitListBookActivity, AppSPManager.obSelectedServices, "")
            val apiServicesMenu = OneTimeWorkRequest.Builder(
                APIServicesMenu::class.java
            ).build()
            WorkManager.getInstance(this@JoinWaitListBookActivity).enqueue(apiServicesMenu)
        }
        waitListBookBinding.layoutBook.visibility = View.VISIBLE
        waitListBookBinding.scroll.visibility = View.VISIBLE
        waitListBookBinding.layoutConfirm.layoutMainConfirm.visibility = View.GONE
        bookingFlowMap = AppSPManager.getBookingFlow(this@JoinWaitListBookActivity)
        // The service is looked up by the stored joinServiceName. If that key is not in the
        // booking flow, this stays null, the service label is left unset and the massage checks
        // are skipped.
        selectedDataVO = bookingFlowMap[AppSPManager.getStringData(
            this@JoinWaitListBookActivity,
            AppSPManager.joinServiceName
        )]
        chooseDate = AppSPManager.getStringData(this@JoinWaitListBookActivity, AppSPManager.joinWaitListDate)
        // Without flexible dates the range is a single day: both ends equal the chosen date.
        fromDate = chooseDate
        toDate = chooseDate
        // With no stored date the day and month labels are blanked. Otherwise the date must be in
        // yyyy-MM-dd form for the day formatter.
        if (!TextUtils.isEmpty(chooseDate)) {
            waitListBookBinding.date.text = Globals.getDDFormat(chooseDate,"yyyy-MM-dd")
            waitListBookBinding.month.text = Globals.getMMM(chooseDate)
        } else {
            waitListBookBinding.date.text = ""
            waitListBookBinding.month.text = ""
        }
        waitListBookBinding.joinWaitIv.setOnClickListener { showInfoDialogue() }
        waitListBookBinding.imgDateFlexCheck.setOnClickListener {
            if (flexDateView) {
                MassageEnvyApplication.addEvent("id_date_flex", "My dates are flexible button unselected")
                // Unselecting flexible dates puts the range back to the single chosen day.
                fromDate = chooseDate
                toDate = chooseDate
                flexDateView = false
                waitListBookBinding.imgDateFlexCheck.setImageResource(R.drawable.pressure_uncheck)
                waitListBookBinding.layoutDatePreferred.visibility = View.GONE
                waitListBookBinding.viewData.visibility = View.VISIBLE
            } else {
                MassageEnvyApplication.addEvent("id_date_flex", "My dates are flexible button selected")
                flexDateView = true
                waitListBookBinding.imgDateFlexCheck.setImageResource(R.drawable.pressure_check)
                waitListBookBinding.layoutDatePreferred.visibility = View.VISIBLE
                waitListBookBinding.viewData.visibility = View.GONE
                setDateSpannable()
            }
        }
        // True sends the user to location offers. False shows the member dialog instead.
        var isLeg = true
        var locationIds = ""
        val locationsVO = AppSPManager.getStringData(this@JoinWaitListBookActivity, AppSPManager.obSelectLocations)

        val type = object : TypeToken<ArrayList<LocationsVO>>() {}.type
        // Gson returns null for an empty string, so locationList can be null when no locations
        // were saved. The check before the offers call handles that.
        locationList = Gson().fromJson<ArrayList<LocationsVO>>(locationsVO, type)
        // Selected location ids come from the shared DateTimeSelectionNew state and are collected
        // only when that object and its list exist.
        if (DateTimeSelectionNew.selectedObj != null && DateTimeSelectionNew.selectedObj?.location != null) {
            val location = DateTimeSelectionNew.selectedObj?.location
            if (location != null) {
                for (i in 0 until location.size) {
                    if (location.get(i).isSelect) selectedLocationList.add(location.get(i).locationId)
                }
            }
        }
        // The service group name is preferred as the second word, with the plain name as fallback.
        if (selectedDataVO != null) {
            if (!TextUtils.isEmpty(selectedDataVO!!.serviceGroupName)) {
                waitListBookBinding.tvServiceName.text = String.format(
                    "%s %s",
                    selectedDataVO!!.serviceName,
                    Globals.everyWordFirstLetterUpper(selectedDataVO!!.serviceGroupName)
                )
            } else {
                waitListBookBinding.tvServiceName.text = String.format(
                    "%s %s",
                    selectedDataVO!!.serviceName,
                    Globals.everyWordFirstLetterUpper(selectedDataVO!!.name)
                )
            }
        }
        // Hot stone enhancements and pregnancy need a member dialog instead of the location offers
        if (selectedDataVO != null && (selectedDataVO!!.serviceName
                .equals("MASSAGE", ignoreCase = true) || selectedDataVO!!.serviceName
                .equals("Massage", ignoreCase = true))
        ) {
            // Map keys are case-sensitive, so "MASSAGE" is tried before "Massage".
            var massageSelectedDataVO: SelectedDataVO?
            if (bookingFlowMap.containsKey("MASSAGE")) {
                massageSelectedDataVO = bookingFlowMap["MASSAGE"]
            } else {
                massageSelectedDataVO = if (bookingFlowMap.containsKey("Massage")) {
                    bookingFlowMap["Massage"]
                } else null
            }
            if (massageSelectedDataVO != null && massageSelectedDataVO!!.enhancementList != null) {
                var i = 0
                while (i < massageSelectedDataVO!!.enhancementList.size) {
                    val selectEnchVO: SelectEnchVO =
                        massageSelectedDataVO!!.enhancementList.get(i)
                    if (selectEnchVO.name
                            .equals("Hot Stone Envy", ignoreCase = true)
                    ) {
                        isLeg = false
                    }
                    i++
                }
            }
            val aboutYour = AppSPManager.getAboutYou(this@JoinWaitListBookActivity)
            if (!aboutYour.isEmpty() && aboutYour.containsKey(Globals.i_am_pregnant)) {
                // Only an explicit true flag counts. A missing key or false keeps the
                // location-offer path.
                if (aboutYour[Globals.i_am_pregnant] == true) {
                    isLeg = false
                }
            }
        }
        if (isLeg) {
            // With no saved locations, neither the offers call nor the member dialog happens.
            if (locationList != null && locationList!!.size > 0) {
                // Ids are joined with commas, for example ids 12, 34 and 56 give "12,34,56".
                for (locationsVO1 in locationList!!) {
                    if (TextUtils.isEmpty(locationIds)) {
                        locationIds = locationsVO1.locationId
                    } else {
                        locationIds = locationIds + "," + locationsVO1.locationId
                    }
                }
                serviceOfferByLocations(locationIds)
            }
        } else {
            showMemberDialogPopup()
        }
        waitListBookBinding.tvAddpayment.setOnClickListener { invokeInitTransactionAPI() }
        waitListBookBinding.imgCloseMain.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        waitListBookBinding.layoutConfirm.imgClose.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        waitListBookBinding.layoutConfirm.tvContineLeftOff.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        waitListBookBinding.tvJoinWaitList.setOnClickListener { joinWaitList() }
        waitListBookBinding.checkBox.setOnClickListener {
            // The flag and checkbox image flip together, then the join button state is recomputed.
            accptCond = if (!accptCond) {
                waitListBookBinding.checkBox.setImageResource(R.drawable.checkbox_select_black)
                true
            } else {
                waitListBookBinding.checkBox.setImageResource(R.drawable.checkbox_un)
                false
            }
            joinBtnEnable()
        }
        // The watcher is registered before the prefill, so setText below runs the stored number
        // through the same checks as typing.
        waitListBookBinding.etPhone.addTextChangedListener(this)
        if (!TextUtils.isEmpty(
                AppSPManager.getStringData(
                    this@JoinWaitListBookActivity,
                    AppSPManager.profileCellNumber
                )
            )
        ) {
            waitListBookBinding.etPhone.setText(
                Globals.formatPhoneNumber(
                    AppSPManager.getStringData(
                        this@JoinWaitListBookActivity,
                        AppSPManager.profileCellNumber
                    )
                )
            )
        } else {
            // An empty stored number skips setText, which would not fire the watcher, so
            // validation is invoked directly.
            phoneNumberMatchValidation(
                AppSPManager.getStringData(
                    this@JoinWaitListBookActivity,
                    AppSPManager.profileCellNumber
                )
            )
        }
        waitListBookBinding.layoutConfirm.tvWaitListAppts.setOnClickListener {
            // Tab 2 and lastScreen 0 are saved before My Appointments starts, so that screen can
            // read them. finishAffinity then drops this booking stack.
            AppSPManager.saveIntValue(this@JoinWaitListBookActivity, AppSPManager.openTab, 2)
            AppSPManager.saveIntValue(this@JoinWaitListBookActivity, "lastScreen", 0)
            val intent = Intent(this@JoinWaitListBookActivity, MyAppointmentsActivity::class.java)
            startActivity(intent)
            finishAffinity()
        }
        setSpannablePolicy()
        // Closing the cancellation policy panel returns to the review section.
        waitListBookBinding.ivClose.setOnClickListener {
            topHide()
            waitListBookBinding.layoutCancellation.visibility = View.GONE
            waitListBookBinding.layoutReview.visibility = View.VISIBLE
        }
    }


    private fun massagePreferencesAPIInternal() {
        val getPeferencesMsg = Urls.getPeferencesMsg(
            AppSPManager.getStringData(this, AppSPManager.id)
        )

        getApiManager().getMethod(getPeferencesMsg, true, object : ApiResponseInterface {

            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200 && response.body() != null
                    && response.body()!!.has("dataContent")
                    && !response.body()!!["dataContent"].isJsonNull
                ) {
                    val dataContent = response.body()!!.getAsJsonObject("dataContent")

                    // Clears msgAppt before the stored pressure data is parsed. If that parse
                    // throws, the category check below never runs and the flag stays false.
                    AppSPManager.saveBooleanValue(this@JoinWaitListBookActivity, "msgAppt", false)

                    val dataTypePreson: Type = object : TypeToken<PreferencesQuestionsVO?>() {}
                        .type
                    val preferencesQuestionsVO = Gson().fromJson<PreferencesQuestionsVO?>(
                        AppSPManager.getStringData(this@JoinWaitListBookActivity, AppSPManager.pressureData),
                        dataTypePreson
                    )


                    val aboutYouSP =
                        AppSPManager.getAboutYou(this@JoinWaitListBookActivity)
                    // msgAppt is true only when dataContent has a category equal to "MA", ignoring
                    // case. The else branch at the bottom sets it back to false when pressure is
                    // absent.
                    AppSPManager.saveBooleanValue(
                        this@JoinWaitListBookActivity, "msgAppt",
                        (dataContent.has("category")
                                && Globals.parseStringValue(
                            dataContent,
                            "category"
                        ).equals("MA", true))
                    )


                    // Every preference section below is skipped unless pressure is present and not
                    // JSON null.
                    if ((dataContent.has("pressure")
                                && !dataContent["pressure"].isJsonNull)
                    ) {
                        //how do you feel
                        try {
                            val howYouFeelVOObject = dataContent["pressure"]
                            val howYouFell = PreferencesQuestionsVO()

                            if (howYouFeelVOObject.isJsonObject) {
                                howYouFell.id =
                                    dataContent.getAsJsonObject("pressure")["id"].asString
                                howYouFell.name =
                                    dataContent.getAsJsonObject("pressure")["name"].asString
                                howYouFell.description = Globals.parseStringValue(
                                    dataContent.getAsJsonObject("pressure"),
                                    "description"
                                )
                                AppSPManager.saveStringData(
                                    this@JoinWaitListBookActivity,
                                    AppSPManager.pressureData,
                                    Gson().toJson(howYouFell)
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        //areasOfFocus
                        val dataTypeAreasOfFocus: Type = object : TypeToken<ArrayList<PreferencesQuestionsVO?>?>() {}
                            .type
                        // Each section has its own try, so one malformed array leaves only that
                        // section's saved value as it was. If the key is absent, getAsJsonArray
                        // returns null, Gson gives null, and the string "null" is saved.
                        try {
                            val fromJson = Gson()
                                .fromJson<ArrayList<PreferencesQuestionsVO?>?>(
                                    dataContent.getAsJsonArray("areasOfFocus"),
                                    dataTypeAreasOfFocus
                                )
                            AppSPManager.saveStringData(
                                this@JoinWaitListBookActivity,
                                AppSPManager.focusAreaSelection,
                                Gson().toJson(fromJson)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                        //reasonsForVisit
                        try {
                            val fromJson = Gson()
                                .fromJson<ArrayList<PreferencesQuestionsVO?>?>(
                                    dataContent.getAsJsonArray("reasonsForVisit"),
                                    dataTypeAreasOfFocus
                                )
                            AppSPManager.saveStringData(
                                this@JoinWaitListBookActivity,
                                AppSPManager.reasonForVisit,
                                Gson().toJson(fromJson)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // These flags start false, so a missing or failed specialConsiderations
                        // array clears pregnancy and cancer in aboutYou.
                        var isRegnency = false
                        var isCancer = false
                        //special consideration
                        try {
                            val fromJson = Gson()
                                .fromJson<ArrayList<PreferencesQuestionsVO?>?>(
                                    dataContent.getAsJsonArray("specialConsiderations"),
                                    dataTypeAreasOfFocus
                                )

                            if (fromJson != null && fromJson.size > 0) {
                                for (i in fromJson.indices) {
                                    // A null entry in the list throws here. The catch then skips
                                    // saving healthCondition and the rest of the scan. Flags
                                    // already set stay set.
                                    if (!TextUtils.isEmpty(fromJson[i]!!.id)) {
                                        // Ids are matched ignoring case, so "Pregnancy" and
                                        // "pregnancy" both set the flag.
                                        if (fromJson[i]!!.id.equals(
                                                "pregnancy",
                                                true
                                            )
                                        ) isRegnency = true
                                        else if (fromJson[i]!!.id.equals("cancer", true))
                                            isCancer = true
                                    }
                                }
                            }


                            AppSPManager.saveStringData(
                                this@JoinWaitListBookActivity,
                                AppSPManager.healthCondition,
                                Gson().toJson(fromJson)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        //lifestyles
                        try {
                            val fromJson = Gson()
                                .fromJson<ArrayList<PreferencesQuestionsVO?>?>(
                                    dataContent.getAsJsonArray("lifestyles"),
                                    dataTypeAreasOfFocus
                                )
                            AppSPManager.saveStringData(
                                this@JoinWaitListBookActivity,
                                AppSPManager.healthLifeStyle,
                                Gson().toJson(fromJson)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        //guestType
                        var isMinor = false
                        var isGeriatric = false
                        try {
                            val dataTypeGuest: Type = object : TypeToken<PreferencesQuestionsVO?>() {}
                                .type
                            // If guestType is absent or not an object, only the guestType save is
                            // skipped, and the four flags below are still written.
                            if (dataContent["guestType"] != null && dataContent["guestType"].isJsonObject) {
                                val howGuestVO = Gson().fromJson<PreferencesQuestionsVO?>(
                                    dataContent.getAsJsonObject("guestType"),
                                    dataTypeGuest
                                )


                                AppSPManager.saveStringData(
                                    this@JoinWaitListBookActivity,
                                    AppSPManager.specialConsiderations,
                                    Gson().toJson(howGuestVO)
                                )

                                if (howGuestVO != null && !TextUtils.isEmpty(howGuestVO.id)) {
                                    if (howGuestVO.id.equals("minor", true)) {
                                        isMinor = true
                                    } else if (howGuestVO.id.equals("geriatric", true)) {
                                        isGeriatric = true
                                    }
                                }
                            }
                            // All four aboutYou flags are written together. Pregnancy and cancer
                            // come from the specialConsiderations block above, minor and geriatric
                            // from guestType.
                            aboutYouSP[Globals.i_am_under_18_years_old] = isMinor
                            aboutYouSP[Globals.i_am_pregnant] = isRegnency
                            aboutYouSP[Globals.i_have_cancer] = isCancer
                            aboutYouSP[Globals.i_prefer_geriatric_massage] = isGeriatric

                            AppSPManager.saveAboutUs(this@JoinWaitListBookActivity, aboutYouSP)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Without pressure, msgAppt ends false even when category is "MA".
                        AppSPManager.saveBooleanValue(this@JoinWaitListBookActivity, "msgAppt", false)
                    }
                }
            }

            // Request errors are ignored and leave every saved preference unchanged.
            override fun isError(errorCode: String) {

            }
        })
    }

    private fun serviceOfferByLocations(locIds: String) {
        // Without a selected service there is nothing to look up.
        if (selectedDataVO == null) return
        val `object` = JsonObject().apply {
            // selectedDataVO is checked above, so it is set here.
            addProperty("service_id", selectedDataVO!!.servicetid)
            // locIds is a comma-separated id list. For example, "12,34" becomes ["12","34"] and
            // "12" becomes ["12"].
            if (locIds.contains(",")) {
                add("clinics", getJsonArrayFromCommaString(locIds.split(",").toTypedArray()))
            } else {
                add("clinics", getJsonArrayFromCommaString(arrayOf(locIds)))
            }
        }

        apiManager.postMethod(
            Urls.checkServiceStatus, true, `object`,object:ApiResponseInterface {
                override fun isError(errorCode: String) {

                }
                override fun isSuccess(result: Response<JsonObject>) {
                    try {
                        // Non-200 responses, or responses without results, end here without
                        // showing the popup.
                        if (result.code() == 200 && result.body() != null) {
                            val response = result.body()
                            if (response!!.has("dataContent") && !response["dataContent"].isJsonNull) {
                                val dataContent = response.getAsJsonObject("dataContent")
                                if (dataContent != null && dataContent.has("results") && !dataContent["results"].isJsonNull) {
                                    val offers = Gson()
                                        .fromJson<ArrayList<ServiceOfferRes?>?>(
                                            dataContent.getAsJsonArray("results"),
                                            object:TypeToken<ArrayList<ServiceOfferRes?>?>(){}.type
                                        )
                                    if (offers != null && offers.size > 0) {
                                        val sizeResults: Int = offers.size
                                        var locationNames = ""
                                        for (i in 0..<sizeResults) {
                                            // Names are joined with commas and no spaces. A null
                                            // first name starts the list as empty.
                                            locationNames = if (TextUtils.isEmpty(locationNames)) offers[i]!!.clinic_name ?: "" else locationNames + "," + offers[i]!!.clinic_name
                                            var k = 0
                                            // s is read once per offer. The break after removeAt
                                            // is what keeps k from reaching the shrunk list's end.
                                            val s = locationList.size
                                            while (k < s) {
                                                // Only the first location matching each offer's
                                                // clinic_id, ignoring case, is removed from
                                                // locationList.
                                                if (locationList[k].locationId
                                                        .equals(
                                                            offers[i]!!.clinic_id, true)
                                                ) {
                                                    locationList.removeAt(k)
                                                    break
                                                }
                                                k++
                                            }
                                        }
                                    }
                                    // The popup is shown whenever results is present, even as an
                                    // empty array. In that case locationList stays unfiltered.
                                    showMemberDialogPopup()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // An exception part way through, such as a null offer entry, leaves
                        // locationList partly filtered and the popup not shown.
                        e.printStackTrace()
                    }
                }
            })
    }

    private fun showMemberDialogPopup() {
        // Payment methods are hidden before any branch, including the logout paths.
        hidePaymentMethods()

        // IS_FROM_JOIN_WAIT_LIST is one-shot. It is cleared before any dialog, so later calls go
        // straight to locationListData.
        if (AppSPManager.getBooleanData(this, "IS_FROM_JOIN_WAIT_LIST")){
            AppSPManager.saveBooleanValue(this, "IS_FROM_JOIN_WAIT_LIST", false)
            // Frozen and frozen-plus are compared ignoring case. They are checked first, so a
            // frozen status wins over the suspended and restricted checks.
            if (AppSPManager.getStringData(this, AppSPManager.memberStatus).equals(
                    Globals.frozen, true
                ) || AppSPManager.getStringData(this, AppSPManager.memberStatus).equals(
                    Globals.frozenplus, true
                )
            ) {
                MassageEnvyApplication.screenName(this, "Frozen")
                // Frozen members still reach the location list once the dialog callback runs.
                Globals.membersFrozenDialogCallBack(this) {
                    locationListData()
                }
            } else if (AppSPManager.getStringData(this, AppSPManager.memberStatus).equals(
                    Globals.suspended, true
                )
            ) {
                // Suspended and restricted members end in logout from the dialog callback. The
                // location list is never loaded for them.
                waitListBookBinding.tvDontwarry.visibility = View.GONE
                MassageEnvyApplication.screenName(this, "CustomerEligibility")
                Globals.membersSuspendRestrictionDialogCallBack(
                    this,
                    "There\u2019s an issue with your account. Contact your home location and they\u2019ll be able to help.",
                    AppSPManager.getStringData(this, AppSPManager.franchisePhoneNumber)
                ) { Globals.logout(this@JoinWaitListBookActivity) }
            } else if (AppSPManager.getBooleanData(this, AppSPManager.isRestricted)) {
                waitListBookBinding.tvDontwarry.visibility = View.GONE
                MassageEnvyApplication.screenName(this, "CustomerEligibility")
                Globals.membersSuspendRestrictionDialogCallBack(
                    this,
                    "We\u2019re unable to schedule your appointment due to an issue with your account. Contact your nearest franchised location for details.",
                    AppSPManager.getStringData(this, AppSPManager.restrictedPhone)
                ) { Globals.logout(this@JoinWaitListBookActivity) }
            } else {
                if (AppSPManager.getBooleanData(this, "IS_ACTIVE_MEMBER")) {
                    locationListData()
                } else {
                    locationListData()
                }
            }
        }else{
            locationListData()
        }
    }

    /**
     * Narrows locationList in place. First it drops clinics that lack equipment for the chosen
     * service, then it keeps only wait-list clinics open on the chosen date. Finally it shows one
     * location as a label or several as a spinner.
     */
    private fun locationListData() {

        val serviceDataEquip = HashMap<String, ArrayList<String>?>()

        if (DateTimeSelectionNew.noEquipmentClinics != null) {
            if ((DateTimeSelectionNew.noEquipmentClinics?.size()
                    ?: 0) > 0
            ) {
                // Hot stone matters only when the offering code is "MA". One matching enhancement
                // is enough.
                var hotStoneCheck = false
                if (selectedDataVO!!.enhancementList != null) {
                    if (selectedDataVO!!.enhancementList!!.isNotEmpty()) {
                        val enhSize = selectedDataVO!!.enhancementList!!.size
                        for (i in 0 until enhSize) {
                            if (selectedDataVO!!.enhancementList!![i].id.equals(
                                    ServiceIdValues.hotStoneEnvyID,
                                    true
                                ) && selectedDataVO!!.serviceOfferingCode.equals("MA", true)
                            ) {
                                hotStoneCheck = true

                                break
                            }
                        }
                    }
                }

                var pregnacyCheck = false
                var typeQues: Type = object : TypeToken<ArrayList<PreferencesQuestionsVO>?>() {}.type
                // Health answers are stored as JSON in preferences. If none are stored, the result
                // is null and the pregnancy check stays false.
                var healthConditionQuestion: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                    AppSPManager.getStringData(
                        this,
                        AppSPManager.healthCondition
                    ), typeQues
                )
                if (healthConditionQuestion != null && healthConditionQuestion.size > 0) {
                    for (item in healthConditionQuestion) {
                        if (item.id.equals("pregnancy", true)
                            && selectedDataVO!!.serviceOfferingCode.equals("MA", true)
                        ) {
                            pregnacyCheck = true
                            break
                        }
                    }
                }

                if (DateTimeSelectionNew.noEquipmentClinics != null) {
                    val noEquipmentClinics = DateTimeSelectionNew.noEquipmentClinics
                    // Groups the clinic ids from noEquipmentClinics by serviceId, for example
                    // {svcA: [c1, c2], svcB: [c3]}.
                    for (i in 0 until noEquipmentClinics!!.size()) {
                        val obj = noEquipmentClinics.get(i).asJsonObject
                        var equiplocatonList: ArrayList<String>? = ArrayList<String>()
                        var mKey = Globals.parseStringValue(obj, "serviceId")
                        if (serviceDataEquip.containsKey(mKey)) {
                            equiplocatonList =
                                serviceDataEquip[Globals.parseStringValue(obj, "serviceId")]
                            if (equiplocatonList == null) {
                                equiplocatonList = ArrayList<String>()
                            }
                        }
                        equiplocatonList!!.add(Globals.parseStringValue(obj, "clinicId"))
                        serviceDataEquip[mKey] = equiplocatonList
                    }
                }

                // The key is chosen in priority order: pregnancy, then hot stone, then the
                // selected service's own id. With pregnancy and a code other than MSCUS60 or
                // MSCUS90, the key stays empty, so normally no clinic is removed.
                var serviceIdRemoveKey = ""
                if (pregnacyCheck) {
                    if (selectedDataVO!!.serviceOfferingCode.equals("MA", true)) {
                        if (selectedDataVO!!.serviceDataCode.equals("MSCUS60", true)) {
                            serviceIdRemoveKey =
                                ServiceIdValues.pregnacyMA60ServiceId.lowercase(Locale.getDefault())
                        } else if (selectedDataVO!!.serviceDataCode.equals(
                                "MSCUS90",
                                true
                            )) {
                            serviceIdRemoveKey =
                                ServiceIdValues.pregnacyMA90ServiceId.lowercase(Locale.getDefault())

                        }
                    }
                } else if (hotStoneCheck) {
                    if (selectedDataVO!!.serviceOfferingCode.equals("MA", true)) {
                        serviceIdRemoveKey =
                            ServiceIdValues.hotStoneMA90ServiceId.lowercase(Locale.getDefault())
                    }
                } else {
                    serviceIdRemoveKey = selectedDataVO!!.servicetid.lowercase(Locale.getDefault())
                }

                var tempLocationList: ArrayList<String>? = ArrayList()
                if (serviceDataEquip.containsKey(serviceIdRemoveKey)) {
                    tempLocationList = serviceDataEquip[serviceIdRemoveKey]
                }
                // Drop the clinics that lack the equipment for the selected service
                if (tempLocationList != null && tempLocationList.size > 0) {
                    // Each listed clinic id removes at most one matching location. The break stops
                    // the scan right after removeAt, so shifted indices are never read.
                    for (i in 0 until tempLocationList.size) {
                        for (k in 0 until locationList.size) {
                            if (locationList[k].locationId.equals(tempLocationList[i], true)) {
                                locationList.removeAt(k)
                                break
                            }
                        }
                    }
                }
            }
        }

        if (locationList != null) {
            var tempLocationList: ArrayList<LocationsVO> = ArrayList<LocationsVO>()
            var df = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

            // Only wait-list locations survive. A location with no reopen date, or any location
            // when no date is chosen, is kept as is.
            for (i in 0 until locationList.size) {
                try {
                    if (locationList[i].isWaitList) {
                        if (!TextUtils.isEmpty(locationList[i].reopenDate) && !TextUtils.isEmpty(
                                chooseDate
                            )
                        ) {
                            var dateSelect: Date =
                                df.parse(chooseDate)
                            var strEndDate = locationList[i].reopenDate
                            var endDate: Date? = null
                            if (strEndDate != null) {
                                endDate = df.parse(strEndDate)
                            }
                            // A reopen date equal to the chosen date is not "before", so that
                            // location is kept. Only a chosen date earlier than the reopen date
                            // excludes it.
                            val isinvalidate: Boolean =
                                dateSelect.before(endDate) //If dateSelect is earlier than endDate

                            if (!isinvalidate) {
                                tempLocationList.add(locationList[i])
                            }

                        } else {
                            tempLocationList.add(locationList[i])
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // If no location qualifies, the list is left unfiltered instead of emptied.
            if (tempLocationList.size > 0) {
                locationList.clear()
                locationList.addAll(tempLocationList)
            }

        }
        setProvidersSpinnerData()

        if (locationList != null && locationList.size > 0) {
            // With a single location there is nothing to pick. The clinic is fixed, and its
            // employees and card details are loaded right away.
            if (locationList.size == 1) {

                waitListBookBinding.tvLocationName.visibility = View.VISIBLE
                waitListBookBinding.spinnerLocations.visibility = View.GONE
                waitListBookBinding.layoutSpinnerLocation.visibility = View.GONE
                waitListBookBinding.tvLocationName.text = locationList[0].locationName
                clinicId = locationList[0].locationId
                waitListBookBinding.tvServiceName.setTextColor(
                    Color.parseColor("#D73C54")
                )
                getEmployeesListAPi(clinicId)
                callAPIGetCardDetails()
            } else {
                // With several locations, the employee and card loading waits for a spinner
                // choice.
                setLocationsSpinnerData()
                waitListBookBinding.tvLocationName.visibility = View.GONE
                waitListBookBinding.spinnerLocations.visibility = View.VISIBLE
                waitListBookBinding.layoutSpinnerLocation.visibility = View.VISIBLE
                waitListBookBinding.tvServiceName.setTextColor(
                    Color.parseColor("#2E3543")
                )

            }
        }


    }

    private fun joinBtnEnable() {
        // All three flags must be true. Any false value disables the button.
        waitListBookBinding.tvJoinWaitList.isEnabled =
            accptCond != false && paymentAdd != false && phoneNumberValid != false
    }

    private fun setDateSpannable() {
        val currentWeekDay =
            Globals.getMMDDYYYY(previousDate(), "yyyy-MM-dd") + " - " + Globals.getMMDDYYYY(
                nextDate(), "yyyy-MM-dd"
            )

        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append("date selection: ")
            .append(currentWeekDay)

        val textColor = ContextCompat.getColor(this, R.color._DE5D70)
        val customTypeface = ResourcesCompat.getFont(this, R.font.panton_extrabold)

        // The span covers only the appended date range. For example, with a 23-character range the
        // span runs from length - 23 to length, so the "date selection: " prefix keeps the default
        // style.
        stringBuilder.setSpan(
            ForegroundColorSpan(textColor),
            stringBuilder.length - currentWeekDay.length,
            stringBuilder.length,
            0
        )

        stringBuilder.setSpan(
            customTypeface?.let { CustomTypefaceFontSpan(it) },
            stringBuilder.length - currentWeekDay.length,
            stringBuilder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

            waitListBookBinding.tvDateRange.movementMethod = LinkMovementMethod.getInstance()
            waitListBookBinding.tvDateRange.setText(stringBuilder, TextView.BufferType.SPANNABLE)

    }

    private fun setSpannablePolicy() {
        val context: Context = this
        val font1: Typeface?
        font1 = ResourcesCompat.getFont(context, R.font.panton_bolditalic)
        val clickableString = getString(R.string.cancellation_policy)
        val builder = SpannableStringBuilder()
        builder.append(getString(R.string.cancellation_policy_msg))
        builder.append(" ")
        builder.append(clickableString)
        // The span range is measured back from the end of the builder, so it must be computed
        // after the link text is appended; with a 30-character message, a space and a 20-character
        // link, it covers 31 to 51.
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color._756DAF)), builder.length - clickableString.length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(if (font1 != null) CustomTypefaceFontSpan(font1) else null, builder.length - clickableString.length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                callPolicyAPI()
            }

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = ContextCompat.getColor(this@JoinWaitListBookActivity, R.color._756DAF)
                textPaint.isUnderlineText = true
            }
        }, builder.length - clickableString.length, builder.length, 0)
        // Without LinkMovementMethod the ClickableSpan never receives taps and the policy link
        // does nothing.
        waitListBookBinding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        waitListBookBinding.tvPolicy.setText(builder, TextView.BufferType.SPANNABLE)
        waitListBookBinding.tvPolicy.text = builder
    }

    private fun callPolicyAPI() {
        getApiManager().getMethod(Urls.cancelAppointMent, true, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject?>) {
                // Only a 200 response is handled; other codes and isError leave the screen
                // unchanged with no message.
                if (response.code() == 200) {
                    try {
                        val jsonResponse = response.body()
                        // The policy is shown only when the body has a dataContent object
                        // containing results; otherwise nothing happens.
                        if (jsonResponse != null && jsonResponse.has("dataContent") && jsonResponse.getAsJsonObject("dataContent").
                                has("results")) {
                            MassageEnvyApplication.screenName(
                                this@JoinWaitListBookActivity,
                                "CancellationPolicy"
                            )
                            topHide()
                            Globals.htmlDataTextView(jsonResponse.getAsJsonObject("dataContent").get("results").asString)
                            // Empty paragraphs are swapped for line breaks so the gap survives
                            // Html.fromHtml; the match is case-sensitive, so "<P></P>" is left as
                            // it is.
                            val document = jsonResponse.getAsJsonObject("dataContent").get("results").
                            asString.replace("<p></p>", "<br>",false)
                            waitListBookBinding.tvApptPolicyDes.text =
                                Html.fromHtml(document, Html.FROM_HTML_MODE_LEGACY)
                            waitListBookBinding.tvApptPolicyDes.movementMethod =
                                LinkMovementMethod.getInstance()
                            waitListBookBinding.layoutReview.visibility = View.GONE
                            waitListBookBinding.layoutCancellation.visibility = View.VISIBLE
                            // The web view gets the raw results HTML, without the paragraph
                            // replacement used for the text view.
                            waitListBookBinding.webViewPolicy.loadDataWithBaseURL("", jsonResponse.getAsJsonObject("dataContent").get("results").asString, "text/html", "UTF-8", "")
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
     * Method to set the locations data to spinner.
     */
    private fun setLocationsSpinnerData() {

        var selectedPosition = 0
        // Slot 0 holds the "Select Location" placeholder, so spinner position p maps to
        // locationList[p - 1]; three locations give four entries.
        val loaction = arrayOfNulls<String>(locationList!!.size + 1)
        for (index in 0 until locationList!!.size + 1) {
            when (index) {
                0 -> {
                    loaction[index] = "Select Location"
                }
                else -> {
                    loaction[index] = locationList!![index - 1].locationName
                    // For "all" providers or provider "0", a location is preselected only when
                    // exactly one location was chosen and it matches; otherwise the chosen
                    // provider's location is matched, ignoring case. With no match the placeholder
                    // stays selected.
                    if (DateTimeSelectionNew.selectedObj?.serviceProviders.equals("all", true)
                            || DateTimeSelectionNew.selectedObj?.selectedProvider == "0") {
                        if (selectedLocationList.size == 1 && selectedLocationList.contains(locationList!![index - 1].locationId)){
                            selectedPosition = index
                        }
                    } else {
                        if (locationList!![index - 1].locationId.equals(DateTimeSelectionNew.selectedObj?.selectedProviderLocation, true)) {
                            selectedPosition = index
                        }


                    }
                }
            }
        }
        MassageEnvyApplication.screenName(this, "waitlistLocation")
        val spinArrayAdapter = ArrayAdapter(this, R.layout.simple_spinner_item, loaction)
        spinArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        waitListBookBinding.spinnerLocations.adapter = spinArrayAdapter
        waitListBookBinding.spinnerLocations.setSelection(selectedPosition)
        waitListBookBinding.spinnerLocations.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // Position 0 is the placeholder, not a location, so it clears the clinic and hides
                // the payment views.
                if (position != 0) {
                    clinicId = locationList!![position - 1].locationId
                    getEmployeesListAPi(clinicId)
                    callAPIGetCardDetails()
                    waitListBookBinding.tvDontwarry.visibility = View.VISIBLE
                    waitListBookBinding.tvPolicy.visibility = View.VISIBLE
                    waitListBookBinding.viewSeparatePayment.visibility = View.VISIBLE
                    waitListBookBinding.layoutPaymentMethod.visibility = View.VISIBLE

                } else {
                    // An empty clinicId means no location is chosen.
                    clinicId = ""
                    waitListBookBinding.tvDontwarry.visibility = View.GONE
                    waitListBookBinding.tvPolicy.visibility = View.GONE
                    waitListBookBinding.paymentMethodLyt.visibility = View.GONE
                    waitListBookBinding.addPaymentLyt.visibility = View.GONE
                    waitListBookBinding.paymentRequiredWarningLyt.visibility = View.GONE
                    waitListBookBinding.viewSeparatePayment.visibility = View.GONE
                    waitListBookBinding.layoutPaymentMethod.visibility = View.GONE
                    // The provider list is emptied so the provider spinner shows no employees from
                    // the previous location.
                    matchMakingEmployeesList = ArrayList()
                    setProvidersSpinnerData()
                }
            }



            override fun onNothingSelected(parent: AdapterView<*>?) {
                //DO NOTHING
            }
        }

        loadEmployeesSpinner()
    }

    /**
     * Method to set the providers data to spinner.
     */
    private fun setProvidersSpinnerData() {
        // Null is replaced with an empty list, so loadEmployeesSpinner never receives null.
        if (matchMakingEmployeesList == null || matchMakingEmployeesList!!.isEmpty()) {
            matchMakingEmployeesList = ArrayList()
        }
        loadEmployeesSpinner()
        waitListBookBinding.spinnerEmployees.isEnabled = true
        waitListBookBinding.layoutspinnerEmployees.isEnabled = true
    }


    inner class ProviderNickNameComparator : Comparator<ResultsItemMatchingResponse> {

        // Falls back to first name + last name when a provider has no nickname
        override fun compare(o1: ResultsItemMatchingResponse, o2: ResultsItemMatchingResponse): Int {
            var nickname = o1.nickname
            var nickname2 = o2.nickname
            if (TextUtils.isEmpty(nickname)) {
                nickname = o1.firstName.plus(o1.lastName)
            }
            if (TextUtils.isEmpty(nickname2)) {
                nickname2 = o2.firstName.plus(o2.lastName)
            }
            return nickname.compareTo(nickname2)
        }
    }

    private fun loadEmployeesSpinner() {
        var selectedItemPosition = 0

        // The first three rows are fixed choices, and employees start at index 3. For two
        // employees the array has 5 entries.
        val list = arrayOfNulls<String>(3 + matchMakingEmployeesList.size)
        list[0] = "No preference"
        list[1] = "Any female provider"
        list[2] = "Any male provider"
        if (matchMakingEmployeesList.size > 0) {
            // Sorting happens before the rows are built, so row i (i >= 3) is
            // matchMakingEmployeesList[i - 3]. The selection listener depends on that same order.
            Collections.sort(matchMakingEmployeesList, ProviderNickNameComparator())


            for (item in 3 until 3 + matchMakingEmployeesList.size) {
                val employeeModel = matchMakingEmployeesList[item - 3]
                list[item] = if (TextUtils.isEmpty(employeeModel.nickname)) employeeModel.firstName + " " + employeeModel.lastName else employeeModel.nickname

                Log.d("********---" + list.size, item.toString() + " ----loadEmployeesSpinner: ---> " + list[item])

                // A provider of "all" or "0" means no specific provider was chosen, so the gender
                // decides the row. An unrecognised gender leaves the row at its earlier value.
                if (DateTimeSelectionNew.selectedObj?.selectedProvider.equals("all", ignoreCase = true)
                    || DateTimeSelectionNew.selectedObj?.selectedProvider == "0") {

                    val gender = DateTimeSelectionNew.selectedObj?.gender
                    if (gender == "") {
                        selectedItemPosition = 0
                    } else if (gender.equals("F", ignoreCase = true)) {
                        selectedItemPosition = 1
                    } else if (gender.equals("M", ignoreCase = true)) {
                        selectedItemPosition = 2
                    }

                } else if (employeeModel.id.equals(DateTimeSelectionNew.selectedObj?.selectedProvider, ignoreCase = true)) {
                    selectedItemPosition = item
                }
            }
        } else {
            // With no employees, only the three fixed rows exist, so the choice can come from
            // gender alone.
            val gender = DateTimeSelectionNew.selectedObj?.gender
            if (gender.equals("F", ignoreCase = true)) {
                selectedItemPosition = 1
            } else if (gender.equals("M", ignoreCase = true)) {
                selectedItemPosition = 2
            }
        }

        val dataAdapter =
            ArrayAdapter(this, R.layout.simple_spinner_item, list)
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        waitListBookBinding.spinnerEmployees.adapter = dataAdapter
        waitListBookBinding.spinnerEmployees.setSelection(selectedItemPosition)
        waitListBookBinding.spinnerEmployees.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (position == 0) {
                    employeeId = "no_preference"
                } else if (position == 1) {
                    employeeId = "any_female"
                } else if (position == 2) {
                    employeeId = "any_male"
                } else {
                    // A position of 3 or more exists only when employees were listed. The check
                    // keeps position - 3 inside the list.
                    if (matchMakingEmployeesList.size > 0)
                        employeeId = matchMakingEmployeesList[position - 3].id
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
    }

    private fun showInfoDialogue() {
        // The filled icon shows while the popup is open. Every dismiss path sets the outline icon
        // back.
        waitListBookBinding.joinWaitIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.question_filled_black))
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val popupView: View = layoutInflater!!.inflate(R.layout.activity_geriatic_massageview, null)
        val tvMessage: TextView = popupView.findViewById(R.id.tvMessage)
        tvMessage.text = String.format(
            Locale.ENGLISH,
            "Even though your preferred date is booked, you may still have options. Sign up for our waitlist and if a spot opens up, we'll notify you."
        )

        // The last argument makes the popup focusable, so touches outside it can close it.
        popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        val width: Int = waitListBookBinding.joinWaitIv.getWidth()
        val height: Int = waitListBookBinding.joinWaitIv.getHeight()

        val location = IntArray(2)
        waitListBookBinding.joinWaitIv.getLocationOnScreen(location)

        val y : Int = waitListBookBinding.joinWaitIv.y.toInt() / 2


        // Example: icon y = 200 and height = 40 give 200 / 2 + 80 = 180. With a screen Y of 600,
        // offsetY is 420, and the popup is shown at vertical offset -440.
        val offsetX = y.toInt()+  waitListBookBinding.joinWaitIv.height* 2


        val width1: Int = popupWindow!!.getContentView().getMeasuredWidth()
        val height1: Int = popupWindow!!.getContentView().getMeasuredHeight()

        val popupSize = Size(width1, height1)

        val locationX = location[0]
        val locationY = location[1]

        val halfWidth = waitListBookBinding.joinWaitIv.width / 2
        val offsetY = locationY - offsetX


         // The popup is placed 20 px past the icon's width from the start edge, centred
         // vertically, then moved by -offsetY - 20.
         popupWindow!!.showAtLocation(waitListBookBinding.joinWaitIv, Gravity.START or Gravity.CENTER_VERTICAL, waitListBookBinding.joinWaitIv.width + 20, -offsetY - 20)

        popupView.setOnTouchListener { view, motionEvent ->
            waitListBookBinding.joinWaitIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.question_black))
            val window = popupWindow
            if (window != null) {
                if (window.isShowing) {
                    popupWindow?.dismiss()
                    // The field is cleared so that later touches and dismiss callbacks do not
                    // dismiss the popup again.
                    popupWindow = null
                }
            }
            true
        }

        popupWindow!!.setOnDismissListener {
            waitListBookBinding.joinWaitIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.question_black))
            val window = popupWindow
            if (window != null) {
                if (window.isShowing) {
                    popupWindow?.dismiss()
                    popupWindow = null
                }
            }
        }
    }


    /**
     * Any touch in the activity closes the popup first. The event is still passed on as normal
     * afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val window = popupWindow
        if (window != null) {
            if (window.isShowing) {
                popupWindow?.dismiss()
                popupWindow = null
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun setText(text: String) {
        /*
         *   Replaces the text inside the editable while this watcher is
         *   detached, then attaches the watcher again.
         */
        waitListBookBinding.etPhone.removeTextChangedListener(this)
        val editable: Editable = waitListBookBinding.etPhone.editableText
        // The whole current text is replaced, and the cursor then goes to the end.
        editable.replace(0, waitListBookBinding.etPhone.text.toString().length, text)

        waitListBookBinding.etPhone.setSelection(text.length)
        waitListBookBinding.etPhone.addTextChangedListener(this)
    }

    /**
     * Reformats the phone field on every edit. It strips everything but digits, and once exactly
     * 10 digits remain it inserts the mask. For example, "5551234567" becomes "(5551234567", then
     * "(555)1234567", then "(555)123-4567", which is 13 characters long.
     */
    override fun afterTextChanged(s: Editable) {
        val editTextStr = waitListBookBinding.etPhone.getText().toString()
        var inputLength = waitListBookBinding.etPhone.length()
        // Validation first runs on the raw text. When the digit count is not 10, this result
        // stands, because the branch at the end only validates the formatted string.
        phoneNumberMatchValidation(editTextStr)
        var lastVal = editTextStr
        var isInputted = false
        if (lastVal.contains("(") || lastVal.contains(")")) {
            isInputted = true
        } else {
            // A dash in the trimmed text also counts as already formatted input
            isInputted = lastVal.trim { it <= ' ' }.contains("-")
        }
        var number = ""
        // A lone "(", ")" or "-" with no digits clears the field instead of leaving a mask
        // character behind.
        if (inputLength == 1 && isInputted) {
            setText("")
            return
        }
        var pos = 0
        while (pos < inputLength) {
            val temp = editTextStr.get(pos)
            // 48..57 are the character codes of '0'..'9', so only ASCII digits are kept.
            if (temp.toInt() in 48..57) {
                // Both branches append the digit, so the result is all digits in their original
                // order.
                if (!TextUtils.isEmpty(number)) number += editTextStr.get(pos).toString() else number = editTextStr.get(
                    pos
                ).toString() + ""
            }
            pos++
        }
        // Only exactly 10 digits get the mask. With 11 or more digits the field holds bare digits,
        // so the length check marks it invalid unless the bare string reaches 13 characters.
        if (number.length == 10) {
            if (!number.contains("(")) {
                number = StringBuilder(number).insert(0, "(").toString()
            }
            if (!number.contains(")")) {
                // Index 4 is computed after "(" was added at 0, and index 8 after ")" was added at
                // 4. Reordering these inserts shifts every later position.
                number = StringBuilder(number).insert(4, ")").toString()
            }
            if (!number.contains("-")) {
                number = StringBuilder(number).insert(8, "-").toString()
            }
            setText(number)
            phoneNumberMatchValidation(number)
        } else {
            setText(number)
        }
    }

    /**
     * Empty input shows the "required" message. Fewer than 13 characters shows "not valid". 13 or
     * more hides the error, which only a completed mask or a long raw string can reach. The join
     * button state is always refreshed afterwards.
     */
    private fun phoneNumberMatchValidation(phone: String) {
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length < 13) {
                waitListBookBinding.tvErrorPhone.visibility = View.VISIBLE
                waitListBookBinding.tvErrorPhone.text =
                    getString(R.string.phone_number_not_valid)
                phoneNumberValid = false
            } else {
                waitListBookBinding.tvErrorPhone.visibility = View.GONE
                phoneNumberValid = true
            }
        } else {
            if (TextUtils.isEmpty(phone)) {
                waitListBookBinding.tvErrorPhone.visibility = View.VISIBLE
                waitListBookBinding.tvErrorPhone.text =
                    getString(R.string.phone_number_req)
                phoneNumberValid = false
            }
        }
        joinBtnEnable()
    }

    /**
     * Converts the array to a JSON array of strings. An empty array gives [].
     */
    private fun getJsonArrayFromCommaString(jsonArrayStr: Array<String>): JsonArray {
        val jsonElements: JsonElement = Gson().toJsonTree(jsonArrayStr)
        return jsonElements.asJsonArray
    }

    /**
     * Does nothing when no service is selected, but the employee list is cleared first in either
     * case. Preference fields are only filled when the service offering code is "MA", ignoring
     * case. Otherwise they are sent as "" or [].
     */
    private fun getEmployeesListAPi(resId: String) {
        matchMakingEmployeesList.clear()
        if (selectedDataVO != null) {
            val baseUrl = Urls.matchMakingAPI(resId)
            var reqJSON = JsonObject()
            // Any exception here is printed and swallowed. The request is still posted with
            // whatever fields were added before the failure, plus serviceClass, serviceOffering
            // and clinicId.
            try {
                //Sending preferences
                val datumTypeToken =
                    object : TypeToken<PreferencesQuestionsVO?>() {}.type
                var data = AppSPManager.getStringData(
                    this,
                    AppSPManager.specialConsiderations
                )
                var preferencesQuestionsVO: PreferencesQuestionsVO? =
                    Gson().fromJson(
                        data,
                        datumTypeToken
                    )
                // A null result, such as when nothing was stored, sends guestType as an empty
                // string.
                if (preferencesQuestionsVO != null
                ) {
                    if (selectedDataVO!!.serviceOfferingCode.equals(
                            "MA",
                            ignoreCase = true
                        )
                    ) {
                        reqJSON.addProperty(
                            "guestType",
                            preferencesQuestionsVO.id
                        )
                    } else {
                        reqJSON.addProperty("guestType", "")
                    }
                } else {
                    reqJSON.addProperty("guestType", "")
                }
                data = AppSPManager.getStringData(
                    this,
                    AppSPManager.pressureData
                )
                preferencesQuestionsVO = Gson().fromJson(
                    data,
                    datumTypeToken
                )
                if (preferencesQuestionsVO != null
                ) {
                    if (selectedDataVO!!.serviceOfferingCode.equals(
                            "MA",
                            ignoreCase = true
                        )
                    ) {
                        reqJSON.addProperty("pressure", preferencesQuestionsVO.id)
                    } else {
                        reqJSON.addProperty("pressure", "")
                    }
                } else {
                    reqJSON.addProperty("pressure", "")
                }
                val preferencesArrayTypeToken =
                    object : TypeToken<ArrayList<PreferencesQuestionsVO?>?>() {}.type
                val healthConditions: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                    AppSPManager.getStringData(
                        this,
                        AppSPManager.healthCondition
                    ), preferencesArrayTypeToken
                )
                val lifeStyles: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                    AppSPManager.getStringData(
                        this,
                        AppSPManager.healthLifeStyle
                    ), preferencesArrayTypeToken
                )
                var healthConditionItems = ""
                var lifeStyleItems = ""
                // Ids are joined with commas here and split back at the request step. For example,
                // ids 3 and 7 give "3,7" and then ["3","7"].
                if (healthConditions != null && healthConditions.size > 0) {
                    for (a in healthConditions) {
                        if (TextUtils.isEmpty(healthConditionItems)) healthConditionItems =
                            a.id else healthConditionItems += "," + a.id
                    }
                }
                if (lifeStyles != null && lifeStyles.size > 0) {
                    for (a in lifeStyles) {
                        if (TextUtils.isEmpty(lifeStyleItems)) lifeStyleItems =
                            a.id else lifeStyleItems += "," + a.id
                    }
                }
                if (!TextUtils.isEmpty(healthConditionItems)
                ) {
                    if (selectedDataVO!!.serviceOfferingCode.equals(
                            "MA",
                            ignoreCase = true
                        )
                    ) {
                        if (healthConditionItems.contains(",")) {
                            reqJSON.add(
                                "specialConsiderations",
                                getJsonArrayFromCommaString(
                                    healthConditionItems.split(",").toTypedArray()
                                )
                            )
                        } else {
                            reqJSON.add(
                                "specialConsiderations",
                                getJsonArrayFromCommaString(
                                    arrayOf<String>(healthConditionItems)
                                )
                            )
                        }
                    } else {
                        reqJSON.add(
                            "specialConsiderations",
                            getJsonArrayFromCommaString(arrayOf())
                        )
                    }
                } else {
                    reqJSON.add("specialConsiderations", getJsonArrayFromCommaString(arrayOf()))
                }
                if (!TextUtils.isEmpty(lifeStyleItems)
                ) {
                    if (selectedDataVO!!.serviceOfferingCode.equals(
                            "MA",
                            ignoreCase = true
                        )
                    ) {
                        if (lifeStyleItems.contains(",")) {
                            reqJSON.add(
                                "lifestyles",
                                getJsonArrayFromCommaString(lifeStyleItems.split(",").toTypedArray())
                            )
                        } else {
                            reqJSON.add(
                                "lifestyles",
                                getJsonArrayFromCommaString(arrayOf<String>(lifeStyleItems))
                            )
                        }
                    } else {
                        reqJSON.add("lifestyles", getJsonArrayFromCommaString(arrayOf()))
                    }
                } else {
                    reqJSON.add("lifestyles", getJsonArrayFromCommaString(arrayOf()))
                }
                //sending enclist
                val enc = ArrayList<String>()
                for (i in 0 until selectedDataVO!!.enhancementList.size) {
                    // Each entry must be a SelectEnchVO. Any other element throws, and the
                    // remaining preference fields are skipped by the catch below.
                    enc.add(selectedDataVO!!.enhancementList[i].id)
                }
                reqJSON.add(
                    "enhancements",
                    getJsonArrayFromCommaString(enc.toTypedArray())
                )


                val preferencesFocusAreaArrayTypeToken =
                    object : TypeToken<ArrayList<PreferencesQuestionsVO?>?>() {}.type
                val focusAreas: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                    AppSPManager.getStringData(
                        this,
                        AppSPManager.focusAreaSelection
                    ), preferencesFocusAreaArrayTypeToken
                )
                var focusAreaItems = ""
                // Unlike the fields above, areasOfFocus is omitted entirely when the stored list
                // is null or empty.
                if (focusAreas != null && focusAreas.size > 0) {
                    for (a in focusAreas) {
                        if (TextUtils.isEmpty(focusAreaItems)) focusAreaItems =
                            a.id else focusAreaItems += "," + a.id
                    }
                    if (!TextUtils.isEmpty(focusAreaItems)
                    ) {
                        if (selectedDataVO!!.serviceOfferingCode.equals(
                                "MA",
                                ignoreCase = true
                            )
                        ) {
                            if (focusAreaItems.contains(",")) {
                                reqJSON.add(
                                    "areasOfFocus",
                                    getJsonArrayFromCommaString(focusAreaItems.split(",").toTypedArray())
                                )
                            } else {
                                reqJSON.add(
                                    "areasOfFocus",
                                    getJsonArrayFromCommaString(
                                        arrayOf<String>(focusAreaItems)
                                    )
                                )
                            }
                        } else {
                            reqJSON.add(
                                "areasOfFocus",
                                getJsonArrayFromCommaString(arrayOf())
                            )
                        }
                    } else {
                        reqJSON.add("areasOfFocus", getJsonArrayFromCommaString(arrayOf()))
                    }
                }



                val preferencesReasonForVisitArrayTypeToken =
                    object : TypeToken<ArrayList<PreferencesQuestionsVO?>?>() {}.type
                val reasonsForVisit: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                    AppSPManager.getStringData(
                        this,
                        AppSPManager.reasonForVisit
                    ), preferencesReasonForVisitArrayTypeToken
                )
                var reasonsForVisitItems = ""
                // reasonsForVisit is likewise omitted entirely when the stored list is null or
                // empty.
                if (reasonsForVisit != null && reasonsForVisit.size > 0) {
                    for (a in reasonsForVisit) {
                        if (TextUtils.isEmpty(reasonsForVisitItems)) reasonsForVisitItems =
                            a.id else reasonsForVisitItems += "," + a.id
                    }
                    if (!TextUtils.isEmpty(reasonsForVisitItems)
                    ) {
                        if (selectedDataVO!!.serviceOfferingCode.equals(
                                "MA",
                                ignoreCase = true
                            )
                        ) {
                            if (reasonsForVisitItems.contains(",")) {
                                reqJSON.add(
                                    "reasonsForVisit",
                                    getJsonArrayFromCommaString(reasonsForVisitItems.split(",").toTypedArray())
                                )
                            } else {
                                reqJSON.add(
                                    "reasonsForVisit",
                                    getJsonArrayFromCommaString(
                                        arrayOf<String>(reasonsForVisitItems)
                                    )
                                )
                            }
                        } else {
                            reqJSON.add(
                                "reasonsForVisit",
                                getJsonArrayFromCommaString(arrayOf())
                            )
                        }
                    } else {
                        reqJSON.add("reasonsForVisit", getJsonArrayFromCommaString(arrayOf()))
                    }
                }


            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // These three fields are added outside the try, so they are present even if building
            // the preference fields failed.
            reqJSON.addProperty("serviceClass", selectedDataVO!!.serviceOfferingCode)
            reqJSON.addProperty("serviceOffering", selectedDataVO!!.serviceDataCode)
            reqJSON.addProperty("clinicId", resId)
            getApiManager().postMethod(
                baseUrl,
                true,
                reqJSON,
                object : ApiResponseInterface {
                    override fun isSuccess(jsonResponse: Response<JsonObject>) {

                        // Only HTTP 200 is handled. Any other code leaves the cleared list in
                        // place and does not refresh the spinner.
                        if (jsonResponse.code() == 200) {
                            try {
                                val jsonObject: JsonElement? = jsonResponse.body()
                                val datumTypeToken =
                                    object : TypeToken<GetmatchMakingResponse?>() {}.type
                                Log.i(
                                    "%%%%%%%%%%",
                                    "isSuccess: -----> " + jsonObject
                                )
                                val matchMakingResponse: GetmatchMakingResponse? =
                                    Gson().fromJson(
                                        jsonObject,
                                        datumTypeToken
                                    )
                                if (matchMakingResponse != null
                                    && matchMakingResponse.getDataContent() != null
                                    && matchMakingResponse.getDataContent().results != null
                                ) {
                                    // The list is replaced only when results are non-empty. An
                                    // empty result keeps the cleared list.
                                    if (!matchMakingResponse.getDataContent().results.isEmpty()) {
                                        // This cast throws if results is not an ArrayList. The
                                        // catch then still refreshes the spinner with the empty
                                        // list.
                                        matchMakingEmployeesList =
                                            (matchMakingResponse.getDataContent().results as ArrayList<ResultsItemMatchingResponse>)
                                    }
                                }
                                setProvidersSpinnerData()

                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                // The spinner is refreshed even after a parse failure, so it never
                                // keeps providers from an earlier clinic.
                                setProvidersSpinnerData()
                            }
                        }
                    }

                    override fun isError(errorCode: String) {

                    }
                })
        }
    }

    // Validates the phone number and location, builds the wait-list request from the
    // selected service, the enhancements and the saved preferences, and shows the
    // confirmation or the server's error message.
    private fun joinWaitList() {
        MassageEnvyApplication.addEvent("id_joinwaitlist_button", "Join waitlist book button selected")

        val phone = waitListBookBinding.etPhone.text.toString()

        // Location is checked before the phone, so a missing location shows its alert even when
        // the phone is also invalid.
        if (TextUtils.isEmpty(this@JoinWaitListBookActivity!!.clinicId)) {
            Globals.showAlert(
                this@JoinWaitListBookActivity,
                "",
                "Please select location"
            )
        } else {
            if (!TextUtils.isEmpty(phone) && Globals.isValidMobile(phone)) {
                val jsonObject = JsonObject()
                val sericeIdsArray = JsonArray()
                // Stays empty for a guest; the analytics below report such users as "Guest flow".
                jsonObject.addProperty("customerId",AppSPManager.getStringData(this@JoinWaitListBookActivity, AppSPManager.id))
                jsonObject.addProperty("clinicId", clinicId)
                jsonObject.addProperty("employeeId", employeeId)
                jsonObject.addProperty("fromDate", fromDate)
                jsonObject.addProperty("toDate", toDate)
                // The time window is always 08:00 to 23:00, whatever the user picked.
                jsonObject.addProperty("restrictFromTime", "08:00")
                jsonObject.addProperty("restrictToTime", "23:00")
                jsonObject.addProperty("phone", phone)
                var note = ""
                // Pressure preferences go into the note only for the "MA" offering.
                if (selectedDataVO!!.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                    val dataConstantsToken =
                        object : TypeToken<PreferencesQuestionsVO?>() {}.type
                    // Gson returns null for a null or empty string, so with nothing saved the note
                    // stays empty.
                    val pressureData: PreferencesQuestionsVO? = Gson().fromJson(
                        AppSPManager.getStringData(
                            this@JoinWaitListBookActivity!!,
                            AppSPManager.pressureData
                        ), dataConstantsToken
                    )
                    if (pressureData != null) note =
                        "PRESSURE PREFRENCES: " + pressureData.name
                }
                val enchList = selectedDataVO!!.enhancementList
                var isHotStone = false
                if (enchList != null && !enchList.isEmpty()) {
                    // One slot per enhancement. The loop fills every slot, and the ids are sent as
                    // "addons" in list order.
                    val enhancementIds = arrayOfNulls<String>(enchList.size)
                    val leng2 = enchList.size
                    var enName: String? = ""
                    for (j in 0 until leng2) {
                        enhancementIds[j] = enchList[j].meevoEnhancementId
                        // Hot stone counts only on an "MA" offering. It later replaces the
                        // selected service id.
                        if (enchList[j].id.equals(ServiceIdValues.hotStoneEnvyID, true)) {
                            if (selectedDataVO!!.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                                isHotStone = true
                            }
                        }
                        // Joins names with ", ", for example "Foot" then "Scalp" gives "Foot,
                        // Scalp". With a pressure note set, the final note reads "PRESSURE
                        // PREFRENCES: Firm, ENHANCEMENTS: [Foot, Scalp]".
                        if (!TextUtils.isEmpty(enName)) {
                            enName += ", " + enchList[j].name
                        } else {
                            enName = enchList[j].name
                        }
                    }
                    if (!TextUtils.isEmpty(note)) {
                        note += ", ENHANCEMENTS: [" + enName + "]"
                    } else {
                        note = "ENHANCEMENTS: [" + enName + "]"
                    }
                    jsonObject.add("addons", Gson().toJsonTree(enhancementIds).asJsonArray)
                } else {
                    // With no enhancements an empty "addons" array is still sent, so the field is
                    // never absent.
                    jsonObject.add("addons", JsonArray())
                }


                val dataConstantsToken2 =
                    object : TypeToken<java.util.ArrayList<PreferencesQuestionsVO>>() {}.type
                // As with pressure data, nothing saved yields null here and the pregnancy check is
                // skipped.
                val healthDataList: java.util.ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                    AppSPManager.getStringData(
                        this@JoinWaitListBookActivity!!,
                        AppSPManager.healthCondition
                    ), dataConstantsToken2
                )
                // A pregnancy condition on a massage swaps in the matching pregnancy service
                var isPregnency = false
                if (healthDataList != null && healthDataList.size > 0) {
                    for (i in healthDataList.indices) {
                        if (healthDataList[i].id.equals("pregnancy", ignoreCase = true)) {
                            if (selectedDataVO!!.serviceOfferingCode.equals(
                                    "MA",
                                    ignoreCase = true
                                )
                            ) {
                                isPregnency = true
                                var pregnacyserviceId ="";
                                if (selectedDataVO!!.serviceOfferingCode.equals(
                                        "MA",
                                        ignoreCase = true
                                    )
                                ) {
                                    // Only the 60- and 90-minute custom codes have a pregnancy
                                    // counterpart.
                                    if (selectedDataVO!!.serviceDataCode.equals(
                                            "MSCUS60",
                                            ignoreCase = true
                                        )
                                    ) {
                                        pregnacyserviceId =
                                            ServiceIdValues.pregnacyMA60ServiceId
                                    } else if (selectedDataVO!!.serviceDataCode.equals(
                                            "MSCUS90",
                                            ignoreCase = true
                                        )
                                    ) {
                                        pregnacyserviceId =
                                            ServiceIdValues.pregnacyMA90ServiceId
                                    }
                                }
                                sericeIdsArray.add(pregnacyserviceId)
                                // Only the first pregnancy entry counts, so "services" holds
                                // exactly one id.
                                break
                            }
                        }
                    }
                }
                // Pregnancy takes precedence over hot stone. When the pregnancy id was added, the
                // selected and hot-stone ids are both left out.
                if (!isPregnency) {
                    if (isHotStone) {
                        if (selectedDataVO!!.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                            // Hot stone sends the 90-minute hot-stone service instead of the
                            // selected one.
                            sericeIdsArray.add(ServiceIdValues.hotStoneMA90ServiceId)
                        } else {
                            sericeIdsArray.add(selectedDataVO!!.servicetid)
                        }
                    } else {
                        sericeIdsArray.add(selectedDataVO!!.servicetid)
                    }
                }
                jsonObject.add("services", sericeIdsArray)
                jsonObject.addProperty("note", note)
                jsonObject.addProperty("bookingSourceDevice", "SALON_CLOUDS_CONSUMER_ANDROID")
                apiManager.postMethod(
                    "customer/v1/addToWaitList",
                    true,
                    jsonObject,
                    object : ApiResponseInterface {
                        override fun isSuccess(response: Response<JsonObject?>) {
                            // Only 200 is handled. Any other status code leaves the screen
                            // unchanged and shows no message.
                            if (response.code() == 200) {
                                val responseObject = response.body()
                                // An empty "dataContent" such as {} or [] serializes to two
                                // characters, so it takes the failure branch.
                                if (responseObject != null && responseObject.has("dataContent") && responseObject["dataContent"]
                                        .toString().length > 2
                                ) {
                                    MassageEnvyApplication.screenName(
                                        this@JoinWaitListBookActivity,
                                        "WaitlistSuccess"
                                    )
                                    // Analytics run inside try so that a parsing problem (for
                                    // example a non-object "dataContent") cannot stop the
                                    // confirmation from showing.
                                    try {
                                        val params =
                                            Bundle()
                                        params.putString(
                                            "responseCode",
                                            "" + response.code()
                                        )
                                        params.putString(
                                            "ClinicId",
                                            clinicId
                                        )
                                        params.putString(
                                            "AppointmentId",
                                            Globals.parseStringValue(
                                                responseObject.getAsJsonObject(
                                                    "dataContent"
                                                ), "id"
                                            )
                                        )

                                        // A logged-in user is reported by id; without a saved id
                                        // the event says "Guest flow".
                                        if (!TextUtils.isEmpty(
                                                AppSPManager.getStringData(
                                                    this@JoinWaitListBookActivity!!,
                                                    AppSPManager.id
                                                )
                                            )
                                        ) {
                                            params.putString(
                                                "User",
                                                AppSPManager.getStringData(
                                                    this@JoinWaitListBookActivity!!,
                                                    AppSPManager.id
                                                )
                                            )
                                        } else {
                                            params.putString("User", "Guest flow")
                                        }
                                        MassageEnvyApplication.addLogEvent(
                                            "JoinWaitListSuccessfully",
                                            params
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    MassageEnvyApplication.addEvent(
                                        "id_joinwaitlist_success",
                                        "Join waitlist appointment booked successfully"
                                    )
                                    // Swaps the booking form for the confirmation panel inside the
                                    // scroll view.
                                    waitListBookBinding.layoutBook.visibility =
                                        View.GONE
                                    waitListBookBinding.scroll.visibility = View.VISIBLE
                                    waitListBookBinding.layoutConfirm.layoutMainConfirm.setVisibility(View.VISIBLE)
                                    val pantonBold =
                                        ResourcesCompat.getFont(
                                            this@JoinWaitListBookActivity,
                                            R.font.panton_bold
                                        )
                                    val ssb = SpannableStringBuilder()
                                    ssb.append("You'll receive a text confirmation at ")
                                    ssb.append(phone)
                                    // The span is set right after the phone is appended, so it
                                    // covers only the number. With the 38-character prefix and a
                                    // 14-character phone it spans 38 to 52, and " soon." stays
                                    // unstyled.
                                    ssb.setSpan(
                                        ForegroundColorSpan(
                                            ContextCompat.getColor(
                                                this@JoinWaitListBookActivity,
                                                R.color._2E3543
                                            )
                                        ), ssb.length - phone.length,
                                        ssb.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    ssb.setSpan(pantonBold?.let {
                                        CustomTypefaceFontSpan(it)
                                    }, ssb.length - phone.length, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    ssb.append(" soon.")


                                    // The number is saved as the profile cell number, with
                                    // formatting removed, only after a successful join.
                                    AppSPManager.saveStringData(this@JoinWaitListBookActivity,AppSPManager.profileCellNumber,Globals.phoneNumberFormatRemove(phone))
                                    waitListBookBinding.layoutConfirm.tvConfirmDes.movementMethod =
                                        LinkMovementMethod.getInstance()
                                    waitListBookBinding.layoutConfirm.tvConfirmDes.setText(
                                        ssb,
                                        TextView.BufferType.SPANNABLE
                                    )
                                    // Clears any stored wait-list response once this join has
                                    // succeeded.
                                    AppSPManager.saveStringData(
                                        this@JoinWaitListBookActivity, "waitListResponse",
                                        ""
                                    )
                                } else {
                                    MassageEnvyApplication.screenName(
                                        this@JoinWaitListBookActivity,
                                        "WaitlistFailed"
                                    )
                                    MassageEnvyApplication.addEvent(
                                        "id_joinwaitlist_failed",
                                        "Join waitlist appointment booked failed"
                                    )
                                    try {
                                        val params =
                                            Bundle()
                                        params.putString(
                                            "responseCode",
                                            "" + response.code()
                                        )
                                        params.putString(
                                            "ClinicId",
                                            clinicId
                                        )
                                        params.putString(
                                            "AppointmentId",
                                            ""
                                        )

                                        if (!TextUtils.isEmpty(
                                                AppSPManager.getStringData(
                                                    this@JoinWaitListBookActivity!!,
                                                    AppSPManager.id
                                                )
                                            )
                                        ) {
                                            params.putString(
                                                "User",
                                                AppSPManager.getStringData(
                                                    this@JoinWaitListBookActivity!!,
                                                    AppSPManager.id
                                                )
                                            )
                                        } else {
                                            params.putString("User", "Guest flow")
                                        }
                                        MassageEnvyApplication.addLogEvent(
                                            "JoinWaitListFailed",
                                            params
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    // A missing "errors" object or "errorMessage" throws and is
                                    // caught, so no popup appears in that case.
                                    if (responseObject != null && responseObject.has("errorContent")) {
                                        try {
                                            val jsonObjectError =
                                                responseObject.getAsJsonObject("errorContent")
                                            val activity =
                                                jsonObjectError.getAsJsonObject("errors")
                                            val message = activity["errorMessage"].asString
                                            Globals.iOSStylePopupBtnsCallBack(
                                                this@JoinWaitListBookActivity!!,
                                                getString(R.string.oops),
                                                message,
                                                getString(
                                                    R.string.okay
                                                ),
                                                ""
                                            ) {
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                        }

                        // Transport errors are ignored; the user sees no message.
                        override fun isError(errorCode: String) {}
                    })
            } else {
                Globals.showAlert(
                    this@JoinWaitListBookActivity,
                    "",
                    "Please enter valid Phone Number"
                )
            }
        }
    }


    /**
     * Fetches the user's saved cards for clinicId and switches the payment section between "add a
     * payment method" and "card ending in …".
     */
    private fun callAPIGetCardDetails() {

        val userId = AppSPManager.getStringData(this, AppSPManager.id)

        val apiGetCardDetails = Urls.getCardDetailsApi(userId,clinicId)

        val jsonObject = JsonObject() // Create an empty JSON object
        jsonObject.addProperty(
            "transactionSetupId",
            transactionId
        ) // Add the "transactionSetupId" property

        apiManager.postMethod(
            apiGetCardDetails,
            true,
            jsonObject,
            object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    // Only a 200 response updates the layout. Any other code falls through to
                    // memberPaymentHandle with the views unchanged.
                    if (response.code() == 200) {
                        val json: JsonObject? = response.body()
                        val type: Type = object : TypeToken<GetPaymentMethodsResponse>() {}.type
                        val getCardDetailsResponse: GetPaymentMethodsResponse? =
                            Gson().fromJson(
                                json,
                                type
                            )
                        if (getCardDetailsResponse != null) {
                            // A missing dataContent, a null card list and an empty list are all
                            // handled the same way, as "no payment method".
                            if (getCardDetailsResponse.dataContent==null || getCardDetailsResponse.dataContent.creditCards ==null || getCardDetailsResponse.dataContent.creditCards.isEmpty()
                            ) {

                                waitListBookBinding.paymentMethodLyt.visibility = View.GONE
                                waitListBookBinding.warningTv.visibility = View.GONE
                                waitListBookBinding.viewSeparatePayment.visibility = View.GONE
                                waitListBookBinding.infoIv.visibility = View.GONE
                                waitListBookBinding.paymentMethodLyt.visibility = View.GONE
                                waitListBookBinding.addPaymentLyt.visibility = View.VISIBLE
                                waitListBookBinding.addPaymentLyt.background = ContextCompat.getDrawable(
                                    this@JoinWaitListBookActivity,
                                    R.drawable.white_bg_payment
                                )
                                // setPadding takes pixels. Zero here differs from the 8 used in
                                // the expired-card branch, which has a different background.
                                waitListBookBinding.addPaymentLyt.setPadding(
                                    0, 0, 0, 0
                                )
                                waitListBookBinding.tvAddpayment.text =
                                    "Add a new payment method"
                                waitListBookBinding.tvAddpayment.visibility = View.VISIBLE
                                waitListBookBinding.addNewPaymentMethodBtnSeparator.visibility =
                                    View.VISIBLE

                                waitListBookBinding.paymentRequiredWarningLyt.visibility =
                                    View.VISIBLE
                                waitListBookBinding.tvJoinWaitList.isEnabled = false
                                paymentAdd = false

                            } else{

                                // The most recently added card decides which views are shown
                                val lastObjectIndex = getCardDetailsResponse.dataContent.creditCards.size - 1
                                // If the last entry is null, neither branch runs: views and
                                // paymentAdd keep whatever state they already had.
                                if(getCardDetailsResponse.dataContent.creditCards[lastObjectIndex]!=null){
                                // An expired latest card is treated like having no card: join is
                                // disabled and paymentAdd is false, but the warning, icon and
                                // separator are shown.
                                if (getCardDetailsResponse.dataContent.creditCards[lastObjectIndex].isIsExpired) {


                                    waitListBookBinding.paymentMethodLyt.visibility = View.GONE
                                    waitListBookBinding.addPaymentLyt.visibility = View.VISIBLE
                                    waitListBookBinding.addPaymentLyt.background = ContextCompat.getDrawable(
                                        this@JoinWaitListBookActivity,
                                        R.drawable.payment_add_bg
                                    )
                                    waitListBookBinding.addPaymentLyt.setPadding(
                                        8, 0, 8, 0
                                    )
                                    waitListBookBinding.warningTv.visibility = View.VISIBLE
                                    waitListBookBinding.viewSeparatePayment.visibility = View.VISIBLE
                                    waitListBookBinding.infoIv.visibility = View.VISIBLE

                                    waitListBookBinding.tvAddpayment.visibility = View.VISIBLE
                                    waitListBookBinding.addNewPaymentMethodBtnSeparator.visibility = View.VISIBLE

                                    waitListBookBinding.paymentRequiredWarningLyt.visibility = View.VISIBLE
                                    waitListBookBinding.tvJoinWaitList.isEnabled = false
                                    paymentAdd = false

                                } else {

                                    // This branch does not set tvJoinWaitList.isEnabled, so the
                                    // button keeps its previous enabled state here.
                                    waitListBookBinding.paymentMethodLyt.visibility = View.VISIBLE
                                    waitListBookBinding.addPaymentLyt.visibility = View.GONE
                                    waitListBookBinding.warningTv.visibility = View.GONE
                                    waitListBookBinding.viewSeparatePayment.visibility = View.GONE
                                    waitListBookBinding.infoIv.visibility = View.GONE

                                    waitListBookBinding.tvAddpayment.visibility = View.GONE
                                    waitListBookBinding.addNewPaymentMethodBtnSeparator.visibility = View.VISIBLE

                                    waitListBookBinding.paymentRequiredWarningLyt.visibility = View.GONE

                                    val cardNumber =
                                        getCardDetailsResponse.dataContent.creditCards[lastObjectIndex].last4
                                    val myTypeface = ResourcesCompat.getFont(this@JoinWaitListBookActivity, R.font.panton_bold)

                                    val spannable: SpannableStringBuilder = SpannableStringBuilder()
                                    spannable.append("Card ending in ")
                                    spannable.append(cardNumber)

                                    val textColor: Int =
                                        ContextCompat.getColor(this@JoinWaitListBookActivity, R.color._2E3543)
                                    // The span covers only the last four digits. For "Card ending
                                    // in 1234" (length 19), it runs from 15 to 19, so the prefix
                                    // keeps the default style.
                                    spannable.setSpan(
                                        ForegroundColorSpan(textColor),
                                        spannable.length - cardNumber.length, spannable.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )

                                    spannable.setSpan(
                                        myTypeface?.let { CustomTypefaceFontSpan(it) },
                                        spannable.length - cardNumber.length,
                                        spannable.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    waitListBookBinding.cardEndingTv.movementMethod =
                                        LinkMovementMethod.getInstance()
                                    waitListBookBinding.cardEndingTv.setText(
                                        spannable,
                                        TextView.BufferType.SPANNABLE
                                    )
                                    paymentAdd = true
                                }
                            }

                                // memberPaymentHandle runs once on this path, and the return keeps
                                // the call at the end of isSuccess from running a second time.
                                memberPaymentHandle()
                                return
                            }
                        } else {
                            // A body that parses to null only swaps the card row for the
                            // add-payment prompt. tvJoinWaitList and paymentAdd are left as they
                            // were.
                            waitListBookBinding.paymentMethodLyt.visibility = View.GONE
                            waitListBookBinding.tvAddpayment.visibility = View.VISIBLE
                            waitListBookBinding.addNewPaymentMethodBtnSeparator.visibility = View.VISIBLE
                        }
                    }

                    memberPaymentHandle()
                }

                // Errors change no views and skip memberPaymentHandle, so the screen stays as it
                // was before the call.
                override fun isError(errorCode: String) {

                }
            })


    }

    /**
     * Only hides views. It does not touch tvJoinWaitList or paymentAdd.
     */
    private fun hidePaymentMethods() {
        waitListBookBinding.paymentRequiredWarningLyt.visibility = View.GONE
        waitListBookBinding.addPaymentLyt.visibility = View.GONE
        waitListBookBinding.paymentMethodLyt.visibility = View.GONE
        waitListBookBinding.addNewPaymentMethodBtnSeparator.visibility = View.GONE
        waitListBookBinding.tvDontwarry.visibility = View.GONE

    }

    private fun memberPaymentHandle() {
        Log.i("$$$$$$$", "IS_ACTIVE_MEMBER: ---> " + AppSPManager.getBooleanData(this, "IS_ACTIVE_MEMBER"))
        Log.i("$$$$$$$", "memberStatus: ---> " + AppSPManager.getStringData(this, AppSPManager.memberStatus))
        if (AppSPManager.getBooleanData(this, "IS_ACTIVE_MEMBER") && !AppSPManager.getStringData(this, AppSPManager.memberStatus).equals(Globals.suspended, ignoreCase = true)) {
            hidePaymentMethods()
            paymentAdd = true
        } else {
            waitListBookBinding.tvDontwarry.visibility = View.VISIBLE
        }
        joinBtnEnable();
    }

    private fun invokeInitTransactionAPI() {
        MassageEnvyApplication.Companion.screenName(this, "WaitlistAddPayment")
        val `object` = JsonObject()
        val client_name: String =
            AppSPManager.getStringData(this, AppSPManager.firstName) + " " + AppSPManager.getStringData(this, AppSPManager.lastName)
        `object`.addProperty("client_id", AppSPManager.getStringData(this, AppSPManager.id))
        `object`.addProperty("client_name", client_name)
        `object`.addProperty("clinic_id", clinicId)
        getApiManager().postMethod(Urls.getInitTransaction(clinicId), true, `object`, object : ApiResponseInterface {

            override fun isSuccess(response: Response<JsonObject?>) {
                try {
                    if (response.code() == 200 && response.body() != null) {
                        val jsonObject = response.body()!!
                        if (jsonObject.has("errorContent") && jsonObject.getAsJsonObject("errorContent").get("anyErrors").asBoolean) {
                            if (!jsonObject.getAsJsonObject("errorContent").get("errors").isJsonNull && jsonObject.getAsJsonObject("errorContent").get("errors").isJsonObject) {
                                val errorMSG = jsonObject.getAsJsonObject("errorContent").getAsJsonObject("errors").get("errorMessage").asString

                                Globals.iOSStylePopupBtnWarringCallBack(
                                    this@JoinWaitListBookActivity,
                                    "Oops!",
                                    "Unable to add payment, please contact location",
                                    this@JoinWaitListBookActivity.getString(R.string.ok)
                                ) {

                                }
                            }
                        } else {
                            if (response.body()!!.has("dataContent") && !response.body()!!.get("dataContent").isJsonNull) {
                                val dataContent = response.body()!!.getAsJsonObject("dataContent")
                                transactionId = Globals.parseStringValue(dataContent, "transactionSetupId")

                                val webViewIntent = Intent(this@JoinWaitListBookActivity, PaymentWebViewActivity::class.java)
                                webViewIntent.putExtra("TITLE", "")
                                webViewIntent.putExtra("URL", dataContent["hostedPageUrl"].asString)
                                webViewIntent.putExtra("dataContent", Gson().toJson(dataContent))
                                webViewIntent.putExtra("clinicID", clinicId)
                                webViewIntent.putExtra("navi", false)
                                paymentAddCardScreenLauncher.launch(webViewIntent)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun isError(errorCode: String) {
            }

        })
    }

    override fun onResume() {
        super.onResume()
        MassageEnvyApplication.Companion.screenName(this, "Waitlist")
    }

    private fun cloneAPICall() {
        val url = Urls.cloneCustomer(
            AppSPManager.getStringData(this, AppSPManager.id), clinicId
        )
        val body = JsonObject()
        body.addProperty("fromClinicId", clinicId)
        getApiManager().postMethod(url, true, body, object : ApiResponseInterface {
            override fun isError(errorCode: String) {
                Log.d("clone Cus", "error")
            }

            override fun isSuccess(response: Response<JsonObject?>) {
                if (response.code() == 200) {
                    val jsonObject = response.body()
                    if (jsonObject != null && jsonObject.has("dataContent") && !jsonObject
                            .get("dataContent").isJsonNull
                    ) {
                        callAPIGetCardDetails()
                    } else if (jsonObject != null && jsonObject.has("errorContent") && !jsonObject
                            .get("errorContent").isJsonNull
                    ) {
                        val errorcontent = jsonObject.getAsJsonObject("errorContent")
                        if (Globals.parseBooleanValue(errorcontent, "anyErrors")) {
                            try {
                                val errorMsg = errorcontent.getAsJsonArray("errors").get(0).asJsonObject
                                    .get("userErrorMessage").asString

                                Globals.iOSStylePopupBtnWarringCallBack(
                                    this@JoinWaitListBookActivity, "Oops!",
                                    errorMsg,
                                    this@JoinWaitListBookActivity.getString(R.string.ok)
                                ) {
                                    ServicesActivity.navigate(this@JoinWaitListBookActivity)
                                    finish()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

        })
    }

    private fun previousDate(): String {
        fromDate = ""
        val df: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val today = Calendar.getInstance()
        today.add(Calendar.DATE, 42)
        val maxDate: String = df.format(today.time)
        try {
            val next = df.parse(chooseDate)
            val today2 = Calendar.getInstance()
            val tdate = today2.time
            if (next.before(tdate)) {
                System.err.println("Date specified [" + next + "] is before today [" + tdate + "]")
                fromDate = df.format(today2.time)
            } else {
                val cal = Calendar.getInstance()
                cal.time = next
                cal.add(Calendar.DATE, -1)
                fromDate = df.format(cal.time)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return fromDate
    }

    private fun nextDate(): String {
        val df: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val today = Calendar.getInstance()
        today.add(Calendar.DATE, 42)
        val maxDate = today.time
        val mD = df.format(maxDate)
        toDate = ""
        try {
            val next = df.parse(chooseDate)
            val cal = Calendar.getInstance()
            cal.time = next
            if (next.before(Calendar.getInstance().time)) {
                cal.add(Calendar.DATE, 2)
            } else if (next.before(df.parse(mD))) {
                cal.add(Calendar.DATE, 1)
            } else if (next == df.parse(mD)) {
                cal.time = maxDate
            }
            toDate = df.format(cal.time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return toDate
    }

     override fun onCancellationPolicyClicked() {
        callPolicyAPI()
    }


    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }
}
