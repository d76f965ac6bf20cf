package com.fenvarix.massageenvy.joinwaitlist

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.databinding.ActivityJoinWaitListBookBinding
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.my_appointments.activity.MyAppointmentsActivity
import com.fenvarix.massageenvy.network.APIServicesMenu
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO

class JoinWaitListBookActivity : BaseActivity(), TextWatcher,
    URLSpanRenderer.CancellationPolicyClickListener {

    private lateinit var waitListBookBinding: ActivityJoinWaitListBookBinding
    private var flexDateView: Boolean = false
    private var bookingFlowMap: MutableMap<String, SelectedDataVO> = HashMap()
    private var accptCond: Boolean = false
    private var cancellationPolicyClickListener: URLSpanRenderer.CancellationPolicyClickListener? = null
    private var selectedDataVO: SelectedDataVO? = null
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
    private var locationList: ArrayList<LocationsVO>? = ArrayList<LocationsVO>()
    private var chooseDate: String? = ""
    private var fromDate: String? = ""
    private var toDate: String? = ""

    private val selectedLocationList = ArrayList<String>()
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
        bookTopSelection(91)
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
                    if (location.get(i).isSelect()) selectedLocationList.add(location.get(i).getLocationId())
                }
            }
        }
        // The service group name is preferred as the second word, with the plain name as fallback.
        if (selectedDataVO != null) {
            if (!TextUtils.isEmpty(selectedDataVO!!.serviceGroupName)) {
                waitListBookBinding.tvServiceName.text = String.format(
                    "%s %s",
                    selectedDataVO!!.getServiceName(),
                    Globals.everyWordFirstLetterUpper(selectedDataVO!!.getServiceGroupName())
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
                        massageSelectedDataVO!!.enhancementList.get(i) as SelectEnchVO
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

}
