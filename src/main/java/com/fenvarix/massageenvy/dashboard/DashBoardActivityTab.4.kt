package com.fenvarix.massageenvy.dashboard

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.dashboard.adapter.CategoryAdapter
import com.fenvarix.massageenvy.dashboard.adapter.RecommendEnhancements
import com.fenvarix.massageenvy.dashboard.adapter.RecommendFocusArea
import com.fenvarix.massageenvy.dashboard.pojo.RecommendedNextServices
import com.fenvarix.massageenvy.dashboard.pojo.WellnessPlanResponse
import com.fenvarix.massageenvy.databinding.DashboardTabUiBinding
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import retrofit2.Response

class DashBoardActivityTab : BaseActivity(), CategoryAdapter.CellClickListener {
    private lateinit var dataBinding: DashboardTabUiBinding
    var showSkinWellNess = false
    var showWellNess = false

    private var skinCareWellnessNextServicesList: MutableList<RecommendedNextServices> = ArrayList()

   
    /**
     * If neither flag is set, both views keep their current visibility.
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
     * Declared as a Unit property, so every read of skinWellnessPlan sends a new request; nothing
     * is cached.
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
                            // Only an object under "dataContent" is rendered. An array, string or
                            // null leaves both flags unset, so the fallback at the end of
                            // isSuccess runs. A missing "dataContent" key throws and is handled in
                            // the catch.
                            if (JSONTokener(responseObject.get("dataContent").toString()).nextValue() is JSONObject) {
                                val object1: WellnessPlanResponse? = Gson().fromJson(responseObj, type)
                                if (object1 != null && object1.dataContent != null) {
                                    // Set before setSkinCareWellnessData, so planRecommandText
                                    // there takes the skin-care branch unless showWellNess is
                                    // already true.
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

                // Errors change no views, so the section keeps whatever state it had before the
                // call.
                override fun isError(errorCode: String) {

                }
            })
        }

    /**
     * Shows the no-plan section and hides the skin-care plan. It only sets visibilities, so
     * repeated calls are safe.
     */
    private fun noSkinWellPlanActivatedUI(){
        dataBinding.middleLLogin.apptsLyt.setVisibility(View.VISIBLE)
        dataBinding.middleLLogin.skinCareWellNessLyt.visibility = View.GONE
        dataBinding.middleLLogin.sectionLL.visibility = View.VISIBLE
    }

  
    private fun setSkinCareWellnessData(wellnessPlanResponse: WellnessPlanResponse) {
        planRecommandText()
        // Clears rows from an earlier render so a repeated fetch doesn't duplicate services.
        dataBinding.middleLLogin.layoutSkinCareWellness.removeAllViews()
        skinCareWellnessNextServicesList =
            wellnessPlanResponse.dataContent!!.recommendedNextServices
        for (soinCare in skinCareWellnessNextServicesList.indices) {
            val views = LayoutInflater.from(this).inflate(R.layout.wellness_service_cell, null, false)
            val time: TextView = views.findViewById(R.id.timetxt)
            val title: TextView = views.findViewById(R.id.titletxt)
            val frequncyText: TextView = views.findViewById(R.id.frequencyTv)
            val image: ImageView = views.findViewById(R.id.profilePic)
            val view: View = views.findViewById(R.id.viewSepaWell)
            // The separator is hidden on the last row only, so the list ends without a trailing
            // divider.
            if (skinCareWellnessNextServicesList.size - 1 == soinCare){
                view.visibility = View.GONE
            }else{
                view.visibility = View.VISIBLE
            }
            title.text = skinCareWellnessNextServicesList[soinCare].serviceGroupName
            time.text = skinCareWellnessNextServicesList[soinCare].serviceDuration.toUpperCase(Locale.getDefault())
            var frequncy = ""
            // The period text gets an "s" only when repeat exceeds 1. With repeat 2 the line reads
            // "2 <Period>s From <date>"; with 1 or 0 it stays singular. lastUpdatedDate is read
            // with the pattern "yyyy-MM-dd HH:mm:ss.SSSSSS".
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
            // The response can arrive after the activity is gone; image loads are skipped then.
            if (!this@DashBoardActivityTab.isDestroyed) {
                Glide.with(applicationContext).load(skinCareWellnessNextServicesList[soinCare].serviceImage).placeholder(R.drawable.logo).into(image)
            }
        }
        //end skin care wellness

        // set enhancement
        if (wellnessPlanResponse.dataContent!!.enhancements != null && wellnessPlanResponse.dataContent!!.enhancements.size > 0) {

            dataBinding.middleLLogin.layoutSkinCareEnh.visibility = View.VISIBLE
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
        // These must match the product JSON keys exactly, including case. The array order fixes
        // the display order, and keys not listed here are never shown.
        val productsName = arrayOf(
            "Eyes and Lips",
            "Masks and Exfoliators",
            "Moisturizers",
            "Regimens and Kits",
            "Serums and Treatments",
            "Skin Cleansers and Toners",
            "Sun"
        )
        // A JSON null for products adds no product sections.
        if (!products.isJsonNull) {
            for (i in productsName.indices) {
                if (products.has(productsName[i])) {
                    val views: View =
                        LayoutInflater.from(this).inflate(R.layout.skin_care_well_ness_layout, null, false)
                    val tvProductTitle: TextView = views.findViewById(R.id.tvProductTitle)
                    val productsLayout: LinearLayout = views.findViewById(R.id.layoutProductsEach)
                    tvProductTitle.setText(productsName[i])
                    // Each listed key's value must be a JSON array of objects, or the
                    // getAsJsonArray and asJsonObject calls throw.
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
                        // Only "AM" or "PM", in any case, sets an icon. Any other period keeps the
                        // layout's default image.
                        if (Globals.parseStringValue(jsonArray[j].asJsonObject, "period")
                                .equals("AM", ignoreCase = true)
                        ) {
                            imgAM.setImageResource(R.drawable.brightness_svgrepo)
                        } else if (Globals.parseStringValue(jsonArray[j].asJsonObject, "period")
                                .equals("PM", ignoreCase = true)
                        ) {
                            imgAM.setImageResource(R.drawable.half_moon_svgrepo)
                        }
                        // As with services, the last product row has no bottom divider.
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

        // tvSkinPlanLy is always the opposite of planRL, matching what planRecommandText set when
        // either flag was true.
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
        // Shown even if no product key matched, in which case the container is empty.
        dataBinding.middleLLogin.layoutProducts.visibility = View.VISIBLE
    }


}
