package com.fenvarix.massageenvy.dashboard

import android.text.TextUtils
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.dashboard.adapter.CategoryAdapter
import com.fenvarix.massageenvy.dashboard.pojo.AcneSeriesSessionsResponse
import com.fenvarix.massageenvy.dashboard.pojo.AllAppointmentsResponse
import com.fenvarix.massageenvy.dashboard.pojo.WellnessPlanResponse
import com.fenvarix.massageenvy.databinding.DashboardNewBinding
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import retrofit2.Response
import java.lang.reflect.Type
import java.util.Locale

// This file holds one part of the dashboard activity. It covers the acne series
// card, loading the wellness and skin wellness plans, and the fallback layouts
// shown when no plan is active. The members used here that live in other parts:
//   var maintenanceModeFlag: Boolean
//   private fun setSkinCareWellnessData(wellnessPlanResponse: WellnessPlanResponse)
//   private fun setWellnessData(wellnessPlanResponse: WellnessPlanResponse)
//   private fun noWellPlanActivatedUI()
//   private fun setCategoryData()
class DashBoardActivityy : BaseActivity(), CategoryAdapter.CellClickListener {
    private lateinit var dataBinding: DashboardNewBinding

    private  var  allAppointmentsList: ArrayList<AllAppointmentsResponse>? = ArrayList()


    /**
     * These flags are set to true only when a plan response parses. Nothing here sets them back to
     * false, and the fallback checks read both.
     */
    var showWellNess:Boolean=false
    var showSkinWellNess:Boolean=false
    private var acneSeriesSessionsResponse: AcneSeriesSessionsResponse? = null
    private var upComingApptsAcneSeries:Boolean=false

    override fun onCategoryCellClickListener(position: Int) {
    }

    private fun displayAcneSeries() {

        var showAcneSeriesData:Boolean=true
        // Upcoming acne series appointments hide the card whatever the session data holds.
        if( upComingApptsAcneSeries){
            showAcneSeriesData=false
            dataBinding.acneSeriesView.visibility=View.GONE
        }else{
            // The card needs a non-empty serviceId; a response without one counts as no series.
            if(acneSeriesSessionsResponse!=null&&
                !TextUtils.isEmpty(acneSeriesSessionsResponse!!.dataContent.acneSeriesResultObj.serviceId)){
                dataBinding.upcomingschedulesRv.visibility=View.VISIBLE
                showAcneSeriesData=true
                dataBinding.acneSeriesView.visibility=View.VISIBLE
                setCategoryData()
                dataBinding.tvAcneTitle.text=String.format("Your %s", acneSeriesSessionsResponse!!.dataContent.acneSeriesResultObj.serviceName)
               // Locale.ENGLISH keeps the digits ASCII, e.g. 3 gives "3 Sessions Remaining".
               val  txt:String=String.format(Locale.ENGLISH,"%d Sessions Remaining", acneSeriesSessionsResponse!!.dataContent.acneSeriesResultObj.remainingSessions)
                dataBinding.tvAcneMsg.text = txt

                dataBinding.acneSeriesView.visibility=View.VISIBLE

            }else{
                dataBinding.upcomingschedulesRv.visibility=View.VISIBLE
                showAcneSeriesData=false
                dataBinding.acneSeriesView.visibility=View.GONE
            }
        }
        // A null list counts as empty. With no appointments and no acne card, the category list
        // and feeling prompt replace the appointments header, and the section stops being
        // clickable.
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
    * Reading this property sends the wellness plan request, so every access is a new call; the
    * maintenance retry below re-reads it to repeat the request.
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
                            val jsonObject2 = JSONObject(jsonObject1.toString())
                            val dataContent = jsonObject2["dataContent"]
                            // Only an object-shaped dataContent is mapped into a plan. Any other
                            // shape leaves showWellNess unchanged, and the fallbacks below run. A
                            // missing dataContent key throws JSONException into the catch.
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
                        // Both plans share apptsLyt and sectionLL, so the skin fallback runs only
                        // when neither plan is shown. Otherwise it would restore sectionLL over a
                        // visible plan.
                        if (!showSkinWellNess && !showWellNess) {
                            noSkinWellPlanActivatedUI()
                        }
                    }
                } else if (response.code() == 503) {
                    // The flag is shared with skinWellnessPlan, so only the first 503 from either
                    // request registers a maintenance retry until something clears it.
                    if (!maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        onMaintenanceMode(CallBackMethod { wellnessPlan })
                    }
                }
                // This runs after every response, including 503 and the catch path. A fallback
                // layout is therefore applied unless a plan was shown, even if the catch already
                // applied it.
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
     * When neither flag is set, both views keep their current visibility.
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
                        onMaintenanceMode(CallBackMethod { skinWellnessPlan })
                    }
                }
                // The skin request has no own fallback beyond the shared one. When only the
                // wellness plan is shown, the skin layout keeps its current state.
                if (!showSkinWellNess && !showWellNess) {
                    noSkinWellPlanActivatedUI()
                }
            }

            override fun isError(errorCode: String) {
            }
        })
    }


    /**
     * This restores sectionLL, which a successful plan load hides, and keeps apptsLyt visible so
     * the section is not left empty.
     */
    private fun noSkinWellPlanActivatedUI() {
        dataBinding.middleLLogin.apptsLyt.visibility=View.VISIBLE
        dataBinding.middleLLogin.skinCareWellNessLyt.visibility = View.GONE
        dataBinding.middleLLogin.middleLL.sectionLL.visibility = View.VISIBLE
    }
}
