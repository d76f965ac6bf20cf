package com.fenvarix.massageenvy.calenderselection

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.calenderselection.pojo.ServiceOfferRes
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse
import com.fenvarix.massageenvy.constants.CustomTypefaceFontSpan
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.MenuServiceVO
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.util.Locale
import retrofit2.Response

class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked,
    CustomCalendarView.OnDateChangeListener, SelectedFilterAdapter.CellClickListener {
    private lateinit var binding: ActivityDatetimeSelectionNewBinding

    private var serviceId: String? = null

    private lateinit var menuServiceVOArrayList: ArrayList<MenuServiceVO>

    private var nameForDisplayService: String? = null
    private var nameForDisplayServiceGroupName: String? = null

    var maintenanceModeFlag: Boolean = false

    //Match making
    private var matchMakingEmployeesList: ArrayList<ResultsItemMatchingResponse> = ArrayList()
    private var allmatchMakingEmployeeList: ArrayList<ResultsItemMatchingResponse> = ArrayList()
    private lateinit var selectedLocationsMap: Map<String, LocationsVO>
    private lateinit var bookingFlowMap: Map<String, SelectedDataVO>
    private lateinit var matchMakingMap: MutableMap<String, String>
    private lateinit var matchMakingEmployeeMap: MutableMap<String, ResultsItemMatchingResponse>
    private lateinit var selectedServicesItems: ArrayList<SelectedDataVO>
    private var chooseServicePos: Int = 0
    private var serviceName: String? = null
    private lateinit var availableDatesAnotherDuration: MutableList<String>
    private lateinit var unAvailableDatesAnotherDuration: ArrayList<String>
    private lateinit var selectedDate: String

    /**
     * Resets every per-service list and map first, so a repeat call for another chooseServicePos
     * never mixes in results from the previous service.
     */
    private fun matchMakingAPI() {
        matchMakingEmployeesList.clear()
        allmatchMakingEmployeeList.clear()
        matchMakingEmployeeMap.clear()
        availableDatesAnotherDuration.clear()
        unAvailableDatesAnotherDuration.clear()
        matchMakingMap.clear()
        // With no selected services the header, pressure and offer check are skipped, but the
        // duration and close views below still run, so selectedDate must already be set.
        if (selectedServicesItems.isNotEmpty()) {
            var allLocationIds: String = ""
            // Joins the selected location ids with commas, e.g. keys "12" and "34" give "12,34";
            // an empty map leaves the string empty.
            selectedLocationsMap.keys.forEach {
                Log.i("@#$%", "onCreate: ----> $it")
                if (TextUtils.isEmpty(allLocationIds)) {
                    allLocationIds = it
                } else {
                    allLocationIds = "$allLocationIds,$it"
                }
            }

            var copydata = object : TypeToken<PreferencesQuestionsVO?>() {}.type
            var preferencesQuestionsVO: PreferencesQuestionsVO? = null
            preferencesQuestionsVO = Gson().fromJson(
                AppSPManager.getStringData(this, AppSPManager.pressureData), copydata
            )
            // The pressure row shows only when stored pressure data parses and the offering code
            // is "MA" in any letter case; otherwise both label and value are hidden.
            if (preferencesQuestionsVO != null && selectedServicesItems[chooseServicePos].serviceOfferingCode.equals(
                    "MA",
                    true
                )
            ) {
                binding.tvMessagePressureValue.text = preferencesQuestionsVO.name
                binding.tvMessagePressureValue.visibility = View.VISIBLE
                binding.tvMessagePressure.visibility = View.VISIBLE

            } else {
                binding.tvMessagePressureValue.visibility = View.GONE
                binding.tvMessagePressure.visibility = View.GONE

            }


            serviceName = selectedServicesItems[chooseServicePos].name
            serviceId = selectedServicesItems[chooseServicePos].servicetid

            // The group name wins for the header; the plain name is used only when the group name
            // is empty.
            if (TextUtils.isEmpty(selectedServicesItems[chooseServicePos].serviceGroupName)) {
                binding.stretchHeader.text =
                    Globals.toCamelCase(selectedServicesItems[chooseServicePos].name)
            } else {
                binding.stretchHeader.text =
                    Globals.toCamelCase(selectedServicesItems[chooseServicePos].serviceGroupName)
            }
            binding.stretchTime.text = selectedServicesItems[chooseServicePos].serviceName
            nameForDisplayService = selectedServicesItems[chooseServicePos].name
            nameForDisplayServiceGroupName =
                selectedServicesItems[chooseServicePos].serviceGroupName
            menuServiceVOArrayList =
                selectedServicesItems[chooseServicePos].menuServiceVOArrayList

            setHeaderDataServiceName()


            // INVISIBLE rather than GONE keeps the edit icon's space, so the header layout does
            // not shift between single- and multi-duration services.
            if (menuServiceVOArrayList.size > 1) {
                binding.editIv.visibility = ImageView.VISIBLE
            } else {
                binding.editIv.visibility = ImageView.INVISIBLE
            }
            var serviceOfferScreenShow = false
            // For massage, the location offer check is skipped when the hot stone enhancement is
            // already chosen or the user marked pregnancy; every other service always runs the
            // check.
            if (nameForDisplayService.equals("MASSAGE", true) || nameForDisplayService.equals(
                    "Massage", true
                )
            ) {
                var hotStoneEnvy: Boolean = true
                // The "MASSAGE" entry takes precedence; "Massage" is searched only when the
                // upper-case key is absent.
                if (bookingFlowMap.containsKey("MASSAGE")) {
                    val searchForTypeMASSAGE = bookingFlowMap["MASSAGE"]
                    for (i in 0 until (searchForTypeMASSAGE?.enhancementList?.size ?: 0)) {

                        // Each enhancement entry is cast to SelectEnchVO, so an entry of another
                        // type throws here.
                        val temp = searchForTypeMASSAGE?.enhancementList!![i] as SelectEnchVO
                        if (temp.id.equals(Globals.hotStoneEnvy, true)) {
                            hotStoneEnvy = false
                            break
                        }
                    }
                } else if (bookingFlowMap.containsKey("Massage")) {
                    val searchForTypeMASSAGE = bookingFlowMap["Massage"]
                    for (i in 0 until (searchForTypeMASSAGE?.enhancementList?.size ?: 0)) {

                        val temp = searchForTypeMASSAGE?.enhancementList!![i] as SelectEnchVO
                        if (temp.id.equals(Globals.hotStoneEnvy, true)) {
                            hotStoneEnvy = false
                            break
                        }
                    }
                }

                var aboutYou: HashMap<String, Boolean> = AppSPManager.getAboutYou(this)
                // A missing pregnancy key, or a false value, leaves the hot stone decision
                // unchanged.
                if (!aboutYou.isNullOrEmpty()) {
                    val containsPregnant = aboutYou.containsKey(Globals.i_am_pregnant)
                    if (containsPregnant) {
                        aboutYou[Globals.i_am_pregnant]?.let { value ->
                            if (value) {
                                hotStoneEnvy = false
                            }
                        }
                    }
                }

                serviceOfferScreenShow = hotStoneEnvy
            } else {
                serviceOfferScreenShow = true
            }



            if (serviceOfferScreenShow) {
                serviceOfferByLocations(allLocationIds)
            } else {
                binding.noOfferServiceLayout.visibility = View.GONE

            }


        }
        if (selectedServicesItems.size > 0) {
            // The alternate-duration view is needed only when the service has more than one
            // duration to switch between.
            if (selectedServicesItems[chooseServicePos].menuServiceVOArrayList.size > 1) {
                anotherServiceViewDisplayed(selectedDate)
            }
        }
        tempCloseViewDisplay(selectedDate)
    }


    private fun setHeaderSpannable(serviceName: String, time: String) {
        val fontAdhesionUnRegular: Typeface? =
            ResourcesCompat.getFont(this, R.font.panton_regular)
        val sb: SpannableStringBuilder = SpannableStringBuilder()
        sb.append(serviceName).append(" ")
        sb.append(time)

        // Colours and re-fonts only the trailing time, e.g. "Massage" + " " + "60 Min" is 14
        // chars, so the span covers 8 to 14.
        sb.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color._69717A
                )
            ), sb.length - time.length, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sb.setSpan(
            fontAdhesionUnRegular?.let { CustomTypefaceFontSpan(it) }, sb.length - time.length,
            sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.stretchHeaderMain.setMovementMethod(LinkMovementMethod.getInstance())
        binding.stretchHeaderMain.setText(sb, TextView.BufferType.SPANNABLE)

    }

    private fun setHeaderDataServiceName() {
        val time = binding.stretchTime.text.toString()
        var serviceName = binding.stretchHeader.text.toString()
        setHeaderSpannable(serviceName, time)
        // Waits 500 ms so the header has been laid out and lineCount is meaningful; if it wraps,
        // the text is rebuilt with a line break before each case-sensitive "Session".
        binding.stretchHeaderMain.postDelayed(
            {
                run {
                    if (binding.stretchHeaderMain.lineCount > 1) {
                        serviceName = binding.stretchHeader.text.toString().replace("Session", "\nSession", false)
                        setHeaderSpannable(serviceName, time)

                    }
                }
            },
            500
        )
    }

    private val locationNotOfferIds: ArrayList<String> = ArrayList()

    private fun serviceOfferByLocations(locationIds: String) {
        locationNotOfferIds.clear()
        // Hidden up front so an error, a non-200 reply or an exception leaves no stale notice from
        // an earlier service.
        binding.noOfferServiceLayout.visibility = View.GONE

        val jsonObject: JsonObject = JsonObject()
        jsonObject.addProperty("service_id", selectedServicesItems[chooseServicePos].servicetid)
        // A list "12,34," becomes ["12","34"] because trailing empty entries are dropped; a single
        // id is sent as a one-element array.
        if (locationIds.contains(",")) {
            val list = locationIds.split(",").dropLastWhile { it.isEmpty() }
            jsonObject.add("clinics", getJsonArrayFromCommaString(list.toTypedArray()))
        } else {
            jsonObject.add("clinics", getJsonArrayFromCommaString(arrayOf(locationIds)))
        }

        // The results list holds the clinics that do not offer this service.
        getApiManager().postMethod(
            Urls.checkServiceStatus, true,
            jsonObject, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject?>) {
                    try {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                val mainObject = response.body()!!
                                if (mainObject != null && mainObject.has("dataContent") && !mainObject.get(
                                        "dataContent"
                                    ).isJsonNull
                                ) {
                                    val dataContent: JsonObject = mainObject.getAsJsonObject("dataContent")
                                    if (dataContent != null && dataContent.has("results") && !dataContent.get(
                                            "results"
                                        ).isJsonNull
                                    ) {
                                        val results = dataContent.getAsJsonArray("results")
                                        val type = object : TypeToken<ArrayList<ServiceOfferRes?>?>() {}.type
                                        val resultOfferService =
                                            Gson().fromJson<ArrayList<ServiceOfferRes?>>(
                                                results, type
                                            )
                                        if (resultOfferService != null && resultOfferService.isNotEmpty()) {
                                            var clinicNames: String = ""
                                            for (i in resultOfferService.indices) {
                                                resultOfferService[i]?.clinic_id?.let {
                                                    locationNotOfferIds.add(
                                                        it
                                                    )
                                                }
                                                if (TextUtils.isEmpty(clinicNames)) {
                                                    clinicNames =
                                                        resultOfferService[i]?.clinic_name ?: ""
                                                } else {
                                                    clinicNames =
                                                        clinicNames + "," + resultOfferService[i]?.clinic_name.toString()
                                                }
                                            }
                                            // Binding - noOfferServiceLayout
                                            // data Set here

                                            if (selectedLocationsMap.size == locationNotOfferIds.size) {
                                                binding.noOfferServiceLayout.visibility =
                                                    View.VISIBLE
                                            } else {
                                                binding.noOfferServiceLayout.visibility =
                                                    View.GONE
                                            }
                                            // An empty click listener makes the notice consume
                                            // taps so they do not reach the views beneath it.
                                            binding.noOfferServiceLayout.setOnClickListener {  }
                                            // Formatted with Locale.ENGLISH so the sentence does
                                            // not depend on the device locale.
                                            binding.noOfferServiceInclude.noOfferLocService.setText(
                                                java.lang.String.format(
                                                    Locale.ENGLISH,
                                                    "%s does not offer the %s %s",
                                                    clinicNames,
                                                    selectedServicesItems[chooseServicePos].serviceName,
                                                    Globals.everyWordFirstLetterUpper(
                                                        selectedServicesItems[chooseServicePos].name
                                                    )
                                                )
                                            )

                                        }
                                    }
                                }
                            }
                        } else if (response.code() == 503) {
                            // The flag lets the maintenance screen open once per activity
                            // instance, even when several requests return 503.
                            if (!maintenanceModeFlag) {
                                maintenanceModeFlag = true
                                onMaintenanceMode(ServiceOfferMaintenanceCallBack(this@DateTimeSelectionNew))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Errors leave the notice hidden as set before the request.
                override fun isError(errorCode: String) {

                }
            })
    }


    private fun getJsonArrayFromCommaString(jsonArrayStr: Array<String>): JsonArray {
        var jsonArray: JsonArray = JsonArray()
        try {
            // A string array maps to a JSON array of strings, e.g. ["12","34"]; on failure an
            // empty array is returned instead.
            jsonArray = Gson().toJsonTree(jsonArrayStr).asJsonArray
            Log.i(
                "########",
                "${jsonArrayStr.contentToString()} ----getJsonArrayFromCommaString: ----> $jsonArray",
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return jsonArray
    }

}
