package com.fenvarix.massageenvy.dashboard

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.dashboard.adapter.CategoryAdapter
import com.fenvarix.massageenvy.dashboard.pojo.AcneSeriesSessionsResponse
import com.fenvarix.massageenvy.dashboard.pojo.AllAppointmentsResponse
import com.fenvarix.massageenvy.dashboard.pojo.WellnessPlanResponse
import com.fenvarix.massageenvy.databinding.DashboardTabUiBinding
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import org.json.JSONObject
import org.json.JSONTokener
import org.json.JSONException
import retrofit2.Response
import java.util.ArrayList
import java.util.Locale

class DashBoardActivityTab : BaseActivity(), CategoryAdapter.CellClickListener {
    private lateinit var dataBinding: DashboardTabUiBinding

    private var allAppointmentsList: ArrayList<AllAppointmentsResponse> = ArrayList()

    var acneSeriesSessionsResponse: AcneSeriesSessionsResponse? = null
    /**
     * When true, the acne card is hidden regardless of the session response.
     */
    private var upComingApptsAcneSeries = false


    @SuppressLint("SetTextI18n")
    private fun promoDataDisplay(dataContent: JsonObject) {
        dataBinding.bannerLL.visibility = View.VISIBLE;
        // Each key is read without a check, so a missing window, image, icon or cta member throws.
        // This method has no catch, so the caller must pass the full object.
        val title = dataContent.getAsJsonObject("window")["title"].asString
        val teaser = dataContent.getAsJsonObject("window")["teaser"].asString
        val imgurl = dataContent.getAsJsonObject("image")["src"].asString
        val imgIconUrl = dataContent.getAsJsonObject("icon")["src"].asString
        val url = dataContent.getAsJsonObject("cta")["url"].asString
        dataBinding.givetxt.text = title
        dataBinding.promdes.text = teaser

        // Skips image loading once the activity is destroyed, because the target views belong to
        // it.
        if (!isDestroyed) {
            // Raster images go through Glide, anything else is treated as a vector (SVG) image
            if (imgurl.contains(".png") || imgurl.contains(".jpg") || imgurl.contains(".jpeg")) {
                // Disk and memory caching are both off, so the image is downloaded again on every
                // display.
                Glide.with(applicationContext)
                    .load(imgurl)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .placeholder(R.drawable.ios_dialog_parent_bg).into(dataBinding.bannerimg)
            } else {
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
        // The click handler is only attached when a link exists.
        if (!TextUtils.isEmpty(url)) {
            dataBinding.bannerLL.setOnClickListener {
                MassageEnvyApplication.addEvent("id_market_promotions","Dashboard market promotion selected");
                Globals.openBrowser(this, url)
            }
        }

        if (!isDestroyed) {
            // The same rule as the banner applies. The match is case-sensitive and can hit
            // anywhere in the URL, so "x.PNG" goes to the vector path and "a.png?v=1" to Glide.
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
     * Reading this property starts a network request each time and yields Unit. It is a side
     * effect, not a cached value.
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
                            acneSeriesSessionsResponse = Gson().fromJson(success, listType)

                            // Also stored on BaseActivity so it can be read outside this instance.
                            BaseActivity.acneSeriesSessionsResponse = acneSeriesSessionsResponse as AcneSeriesSessionsResponse?
                            displayAcneSeries()
                            acneSeriesSessionsResponse?.dataContent?.acneSeriesResultObj?.serviceId

                        }else if (response.code() == 503 && !maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            getOnMaintenanceMode()
                        }else{
                            dataBinding.acneSeriesView.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        // Any failure while parsing or binding is only logged, and the acne card
                        // keeps its current visibility.
                        e.printStackTrace()
                    }
                }

                // Errors leave the current UI as it is.
                override fun isError(errorCode: String) {
                }
            })
        }


    private fun displayAcneSeries(){
        var isDisplayAcneSeries = false
        when {
            // This flag takes priority over the session response: when it is set, the acne card
            // stays hidden whatever the server returned.
            upComingApptsAcneSeries -> {
                dataBinding.acneSeriesView.visibility = View.GONE
            }
            acneSeriesSessionsResponse != null -> {
                acneSeriesSessionsResponse?.let {
                    // An empty serviceId means there is no active series, so the card is hidden
                    // while the appointment list stays visible.
                    if(!TextUtils.isEmpty(it.dataContent.acneSeriesResultObj.serviceId)) {
                        dataBinding.upcomingschedulesRv.visibility = View.VISIBLE
                        dataBinding.acneSeriesView.visibility = View.VISIBLE
                        isDisplayAcneSeries = true
                        setCategoryData()
                        dataBinding.tvAcneTitle.text = String.format("Your %s", acneSeriesSessionsResponse?.dataContent?.acneSeriesResultObj?.serviceName)
                        // Locale.ENGLISH keeps the digits stable across device locales. For
                        // example, 3 remaining sessions gives "3 Sessions Remaining".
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
            dataBinding.categoryRv.visibility = View.GONE
            dataBinding.howfeelttxt.text = getString(R.string.my_appointments)
            dataBinding.upcomingArrow.visibility = View.VISIBLE
            dataBinding.upcomigSectionRL.isClickable = true
        }
    }




    /**
     * Reading this property starts the wellness plan request each time and yields Unit, like
     * acneFacialSessions.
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
                            // A null body becomes the text "null", and a body without
                            // "dataContent" fails the lookup. Both throw JSONException and land in
                            // the catch below.
                            val jsonContent = JSONObject(success.toString())
                            // nextValue() tells an object apart from other dataContent shapes such
                            // as an array or string. Only an object is handed to Gson, so other
                            // shapes leave showWellNess as it was.
                            val check = JSONTokener(jsonContent["dataContent"].toString()).nextValue()
                            if (check is JSONObject) {
                                val wellnessPlanResponse: WellnessPlanResponse? =
                                    Gson().fromJson(success, listType)
                                // The plan UI is shown only when the parsed response has a
                                // non-null dataContent.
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

                    // These checks run for every response code, including after the catch.
                    // showSkinWellNess is set outside this callback, so the order in which the two
                    // requests finish decides the result.
                    if(!showSkinWellNess && !showWellNess){
                        noSkinWellPlanActivatedUI()
                    }

                    // showWellNess is only set to true above, so once a plan has been shown, a
                    // later empty response does not hide it here.
                    if (!showWellNess) {
                        noWellPlanActivatedUI()
                    }

                }

                override fun isError(errorCode: String) {
                }
            })
        }

    companion object {
        @JvmStatic
        fun navigate(context: Context) {
            val i = Intent(context, DashBoardActivityTab::class.java)
            context.startActivity(i)
        }
    }

}
