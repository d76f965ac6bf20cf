/*
 * Shows the signed-in member's appointments in three tabs: upcoming, previous and wait-list.
 * onCreate inflates the screen, then runs an onboarding check or goes straight to apiCalls, which
 * loads appointments from a cached response or the network. It also fetches acne series sessions
 * and starts background workers. Parsed responses go into list fields, and the tab methods render
 * them through adapters that are built on demand; loadTabsData picks the tab from tabValue and a
 * stored openTab preference. The first 503 from any request opens maintenance mode with a retry
 * callback. Booking buttons pass through showMemberDialogPopup's membership checks before acneNavi
 * chooses a booking route.
 */
package com.fenvarix.massageenvy.my_appointments.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.fenvarix.massageenvy.constants.Keys
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.dashboard.pojo.AcneSeriesSessionsResponse
import com.fenvarix.massageenvy.databinding.ActivityMyAppointmentsBinding
import com.fenvarix.massageenvy.location.LocationSearchActivity
import com.fenvarix.massageenvy.location.MapsActivity
import com.fenvarix.massageenvy.my_appointments.adapter.PreviousApptAdapter
import com.fenvarix.massageenvy.my_appointments.adapter.UpcomingApptAdapter
import com.fenvarix.massageenvy.my_appointments.adapter.WaitingApptAdapter
import com.fenvarix.massageenvy.my_appointments.pojos.ResultsItem
import com.fenvarix.massageenvy.my_appointments.pojos.WaitListData
import com.fenvarix.massageenvy.network.APIMemberLocation
import com.fenvarix.massageenvy.network.APIPreferences
import com.fenvarix.massageenvy.network.APIRedirectStateAPI
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response.EmployeeDetailsItem
import com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response.PreferredProvidersResponse
import com.fenvarix.massageenvy.services.ServicesActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale

import org.json.JSONObject

import retrofit2.Response

/**
 * The screen is inflated into BaseActivity's contentLayout container, and several fields used here
 * (apiManager, acneSeriesSessionsResponse, locationResultsVO) come from that base class.
 */
class MyAppointmentsActivity : BaseActivity() {

    /**
     * Inflated in onCreate with attachToRoot true, so nothing may touch it before that call
     * returns.
     */
    private lateinit var myAppointmentsBinding: ActivityMyAppointmentsBinding
    /**
     * Selected tab: 0 means not chosen yet, 1 upcoming, 2 previous, 3 wait-list; loadTabsData
     * reads it so a reload keeps the tab the user chose.
     */
    private var tabValue = 0
    /**
     * The three adapters are built on demand by the update*UI methods and set back to null
     * whenever their list is replaced, so the next render binds a fresh adapter to the new list.
     */
    private var upcomingApptAdapter: UpcomingApptAdapter? = null
    private var previousApptAdapter: PreviousApptAdapter? = null
    private var waitingApptAdapter: WaitingApptAdapter? = null

    /**
     * Set true by dataAppointmentsSave when an upcoming appointment has offering ACNINTRO or
     * ACNFACTR; displayAcneSeries then hides the acne series banner.
     */
    private var upComingApptsAcneSeries: Boolean = false
    /**
     * Becomes true on the first response to the wait-list request, whatever its status code, so
     * later tab clicks render the stored list without fetching again.
     */
    private var waitListAPICalled = false
    /**
     * appointmentsList holds every parsed result, and the next two lists hold its filtered
     * upcoming and previous subsets; dataAppointmentsSave replaces all three with new instances
     * rather than clearing them.
     */
    private var appointmentsList = ArrayList<ResultsItem?>()
    private var upcomingAppointmentsList = ArrayList<ResultsItem?>()
    private var previousAppointmentsList = ArrayList<ResultsItem?>()
    /**
     * Filled by callAPIGetProviders; it is cleared at the start of each providers call, while
     * preferredEmployeeIdsList is not cleared and avoids duplicates with a contains check.
     */
    private val employeeDetailsList = ArrayList<EmployeeDetailsItem?>()
    private val preferredEmployeeIdsList = ArrayList<String>()
    private var waitListData = ArrayList<WaitListData?>()
    /**
     * Set by invokeMenuAPI when a menu service matches the acne series service, and passed to the
     * acne booking flow in acneNavi; it stays empty until a match is found.
     */
    private var serviceGroupName = ""
    /**
     * onCreate sets this to true in both branches, so apiCalls skips the cached responses and the
     * separate wait-list fetch, loadAppointments never adds no-pull-appt, and dataAppointmentsSave
     * reads the wait list from the appointments response.
     */
    private var prodBuild = false
    /**
     * Produces a 19-character local timestamp with a 24-hour clock, used for the "Last update"
     * label and the refreshLastTime preference.
     */
    private val dfYYYYMMDDHHMMSS = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

    /**
     * Set true by the first 503 from any request here and not set back in this class, so only that
     * first 503 opens maintenance mode; later 503s fall through to each call's other branch.
     */
    private var maintenanceModeFlag = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topHide()
        val layoutInflater = LayoutInflater.from(this)
        // Container from the base layout; the binding below attaches the appointments layout
        // inside it.
        val view = findViewById<LinearLayout>(R.id.contentLayout)
        callPromoAPI()
        myAppointmentsBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_my_appointments,
            view,
            true
        )


        // Clears the stored appLogout flag each time this screen is created.
        AppSPManager.saveBooleanValue(this, "appLogout", false)

        // Each tab click records tabValue before rendering, so a later loadTabsData call reopens
        // the same tab.
        myAppointmentsBinding.upcomingTV.setOnClickListener {
            tabValue = 1
            upcomingLyt()
        }
        myAppointmentsBinding.previousTv.setOnClickListener {
            tabValue = 2
            previousLyt()
        }

        // The first click fetches the wait list with a loader; dataParseWaitList then calls
        // waitListLyt because tabValue is already 3. Later clicks render the stored list directly.
        myAppointmentsBinding.waitListTv.setOnClickListener {
            tabValue = 3
            if(!waitListAPICalled) {
                loadAppointmentsWaitList(true, true)
            }else{
                waitListLyt()
            }
        }

        // Stamps the current time on the label and in preferences, then reloads both lists with
        // refreshBtn true so the no-pull-appt query flag is not appended.
        myAppointmentsBinding.imgRefresh.setOnClickListener {
            refreshBtn = true
            val dateTimeYYYYMMDDHHMMSS = dfYYYYMMDDHHMMSS.format(Calendar.getInstance().time)
            myAppointmentsBinding.textViewLastUpdate.text = String.format("Last update: %s", dateTimeYYYYMMDDHHMMSS)
            AppSPManager.saveStringData(this@MyAppointmentsActivity, "refreshLastTime", dateTimeYYYYMMDDHHMMSS)
            loadAppointments(true)
            loadAppointmentsWaitList(true, true)
        }

        // The id is a fixed literal that equals the second comparison, so the first branch runs;
        // both branches set prodBuild and hide the refresh controls.
        val applicationId = "com.massageenvy.consumer.android"
        if (applicationId.equals("com.fenvarix.massageenvyprod", ignoreCase = true) ||
            applicationId.equals("com.massageenvy.consumer.android",ignoreCase = true)
        ) {
            prodBuild = true
            myAppointmentsBinding.imgRefresh.visibility = View.GONE
            myAppointmentsBinding.textViewLastUpdate.visibility = View.GONE
        } else {
            prodBuild = true
            myAppointmentsBinding.imgRefresh.visibility = View.GONE
            myAppointmentsBinding.textViewLastUpdate.visibility = View.GONE
            // Only this branch forces the wait-list tab visible and restores the last saved
            // refresh time into the label.
            myAppointmentsBinding.waitListTv.visibility = View.VISIBLE
            myAppointmentsBinding.textViewLastUpdate.text = String.format(
                "Last update: %s",
                AppSPManager.getStringData(
                    this@MyAppointmentsActivity,
                    "refreshLastTime"
                )
            )
        }
        // Without a connection only the warning is shown and no data loads; with one, the
        // onboarding check runs first unless appLunchFirstTime is stored as true.
        if(Globals.haveInternet(this@MyAppointmentsActivity))
        {
            if(!AppSPManager.getBooleanData(this@MyAppointmentsActivity, "appLunchFirstTime")) {
                onBoardingStatus()
            } else{
                apiCalls()
            }
        }
        else
        {  Globals.noInternetWarring(this@MyAppointmentsActivity)
        }


    }

    /**
     * Asks the server whether the member still needs onboarding. A true result stores
     * appLunchFirstTime false and shows onboarding providers, with apiCalls as the completion
     * callback. A false result stores true, so later launches call apiCalls directly. A request
     * error also calls apiCalls, so the screen still loads.
     */
    private fun onBoardingStatus() {

        val mURL = Urls.onBoardingStatus(AppSPManager.getStringData(
            this@MyAppointmentsActivity,
            AppSPManager.id
        ))

         apiManager.getMethod(mURL, true, object : ApiResponseInterface{
            override fun isSuccess(responseObj: Response<JsonObject>) {

                // With Retrofit, body() is null for unsuccessful status codes, so a 503 or other
                // failure leaves dataContentObj null.
                var dataContentObj: JsonObject? = null
                if (responseObj.body() != null) {
                    dataContentObj = responseObj.body()
                }
                // This 503 check does not consult maintenanceModeFlag, so every 503 here opens
                // maintenance mode and retries this same method.
                if(responseObj.code() == 503){
                    onMaintenanceMode(CallBackMethod { onBoardingStatus() })
                    return
                }

                // Stays false unless dataContent exists, is non-null and holds a true "results"
                // value; a missing or null dataContent counts as no onboarding needed.
                var obBoardingResult = false
                dataContentObj?.let {
                    if (it.has("dataContent")) {
                        if(!it.get("dataContent").isJsonNull) {
                            val dataContent = it.getAsJsonObject("dataContent")
                            obBoardingResult = Globals.parseBooleanValue(dataContent, "results")
                        }
                    }
                }
                if(obBoardingResult) {
                    AppSPManager.saveBooleanValue(this@MyAppointmentsActivity, "appLunchFirstTime", false)
                    onBoardingProviders(CallBackMethod { apiCalls() })
                } else{
                    AppSPManager.saveBooleanValue(this@MyAppointmentsActivity, "appLunchFirstTime", true)
                    apiCalls()
                }


            }

            override fun isError(error: String) {
                Log.d("erro", "")
                apiCalls()
            }

        })
    }


    /**
     * Starts the data loads that feed the tabs. It also resets tabValue, starts the acne sessions
     * request and enqueues WorkManager jobs. Appointments come from the apptsUpPrevResponse cache
     * only when it is non-empty and prodBuild is false; otherwise they come from the network.
     */
    fun  apiCalls()
    {

        // TypeToken for a plain JsonObject, used to turn the cached JSON strings back into
        // objects.
        val itemType = object : TypeToken<JsonObject?>() {
        }.type

        if(!TextUtils.isEmpty(AppSPManager.getStringData(this@MyAppointmentsActivity, "apptsUpPrevResponse"))
            && !prodBuild) {
            val dataResultsContent   = Gson().fromJson(AppSPManager.getStringData(this@MyAppointmentsActivity, "apptsUpPrevResponse"), itemType) as JsonObject
            dataAppointmentsSave(dataResultsContent)
        } else {
            loadAppointments(false)
        }


        // A separate wait-list load happens only when prodBuild is false; otherwise
        // dataAppointmentsSave reads the wait list from the appointments response.
        if(!prodBuild) {
            if (!TextUtils.isEmpty(AppSPManager.getStringData(this@MyAppointmentsActivity, "waitListResponse"))) {
                val dataWaitResultsContent   = Gson().fromJson(AppSPManager.getStringData(this@MyAppointmentsActivity, "waitListResponse"), itemType) as JsonObject
                dataParseWaitList(dataWaitResultsContent)
            } else {
                loadAppointmentsWaitList(false, false)
            }
        }


        // Any later loadTabsData call sees 0 and chooses the tab from the openTab preference,
        // falling back to upcoming. On the cached path loadTabsData has already run, so this reset
        // affects only later reloads.
        tabValue = 0
        // When the acne series response arrives it refreshes the banner and may start
        // invokeMenuAPI.
        getAcneFacialSessions()
        // The redirect-state worker is enqueued on every call; the member-location worker is
        // enqueued only when IS_ACTIVE_MEMBER is stored as true.
        val oneTimeWorkRequest: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(APIRedirectStateAPI::class.java).build()
        WorkManager.getInstance(this@MyAppointmentsActivity).enqueue(oneTimeWorkRequest)
        if (AppSPManager.getBooleanData(this@MyAppointmentsActivity, "IS_ACTIVE_MEMBER")) {
            val oneTimeRequestMemberLocation: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(APIMemberLocation::class.java)
                    .build()
            WorkManager.getInstance(this@MyAppointmentsActivity)
                .enqueue(oneTimeRequestMemberLocation)
        }

    }
    /**
     * Hides all three tab bodies and underlines and greys all three titles, so each tab method
     * only has to highlight and show its own.
     */
    private fun defaultDataLoad() {

        with(myAppointmentsBinding) {
            upcomingLyt.apptsUpcomingLyt.visibility = View.GONE
            previousLyt.apptsLyt.visibility = View.GONE
            waitListLyt.apptsWaitListLyt.visibility = View.GONE

            upcomingTV.setTextColor(ResourcesCompat.getColor(resources, R.color._69717A, null))
            previousTv.setTextColor(ResourcesCompat.getColor(resources, R.color._69717A, null))
            waitListTv.setTextColor(ResourcesCompat.getColor(resources, R.color._69717A, null))
            upcomingUnderlineView.visibility = View.GONE
            previoussUnderlineView.visibility = View.GONE
            waitListUnderlineView.visibility = View.GONE

        }
    }

    /**
     * Renders the upcoming tab. The empty-state booking button is re-bound on each render, and
     * updateAppointmentsDataUI fills the list or the empty state.
     */
    private fun upcomingLyt() {
        defaultDataLoad()
        MassageEnvyApplication.screenName(this@MyAppointmentsActivity, "UpcomingAppointments")
        myAppointmentsBinding.upcomingLyt.apptsUpcomingLyt.visibility = View.VISIBLE
        myAppointmentsBinding.upcomingTV.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color._2E3543,
                null
            )
        )
        myAppointmentsBinding.upcomingUnderlineView.visibility = View.VISIBLE
        myAppointmentsBinding.upcomingLyt.includeNoUpcomingAppts.bookApptBtn.setOnClickListener {
            showMemberDialogPopup()
        }
        updateAppointmentsDataUI()

    }

    /**
     * Starts a booking. If the acne series response has a service id and a service name, it enters
     * the acne series booking flow. Otherwise it clears booking flags and sends frozen members
     * through checkNavigationAPI, and everyone else to location search.
     */
    private fun acneNavi() {
        MassageEnvyApplication.addEvent("id_upcoming_book_appt", "Upcoming book appointment selected")
        // Read inside try/catch so an unexpected value in the acne response leaves the name empty
        // and falls back to the regular booking route.
        var acneSeriesServiceName: String? = ""
        try {
            if (acneSeriesSessionsResponse != null) {
                // The service name is used only when serviceId is non-empty; a name with an empty
                // id still yields "".
                acneSeriesServiceName = if (!TextUtils.isEmpty(acneSeriesSessionsResponse?.dataContent?.acneSeriesResultObj?.serviceId)) {
                    acneSeriesSessionsResponse?.dataContent?.acneSeriesResultObj?.serviceName
                } else {
                    ""
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            acneSeriesServiceName = ""
        }
        // Resets this preference before either route is taken.
        AppSPManager.saveBooleanValue(this, "IS_MILESTONE_OPTIONS_CLICKED",false)
        if ((acneSeriesSessionsResponse != null) && !TextUtils.isEmpty(
                acneSeriesServiceName
            )
        ) {
            // The group name may still be "" if invokeMenuAPI has not found a match yet, and it is
            // passed along as is.
            AppSPManager.saveBooleanValue(this, "IS_BOOK_ACNE_FACIAL_SERIES_FLOW", true)
            acneSeriesSessionsResponse?.let {
                Globals.acneFacialBookingMap(this@MyAppointmentsActivity, it, serviceGroupName, locationResultsVO)
            }
        } else {
            // Resets lastScreen and the shared booking flags so the regular booking route starts
            // from a clean state.
            AppSPManager.saveIntValue(this@MyAppointmentsActivity, "lastScreen", 0)
            AppSPManager.bookFlowFlagsClear(this@MyAppointmentsActivity)

            // Frozen and frozenplus members skip location search: their home location and zip are
            // copied into the booking preferences and the service menu cache is cleared, then the
            // redirect state picks the next screen.
            if (AppSPManager.getStringData(this@MyAppointmentsActivity, AppSPManager.memberStatus)
                    .equals(Globals.frozen, ignoreCase = true) || AppSPManager.getStringData(this@MyAppointmentsActivity, AppSPManager.memberStatus).equals(
                    Globals.frozenplus, ignoreCase = true
                )
            ) {
                AppSPManager.saveStringData(this@MyAppointmentsActivity, AppSPManager.obSelectLocations,
                    AppSPManager.getStringData(this@MyAppointmentsActivity, AppSPManager.memberLocation))
                AppSPManager.saveStringData(this@MyAppointmentsActivity, "zip",
                    AppSPManager.getStringData(this@MyAppointmentsActivity, AppSPManager.memberZipCode))
                AppSPManager.saveStringData(this@MyAppointmentsActivity, "serviceMenuResponse","")
                checkNavigationAPI()
            } else {
                // finishAffinity closes this activity and the activities under it in the task
                // after location search starts.
                LocationSearchActivity.navigate(this@MyAppointmentsActivity,false)
                finishAffinity()
            }
        }
    }


    /**
     * Checks membership status in a fixed order: frozen or frozenplus, then suspended, then the
     * isRestricted flag, then everyone else. Frozen members see a dialog whose callback continues
     * to acneNavi. Suspended and restricted members see a dialog with a phone number, and its
     * callback logs them out. Both remaining branches call acneNavi directly.
     */
    private fun showMemberDialogPopup() {
        if (AppSPManager.getStringData(this@MyAppointmentsActivity, AppSPManager.memberStatus)
                .equals(Globals.frozen, ignoreCase = true) || AppSPManager.getStringData(
                this@MyAppointmentsActivity,
                AppSPManager.memberStatus
            ).equals(
                Globals.frozenplus, ignoreCase = true
            )
        ) {
            MassageEnvyApplication.screenName(this@MyAppointmentsActivity, "Frozen")
            Globals.membersFrozenDialogCallBack(this@MyAppointmentsActivity) {
                acneNavi()
            }
        } else if (AppSPManager.getStringData(this@MyAppointmentsActivity, AppSPManager.memberStatus)
                .equals(Globals.suspended, ignoreCase = true)
        ) {
            MassageEnvyApplication.screenName(this@MyAppointmentsActivity, "CustomerEligibility")
            // Suspended members get the franchise phone number; the restricted branch below uses
            // the separately stored restrictedPhone.
            Globals.membersSuspendRestrictionDialogCallBack(this@MyAppointmentsActivity,
                "There\u2019s an issue with your account. Contact your home location and they\u2019ll be able to help.", AppSPManager.getStringData(this@MyAppointmentsActivity, AppSPManager.franchisePhoneNumber)
            ) { Globals.logout(this@MyAppointmentsActivity) }
        } else if (AppSPManager.getBooleanData(
                this@MyAppointmentsActivity,
                AppSPManager.isRestricted
            )
        ) {
            MassageEnvyApplication.screenName(this@MyAppointmentsActivity, "CustomerEligibility")
            Globals.membersSuspendRestrictionDialogCallBack(this@MyAppointmentsActivity,"We\u2019re unable to schedule your appointment due to an issue with your account. Contact your nearest franchised location for details.",            AppSPManager.getStringData(this@MyAppointmentsActivity, AppSPManager.restrictedPhone))
            { Globals.logout(this@MyAppointmentsActivity) }
        }else if (AppSPManager.getBooleanData(
                this@MyAppointmentsActivity,
                "IS_ACTIVE_MEMBER"
            )
        ) {
            acneNavi()
        }  else
        {
            acneNavi()
        }
    }
    /**
     * Renders the previous tab; its empty-state button gets an empty listener, so tapping it does
     * nothing.
     */
    private fun previousLyt() {
        defaultDataLoad()
        MassageEnvyApplication.screenName(this@MyAppointmentsActivity, "PreviousAppointments")
        myAppointmentsBinding.previousLyt.apptsLyt.visibility = View.VISIBLE
        myAppointmentsBinding.previousTv.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color._2E3543,
                null
            )
        )
        myAppointmentsBinding.previoussUnderlineView.visibility = View.VISIBLE
        myAppointmentsBinding.previousLyt.includeNoAppts.bookApptBtn.setOnClickListener {  }
        updatePreviousApptsUI()
    }

    /**
     * Renders the wait-list tab; as on the upcoming tab, its empty-state button goes through the
     * membership checks before booking.
     */
    private fun waitListLyt() {
        defaultDataLoad()
        MassageEnvyApplication.screenName(this@MyAppointmentsActivity, "WaitListAppointments")
        myAppointmentsBinding.waitListLyt.apptsWaitListLyt.visibility = View.VISIBLE
        myAppointmentsBinding.waitListTv.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color._2E3543,
                null
            )
        )
        myAppointmentsBinding.waitListUnderlineView.visibility = View.VISIBLE
        myAppointmentsBinding.waitListLyt.includeNoWaitAppts.bookApptBtn.setOnClickListener {
            showMemberDialogPopup()
        }

        updateWaitListDataUI()
    }


    /**
     * Chooses and renders a tab after data arrives. An openTab preference of 1 or a tabValue of 2
     * wins first. Next comes openTab 2 with three tabs, or a tabValue of 3. Anything else renders
     * upcoming. For example, openTab 2 with tabValue 0 opens the wait list.
     */
    private fun loadTabsData() {
        // tabsCount is a companion field that dataAppointmentsSave sets to 3, so the wait-list tab
        // is visible after any parse that reaches dataContent.
        if (tabsCount == 3) {
            myAppointmentsBinding.waitListTv.visibility = View.VISIBLE
        } else {
            myAppointmentsBinding.waitListTv.visibility = View.GONE
        }

        if (AppSPManager.getIntData(this@MyAppointmentsActivity, AppSPManager.openTab) == 1 || tabValue == 2) {
            tabValue = 2
            previousLyt()
        } else if ((tabsCount == 3 && AppSPManager.getIntData(
                this@MyAppointmentsActivity,
                AppSPManager.openTab
            ) == 2)
            || tabValue == 3
        ) {
            tabValue = 3
            // If the wait list has not been fetched yet, the tab is rendered from
            // dataParseWaitList once the response arrives, because tabValue is now 3.
            if(!waitListAPICalled) {
                loadAppointmentsWaitList(true, true)
            }else{
                waitListLyt()
            }
        } else {
            tabValue = 1
            upcomingLyt()
        }
        // Reset after use so an openTab request applies to one load only.
        AppSPManager.saveIntValue(this@MyAppointmentsActivity, AppSPManager.openTab, 0)

    }

    /**
     * Builds the upcoming adapter only when it is null. A new data load, which nulls it, gets a
     * fresh adapter, while a tab switch reuses the existing one.
     */
    private fun updateAppointmentsDataUI() {
        if (upcomingAppointmentsList.isEmpty()) {
            myAppointmentsBinding.upcomingLyt.upComingApptsRecyclerView.visibility = View.GONE
            myAppointmentsBinding.upcomingLyt.includeNoUpcomingAppts.noApptsLyt.visibility = View.VISIBLE
            myAppointmentsBinding.upcomingLyt.includeNoUpcomingAppts.noApptsDesc.text =
                getString(R.string.looks_like_you_dont_booked)
            myAppointmentsBinding.upcomingLyt.includeNoUpcomingAppts.bookApptBtn.visibility = View.VISIBLE
        } else {

            myAppointmentsBinding.upcomingLyt.upComingApptsRecyclerView.visibility = View.VISIBLE
            myAppointmentsBinding.upcomingLyt.includeNoUpcomingAppts.noApptsLyt.visibility = View.GONE

            if (upcomingApptAdapter == null) {
                val linearLayoutManager = LinearLayoutManager(this@MyAppointmentsActivity)
                myAppointmentsBinding.upcomingLyt.upComingApptsRecyclerView.layoutManager =
                    linearLayoutManager
                upcomingApptAdapter = UpcomingApptAdapter(
                    this@MyAppointmentsActivity,
                    upcomingAppointmentsList as ArrayList<ResultsItem>,
                    true,
                    apiManager
                )
                myAppointmentsBinding.upcomingLyt.upComingApptsRecyclerView.adapter =
                    upcomingApptAdapter
            }
        }
        // Runs last because, when the upcoming list is empty, it may overwrite the empty-state
        // title, description and button set above.
        displayAcneSeries()
    }

    /**
     * Sorts, binds the adapter and requests preferred providers only when no previous adapter
     * exists. Later visits to the tab only toggle visibility.
     */
    private fun updatePreviousApptsUI() {
        if (previousAppointmentsList.isEmpty()) {
            myAppointmentsBinding.previousLyt.pastApptsRecyclerView.visibility = View.GONE
            myAppointmentsBinding.previousLyt.includeNoAppts.noApptsLyt.visibility = View.VISIBLE
            myAppointmentsBinding.previousLyt.includeNoAppts.noApptsDesc.text =
                getString(R.string.you_have_no_previous_appts)
        } else {
            if (previousApptAdapter == null) {
                // newest appointments first
                val updatePreviousApptsComparator = PreviousApptsDateComparator()
                // Sorts the same list object the adapter is given, so the display order matches
                // the sort.
                Collections.sort(previousAppointmentsList, updatePreviousApptsComparator)
                val linearLayoutManager = LinearLayoutManager(this@MyAppointmentsActivity)
                myAppointmentsBinding.previousLyt.pastApptsRecyclerView.layoutManager =
                    linearLayoutManager
                previousApptAdapter = PreviousApptAdapter(
                    this@MyAppointmentsActivity,
                    previousAppointmentsList as ArrayList<ResultsItem>,
                    preferredEmployeeIdsList,
                    apiManager
                )
                myAppointmentsBinding.previousLyt.pastApptsRecyclerView.adapter = previousApptAdapter
                // When the providers response arrives, callAPIGetProviders replaces this adapter
                // with one that carries the collected employee ids.
                callAPIGetProviders()
            }
            myAppointmentsBinding.previousLyt.pastApptsRecyclerView.visibility = View.VISIBLE
            myAppointmentsBinding.previousLyt.includeNoAppts.noApptsLyt.visibility = View.GONE
        }
    }

    /**
     * Builds the wait-list adapter once per list instance and wires its remove callback to the
     * delete request. The header is filled only when the list is non-empty, because setHeaderData
     * reads the first entry.
     */
    private fun updateWaitListDataUI() {
        if (waitListData.isEmpty()) {
            myAppointmentsBinding.waitListLyt.waitListApptsRecyclerView.visibility = View.GONE
            myAppointmentsBinding.waitListLyt.layoutApptsAll.visibility = View.GONE
            myAppointmentsBinding.waitListLyt.includeNoWaitAppts.noApptsLyt.visibility = View.VISIBLE
            myAppointmentsBinding.waitListLyt.includeNoWaitAppts.noApptsDesc.text =
                getString(R.string.dont_have_waitlist_requets)
            myAppointmentsBinding.waitListLyt.includeNoWaitAppts.bookApptBtn.visibility = View.VISIBLE
            myAppointmentsBinding.waitListLyt.includeNoWaitAppts.noApptsTitle.visibility = View.VISIBLE
        } else {
            if (waitingApptAdapter == null) {
                val linearLayoutManager = LinearLayoutManager(this@MyAppointmentsActivity)
                myAppointmentsBinding.waitListLyt.waitListApptsRecyclerView.layoutManager =
                    linearLayoutManager
                waitingApptAdapter = WaitingApptAdapter(
                    this@MyAppointmentsActivity,
                    waitListData as ArrayList<WaitListData>
                )
                myAppointmentsBinding.waitListLyt.waitListApptsRecyclerView.adapter =
                    waitingApptAdapter
                // The adapter reports the tapped row's position, which removeWaitListApiCall uses
                // to index waitListData.
                waitingApptAdapter!!.iSelectedWaitList = object : WaitingApptAdapter.ISelectedWaitList {
                    override fun onClickRemoveWaitList(postion: Int) {
                        MassageEnvyApplication.screenName(this@MyAppointmentsActivity, "WaitlistDelete")
                        removeWaitListApiCall(postion)
                    }
                }

            }
            myAppointmentsBinding.waitListLyt.waitListApptsRecyclerView.visibility = View.VISIBLE
            myAppointmentsBinding.waitListLyt.layoutApptsAll.visibility = View.VISIBLE
            myAppointmentsBinding.waitListLyt.includeNoWaitAppts.noApptsLyt.visibility = View.GONE
            setHeaderData()
        }

    }

    /**
     * Fetches upcoming and previous appointments; the parameter shadows the refreshBtn field. The
     * query flag no-pull-appt is appended only when this is not a refresh and prodBuild is false.
     */
    private fun loadAppointments(refreshBtn: Boolean) {
        var dateTimeYYYYMMDDHHMMSS = dfYYYYMMDDHHMMSS.format(Calendar.getInstance().time)
        Log.d("dadyasd", "start time :::$dateTimeYYYYMMDDHHMMSS")
        var result = Urls.getMyAppointmentsApi(
            AppSPManager.getStringData(
                this,
                AppSPManager.id
            )
        )
        if (!refreshBtn && !prodBuild) {
            result = "$result?no-pull-appt=true"
        }


        apiManager.getMethod(result, true, object : ApiResponseInterface {
            override fun isSuccess(responseObj: Response<JsonObject>) {
                // Every response that reaches isSuccess, whatever its status code, enqueues the
                // preferences worker and updates the last-update label and preference.
                val oneTimeWorkRequest: OneTimeWorkRequest =
                    OneTimeWorkRequest.Builder(APIPreferences::class.java).build()
                WorkManager.getInstance(this@MyAppointmentsActivity).enqueue(oneTimeWorkRequest)

                val dateTimeYYYYMMDDHHMMSS = dfYYYYMMDDHHMMSS.format(Calendar.getInstance().time)
                myAppointmentsBinding.textViewLastUpdate.text = String.format("Last update: %s", dateTimeYYYYMMDDHHMMSS)
                AppSPManager.saveStringData(this@MyAppointmentsActivity, "refreshLastTime", dateTimeYYYYMMDDHHMMSS)

                Log.d("dadyasd", "end time :::" + dfYYYYMMDDHHMMSS.format(Calendar.getInstance().time))
                // A 200 with dataContent caches the whole body for apiCalls; a 200 without it
                // clears the cache, and both cases are parsed.
                if (responseObj.code() == 200) {
                    val objectData = responseObj.body()
                    if(objectData!=null && objectData.has("dataContent")){
                        AppSPManager.saveStringData(this@MyAppointmentsActivity, "apptsUpPrevResponse", Gson().toJson(objectData))
                    } else {
                        AppSPManager.saveStringData(this@MyAppointmentsActivity, "apptsUpPrevResponse", "")
                    }
                    dataAppointmentsSave(objectData)
                }else if(responseObj.code() == 503 && !maintenanceModeFlag) {
                    maintenanceModeFlag = true
                    onMaintenanceMode(CallBackMethod { loadAppointments(false) })
                }else{
                    // Other codes and request errors still render the tabs from whatever lists are
                    // already held.
                    loadTabsData()
                }

            }
            override fun isError(error: String) {
                loadTabsData()
            }

        })
    }

    /**
     * Replaces the lists with new instances and nulls their adapters, then fills them from
     * dataContent.results. When prodBuild is true, the wait list is also reset and read from this
     * response. It always ends in loadTabsData, including when parsing throws.
     */
    private fun dataAppointmentsSave(objectData: JsonObject?) {

        previousApptAdapter = null
        upcomingApptAdapter = null
        upcomingAppointmentsList = ArrayList<ResultsItem?>()
        previousAppointmentsList = ArrayList<ResultsItem?>()
        appointmentsList = ArrayList<ResultsItem?>()
        if (prodBuild) {
            waitListData = ArrayList<WaitListData?>()
            waitingApptAdapter = null
        }
        try {
            if (objectData != null && objectData.has("dataContent")) {
                    val dataContent  = objectData["dataContent"].asJsonObject
                    if (prodBuild) {
                        if (dataContent != null && dataContent.has("wait_list")) {
                            if(!dataContent["wait_list"].isJsonNull ){
                                val itemType = object : TypeToken<ArrayList<WaitListData?>?>() {}.type
                                waitListData = Gson().fromJson(dataContent.getAsJsonArray("wait_list").toString(),
                                    itemType ) as ArrayList<WaitListData?>
                            }
                        }
                    }
                    // Set whenever dataContent is present, before results are checked, so the
                    // wait-list tab appears even with no results.
                    tabsCount = 3

                    if (dataContent != null && dataContent.has("results")) {
                        if(!dataContent["results"].isJsonNull ) {
                            val itemType = object : TypeToken<ArrayList<ResultsItem?>?>() {}.type
                            appointmentsList =
                                Gson().fromJson(
                                    dataContent.getAsJsonArray("results").toString(),
                                    itemType
                                ) as ArrayList<ResultsItem?>

                            // appt_type "F" goes to upcoming, and "P" goes to previous only when
                            // the customer checked in. Every other type is dropped. The Log line
                            // reads bookingByEmployee and primaryService null-safely, so a missing
                            // one does not end the loop.
                            for (type: ResultsItem? in appointmentsList) {

                                // Null entries in the parsed array are skipped by this let.
                                type?.let {
                                    Log.i(
                                        "Contact Details",
                                        "" + it.bookingByEmployee?.firstName + "-" + it.primaryService?.name
                                    )
                                    // This per-item try means an exception for one item, such as a
                                    // null primaryService or appt_type, skips only that item.
                                    try {
                                        // Any appointment with service code MA, in any letter
                                        // case, sets the msgAppt preference to true; nothing here
                                        // sets it back to false.
                                        if (!TextUtils.isEmpty(it.primaryService.serviceCode)
                                            && it.primaryService.serviceCode.equals("MA", ignoreCase = true)
                                        ) {
                                            AppSPManager.saveBooleanValue(
                                                this@MyAppointmentsActivity,
                                                "msgAppt",
                                                true
                                            )
                                        }

                                        // For example, an item with appt_type "f" and offering
                                        // "acnfactr" goes into the upcoming list and sets
                                        // upComingApptsAcneSeries.
                                        if (it.appt_type.equals("F", ignoreCase = true)) {
                                            //check upcoming appts contains Acne Series services or not
                                            if (!TextUtils.isEmpty(it.primaryService.serviceOfferingId) && (it.primaryService.serviceOfferingId.equals(
                                                    "ACNINTRO", ignoreCase = true
                                                ) || it.primaryService.serviceOfferingId.equals(
                                                    "ACNFACTR", ignoreCase = true
                                                ))
                                            ) {
                                                upComingApptsAcneSeries = true
                                            }
                                            upcomingAppointmentsList.add(it)
                                        }
                                        if (it.appt_type.equals("P", ignoreCase = true)
                                            && it.isHasCustomerCheckedIn
                                        ) {
                                            previousAppointmentsList.add(it)
                                        }
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
            } else{
                // A response without dataContent clears the cache, so the next apiCalls goes to
                // the network; the lists stay empty.
                AppSPManager.saveStringData(this@MyAppointmentsActivity, "apptsUpPrevResponse", "")
            }
            loadTabsData()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Reached when, for example, dataContent is not a JSON object; the tabs are still
            // rendered from whatever was parsed before the exception.
            tabsCount = 3
            loadTabsData()
        }

    }

    /**
     * Fetches the wait list on its own. loader is passed straight to getMethod, and no-pull-appt
     * is appended whenever this is not a refresh, whatever prodBuild is.
     */
    private fun loadAppointmentsWaitList(loader: Boolean, refreshBtn: Boolean) {
        var result = Urls.getMyAppointmentsWaitListApi(
            AppSPManager.getStringData(
                this,
                AppSPManager.id
            )
        )

        if(!refreshBtn) {
            result = "$result?no-pull-appt=true"
        }

        apiManager.getMethod(result, loader, object : ApiResponseInterface {
            override fun isSuccess(responseObj: Response<JsonObject>) {
                // Set before the status check, so a failed status still stops the tab click from
                // fetching again.
                waitListAPICalled = true
                if (responseObj.code() == 200) {
                    val objectData = responseObj.body()
                    if(objectData!=null && objectData.has("dataContent")){
                        AppSPManager.saveStringData(this@MyAppointmentsActivity, "waitListResponse", Gson().toJson(objectData))
                    } else {
                        AppSPManager.saveStringData(this@MyAppointmentsActivity, "waitListResponse", "")
                    }
                    // The body is parsed even when the 200 response lacks dataContent;
                    // dataParseWaitList then leaves the list empty.
                    dataParseWaitList(objectData)
                }else if(responseObj.code() == 503 && !maintenanceModeFlag) {
                    maintenanceModeFlag = true
                    onMaintenanceMode(CallBackMethod { loadAppointmentsWaitList(false, false) })
                }
            }
            // Request errors are ignored: the list and waitListAPICalled keep their previous
            // values.
            override fun isError(error: String) {

            }
        })
    }
    /**
     * Replaces the wait list and drops its adapter, then fills the list from
     * dataContent.wait_list. It re-renders only when the wait-list tab is the one selected. A null
     * response or missing dataContent leaves the list empty with no render.
     */
    private fun dataParseWaitList(objectRes: JsonObject?) {
        waitListData = ArrayList<WaitListData?>()
        waitingApptAdapter = null
        try {
            if(objectRes!=null) {
                if (objectRes.has("dataContent")) {
                    val dataContent = objectRes["dataContent"].asJsonObject
                    if (dataContent != null && dataContent.has("wait_list")) {
                        if (!dataContent["wait_list"].isJsonNull) {
                            val itemType =
                                object : TypeToken<ArrayList<WaitListData?>?>() {}.type
                            waitListData = Gson().fromJson(
                                dataContent.getAsJsonArray("wait_list").toString(),
                                itemType
                            ) as ArrayList<WaitListData?>
                        }
                    }
                    if (tabValue == 3) {
                        waitListLyt()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Chooses the acne series display. If an upcoming appointment is already part of the series,
     * the banner is hidden. If the series response has a service id and there are upcoming
     * appointments, the banner shows the remaining count. With no upcoming appointments, the empty
     * state is reused for the series message.
     */
    private fun displayAcneSeries() {
        if (upComingApptsAcneSeries) {
            myAppointmentsBinding.upcomingLyt.acneSeriesView.visibility = View.GONE
            myAppointmentsBinding.upcomingLyt.separatorAcneView.visibility = View.GONE
        } else {
            if (  (acneSeriesSessionsResponse != null) && !TextUtils.isEmpty(acneSeriesSessionsResponse?.dataContent?.acneSeriesResultObj?.serviceId)) {
                if (upcomingAppointmentsList.size > 0) {
                    myAppointmentsBinding.upcomingLyt.acneSeriesView.visibility = View.VISIBLE
                     myAppointmentsBinding.upcomingLyt.separatorAcneView.visibility = View.VISIBLE
                    // For example, remainingSessions of 4 shows "4 sessions remaining"; a null
                    // count is formatted as "null".
                    myAppointmentsBinding.upcomingLyt.tvAcneMsg.setText(
                        String.format(
                            Locale.ENGLISH,
                            "%d sessions remaining", acneSeriesSessionsResponse?.dataContent?.acneSeriesResultObj?.remainingSessions
                        )
                    )
                } else {
                    // These two texts replace the empty-state title and description that
                    // updateAppointmentsDataUI set just before.
                    myAppointmentsBinding.upcomingLyt.includeNoUpcomingAppts.noAcneTitle.setText(                        getString(                            R.string.your_acne_facila_series                        )                    )
                    myAppointmentsBinding.upcomingLyt.includeNoUpcomingAppts.noApptsDesc.setText(String.format(                             Locale.ENGLISH,                            "%d sessions remaining",                            acneSeriesSessionsResponse?.dataContent?.acneSeriesResultObj?.remainingSessions                        )                    )
                    myAppointmentsBinding.upcomingLyt.includeNoUpcomingAppts.bookApptBtn.visibility = View.VISIBLE
                    myAppointmentsBinding.upcomingLyt.includeNoUpcomingAppts.noAcneTitle.visibility = View.VISIBLE
                }
            } else {
                myAppointmentsBinding.upcomingLyt.acneSeriesView.visibility = View.GONE
                myAppointmentsBinding.upcomingLyt.separatorAcneView.visibility = View.GONE
            }
        }
        // The banner's book button goes through the same membership checks as the empty-state
        // buttons.
        myAppointmentsBinding.upcomingLyt.bookBtn.setOnClickListener {

            showMemberDialogPopup()
        }
    }

    /**
     * Fetches acne series session data into the base-class field acneSeriesSessionsResponse. On a
     * 200 it refreshes the banner at once and, if the series has a service id, looks up the
     * matching menu group.
     */
    private fun getAcneFacialSessions() {
        val mURL = Urls.acneFacialSessions(AppSPManager.getStringData(this@MyAppointmentsActivity, AppSPManager.id))
        apiManager.getMethod(mURL, false, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                try {
                    // Cleared first so a non-200 response leaves no stale series data for acneNavi
                    // or displayAcneSeries.
                    acneSeriesSessionsResponse = null
                    if (response.code() == 200) {
                        val jsonObject = response.body()
                        val acneSeriesSessionsResponseType =
                            object : TypeToken<AcneSeriesSessionsResponse?>() {}.getType()
                        acneSeriesSessionsResponse = Gson().fromJson<AcneSeriesSessionsResponse?>(
                            jsonObject, acneSeriesSessionsResponseType
                        )
                        displayAcneSeries()
                        if ((acneSeriesSessionsResponse != null) && !TextUtils.isEmpty(
                                acneSeriesSessionsResponse?.dataContent?.acneSeriesResultObj?.serviceId
                            )
                        ) {
                            invokeMenuAPI()
                        }
                    }
                    else if(response.code() == 503 && !maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        onMaintenanceMode(CallBackMethod { getAcneFacialSessions() })
                    } else {
                        myAppointmentsBinding.upcomingLyt.separatorAcneView.visibility = View.GONE
                        myAppointmentsBinding.upcomingLyt.acneSeriesView.visibility = View.GONE
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            override fun isError(error: String) {

            }

        })
    }

    /**
     * Posts the customer id to the providers endpoint. It collects the ids of employees whose
     * preferredStatus is false, then swaps in a new previous adapter built with those ids. A null
     * results list or null employeeDetails throws inside the try, and the existing adapter is
     * kept.
     */
    private fun callAPIGetProviders() {
        employeeDetailsList.clear()
        val result = Urls.getProvidersApi()
        val `object` = JsonObject()
        try {
            `object`.addProperty(
                "customer_id", AppSPManager.getStringData(
                    this,
                    AppSPManager.id
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        apiManager.postMethod(result, true, `object`, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val responseData = response.body()
                    if (responseData!=null && responseData.has("dataContent")) {
                        try {
                            val dataContent = responseData["dataContent"].asJsonObject
                            val itemType = object : TypeToken<PreferredProvidersResponse>() {}.type
                            val preferredProvidersResponse = Gson().fromJson(
                                dataContent,
                                itemType
                            ) as PreferredProvidersResponse

                            // Flattens the employeeDetails of every result group into one list.
                            for (i in preferredProvidersResponse.results!!.indices) {
                                employeeDetailsList.addAll(
                                    preferredProvidersResponse.results!![i]!!.employeeDetails!!
                                )
                            }

                            for (employeeDetailsItem in employeeDetailsList) {
                                // Comparing the nullable Boolean with false leaves out employees
                                // whose preferredStatus is null or true.
                                if (employeeDetailsItem!!.preferredStatus == false
                                    && !preferredEmployeeIdsList.contains(employeeDetailsItem.employeeUserTid)
                                ) {
                                    employeeDetailsItem.employeeUserTid?.let {
                                        preferredEmployeeIdsList.add(it)
                                    }
                                }
                            }

                            // The new adapter uses the same, already sorted, previous list, so
                            // only the preferred-id data changes.
                            previousApptAdapter = PreviousApptAdapter(
                                this@MyAppointmentsActivity,
                                previousAppointmentsList as ArrayList<ResultsItem>,
                                preferredEmployeeIdsList,
                                apiManager
                            )
                            myAppointmentsBinding.previousLyt.pastApptsRecyclerView.adapter =
                                previousApptAdapter

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }else if(response.code() == 503 && !maintenanceModeFlag) {
                    maintenanceModeFlag = true
                    onMaintenanceMode(CallBackMethod { callAPIGetProviders() })
                }
            }

            override fun isError(error: String) {
            }
        })
    }

    /**
     * Set by the refresh button; loadAppointments takes its own parameter of the same name instead
     * of reading this field.
     */
    private var refreshBtn = false
    override fun onResume() {
        super.onResume()
        // Clears the saved quiz map and the mapsView flag each time the screen comes back to the
        // foreground.
        AppSPManager.saveQuizMap(this@MyAppointmentsActivity, HashMap())
        AppSPManager.saveBooleanValue(this@MyAppointmentsActivity, AppSPManager.mapsView, false)
        selectMyAppts()
        MassageEnvyApplication.screenName(this@MyAppointmentsActivity, "MyAppointment")
    }

    /**
     * Builds the wait-list header from the first entry's clientPhoneNumber. phoneNumber starts
     * empty, so the first branch always runs. Dashes go in at index 3 and then 7, turning
     * "1234567890" into "123-456-7890". The number needs at least 6 characters, or the second
     * insert throws.
     */
    private fun setHeaderData() {
        myAppointmentsBinding.waitListLyt.headerLL.visibility = View.VISIBLE
        var phoneNumber = ""
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = waitListData[0]!!.clientPhoneNumber!!
            val phoneNumberBuilder = StringBuilder(phoneNumber)
            phoneNumberBuilder.insert(3, '-')
            phoneNumberBuilder.insert(7, '-')
            setHeaderTitle(myAppointmentsBinding.waitListLyt.clocktxt, phoneNumberBuilder.toString())
        } else {
            setHeaderTitle(myAppointmentsBinding.waitListLyt.clocktxt, phoneNumber)
        }
    }

    /**
     * Builds the header sentence from the well_text, if_spot, fifteen_min and to_claim strings.
     * Two clickable spans are added: the phone number dials it, and the fifteen_min text shows
     * itself as a toast. Each span covers the text appended just before it.
     */
    private fun setHeaderTitle(clocktxt: TextView, clientPhoneNo: String) {
        val ssb = SpannableStringBuilder()
        ssb.append(getString(R.string.well_text))
        ssb.append(clientPhoneNo)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                Globals.callPhoneNumber(this@MyAppointmentsActivity, clientPhoneNo)
            }

            override fun updateDrawState(tp: TextPaint) {
                tp.isUnderlineText = false
                tp.typeface = ResourcesCompat.getFont(this@MyAppointmentsActivity, R.font.panton_extrabold)
            }
        }, ssb.length - clientPhoneNo.length, ssb.length, 0)
        ssb.append(" ")
        ssb.append(getString(R.string.if_spot))
        ssb.append(" ")
        val terms = getString(R.string.fifteen_min)
        ssb.append(terms)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                Toast.makeText(this@MyAppointmentsActivity, terms, Toast.LENGTH_LONG).show()
            }

            override fun updateDrawState(tp: TextPaint) {
                tp.isUnderlineText = false
                tp.typeface =
                    ResourcesCompat.getFont(this@MyAppointmentsActivity, R.font.panton_extrabold)
            }
        }, ssb.length - terms.length, ssb.length, 0)

        ssb.append(" ")
        ssb.append(getString(R.string.to_claim))
        ssb.append(".")
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        clocktxt.movementMethod = LinkMovementMethod.getInstance()
        clocktxt.setText(ssb, TextView.BufferType.SPANNABLE)
    }

    /**
     * Posts a delete for the wait-list entry at the given position, sending its
     * appointmentRequestId and clinicId. On success the entry is removed from the same list object
     * the adapter was given. If the list is now empty, the activity restarts so the empty state
     * and fresh data appear. A null entry throws inside the try, and the request is still sent.
     */
    private fun removeWaitListApiCall(postion: Int) {
        val result = "customer/v1/deleteWaitList"
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty("id", waitListData[postion]!!.appointmentRequestId)
            jsonObject.addProperty("clinicId", waitListData[postion]!!.clinicId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        apiManager.postMethod(result, true, jsonObject, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                Log.d("VRV", "response@@@@@@@@@  " + response.body().toString())
                if (response.code() == 200) {
                    val object1 = response.body()
                    // A 200 whose errorContent reports anyErrors true does nothing, and the entry
                    // stays in the list.
                    if (object1!=null && object1.has("errorContent") && object1["errorContent"].isJsonObject
                        && object1["errorContent"].asJsonObject["anyErrors"].asBoolean
                    ) {

                    } else {
                        if (object1!=null && object1.has("dataContent")) {
                            MassageEnvyApplication.addEvent("id_waitlist_delete_appt", "Waitlist appointment deleted successfully")
                            waitListData.removeAt(postion)
                            if (waitingApptAdapter != null) {
                                waitingApptAdapter?.notifyDataSetChanged()
                            }
                            // Starting a new instance and then calling finishAffinity leaves that
                            // new instance in place of this one and the activities under it in the
                            // task.
                            if (waitListData.size == 0) {
                                startActivity(
                                    Intent(
                                        this@MyAppointmentsActivity,
                                        MyAppointmentsActivity::class.java
                                    )
                                )
                                finishAffinity()
                            }
                        }
                    }
                }else if(response.code() == 503 && !maintenanceModeFlag) {
                    maintenanceModeFlag = true
                    // A 503 during delete retries by reloading the wait list, not by repeating the
                    // delete.
                    onMaintenanceMode(CallBackMethod { loadAppointmentsWaitList(true, true) })
                } else {
                    // For other codes, the first entry of errorContent.errors supplies
                    // userErrorMessage for a toast; any parsing problem is caught and nothing is
                    // shown.
                    if (response.errorBody() != null) {
                        try {
                            val jsonObjectErrors = JSONObject(
                                response.errorBody()!!.string()
                            )

                            val errorObject = jsonObjectErrors.optJSONObject("errorContent")
                            val jsonArray = errorObject?.optJSONArray("errors")
                            val jsonObject = jsonArray?.optJSONObject(0)
                            Globals.showToastTop(this@MyAppointmentsActivity, jsonObject?.getString("userErrorMessage"))
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun isError(error: String) {
            }
        })
    }


    /**
     * Requests menu prices for the acne series' last clinic. It then looks for the service whose
     * group name and id match the series, and stores that group name in the serviceGroupName field
     * for acneNavi. isLogin is 1 when a member id is stored and 0 otherwise.
     */
    private fun invokeMenuAPI() {
        val apiName = "v1/menu/prices?display=CONSUMER_MENUv1&customerId="
        val mainObject = JsonObject()
        val jsonArray = JsonArray()
        jsonArray.add(acneSeriesSessionsResponse?.dataContent?.acneSeriesResultObj?.lastClinicId)
        val userId = AppSPManager.getStringData(this@MyAppointmentsActivity, AppSPManager.id)
        if (!TextUtils.isEmpty(userId)) {
            mainObject.addProperty("isLogin", 1)
        } else {
            mainObject.addProperty("isLogin", 0)
        }
        mainObject.add("clinics", jsonArray)
        apiManager.postMethod(apiName + userId, true, mainObject, object :
            ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val jsonObject = response.body()
                    if (jsonObject!=null && jsonObject.has("dataContent") && !jsonObject["dataContent"].isJsonNull) {
                        val dataResultsContent = jsonObject.getAsJsonObject("dataContent")
                        if (dataResultsContent!=null && dataResultsContent.has("dataGroups") &&
                            !dataResultsContent["dataGroups"].isJsonNull) {
                            val dataGroups = dataResultsContent.getAsJsonArray("dataGroups")
                            // Only groups of type CONSUMER_SVC_MENU_SERVICE whose details have a
                            // servicetid are compared; a missing dataGroupType or details throws
                            // here.
                            for (i in 0 until dataGroups.size()) {
                                val jsonObjectNew = dataGroups[i].asJsonObject
                                if (jsonObjectNew["dataGroupType"].asString.equals(
                                        "CONSUMER_SVC_MENU_SERVICE", ignoreCase = true
                                    ) && jsonObjectNew["details"].asJsonObject.has("servicetid")
                                ) {

                                    // This local shadows the field; the field is written only
                                    // through this@MyAppointmentsActivity below.
                                    val serviceGroupName = jsonObjectNew["details"].asJsonObject["serviceGroupName"].asString
                                    // Lowercases the group name and removes every " session", so
                                    // "Clear Skin Session" becomes "clear skin", which is then
                                    // compared with the series service name.
                                    var serviceNameIntake = serviceGroupName.lowercase(Locale.getDefault()).replace(" session", "")
                                    val serviceNameNovaLase = acneSeriesSessionsResponse?.dataContent?.acneSeriesResultObj?.serviceName?.lowercase(Locale.getDefault())
                                    if (serviceNameNovaLase.equals(serviceNameIntake, ignoreCase = true)) {
                                        val serviceId = acneSeriesSessionsResponse?.dataContent?.acneSeriesResultObj?.serviceId?.lowercase(Locale.getDefault())
                                        val servicetId = jsonObjectNew["details"].asJsonObject["servicetid"].asString.lowercase(
                                            Locale.getDefault())
                                        // Both the name and the id must match; the first group
                                        // that passes both checks is stored, and the loop stops.
                                        if (serviceId.equals(servicetId, ignoreCase = true)) {
                                            this@MyAppointmentsActivity.serviceGroupName = jsonObjectNew["details"].asJsonObject["serviceGroupName"].asString
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else if(response.code() == 503 && !maintenanceModeFlag) {
                    maintenanceModeFlag = true
                    onMaintenanceMode(CallBackMethod { invokeMenuAPI() })
                } else {
                    // Any status other than 200 or the first 503 clears the stored group name.
                    serviceGroupName = ""
                }
            }

            override fun isError(error: String) {

            }

        })
    }


    /**
     * Decides where frozen members go next. A non-empty cached redirectAPIResponse is parsed at
     * once with no request. Otherwise the redirect-state endpoint is called for the stored member
     * id.
     */
    private fun checkNavigationAPI() {

        if (!TextUtils.isEmpty(AppSPManager.getStringData(this@MyAppointmentsActivity, "redirectAPIResponse"))) {
            val itemType = object : TypeToken<JsonObject?>() {}.type
            val dataNavResults  = Gson().fromJson(AppSPManager.getStringData(this@MyAppointmentsActivity, "redirectAPIResponse"), itemType) as JsonObject
            dataParseNav(dataNavResults)
            return
        }
         val result = Urls.getRedirectStateApi(AppSPManager.getStringData(this@MyAppointmentsActivity, AppSPManager.id))
       apiManager.getMethod(result, true, object : ApiResponseInterface {
            override fun isSuccess(responseObj: Response<JsonObject>) {
                if (responseObj.code() == 200) {
                        val objectNavRes = responseObj.body()
                        // The 200 body may be null; dataParseNav then does nothing.
                        dataParseNav(objectNavRes)
                } else if(responseObj.code() == 503 && !maintenanceModeFlag) {
                    maintenanceModeFlag = true
                    onMaintenanceMode(CallBackMethod { checkNavigationAPI() })
                }
            }
            override fun isError(error: String) {
            }

        })


    }
    /**
     * Acts only on responses containing "redirectto". It clears the about-us and terms
     * preferences, stores the zip, and sets the selected location to the response's clinic, or the
     * member's home location when clinic is empty. It then opens the screen for redirectto 3 or 2,
     * or location search for any other value. Each route ends with finishAffinity.
     */
    private fun dataParseNav(objectNavRes: JsonObject?) {
        if (objectNavRes != null && objectNavRes.has("redirectto")) {

            AppSPManager.clearAboutUs(this@MyAppointmentsActivity)
            AppSPManager.clearAllTermsConditions(this@MyAppointmentsActivity)
            AppSPManager.saveStringData(this@MyAppointmentsActivity, "zip", Globals.parseStringValue(objectNavRes, "zipcode"))
            if (!TextUtils.isEmpty(Globals.parseStringValue(objectNavRes, "clinic"))) {
                AppSPManager.saveStringData(this@MyAppointmentsActivity, AppSPManager.obSelectLocations, (Globals.parseStringValue(objectNavRes, "clinic")))
            } else {
                AppSPManager.saveStringData(this@MyAppointmentsActivity, AppSPManager.obSelectLocations,
                    AppSPManager.getStringData(this@MyAppointmentsActivity, AppSPManager.memberLocation))
            }

            // For redirectto 3, a known location opens Services; without one, Maps opens only if a
            // zip is stored.
            if (Globals.parseIntValue(objectNavRes, "redirectto") == 3) {
                AppSPManager.saveStringData(this@MyAppointmentsActivity, "serviceMenuResponse","")
                if (TextUtils.isEmpty(AppSPManager.getStringData(this@MyAppointmentsActivity, AppSPManager.obSelectLocations))) {
                    if (!TextUtils.isEmpty(AppSPManager.getStringData(this@MyAppointmentsActivity, "zip"))) {
                        AppSPManager.saveIntValue(this@MyAppointmentsActivity, "lastScreen",Keys.mapsScreenScreen)
                        startActivity(Intent(this@MyAppointmentsActivity, MapsActivity::class.java))
                    }
                } else {
                    AppSPManager.saveIntValue(this@MyAppointmentsActivity, "lastScreen",Keys.serviceScreenScreen)
                    startActivity(Intent(this@MyAppointmentsActivity, ServicesActivity::class.java))
                }
                finishAffinity()
            } else if (Globals.parseIntValue(objectNavRes, "redirectto") == 2) {
                AppSPManager.saveStringData(this@MyAppointmentsActivity, "serviceMenuResponse","")
                AppSPManager.saveIntValue(this@MyAppointmentsActivity, "lastScreen",Keys.mapsScreenScreen)
                startActivity(Intent(this@MyAppointmentsActivity, MapsActivity::class.java))
                finishAffinity()

            } else {
                AppSPManager.saveIntValue(this@MyAppointmentsActivity, "lastScreen",0)
                LocationSearchActivity.navigate(this@MyAppointmentsActivity, true)
                finishAffinity()
            }
        }
    }

    /**
     * tabsCount is shared by every instance through the companion, and loadTabsData reads it to
     * show or hide the wait-list tab.
     */
    companion object {
        var tabsCount = 3

        /**
         * Opens this screen from any Context except an existing MyAppointmentsActivity, so calling
         * it from here does not stack a second copy.
         */
        @JvmStatic
        fun navigate(context: Context) {
            if(context is MyAppointmentsActivity)
                return
            context.startActivity(Intent(context, MyAppointmentsActivity::class.java))
        }
    }
}
