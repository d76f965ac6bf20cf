package com.fenvarix.massageenvy.dashboard

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.dashboard.adapter.AllAppointmentsAdapter
import com.fenvarix.massageenvy.dashboard.adapter.CategoryAdapter
import com.fenvarix.massageenvy.dashboard.pojo.AllAppointmentsResponse
import com.fenvarix.massageenvy.databinding.DashboardTabUiBinding
import com.fenvarix.massageenvy.my_appointments.pojos.ResultsItem
import com.fenvarix.massageenvy.network.APIPreferences
import com.fenvarix.massageenvy.network.APIRedirectStateAPI
import com.fenvarix.massageenvy.network.APIWorkProfileUpdate
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.activity.MyAccountProfileProviderActivity
import retrofit2.Response

class DashBoardActivityTab : BaseActivity(),
    CategoryAdapter.CellClickListener {
    private lateinit var dataBinding: DashboardTabUiBinding

    private var allAppointmentsList: ArrayList<AllAppointmentsResponse>? = arrayListOf()

    private fun guestLoginInApp() {
        dataBinding.welcometxt.text = getString(R.string.hi_there)
        dataBinding.nametxt.text = getString(R.string.let_s_get_started)
        dataBinding.howfeelttxt.text = getString(R.string.how_are_you_feeling_today)
        dataBinding.middleLLogin.apptsLyt.visibility =  View.VISIBLE
        dataBinding.middleLLogin.sectionLL.visibility = View.VISIBLE
        dataBinding.middleLLogin.wellnessLyt.visibility = View.GONE

        // Offline guests get no banner and no category data, only a warning.
        if (Globals.haveInternet(this)) {
            dataBinding.bannerLL.visibility = View.VISIBLE
            setCategoryData()

            //load promo data now
            if (!TextUtils.isEmpty(AppSPManager.getStringData(this, AppSPManager.promoContentData))){
                val type = object : TypeToken<JsonObject?>() {}.type
                val data = Gson().fromJson<JsonObject>(AppSPManager.getStringData(this, AppSPManager.promoContentData), type)
                promoDataDisplay(data)
            }else{
                promotionBanner
            }

        }else{
            dataBinding.bannerLL.visibility = View.GONE
            Globals.noInternetWarring(this)
        }
    }

    private fun ifUserLoginInApp() {
        val firstName = AppSPManager.getStringData(this, AppSPManager.firstName)
        // The welcome text is followed by a space.
        dataBinding.welcometxt.text =  """%s """.format(getString(R.string.welcome_back))
        // An empty stored first name falls back to the generic user label.
        if (firstName.isEmpty()) {
            dataBinding.nametxt.text = getString(R.string.user)
        } else {
            dataBinding.nametxt.text =  """%s""".format(firstName)
        }


        dataBinding.upcomingschedulesRv.visibility =  View.VISIBLE
    }

    internal fun apiCalls() {
        ifUserLoginInApp()

        //all Appointments.
        allAppointments

        wellnessPlan
        skinWellnessPlan

        //Load promo contents: show the stored data first, then refresh it
        if (!TextUtils.isEmpty(AppSPManager.getStringData(this, AppSPManager.promoContentData))){
            val type = object : TypeToken<JsonObject?>() {}.type
            val data = Gson().fromJson<JsonObject>(AppSPManager.getStringData(this, AppSPManager.promoContentData), type)
            promoDataDisplay(data)

            // The cached promo is shown at once, and this call then refreshes it. The guest path
            // shows the cache without refreshing.
            callPromoAPI()
        }else{
            // With nothing cached, reading this property fetches the promo, and the banner appears
            // only if the response has content.
            promotionBanner
        }

        //check acne benefit
        acneFacialSessions

        // The profile is requested only when no response is held in the shared static field.
        if (MyAccountProfileProviderActivity.getProfileResponse == null)
            callAPIGetProfile()

        // set work manager
        val setWorkRequest = OneTimeWorkRequestBuilder<APIWorkProfileUpdate>().build()
        // Three separate one-time requests with no ordering between them. Each call of this method
        // enqueues all three again.
        WorkManager.getInstance(this).enqueue(setWorkRequest)
        val setPrefWorkRequest = OneTimeWorkRequestBuilder<APIPreferences>().build()
        WorkManager.getInstance(this).enqueue(setPrefWorkRequest)
        val setPrefWorkRequestTemp = OneTimeWorkRequestBuilder<APIRedirectStateAPI>().build()
        WorkManager.getInstance(this).enqueue(setPrefWorkRequestTemp)
    }

    /**
     * Reading this property sends the request, which is why callers name it as a bare statement.
     * Each read sends a new request.
     */
    private val allAppointments: Unit
        get() {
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
                        if (response.code() == 200) {
                            val nsdResponse = response.body()
                            if (nsdResponse != null && nsdResponse.has("dataContent") && !nsdResponse.get("dataContent").isJsonNull) {
                                val dataContent =
                                    nsdResponse["dataContent"].asJsonObject

                                // Cleared before parsing, so when "results" is missing or null the
                                // old entries are dropped and the card below is hidden.
                                allAppointmentsList!!.clear()

                                if (dataContent != null && dataContent.has("results") && !dataContent.get("results").isJsonNull) { //previous tab, upcoming tab.


                                    // This replaces the list reference rather than filling the
                                    // cleared one, so the adapter below gets the freshly parsed
                                    // list.
                                    allAppointmentsList = Gson().fromJson(dataContent.getAsJsonArray("results").toString(),
                                        object : TypeToken<ArrayList<AllAppointmentsResponse>?>() {}.type)

                                }


                                // An empty list hides the upcoming card and makes its section not
                                // clickable.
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


                                if (dataContent != null){
                                    // MANAGE ACNE section
                                   upComingApptsAcneSeries  = Globals.parseIntValue(dataContent,"isAcneUpcoming") != 0
                                    displayAcneSeries()


                                   //show last visit appointment
                                   if (dataContent.has("lastVisitAppointment") && !dataContent.get("lastVisitAppointment").isJsonNull
                                       && dataContent.get("lastVisitAppointment").isJsonObject) {
                                       // Parsed only when the value is a JSON object. A null or
                                       // primitive value leaves the previous-visit section as it
                                       // was.
                                       val results: ResultsItem = Gson().fromJson(
                                           dataContent.getAsJsonObject("lastVisitAppointment").toString(),
                                           object : TypeToken<ResultsItem?>() {}.type
                                       )
                                       setDataForPreviousApp(results)
                                   }

                                }


                            }
                        } else if (response.code() == 503 && !maintenanceModeFlag) {  //Service Unavailable
                            // The flag is set before the maintenance screen opens, so a later 503
                            // from this or the promo request does not open it again.
                            maintenanceModeFlag = true
                            getOnMaintenanceMode()
                        }
                    } catch (e: java.lang.Exception) {
                        // A parse failure is only logged. Any views already changed in this
                        // callback stay changed.
                        e.printStackTrace()
                    }
                }

                // Errors are ignored, so the section keeps whatever it showed before the call.
                override fun isError(errorCode: String) {
                }
            })
        }


    private val promotionBanner: Unit
        get() {
            var promoContentUrl = Urls.promoContent
            // The user id is appended only when one is stored. Without it, the request goes to the
            // general promo endpoint.
            if (!TextUtils.isEmpty(AppSPManager.getStringData(this, AppSPManager.id)))
                promoContentUrl = "${Urls.promoContent}/${AppSPManager.getStringData(this, AppSPManager.id)}"
            val apiManager = apiManager
            apiManager!!.getMethod(promoContentUrl, true, object : ApiResponseInterface {
                @SuppressLint("SetTextI18n")
                override fun isSuccess(response: Response<JsonObject>) {
                    try {
                        if (response.code() == 200) {
                            val nsdResponse = response.body()
                            if (nsdResponse != null && nsdResponse.has("dataContent") && !nsdResponse.get("dataContent").isJsonNull) {
                                dataBinding.bannerLL.visibility = View.VISIBLE
                                val dataContent =  nsdResponse.getAsJsonObject("dataContent")
                                promoDataDisplay(dataContent)

                            }else{
                                // A 200 response without "dataContent" hides the banner, as do
                                // other status codes and exceptions below.
                                dataBinding.bannerLL.visibility = View.GONE
                            }

                        } else if (response.code() == 503 && !maintenanceModeFlag) {  //Service Unavailable
                            maintenanceModeFlag = true
                            getOnMaintenanceMode()
                        }else{
                            dataBinding.bannerLL.visibility = View.GONE
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        dataBinding.bannerLL.visibility = View.GONE
                    }
                }

                override fun isError(errorCode: String) {
                }

            })
        }
}
