/*
 * Runs the dashboard screen. On create it inflates the bound layout into the base content area,
 * then shows the guest view when no token is stored; otherwise it checks onboarding status and
 * sends the dashboard requests: appointments, two wellness plans, promo, acne series and, when
 * none is cached, the profile. Each callback updates only its own part of the layout plus shared
 * fields such as showWellNess, showSkinWellNess, upComingApptsAcneSeries and maintenanceModeFlag,
 * so the final visibility of a section can depend on which response arrives last. "Book again" on
 * the last visit chains further requests: the clinic details lookup and the employee check start
 * together, a menu prices request follows, and the parsed menu tree picks the entry whose service
 * matches the appointment. That entry becomes a SelectedDataVO saved to preferences before the
 * next booking screen opens. Most 503 branches open the maintenance flow only after checking and
 * setting maintenanceModeFlag.
 */
package com.fenvarix.massageenvy.dashboard

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.ServiceGroupImages
import com.fenvarix.massageenvy.dashboard.adapter.AllAppointmentsAdapter
import com.fenvarix.massageenvy.dashboard.adapter.CategoryAdapter
import com.fenvarix.massageenvy.dashboard.adapter.RecommendEnhancements
import com.fenvarix.massageenvy.dashboard.adapter.RecommendFocusArea
import com.fenvarix.massageenvy.dashboard.pojo.AcneSeriesSessionsResponse
import com.fenvarix.massageenvy.dashboard.pojo.AllAppointmentsResponse
import com.fenvarix.massageenvy.dashboard.pojo.RecommendedNextServices
import com.fenvarix.massageenvy.dashboard.pojo.WellnessPlanResponse
import com.fenvarix.massageenvy.databinding.DashboardTabUiBinding
import com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO
import com.fenvarix.massageenvy.location.LocationSearchActivity
import com.fenvarix.massageenvy.location.model.LocationResultsVO
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.location.model.PhoneNumbersVO
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.my_appointments.activity.MyAppointmentsActivity
import com.fenvarix.massageenvy.my_appointments.activity.ViewRestrictionsActivity
import com.fenvarix.massageenvy.my_appointments.pojos.BookingByEmployee
import com.fenvarix.massageenvy.my_appointments.pojos.Clinic
import com.fenvarix.massageenvy.my_appointments.pojos.PhoneNumbersItem
import com.fenvarix.massageenvy.my_appointments.pojos.ResultsItem
import com.fenvarix.massageenvy.network.APIEnhacementsData
import com.fenvarix.massageenvy.network.APIPreferences
import com.fenvarix.massageenvy.network.APIRedirectStateAPI
import com.fenvarix.massageenvy.network.APIWorkProfileUpdate
import com.fenvarix.massageenvy.network.ApiManager
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.pojos.MassageInfoVo
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.activity.MyAccountProfileProviderActivity
import com.fenvarix.massageenvy.provider_specific_booking.pojos.get_profile_response.GetProfileResponse
import com.fenvarix.massageenvy.quiz.CategoryInfoActivity
import com.fenvarix.massageenvy.reviewbook.adapter.InvalidEnhancementsAdapter
import com.fenvarix.massageenvy.services.LetsTalkTimeActivity
import com.fenvarix.massageenvy.services.ServiceTermsAccptedNewActivity
import com.fenvarix.massageenvy.services.ServicesActivity
import com.fenvarix.massageenvy.services.pojo.MenuDetailsVO
import com.fenvarix.massageenvy.services.pojo.MenuServiceVO
import com.fenvarix.massageenvy.services.pojo.MenusVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import com.fenvarix.massageenvy.services.pojo.SubMenuVO
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import retrofit2.Response

/**
 * Implements CategoryAdapter.CellClickListener so taps on the three mood cards built in
 * setCategoryData come back through onClickedCellListener with their position.
 */
class DashBoardActivityTab : BaseActivity(), CategoryAdapter.CellClickListener {

    /**
     * Assigned in onCreate by the inflate call; every response callback and click handler writes
     * to views through it, so nothing that touches it may run before that assignment.
     */
    private lateinit var dataBinding: DashboardTabUiBinding
    /**
     * Starts empty, is cleared and then replaced by the parsed list in allAppointments. The
     * upcoming-section click reads the type of item 0, and displayAcneSeries reads the size to
     * choose between the appointments header and the mood cards. It is nullable because Gson may
     * return null.
     */
    private var allAppointmentsList: ArrayList<AllAppointmentsResponse>? = ArrayList()

    /**
     * Replaced by setWellnessData with the plan's recommended services. bookApptBtn turns each
     * entry into a SelectedDataVO; while no plan has loaded, that loop adds nothing.
     */
    private var wellnessNextServicesList: List<RecommendedNextServices> = ArrayList()
    /**
     * Replaced by setSkinCareWellnessData and read only by bookApptSkinCareBtn, in the same way as
     * the wellness list but with different fields for name and key.
     */
    private var skinCareWellnessNextServicesList: List<RecommendedNextServices> = ArrayList()

    /**
     * Set from the appointments response. While true, displayAcneSeries hides the acne card
     * whatever the acne sessions response holds.
     */
    var upComingApptsAcneSeries: Boolean = false
    /**
     * Filled by acneFacialSessions and mirrored to the BaseActivity static field.
     * displayAcneSeries, acneNavi and the acne branch of invokeMenuAPI read it and use !! on it
     * after their own null checks.
     */
    var acneSeriesSessionsResponse: AcneSeriesSessionsResponse? = null
    /**
     * Filled by getLocationDetailsPrevious. setDataNavigation builds the booking location from it
     * when it is non-null; otherwise it uses the appointment's own clinic fields. Because the
     * details request runs alongside the employee and menu requests, setDataNavigation uses
     * whatever value the field holds at that moment.
     */
    private var locationResultsVOPrevious: LocationResultsVO? = null
    /**
     * Passed unchanged to Globals.acneFacialBookingMap by acneNavi.
     */
    var serviceGroupName: String = ""
    /**
     * Set to true by the wellness plan callback when a plan with dataContent arrives, and never
     * reset in this file. Both plan callbacks test it, together with showSkinWellNess, before
     * showing the no-plan layout.
     */
    var showWellNess: Boolean = false
    /**
     * The skin care counterpart of showWellNess, set by skinWellnessPlan. Whichever plan callback
     * runs second sees the flag the first one set.
     */
    var showSkinWellNess: Boolean = false

    /**
     * Static entry point that opens this screen from any Context without extras.
     */
    companion object {
        @JvmStatic
        fun navigate(context: Context) {
            val i = Intent(context, DashBoardActivityTab::class.java)
            context.startActivity(i)
        }
    }

    /**
     * Latched to true by the first 503 in most callbacks. When several concurrent requests hit a
     * 503, only the first opens the maintenance flow. Nothing here resets it, so later 503s in the
     * same instance fall through to their other branches.
     */
    var maintenanceModeFlag: Boolean = false

    /**
     * Reacts only to the "profile-local-broadcast" action, compared ignoring case, by redrawing
     * the greeting. ifUserLoginInApp reads the first name from preferences, so a name stored by
     * the sender shows up at once.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // isEmpty is true for a null action, so the equals call below only ever sees a real
            // action string.
            if (!TextUtils.isEmpty(intent.action)) {
                val action = intent.action
                if (action.equals("profile-local-broadcast", ignoreCase = true)) {

                    ifUserLoginInApp()

                }
            }
        }
    }

    /**
     * Set to "minor" by getEnhancements when the about-you map marks the under-18 flag true, and
     * reset to "" at the start of every getEnhancements call. showCompatibleDialogEhn tests it
     * only for emptiness.
     */
    var minorValue: String = ""
    /**
     * Same pattern as minorValue, for the pregnancy flag; an empty value means the flag was absent
     * or false.
     */
    var pregnancyValue: String = ""
    /**
     * Replaced with a new empty map at the start of each getEnhancements call.
     * showCompatibleDialogEhn lists its keys by name, and moveToNextScreens drops any chosen
     * enhancement whose name is one of its keys.
     */
    var previousEnh: MutableMap<String, EnhancementVO> = HashMap()

    /**
     * Menu tree buffers shared by dataParsing and setGroupingValues. dataParsing clears all five
     * before each parse, so a second "book again" never mixes menus. Only menusVOSFinal holds the
     * top-level entries that the service search walks.
     */
    private val menusVOSFinal = ArrayList<MenusVO>()
    private val menusVOS = ArrayList<MenusVO>()
    private val menuDetailsVOS = ArrayList<MenuDetailsVO>()
    private val subMenuVOArrayList = ArrayList<SubMenuVO>()
    private val menuServiceVOArrayList = ArrayList<MenuServiceVO>()

    /**
     * onCreate already registered the receiver. Registering the same receiver twice with
     * LocalBroadcastManager would deliver each broadcast twice, so this unregisters first and
     * leaves exactly one registration.
     */
    override fun onStart() {
        super.onStart()
        val iFilter = IntentFilter()
        iFilter.addAction("profile-local-broadcast")
        LocalBroadcastManager.getInstance(this@DashBoardActivityTab).unregisterReceiver(this.broadcastReceiver)
        LocalBroadcastManager.getInstance(this@DashBoardActivityTab).registerReceiver(this.broadcastReceiver, iFilter)
    }

    /**
     * Broadcasts sent while the screen is stopped are not delivered; onStart registers again.
     */
    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this@DashBoardActivityTab).unregisterReceiver(this.broadcastReceiver)
    }

    /**
     * Runs on every return to the screen, so the mood quiz always starts from an empty map and the
     * map view flag is reset to false before anything else reads it.
     */
    override fun onResume() {
        super.onResume()
        AppSPManager.saveQuizMap( this, HashMap<String, Int>())
        AppSPManager.saveBooleanValue(this@DashBoardActivityTab,
                AppSPManager.mapsView,false)
        MassageEnvyApplication.screenName(this@DashBoardActivityTab, "Dashboard")
        selectDashboard()

    }

    /**
     * Order matters. The receiver and apiManager exist before any request, the layout is inflated
     * before any callback can touch dataBinding, and the guest or member branch runs before click
     * handlers are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val iFilter = IntentFilter()
        iFilter.addAction("profile-local-broadcast")

        LocalBroadcastManager.getInstance(this@DashBoardActivityTab).registerReceiver(this.broadcastReceiver, iFilter)

        // Stores into the apiManager inherited from BaseActivity, built from the stored base URL
        // and token. For a guest the token is empty, and the guest branch below sends only the
        // promo request.
        apiManager = ApiManager(this@DashBoardActivityTab, AppSPManager.loadBaseUrl(this@DashBoardActivityTab), AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.token))

        this.topHide()
        // contentLayout comes from the base activity's layout; the dashboard is inflated into it
        // with attachToRoot set to true.
        val viewGroup = this.findViewById<LinearLayout>(R.id.contentLayout) as ViewGroup
        this.dataBinding = DataBindingUtil.inflate(LayoutInflater.from(this@DashBoardActivityTab), R.layout.dashboard_tab_ui, viewGroup, true)
        // moveToNextScreens reads "msgAppt" to choose between LetsTalkTimeActivity and the terms
        // screen for massage appointments. Because of this reset, that choice lands on the terms
        // screen unless the flag is set again before "book again" completes.
        AppSPManager.saveBooleanValue(this@DashBoardActivityTab, "msgAppt", false)
        // An empty stored token is the only test for guest mode here.
        if (AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.token).length==0) {
            guestLoginInApp()
        } else {
            AppSPManager.saveBooleanValue(this@DashBoardActivityTab, "appLogout", false)
            if (Globals.haveInternet(this@DashBoardActivityTab)) {
                // A stored true means a previous onboarding check answered "not needed", so the
                // check is skipped and the dashboard loads at once. A false or missing value sends
                // the onboarding status request first.
                if (AppSPManager.getBooleanData(this@DashBoardActivityTab, "appLunchFirstTime")) {
                    apiCalls()
                } else {
                    onBoardingStatus()
                }
            } else {
                // Offline, only the greeting from stored data is drawn and no request is sent; the
                // sections keep their layout defaults.
                ifUserLoginInApp()
                Globals.noInternetWarring(this@DashBoardActivityTab)
            }
        }
        // Listeners are attached for guests and members alike; the upcoming-section handler guards
        // itself by testing the header text.
        handleClickActions()
        // Marks the acne facial series flow and clears the two other entry flags, so later screens
        // see only one booking entry point, then runs the member status checks.
        dataBinding.bookAcnBtn.setOnClickListener {
            AppSPManager.saveBooleanValue(this,"IS_WELLNESS_RECOMMEND_BOOK_NOW_CLICKED",  false)
            AppSPManager.saveBooleanValue(this@DashBoardActivityTab,"IS_MILESTONE_OPTIONS_CLICKED", false)
            AppSPManager.saveBooleanValue(this,"IS_BOOK_ACNE_FACIAL_SERIES_FLOW", true)

            this@DashBoardActivityTab.showMemberDialogPopup()
        }

    }

    /**
     * Asks the server whether onboarding is needed for the stored customer id. Both outcomes end
     * in apiCalls, either directly or through the onboarding callback, and a transport error also
     * falls back to apiCalls so the dashboard still loads.
     */
    private fun onBoardingStatus() {
        val onBoardingStatus = Urls.onBoardingStatus(AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.id))

        this.apiManager!!.getMethod(onBoardingStatus, true, object : ApiResponseInterface {
            override fun isSuccess(jsonObjectResponse: Response<JsonObject>) {

                val response = jsonObjectResponse.body()
                // A 503 goes to maintenance mode without parsing the body and without calling
                // apiCalls.
                if (jsonObjectResponse.code() == 503) {
                    this@DashBoardActivityTab.getOnMaintenanceMode()
                } else {
                // Null when the body is missing, has no dataContent, or has a JSON null there; the
                // branch below then treats the answer as "results" false.
                val dataContent = if (response != null && response.has("dataContent") && !response.get("dataContent").isJsonNull)
                    response.getAsJsonObject("dataContent")
                else
                    null

                // A true "results" means onboarding is needed. The stored flag is set to false, so
                // the next onCreate checks again, and apiCalls runs only through the callback
                // handed to onBoardingProviders.
                if (if (dataContent != null) Globals.parseBooleanValue(dataContent, "results") else false) {
                    AppSPManager.saveBooleanValue(this@DashBoardActivityTab, "appLunchFirstTime", false)
                    this@DashBoardActivityTab.onBoardingProviders(CallBackMethod { this@DashBoardActivityTab.apiCalls() })
                } else {
                    // Storing true makes later launches skip this request.
                    AppSPManager.saveBooleanValue(this@DashBoardActivityTab, "appLunchFirstTime", true)
                    this@DashBoardActivityTab.apiCalls()
                }
            }

            }

            // A failed request is treated like "no onboarding": the dashboard requests still run,
            // but the stored flag is left unchanged.
            override fun isError(errorMessage: String) {

                Log.d("erro", "")
                this@DashBoardActivityTab.apiCalls()

            }
        })

    }

    /**
     * When the acne sessions response names a service, booking jumps straight into the acne facial
     * map with BaseActivity's locationResultsVO. Otherwise frozen members open the services list
     * and everyone else starts at location search.
     */
    private fun acneNavi() {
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

    /**
     * The checks run in a fixed order: frozen, then suspended, then restricted, then the rest. The
     * frozen dialog's callback continues to acneNavi. The suspended and restricted dialogs offer
     * only a logout button. Active and other members both go straight to acneNavi.
     */
    private fun showMemberDialogPopup() {
        if (AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.memberStatus).equals(Globals.frozen, ignoreCase = true)
                || AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.memberStatus).equals(Globals.frozenplus, ignoreCase = true)) {
            MassageEnvyApplication.screenName(this@DashBoardActivityTab, "Frozen")
            Globals.membersFrozenDialogCallBack(this@DashBoardActivityTab) { v ->
                acneNavi()
            }

        } else if (AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.memberStatus).equals(Globals.suspended, ignoreCase = true)) {
            MassageEnvyApplication.screenName(this@DashBoardActivityTab, "CustomerEligibility")
            // The phone passed is the franchise number stored by callAPIGetProfile; the restricted
            // branch below uses the restricted phone instead.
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


    /**
     * Attaches the listeners for the upcoming section and the three booking buttons. Each booking
     * button writes its flags to preferences before starting LocationSearchActivity and then calls
     * finishAffinity.
     */
    private fun handleClickActions() {

        // Click Actions


        dataBinding.upcomigSectionRL.setOnClickListener {
            // The header text doubles as state. displayAcneSeries sets the "how are you feeling"
            // prompt when nothing is listed, and in that case tapping the section does nothing.
            if (!dataBinding.howfeelttxt.text.toString().equals("How are you feeling today?", ignoreCase = true)) {

                MassageEnvyApplication.addEvent("id_dashboard_upcoming", "Dashboard upcoming view selected")
                // Chooses the tab that MyAppointmentsActivity opens, based on the first
                // appointment only. An item 0 with apptType "a" or "A" stores 0; any other type,
                // or an empty list when only the acne card is showing, stores 2.
                if (allAppointmentsList!!.size > 0 && allAppointmentsList!![0].apptType.equals("A", ignoreCase = true)) {
                    AppSPManager.saveIntValue(this@DashBoardActivityTab, AppSPManager.openTab, 0)

                } else {
                    AppSPManager.saveIntValue(this@DashBoardActivityTab, AppSPManager.openTab, 2)
                }

                MyAppointmentsActivity.navigate(this@DashBoardActivityTab)
            }
        }

        // Plain booking: the click flags are set, "lastScreen" is written as 0 and read back, so
        // bookFlowFlagsClear runs on this path before location search opens.
        dataBinding.middleLLogin.bookBtn.setOnClickListener {
            MassageEnvyApplication.addEvent("id_dashboard_book_appt", "Dashboard book appointment selected")
            setClickFlags()

            AppSPManager.saveIntValue(this@DashBoardActivityTab, "lastScreen", 0)

            if (AppSPManager.getIntData(this@DashBoardActivityTab, "lastScreen") == 0) {
                AppSPManager.bookFlowFlagsClear(this@DashBoardActivityTab)
            }

            val locationSearch = Intent(this@DashBoardActivityTab, LocationSearchActivity::class.java)
            startActivity(locationSearch)
            // Finishes this activity and those below it in the task, so location search becomes
            // the bottom of the back stack.
            finishAffinity()
        }
        // Books the recommended wellness services. Each service becomes a SelectedDataVO keyed by
        // serviceName1, so two services with the same name keep only the later one. serviceName
        // joins name and duration with no separator, e.g. "Massage" and "60 min" give "Massage60
        // min". Terms are marked accepted for this flow.
        dataBinding.middleLLogin.bookApptBtn.setOnClickListener {
            setClickFlags()

            // Load the data to same format
            val map = HashMap<String, SelectedDataVO>()

            for (i in wellnessNextServicesList.indices) {

                val servicesResponse = wellnessNextServicesList!!.get(i)
                val list = ArrayList<String>()
                val selectedDataVO = SelectedDataVO()
                selectedDataVO.isTermsAccpt = true
                selectedDataVO.name = servicesResponse.serviceName1
                selectedDataVO.serviceOfferingCode = servicesResponse.serviceOfferingCode
                selectedDataVO.serviceDataCode = servicesResponse.serviceCode
                selectedDataVO.serviceName = servicesResponse.serviceName1 + servicesResponse.serviceDuration
                selectedDataVO.servicetid = servicesResponse.serviceId
                selectedDataVO.serviceGroupName = servicesResponse.serviceGroupName
                map[servicesResponse.serviceName1] = selectedDataVO
            }

            // Empties the stored location id list and sets lastScreen to 0 before the booking map
            // is saved.
            AppSPManager.saveStringData(
                this@DashBoardActivityTab,
                "selectedLocationIds",
                ""
            )
            AppSPManager.saveIntValue(this@DashBoardActivityTab, "lastScreen", 0)
            AppSPManager.saveBookingFlow(this@DashBoardActivityTab, map)
            // The clickBook flag and the wellness flag set just below mark this booking as coming
            // from a recommendation for the screens that follow.
            AppSPManager.saveBooleanValue(this@DashBoardActivityTab,  AppSPManager.clickBook , true)

            AppSPManager.saveBooleanValue(this@DashBoardActivityTab, "IS_MILESTONE_OPTIONS_CLICKED", false)
            AppSPManager.saveBooleanValue(this@DashBoardActivityTab, "IS_BOOK_ACNE_FACIAL_SERIES_FLOW", false)
            AppSPManager.saveBooleanValue(this@DashBoardActivityTab, "IS_WELLNESS_RECOMMEND_BOOK_NOW_CLICKED", true)

            val locationSearch = Intent(this@DashBoardActivityTab, LocationSearchActivity::class.java)
            startActivity(locationSearch)
            finishAffinity()
        }

        // Same shape as the wellness button, but each entry is keyed by serviceSubName,
        // serviceName holds the duration alone, and terms are left unaccepted.
        dataBinding.middleLLogin.bookApptSkinCareBtn.setOnClickListener {
            setClickFlags()

            // Load the data to same format
            val map = HashMap<String, SelectedDataVO>()

            for (i in skinCareWellnessNextServicesList.indices) {

                val servicesResponse = skinCareWellnessNextServicesList!!.get(i)
                val list = ArrayList<String>()
                val selectedDataVO = SelectedDataVO()
                selectedDataVO.isTermsAccpt = false
                selectedDataVO.name = servicesResponse.serviceSubName
                selectedDataVO.serviceOfferingCode = servicesResponse.serviceOfferingCode
                selectedDataVO.serviceDataCode = servicesResponse.serviceCode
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

    /**
     * Guest layout: fixed greeting strings, the appointments area with the static section, and no
     * wellness block. Offline, the promo banner is hidden and only a warning is shown.
     */
    private fun guestLoginInApp() {
        dataBinding.welcometxt.text = getString(R.string.hi_there)
        dataBinding.nametxt.text = getString(R.string.let_s_get_started)
        dataBinding.howfeelttxt.text = getString(R.string.how_are_you_feeling_today)
        dataBinding.middleLLogin.apptsLyt.visibility =  View.VISIBLE
        dataBinding.middleLLogin.sectionLL.visibility = View.VISIBLE
        dataBinding.middleLLogin.wellnessLyt.visibility = View.GONE

        if (Globals.haveInternet(this)) {
            dataBinding.bannerLL.visibility = View.VISIBLE
            // The mood cards replace the appointments list for guests, since no appointment
            // request is sent for them.
            setCategoryData()

            //load promo data now
            if (!TextUtils.isEmpty(AppSPManager.getStringData(this, AppSPManager.promoContentData))){
                // The cached promo JSON string is decoded back into a JsonObject and drawn as it
                // is; the guest path does not refresh it afterwards.
                val type = object : TypeToken<JsonObject?>() {}.type
                val data = Gson().fromJson<JsonObject>(AppSPManager.getStringData(this, AppSPManager.promoContentData), type)
                promoDataDisplay(data)
            }else{
                // Reading this property sends the promo request; its getter is the call. It runs
                // only when nothing is cached.
                promotionBanner
            }

        }else{
            dataBinding.bannerLL.visibility = View.GONE
            Globals.noInternetWarring(this)
        }
    }

    /**
     * Draws only the greeting header from stored data, so it is safe to call again whenever the
     * name changes. welcome_back is followed by one space, and an empty stored first name falls
     * back to the generic user string.
     */
    private fun ifUserLoginInApp() {
        val firstName = AppSPManager.getStringData(this, AppSPManager.firstName)
        dataBinding.welcometxt.text =  """%s """.format(getString(R.string.welcome_back))
        if (firstName.isEmpty()) {
            dataBinding.nametxt.text = getString(R.string.user)
        } else {
            dataBinding.nametxt.text =  """%s""".format(firstName)
        }


        // Makes the appointments list visible even before its adapter arrives; allAppointments and
        // displayAcneSeries decide what it shows.
        dataBinding.upcomingschedulesRv.visibility =  View.VISIBLE
    }

    /**
     * Member dashboard load: greeting first, then independent requests whose callbacks may finish
     * in any order, then three background work requests. Called from onCreate and from both
     * onboarding outcomes.
     */
    internal fun apiCalls() {
        ifUserLoginInApp()

        //all Appointments.
        allAppointments

        // Like allAppointments just above, each bare property name here is a getter that sends one
        // request; reading it is the call.
        wellnessPlan
        skinWellnessPlan

        //Load promo contents: show the stored data first, then refresh it
        if (!TextUtils.isEmpty(AppSPManager.getStringData(this, AppSPManager.promoContentData))){
            // Cached promo data is drawn at once and then refreshed by callPromoAPI, so members
            // see the old banner until that refresh updates it.
            val type = object : TypeToken<JsonObject?>() {}.type
            val data = Gson().fromJson<JsonObject>(AppSPManager.getStringData(this, AppSPManager.promoContentData), type)
            promoDataDisplay(data)

            callPromoAPI()
        }else{
            promotionBanner
        }

        //check acne benefit
        acneFacialSessions

        // The profile request runs only while the static cached profile in
        // MyAccountProfileProviderActivity is null; its callback stores the member status and
        // restriction fields that the booking checks read.
        if (MyAccountProfileProviderActivity.getProfileResponse == null)
            callAPIGetProfile()

        // set work manager
        val setWorkRequest = OneTimeWorkRequestBuilder<APIWorkProfileUpdate>().build()
        // Each call enqueues fresh one-time requests with no constraints and no chaining, so the
        // three workers run independently, and every apiCalls run queues another set.
        WorkManager.getInstance(this).enqueue(setWorkRequest)
        val setPrefWorkRequest = OneTimeWorkRequestBuilder<APIPreferences>().build()
        WorkManager.getInstance(this).enqueue(setPrefWorkRequest)
        val setPrefWorkRequestTemp = OneTimeWorkRequestBuilder<APIRedirectStateAPI>().build()
        WorkManager.getInstance(this).enqueue(setPrefWorkRequestTemp)
    }

    /**
     * A getter with a side effect: each read sends the appointments request for the stored
     * customer id. The success callback fills allAppointmentsList, draws the list or hides it,
     * updates the acne flag and card, and fills the last visit block.
     */
    private val allAppointments: Unit
        get() {
            // Builds the URL by appending the raw customer id, e.g. the base path followed by
            // "1234".
            var allAppointmentsApi = Urls.allAppointments + AppSPManager.getStringData(this, AppSPManager.id)
            // only the QA5 build skips pulling the appointments
            if ("com.massageenvy.consumer.android".equals("com.fenvarix.massageenvyqa5", ignoreCase = true)){
                allAppointmentsApi = "$allAppointmentsApi?no-pull-appt=true"
            }

            val apiManager = apiManager
            apiManager!!.getMethod(allAppointmentsApi, true, object : ApiResponseInterface {
                @SuppressLint("SetTextI18n")
                override fun isSuccess(response: Response<JsonObject>) {
                    try {
                        // Only 200 is parsed, and a 503 goes to maintenance once. Any other status
                        // leaves the section as the layout or an earlier call left it.
                        if (response.code() == 200) {
                            val jsonResponse = response.body()
                            if (jsonResponse != null && jsonResponse.has("dataContent") && !jsonResponse.get("dataContent").isJsonNull) {
                                val dataContent =
                                    jsonResponse["dataContent"].asJsonObject

                                // Cleared before parsing, so a response without "results" leaves
                                // an empty list, and the else branch below hides the upcoming
                                // card.
                                allAppointmentsList!!.clear()

                                if (dataContent != null && dataContent.has("results") && !dataContent.get("results").isJsonNull) { //previous tab, upcoming tab.


                                    // Replaces the list object itself; the adapter created below
                                    // receives this new instance.
                                    allAppointmentsList = Gson().fromJson(dataContent.getAsJsonArray("results").toString(),
                                        object : TypeToken<ArrayList<AllAppointmentsResponse>?>() {}.type)

                                }


                                // With at least one appointment the list gets a new adapter, the
                                // header reads "my appointments", and the section becomes
                                // clickable. With none, only the card is hidden and the header is
                                // left for displayAcneSeries to set.
                                if (allAppointmentsList != null && allAppointmentsList!!.size > 0) {
                                    val allAppointmentsAdapter = AllAppointmentsAdapter(this@DashBoardActivityTab, allAppointmentsList!!)
                                    dataBinding.upcomingschedulesRv.adapter = allAppointmentsAdapter
                                    dataBinding.upcomingschedulesRv.visibility =View.VISIBLE
                                        dataBinding.howfeelttxt.text = getString(R.string.my_appointments)
                                    dataBinding.upcomingArrow.visibility = View.VISIBLE
                                    dataBinding.upcomigSectionRL.isClickable = true
                                    dataBinding.cradUpcoming.visibility = View.VISIBLE
                                }
                                else {
                                    dataBinding.cradUpcoming.visibility = View.GONE
                                    dataBinding.upcomigSectionRL.isClickable = false
                                }


                                // Any nonzero "isAcneUpcoming" counts as an upcoming acne
                                // appointment, e.g. 1 gives true and 0 gives false.
                                if (dataContent != null){
                                    // MANAGE ACNE section
                                   upComingApptsAcneSeries  = Globals.parseIntValue(dataContent,"isAcneUpcoming") != 0
                                    // Re-run here because the acne card decision and the header
                                    // both depend on the list that was just replaced.
                                    displayAcneSeries()


                                   //show last visit appointment
                                   if (dataContent.has("lastVisitAppointment") && !dataContent.get("lastVisitAppointment").isJsonNull
                                       && dataContent.get("lastVisitAppointment").isJsonObject) {
                                       // The last visit object is converted to a ResultsItem
                                       // through a JSON string and drives the "book again" and
                                       // favourite provider block.
                                       val results: ResultsItem = Gson().fromJson(
                                           dataContent.getAsJsonObject("lastVisitAppointment").toString(),
                                           object : TypeToken<ResultsItem?>() {}.type
                                       )
                                       setDataForPreviousApp(results)
                                   }

                                }


                            }
                        } else if (response.code() == 503 && !maintenanceModeFlag) {  //Service Unavailable
                            maintenanceModeFlag = true
                            getOnMaintenanceMode()
                        }
                    } catch (e: java.lang.Exception) {
                        // A parse or view error in this callback is only logged; sections already
                        // drawn keep their state.
                        e.printStackTrace()
                    }
                }

                override fun isError(errorCode: String) {
                }
            })
        }


    /**
     * A getter with a side effect: each read sends the promo request. The customer id is appended
     * as an extra path segment when one is stored, so guests request the generic promo.
     */
    private val promotionBanner: Unit
        get() {
            var promoContentUrl = Urls.promoContent
            if (!TextUtils.isEmpty(AppSPManager.getStringData(this, AppSPManager.id)))
                promoContentUrl = "${Urls.promoContent}/${AppSPManager.getStringData(this, AppSPManager.id)}"
            val apiManager = apiManager
            apiManager!!.getMethod(promoContentUrl, true, object : ApiResponseInterface {
                @SuppressLint("SetTextI18n")
                override fun isSuccess(response: Response<JsonObject>) {
                    try {
                        if (response.code() == 200) {
                            val jsonResponse = response.body()
                            // Requires a non-null dataContent; a 200 without it hides the banner.
                            if (jsonResponse != null && jsonResponse.has("dataContent") && !jsonResponse.get("dataContent").isJsonNull) {
                                dataBinding.bannerLL.visibility = View.VISIBLE
                                val dataContent =  jsonResponse.getAsJsonObject("dataContent")
                                promoDataDisplay(dataContent)

                            }else{
                                dataBinding.bannerLL.visibility = View.GONE
                            }

                        } else if (response.code() == 503 && !maintenanceModeFlag) {  //Service Unavailable
                            // A 503 seen after the flag is already set falls to the final else and
                            // hides the banner.
                            maintenanceModeFlag = true
                            getOnMaintenanceMode()
                        }else{
                            dataBinding.bannerLL.visibility = View.GONE
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        // Also catches what promoDataDisplay throws for missing keys, so a
                        // malformed promo hides the banner instead of leaving half-filled views.
                        dataBinding.bannerLL.visibility = View.GONE
                    }
                }

                override fun isError(errorCode: String) {
                }

            })
        }


    /**
     * Draws one promo: title and teaser text, banner image, icon image and a click target. It
     * needs window.title, window.teaser, image.src, icon.src and cta.url; a missing object or key
     * throws out of this method to the caller.
     */
    @SuppressLint("SetTextI18n")
    private fun promoDataDisplay(dataContent: JsonObject) {
        dataBinding.bannerLL.visibility = View.VISIBLE;
        val title = dataContent.getAsJsonObject("window")["title"].asString
        val teaser = dataContent.getAsJsonObject("window")["teaser"].asString
        val imgurl = dataContent.getAsJsonObject("image")["src"].asString
        val imgIconUrl = dataContent.getAsJsonObject("icon")["src"].asString
        val url = dataContent.getAsJsonObject("cta")["url"].asString
        dataBinding.givetxt.text = title
        dataBinding.promdes.text = teaser

        // The callback can arrive after the activity is destroyed, so images load only while it is
        // alive, through the application context.
        if (!isDestroyed) {
            // Raster images go through Glide, anything else is treated as a vector (SVG) image
            if (imgurl.contains(".png") || imgurl.contains(".jpg") || imgurl.contains(".jpeg")) {
                // A path containing ".png", ".jpg" or ".jpeg" anywhere counts as raster, e.g.
                // "banner.jpg?v=2" goes through plain Glide while "banner.webp" takes the vector
                // branch. Raster loads skip the disk and memory caches, so a changed image at the
                // same URL is fetched again.
                Glide.with(applicationContext)
                    .load(imgurl)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .placeholder(R.drawable.ios_dialog_parent_bg).into(dataBinding.bannerimg)
            } else {
                // Vector images go through the GlideToVectorYou request builder, cross-fade in and
                // are fitted to the view center; the memory cache stays on for them.
                val requestBuilder = GlideToVectorYou.init()
                    .with(applicationContext)
                    .requestBuilder
                    .load(Uri.parse(imgurl))
                requestBuilder
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions().fitCenter())
                    .skipMemoryCache(false)
                    .into(dataBinding.bannerimg)
            }
        }
        // A listener is set only when the promo has a URL. With an empty URL the banner keeps
        // whatever listener an earlier promo set.
        if (!TextUtils.isEmpty(url)) {
            dataBinding.bannerLL.setOnClickListener {
                MassageEnvyApplication.addEvent("id_market_promotions","Dashboard market promotion selected");
                Globals.openBrowser(this, url)
            }
        }

        if (!isDestroyed) {
            // The icon uses the same substring test and cache rules as the banner image, but has
            // no placeholder.
            if (imgIconUrl.contains(".png") || imgIconUrl.contains(".jpg") || imgIconUrl.contains(".jpeg")) {
                Glide.with(applicationContext)
                    .load(imgIconUrl)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.skipMemoryCacheOf(true)).into(dataBinding.glass)
            } else {
                val requestBuilder = GlideToVectorYou.init()
                    .with(applicationContext)
                    .requestBuilder
                    .load(Uri.parse(imgIconUrl))
                requestBuilder
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions().fitCenter())
                    .skipMemoryCache(false)
                    .into(dataBinding.glass)
            }
        }

    }

    /**
     * A getter with a side effect: requests the acne facial sessions for the stored customer id.
     * On 200 it stores the parsed response in both this field and BaseActivity's static field,
     * then redraws the acne card.
     */
    private val acneFacialSessions: Unit
        get() {
            val url = Urls.acneFacialSessions(
                AppSPManager.getStringData(
                    this,
                    AppSPManager.id
                )
            )
            getApiManager()!!.getMethod(url, true, object : ApiResponseInterface {
                @SuppressLint("SetTextI18n")
                override fun isSuccess(response: Response<JsonObject>) {
                    try {
                        if (response.code() == 200) {
                            val success = response.body()
                            Log.i("Acne Series", "isSuccess: -----> $success")
                            val listType = object : TypeToken<AcneSeriesSessionsResponse>() {}.type
                            // The whole body, not just dataContent, is parsed into
                            // AcneSeriesSessionsResponse.
                            acneSeriesSessionsResponse = Gson().fromJson(success, listType)

                            BaseActivity.acneSeriesSessionsResponse = acneSeriesSessionsResponse
                            displayAcneSeries()
                            acneSeriesSessionsResponse?.dataContent?.acneSeriesResultObj?.serviceId

                        }else if (response.code() == 503 && !maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            getOnMaintenanceMode()
                        }else{
                            // Any status other than 200 hides the card, including a 503 that
                            // arrives after the maintenance flag is already set.
                            dataBinding.acneSeriesView.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun isError(errorCode: String) {
                }
            })
        }


    /**
     * Decides the acne card and, with the appointments list, the header above it. An upcoming acne
     * appointment hides the card. Otherwise a response with a non-empty serviceId shows it. Every
     * other case hides it. The block at the end then picks the mood cards or the appointments
     * header.
     */
    private fun displayAcneSeries(){
        var isDisplayAcneSeries = false
        when {
            upComingApptsAcneSeries -> {
                dataBinding.acneSeriesView.visibility = View.GONE
            }
            acneSeriesSessionsResponse != null -> {
                acneSeriesSessionsResponse?.let {
                    // serviceId is the deciding field; a response whose serviceId is empty counts
                    // the same as no response.
                    if(!TextUtils.isEmpty(it.dataContent.acneSeriesResultObj.serviceId)) {
                        dataBinding.upcomingschedulesRv.visibility = View.VISIBLE
                        dataBinding.acneSeriesView.visibility = View.VISIBLE
                        isDisplayAcneSeries = true
                        // Rebuilds the mood cards, but the closing block hides categoryRv whenever
                        // the acne card is shown, so they stay hidden in this case.
                        setCategoryData()
                        dataBinding.tvAcneTitle.text = String.format("Your %s", acneSeriesSessionsResponse?.dataContent?.acneSeriesResultObj?.serviceName)
                        // Locale.ENGLISH keeps the digits Western, e.g. 3 remaining sessions gives
                        // "3 Sessions Remaining".
                        dataBinding.tvAcneMsg.text = String.format(Locale.ENGLISH, "%d Sessions Remaining", acneSeriesSessionsResponse?.dataContent?.acneSeriesResultObj?.remainingSessions)
                        dataBinding.acneSeriesView.visibility = View.VISIBLE
                    }else{
                        dataBinding.upcomingschedulesRv.visibility = View.VISIBLE
                        dataBinding.acneSeriesView.visibility = View.GONE
                    }
                }

            }
            else -> {
                dataBinding.upcomingschedulesRv.visibility = View.VISIBLE
                dataBinding.acneSeriesView.visibility = View.GONE
            }
        }

        // Without appointments and without an acne series card, the categories are shown instead
        if ((allAppointmentsList == null || allAppointmentsList?.size!! <= 0) && !isDisplayAcneSeries) {
            setCategoryData()
            dataBinding.howfeelttxt.text = getString(R.string.how_are_you_feeling_today)
            dataBinding.upcomingArrow.visibility = View.GONE
            dataBinding.upcomigSectionRL.isClickable = false
        } else {
            // Reached when appointments exist or the acne card is shown. With an acne card and no
            // appointments, the section is clickable and opens MyAppointmentsActivity on tab 2,
            // since the empty list fails the type "A" test.
            dataBinding.categoryRv.visibility = View.GONE
            dataBinding.howfeelttxt.text = getString(R.string.my_appointments)
            dataBinding.upcomingArrow.visibility = View.VISIBLE
            dataBinding.upcomigSectionRL.isClickable = true
        }
    }


    /**
     * A getter with a side effect: requests the wellness care plan. A plan with dataContent fills
     * the wellness block. An empty, non-object or unparseable dataContent leaves the no-plan
     * layout, and the no-skin-plan layout too when neither plan has shown.
     */
    private val wellnessPlan: Unit
        get() {
            val url = Urls.getWellnessCarePlan(AppSPManager.getStringData(this, AppSPManager.id))
            getApiManager()!!.getMethod(url, true, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    if (response.code() == 200) {
                        val success = response.body()
                        val listType = object : TypeToken<WellnessPlanResponse>() {}.type
                        try {
                            // The Gson body is converted to org.json to inspect the type of
                            // dataContent. A null body turns into the text "null", JSONObject
                            // rejects it with JSONException, and the catch below shows the no-plan
                            // layout.
                            val jsonContent = JSONObject(success.toString())
                            // nextValue returns a JSONObject only for an object; an array, string
                            // or literal skips the plan. A missing "dataContent" key throws
                            // JSONException.
                            val check = JSONTokener(jsonContent["dataContent"].toString()).nextValue()
                            if (check is JSONObject) {
                                val wellnessPlanResponse: WellnessPlanResponse? =
                                    Gson().fromJson(success, listType)
                                // Setting showWellNess before setWellnessData matters, because
                                // planRecommandText inside it reads the flag.
                                if (wellnessPlanResponse != null && wellnessPlanResponse.dataContent != null) {
                                    showWellNess = true;
                                    dataBinding.middleLLogin.apptsLyt.visibility = View.VISIBLE
                                    dataBinding.middleLLogin.planRL.visibility = View.VISIBLE
                                    dataBinding.middleLLogin.sectionLL.visibility = View.GONE
                                    dataBinding.middleLLogin.wellnessLyt.visibility = View.VISIBLE

                                    setWellnessData(wellnessPlanResponse)
                                }
                            }

                        }catch (e: JSONException) {
                            e.printStackTrace()
                            // Parse failures show the no-plan wellness layout, and the skin
                            // no-plan layout too if no skin plan has shown.
                            noWellPlanActivatedUI()
                            if(!showSkinWellNess && !showWellNess){
                                noSkinWellPlanActivatedUI()
                            }
                        }

                    }else if (response.code() ==503) {
                        if (!maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            getOnMaintenanceMode()
                        }
                    }

                    // These checks run after every outcome, including a 200 that showed a plan,
                    // where the flags keep them from firing. A skin plan that arrived earlier
                    // keeps the shared section hidden.
                    if(!showSkinWellNess && !showWellNess){
                        noSkinWellPlanActivatedUI()
                    }

                    if (!showWellNess) {
                        noWellPlanActivatedUI()
                    }

                }

                override fun isError(errorCode: String) {
                }
            })
        }


    /**
     * Shows exactly one recommendation header: the wellness header when that plan exists, else the
     * skin care one. With neither flag set, visibility is left as it was.
     */
    private fun planRecommandText(){
        if (showWellNess){
            dataBinding.middleLLogin.tvSkinPlanLy.visibility = View.GONE
            dataBinding.middleLLogin.planRL.visibility = View.VISIBLE
        }else if (showSkinWellNess){
            dataBinding.middleLLogin.tvSkinPlanLy.visibility = View.VISIBLE
            dataBinding.middleLLogin.planRL.visibility = View.GONE
        }
    }

    /**
     * A getter with a side effect: requests the home care skin recommendation. It follows the same
     * dataContent object check as wellnessPlan, but sets showSkinWellNess and fills only the skin
     * care block.
     */
    private val skinWellnessPlan: Unit
        get() {
            val url = Urls.getHomeCareWellRecommendation(AppSPManager.getStringData(this, AppSPManager.id))
            apiManager!!.getMethod(url, true, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    if (response.code() == 200) {
                        val responseObj = response.body()
                        Log.i("%%%%%%%%%%", "isSuccess: -----> ${responseObj}")
                        val type = object : TypeToken<WellnessPlanResponse?>() {}.type
                        try {
                            val responseObject = JSONObject(responseObj.toString())
                            // Same type check as wellnessPlan: only an object-valued dataContent
                            // is parsed, and a null body or missing key lands in the catch below.
                            if (JSONTokener(responseObject.get("dataContent").toString()).nextValue() is JSONObject) {
                                // Parsed into the same WellnessPlanResponse type as the wellness
                                // plan, with a different date format read later.
                                val object1: WellnessPlanResponse? = Gson().fromJson(responseObj, type)
                                if (object1 != null && object1.dataContent != null) {
                                    showSkinWellNess = true
                                    dataBinding.middleLLogin.apptsLyt.setVisibility(View.VISIBLE)
                                    dataBinding.middleLLogin.sectionLL.visibility = View.GONE
                                    dataBinding.middleLLogin.skinCareWellNessLyt.visibility = View.VISIBLE
                                    setSkinCareWellnessData(object1)
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // will call if no data
                            if (!showSkinWellNess && !showWellNess) noSkinWellPlanActivatedUI()
                        }
                    }else if (response.code() == 503 && !maintenanceModeFlag){
                        maintenanceModeFlag = true
                        getOnMaintenanceMode()
                    }
                    // will call if no data
                    if (!showSkinWellNess && !showWellNess) noSkinWellPlanActivatedUI()
                }

                override fun isError(errorCode: String) {

                }
            })
        }

    /**
     * Brings back the shared section and hides the skin care block. Callers run it only when
     * neither plan flag is set, so it never hides a wellness plan already on screen.
     */
    private fun noSkinWellPlanActivatedUI(){
        dataBinding.middleLLogin.apptsLyt.setVisibility(View.VISIBLE)
        dataBinding.middleLLogin.skinCareWellNessLyt.visibility = View.GONE
        dataBinding.middleLLogin.sectionLL.visibility = View.VISIBLE
    }


    /**
     * Fills the skin care block from a response whose dataContent the caller has already checked
     * for null: one cell per recommended service, flexbox lists for enhancements and focus areas,
     * then product groups. It sets the recommendation header first and again at the end from
     * planRL's visibility.
     */
    private fun setSkinCareWellnessData(wellnessPlanResponse: WellnessPlanResponse) {
        planRecommandText()
        // Clears the service cells from an earlier call before new ones are added.
        dataBinding.middleLLogin.layoutSkinCareWellness.removeAllViews()
        skinCareWellnessNextServicesList =
            wellnessPlanResponse.dataContent!!.recommendedNextServices
        for (i in skinCareWellnessNextServicesList.indices) {
            val views = LayoutInflater.from(this).inflate(R.layout.wellness_service_cell, null, false)
            val time: TextView = views.findViewById(R.id.timetxt)
            val title: TextView = views.findViewById(R.id.titletxt)
            val frequncyText: TextView = views.findViewById(R.id.frequencyTv)
            val image: ImageView = views.findViewById(R.id.profilePic)
            val view: View = views.findViewById(R.id.viewSepaWell)
            // The separator is hidden only under the last cell, e.g. with three services only
            // index 2 hides it.
            if (skinCareWellnessNextServicesList.size - 1 == i){
                view.visibility = View.GONE
            }else{
                view.visibility = View.VISIBLE
            }
            title.text = skinCareWellnessNextServicesList[i].serviceGroupName
            time.text = skinCareWellnessNextServicesList[i].serviceDuration.uppercase(Locale.getDefault())
            var frequncy = ""
            // A repeat above 1 adds an "s" after the formatted time period, e.g. 2 with "week"
            // reads "2 Weeks From ...", while 1 reads "1 Week From ...". The date is read with a
            // six-digit fractional pattern, unlike the ISO pattern that setWellnessData uses.
            if (wellnessPlanResponse.dataContent!!.frequency.repeat > 1){
                frequncy = wellnessPlanResponse.dataContent!!.frequency.repeat.toString() + " " +
                        Globals.everyWordFirstLetterUpper(wellnessPlanResponse.dataContent!!.frequency.timePeriod) + "s From " +
                        Globals.getMMMD(wellnessPlanResponse.dataContent!!.lastUpdatedDate,"yyyy-MM-dd HH:mm:ss.SSSSSS")
            }else{
                frequncy = wellnessPlanResponse.dataContent!!.frequency.repeat.toString() + " " +
                        Globals.everyWordFirstLetterUpper(wellnessPlanResponse.dataContent!!.frequency.timePeriod) + " From " +
                        Globals.getMMMD(wellnessPlanResponse.dataContent!!.lastUpdatedDate,"yyyy-MM-dd HH:mm:ss.SSSSSS")
            }
             frequncyText.text = frequncy
            dataBinding.middleLLogin.layoutSkinCareWellness.addView(views)
            // Each cell's image loads only while the activity is alive, with the logo as
            // placeholder.
            if (!this@DashBoardActivityTab.isDestroyed) {
                Glide.with(applicationContext).load(skinCareWellnessNextServicesList[i].serviceImage).placeholder(R.drawable.logo).into(image)
            }
        }
        //end skin care wellness

        // set enhancement
        if (wellnessPlanResponse.dataContent!!.enhancements != null && wellnessPlanResponse.dataContent!!.enhancements.size > 0) {

            dataBinding.middleLLogin.layoutSkinCareEnh.visibility = View.VISIBLE
            // FlexboxLayoutManager in ROW direction wraps the chips onto new lines, so
            // enhancements are not forced into a single scrolling row.
            val layoutManager = FlexboxLayoutManager(this)
            layoutManager.flexDirection = FlexDirection.ROW
            dataBinding.middleLLogin.rvEnhSkinCare.layoutManager = layoutManager
            val enhAdapter = RecommendEnhancements(this, wellnessPlanResponse.dataContent!!.enhancements)
            dataBinding.middleLLogin.rvEnhSkinCare.adapter = enhAdapter
        } else {
            dataBinding.middleLLogin.layoutSkinCareEnh.visibility = View.GONE
        }
        // set focus area
        if (wellnessPlanResponse.dataContent!!.focusAreas != null && wellnessPlanResponse.dataContent!!.focusAreas.size > 0) {
            dataBinding.middleLLogin.layoutFocusSkinCare.visibility = View.VISIBLE
            val layoutManager = FlexboxLayoutManager(this)
            layoutManager.flexDirection = FlexDirection.ROW
            dataBinding.middleLLogin.rvFocusAreaSkinCare.layoutManager = layoutManager
            val focusAdapter = RecommendFocusArea(this, wellnessPlanResponse.dataContent!!.focusAreas)
            dataBinding.middleLLogin.rvFocusAreaSkinCare.adapter = focusAdapter
        } else {
            dataBinding.middleLLogin.layoutFocusSkinCare.visibility = View.GONE
        }

        // set Products
        val products = wellnessPlanResponse.dataContent!!.products
        // Product groups are looked up by these fixed names in this order, so the display order
        // follows the array, not the response. A group named differently in the response is never
        // shown.
        val productsName = arrayOf(
            "Eyes and Lips",
            "Masks and Exfoliators",
            "Moisturizers",
            "Regimens and Kits",
            "Serums and Treatments",
            "Skin Cleansers and Toners",
            "Sun"
        )
        // An explicit JSON null for products skips every group.
        if (!products.isJsonNull) {
            for (i in productsName.indices) {
                if (products.has(productsName[i])) {
                    val views: View =
                        LayoutInflater.from(this).inflate(R.layout.skin_care_well_ness_layout, null, false)
                    val tvProductTitle: TextView = views.findViewById(R.id.tvProductTitle)
                    val productsLayout: LinearLayout = views.findViewById(R.id.layoutProductsEach)
                    tvProductTitle.setText(productsName[i])
                    // Each group must be a JSON array of objects with "name" and "period"; one
                    // product row is added per element.
                    val jsonArray: JsonArray = products.getAsJsonArray(productsName[i])
                    for (j in 0 until jsonArray.size()) {
                        val views1 = LayoutInflater.from(this).inflate(R.layout.products_names, null, false)
                        val tvNameOfProduct: TextView = views1.findViewById(R.id.tvNameOfProduct)
                        val viewB: View = views1.findViewById(R.id.viewBottim)
                        val imgAM: ImageView = views1.findViewById(R.id.imgAmPM)
                        tvNameOfProduct.setText(
                            Globals.parseStringValue(
                                jsonArray[j].asJsonObject,
                                "name"
                            )
                        )
                        // "AM" and "PM", ignoring case, get the sun and moon icons; any other
                        // period keeps the layout's default image.
                        if (Globals.parseStringValue(jsonArray[j].asJsonObject, "period")
                                .equals("AM", ignoreCase = true)
                        ) {
                            imgAM.setImageResource(R.drawable.brightness_svgrepo)
                        } else if (Globals.parseStringValue(jsonArray[j].asJsonObject, "period")
                                .equals("PM", ignoreCase = true)
                        ) {
                            imgAM.setImageResource(R.drawable.half_moon_svgrepo)
                        }
                        // As with the service cells, only the last product row hides its bottom
                        // separator.
                        if (j == jsonArray.size() - 1) {
                            viewB.setVisibility(View.GONE)
                        } else {
                            viewB.setVisibility(View.VISIBLE)
                        }
                        productsLayout.addView(views1)
                    }
                    dataBinding.middleLLogin.layoutProducts.addView(views)
                }
            }
        }

        // Reads planRL, which the wellness callbacks control, so the skin plan header shows only
        // while the wellness header is hidden at this moment.
        if (dataBinding.middleLLogin.planRL.visibility == View.GONE){
            dataBinding.middleLLogin.tvSkinPlanLy.visibility = View.VISIBLE
        }else{
            dataBinding.middleLLogin.tvSkinPlanLy.visibility = View.GONE
        }
        if (wellnessPlanResponse.dataContent!!.enhancements != null && wellnessPlanResponse.dataContent!!.enhancements.size > 0) {
            dataBinding.middleLLogin.layoutSkinCareEnh.visibility = View.VISIBLE
        } else {
            dataBinding.middleLLogin.layoutSkinCareEnh.visibility = View.GONE
        }
        if (wellnessPlanResponse.dataContent!!.focusAreas != null && wellnessPlanResponse.dataContent!!.focusAreas.size > 0) {
            dataBinding.middleLLogin.layoutFocusSkinCare.visibility = View.VISIBLE
        } else {
            dataBinding.middleLLogin.layoutFocusSkinCare.visibility = View.GONE
        }
        // layoutProducts is made visible even when no group matched, and it then stays empty.
        dataBinding.middleLLogin.layoutProducts.visibility = View.VISIBLE
    }

    /**
     * Fills the wellness block from a response whose dataContent the caller has already checked
     * for null. It stores the recommended services that bookApptBtn later books, draws one cell
     * per service, and shows or hides the enhancement and focus area lists by whether they are
     * non-empty.
     */
    private fun setWellnessData(wellnessPlanResponse: WellnessPlanResponse) {
        planRecommandText()
        // Clears earlier cells before adding new ones.
        dataBinding.middleLLogin.layoutWellness.removeAllViews()
        wellnessNextServicesList = wellnessPlanResponse.dataContent!!.recommendedNextServices
        for (i in 0 until wellnessNextServicesList.size) {
            val cellView =
                LayoutInflater.from(this).inflate(R.layout.wellness_service_cell, null, false)
            val timetxt = cellView.findViewById<TextView>(R.id.timetxt)
            val titletxt = cellView.findViewById<TextView>(R.id.titletxt)
            val frequencyTv = cellView.findViewById<TextView>(R.id.frequencyTv)
            var profilePic = cellView.findViewById<ImageView>(R.id.profilePic)

            var viewSepaWell = cellView.findViewById<View>(R.id.viewSepaWell)
            // The last cell hides its separator, as in the skin care block.
            if (wellnessNextServicesList.size-1 == i){
                viewSepaWell.visibility = View.GONE
            }else{
                viewSepaWell.visibility = View.VISIBLE

            }
            titletxt.setText(wellnessNextServicesList[i].serviceGroupName)
            timetxt.setText(wellnessNextServicesList.get(i).serviceDuration
                    .uppercase(Locale.getDefault())
            )
            // Same singular or plural rule as the skin care block, but the date is read with an
            // ISO pattern ending in a literal 'Z'.
            frequencyTv.setText(
                if (wellnessPlanResponse.dataContent!!.frequency.repeat > 1)
                    wellnessPlanResponse.dataContent!!.frequency.repeat
                        .toString() + " " + Globals.everyWordFirstLetterUpper(wellnessPlanResponse.dataContent!!.frequency.timePeriod) + "s From " + Globals.getMMMD(wellnessPlanResponse.dataContent!!.lastUpdatedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                else wellnessPlanResponse.dataContent!!.frequency.repeat
                    .toString() + " " + Globals.everyWordFirstLetterUpper(wellnessPlanResponse.dataContent!!.frequency.timePeriod) + " From " + Globals.getMMMD(wellnessPlanResponse.dataContent!!.lastUpdatedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            );
            dataBinding.middleLLogin.layoutWellness.addView(cellView)
            if (!isDestroyed){
                Glide.with(getApplicationContext())

                    .load(wellnessNextServicesList[i].serviceImage)

                    .placeholder(R.drawable.logo)
                    .into(profilePic);
            }

        }
        // The enhancement chips get a new flexbox manager and adapter each call; an empty or null
        // list hides the whole enhancement area.
        if (wellnessPlanResponse.dataContent!!.enhancements != null && wellnessPlanResponse.dataContent!!.enhancements.size > 0) {
            dataBinding.middleLLogin.layoutEnh.visibility = View.VISIBLE

            val layoutManager = FlexboxLayoutManager(this)
            layoutManager.flexDirection = FlexDirection.ROW
            dataBinding.middleLLogin.rvEnh.layoutManager = layoutManager

            val enhansAdapter = RecommendEnhancements(
                this@DashBoardActivityTab,
                wellnessPlanResponse.dataContent!!.enhancements
            )
            dataBinding.middleLLogin.rvEnh.adapter = enhansAdapter
        }else{
            dataBinding.middleLLogin.layoutEnh.visibility = View.GONE

        }

        if (wellnessPlanResponse.dataContent!!.focusAreas != null && wellnessPlanResponse.dataContent!!.focusAreas.size > 0) {
            dataBinding.middleLLogin.layoutFocus.visibility = View.VISIBLE

            val layoutManager = FlexboxLayoutManager(this)
            layoutManager.flexDirection = FlexDirection.ROW
            dataBinding.middleLLogin.rvFocusArea.layoutManager = layoutManager

            val focusAreaAdapter = RecommendFocusArea(
                this@DashBoardActivityTab,
                wellnessPlanResponse.dataContent!!.focusAreas
            )
            dataBinding.middleLLogin.rvFocusArea.adapter = focusAreaAdapter
        }else{
            dataBinding.middleLLogin.layoutFocus.visibility = View.GONE
        }

        // Repeats the visibility rule from the block above for both the enhancement and focus
        // areas.
        if (wellnessPlanResponse.dataContent!!.enhancements != null && wellnessPlanResponse.dataContent!!.enhancements.size > 0) {
            dataBinding.middleLLogin.layoutEnh.visibility = View.VISIBLE
        }else{
            dataBinding.middleLLogin.layoutEnh.visibility = View.GONE

        }

        if (wellnessPlanResponse.dataContent!!.focusAreas != null && wellnessPlanResponse.dataContent!!.focusAreas.size > 0) {
            dataBinding.middleLLogin.layoutFocus.visibility = View.VISIBLE
        }else{
            dataBinding.middleLLogin.layoutFocus.visibility = View.GONE
        }
    }

    /**
     * The no-plan wellness layout: the shared section comes back and both the wellness block and
     * its header are hidden.
     */
    private fun noWellPlanActivatedUI() {
        dataBinding.middleLLogin.apptsLyt.setVisibility(View.VISIBLE)
        dataBinding.middleLLogin.wellnessLyt.setVisibility(View.GONE)
        dataBinding.middleLLogin.sectionLL.setVisibility(View.VISIBLE)
        dataBinding.middleLLogin.planRL.setVisibility(View.GONE)
    }


    /**
     * Builds the three fixed mood cards. List positions 0, 1 and 2 are the pos values that
     * onClickedCellListener maps to the red, blue and green quiz keys, so changing this order
     * changes the quiz seeding. A new adapter replaces the old one on each call.
     */
    private fun setCategoryData() {
        var massageInfoList: ArrayList<MassageInfoVo> = ArrayList<MassageInfoVo>()
        massageInfoList.add(
            MassageInfoVo(
                R.drawable.dashboard_stressed_icon,
                "Stressed & achy", false
            )
        )
        massageInfoList.add(MassageInfoVo(R.drawable.dashboard_tired_icon, "A little dull & \ntired", false))
        massageInfoList.add(
            MassageInfoVo(
                R.drawable.dashboard_feeling_good_icon,
                "Pretty good \nactually", false
            )
        )
        var categoryAdapter = CategoryAdapter(this@DashBoardActivityTab, massageInfoList, this)
        dataBinding.categoryRv.adapter = categoryAdapter
        dataBinding.categoryRv.visibility = View.VISIBLE
    }


    // Resets the stored quiz state, then seeds it with the mood card picked at the given position
    override fun onClickedCellListener(seq: Int, pos: Int) {
        // The stored first key and quiz map are emptied before the new values are written, so an
        // unmatched pos still clears earlier state.
        var quizMap: HashMap<String, Int> = HashMap<String, Int>()
        AppSPManager.saveStringData(this@DashBoardActivityTab, "FirstSelected_QuizKey", "")
        AppSPManager.saveQuizMap(this@DashBoardActivityTab, quizMap)
        var firstSelectedKey = ""
        // For example, pos 1 stores BLUE_KEY at 3 and the other two keys at 0, with BLUE_KEY as
        // the first key. A pos outside 0 to 2 leaves the map empty and the key as "", and the quiz
        // screen still opens.
        when (pos) {
            0 -> {
                quizMap.put("RED_KEY", 3)
                quizMap.put("BLUE_KEY", 0)
                quizMap.put("GREEN_KEY", 0)
                firstSelectedKey = "RED_KEY"
            }
            1 -> {
                quizMap.put("RED_KEY", 0)
                quizMap.put("GREEN_KEY", 0)
                quizMap.put("BLUE_KEY", 3)
                firstSelectedKey = "BLUE_KEY"
            }
            2 -> {
                quizMap.put("RED_KEY", 0)
                quizMap.put("BLUE_KEY", 0)
                quizMap.put("GREEN_KEY", 3)
                firstSelectedKey = "GREEN_KEY"
            }
        }
        AppSPManager.saveStringData(this@DashBoardActivityTab, "FirstSelected_QuizKey", firstSelectedKey)
        AppSPManager.saveQuizMap(this@DashBoardActivityTab, quizMap)
        CategoryInfoActivity.navigate(this@DashBoardActivityTab,pos)

    }

    /**
     * Fills the last visit block: provider nickname, favourite state from isPreffered, primary
     * service name, "book again" visibility from three flags, and the listeners for favourite and
     * "book again".
     */
    private fun setDataForPreviousApp(item: ResultsItem) {
        dataBinding.dataLL.visibility = View.VISIBLE
        dataBinding.nicknametxt.text = item.bookingByEmployee.nickname
        // isPreffered is a string; only "true", ignoring case, marks the provider as favourite.
        if (java.lang.Boolean.parseBoolean(item.bookingByEmployee.isPreffered))
        {
            dataBinding.addtxt.text = resources.getString(R.string.remove_fav)
            dataBinding.profileIv.setImageResource(R.drawable.provider_profile_star)
        }
        else
        {
            dataBinding.profileIv.setImageResource(R.drawable.provider_profile)
            dataBinding.addtxt.text = resources.getString(R.string.add_fav)
        }
        dataBinding.servicetxt.setText(String.format("%s",item.primaryService.name))
        // The label text is the favourite state. Showing "add" sends the add request, anything
        // else sends the remove request, and only a successful response changes the label, so a
        // failed request leaves it as it was.
        dataBinding.addtxt.setOnClickListener { view: View ->
            MassageEnvyApplication.addEvent("id_dashboard_add_remove_favorite","Dashboard add or remove selected")
            if (dataBinding!!.addtxt.text.toString().equals(resources.getString(R.string.add_fav), ignoreCase = true)) {
                addFavoriteProviderApiCall(item!!.bookingByEmployee.id)
            } else {
                removeFavoriteProviderApiCall(item!!.bookingByEmployee.id)
            }
        }
        // The favourite button repeats the label's behaviour, so both views do the same thing.
        dataBinding.addRemoveFavBtn.setOnClickListener { view: View ->
            MassageEnvyApplication.addEvent("id_dashboard_add_remove_favorite","Dashboard add or remove selected")
            if (dataBinding!!.addtxt.text.toString().equals(resources.getString(R.string.add_fav), ignoreCase = true)) {
                addFavoriteProviderApiCall(item!!.bookingByEmployee.id)
            } else {
                removeFavoriteProviderApiCall(item!!.bookingByEmployee.id)
            }
        }
        // "Book again" shows only when the service allows online booking and the clinic both
        // allows online booking and is live.
        if (item.primaryService.isOnlineBookingAllowed && item.clinic.isOnlineBookingAllowed && item.clinic.isLive)
        {
            dataBinding.bookAgainLyt.visibility = View.VISIBLE
        }
        else
        {
            dataBinding.bookAgainLyt.visibility = View.GONE
        }
        // Before "book again" continues, the final quiz map and stored terms acceptances are
        // cleared, then the same member status order as showMemberDialogPopup applies: frozen
        // continues after its dialog, suspended and restricted end at a logout button.
        dataBinding.bookAgainLyt.setOnClickListener { view: View ->
            AppSPManager.saveFinalQuizMap(
                this,
                HashMap<String, String>()
            )
            AppSPManager.clearAllTermsConditions(this)
            MassageEnvyApplication.addEvent("id_dashboard_book_again","Dashboard book again selected")
            if (AppSPManager.getStringData(this, AppSPManager.memberStatus).equals(Globals.frozen, ignoreCase = true)
                    || AppSPManager.getStringData(this, AppSPManager.memberStatus).equals(Globals.frozenplus, ignoreCase = true)) {
                Globals.membersFrozenDialogCallBack(this)
                { view1 ->
                    checkValidEmployee(item)
                }
            } else if (AppSPManager.getStringData(this, AppSPManager.memberStatus).equals(Globals.suspended, ignoreCase = true)) {
                Globals.membersSuspendRestrictionDialogCallBack(this,"There\u2019s an issue with your account. Contact your home location and they\u2019ll be able to help.",AppSPManager.getStringData(this,AppSPManager.franchisePhoneNumber))
                { view1 ->
                    Globals.logout(this)
                }
            } else {
                if (AppSPManager.getBooleanData(this,AppSPManager.isRestricted)) {
                    Globals.membersSuspendRestrictionDialogCallBack(this,"We\u2019re unable to schedule your appointment due to an issue with your account. Contact your nearest franchised location for details.",AppSPManager.getStringData(this,AppSPManager.restrictedPhone))
                    { view1 ->
                        Globals.logout(this)
                    }
                } else {
                    checkValidEmployee(item)
                }
            }
        }
    }

    /**
     * Starts the "book again" chain. The clinic details lookup is started without waiting, and the
     * employee check posts the appointment id. A valid result moves on to invokeMenuAPI, which
     * then builds the booking.
     */
    private fun checkValidEmployee(apptItem: ResultsItem) {
        val jsonObject = JsonObject()

        /*Load the details of the appointment's clinic*/
        getLocationDetailsPrevious(apptItem.clinic.id)

        // addProperty on a fresh JsonObject is not expected to throw; the catch only logs.
        try {
            jsonObject.addProperty("appointment_id", apptItem.id)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        apiManager!!.postMethod("check-valid-employee", true, jsonObject,object:ApiResponseInterface{
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val jsonResponse = response.body()

                    Log.i("Book Again Emp Check", "isSuccess: -----> $jsonResponse")

                    try {
                        // "results" must be present and non-null. Its boolean is the validEmp flag
                        // that decides whether the same provider is kept, and it is not an abort
                        // signal: even false still leads to the menu request.
                        if (jsonResponse != null && jsonResponse.has("dataContent") && !jsonResponse["dataContent"].isJsonNull
                            && jsonResponse.getAsJsonObject("dataContent").has("results") && !jsonResponse.getAsJsonObject("dataContent")["results"].isJsonNull
                        ) {
                            invokeMenuAPI(
                                apptItem,
                                jsonResponse.getAsJsonObject("dataContent").get("results").asBoolean,
                                false
                            )
                        } else if (jsonResponse != null && jsonResponse.has("errorContent")
                            && jsonResponse.getAsJsonObject("errorContent").has("anyErrors")
                            && jsonResponse.getAsJsonObject("errorContent").get("anyErrors").asBoolean
                        ) {
                            // When the server reports errors, the first string of the error array
                            // is shown in an iOS-style popup and the chain stops there.
                            Globals.iOSStylePopupBtnPos(
                                this@DashBoardActivityTab,
                                "",
                                jsonResponse.getAsJsonObject("errorContent").getAsJsonArray("")[0].asString,
                                getString(R.string.ok)
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else if (response.code() == 503 && !maintenanceModeFlag) {
                    maintenanceModeFlag = true

                    getOnMaintenanceMode()
                }
            }
            override fun isError(errorCode: String) {
            }
        })
    }

    /*Locations Details API call for the given clinic*/
    fun getLocationDetailsPrevious(lastClinicId:String) {
        // The clinic id is appended directly to the details URL. The parsed dataContent fills
        // locationResultsVOPrevious and is not drawn anywhere.
        val urlAddress = Urls.locationDetails.plus(lastClinicId)

        apiManager!!.getMethod(urlAddress, true, object:ApiResponseInterface{
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val jsonResponse = response.body()

                    if (jsonResponse != null && jsonResponse.has("dataContent")
                        && !jsonResponse["dataContent"].isJsonNull
                    ) {
                        Log.i("Acne Series", "isSuccess: -----> $jsonResponse")

                        val type1: Type = object : TypeToken<LocationResultsVO>() {}.type
                        // Only a 200 with dataContent replaces the field; failures keep whatever
                        // an earlier lookup stored.
                        locationResultsVOPrevious = Gson().fromJson(jsonResponse.getAsJsonObject("dataContent") as JsonElement,type1)
                    }

                } else if (response.code() == 503 && !maintenanceModeFlag) {
                    maintenanceModeFlag = true

                    getOnMaintenanceMode()
                }
            }
            override fun isError(errorCode: String) {
            }
        })
    }

    /**
     * Builds the menu prices request for one clinic. For example, a stored customer "42", validEmp
     * true, provider "E1" and clinic "C9" give {"isLogin":1,"clinics":["C9"],"employeeId":"E1"}.
     * The acne path uses the acne series' last clinic and never sends an employee.
     */
    private fun invokeMenuAPI(apptItem: ResultsItem, validEmp:Boolean, isAcneSeries:Boolean) {
        val jsonObject = JsonObject()
        val jsonArray = JsonArray()
        if (isAcneSeries)
        {
            jsonArray.add(acneSeriesSessionsResponse!!.dataContent.acneSeriesResultObj.lastClinicId)
        }
        else
        {
            jsonArray.add(apptItem.clinic.id)
        }

        // The customer id serves both as the isLogin test and as a query parameter; an empty id
        // sends isLogin 0 and an empty customerId.
        val cusId = AppSPManager.getStringData(this, AppSPManager.id)
        if (!TextUtils.isEmpty(cusId)) {
            jsonObject.addProperty("isLogin", 1)
        } else {
            jsonObject.addProperty("isLogin", 0)
        }
        jsonObject.add("clinics", jsonArray)
        if (!isAcneSeries){
            if (validEmp && !TextUtils.isEmpty(apptItem.bookingByEmployee.id)) jsonObject.addProperty("employeeId", apptItem.bookingByEmployee.id)
        }

        // The menu display name and customer id are passed in the query string of a relative path.
        apiManager!!.postMethod("v1/menu/prices?display=CONSUMER_MENUv1&customerId=" + cusId, true, jsonObject, object:ApiResponseInterface{
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    // Parsing comes first; the duration status request for the same clinic is sent
                    // after it whatever the parse found.
                    dataParsing(response, apptItem, validEmp)

                    checkActiveInActiveDurationBase(apptItem.clinic.id)

                } else if (response.code() == 503 && !maintenanceModeFlag) {
                    maintenanceModeFlag = true

                    getOnMaintenanceMode()
                }
            }
            override fun isError(errorCode: String) {
            }
        })
    }

    /**
     * Parses the menu prices response into four flat lists by dataGroupType, then hands them to
     * setGroupingValues for linking and the service search. Grouping runs only when dataGroups is
     * present, and a body without dataContent only clears the stored menu response.
     */
    private fun dataParsing(response: Response<JsonObject>, apptItem: ResultsItem, validEmp:Boolean) {
        menusVOSFinal.clear()
        menusVOS.clear()
        menuDetailsVOS.clear()
        subMenuVOArrayList.clear()
        menuServiceVOArrayList.clear()

        if (response.body() != null && response.body()!!.has("dataContent") && !response.body()!!["dataContent"].isJsonNull) {
            // The raw body is stored as "serviceMenuResponse" for later screens; the else branch
            // below stores "" so no stale menu survives.
            AppSPManager.saveStringData(this, "serviceMenuResponse", Gson().toJson(response.body()))

            val jsonResponse = response.body()!!.getAsJsonObject("dataContent")
            if (jsonResponse != null && jsonResponse.has("dataGroups") && !jsonResponse["dataGroups"].isJsonNull) {
                val jsonArrayMenusVO = jsonResponse.getAsJsonArray("dataGroups")
                for (i in 0 until jsonArrayMenusVO.size()) {
                    val jsonObject = jsonArrayMenusVO[i].asJsonObject

                    // Only the four consumer menu group types are kept; entries of any other type
                    // are skipped.
                    if (jsonObject["dataGroupType"].asString.equals("CONSUMER_SVC_MENU_GROUP", ignoreCase = true)) {
                        val menusVO = MenusVO()
                        menusVO.id = (jsonObject["id"].asInt)
                        menusVO.dataGroupId = (jsonObject["dataGroupId"].asInt)
                        menusVO.dataGroupType = (jsonObject["dataGroupType"].asString)
                        menusVO.image_file_id = jsonObject["details"].asJsonObject["image_file_id"].asString
                        menusVO.name = jsonObject["details"].asJsonObject["name"].asString
                        // Group images are stored in ServiceGroupImages' static fields by group
                        // name, matched ignoring case, and setDataNavigation reads them later to
                        // pick the booking image.
                        if (menusVO.name.equals("MASSAGE", ignoreCase = true)) {
                            ServiceGroupImages.massageImage = menusVO.image_file_id
                        } else if (menusVO.name.equals("FACIALS", ignoreCase = true)) {
                            ServiceGroupImages.facialImage = menusVO.image_file_id
                        } else if (menusVO.name.equals("RAPID TENSION RELIEF", ignoreCase = true)) {
                            ServiceGroupImages.rtrImage = menusVO.image_file_id
                        } else if (menusVO.name.equals("STRETCH", ignoreCase = true)) {
                            ServiceGroupImages.stretchImage = menusVO.image_file_id
                        }
                        // A JSON null dataCode becomes "".
                        menusVO.dataCode = (if (jsonObject["dataCode"].isJsonNull) "" else jsonObject["dataCode"].asString)
                        menusVOS.add(menusVO)
                    } else if (jsonObject["dataGroupType"].asString.equals("CONSUMER_SVC_MENU_SUB_GROUP", ignoreCase = true)) {
                        val subMenuVO = SubMenuVO()
                        subMenuVO.id = (jsonObject["id"].asInt)
                        subMenuVO.dataGroupId = (jsonObject["dataGroupId"].asInt)
                        subMenuVO.dataGroupParentId = (jsonObject["dataGroupParentId"].asInt)
                        subMenuVO.dataGroupType = (jsonObject["dataGroupType"].asString)
                        subMenuVO.name = (jsonObject["details"].asJsonObject["name"].asString)
                        subMenuVOArrayList.add(subMenuVO)
                    } else if (jsonObject["dataGroupType"].asString.equals("CONSUMER_SVC_MENU_DETAIL", ignoreCase = true)) {
                        val menuDetailsVO = MenuDetailsVO()
                        menuDetailsVO.id = (jsonObject["id"].asInt)
                        menuDetailsVO.dataGroupId = (jsonObject["dataGroupId"].asInt)
                        menuDetailsVO.dataGroupParentId = (jsonObject["dataGroupParentId"].asInt)
                        menuDetailsVO.dataGroupType = (jsonObject["dataGroupType"].asString)
                        menuDetailsVO.name = (jsonObject["details"].asJsonObject["name"].asString)
                        menuDetailsVOS.add(menuDetailsVO)
                    } else if (jsonObject["dataGroupType"].asString.equals("CONSUMER_SVC_MENU_SERVICE", ignoreCase = true)) {
                        // Service entries without a servicetid are dropped, so they can never
                        // match an appointment's primary service in the search.
                        if (jsonObject["details"].asJsonObject.has("servicetid")) {
                            val menuServiceVO = MenuServiceVO()
                            menuServiceVO.id = (jsonObject["id"].asInt)
                            menuServiceVO.dataCode = Globals.parseStringValue(jsonObject, "dataCode")
                            menuServiceVO.dataGroupId = (jsonObject["dataGroupId"].asInt)
                            menuServiceVO.dataGroupParentId = (jsonObject["dataGroupParentId"].asInt)
                            menuServiceVO.dataGroupType = (jsonObject["dataGroupType"].asString)
                            menuServiceVO.name = (jsonObject["details"].asJsonObject["name"].asString)
                            menuServiceVO.serviceGroupName = (jsonObject["details"].asJsonObject["serviceGroupName"].asString)
                            menuServiceVO.serviceOfferingCode = (jsonObject["details"].asJsonObject["serviceOfferingCode"].asString)
                            menuServiceVO.servicetid = (jsonObject["details"].asJsonObject["servicetid"].asString)
                            menuServiceVOArrayList.add(menuServiceVO)
                        }
                    }
                }
                setGroupingValues(apptItem, validEmp)
            }
        } else {
            AppSPManager.saveStringData(this, "serviceMenuResponse", "")
        }
    }

    // Links menus, sub-menus, details and services by their group ids, then opens the
    // menu entry whose service matches the appointment's primary service.
    private fun setGroupingValues(apptItem: ResultsItem, validEmp: Boolean) {
        // Linking is by parent ids: a sub-menu belongs to a menu when its dataGroupParentId equals
        // the menu's dataGroupId, a detail to its sub-menu or directly to its menu, and a service
        // to its detail. Where several details match, the last one assigned wins, and
        // serviceGroupSortOrder ends up as the last matched service's value.
        for (tit in menusVOS.indices) {
            val menusVO = menusVOS[tit]
            val subMenuVOS = ArrayList<SubMenuVO>()
            if (subMenuVOArrayList.size > 0) {
                for (subi in subMenuVOArrayList.indices) {
                    val subMenuVO = subMenuVOArrayList[subi]
                    if (menusVO.dataGroupId.equals(subMenuVO.dataGroupParentId)) {
                        for (detaili in menuDetailsVOS.indices) {
                            val menuDetailsVO = menuDetailsVOS[detaili]
                            if (subMenuVO.dataGroupId.equals(menuDetailsVO.dataGroupParentId)) {
                                val menuServiceVOS = ArrayList<MenuServiceVO>()
                                for (servi in menuServiceVOArrayList.indices) {
                                    val menuServiceVO = menuServiceVOArrayList[servi]
                                    if (menuDetailsVO.dataGroupId.equals(menuServiceVO.dataGroupParentId)) {
                                        menuServiceVOS.add(menuServiceVO)
                                        menusVO.serviceGroupSortOrder = menuServiceVO.serviceGroupSortOrder
                                    }
                                }
                                menuDetailsVO.menuServiceVOArrayList = menuServiceVOS
                                subMenuVO.menuDetailsVO = menuDetailsVO
                            }
                        }
                        subMenuVOS.add(subMenuVO)
                    } else {
                        // For each sub-menu that does not belong to this menu, details are checked
                        // directly under the menu, so menus with details but no own sub-menu still
                        // get their services.
                        for (detaili in menuDetailsVOS.indices) {
                            val menuDetailsVO = menuDetailsVOS[detaili]
                            if (menusVO.dataGroupId.equals(menuDetailsVO.dataGroupParentId)) {
                                val menuServiceVOS = ArrayList<MenuServiceVO>()
                                for (servi in menuServiceVOArrayList.indices) {
                                    val menuServiceVO = menuServiceVOArrayList[servi]
                                    if (menuDetailsVO.dataGroupId.equals(menuServiceVO.dataGroupParentId)) {
                                        menuServiceVOS.add(menuServiceVO)
                                        menusVO.serviceGroupSortOrder = menuServiceVO.serviceGroupSortOrder
                                    }
                                }
                                menuDetailsVO.menuServiceVOArrayList = menuServiceVOS
                                menusVO.menuDetailsVO = menuDetailsVO
                            }
                        }
                    }
                }
                // Only sub-menus whose parent matched are attached; a menu with none gets an empty
                // list.
                menusVO.subMenuVOArrayList = subMenuVOS
            } else {
                for (detaili in menuDetailsVOS.indices) {
                    val menuDetailsVO = menuDetailsVOS[detaili]
                    if (menusVO.dataGroupId.equals(menuDetailsVO.dataGroupParentId)) {
                        val menuServiceVOS = ArrayList<MenuServiceVO>()
                        for (servi in menuServiceVOArrayList.indices) {
                            val menuServiceVO = menuServiceVOArrayList[servi]
                            if (menuDetailsVO.dataGroupId.equals(menuServiceVO.dataGroupParentId)) {
                                menuServiceVOS.add(menuServiceVO)
                                menusVO.serviceGroupSortOrder = menuServiceVO.serviceGroupSortOrder
                            }
                        }
                        menuDetailsVO.menuServiceVOArrayList = menuServiceVOS
                        menusVO.menuDetailsVO = menuDetailsVO
                    }
                }
            }

            // FACIALS is kept only when it has sub-menus; every other group is always kept.
            if (!menusVO.name.equals("FACIALS", ignoreCase = true)) {
                menusVOSFinal.add(menusVO)
            } else {
                if (menusVO.subMenuVOArrayList.size > 0) {
                    menusVOSFinal.add(menusVO)
                }
            }

        }

        // Walks the kept menus in order and stops at the first match, which starts the booking;
        // with no match nothing happens. Sub-menu groups compare only the first service of each
        // sub-menu with the appointment's primary service id, ignoring case.
        for (indFi in menusVOSFinal.indices) {

            if (menusVOSFinal[indFi].subMenuVOArrayList.size > 0) {
                var isFinished = false
                var serName = ""
                var serviceGroupName = ""

                for (prodI in menusVOSFinal[indFi].subMenuVOArrayList.indices) {
                    val subMenuVO = menusVOSFinal[indFi].subMenuVOArrayList[prodI]
                    if (subMenuVO.menuDetailsVO.menuServiceVOArrayList.size > 0) {
                        if (subMenuVO.menuDetailsVO.menuServiceVOArrayList[0].servicetid.lowercase(Locale.getDefault())
                                .equals(apptItem.primaryService.id.lowercase(Locale.getDefault()), ignoreCase = true)
                        ) {
                            serviceGroupName = subMenuVO.menuDetailsVO.menuServiceVOArrayList[0].serviceGroupName
                            serName = subMenuVO.name
                            isFinished = true
                            break
                        }

                    }
                }
                if (isFinished) {
                    setDataNavigation(apptItem, validEmp, serName, serviceGroupName)
                    break
                }
            } else {
                // Groups without sub-menus first try a massage shortcut: when the first service's
                // offering code and the appointment's service code are both "MA", the detail name
                // is used without comparing ids. Otherwise every service in the detail is compared
                // by id.
                if (menusVOSFinal[indFi].menuDetailsVO.menuServiceVOArrayList.size > 0) {
                    // Both the menu's service and the appointment use offering code "MA"
                    if (menusVOSFinal[indFi].menuDetailsVO.menuServiceVOArrayList[0].serviceOfferingCode.equals(
                            "MA",
                            ignoreCase = true
                        )
                        && apptItem.primaryService.serviceCode.equals("MA", ignoreCase = true)
                    ) {
                        val serviceGroupName = menusVOSFinal[indFi].menuDetailsVO.menuServiceVOArrayList[0].serviceGroupName
                        setDataNavigation(apptItem, validEmp, menusVOSFinal[indFi].menuDetailsVO.name, serviceGroupName)
                        break
                    } else {
                        // For example, an appointment whose primary service id is "ABC" matches a
                        // service whose servicetid is "abc"; the detail's name is then passed on
                        // as the display name fallback.
                        var isFinished = false
                        var servName = ""
                        var serviceGroupName = ""
                        for (indf in menusVOSFinal[indFi].menuDetailsVO.menuServiceVOArrayList.indices) {
                            if (menusVOSFinal[indFi].menuDetailsVO.menuServiceVOArrayList[indf].servicetid.lowercase(Locale.getDefault())
                                    .equals(apptItem.primaryService.id.lowercase(Locale.getDefault()), ignoreCase = true)
                            ) {
                                serviceGroupName = menusVOSFinal[indFi].menuDetailsVO.menuServiceVOArrayList[indf].serviceGroupName
                                servName = menusVOSFinal[indFi].menuDetailsVO.name
                                isFinished = true
                                break
                            }
                        }
                        if (isFinished) {
                            setDataNavigation(apptItem, validEmp, servName, serviceGroupName)
                            break
                        }
                    }
                }
            }
        }

    }

    /**
     * Posts {"clinicIds":[{"clinicId":id}]} and stores the raw body as "serviceDurationStatus";
     * any failure except a handled 503 stores "".
     */
    fun checkActiveInActiveDurationBase(locationID: String) {
        val jsonObject = JsonObject()
        val jsonArray = JsonArray()
        val locationObject = JsonObject()
        locationObject.addProperty("clinicId", locationID)
        jsonArray.add(locationObject)
        try {
            jsonObject.add("clinicIds", jsonArray)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        apiManager!!.postMethod(
            Urls.ME_SERVICE_DURATION_STATUS, false, jsonObject,
            object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    if (response.code() == 200) {
                        val jsonObject1 = response.body()
                        AppSPManager.saveStringData(
                            this@DashBoardActivityTab, "serviceDurationStatus",
                            Gson().toJson(jsonObject1)
                        )
                    } else if (response.code() == 503 && !maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        getOnMaintenanceMode()
                    } else {
                        AppSPManager.saveStringData(
                            this@DashBoardActivityTab, "serviceDurationStatus",
                            ""
                        )
                    }
                }

                override fun isError(errorCode: String) {

                }

            }
        )
    }


    /**
     * Turns the matched appointment into the stored booking state: a one-element selected location
     * list, the location id, and a SelectedDataVO with service, provider, image and the filtered
     * enhancements. It then continues to moveToNextScreens, through getEnhancements when any
     * enhancement booking code remains.
     */
    private fun setDataNavigation(
        apptItem: ResultsItem,
        validEmp: Boolean,
        nameMain: String,
        serviceGroupName: String
    ) {
        val selectLocations: ArrayList<LocationsVO> = ArrayList()
        // The zip is always taken from the appointment's clinic, even when the location fields
        // below come from the details response.
        AppSPManager.saveStringData(this, "zip", apptItem.clinic.address.postalCode)
        val locationsVO = LocationsVO()
        if (locationResultsVOPrevious != null) {
            locationsVO.seq = 1
            locationsVO.locationName = locationResultsVOPrevious!!.name
            if (!TextUtils.isEmpty(locationResultsVOPrevious!!.address.address2)) {
                // address2 adds a middle line only when non-empty, e.g. "1 Main St", "Town", "ST"
                // and "12345" give "1 Main St\nTown, ST 12345".
                locationsVO.locationAddress =
                    locationResultsVOPrevious!!.address.address + "\n" + locationResultsVOPrevious!!.address.address2 + "\n" + locationResultsVOPrevious!!.address.city + ", " + locationResultsVOPrevious!!.address.state + " " + locationResultsVOPrevious!!.address.postalCode
            } else {
                locationsVO.locationAddress =
                    locationResultsVOPrevious!!.address.address + "\n" + locationResultsVOPrevious!!.address.city + ", " + locationResultsVOPrevious!!.address.state + " " + locationResultsVOPrevious!!.address.postalCode
            }
            locationsVO.latitude = locationResultsVOPrevious!!.geoData.latitude
            locationsVO.longitude = locationResultsVOPrevious!!.geoData.longitude
            // The distance is shown with one decimal in English format, e.g. 3.46 and "mi" give
            // "3.5 mi".
            locationsVO.distanceMi =
                String.format(
                    Locale.ENGLISH,
                    "%.1f",
                    locationResultsVOPrevious!!.distanceToSearchLocation.distance
                ) + " " + locationResultsVOPrevious!!.distanceToSearchLocation.units
            // Index 0 is read directly, so the details response must carry at least one phone
            // number.
            locationsVO.phoneNumber =
                (locationResultsVOPrevious!!.phoneNumbersVOS[0] as PhoneNumbersVO).number.number
            locationsVO.locationId = locationResultsVOPrevious!!.id
            locationsVO.hoursVOArrayList = locationResultsVOPrevious!!.hours
            locationsVO.zipCode = locationResultsVOPrevious!!.address.postalCode
            locationsVO.reopenDate = locationResultsVOPrevious!!.reopenDate
            locationsVO.clinicTempClosedTextVO =
                locationResultsVOPrevious!!.clinicTempClosedTextVO
            locationsVO.isOnlineBookingAllowed = locationResultsVOPrevious!!.onlineBookingAllowed
            locationsVO.onlineBookingDisabledText =
                locationResultsVOPrevious!!.onlineBookingDisabledText
            locationsVO.isWaitList = locationResultsVOPrevious!!.isWaitList
        } else {
            val clinic: Clinic = apptItem.clinic
            locationsVO.seq = 1
            // A fixed brand prefix is removed from the clinic name before display.
            locationsVO.locationName = clinic.name.replace("Massage Envy - ", "")
            if (!TextUtils.isEmpty(clinic.address.address2)) {
                locationsVO.locationAddress =
                    clinic.address.address + "\n" + clinic.address.address2 + "\n" + clinic.address.city + ", " + clinic.address.state + " " + clinic.address.postalCode
            } else {
                locationsVO.locationAddress =
                    clinic.address.address + "\n" + clinic.address.city + ", " + clinic.address.state + " " + clinic.address.postalCode
            }
            // Coordinates are parsed from strings when both are present; otherwise the address is
            // geocoded, and a null result leaves the default coordinates in place.
            if (!TextUtils.isEmpty(clinic.geoData.latitude) &&
                !TextUtils.isEmpty(clinic.geoData.longitude)
            ) {
                locationsVO.latitude = clinic.geoData.latitude.toDouble()
                locationsVO.longitude = clinic.geoData.longitude.toDouble()
            } else {
                val getLocation = Globals.getLocationFromAddress(
                    this,
                    locationsVO.locationAddress!!
                )
                if (getLocation != null) {
                    locationsVO.latitude = getLocation.latitude
                    locationsVO.longitude = getLocation.longitude
                }
            }
            locationsVO.distanceMi = ""
            locationsVO.phoneNumber =
                (clinic.phoneNumbers[0] as PhoneNumbersItem).number.number
            locationsVO.locationId = clinic.id
            // Without the details response, opening hours, zip and reopen fields stay empty and
            // the distance is "".
            locationsVO.hoursVOArrayList = java.util.ArrayList()
            locationsVO.isWaitList = clinic.isWait_list
        }
        selectLocations.add(locationsVO)
        val selectedLocations = Gson().toJson(selectLocations)
        AppSPManager.saveStringData(
            this,
            AppSPManager.obSelectLocations,
            selectedLocations
        )
        // Only this single location id is stored, replacing any earlier selection.
        AppSPManager.saveStringData(this, "selectedLocationIds", locationsVO.locationId)
        val bookMyApptFlowMap = HashMap<String, SelectedDataVO>()
        val selectedDataVO = SelectedDataVO()
        selectedDataVO.isTermsAccpt = true
        // An appointment without a display name takes the matched menu name, and that name is
        // written back into the appointment because moveToNextScreens keys the booking map on it.
        if (TextUtils.isEmpty(apptItem.primaryService.serviceDisplayName)) {
            selectedDataVO.name = nameMain
            apptItem.primaryService.serviceDisplayName = selectedDataVO.name
        } else {
            selectedDataVO.name = apptItem.primaryService.serviceDisplayName
        }
        selectedDataVO.serviceGroupName = serviceGroupName
        if (apptItem.pressureModality != null) {
            selectedDataVO.pressure = apptItem.pressureModality.modalityCode
        }
        selectedDataVO.serviceOfferingCode = apptItem.primaryService.serviceCode
        selectedDataVO.serviceDataCode = apptItem.primaryService.serviceOfferingId
        // The duration becomes the option label, e.g. 50 gives "50 min".
        selectedDataVO.serviceName = apptItem.durationInMinutes.toString() + " min"
        selectedDataVO.servicetid = apptItem.primaryService.id
        selectedDataVO.clinicName = apptItem.clinic.name

        // The image is chosen by the display name, ignoring case; any name other than the massage,
        // tension relief or stretch names gets the facial image.
        when {
            selectedDataVO.name.equals("MASSAGE", ignoreCase = true) -> {
                selectedDataVO.serviceImage = ServiceGroupImages.massageImage
            }

            selectedDataVO.name.equals("RAPID TENSION RELIEF", ignoreCase = true) -> {
                selectedDataVO.serviceImage = ServiceGroupImages.rtrImage
            }

            selectedDataVO.name.equals("STRETCH", ignoreCase = true) || selectedDataVO.name.equals(
                "Total Body Stretch",
                ignoreCase = true
            ) -> {
                selectedDataVO.serviceImage = ServiceGroupImages.stretchImage
            }

            else -> {
                selectedDataVO.serviceImage = ServiceGroupImages.facialImage
            }
        }
        // When the employee check says the provider is no longer valid, an empty BookingByEmployee
        // replaces the original one.
        if (validEmp) {
            selectedDataVO.bookingByEmployee = apptItem.bookingByEmployee
        } else {
            selectedDataVO.bookingByEmployee = BookingByEmployee()
        }

        val selectedEnhancement: ArrayList<SelectEnchVO> = ArrayList()
        val bookingCode: ArrayList<String> = ArrayList()
        val selectedArrEnh: ArrayList<SelectEnchVO> = ArrayList()
        val selectedBoostEnh: ArrayList<SelectEnchVO> = ArrayList()

        // Each linked enhancement is read from a JSON object; an entry that is not an object, or
        // that fails while being read, is skipped by the catch.
        if (apptItem.linkedEnhancements != null && !apptItem.linkedEnhancements.isEmpty()) {
            for (i in 0 until apptItem.linkedEnhancements.size) {
                try {
                    val enhancementObj = apptItem.linkedEnhancements[i] as JsonObject
                    val selectEnchVO = SelectEnchVO()
                    selectEnchVO.id = Globals.parseStringValue(enhancementObj, "code")
                    selectEnchVO.name = Globals.parseStringValue(enhancementObj, "display_name")
                    selectEnchVO.description =
                        Globals.parseStringValue(enhancementObj, "description")
                    selectEnchVO.bookingCode =
                        Globals.parseStringValue(enhancementObj, "booking_code")
                    selectEnchVO.meevoEnhancementId =
                        Globals.parseStringValue(enhancementObj, "meevo_enhancement_id")
                    selectEnchVO.imageFileId =
                        Globals.parseStringValue(enhancementObj, "image_file_id")
                    selectEnchVO.priceRange =
                        Globals.parseStringValue(enhancementObj, "price_range")
                    selectEnchVO.groupId =
                        Globals.parseStringValue(enhancementObj, "enhancement_group")
                    selectedEnhancement.add(selectEnchVO)
                    bookingCode.add(Globals.parseStringValue(enhancementObj, "booking_code"))
                    if (selectEnchVO.groupId.equals("aromatherapy", ignoreCase = true)) {
                        selectedArrEnh.add(selectEnchVO)
                    }
                    if (selectEnchVO.groupId.equals("boost", ignoreCase = true) ||
                        selectEnchVO.groupId.equals("boost-sk", ignoreCase = true)
                    ) {
                        selectedBoostEnh.add(selectEnchVO)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        // More than one aromatherapy enhancement removes all of them, e.g. two are both dropped
        // while a single one stays. Removal goes by booking code string and by object, one
        // occurrence each.
        if (selectedArrEnh.size > 1) {
            for (i in selectedArrEnh.size - 1 downTo 0) {
                if (bookingCode.size > 0) {
                    bookingCode.remove(selectedArrEnh[i].bookingCode)
                }
                if (selectedEnhancement.size > 0) {
                    selectedEnhancement.remove(selectedArrEnh[i])
                }
            }
        }
        // Boost enhancements are all removed when an SK or ST service has more than one, or any
        // service has more than two. For example, SK with two boosts drops both, MA with two keeps
        // both, and MA with three drops all three.
        if (selectedBoostEnh.size > 0 && (((selectedDataVO.serviceOfferingCode.equals(
                "SK",
                ignoreCase = true
            ) || selectedDataVO.serviceOfferingCode.equals("ST", ignoreCase = true)) && selectedBoostEnh.size > 1) || selectedBoostEnh.size > 2)) {
            for (i in selectedBoostEnh.size - 1 downTo 0) {
                if (bookingCode.size > 0) {
                    bookingCode.remove(selectedBoostEnh[i].bookingCode)
                }
                if (selectedEnhancement.size > 0) {
                    selectedEnhancement.remove(selectedBoostEnh[i])
                }
            }
        }

        selectedDataVO.enhancementList = selectedEnhancement
        // With booking codes left, the enhancement list is fetched first and moveToNextScreens
        // runs from its callback whatever status it reports; with none, it runs at once.
        if (bookingCode.size > 0) {
            getEnhancements(selectedDataVO, bookingCode, object : CallBackMethod {
                override fun onCallBack(status: Boolean) {
                    moveToNextScreens(apptItem, bookMyApptFlowMap, selectedDataVO)
                }
            })
        } else {
            moveToNextScreens(apptItem, bookMyApptFlowMap, selectedDataVO)
        }
    }

    /**
     * Resets the minor, pregnancy and previousEnh state, reads the about-you flags, and posts the
     * selected clinics and service to the enhancement list URL. EnhancementsResponseCallback
     * receives the continuation, the previous booking codes and this activity.
     */
    fun getEnhancements(
        selectedDataVO: SelectedDataVO,
        previousEnhBookCode: ArrayList<String>,
        callBackMethod: CallBackMethod
    ) {
        minorValue = ""
        pregnancyValue = ""
        previousEnh = HashMap()
        val aboutYou =
            AppSPManager.getAboutYou(this@DashBoardActivityTab)
        // A key that is present counts only when its value is true; an absent or false flag leaves
        // the value "".
        if (aboutYou.containsKey(Globals.i_am_under_18_years_old)) {
            val selectValue = aboutYou[Globals.i_am_under_18_years_old]!!
            if (selectValue) {
                minorValue = "minor"
            }
        }
        if (aboutYou.containsKey(Globals.i_am_pregnant)) {
            val selectValue = aboutYou[Globals.i_am_pregnant]!!
            if (selectValue) {
                pregnancyValue = "pregnancy"
            }
        }
        var urlStr =
            Urls.getEnhancementList(selectedDataVO.serviceOfferingCode)
        // The employee-specific URL is used only when a provider id is present and
        // "providersBookClickMain" is set; otherwise the general list for the offering code is
        // requested.
        if (selectedDataVO.bookingByEmployee != null && !TextUtils.isEmpty(selectedDataVO.bookingByEmployee!!.id) && AppSPManager.getBooleanData(
                this@DashBoardActivityTab,
                "providersBookClickMain"
            )
        ) {
            urlStr = Urls.getEnhancementListWithEmpolyeeId(
                selectedDataVO.serviceOfferingCode,
                selectedDataVO.bookingByEmployee!!.id
            )
        }
        val jsonObject = JsonObject()
        // The clinics come from obSelectLocations, which setDataNavigation saved just before this
        // call, so the request normally carries that single location. An empty or unparseable
        // value sends an empty array.
        val listType: Type = object : TypeToken<ArrayList<LocationsVO>>() {}.type
        val objectType: ArrayList<LocationsVO>? = Gson().fromJson(
            AppSPManager.getStringData(
                this@DashBoardActivityTab,
                AppSPManager.obSelectLocations
            ), listType
        )
        val locJsonArray = JsonArray()
        if (objectType != null) {
            for (i in 0 until objectType.size) locJsonArray.add(objectType[i].locationId)
        }
        jsonObject.add("clinics", locJsonArray)
        jsonObject.addProperty("selectedService", selectedDataVO.servicetid)
        getApiManager()!!.postMethod(
            urlStr,
            true,
            jsonObject,
            EnhancementsResponseCallback(callBackMethod, previousEnhBookCode, this@DashBoardActivityTab))
    }

    /**
     * Shows a blocking dialog that lists the previousEnh keys under a message built from the
     * pregnancy and minor flags. The listener runs only after the continue button; when
     * previousEnh is empty no dialog appears and the listener is never called.
     */
    fun showCompatibleDialogEhn(listener: View.OnClickListener) {
        var msg = ""

        // The message is built by joining the two string resources, so any change to their wording
        // changes these sentences too.
        if (!TextUtils.isEmpty(pregnancyValue) && !TextUtils.isEmpty(minorValue)) {
            msg = "${getString(R.string.our_records)} pregnant or a minor. ${getString(R.string.our_records_continue)} pregnant or minors."
        } else if (!TextUtils.isEmpty(pregnancyValue)) {
            msg = "${getString(R.string.our_records)} pregnant. ${getString(R.string.our_records_continue)} pregnant."
        } else if (!TextUtils.isEmpty(minorValue)) {
            msg = "${getString(R.string.our_records)} a minor. ${getString(R.string.our_records_continue)} minors."
        }

        // Each key becomes a SelectEnchVO holding only a name, which is all the invalid
        // enhancements adapter is given.
        val previousEnhList = ArrayList<SelectEnchVO>()
        previousEnh.keys.forEach {
            val vo = SelectEnchVO()
            vo.name = it
            previousEnhList.add(vo)
        }

        if (previousEnhList.size > 0) {
            val dialog1 = Dialog(this)

            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog1.setContentView(R.layout.invalid_enchacements)
            dialog1.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog1.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Not cancelable, so the continue button is the only way out of the dialog.
            dialog1.setCancelable(false)
            dialog1.show()

            val tvMessage = dialog1.findViewById<TextView>(R.id.tv_message)
            val tvRemove = dialog1.findViewById<TextView>(R.id.tvRemove)
            val recyclerViewEnh = dialog1.findViewById<RecyclerView>(R.id.recyclerViewEnh)
            dialog1.findViewById<TextView>(R.id.tvDifferentService).visibility = View.GONE
            tvMessage.text = msg

            val invalidEnhancementsAdapter = InvalidEnhancementsAdapter()
            recyclerViewEnh.adapter = invalidEnhancementsAdapter
            invalidEnhancementsAdapter.updateItems(previousEnhList)

            tvRemove.text = getString(R.string.continue_label)

            tvRemove.setOnClickListener {
                dialog1.dismiss()
                listener.onClick(it)
            }
        }
    }

    /**
     * Final step of "book again". It removes enhancements named in previousEnh, stores the booking
     * map, clears the cached enhancement data for this service and queues a refresh, resets the
     * provider flags, marks the book-again origin, and opens the screen chosen by service code.
     */
    private fun moveToNextScreens(appointment: ResultsItem, srvList: HashMap<String, SelectedDataVO>, item: SelectedDataVO) {
        val enhancementList = item.enhancementList

        val filterEnhlst = ArrayList<SelectEnchVO>()
        // Filtering happens only when both lists are non-empty; names are matched exactly against
        // previousEnh keys.
        if (enhancementList != null && enhancementList.isNotEmpty() && previousEnh.isNotEmpty()) {
            enhancementList.indices.forEach {
                if (!previousEnh.containsKey(enhancementList[it].name)) {
                    filterEnhlst.add(enhancementList[it])
                }
            }
            item.enhancementList = filterEnhlst
        }
        // The booking map is keyed by the appointment's display name, which setDataNavigation
        // filled in when it was empty.
        srvList[appointment.primaryService.serviceDisplayName] = item
        AppSPManager.saveBookingFlow(this, srvList)


        // The enhancement cache key is "Enh_" plus the lowercase service id, e.g. "Enh_abc" for
        // "ABC"; it is emptied so the queued worker's data is the next to fill it.
        AppSPManager.saveStringData(this, "Enh_" + item.servicetid.lowercase(Locale.getDefault()), "")
        val refreshEnh = OneTimeWorkRequest.Builder(APIEnhacementsData::class.java).build()
        WorkManager.getInstance(this).enqueue(refreshEnh)

        // Clears any provider chosen by an earlier provider-specific booking so it does not carry
        // into this one.
        AppSPManager.saveStringData(this, "providerEmpId", "")
        AppSPManager.saveStringData(this, "providerEmpName", "")
        AppSPManager.saveBooleanValue(this, "providersBookClick", false)
        AppSPManager.saveBooleanValue(this, "providersBookClickMain", false)

        AppSPManager.saveBooleanValue(this, AppSPManager.preferenceAPI, true)

        AppSPManager.saveBooleanValue(this, "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS", true)
        AppSPManager.saveStringData(this, AppSPManager.obSelectedServices, "")

        val intent: Intent

        // Massage appointments with "msgAppt" set go to the time question. Massage appointments
        // without it replace the booking map and go to the terms screen. Every other service goes
        // to the restrictions screen with the appointment passed through a static field.
        if (appointment.primaryService.serviceCode.equals("MA", true) && AppSPManager.getBooleanData(
                this, "msgAppt"
            )
        ) {
            ServicesActivity.isMassageService = true
            intent = Intent(this, LetsTalkTimeActivity::class.java)
        } else if (appointment.primaryService.serviceCode.equals("MA", true) && !AppSPManager.getBooleanData(
                this, "msgAppt"
            )
        ) {
            val selectedServicesMap = HashMap<String, SelectedDataVO>()
            // The empty map is saved first and then the filled one, so the stored map holds only
            // this entry under the uppercase display name, e.g. "MASSAGE", replacing the map saved
            // above.
            AppSPManager.saveBookingFlow(this, selectedServicesMap)
            selectedServicesMap[appointment.primaryService.serviceDisplayName.uppercase(Locale.getDefault())] =
                item

            AppSPManager.saveBookingFlow(this, selectedServicesMap)
            intent = Intent(this, ServiceTermsAccptedNewActivity::class.java)
            ServicesActivity.isMassageService = true
            intent.putExtra("isFromBackAgain", true)
        } else {
            intent = Intent(this, ViewRestrictionsActivity::class.java)
            intent.putExtra("IS_FROM_BOOK_NOW", true)
            ViewRestrictionsActivity.appointment = appointment
        }
        startActivity(intent)
    }


    /**
     * Posts customer and employee ids to the remove-favourite endpoint and shows the server
     * message. Only a response whose "status" is true switches the label and icon back to the add
     * state.
     */
    private fun removeFavoriteProviderApiCall(employeeId: String) {
        val url = Urls.removeFavoriteProviderApi()
        try {
            val obj = JsonObject()
            obj.addProperty("customer_id", AppSPManager.getStringData(this, AppSPManager.id))
            obj.addProperty("employee_id", employeeId)
            apiManager!!.postMethod(url, true, obj, object : ApiResponseInterface {

                override fun isSuccess(response: Response<JsonObject>) {
                    try {
                        if (response.code() == 200) {
                            val responseObj = response.body()
                            Log.e("%%%%%%%%%%", "isSuccess: -----> $responseObj")

                            showToast(Globals.parseStringValue(responseObj, "message"))
                            // A 200 without a "status" field throws here, and the catch below only
                            // logs it, so the label stays unchanged.
                            if (responseObj!!.get("status").asBoolean) {
                                dataBinding.profileIv.setImageResource(R.drawable.provider_profile)
                                dataBinding.addtxt.text = resources.getString(R.string.add_fav)

                            }
                        } else if (response.code() == 503) {
                            if (!maintenanceModeFlag) {
                                maintenanceModeFlag = true
                                // Same restart as getOnMaintenanceMode, written inline.
                                onMaintenanceMode(object : CallBackMethod {
                                    override fun onCallBack(t: Boolean) {
                                        // Restart on the dashboard when logged in, otherwise on the login screen
                                        if (!TextUtils.isEmpty(AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.token))) {
                                            startActivity(Intent(this@DashBoardActivityTab, DashBoardActivityTab::class.java))
                                        } else {
                                            startActivity(Intent(this@DashBoardActivityTab, LoginActivity::class.java))
                                        }
                                        finishAffinity()
                                    }
                                })
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun isError(errorCode: String) {
                }
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Counterpart of removeFavoriteProviderApiCall; a true "status" switches the label and icon to
     * the favourite state.
     */
    private fun addFavoriteProviderApiCall(employeeId: String) {
        val url = Urls.addFavoriteProviderApi()
        try {
            val obj = JsonObject()
            obj.addProperty("customer_id", AppSPManager.getStringData(this, AppSPManager.id))
            obj.addProperty("employee_id", employeeId)
            apiManager!!.postMethod(url, true, obj, object : ApiResponseInterface {

                override fun isSuccess(response: Response<JsonObject>) {
                    try {
                        if (response.code() == 200) {
                            val responseObj = response.body()
                            Log.i("%%%%%%%%%%", "isSuccess: -----> $responseObj")

                            showToast(Globals.parseStringValue(responseObj, "message"))
                            if (responseObj!!.get("status").asBoolean) {
                                dataBinding.profileIv.setImageResource(R.drawable.provider_profile_star)
                                dataBinding.addtxt.text = resources.getString(R.string.remove_fav)

                            }
                        } else if (response.code() == 503) {
                            if (!maintenanceModeFlag) {
                                maintenanceModeFlag = true
                                getOnMaintenanceMode()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun isError(errorCode: String) {
                }
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the base maintenance flow; its callback restarts the app on the dashboard or login
     * screen and finishes every activity below in the task.
     */
    private fun getOnMaintenanceMode() {
        onMaintenanceMode(object : CallBackMethod {
            override fun onCallBack(t: Boolean) {
                if (!TextUtils.isEmpty(AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.token))) {
                    startActivity(Intent(this@DashBoardActivityTab, DashBoardActivityTab::class.java))
                } else {
                    startActivity(Intent(this@DashBoardActivityTab, LoginActivity::class.java))
                }
                finishAffinity()
            }
        })
    }

    /*
     * Fetches the signed-in member's profile, stores the personal details and the
     * membership clinic, then runs the login check.
     */
    private fun callAPIGetProfile() {
        // Uses the activity's apiManager and the stored customer id; a missing id still sends the
        // request with an empty segment.
        val api = apiManager
        val id = AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.id)
        val url = Urls.getProfileApi(id)
        api!!.getMethod(url, true, object : ApiResponseInterface {

            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val jsonObject = response.body()
                    Log.i("%%%%%%%%%%", "isSuccess: -----> $jsonObject")
                    if (jsonObject != null && jsonObject.has("dataContent") && !jsonObject.get("dataContent").isJsonNull) {
                        val userProfileType = object : TypeToken<GetProfileResponse>() {

                        }.type
                        // dataContent is parsed into GetProfileResponse, and its fields are copied
                        // into separate preference keys that the rest of this screen reads.
                        val userProfile: GetProfileResponse = Gson().fromJson(jsonObject.getAsJsonObject("dataContent"), userProfileType)
                        AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.firstName, userProfile.firstName)
                        AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.lastName, userProfile.lastName)
                        // The id from the server overwrites the stored customer id used by every
                        // later request URL.
                        AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.id, userProfile.id)
                        AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.emailAddress, userProfile.emailAddress)
                        if (userProfile.phoneNumbers != null && !userProfile.phoneNumbers.isEmpty()) {
                            // Numbers are read in list order, so the result depends on it. A
                            // business number before any cell or home number also fills the cell
                            // number, and a later cell entry then overwrites that.
                            for (j in userProfile.phoneNumbers.indices) {
                                val type = userProfile.phoneNumbers[j].type
                                val numberVO = userProfile.phoneNumbers[j].number
                                val number = numberVO!!.number
                                if (type.equals("cell", ignoreCase = true)) {
                                    AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.profileCellNumber, number)

                                } else if (type.equals("home", ignoreCase = true)) {
                                    AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.profileHomeNumber, number)

                                } else if (type.equals("business", ignoreCase = true)) {
                                    // The business number also serves as cell number when neither cell nor home is stored
                                    if (TextUtils.isEmpty(AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.profileCellNumber)) && TextUtils.isEmpty(AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.profileHomeNumber))) {
                                        AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.profileCellNumber, number)

                                    }
                                    // The business number is always stored under its own key,
                                    // whether or not it also filled the cell number.
                                    AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.profileBusinessNumber, number)
                                }
                            }
                        }

                        // These two values are what the restriction dialogs in
                        // showMemberDialogPopup and "book again" read.
                        AppSPManager.saveBooleanValue(this@DashBoardActivityTab, AppSPManager.isRestricted, userProfile.isRestricted)
                        AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.restrictedPhone, userProfile.restrictedPhoneNumber)

                        // Only an "Active" membership, ignoring case, builds the member location
                        // from the membership clinic; any other type only stores IS_ACTIVE_MEMBER
                        // as false.
                        if (userProfile.membershipType.equals("Active", ignoreCase = true)) {
                            val locationsVOArrayList = ArrayList<LocationsVO>()
                            val locationsVO = LocationsVO()
                            locationsVO.seq = 1
                            // The name must be non-null; the same brand prefix is removed as in
                            // setDataNavigation.
                            locationsVO.locationName = userProfile.membershipClinic.name!!.replace("Massage Envy - ", "")
                            if (!TextUtils.isEmpty(userProfile.membershipClinic.address.address2)) {
                                locationsVO.locationAddress = userProfile.membershipClinic.address.address + "\n" + userProfile.membershipClinic.address.address2 + "\n" + userProfile.membershipClinic.address.city + ", " + userProfile.membershipClinic.address.state + " " + userProfile.membershipClinic.address.postalCode
                            } else {
                                locationsVO.locationAddress = userProfile.membershipClinic.address.address + "\n" + userProfile.membershipClinic.address.city + ", " + userProfile.membershipClinic.address.state + " " + userProfile.membershipClinic.address.postalCode
                            }
                            // Server coordinates are used when both strings are present; otherwise
                            // the address is geocoded, and a null result keeps the default
                            // coordinates.
                            if (!TextUtils.isEmpty(userProfile.membershipClinic.geoData.latitude) && !TextUtils.isEmpty(userProfile.membershipClinic.geoData.longitude)) {
                                locationsVO.latitude = userProfile.membershipClinic.geoData.latitude!!.toDouble()
                                locationsVO.longitude = userProfile.membershipClinic.geoData.longitude!!.toDouble()
                            } else {
                                // No coordinates from the server: geocode the clinic address
                                val latLng: LatLng? = Globals.getLocationFromAddress(this@DashBoardActivityTab, locationsVO.locationAddress!!)
                                if (latLng != null) {
                                    locationsVO.latitude = latLng.latitude
                                    locationsVO.longitude = latLng.longitude
                                }
                            }
                            locationsVO.distanceMi = ""
                            // Reads index 0. No number entry, or a null inner number, is
                            // stored as "".
                            locationsVO.phoneNumber = userProfile.membershipClinic.numbersItemArrayList.getOrNull(0)?.number?.number
                                    ?: ""
                            // The clinic id must be non-null; it is also passed to
                            // getMemberLocationDetails below.
                            locationsVO.locationId = userProfile.membershipClinic.id!!
                            // A missing address or empty postal code stores an empty zip.
                            if (userProfile.membershipClinic.address != null && !TextUtils.isEmpty(userProfile.membershipClinic.address.postalCode)) {
                                locationsVO.zipCode = userProfile.membershipClinic.address.postalCode
                            } else {
                                locationsVO.zipCode = ""
                            }

                            locationsVO.hoursVOArrayList = ArrayList()
                            locationsVOArrayList.add(locationsVO)

                            val locationString = Gson().toJson(locationsVOArrayList)
                            // The member clinic becomes the selected booking location only while
                            // "lastScreen" is 0, so a booking flow already in progress keeps its
                            // own selection.
                            if (AppSPManager.getIntData(this@DashBoardActivityTab, "lastScreen") == 0) {
                                AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.obSelectLocations, locationString)
                                AppSPManager.saveStringData(this@DashBoardActivityTab, "zip", userProfile.membershipClinic.address.postalCode)
                            }
                            // The member location and zip are stored whatever lastScreen holds.
                            AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.memberLocation, locationString)
                            AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.memberZipCode, userProfile.membershipClinic.address.postalCode)

                            AppSPManager.saveBooleanValue(this@DashBoardActivityTab, "IS_ACTIVE_MEMBER", true)

                            getMemberLocationDetails(userProfile.membershipClinic.id!!)
                        } else {
                            AppSPManager.saveBooleanValue(this@DashBoardActivityTab, "IS_ACTIVE_MEMBER", false)
                        }

                        // A non-empty member status stores the status, franchise owner and the
                        // first clinic phone, which may be null. An empty status clears the status
                        // and owner and stores the home clinic number instead.
                        if (!TextUtils.isEmpty(userProfile.memberStatus)) {
                            val place = userProfile.membershipClinic.numbersItemArrayList.getOrNull(0)?.number
                            val phone = place?.number
                            AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.memberStatus, userProfile.memberStatus)

                            AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.franchiseOwner, userProfile.membershipClinic.franchiseOwner)

                            AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.franchisePhoneNumber, phone)

                        } else {
                            AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.memberStatus, "")
                            AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.franchiseOwner, "")
                            AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.franchisePhoneNumber, userProfile.homeClinicNumber)
                        }

                        // Redraws the greeting with the first name just stored.
                        ifUserLoginInApp()
                    }
                } else if (response.code() == 503) {
                    if (!maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        // Unlike the other 503 branches, the maintenance callback here sends the
                        // profile request again instead of restarting the app.
                        onMaintenanceMode(CallBackMethod { callAPIGetProfile() })
                    }
                }
            }

            override fun isError(errorCode: String) {
            }
        })
    }
}
