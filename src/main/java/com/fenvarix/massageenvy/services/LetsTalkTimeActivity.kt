/*
 * onCreate copies the saved booking flow and starts a chain: checkActiveInActiveDuration fills
 * retMap, loadDurations finds missing durations in the cached menu or the menu request,
 * fillDurations adds them, and showServices builds the rows. A 503 at either request hands a
 * callback object to onMaintenanceMode and builds no rows; every other outcome ends in
 * showServices. rows and bookingFlowMap share keys, and showServices trims the booking flow to the
 * shown rows. retMap and label live in the companion, so they outlast this screen and are read by
 * the duration cards. Continue is enabled only while every row has a chosen duration, and
 * onContinueClick writes those choices back before moving on.
 */
package com.fenvarix.massageenvy.services

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.Keys
import com.fenvarix.massageenvy.databinding.ActivityLetsTalkTimeBinding
import com.fenvarix.massageenvy.enhancement.YouTimeMadeBetterActivity
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.massage_preference_summery.activity.MassagePrefSummeryActivity
import com.fenvarix.massageenvy.massagepressure.MassagePressureChooseActivity
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.adapters.ServicesWithTimeRvAdapter
import com.fenvarix.massageenvy.services.pojo.IMenuSubMenuVo
import com.fenvarix.massageenvy.services.pojo.MenuDetailsVO
import com.fenvarix.massageenvy.services.pojo.MenuServiceVO
import com.fenvarix.massageenvy.services.pojo.MenusVO
import com.fenvarix.massageenvy.services.pojo.PricesVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import retrofit2.Response

/**
 * Duration choice for each service in the saved booking flow. Durations the selected clinics mark
 * INACTIVE in the service-status answer are hidden. Next writes the chosen duration into the
 * booking flow and goes on to the massage preferences or the enhancements.
 */
class LetsTalkTimeActivity : BaseActivity() {
    /**
     * Set in onCreate and unbound in onDestroy.
     */
    private lateinit var binding: ActivityLetsTalkTimeBinding
    private val servicesAdapter = ServicesWithTimeRvAdapter()
    /**
     * Insertion order is kept, so the rows and the writes in onContinueClick follow the saved
     * order.
     */
    private var bookingFlowMap: MutableMap<String, SelectedDataVO> = LinkedHashMap()

    /** One row per shown service, keyed like the booking flow. */
    private val rows: MutableMap<String, IMenuSubMenuVo> = LinkedHashMap()

    /**
     * In a sequential flow back only closes this screen; otherwise it records the services screen
     * as lastScreen, opens ServicesActivity and finishes the activities below this one in the
     * task.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (AppSPManager.getBooleanData(this@LetsTalkTimeActivity, "seqFlow")) {
                finish()
            } else {
                AppSPManager.saveIntValue(this@LetsTalkTimeActivity, "lastScreen", Keys.serviceScreenScreen)
                startActivity(Intent(this@LetsTalkTimeActivity, ServicesActivity::class.java))
                finishAffinity()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        serviceSelection(Keys.serviceProgress)
        // The layout is attached inside the contentLayout container already in the activity's
        // view.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this), R.layout.activity_lets_talk_time,
            findViewById<LinearLayout>(R.id.contentLayout), true
        )
        binding.handler = this
        // The back button below calls the same callback, so the system back and the on-screen back
        // behave alike.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        AppSPManager.BOOK_FLOW_COMPLETED_SCREEN = javaClass.name

        binding.rvServicesWithTime.layoutManager = LinearLayoutManager(this)
        binding.rvServicesWithTime.adapter = servicesAdapter
        servicesAdapter.onAdapterComponentsClickListener = object : ServicesWithTimeRvAdapter.OnAdapterComponentsClickListener {
            override fun onItemClick(commonItemVo: IMenuSubMenuVo?) {
                enableContinueButton()
            }

            override fun onDeleteClick(commonItemVo: IMenuSubMenuVo) {
                removeService(commonItemVo)
            }
        }
        // Stays off until showServices calls enableContinueButton.
        binding.includeBtns.continueBtn.isEnabled = false
        binding.includeBtns.continueBtn.setOnClickListener { onContinueClick() }
        binding.includeBtns.backBtn.setOnClickListener { onBackPressedCallback.handleOnBackPressed() }

        // Null entries are dropped so the later steps can treat every value as present.
        for ((key, selectedDataVO) in AppSPManager.getBookingFlow(this)) {
            if (selectedDataVO != null) bookingFlowMap[key] = selectedDataVO
        }
        checkActiveInActiveDuration()
    }

    override fun onResume() {
        super.onResume()
        MassageEnvyApplication.screenName(this, "ServiceLength")
    }

    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
        binding.unbind()
    }

    /**
     * Asks for the duration statuses at the saved clinics, body {"clinicIds":[{"clinicId":id}]}.
     * The answer's dataContent.results becomes retMap. Without an answer nothing is hidden.
     */
    private fun checkActiveInActiveDuration() {
        // When the saved locations parse to null, the request still goes out with an empty
        // clinicIds array.
        val locations: List<LocationsVO>? = Gson().fromJson(
            AppSPManager.getStringData(this, AppSPManager.obSelectLocations),
            CheckActiveInActiveDurationListType().type
        )
        val clinicIds = JsonArray()
        locations?.forEach { location ->
            val clinic = JsonObject()
            clinic.addProperty("clinicId", location.locationId)
            clinicIds.add(clinic)
        }
        val request = JsonObject()
        request.add("clinicIds", clinicIds)
        // Reset before the call, so marks from an earlier answer do not hide durations when this
        // request fails.
        retMap = HashMap()
        getApiManager().postMethod(Urls.ME_SERVICE_DURATION_STATUS, true, request, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                // The chain stops here: loadDurations is not called, so no rows are built on this
                // path.
                if (response.code() == 503) {
                    onMaintenanceMode(CheckActiveInActiveDurationCallBack(this@LetsTalkTimeActivity))
                    return
                }
                val body = response.body()
                if (response.code() == 200 && body != null) {
                    AppSPManager.saveStringData(this@LetsTalkTimeActivity, Keys.serviceDurationStatus, Gson().toJson(body))
                    val dataContent = body.getAsJsonObject("dataContent")
                    // results must be an object of dataCode to status, for example
                    // {"A1":"INACTIVE"} giving retMap["A1"] = "INACTIVE"; an array or missing key
                    // leaves retMap empty and hides nothing.
                    if (dataContent != null && dataContent.has("results") && dataContent["results"].isJsonObject) {
                        retMap = Gson().fromJson(dataContent["results"], ParseDataDurationStatusMapType().type)
                    }
                }
                loadDurations()
            }

            override fun isError(errorCode: String) {
                loadDurations()
            }
        })
    }

    /**
     * Services saved without their durations (a "book again" entry has only the booked one) take
     * them from the service menu: the cached "serviceMenuResponse", or else v1/menu/prices for the
     * saved clinics.
     */
    private fun loadDurations() {
        // When every service already has durations no menu is needed; an empty booking flow also
        // goes straight to showServices, with no rows.
        if (bookingFlowMap.values.none { it.menuServiceVOArrayList.isEmpty() }) {
            showServices()
            return
        }
        val cachedMenu = AppSPManager.getStringData(this, Keys.serviceMenuResponse)
        // A cached menu is used before any request is made.
        if (!TextUtils.isEmpty(cachedMenu)) {
            fillDurations(Gson().fromJson(cachedMenu, JsonObject::class.java))
            return
        }
        val locations: List<LocationsVO>? = Gson().fromJson(
            AppSPManager.getStringData(this, AppSPManager.obSelectLocations),
            InvokeMenuApiListTypeToken().type
        )
        val clinics = JsonArray()
        locations?.forEach { clinics.add(it.locationId) }
        val customerId = AppSPManager.getStringData(this, AppSPManager.id)
        val request = JsonObject()
        // isLogin is 1 when a customer id is saved and 0 otherwise; the same id is appended to the
        // path.
        request.addProperty("isLogin", if (TextUtils.isEmpty(customerId)) 0 else 1)
        request.add("clinics", clinics)
        getApiManager().postMethod(Urls.menu_new + customerId, true, request, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 503) {
                    onMaintenanceMode(InvokeMenuApiCallBack(this@LetsTalkTimeActivity))
                } else {
                    // A code other than 200 passes null, so fillDurations adds nothing and only
                    // shows the services.
                    fillDurations(if (response.code() == 200) response.body() else null)
                }
            }

            override fun isError(errorCode: String) {
                // Services still without durations are then dropped by showServices.
                showServices()
            }
        })
    }

    /**
     * For each service without durations, the durations are the menu's service rows that share a
     * parent with the row of its servicetid.
     */
    private fun fillDurations(menuResponse: JsonObject?) {
        val dataContent = menuResponse?.getAsJsonObject("dataContent")
        val dataGroups = dataContent?.getAsJsonArray("dataGroups")
        if (dataGroups != null) {
            // Only menu service rows, matched by type with case ignored and carrying
            // details.servicetid, can be durations.
            val serviceRows = dataGroups.map { it.asJsonObject }.filter {
                Globals.parseStringValue(it, "dataGroupType").equals(Globals.CONSUMER_SVC_MENU_SERVICE, true) &&
                        it.has("details") && it.getAsJsonObject("details").has("servicetid")
            }
            for (selectedDataVO in bookingFlowMap.values) {
                if (selectedDataVO.menuServiceVOArrayList.isNotEmpty()) continue
                val booked = serviceRows.firstOrNull {
                    Globals.parseStringValue(it.getAsJsonObject("details"), "servicetid").equals(selectedDataVO.servicetid, true)
                } ?: continue
                val parentId = booked["dataGroupParentId"].asInt
                // Example: the booked row has parent 12 and three rows share parent 12, so three
                // durations are added, the booked one among them.
                for (row in serviceRows.filter { it["dataGroupParentId"].asInt == parentId }) {
                    selectedDataVO.menuServiceVOArrayList.add(menuService(row))
                }
            }
            // Saved so a later visit finds the durations and skips the menu.
            AppSPManager.saveBookingFlow(this, bookingFlowMap)
        }
        showServices()
    }

    /**
     * Copies one menu row into a MenuServiceVO, with one PricesVO per entry of its prices array;
     * clinic_id becomes clinicId.
     */
    private fun menuService(row: JsonObject): MenuServiceVO {
        val details = row.getAsJsonObject("details")
        val menuServiceVO = MenuServiceVO()
        menuServiceVO.id = row["id"].asInt
        menuServiceVO.dataCode = Globals.parseStringValue(row, "dataCode")
        menuServiceVO.dataGroupId = row["dataGroupId"].asInt
        menuServiceVO.dataGroupParentId = row["dataGroupParentId"].asInt
        menuServiceVO.dataGroupType = Globals.parseStringValue(row, "dataGroupType")
        menuServiceVO.name = Globals.parseStringValue(details, "name")
        menuServiceVO.description = Globals.parseStringValue(details, "description")
        menuServiceVO.serviceGroupName = Globals.parseStringValue(details, "serviceGroupName")
        menuServiceVO.serviceOfferingCode = Globals.parseStringValue(details, "serviceOfferingCode")
        menuServiceVO.servicetid = Globals.parseStringValue(details, "servicetid")
        if (row.has("prices") && row["prices"].isJsonArray) {
            for (price in row.getAsJsonArray("prices")) {
                val pricesVO = PricesVO()
                pricesVO.clinicId = Globals.parseStringValue(price.asJsonObject, "clinic_id")
                pricesVO.price = Globals.parseStringValue(price.asJsonObject, "price")
                pricesVO.nonMemberPrice = Globals.parseStringValue(price.asJsonObject, "nonMemberPrice")
                pricesVO.isIntroApplies = Globals.parseBooleanValue(price.asJsonObject, "isIntroApplies")
                menuServiceVO.pricesVOArrayList.add(pricesVO)
            }
        }
        return menuServiceVO
    }

    /**
     * One row per booking-flow service with its active durations; the duration saved earlier (by
     * servicetid) starts selected. A service with no active duration left is not shown, and leaves
     * the booking flow.
     */
    private fun showServices() {
        rows.clear()
        var priceDescription = ""
        for ((key, selectedDataVO) in bookingFlowMap) {
            val durations = selectedDataVO.menuServiceVOArrayList.filter {
                // Only an explicit INACTIVE, in any case, hides a duration: a dataCode missing
                // from retMap gives null, which does not equal it, so the duration stays.
                !retMap[it.dataCode].equals("INACTIVE", true)
            }
            if (durations.isEmpty()) continue
            // When the saved duration was hidden none starts selected, and chosenDuration then
            // needs a single remaining duration.
            durations.forEach { it.isSelected = it.servicetid.equals(selectedDataVO.servicetid, true) }
            val row = MenusVO()
            row.name = selectedDataVO.name
            row.description = selectedDataVO.description
            row.menuDetailsVO = MenuDetailsVO()
            row.menuDetailsVO.name = selectedDataVO.name
            row.menuDetailsVO.description = selectedDataVO.detailsDescription
            row.menuDetailsVO.menuServiceVOArrayList = ArrayList(durations)
            rows[key] = row
            // label ends as the last non-empty disclaimer label, while priceDescription keeps the
            // first non-empty duration caption.
            if (!TextUtils.isEmpty(selectedDataVO.disclaimerVO.label)) label = selectedDataVO.disclaimerVO.label
            if (TextUtils.isEmpty(priceDescription)) priceDescription = selectedDataVO.disclaimerVO.duration
        }
        // Services without a row leave the booking flow here, but this reaches preferences only
        // when removeService or onContinueClick next saves it.
        bookingFlowMap.keys.retainAll(rows.keys)
        binding.tvPriceDesc.text = priceDescription
        binding.layoutPriceDesc.visibility = if (TextUtils.isEmpty(priceDescription)) View.GONE else View.VISIBLE
        servicesAdapter.updateItems(ArrayList(rows.values))
        enableContinueButton()
    }

    /** A lone duration counts as chosen, as TimeRvAdapter selects it. */
    private fun chosenDuration(row: IMenuSubMenuVo): MenuServiceVO? {
        val durations = row.menuDetailsVO.menuServiceVOArrayList
        // Example: 30 and 60 minutes with neither selected give null and keep Continue off; 60
        // alone gives 60.
        return durations.firstOrNull { it.isSelected } ?: durations.singleOrNull()
    }

    private fun enableContinueButton() {
        // With no rows Continue stays off.
        binding.includeBtns.continueBtn.isEnabled = rows.isNotEmpty() && rows.values.all { chosenDuration(it) != null }
    }

    /**
     * After a confirmation the service leaves the booking flow; with none left this screen goes
     * back.
     */
    private fun removeService(row: IMenuSubMenuVo) {
        Globals.iOSStylePopupBtnsCallBack(
            this, "", getString(R.string.remove_this_service),
            getString(R.string.remove_service), getString(R.string.cancel)
        ) {
            // The key is found by identity, because the adapter passes back the same row object
            // showServices built.
            val key = rows.entries.first { it.value === row }.key
            MassageEnvyApplication.addEvent("id_delete_service", "$key service deleted")
            rows.remove(key)
            bookingFlowMap.remove(key)
            AppSPManager.saveBookingFlow(this, bookingFlowMap)
            // Removing the last service acts like back.
            if (bookingFlowMap.isEmpty()) {
                onBackPressedCallback.handleOnBackPressed()
            } else {
                servicesAdapter.removeItem(row)
                enableContinueButton()
            }
        }
    }

    /**
     * Writes each chosen duration into its booking-flow entry, as the duration switches in
     * DateTimeSelectionNew and YouTimeMadeBetterActivity do, then goes on: a massage to its
     * preferences (the summary for a signed-in customer with saved ones, else the pressure
     * choice), anything else to the enhancements.
     */
    private fun onContinueClick() {
        for ((key, row) in rows) {
            // A row without a chosen duration ends the whole method: nothing is saved and no
            // screen opens.
            val duration = chosenDuration(row) ?: return
            // A row whose key has left the booking flow is skipped.
            val selectedDataVO = bookingFlowMap[key] ?: continue
            if (!duration.servicetid.equals(selectedDataVO.servicetid, true)) {
                // A slot picked earlier belonged to the old duration.
                selectedDataVO.selectedSlot = ResultsItem()
            }
            selectedDataVO.serviceName = duration.name
            selectedDataVO.servicetid = duration.servicetid
            selectedDataVO.serviceDataCode = duration.dataCode
            selectedDataVO.serviceOfferingCode = duration.serviceOfferingCode
            selectedDataVO.serviceDescription = duration.description
            if (duration.pricesVOArrayList.isNotEmpty()) {
                // The first price in the list is used, whichever clinic it belongs to.
                selectedDataVO.servicePrice = duration.pricesVOArrayList[0].price
            }
            MassageEnvyApplication.addEvent("id_service_duration", "$key ${duration.name} continue")
        }
        AppSPManager.saveBookingFlow(this, bookingFlowMap)
        AppSPManager.saveStringData(this, AppSPManager.obSelectedServices, "")
        AppSPManager.saveBooleanValue(this, "flowBackClick", false)

        // A booking-flow key equal to "Massage", case ignored, picks the preferences path; the
        // summary also needs a saved token and msgAppt true.
        if (bookingFlowMap.keys.any { it.equals("Massage", true) }) {
            if (!TextUtils.isEmpty(AppSPManager.getStringData(this, AppSPManager.token)) &&
                AppSPManager.getBooleanData(this, "msgAppt")
            ) {
                AppSPManager.saveIntValue(this, "lastScreen", Keys.massagePreferancesAllScreen)
                startActivity(Intent(this, MassagePrefSummeryActivity::class.java))
            } else {
                AppSPManager.saveIntValue(this, "lastScreen", Keys.pressureChooseScreen)
                startActivity(Intent(this, MassagePressureChooseActivity::class.java))
            }
        } else {
            AppSPManager.saveIntValue(this, "lastScreen", Keys.enhancementsScreen)
            startActivity(Intent(this, YouTimeMadeBetterActivity::class.java))
        }
    }

    companion object {
        /** Price caption of the duration cards (TimeRvAdapter); the services' disclaimer label. */
        var label = "Starting at"

        /** Duration status by dataCode ("ACTIVE"/"INACTIVE") from the last service-status answer. */
        var retMap: HashMap<String, String> = HashMap()

        /**
         * The callers save the selection as the booking flow first; this screen reads it from
         * there, as it does when it is opened without this call.
         */
        @JvmStatic
        fun navigate(context: Context, selectedItems: ArrayList<MenusVO>) {
            context.startActivity(Intent(context, LetsTalkTimeActivity::class.java))
        }
    }
}
