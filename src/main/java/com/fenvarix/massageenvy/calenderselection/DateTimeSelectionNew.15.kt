package com.fenvarix.massageenvy.calenderselection

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.logins.LoginAfterPickDate
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.activity.MyAccountProfileProviderActivity
import com.fenvarix.massageenvy.reviewbook.ReviewThenBookActivity
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Comparator
import java.util.Locale

class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked,
    CustomCalendarView.OnDateChangeListener, SelectedFilterAdapter.CellClickListener {
    private lateinit var binding: ActivityDatetimeSelectionNewBinding
    private var chooseServicePos: Int = 0
    private var isSort: Int = 0
    private var lsortvalue: Int = 0
    private var previousSelectedSlot: ResultsItem? = null
    private val selectedSlotsListForLocationValidation = ArrayList<ResultsItem?>()
    private var matchMakingEmployeesList = ArrayList<ResultsItemMatchingResponse>()
    private var filteredSlotsList = ArrayList<ResultsItem>()
    private var slotsList = ArrayList<ResultsItem>()
    private val showingSlotsList = ArrayList<ResultsItem>()
    private var serviceName: String? = null
    private val selectedSlotLocationIdList = ArrayList<String>()
    private var selectedSlotLocationId: String = ""
    private var selectedSlotDate: String = ""
    /**
     * The launcher is created as a field so it is registered before the activity starts. The list
     * is reloaded only when the filter screen returns RESULT_OK.
     */
    private val filtersActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                loadBookingFlowList()
            }
        }

    // Dialog shown when the last selected slot is at a different location than the earlier ones
    private fun showOldPopup() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.location_different_select_slot_dialog)
        val window: Window = dialog.window!!
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.show()
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
        val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
        val tvPositive = dialog.findViewById<TextView>(R.id.tvPositive)
        val tvNegative = dialog.findViewById<TextView>(R.id.tvNegative)
        val dateTv = dialog.findViewById<TextView>(R.id.dateTv)
        val timeServiceEmployeeLocationTv =
            dialog.findViewById<TextView>(R.id.timeServiceEmployeeLocationTv)
        val selectEitherLocationTv = dialog.findViewById<TextView>(R.id.selectEitherLocationTv)
        dateTv.text = String.format(
            "%sth",
            getFormattedDateWithDayMonthName(selectedSlotsListForLocationValidation[selectedSlotsListForLocationValidation.size - 1]!!.startDateTime)
        )
        val message = String.format(
            "%s | %s with %s at %s",
            Globals.getFormattedHHMMA(
                selectedSlotsListForLocationValidation[selectedSlotsListForLocationValidation.size - 1]!!.startDateTime,
                "yyyy-MM-dd'T'HH:mm"
            ),
            selectedSlotsListForLocationValidation[selectedSlotsListForLocationValidation.size - 1]!!.serviceName,
            selectedSlotsListForLocationValidation[selectedSlotsListForLocationValidation.size - 1]!!.employeeFullName,
            selectedSlotsListForLocationValidation[selectedSlotsListForLocationValidation.size - 1]!!.locationName
        )
        timeServiceEmployeeLocationTv.text = message
        val message2 = String.format(
            "You will need to either select new location or remove these services on %s",
            selectedSlotsListForLocationValidation[selectedSlotsListForLocationValidation.size - 1]!!.locationName
        )
        selectEitherLocationTv.text = message2
        tvNegative.setOnClickListener {
            if (dialog.isShowing) dialog.cancel()
        }

        // Drops every slot selected so far. It then restores the location filter from the saved
        // JSON list of locations and reloads slots for those locations.
        tvPositive.setOnClickListener {
            dialog.dismiss()
            selectedSlotLocationId = ""
            selectedSlotLocationIdList.clear()
            selectedSlotDate = ""
            selectedSlotsListForLocationValidation.clear()
            chooseServicePos = 0

            selectedObj!!.location.clear()
            val pref = AppSPManager.getStringData(
                this,
                AppSPManager.obSelectLocations
            )
            val type: Type = object : TypeToken<ArrayList<String?>?>() {
            }.type
            val locArray: java.util.ArrayList<String> = Gson().fromJson(pref, type)
            selectedObj!!.location = locArray
            selectedObj!!.isLocationFilter = true
            // Clearing the shared clinic id lets the reload use the restored location filter
            // instead of the one clinic.
            selectedClinicId = ""
            loadBookingFlowList()
        }

        dialog.show()
    }

    fun onContinueClick() {
        // An empty stored id sends the user to login first. Otherwise the previous slot is cleared
        // and booking review opens.
        if (TextUtils.isEmpty(AppSPManager.getStringData(this, AppSPManager.id)))
            LoginAfterPickDate.navigate(this)
        else {
            previousSelectedSlot = null
            ReviewThenBookActivity.navigate(this, true)
        }

        // Scrolls back to the top on both paths.
        binding.scroll.scrollTo(0, 0)
    }

    fun onfilter_click() {
        if (Globals.haveInternet(this)) {
            // When no filter object has been set, the tap does nothing.
            if (selectedObj != null) {
                val intent = Intent(this, FiltersApptSelection::class.java)
                intent.putParcelableArrayListExtra(
                    "employee_list",
                    matchMakingEmployeesList
                )
                filtersActivityResultLauncher.launch(intent)
            }
        } else {
            Globals.noInternetWarring(this)
        }
    }

    fun onsort_click() {
        if (Globals.haveInternet(this)) {
            showSortDialogue()
        } else {
            Globals.noInternetWarring(this)
        }
    }

    /**
     * These fields are static, so their values outlive any one instance of this screen and are
     * shared with other screens.
     */
    companion object {
        @JvmField
        var selectedObj: SelectedFilterObject? = null

        @JvmField
        var selectedClinicId: String = ""

        var tempCloseDate: String = ""

        var noEquipmentClinics: JsonArray? = null

        @JvmStatic
        fun navigate(context: Context) {
            // Calls from MyAccountProfileProviderActivity never open this screen.
            if (context !is MyAccountProfileProviderActivity) {
                val i = Intent(context, DateTimeSelectionNew::class.java)
                context.startActivity(i)
            }
        }
    }

    private fun showSortDialogue() {
        MassageEnvyApplication.screenName(this, "SlotsSort")
        binding.includeSortAppts.layoutSortApptsMain.visibility = View.VISIBLE

        // Reset only checks the time option and sets the sort values back to time. The list is not
        // re-sorted until Sort is pressed.
        binding.includeSortAppts.refresh.setOnClickListener {
            isSort = 0
            lsortvalue = 1
            binding.includeSortAppts.rbTime.isChecked = true
        }

        binding.includeSortAppts.sortClose.setOnClickListener {
            binding.includeSortAppts.layoutSortApptsMain.visibility = View.GONE
        }

        binding.includeSortAppts.sort.setOnClickListener {
            val rbSLT = findViewById<RadioButton>(binding.includeSortAppts.sortRadioGroup.checkedRadioButtonId)
            // lsortvalue is 1 for time, 2 for location and 3 for provider. isSort is 0 only for
            // time.
            if (rbSLT.text.toString().equals(getString(R.string.time),true)) {
                lsortvalue = 1
                isSort = 0
            }  else if (rbSLT.text.toString().equals(getString(R.string.location),true)) {
                lsortvalue = 2
                isSort = 1
            }  else if (rbSLT.text.toString().equals(getString(R.string.service_provider),true)) {
                lsortvalue = 3
                isSort = 1
            }
            binding.includeSortAppts.layoutSortApptsMain.visibility = View.GONE

            // Only the first 10 slots are shown at first
            if (lsortvalue == 3 || lsortvalue == 2) {
                filteredSlotsList = ArrayList()
                filteredSlotsList.addAll(slotsList)
                // Collections.sort is stable, so sorting by time first and then by name leaves
                // slots with the same name in time order.
                Collections.sort(filteredSlotsList, CustomComparatorTime())
                Collections.sort(filteredSlotsList, CustomComparator(lsortvalue))
                showingSlotsList.clear()
                if (filteredSlotsList.size > 10) {
                    for (i in 0..9) {
                        showingSlotsList.add(filteredSlotsList[i])
                    }
                } else {
                    showingSlotsList.addAll(filteredSlotsList)
                }
                binding.recyclerView.adapter =
                    ProviderLocationTimesAdapter(this, filteredSlotsList, showingSlotsList)
            } else {
                filteredSlotsList = ArrayList()
                filteredSlotsList.addAll(slotsList)
                Collections.sort(filteredSlotsList, CustomComparatorTime())
                showingSlotsList.clear()
                if (filteredSlotsList.size > 10) {
                    for (i in 0..9) {
                        showingSlotsList.add(filteredSlotsList[i])
                    }
                } else {
                    showingSlotsList.addAll(filteredSlotsList)
                }
                binding.recyclerView.adapter =
                    ProviderLocationTimesAdapter(this, filteredSlotsList, showingSlotsList)
            }
        }

        // Checks the radio button for the last applied sort each time the panel opens.
        if (isSort == 0) {
            binding.includeSortAppts.rbTime.isChecked = true
        } else {
            when (lsortvalue) {
                1 -> binding.includeSortAppts.rbTime.isChecked = true
                2 -> binding.includeSortAppts.rbLocation.isChecked = true
                else -> binding.includeSortAppts.rbSpecificProvider.isChecked = true
            }
        }
    }

    /**
     * Sorts by employeeName for 3 and locationName for 2. Any other value, or an empty name on
     * either side, compares as equal.
     */
    inner class CustomComparator(private val lsortValue: Int) : Comparator<ResultsItem> {
        override fun compare(o1: ResultsItem, o2: ResultsItem): Int {
            if (lsortValue == 3) {
                return if (!TextUtils.isEmpty(o1.employeeName) && !TextUtils.isEmpty(o2.employeeName)) {
                    o1.employeeName.compareTo(o2.employeeName)
                } else {
                    0
                }
            } else if (lsortValue == 2) {
                return if (!TextUtils.isEmpty(o1.locationName) && !TextUtils.isEmpty(o2.locationName)) {
                    o1.locationName.compareTo(o2.locationName)
                } else {
                    0
                }
            }
            return 0
        }
    }

    /**
     * Parses startDateTime with the "yyyy-MM-dd'T'HH:mm" pattern in Locale.ENGLISH, so parsing
     * does not depend on the device locale. A value that cannot be parsed compares as equal to the
     * other slot.
     */
    inner class CustomComparatorTime : Comparator<ResultsItem> {
        override fun compare(o1: ResultsItem, o2: ResultsItem): Int {
            return try {
                SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm",
                    Locale.ENGLISH
                ).parse(o1.startDateTime)
                    .compareTo(
                        SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm",
                            Locale.ENGLISH
                        )
                            .parse(o2.startDateTime)
                    )
            } catch (e: ParseException) {
                e.printStackTrace()
                0
            }
        }
    }


}
