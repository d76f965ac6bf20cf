package com.fenvarix.massageenvy.dashboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.dashboard.adapter.CategoryAdapter
import com.fenvarix.massageenvy.dashboard.pojo.AcneSeriesSessionsResponse
import com.fenvarix.massageenvy.dashboard.pojo.AllAppointmentsResponse
import com.fenvarix.massageenvy.dashboard.pojo.RecommendedNextServices
import com.fenvarix.massageenvy.databinding.DashboardTabUiBinding
import com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO
import com.fenvarix.massageenvy.location.LocationSearchActivity
import com.fenvarix.massageenvy.location.model.LocationResultsVO
import com.fenvarix.massageenvy.my_appointments.activity.MyAppointmentsActivity
import com.fenvarix.massageenvy.network.ApiManager
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.ServicesActivity
import com.fenvarix.massageenvy.services.pojo.MenuDetailsVO
import com.fenvarix.massageenvy.services.pojo.MenuServiceVO
import com.fenvarix.massageenvy.services.pojo.MenusVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import com.fenvarix.massageenvy.services.pojo.SubMenuVO
import retrofit2.Response

class DashBoardActivityTab : BaseActivity(), CategoryAdapter.CellClickListener {

    private lateinit var dataBinding: DashboardTabUiBinding
    private var allAppointmentsList: ArrayList<AllAppointmentsResponse>? = ArrayList()

    private var wellnessNextServicesList: List<RecommendedNextServices> = ArrayList()
    private var skinCareWellnessNextServicesList: List<RecommendedNextServices> = ArrayList()

    var upComingApptsAcneSeries: Boolean = false
    var acneSeriesSessionsResponse: AcneSeriesSessionsResponse? = null
    private var locationResultsVOPrevious: LocationResultsVO? = null
    var serviceGroupName: String = ""
    var showWellNess: Boolean = false
    var showSkinWellNess: Boolean = false

    companion object {
        fun navigate(context: Context) {
            val intent = Intent(context, DashBoardActivityTab::class.java)
            context.startActivity(intent)
        }
    }

    var maintenanceModeFlag: Boolean = false

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // Broadcasts with a null or empty action are ignored. The action name is matched
            // without regard to case.
            if (!TextUtils.isEmpty(intent.action)) {
                val action = intent.action
                if (action.equals("profile-local-broadcast", ignoreCase = true)) {

                    ifUserLoginInApp()

                }
            }
        }
    }

    var minorValue: String = ""
    var pregnancyValue: String = ""
    var previousEnh: MutableMap<String, EnhancementVO> = HashMap()
    private val menusVOSFinal = ArrayList<MenusVO>()
    private val menusVOS = ArrayList<MenusVO>()
    private val menuDetailsVOS = ArrayList<MenuDetailsVO>()
    private val subMenuVOArrayList = ArrayList<SubMenuVO>()
    private val menuServiceVOArrayList = ArrayList<MenuServiceVO>()

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this@DashBoardActivityTab).unregisterReceiver(this.broadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the dashboard, so quiz answers and the map-view choice from an
        // earlier flow are cleared each time.
        AppSPManager.saveQuizMap( this, HashMap<String, String>())
        AppSPManager.saveBooleanValue(this@DashBoardActivityTab,
                AppSPManager.mapsView,false)
        MassageEnvyApplication.screenName(this@DashBoardActivityTab, "Dashboard")
        selectDashboard()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val iFilter = IntentFilter()
        iFilter.addAction("profile-local-broadcast")

        LocalBroadcastManager.getInstance(this@DashBoardActivityTab).registerReceiver(this.broadcastReceiver, iFilter)

        // Built from the stored base URL and token before any request below, since
        // onBoardingStatus and apiCalls both use it.
        apiManager = ApiManager(this@DashBoardActivityTab, AppSPManager.loadBaseUrl(this@DashBoardActivityTab), AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.token))

        this.topHide()
        val viewGroup = this.findViewById<LinearLayout>(R.id.contentLayout) as ViewGroup
        this.dataBinding = DataBindingUtil.inflate(LayoutInflater.from(this@DashBoardActivityTab), R.layout.dashboard_tab_ui, viewGroup, true)
        AppSPManager.saveBooleanValue(this@DashBoardActivityTab, "msgAppt", false)
        // An empty stored token means no signed-in user, so the guest dashboard is built and no
        // member requests are made.
        if (AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.token).length==0) {
            guestLoginInApp()
        } else {
            AppSPManager.saveBooleanValue(this@DashBoardActivityTab, "appLogout", false)
            if (Globals.haveInternet(this@DashBoardActivityTab)) {
                // A true appLunchFirstTime skips the onboarding status request. A false one makes
                // onBoardingStatus decide whether onboarding providers are shown before apiCalls.
                if (AppSPManager.getBooleanData(this@DashBoardActivityTab, "appLunchFirstTime")) {
                    apiCalls()
                } else {
                    onBoardingStatus()
                }
            } else {
                // Offline, the signed-in layout is still drawn from stored data before the warning
                // is shown.
                ifUserLoginInApp()
                Globals.noInternetWarring(this@DashBoardActivityTab)
            }
        }
        handleClickActions()
        // Only the acne series flag is left true, so later screens follow the acne facial series
        // flow and not the wellness or milestone flows.
        dataBinding.bookAcnBtn.setOnClickListener {
            AppSPManager.saveBooleanValue(this,"IS_WELLNESS_RECOMMEND_BOOK_NOW_CLICKED",  false)
            AppSPManager.saveBooleanValue(this@DashBoardActivityTab,"IS_MILESTONE_OPTIONS_CLICKED", false)
            AppSPManager.saveBooleanValue(this,"IS_BOOK_ACNE_FACIAL_SERIES_FLOW", true)

            this@DashBoardActivityTab.showMemberDialogPopup()
        }

    }

    private fun onBoardingStatus() {
        val onBoardingStatus = Urls.onBoardingStatus(AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.id))

        this.apiManager!!.getMethod(onBoardingStatus, true, object : ApiResponseInterface {
            override fun isSuccess(jsonObjectResponse: Response<JsonObject>) {

                val response = jsonObjectResponse.body()
                // A 503 is checked before the body is read, so maintenance mode wins over any
                // onboarding result.
                if (jsonObjectResponse.code() == 503) {
                    this@DashBoardActivityTab.getOnMaintenanceMode()
                } else {
                val dataContent = if (response != null && response.has("dataContent") && !response.get("dataContent").isJsonNull)
                    response.getAsJsonObject("dataContent")
                else
                    null

                // A missing or JSON-null dataContent counts as results false, so onboarding is
                // skipped and the dashboard data loads directly.
                if (if (dataContent != null) Globals.parseBooleanValue(dataContent, "results") else false) {
                    // Saving false here means the next launch asks the server for onboarding
                    // status again. The dashboard requests only run after the onboarding callback
                    // fires.
                    AppSPManager.saveBooleanValue(this@DashBoardActivityTab, "appLunchFirstTime", false)
                    this@DashBoardActivityTab.onBoardingProviders(CallBackMethod { this@DashBoardActivityTab.apiCalls() })
                } else {
                    // With the flag true, onCreate calls apiCalls directly on later launches and
                    // skips this status request.
                    AppSPManager.saveBooleanValue(this@DashBoardActivityTab, "appLunchFirstTime", true)
                    this@DashBoardActivityTab.apiCalls()
                }
            }

            }

            override fun isError(errorMessage: String) {

                Log.d("erro", "")

            }
        })

    }

    private fun acneNavi() {
        // A series response with a non-empty serviceName books the next acne session directly.
        // Otherwise frozen members go to the services list and everyone else picks a location
        // first.
        if (acneSeriesSessionsResponse != null && !TextUtils.isEmpty(acneSeriesSessionsResponse!!.dataContent.acneSeriesResultObj.serviceName)) {
            Globals.acneFacialBookingMap(this@DashBoardActivityTab, acneSeriesSessionsResponse!!, serviceGroupName, locationResultsVO)
        } else {
            if (AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.memberStatus).equals(Globals.frozen, ignoreCase = true)
                    || AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.memberStatus).equals(Globals.frozenplus, ignoreCase = true)) {
                val intent = Intent(this@DashBoardActivityTab, ServicesActivity::class.java)
                startActivity(intent)
            } else {
                LocationSearchActivity.navigate(this@DashBoardActivityTab, false)
            }


        }
    }

    private fun showMemberDialogPopup() {
        // Frozen members see a dialog and then continue to acneNavi. Suspended or restricted
        // members get a dialog whose button logs out, so they never reach booking.
        if (AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.memberStatus).equals(Globals.frozen, ignoreCase = true)
                || AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.memberStatus).equals(Globals.frozenplus, ignoreCase = true)) {
            MassageEnvyApplication.screenName(this@DashBoardActivityTab, "Frozen")
            Globals.membersFrozenDialogCallBack(this@DashBoardActivityTab) { v ->
                acneNavi()
            }

        } else if (AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.memberStatus).equals(Globals.suspended, ignoreCase = true)) {
            MassageEnvyApplication.screenName(this@DashBoardActivityTab, "CustomerEligibility")
            Globals.membersSuspendRestrictionDialogCallBack(this@DashBoardActivityTab,
                "There’s an issue with your account. Contact your home location and they’ll be able to help.",
                AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.franchisePhoneNumber), View.OnClickListener { v -> Globals.logout(this@DashBoardActivityTab) })
        } else if (AppSPManager.getBooleanData(this@DashBoardActivityTab, AppSPManager.isRestricted)) {
            MassageEnvyApplication.screenName(this@DashBoardActivityTab, "CustomerEligibility")
            Globals.membersSuspendRestrictionDialogCallBack(this@DashBoardActivityTab,
                "We’re unable to schedule your appointment due to an issue with your account. Contact your nearest franchised location for details.",
                AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.restrictedPhone), View.OnClickListener { v -> Globals.logout(this@DashBoardActivityTab) })
        } else if (AppSPManager.getBooleanData(this@DashBoardActivityTab, "IS_ACTIVE_MEMBER")) {
            acneNavi()
        } else {
            acneNavi()
        }
    }


    private fun handleClickActions() {

        // Click Actions


        dataBinding.upcomigSectionRL.setOnClickListener {
            // While the header still shows the default greeting, a tap on this section does
            // nothing.
            if (!dataBinding.howfeelttxt.text.toString().equals("How are you feeling today?", ignoreCase = true)) {

                MassageEnvyApplication.addEvent("id_dashboard_upcoming", "Dashboard upcoming view selected")
                // An "A" type first appointment opens tab 0. Any other type, or an empty list,
                // opens tab 2.
                if (allAppointmentsList!!.size > 0 && allAppointmentsList!![0].apptType.equals("A", ignoreCase = true)) {
                    AppSPManager.saveIntValue(this@DashBoardActivityTab, AppSPManager.openTab, 0)

                } else {
                    AppSPManager.saveIntValue(this@DashBoardActivityTab, AppSPManager.openTab, 2)
                }

                MyAppointmentsActivity.navigate(this@DashBoardActivityTab)
            }
        }

        dataBinding.middleLLogin.bookBtn.setOnClickListener {
            MassageEnvyApplication.addEvent("id_dashboard_book_appt", "Dashboard book appointment selected")
            setClickFlags()

            AppSPManager.saveIntValue(this@DashBoardActivityTab, "lastScreen", 0)

            if (AppSPManager.getIntData(this@DashBoardActivityTab, "lastScreen") == 0) {
                AppSPManager.bookFlowFlagsClear(this@DashBoardActivityTab)
            }

            val locationSearch = Intent(this@DashBoardActivityTab, LocationSearchActivity::class.java)
            startActivity(locationSearch)
            // finishAffinity clears the task, so Back from location search does not return to this
            // dashboard.
            finishAffinity()
        }
        dataBinding.middleLLogin.bookApptBtn.setOnClickListener {
            setClickFlags()

            // Load the data to same format
            val map = HashMap<String, SelectedDataVO>()

            // Entries are keyed by serviceName1. A later service with the same name replaces the
            // earlier one, and an empty list saves an empty booking map.
            for (i in wellnessNextServicesList.indices) {

                val servicesResponse = wellnessNextServicesList!!.get(i)
                val list = ArrayList<String>()
                val selectedDataVO = SelectedDataVO()
                selectedDataVO.termsAccpt = true
                selectedDataVO.name = servicesResponse.serviceName1
                selectedDataVO.serviceOfferingCode = servicesResponse.serviceOfferingCode
                selectedDataVO.serviceDataCode = servicesResponse.serviceCode
                // Name and duration are joined with no separator, for example "Massage" and "60"
                // give "Massage60".
                selectedDataVO.serviceName = servicesResponse.serviceName1 + servicesResponse.serviceDuration
                selectedDataVO.servicetid = servicesResponse.serviceId
                selectedDataVO.serviceGroupName = servicesResponse.serviceGroupName
                map[servicesResponse.serviceName1] = selectedDataVO
            }

            // Any locations chosen earlier are cleared before the recommended services are saved
            // as the booking selection.
            AppSPManager.saveStringData(
                this@DashBoardActivityTab,
                "selectedLocationIds",
                ""
            )
            AppSPManager.saveIntValue(this@DashBoardActivityTab, "lastScreen", 0)
            AppSPManager.saveBookingFlow(this@DashBoardActivityTab, map)
            AppSPManager.saveBooleanValue(this@DashBoardActivityTab,  AppSPManager.clickBook , true)

            AppSPManager.saveBooleanValue(this@DashBoardActivityTab, "IS_MILESTONE_OPTIONS_CLICKED", false)
            AppSPManager.saveBooleanValue(this@DashBoardActivityTab, "IS_BOOK_ACNE_FACIAL_SERIES_FLOW", false)
            // Both recommendation buttons set this flag true while clearing the milestone and acne
            // flags, so only the recommended-services flow stays active.
            AppSPManager.saveBooleanValue(this@DashBoardActivityTab, "IS_WELLNESS_RECOMMEND_BOOK_NOW_CLICKED", true)

            val locationSearch = Intent(this@DashBoardActivityTab, LocationSearchActivity::class.java)
            startActivity(locationSearch)
            finishAffinity()
        }

        dataBinding.middleLLogin.bookApptSkinCareBtn.setOnClickListener {
            setClickFlags()

            // Load the data to same format
            val map = HashMap<String, SelectedDataVO>()

            for (i in skinCareWellnessNextServicesList.indices) {

                val servicesResponse = skinCareWellnessNextServicesList!!.get(i)
                val list = ArrayList<String>()
                val selectedDataVO = SelectedDataVO()
                // Unlike the wellness button, terms start as not accepted here, and the key and
                // name come from serviceSubName.
                selectedDataVO.termsAccpt = false
                selectedDataVO.name = servicesResponse.serviceSubName
                selectedDataVO.serviceOfferingCode = servicesResponse.serviceOfferingCode
                selectedDataVO.serviceDataCode = servicesResponse.serviceCode
                // Only the duration is stored as serviceName here, not name plus duration as in
                // the wellness loop.
                selectedDataVO.serviceName = servicesResponse.serviceDuration
                selectedDataVO.servicetid = servicesResponse.serviceId
                selectedDataVO.serviceGroupName = servicesResponse.serviceGroupName
                map[servicesResponse.serviceSubName] = selectedDataVO
            }

            AppSPManager.saveStringData(
                this@DashBoardActivityTab,
                "selectedLocationIds",
                ""
            )
            AppSPManager.saveIntValue(this@DashBoardActivityTab, "lastScreen", 0)
            AppSPManager.saveBookingFlow(this@DashBoardActivityTab, map)
            AppSPManager.saveBooleanValue(this@DashBoardActivityTab,  AppSPManager.clickBook , true)

            AppSPManager.saveBooleanValue(this@DashBoardActivityTab, "IS_MILESTONE_OPTIONS_CLICKED", false)
            AppSPManager.saveBooleanValue(this@DashBoardActivityTab, "IS_BOOK_ACNE_FACIAL_SERIES_FLOW", false)
            AppSPManager.saveBooleanValue(this@DashBoardActivityTab, "IS_WELLNESS_RECOMMEND_BOOK_NOW_CLICKED", true)

            val locationSearch = Intent(this@DashBoardActivityTab, LocationSearchActivity::class.java)
            startActivity(locationSearch)
            finishAffinity()
        }
    }
}
