package com.fenvarix.massageenvy.location

import android.view.View
import com.google.android.gms.maps.model.Marker
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.ActivityMapsBinding
import com.fenvarix.massageenvy.location.adapter.HoursAdapter
import com.fenvarix.massageenvy.location.adapter.LocationAdapter
import com.fenvarix.massageenvy.location.adapter.PriceAdapter
import com.fenvarix.massageenvy.location.adapter.ReviewsAdapter
import com.fenvarix.massageenvy.location.model.LocationResultsVO
import com.fenvarix.massageenvy.location.model.LocationsVO

class MapsActivity : BaseActivity() {
    private var mapView = false
    private lateinit var binding: ActivityMapsBinding
    private var chooseMarker: Marker? = null
    private var isUserScrolledTheMap = false
    private val locationsVOArrayList: ArrayList<LocationsVO> = ArrayList<LocationsVO>()
    private var locationsList = ArrayList<LocationResultsVO>()
    private var locationAdapter: LocationAdapter? = null
    private var hoursAdapter: HoursAdapter? = null
    private var reviewsAdapter: ReviewsAdapter? = null
    private var viewMore = 4
    private var priceAdapter: PriceAdapter? = null
    private val selectedLocation: ArrayList<LocationsVO> = ArrayList()

    /**
     * Here flag = true shows the map and hides the list, View More and location details. False
     * shows the list again.
     */
    private fun changeView(flag: Boolean) {
        isUserScrolledTheMap = false
        binding.etZipcode.clearFocus()
        mapView = flag
        isUserScrolledTheMap = false
        binding.etZipcode.clearFocus()
        if (mapView) {
            MassageEnvyApplication.screenName(this, "SelectLocationMap")
            MassageEnvyApplication.addEvent("id_map", "Maps button selected")
            binding.rvLocations.visibility = View.GONE
            binding.viewListSep.visibility = View.GONE
            binding.btnViewMore.visibility = View.GONE
            binding.mapsView.visibility = View.VISIBLE
            showAndHideLocationDetailsViews(View.GONE)
            binding.tvChangeView.text = getString(R.string.list)
            // Entering map mode drops any previously chosen marker, and the selection card is
            // hidden below to match.
            chooseMarker = null
            binding.chooseLocationMap.cardViewSelection.visibility = View.GONE
            binding.tvChangeView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.list, 0, 0, 0
            )
            setUpdatedLocationsOnMap()
            binding.tvChangeView.contentDescription = resources.getString(R.string.list)
        } else {
            MassageEnvyApplication.addEvent("id_list", "List button selected")
            // locationAdapter is non-null only after setRecyclerViewData() has run, so switching
            // to list mode before then throws a NullPointerException.
            locationAdapter!!.setData(locationsVOArrayList)
            binding.rvLocations.visibility = View.VISIBLE
            binding.viewListSep.visibility = View.VISIBLE
            // View More appears only when there are more results than viewMore (4). For example, 5
            // results show the button and 4 hide it.
            if (locationsList.size <= viewMore) {
                binding.btnViewMore.visibility = View.GONE
            } else {
                binding.btnViewMore.visibility = View.VISIBLE
            }
            binding.mapsView.visibility = View.GONE
            showAndHideLocationDetailsViews(View.GONE)
            binding.chooseLocationMap.cardViewSelection.visibility = View.GONE
            binding.tvChangeView.text = getString(R.string.map)
            binding.tvChangeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pin_small, 0, 0, 0)
            binding.tvChangeView.contentDescription = resources.getString(R.string.map)
        }
    }

    /**
     * Each call replaces all four adapters, and rvLocations is bound to the new locationAdapter.
     */
    private fun setRecyclerViewData() {
        locationAdapter = LocationAdapter(this)
        reviewsAdapter = ReviewsAdapter()
        hoursAdapter = HoursAdapter()
        priceAdapter = PriceAdapter(this)
        binding.rvLocations.adapter = locationAdapter
        locationAdapter!!.setSelectLocationClick(object : LocationAdapter.SelectLocationClick {
            override fun onClickLocationSelect(position: Int) {
                // At most three locations may be selected; deselecting is always allowed
                if(selectedLocation.size >= 3 && !locationsVOArrayList[position].isSelect){
                    Globals.errorDialog(
                        this@MapsActivity, getString(R.string.oops),
                        getString(R.string.only_three_franchised_locations_msg), getString(R.string.close)
                    )
                }else{
                    // The flag is flipped before the adapter refresh and before selectedLocation()
                    // is called, so both get the new selection state.
                    locationsVOArrayList[position].isSelect = !locationsVOArrayList[position].isSelect
                    locationAdapter!!.setData(locationsVOArrayList)
                    selectedLocation(locationsVOArrayList[position], true)
                }
            }

            override fun onClickLocationName(position: Int) {
                // This toggles the current mode rather than forcing one, so the result depends on
                // mapView at the time of the click.
                changeView(!mapView)
                MassageEnvyApplication.addEvent("id_location_details", "Location details showed")
                showLocationDetails(position)
            }
        })
    }


    private fun bottomViewGone() {
        // These icons use INVISIBLE so they keep their layout space, while the spinner uses GONE
        // and collapses.
        binding.ivHours.visibility = View.INVISIBLE
        binding.spinnerPrices.visibility = View.GONE
        binding.ivPricing.visibility = View.INVISIBLE
        binding.ivReview.visibility = View.INVISIBLE
    }
}
