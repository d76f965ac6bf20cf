package com.fenvarix.massageenvy.location

import android.app.Dialog
import android.content.Intent
import android.location.Address
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView.OnEditorActionListener
import android.widget.Toast
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.ActivityMapsBinding
import com.fenvarix.massageenvy.location.model.LocationResultsVO
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.network.APIPreferences
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.ServicesActivity
import java.util.Collections
import java.util.regex.Pattern

class MapsActivity : BaseActivity(){

    private lateinit var binding: ActivityMapsBinding
    private var mMap: GoogleMap?=null
    private var mapView = false

    private val locationsVOArrayList = ArrayList<LocationsVO>()
    private var locationsList = ArrayList<LocationResultsVO>()
    private var zipCity:String = ""
    private var viewMore = 4
    private val selectedLocation = ArrayList<LocationsVO>()
    private var addressesList = ArrayList<Address>()
    private var redoSearchClick = false
    private var isUserScrolledTheMap = false
    private var finalAddress:Address?=null
    private var redoPopupDialog:Dialog?=null
    private var empId:String = ""
    private var empName:String = ""
    private var zipCodeValidation = true

    inner class CustomComparatorName : Comparator<LocationsVO> {
        override fun compare(o1: LocationsVO, o2: LocationsVO): Int {
            // Orders locations by seq ascending. Equal seq values compare as 0, so their relative
            // order comes from the sort's stability.
            return if (o1.seq == o2.seq) {
                 0
            } else if (o1.seq > o2.seq) {
                 1
            } else {
                -1
            }
        }
    }

    private fun onClickListeners(){
        binding.includeBtns.continueBtn.setOnClickListener(View.OnClickListener {
            // The first selected location's zip is stored, which assumes at least one location is
            // selected.
            AppSPManager.saveStringData(this@MapsActivity, "zip", selectedLocation[0].zipCode)
            AppSPManager.saveIntValue(this@MapsActivity, "viewMoreValue", viewMore)

            if (!AppSPManager.getBooleanData(this@MapsActivity, "IS_MILESTONE_OPTIONS_CLICKED")){
                // Clearing the pressure data here makes it empty for the check below, so the
                // preferences work is enqueued whenever a user id is stored. Keep this step before
                // that check.
                AppSPManager.saveStringData(this@MapsActivity, AppSPManager.pressureData, "")
                AppSPManager.clearAboutUs(this@MapsActivity)
                AppSPManager.clearAllTermsConditions(this@MapsActivity)
            }
            if (!TextUtils.isEmpty(AppSPManager.getStringData(this@MapsActivity, AppSPManager.id)) && TextUtils.isEmpty(AppSPManager.getStringData(this@MapsActivity, AppSPManager.pressureData))){
                val preferencesRequestBuilder = OneTimeWorkRequest.Builder(APIPreferences::class.java).build()
                WorkManager.getInstance(this@MapsActivity).enqueue(preferencesRequestBuilder)
            }
            AppSPManager.saveIntValue(this@MapsActivity, "lastScreen", 2)
            AppSPManager.saveBooleanValue(this@MapsActivity, AppSPManager.mapsView, mapView)

            MassageEnvyApplication.addEvent(
                "id_location_continue", "Location continue button selected"
            )
            val gson = Gson()
            // The selection is sorted by seq before serializing, so the stored JSON is always in
            // ascending seq order.
            Collections.sort(selectedLocation, CustomComparatorName())
            val jsonSelectedLoc = gson.toJson(selectedLocation)

            AppSPManager.saveStringData(this@MapsActivity, AppSPManager.obSelectLocations, jsonSelectedLoc)

            var sLocNames = ""
            var sLocId = ""

            if (!TextUtils.isEmpty(AppSPManager.getStringData(this@MapsActivity, "selectedLocationIds"))){
                // Reset the booking state when the chosen locations differ from the saved ones
                val arraySelectLocationIds = AppSPManager.getStringData(this@MapsActivity, "selectedLocationIds").split(",").toTypedArray()
                var match = true
                // The saved ids are compared as a set, so the order of the selection does not
                // matter. A size mismatch counts as a change and resets the stored booking state.
                if (selectedLocation.size == arraySelectLocationIds.size) {
                    for (i in selectedLocation.indices) {
                        if (!arraySelectLocationIds.contains(selectedLocation[i].locationId)) {
                            match = false
                            break
                        }
                    }

                } else {
                    match = false
                }
                if (!match) {
                    AppSPManager.saveStringData(this@MapsActivity, "serviceMenuResponse", "")
                    AppSPManager.saveBooleanValue(this@MapsActivity, "isResume", false)
                    AppSPManager.saveBookingFlow(this@MapsActivity, HashMap<Int, Boolean>())
                    AppSPManager.saveStringData(this@MapsActivity, "providerEmpId", "")
                    AppSPManager.saveStringData(this@MapsActivity, "providerEmpName", "")
                    AppSPManager.saveBooleanValue(this@MapsActivity, "providersBookClick", false)
                    AppSPManager.saveBooleanValue(this@MapsActivity, "providersBookClickMain", false)
                    AppSPManager.clearAllTermsConditions(this@MapsActivity)
                }
            }

            AppSPManager.saveStringData(this@MapsActivity, "serviceMenuResponse", "")
            // Ids are joined with "," and no space so that the split(",") above can read them back
            // next time. Names are joined with ", " for display only. For example, ids 12 and 40
            // give "12,40".
            for (item in selectedLocation.indices) {
                if (!TextUtils.isEmpty(sLocId)) {
                    sLocId = sLocId + "," + selectedLocation[item].locationId
                    sLocNames = sLocNames + ", " + selectedLocation[item].locationName
                } else {
                    sLocId = selectedLocation[item].locationId
                    sLocNames = selectedLocation[item].locationName ?: ""
                }
            }
            val mBundle = Bundle()
            mBundle.putString("SelectedLocations", sLocNames)
            mBundle.putString("selectedLocationIds", sLocId)
            MassageEnvyApplication.addLogEvent("SelectedLocations", mBundle)

            AppSPManager.saveStringData(this@MapsActivity, "selectedLocationIds", sLocId)
            val servicesIntent = Intent(this@MapsActivity, ServicesActivity::class.java)
            servicesIntent.putExtra("empId",empId)
            servicesIntent.putExtra("empName",empName)
            servicesIntent.putExtra("mapView",mapView)
            startActivity(servicesIntent)
        })
        binding.includeBtns.backBtn.setOnClickListener(View.OnClickListener {
            onBackPressedDispatcher.onBackPressed()
        })
        binding.btnViewMore.setOnClickListener(View.OnClickListener {
           // Reveals 4 more results at a time, capped at the list size. With 10 results, the count
           // goes 4, 8, 10.
           viewMore += 4
            if(locationsList.size <= viewMore){
                viewMore = locationsList.size
            }
            setLocationsOnMapViewMore()
        })
        binding.tvChangeView.setOnClickListener(View.OnClickListener {
            // Switching views hides the location details and shows the bottom buttons again before
            // flipping mapView.
            showAndHideLocationDetailsViews(View.GONE)
            binding.includeBtns.btmLayout.visibility = View.VISIBLE
            changeView(!mapView)
        })

        binding.redoSearchBtn.setOnClickListener {
            if (Globals.haveInternet(this)){
                binding.redoSearchBtn.visibility = View.GONE
                if (selectedLocation.isNotEmpty()){
                    // When a selected location shares this address's postal code, the camera moves
                    // to it at zoom 10. Otherwise the redo popup is offered, but only while the
                    // map is visible, the user has scrolled it, and the popup is not already
                    // showing.
                    for (j in addressesList.indices){
                        val address = addressesList[j]
                        if (selectedLocation.isNotEmpty()){
                            for (i in selectedLocation.indices){
                                if (selectedLocation[i].zipCode.equals(address.postalCode, ignoreCase = true)){
                                    val cp = CameraUpdateFactory.newLatLngZoom(LatLng(address.latitude, address.longitude), 10f)
                                    mMap!!.animateCamera(cp)
                                } else {
                                    if (!TextUtils.isEmpty(address.getAddressLine(j))
                                        && (redoPopupDialog == null || !redoPopupDialog!!.isShowing) && binding.mapsView.visibility == View.VISIBLE && isUserScrolledTheMap){
                                        showRedoPopup(finalAddress)
                                    }
                                }
                            }
                        } else {
                            redoSearchClick = true
                            selectedLocation.clear()
                            locationsVOArrayList.clear()
                            AppSPManager.saveStringData(this, AppSPManager.obSelectLocations, "")
                            locationSearchAPI(address.postalCode)
                            binding.etZipcode.setText(address.postalCode)
                        }
                    }
                } else {
                    // With nothing selected, the search is rerun for the last resolved address's
                    // postal code after the current selection and the saved selection are cleared.
                    if(finalAddress != null){
                        redoSearchClick = true
                        selectedLocation.clear()
                        locationsVOArrayList.clear()
                        AppSPManager.saveStringData(this, AppSPManager.obSelectLocations, "")
                        locationSearchAPI(finalAddress!!.postalCode)
                        binding.etZipcode.setText(finalAddress!!.postalCode)
                    } else {
                        Toast.makeText(this, "Please check zipcode and try again", Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                Globals.noInternetWarring(this)
            }
        }

        binding.ivSend.setOnClickListener(View.OnClickListener {
            val manager = getSystemService(LOCATION_SERVICE) as LocationManager
            // Only the GPS provider is checked. When it is off, the user is sent toward location
            // settings instead.
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                getCurrentLocation(getCurrentLocationCallBack())
            } else {
                Globals.gotoSettings(
                    this@MapsActivity,
                    "Oops, that didn't work",
                    "To use your current location, turn on your location services",
                    this@MapsActivity.getString(R.string.close)
                ) { }
            }
        })

        binding.etZipcode.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Globals.closeKeyBoard(this@MapsActivity)
                if (!TextUtils.isEmpty(binding.etZipcode.text.toString()) && zipCodeValidation){
                    AppSPManager.saveStringData(this@MapsActivity, AppSPManager.obSelectLocations, "")
                    zipCity = binding.etZipcode.text.toString()
                    // A new search resets the stored view-more count to 0.
                    AppSPManager.saveIntValue(this@MapsActivity, "viewMoreValue", 0)
                    callAPILocations()

                }

                return@OnEditorActionListener true
            }
            false
        })

        binding.etZipcode.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Every setText below re-enters this watcher, so a leading space or comma is stripped
            // one character per pass until none is left, and the new text is validated again each
            // time.
            override fun afterTextChanged(value: Editable) {
                val zipcode = value.toString()
                if (value.toString().startsWith(" ") || value.toString().startsWith(",")) {
                    val ziipCodeValue = if (binding.etZipcode.text.toString().isNotEmpty()){
                        binding.etZipcode.text.toString().substring(1)
                    } else {
                        ""
                    }
                    commaStart = true
                    cityStateError()
                    binding.etZipcode.setText(ziipCodeValue)
                } else {
                    // Collapses a doubled trailing separator into one. For example, "Austin,,"
                    // becomes "Austin,". The early return skips validation for this pass, and the
                    // setText call triggers a fresh pass on the shortened text.
                    if (zipcode.endsWith(",,") || zipcode.endsWith("  ")){
                        if (zipcode.endsWith(",") && zipcode.lastIndexOf(",") > 0){
                            binding.etZipcode.setText(zipcode.substring(0, zipcode.lastIndexOf(",")))
                        } else if (zipcode.endsWith(" ") && zipcode.lastIndexOf(" ") > 0) {
                            binding.etZipcode.setText(zipcode.substring(0, zipcode.lastIndexOf(" ")))
                        }
                        // After setText the cursor returns to the start, so it is moved back to
                        // the end for further typing.
                        binding.etZipcode.setSelection(binding.etZipcode.text.toString().length)
                        return
                    } else {
                        if (!TextUtils.isEmpty(zipcode)){
                            val pat = Pattern.compile(regex)
                            val mat = pat.matcher(zipcode)
                            validationComma(zipcode)

                            // Only a full regex match of exactly 5 characters clears the errors. A
                            // full match of another length, or a partial match anywhere in the
                            // text, is shown as a zip code error.
                            if (mat.matches()) {
                                if (zipcode.length == 5) {
                                    allValidationClear()
                                } else {
                                    zipCodeError()
                                }
                            } else if (mat.find()) {
                                zipCodeError()
                            } else if (zipcode.length < 3) {
                                cityStateError()
                            } else {
                                if (zipcode.contains(",")) {
                                    cityStateError()
                                    validationComma(zipcode)
                                } else {
                                    allValidationClear()
                                }
                            }
                        }
                    }
                }
            }
        })

        binding.mapOverlayIv.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when(event.action){
                    MotionEvent.ACTION_DOWN -> {
                        // Stops the parent scroll view from stealing drags so the map beneath can
                        // pan. Returning false passes the event through to the map.
                        binding.mainScroll.requestDisallowInterceptTouchEvent(true)
                        return false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        binding.mainScroll.requestDisallowInterceptTouchEvent(true)
                        return false
                    }
                    MotionEvent.ACTION_UP -> {
                        // Hands touch control back to the scroll view once the finger lifts.
                        binding.mainScroll.requestDisallowInterceptTouchEvent(false)
                        return true
                    }
                }
                return true
            }
        })
    }
}
