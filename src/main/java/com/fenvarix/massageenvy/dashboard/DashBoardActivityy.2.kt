package com.fenvarix.massageenvy.dashboard

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.dashboard.adapter.CategoryAdapter
import com.fenvarix.massageenvy.dashboard.pojo.AllAppointmentsResponse
import com.fenvarix.massageenvy.dashboard.pojo.RecommendedNextServices
import com.fenvarix.massageenvy.databinding.DashboardNewBinding
import com.fenvarix.massageenvy.location.LocationSearchActivity
import com.fenvarix.massageenvy.my_appointments.activity.MyAppointmentsActivity
import com.fenvarix.massageenvy.network.APIPreferences
import com.fenvarix.massageenvy.network.APIRedirectStateAPI
import com.fenvarix.massageenvy.network.APIWorkProfileUpdate
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.activity.MyAccountProfileProviderActivity
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO

import java.util.ArrayList

class DashBoardActivityy : BaseActivity(), CategoryAdapter.CellClickListener {

    private lateinit var dataBinding : DashboardNewBinding
    private var allAppointmentsList: ArrayList<AllAppointmentsResponse>? = ArrayList<AllAppointmentsResponse>()
    private var wellnessNextServicesList: List<RecommendedNextServices> = ArrayList()
    private var skinCareWellnessNextServicesList: List<RecommendedNextServices> = ArrayList()

    companion object {
        fun navigate(context: Context) {
            context.startActivity(Intent(context, DashBoardActivityy::class.java))
        }
    }

    private fun handleClickActions() {
        dataBinding.upcomigSectionRL.setOnClickListener {
            // Acts only when the greeting line differs, ignoring case, from this prompt;
            // guestLoginInApp fills that line from a string resource, so the two must keep the
            // same wording.
            if(!dataBinding.howfeelttxt.text.toString().equals("How are you feeling today?",true)){
                MassageEnvyApplication.addEvent("id_dashboard_upcoming", "Dashboard upcoming view selected");

                if(!allAppointmentsList!!.isEmpty()){
                    // A first appointment of type "A" (any case) opens tab 0. Any other type, or
                    // an empty list, opens tab 2. The !! throws if the list has been set to null.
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
            MassageEnvyApplication.addEvent("id_dashboard_book_appt", "Dashboard book appointment selected");

            setClickFlags()

            AppSPManager.saveIntValue(this, "lastScreen", 0)
            if (AppSPManager.getIntData(this, "lastScreen") == 0) {
                // clearing book flow data
                AppSPManager.bookFlowFlagsClear(this)
            }

            val intent =  Intent(this, LocationSearchActivity::class.java)
            startActivity(intent)
            // finishAffinity also closes every activity below this one in the task, so Back from
            // location search does not return here.
            finishAffinity()


        }
        dataBinding.middleLLogin.bookApptBtn.setOnClickListener {

            setClickFlags()
            val selectedData: MutableMap<String, SelectedDataVO?> =
                java.util.HashMap<String, SelectedDataVO?>()
            for (j in wellnessNextServicesList.indices) {
                val ns = wellnessNextServicesList[j]
                val data = SelectedDataVO()
                data.termsAccpt = true
                data.name = ns.serviceName1
                data.serviceOfferingCode = ns.serviceOfferingCode
                data.serviceDataCode = ns.serviceCode
                // Name and duration are joined with no separator.
                data.serviceName = ns.serviceName1 + ns.serviceDuration
                data.servicetid = ns.serviceId
                data.serviceGroupName = ns.serviceGroupName
                // Keyed by serviceName1, so entries with the same name collapse to the last one.
                // An empty list saves an empty map.
                selectedData[ns.serviceName1] = data
            }

            // Clears the stored location ids before the new booking flow is saved.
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
        dataBinding.middleLLogin.bookApptSkinCareBtn.setOnClickListener {
            setClickFlags()

            val selectedData: MutableMap<String, SelectedDataVO?> =
                java.util.HashMap<String, SelectedDataVO?>()
            for (j in skinCareWellnessNextServicesList.indices) {
                val ns = skinCareWellnessNextServicesList[j]
                val data = SelectedDataVO()
                // Unlike the wellness button, terms start unaccepted. The key is serviceSubName,
                // and serviceName holds only the duration.
                data.termsAccpt = false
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
            // Both book buttons set the wellness-recommend flag to true, including this skin-care
            // path.
            AppSPManager.saveBooleanValue(this, "IS_WELLNESS_RECOMMEND_BOOK_NOW_CLICKED", true);

            val intent =  Intent(this, LocationSearchActivity::class.java)
            startActivity(intent)

            finishAffinity()
        }
    }

    //GUEST LOGIN IN APP
    private fun guestLoginInApp(){
        dataBinding.welcometxt.text = getString(R.string.hi_there)
        dataBinding.nametxt.text = getString(R.string.let_s_get_started)
        dataBinding.howfeelttxt.text = getString(R.string.how_are_you_feeling_today)

        dataBinding.middleLLogin.apptsLyt.visibility = View.VISIBLE
        dataBinding.middleLLogin.middleLL.sectionLL.visibility = View.VISIBLE
        dataBinding.middleLLogin.wellnessLyt.visibility = View.GONE

        // When offline, the banner is hidden and categories are not loaded.
        val internet: Boolean = Globals.haveInternet(this@DashBoardActivityy)
        if (internet) {
            dataBinding.middleLLogin.bannerLL.visibility = View.VISIBLE
            setCategoryData()

            if(!TextUtils.isEmpty(AppSPManager.getStringData(this@DashBoardActivityy,AppSPManager.promoContentData))){
                val pollType = object : TypeToken<JsonObject>() {}.type
                val pollResultResponse = Gson()
                    .fromJson<JsonObject>(AppSPManager.getStringData(this@DashBoardActivityy,AppSPManager.promoContentData), pollType)
                // The !! throws if the cached text parses to null.
                promoDataDisplay(pollResultResponse!!)
            }else{
                getPromotionBanner()
            }
        }else{
            dataBinding.middleLLogin.bannerLL.visibility = View.GONE
            Globals.noInternetWarring(this@DashBoardActivityy)
        }
    }

    //IF USER IS LOGGED IN
    private fun ifUserLoginInApp(){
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
     * Reloads the logged-in dashboard: greeting, appointments, wellness and skin plans, banner,
     * acne facial sessions and profile, then queues the background syncs.
     */
    internal fun apiCalls(){
        ifUserLoginInApp()
        getAllAppointments()
        getWellnessPlan()
        getSkinWellnessPlan()


        // Logged-in users see the cached banner right away, and callPromoAPI still runs. The guest
        // path skips that call when a cache exists.
        if(!TextUtils.isEmpty(AppSPManager.getStringData(this@DashBoardActivityy,AppSPManager.promoContentData))){
            val pollType = object : TypeToken<JsonObject>() {}.type
            val pollResultResponse = Gson()
                .fromJson<JsonObject>(AppSPManager.getStringData(this@DashBoardActivityy,AppSPManager.promoContentData), pollType)
            promoDataDisplay(pollResultResponse!!)

            callPromoAPI()
        }else{
            getPromotionBanner()
        }
        getAcneFacialSessions()

        // The profile is fetched only while no shared profile response is held.
        if(MyAccountProfileProviderActivity.getProfileResponse==null){
            callAPIGetProfile()
        }

        // These three one-time requests are enqueued separately, not chained or named as unique
        // work, so WorkManager may run them in any order. Each call to apiCalls queues a fresh
        // set.
        val apiProfileUpdate = OneTimeWorkRequestBuilder<APIWorkProfileUpdate>().build()
        WorkManager.getInstance(this).enqueue(apiProfileUpdate)

        val apiPreferences = OneTimeWorkRequestBuilder<APIPreferences>().build()
        WorkManager.getInstance(this).enqueue(apiPreferences)


        val redirectStateAPI = OneTimeWorkRequestBuilder<APIRedirectStateAPI>().build()
        WorkManager.getInstance(this).enqueue(redirectStateAPI)


    }

}
