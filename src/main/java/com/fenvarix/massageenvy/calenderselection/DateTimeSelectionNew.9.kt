/*
 * Shows a list of booking slots ten at a time and turns the provider and location filter choices
 * into fields of a selection object before slots are fetched again. loadSlotsList binds the
 * adapter to showingSlotsList, while slotsList holds every slot. The load-more handler moves items
 * from the full list into the shown list until the two sizes match, and then reveals the filter
 * controls. The apply handler reads the checkboxes and id lists, then calls getSlotsAPi for the
 * service at chooseServicePos. A comparator orders results by employee or location name, and
 * navigate opens the screen.
 */
package com.fenvarix.massageenvy.calenderselection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.pojo.GetSlotsResponse
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.ServiceIdValues
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.my_appointments.pojos.BookingByEmployee
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.activity.MyAccountProfileProviderActivity
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.lang.reflect.Type
import java.util.Collections
import java.util.Comparator
import java.util.Locale
import java.util.stream.Collectors
import retrofit2.Response

// Not compiled: older variants of members that DateTimeSelectionNew.kt keeps in another form.

class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked,
    CustomCalendarView.OnDateChangeListener, SelectedFilterAdapter.CellClickListener {

    private fun loadSlotsList() {
        binding.recyclerView.setAdapter(
            FilerSlotsAdapterNew(
                this@DateTimeSelectionNew,
                showingSlotsList,
                this@DateTimeSelectionNew
            )
        )
        // With more than ten slots, the filter controls and apply button stay hidden until the
        // whole list has been paged in. The !! throws if slotsList is null.
        if (slotsList?.size!! > 10) {
            binding.clearAllTxt.setVisibility(View.GONE)
            binding.proLocationLyt.setVisibility(View.GONE)
            binding.btnApply.setVisibility(View.GONE)
            binding.loadMoreBtn.setVisibility(View.VISIBLE)
        }


        binding.loadMoreBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (slotsList!!.size > showingSlotsList.size)
                    // The range is fixed at the first size, and each add makes the shown size
                    // equal the next index. With 25 slots and 10 shown, one click adds 10 to 19,
                    // and the next adds 20 to 24. At 25 the else branch hides load more and stops.
                    for (i in showingSlotsList.size..<((showingSlotsList.size + 10))) {
                        try {
                            if (slotsList!!.size > showingSlotsList.size) {
                                showingSlotsList.add(slotsList!![i])
                            } else {
                                binding.loadMoreBtn.setVisibility(View.GONE)
                                binding.proLocationLyt.setVisibility(View.VISIBLE)
                                binding.btnApply.setVisibility(View.VISIBLE)
                                break
                            }
                        } catch (e: Exception) {
                        }
                    }

                // This handles a full list that ends exactly on a page. With 20 slots and 10
                // shown, the loop adds 10 to 19 and never reaches the else branch, so this check
                // hides the button.
                if (slotsList!!.size == showingSlotsList.size) {
                    binding.loadMoreBtn.setVisibility(View.GONE)
                    binding.proLocationLyt.setVisibility(View.VISIBLE)
                    binding.btnApply.setVisibility(View.VISIBLE)
                }
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        })


        binding.btnApply.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val dataObj = clearSelectedData()
                // Provider and location filters are only read while their layout is visible, which
                // happens once every slot is shown.
                if (binding.proLocationLyt.getVisibility() == View.VISIBLE) {
                    if (checkProvidersEnabled()) {
                        dataObj.serviceProviders = "all"
                        dataObj.selectedProvider = "0"
                    } else if (chkBxUncheckProviders.isChecked && selectedProviderIds != null && !selectedProviderIds!!.isEmpty()) {
                        dataObj.serviceProviders = "specific_pro"

                        // The list's toString form, such as [12, 34], has its quotes removed by
                        // removeQuotes before it is stored.
                        dataObj.selectedProvider =
                            Globals.removeQuotes(selectedProviderIds.toString())


                        Log.e(
                            "#### specific",
                            "" + dataObj.selectedProvider + " ::: " + Globals.removeQuotes(
                                selectedProviderIds.toString()
                            )
                        )
                    }

                    if (checkAlocationEnabledSpecific()) {
                        dataObj.locations = "all"
                    } else if (!chkBxUncheckLocation.isChecked && selectedSpecificLocationIds != null && !selectedSpecificLocationIds!!.isEmpty()) {
                        dataObj.locations = "specific_loc"
                        dataObj.selectedLocation = selectedSpecificLocationIds.toString()
                    }

                    findViewById<View>(R.id.filtersLyt).setVisibility(View.GONE)
                    scrollToTargetView(findViewById<View?>(R.id.fTime))
                }

                if (slotsList!!.size > 10) {
                    binding.clearAllTxt.setVisibility(View.VISIBLE)
                    binding.btnApply.setVisibility(View.VISIBLE)
                }

                // The slots are fetched again for the currently chosen service; this runs whether
                // or not the filters were read.
                getSlotsAPi(selectedServicesItems[chooseServicePos].serviceId)
            }
        })


        filtersDataAppiled(true)
    }

    private fun notOfferLocationData(): Boolean {
        var notOffering = false
        // The loop has no early exit, so the result is true if any selected service's clinic
        // location has the same name as the selected location. An empty service list gives false.
        // A clinicId missing from selectedLocationsMap throws at the !!.
        for (i in selectedServicesItems?.indices!!) {
            if (selectedObj?.selectedLocationName!!.equals(selectedLocationsMap[selectedServicesItems?.get(
                    i
                )?.clinicId]!!.locationName)
            ) notOffering = true
        }
        return notOffering
    }

    private fun enableDisableContinueButton() {
        // The continue layout shows only when the chosen service has a non-empty slotSelected.
        // Visibility is set only when it actually changes.
        if (selectedServicesItems!!.get(chooseServicePos)!!.slotSelected == null || selectedServicesItems!!.get(
                chooseServicePos
            )!!.slotSelected!!.isEmpty()
        ) {
            if (binding!!.layoutContinue.getVisibility() == View.VISIBLE)
                binding!!.layoutContinue.setVisibility(View.GONE)
        } else {
            if (binding!!.layoutContinue.getVisibility() == View.GONE) binding!!.layoutContinue.setVisibility(
                View.VISIBLE
            )
        }
    }

    /**
     * Each string is added in order as its own element, and an empty array gives an empty
     * JsonArray.
     */
    private fun getJsonArrayFromCommaString(jsonArrayStr: Array<String>): JsonArray {
        val `object` = JsonArray()
        for (i in jsonArrayStr.indices) {
            `object`.add(jsonArrayStr[i])
        }
        return `object`
    }

    inner class CustomComparator(private var lsortValue: Int) :
        Comparator<ResultsItem> {

        override fun compare(o1: ResultsItem, o2: ResultsItem): Int {
            // A sort value of 3 orders by employee name and 2 by location name. Both use
            // case-sensitive String.compareTo, so "Zed" sorts before "amy".
            if (lsortValue == 3 && !TextUtils.isEmpty(o1.employeeName) && !TextUtils.isEmpty(o2.employeeName))
                return o1.employeeName.compareTo(o2.employeeName)
            else if (lsortValue == 2 && !TextUtils.isEmpty(o1.locationName) && !TextUtils.isEmpty(o2.locationName))
                return o1.locationName.compareTo(o2.locationName)
            else return 0
        }

    }

    private fun filtersDataAppiled(slotsData: Boolean) {

    }

    private fun bookAgainSpecificProviderCheck() {

    }

    private fun joinWaitListDisplay(sDate: String) {

    }

    companion object {

        /*
         * Method will invoke to start the activity
         *
         * */
        @JvmStatic
        fun navigate(context: Context) {
            // No activity is started when the caller is a MyAccountProfileProviderActivity.
            if (context is MyAccountProfileProviderActivity) return
            // The intent carries no extras.
            val navIntent = Intent(context, DateTimeSelectionNew::class.java)
            context.startActivity(navIntent)
        }
    }
}
