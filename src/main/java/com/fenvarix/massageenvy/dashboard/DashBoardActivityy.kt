/*
 * Drives the home dashboard. It shows a guest view or, when a token is stored, a member view
 * filled by several requests that run in parallel. Their callbacks can arrive in any order, so
 * they coordinate through shared fields (allAppointmentsList, acneSeriesSessionsResponse,
 * showWellNess, showSkinWellNess, maintenanceModeFlag), and each callback re-evaluates the layout.
 * The "book again" card runs a chain: checkValidEmployee, then invokeMenuAPI, dataParsing,
 * setGroupingValues, setDataNavigation, the optional getEnhancements, and finally
 * moveToNextScreens. Booking choices are handed to later screens mostly through AppSPManager
 * preferences rather than intent extras.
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
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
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
import com.fenvarix.massageenvy.databinding.DashboardNewBinding
import com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO
import com.fenvarix.massageenvy.location.LocationSearchActivity
import com.fenvarix.massageenvy.location.model.LocationResultsVO
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.my_appointments.activity.MyAppointmentsActivity
import com.fenvarix.massageenvy.my_appointments.activity.ViewRestrictionsActivity
import com.fenvarix.massageenvy.my_appointments.pojos.BookingByEmployee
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
import com.fenvarix.massageenvy.provider_specific_booking.pojos.get_profile_response.PhoneNumbersItem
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
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import retrofit2.Response

/**
 * Implements CategoryAdapter.CellClickListener because setCategoryData passes this activity as the
 * adapter's listener. Taps on the feeling categories come back through onClickedCellListener.
 */
@SuppressLint("NonConstantResourceId")
class DashBoardActivityy: BaseActivity(), CategoryAdapter.CellClickListener {

    /**
     * Assigned once in onCreate, right after the base layout's contentLayout exists. Every view
     * update in this class goes through it, so nothing may touch it before that inflate runs.
     */
    private lateinit var dataBinding: DashboardNewBinding

    /**
     * Filled by getLocationDetailsPrevious from the clinic-details response and read by
     * setDataNavigation. That request is started alongside the check-valid-employee call, so
     * whether this is set by the time navigation runs depends on which response arrives first.
     * While it is null, the appointment's own clinic data is used instead.
     */
    private var locationResultsVOPrevious: LocationResultsVO? = null
    /**
     * Holds the wellness plan's recommended services after setWellnessData runs. The wellness
     * "book appointment" button turns these into booking entries, so a tap before the plan loads
     * saves an empty booking map.
     */
    private var wellnessNextServicesList: List<RecommendedNextServices> = ArrayList()
    /**
     * Skin care counterpart of wellnessNextServicesList, set by setSkinCareWellnessData and read
     * by the skin care booking button.
     */
    private var skinCareWellnessNextServicesList: List<RecommendedNextServices> = ArrayList()
    /**
     * Becomes true only when the wellness plan response carries a dataContent object, and no code
     * in this class sets it back to false. Both plan callbacks read it, together with
     * showSkinWellNess, to decide whether the generic section or the plan card stays visible.
     */
    var showWellNess = false
    /**
     * Set by the acneFacialSessions request and also copied into the BaseActivity static of the
     * same name. acneNavi and displayAcneSeries read it. invokeMenuAPI dereferences it with !!
     * when called with isAcneMainSeries true, so that path requires it to be loaded.
     */
    var acneSeriesSessionsResponse: AcneSeriesSessionsResponse? = null
    var showSkinWellNess = false
    /**
     * Ensures that only the first 503 among the parallel requests opens the maintenance screen.
     * Each handler checks it, then sets it to true before calling onMaintenanceMode. Some
     * callbacks reset it to false so a later 503 can be shown again.
     */
    var maintenanceModeFlag = false
    /**
     * True when the appointments response reports isAcneUpcoming as non-zero. While it is true,
     * displayAcneSeries hides the acne series card even when a series is loaded.
     */
    var upComingApptsAcneSeries = false

    /**
     * The upcoming-appointments list from the allAppointments request. It is cleared before each
     * parse and then replaced by the parsed list. The upcoming header click reads it to choose a
     * tab, and displayAcneSeries reads it to decide between the appointment header and the feeling
     * categories.
     */
    private var allAppointmentsList: ArrayList<AllAppointmentsResponse>? = ArrayList()

    companion object {
        // Starts the dashboard with a plain intent, with no flags or extras, so the caller's back
        // stack is kept.
        fun navigate(context: Context) {
            val intent = Intent(context, DashBoardActivityy::class.java)
            context.startActivity(intent)
        }
    }

    override fun onStop() {
        super.onStop()
        // The receiver is registered in onCreate and released in onDestroy, so it receives profile
        // broadcasts for the whole life of the screen.

    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, pairing with the registration at the start of
        // onCreate, so no broadcast reaches a receiver whose views are gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    // Reloads the logged-in user's data when the profile changes
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Only the "profile-local-broadcast" action is handled, compared ignoring case; any other
        // action is ignored. The handler only refreshes the greeting from the stored first name
        // and makes no network call.
        override fun onReceive(context: Context, intent: Intent) {
            if (!TextUtils.isEmpty(intent.action) && intent.action
                    .equals("profile-local-broadcast", ignoreCase = true)
            ) {
                
                    ifUserLoginInApp()
                
            }
        }
    }

    /**
     * Runs on every return to the screen, not just the first creation.
     */
    override fun onResume() {
        super.onResume()
        // Resets the stored quiz map to empty, so a feeling-category selection made on an earlier
        // visit does not carry into the next quiz.
        AppSPManager.saveQuizMap(this, HashMap())
        // Clears the stored mapsView flag each time the dashboard becomes visible again.
        AppSPManager.saveBooleanValue(this, AppSPManager.mapsView, false)
        MassageEnvyApplication.screenName(this, "Dashboard")
        selectDashboard()
    }

    @SuppressLint("NonConstantResourceId", "DefaultLocale")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The receiver is registered before any request is started, so profile broadcasts sent
        // while the first calls are in flight are not missed.
        super.onCreate(savedInstanceState)
        LocalBroadcastManager.getInstance(this).registerReceiver(
            broadcastReceiver, IntentFilter("profile-local-broadcast")
        )
        // Every request helper in this class uses this ApiManager. It gets the base URL and the
        // token as they are stored at this moment, so it must be created before the guest/member
        // branch below fires any call.
        setApiManager(
            ApiManager(
                this,
                AppSPManager.loadBaseUrl(this),
                AppSPManager.getStringData(this, AppSPManager.token)
            )
        )
        topHide()

       
        // Inflates the dashboard layout into the base activity's contentLayout with attach set to
        // true. The base layout must therefore provide a view with that id.
        dataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.dashboard_new,
            findViewById<LinearLayout>(R.id.contentLayout),
            true
        )
        // Resets msgAppt to false on every creation. moveToNextScreens reads this flag to choose
        // between the talk-time screen and the terms screen for massage rebookings. This class
        // never sets it to true, so the terms screen is used unless the flag is set true elsewhere
        // before that point.
        AppSPManager.saveBooleanValue(this, "msgAppt", false)
        // An empty stored token means nobody is logged in, so the guest view is built and no
        // member requests are sent.
        if (AppSPManager.getStringData(this, AppSPManager.token).isEmpty()) {
            guestLoginInApp()
        } else {
            // Clears appLogout now that a token is present.
            AppSPManager.saveBooleanValue(this, "appLogout", false)
            // With connectivity, a first launch runs onBoardingStatus, which calls apiCalls
            // itself. Otherwise apiCalls runs directly.
            if (Globals.haveInternet(this)) {
                if (!AppSPManager.getBooleanData(this, "appLunchFirstTime")) {
                    onBoardingStatus()
                } else {
                    apiCalls()
                }
            } else {
                // Offline, only the greeting is filled from stored data and a warning is shown.
                // Nothing in this class retries the requests when connectivity returns.
                ifUserLoginInApp()
                Globals.noInternetWarring(this)
            }
        }

        // Listeners are wired for both guests and members. Each handler checks the state it needs
        // when it is tapped.
        handleClickActions()

        // Marks the acne facial series flow and clears the other two flow flags, so later screens
        // see exactly one active flow. The member-status checks in showMemberDialogPopup then
        // decide whether the flow continues.
        dataBinding.bookAcnBtn.setOnClickListener {
            AppSPManager.saveBooleanValue(this, "IS_WELLNESS_RECOMMEND_BOOK_NOW_CLICKED", false)
            AppSPManager.saveBooleanValue(this, "IS_MILESTONE_OPTIONS_CLICKED", false)
            AppSPManager.saveBooleanValue(this, "IS_BOOK_ACNE_FACIAL_SERIES_FLOW", true)
            showMemberDialogPopup()
        }
    }


    /**
     * Asks the server whether provider onboarding applies to this member before loading the
     * dashboard. A network error falls straight through to apiCalls, so the dashboard still loads.
     * A 503 opens maintenance mode with a callback that retries this same method.
     */
    private fun onBoardingStatus() {
        val url = Urls.onBoardingStatus(AppSPManager.getStringData(this, AppSPManager.id))
        apiManager!!.getMethod(url, true, object : ApiResponseInterface {
            override fun isError(errorCode: String) {
                Log.d("erro", "")
                apiCalls()
            }

            override fun isSuccess(response: Response<JsonObject?>) {
                val jsonObject = response.body()
                if (response.code() == 503) {
                    onMaintenanceMode(CallBackMethod { onBoardingStatus() })
                } else {
                    // Defaults to false, so a missing or null dataContent behaves like a "not a
                    // provider" answer.
                    var isProv = false
                    if (jsonObject != null && jsonObject.has("dataContent") && !jsonObject["dataContent"].isJsonNull){
                        val dataContent = jsonObject.getAsJsonObject("dataContent")
                        isProv = Globals.parseBooleanValue(dataContent, "results")
                    }

                    // When the answer is true, appLunchFirstTime stays false, so the next creation
                    // asks again, and apiCalls runs only after onBoardingProviders calls back.
                    // When the answer is false, the flag is saved as true, so later creations skip
                    // this request and call apiCalls directly.
                    if (isProv) {
                        AppSPManager.saveBooleanValue(this@DashBoardActivityy, "appLunchFirstTime", false)
                        onBoardingProviders(CallBackMethod { apiCalls() })
                    } else {
                        AppSPManager.saveBooleanValue(this@DashBoardActivityy, "appLunchFirstTime", true)
                        apiCalls()
                    }
                }
            }

        })
    }


    /**
     * Starts the acne booking. If a loaded series has a non-empty serviceName,
     * Globals.acneFacialBookingMap receives the series, serviceGroupName and the base class's
     * locationResultsVO. Otherwise, frozen and frozen-plus members go to the services screen, and
     * everyone else goes to location search.
     */
    private fun acneNavi() {
        if (acneSeriesSessionsResponse != null && !TextUtils.isEmpty(acneSeriesSessionsResponse!!.dataContent.acneSeriesResultObj.serviceName)) {
            Globals.acneFacialBookingMap(
                this,
                acneSeriesSessionsResponse!!,
                serviceGroupName,
                locationResultsVO
            )
        } else {
            // Frozen and frozen-plus statuses are compared ignoring case, so any casing of the
            // stored status matches.
            if (AppSPManager.getStringData(this, AppSPManager.memberStatus)
                    .equals(Globals.frozen, ignoreCase = true)
                || AppSPManager.getStringData(this, AppSPManager.memberStatus)
                    .equals(Globals.frozenplus, ignoreCase = true)
            ) {
                val i =
                    Intent(this, ServicesActivity::class.java)
                startActivity(i)
            } else {
                LocationSearchActivity.navigate(this, false)
            }
        }
    }

    /**
     * Checks the member status in a fixed order: frozen or frozen-plus, then suspended, then the
     * restricted flag, and finally the normal case. The first match wins. A frozen member still
     * reaches acneNavi after the dialog. For suspended or restricted members, the dialog's action
     * logs the user out instead of booking.
     */
    private fun showMemberDialogPopup() {
        if (AppSPManager.getStringData(this, AppSPManager.memberStatus)
                .equals(Globals.frozen, ignoreCase = true)
            || AppSPManager.getStringData(this, AppSPManager.memberStatus)
                .equals(Globals.frozenplus, ignoreCase = true)
        ) {
            MassageEnvyApplication.screenName(this, "Frozen")
            Globals.membersFrozenDialogCallBack(this) { v: View? -> acneNavi() }
        } else if (AppSPManager.getStringData(this, AppSPManager.memberStatus)
                .equals(Globals.suspended, ignoreCase = true)
        ) {
            MassageEnvyApplication.screenName(this, "CustomerEligibility")

            // The suspended dialog shows the stored franchise phone number, which
            // callAPIGetProfile saves.
            Globals.membersSuspendRestrictionDialogCallBack(
                this,
                "There\u2019s an issue with your account. Contact your home location and they\u2019ll be able to help.",
                AppSPManager.getStringData(
                    this,
                    AppSPManager.franchisePhoneNumber
                )
            ) { Globals.logout(this) }

        } else if (AppSPManager.getBooleanData(this, AppSPManager.isRestricted)) {
            MassageEnvyApplication.screenName(this, "CustomerEligibility")
            // The restricted dialog uses the separate restrictedPhone value saved from the
            // profile, not the franchise number.
            Globals.membersSuspendRestrictionDialogCallBack(
                this,
                "We\u2019re unable to schedule your appointment due to an issue with your account. Contact your nearest franchised location for details.",
                AppSPManager.getStringData(
                    this,
                    AppSPManager.restrictedPhone
                )
            ) { Globals.logout(this) }
        } else {
            if (AppSPManager.getBooleanData(this, "IS_ACTIVE_MEMBER")) {
                acneNavi()
            } else acneNavi()
        }
    }


    /**
     * Passed to Globals.acneFacialBookingMap from acneNavi. This class itself never assigns it a
     * value other than the empty string.
     */
    var serviceGroupName: String = ""

    /**
     * minorValue, pregnancyValue and cancerValue are reset and filled in getEnhancements from the
     * stored "about you" answers. showCompatibleDialogEhn builds its dialog message from the
     * pregnancy and minor values.
     */
    var minorValue = ""
    var pregnancyValue = ""
    var cancerValue = "";

    /**
     * Keyed by enhancement name. getEnhancements replaces it with an empty map before each
     * enhancement request. moveToNextScreens drops any selected enhancement whose name is a key
     * here, and showCompatibleDialogEhn lists the keys in its dialog. It is separate from the
     * local list of the same name in setDataNavigation.
     */
    var previousEnh: LinkedHashMap<String, EnhancementVO> = LinkedHashMap()
    /**
     * menusVOSFinal holds the assembled menu tree that setGroupingValues searches. The other four
     * lists are its flat inputs: dataParsing clears them and fills them by dataGroupType on each
     * menu response.
     */
    private val menusVOSFinal = ArrayList<MenusVO>()
    private val menusVOS = ArrayList<MenusVO>()
    private val menuDetailsVOS = ArrayList<MenuDetailsVO>()
    private val subMenuVOArrayList = ArrayList<SubMenuVO>()
    private val menuServiceVOArrayList = ArrayList<MenuServiceVO>()

    private fun handleClickActions() {
        // Taps are ignored while the header shows the default "How are you feeling today?" prompt,
        // which displayAcneSeries sets when there is neither an appointment nor an acne series to
        // show. The guard compares the displayed text with this literal, so it depends on that
        // exact wording.
        dataBinding.upcomigSectionRL.setOnClickListener {
            if(!dataBinding.howfeelttxt.text.toString().equals("How are you feeling today?",true)){
                MassageEnvyApplication.addEvent("id_dashboard_upcoming", "Dashboard upcoming view selected");

                // Picks the tab that MyAppointmentsActivity opens. If the first appointment's
                // apptType is "A" (ignoring case), tab 0 is stored; for any other type, or an
                // empty list, tab 2 is stored.
                if(!allAppointmentsList!!.isEmpty()){
                    if(allAppointmentsList!!.get(0).apptType.equals("A",true)){
                        AppSPManager.saveIntValue(this, AppSPManager.openTab, 0)
                    }else{
                        AppSPManager.saveIntValue(this, AppSPManager.openTab, 2)
                    }
                }else{
                    AppSPManager.saveIntValue(this, AppSPManager.openTab,2)
                }
                MyAppointmentsActivity.navigate(this)

            }
        }

        //FIND A LOCATION
        dataBinding.middleLLogin.middleLL.bookBtn.setOnClickListener {
            // Logs the event, then sets the base activity's click flags before the booking flow
            // starts.
            MassageEnvyApplication.addEvent("id_dashboard_book_appt", "Dashboard book appointment selected");

            setClickFlags()

            AppSPManager.saveIntValue(this, "lastScreen", 0)
            if (AppSPManager.getIntData(this, "lastScreen") == 0) {
                // clearing book flow data
                AppSPManager.bookFlowFlagsClear(this)
            }

            // finishAffinity closes this activity together with the activities below it in the
            // task, so pressing back from location search does not return to this dashboard.
            val intent =  Intent(this, LocationSearchActivity::class.java)
            startActivity(intent)
            finishAffinity()


        }
        // Prefills the booking flow with every wellness-recommended service and marks each one as
        // terms-accepted.
        dataBinding.middleLLogin.bookApptBtn.setOnClickListener {

            setClickFlags()
            val selectedData: MutableMap<String, SelectedDataVO?> =
                java.util.HashMap<String, SelectedDataVO?>()
            // Entries are keyed by serviceName1, so two recommendations with the same name
            // collapse into one and the later one wins.
            for (j in wellnessNextServicesList.indices) {
                val ns = wellnessNextServicesList[j]
                val data = SelectedDataVO()
                data.isTermsAccpt = true
                data.name = ns.serviceName1
                data.serviceOfferingCode = ns.serviceOfferingCode
                data.serviceDataCode = ns.serviceCode
                // Concatenates the name and the duration with no separator. For example, "Swedish"
                // and "60 MIN" give "Swedish60 MIN".
                data.serviceName = ns.serviceName1 + ns.serviceDuration
                data.servicetid = ns.serviceId
                data.serviceGroupName = ns.serviceGroupName
                selectedData[ns.serviceName1] = data
            }

            // Clears any previous location choice, so location search starts without a preselected
            // clinic.
            AppSPManager.saveStringData(
                this,
                "selectedLocationIds",
                ""
            );

            AppSPManager.saveIntValue(this, "lastScreen", 0)
            AppSPManager.saveBookingFlow(this, selectedData)
            // These flags mark this as the wellness-recommendation "book now" flow and switch off
            // the milestone and acne flows.
            AppSPManager.saveBooleanValue(this, AppSPManager.clickBook, true)
            AppSPManager.saveBooleanValue(this, "IS_MILESTONE_OPTIONS_CLICKED", false)
            AppSPManager.saveBooleanValue(this, "IS_BOOK_ACNE_FACIAL_SERIES_FLOW", false)
            AppSPManager.saveBooleanValue(this, "IS_WELLNESS_RECOMMEND_BOOK_NOW_CLICKED", true);


            val intent =  Intent(this, LocationSearchActivity::class.java)
            startActivity(intent)

            finishAffinity()
        }
        // Same flow as the wellness button, built from the skin care recommendations.
        dataBinding.middleLLogin.bookApptSkinCareBtn.setOnClickListener {
            setClickFlags()

            val selectedData: MutableMap<String, SelectedDataVO?> =
                java.util.HashMap<String, SelectedDataVO?>()
            for (j in skinCareWellnessNextServicesList.indices) {
                val ns = skinCareWellnessNextServicesList[j]
                val data = SelectedDataVO()
                // Unlike the wellness button, entries are not marked terms-accepted. They are
                // keyed by serviceSubName, and serviceName holds only the duration.
                data.isTermsAccpt = false
                data.name = ns.serviceSubName
                data.serviceOfferingCode = ns.serviceOfferingCode
                data.serviceDataCode = ns.serviceCode
                data.serviceName = ns.serviceDuration
                data.servicetid = ns.serviceId
                data.serviceGroupName = ns.serviceGroupName
                selectedData[ns.serviceSubName] = data
            }

            AppSPManager.saveStringData(
                this,
                "selectedLocationIds",
                ""
            );

            AppSPManager.saveIntValue(this, "lastScreen", 0)
            AppSPManager.saveBookingFlow(this, selectedData)
            AppSPManager.saveBooleanValue(this, AppSPManager.clickBook, true)
            AppSPManager.saveBooleanValue(this, "IS_MILESTONE_OPTIONS_CLICKED", false)
            AppSPManager.saveBooleanValue(this, "IS_BOOK_ACNE_FACIAL_SERIES_FLOW", false)
            AppSPManager.saveBooleanValue(this, "IS_WELLNESS_RECOMMEND_BOOK_NOW_CLICKED", true);

            val intent =  Intent(this, LocationSearchActivity::class.java)
            startActivity(intent)

            finishAffinity()
        }
    }

    //GUEST LOGIN IN APP
    private fun guestLoginInApp(){
        // Builds the guest view: a fixed greeting, the generic booking section, the feeling
        // categories and a promotion banner. The wellness card is hidden.
        dataBinding.welcometxt.text = getString(R.string.hi_there)
        dataBinding.nametxt.text = getString(R.string.let_s_get_started)
        dataBinding.howfeelttxt.text = getString(R.string.how_are_you_feeling_today)

        dataBinding.middleLLogin.apptsLyt.visibility = View.VISIBLE
        dataBinding.middleLLogin.middleLL.sectionLL.visibility = View.VISIBLE
        dataBinding.middleLLogin.wellnessLyt.visibility = View.GONE

        val internet: Boolean = Globals.haveInternet(this@DashBoardActivityy)
        if (internet) {
            dataBinding.middleLLogin.bannerLL.visibility = View.VISIBLE
            setCategoryData()

            // A promotion cached in preferences is shown straight from storage without a request.
            // Only when nothing is cached is promotionBanner fetched. This guest path does not
            // call callPromoAPI, so a cached promotion is not refreshed here.
            if(!TextUtils.isEmpty(AppSPManager.getStringData(this@DashBoardActivityy,AppSPManager.promoContentData))){
                val type = object : TypeToken<JsonObject>() {}.type
                val promoContent = Gson()
                    .fromJson<JsonObject>(AppSPManager.getStringData(this@DashBoardActivityy,AppSPManager.promoContentData), type)
                promoDataDisplay(promoContent!!)
            }else{
                promotionBanner
            }
        }else{
            // Offline, the banner is hidden and a warning is shown. The categories are not loaded
            // in this case.
            dataBinding.middleLLogin.bannerLL.visibility = View.GONE
            Globals.noInternetWarring(this@DashBoardActivityy)
        }
    }

    //IF USER IS LOGGED IN
    private fun ifUserLoginInApp(){
        // Fills the greeting from the stored first name, or the generic user string when none is
        // stored. It is called again after the profile request saves a new first name, so the
        // greeting catches up once the profile loads.
        val firstName: String = AppSPManager.getStringData(this, AppSPManager.firstName)
        dataBinding.welcometxt.text = getString(R.string.welcome_back)
        if (firstName.isNotEmpty()) {
            dataBinding.nametxt.text = String.format("%s", firstName)
        } else {
            dataBinding.nametxt.text = getString(R.string.user)
        }
        dataBinding.upcomingschedulesRv.visibility = View.VISIBLE

    }

    /**
     * Starts all member requests without waiting for any of them, so their callbacks can complete
     * in any order. That is why displayAcneSeries runs from both the appointment and the acne
     * callbacks, and why each plan callback checks both plan flags.
     */
    internal fun apiCalls(){
        ifUserLoginInApp()
        // allAppointments, wellnessPlan, skinWellnessPlan, promotionBanner and acneFacialSessions
        // are Unit properties whose getters send a request. Merely reading one of them starts the
        // call.
        allAppointments
        wellnessPlan
        skinWellnessPlan


        // A cached promotion is shown immediately and then refreshed with callPromoAPI. Without a
        // cache, promotionBanner does the first fetch.
        if(!TextUtils.isEmpty(AppSPManager.getStringData(this@DashBoardActivityy,AppSPManager.promoContentData))){
            val type = object : TypeToken<JsonObject>() {}.type
            val promoContent = Gson()
                .fromJson<JsonObject>(AppSPManager.getStringData(this@DashBoardActivityy,AppSPManager.promoContentData), type)
            promoDataDisplay(promoContent!!)

            callPromoAPI()
        }else{
            promotionBanner
        }
        acneFacialSessions

        // The profile is fetched only while the static getProfileResponse on
        // MyAccountProfileProviderActivity is null. Once that holds a profile, later dashboard
        // loads do not call callAPIGetProfile.
        if(MyAccountProfileProviderActivity.getProfileResponse==null){
            callAPIGetProfile()
        }

        // Each run of apiCalls enqueues three new one-time WorkManager requests (profile update,
        // preferences, redirect state). They are enqueued without a unique name, so every run adds
        // its own set.
        val apiProfileUpdate = OneTimeWorkRequestBuilder<APIWorkProfileUpdate>().build()
        WorkManager.getInstance(this).enqueue(apiProfileUpdate)

        val apiPreferences = OneTimeWorkRequestBuilder<APIPreferences>().build()
        WorkManager.getInstance(this).enqueue(apiPreferences)


        val redirectStateAPI = OneTimeWorkRequestBuilder<APIRedirectStateAPI>().build()
        WorkManager.getInstance(this).enqueue(redirectStateAPI)


    }

    /**
     * Fetches the member's appointments from Urls.allAppointments with the member id appended.
     */
    private val allAppointments: Unit
        get() {
            var urlAllAppts = Urls.allAppointments + AppSPManager.getStringData(this, AppSPManager.id)
            if ("com.massageenvy.consumer.android".equals(
                    "com.fenvarix.massageenvyqa5",
                    ignoreCase = true
                )
            )
                urlAllAppts += "?no-pull-appt=true"

            apiManager.getMethod(urlAllAppts, true, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    try {
                        // Only a 200 response is parsed. A first 503 opens maintenance mode. Other
                        // codes and network errors leave the list and the views as they were, and
                        // any exception while parsing is only printed.
                        if (response.code() == 200) {
                            if (response.body() != null && response.body()!!.has("dataContent") && !response.body()!!.get(
                                    "dataContent"
                                ).isJsonNull
                            ) {
                                var data2content = response.body()!!.get("dataContent").asJsonObject
                                // Clearing first means that when results is missing or null, the
                                // list ends up empty rather than keeping the previous load's
                                // entries.
                                allAppointmentsList!!.clear()
                                if (data2content != null) {
                                    if (data2content.has("results") && !data2content.get("results").isJsonNull) {
                                        val jso = Gson().fromJson(
                                            data2content.getAsJsonArray("results").toString(),
                                            AllAppointmentsListTypeToken().type
                                        ) as ArrayList<AllAppointmentsResponse>?
                                        allAppointmentsList = jso
                                    }
                                }
                                // With appointments, the list adapter is attached and the header
                                // becomes a clickable "my appointments" link. Without them, the
                                // upcoming card is hidden and the header does not react to taps.
                                if (allAppointmentsList != null && !allAppointmentsList!!.isEmpty()) {
                                    val allAppointmentsAdapter =
                                        AllAppointmentsAdapter(this@DashBoardActivityy, allAppointmentsList!!)
                                    dataBinding.upcomingschedulesRv.adapter = allAppointmentsAdapter
                                    dataBinding.upcomingschedulesRv.visibility = View.VISIBLE

                                    dataBinding.howfeelttxt.text =
                                        getString(R.string.my_appointments)

                                    dataBinding.upcomingArrow.visibility = View.VISIBLE
                                    dataBinding.upcomigSectionRL.isClickable = true
                                    dataBinding.cradUpcoming.visibility = View.VISIBLE


                                } else {
                                    dataBinding.cradUpcoming.visibility = View.GONE
                                    dataBinding.upcomigSectionRL.isClickable = false
                                }
                                if (data2content != null) {
                                    // Any non-zero isAcneUpcoming counts as true. For example, 1
                                    // or 2 gives true and 0 gives false. displayAcneSeries then
                                    // runs, because the appointment list and this flag are both
                                    // inputs to its decision.
                                    upComingApptsAcneSeries = Globals.parseIntValue(
                                        data2content,
                                        "isAcneUpcoming"
                                    ) != 0
                                    displayAcneSeries()

                                    //last visit preschedule schedule
                                    if (data2content.has("lastVisitAppointment") && !data2content.get(
                                            "lastVisitAppointment"
                                        ).isJsonNull && data2content.get("lastVisitAppointment").isJsonObject
                                    ) {


                                        val lastVistItem = Gson().fromJson(
                                            data2content.getAsJsonObject("lastVisitAppointment").toString(),
                                            AllAppointmentsResultsItemTypeToken().type
                                        ) as ResultsItem

                                        setDataForPreviousApp(lastVistItem)
                                    }

                                }
                            }
                        } else if (response.code() == 503 && !maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            onMaintenanceMode(AllAppointmentsSuccessCallback(this@DashBoardActivityy))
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
     * Loads the promotion. For a logged-in user, "/" and the member id are appended to
     * Urls.promoContent; for example, id 123 gives promoContent + "/123". A guest gets the plain
     * URL.
     */
    private val promotionBanner: Unit
        get() {
            var promotionsURL = Urls.promoContent
            if (!TextUtils.isEmpty(AppSPManager.getStringData(this, AppSPManager.id))) {
                promotionsURL += "/" + AppSPManager.getStringData(this, AppSPManager.id)
            }
            apiManager.getMethod(promotionsURL, true, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    try {
                        // A 200 with a dataContent object shows and fills the banner. A 200
                        // without it, any code other than 503, or an exception while displaying
                        // all hide the banner. Network errors do nothing.
                        if (response.code() == 200) {
                            if (response.body() != null && response.body()!!.has("dataContent") && !response.body()!!
                                    .get("dataContent").isJsonNull
                            ) {
                                dataBinding.middleLLogin.bannerLL.visibility = View.VISIBLE
                                val dataContent = response.body()!!.getAsJsonObject("dataContent")
                                promoDataDisplay(dataContent)
                            } else {
                                dataBinding.middleLLogin.bannerLL.visibility = View.GONE
                            }
                        } else if (response.code() == 503 && !maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            onMaintenanceMode(PromotionBannerSuccessCallback(this@DashBoardActivityy))
                        } else {
                            dataBinding.middleLLogin.bannerLL.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        dataBinding.middleLLogin.bannerLL.visibility = View.GONE

                    }
                }

                override fun isError(errorCode: String) {

                }
            })
        }

    /**
     * Reads window.title, window.teaser, image.src, icon.src and cta.url, all of which must be
     * present. A missing object or field throws out of this method. promotionBanner catches that
     * and hides the banner.
     */
    private fun promoDataDisplay(dataContent: JsonObject) {
        dataBinding.middleLLogin.bannerLL.visibility = View.VISIBLE
        val promoTitle = dataContent.getAsJsonObject("window").get("title").asString
        val promoTeaser = dataContent.getAsJsonObject("window").get("teaser").asString
        val image = dataContent.getAsJsonObject("image").get("src").asString
        val icon = dataContent.getAsJsonObject("icon").get("src").asString
        val cta = dataContent.getAsJsonObject("cta").get("url").asString
        dataBinding.middleLLogin.givetxt.text = promoTitle
        dataBinding.middleLLogin.promdes.text = promoTeaser

        // Raster images go through Glide, anything else is loaded as a vector
        if (!isDestroyed) {
            // A URL containing ".png", ".jpg" or ".jpeg" anywhere is loaded as a raster image. For
            // example, "banner.jpg?v=2" matches, while "banner.svg" goes through the vector
            // loader. Raster banners skip both the disk and the memory cache, so a changed image
            // at the same URL is fetched again.
            if (image.contains(".png") || image.contains(".jpg") || image.contains(".jpeg")) {
                Glide.with(applicationContext).load(image)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.skipMemoryCacheOf(true)).placeholder(R.drawable.ios_dialog_parent_bg)
                    .into(dataBinding.middleLLogin.bannerimg)
            } else {
                GlideToVectorYou.init()
                    .with(applicationContext)
                    .getRequestBuilder()
                    .load(Uri.parse(image))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions().fitCenter())
                    .skipMemoryCache(false)
                    .into(dataBinding.middleLLogin.bannerimg)
            }
        }

        // A click listener is attached only when the promotion has a non-empty cta URL, which then
        // opens in the browser.
        if (!TextUtils.isEmpty(cta)) {
            dataBinding.middleLLogin.bannerLL.setOnClickListener {
                MassageEnvyApplication.addEvent("id_market_promotions", "Dashboard market promotion selected")

                Globals.openBrowser(this@DashBoardActivityy, cta)
            }
        }

        if (!isDestroyed) {
            // The icon follows the same raster/vector rule as the banner image but gets no
            // placeholder.
            if (icon.contains(".png") || icon.contains(".jpg") || icon.contains(".jpeg")) {
                Glide.with(applicationContext).load(icon)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .into(dataBinding.middleLLogin.glass)
            } else {
                GlideToVectorYou.init()
                    .with(applicationContext)
                    .getRequestBuilder()
                    .load(Uri.parse(icon))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions().fitCenter())
                    .skipMemoryCache(false)
                    .into(dataBinding.middleLLogin.glass)
            }
        }
    }

    /**
     * Loads the member's acne facial series. On 200 the response is stored both here and in the
     * BaseActivity static, then the acne card and header are re-evaluated. Any code other than 200
     * or 503 hides the acne card.
     */
    private val acneFacialSessions: Unit
        get() {
            val url: String = Urls.acneFacialSessions(
                AppSPManager.getStringData(
                    this,
                    AppSPManager.id
                )
            )
            apiManager.getMethod(url, true, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    try {
                        if (response.code() == 200) {
                            val data = response.body()
                            Log.i("Acne Series", "isSuccess: -----> $data")

                            val jso: Type = AcneFacialSessionsTypeToken().type
                            acneSeriesSessionsResponse = Gson().fromJson(data, jso)
                            BaseActivity.acneSeriesSessionsResponse = acneSeriesSessionsResponse
                            displayAcneSeries()

                            acneSeriesSessionsResponse?.let {
                                TextUtils.isEmpty(it.dataContent.acneSeriesResultObj.serviceId)
                            }
                        } else if (response.code() == 503 && !maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            // Only the first 503 among the parallel requests opens maintenance
                            // mode, with AcneFacialSessionsSuccessCallback as the callback.
                            onMaintenanceMode(AcneFacialSessionsSuccessCallback(this@DashBoardActivityy))
                        } else {
                            dataBinding.acneSeriesView.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun isError(errorCode: String) {}
            })
        }

    override fun onCategoryCellClickListener(position: Int) {
    }

    /**
     * Decides both the acne card and the header. An upcoming acne appointment hides the card.
     * Otherwise the card shows when a series with a non-empty serviceId is loaded. The header then
     * shows "my appointments" when there is an appointment or a visible card, and shows the
     * feeling categories with the default prompt only when both are absent.
     */
    private fun displayAcneSeries() {

        var showAcneSeriesData:Boolean=true
        if( upComingApptsAcneSeries){
            showAcneSeriesData=false
            dataBinding.acneSeriesView.visibility=View.GONE
        }else{
            if(acneSeriesSessionsResponse!=null&&
                !TextUtils.isEmpty(acneSeriesSessionsResponse!!.dataContent.acneSeriesResultObj.serviceId)){
                // The remaining-sessions text is formatted with the English locale. For example,
                // remainingSessions 3 gives "3 Sessions Remaining", and the title becomes "Your "
                // plus the series name.
                dataBinding.upcomingschedulesRv.visibility=View.VISIBLE
                showAcneSeriesData=true
                dataBinding.acneSeriesView.visibility=View.VISIBLE
                setCategoryData()
                dataBinding.tvAcneTitle.text=String.format("Your %s", acneSeriesSessionsResponse!!.dataContent.acneSeriesResultObj.serviceName)
               val  txt:String=String.format(Locale.ENGLISH,"%d Sessions Remaining", acneSeriesSessionsResponse!!.dataContent.acneSeriesResultObj.remainingSessions)
                dataBinding.tvAcneMsg.text = txt

                dataBinding.acneSeriesView.visibility=View.VISIBLE

            }else{
                dataBinding.upcomingschedulesRv.visibility=View.VISIBLE
                showAcneSeriesData=false
                dataBinding.acneSeriesView.visibility=View.GONE
            }
        }
        // When the acne card is visible, this falls to the else branch, which hides categoryRv
        // again. So the setCategoryData call in the card branch above does not leave the
        // categories visible.
        if((allAppointmentsList==null||allAppointmentsList!!.size<=0)&&!showAcneSeriesData){
            setCategoryData()
            dataBinding.howfeelttxt.text=getString(R.string.how_are_you_feeling_today)
            dataBinding.upcomingArrow.visibility=View.GONE
            dataBinding.upcomigSectionRL.isClickable=false
        }else{
            dataBinding.categoryRv.visibility=View.GONE
            dataBinding.howfeelttxt.text=getString(R.string.my_appointments)
            dataBinding.upcomingArrow.visibility=View.VISIBLE
            dataBinding.upcomigSectionRL.isClickable=true
        }
    }

   /**
    * Loads the wellness care plan. The card is built only when dataContent is a JSON object, which
    * org.json's JSONTokener checks before Gson maps the response. For example, dataContent []
    * parses as a JSONArray and is skipped, leaving showWellNess false.
    */
   private val wellnessPlan: Unit
       get() {
        val url = Urls.getWellnessCarePlan(AppSPManager.getStringData(this, AppSPManager.id))
        apiManager.getMethod(url, true, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject?>) {
                if (response.code() == 200) {
                    val jsonObject1 = response.body()
                    val wellnessCareType = object : TypeToken<WellnessPlanResponse>() {}.type
                    try {
                        if (jsonObject1 != null) {
                            // Indexing a missing dataContent key throws JSONException. That is
                            // handled below by switching to the no-plan layout.
                            val jsonObject2 = JSONObject(jsonObject1.toString())
                            val dataContent = jsonObject2["dataContent"]
                            if (JSONTokener(dataContent.toString()).nextValue() is JSONObject) {
                                val wellnessPlanResponse: WellnessPlanResponse? =
                                    Gson().fromJson(jsonObject1, wellnessCareType)
                                if (wellnessPlanResponse != null && wellnessPlanResponse.dataContent != null) {
                                    showWellNess = true
                                    dataBinding.middleLLogin.apptsLyt.visibility=View.VISIBLE
                                    dataBinding.middleLLogin.planRL.visibility = View.VISIBLE
                                    dataBinding.middleLLogin.middleLL.sectionLL.visibility = View.GONE
                                    dataBinding.middleLLogin.wellnessLyt.visibility = View.VISIBLE
                                    setWellnessData(wellnessPlanResponse)
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        noWellPlanActivatedUI();
                        if (!showSkinWellNess && !showWellNess) {
                            noSkinWellPlanActivatedUI()
                        }
                    }
                } else if (response.code() == 503) {
                    if (!maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        // The retry callback reads the wellnessPlan property again, which re-sends
                        // this same request.
                        onMaintenanceMode(CallBackMethod { wellnessPlan })
                    }
                }
                // These fallbacks run after every response. The generic section comes back only
                // when neither plan has been shown, and the wellness card is hidden only while no
                // wellness plan is active. Because both plan callbacks use the same flags, the
                // result does not depend on which response arrives first.
                if(!showSkinWellNess&&!showWellNess){
                    noSkinWellPlanActivatedUI();
                }
                if(!showWellNess){
                    noWellPlanActivatedUI()
                }
            }

            override fun isError(errorCode: String) {
            }
        })
    }



    /**
     * The wellness plan takes priority. When it is active, the skin care plan label is hidden and
     * planRL shown. When only the skin care plan is active, the reverse. When neither is active,
     * nothing changes.
     */
    private fun planRecommandText() {
        if (showWellNess) {
            dataBinding.middleLLogin.tvSkinPlanLy.visibility = View.GONE
            dataBinding.middleLLogin.planRL.visibility = View.VISIBLE
        } else if (showSkinWellNess) {
            dataBinding.middleLLogin.tvSkinPlanLy.visibility = View.VISIBLE
            dataBinding.middleLLogin.planRL.visibility = View.GONE
        }
    }


    /**
     * Loads the skin care home-care recommendation with the same dataContent object check as
     * wellnessPlan. It shows the skin care card and sets showSkinWellNess. Unlike the wellness
     * callback, it never hides the wellness card.
     */
    private val skinWellnessPlan: Unit
        get() {

        val url = Urls.getHomeCareWellRecommendation(
            AppSPManager.getStringData(
                this,
                AppSPManager.id
            )
        )

        apiManager.getMethod(url, true, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject?>) {
                if (response.code() == 200) {
                    val jsonObject1 = response.body()
                    Log.i("%%%%%%%%%%", "isSuccess: -----> $jsonObject1")
                    val skinCareWellnessType: Type = object : TypeToken<WellnessPlanResponse>() {}.type
                    try {
                        if (jsonObject1 != null) {
                            val jsonObject2 = JSONObject(jsonObject1.toString())
                            val dataContent = jsonObject2["dataContent"]
                            if (JSONTokener(dataContent.toString()).nextValue() is JSONObject) {
                                val skinCareWellnessPlanResponse: WellnessPlanResponse? =
                                    Gson().fromJson(jsonObject1, skinCareWellnessType)
                                if (skinCareWellnessPlanResponse != null && skinCareWellnessPlanResponse.dataContent != null) {
                                    showSkinWellNess = true
                                    dataBinding.middleLLogin.apptsLyt.visibility=View.VISIBLE
                                    // Hiding the generic section here undoes a fallback that an
                                    // earlier wellness response may already have applied.
                                    dataBinding.middleLLogin.middleLL.sectionLL.visibility = View.GONE
                                    dataBinding.middleLLogin.skinCareWellNessLyt.visibility = View.VISIBLE
                                    setSkinCareWellnessData(skinCareWellnessPlanResponse)
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        if (!showSkinWellNess && !showWellNess) {
                            noSkinWellPlanActivatedUI()
                        }
                    }
                } else if (response.code() == 503) {
                    if (!maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        // The retry callback reads skinWellnessPlan again, which re-sends this
                        // request.
                        onMaintenanceMode(CallBackMethod { skinWellnessPlan })
                    }
                }
                if (!showSkinWellNess && !showWellNess) {
                    noSkinWellPlanActivatedUI()
                }
            }

            override fun isError(errorCode: String) {
            }
        })
    }



    /**
     * Hides only the skin care card and brings back the generic section. The wellness card is left
     * as it is.
     */
    private fun noSkinWellPlanActivatedUI() {
        dataBinding.middleLLogin.apptsLyt.visibility=View.VISIBLE
        dataBinding.middleLLogin.skinCareWellNessLyt.visibility = View.GONE
        dataBinding.middleLLogin.middleLL.sectionLL.visibility = View.VISIBLE
    }

    // Skin care wellness Plan
    private fun setSkinCareWellnessData(skinCareWellnessResp: WellnessPlanResponse) {

        // Sets the plan label before building the rows, using whichever plan flags are set at this
        // point.
        planRecommandText()

        // The arrow's rotation is the expand state: 0 means collapsed. Expanding shows the
        // enhancement and focus sections only when their lists are non-empty, and always shows
        // products. Collapsing hides all three.
        dataBinding.middleLLogin.arrowSkinCare.setOnClickListener(View.OnClickListener {
            if (dataBinding.middleLLogin.arrowSkinCare.rotation.toInt() == 0) {
                dataBinding.middleLLogin.arrowSkinCare.setRotation(180f)

                if ((skinCareWellnessResp.dataContent != null) && skinCareWellnessResp.dataContent!!.enhancements.isNotEmpty()
                ) {
                    dataBinding.middleLLogin.layoutSkinCareEnh.visibility = View.VISIBLE
                } else {
                    dataBinding.middleLLogin.layoutSkinCareEnh.visibility = View.GONE
                }

                if ((skinCareWellnessResp.dataContent != null) && skinCareWellnessResp.dataContent!!.focusAreas.isNotEmpty()
                ) {
                    dataBinding.middleLLogin.layoutFocusSkinCare.visibility = View.VISIBLE
                } else {
                    dataBinding.middleLLogin.layoutFocusSkinCare.visibility = View.GONE
                }

                dataBinding.middleLLogin.layoutProducts.visibility = View.VISIBLE

            } else {
                dataBinding.middleLLogin.arrowSkinCare.setRotation(0f)
                dataBinding.middleLLogin.layoutSkinCareEnh.visibility = View.GONE
                dataBinding.middleLLogin.layoutFocusSkinCare.visibility = View.GONE
                dataBinding.middleLLogin.layoutProducts.visibility = View.GONE
            }

        })

        // Clears the service rows first, so building the card again does not duplicate them.
        dataBinding.middleLLogin.layoutSkinCareWellness.removeAllViews()

        // Stored for the skin care booking button. A null dataContent leaves an empty list.
        skinCareWellnessNextServicesList = if (skinCareWellnessResp.dataContent != null) {
            skinCareWellnessResp.dataContent!!.recommendedNextServices
        } else {
            ArrayList()
        }
        for (i in 0 until skinCareWellnessNextServicesList.size) {
            val childViewHome = LayoutInflater.from(this).inflate(
                R.layout.wellness_service_cell, null, false
            )
            val timetxt = childViewHome.findViewById<TextView>(R.id.timetxt)
            val titletxt = childViewHome.findViewById<TextView>(R.id.titletxt)
            val frequencyTv = childViewHome.findViewById<TextView>(R.id.frequencyTv)
            val profilePic = childViewHome.findViewById<ImageView>(R.id.profilePic)

            val viewSepaWell = childViewHome.findViewById<View>(R.id.viewSepaWell)
            // The separator line is hidden under the last row only.
            if ((skinCareWellnessNextServicesList.size - 1) == i) {
                viewSepaWell.visibility = View.GONE
            } else {
                viewSepaWell.visibility = View.VISIBLE
            }

            titletxt.text = skinCareWellnessNextServicesList[i].serviceGroupName
            timetxt.text = skinCareWellnessNextServicesList[i].serviceDuration.uppercase(Locale.getDefault())

            var freInfo = ""
            // A repeat above 1 adds a plural "s" after the period. For example, repeat 2 yields "2
            // " + period + "s From " + date, and repeat 1 yields "1 " + period + " From " + date.
            // This skin care date is parsed with the pattern yyyy-MM-dd HH:mm:ss.SSSSSS, whereas
            // setWellnessData uses an ISO pattern ending in Z.
            if (skinCareWellnessResp.dataContent!!.frequency.repeat > 1) {
                freInfo =
                    skinCareWellnessResp.dataContent!!.frequency.repeat.toString() + " " + Globals.everyWordFirstLetterUpper(
                        skinCareWellnessResp.dataContent!!.frequency.timePeriod
                    ) + "s From " + Globals.getMMMD(
                        skinCareWellnessResp.dataContent!!.lastUpdatedDate,
                        "yyyy-MM-dd HH:mm:ss.SSSSSS"
                    )

            } else {
                freInfo =
                    skinCareWellnessResp.dataContent!!.frequency.repeat.toString() + " " + Globals.everyWordFirstLetterUpper(
                        skinCareWellnessResp.dataContent!!.frequency.timePeriod
                    ) + " From " + Globals.getMMMD(
                        skinCareWellnessResp.dataContent!!.lastUpdatedDate,
                        "yyyy-MM-dd HH:mm:ss.SSSSSS"
                    )
            }

            frequencyTv.text = freInfo

            dataBinding.middleLLogin.layoutSkinCareWellness.addView(childViewHome)

            // The service image is skipped when the activity is already destroyed. Otherwise the
            // logo placeholder shows until it loads.
            if (!isDestroyed)
                Glide.with(applicationContext)
                    .load(skinCareWellnessNextServicesList[i].serviceImage)
                    .placeholder(R.drawable.logo)
                    .into(profilePic)

        }

        // A row-direction FlexboxLayoutManager lets the enhancement chips wrap onto several lines.
        if ((skinCareWellnessResp.dataContent != null) && skinCareWellnessResp.dataContent!!.enhancements.isNotEmpty()
        ) {
            dataBinding.middleLLogin.layoutSkinCareEnh.visibility = View.VISIBLE

            val flexboxLayoutManager = FlexboxLayoutManager(this)
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            dataBinding.middleLLogin.rvEnhSkinCare.layoutManager = flexboxLayoutManager
            val nextReservations = RecommendEnhancements(
                this,
                skinCareWellnessResp.dataContent!!.enhancements
            )
            dataBinding.middleLLogin.rvEnhSkinCare.adapter = nextReservations
        } else {
            dataBinding.middleLLogin.layoutSkinCareEnh.visibility = View.GONE
        }

        if ((skinCareWellnessResp.dataContent != null) && skinCareWellnessResp.dataContent!!.focusAreas.isNotEmpty()
        ) {
            dataBinding.middleLLogin.layoutFocusSkinCare.visibility = View.VISIBLE

            val flexboxLayoutManager = FlexboxLayoutManager(this)
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            dataBinding.middleLLogin.rvFocusAreaSkinCare.layoutManager = flexboxLayoutManager
            val focusArea = RecommendFocusArea(
                this,
                skinCareWellnessResp.dataContent!!.focusAreas
            )
            dataBinding.middleLLogin.rvFocusAreaSkinCare.adapter = focusArea
        } else {
            dataBinding.middleLLogin.layoutFocusSkinCare.visibility = View.GONE
        }


        // Products are grouped under a fixed list of category keys, walked in this order. Groups
        // therefore appear in this order whatever the JSON order is, and keys absent from the
        // response are skipped.
        if (!skinCareWellnessResp.dataContent!!.products.isJsonNull) {
            val productTypes = arrayOf<String>(
                "Eyes and Lips",
                "Masks and Exfoliators",
                "Moisturizers",
                "Regimens and Kits",
                "Serums and Treatments",
                "Skin Cleansers and Toners",
                "Sun"
            )

            val jsonObj = skinCareWellnessResp.dataContent!!.products
            for (p in productTypes.indices) {

                if (jsonObj.has(productTypes[p])) {
                    val childViewHome = LayoutInflater.from(this).inflate(
                        R.layout.skin_care_well_ness_layout, null, false
                    )

                    val tvProductTitle = childViewHome.findViewById<TextView>(R.id.tvProductTitle)
                    val layoutProductsEach =
                        childViewHome.findViewById<LinearLayout>(R.id.layoutProductsEach)

                    tvProductTitle.text = productTypes[p]

                    val eachProductsObjArray = jsonObj.getAsJsonArray(productTypes[p])
                    for (l in 0 until eachProductsObjArray.size()) {

                        val childViewProduct = LayoutInflater.from(this).inflate(
                            R.layout.products_names, null, false
                        )

                        val tvNameOfProduct =
                            childViewProduct.findViewById<TextView>(R.id.tvNameOfProduct)
                        val viewBottim = childViewProduct.findViewById<View>(R.id.viewBottim)
                        val imgAmPM = childViewProduct.findViewById<ImageView>(R.id.imgAmPM)

                        tvNameOfProduct.text = Globals.htmlDataTextView(
                            Globals.parseStringValue(
                                eachProductsObjArray[l].asJsonObject, "name"
                            )
                        )
                        // period "AM" or "PM", compared ignoring case, picks the sun or the moon
                        // icon. Any other value leaves the row's default image.
                        if (Globals.parseStringValue(eachProductsObjArray[l].asJsonObject, "period")
                                .equals("AM", ignoreCase = true)
                        ) {
                            imgAmPM.setImageResource(R.drawable.brightness_svgrepo)
                        } else if (Globals.parseStringValue(
                                eachProductsObjArray[l].asJsonObject,
                                "period"
                            ).equals("PM", ignoreCase = true)
                        ) {
                            imgAmPM.setImageResource(R.drawable.half_moon_svgrepo)
                        }

                        // The divider is hidden under the last product of each group.
                        if (l == (eachProductsObjArray.size() - 1)) {
                            viewBottim.visibility = View.GONE
                        } else {
                            viewBottim.visibility = View.VISIBLE
                        }

                        layoutProductsEach.addView(childViewProduct)

                    }
                    dataBinding.middleLLogin.layoutProducts.addView(childViewHome)
                }

            }

        }

        // The skin care plan label is shown only while the wellness plan card is hidden. If the
        // wellness plan arrives later, its planRecommandText call hides the label again.
        if (dataBinding.middleLLogin.planRL.visibility == View.GONE) {
            dataBinding.middleLLogin.tvSkinPlanLy.visibility = View.VISIBLE
        } else {
            dataBinding.middleLLogin.tvSkinPlanLy.visibility = View.GONE
        }

        // After building, the card always starts collapsed, so the arrow's first tap expands it.
        dataBinding.middleLLogin.arrowSkinCare.setRotation(0f)
        dataBinding.middleLLogin.layoutSkinCareEnh.visibility = View.GONE
        dataBinding.middleLLogin.layoutFocusSkinCare.visibility = View.GONE
        dataBinding.middleLLogin.layoutProducts.visibility = View.GONE

    }

    // ── Wellness Plan card ──────────────────────────────────────────────────
    private fun setWellnessData(wellnessPlanResponse: WellnessPlanResponse) {
        // Builds the wellness card in the same way as the skin care card, but without a products
        // section and with null-safe checks on dataContent.
        planRecommandText()

        dataBinding.middleLLogin.arrow.setOnClickListener {
            // Toggle arrow rotation and the enhancement / focus area sections
            if (dataBinding.middleLLogin.arrow.rotation.toInt() == 0) {
                dataBinding.middleLLogin.arrow.rotation = 180f

                // The expand branch shows enhancements and focus areas only when their lists are
                // non-null and non-empty.
                if (wellnessPlanResponse.dataContent?.enhancements.isNullOrEmpty()) {
                    dataBinding.middleLLogin.layoutEnh.visibility = View.GONE
                } else {
                    dataBinding.middleLLogin.layoutEnh.visibility = View.VISIBLE
                }

                if (wellnessPlanResponse.dataContent?.focusAreas.isNullOrEmpty()) {
                    dataBinding.middleLLogin.layoutFocus.visibility = View.GONE
                } else {
                    dataBinding.middleLLogin.layoutFocus.visibility = View.VISIBLE
                }


            } else {
                dataBinding.middleLLogin.arrow.rotation = 0f
                dataBinding.middleLLogin.layoutEnh.visibility = View.GONE
                dataBinding.middleLLogin.layoutFocus.visibility = View.GONE
            }
        }

        // Removes the previous rows, so rebuilding after a retry does not duplicate them.
        dataBinding.middleLLogin.layoutWellness.removeAllViews()

        // Main recommended list
        wellnessNextServicesList = wellnessPlanResponse.dataContent?.recommendedNextServices ?: ArrayList()

        for (i in wellnessNextServicesList.indices) {
            val cellView = LayoutInflater.from(this)
                .inflate(R.layout.wellness_service_cell, null, false)

            val timetxt = cellView.findViewById<TextView>(R.id.timetxt)
            val titletxt = cellView.findViewById<TextView>(R.id.titletxt)
            val frequencyTv = cellView.findViewById<TextView>(R.id.frequencyTv)
            val profilePic = cellView.findViewById<ImageView>(R.id.profilePic)
            val viewSepa = cellView.findViewById<View>(R.id.viewSepaWell)

            if (wellnessNextServicesList.size - 1 == i) {
                viewSepa.visibility = View.GONE
            } else {
                viewSepa.visibility = View.VISIBLE
            }

            titletxt.text = wellnessNextServicesList[i].serviceGroupName
            timetxt.text = wellnessNextServicesList[i].serviceDuration.uppercase(Locale.getDefault())

            // Frequency text
            val dc = wellnessPlanResponse.dataContent!!
            // The same plural rule as the skin care card, for example repeat 3 gives "3 " + period
            // + "s From " + date. The date is parsed with the pattern
            // yyyy-MM-dd'T'HH:mm:ss.SSS'Z'.
            frequencyTv.text = if (dc.frequency.repeat > 1) {
                "${dc.frequency.repeat} ${Globals.everyWordFirstLetterUpper(dc.frequency.timePeriod)}s From " +
                        Globals.getMMMD(dc.lastUpdatedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            } else {
                "${dc.frequency.repeat} ${Globals.everyWordFirstLetterUpper(dc.frequency.timePeriod)} From " +
                        Globals.getMMMD(dc.lastUpdatedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            }

            dataBinding.middleLLogin.layoutWellness.addView(cellView)

            if (!isDestroyed) {
                Glide.with(this.applicationContext)
                    .load(wellnessNextServicesList[i].serviceImage)
                    .placeholder(R.drawable.logo)
                    .into(profilePic)
            }
        }

        // Enhancements
        if (wellnessPlanResponse.dataContent?.enhancements.isNullOrEmpty()) {
            dataBinding.middleLLogin.layoutEnh.visibility = View.GONE
        } else {
            dataBinding.middleLLogin.layoutEnh.visibility = View.VISIBLE
            val flexLayoutManager = FlexboxLayoutManager(this).apply {
                flexDirection = FlexDirection.ROW
            }
            dataBinding.middleLLogin.rvEnh.layoutManager = flexLayoutManager
            dataBinding.middleLLogin.rvEnh.adapter = RecommendEnhancements(this, wellnessPlanResponse.dataContent!!.enhancements)
        }

        // Focus Areas
        if (wellnessPlanResponse.dataContent?.focusAreas.isNullOrEmpty()) {
            dataBinding.middleLLogin.layoutFocus.visibility = View.GONE
        } else {
            dataBinding.middleLLogin.layoutFocus.visibility = View.VISIBLE
            val flexLayoutManager = FlexboxLayoutManager(this).apply {
                flexDirection = FlexDirection.ROW
            }
            dataBinding.middleLLogin.rvFocusArea.layoutManager = flexLayoutManager
            dataBinding.middleLLogin.rvFocusArea.adapter = RecommendFocusArea(this, wellnessPlanResponse.dataContent!!.focusAreas)
        }

        // Default state on entry
        dataBinding.middleLLogin.arrow.rotation = 0f
        dataBinding.middleLLogin.layoutEnh.visibility = View.GONE
        dataBinding.middleLLogin.layoutFocus.visibility = View.GONE
    }

    /**
     * Hides the wellness card and its plan label and brings back the generic booking section.
     */
    private fun noWellPlanActivatedUI() {
        dataBinding.middleLLogin.apptsLyt.visibility = View.VISIBLE
        dataBinding.middleLLogin.wellnessLyt.visibility = View.GONE
        dataBinding.middleLLogin.middleLL.sectionLL.visibility = View.VISIBLE
        dataBinding.middleLLogin.planRL.visibility = View.GONE
    }

    /**
     * Shows three fixed feeling categories. Their positions 0, 1 and 2 are the indexes
     * onClickedCellListener maps to quiz keys. A new adapter is created on each call.
     */
    private fun setCategoryData() {
        val categoryArr = ArrayList<MassageInfoVo>()
        categoryArr.add(MassageInfoVo(R.drawable.dashboard_stressed_icon, "Stressed & achy", false))
        categoryArr.add(MassageInfoVo(R.drawable.dashboard_tired_icon, "A little dull & \ntired", false))
        categoryArr.add(MassageInfoVo(R.drawable.dashboard_feeling_good_icon, "Pretty good \nactually", false))

        val categoryAdapter = CategoryAdapter(this, categoryArr, this)
        dataBinding.categoryRv.adapter = categoryAdapter
        dataBinding.categoryRv.visibility = View.VISIBLE
    }

    /**
     * Seeds the quiz from the tapped category. Position 0 scores RED_KEY 3, 1 scores BLUE_KEY 3
     * and 2 scores GREEN_KEY 3, with the other keys at 0. The chosen key is saved as
     * FirstSelected_QuizKey.
     */
    override fun onClickedCellListener(seq: Int, pos: Int) {
        val quizMap = HashMap<String, Int>()
        // The stored key and map are cleared first. For a position outside 0 to 2, the second save
        // writes the empty key and an empty map, and CategoryInfoActivity still opens with that
        // position.
        AppSPManager.saveStringData(this, "FirstSelected_QuizKey", "")
        AppSPManager.saveQuizMap(this, quizMap)

        var selectedQuizKey = ""

        if (pos == 0) {
            quizMap["RED_KEY"] = 3
            quizMap["BLUE_KEY"] = 0
            quizMap["GREEN_KEY"] = 0
            selectedQuizKey = "RED_KEY"
        } else if (pos == 1) {
            quizMap["RED_KEY"] = 0
            quizMap["GREEN_KEY"] = 0
            quizMap["BLUE_KEY"] = 3
            selectedQuizKey = "BLUE_KEY"
        } else if (pos == 2) {
            quizMap["RED_KEY"] = 0
            quizMap["BLUE_KEY"] = 0
            quizMap["GREEN_KEY"] = 3
            selectedQuizKey = "GREEN_KEY"
        }

        AppSPManager.saveStringData(this, "FirstSelected_QuizKey", selectedQuizKey)
        AppSPManager.saveQuizMap(this, quizMap)

        CategoryInfoActivity.navigate(this, pos)
    }

    /**
     * Fills the previous-visit card from the last appointment. The favourite state comes from
     * isPreffered via toBoolean, so only "true" in any casing counts as a favourite and any other
     * text counts as not.
     */
    private fun setDataForPreviousApp(selAppt: ResultsItem) {
        dataBinding.previousLL.dataLL.visibility = View.VISIBLE
        dataBinding.previousLL.nicknametxt.text = selAppt.bookingByEmployee.nickname
        if (selAppt.bookingByEmployee.isPreffered.toBoolean()) {
            dataBinding.previousLL.addtxt.setText(R.string.remove_fav)
            dataBinding.previousLL.profileIv.setImageResource(R.drawable.provider_profile_star)
        } else {
            dataBinding.previousLL.profileIv.setImageResource(R.drawable.provider_profile)
            dataBinding.previousLL.addtxt.setText(R.string.add_fav)
        }
        dataBinding.previousLL.servicetxt.text = String.format("%s", selAppt.primaryService.name)

        dataBinding.previousLL.addtxt.setOnClickListener {
            MassageEnvyApplication.addEvent(
                "id_dashboard_add_remove_favorite",
                "Dashboard add or remove selected"
            )
            // Whether to add or remove is decided from the label currently shown, not from the
            // appointment data. Once the add or remove request succeeds and swaps the label, the
            // next tap does the opposite action.
            if (dataBinding.previousLL.addtxt.text.toString().equals(resources.getString(R.string.add_fav),  true)) {
                addFavoriteProviderApiCall(selAppt.bookingByEmployee.id)
            } else {
                removeFavoriteProviderApiCall(selAppt.bookingByEmployee.id)
            }
        }

        // The button and the label share the same add/remove handler.
        dataBinding.previousLL.addRemoveFavBtn.setOnClickListener {
            MassageEnvyApplication.addEvent(
                "id_dashboard_add_remove_favorite",
                "Dashboard add or remove selected"
            )
            if (dataBinding.previousLL.addtxt.text.toString().equals(resources.getString(R.string.add_fav),  true)) {
                addFavoriteProviderApiCall(selAppt.bookingByEmployee.id)
            } else {
                removeFavoriteProviderApiCall(selAppt.bookingByEmployee.id)
            }
        }

        // "Book again" is offered only when the service and the clinic both allow online booking
        // and the clinic is live.
        if (selAppt.primaryService.isOnlineBookingAllowed && selAppt.clinic.isOnlineBookingAllowed && selAppt.clinic.isLive) {
            dataBinding.previousLL.bookAgainLyt.visibility = View.VISIBLE
        } else {
            dataBinding.previousLL.bookAgainLyt.visibility = View.GONE
        }

        dataBinding.previousLL.bookAgainLyt.setOnClickListener {
            // Clears the saved quiz answers and accepted terms before rebooking, so answers from
            // another flow do not carry over.
            AppSPManager.saveFinalQuizMap(this, hashMapOf<String, String>())
            AppSPManager.clearAllTermsConditions(this)
            MassageEnvyApplication.addEvent(
                "id_dashboard_book_again",
                "Dashboard book again selected"
            )

            // Uses the same status order as showMemberDialogPopup. A frozen member continues to
            // checkValidEmployee after the dialog, while a suspended or restricted member can only
            // log out.
            if (AppSPManager.getStringData(this, AppSPManager.memberStatus).equals(Globals.frozen, ignoreCase = true) ||
                AppSPManager.getStringData(this, AppSPManager.memberStatus).equals(Globals.frozenplus, ignoreCase = true))
            {
                Globals.membersFrozenDialogCallBack(this,{
                    checkValidEmployee(selAppt)
                })
            }
            else if (AppSPManager.getStringData(this, AppSPManager.memberStatus).equals(Globals.suspended, ignoreCase = true)) {
                Globals.membersSuspendRestrictionDialogCallBack(this, "There’s an issue with your account. Contact your home location and they’ll be able to help.", AppSPManager.getStringData(this,
                    AppSPManager.franchisePhoneNumber)) {
                    Globals.logout(this@DashBoardActivityy)
                }
            }
            else if (AppSPManager.getBooleanData(this, AppSPManager.isRestricted)) {
                Globals.membersSuspendRestrictionDialogCallBack(this, "We’re unable to schedule your appointment due to an issue with your account. Contact your nearest franchised location for details.", AppSPManager.getStringData(this,
                    AppSPManager.restrictedPhone)) {
                    Globals.logout(this@DashBoardActivityy)
                }
            }
            else {
                checkValidEmployee(selAppt)
            }
        }
    }

    /**
     * Starts rebooking a past appointment. The clinic-details request is fired here without
     * waiting for it, and its result is read later by setDataNavigation. The post sends the
     * appointment id. The boolean in dataContent.results decides whether the same provider is kept
     * when invokeMenuAPI is called.
     */
    private fun checkValidEmployee(apptItem: ResultsItem) {
        val mLoginObject = JsonObject()
        getLocationDetailsPrevious(apptItem.clinic.id)

        try {
            mLoginObject.addProperty(
                "appointment_id",
                apptItem.id
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        apiManager.postMethod("check-valid-employee", true, mLoginObject,
            object : ApiResponseInterface{
                override fun isSuccess(response: Response<JsonObject>) {
                    if (response.code() == 200) {
                        val jsonObject = response.body()
                        Log.i("Book Again Emp Check", "isSuccess: -----> $jsonObject")

                        try {
                            if (jsonObject != null && jsonObject.has("dataContent")
                                && !jsonObject["dataContent"].isJsonNull
                                && jsonObject.getAsJsonObject("dataContent").has("results")
                                && !jsonObject.getAsJsonObject("dataContent")["results"].isJsonNull) {
                                // results is read as a boolean and passed on as isValidEmployee,
                                // with isAcneMainSeries false.
                                invokeMenuAPI(apptItem, jsonObject.getAsJsonObject("dataContent")["results"].asBoolean, false)
                            }
                            else {
                                // When results is missing, and errorContent reports anyErrors
                                // true, a single-button popup is shown instead of continuing. Any
                                // exception while reading the response is only printed.
                                if (jsonObject != null && jsonObject.has("errorContent")) {
                                    if (jsonObject.getAsJsonObject("errorContent").has("anyErrors") && jsonObject.getAsJsonObject("errorContent")["anyErrors"].asBoolean) {
                                        Globals.iOSStylePopupBtnPos(
                                            this@DashBoardActivityy,
                                            "",
                                            jsonObject.getAsJsonObject("errorContent").getAsJsonArray("")[0].asString,
                                            getString(R.string.ok)
                                        )
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (response.code() == 503) {
                        if (!maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            // The maintenance callback only resets the flag, so a later 503 can
                            // open maintenance mode again. Unlike other handlers, it does not
                            // retry the request.
                            onMaintenanceMode(
                                CallBackMethod { maintenanceModeFlag = false }
                            )
                        }
                    }
                }

                override fun isError(errorCode: String) {
                }

            })
    }

    /**
     * Fetches details for the appointment's clinic from Urls.locationDetails plus the clinic id.
     * Only a 200 with a non-null dataContent updates locationResultsVOPrevious.
     */
    private fun getLocationDetailsPrevious(lastClinicId: String) {
        val url: String = Urls.locationDetails + lastClinicId

        apiManager.getMethod(url, true, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val jsonObject = response.body()
                    if (jsonObject != null) {
                        if (jsonObject.has("dataContent")) {
                            if (!jsonObject["dataContent"].isJsonNull) {
                                Log.i("Acne Series", "isSuccess: -----> $jsonObject")
                                val listType: Type =
                                    object : TypeToken<LocationResultsVO?>() {}.type
                                locationResultsVOPrevious = Gson().fromJson(
                                    jsonObject.getAsJsonObject("dataContent"),
                                    listType
                                )
                            }
                        }
                    }
                } else if (response.code() == 503) {
                    if (!maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        onMaintenanceMode(
                            CallBackMethod { maintenanceModeFlag = false }
                        )
                    }
                }
            }

            override fun isError(errorCode: String) {

            }
        })
    }

    /**
     * Requests the priced service menu for one clinic. For example, the body is
     * {"isLogin":1,"clinics":["<clinic id>"],"employeeId":"<id>"}. isLogin is 1 whenever a member
     * id is stored. The acne series uses its lastClinicId instead of the appointment's clinic.
     */
    private fun invokeMenuAPI(apptItem: ResultsItem, isValidEmployee: Boolean, isAcneMainSeries: Boolean) {
        val mLoginObject = JsonObject()

        // Adding the JSON Array for the Clinics List
        val mArrayObject = JsonArray()
        if (isAcneMainSeries) {
            mArrayObject.add(acneSeriesSessionsResponse!!.dataContent.acneSeriesResultObj.lastClinicId)
        }
        else {
            mArrayObject.add(apptItem.clinic.id)
        }
        val memberId = AppSPManager.getStringData(this, AppSPManager.id)
        if (!TextUtils.isEmpty(memberId)) {
            mLoginObject.addProperty("isLogin", 1)
        } else {
            mLoginObject.addProperty("isLogin", 0)
        }
        mLoginObject.add("clinics", mArrayObject)

        // The provider is added to the request only for a non-acne rebooking whose employee is
        // valid and has a non-empty id.
        if (!isAcneMainSeries && isValidEmployee && !TextUtils.isEmpty(apptItem.bookingByEmployee.id)) {
            mLoginObject.addProperty(
                "employeeId",
                apptItem.bookingByEmployee.id
            )
        }

        apiManager.postMethod(
            "v1/menu/prices?display=CONSUMER_MENUv1&customerId=$memberId",
            true,
            mLoginObject,
            object : ApiResponseInterface {

                override fun isSuccess(response: Response<JsonObject>) {
                    if (response.code() == 200) {
                        // On 200 the menu is parsed first, which can navigate right away. The
                        // clinic's duration status is then requested independently.
                        dataParsing(response, apptItem, isValidEmployee)
                        checkActiveInActiveDurationBase(apptItem.clinic.id)
                    } else if (response.code() == 503) {
                        if (!maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            onMaintenanceMode(
                                CallBackMethod { maintenanceModeFlag = false }
                            )
                        }
                    }
                }

                override fun isError(errorCode: String) {
                }
            })
    }

    /**
     * Parses the menu response into four flat lists keyed by dataGroupType, then links them. The
     * lists are cleared first, so repeated "book again" taps start from scratch. The raw body is
     * saved under serviceMenuResponse, or the empty string when dataContent is null.
     */
    private fun dataParsing(response: Response<JsonObject>, apptItem: ResultsItem, validEmp: Boolean) {
        menusVOSFinal.clear()
        menusVOS.clear()
        menuDetailsVOS.clear()
        subMenuVOArrayList.clear()
        menuServiceVOArrayList.clear()

        if (response.body() != null && response.body()!!.has("dataContent") && !response.body()!!
                .get("dataContent").isJsonNull
        ) {
            AppSPManager.saveStringData(
                this,
                "serviceMenuResponse",
                Gson().toJson(response.body())
            )
            val jsonObject: JsonObject?
            jsonObject = response.body()!!.getAsJsonObject("dataContent")
            if (jsonObject != null && jsonObject.has("dataGroups") && !jsonObject.get("dataGroups").isJsonNull) {
                val dataEntity = jsonObject.getAsJsonArray("dataGroups")
                for (t in 0 until dataEntity.size()) {
                    // Reads id, dataGroupId, dataGroupType and details.name directly. If any of
                    // them is missing, an exception is thrown out of this method and no navigation
                    // happens.
                    val data = dataEntity[t].asJsonObject
                    if (data.get("dataGroupType").asString.equals(
                            "CONSUMER_SVC_MENU_GROUP",
                            true
                        )
                    ) {
                        val menusVO = MenusVO()
                        menusVO.id = data.get("id").asInt
                        menusVO.dataGroupId = data.get("dataGroupId").asInt
                        menusVO.dataGroupType = data.get("dataGroupType").asString
                        menusVO.image_file_id = data.get("details").asJsonObject
                            .get("image_file_id").asString
                        menusVO.name = data.get("details").asJsonObject
                            .get("name").asString
                        // The image id of each known top-level group (massage, facials, rapid
                        // tension relief, stretch) is kept in ServiceGroupImages.
                        // setDataNavigation later picks the booking's image from there.
                        if (menusVO.name
                                .equals("MASSAGE", true)
                        ) ServiceGroupImages.massageImage =
                            menusVO.image_file_id else if (menusVO.name
                                .equals("FACIALS", true)
                        ) ServiceGroupImages.facialImage =
                            menusVO.image_file_id else if (menusVO.name
                                .equals("RAPID TENSION RELIEF", true)
                        ) ServiceGroupImages.rtrImage =
                            menusVO.image_file_id else if (menusVO.name
                                .equals("STRETCH", true)
                        ) ServiceGroupImages.stretchImage =
                            menusVO.image_file_id
                        // A null dataCode becomes the empty string.
                        menusVO.dataCode =
                            if (data["dataCode"].isJsonNull) "" else data["dataCode"].asString
                        menusVOS.add(menusVO)
                    } else if (data.get("dataGroupType").asString.equals(
                            "CONSUMER_SVC_MENU_SUB_GROUP",
                            true
                        )
                    ) {
                        val subMenuVO = SubMenuVO()
                        subMenuVO.id = data.get("id").asInt
                        subMenuVO.dataGroupId = data.get("dataGroupId").asInt
                        subMenuVO.dataGroupParentId = data.get("dataGroupParentId").asInt
                        subMenuVO.dataGroupType = data.get("dataGroupType").asString
                        subMenuVO.name = data.get("details").asJsonObject
                            .get("name").asString
                        subMenuVOArrayList.add(subMenuVO)
                    } else if (data.get("dataGroupType").asString.equals(
                            "CONSUMER_SVC_MENU_DETAIL",
                            true
                        )
                    ) {
                        val menuDetailsVO = MenuDetailsVO()
                        menuDetailsVO.id = data.get("id").asInt
                        menuDetailsVO.dataGroupId = data.get("dataGroupId").asInt
                        menuDetailsVO.dataGroupParentId = data.get("dataGroupParentId").asInt
                        menuDetailsVO.dataGroupType = data.get("dataGroupType").asString
                        menuDetailsVO.name = data.get("details").asJsonObject
                            .get("name").asString
                        // A service entry is kept only when its details contain servicetid, the
                        // value matched against the appointment's primary service id.
                        menuDetailsVOS.add(menuDetailsVO)
                    } else if (data.get("dataGroupType").asString.equals(
                            "CONSUMER_SVC_MENU_SERVICE", true
                        ) &&
                        data.get("details").asJsonObject.has("servicetid")
                    ) {
                        val menuServiceVO = MenuServiceVO()
                        menuServiceVO.id = data.get("id").asInt
                        menuServiceVO.dataCode = Globals.parseStringValue(data, "dataCode")
                        menuServiceVO.dataGroupId = data.get("dataGroupId").asInt
                        menuServiceVO.dataGroupParentId = data.get("dataGroupParentId").asInt
                        menuServiceVO.dataGroupType = data.get("dataGroupType").asString
                        menuServiceVO.name = data.get("details").asJsonObject
                            .get("name").asString
                        menuServiceVO.serviceGroupName = data.get("details").asJsonObject
                            .get("serviceGroupName").asString
                        menuServiceVO.serviceOfferingCode =
                            data.get("details").asJsonObject
                                .get("serviceOfferingCode").asString
                        menuServiceVO.servicetid = data.get("details").asJsonObject
                            .get("servicetid").asString
                        menuServiceVOArrayList.add(menuServiceVO)
                    }
                }
                // The tree is linked and searched only when dataGroups exists. Otherwise the lists
                // stay empty and no navigation happens.
                setGroupingValues(apptItem, validEmp)
            }
        } else AppSPManager.saveStringData(this, "serviceMenuResponse", "")
    }

    // Builds the menu tree, then navigates to the group that holds the appointment's primary service.
    private fun setGroupingValues(apptItem: ResultsItem, validEmp: Boolean) {
        // Links the flat lists by id. A sub-menu belongs to a menu when its parent id equals the
        // menu's dataGroupId, details belong to a sub-menu or menu in the same way, and services
        // belong to details. For example, menu 10, sub-menu (parent 10, id 20), details (parent
        // 20, id 30) and a service with parent 30 give menu.subMenu[0].details.services = [that
        // service].
        for (i in menusVOS.indices) {
            val menusVO: MenusVO = menusVOS[i]
            val subMenuVOArrayListInner = ArrayList<SubMenuVO>()
            if (subMenuVOArrayList.size > 0) {
                for (j in subMenuVOArrayList.indices) {
                    val subMenuVO: SubMenuVO = subMenuVOArrayList.get(j)
                    if ((menusVO.dataGroupId == subMenuVO.dataGroupParentId)) {
                        for (k in menuDetailsVOS.indices) {
                            val menuDetailsVO: MenuDetailsVO = menuDetailsVOS[k]
                            if ((subMenuVO.dataGroupId == menuDetailsVO.dataGroupParentId)) {
                                val menuServiceVOArrayListInner = ArrayList<MenuServiceVO>()
                                for (l in menuServiceVOArrayList.indices) {
                                    val menuServiceVO: MenuServiceVO = menuServiceVOArrayList[l]
                                    if ((menuDetailsVO.dataGroupId == menuServiceVO.dataGroupParentId)) {
                                        menuServiceVOArrayListInner.add(menuServiceVO)

                                        // serviceGroupSortOrder ends up holding the value of the
                                        // last service linked to this menu.
                                        menusVO.serviceGroupSortOrder = menuServiceVO.serviceGroupSortOrder

                                    }
                                }
                                menuDetailsVO.menuServiceVOArrayList = menuServiceVOArrayListInner
                                // A sub-menu holds a single details entry. When several details
                                // match, the last one overwrites the earlier ones, and
                                // menusVO.menuDetailsVO follows the same rule below.
                                subMenuVO.menuDetailsVO = menuDetailsVO
                            }
                        }
                        subMenuVOArrayListInner.add(subMenuVO)
                    } else {
                        for (k in menuDetailsVOS.indices) {
                            val menuDetailsVO: MenuDetailsVO = menuDetailsVOS[k]
                            if ((menusVO.dataGroupId == menuDetailsVO.dataGroupParentId)) {

                                val menuServiceVOArrayListInner = ArrayList<MenuServiceVO>()
                                for (l in menuServiceVOArrayList.indices) {
                                    val menuServiceVO: MenuServiceVO = menuServiceVOArrayList[l]
                                    if ((menuDetailsVO.dataGroupId == menuServiceVO.dataGroupParentId)) {
                                        menuServiceVOArrayListInner.add(menuServiceVO)

                                        menusVO.serviceGroupSortOrder = menuServiceVO.serviceGroupSortOrder

                                    }
                                }
                                menuDetailsVO.menuServiceVOArrayList = menuServiceVOArrayListInner
                                menusVO.menuDetailsVO = menuDetailsVO
                            }
                        }
                    }
                }
                menusVO.subMenuVOArrayList =
                    subMenuVOArrayListInner
            } else {
                for (k in menuDetailsVOS.indices) {
                    val menuDetailsVO: MenuDetailsVO = menuDetailsVOS[k]
                    if ((menusVO.dataGroupId == menuDetailsVO.dataGroupParentId)) {
                        val menuServiceVOArrayListInner = ArrayList<MenuServiceVO>()
                        for (l in menuServiceVOArrayList.indices) {
                            val menuServiceVO: MenuServiceVO = menuServiceVOArrayList[l]
                            if ((menuDetailsVO.dataGroupId == menuServiceVO.dataGroupParentId)) {
                                menuServiceVOArrayListInner.add(menuServiceVO)

                                menusVO.serviceGroupSortOrder = menuServiceVO.serviceGroupSortOrder

                            }
                        }
                        menuDetailsVO.menuServiceVOArrayList = menuServiceVOArrayListInner
                        menusVO.menuDetailsVO = menuDetailsVO
                    }
                }
            }
            // A FACIALS group is kept only when it has sub-menus. Every other group is always
            // kept.
            if (menusVO.name.equals("FACIALS", true)) {
                if (menusVO.subMenuVOArrayList.size > 0) {
                    menusVOSFinal.add(menusVO)
                }
            } else menusVOSFinal.add(menusVO)
        }
        // Searches the assembled tree for the group that holds the appointment's primary service.
        // Only the first match calls setDataNavigation. If nothing matches, the loop ends with no
        // navigation and no message.
        menusLoop@ for (i in menusVOSFinal.indices) {
            if (!menusVOSFinal[i].subMenuVOArrayList.isEmpty()) {
                var groupNames = ""
                var findGroup = false
                var nameMain = ""

                val size3 = menusVOSFinal[i]
                    .subMenuVOArrayList.size
                for (j in 0 until size3) {
                    val subMenuVO =
                        menusVOSFinal[i].subMenuVOArrayList[j]
                    var ii = 0
                    // Within a sub-menu, the first service whose servicetid equals the primary
                    // service id (ignoring case) selects that sub-menu. Its name and the group
                    // name of its first service are then used.
                    for (e in subMenuVO.menuDetailsVO.menuServiceVOArrayList) {

                        if ((e.servicetid.equals(
                                apptItem.primaryService.id,
                                true
                            ))
                        ) {
                            ii++
                        }
                        if (ii > 0) {
                            findGroup = true
                            groupNames =
                                subMenuVO.menuDetailsVO.menuServiceVOArrayList[0].serviceGroupName

                            nameMain = subMenuVO.name
                            break
                        } else {
                            findGroup = false
                        }
                    }
                    if (findGroup) {
                        break
                    }
                }
                if (findGroup) {
                    setDataNavigation(apptItem, validEmp, nameMain, groupNames)
                    break
                }
            } else {
                // For a menu without sub-menus whose first service has offering code "MA", a
                // massage appointment matches immediately, whatever its exact service id. Other
                // menus need an exact servicetid match.
                if (!menusVOSFinal[i].menuDetailsVO.menuServiceVOArrayList.isEmpty()
                    && menusVOSFinal[i].menuDetailsVO.menuServiceVOArrayList[0].serviceOfferingCode.equals(
                        "MA",
                        true
                    ) && apptItem.primaryService.serviceCode.equals("MA", true)
                ) {
                    setDataNavigation(
                        apptItem,
                        validEmp,
                        menusVOSFinal[i].menuDetailsVO.name,
                        menusVOSFinal[i].menuDetailsVO.menuServiceVOArrayList[0].serviceGroupName
                    )
                    break
                } else if (!menusVOSFinal[i].menuDetailsVO.menuServiceVOArrayList.isEmpty()) {
                    for (j in menusVOSFinal[i].menuDetailsVO.menuServiceVOArrayList.indices) {
                        if (menusVOSFinal[i].menuDetailsVO.menuServiceVOArrayList[j].servicetid.equals(
                                apptItem.primaryService.id,
                                true
                            )
                        ) {
                            setDataNavigation(
                                apptItem,
                                validEmp,
                                menusVOSFinal[i].menuDetailsVO.name,
                                menusVOSFinal[i].menuDetailsVO.menuServiceVOArrayList[j].serviceGroupName
                            )
                            // This break leaves the outer menu loop, so setDataNavigation runs
                            // only once for the first match.
                            break@menusLoop
                        }
                    }
                }
            }

        }
    }

    /**
     * Posts {"clinicIds":[{"clinicId":<id>}]} to the duration-status endpoint. A 200 saves the
     * body JSON under serviceDurationStatus, and any other code except a first 503 clears it to
     * the empty string.
     */
    fun checkActiveInActiveDurationBase(locationID: String) {
        val jsonObjectRequest = JsonObject()
        val arrJsonArray = JsonArray()

        val jsonClinicId = JsonObject()
        jsonClinicId.addProperty("clinicId", locationID)
        arrJsonArray.add(jsonClinicId)
        try {
            jsonObjectRequest.add("clinicIds", arrJsonArray)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        apiManager.postMethod(
            Urls.ME_SERVICE_DURATION_STATUS,
            false,
            jsonObjectRequest,
            object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {

                    if (response.code() == 200) {
                        val jsonObject = response.body()
                        AppSPManager.saveStringData(
                            this@DashBoardActivityy,
                            "serviceDurationStatus",
                            Gson().toJson(jsonObject)
                        )
                    } else if (response.code() == 503 && !maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        onMaintenanceMode(CheckActiveInActiveDurationSuccessCallback(this@DashBoardActivityy))
                    } else {
                        AppSPManager.saveStringData(
                            this@DashBoardActivityy,
                            "serviceDurationStatus",
                            ""
                        )
                    }
                }

                override fun isError(errorCode: String) {

                }
            })

    }

    /**
     * Prepares the rebooking: it saves a one-entry location list (seq 1) and the booking selection
     * for the appointment, then moves on. The location comes from the fetched clinic details when
     * they arrived, otherwise from the appointment's own clinic.
     */
    private fun setDataNavigation(
        apptItem: ResultsItem,
        validEmp: Boolean, nameMain: String, serviceGroupName: String
    ) {
        val obSelectLocations: MutableList<LocationsVO> = ArrayList<LocationsVO>()
        // zip is always taken from the appointment's clinic address, even when the fetched details
        // are used for the rest.
        AppSPManager.saveStringData(
            this,
            "zip",
            apptItem.clinic.address.postalCode
        )
        val locationsVO = LocationsVO()
        if (locationResultsVOPrevious != null) {
            locationsVO.seq = 1
            locationsVO.locationName = locationResultsVOPrevious!!.name
            
            if (!TextUtils.isEmpty(locationResultsVOPrevious!!.address.address2)) {
                val totalAddress = locationResultsVOPrevious!!.address.address
                    .toString() + "\n" + locationResultsVOPrevious!!.address.address2 +
                        "\n" +
                        locationResultsVOPrevious!!.address
                            .city + ", " + locationResultsVOPrevious!!.address
                            .state + " " + locationResultsVOPrevious!!.address.postalCode
                locationsVO.locationAddress = totalAddress
            } else {
                val totalAddress = locationResultsVOPrevious!!.address.address
                    .toString() +
                        "\n" +
                        locationResultsVOPrevious!!.address.city + ", " + locationResultsVOPrevious!!.address
                    .state + " " +
                        locationResultsVOPrevious!!.address.postalCode
                locationsVO.locationAddress = totalAddress
            }
            locationsVO.latitude = locationResultsVOPrevious!!.geoData.latitude
            locationsVO.longitude =
                locationResultsVOPrevious!!.geoData.longitude
            // The distance is formatted with one decimal in the English locale. For example, 3.456
            // and "mi" give "3.5 mi".
            locationsVO.distanceMi =
                java.lang.String.format(
                    Locale.ENGLISH,
                    "%.1f",
                    locationResultsVOPrevious!!.distanceToSearchLocation.distance
                ) + " " + locationResultsVOPrevious!!.distanceToSearchLocation.units
            // Uses the first phone number, so the fetched details must contain at least one; an
            // empty list throws here.
            locationsVO.phoneNumber = locationResultsVOPrevious!!.phoneNumbersVOS.get(0).number.number
            locationsVO.locationId = locationResultsVOPrevious!!.id
            locationsVO.hoursVOArrayList = locationResultsVOPrevious!!.hours
            locationsVO.zipCode = locationResultsVOPrevious!!.address.postalCode
            
            locationsVO.reopenDate = locationResultsVOPrevious!!.reopenDate
            locationsVO.clinicTempClosedTextVO = locationResultsVOPrevious!!.clinicTempClosedTextVO
            locationsVO.isOnlineBookingAllowed = locationResultsVOPrevious!!.onlineBookingAllowed
            locationsVO.onlineBookingDisabledText = locationResultsVOPrevious!!.onlineBookingDisabledText
            locationsVO.isWaitList = locationResultsVOPrevious!!.isWaitList
        } else {
            val clinic = apptItem.clinic
            locationsVO.seq = 1
            // The location name drops a fixed "<brand> - " prefix from the clinic name.
            locationsVO.locationName =
                clinic.name.replace("Massage Envy - ", "")
            if (!TextUtils.isEmpty(clinic.address.address2)) {
                val totalAddress = clinic.address.address
                    .toString() + "\n" + clinic.address.address2 +
                        "\n" + clinic.address.city + ", " + clinic.address.state + " " + clinic.address.postalCode
                locationsVO.locationAddress = totalAddress
            } else {
                val totalAddress = clinic.address.address
                    .toString() + "\n" + clinic.address.city + ", " + clinic.address.state + " " + clinic.address.postalCode
                locationsVO.locationAddress = (totalAddress)
            }
            // Coordinates come from the clinic when both strings are non-empty. Otherwise the
            // built address is geocoded, and when that gives nothing, the defaults of LocationsVO
            // stay.
            if (!TextUtils.isEmpty(clinic.geoData.latitude) && !TextUtils.isEmpty(clinic.geoData.longitude)
            ) {
                locationsVO.latitude = clinic.geoData.latitude.toDouble()
                locationsVO.longitude = clinic.geoData.longitude.toDouble()
            } else {
                // No coordinates from the clinic, so geocode its address
                val locationFromAddress = Globals.getLocationFromAddress(this, locationsVO.locationAddress)
                if (locationFromAddress != null) {
                    locationsVO.latitude = locationFromAddress.latitude
                    locationsVO.longitude = locationFromAddress.longitude
                }
            }
            locationsVO.distanceMi = ""
            locationsVO.phoneNumber = clinic.phoneNumbers.get(0).number.number
            locationsVO.locationId = clinic.id
            locationsVO.hoursVOArrayList = ArrayList()
            locationsVO.isWaitList = clinic.isWait_list
        }
        obSelectLocations.add(locationsVO)
        var jsonLocation = Gson().toJson(obSelectLocations)
        
        AppSPManager.saveStringData(
            this,
            AppSPManager.obSelectLocations, jsonLocation
        )
        AppSPManager.saveStringData(
            this,
            "selectedLocationIds",
            locationsVO.locationId
        )
        
        // Still empty at this point. moveToNextScreens adds the selection under the service
        // display name.
        val bookMyApptFlowMapMain: HashMap<String, SelectedDataVO> =
            java.util.HashMap<String, SelectedDataVO>()
        val selectedDataVO = SelectedDataVO()
        selectedDataVO.isTermsAccpt = true
        // When the appointment has no display name, the matched menu name is used and also written
        // back to apptItem. moveToNextScreens keys the booking map by that field.
        if (!TextUtils.isEmpty(apptItem.primaryService.serviceDisplayName)) {
            selectedDataVO.name = apptItem.primaryService.serviceDisplayName
        } else {
            selectedDataVO.name = nameMain
            apptItem.primaryService.serviceDisplayName = selectedDataVO.name
        }
        selectedDataVO.serviceGroupName = serviceGroupName
        if (!TextUtils.isEmpty(apptItem.pressureModality.modalityCode)) {
            selectedDataVO.pressure = apptItem.pressureModality.modalityCode
        }
        
        selectedDataVO.serviceOfferingCode = apptItem.primaryService.serviceCode
        selectedDataVO.serviceDataCode = apptItem.primaryService.serviceOfferingId
        // Built from the appointment length, for example 50 gives "50 min".
        selectedDataVO.serviceName = apptItem.durationInMinutes.toString() + " min"
        selectedDataVO.servicetid = apptItem.primaryService.id
        selectedDataVO.clinicName = apptItem.clinic.name
        // The service image is chosen by name, ignoring case. Any name other than massage, rapid
        // tension relief or the two stretch names gets the facial image.
        if (selectedDataVO.name.equals("MASSAGE", ignoreCase = true)) {
            selectedDataVO.serviceImage = ServiceGroupImages.massageImage
        } else if (selectedDataVO.name
                .equals("RAPID TENSION RELIEF", ignoreCase = true)
        ) {
            selectedDataVO.serviceImage = ServiceGroupImages.rtrImage
        } else if (selectedDataVO.name.equals("STRETCH", ignoreCase = true)
            || selectedDataVO.name
                .equals("Total Body Stretch", ignoreCase = true)
        ) {
            selectedDataVO.serviceImage = ServiceGroupImages.stretchImage
        } else {
            selectedDataVO.serviceImage = ServiceGroupImages.facialImage
        }
        // When the provider was not confirmed valid, an empty BookingByEmployee is stored, so the
        // booking does not carry the old provider.
        if (validEmp) {
            selectedDataVO.bookingByEmployee = apptItem.bookingByEmployee
        } else {
            selectedDataVO.bookingByEmployee = BookingByEmployee()
        }
        val previousEnh =
            ArrayList<SelectEnchVO>()
        val previousEnhBookCode =
            ArrayList<String>()
        
        val aromatherapyList =
            ArrayList<SelectEnchVO>()
        val boostEnhancementList =
            ArrayList<SelectEnchVO>()
        // Each linked enhancement is parsed on its own. An element that is not a JsonObject, or
        // that fails to parse, is printed and skipped while the rest are kept.
        if (apptItem.linkedEnhancements != null) {
            if (!apptItem.linkedEnhancements.isEmpty()) {
                for (i in apptItem.linkedEnhancements.indices) {
                    try {
                        val enhancements = apptItem.linkedEnhancements.get(i)
                        val jsonObject = enhancements as JsonObject
                        val tempVO = SelectEnchVO()
                        tempVO.id = Globals.parseStringValue(jsonObject, "code")
                        tempVO.name =
                            Globals.parseStringValue(jsonObject, "display_name")
                        tempVO.description =
                            (Globals.parseStringValue(jsonObject, "description"))
                        tempVO.bookingCode =
                            (Globals.parseStringValue(jsonObject, "booking_code"))
                        tempVO.meevoEnhancementId =
                            (Globals.parseStringValue(jsonObject, "meevo_enhancement_id"))
                        tempVO.imageFileId =
                            Globals.parseStringValue(jsonObject, "image_file_id")
                        tempVO.priceRange =
                            Globals.parseStringValue(jsonObject, "price_range")
                        tempVO.groupId =
                            Globals.parseStringValue(jsonObject, "enhancement_group")
                        previousEnh.add(tempVO)
                        previousEnhBookCode.add(
                            Globals.parseStringValue(
                                jsonObject,
                                "booking_code"
                            )
                        )
                        if (tempVO.groupId.equals("aromatherapy", ignoreCase = true)) {
                            aromatherapyList.add(tempVO)
                        }
                        if (tempVO.groupId.equals("boost", ignoreCase = true)
                            || tempVO.groupId.equals("boost-sk", ignoreCase = true)
                        ) {
                            boostEnhancementList.add(tempVO)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        
        // More than one aromatherapy enhancement: drop all of them from the rebooking
        if (aromatherapyList.size > 1) {
            // Example: two aromatherapy enhancements are both removed from the list and from the
            // booking codes, while a single one is kept.
            for (i in aromatherapyList.indices.reversed()) {
                if (!previousEnhBookCode.isEmpty()) previousEnhBookCode.remove(aromatherapyList.get(
                    i
                ).bookingCode)
                if (!previousEnh.isEmpty()) previousEnh.remove(aromatherapyList.get(i))
            }
        }
        
        // Too many boost enhancements for the service: drop all of them from the rebooking
        if (!boostEnhancementList.isEmpty()) {
            // The condition reads as (SK or ST and more than one boost) or more than two boosts.
            // For example, an SK service with 2 boosts drops them, another service with 2 keeps
            // them, and any service with 3 drops them all.
            if ((selectedDataVO.serviceOfferingCode.equals(
                    "SK",
                    ignoreCase = true
                ) || selectedDataVO.serviceOfferingCode.equals(
                    "ST",
                    ignoreCase = true
                ))
                && boostEnhancementList.size > 1
                || boostEnhancementList.size > 2
            ) {
                for (i in boostEnhancementList.indices.reversed()) {
                    if (!previousEnhBookCode.isEmpty()) {
                        previousEnhBookCode.remove(
                            boostEnhancementList.get(i).bookingCode
                        )
                    }
                    if (!previousEnh.isEmpty()) previousEnh.remove(boostEnhancementList.get(i))
                }
            }
        }
        
        selectedDataVO.enhancementList = previousEnh
        // When booking codes remain, the enhancement request runs first and moveToNextScreens is
        // called from its callback. Otherwise navigation continues at once.
        if (!previousEnhBookCode.isEmpty()) {
            getEnhancements(
                selectedDataVO,
                previousEnhBookCode,
                object : CallBackMethod {
                    override fun onCallBack(`val`: Boolean) {
                        moveToNextScreens(
                            apptItem,
                            bookMyApptFlowMapMain,
                            selectedDataVO
                        )
                    }
                })
        } else {
            moveToNextScreens(apptItem, bookMyApptFlowMapMain, selectedDataVO)
        }
    }


    /**
     * Fetches the enhancements allowed for the service at the selected clinics. The about-you
     * flags and previousEnh are reset first, so no values from an earlier rebooking remain. Each
     * flag is set only when its answer is stored as true; a missing key or a null value leaves it
     * empty.
     */
    private fun getEnhancements(
        selectedDataVO: SelectedDataVO, previousEnhBookCode: ArrayList<String>,
        callBackMethod: CallBackMethod
    ) {
        minorValue = ""
        pregnancyValue = ""
        cancerValue = ""
        previousEnh = LinkedHashMap()
        
        val aboutMap: MutableMap<String, Boolean> = AppSPManager.getAboutYou(this)
        if (aboutMap.containsKey(Globals.i_am_under_18_years_old) && true == aboutMap.get(Globals.i_am_under_18_years_old)) {
            minorValue = "minor"
        }
        if (aboutMap.containsKey(Globals.i_am_pregnant) && true == aboutMap.get(Globals.i_am_pregnant)) {
            pregnancyValue = "pregnancy"
        }
        if (aboutMap.containsKey(Globals.i_have_cancer) && true == aboutMap.get(Globals.i_have_cancer)) {
            cancerValue = "cancer"
        }
        
        var API = Urls.getEnhancementList(selectedDataVO.serviceOfferingCode)
        // The provider-specific URL is used only when the booking has a provider with a non-empty
        // id and providersBookClickMain is true. Otherwise the plain service URL is used.
        if (selectedDataVO.bookingByEmployee != null) {
            val byEmployee = selectedDataVO.bookingByEmployee
            if (!TextUtils.isEmpty(
                    byEmployee?.id
                ) && AppSPManager.getBooleanData(this, "providersBookClickMain")
            ) {
                val id = selectedDataVO.bookingByEmployee?.id ?: ""
                API = Urls.getEnhancementListWithEmpolyeeId(
                    selectedDataVO.serviceOfferingCode,
                    id
                )
            }
        }
        
        val postParams = JsonObject()
        val type: Type = EnhancementsLocationsListType().getType()
        // The clinic ids come from the location list that setDataNavigation has just saved, so
        // this must run after that save. A missing or unparsable list sends an empty clinics
        // array.
        val obSelectLocations2: MutableList<LocationsVO>? =
            Gson().fromJson<MutableList<LocationsVO>?>(
                AppSPManager.getStringData(this, AppSPManager.obSelectLocations),
                type
            )
        val ids = JsonArray()
        if (obSelectLocations2 != null) {
            for (i in obSelectLocations2.indices) {
                ids.add(obSelectLocations2.get(i).locationId)
            }
        }
        postParams.add("clinics", ids)
        postParams.addProperty("selectedService", selectedDataVO.servicetid)
        // EnhancementsApiResponse receives the callback and the remaining booking codes, together
        // with this activity, and handles the response.
        apiManager.postMethod(
            API, true, postParams,
            EnhancementsApiResponse(callBackMethod, previousEnhBookCode, this)
        )
    }


    /**
     * Shows the list of enhancements the member cannot book. The message covers pregnancy and
     * minor status: both flags give the combined wording, and either one alone gives its own
     * wording. With neither flag set, the message is empty.
     */
    internal fun showCompatibleDialogEhn(
        listener: View.OnClickListener
    ) {
        var message = ""
        if (!TextUtils.isEmpty(pregnancyValue) && !TextUtils.isEmpty(minorValue)) {
            message = resources.getString(R.string.our_records) + " pregnant or a minor. " + resources.getString(R.string.our_records_continue) + " pregnant or minors."
        } else if (!TextUtils.isEmpty(pregnancyValue)) {
            message = resources.getString(R.string.our_records) + " pregnant. " + resources.getString(R.string.our_records_continue) + " pregnant."
        } else if (!TextUtils.isEmpty(minorValue)) {
            message = resources.getString(R.string.our_records) + " a minor. " + resources.getString(R.string.our_records_continue) + " minors."
        }

        val aa = ArrayList<SelectEnchVO>()
        for (key in previousEnh.keys) {
            val data = SelectEnchVO()
            data.name = key
            aa.add(data)
        }
        // The dialog, and with it the listener call, happens only when previousEnh has entries.
        // With an empty map the listener is never invoked, so a caller must not depend on it in
        // that case.
        if (aa.isNotEmpty()) {
            val dialog = Dialog(this@DashBoardActivityy)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.invalid_enchacements)
            dialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The dialog cannot be cancelled, so "Continue" is its only way out. It dismisses the
            // dialog before passing the click to the listener.
            dialog.setCancelable(false)
            dialog.show()
            val tvMsg = dialog.findViewById<TextView>(R.id.tv_message)
            val tvRemove = dialog.findViewById<TextView>(R.id.tvRemove)
            val tvDifferentService = dialog.findViewById<TextView>(R.id.tvDifferentService)
            val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerViewEnh)

            tvDifferentService.visibility = View.GONE
            tvMsg.text = message
            val enhAdapter = InvalidEnhancementsAdapter()
            recyclerView.adapter = enhAdapter
            enhAdapter.updateItems(aa)
            tvRemove.text = getString(R.string.continue_label)
            tvRemove.setOnClickListener { v ->
                dialog.dismiss()
                listener.onClick(v)
            }
        }
    }

    /**
     * Finalises the rebooking and opens the next screen. Selected enhancements whose names are
     * keys in previousEnh are removed, for example [A, B] with key B leaves [A]. The filter runs
     * only when both collections are non-empty.
     */
    private fun moveToNextScreens(apptItem: ResultsItem, bookMyApptFlowMapMain: java.util.HashMap<String, SelectedDataVO>?, selectedDataVO: SelectedDataVO?) {
        val aa = ArrayList<SelectEnchVO>()
        val enhancementList = selectedDataVO!!.enhancementList
        if (enhancementList.isNotEmpty() && previousEnh.isNotEmpty()) {
            for (i in enhancementList.indices) {
                if (!previousEnh.containsKey(enhancementList[i].name)) {
                    aa.add(enhancementList[i])
                }
            }
            selectedDataVO.enhancementList = aa
        }
        var bookMyApptFlowMap = bookMyApptFlowMapMain
        // The selection is saved under the appointment's service display name, which
        // setDataNavigation guarantees is filled.
        bookMyApptFlowMap!![apptItem.primaryService!!.serviceDisplayName] = selectedDataVO
        AppSPManager.saveBookingFlow(this@DashBoardActivityy, bookMyApptFlowMap)

        //Delete
        AppSPManager.saveStringData(this@DashBoardActivityy, "Enh_" + selectedDataVO.servicetid.lowercase(
                Locale.getDefault()), "")

        val oneTimeWorkRequest =
            OneTimeWorkRequest.Builder(APIEnhacementsData::class.java).build()
        WorkManager.getInstance(this).enqueue(oneTimeWorkRequest)

        // Resets the provider-specific booking state and flags this booking as coming from "book
        // again" before the next screen reads them.
        AppSPManager.saveStringData(this@DashBoardActivityy, "providerEmpId", "")
        AppSPManager.saveStringData(this@DashBoardActivityy, "providerEmpName", "")
        AppSPManager.saveBooleanValue(this@DashBoardActivityy, "providersBookClick", false)
        AppSPManager.saveBooleanValue(this@DashBoardActivityy, "providersBookClickMain", false)
        AppSPManager.saveBooleanValue(this@DashBoardActivityy, AppSPManager.preferenceAPI, true)
        AppSPManager.saveBooleanValue(
            this@DashBoardActivityy,
            "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS",
            true
        )
        AppSPManager.saveStringData(
            this@DashBoardActivityy,
            AppSPManager.obSelectedServices,
            ""
        )

        // A massage appointment ("MA", ignoring case) goes to the talk-time screen when msgAppt is
        // set and to the terms screen when it is not. Any other service goes to the restrictions
        // screen, which receives the appointment through its static field.
        var intent: Intent?
        if (apptItem.primaryService!!.serviceCode.equals("MA", ignoreCase = true) && AppSPManager.getBooleanData(
                this@DashBoardActivityy,
                "msgAppt"
            )
        ) {
            ServicesActivity.isMassageService = true
            intent = Intent(this@DashBoardActivityy, LetsTalkTimeActivity::class.java)
        } else if (apptItem.primaryService!!.serviceCode.equals("MA", ignoreCase = true) && !AppSPManager.getBooleanData(
                this@DashBoardActivityy,
                "msgAppt"
            )
        ) {
            // For the terms screen, the booking map is replaced by one keyed by the upper-cased
            // display name. For example, "Massage" becomes "MASSAGE", and the entry saved earlier
            // under the original name is dropped.
            bookMyApptFlowMap = HashMap()
            AppSPManager.saveBookingFlow(this@DashBoardActivityy, bookMyApptFlowMap)

            bookMyApptFlowMap[apptItem.primaryService!!.serviceDisplayName.uppercase(Locale.getDefault())] =
                selectedDataVO!!
            AppSPManager.saveBookingFlow(this@DashBoardActivityy, bookMyApptFlowMap)


            intent = Intent(
                this@DashBoardActivityy,
                ServiceTermsAccptedNewActivity::class.java
            )
            ServicesActivity.isMassageService = true
            intent.putExtra("isFromBackAgain", true)
        } else {
            intent = Intent(this@DashBoardActivityy, ViewRestrictionsActivity::class.java)
            intent.putExtra("IS_FROM_BOOK_NOW", true)
            ViewRestrictionsActivity.appointment = apptItem
        }
        startActivity(intent)
    }

    /**
     * Removes the provider from favourites. On 200 the server's message is shown as a toast. Only
     * a true status switches the icon and label back to "add", and that label decides what the
     * next tap does.
     */
    private fun removeFavoriteProviderApiCall(employeeId: String) {
        val removeFavProUrl = Urls.removeFavoriteProviderApi()
        try {
            val json = JsonObject()
            json.addProperty(
                "customer_id",
                AppSPManager.getStringData(this@DashBoardActivityy, AppSPManager.id)
            )
            json.addProperty("employee_id", employeeId)
            getApiManager().postMethod(removeFavProUrl, true, json, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    try {
                        if (response.code() == 200) {
                            val jsonObject = response.body()
                            Log.e("%%%%%%%%%%", "isSuccess: -----> $jsonObject")
                            val message = Globals.parseStringValue(jsonObject, "message")
                            showToast(message)
                            if (jsonObject!!.get("status").asBoolean) {
                                dataBinding.previousLL.profileIv.setImageResource(R.drawable.provider_profile)
                                dataBinding.previousLL.addtxt.text =
                                    resources.getString(R.string.add_fav)
                            }
                        } else if (response.code() == 503) {
                            if (!maintenanceModeFlag) {
                                maintenanceModeFlag = true
                                // The maintenance callback recreates the activity, which reloads
                                // the whole dashboard.
                                onMaintenanceMode(object : CallBackMethod {
                                    override fun onCallBack(t: Boolean) = callReload()
                                    override fun callReload() {
                                        recreate()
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
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mirror of removeFavoriteProviderApiCall. A true status switches to the starred icon and the
     * "remove" label.
     */
    private fun addFavoriteProviderApiCall(employeeId: String) {
        val addFavProUrl = Urls.addFavoriteProviderApi()
        try {
            val json = JsonObject()
            json.addProperty(
                "customer_id",
                AppSPManager.getStringData(this@DashBoardActivityy, AppSPManager.id)
            )
            json.addProperty("employee_id", employeeId)
            getApiManager().postMethod(addFavProUrl, true, json, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    try {
                        if (response.code() == 200) {
                            val jsonObject = response.body()
                            Log.i("%%%%%%%%%%", "isSuccess: -----> $jsonObject")
                            val message = Globals.parseStringValue(jsonObject, "message")
                            showToast(message)
                            if (jsonObject!!.get("status").asBoolean) {
                                dataBinding.previousLL.profileIv.setImageResource(R.drawable.provider_profile_star)
                                dataBinding.previousLL.addtxt.text =
                                    resources.getString(R.string.remove_fav)
                            }
                        } else if (response.code() == 503) {
                            if (!maintenanceModeFlag) {
                                maintenanceModeFlag = true
                                onMaintenanceMode(object : CallBackMethod {
                                    override fun onCallBack(t: Boolean) = callReload()
                                    override fun callReload() {
                                        recreate()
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
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Fetches the member profile and stores its details, membership location and status
    private fun callAPIGetProfile() {

        val url: String = Urls.getProfileApi(
            AppSPManager.getStringData(
                                this,
                AppSPManager.id
            )
        )
        // Only a 200 with a non-null dataContent is processed. A first 503 opens maintenance mode,
        // and network errors are ignored.
        getApiManager().getMethod(url, true, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val responseObject = response.body()
                    Log.i("%%%%%%%%%%", "isSuccess: -----> $responseObject")
                    if (responseObject != null) {
                        if (responseObject.has("dataContent") && !responseObject
                                .get("dataContent").isJsonNull
                        ) {
                            val getProfileResponseTypeToken: Type =
                                GetProfileTypeToken().type
                            val getProfileResponse: GetProfileResponse? =
                                Gson().fromJson(
                                    responseObject.getAsJsonObject("dataContent"),
                                    getProfileResponseTypeToken
                                )

                            // Profile names, id and email are saved as received, including null
                            // values from the parsed response.
                            AppSPManager.saveStringData(
                                this@DashBoardActivityy,
                                AppSPManager.firstName,
                                getProfileResponse?.firstName
                            )
                            AppSPManager.saveStringData(
                                this@DashBoardActivityy,
                                AppSPManager.lastName,
                                getProfileResponse?.lastName
                            )
                            AppSPManager.saveStringData(
                                this@DashBoardActivityy,
                                AppSPManager.id,
                                getProfileResponse?.id
                            )
                            AppSPManager.saveStringData(
                                this@DashBoardActivityy,
                                AppSPManager.emailAddress,
                                getProfileResponse?.emailAddress
                            )
                            if (getProfileResponse?.phoneNumbers != null &&
                                !getProfileResponse.phoneNumbers.isEmpty()
                            ) {
                                val phoneNumbers: List<PhoneNumbersItem>? =
                                    getProfileResponse.phoneNumbers
                                val context = this@DashBoardActivityy
                                // Each phone number is stored by type, ignoring case. A business
                                // number also fills the cell slot when no cell or home number is
                                // stored yet. Since that check reads preferences, the order of the
                                // list matters: a business number listed before the cell number is
                                // saved as cell first and then overwritten.
                                for (index in 0 until phoneNumbers!!.size) {
                                    val type =
                                        phoneNumbers[index].type
                                    val phNo =
                                        phoneNumbers[index].number?.number
                                    if (type.equals("cell", ignoreCase = true)) {
                                        AppSPManager.saveStringData(
                                            context,
                                            AppSPManager.profileCellNumber,
                                            phNo
                                        )
                                    } else if (type.equals(
                                            "home",
                                            ignoreCase = true
                                        )
                                    ) {
                                        AppSPManager.saveStringData(
                                            context,
                                            AppSPManager.profileHomeNumber,
                                            phNo
                                        )
                                    } else if (type.equals(
                                            "business",
                                            ignoreCase = true
                                        )
                                    ) {
                                        if (TextUtils.isEmpty(
                                                AppSPManager.getStringData(
                                                    context,
                                                    AppSPManager.profileCellNumber
                                                )
                                            )
                                            &&
                                            TextUtils.isEmpty(
                                                AppSPManager.getStringData(
                                                    context,
                                                    AppSPManager.profileHomeNumber
                                                )
                                            )
                                        ) {
                                            AppSPManager.saveStringData(
                                                context,
                                                AppSPManager.profileCellNumber,
                                                phNo
                                            )
                                        }
                                        AppSPManager.saveStringData(
                                            context,
                                            AppSPManager.profileBusinessNumber,
                                            phNo
                                        )
                                    }
                                }
                            }

                            // The restricted flag and phone saved here drive the restricted dialog
                            // in showMemberDialogPopup and in "book again". The !! throws if Gson
                            // produced no profile.
                            AppSPManager.saveBooleanValue(
                                this@DashBoardActivityy,
                                AppSPManager.isRestricted,
                                getProfileResponse!!.isRestricted
                            )
                            AppSPManager.saveStringData(
                                this@DashBoardActivityy,
                                AppSPManager.restrictedPhone,
                                getProfileResponse.restrictedPhoneNumber
                            )

                            // Only an "Active" membership (ignoring case) builds and stores the
                            // home-clinic location. Any other type just sets IS_ACTIVE_MEMBER to
                            // false.
                            if (getProfileResponse.membershipType.equals("Active", true)) {
                                //Save locations into AppSP
                                val zipStoreArrayList = ArrayList<LocationsVO>()
                                val locationsVO = LocationsVO()
                                locationsVO.seq = 1
                                // Removes the fixed brand prefix from the clinic name, matching
                                // case exactly; a null name becomes the empty string.
                                val clinicName =
                                    getProfileResponse.membershipClinic.name
                                        ?.replace(
                                            "Massage Envy - ",
                                            "",
                                            false
                                        ) ?: ""
                                locationsVO.locationName = clinicName

                                if (!TextUtils.isEmpty(
                                        getProfileResponse
                                            .membershipClinic.address.address2
                                    )
                                ) {
                                    locationsVO.locationAddress =
                                        getProfileResponse
                                            .membershipClinic.address.address
                                            .toString() + "\n" +
                                                getProfileResponse.membershipClinic.address.address2.toString() + "\n" +
                                                getProfileResponse
                                                    .membershipClinic.address.city +
                                                ", " + getProfileResponse
                                            .membershipClinic.address.state +
                                                " " + getProfileResponse
                                            .membershipClinic.address.postalCode
                                } else {
                                    locationsVO.locationAddress =
                                        getProfileResponse
                                            .membershipClinic.address.address
                                            .toString() + "\n" +
                                                getProfileResponse
                                                    .membershipClinic.address.city +
                                                ", " + getProfileResponse
                                            .membershipClinic.address.state +
                                                " " + getProfileResponse
                                            .membershipClinic.address.postalCode
                                }
                                if (!TextUtils.isEmpty(
                                        getProfileResponse.membershipClinic.geoData.latitude
                                    )
                                    && !TextUtils.isEmpty(
                                        getProfileResponse.membershipClinic.geoData.longitude
                                    )
                                ) {
                                    // Coordinates come from the clinic when both strings are
                                    // non-empty, and are geocoded from the built address
                                    // otherwise.
                                    locationsVO.latitude =
                                        getProfileResponse.membershipClinic.geoData.latitude?.toDouble() ?: 0.0
                                    locationsVO.longitude =
                                        getProfileResponse.membershipClinic.geoData.longitude?.toDouble() ?: 0.0
                                } else {
                                    val latLng = Globals.getLocationFromAddress(
                                        this@DashBoardActivityy,
                                        locationsVO.locationAddress
                                    )
                                    if (latLng != null) {
                                        locationsVO.latitude = latLng.latitude
                                        locationsVO.longitude = latLng.longitude
                                    }
                                }
                                locationsVO.distanceMi = ""
                                val phn: String =
                                    getProfileResponse.membershipClinic?.numbersItemArrayList?.getOrNull(0)?.number?.number ?: ""
                                locationsVO.phoneNumber = phn

                                locationsVO.locationId = getProfileResponse.membershipClinic?.id ?: ""
                                locationsVO.zipCode =
                                    if (getProfileResponse.membershipClinic?.address != null &&
                                        !TextUtils.isEmpty(getProfileResponse
                                            .membershipClinic.address.postalCode)
                                    ) getProfileResponse.membershipClinic.address.postalCode
                                    else ""
                                locationsVO.hoursVOArrayList = ArrayList()
                                zipStoreArrayList.add(locationsVO)
                                val obSelectLocations = Gson().toJson(zipStoreArrayList)
                                //save locations details into AppSP
                                if (AppSPManager.getIntData(this@DashBoardActivityy, "lastScreen") == 0) {
                                    AppSPManager.saveStringData(
                                        this@DashBoardActivityy,
                                        AppSPManager.obSelectLocations,
                                        obSelectLocations
                                    )

                                    AppSPManager.saveStringData(
                                        this@DashBoardActivityy, "zip",
                                        getProfileResponse
                                            .membershipClinic.address.postalCode
                                    )
                                }
                                //Save member's short locations
                                AppSPManager.saveStringData(
                                    this@DashBoardActivityy,
                                    AppSPManager.memberLocation,
                                    obSelectLocations
                                )
                                AppSPManager.saveStringData(
                                    this@DashBoardActivityy,
                                    AppSPManager.memberZipCode,
                                    getProfileResponse.membershipClinic.address.postalCode
                                )
                                AppSPManager.saveBooleanValue(
                                    this@DashBoardActivityy,
                                    "IS_ACTIVE_MEMBER",
                                    true
                                )


                                // Requests the home clinic's details through the base class using
                                // the membership clinic id, or the empty string when it is
                                // missing.
                                getMemberLocationDetails(getProfileResponse.membershipClinic?.id ?: "")
                            } else {
                                AppSPManager.saveBooleanValue(
                                    this@DashBoardActivityy,
                                    "IS_ACTIVE_MEMBER",
                                    false
                                )
                            }

                            //Save franchise owner and phone number when a member status is present
                            if (!TextUtils.isEmpty(getProfileResponse.memberStatus)) {
                                AppSPManager.saveStringData(
                                    this@DashBoardActivityy,
                                    AppSPManager.memberStatus,
                                    getProfileResponse.memberStatus
                                )
                                AppSPManager.saveStringData(
                                    this@DashBoardActivityy,
                                    AppSPManager.franchiseOwner,
                                    getProfileResponse.membershipClinic.franchiseOwner
                                )
                                AppSPManager.saveStringData(
                                    this@DashBoardActivityy,
                                    AppSPManager.franchisePhoneNumber,
                                    getProfileResponse?.membershipClinic?.numbersItemArrayList?.getOrNull(0)?.number?.number
                                )
                            } else {
                                //Clear member status and franchise owner when no member status is present
                                AppSPManager.saveStringData(
                                    this@DashBoardActivityy,
                                    AppSPManager.memberStatus,
                                    ""
                                )
                                AppSPManager.saveStringData(
                                    this@DashBoardActivityy,
                                    AppSPManager.franchiseOwner,
                                    ""
                                )
                                AppSPManager.saveStringData(
                                    this@DashBoardActivityy,
                                    AppSPManager.franchisePhoneNumber,
                                    getProfileResponse.homeClinicNumber
                                )
                            }
                            // Refreshes the greeting now that the profile's first name has been
                            // saved.
                            ifUserLoginInApp()
                        }
                    }
                } else if (response.code() == 503) {
                    if (!maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        onMaintenanceMode(GetProfileSuccessCallback(this@DashBoardActivityy))
                    }
                }
            }

            override fun isError(errorCode: String) {}
        })
    }
}
