package com.fenvarix.massageenvy.dashboard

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
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.dashboard.adapter.AllAppointmentsAdapter
import com.fenvarix.massageenvy.dashboard.adapter.CategoryAdapter
import com.fenvarix.massageenvy.dashboard.pojo.AcneSeriesSessionsResponse
import com.fenvarix.massageenvy.dashboard.pojo.AllAppointmentsResponse
import com.fenvarix.massageenvy.databinding.DashboardNewBinding
import com.fenvarix.massageenvy.my_appointments.pojos.ResultsItem
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import retrofit2.Response
import java.lang.reflect.Type

class DashBoardActivityy : BaseActivity(), CategoryAdapter.CellClickListener {

    companion object {
        /**
         * No intent flags are added, so pass a context that can start an activity directly.
         */
        fun navigate(context: Context) {
            context.startActivity(Intent(context, DashBoardActivityy::class.java))
        }
    }

    private lateinit var dataBinding: DashboardNewBinding

    private var allAppointmentsList: ArrayList<AllAppointmentsResponse>? = ArrayList()
    var acneSeriesSessionsResponse: AcneSeriesSessionsResponse? = null

    /**
     * Reading this property sends the request; the getter returns Unit, so every read issues a new
     * call.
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
                        if (response.code() == 200) {
                            if (response.body() != null && response.body()!!.has("dataContent") && !response.body()!!.get(
                                    "dataContent"
                                ).isJsonNull
                            ) {
                                var data2content = response.body()!!.get("dataContent").asJsonObject
                                // The list is emptied before parsing, so a reply without "results"
                                // (or with a JSON null there) leaves it empty and hides the
                                // upcoming card below.
                                allAppointmentsList!!.clear()
                                if (data2content != null) {
                                    if (data2content.has("results") && !data2content.get("results").isJsonNull) {
                                        // A "results" value of [] parses to an empty list and also
                                        // hides the card; the parsed list replaces the field
                                        // rather than filling the cleared one.
                                        val jso = Gson().fromJson(
                                            data2content.getAsJsonArray("results").toString(),
                                            AllAppointmentsResultsTypeToken().type
                                        ) as ArrayList<AllAppointmentsResponse>?
                                        allAppointmentsList = jso
                                    }
                                }
                                // Only a non-empty list shows the card and makes the section
                                // clickable; every other case hides it and turns the click off.
                                if (allAppointmentsList != null && !allAppointmentsList!!.isEmpty()) {
                                    val viewAdapterRestarents =
                                        AllAppointmentsAdapter(this@DashBoardActivityy, allAppointmentsList!!)
                                    dataBinding.upcomingschedulesRv.adapter = viewAdapterRestarents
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
                                    // Any nonzero "isAcneUpcoming" sets the flag, and a missing
                                    // key reads as 0 only if parseIntValue defaults that way. The
                                    // flag is set before displayAcneSeries() so the display sees
                                    // it.
                                    upComingApptsAcneSeries = Globals.parseIntValue(
                                        data2content,
                                        "isAcneUpcoming"
                                    ) != 0
                                    // displayAcneSeries() also runs after the acne sessions reply,
                                    // so whichever of the two requests finishes last decides the
                                    // final acne view.
                                    displayAcneSeries()

                                    //last visit preschedule schedule
                                    if (data2content.has("lastVisitAppointment") && !data2content.get(
                                            "lastVisitAppointment"
                                        ).isJsonNull && data2content.get("lastVisitAppointment").isJsonObject
                                    ) {


                                        // Parsed only when "lastVisitAppointment" is present, not
                                        // null and an object. An array or a primitive there is
                                        // skipped.
                                        val lastVistItem = Gson().fromJson(
                                            data2content.getAsJsonObject("lastVisitAppointment").toString(),
                                            LastVisitResultsItemTypeToken().type
                                        ) as ResultsItem

                                        setDataForPreviousApp(lastVistItem)
                                    }

                                }
                            }
                        } else if (response.code() == 503 && !maintenanceModeFlag) {
                            // The flag is raised before the maintenance call, so when several
                            // dashboard requests get 503 together only the first one opens
                            // maintenance mode. Each request passes its own callback type.
                            maintenanceModeFlag = true
                            onMaintenanceMode(AllAppointmentsMaintenanceCallBack(this@DashBoardActivityy))
                        }
                    } catch (e: Exception) {
                        // Malformed or unexpected JSON ends up here. The view is left as it was
                        // before this reply.
                        e.printStackTrace()

                    }
                }

                // Transport errors are ignored, and the views keep their current state.
                override fun isError(errorCode: String) {

                }
            })
        }

    private val promotionBanner: Unit
        get() {
            var promotionsURL = Urls.promoContent
            // The stored id is added as a path segment only when it is non-empty; otherwise the
            // bare promo URL is used.
            if (!TextUtils.isEmpty(AppSPManager.getStringData(this, AppSPManager.id))) {
                promotionsURL += "/" + AppSPManager.getStringData(this, AppSPManager.id)
            }
            apiManager.getMethod(promotionsURL, true, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    try {
                        if (response.code() == 200) {
                            if (response.body() != null && response.body()!!.has("dataContent") && !response.body()!!
                                    .get("dataContent").isJsonNull
                            ) {
                                // The banner is shown before parsing. If promoDataDisplay throws
                                // on a missing field, the catch below hides it again.
                                dataBinding.middleLLogin.bannerLL.visibility = View.VISIBLE
                                val dataContent = response.body()!!.getAsJsonObject("dataContent")
                                promoDataDisplay(dataContent)
                            } else {
                                dataBinding.middleLLogin.bannerLL.visibility = View.GONE
                            }
                        } else if (response.code() == 503 && !maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            onMaintenanceMode(PromotionBannerMaintenanceCallBack(this@DashBoardActivityy))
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
     * Needs window.title, window.teaser, image.src, icon.src and cta.url. A missing key gives a
     * null and throws, and a JSON null throws in asString, so callers must catch.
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
            // A substring test, so "a.png?v=2" counts as raster, while ".PNG" in upper case takes
            // the vector path. Raster loads skip both disk and memory cache, so each display
            // fetches again.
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

        // An empty cta leaves the banner without a click listener from this call.
        if (!TextUtils.isEmpty(cta)) {
            dataBinding.middleLLogin.bannerLL.setOnClickListener {
                MassageEnvyApplication.addEvent("id_market_promotions", "Dashboard market promotion selected")

                Globals.openBrowser(this@DashBoardActivityy, cta)
            }
        }

        if (!isDestroyed) {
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
                            // Logs the whole response body at info level.
                            Log.i("Acne Series", "isSuccess: -----> $data")

                            val jso: Type = AcneSessionsTypeToken().type
                            // A null body gives a null result, which the ?.let below skips.
                            acneSeriesSessionsResponse = Gson().fromJson(data, jso)
                            // Also stored on BaseActivity so it is shared beyond this instance.
                            BaseActivity.acneSeriesSessionsResponse = acneSeriesSessionsResponse
                            displayAcneSeries()

                            acneSeriesSessionsResponse?.let {
                                TextUtils.isEmpty(it.dataContent.acneSeriesResultObj.serviceId)
                            }
                        } else if (response.code() == 503 && !maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            onMaintenanceMode(AcneSessionsMaintenanceCallBack(this@DashBoardActivityy))
                        } else {
                            // Only non-200, non-503 replies hide the acne view. A 503 leaves it
                            // for maintenance handling.
                            dataBinding.acneSeriesView.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun isError(errorCode: String) {}
            })
        }

}
