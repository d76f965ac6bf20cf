package com.fenvarix.massageenvy.location

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.Address
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.databinding.ActivityMapsBinding
import com.fenvarix.massageenvy.location.adapter.HoursAdapter
import com.fenvarix.massageenvy.location.adapter.LocationAdapter
import com.fenvarix.massageenvy.location.adapter.PriceAdapter
import com.fenvarix.massageenvy.location.adapter.ReviewsAdapter
import com.fenvarix.massageenvy.location.model.LocationCustomerReviews
import com.fenvarix.massageenvy.location.model.LocationResultsVO
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.location.model.PricingResponseVO
import com.fenvarix.massageenvy.preferences.AppSPManager
import java.util.ArrayList

class MapsActivity : BaseActivity() {
    private var mMap: GoogleMap? = null
    private var mMapDetails: GoogleMap? = null
    private val markersList = ArrayList<Marker>()
    private var chooseMarker: Marker? = null
    private lateinit var binding: ActivityMapsBinding
    private var locationAdapter: LocationAdapter? = null
    private var priceAdapter: PriceAdapter? = null
    private var reviewsAdapter: ReviewsAdapter? = null
    private var hoursAdapter: HoursAdapter? = null
    private var finalAddress: Address? = null
    private var redoPopupDialog: Dialog? = null

    private var mapView = false
    private var spinnerSelection = 0
    var commaStart = false
    private var isUserScrolledTheMap = false


    private val locationsVOArrayList = ArrayList<LocationsVO>()
    var locationsList = ArrayList<LocationResultsVO>()
    var customerReviewsArrayList = ArrayList<LocationCustomerReviews>()
    var pricingResponseVOArrayList = ArrayList<PricingResponseVO>()
    private var zipCity = ""

    private var viewMore = 4

    private val selectedLocation = ArrayList<LocationsVO>()
    private val selectedLocationForRedoSearch = ArrayList<LocationsVO>()
    private var addressesList = ArrayList<Address>()

    var empId: String? = ""
    var empName: String? = ""
    var regex = "[0-9]+"
    private var redoSearchClick = false
    private var mapDetailsClick = false
    private var zipCodeValidation = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationSelection()
        selectBook()
        var context: Context = this
        val inflater = LayoutInflater.from(context)
        // Inflates into contentLayout and attaches it there. This must run before the
        // findFragmentById calls below, because the map and mapDetails fragments come from this
        // layout.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.activity_maps,
            findViewById<LinearLayout>(R.id.contentLayout),
            true
        )
        AppSPManager.BOOK_FLOW_COMPLETED_SCREEN = this::class.java.getName()
        // Creates the callback.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        val mapFragmentDetails =
            supportFragmentManager.findFragmentById(R.id.mapDetails) as SupportMapFragment?
        mapFragment?.getMapAsync(onMapReadyCallback1())
        mapFragmentDetails?.getMapAsync(onMapReadyCallback2())
        binding.includeBtns.continueBtn.isEnabled = false
        MapsInitializer.initialize(applicationContext)
        // empName is read only when an empId extra is present.
        if (intent != null && intent.hasExtra("empId")) {
            empId = intent.getStringExtra("empId")
            empName = intent.getStringExtra("empName")
        }
        // Without the extra, mapView stays false for changeView below.
        if (intent != null && intent.hasExtra("mapView")) {
            mapView = intent.getBooleanExtra("mapView", false)
        }
        // A stored value of zero or less, or no value, keeps the default of 4. Only a positive
        // stored value replaces it.
        if (AppSPManager.getIntData(context, "viewMoreValue") > 0)
            viewMore = AppSPManager.getIntData(context, "viewMoreValue")
        zipCity = AppSPManager.getStringData(context, "zip")
        binding.etZipcode.setText(zipCity)
        // Puts the cursor after the stored zip. For example, "12345" gives selection index 5.
        binding.etZipcode.setSelection(AppSPManager.getStringData(context, "zip").length);
        setRecyclerViewData()
        changeView(mapView)
        onClickListeners()
        keyboardAccessCallback(object : CallBackMethod {
            override fun onCallBack(flag: Boolean) {
                if (flag) {
                    binding.includeBtns.btmLayout.visibility = View.GONE

                    bottomHide()
                } else {
                    val handler = Handler(mainLooper)
                    // Waits 80 ms after the keyboard hides before showing the bottom bar again.
                    // The bar stays hidden while cardView is visible.
                    handler.postDelayed({
                        if (binding.cardView.visibility == View.VISIBLE) {
                            binding.includeBtns.btmLayout.visibility = View.GONE
                        } else {
                            binding.includeBtns.btmLayout.visibility = View.VISIBLE
                        }
                    }, 80)
                    bottomShowTime()

                }
                // The zip field's cursor shows only while the keyboard is up (flag true).
                if (flag)
                    binding.etZipcode.isCursorVisible = true
                else {
                    binding.etZipcode.isCursorVisible = false
                }
            }

        })

    }

    /**
     * Created enabled and registered with this activity as lifecycle owner, so every back press
     * runs this handler instead of the default behaviour.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back is pressed... Finishing the activity
            AppSPManager.saveIntValue(this@MapsActivity, "lastScreen", 0)
            AppSPManager.saveBooleanValue(this@MapsActivity,"IS_MILESTONE_OPTIONS_CLICKED",false)
            MassageEnvyApplication.addEvent("id_location_back","Location back button selected")
            var intent = Intent(
                this@MapsActivity,
                LocationSearchActivity::class.java
            )
            intent.putExtra("backMaps", true)
            // Only active members keep their saved zip. Everyone else returns to the search screen
            // with it cleared.
            if (!AppSPManager.getBooleanData(this@MapsActivity, "IS_ACTIVE_MEMBER"))
            {
                AppSPManager.saveStringData(this@MapsActivity, "zip","")
            }
            // The search screen is started before finishAffinity closes this activity and the
            // others beneath it in the task.
            startActivity(intent)
            finishAffinity()
        }
    }
}
