package com.fenvarix.massageenvy.location

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.ActivityMapsBinding
import com.fenvarix.massageenvy.location.adapter.LocationAdapter
import com.fenvarix.massageenvy.location.model.LocationResultsVO
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.preferences.AppSPManager
import java.util.Locale

class MapsActivity : BaseActivity() {
    private lateinit var binding: ActivityMapsBinding
    private var locationAdapter: LocationAdapter? = null
    private var mMap: GoogleMap? = null
    private var mapView: Boolean = false
    private var redoPopupDialog: Dialog? = null
    private var redoSearchClick = false
    private val markersList = ArrayList<Marker>()
    private val locationsVOArrayList = ArrayList<LocationsVO>()
    private var locationsList = ArrayList<LocationResultsVO>()
    private var zipCity = ""
    private var viewMore: Int = 4
    private val selectedLocation = ArrayList<LocationsVO>()
    private val selectedLocationForRedoSearch = ArrayList<LocationsVO>()
    private fun showRedoPopup(address: Address) {
        // The dialog and its views are created on the UI thread, whatever thread calls this
        // method.
        runOnUiThread {
            redoPopupDialog = Dialog(this)
            redoPopupDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            redoPopupDialog!!.setContentView(R.layout.redo_location_dialog)
            redoPopupDialog!!.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            redoPopupDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            redoPopupDialog!!.apply {
                val tvNegative = findViewById<TextView>(R.id.tvNegative)
                val tvPositive = findViewById<TextView>(R.id.tvPositive)
                val rvLocations = findViewById<RecyclerView>(R.id.selectedLocationsRv)
                // The popup works on a copy so that sorting by distance does not reorder
                // selectedLocation itself.
                selectedLocationForRedoSearch.clear()
                selectedLocationForRedoSearch.addAll(selectedLocation)
                // Nearest first; entries without a distance are treated as equal
                selectedLocationForRedoSearch.sortWith { o1, o2 ->
                    val value1 = o1.distanceMi
                    val value2 = o2.distanceMi
                    if (value1 != null && value2 != null) {
                        // The distance text is built in setLocationsOnMap as "%.1f" plus a space
                        // and the units, with Locale.ENGLISH so the decimal separator is a dot.
                        // For example, 2.34 with units "mi" becomes "2.3 mi", which parses back to
                        // 2.3. Any other unit text is not stripped here, so toFloat only succeeds
                        // for "mi".
                        value1.replace("mi", "").trim { it <= ' ' }.toFloat()
                            .compareTo(value2.replace("mi", "").trim { it <= ' ' }.toFloat())
                    } else 0
                }
                val redoLocationsAdapter = RedoLocationsAdapter()
                rvLocations?.layoutManager = LinearLayoutManager(this@MapsActivity)
                rvLocations?.adapter = redoLocationsAdapter
                tvNegative?.setOnClickListener {
                    if (redoPopupDialog!!.isShowing)
                        redoPopupDialog!!.cancel()
                }
                tvPositive?.setOnClickListener {
                    if (redoPopupDialog != null && redoPopupDialog!!.isShowing) {
                        redoPopupDialog!!.dismiss()
                    }
                    // The in-memory selection and the saved one are both cleared before the new
                    // search. Otherwise setLocationsOnMap would restore the old picks from
                    // obSelectLocations onto the new results.
                    selectedLocation.clear()
                    locationsVOArrayList.clear()
                    redoSearchClick = true
                    AppSPManager.saveStringData(
                        this@MapsActivity,
                        AppSPManager.obSelectLocations,
                        ""
                    )
                    val zipCode: String = address.postalCode
                    locationSearchAPI(zipCode)
                    binding.etZipcode.setText(address.postalCode)
                }
                // The dialog is shown only when it is not already on screen.
                if (redoPopupDialog != null && !redoPopupDialog!!.isShowing) {
                    redoPopupDialog!!.show()
                    Log.i(
                        "########",
                        "showRedoPopup: ----> "
                    )
                }
            }
        }
    }

    private fun setUpdatedLocationsOnMap() {
        // The marker list is reset together with the map, so it only holds markers that are
        // currently drawn. updateMapZoom fits the camera to exactly these markers.
        markersList.clear()
        if (mMap != null) {
            mMap!!.clear()
            for (i in locationsVOArrayList.indices) {
                val currentLocation =
                    LatLng(locationsVOArrayList[i].latitude, locationsVOArrayList[i].longitude)
                // Selected and unselected entries differ only in the icon. The position, title and
                // seq label are identical.
                if (locationsVOArrayList[i].isSelect) {
                    val marker = mMap!!.addMarker(
                        MarkerOptions().position(currentLocation)
                        .title(Globals.toCamelCase(locationsVOArrayList[i].locationName))
                        .icon(
                            BitmapDescriptorFactory.fromBitmap(
                                CustomViews.createCustomMarkerSelection(
                                    this@MapsActivity,
                                    "" + locationsVOArrayList[i].seq
                                )
                            )
                        )
                    )
                    if (marker != null) {
                        markersList.add(marker)
                    }

                } else {
                    val marker = mMap!!.addMarker(
                        MarkerOptions().position(currentLocation)
                        .title(Globals.toCamelCase(locationsVOArrayList[i].locationName))
                        .icon(
                            BitmapDescriptorFactory.fromBitmap(
                                CustomViews.createCustomMarkerUnSelection(
                                    this@MapsActivity,
                                    "" + locationsVOArrayList[i].seq
                                )
                            )
                        )
                    )
                    if (marker != null) {
                        markersList.add(marker)
                    }
                }
            }
            // The camera fits the markers when there are any. Otherwise it falls back to the fixed
            // US view, since empty bounds cannot be built.
            if (markersList.size > 0) {
                updateMapZoom()
            }else {
                defaultLocationUS()
            }
        }
    }

    private fun defaultLocationUS() {
        val uSCenter =
            LatLng(47.116386, -101.299591)
        // The fallback adds a single marker with an empty label and zooms out to 3.0 around this
        // point.
        mMap?.addMarker(
            MarkerOptions()
                .position(uSCenter)
                .title("")
                .icon(
                    BitmapDescriptorFactory.fromBitmap(
                        CustomViews.createCustomMarkerZero(
                            this@MapsActivity,
                            ""
                        )
                    )
                )
        )
        mMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                uSCenter,
                3.0f
            )
        )
    }

    private fun updateMapZoom() {
        val latLngBuilder = LatLngBounds.Builder()

        for (marker in markersList) {
            latLngBuilder.include(marker.position)
        }
        // LatLngBounds.Builder.build() throws when no point was included. Callers only reach this
        // method when markersList is non-empty.
        val latLngBounds = latLngBuilder.build()

        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels

        // Wide screens get more padding around the bounds. A width of 1080 gives 324 px and a
        // width of 720 gives 72 px.
        val padding = if (width > 720) {
            (width * 0.3).toInt()
        } else {
            (width * 0.1).toInt()
        }

        // This overload takes an explicit width and height, so it does not depend on the map view
        // having been laid out yet.
        val cu = CameraUpdateFactory.newLatLngBounds(latLngBounds, width, height, padding)
        mMap!!.animateCamera(cu)
    }

    private fun setLocationsOnMap() {
        markersList.clear()
        if (mMap != null) {
            mMap!!.clear()
        }
        locationsVOArrayList.clear()
        // viewMore is clamped to the result count so the loop below never indexes past the end. If
        // there are 2 results and viewMore is 4, it drops to 2. With an empty list it becomes 0,
        // no markers are added, and the US fallback view is shown.
        if (locationsList.size <= viewMore) {
            viewMore = locationsList.size
            // Visibility of the list and the view-more button is only changed in list mode. In map
            // view they are left as they are.
            if (!mapView) {
                binding.btnViewMore.visibility = View.GONE
                binding.rvLocations.visibility = View.VISIBLE
            }
        } else {
            if (!mapView) {
                binding.btnViewMore.visibility = View.VISIBLE
                binding.rvLocations.visibility = View.VISIBLE
            }
        }


        for (i in 0 until viewMore) {
            val locationsVO = LocationsVO()
            // The sequence is 1-based and is the label drawn on the marker. It is the same seq
            // used in setUpdatedLocationsOnMap, so marker numbers stay in step with the list rows.
            locationsVO.seq = i + 1
            locationsVO.locationName = locationsList[i].name
            if (!TextUtils.isEmpty(locationsList[i].address.address2)) {
                locationsVO.locationAddress =
                    locationsList[i].address.address + "\n" + locationsList[i].address.address2 + "\n" + locationsList[i].address.city + ", " + locationsList[i].address.state +
                            " " + locationsList[i].address.postalCode
            } else {
                locationsVO.locationAddress =
                    locationsList[i].address.address + "\n" + locationsList[i].address.city + ", " + locationsList[i].address.state +
                            " " + locationsList[i].address.postalCode
            }
            locationsVO.locationAddressRedo = locationsList[i].address.address + "\n" +
                    locationsList[i].address.city + ", " + locationsList[i].address.state + " " + locationsList[i].address.postalCode
            locationsVO.latitude = locationsList[i].geoData.latitude
            locationsVO.longitude = locationsList[i].geoData.longitude
            locationsVO.distanceMi =
                String.format(
                    Locale.ENGLISH,
                    "%.1f",
                    locationsList[i].distanceToSearchLocation.distance
                ) + " " +
                        locationsList[i].distanceToSearchLocation.units
            // Each result must carry at least one phone number, because only the first entry is
            // read.
            locationsVO.phoneNumber = locationsList[i].phoneNumbersVOS[0].number.number
            locationsVO.locationId = locationsList[i].id
            locationsVO.hoursVOArrayList = locationsList[i].hours
            locationsVO.zipCode = zipCity
            locationsVO.reopenDate = locationsList[i].reopenDate
            locationsVO.clinicTempClosedTextVO = locationsList[i].clinicTempClosedTextVO
            locationsVO.onlineBookingAllowed = locationsList[i].onlineBookingAllowed
            locationsVO.onlineBookingDisabledText =
                locationsList[i].onlineBookingDisabledText
            locationsVO.waitList = locationsList[i].isWaitList

            // Restore the selection saved in preferences
            val tempData = AppSPManager.getStringData(
                this@MapsActivity,
                AppSPManager.obSelectLocations
            )
            val type =
                object : TypeToken<ArrayList<LocationsVO>>() {}.type
            var locationsVOArrayList2: ArrayList<LocationsVO>? =
                Gson().fromJson(tempData, type)
            if (locationsVOArrayList2 != null) {
                // Saved selections are matched by locationId ignoring case. A match marks this
                // entry selected and adds it to selectedLocation.
                val letterFound = locationsVOArrayList2.any { it.locationId.equals(locationsVO.locationId,true) }
                if (letterFound) {
                    locationsVO.isSelect = true
                    selectedLocation(locationsVO, false)
                }
            }

            locationsVOArrayList.add(locationsVO)

            val currentLocation = LatLng(locationsVO.latitude, locationsVO.longitude)
            if (mMap != null) {
                val marker =
                    mMap?.addMarker(
                        MarkerOptions().position(currentLocation).title(locationsVO.locationName)
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    CustomViews.createCustomMarkerUnSelection(
                                        this@MapsActivity,
                                        "" + locationsVO.seq
                                    )
                                )
                            )
                    )
                if (marker != null) {
                    markersList.add(marker)
                }
            }
        }

        // The adapter receives the same list object that backs the markers, so row positions line
        // up with seq minus one.
        locationAdapter!!.setData(locationsVOArrayList)
        if (markersList.size > 0) {
            updateMapZoom()
        }else {
            defaultLocationUS()
        }
        // The saved map/list mode preference is reapplied after the markers and the adapter data
        // are in place.
        if (AppSPManager.getBooleanData(this@MapsActivity, AppSPManager.mapsView)) {
            changeView(true)
        }
    }

}
