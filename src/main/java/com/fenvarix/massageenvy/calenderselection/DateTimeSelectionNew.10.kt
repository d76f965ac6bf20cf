package com.fenvarix.massageenvy.calenderselection

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateTimeSelectionNew: BaseActivity(), CustomCalendarView.NextPreviousMonthClicked,
    CustomCalendarView.OnDateChangeListener, SelectedFilterAdapter.CellClickListener {

    private var chooseServicePos = 0

    private var bookAgainApptsFirstLunch = false

    private lateinit var selectedServicesItems: ArrayList<SelectedDataVO>

    private var dateShiftedAvailableDateOnce = false

    private fun filtersDataAppiled(slotsData : Boolean){
        var applyProviderFilterStatus = false
        var applyDateTimeFilterStatus = false
        var applyLocationFilterStatus = false

        if(selectedServicesItems.size>=1 && selectedServicesItems.get(chooseServicePos).bookingByEmployee !=null){
            if (!TextUtils.isEmpty(selectedServicesItems.get(chooseServicePos).bookingByEmployee?.id)){
                if (selectedObj==null){
                    selectedObj=SelectedFilterObject()
                }

                // The booked employee becomes the provider filter only when isRestAllData()
                // returns false.
                if (!(selectedObj?.isRestAllData()?:false)){

                    applyProviderFilterStatus = true

                    selectedObj!!.serviceProviders= "specific_pro"
                    selectedObj!!.selectedProvider=selectedServicesItems.get(chooseServicePos).bookingByEmployee?.id
                    selectedObj?.selectedProviderName= selectedServicesItems.get(chooseServicePos).bookingByEmployee?.nickname
                    Log.d("VRV", "selected obj@@@@@@@@@@ datetime class    "
                            + selectedObj!!.serviceProviders.toString() + " "+selectedObj!!.gender.toString() +
                            " "+selectedObj!!.time.toString() + " " + selectedObj!!.selectedProvider + " " + selectedObj!!.favorites)



                    Log.d("VRV5","timings LIst !!!!!!!! DATETIME   "+ timingslist)
                }
            }
        }

        // if location selected
        if(!TextUtils.isEmpty(selectedClinicId)){
            preSelecteSlotsData()
            applyLocationFilterStatus=true
        }else if(!TextUtils.isEmpty(acneMidContinueSeries)){
            applyLocationFilterStatus=true
            if (selectedObj==null){
                selectedObj=SelectedFilterObject()
            }
            val locationsArrayList = AppSPManager.getStringData(this, AppSPManager.obSelectLocations)
            val listType =
                object : TypeToken<List<LocationsVO?>?>() {}.type
            // If the stored string is null or empty, Gson gives null, and the filter gets an empty
            // location list.
            var arrayList: List<LocationsVO>? = Gson().fromJson(locationsArrayList, listType)
            var arrayListNew = ArrayList<LocationsVO>()
            if (arrayList!=null && arrayList.isNotEmpty()){
                for (item in arrayList){
                    // The location id match ignores case. Every stored location is kept, and only
                    // the match is marked selected.
                    item.isSelect=item.locationId.equals(acneMidContinueSeries, true)
                    arrayListNew.add(item)
                }
            }
            selectedObj?.location = arrayListNew
            selectedObj?.isLocationFilter = true
        }

        var list = ArrayList<String>()
        // Requires selectedObj to be set by this point; list collects the ids of the selected
        // locations for the check below.
        for (i in 0 until selectedObj!!.location.size) {
            if (selectedObj!!.location.get(i).isSelect) {
                list.add(selectedObj!!.location.get(i).locationId)
            }
        }


        // Only defaults count as "no filter": all providers, no gender, all three or no time slots
        // chosen, and every location or none selected.
        if(selectedObj?.serviceProviders=="all" && selectedObj?.gender=="" && (selectedObj?.time?.size==3 || selectedObj?.time?.size==0) && (selectedObj?.location?.size==list?.size || list?.size==0)){
            // default filters only
        }else{
            applyDateTimeFilterStatus=true
        }


        // allServiceFiltersApplied(true) is called only if at least one of the three filter groups
        // differs from its defaults.
        if (selectedObj!=null && (applyProviderFilterStatus || applyLocationFilterStatus || applyDateTimeFilterStatus)){
            allServiceFiltersApplied(true)
        }else{
            // With no filter applied, the date-shift flag is reset unless the "providersBookClick"
            // preference is true.
            if (slotsData){
                if (!AppSPManager.getBooleanData(this, "providersBookClick")){
                    dateShiftedAvailableDateOnce = false
                }
            }
        }
    }


    // applies the provider booked for the first service as the provider filter
    private fun bookAgainSpecificProviderCheck() {
        // Clears the first-launch flag and loads slots before the provider filter is applied. It
        // reads service 0, not chooseServicePos, and ignores isRestAllData().
        bookAgainApptsFirstLunch = false
        loadSlotsList()

        if(selectedServicesItems.size>=1 && selectedServicesItems.get(0).bookingByEmployee !=null){
            if (!TextUtils.isEmpty(selectedServicesItems.get(0).bookingByEmployee?.id)){
                if (selectedObj==null){
                    selectedObj=SelectedFilterObject()
                }

                    selectedObj!!.serviceProviders= "specific_pro"
                    selectedObj!!.selectedProvider=selectedServicesItems.get(0).bookingByEmployee?.id
                    selectedObj?.selectedProviderName= selectedServicesItems.get(0).bookingByEmployee?.nickname
                    Log.d("VRV", "selected obj@@@@@@@@@@ datetime class    "
                            + selectedObj!!.serviceProviders.toString() + " "+selectedObj!!.gender.toString()
                            + " "+selectedObj!!.time.toString() + " " + selectedObj!!.selectedProvider + " " + selectedObj!!.favorites)
                    Log.d("VRV5","timings LIst !!!!!!!! DATETIME   "+ timingslist)

                    allServiceFiltersApplied(true)
            }
        }

    }


    // when pre selecte slots data apply selected provider only
    private fun preSelecteSlotsData(){
        if(selectedServicesItems.size>=1 && selectedServicesItems.get(chooseServicePos).bookingByEmployee !=null){
            if (!TextUtils.isEmpty(selectedServicesItems.get(chooseServicePos).bookingByEmployee?.id)){
                if (selectedObj==null){
                    selectedObj=SelectedFilterObject()
                }

                if (!(selectedObj?.isRestAllData()?:false)){

                    selectedObj!!.serviceProviders= "specific_pro"
                    selectedObj!!.selectedProvider=selectedServicesItems.get(chooseServicePos).bookingByEmployee?.id
                    selectedObj?.selectedProviderName= selectedServicesItems.get(chooseServicePos).bookingByEmployee?.nickname
                }
            }
        }


    }

    // when pre selecte slots data apply next service data
    private fun preSelecteSlotsDataNextService(){
        // Falls back to all providers ("all", id "0") when the current service has no booked
        // employee or the id is empty.
        if(selectedServicesItems.size>=1 && selectedServicesItems.get(chooseServicePos).bookingByEmployee !=null){
            if (!TextUtils.isEmpty(selectedServicesItems.get(chooseServicePos).bookingByEmployee?.id)){
                if (selectedObj==null){
                    selectedObj=SelectedFilterObject()
                }

                    selectedObj!!.serviceProviders= "specific_pro"
                    selectedObj!!.selectedProvider=selectedServicesItems.get(chooseServicePos).bookingByEmployee?.id
                    selectedObj?.selectedProviderName= selectedServicesItems.get(chooseServicePos).bookingByEmployee?.nickname
            } else {
                if (selectedObj==null){
                    selectedObj=SelectedFilterObject()
                }
                selectedObj!!.serviceProviders= "all"
                selectedObj!!.selectedProvider="0"
                selectedObj?.selectedProviderName= "All Providers"

            }
        }else{
            if (selectedObj==null){
                selectedObj=SelectedFilterObject()
            }
            selectedObj!!.serviceProviders= "all"
            selectedObj!!.selectedProvider="0"
            selectedObj?.selectedProviderName= "All Providers"

        }

        // Rebuilds the location list so that only selectedClinicId is marked selected.
        selectedObj!!.location.clear()
        val locationsArrayList = AppSPManager.getStringData(this, AppSPManager.obSelectLocations)
        val listType =
            object : TypeToken<List<LocationsVO?>?>() {}.type
        var arrayList: List<LocationsVO>? = Gson().fromJson(locationsArrayList, listType)
        var arrayListNew = ArrayList<LocationsVO>()
        if (arrayList!=null && arrayList.isNotEmpty()){
            for (item in arrayList){
                item.isSelect=item.locationId.equals(selectedClinicId, true)
                arrayListNew.add(item)
            }
        }
        selectedObj?.location = arrayListNew
        selectedObj?.isLocationFilter = true
    }

    /**
     * Keeps the date part of a yyyy-MM-dd'T'HH:mm:ss.SSS timestamp as yyyy-MM-dd. Returns "" if
     * parsing fails.
     */
    private fun getFormattedDate(time : String): String {
        // A new formatter on each call, since SimpleDateFormat instances are not thread-safe.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH)
        var date: Date? = null
        var code = ""
        try {
            date = sdf.parse(time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        if (date != null) code = format.format(date)
        return code
    }

    /**
     * Gives a weekday and month name with a zero-padded day ("dd"). parse() reads only the leading
     * yyyy-MM-dd'T'HH:mm, so trailing seconds are accepted. Returns "" if parsing fails.
     */
    private fun getFormattedDateWithDayMonthName(time : String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)

        try {


            val date: Date? = sdf.parse(time)
            val format = SimpleDateFormat("EEEE, MMMM dd", Locale.ENGLISH)
            if (date != null) {
                return if (format.format(date) != null) {
                    format.format(date)
                } else {
                    ""
                }
            } else {
                return ""
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Same as above but the day is not padded ("d").
     */
    private fun getFormattedDateWithDayMonthNameD(time : String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)

        try {


            val date: Date? = sdf.parse(time)
            val format = SimpleDateFormat("EEEE, MMMM d", Locale.ENGLISH)
            if (date != null) {
                return if (format.format(date) != null) {
                    format.format(date)
                } else {
                    ""
                }
            } else {
                return ""
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Companion fields are shared by every instance and outlive a single activity within the
     * process, so filters carry over between screens.
     */
    companion object {
        // contains all selected filters
        var selectedObj: SelectedFilterObject? = null

        // contains all selected timings filters
        var timingslist = ArrayList<String>()

        /**
         * An empty value means no clinic is preselected.
         */
        var selectedClinicId = ""

        var acneMidContinueSeries = ""
    }
}
