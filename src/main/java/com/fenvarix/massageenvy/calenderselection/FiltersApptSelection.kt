/*
 * Filter screen for the appointment slot search that edits DateTimeSelectionNew's shared
 * selectedObj, timingslist and lsp_iv flags in place as the user taps the provider, gender,
 * time-of-day and location controls. On create it snapshots the incoming filter and fetches the
 * customer's preferred providers into favorites when a customer id is stored. It then draws the
 * controls from the shared object. Time-of-day taps only touch the local timingslistFilter, and
 * onapply_filters copies that into the shared list, saves the locations as JSON in preferences and
 * returns the filter as the result. onFinish puts the snapshot back instead, onrefresh_click
 * rebuilds defaults from the saved location JSON, and a single provider is picked through
 * SpecificProviders and the registered result launcher.
 */
package com.fenvarix.massageenvy.calenderselection

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.constants.Keys
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew.Companion.lsp_iv1
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew.Companion.lsp_iv2
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew.Companion.lsp_iv3
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew.Companion.selectedObj
import com.fenvarix.massageenvy.calenderselection.adapters.FilterLocationAdapter
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.databinding.ActivityFiltersBinding
import com.fenvarix.massageenvy.location.MapsActivity
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response.EmployeeDetailsItem
import com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response.PreferredProvidersResponse
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import retrofit2.Response
import java.io.Serializable

/**
 * The live filter is DateTimeSelectionNew.selectedObj. This activity keeps only the pending
 * time-of-day list, the snapshot for onFinish and toggle flags for the location checkboxes.
 */
class FiltersApptSelection : BaseActivity() {

    /**
     * Checkbox flags for the three location rows, 0 for unchecked and 1 for checked, flipped by
     * the onlocation_iv*_click handlers. location_iv3 starts at 1, and onrefresh_click sets all
     * three back to 0.
     */
    var location_iv1 = 0

    var location_iv2 = 0

    var location_iv3 = 1
    lateinit var binding: ActivityFiltersBinding
    /**
     * Filled by callAPIGetProviders from every result's employeeDetails and cleared at the start
     * of each call. It is then assigned to selectedObj.favorites, so both names refer to the same
     * list object.
     */
    private val employeeDetailsList: MutableList<EmployeeDetailsItem> = ArrayList()


    /**
     * Matching providers passed in under "employee_list", or null when the intent has no such
     * extra. They are used to show the chosen provider's nickname and are forwarded to
     * SpecificProviders.
     */
    var providers_list: ArrayList<ResultsItemMatchingResponse>? = ArrayList()

    var adapter: FilterLocationAdapter? = null
    /**
     * Incoming locations keyed by locationId and filled at the end of onCreate; a repeated id
     * keeps the later entry.
     */
    private val selectedLocationsMap: MutableMap<String, LocationsVO> = HashMap()

    /**
     * Id of the first incoming location, set once in onCreate while it is still empty.
     */
    private var clinicId: String? = null

    /**
     * Snapshot of selectedObj taken by onDateSetLocally before any control writes into it;
     * onFinish installs it back as the shared filter.
     */
    var selectedObjLocal: SelectedFilterObject? = null

    /**
     * Holds the list object that was in the companion at construction. onrefresh_click swaps in a
     * new list rather than clearing this one, so this reference still has the earlier entries when
     * onFinish puts it back.
     */
    private val timingslistLocal = DateTimeSelectionNew.Companion.timingslist
    /**
     * Int copies of the shared time checkbox flags taken at construction. The pt handlers change
     * the companion values, and onFinish writes these copies back.
     */
    private val lsp_iv1Local = lsp_iv1
    private val lsp_iv2Local = lsp_iv2
    private val lsp_iv3Local = lsp_iv3

    /**
     * Pending time-of-day choices ("Morning", "Afternoon", "Evening"). The pt handlers edit only
     * this list, so the shared timingslist stays as it was until onapply_filters copies this one
     * in.
     */
    var timingslistFilter: ArrayList<String> = ArrayList<String>()


    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the SlotsFilter label is passed each time and
        // not only on create.
        MassageEnvyApplication.screenName(this@FiltersApptSelection, "SlotsFilter")
    }

    override fun onDestroy() {
        // Unbinding before super.onDestroy releases the binding's hold on its views and on this
        // activity, which was set as its handler.
        binding.unbind()
        super.onDestroy()
    }

    /**
     * Order matters here. The snapshot in onDateSetLocally is taken before setFilters, whose
     * onsp_* and onPG_* calls write serviceProviders and gender back into selectedObj.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topHide()
        apptsSelection(Keys.apptProgress)
        val contentFrameLayout = findViewById<LinearLayout>(R.id.contentLayout)
        AppSPManager.BOOK_FLOW_COMPLETED_SCREEN = javaClass.name
        // Inflates the filter layout straight into the base activity's contentLayout with
        // attachToRoot true, instead of calling setContentView.
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_filters, contentFrameLayout, true)
        // Makes this activity available to the layout's data binding expressions as handler.
        binding.handler = this
        // Must be read before setFilters, which looks up the specific provider's nickname in this
        // list.
        providers_list = intent.getParcelableArrayListExtra<ResultsItemMatchingResponse>("employee_list")
        onDateSetLocally()
        // Preferred providers are fetched only when a customer id is stored; otherwise favorites
        // keeps whatever the incoming filter had.
        if (!TextUtils.isEmpty(
                AppSPManager.getStringData(
                    this,
                    AppSPManager.id
                )
            )
        )
            callAPIGetProviders()
        setFilters()

        // Switches the radio row to specific provider before opening the picker, so the label
        // already shows the current provider name. serviceProviders itself changes only when the
        // picker returns a result.
        binding.trProvider.setOnClickListener {
            onsp_iv3_click()
            val intent = Intent(this, SpecificProviders::class.java)
            intent.putParcelableArrayListExtra("employee_list", providers_list)
            specificProvidersResultLauncher.launch(intent)
        }

        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        binding.rvLocations.setLayoutManager(layoutManager)
        // With no incoming filter, clinicId stays null and the map stays empty.
        if (selectedObj != null) {
            val len = selectedObj!!.location.size
            for (i in 0..<len) {
                // The isEmpty check together with i == 0 means only the first location's id is
                // taken.
                if (TextUtils.isEmpty(clinicId) && i == 0) {
                    clinicId = selectedObj!!.location[i].locationId
                }
                selectedLocationsMap.put(selectedObj!!.location[i].locationId, selectedObj!!.location[i])
                Log.d("VRV", "selectedLocationsList.get(i)!!!!!!!!!    " + selectedObj!!.location[i].locationName)
            }
        }
    }

    // Copies the incoming filters so onFinish can restore them when the screen is left without applying.
    private fun onDateSetLocally() {
        // A new object is made even when selectedObj is null, so in that case onFinish installs
        // this default object rather than null.
        selectedObjLocal = SelectedFilterObject()

        if (selectedObj != null) {
            if (selectedObjLocal != null) {
                selectedObjLocal!!.favorites = selectedObj!!.favorites
            }
            if (selectedObjLocal != null) {
                selectedObjLocal!!.gender = selectedObj!!.gender
            }

            if (selectedObjLocal != null) {
                selectedObjLocal!!.isFirstTimeLocationLoad = selectedObj!!.isFirstTimeLocationLoad
            }
            if (selectedObjLocal != null) {
                selectedObjLocal!!.isFirstTimeTimeLoad = selectedObj!!.isFirstTimeTimeLoad
            }
            if (selectedObjLocal != null) {
                selectedObjLocal!!.isLocationFilter = selectedObj!!.isLocationFilter
            }
            if (selectedObjLocal != null) {
                // A Gson round trip gives a deep copy of the locations, so toggling isSelect
                // through the adapter changes selectedObj.location but not this snapshot. The
                // other fields are plain assignments, so a list such as favorites or time is the
                // same object in both.
                selectedObjLocal!!.location = Gson().fromJson(Gson().toJson(selectedObj!!.location), object : TypeToken<ArrayList<LocationsVO>>() {}.type)
            }
            if (selectedObjLocal != null) {
                selectedObjLocal!!.selectedProvider = selectedObj!!.selectedProvider
            }
            if (selectedObjLocal != null) {
                selectedObjLocal!!.selectedProviderName = selectedObj!!.selectedProviderName
            }
            if (selectedObjLocal != null) {
                selectedObjLocal!!.selectedProviderLocation = selectedObj!!.selectedProviderLocation
            }
            if (selectedObjLocal != null) {
                selectedObjLocal!!.serviceProviders = selectedObj!!.serviceProviders
            }
            if (selectedObjLocal != null) {
                selectedObjLocal!!.time = selectedObj!!.time
            }
        }
    }

    /**
     * Draws the controls from the shared filter. Each serviceProviders and gender value is routed
     * through the same click handlers the user taps, and those write the value back into
     * selectedObj. An unknown value leaves its radio row untouched.
     */
    private fun setFilters() {
        if (selectedObj != null) {
            // all and fav keep llgenderlocation and viewGenderLine visible, while specific_pro
            // hides them and shows the provider row. For specific_pro the stored provider id is
            // looked up in providers_list: selectedProvider "57" matches the entry whose getId()
            // is "57", ignoring case, and that entry's nickname becomes the label.
            if (selectedObj!!.serviceProviders.equals("all", ignoreCase = true)) {
                onsp_iv1_click()
                binding.llgenderlocation.visibility = View.VISIBLE
                binding.viewGenderLine.visibility = View.VISIBLE
            } else if (selectedObj!!.serviceProviders.equals("fav", ignoreCase = true)) {
                onsp_iv2_click()
                binding.llgenderlocation.visibility = View.VISIBLE
                binding.viewGenderLine.visibility = View.VISIBLE
            } else if (selectedObj!!.serviceProviders.equals("specific_pro", ignoreCase = true)) {
                onsp_iv3_click()
                binding.llgenderlocation.visibility = View.GONE
                binding.viewGenderLine.visibility = View.GONE
                binding.trProvider.visibility = View.VISIBLE
                if (providers_list != null) {
                    for (i in providers_list!!.indices) {
                        if (providers_list!![i].getId().equals(selectedObj!!.selectedProvider, ignoreCase = true)) {
                            binding.tvSelectedEmp.text = providers_list!![i].getNickname()
                        }
                    }
                }
            }
            // An empty gender selects the third radio; "M" selects the first and "F" the second,
            // matching the values that onPG_iv1_click and onPG_iv2_click write.
            if (selectedObj!!.gender.equals("", ignoreCase = true)) {
                onPG_iv3_click()
            } else if (selectedObj!!.gender.equals("M", ignoreCase = true)) {
                onPG_iv1_click()
            } else if (selectedObj!!.gender.equals("F", ignoreCase = true)) {
                onPG_iv2_click()
            }
            var len = selectedObj!!.location.size
            for (i in 0..<len) {
                if (selectedObj!!.location[i].isSelect) {
                    selectedObj!!.location[i].isSelect = true
                }
            }
            // The adapter is given selectedObj.location itself, so row toggles change the shared
            // filter directly; only the deep copy in selectedObjLocal keeps the earlier flags.
            adapter =
                FilterLocationAdapter(this,
                    selectedObj!!.location,
                    object : FilterLocationAdapter.CellClickListener {
                        override fun onClickedCellListener(pos: Int, locationList: ArrayList<LocationsVO>) {
                            if (locationList != null) {
                                // Flips the tapped row first, then stores the list back and
                                // refreshes the adapter. While DateTimeSelectionNew.selectedObj is
                                // null the flag still flips, but the list is not refreshed.
                                locationList.get(pos)!!.isSelect = !locationList.get(pos)!!.isSelect
                                if (DateTimeSelectionNew.selectedObj != null) {
                                    selectedObj?.location = locationList
                                    adapter!!.updateList(selectedObj!!.location)
                                }
                            }
                        }
                    })

            binding.rvLocations.setAdapter(adapter)
        }

        // The time checkboxes are set from the shared list only when it has entries, and
        // timingslistFilter starts as a copy of it. An empty shared list leaves both the images
        // and timingslistFilter as they were; the lsp_iv flags are not touched here.
        if (DateTimeSelectionNew.Companion.timingslist!!.size > 0) {
            timingslistFilter.clear()
            timingslistFilter.addAll(DateTimeSelectionNew.Companion.timingslist!!)
            if (DateTimeSelectionNew.Companion.timingslist!!.contains("Morning")) {
                binding.ptIv1.setImageResource(R.drawable.checkbox_select_black)
            } else {
                binding.ptIv1.setImageResource(R.drawable.check_unselect)
            }

            if (DateTimeSelectionNew.Companion.timingslist!!.contains("Afternoon")) {
                binding.ptIv2.setImageResource(R.drawable.checkbox_select_black)
            } else {
                binding.ptIv2.setImageResource(R.drawable.check_unselect)
            }
            if (DateTimeSelectionNew.Companion.timingslist!!.contains("Evening")) {
                binding.ptIv3.setImageResource(R.drawable.checkbox_select_black)
            } else {
                binding.ptIv3.setImageResource(R.drawable.check_unselect)
            }
        }
    }

    private fun specificProviderSelection() {
        val dataConfig = AppSPManager.getStringData(this, AppSPManager.obSelectLocations)
        val typeMsg = object : TypeToken<List<LocationsVO?>?>() {
        }.getType()
        val list = Gson().fromJson<List<LocationsVO>>(dataConfig, typeMsg) as ArrayList<LocationsVO>
        selectedObj!!.location.clear()
        for (i in list.indices) {
            list.get(i).isSelect = list.size == 1
            selectedObj!!.location.add(list.get(i))
        }
        selectedObj!!.gender = ""
    }


    /**
     * Commits the edited filter back to the caller. Both the shared filter and the shared
     * timingslist must be non-null; otherwise the screen finishes with RESULT_CANCELED and nothing
     * is written.
     */
    fun onapply_filters() {

        if (selectedObj != null && DateTimeSelectionNew.Companion.timingslist != null) {
            if (selectedObj!!.serviceProviders.equals(
                    "fav",
                    ignoreCase = true
                ) || selectedObj!!.serviceProviders.equals("all", ignoreCase = true)
            ) {
                // For all or fav the provider is reset to "0" with the all-providers name, so a
                // specific provider picked earlier does not carry over; specific_pro keeps the
                // picked provider.
                selectedObj!!.selectedProvider = "0"
                selectedObj!!.selectedProviderName = getString(R.string.all_providers)
                selectedObj!!.selectedProviderLocation = ""
            }

            // Copies the pending list into the existing shared list object rather than replacing
            // it, so selectedObj.time below ends up pointing at that same object.
            DateTimeSelectionNew.Companion.timingslist!!.clear()
            DateTimeSelectionNew.Companion.timingslist!!.addAll(timingslistFilter)
            // selectedLoc ends as 1 if at least one location is selected, else 0. For example,
            // flags [false, true, false] give 1 and all false give 0.
            DateTimeSelectionNew.Companion.selectedLoc = 0
            for (i in 0..<selectedObj!!.location.size) {
                if (selectedObj!!.location[i].isSelect) {
                    DateTimeSelectionNew.Companion.selectedLoc = 1
                }
            }

            val gson = Gson()
            val json = gson.toJson(selectedObj!!.location)
            // The full list, flags included, is saved under obSelectLocations; onrefresh_click and
            // onChangelocation_click read it back from there.
            AppSPManager.saveStringData(this, AppSPManager.obSelectLocations, json)
            if (selectedObj != null) {
                selectedObj!!.time = DateTimeSelectionNew.Companion.timingslist!!
            }
            if (selectedObj != null) {
                selectedObj!!.isRestAllData = true
            }
            Log.d(
                "VRV",
                "selected obj@@@@@@@@@@     " + selectedObj!!.serviceProviders + " " + selectedObj!!.gender + " " + selectedObj!!.time + " " + selectedObj!!.selectedProvider + " " + selectedObj!!.favorites
            )
            val intent = Intent()
            // The caller must read this extra with the exact key "slected obj", spelled as here.
            intent.putExtra("slected obj", selectedObj as Serializable?)
            setResult(RESULT_OK, intent)
        } else {
            setResult(RESULT_CANCELED, Intent())
        }
        finish()
    }

    /**
     * Toggles Morning. lsp_iv1 at 0 means unchecked, so a tap checks it and appends the entry, and
     * the next tap unchecks it and removes the first match. The shared flag changes right away and
     * only onFinish puts it back.
     */
    fun onpt_iv1_click() {
        Log.d("VRV", "lsp_iv1 val !!!!   " + lsp_iv1)
        if (lsp_iv1 == 0) {
            binding.ptIv1.setImageResource(R.drawable.checkbox_select_black)
            lsp_iv1 = 1
            timingslistFilter.add("Morning")
            Log.d("VRV", "morning added !!!!   " + DateTimeSelectionNew.Companion.timingslist)
        } else {
            binding.ptIv1.setImageResource(R.drawable.check_unselect)
            lsp_iv1 = 0
            timingslistFilter.remove("Morning")

            Log.d("VRV", "morning removed !!!!   " + DateTimeSelectionNew.Companion.timingslist)
        }
    }

    /**
     * Same toggle as onpt_iv1_click for Afternoon, using lsp_iv2.
     */
    fun onpt_iv2_click() {
        if (lsp_iv2 == 0) {
            binding.ptIv2.setImageResource(R.drawable.checkbox_select_black)
            lsp_iv2 = 1

            timingslistFilter.add("Afternoon")


            Log.d("VRV", "aftrernoon added !!!!   " + DateTimeSelectionNew.Companion.timingslist)
        } else {
            binding.ptIv2.setImageResource(R.drawable.check_unselect)
            lsp_iv2 = 0
            timingslistFilter.remove("Afternoon")

            Log.d("VRV", "aftn removed added !!!!   " + DateTimeSelectionNew.Companion.timingslist)
        }
    }

    /**
     * Same toggle for Evening, using lsp_iv3.
     */
    fun onpt_iv3_click() {
        if (lsp_iv3 == 0) {
            binding.ptIv3.setImageResource(R.drawable.checkbox_select_black)
            lsp_iv3 = 1
            timingslistFilter.add("Evening")

            Log.d("VRV", "evening added !!!!   " + DateTimeSelectionNew.Companion.timingslist)
        } else {
            binding.ptIv3.setImageResource(R.drawable.check_unselect)
            lsp_iv3 = 0
            timingslistFilter.remove("Evening")
            Log.d("VRV", "evening removed !!!!   " + DateTimeSelectionNew.Companion.timingslist)
        }
    }

    /**
     * Chooses all providers, shows the gender and location rows and resets the provider label.
     * Unlike onsp_iv2_click it does not create a filter, so selectedObj must be non-null here or
     * the !! throws.
     */
    fun onsp_iv1_click() {

        binding.llgenderlocation.visibility = View.VISIBLE
        binding.viewGenderLine.visibility = View.VISIBLE
        binding.trProvider.visibility = View.VISIBLE
        binding.tvSelectedEmp.text = getString(R.string.selectprovider)
        spSelection(binding.iv1Sp, binding.iv2Sp, binding.iv3Sp)


        selectedObj!!.serviceProviders = "all"
    }

    fun onsp_iv2_click() {
        binding.llgenderlocation.visibility = View.VISIBLE
        binding.viewGenderLine.visibility = View.VISIBLE
        binding.trProvider.visibility = View.VISIBLE
        binding.tvSelectedEmp.text = getString(R.string.selectprovider)
        spSelection(binding.iv2Sp, binding.iv1Sp, binding.iv3Sp)

        // Creates an empty shared filter when none exists, so the fav choice has somewhere to be
        // stored.
        if (selectedObj == null) {
            DateTimeSelectionNew.Companion.selectedObj = SelectedFilterObject()
        }

        selectedObj!!.serviceProviders = "fav"
    }

    /**
     * Only changes the UI and does nothing when selectedObj is null. serviceProviders becomes
     * specific_pro only when the picker returns RESULT_OK with data, or in onrefresh_click's
     * book-again path.
     */
    fun onsp_iv3_click() {
        if (selectedObj != null) {
            binding.llgenderlocation.visibility = View.GONE
            binding.viewGenderLine.visibility = View.GONE
            binding.trProvider.visibility = View.VISIBLE
            // A stored all-providers name means no single provider is chosen yet, so the
            // placeholder text is shown instead.
            if (selectedObj!!.selectedProviderName.equals(getString(R.string.all_providers), ignoreCase = true)) {
                binding.tvSelectedEmp.text = getString(R.string.selectprovider)
            } else {
                binding.tvSelectedEmp.text = selectedObj!!.selectedProviderName
            }
            spSelection(binding.iv3Sp, binding.iv2Sp, binding.iv1Sp)

        }
    }

    /**
     * The three onPG handlers pair each radio with a value: pgIv3 with "", pgIv2 with "F" and
     * pgIv1 with "M". With no shared filter, only the images change.
     */
    fun onPG_iv3_click() {
        pgSelection(binding.pgIv3, binding.pgIv2, binding.pgIv1)
        if (selectedObj != null) {
            selectedObj!!.gender = ""
        }
    }

    fun onPG_iv2_click() {
        pgSelection(binding.pgIv2, binding.pgIv3, binding.pgIv1)
        if (selectedObj != null) {
            selectedObj!!.gender = "F"
        }
    }

    fun onPG_iv1_click() {
        pgSelection(binding.pgIv1, binding.pgIv2, binding.pgIv3)
        if (selectedObj != null) {
            selectedObj!!.gender = "M"
        }
    }


    /**
     * Marks the first argument selected and the other two unselected. Callers pass the chosen view
     * first, so the order of the last two does not matter.
     */
    private fun pgSelection(pg_iv1: ImageView, pg_iv2: ImageView, pg_iv3: ImageView) {
        pg_iv1.setImageResource(R.drawable.radio_selected)
        pg_iv2.setImageResource(R.drawable.unselected_radio)
        pg_iv3.setImageResource(R.drawable.unselected_radio)
    }

    /**
     * Same first-argument-selected pattern for the service provider radios.
     */
    private fun spSelection(sp_iv1: ImageView, sp_iv2: ImageView, sp_iv3: ImageView) {
        sp_iv1.setImageResource(R.drawable.radio_selected)
        sp_iv2.setImageResource(R.drawable.unselected_radio)
        sp_iv3.setImageResource(R.drawable.unselected_radio)
    }

    /**
     * Resets every filter to defaults: all providers, no gender, no times, and locations rebuilt
     * from the JSON saved under obSelectLocations. selectedObj is replaced by a new object rather
     * than edited, so the snapshot is left untouched for onFinish.
     */
    fun onrefresh_click() {
        val bookingFlowMap = AppSPManager.getBookingFlow(this)
        spSelection(binding.iv1Sp, binding.iv2Sp, binding.iv3Sp)
        pgSelection(binding.pgIv3, binding.pgIv2, binding.pgIv1)
        lsp_iv1 = 0
        lsp_iv2 = 0
        lsp_iv3 = 0

        location_iv1 = 0

        location_iv2 = 0
        location_iv3 = 0
        binding.ptIv1.setImageResource(R.drawable.check_unselect)
        binding.ptIv2.setImageResource(R.drawable.check_unselect)
        binding.ptIv3.setImageResource(R.drawable.check_unselect)
        binding.tvSelectedEmp.text = ""
        binding.trProvider.visibility = View.VISIBLE
        binding.llgenderlocation.visibility = View.VISIBLE
        binding.viewGenderLine.visibility = View.VISIBLE
        // favorites is carried over so the preferred-provider list from callAPIGetProviders
        // survives the reset.
        val previousObj = selectedObj
        selectedObj = SelectedFilterObject()
        if (previousObj != null) {
            selectedObj!!.favorites = previousObj.favorites
        }
        selectedObj!!.selectedProvider = "0"
        selectedObj!!.selectedProviderName = "All Providers"
        selectedObj!!.selectedProviderLocation = ""
        selectedObj!!.serviceProviders = "all"
        selectedObj!!.gender = ""
        selectedObj!!.isFilterScreenChanged = false
        selectedObj!!.isRestAllData = true
        // In the book-again flow with exactly one booking flow entry, the reset chooses that
        // entry's employee as the specific provider instead of all. The loop keeps the last value
        // seen, which with one entry is that entry.
        if (AppSPManager.getBooleanData(this@FiltersApptSelection, "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS") && bookingFlowMap.size == 1) {
            var selectedDataVo: SelectedDataVO? = null
            for (key in bookingFlowMap.keys) {
                selectedDataVo = bookingFlowMap[key]
            }
            if (selectedDataVo != null) {
                selectedObj!!.serviceProviders = "specific_pro"
                selectedObj!!.selectedProvider = selectedDataVo.bookingByEmployee?.id
                selectedObj!!.selectedProviderName = selectedDataVo.bookingByEmployee?.nickname
                onsp_iv3_click()
            }
        }
        val dataConfig = AppSPManager.getStringData(this, AppSPManager.obSelectLocations)
        val typeMsg = object : TypeToken<List<LocationsVO?>?>() {
        }.getType()
        val list = Gson().fromJson<List<LocationsVO>>(dataConfig, typeMsg) as ArrayList<LocationsVO>
        selectedObj!!.location.clear()
        for (i in list.indices) {
            // Saved locations are marked selected only when exactly one is saved. For example, one
            // saved location gives isSelect true, while three saved give all three false.
            list.get(i).isSelect = list.size == 1
            selectedObj!!.location.add(list.get(i))
        }
        // The previous adapter was built over the earlier selectedObj's location list, so a new
        // one is made over the current object's list.
        adapter = FilterLocationAdapter(this@FiltersApptSelection,
            selectedObj!!.location,
            object : FilterLocationAdapter.CellClickListener {
                override fun onClickedCellListener(pos: Int, locationList: ArrayList<LocationsVO>) {
                    if (locationList != null) {
                        locationList.get(pos)!!.isSelect = !locationList.get(pos)!!.isSelect
                        if (DateTimeSelectionNew.Companion.selectedObj != null) {
                            selectedObj?.location = locationList
                            if (adapter != null) {
                                adapter!!.updateList(selectedObj!!.location)
                            }
                        }
                    }
                }
            })

        binding.rvLocations.setAdapter(adapter)
        // A new list replaces the shared timingslist instead of clearing it, so the object held by
        // timingslistLocal keeps its entries for onFinish. The pending list is cleared at the end,
        // so a later apply stores no times.
        DateTimeSelectionNew.Companion.timingslist = ArrayList()
        if (selectedObj != null) {
            selectedObj!!.time = DateTimeSelectionNew.Companion.timingslist

        }


        timingslistFilter.clear()
    }


    /**
     * Leaves without applying. It puts back the snapshot, the original time list object and the
     * checkbox flags taken at construction, then finishes without setting a result, so the caller
     * receives RESULT_CANCELED.
     */
    fun onFinish() {
        selectedObj = selectedObjLocal
        DateTimeSelectionNew.Companion.timingslist = timingslistLocal
        lsp_iv1 = lsp_iv1Local
        lsp_iv2 = lsp_iv2Local
        lsp_iv3 = lsp_iv3Local
        finish()
    }

    /**
     * Loads the customer's preferred providers and stores them as favorites. This runs after
     * onDateSetLocally in onCreate, so the snapshot keeps the earlier favorites.
     */
    private fun callAPIGetProviders() {
        employeeDetailsList.clear()
        val url = Urls.getProvidersApi()
        val params = JsonObject()
        try {
            // If reading the id throws, the request still goes out without customer_id.
            params.addProperty("customer_id", AppSPManager.getStringData(this, AppSPManager.id))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        apiManager.postMethod(url, true, params,
            object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject?>) {
                    // Only a 200 body containing dataContent is parsed. A parse failure is printed
                    // and leaves favorites unchanged, because the assignment comes after the loop.
                    if (response.code() == 200) {
                        val jsonObject = response.body()
                        Log.i("%%%%%%%%%%", "isSuccess: -----> $jsonObject")
                        if (jsonObject != null) {
                            try {
                                if (jsonObject.has("dataContent")) {
                                    val typeMsg = object : TypeToken<PreferredProvidersResponse?>() {
                                    }.type
                                    val result = Gson().fromJson<PreferredProvidersResponse>(
                                        jsonObject.getAsJsonObject("dataContent"), typeMsg
                                    )
                                    // Flattens the employeeDetails of every result into one list.
                                    // For example, two results with 2 and 3 employees give 5
                                    // entries.
                                    for (i in result.results!!.indices) {
                                        employeeDetailsList.addAll(result.results!![i]!!.employeeDetails)
                                    }
                                    // An empty list leaves the existing favorites in place.
                                    if (!employeeDetailsList.isEmpty() && DateTimeSelectionNew.Companion.selectedObj != null) {
                                        if (selectedObj != null) {
                                            selectedObj!!.favorites = employeeDetailsList
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else if (response.code() == 503) {
                        // On 503 the maintenance handler runs. Its callback opens the dashboard
                        // when a token is stored and the login screen otherwise, and
                        // finishAffinity then closes this activity and those beneath it in the
                        // task.
                        onMaintenanceMode(object : CallBackMethod {
                            override fun onCallBack(t: Boolean) {
                                if (!TextUtils.isEmpty(
                                        AppSPManager.getStringData(
                                            this@FiltersApptSelection,
                                            AppSPManager.token
                                        )
                                    )
                                ) startActivity(
                                    Intent(
                                        this@FiltersApptSelection,
                                        DashBoardActivityy::class.java
                                    )
                                )
                                else startActivity(
                                    Intent(
                                        this@FiltersApptSelection,
                                        LoginActivity::class.java
                                    )
                                )
                                finishAffinity()
                            }
                        })
                    }
                }

                override fun isError(errorCode: String) {
                }
            })
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts,
     * which the Activity Result API requires.
     */
    val specificProvidersResultLauncher =
        registerForActivityResult<Intent?, ActivityResult?>(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result: ActivityResult? ->
                if (result!!.resultCode == RESULT_OK) {
                    // RESULT_OK with data: the picker's ID, NAME and Location extras become the
                    // specific provider. If the shared filter is null, the result is dropped.
                    if (result.data != null) {
                        val employeeId = result.data!!.getStringExtra("ID")
                        Log.d("VRV", "employeeId           $employeeId")
                        val employeeName = result.data!!.getStringExtra("NAME")
                        val employeeLocation = result.data!!.getStringExtra("Location")

                        if (DateTimeSelectionNew.Companion.selectedObj == null) return@ActivityResultCallback
                        selectedObj!!.serviceProviders = "specific_pro"
                        binding.tvSelectedEmp.text = employeeName
                        selectedObj!!.selectedProvider = employeeId
                        selectedObj!!.selectedProviderName = employeeName
                        selectedObj!!.selectedProviderLocation = employeeLocation
                    } else {
                        // RESULT_OK without data: the label shows the current provider name, or
                        // the placeholder when that name is the all-providers string.
                        binding.tvSelectedEmp.text = getString(R.string.selectprovider)
                        if(selectedObj!!.selectedProviderName.equals(getString(R.string.all_providers),true)){
                            binding.tvSelectedEmp.text = getString(R.string.selectprovider)
                        }else {
                            binding.tvSelectedEmp.text = selectedObj!!.selectedProviderName
                        }
                    }
                }else {
                    // The same label reset on cancel, guarded by a null check on the shared
                    // filter.
                    binding.tvSelectedEmp.text = getString(R.string.selectprovider)
                    if (DateTimeSelectionNew.Companion.selectedObj!=null) {
                        if (selectedObj!!.selectedProviderName.equals(getString(R.string.all_providers),true)){
                            binding.tvSelectedEmp.text = getString(R.string.selectprovider)
                        }else{
                            binding.tvSelectedEmp.text = selectedObj!!.selectedProviderName
                        }
                    }
                }
            })


    private fun locationSelectioniv(iv1_location: ImageView, iv2_location: ImageView, iv3_location: ImageView) {
        iv1_location.setImageResource(R.drawable.checkbox_select_black)
        iv2_location.setImageResource(R.drawable.check_unselect)
        iv3_location.setImageResource(R.drawable.check_unselect)
    }

    /**
     * Toggles the third location checkbox flag between 0 and 1 and swaps its image; the two
     * handlers below work the same way on their own flag and view.
     */
    fun onlocation_iv3_click() {
        if (location_iv3 == 0) {
            binding.iv3Location.setImageResource(R.drawable.checkbox_select_black)
            location_iv3 = 1
        } else {
            binding.iv3Location.setImageResource(R.drawable.check_unselect)
            location_iv3 = 0
        }
    }

    fun onlocation_iv2_click() {
        if (location_iv2 == 0) {
            binding.iv2Location.setImageResource(R.drawable.checkbox_select_black)
            location_iv2 = 1
        } else {
            binding.iv2Location.setImageResource(R.drawable.check_unselect)
            location_iv2 = 0
        }
    }

    fun onlocation_iv1_click() {
        if (location_iv1 == 0) {
            binding.iv1Location.setImageResource(R.drawable.checkbox_select_black)
            location_iv1 = 1
        } else {
            binding.iv1Location.setImageResource(R.drawable.check_unselect)
            location_iv1 = 0
        }
    }

    /**
     * Hands off to MapsActivity for picking locations. It records isResume and a comma-joined list
     * of every current location id, selected or not: ids "12" and "40" give "12,40", and no
     * locations give an empty string.
     */
    fun onChangelocation_click() {
        AppSPManager.saveBooleanValue(this, "isResume", true)
        var selectedLocId = ""
        for (i in 0..<selectedObj!!.location.size) {
            if (!TextUtils.isEmpty(selectedLocId)) {
                selectedLocId = selectedLocId + "," + selectedObj!!.location[i].locationId
            } else {
                selectedLocId = selectedObj!!.location[i].locationId
            }
        }
        AppSPManager.saveStringData(this, "selectedLocationIds", selectedLocId)
        val dataConfig = AppSPManager.getStringData(this, AppSPManager.obSelectLocations)
        val typeMsg = object : TypeToken<List<LocationsVO?>?>() {
        }.getType()
        val list = Gson().fromJson<List<LocationsVO>>(dataConfig, typeMsg)
        val intent = Intent(this, MapsActivity::class.java)
        intent.putExtra("fromFilters", true)
        // The current locations, flags included, and the stored zip are passed along with
        // fromFilters set to true.
        intent.putExtra("LOCATION_LIST", selectedObj!!.location as Serializable)
        intent.putExtra("zipOrCity", AppSPManager.getStringData(this, "zip"))
        startActivity(intent)
        // finishAffinity closes this screen and those beneath it in the task, so the flow
        // continues from MapsActivity rather than returning here.
        finishAffinity()
    }


}
