package com.fenvarix.massageenvy.location

import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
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
    private val markersList: ArrayList<Marker> = ArrayList()

    private val locationsVOArrayList: ArrayList<LocationsVO> = ArrayList()
    private var locationsList: ArrayList<LocationResultsVO> = ArrayList()
    private var zipCity = ""
    private var viewMore = 4
    private val selectedLocation: ArrayList<LocationsVO> = ArrayList()
    private val selectedLocationForRedoSearch: ArrayList<LocationsVO> = ArrayList()
    private var empId = ""
    private var empName = ""
    /**
     * Appends rows for results not yet shown: it starts at the count already built and stops at
     * viewMore. For example, with 10 results and viewMore 4, rows 0–3 are built with seq 1–4 and
     * the button stays visible.
     */
    private fun setLocationsOnMapViewMore() {
        val size = locationsList.size
        // When the results fit within viewMore, viewMore is clamped to the list size so the loop
        // cannot index past the end. The button is hidden because nothing is left to reveal.
        if (size <= viewMore) {
            viewMore = locationsList.size
            binding.btnViewMore.visibility = View.GONE
        } else {
            binding.btnViewMore.visibility = View.VISIBLE
        }

        val listSize = locationsList.size
        // Starting here rather than at 0 keeps rows and markers from earlier passes and avoids
        // adding duplicates.
        var i = locationsVOArrayList.size


        while (i < viewMore) {
            val locationsVO = LocationsVO()
            // seq is 1-based and doubles as the number drawn on the map marker.
            locationsVO.seq = (i + 1)
            locationsVO.locationName = Globals.toCamelCase(locationsList[i].name)
            if (!TextUtils.isEmpty(locationsList[i].address.address2)) {
                locationsVO.locationAddress =
                    locationsList[i].address.address+"\n" +
                            locationsList[i].address.address2 + "\n" +
                            locationsList[i].address.city + ", " +
                            locationsList[i].address.state + " " + locationsList[i].address.postalCode
            } else {
                locationsVO.locationAddress =
                    locationsList[i].address.address + "\n" +
                            locationsList[i].address.city + ", " +
                            locationsList[i].address.state + " " + locationsList[i].address.postalCode
            }

            // This address never includes address2, unlike locationAddress above.
            locationsVO.locationAddressRedo =
                locationsList[i].address.address+"\n" +
                        locationsList[i].address.city + ", " +
                        locationsList[i].address.state + " " + locationsList[i].address.postalCode



            locationsVO.latitude = locationsList[i].geoData.latitude
            locationsVO.longitude = locationsList[i].geoData.longitude
            // Locale.ENGLISH always gives a '.' decimal point, so 3.456 with units "mi" becomes
            // "3.5 mi".
            locationsVO.distanceMi = String.format(
                Locale.ENGLISH,
                "%.1f",
                locationsList[i].distanceToSearchLocation.distance
            ) + " " + locationsList[i].distanceToSearchLocation.units
            // Requires at least one phone number; an empty list throws here.
            locationsVO.phoneNumber =
                locationsList[i].phoneNumbersVOS[0].number.number
            locationsVO.locationId = locationsList[i].id
            locationsVO.hoursVOArrayList = locationsList[i].hours
            locationsVO.zipCode = zipCity
            locationsVO.reopenDate = locationsList[i].reopenDate
            locationsVO.clinicTempClosedTextVO = locationsList[i].clinicTempClosedTextVO
            locationsVO.onlineBookingAllowed = locationsList[i].onlineBookingAllowed
            locationsVO.onlineBookingDisabledText = locationsList[i].onlineBookingDisabledText
            locationsVO.isWaitList = locationsList[i].isWaitList
            locationsVO.isSelect = false

            // Re-mark locations the user had already selected before
            val prevSelectedLocations = AppSPManager.getStringData(
                this@MapsActivity,
                AppSPManager.obSelectLocations
            )
            // Gson returns null when nothing has been stored, which the null check below handles.
            val typeLocations = object : TypeToken<ArrayList<LocationsVO?>?>() {}.type
            val prevSelectedLocationArrayList = Gson().fromJson<ArrayList<LocationsVO>>(
                prevSelectedLocations,
                typeLocations
            )
            if (prevSelectedLocationArrayList != null) {
                for (j in prevSelectedLocationArrayList) {
                    if (j.locationId.equals(locationsVO.locationId, ignoreCase = true)) {
                        locationsVO.isSelect = true
                        // Passing false keeps the chosen employee while restoring an earlier
                        // selection.
                        selectedLocation(locationsVO,false)
                        break
                    }
                }
            }
            locationsVOArrayList.add(locationsVO)
            val latLng = LatLng(locationsVO.latitude, locationsVO.longitude)
            val m = mMap?.addMarker(
                MarkerOptions().position(latLng).title(Globals.toCamelCase(locationsVO.locationName)).icon(
                    BitmapDescriptorFactory.fromBitmap(
                        CustomViews.createCustomMarkerUnSelection(this, locationsVO.seq.toString() + "")
                    )
                )
            )
            if (m != null) {
                markersList.add(m)
            }
            i++
        }

        // listSize is the full result count, not the number of rows built so far.
        locationAdapter!!.setData(locationsVOArrayList, listSize)

        // Zooms to fit the markers, or falls back to the US default when no marker could be added.
        if (markersList.size > 0) {
            updateMapZoom()
        } else {
            defaultLocationUS()
        }
    }


    /**
     * Toggles membership by locationId: an existing entry is removed, otherwise the location is
     * appended. A user-driven change (true) clears the chosen employee.
     */
    private fun selectedLocation(locationsVO: LocationsVO, isLocationStateChanged: Boolean) {
        if (isLocationStateChanged) {
            empId = ""
            empName = ""
        }
        // Size is read before the empty-list add, so a first selection skips the loop and is not
        // immediately removed again.
        val size = selectedLocation.size
        if (size == 0) {
            MassageEnvyApplication.addEvent("id_location_choose", "Location selected")
            selectedLocation.add(locationsVO)
        }
        for (i in 0 until size) {
            if (selectedLocation[i].locationId.equals(locationsVO.locationId, ignoreCase = true)) {
                selectedLocation.removeAt(i)
                MassageEnvyApplication.addEvent("id_location_choose", "Location removed")
                selectedLocation.remove(locationsVO)
                break
            } else if (i == size - 1) {
                MassageEnvyApplication.addEvent("id_location_choose", "Location selected")
                selectedLocation.add(locationsVO)
            }
        }
        val sizeLoc = selectedLocation.size
        // Continue is enabled only while at least one location is selected.
        binding.includeBtns.continueBtn.isEnabled = sizeLoc > 0
    }

    override fun onDestroy() {
        // Removed before unbinding so the callback cannot fire against a torn-down binding.
        onBackPressedCallback.remove()
        binding.unbind()
        super.onDestroy()
    }

    /**
     * A press outside the focused EditText's visible bounds hides the keyboard. The zip field also
     * loses focus and its cursor.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val currentFocusedView = currentFocus
            if (currentFocusedView is EditText) {
                val outRect = Rect()
                currentFocusedView.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    val inputMethodManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        currentFocusedView.getWindowToken(),
                        0
                    )
                    if (currentFocusedView === binding.etZipcode) {
                        binding.etZipcode.clearFocus()
                        binding.etZipcode.isCursorVisible = false
                    }
                }
            }
        }
        // Always forwarded, so the touch still reaches its target after the keyboard is dismissed.
        return super.dispatchTouchEvent(event)
    }


    inner class CustomComparator : Comparator<LocationsVO> {
        override fun compare(o1: LocationsVO, o2: LocationsVO): Int {
            val app1Distance = o1.distanceMi?.toFloat() ?: 0f
            val app2Distance = o2.distanceMi?.toFloat() ?: 0f
            return java.lang.Float.compare(app1Distance, app2Distance)
        }
    }

    /**
     * Orders by seq ascending, which is the on-screen list order.
     */
    inner class CustomComparatorName : Comparator<LocationsVO> {
        override fun compare(o1: LocationsVO, o2: LocationsVO): Int {
            return if (o1.seq == o2.seq) {
                0
            } else if (o1.seq > o2.seq) {
                1
            } else {
                -1
            }
        }
    }

    private inner class RedoLocationsAdapter
        : RecyclerView.Adapter<RedoLocationsAdapter.RedoLocationHolder>() {

        private inner class RedoLocationHolder(itemView: View)
            : RecyclerView.ViewHolder(itemView) {
            val locationNameTv: TextView = itemView.findViewById(R.id.locationNameTv)
            val streetDetailsTv: TextView = itemView.findViewById(R.id.streetDetailsTv)
            val viewLine: View = itemView.findViewById(R.id.viewLine)
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
                : RedoLocationHolder {

            return RedoLocationHolder(LayoutInflater.from(this@MapsActivity).inflate(R.layout.redo_locations_list_item, parent, false))

        }

        override fun onBindViewHolder(holder: RedoLocationHolder, position: Int) {

            val locationName = Globals.toCamelCase(selectedLocationForRedoSearch[position].locationName)
            val address = selectedLocationForRedoSearch[position].locationAddressRedo

            holder.locationNameTv.text = locationName
            holder.streetDetailsTv.text = address

            // The last row drops its divider line.
            if (holder.adapterPosition == selectedLocationForRedoSearch.size - 1) {
                holder.viewLine.visibility = View.GONE
            } else {
                holder.viewLine.visibility = View.VISIBLE
            }



        }

        override fun getItemCount(): Int = selectedLocationForRedoSearch.size
    }
}
