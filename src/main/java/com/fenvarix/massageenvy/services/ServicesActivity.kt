/*
 * Shows the service menu for a booking and turns the user's picks into the booking flow stored
 * through AppSPManager. onResume calls invokeMenuAPI, which takes the menu JSON from the
 * serviceMenuResponse cache or posts for it. dataParsing then empties the flat lists and starts
 * DataParsingThread, and the main-looper handler runs setGroupingValues to link, filter and
 * preselect the tree for ServicesRvAdapter. On continue, onContinueClick may detour through an
 * acne screen before navigateToNextScreen saves the final map and opens the terms or time screen.
 * Companion fields and preference keys carry state across screens, and onStop autosaves unless
 * navigateToNextScreen has just run.
 */
package com.fenvarix.massageenvy.services

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.fenvarix.massageenvy.constants.Keys
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.ActivityServicesBinding
import com.fenvarix.massageenvy.location.MapsActivity
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.my_appointments.pojos.BookingByEmployee
import com.fenvarix.massageenvy.network.APIPreferencesQuestionaire
import com.fenvarix.massageenvy.network.APIServiceIdsForMassage
import com.fenvarix.massageenvy.network.APITermsAndConditions
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.ProgressDialogUtil
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.adapters.ServicesRvAdapter
import com.fenvarix.massageenvy.services.pojo.MenuDetailsVO
import com.fenvarix.massageenvy.services.pojo.MenuServiceVO
import com.fenvarix.massageenvy.services.pojo.MenusVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import com.fenvarix.massageenvy.services.pojo.SubMenuVO
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Response

class ServicesActivity : BaseActivity() {
    private lateinit var binding: ActivityServicesBinding
    /**
     * Top-level items that pass the FACIALS and provider filters in setGroupingValues. This is the
     * list handed to the adapter, and onResume clears selection flags on it before the menu is
     * reloaded.
     */
    private val menusVOSFinal = ArrayList<MenusVO>()
    /**
     * Flat list of top-level menu entries. It is cleared in dataParsing before each parse and read
     * by setGroupingValues, which builds the tree by matching each child's dataGroupParentId to a
     * parent's dataGroupId. The four flat lists are public, and the parsing thread is given this
     * activity.
     */
    val menusVOS = ArrayList<MenusVO>()
    /**
     * Detail nodes. Each ends up attached either under a sub menu or directly under a top-level
     * entry, and carries the service rows whose parent id equals its own group id.
     */
    val menuDetailsVOS = ArrayList<MenuDetailsVO>()
    /**
     * Middle level, used for groups such as FACIALS. When this list is empty, setGroupingValues
     * links details straight to top-level entries.
     */
    val subMenuVOArrayList = ArrayList<SubMenuVO>()
    /**
     * Leaf service rows. Index 0 of a details node's filtered list supplies the data code,
     * offering code and sort order that are copied into SelectedDataVO elsewhere in this class.
     */
    val menuServiceVOArrayList = ArrayList<MenuServiceVO>()
    /**
     * Snapshot of the saved booking flow, taken in onResume. Its keys are service or sub menu
     * names, and an item whose name is not a key gets its selection cleared.
     */
    private var bookFlowMap: Map<String, SelectedDataVO> = LinkedHashMap()
    private var servicesRvAdapter: ServicesRvAdapter? = null
    /**
     * Progress dialog created in onCreate. showDialog dereferences it without a null check, so it
     * must be set before any menu load; dismissDialog tolerates null.
     */
    var dialog: Dialog? = null
    /**
     * Used only to stamp the timing log lines around the request and the parse.
     */
    var df: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    /**
     * Set true when an acne screen returns without RESULT_OK, and false when one returns OK. While
     * it is true, onResume neither resets selections nor reloads the menu, so the list the user
     * left stays as it was.
     */
    private var fromAcneResult = false
    /**
     * Raised by navigateToNextScreen so that the next onStop skips saveAuto, which would otherwise
     * rebuild the booking flow just written. onStop lowers it again.
     */
    private var continueBtnClick = false
    private var fromAcceptScreen = false
    /**
     * Read from the IS_FROM_BOOK_NOW extra. It changes where back navigation goes and lets
     * setGroupingValues preselect from the saved booking flow.
     */
    private var isFromBookNow = false

    companion object {
        /**
         * Provider id shared by every instance through the companion; onCreate and onResume reload
         * it from the providerEmpId preference. A non-empty value limits the grouped menu to
         * employee services, changes the title and puts a BookingByEmployee carrying this id on
         * every saved entry.
         */
        var empId: String? = ""

        /**
         * Snapshot of the adapter's selection. It is refilled by saveAuto and onContinueClick,
         * cleared in onCreate, sorted in navigateToNextScreen and passed on to
         * LetsTalkTimeActivity.
         */
        var selectedItems = ArrayList<MenusVO>()

        /**
         * Set when a selected top-level item is named Massage, ignoring case. navigateToNextScreen
         * resets it before rebuilding the map, while saveAuto only ever sets it to true.
         */
        @JvmField
        var isMassageService = false

        var empName: String? = ""

        @JvmStatic
        fun navigate(context: Context) {
            context.startActivity(Intent(context, ServicesActivity::class.java))
        }
    }

    /**
     * Records isResume, flowBackClick and the maps screen as lastScreen, then picks a destination.
     * A plain browse restarts MapsActivity and clears the task with finishAffinity; a plain browse
     * means not from book now, no provider, and none of the three preference flags set. Otherwise,
     * a launch that carried a mapView extra just finishes, and any other launch reopens
     * MapsActivity with the provider id, the name and the incoming postalCode. Inside this object,
     * intent means the activity's launch intent.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AppSPManager.saveBooleanValue(this@ServicesActivity, "isResume", true)
            AppSPManager.saveBooleanValue(this@ServicesActivity, "flowBackClick", true)
            AppSPManager.saveIntValue(this@ServicesActivity, "lastScreen", Keys.mapsScreenScreen)
            MassageEnvyApplication.addEvent("id_back_service", "Back button selected from services")
            if (!isFromBookNow && TextUtils.isEmpty(empId) && !AppSPManager.getBooleanData(this@ServicesActivity, "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS") && !AppSPManager.getBooleanData(this@ServicesActivity, "IS_BOOK_ACNE_FACIAL_SERIES_FLOW") && !AppSPManager.getBooleanData(this@ServicesActivity, "IS_ACTIVE_MEMBER")) {
                val intent = Intent(this@ServicesActivity, MapsActivity::class.java)
                startActivity(intent)
                finishAffinity()
            } else {
                if (intent != null && intent.hasExtra("mapView")) {
                    finish()
                } else {
                    val intent = Intent(this@ServicesActivity, MapsActivity::class.java)
                    intent.putExtra("IS_FROM_PREVIOUS_PROVIDER", true)
                    intent.putExtra("empId", empId)
                    intent.putExtra("empName", empName)
                    intent.putExtra("postalCode", getIntent().getStringExtra("postalCode"))
                    startActivity(intent)
                    finishAffinity()
                }
            }
        }
    }

    /**
     * Dismisses the dialog only when it is showing, and logs any exception instead of throwing, so
     * callers need not check the dialog state first.
     */
    private fun dismissDialog() {
        try {
            if (dialog != null) {
                if (dialog!!.isShowing) dialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requires the dialog from onCreate. Showing is skipped when the dialog is already visible, so
     * repeated calls before a dismiss leave a single dialog.
     */
    private fun showDialog() {
        if (!dialog!!.isShowing) dialog!!.show()
    }

    /**
     * Sets up the binding, the dialog and the back callback but makes no menu request. onResume,
     * which follows, calls invokeMenuAPI.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the shared selection left by an earlier instance, because the companion list
        // outlives the activity.
        ServicesActivity.selectedItems.clear()
        serviceSelection(Keys.serviceProgress)
        val layout = findViewById<LinearLayout>(R.id.contentLayout)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // contentLayout is looked up after super.onCreate, so the base layout must already contain
        // it. The services layout is inflated into it with attachToRoot true rather than set as
        // the content view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_services, layout, true)
        binding.setHandler(this)
        dialog = ProgressDialogUtil.setProgressDialog(this, "")
        // Records this class as the latest booking-flow screen in AppSPManager.
        AppSPManager.BOOK_FLOW_COMPLETED_SCREEN = javaClass.name
        if (intent != null && intent.hasExtra("IS_FROM_BOOK_NOW")) {
            isFromBookNow = intent.getBooleanExtra("IS_FROM_BOOK_NOW", false)
        }
        // The list and the bottom buttons stay invisible until grouping finishes and the delayed
        // call in setGroupingValues shows them.
        showHideServicesRvButtons(View.INVISIBLE)
        // Extras set the title straight away. Without an empId extra, the clinic chosen earlier in
        // date selection is cleared.
        if (intent != null && intent.hasExtra("empId")) {
            empId = intent.getStringExtra("empId")
            empName = intent.getStringExtra("empName")
            if (!TextUtils.isEmpty(empId)) binding.tvTitle.text = String.format("What can %s do for you?", empName)
        } else {
            DateTimeSelectionNew.selectedClinicId = ""
        }
        // The preference values then replace whatever the extras gave, so from here on the saved
        // provider drives filtering and the title.
        empId = AppSPManager.getStringData(this@ServicesActivity, "providerEmpId")
        empName = AppSPManager.getStringData(this@ServicesActivity, "providerEmpName")
        if (!TextUtils.isEmpty(empId)) binding.tvTitle.text = String.format("What can %s do for you?", empName)
        binding.includeBtns.continueBtn.setOnClickListener { view: View? -> onContinueClick() }
        binding.includeBtns.backBtn.setOnClickListener { view: View? -> onBackPressedCallback.handleOnBackPressed() }
        // Clearing ACNE_MID_SERIES keeps onResume from rebuilding the adapter and removes that
        // flag from the preselection checks in setGroupingValues.
        AppSPManager.saveBooleanValue(this, "ACNE_MID_SERIES", false)
        // Only the adapter is created here. Without a connection it stays null, and onResume
        // creates it before loading.
        if (Globals.haveInternet(this)) setRecyclerViewData()
        else Globals.noInternetWarring(this)
    }

    private fun getServiceIdsForMassage() {
        apiManager.getMethod(Urls.massageServiceCodes, true, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject?>) {}

            override fun isError(errorCode: String) {}
        })
    }

    /**
     * Creates a fresh adapter on each call and replaces the one on the RecyclerView, so the items
     * shown before are gone until setGroupingValues calls updateItems again. Item clicks go
     * straight to the adapter's updateSelectedItem.
     */
    private fun setRecyclerViewData() {
        servicesRvAdapter = ServicesRvAdapter(binding.includeBtns.continueBtn, this, true)
        binding.rvServices.layoutManager = LinearLayoutManager(this)
        binding.rvServices.adapter = servicesRvAdapter
        servicesRvAdapter!!.onItemClickListener = object : ServicesRvAdapter.OnItemClickListener {
            override fun onItemClick(commonItemVo: MenusVO) {
                servicesRvAdapter!!.updateSelectedItem(commonItemVo!!)
            }

            override fun getSelectedValuesData() {}
        }
    }

    /**
     * Builds the request body from the saved locations, stores the clinic id list, then either
     * parses the cached menu or posts for a fresh one. Example: saved locations with ids A1 and B2
     * give clinics ["A1","B2"], and "A1,B2" is stored under both clinicsIDs and
     * selectedLocationIds. A logged-in customer adds isLogin 1, and a provider adds employeeId.
     */
    private fun invokeMenuAPI() {
        val jsonObject = JsonObject()
        var selectedLocationsList: ArrayList<LocationsVO>? = null
        val itemType = object : TypeToken<ArrayList<LocationsVO>>() {}.type
        // Gson returns null for an empty or missing saved string. In that case the loop is
        // skipped, the clinics array stays empty and an empty id string is stored.
        selectedLocationsList = Gson().fromJson(AppSPManager.getStringData(this, AppSPManager.obSelectLocations), itemType)
        val jsonArray = JsonArray()
        var clinicsIds = ""
        if (selectedLocationsList != null) {
            val size = selectedLocationsList.size
            for (i in 0 until size) {
                jsonArray.add(selectedLocationsList[i].locationId)
                if (!TextUtils.isEmpty(clinicsIds)) {
                    clinicsIds = clinicsIds + "," + selectedLocationsList[i].locationId
                } else {
                    clinicsIds = selectedLocationsList[i].locationId
                }
            }
        }
        AppSPManager.saveStringData(this@ServicesActivity, AppSPManager.clinicsIDs, clinicsIds)
        AppSPManager.saveStringData(this@ServicesActivity, "selectedLocationIds", clinicsIds)
        val customerId = AppSPManager.getStringData(this@ServicesActivity, AppSPManager.id)
        if (!TextUtils.isEmpty(customerId)) jsonObject.addProperty("isLogin", 1)
        else jsonObject.addProperty("isLogin", 0)
        jsonObject.add("clinics", jsonArray)
        if (!TextUtils.isEmpty(empId)) jsonObject.addProperty("employeeId", empId)

        // With a cached response, the body built above is not sent and the cache is parsed the
        // same way as a fresh 200 body. showDialog comes after dataParsing has started the thread,
        // and the dialog is dismissed once grouping shows the list.
        if (!TextUtils.isEmpty(AppSPManager.getStringData(this, "serviceMenuResponse"))) {
            checkActiveInActiveDurationBase()
            val jsonObjectType = object : TypeToken<JsonObject>() {}.type
            dataParsing(Gson().fromJson(AppSPManager.getStringData(this, "serviceMenuResponse"), jsonObjectType), selectedLocationsList)
            showDialog()
        } else {
            Log.d("Time start", "API START" + df.format(Calendar.getInstance().getTime()))
            Log.d("Parse", "Service params$jsonObject")
            // customerId is appended even when empty; the isLogin value in the body tells the two
            // cases apart.
            val url = "v1/menu/prices?display=CONSUMER_MENUv1&customerId=$customerId"
            // Local copy, so the callback uses the location list that was read for this request.
            val finalSelectedLocationsList = selectedLocationsList
            apiManager.postMethod(url, true, jsonObject, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject?>) {
                    // The dialog is shown first in every response branch. Each non-200 path then
                    // dismisses it, either directly or through showHideServicesRvButtons.
                    showDialog()
                    Log.d("Time start", "API END" + df.format(Calendar.getInstance().getTime()))
                    if (response.code() == 200) {
                        checkActiveInActiveDurationBase()
                        dataParsing(response.body(), finalSelectedLocationsList)
                    } else if (response.code() == 503) {
                        dismissDialog()
                        // A 503 hands invokeMenuAPI to onMaintenanceMode as the callback. When
                        // that runs, the whole request, body included, is rebuilt from
                        // preferences.
                        onMaintenanceMode(CallBackMethod { invokeMenuAPI() })
                    } else {
                        // Any other status, and any transport error below, hides the list and
                        // blanks the cache. The next resume then posts again instead of reparsing
                        // the old menu.
                        showHideServicesRvButtons(View.INVISIBLE)
                        AppSPManager.saveStringData(this@ServicesActivity, "serviceMenuResponse", "")
                    }
                }

                override fun isError(errorCode: String) {
                    showHideServicesRvButtons(View.INVISIBLE)
                    AppSPManager.saveStringData(this@ServicesActivity, "serviceMenuResponse", "")
                }
            })
        }
    }

    /**
     * Must run before setGroupingValues. All five lists are emptied so the thread fills them from
     * scratch and entries from an earlier resume cannot be linked into the new tree.
     */
    private fun dataParsing(response: JsonObject?, selectedLocationsList: ArrayList<LocationsVO>?) {
        Log.d("Time start", "TIME Parse" + df.format(Calendar.getInstance().getTime()))
        menusVOS.clear()
        menusVOSFinal.clear()
        menuDetailsVOS.clear()
        subMenuVOArrayList.clear()
        menuServiceVOArrayList.clear()
        // Parses off the main thread, then hands grouping back to the main-thread handler
        val dataParsingThread = DataParsingThread(response, this, selectedLocationsList)
        dataParsingThread.start()
        // Both work requests are built and enqueued on every load, cached or fetched. WorkManager
        // runs them independently of this activity's lifecycle.
        val apiData = OneTimeWorkRequest.Builder(APIPreferencesQuestionaire::class.java).build()
        WorkManager.getInstance(this).enqueue(apiData)
        val apiData1 = OneTimeWorkRequest.Builder(APIServiceIdsForMassage::class.java).build()
        WorkManager.getInstance(this).enqueue(apiData1)
    }

    /**
     * Bound to the main looper so that setGroupingValues, which touches views and the adapter,
     * runs on the UI thread. The message content is ignored, and any message triggers a full
     * regroup.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            setGroupingValues()
        }
    }

    /**
     * Synchronized on the activity, so two grouping runs cannot interleave over the shared lists.
     * For each top-level entry it attaches sub menus, details and services by parent id, decides
     * whether the entry is shown, then marks preselections. Example: entry 10, sub menu 20 with
     * parent 10, details 30 with parent 20 and service 40 with parent 30 give
     * entry.subMenuVOArrayList [20], sub menu 20 holding details 30, and details 30 holding [40].
     */
    @Synchronized
    private fun setGroupingValues() {
        val mapSelected: MutableMap<String, SelectedDataVO> = LinkedHashMap()
        for (i in menusVOS.indices) {
            val menusVO = menusVOS[i]
            // Read once per top-level entry. A quiz map with a service key takes precedence over
            // the saved booking flow for the preselection below.
            val finalQuizMap = AppSPManager.getFinalQuizMap(this)
            Log.i("###########", "finalQuizMap: " + Gson().toJson(finalQuizMap))
            val subMenuVOS = ArrayList<SubMenuVO>()
            // This test is on the whole sub menu list, not on this entry. Once any sub menu was
            // parsed, every entry takes this branch, and details hanging directly off an entry are
            // reached only through the inner else, which runs for sub menus that belong to other
            // entries.
            if (subMenuVOArrayList.size > 0) {
                for (j in subMenuVOArrayList.indices) {
                    val subMenuVO = subMenuVOArrayList[j]
                    if (menusVO.dataGroupId == subMenuVO.dataGroupParentId) {
                        for (k in menuDetailsVOS.indices) {
                            val menuDetailsVO = menuDetailsVOS[k]
                            if (subMenuVO.dataGroupId == menuDetailsVO.dataGroupParentId) {
                                val menuServiceVOS = ArrayList<MenuServiceVO>()
                                for (l in menuServiceVOArrayList.indices) {
                                    val menuServiceVO = menuServiceVOArrayList[l]
                                    if (menuDetailsVO.dataGroupId == menuServiceVO.dataGroupParentId) {
                                        // With a provider set, only services flagged
                                        // isEmployee_service are kept. The flag is pushed up to
                                        // the details, the entry and the sub menu so that the
                                        // later filters keep them.
                                        if (!TextUtils.isEmpty(empId)) {
                                            if (menuServiceVO.isEmployee_service) {
                                                menuServiceVOS.add(menuServiceVO)
                                                menuDetailsVO.isEmployee_service = true
                                                menusVO.isEmployee_service = true
                                                subMenuVO.isEmployee_service = true
                                            }
                                        } else {
                                            menuServiceVOS.add(menuServiceVO)
                                        }
                                        // Overwritten by each matching service, so the entry ends
                                        // with the sort order of the last matching service,
                                        // whether or not that service passed the provider filter.
                                        menusVO.serviceGroupSortOrder = menuServiceVO.serviceGroupSortOrder
                                    }
                                }
                                menuDetailsVO.menuServiceVOArrayList = menuServiceVOS
                                // If several details point at this sub menu, the sub menu keeps
                                // the last one linked.
                                subMenuVO.menuDetailsVO = menuDetailsVO
                            }
                        }
                        // When a provider is set, a sub menu with no employee service under it is
                        // dropped. Without a provider, every sub menu of the entry is kept, even
                        // one with no details.
                        if (!TextUtils.isEmpty(empId)) {
                            if (subMenuVO.isEmployee_service) subMenuVOS.add(subMenuVO)
                        } else {
                            subMenuVOS.add(subMenuVO)
                        }
                    } else {
                        // Runs once for each sub menu that belongs elsewhere and repeats the same
                        // linking of this entry's own details. Each pass rebuilds the service list
                        // from the flat list, so the result equals a single pass.
                        for (k in menuDetailsVOS.indices) {
                            val menuDetailsVO = menuDetailsVOS[k]
                            if (menusVO.dataGroupId == menuDetailsVO.dataGroupParentId) {
                                val menuServiceVOS = ArrayList<MenuServiceVO>()
                                for (l in menuServiceVOArrayList.indices) {
                                    val menuServiceVO = menuServiceVOArrayList[l]
                                    if (menuDetailsVO.dataGroupId == menuServiceVO.dataGroupParentId) {
                                        if (!TextUtils.isEmpty(empId)) {
                                            if (menuServiceVO.isEmployee_service) {
                                                menuServiceVOS.add(menuServiceVO)
                                                menuDetailsVO.isEmployee_service = true
                                                menusVO.isEmployee_service = true
                                            }
                                        } else {
                                            menuServiceVOS.add(menuServiceVO)
                                        }
                                        menusVO.serviceGroupSortOrder = menuServiceVO.serviceGroupSortOrder
                                    }
                                }
                                menuDetailsVO.menuServiceVOArrayList = menuServiceVOS
                                menusVO.menuDetailsVO = menuDetailsVO
                            }
                        }
                    }
                }
                // Replaces any sub menu list from an earlier grouping with the one built in this
                // pass.
                menusVO.subMenuVOArrayList = subMenuVOS
            } else {
                // No sub menus were parsed at all, so details link straight to entries, with the
                // same provider filter and sort-order rule as above.
                for (j in menuDetailsVOS.indices) {
                    val menuDetailsVO = menuDetailsVOS[j]
                    if (menusVO.dataGroupId == menuDetailsVO.dataGroupParentId) {
                        val menuServiceVOS = ArrayList<MenuServiceVO>()
                        for (k in menuServiceVOArrayList.indices) {
                            val menuServiceVO = menuServiceVOArrayList[k]
                            if (menuDetailsVO.dataGroupId == menuServiceVO.dataGroupParentId) {
                                if (!TextUtils.isEmpty(empId)) {
                                    if (menuServiceVO.isEmployee_service) {
                                        menuServiceVOS.add(menuServiceVO)
                                        menuDetailsVO.isEmployee_service = true
                                        menusVO.isEmployee_service = true
                                    }
                                } else {
                                    menuServiceVOS.add(menuServiceVO)
                                }
                                menusVO.serviceGroupSortOrder = menuServiceVO.serviceGroupSortOrder
                            }
                        }
                        menuDetailsVO.menuServiceVOArrayList = menuServiceVOS
                        menusVO.menuDetailsVO = menuDetailsVO
                    }
                }
            }
            // Decides whether the entry is shown. FACIALS needs at least one sub menu, and with a
            // provider set the entry needs at least one employee service. An entry left out here
            // still goes through the preselection steps below.
            if (!TextUtils.isEmpty(empId)) {
                if (menusVO.isEmployee_service) {
                    if (menusVO.name.equals("FACIALS", ignoreCase = true)) {
                        if (menusVO.subMenuVOArrayList.size > 0) menusVOSFinal.add(menusVO)
                    } else {
                        menusVOSFinal.add(menusVO)
                    }
                }
            } else {
                if (menusVO.name.equals("FACIALS", ignoreCase = true)) {
                    if (menusVO.subMenuVOArrayList.size > 0) menusVOSFinal.add(menusVO)
                } else {
                    menusVOSFinal.add(menusVO)
                }
            }
            // Quiz path: the value under "service" names one or more services joined by "&".
            // Example: "Massage & Facials" splits into "Massage " and " Facials", and each is
            // trimmed and matched; "Massage&" yields only "Massage" because trailing empty pieces
            // are dropped.
            if (!finalQuizMap.isEmpty() && finalQuizMap.containsKey("service")) {
                val service: String? = finalQuizMap["service"] as String?
                if (service != null) {
                    if (!TextUtils.isEmpty(service) && service.contains("&")) {
                        val services: Array<String?> = service.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()!!
                        for (j in services.indices) {
                            Log.i("###########", "&&&&&---service--->: $service")
                            Log.i("###########", "&&&&&---service.split(\"&\")--->: " + services[j]!!.trim { it <= ' ' })
                            Log.i("###########", "&&&&&---menusVO.getName()--->: " + menusVO.name)
                            loadServicesPrepopulate(menusVO, services[j]!!.trim { it <= ' ' }, mapSelected)
                        }
                        // mapSelected is shared by all top-level items, so each save holds the
                        // matches found so far.
                        AppSPManager.saveBookingFlow(this, mapSelected)
                    } else {
                        // A single service goes through the same match. It also selects the entry
                        // when the entry name contains the value, which is a case-sensitive
                        // substring test. mapSelected is filled but not written in this branch.
                        loadServicesPrepopulate(menusVO, service.trim { it <= ' ' }, mapSelected)
                        if (menusVO.name.contains(service)) {
                            menusVO.isSelected = true
                        }
                    }
                }
            } else {
                // Booking-flow path, used only when one of the listed flags is set. For each saved
                // key that is not this entry's name, the first sub menu with that name, ignoring
                // case, is selected, and its entry is selected and expanded.
                try {
                    val bookingFlow = AppSPManager.getBookingFlow(this)
                    // A second read of the saved flow. The first read is used for lookups and key
                    // iteration; the second is the map that loadServicesPrepopulateFromMilestone
                    // rewrites and saves.
                    val bookingFlow2 = AppSPManager.getBookingFlow(this)
                    Log.i("%%%%%%%", "---> : " + bookingFlow.keys)
                    if (isFromBookNow || AppSPManager.getBooleanData(this, "IS_WELLNESS_RECOMMEND_BOOK_NOW_CLICKED") || AppSPManager.getBooleanData(this, "IS_MILESTONE_OPTIONS_CLICKED") || AppSPManager.getBooleanData(this, "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS") || AppSPManager.getBooleanData(this, "IS_BOOK_ACNE_FACIAL_SERIES_FLOW") || AppSPManager.getBooleanData(this, "ACNE_MID_SERIES") || AppSPManager.getBooleanData(this, "isResume")) {
                        for (s in bookingFlow.keys) {
                            Log.i("###########", "&&&&&---service--->: $s")
                            Log.i("###########", "&&&&&---service.split(\"&\")--->: " + s.trim { it <= ' ' })
                            Log.i("###########", "&&&&&---menusVO.getName()--->: " + menusVO.name)
                            if (!menusVO.name.equals(s.trim { it <= ' ' }, ignoreCase = true)) {
                                if (menusVO.subMenuVOArrayList.isNotEmpty()) {
                                    for (j in menusVO.subMenuVOArrayList.indices) {
                                        if (s.trim { it <= ' ' }.equals(menusVO.subMenuVOArrayList[j].name, ignoreCase = true)) {
                                            menusVO.subMenuVOArrayList[j].isSelected = true
                                            menusVO.isSelected = true
                                            menusVO.isExpand = true
                                            break
                                        }
                                    }
                                }
                            }
                            // Called for every key, whether it matches or not. The callee changes
                            // the entry only when the key names it, is customized facials for
                            // FACIALS, or names one of FACIALS' sub menus.
                            loadServicesPrepopulateFromMilestone(menusVO, s.trim { it <= ' ' }, bookingFlow, bookingFlow2)
                        }
                    }
                } catch (e: Exception) {
                    // An exception is only logged, so this entry keeps whatever selection it had
                    // reached and the outer loop moves on to the next entry.
                    e.printStackTrace()
                }
            }
        }
        // Runs after every entry is processed. onResume creates the adapter when it is missing,
        // before it calls invokeMenuAPI.
        servicesRvAdapter!!.updateItems(menusVOSFinal)
        Log.d("Time end", "TIME Parse " + df.format(Calendar.getInstance().getTime()))
        // Shows the list and buttons, and dismisses the dialog, 200 ms after the items are handed
        // over. Because the call is tied to lifecycleScope, it is dropped if the activity is
        // destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(200)
            showHideServicesRvButtons(View.VISIBLE)
        }
    }

    /**
     * Always dismisses the progress dialog and hides the hint text, whatever value is passed, so
     * hiding the list on an error also ends the loading state.
     */
    private fun showHideServicesRvButtons(value: Int) {
        dismissDialog()
        binding.feelFreeToChooseTv.visibility = View.GONE
        binding.rvServices.visibility = value
        binding.includeBtns.btmLayout.visibility = value
    }

    /**
     * Matches one service name against one entry and marks it selected. "customized facials"
     * matches only the FACIALS entry, selects the sub menu of the same name and expands the entry.
     * Any other name must equal the entry name, ignoring case, and the resulting SelectedDataVO is
     * stored in mapSelected under data.name. The data comes from the first selected sub menu, or
     * from the entry's own details when it has no sub menus.
     */
    private fun loadServicesPrepopulate(menusVO: MenusVO, service: String, mapSelected: MutableMap<String, SelectedDataVO>) {
        if (service.trim { it <= ' ' }.lowercase(Locale.getDefault()).equals("customized facials", ignoreCase = true)) {
            if (menusVO.name.lowercase(Locale.getDefault()).equals("facials", ignoreCase = true)) {
                menusVO.isSelected = true
                val data = SelectedDataVO()
                data.serviceImage = menusVO.image_file_id
                data.description = menusVO.description
                data.detailsDescription = menusVO.menuDetailsVO.description
                data.dataCode = menusVO.dataCode
                if (menusVO.subMenuVOArrayList.isNotEmpty()) {
                    for (subMenus in menusVO.subMenuVOArrayList) {
                        if (service.lowercase(Locale.getDefault()).equals(subMenus.name.lowercase(Locale.getDefault()), ignoreCase = true)) {
                            subMenus.isSelected = true
                            menusVO.isExpand = true
                        }
                        if (subMenus.isSelected) {
                            data.name = subMenus.menuDetailsVO.name
                            // Index 0 is read without a size check, so a selected sub menu must
                            // carry at least one service row.
                            data.serviceDataCode = subMenus.menuDetailsVO.menuServiceVOArrayList[0].dataCode
                            data.serviceOfferingCode = subMenus.menuDetailsVO.menuServiceVOArrayList[0].serviceOfferingCode
                            data.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(
                                this,
                                data.serviceOfferingCode
                            )
                            data.menuServiceVOArrayList = subMenus.menuDetailsVO.menuServiceVOArrayList
                            break
                        }
                    }
                } else {
                    data.name = menusVO.menuDetailsVO.name
                    data.serviceDataCode = menusVO.menuDetailsVO.menuServiceVOArrayList[0].dataCode
                    data.serviceOfferingCode = menusVO.menuDetailsVO.menuServiceVOArrayList[0].serviceOfferingCode
                    data.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(this, data.serviceOfferingCode)
                    data.menuServiceVOArrayList = menusVO.menuDetailsVO.menuServiceVOArrayList
                }
            }
        } else {
            if (menusVO.name.lowercase(Locale.getDefault()).equals(service.lowercase(Locale.getDefault()), ignoreCase = true)) {
                menusVO.isSelected = true
                val data = SelectedDataVO()
                data.serviceImage = menusVO.image_file_id
                data.description = menusVO.description
                data.detailsDescription = menusVO.menuDetailsVO.description
                data.dataCode = menusVO.dataCode
                if (menusVO.subMenuVOArrayList.isNotEmpty()) {
                    for (subMenus in menusVO.subMenuVOArrayList) {
                        if (subMenus.isSelected) {
                            data.name = subMenus.menuDetailsVO.name
                            data.serviceDataCode = subMenus.menuDetailsVO.menuServiceVOArrayList[0].dataCode
                            data.serviceOfferingCode = subMenus.menuDetailsVO.menuServiceVOArrayList[0].serviceOfferingCode
                            data.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(
                                this,
                                data.serviceOfferingCode
                            )
                            data.menuServiceVOArrayList = subMenus.menuDetailsVO.menuServiceVOArrayList
                            break
                        }
                    }
                } else {
                    data.name = menusVO.menuDetailsVO.name
                    data.serviceDataCode = menusVO.menuDetailsVO.menuServiceVOArrayList[0].dataCode
                    data.serviceOfferingCode = menusVO.menuDetailsVO.menuServiceVOArrayList[0].serviceOfferingCode
                    data.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(this, data.serviceOfferingCode)
                    data.menuServiceVOArrayList = menusVO.menuDetailsVO.menuServiceVOArrayList
                }
                // The key is the name of the details, which can differ from the service text that
                // matched.
                mapSelected[data.name] = data
            }
        }
    }

    /**
     * Like loadServicesPrepopulate, but driven by a saved booking-flow key. mapSelected is the map
     * searched for an existing entry, and map is the one rewritten and saved. Reusing an existing
     * entry keeps the fields stored earlier, and only the image, descriptions and codes are
     * refreshed from the menu.
     */
    private fun loadServicesPrepopulateFromMilestone(menusVO: MenusVO, service: String, mapSelected: MutableMap<String, SelectedDataVO>, map: MutableMap<String, SelectedDataVO>) {
        val isCustomizedFacials = service.trim { it <= ' ' }.lowercase(Locale.getDefault()).equals("customized facials", ignoreCase = true)
        var data = SelectedDataVO()
        // The FACIALS item is marked selected only for a key that is "customized facials" or names
        // one of its sub items. Only a sub item whose name equals the key, ignoring case, is
        // selected and expands the parent.
        if (menusVO.name.lowercase(Locale.getDefault()).equals("facials", ignoreCase = true) && (isCustomizedFacials || menusVO.subMenuVOArrayList.any { it.name.equals(service, ignoreCase = true) })) {
            menusVO.isSelected = true
            data.serviceImage = menusVO.image_file_id
            data.description = menusVO.description
            data.detailsDescription = menusVO.menuDetailsVO.description
            data.dataCode = menusVO.dataCode
            if (menusVO.subMenuVOArrayList.isNotEmpty()) {
                for (subMenus in menusVO.subMenuVOArrayList) {
                    if (service.lowercase(Locale.getDefault()).equals(subMenus.name.lowercase(Locale.getDefault()), ignoreCase = true)) {
                        subMenus.isSelected = true
                        menusVO.isExpand = true
                        // Looks up the saved entry under the helper's form of the sub menu name.
                        // If one is found, it becomes data and keeps its stored fields.
                        val tmp = mapSelected[Globals.everyWordFirstLetterUpper(subMenus.name)]
                        if (tmp != null) {
                            tmp.serviceImage = menusVO.image_file_id
                            tmp.description = menusVO.description
                            tmp.detailsDescription = menusVO.menuDetailsVO.description
                            tmp.dataCode = menusVO.dataCode
                            data = tmp
                        }
                    }
                    if (subMenus.isSelected) {
                        // Here data.name is the sub menu name, whereas loadServicesPrepopulate
                        // uses the name of the sub menu's details.
                        data.name = subMenus.name
                        data.serviceDataCode = subMenus.menuDetailsVO.menuServiceVOArrayList[0].dataCode
                        data.serviceOfferingCode = subMenus.menuDetailsVO.menuServiceVOArrayList[0].serviceOfferingCode
                        data.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(
                            this,
                            data.serviceOfferingCode
                        )
                        data.menuServiceVOArrayList = subMenus.menuDetailsVO.menuServiceVOArrayList
                        break
                    }
                }
            } else {
                data.name = menusVO.menuDetailsVO.name
                data.serviceDataCode = menusVO.menuDetailsVO.menuServiceVOArrayList[0].dataCode
                data.serviceOfferingCode = menusVO.menuDetailsVO.menuServiceVOArrayList[0].serviceOfferingCode
                data.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(this, data.serviceOfferingCode)
                data.menuServiceVOArrayList = menusVO.menuDetailsVO.menuServiceVOArrayList
            }
        } else {
            // Other entries must match the key by name, ignoring case. The saved entry is looked
            // up first under the helper's form of the details name, then under its upper-case
            // form. Only when neither exists is a fresh entry built, the same way
            // loadServicesPrepopulate builds one.
            if (menusVO.name.lowercase(Locale.getDefault()).equals(service.lowercase(Locale.getDefault()), ignoreCase = true)) {
                menusVO.isSelected = true
                if (mapSelected.containsKey(Globals.everyWordFirstLetterUpper(menusVO.menuDetailsVO.name))) {
                    data = mapSelected[Globals.everyWordFirstLetterUpper(menusVO.menuDetailsVO.name)]!!
                    data.name = menusVO.menuDetailsVO.name
                    data.menuServiceVOArrayList = menusVO.menuDetailsVO.menuServiceVOArrayList
                } else {
                    if (mapSelected.containsKey(menusVO.menuDetailsVO.name.uppercase(Locale.getDefault()))) {
                        data = mapSelected[menusVO.menuDetailsVO.name.uppercase(Locale.getDefault())]!!
                        data.name = menusVO.menuDetailsVO.name
                        data.menuServiceVOArrayList = menusVO.menuDetailsVO.menuServiceVOArrayList
                    } else {
                        data = SelectedDataVO()
                        data.serviceImage = menusVO.image_file_id
                        data.description = menusVO.description
                        data.detailsDescription = menusVO.menuDetailsVO.description
                        data.dataCode = menusVO.dataCode
                        if (menusVO.subMenuVOArrayList.isNotEmpty()) {
                            for (subMenus in menusVO.subMenuVOArrayList) {
                                if (subMenus.isSelected) {
                                    data.name = subMenus.menuDetailsVO.name
                                    data.serviceDataCode = subMenus.menuDetailsVO.menuServiceVOArrayList[0].dataCode
                                    data.serviceOfferingCode = subMenus.menuDetailsVO.menuServiceVOArrayList[0].serviceOfferingCode
                                    data.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(this, data.serviceOfferingCode)
                                    data.menuServiceVOArrayList = subMenus.menuDetailsVO.menuServiceVOArrayList
                                    break
                                }
                            }
                        } else {
                            data.name = menusVO.menuDetailsVO.name
                            data.serviceDataCode = menusVO.menuDetailsVO.menuServiceVOArrayList[0].dataCode
                            data.serviceOfferingCode = menusVO.menuDetailsVO.menuServiceVOArrayList[0].serviceOfferingCode
                            data.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(this, data.serviceOfferingCode)
                            data.menuServiceVOArrayList = menusVO.menuDetailsVO.menuServiceVOArrayList
                        }
                    }
                }
            }
        }
        // Rewrites the saved flow only when the key and data.name agree after the helper and a
        // case-insensitive compare. Example: if key "hydrating facial" and data.name "Hydrating
        // Facial" compare equal, the entry is removed under the lower-case key and put back under
        // "Hydrating Facial", and the whole map is saved.
        if (Globals.everyWordFirstLetterUpper(service).equals(Globals.everyWordFirstLetterUpper(data.name), ignoreCase = true)) {
            map.remove(service)
            map[data.name] = data
            // Saved once per matching key, so the preferences already hold the renamed keys even
            // if a later key throws.
            AppSPManager.saveBookingFlow(this, map)
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d("ServiceActivity", "onPause")
    }

    /**
     * Autosaves the on-screen selection whenever the screen stops outside the continue path, such
     * as on back, home or an opened screen. The flag is then lowered so the following stop saves
     * again.
     */
    override fun onStop() {
        super.onStop()
        if (!continueBtnClick) {
            saveAuto()
            Log.d("ServiceActivity", "onStop")
        } else continueBtnClick = false
    }

    /**
     * Provider id and name are reread on every return, so a change saved while the screen was
     * stopped shows up in the title and the filters. Unless the user is back from a cancelled acne
     * screen, it clears selections the saved flow no longer holds, pushes the list to the adapter,
     * then reloads the menu, which regroups from scratch.
     */
    override fun onResume() {
        super.onResume()
        Log.d("ServiceActivity", "onResume")
        // When ACNE_MID_SERIES is set, the adapter is replaced with a new one before the reload
        // below.
        if (AppSPManager.getBooleanData(this, "ACNE_MID_SERIES")) setRecyclerViewData()
        empId = AppSPManager.getStringData(this@ServicesActivity, "providerEmpId")
        empName = AppSPManager.getStringData(this@ServicesActivity, "providerEmpName")
        if (!TextUtils.isEmpty(empId)) binding.tvTitle.text = String.format("What can %s do for you?", empName)
        if (!fromAcneResult) {
            MassageEnvyApplication.screenName(this, "Service")
            bookFlowMap = AppSPManager.getBookingFlow(this@ServicesActivity)
            for (i in menusVOSFinal.indices) {
                // Example: with "Hydrating Facial" as the only saved key, the FACIALS entry is
                // deselected and collapsed. Its sub menu "Hydrating Facial" is then found among
                // the keys, so the entry is set expanded, and the other sub menus are deselected.
                // An entry whose own name is a key is left untouched.
                if (!bookFlowMap.containsKey(menusVOSFinal[i].name)) {
                    menusVOSFinal[i].isSelected = false
                    menusVOSFinal[i].isExpand = false
                    for (j in menusVOSFinal[i].subMenuVOArrayList.indices) {
                        if (!bookFlowMap.containsKey(menusVOSFinal[i].subMenuVOArrayList[j].name)) {
                            menusVOSFinal[i].subMenuVOArrayList[j].isSelected = false
                        } else {
                            menusVOSFinal[i].isSelected = false
                            menusVOSFinal[i].isExpand = true
                        }
                    }
                }
            }
            // onCreate skips creating the adapter when offline, so it is made here before use.
            if (servicesRvAdapter == null) {
                servicesRvAdapter = ServicesRvAdapter(binding.includeBtns.continueBtn, this, true)
                binding.rvServices.layoutManager = LinearLayoutManager(this)
                binding.rvServices.adapter = servicesRvAdapter
            }
            servicesRvAdapter!!.updateItems(menusVOSFinal)
            invokeMenuAPI()
        }
    }

    /**
     * Writes the current on-screen selection to the booking flow without navigating. Selected
     * items are sorted by serviceGroupSortOrder descending and then reversed, which gives
     * ascending order: 2, 5, 1 become 5, 2, 1 and then 1, 2, 5. Each item becomes one
     * SelectedDataVO keyed by name, reusing a saved entry when one exists.
     */
    private fun saveAuto() {
        ServicesActivity.selectedItems.clear()
        ServicesActivity.selectedItems.addAll(servicesRvAdapter!!.getSelectedItems())
        ServicesActivity.selectedItems.sortWith(Comparator { o2: MenusVO, o3: MenusVO ->
            o3.serviceGroupSortOrder.compareTo(
                o2.serviceGroupSortOrder
            )
        })
        ServicesActivity.selectedItems.reverse()
        val mapSelected: MutableMap<String, SelectedDataVO> = LinkedHashMap()
        val bookingFlow = AppSPManager.getBookingFlow(this)
        for (i in ServicesActivity.selectedItems.indices) {
            // For FACIALS, only the first selected sub menu is stored because the loop breaks
            // after it; entries built for the sub menus before it are dropped.
            // navigateToNextScreen instead stores every selected sub menu.
            if (ServicesActivity.selectedItems[i].name.equals("FACIALS", ignoreCase = true)) {
                for (j in ServicesActivity.selectedItems[i].subMenuVOArrayList.indices) {
                    var selectedDataVO = SelectedDataVO()
                    // A saved entry is found by the sub menu name or by the name of its details.
                    // If neither exists, a new entry is filled from the menu.
                    if (!bookingFlow.containsKey(ServicesActivity.selectedItems[i].subMenuVOArrayList[j].name) && !bookingFlow.containsKey(
                            ServicesActivity.selectedItems[i].subMenuVOArrayList[j].menuDetailsVO.name
                        )
                    ) {
                        if (ServicesActivity.selectedItems[i].subMenuVOArrayList[j].isSelected) {
                            selectedDataVO.afsLabel = ServicesActivity.selectedItems[i].subMenuVOArrayList[j].label!!
                        }
                        selectedDataVO.groupId = ServicesActivity.selectedItems[i].subMenuVOArrayList[j].dataGroupId
                        selectedDataVO.serviceImage = ServicesActivity.selectedItems[i].image_file_id
                        selectedDataVO.description = ServicesActivity.selectedItems[i].subMenuVOArrayList[j].description
                        selectedDataVO.detailsDescription = ServicesActivity.selectedItems[i].subMenuVOArrayList[j].menuDetailsVO.description
                        selectedDataVO.dataCode = ServicesActivity.selectedItems[i].dataCode
                        selectedDataVO.disclaimerVO = ServicesActivity.selectedItems[i].disclaimerVO
                        for (subMenuVO in ServicesActivity.selectedItems[i].subMenuVOArrayList) {
                            if (subMenuVO.isSelected) {
                                selectedDataVO.name = subMenuVO.name
                                selectedDataVO.serviceGroupSortOrder = subMenuVO.menuDetailsVO.menuServiceVOArrayList[0].serviceGroupSortOrder
                                selectedDataVO.serviceDataCode = subMenuVO.menuDetailsVO.menuServiceVOArrayList[0].dataCode
                                selectedDataVO.serviceOfferingCode = subMenuVO.menuDetailsVO.menuServiceVOArrayList[0].serviceOfferingCode
                                // The same terms rule is used throughout this class. For offering
                                // code "MA", the terms flag stored under that code is used, and
                                // when it is false the msgAppt flag decides; any other code looks
                                // up the terms flag by service data code. Example: offering "MA"
                                // with no stored acceptance but msgAppt true gives isTermsAccpt
                                // true.
                                if (selectedDataVO.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                                    selectedDataVO.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(
                                        this,
                                        selectedDataVO.serviceOfferingCode
                                    )
                                    if (!AppSPManager.getTermsConditionsBooleanData(
                                            this,
                                            selectedDataVO.serviceOfferingCode
                                        )
                                    ) selectedDataVO.isTermsAccpt = AppSPManager.getBooleanData(this, "msgAppt")
                                } else {
                                    selectedDataVO.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(
                                        this,
                                        selectedDataVO.serviceDataCode
                                    )
                                }
                                selectedDataVO.menuServiceVOArrayList = subMenuVO.menuDetailsVO.menuServiceVOArrayList
                                break
                            }
                        }
                    } else {
                        selectedDataVO =
                            bookingFlow[if (bookingFlow.containsKey(ServicesActivity.selectedItems[i].subMenuVOArrayList[j].name)) ServicesActivity.selectedItems[i].subMenuVOArrayList[j].name else ServicesActivity.selectedItems[i].subMenuVOArrayList[j].menuDetailsVO.name]!!
                        selectedDataVO.afsLabel = ServicesActivity.selectedItems[i].subMenuVOArrayList[j].label!!
                        if (selectedDataVO.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                            selectedDataVO.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(
                                this,
                                selectedDataVO.serviceOfferingCode
                            )
                            if (!AppSPManager.getTermsConditionsBooleanData(
                                    this,
                                    selectedDataVO.serviceOfferingCode
                                )
                            ) selectedDataVO.isTermsAccpt = AppSPManager.getBooleanData(this, "msgAppt")
                        } else {
                            selectedDataVO.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(
                                this,
                                selectedDataVO.serviceDataCode
                            )
                        }
                    }
                    // With a provider, the entry gets a BookingByEmployee carrying the provider id
                    // and name. Without one, it gets an empty BookingByEmployee, except in the
                    // book-again flow, where bookingByEmployee is left as it is.
                    if (!TextUtils.isEmpty(empId)) {
                        val employee = BookingByEmployee()
                        employee.firstName = empName!!
                        employee.nickname = empName!!
                        employee.id = empId!!
                        selectedDataVO.bookingByEmployee = employee
                    } else {
                        if (!AppSPManager.getBooleanData(
                                this,
                                "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS"
                            )
                        ) {
                            selectedDataVO.bookingByEmployee = BookingByEmployee()
                        }
                    }
                    if (ServicesActivity.selectedItems[i].subMenuVOArrayList[j].isSelected) {
                        mapSelected[ServicesActivity.selectedItems[i].subMenuVOArrayList[j].name] =
                            selectedDataVO
                        break
                    }
                }
            } else {
                if (ServicesActivity.selectedItems[i].name.equals("Massage", ignoreCase = true)) isMassageService = true
                var selectedDataVO = SelectedDataVO()
                // A saved entry is reused as it stands, with only its terms flag refreshed; its
                // name and codes are not taken from the menu again.
                if (bookingFlow.containsKey(ServicesActivity.selectedItems[i].name)) {
                    selectedDataVO = bookingFlow[ServicesActivity.selectedItems[i].name]!!
                    if (selectedDataVO.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                        selectedDataVO.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(
                            this,
                            selectedDataVO.serviceOfferingCode
                        )
                        if (!AppSPManager.getTermsConditionsBooleanData(
                                this,
                                selectedDataVO.serviceOfferingCode
                            )
                        ) selectedDataVO.isTermsAccpt = AppSPManager.getBooleanData(this, "msgAppt")
                    } else {
                        selectedDataVO.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(
                            this,
                            selectedDataVO.serviceDataCode
                        )
                    }
                } else {
                    selectedDataVO.groupId = ServicesActivity.selectedItems[i].dataGroupId
                    selectedDataVO.serviceImage = ServicesActivity.selectedItems[i].image_file_id
                    selectedDataVO.description = ServicesActivity.selectedItems[i].description
                    selectedDataVO.detailsDescription = ServicesActivity.selectedItems[i].menuDetailsVO.description
                    selectedDataVO.dataCode = ServicesActivity.selectedItems[i].dataCode
                    selectedDataVO.disclaimerVO = ServicesActivity.selectedItems[i].disclaimerVO
                    // With sub menus, the first selected one supplies the name, codes and sort
                    // order. Otherwise the entry's own details supply them, using index 0 of its
                    // service rows.
                    if (!ServicesActivity.selectedItems[i].subMenuVOArrayList.isEmpty()) {
                        for (subMenuVO in ServicesActivity.selectedItems[i].subMenuVOArrayList) {
                            if (subMenuVO.isSelected) {
                                selectedDataVO.name = subMenuVO.name
                                selectedDataVO.serviceGroupSortOrder = subMenuVO.menuDetailsVO.menuServiceVOArrayList[0].serviceGroupSortOrder
                                selectedDataVO.serviceDataCode = subMenuVO.menuDetailsVO.menuServiceVOArrayList[0].dataCode
                                selectedDataVO.serviceOfferingCode = subMenuVO.menuDetailsVO.menuServiceVOArrayList[0].serviceOfferingCode
                                if (selectedDataVO.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                                    selectedDataVO.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(
                                        this,
                                        selectedDataVO.serviceOfferingCode
                                    )
                                    if (!AppSPManager.getTermsConditionsBooleanData(
                                            this,
                                            selectedDataVO.serviceOfferingCode
                                        )
                                    ) selectedDataVO.isTermsAccpt = AppSPManager.getBooleanData(this, "msgAppt")
                                } else {
                                    selectedDataVO.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(
                                        this,
                                        selectedDataVO.serviceDataCode
                                    )
                                }
                                selectedDataVO.menuServiceVOArrayList = subMenuVO.menuDetailsVO.menuServiceVOArrayList
                                break
                            }
                        }
                    } else {
                        selectedDataVO.name = ServicesActivity.selectedItems[i].menuDetailsVO.name
                        selectedDataVO.serviceGroupSortOrder = ServicesActivity.selectedItems[i].menuDetailsVO.menuServiceVOArrayList[0].serviceGroupSortOrder
                        selectedDataVO.serviceDataCode = ServicesActivity.selectedItems[i].menuDetailsVO.menuServiceVOArrayList[0].dataCode
                        selectedDataVO.serviceOfferingCode = ServicesActivity.selectedItems[i].menuDetailsVO.menuServiceVOArrayList[0].serviceOfferingCode
                        if (selectedDataVO.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                            selectedDataVO.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(
                                this,
                                selectedDataVO.serviceOfferingCode
                            )
                            if (!AppSPManager.getTermsConditionsBooleanData(
                                    this,
                                    selectedDataVO.serviceOfferingCode
                                )
                            ) selectedDataVO.isTermsAccpt = AppSPManager.getBooleanData(this, "msgAppt")
                        } else {
                            selectedDataVO.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(
                                this,
                                selectedDataVO.serviceDataCode
                            )
                        }
                        selectedDataVO.menuServiceVOArrayList = ServicesActivity.selectedItems[i].menuDetailsVO.menuServiceVOArrayList
                    }
                }
                if (!TextUtils.isEmpty(empId)) {
                    val employee = BookingByEmployee()
                    employee.firstName = empName!!
                    employee.nickname = empName!!
                    employee.id = empId!!
                    selectedDataVO.bookingByEmployee = employee
                } else {
                    if (!AppSPManager.getBooleanData(this, "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS")) {
                        selectedDataVO.bookingByEmployee = BookingByEmployee()
                    }
                }
                // Keyed by the resolved service name, so when two items resolve to the same name,
                // only the later one remains.
                mapSelected[selectedDataVO.name] = selectedDataVO
            }
        }
        // Replaces the whole saved flow with this map, then queues the terms work request.
        AppSPManager.saveBookingFlow(this, mapSelected)
        val post = OneTimeWorkRequest.Builder(
            APITermsAndConditions::class.java
        ).build()
        WorkManager.getInstance(this@ServicesActivity).enqueue(post)
    }

    /**
     * Removes the back callback and unbinds the data binding so the bound views stop referring to
     * this activity.
     */
    public override fun onDestroy() {
        super.onDestroy()
        Log.d("ServiceActivity", "onDestroy")
        onBackPressedCallback.remove()
        binding.unbind()
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed and before it starts, as the Activity Result API requires. A RESULT_OK return
     * sets fromAcceptScreen and continues to the next screen.
     */
    val termsActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback<ActivityResult> { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                fromAcceptScreen = true
                navigateToNextScreen()
            }
        })

    /**
     * Checks acne facial series choices before moving on. Sub menu labels are copied onto matching
     * saved entries, and the first selected acne sub menu of each item sets three flags. "acne
     * facial series" with an empty label clears isTermsAccpt, and with a label clears checkLabel;
     * "acne facial series extension" with an empty label clears checkLabelExtension. A later item
     * overwrites flags set by an earlier one.
     */
    fun onContinueClick() {
        MassageEnvyApplication.addEvent("id_continue_service", "Continue button selected from services")
        ServicesActivity.selectedItems.clear()
        ServicesActivity.selectedItems.addAll(servicesRvAdapter!!.getSelectedItems())
        var isTermsAccpt = true
        var checkLabel = true
        var checkLabelExtension = true
        val bookingFlow = AppSPManager.getBookingFlow(this@ServicesActivity)
        for (i in ServicesActivity.selectedItems.indices) {
            if (ServicesActivity.selectedItems[i].subMenuVOArrayList.isNotEmpty()) {
                for (j in ServicesActivity.selectedItems[i].subMenuVOArrayList.indices) {
                    // label!! assumes that every sub menu found in the saved flow has a non-null
                    // label.
                    if (bookingFlow.isNotEmpty() && bookingFlow.keys.isNotEmpty() && bookingFlow.containsKey(ServicesActivity.selectedItems[i].subMenuVOArrayList[j].name)) {
                        bookingFlow[ServicesActivity.selectedItems[i].subMenuVOArrayList[j].name]!!.afsLabel = ServicesActivity.selectedItems[i].subMenuVOArrayList[j].label!!
                    }
                    if (ServicesActivity.selectedItems[i].subMenuVOArrayList[j].isSelected) {
                        if (ServicesActivity.selectedItems[i].subMenuVOArrayList[j].name.lowercase(Locale.getDefault()).equals("acne facial series", ignoreCase = true) || ServicesActivity.selectedItems[i].subMenuVOArrayList[j].name.lowercase(Locale.getDefault()).equals("acne facial series extension", ignoreCase = true)) {
                            if (ServicesActivity.selectedItems[i].subMenuVOArrayList[j].name.lowercase(Locale.getDefault()).equals("acne facial series", ignoreCase = true)) {
                                if (TextUtils.isEmpty(ServicesActivity.selectedItems[i].subMenuVOArrayList[j].label)) {
                                    isTermsAccpt = false
                                    checkLabel = true
                                } else {
                                    isTermsAccpt = true
                                    checkLabel = false
                                }
                                checkLabelExtension = true
                            } else {
                                checkLabelExtension = !TextUtils.isEmpty(ServicesActivity.selectedItems[i].subMenuVOArrayList[j].label)
                                isTermsAccpt = true
                                checkLabel = true
                            }
                            break
                        }
                    }
                }
            }
        }
        // These writes happen before the branch, so the labels and the cleared acne flag are saved
        // even when an acne screen opens next.
        AppSPManager.saveBooleanValue(this@ServicesActivity, "IS_BOOK_ACNE_FACIAL_SERIES_FLOW", false)
        AppSPManager.saveBookingFlow(this@ServicesActivity, bookingFlow)
        val post = OneTimeWorkRequest.Builder(
            APITermsAndConditions::class.java
        ).build()
        WorkManager.getInstance(this@ServicesActivity).enqueue(post)
        // Only one screen opens, chosen in this order. Example: "Acne Facial Series" selected with
        // an empty label opens AcneFacialSeriesActivity; with label "A" it opens
        // AFSMidSeriesActivity; an extension with no label opens AFSExtensionSeriesActivity;
        // anything else goes straight on.
        if (!isTermsAccpt) {
            MassageEnvyApplication.screenName(this, "AcneRestriction")
            val intent = Intent(this@ServicesActivity, AcneFacialSeriesActivity::class.java)
            acneFacialInfoResultLauncher.launch(intent)
        } else if (!checkLabel) {
            MassageEnvyApplication.screenName(this, "AcneRestriction")
            val intent = Intent(this@ServicesActivity, AFSMidSeriesActivity::class.java)
            acneFacialStartedInfoResultLauncher.launch(intent)
        } else if (!checkLabelExtension) {
            MassageEnvyApplication.screenName(this, "AcneRestriction")
            val intent = Intent(this@ServicesActivity, AFSExtensionSeriesActivity::class.java)
            acneFacialExtensionInfoResultLauncher.launch(intent)
        } else {
            navigateToNextScreen()
        }
    }

    /**
     * RESULT_OK continues to the next screen. Any other result sets fromAcneResult, so the
     * following onResume leaves the selection alone instead of reloading the menu.
     */
    private val acneFacialInfoResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback<ActivityResult> { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                navigateToNextScreen()
                fromAcneResult = false
            } else fromAcneResult = true
        })
    /**
     * Same contract as the launcher above, for the mid-series screen.
     */
    private val acneFacialStartedInfoResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback<ActivityResult> { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                fromAcneResult = false
                navigateToNextScreen()
            } else {
                fromAcneResult = true
            }
        })
    /**
     * Same contract again, for the extension screen.
     */
    private val acneFacialExtensionInfoResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback<ActivityResult> { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                fromAcneResult = false
                navigateToNextScreen()
            } else {
                fromAcneResult = true
            }
        })

    /**
     * Builds the final booking-flow map from selectedItems and routes on. continueBtnClick is
     * raised first so that onStop skips saveAuto, and several flow flags are cleared; an empty
     * selection only shows an alert. serviceTermsAccpt turns false when any entry built here lacks
     * accepted terms, which sends the user to the terms screen instead of time selection.
     */
    private fun navigateToNextScreen() {
        continueBtnClick = true
        AppSPManager.saveBooleanValue(this, "ACNE_MID_SERIES", false)
        AppSPManager.saveBooleanValue(this, "IS_MILESTONE_OPTIONS_CLICKED", false)
        AppSPManager.saveBooleanValue(this@ServicesActivity, AppSPManager.preferenceAPI, false)
        AppSPManager.saveBooleanValue(this@ServicesActivity, AppSPManager.fromMassageSummery, false)
        AppSPManager.saveBooleanValue(this@ServicesActivity, AppSPManager.fromGuestFlow, false)
        var serviceTermsAccpt = true
        // Reset before the loop, so only the current selection can set it back to true.
        ServicesActivity.isMassageService = false
        if (ServicesActivity.selectedItems.isEmpty()) Globals.showAlert(this, "", "Please Select Service")
        else {
            // Same ordering as saveAuto, descending by serviceGroupSortOrder and then reversed.
            // The map and the list passed to time selection therefore run in ascending sort order.
            ServicesActivity.selectedItems.sortWith { o2, o3 -> o3.serviceGroupSortOrder.compareTo(o2.serviceGroupSortOrder) }
            ServicesActivity.selectedItems.reverse()
            val mapSelected: MutableMap<String, SelectedDataVO> = LinkedHashMap()
            val bookingFlow = AppSPManager.getBookingFlow(this)
            // The book-again flag survives only when exactly one item is selected and its name is
            // already a saved key. In every other case it is cleared, which also changes the
            // employee handling below.
            if (ServicesActivity.selectedItems.size == 1 && AppSPManager.getBooleanData(
                    this,
                    "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS"
                )
            ) {
                if (!bookingFlow.containsKey(ServicesActivity.selectedItems[0].name)) AppSPManager.saveBooleanValue(
                    this,
                    "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS",
                    false
                )
            } else AppSPManager.saveBooleanValue(this, "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS", false)
            for (i in ServicesActivity.selectedItems.indices) {
                if (ServicesActivity.selectedItems[i].name.equals("FACIALS", ignoreCase = true)) {
                    for (j in ServicesActivity.selectedItems[i].subMenuVOArrayList.indices) {
                        var selectedDataVO = SelectedDataVO()
                        // Unlike saveAuto, every selected FACIALS sub menu gets its own entry
                        // here.
                        if (bookingFlow.containsKey(ServicesActivity.selectedItems[i].subMenuVOArrayList[j].name) || bookingFlow.containsKey(
                                ServicesActivity.selectedItems[i].subMenuVOArrayList[j].menuDetailsVO.name
                            )
                        ) {
                            selectedDataVO =
                                bookingFlow[if (bookingFlow.containsKey(ServicesActivity.selectedItems[i].subMenuVOArrayList[j].name)) ServicesActivity.selectedItems[i].subMenuVOArrayList[j].name else ServicesActivity.selectedItems[i].subMenuVOArrayList[j].menuDetailsVO.name]!!
                            selectedDataVO.afsLabel = ServicesActivity.selectedItems[i].subMenuVOArrayList[j].label!!
                            if (selectedDataVO.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                                selectedDataVO.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(
                                    this,
                                    selectedDataVO.serviceOfferingCode
                                )
                                if (!AppSPManager.getTermsConditionsBooleanData(
                                        this,
                                        selectedDataVO.serviceOfferingCode
                                    )
                                ) selectedDataVO.isTermsAccpt = AppSPManager.getBooleanData(this, "msgAppt")
                            } else {
                                selectedDataVO.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(
                                    this,
                                    selectedDataVO.serviceDataCode
                                )
                            }
                            if (!selectedDataVO.isTermsAccpt) serviceTermsAccpt = false
                        } else {
                            if (ServicesActivity.selectedItems[i].subMenuVOArrayList[j].isSelected) {
                                // afsLabel is taken only from a selected sub menu, and label!!
                                // requires that label to be non-null.
                                selectedDataVO.afsLabel = ServicesActivity.selectedItems[i].subMenuVOArrayList[j].label!!
                            }
                            selectedDataVO.groupId = ServicesActivity.selectedItems[i].subMenuVOArrayList[j].dataGroupId
                            selectedDataVO.serviceImage = ServicesActivity.selectedItems[i].image_file_id
                            selectedDataVO.description = ServicesActivity.selectedItems[i].subMenuVOArrayList[j].description
                            selectedDataVO.detailsDescription = ServicesActivity.selectedItems[i].subMenuVOArrayList[j].menuDetailsVO.description
                            selectedDataVO.dataCode = ServicesActivity.selectedItems[i].dataCode
                            selectedDataVO.disclaimerVO = ServicesActivity.selectedItems[i].disclaimerVO
                            for (subMenuVO in ServicesActivity.selectedItems[i].subMenuVOArrayList) {
                                // The identity check ties the data to sub menu j rather than to
                                // the first selected one, and fills it only when sub menu j is
                                // selected.
                                if (subMenuVO.isSelected && subMenuVO === ServicesActivity.selectedItems[i].subMenuVOArrayList[j]) {
                                    selectedDataVO.name = subMenuVO.name
                                    selectedDataVO.serviceGroupSortOrder = subMenuVO.menuDetailsVO.menuServiceVOArrayList[0].serviceGroupSortOrder
                                    selectedDataVO.serviceDataCode = subMenuVO.menuDetailsVO.menuServiceVOArrayList[0].dataCode
                                    selectedDataVO.serviceOfferingCode = subMenuVO.menuDetailsVO.menuServiceVOArrayList[0].serviceOfferingCode
                                    if (selectedDataVO.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                                        selectedDataVO.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(
                                            this,
                                            selectedDataVO.serviceOfferingCode
                                        )
                                        if (!AppSPManager.getTermsConditionsBooleanData(
                                                this,
                                                selectedDataVO.serviceOfferingCode
                                            )
                                        ) selectedDataVO.isTermsAccpt = AppSPManager.getBooleanData(this, "msgAppt")
                                    } else {
                                        selectedDataVO.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(
                                            this,
                                            selectedDataVO.serviceDataCode
                                        )
                                    }
                                    if (!selectedDataVO.isTermsAccpt) serviceTermsAccpt = false
                                    selectedDataVO.menuServiceVOArrayList = subMenuVO.menuDetailsVO.menuServiceVOArrayList
                                    break
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(empId)) {
                            val employee = BookingByEmployee()
                            employee.firstName = empName!!
                            employee.nickname = empName!!
                            employee.id = empId!!
                            selectedDataVO.bookingByEmployee = employee
                        } else {
                            if (!AppSPManager.getBooleanData(
                                    this,
                                    "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS"
                                )
                            ) {
                                selectedDataVO.bookingByEmployee = BookingByEmployee()
                            }
                        }
                        // Only selected sub menus are stored, each under its own name; entries
                        // built for unselected ones are dropped.
                        if (ServicesActivity.selectedItems[i].subMenuVOArrayList[j].isSelected) mapSelected[ServicesActivity.selectedItems[i].subMenuVOArrayList[j].name] =
                            selectedDataVO
                    }
                } else {
                    if (ServicesActivity.selectedItems[i].name.equals("Massage", ignoreCase = true)) ServicesActivity.isMassageService = true
                    var selectedDataVO = SelectedDataVO()
                    if (bookingFlow.containsKey(ServicesActivity.selectedItems[i].name)) {
                        selectedDataVO = bookingFlow[ServicesActivity.selectedItems[i].name]!!
                        if (selectedDataVO.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                            selectedDataVO.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(
                                this,
                                selectedDataVO.serviceOfferingCode
                            )
                            if (!AppSPManager.getTermsConditionsBooleanData(
                                    this,
                                    selectedDataVO.serviceOfferingCode
                                )
                            ) selectedDataVO.isTermsAccpt = AppSPManager.getBooleanData(this, "msgAppt")
                        } else {
                            selectedDataVO.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(
                                this,
                                selectedDataVO.serviceDataCode
                            )
                        }
                        if (!selectedDataVO.isTermsAccpt) serviceTermsAccpt = false
                        // For a reused saved entry, the group id, image and descriptions are
                        // refreshed from the menu, while its name and codes are kept.
                        selectedDataVO.groupId = ServicesActivity.selectedItems[i].dataGroupId
                        selectedDataVO.serviceImage = ServicesActivity.selectedItems[i].image_file_id
                        selectedDataVO.description = ServicesActivity.selectedItems[i].description
                        selectedDataVO.detailsDescription = ServicesActivity.selectedItems[i].menuDetailsVO.description
                    } else {
                        selectedDataVO.groupId = ServicesActivity.selectedItems[i].dataGroupId
                        selectedDataVO.serviceImage = ServicesActivity.selectedItems[i].image_file_id
                        selectedDataVO.description = ServicesActivity.selectedItems[i].description
                        selectedDataVO.detailsDescription = ServicesActivity.selectedItems[i].menuDetailsVO.description
                        selectedDataVO.dataCode = ServicesActivity.selectedItems[i].dataCode
                        selectedDataVO.disclaimerVO = ServicesActivity.selectedItems[i].disclaimerVO
                        if (!ServicesActivity.selectedItems[i].subMenuVOArrayList.isEmpty()) {
                            for (subMenuVO in ServicesActivity.selectedItems[i].subMenuVOArrayList) {
                                if (subMenuVO.isSelected) {
                                    selectedDataVO.name = subMenuVO.name
                                    selectedDataVO.serviceGroupSortOrder = subMenuVO.menuDetailsVO.menuServiceVOArrayList[0].serviceGroupSortOrder
                                    selectedDataVO.serviceDataCode = subMenuVO.menuDetailsVO.menuServiceVOArrayList[0].dataCode
                                    selectedDataVO.serviceOfferingCode = subMenuVO.menuDetailsVO.menuServiceVOArrayList[0].serviceOfferingCode
                                    if (selectedDataVO.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                                        selectedDataVO.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(
                                            this,
                                            selectedDataVO.serviceOfferingCode
                                        )
                                        if (!AppSPManager.getTermsConditionsBooleanData(
                                                this,
                                                selectedDataVO.serviceOfferingCode
                                            )
                                        ) selectedDataVO.isTermsAccpt = AppSPManager.getBooleanData(this, "msgAppt")
                                    } else {
                                        selectedDataVO.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(
                                            this,
                                            selectedDataVO.serviceDataCode
                                        )
                                    }
                                    if (!selectedDataVO.isTermsAccpt) serviceTermsAccpt = false
                                    selectedDataVO.menuServiceVOArrayList = subMenuVO.menuDetailsVO.menuServiceVOArrayList
                                    break
                                }
                            }
                        } else {
                            // An item with no sub menus takes its name, codes and sort order from
                            // its own details and their first service row.
                            selectedDataVO.name = ServicesActivity.selectedItems[i].menuDetailsVO.name
                            selectedDataVO.serviceGroupSortOrder = ServicesActivity.selectedItems[i].menuDetailsVO.menuServiceVOArrayList[0].serviceGroupSortOrder
                            selectedDataVO.serviceDataCode = ServicesActivity.selectedItems[i].menuDetailsVO.menuServiceVOArrayList[0].dataCode
                            selectedDataVO.serviceOfferingCode = ServicesActivity.selectedItems[i].menuDetailsVO.menuServiceVOArrayList[0].serviceOfferingCode
                            if (selectedDataVO.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                                selectedDataVO.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(
                                    this,
                                    selectedDataVO.serviceOfferingCode
                                )
                                if (!AppSPManager.getTermsConditionsBooleanData(
                                        this,
                                        selectedDataVO.serviceOfferingCode
                                    )
                                ) selectedDataVO.isTermsAccpt = AppSPManager.getBooleanData(this, "msgAppt")
                            } else {
                                selectedDataVO.isTermsAccpt = AppSPManager.getTermsConditionsBooleanData(
                                    this,
                                    selectedDataVO.serviceDataCode
                                )
                            }
                            selectedDataVO.menuServiceVOArrayList = ServicesActivity.selectedItems[i].menuDetailsVO.menuServiceVOArrayList
                            if (!selectedDataVO.isTermsAccpt) serviceTermsAccpt = false
                        }
                    }
                    if (!TextUtils.isEmpty(empId)) {
                        val employee = BookingByEmployee()
                        employee.firstName = empName!!
                        employee.nickname = empName!!
                        employee.id = empId!!
                        selectedDataVO.bookingByEmployee = employee
                    } else {
                        if (!AppSPManager.getBooleanData(this, "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS")) {
                            selectedDataVO.bookingByEmployee = BookingByEmployee()
                        }
                    }
                    mapSelected[selectedDataVO.name] = selectedDataVO
                }
            }
            AppSPManager.saveBooleanValue(this@ServicesActivity, "flowBackClick", true)
            // Logs the selected names as one comma-joined string, each passed through the helper,
            // together with the stored user id or "Guest flow". Any exception is only logged, so
            // it cannot stop navigation.
            try {
                val bundle = Bundle()
                var services = ""
                for (str in mapSelected.keys) {
                    if (!TextUtils.isEmpty(services)) services = services + ", " + Globals.everyWordFirstLetterUpper(str)
                    else services = Globals.everyWordFirstLetterUpper(str)
                }
                bundle.putString("SelectedServices", services)
                if (!TextUtils.isEmpty(AppSPManager.getStringData(this, AppSPManager.id))) bundle.putString(
                    "User",
                    AppSPManager.getStringData(this, AppSPManager.id)
                )
                else bundle.putString("User", "Guest flow")
                MassageEnvyApplication.addLogEvent("SelectedServices", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The map replaces the saved flow before either screen opens, and isResume is set
            // true.
            AppSPManager.saveBookingFlow(this@ServicesActivity, mapSelected)
            AppSPManager.saveBooleanValue(this@ServicesActivity, "isResume", true)
            // Opens the terms screen with the provider extras when any service lacks accepted
            // terms. Otherwise lastScreen becomes the duration screen and the sorted selection
            // goes to LetsTalkTimeActivity. seqFlow is set in both cases.
            if (!serviceTermsAccpt) {
                AppSPManager.saveIntValue(this@ServicesActivity, "lastScreen", Keys.termsAndConditions)
                val intent = Intent(this@ServicesActivity, ServiceTermsAccptedNewActivity::class.java)
                intent.putExtra("empId", empId)
                intent.putExtra("empName", empName)
                startActivity(intent)
                AppSPManager.saveBooleanValue(this@ServicesActivity, "seqFlow", true)
            } else {
                AppSPManager.saveIntValue(this@ServicesActivity, "lastScreen", Keys.durationSelectionScreen)
                AppSPManager.saveBooleanValue(this@ServicesActivity, "seqFlow", true)
                AppSPManager.saveBooleanValue(this@ServicesActivity, AppSPManager.fromServiceTerms, false)
                LetsTalkTimeActivity.navigate(this@ServicesActivity, ServicesActivity.selectedItems)
            }
        }
    }
}
