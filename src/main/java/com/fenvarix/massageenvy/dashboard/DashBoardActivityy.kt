package com.fenvarix.massageenvy.dashboard

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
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
import com.fenvarix.massageenvy.databinding.DashboardNewBinding
import com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO
import com.fenvarix.massageenvy.location.LocationSearchActivity
import com.fenvarix.massageenvy.location.model.LocationResultsVO
import com.fenvarix.massageenvy.network.ApiManager
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.ServicesActivity
import com.fenvarix.massageenvy.services.pojo.MenuDetailsVO
import com.fenvarix.massageenvy.services.pojo.MenuServiceVO
import com.fenvarix.massageenvy.services.pojo.MenusVO
import com.fenvarix.massageenvy.services.pojo.SubMenuVO
import retrofit2.Response
import java.util.ArrayList
import java.util.LinkedHashMap

@SuppressLint("NonConstantResourceId")
class DashBoardActivityy: BaseActivity(), CategoryAdapter.CellClickListener {

    private lateinit var dataBinding: DashboardNewBinding
    private lateinit var locationResultsVOPrevious: LocationResultsVO
    private var wellnessNextServicesList: MutableList<RecommendedNextServices> = mutableListOf()
    private var skinCareWellnessNextServicesList: MutableList<RecommendedNextServices> =
        mutableListOf()
    var showWellNess = false
    var acneSeriesSessionsResponse: AcneSeriesSessionsResponse? = null
    var showSkinWellNess = false
    var maintenanceModeFlag = false
    var upComingApptsAcneSeries = false

    private var allAppointmentsList: ArrayList<AllAppointmentsResponse> = ArrayList()

    companion object {
        fun navigate(context: Context) {
            val intent = Intent(context, DashBoardActivityy::class.java)
            context.startActivity(intent)
        }
    }

    override fun onStop() {
        super.onStop()
        // The receiver is registered in onCreate, so it only receives profile broadcasts until the
        // first onStop.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)

    }

    // Reloads the logged-in user's data when the profile changes
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The action is compared case-insensitively, and intents with an empty action are
            // ignored.
            if (!TextUtils.isEmpty(intent.action) && intent.action
                    .equals("profile-local-broadcast", ignoreCase = true)
            ) {
                
                    ifUserLoginInApp()
                
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The quiz answers and the maps-view flag are reset on every return to the dashboard, so a
        // flow left halfway starts clean next time.
        AppSPManager.saveQuizMap(this, HashMap())
        AppSPManager.saveBooleanValue(this, AppSPManager.mapsView, false)
        MassageEnvyApplication.screenName(this, "Dashboard")
        selectDashboard()
    }

    @SuppressLint("NonConstantResourceId", "DefaultLocale")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocalBroadcastManager.getInstance(this).registerReceiver(
            broadcastReceiver, IntentFilter("profile-local-broadcast")
        )
        setApiManager(
            ApiManager(
                this,
                AppSPManager.loadBaseUrl(this),
                AppSPManager.getStringData(this, AppSPManager.token)
            )
        )
        topHide()

       
        // The dashboard layout is attached into contentLayout, which must exist in the layout set
        // up by BaseActivity.
        dataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.dashboard_new,
            findViewById<LinearLayout>(R.id.contentLayout),
            true
        )
        AppSPManager.saveBooleanValue(this, "msgAppt", false)
        // An empty token means no signed-in user, so the guest flow runs instead of any user API
        // calls.
        if (AppSPManager.getStringData(this, AppSPManager.token).isEmpty()) {
            guestLoginInApp()
        } else {
            AppSPManager.saveBooleanValue(this, "appLogout", false)
            if (Globals.haveInternet(this)) {
                // The status check runs only while appLunchFirstTime is unset or false; once
                // stored as true, the check is skipped on later launches.
                if (!AppSPManager.getBooleanData(this, "appLunchFirstTime")) {
                    onBoardingStatus()
                } else {
                    apiCalls()
                }
            } else {
                // Offline, the user's locally stored data is shown and a warning is raised, with
                // no network calls made.
                ifUserLoginInApp()
                Globals.noInternetWarring(this)
            }
        }

        handleClickActions()

        dataBinding.bookAcnBtn.setOnClickListener {
            // These three flags tell later booking screens which flow started them; the acne
            // series flow is set and the other two are cleared, so a leftover flag from an earlier
            // tap cannot redirect the booking.
            AppSPManager.saveBooleanValue(this, "IS_WELLNESS_RECOMMEND_BOOK_NOW_CLICKED", false)
            AppSPManager.saveBooleanValue(this, "IS_MILESTONE_OPTIONS_CLICKED", false)
            AppSPManager.saveBooleanValue(this, "IS_BOOK_ACNE_FACIAL_SERIES_FLOW", true)
            showMemberDialogPopup()
        }
    }


    private fun onBoardingStatus() {
        val url = Urls.onBoardingStatus(AppSPManager.getStringData(this, AppSPManager.id))
        apiManager!!.getMethod(url, true, object : ApiResponseInterface {
            override fun isError(errorCode: String) {
                Log.d("erro", "")
            }

            override fun isSuccess(response: Response<JsonObject?>) {
                val jsonObject = response.body()
                // A 503 means the server is in maintenance; the callback re-runs this same status
                // check once maintenance mode hands control back, so the dashboard load resumes
                // from this point.
                if (response.code() == 503) {
                    onMaintenanceMode(CallBackMethod { onBoardingStatus() })
                } else {
                    var isProv = false
                    // A missing or JSON-null dataContent leaves isProv false, which takes the
                    // plain apiCalls path below.
                    if (jsonObject != null && jsonObject.has("dataContent") && !jsonObject["dataContent"].isJsonNull){
                        val dataContent = jsonObject.getAsJsonObject("dataContent")
                        isProv = Globals.parseBooleanValue(dataContent, "results")
                    }

                    // The flag decides the next launch: false keeps the onboarding check running
                    // each time until no providers step is needed, true lets onCreate go straight
                    // to apiCalls.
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


    private fun acneNavi() {
        // An existing acne series with a service name books the next session directly; otherwise
        // the user first picks a service or a location.
        if (acneSeriesSessionsResponse != null && !TextUtils.isEmpty(acneSeriesSessionsResponse!!.dataContent.acneSeriesResultObj.serviceName)) {
            Globals.acneFacialBookingMap(
                this,
                acneSeriesSessionsResponse!!,
                serviceGroupName,
                locationResultsVO
            )
        } else {
            // Frozen and frozen-plus members go to the services list instead of the location
            // search.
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

    private fun showMemberDialogPopup() {
        // The order of checks matters: frozen status wins over suspended, and both win over the
        // restricted flag.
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

            // Suspended and restricted members get a contact dialog whose action logs them out, so
            // they never reach acneNavi.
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


    var serviceGroupName: String = ""

    var minorValue = ""
    var pregnancyValue = ""
    var cancerValue = "";

    var previousEnh: LinkedHashMap<String, EnhancementVO> = LinkedHashMap()
    private val menusVOSFinal = ArrayList<MenusVO>()
    private val menusVOS = ArrayList<MenusVO>()
    private val menuDetailsVOS = ArrayList<MenuDetailsVO>()
    private val subMenuVOArrayList = ArrayList<SubMenuVO>()
    private val menuServiceVOArrayList = ArrayList<MenuServiceVO>()

    
}
