/*
 * Runs the location-picking step: the search field takes a zip code or city text, a location
 * search request (or a cached copy of its last response) fills locationsList, and
 * setLocationsOnMap turns the first viewMore results into numbered LocationsVO rows that feed both
 * the list adapter and the map markers. Rows are picked from the list, the detail panel or a
 * marker tap, and the select handlers allow at most three. selectedLocation is the shared set that
 * drives the Continue button and is persisted as JSON, so picks survive a rebuild of the rows.
 * Panning the map geocodes its centre on a worker thread so that a redo search can re-query by
 * that postal code. Continue writes the selection, its ids and navigation state to preferences and
 * opens the services screen.
 */
package com.fenvarix.massageenvy.location

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.fenvarix.massageenvy.constants.Keys
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.CustomTypefaceFontSpan
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.MapsDdBinding
import com.fenvarix.massageenvy.location.adapter.HoursAdapter
import com.fenvarix.massageenvy.location.adapter.LocationAdapter
import com.fenvarix.massageenvy.location.adapter.PriceAdapter
import com.fenvarix.massageenvy.location.adapter.ReviewsAdapter
import com.fenvarix.massageenvy.location.model.LocationCustomerReviews
import com.fenvarix.massageenvy.location.model.LocationResultsVO
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.location.model.PricingResponseVO
import com.fenvarix.massageenvy.network.APIPreferences
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.ServicesActivity

import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

import retrofit2.Response

/**
 * All screen state lives in the fields below. The methods read and rewrite it on the main thread,
 * and only the geocoder lookup runs elsewhere.
 */
class MapsActivityTablet : BaseActivity() {
    lateinit var binding: MapsDdBinding
    /**
     * Set when the watcher strips a leading space or comma. validationComma then skips moving the
     * cursor to the end once, and resets the flag.
     */
    var commaStart = false
    /**
     * Markers now on the map, emptied whenever the map is cleared; updateMapZoom fits the camera
     * to exactly these positions.
     */
    private val markersList: MutableList<Marker?> = ArrayList()
    /**
     * Rows now shown, one per displayed result. Index i holds seq i + 1, and list positions,
     * marker lookups and the detail panel all index into this list.
     */
    private val locationsVOArrayList: ArrayList<LocationsVO> = ArrayList()
    private lateinit var locationAdapter: LocationAdapter
    private lateinit var reviewsAdapter: ReviewsAdapter
    private lateinit var priceAdapter: PriceAdapter
    private lateinit var hoursAdapter: HoursAdapter
    /**
     * Raw search results in server order; rows are built from its first viewMore entries.
     */
    var locationsList = ArrayList<LocationResultsVO>()
    var customerReviewsArrayList = ArrayList<LocationCustomerReviews>()
    var pricingResponseVOArrayList = ArrayList<PricingResponseVO>()
    /**
     * First geocoded address near the map centre that had both a locality and a postal code. It
     * keeps its value when a later idle event finds none.
     */
    private var finalAddress: Address? = null
    /**
     * Current search text. It is sent as the query and stamped as zipCode on every row built from
     * the results.
     */
    var zipCity = ""
    /**
     * Number of results shown: 7 by default, restored from the viewMoreValue preference when that
     * is above zero, raised by 4 per View More tap and capped at the result count.
     */
    private var viewMore = 7
    /**
     * Rows the user has chosen. The select handlers refuse a fourth, and the size of this list
     * alone decides whether Continue is enabled.
     */
    private val selectedLocation = ArrayList<LocationsVO>()
    /**
     * Copy of the selection, sorted by distance, that backs the redo popup's list.
     */
    private val selectedLocationForRedoSearch = ArrayList<LocationsVO>()
    private var mMap: GoogleMap? = null
    /**
     * Pricing group index kept across tab switches; it is reset to 0 each time a detail panel
     * opens.
     */
    private var spinnerSelection = 0
    /**
     * Taken from the intent. When true, setLocationsOnMap leaves the visibility of View More and
     * the list alone.
     */
    private var mapView = false
    /**
     * Last tapped marker. It carries the choose icon until another marker is tapped or the detail
     * panel recolours it.
     */
    private var chooseMarker: Marker? = null
    /**
     * Becomes true on the first gesture-driven camera move and is not reset anywhere in this
     * class. The redo button offers its popup only once it is set.
     */
    private var isUserScrolledTheMap = false
    /**
     * Refilled on each camera idle with at most one address.
     */
    private var addressesList: MutableList<Address> = ArrayList()

    /**
     * Tells locationDataParsing to show every result of a redo search instead of the saved
     * viewMore; it is cleared after one use.
     */
    private var redoSearchClick: Boolean = false
    private var redoPopupDialog: Dialog? = null

    /**
     * Provider passed in through the intent and forwarded on Continue. Any user-driven change to
     * the selection blanks both values.
     */
    var empId: String? = ""
    var empName: String? = ""

    /**
     * locationSelection() and selectBook() run before the layout is inflated into contentLayout,
     * and the binding must exist before any view or listener is touched. The map loads
     * asynchronously, so the first search starts from the map callback rather than from here.
     */
    @SuppressLint("CommitPrefEdits")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationSelection()
        selectBook()
        val contentLayout: LinearLayout = findViewById(R.id.contentLayout)
        binding =  DataBindingUtil.inflate<MapsDdBinding>(LayoutInflater.from(this),R.layout.maps_dd,contentLayout,true)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Records this screen as the current booking-flow screen.
        AppSPManager.BOOK_FLOW_COMPLETED_SCREEN = MapsActivityTablet::class.java.name

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(onMapReadyCallback1())
        // Continue is only enabled by selectedLocation(), once that method leaves at least one
        // entry.
        binding.includeBtns.continueBtn.isEnabled = false
        MapsInitializer.initialize(applicationContext)

        if (intent != null && intent.hasExtra("empId")) {
            empId = intent.getStringExtra("empId")
            empName = intent.getStringExtra("empName")
        }

        if (intent != null && intent.hasExtra("mapView")) {
            mapView = intent.getBooleanExtra("mapView", false)
        }

        // A saved count of zero or less keeps the default of 7.
        if (AppSPManager.getIntData(this@MapsActivityTablet, "viewMoreValue") > 0) {
            viewMore = AppSPManager.getIntData(this@MapsActivityTablet, "viewMoreValue")
        }

        zipCity = AppSPManager.getStringData(
            this@MapsActivityTablet, "zip"
        )
        binding.etZipcode.setText(zipCity)
        // Puts the cursor at the end of the prefilled zip; the second read returns the same
        // preference that was just used for zipCity.
        binding.etZipcode.setSelection(
            AppSPManager.getStringData(
                this@MapsActivityTablet, "zip"
            ).length
        )

        setRecyclerViewData()
        onClickListeners()

        // When the callback reports true, the bottom buttons hide at once. On false they come back
        // after 80 ms unless the detail card is showing, so they never cover the panel. The zip
        // cursor is visible only while the value is true.
        keyboardAccessCallback(object : CallBackMethod {
            override fun onCallBack(value: Boolean) {
                if (value) {
                    binding.includeBtns.btmLayout.visibility = View.GONE
                    bottomHide()
                } else {
                    Handler(mainLooper).postDelayed({
                        if (binding.cardView.visibility == View.VISIBLE) {
                            binding.includeBtns.btmLayout.visibility = View.GONE
                        } else {
                            binding.includeBtns.btmLayout.visibility = View.VISIBLE
                        }
                    }, 80)
                    bottomShowTime()
                }
                binding.etZipcode.setCursorVisible(value)
            }
        })
    }

    /**
     * Wires every map listener once the map exists, and starts the first search through
     * locationSearchAPI(null), which falls back to the intent's zipOrCity or the saved zip.
     */
    fun onMapReadyCallback1(): OnMapReadyCallback {
        return OnMapReadyCallback { googleMap ->
            mMap = googleMap
            locationSearchAPI(null)
            mMap?.setOnCameraIdleListener {
                // Map reads stay on the main thread; only the geocoding runs on a new thread.
                Log.e(
                    "GOOGLE_MAP",
                    "==camera idle==" + googleMap.cameraPosition.target
                )
                // The centre of the visible bounds is read here, and getFromLocation then asks for
                // up to 10 candidate addresses near it.
                val center = googleMap.projection.visibleRegion.latLngBounds.center
                Thread {
                    try {
                        val geocoder = Geocoder(this)
                        val addresses: List<Address>? = geocoder.getFromLocation(
                            center.latitude,
                            center.longitude,
                            10
                        )
                        // Keeps only the first candidate that has both a locality and a postal
                        // code. For example, candidates [A without a postal code, B with both]
                        // keep B. If no candidate qualifies, addressesList stays empty but
                        // finalAddress keeps its older value.
                        runOnUiThread {
                            addressesList = ArrayList()
                            addresses?.let {
                                for (address in it) {
                                    if (address.locality != null && address.postalCode != null) {
                                        addressesList.add(address)
                                        finalAddress = address
                                        break
                                    }
                                }
                            }
                        }
                    } catch (e: IOException) {
                        // A geocoder IOException is only logged, and the redo state stays as it
                        // was.
                        e.printStackTrace()
                    }
                }.start()
            }

            // Only user gestures count, so the camera animations that fit the markers never show
            // the redo button.
            mMap?.setOnCameraMoveStartedListener { i ->
                if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    isUserScrolledTheMap = true
                    binding.redoSearchBtn.visibility = View.VISIBLE
                }
            }

            // Returning true consumes the tap, so the map's default marker behaviour does not run.
            mMap?.setOnMarkerClickListener { marker ->
                if (chooseMarker != null) {
                    // A marker is matched to its row through LocationsVO equality against a
                    // LocationsVO built from the marker's coordinates, and a miss gives -1. The
                    // previous choice reverts to the unselected icon unless its row is selected.
                    val index =
                        locationsVOArrayList.indexOf(
                            LocationsVO(
                                chooseMarker!!.position.latitude,
                                chooseMarker!!.position.longitude
                            )
                        )
                    if (index >= 0 && !locationsVOArrayList[index].isSelect) {
                        chooseMarker!!.setIcon(
                            BitmapDescriptorFactory.fromBitmap(
                                CustomViews.createCustomMarkerUnSelection(
                                    this@MapsActivityTablet,
                                    "" + locationsVOArrayList[index].seq
                                )
                            )
                        )
                    }
                }
                chooseMarker = marker
                val index1 =
                    locationsVOArrayList.indexOf(LocationsVO(marker.position.latitude, marker.position.longitude))
                // A tapped marker with no matching row, such as the one placed by
                // defaultLocationUS, is consumed without opening any details.
                if (index1 < 0) return@setOnMarkerClickListener true
                // Selected rows keep their selection icon, and all other rows get the choose icon.
                if (locationsVOArrayList.size > 0) if (!locationsVOArrayList[index1].isSelect) {
                    marker.setIcon(
                        BitmapDescriptorFactory.fromBitmap(
                            CustomViews.createCustomMarkerChoose(
                                this@MapsActivityTablet,
                                "" + locationsVOArrayList[index1].seq
                            )
                        )
                    )
                }

                MassageEnvyApplication.addEvent("id_location_details", "Location details showed")

                showLocationDetails(index1)
                marker.hideInfoWindow()
                true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MassageEnvyApplication.screenName(this, "LocationResults")
    }

    /**
     * Registers the fixed view listeners once, from onCreate.
     */
    @SuppressLint("DefaultLocale")
    private fun onClickListeners() {
        binding.includeBtns.continueBtn.setOnClickListener {
            // Index 0 is read here, so at least one selection is expected. Its zipCode is the
            // zipCity the rows were built with, not the location's own postal code.
            AppSPManager.saveStringData(
                this@MapsActivityTablet,
                "zip",
                selectedLocation[0].zipCode
            )
            AppSPManager.saveIntValue(
                this@MapsActivityTablet,
                "viewMoreValue",
                viewMore
            )

            // Unless the milestone flag is set, pressure data and the about and terms caches are
            // cleared. That also leaves pressure data empty for the check below.
            if (!AppSPManager.getBooleanData(
                    this@MapsActivityTablet,
                    "IS_MILESTONE_OPTIONS_CLICKED"
                )
            ) {
                AppSPManager.saveStringData(
                    this@MapsActivityTablet,
                    AppSPManager.pressureData,
                    ""
                )
                AppSPManager.clearAboutUs(this@MapsActivityTablet)
                AppSPManager.clearAllTermsConditions(this@MapsActivityTablet)
            }

            // With a stored user id and no pressure data, a one-off WorkManager request runs
            // APIPreferences in the background.
            if (!TextUtils.isEmpty(
                    AppSPManager.getStringData(
                        this@MapsActivityTablet,
                        AppSPManager.id
                    )
                ) && TextUtils.isEmpty(
                    AppSPManager.getStringData(
                        this@MapsActivityTablet,
                        AppSPManager.pressureData
                    )
                )
            ) {
                val preferencesRequest =
                    OneTimeWorkRequest.Builder(APIPreferences::class.java).build()
                WorkManager.getInstance(this@MapsActivityTablet).enqueue(preferencesRequest)
            }
            AppSPManager.saveIntValue(
                this@MapsActivityTablet, "lastScreen", Keys.serviceScreenScreen
            )
            AppSPManager.saveBooleanValue(
                this@MapsActivityTablet,
                AppSPManager.mapsView, mapView
            )


            MassageEnvyApplication.addEvent("id_location_continue", "Location continue button selected")
            val gson = Gson()

            // Sorting by seq stores the selection in list order rather than tap order.
            Collections.sort(selectedLocation,CustomComparatorName())
            var json = gson.toJson(selectedLocation)
            AppSPManager.saveStringData(
                this@MapsActivityTablet,
                AppSPManager.obSelectLocations,
                json
            )

            // Compares the previous selectedLocationIds with the new selection. Saved "A,B" with a
            // selection of [B, A] keeps the booking state. A selection of [A] fails the size test,
            // and [A, C] fails the containment test, and either failure clears the service menu,
            // booking flow, provider choice and terms.
            if (!TextUtils.isEmpty(
                    AppSPManager.getStringData(
                        this@MapsActivityTablet,
                        "selectedLocationIds"
                    )
                )
            ) {
                run {
                    val array =
                        AppSPManager.getStringData(
                            this@MapsActivityTablet,
                            "selectedLocationIds"
                        ).split(",").toTypedArray()
                    val arrayList: MutableList<String> = ArrayList()
                    arrayList.addAll(listOf(*array))
                    var numberSelect = false
                    for (i in selectedLocation.indices) {
                        numberSelect = arrayList.contains(
                            selectedLocation[i].locationId
                        )
                        if (!numberSelect) break
                    }
                    if (selectedLocation.size != array.size) numberSelect = false
                    if (!numberSelect) {
                        AppSPManager.saveStringData(this@MapsActivityTablet, "serviceMenuResponse", "")
                        AppSPManager.saveBooleanValue(this@MapsActivityTablet, "isResume", false)
                        AppSPManager.saveBookingFlow(this@MapsActivityTablet, HashMap())

                        AppSPManager.saveStringData(this@MapsActivityTablet, "providerEmpId", "")
                        AppSPManager.saveStringData(
                            this@MapsActivityTablet,
                            "providerEmpName",
                            ""
                        )
                        AppSPManager.saveBooleanValue(
                            this@MapsActivityTablet,
                            "providersBookClick",
                            false
                        )
                        AppSPManager.saveBooleanValue(
                            this@MapsActivityTablet,
                            "providersBookClickMain",
                            false
                        )

                        AppSPManager.clearAllTermsConditions(this@MapsActivityTablet)
                    }
                }
            }

            // The service menu cache is cleared on every Continue, whatever the comparison above
            // decided.
            AppSPManager.saveStringData(this@MapsActivityTablet, "serviceMenuResponse", "")

            // Builds comma-joined ids and names: two rows A/One and B/Two give ids "A,B" and names
            // "One, Two". The first row seeds both strings.
            var ids = ""
            var names = StringBuilder()
            for (i in selectedLocation.indices) {
                if (!TextUtils.isEmpty(ids)) {
                    ids += "," + selectedLocation[i].locationId
                    names.append(", ").append(selectedLocation[i].locationName)
                } else {
                    ids = selectedLocation[i].locationId!!
                    names = StringBuilder(selectedLocation[i].locationName)
                }
            }

            val b = Bundle()
            b.putString("SelectedLocations", names.toString())
            b.putString("selectedLocationIds", ids)
            MassageEnvyApplication.addLogEvent("SelectedLocations", b)
            // Saved after the comparison, so the next Continue compares against this selection.
            AppSPManager.saveStringData(
                this@MapsActivityTablet,
                "selectedLocationIds",
                ids
            )

            val intent = Intent(this@MapsActivityTablet, ServicesActivity::class.java)
            intent.putExtra("empId", empId)
            intent.putExtra("empName", empName)

            intent.putExtra("mapView", mapView)

            startActivity(intent)
        }

        binding.includeBtns.backBtn.setOnClickListener { onBackPressedCallback.handleOnBackPressed() }

        // Each tap shows four more results, e.g. 7 → 11, capped at the result count (9 results →
        // 9). setLocationsOnMapViewMore then appends only the new rows.
        binding.btnViewMore.setOnClickListener {
            viewMore += 4
            if (locationsList.size <= viewMore) {
                viewMore = locationsList.size
            }
            setLocationsOnMapViewMore()
        }

        // With a selection, each geocoded address is compared with every selected row's zipCode,
        // which is the searched text. A different postal code opens the confirmation popup, but
        // only while the map layout is visible, after a user pan, and when the popup is not
        // already showing. A matching postal code just pans back to that address. Without a
        // selection, the search reruns at once for finalAddress's postal code.
        binding.redoSearchBtn.setOnClickListener {
            binding.redoSearchBtn.visibility = View.GONE
            if (selectedLocation != null && selectedLocation.isNotEmpty()) {
                for (address in addressesList) {
                    if (!selectedLocation.isNullOrEmpty()) {
                        for (i in selectedLocation.indices) {
                            if (!selectedLocation[i].zipCode.equals(
                                    address.postalCode,
                                    true
                                )
                            ) {
                                if (!TextUtils.isEmpty(address.getAddressLine(0))) {
                                    if (redoPopupDialog != null) {
                                        if (redoPopupDialog!!.isShowing) {
                                            continue
                                        }
                                    }

                                    if (binding.mapsLayout.visibility == View.VISIBLE && isUserScrolledTheMap) {
                                        finalAddress?.let { it1 -> showRedoPopup(it1) }

                                    }

                                }
                            } else {
                                // The postal code matches the current search, so there is no new
                                // query, only a camera move to zoom 10.
                                val location =
                                    LatLng(address.latitude, address.longitude)
                                val cameraUpdate =
                                    CameraUpdateFactory.newLatLngZoom(location, 10f)
                                mMap!!.animateCamera(cameraUpdate)
                            }
                        }
                    } else {
                        redoSearchClick = true
                        selectedLocation.clear()
                        locationsVOArrayList.clear()
                        AppSPManager.saveStringData(
                            this@MapsActivityTablet,
                            AppSPManager.obSelectLocations,
                            ""
                        )
                        locationSearchAPI(address.postalCode)
                        binding.etZipcode.setText(address.postalCode)
                    }
                }

            } else if (finalAddress != null) {
                // redoSearchClick makes locationDataParsing show all results. Blanking the saved
                // JSON stops setLocationsOnMap from restoring old picks.
                redoSearchClick = true
                selectedLocation.clear()
                locationsVOArrayList.clear()
                AppSPManager.saveStringData(
                    this@MapsActivityTablet,
                    AppSPManager.obSelectLocations,
                    ""
                )
                locationSearchAPI(finalAddress!!.postalCode)

                binding.etZipcode.setText(finalAddress!!.postalCode)
            } else {
                // No qualifying address has been geocoded yet, so there is nothing to search.
                Toast.makeText(
                    this@MapsActivityTablet, "Please check zipcode and try again",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Using the current location needs the GPS provider. Without it the user is sent toward
        // location settings, and nothing else happens.
        binding.ivSend.setOnClickListener { _ ->
            //Check whether GPS tracking is enabled//
            val lm = getSystemService(
                Context.LOCATION_SERVICE
            ) as LocationManager
            // Check if enabled and if not send user to the GPS settings
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                getCurrentLocation(object : CallBackMethod {
                    override fun onCallBack(value: Boolean) {
                    }
                })
            } else {
                Globals.gotoSettings(
                    this@MapsActivityTablet,
                    "Oops, that didn't work",
                    "To use your current location, turn on your location services",
                    getString(R.string.close)
                ) {

                }
            }
        }

        // On Done, a search runs only for non-empty text that passed the watcher's validation. It
        // drops saved selections and resets viewMoreValue to 0, so the new results open at the
        // default count.
        binding.etZipcode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Globals.closeKeyBoard(this@MapsActivityTablet)
                if (binding.etZipcode.text.toString().isNotEmpty() && zipCodeValidation) {
                    AppSPManager.saveStringData(
                        this@MapsActivityTablet,
                        AppSPManager.obSelectLocations,
                        ""
                    )
                    zipCity = binding.etZipcode.text.toString()
                    AppSPManager.saveIntValue(
                        this@MapsActivityTablet,
                        "viewMoreValue",
                        0
                    )
                    callAPILocations()
                }

                return@setOnEditorActionListener true
            }
            false
        }


        // Every setText below re-enters afterTextChanged with the new text. Each branch therefore
        // trims one character per pass until the text settles.
        binding.etZipcode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val zipCode = s.toString()
                val startWithComma = s.toString()
                // A leading space or comma loses one character, e.g. ",Austin" → "Austin".
                // commaStart stops validationComma from moving the cursor during that pass.
                if (startWithComma.startsWith(" ") || s.toString().startsWith(",")) {
                    val replace = if (binding.etZipcode.text.toString().isNotEmpty()) {
                        binding.etZipcode.text.toString().substring(1)
                    } else
                        ""
                    commaStart = true

                    cityStateError()
                    binding.etZipcode.setText(replace)
                } else if (s.toString().endsWith(",,") || s.toString().endsWith("  ")) {
                    if (zipCode.endsWith(",") && zipCode.lastIndexOf(",") > 0) {
                        val s1 = binding.etZipcode.text.toString()
                        val result =
                            s1.substring(0, s1.lastIndexOf(","))
                        binding.etZipcode.setText(result)
                    } else if (zipCode.endsWith(" ") && zipCode.lastIndexOf(" ") > 0) {
                        val s1 =
                            binding.etZipcode.text.toString().substring(
                                0, binding.etZipcode.text.toString()
                                    .lastIndexOf(" ")
                            )
                        binding.etZipcode.setText(s1)
                    }
                    binding.etZipcode.setSelection(binding.etZipcode.text.toString().length)
                } else {
                    // Sets zipCodeValidation. "12345" matches the digit regex with length 5 →
                    // valid. "1234" → zip error. "12a" fails matches() but find() sees "12" → zip
                    // error. "ab" is under 3 characters → city/state error. "Austin, TX" →
                    // city/state error, then validationComma clears it. "Austin" → valid. Empty
                    // text leaves the previous state.
                    if (!TextUtils.isEmpty(zipCode)) {
                        val pattern = Pattern.compile(regex)
                        val matcher = pattern.matcher(zipCode)
                        validationComma(zipCode)
                        if (matcher.matches()) {
                            if (zipCode.length == 5) {
                                allValidationClear()
                            } else {
                                zipCodeError()
                            }
                        } else if (matcher.find()) {
                            zipCodeError()
                        } else if (zipCode.length < 3) {
                            cityStateError()
                        } else if (zipCode.contains(",")) {
                            cityStateError()
                            validationComma(zipCode)
                        } else {
                            allValidationClear()
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // While a finger is down or moving on the overlay, the scroll view is told not to
        // intercept, so map drags pan the map instead of scrolling. DOWN and MOVE return false so
        // the event reaches the map, and UP hands scrolling back.
        binding.mapOverlayIv.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.mainScroll.requestDisallowInterceptTouchEvent(true)
                    false
                }
                MotionEvent.ACTION_UP -> {
                    binding.mainScroll.requestDisallowInterceptTouchEvent(false)
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    binding.mainScroll.requestDisallowInterceptTouchEvent(true)
                    false
                }
                else -> {
                    true
                }
            }
        }
    }

    /**
     * Splits at the first comma: firstSplit keeps the comma and secondSplit is the rest. Without a
     * comma, indexOf is -1, so firstSplit is empty and secondSplit is the whole text. A trailing
     * comma after text in the second part is cut, e.g. "Austin,TX," → "Austin,TX", and a trailing
     * double space is cut the same way.
     */
    private fun validationComma(zipCode: String) {
        val firstSplit = zipCode.substring(0, zipCode.indexOf(",") + 1)
        val secondSplit = zipCode.substring(zipCode.indexOf(",") + 1)
        if (secondSplit.endsWith(",") && secondSplit.lastIndexOf(",") > 0) {
            val result = secondSplit.substring(0, secondSplit.lastIndexOf(","))
            binding.etZipcode.setText(String.format("%s%s", firstSplit, result))
        } else if (secondSplit.endsWith("  ") && secondSplit.lastIndexOf("  ") > 0) {
            val result = secondSplit.substring(0, secondSplit.lastIndexOf("  "))
            binding.etZipcode.setText(String.format("%s%s", firstSplit, result))
        }

        // After a leading-character strip, the cursor stays where setText left it and the flag is
        // consumed.
        if (!commaStart) {
            binding.etZipcode.setSelection(binding.etZipcode.text.toString().length)
        } else {
            commaStart = false
        }

        // Validity looks only at the text after the last comma: "Austin, TX" → " TX" → "TX" has 2
        // characters → valid. Shorter text leaves whatever state the caller set.
        val string = binding.etZipcode.text.toString()
        val substring = string.substring(string.lastIndexOf(",") + 1)
        if (substring.trim { it <= ' ' }.length >= 2) {
            allValidationClear()
        }
    }


    /**
     * These three helpers set zipCodeValidation, which gates the Done search, and swap the search
     * box background. The two error helpers differ only in the message text they load.
     */
    private fun allValidationClear() {
        zipCodeValidation = true
        binding.layoutSearchView.background =
            ContextCompat.getDrawable(this, R.drawable.serach_view_bg)
        binding.tvErrorMsg.visibility = View.GONE
    }


    private fun zipCodeError() {
        zipCodeValidation = false
        binding.layoutSearchView.background =
            ContextCompat.getDrawable(this, R.drawable.edittext_err_bg)
        binding.tvErrorMsg.visibility = View.GONE
        binding.tvErrorMsg.text = getString(R.string.zipcode_err_msg)
    }

    private fun cityStateError() {
        zipCodeValidation = false
        binding.layoutSearchView.background =
            ContextCompat.getDrawable(this, R.drawable.edittext_err_bg)
        binding.tvErrorMsg.visibility = View.GONE
        binding.tvErrorMsg.text = getString(R.string.city_state_err_msg)
    }

    /**
     * Empty input means the first search: the intent's zipOrCity, if present, replaces zipCity and
     * fills the field. Otherwise the given text becomes zipCity. No request is made while zipCity
     * is empty.
     */
    private fun locationSearchAPI(input: String?) {
        if (TextUtils.isEmpty(input)) {
            if (intent != null && intent.hasExtra("zipOrCity")) {
                zipCity = intent.getStringExtra("zipOrCity") ?: ""
                binding.etZipcode.setText(zipCity)
            }
        } else {
            input?.let {
                zipCity = it
            }
        }
        if (!TextUtils.isEmpty(zipCity)) {
            callAPILocations()
        }
    }

    /**
     * Clears the selection and disables Continue before loading. setLocationsOnMap rebuilds the
     * selection from the saved JSON. Without internet only a warning shows, and the screen state
     * is left untouched.
     */
    fun callAPILocations() {
        if (Globals.haveInternet(this@MapsActivityTablet)) {
            binding.redoSearchBtn.visibility = View.GONE
            showAndHideLocationDetailsViews(true)
            binding.includeBtns.btmLayout.visibility = View.VISIBLE
            selectedLocation.clear()
            binding.includeBtns.continueBtn.isEnabled = false
            val b = Bundle()
            b.putString("LocationZipcode", zipCity)
            MassageEnvyApplication.addLogEvent("LocationZipcode", b)
            // The same text as the last search (ignoring case) with a stored response reuses that
            // JSON and makes no request. For example, searching "austin" after "Austin" parses the
            // cache.
            if (AppSPManager.getStringData(
                    this@MapsActivityTablet,
                    "lastSearchZipCode"
                ).equals(zipCity, ignoreCase = true) && !TextUtils.isEmpty(
                    AppSPManager.getStringData(
                        this@MapsActivityTablet,
                        "lastSearchZipCodeResponse"
                    )
                )
            ) {
                val type1 = object : TypeToken<JsonObject>() {}.type
                val objectData =
                    Gson().fromJson<JsonObject>(
                        AppSPManager.getStringData(
                            this@MapsActivityTablet,
                            "lastSearchZipCodeResponse"
                        ), type1
                    )
                locationDataParsing(objectData)
                return
            } else {
                // For a new query the stored response is blanked now and written again only after
                // a 200 response parses. A failed request therefore leaves no stale cache for this
                // text.
                AppSPManager.saveStringData(
                    this@MapsActivityTablet,
                    "lastSearchZipCode",
                    zipCity
                )
                AppSPManager.saveStringData(
                    this@MapsActivityTablet,
                    "lastSearchZipCodeResponse",
                    ""
                )
            }

            // The request URL is built from the query text, two fixed "50" arguments and today's
            // date in yyyy-MM-dd form.
            val url =
                Urls.getLocationSearch(
                    zipCity, "50", "50", Globals.currentDate("yyyy-MM-dd")
                )
            apiManager.getMethod(url, true, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    // A 200 response resets the service menu cache and parses the body; a parse
                    // exception shows the error popup and skips caching. A 503 enters maintenance
                    // mode, and any other code shows the error popup. isError does nothing here.
                    if (response.code() == 200) {
                        AppSPManager.saveStringData(this@MapsActivityTablet,"serviceMenuResponse","")
                        try {
                            locationDataParsing(response.body())

                            AppSPManager.saveStringData(
                                this@MapsActivityTablet,
                                "lastSearchZipCodeResponse",
                                Gson().toJson(response.body())
                            )
                        } catch (e: Exception) {
                            errorPopupBtn()
                        }
                    } else if (response.code() == 503) {
                        onMaintenanceMode(object : CallBackMethod {
                            override fun onCallBack(value: Boolean) {
                            }
                        })
                    } else {
                        errorPopupBtn()
                    }
                }

                override fun isError(errorCode: String) {
                }
            })

        } else {
            Globals.noInternetWarring(this@MapsActivityTablet)
        }

    }

    /**
     * Shared by the network path and the cache path. Whatever the outcome, the label, viewMore and
     * the rows are rebuilt.
     */
    private fun locationDataParsing(objectData: JsonObject?) {

        locationsList.clear()
        // Results sit under dataContent.results. A missing or null dataContent, or no results key,
        // is treated as an error and leaves locationsList empty.
        if (objectData != null && objectData.has("dataContent") && !objectData["dataContent"].isJsonNull && objectData["dataContent"].asJsonObject.has(
                "results"
            )
        ) {
            val listType = object : TypeToken<ArrayList<LocationResultsVO?>?>() {}.type
            locationsList =
                Gson().fromJson(
                    objectData["dataContent"].asJsonObject["results"].asJsonArray.toString(),
                    listType
                )
            binding.layoutSearchView.background = ContextCompat.getDrawable(
                this@MapsActivityTablet, R.drawable.serach_view_bg
            )
            // An empty results array also counts as an error, and the screen is tagged Warning.
            if (locationsList.size == 0) {
                binding.layoutSearchView.background =
                    ContextCompat.getDrawable(this@MapsActivityTablet, R.drawable.edittext_err_bg)
                MassageEnvyApplication.screenName(this,"Warning")
                errorPopupBtn()
            }
        } else {
            binding.layoutSearchView.background =
                ContextCompat.getDrawable(this@MapsActivityTablet, R.drawable.edittext_err_bg)
            errorPopupBtn()
        }

        // The label follows the result count: 5 results → up to 3, 2 → up to 2, and 1 or 0 → a
        // single location.
        if (locationsList.size >= 3) {
            binding.tvChooseLocations.text = "Select up to 3 locations to see availability:"
        } else if (locationsList.size == 2) {
            binding.tvChooseLocations.text = "Select up to 2 locations to see availability:"
        } else {
            binding.tvChooseLocations.text = "Select a location to see availability:"
        }

        // viewMore comes from preferences (0 after a Done search, which falls back to 7) or
        // defaults to 7.
        viewMore = if (AppSPManager.getIntData(this@MapsActivityTablet, "viewMoreValue") > 0) {
            AppSPManager.getIntData(this@MapsActivityTablet, "viewMoreValue")
        } else {
            7
        }

        // A redo search shows every result once, then the flag clears.
        if (redoSearchClick) {
            redoSearchClick = false
            viewMore = locationsList.size
        }
        setLocationsOnMap()
    }

    /**
     * Creates the four adapters once. Only the location adapter is attached here; the detail tabs
     * swap the other three into rvTabsData.
     */
    private fun setRecyclerViewData() {
        locationAdapter = LocationAdapter(this@MapsActivityTablet)
        reviewsAdapter = ReviewsAdapter()
        hoursAdapter = HoursAdapter()
        priceAdapter = PriceAdapter(this)
        binding.rvLocations.adapter = locationAdapter

        locationAdapter.selectLocationClick = object : LocationAdapter.SelectLocationClick {
            override fun onClickLocationSelect(position: Int) {
                // Deselecting is always allowed, but selecting is refused once three are chosen.
                // With 3 selected, tapping a fourth shows the error, while tapping a selected one
                // removes it. The map is redrawn before selectedLocation() updates the set, and
                // passing true blanks the provider carried in from the intent.
                if (!(selectedLocation.size >= 3 && !locationsVOArrayList[position].isSelect)) {
                    locationsVOArrayList[position].isSelect =
                        !locationsVOArrayList[position].isSelect
                    locationAdapter.setData(locationsVOArrayList)

                    setUpdatedLocationsOnMap()
                    selectedLocation(locationsVOArrayList[position], true)
                } else {
                    Globals.errorDialog(
                        this@MapsActivityTablet,
                        getString(R.string.oops),
                        getString(R.string.only_three_franchised_locations_msg),
                        getString(R.string.close)
                    )
                }
            }

            override fun onClickLocationName(position: Int) {
                MassageEnvyApplication.addEvent("id_location_details", "Location details showed")
                showLocationDetails(position)
            }
        }
    }


    /**
     * Hides every tab indicator and the pricing spinner; each tab handler then shows its own.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun bottomViewGone() {
        binding.ivHours.visibility = View.INVISIBLE
        binding.spinnerPrices.visibility = View.GONE
        binding.ivPricing.visibility = View.INVISIBLE
        binding.ivReview.visibility = View.INVISIBLE
    }

    /**
     * Opens the detail panel for row position with the Hours tab active. The pricing and review
     * caches and the rating are reset first, so no data from the previous location leaks through.
     */
    @SuppressLint("SetTextI18n")
    private fun showLocationDetails(position: Int) {
        MassageEnvyApplication.screenName(this, "LocationDetail")
        MassageEnvyApplication.screenName(this, "LocationDetail")
        bottomViewGone()
        spinnerSelection = 0
        pricingResponseVOArrayList.clear()
        customerReviewsArrayList.clear()
        binding.tvRating.text = "0"
        binding.ratingbar.rating = 0f
        binding.tvRatingUsers.text = "(0)"
        binding.rvTabsData.adapter = hoursAdapter
        binding.ivHours.visibility = View.VISIBLE
        hoursAdapter.setData(locationsVOArrayList[position].hoursVOArrayList)
        // Reviews start loading now, so the Reviews tab can show them without another request.
        reviewAPI(locationsVOArrayList[position].locationId!!)
        showAndHideLocationDetailsViews(false)
        binding.includeBtns.btmLayout.visibility = View.GONE

        // Set details
        val counter = "" + locationsVOArrayList[position].seq
        val spannable = SpannableString(counter + ". " + locationsVOArrayList[position].locationName)
        binding.tvLocationName.text = spannable

        binding.tvLocationName.contentDescription = "Click for more information about the ${Globals.toCamelCase(locationsVOArrayList[position].locationName)} location"
        binding.tvAddress.text = locationsVOArrayList[position].locationAddress
        binding.tvPhone.text = Globals.phoneNumberFormat(locationsVOArrayList[position].phoneNumber)
        binding.tvMin.text = locationsVOArrayList[position].distanceMi

        binding.cardWaringOnline.visibility = View.GONE
        binding.cardWaring.visibility = View.GONE
        // A closure date shows a card whose text is message, message1 and the date, with the date
        // in a grey colour and a bold font.
        if (!TextUtils.isEmpty(
                locationsVOArrayList[position].clinicTempClosedTextVO!!.dateFormat
            )
        ) {
            val font1 = ResourcesCompat.getFont(this@MapsActivityTablet, R.font.panton_bold)
            binding.cardWaring.visibility = View.VISIBLE
            val date =
                locationsVOArrayList[position].clinicTempClosedTextVO!!.dateFormat
            val builder = SpannableStringBuilder()
            builder.append(locationsVOArrayList[position].clinicTempClosedTextVO!!.message)
            builder.append(" ")
            builder.append(locationsVOArrayList[position].clinicTempClosedTextVO!!.message1)
            builder.append(" ")
            builder.append(date)
            // Both spans cover only the trailing date, from length - date.length to the end. A
            // 30-character text ending in a 10-character date spans 20..30.
            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this@MapsActivityTablet,
                        R.color._69717A
                    )
                ), builder.length - date!!.length, builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                if (font1 != null) CustomTypefaceFontSpan(
                    font1
                ) else null, builder.length - date.length, builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvErrMsg.movementMethod = LinkMovementMethod.getInstance()
            binding.tvErrMsg.setText(builder, TextView.BufferType.SPANNABLE)

            // Booking stays possible when the location is available again within six weeks.
            if (locationsVOArrayList[position].clinicTempClosedTextVO!!.availableInWeeks <= 6) {
                binding.btnSelect.visibility = View.VISIBLE
            } else {
                binding.btnSelect.visibility = View.GONE
            }
        } else {
            binding.cardWaring.visibility = View.GONE
            binding.btnSelect.visibility = View.VISIBLE
        }


        // Net rule for the select button: it is visible only when online booking is allowed and
        // there is either no closure date or availableInWeeks ≤ 6. For example, 4 weeks → shown
        // and 8 weeks → hidden.
        if (!locationsVOArrayList[position].isOnlineBookingAllowed!!) {
            binding.cardWaringOnline.visibility = View.VISIBLE
            binding.btnSelect.visibility = View.GONE
            binding.tvErrMsgOnline.text =
                locationsVOArrayList[position].onlineBookingDisabledText
        } else {
            binding.cardWaringOnline.visibility = View.GONE
            binding.btnSelect.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(locationsVOArrayList[position].clinicTempClosedTextVO!!.dateFormat)) {
                if (locationsVOArrayList[position].clinicTempClosedTextVO!!.availableInWeeks > 6) {
                    binding.btnSelect.visibility = View.GONE
                }
            }

        }

        // The button label follows the row's isSelect state.
        if (locationsVOArrayList[position].isSelect) {
            binding.btnSelect.text = getString(R.string.remove_location)
        } else {
            binding.btnSelect.text = getString(R.string.select_location)
        }

        // These listeners are replaced on every call, so they always act on the position opened
        // last. A blank phone number makes the tap do nothing.
        binding.tvPhone.setOnClickListener {
            if (!TextUtils.isEmpty(locationsVOArrayList[position].phoneNumber)) {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse("tel:" + locationsVOArrayList[position].phoneNumber)
                startActivity(intent)
            }
        }

        binding.ivCall.setOnClickListener {
            if (!TextUtils.isEmpty(locationsVOArrayList[position].phoneNumber)) {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse("tel:" + locationsVOArrayList[position].phoneNumber)
                startActivity(intent)
            }
        }

        binding.tvAddress.setOnClickListener { navigationDirections(position) }

        // Only the address-based URL is used: commas are removed, newlines become spaces, and the
        // result is encoded. The intent is pinned to the Google Maps app package and started only
        // when that app resolves it; otherwise the tap does nothing.
        binding.navigation.setOnClickListener {
            val googleMap =
                "http://maps.google.com/maps?q=" + locationsVOArrayList[position].latitude + "," + locationsVOArrayList[position].longitude + "(" + locationsVOArrayList[position].locationName + ")&z=15"

            val replace = locationsVOArrayList[position].locationAddress?.replace(",", "")
                ?.replace("\n", " ") ?: ""


            val tryWebUrl =
                "http://maps.google.com/maps?q=" + Uri.encode(replace) + "&z=15"

            val label = "geo:" + locationsVOArrayList[position].latitude + "," + locationsVOArrayList[position].longitude + "(" + locationsVOArrayList[position].locationName + ")&z=15"

            val uri = Uri.parse(tryWebUrl)
            val intent2 = Intent(Intent.ACTION_VIEW, uri)
            intent2.setPackage("com.google.android.apps.maps")

            if (intent2.resolveActivity(packageManager) != null) {
                startActivity(intent2)
            }

        }

        // Uses the same three-location cap as the list. It toggles isSelect, updates the label and
        // the set, then returns to the list.
        binding.btnSelect.setOnClickListener {
            MassageEnvyApplication.addEvent("id_location_details", "Location details Removed")
            if (!(selectedLocation.size >= 3 && !locationsVOArrayList[position].isSelect)) {
                if (locationsVOArrayList[position].isSelect) {
                    locationsVOArrayList[position].isSelect = false
                    binding.btnSelect.text = getString(R.string.select_location)
                } else {
                    locationsVOArrayList[position].isSelect = true
                    binding.btnSelect.text = getString(R.string.remove_location)
                }

                selectedLocation(locationsVOArrayList[position], true)


                // Only chooseMarker, the last tapped marker, is recoloured, and the list adapter
                // is refreshed after the panel closes.
                if (chooseMarker != null) {
                    if (locationsVOArrayList[position].isSelect) {
                        chooseMarker!!.setIcon(
                            BitmapDescriptorFactory.fromBitmap(
                                CustomViews.createCustomMarkerSelection(
                                    this@MapsActivityTablet,
                                    "" + locationsVOArrayList[position].seq
                                )
                            )
                        )
                    } else {
                        chooseMarker!!.setIcon(
                            BitmapDescriptorFactory.fromBitmap(
                                CustomViews.createCustomMarkerUnSelection(
                                    this@MapsActivityTablet,
                                    "" + locationsVOArrayList[position].seq
                                )
                            )
                        )
                    }
                }
                showAndHideLocationDetailsViews(true)
                locationAdapter.setData(locationsVOArrayList)
            } else {
                Globals.errorDialog(
                    this@MapsActivityTablet,
                    getString(R.string.oops),
                    getString(R.string.only_three_franchised_locations_msg),
                    getString(R.string.close)
                )
            }
        }

        // Returns to the list. chooseMarker is recoloured only when it sits at this location's
        // coordinates, replacing the choose icon with the selection or unselection icon.
        binding.close.setOnClickListener {
            showAndHideLocationDetailsViews(true)
            locationAdapter.setData(locationsVOArrayList)

            if (chooseMarker != null && chooseMarker!!.position == LatLng(
                    locationsVOArrayList[position].latitude,
                    locationsVOArrayList[position].longitude
                )
            ) {
                if (locationsVOArrayList[position].isSelect) {
                    chooseMarker!!.setIcon(
                        BitmapDescriptorFactory.fromBitmap(
                            CustomViews.createCustomMarkerSelection(
                                this@MapsActivityTablet,
                                "" + locationsVOArrayList[position].seq
                            )
                        )
                    )
                } else {
                    chooseMarker!!.setIcon(
                        BitmapDescriptorFactory.fromBitmap(
                            CustomViews.createCustomMarkerUnSelection(
                                this@MapsActivityTablet,
                                "" + locationsVOArrayList[position].seq
                            )
                        )
                    )
                }
            }
            MassageEnvyApplication.addEvent("id_location_details", "Location details Removed")
        }

        // Hours come from the row itself, so this tab never makes a request.
        binding.layoutHours.setOnClickListener {
            MassageEnvyApplication.screenName(this, "LocationHour")
            binding.rvTabsData.visibility = View.VISIBLE
            binding.tvNoReviewData.visibility = View.GONE
            bottomViewGone()
            binding.ivHours.visibility = View.VISIBLE
            binding.rvTabsData.adapter = hoursAdapter
            hoursAdapter.setData(locationsVOArrayList[position].hoursVOArrayList)
        }

        // The price list is emptied first. Groups for this panel are cached in
        // pricingResponseVOArrayList (emptied when a panel opens), so only the first Pricing tap
        // makes a request.
        binding.layoutPricing.setOnClickListener {
            MassageEnvyApplication.screenName(this, "LocationPrice")
            bottomViewGone()
            priceAdapter.setData(
                ArrayList(), ""
            )
            binding.rvTabsData.adapter = priceAdapter
            binding.rvTabsData.visibility = View.VISIBLE
            binding.tvNoReviewData.visibility = View.GONE
            binding.spinnerPrices.visibility = View.VISIBLE
            binding.ivPricing.visibility = View.VISIBLE

            if (pricingResponseVOArrayList.size > 0) {
                setPriceSpinner()
            } else {
                servicePricesAPI(locationsVOArrayList[position].locationId!!)
            }
        }

        // Shows what reviewAPI stored. If that request has not returned or found nothing, the
        // no-review text shows instead.
        binding.layoutReviews.setOnClickListener {
            MassageEnvyApplication.screenName(this, "LocationReview")
            bottomViewGone()
            binding.ivReview.visibility = View.VISIBLE
            binding.rvTabsData.adapter = reviewsAdapter
            if (customerReviewsArrayList.size > 0) {
                binding.rvTabsData.visibility = View.VISIBLE
                binding.tvNoReviewData.visibility = View.GONE
                reviewsAdapter.setData(customerReviewsArrayList)
            } else {
                binding.rvTabsData.visibility = View.GONE
                binding.tvNoReviewData.visibility = View.VISIBLE
                binding.tvNoReviewData.text = getString(R.string.no_review)
            }
        }

    }

    /**
     * Opens the row's address in the Google Maps app, the same way as the navigation button in the
     * detail panel.
     */
    private fun navigationDirections(position: Int) {
        val googleMap =
            "http://maps.google.com/maps?q=" + locationsVOArrayList[position].latitude + "," + locationsVOArrayList[position].longitude + "(" + locationsVOArrayList[position].locationName + ")&z=15"

        val replace = locationsVOArrayList[position].locationAddress?.replace(",", "")
            ?.replace("\n", " ") ?: ""


        val tryWebUrl =
            "http://maps.google.com/maps?q=" + Uri.encode(replace) + "&z=15"

        val label =
            "geo:" + locationsVOArrayList[position].latitude + "," + locationsVOArrayList[position].longitude + "(" + locationsVOArrayList[position].locationName + ")&z=15"

        val uri = Uri.parse(tryWebUrl)
        val intent2 = Intent(Intent.ACTION_VIEW, uri)
        intent2.setPackage("com.google.android.apps.maps")

        if (intent2.resolveActivity(packageManager) != null) {
            startActivity(intent2)
        }
    }

    /**
     * Adds one entry per pricing group title. Nothing happens for an empty list.
     */
    private fun setPriceSpinner() {
        if (pricingResponseVOArrayList.size > 0) {
            val arr = arrayOfNulls<String>(pricingResponseVOArrayList.size)
            val label1: MutableList<String?> = ArrayList()
            for (i in pricingResponseVOArrayList.indices) {
                label1.add(pricingResponseVOArrayList[i].groupTitle)
                arr[i] = pricingResponseVOArrayList[i].groupTitle
            }

            val adapter: ArrayAdapter<String?> = ArrayAdapter<String?>(
                this@MapsActivityTablet,
                R.layout.simple_spinner_item,
                arr
            )
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
            binding.spinnerPrices.adapter = adapter
            // Restoring spinnerSelection keeps the chosen group across tab switches. The spinner
            // reports its selection once it is laid out, and that call fills priceAdapter with the
            // group's items.
            binding.spinnerPrices.setSelection(spinnerSelection)
            binding.spinnerPrices.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        adapterView: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        l: Long
                    ) {
                        try {
                            spinnerSelection = position
                            priceAdapter.setData(
                                pricingResponseVOArrayList[position].groupItems,
                                pricingResponseVOArrayList[position].groupTitle
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {
                    }
                }
        }
    }

    /**
     * true shows the results list with the bottom buttons; false shows the detail panel alone.
     */
    private fun showAndHideLocationDetailsViews(value: Boolean) {
        if (value) {
            binding.locationsListLayout.visibility = View.VISIBLE
            binding.includeBtns.btmLayout.visibility = View.VISIBLE
            binding.locationDatailsLayout.visibility = View.GONE
        } else {
            binding.locationsListLayout.visibility = View.GONE
            binding.includeBtns.btmLayout.visibility = View.GONE
            binding.locationDatailsLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the rating views and customerReviewsArrayList for one location. A 503 enters
     * maintenance mode, and other codes and errors are ignored.
     */
    @SuppressLint("DefaultLocale")
    private fun reviewAPI(id: String) {
        val url =
            Urls.getReviews(
                id
            )
        apiManager.getMethod(url, true, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {

                if (response.code() == 200) {
                    val objectData = response.body()
                    var averageRating: Float
                    // Rating and count are read inside a try, so a missing or malformed value
                    // falls back to zero. The reviews list is still parsed afterwards.
                    if (objectData != null && objectData.has("dataContent") && (objectData["dataContent"].asJsonObject).has(
                            "locationCustomerReviews"
                        )
                    ) {
                        try {
                            // averageRating goes through getDecimalFormat() and back to a float,
                            // and that value fills both the text and the rating bar.
                            averageRating =
                                getDecimalFormat().format(
                                    objectData["dataContent"].asJsonObject["averageRating"].asDouble
                                ).toFloat()
                            binding.tvRating.text = String.format("%s", averageRating)
                            binding.ratingbar.rating = averageRating
                            binding.tvRatingUsers.text =
                                String.format(
                                    Locale.ENGLISH,
                                    "(%d)",
                                    objectData["dataContent"].asJsonObject["count"].asInt
                                )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            binding.tvRating.text = "0"
                            binding.ratingbar.rating = 0f
                            binding.tvRatingUsers.text = "(0)"
                        }
                        val listType = object : TypeToken<ArrayList<LocationCustomerReviews?>?>() {}.type

                        customerReviewsArrayList =
                            Gson().fromJson(
                                objectData["dataContent"].asJsonObject["locationCustomerReviews"].asJsonArray.toString(),
                                listType
                            )
                    }
                } else if (response.code() == 503) {
                    onMaintenanceMode(object : CallBackMethod {
                        override fun onCallBack(value: Boolean) {
                        }
                    })
                }
            }

            override fun isError(errorCode: String) {
            }
        })

    }

    /**
     * Unlike the other responses, dataContent here is itself the array of groups. On success the
     * spinner is built at once, and codes other than 200 and 503 are ignored.
     */
    private fun servicePricesAPI(id: String) {
        val url =
            Urls.getPricing(
                id
            )
        apiManager.getMethod(url, true, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val objectData = response.body()
                    // A null dataContent leaves the cache empty, so the next Pricing tap asks
                    // again.
                    if (objectData != null && objectData.has("dataContent") && !objectData["dataContent"].isJsonNull) {
                        val listType = object : TypeToken<ArrayList<PricingResponseVO?>?>() {}.type
                        pricingResponseVOArrayList =
                            Gson().fromJson(
                                objectData.getAsJsonArray("dataContent"),
                                listType
                            )
                        setPriceSpinner()
                    }
                } else if (response.code() == 503) {
                    onMaintenanceMode(object : CallBackMethod {
                        override fun onCallBack(value: Boolean) {
                        }
                    })
                }
            }

            override fun isError(errorCode: String) {
            }
        })

    }


    /**
     * Builds a new dialog on every call and keeps it in redoPopupDialog, so the redo handler can
     * skip while it is showing.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun showRedoPopup(address: Address) {
        val context = this@MapsActivityTablet
        redoPopupDialog = Dialog(context)
        redoPopupDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        redoPopupDialog!!.setContentView(R.layout.redo_location_dialog)
        val window = redoPopupDialog!!.window
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        redoPopupDialog!!.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )

        val cancelTv = redoPopupDialog!!.findViewById<TextView>(R.id.tvNegative)
        val updateTv = redoPopupDialog!!.findViewById<TextView>(R.id.tvPositive)

        val selectedLocationsRv =
            redoPopupDialog!!.findViewById<RecyclerView>(R.id.selectedLocationsRv)

        // The popup lists a sorted copy, which leaves the order of selectedLocation untouched.
        selectedLocationForRedoSearch.clear()
        selectedLocationForRedoSearch.addAll(selectedLocation)

        // Nearest first; locations without a distance keep their order
        val sort = Comparator<LocationsVO> { o1, o2 ->
            val result = o1.distanceMi?.let { first ->
                o2.distanceMi?.let { second ->
                    first.replace("mi", "").trim { it <= ' ' }.toFloat().compareTo(
                        second.replace("mi", "").trim { it <= ' ' }.toFloat()
                    )
                }
            } ?: 0

            result
        }

        // Distances are parsed from text such as "3.5 mi" by removing "mi" and trimming, which
        // gives 3.5; a null distance on either side compares as equal.
        selectedLocationForRedoSearch.sortWith(sort)

        val redoLocationsAdapter = RedoLocationsAdapter()

        selectedLocationsRv.layoutManager = LinearLayoutManager(context)
        selectedLocationsRv.adapter = redoLocationsAdapter

        cancelTv.setOnClickListener { view: View? ->
            if (redoPopupDialog!!.isShowing) {
                redoPopupDialog!!.cancel()
            }
        }
        // Confirming drops every selection, including the saved JSON, and searches the address's
        // postal code with redoSearchClick set, so all results show.
        updateTv.setOnClickListener { view: View? ->
            if (redoPopupDialog!!.isShowing) {
                redoPopupDialog!!.cancel()
            }
            selectedLocation.clear()
            locationsVOArrayList.clear()
            redoSearchClick = true
            AppSPManager.saveStringData(
                this@MapsActivityTablet,
                AppSPManager.obSelectLocations,
                ""
            )
            locationSearchAPI(address.postalCode)
            binding.etZipcode.setText(address.postalCode)
        }
        // The dialog is shown only when it is not already visible.
        if (redoPopupDialog != null) {
            if (!redoPopupDialog!!.isShowing) {
                redoPopupDialog!!.show()
                Log.i("########", "showRedoPopup: ----> ")
            }
        }
    }

    /**
     * Clears the whole map and redraws every row with a selection or unselection icon, then refits
     * the camera, so marker icons follow isSelect after a list toggle. Nothing happens before the
     * map is ready.
     */
    private fun setUpdatedLocationsOnMap() {
        markersList.clear()
        if (mMap != null) {
            mMap!!.clear()
            for (i in locationsVOArrayList.indices) {
                val location = LatLng(
                    locationsVOArrayList[i].latitude,
                    locationsVOArrayList[i].longitude
                )
                if (locationsVOArrayList[i].isSelect) {
                    val marker = mMap!!.addMarker(
                        MarkerOptions()
                            .position(location)
                            .title(Globals.toCamelCase(locationsVOArrayList[i].locationName))
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    CustomViews.createCustomMarkerSelection(
                                        this@MapsActivityTablet,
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
                        MarkerOptions()
                            .position(location)
                            .title(Globals.toCamelCase(locationsVOArrayList[i].locationName))
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    CustomViews.createCustomMarkerUnSelection(
                                        this@MapsActivityTablet,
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
            if (markersList.size > 0) {
                updateMapZoom()
            } else {
                defaultLocationUS()
            }
        }
    }


    /**
     * Used when no markers exist: places one marker with an empty label at fixed coordinates and
     * sets the camera to zoom 3.
     */
    private fun defaultLocationUS() {
        val location = LatLng(
            47.116386,
            -101.299591
        )
        mMap!!.addMarker(
            MarkerOptions().position(location).title("")
                .icon(BitmapDescriptorFactory.fromBitmap(CustomViews.createCustomMarkerZero(this@MapsActivityTablet, "")))
        )
        mMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 3f))
    }

    /**
     * Fits the camera to every marker in markersList. Callers reach this only with a non-empty
     * list, since LatLngBounds.Builder.build() needs at least one point. The full display size is
     * passed as the map size.
     */
    private fun updateMapZoom() {
        val builder = LatLngBounds.Builder()
        for (m in markersList) {
            builder.include(m!!.position)
        }
        val bounds = builder.build()
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        // Padding is 30% of the screen width above 720 px and 10% otherwise: a width of 1200 gives
        // 360 px, and 720 gives 72 px.
        val padding = (width * (if (width > 720) 0.30 else 0.10)).toInt() // offset from edges of the map
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)
        mMap!!.animateCamera(cameraUpdate)
    }

    /**
     * Full rebuild after a search: the map, markers and rows are all discarded, and then the first
     * viewMore results become rows and markers.
     */
    @SuppressLint("DefaultLocale")
    private fun setLocationsOnMap() {
        // Remove all old markers & old list
        markersList.clear()
        mMap?.clear()

        locationsVOArrayList.clear()
        // Determine if we need to control the view more button
        if (locationsList.size <= viewMore) {
            // Clamping keeps the loop in range. 5 results with viewMore 7 → 5 rows, and 12 results
            // → 7 rows with View More shown.
            viewMore = locationsList.size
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


        // seq is 1-based, so row i shows as number i + 1 on the list and on its marker.
        for (i in 0 until viewMore) {
            val locationsVO = LocationsVO()
            val s = i + 1
            locationsVO.seq = s

            locationsVO.locationName = locationsList[i].name
            // address2 adds a middle line only when present, while locationAddressRedo always
            // leaves it out for the redo popup.
            if (!TextUtils.isEmpty(locationsList[i].address.address2)) {
                locationsVO.locationAddress =
                    locationsList[i].address.address + "\n" +
                            locationsList[i].address.address2 + "\n" +
                            locationsList[i].address.city + ", " +
                            locationsList[i].address.state + " " +
                            locationsList[i].address.postalCode
            } else {
                locationsVO.locationAddress =
                    locationsList[i].address.address + "\n" +
                            locationsList[i].address.city + ", " +
                            locationsList[i].address.state + " " +
                            locationsList[i].address.postalCode
            }

            locationsVO.locationAddressRedo =
                locationsList[i].address.address + "\n" +
                        locationsList[i].address.city + ", " +
                        locationsList[i].address.state + " " +
                        locationsList[i].address.postalCode

            locationsVO.latitude = locationsList[i].geoData.latitude
            locationsVO.longitude = locationsList[i].geoData.longitude

            // The distance keeps one decimal in English format plus the units text. For example,
            // 3.456 with "mi" → "3.5 mi", which showRedoPopup's comparator strips back to a
            // number.
            locationsVO.distanceMi = String.format(
                Locale.ENGLISH, "%.1f",
                locationsList[i].distanceToSearchLocation.distance
            ) + " " +
                    locationsList[i].distanceToSearchLocation.units
            // Only the first phone entry is used, and zipCode is the searched text rather than the
            // location's own postal code.
            locationsVO.phoneNumber = locationsList[i].phoneNumbersVOS[0].number.number
            locationsVO.locationId = locationsList[i].id
            locationsVO.hoursVOArrayList = locationsList[i].hours
            locationsVO.zipCode = zipCity
            locationsVO.reopenDate = locationsList[i].reopenDate
            locationsVO.clinicTempClosedTextVO =
                locationsList[i].clinicTempClosedTextVO
            locationsVO.isOnlineBookingAllowed =
                locationsList[i].onlineBookingAllowed
            locationsVO.onlineBookingDisabledText =
                locationsList[i].onlineBookingDisabledText
            locationsVO.isWaitList = locationsList[i].isWaitList
            // Checking this location is selected
            val vo = AppSPManager.getStringData(
                this@MapsActivityTablet, AppSPManager.obSelectLocations
            )
            val listType = object : TypeToken<ArrayList<LocationsVO?>?>() {}.type
            val selectedLocationsList =
                Gson().fromJson<ArrayList<LocationsVO>>(vo, listType)
                        // Saved picks are matched by locationId, ignoring case. A match is
                        // re-added with false, so empId and empName survive. Because
                        // callAPILocations emptied selectedLocation, this rebuilds it from the
                        // saved JSON.
                        selectedLocationsList?.let {
                            for (savedLocation in it) {
                                if (savedLocation.locationId.equals(
                                        locationsVO.locationId,
                                        ignoreCase = true
                                    )
                                ) {
                                    locationsVO.isSelect = true
                                    selectedLocation(locationsVO, false)
                                    break
                                }
                            }
                        }


            locationsVOArrayList.add(locationsVO)

            // Add marker
            val location = LatLng(
                locationsVO.latitude, locationsVO.longitude
            )

                    // Without a map, the rows are still built but no markers are added.
                    mMap?.let {
                        val marker = it.addMarker(
                            MarkerOptions()
                                .position(location)
                                .title(locationsVO.locationName)
                                .icon(
                                    BitmapDescriptorFactory.fromBitmap(
                                        if (locationsVO.isSelect) CustomViews.createCustomMarkerSelection(
                                            this@MapsActivityTablet, "" + locationsVO.seq
                                        ) else CustomViews.createCustomMarkerUnSelection(
                                            this@MapsActivityTablet, "" + locationsVO.seq
                                        )
                                    )
                                )
                        )
                        if (marker != null) {
                            markersList.add(marker)
                        }
                    }


        }

        // The adapter gets the rebuilt rows before the camera refits.
        locationAdapter.setData(locationsVOArrayList)
        // Zoom to include all markers
        if (markersList.size > 0) {
            updateMapZoom()
        } else {
            defaultLocationUS()
        }
    }

    /**
     * Appends rows from the current row count up to the new viewMore; 7 rows and a viewMore of 11
     * add results 7..10 as seq 8..11. The map is not cleared, so earlier markers stay in
     * markersList and the zoom covers them all. Unlike the full rebuild, names are camel-cased and
     * the total result count goes to the adapter.
     */
    @SuppressLint("DefaultLocale")
    private fun setLocationsOnMapViewMore() {
        if (locationsList.size <= viewMore) {
            viewMore = locationsList.size
            binding.btnViewMore.visibility = View.GONE
        } else {
            binding.btnViewMore.visibility = View.VISIBLE
        }
        val locationsSize = locationsList.size

        for (i in locationsVOArrayList.size until viewMore ) {
            val locationsVO = LocationsVO()
            val s = i + 1
            locationsVO.seq = s
            locationsVO.locationName = Globals.toCamelCase(locationsList[i].name)
            if (!TextUtils.isEmpty(locationsList[i].address.address2)) {
                locationsVO.locationAddress =
                    locationsList[i].address.address + "\n" +
                            locationsList[i].address.address2 + "\n" +
                            locationsList[i].address.city + ", " +
                            locationsList[i].address.state + " " +
                            locationsList[i].address.postalCode
            } else {
                locationsVO.locationAddress =
                    locationsList[i].address.address + "\n" +
                            locationsList[i].address.city + ", " +
                            locationsList[i].address.state + " " +
                            locationsList[i].address.postalCode
            }

            locationsVO.locationAddressRedo =
                locationsList[i].address.address + "\n" +
                        locationsList[i].address.city + ", " +
                        locationsList[i].address.state + " " +
                        locationsList[i].address.postalCode

            locationsVO.latitude = locationsList[i].geoData.latitude
            locationsVO.longitude = locationsList[i].geoData.longitude
            locationsVO.distanceMi =
                String.format(
                    Locale.ENGLISH, "%.1f",
                    locationsList[i].distanceToSearchLocation.distance
                ) + " " +
                        locationsList[i].distanceToSearchLocation.units
            locationsVO.phoneNumber = locationsList[i].phoneNumbersVOS[0].number.number
            locationsVO.locationId = locationsList[i].id
            locationsVO.hoursVOArrayList = locationsList[i].hours
            locationsVO.zipCode = zipCity
            locationsVO.reopenDate = locationsList[i].reopenDate
            locationsVO.clinicTempClosedTextVO =
                locationsList[i].clinicTempClosedTextVO
            locationsVO.isOnlineBookingAllowed =
                locationsList[i].onlineBookingAllowed
            locationsVO.onlineBookingDisabledText =
                locationsList[i].onlineBookingDisabledText
            locationsVO.isWaitList = locationsList[i].isWaitList
            locationsVO.isSelect = false
            // Checking this location is selected
            val vo = AppSPManager.getStringData(
                this@MapsActivityTablet, AppSPManager.obSelectLocations
            )
            val listType = object : TypeToken<ArrayList<LocationsVO?>?>() {}.type
            val selectedLocationsList =
                Gson().fromJson<ArrayList<LocationsVO>>(vo, listType)
                        selectedLocationsList?.let {
                            for (savedLocation in it) {
                                if (savedLocation.locationId.equals(
                                        locationsVO.locationId,
                                        ignoreCase = true
                                    )
                                ) {
                                    locationsVO.isSelect = true
                                    selectedLocation(locationsVO, false)
                                    break
                                }
                            }
                        }


            locationsVOArrayList.add(locationsVO)

            // Add marker
            val location = LatLng(
                locationsVO.latitude, locationsVO.longitude
            )

                    mMap?.let {
                        val marker = it.addMarker(
                            MarkerOptions()
                                .position(location)
                                .title(Globals.toCamelCase(locationsVO.locationName))
                                .icon(
                                    BitmapDescriptorFactory.fromBitmap(
                                        if (locationsVO.isSelect) CustomViews.createCustomMarkerSelection(
                                            this@MapsActivityTablet, "" + locationsVO.seq
                                        ) else CustomViews.createCustomMarkerUnSelection(
                                            this@MapsActivityTablet, "" + locationsVO.seq
                                        )
                                    )
                                )
                        )
                        if (marker != null) {
                            markersList.add(marker)
                        }
                    }
        }
        locationAdapter.setData(locationsVOArrayList, locationsSize)


        // Zoom to include all markers
        if (markersList.size > 0) {
            updateMapZoom()
        } else {
            defaultLocationUS()
        }
    }

    /**
     * Toggles by locationId, ignoring case: an existing entry is removed, otherwise the row is
     * added. true marks a user change and blanks the provider from the intent, while restoring
     * saved picks passes false. Continue ends up enabled exactly when the set is non-empty.
     */
    private fun selectedLocation(locationsVO: LocationsVO, skipSelection: Boolean) {
        if (skipSelection) {
            empId = ""
            empName = ""
        }
        var removed = false
        for (i in selectedLocation.indices) {
            if (selectedLocation[i].locationId.equals(locationsVO.locationId, ignoreCase = true)) {
                selectedLocation.removeAt(i)
                MassageEnvyApplication.addEvent("id_location_choose", "Location removed")
                selectedLocation.remove(locationsVO)
                removed = true
                break
            }
        }
        if (!removed) {
            MassageEnvyApplication.addEvent("id_location_choose", "Location selected")
            selectedLocation.add(locationsVO)
        }
        if (selectedLocation.size > 0) {
            binding.includeBtns.continueBtn.isEnabled = true
        } else {
            binding.includeBtns.continueBtn.isEnabled = false
        }
    }

    /**
     * Sorts by ascending seq: seq values 3, 1, 2 become 1, 2, 3. Used before the selection is
     * saved on Continue.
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

    inner class CustomComparator : Comparator<LocationsVO> {
        override fun compare(o1: LocationsVO, o2: LocationsVO): Int {
            return (if (o1.distanceMi != null) o1.distanceMi!!.toFloat() else 0f).compareTo(
                if (o1.distanceMi != null) o1.distanceMi!!.toFloat() else 0f
            )
        }
    }

    /**
     * Lists selectedLocationForRedoSearch, which showRedoPopup fills and sorts before attaching
     * the adapter.
     */
    private inner class RedoLocationsAdapter : RecyclerView.Adapter<RedoLocationsAdapter.RedoLocationHolder>() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedoLocationHolder {
            return RedoLocationHolder(
                LayoutInflater.from(this@MapsActivityTablet)
                    .inflate(R.layout.redo_locations_list_item, parent, false)
            )
        }

        @SuppressLint("DefaultLocale")
        override fun onBindViewHolder(holder: RedoLocationHolder, position: Int) {
            val locationVo = selectedLocationForRedoSearch[position]

            val locationName = Globals.toCamelCase(locationVo.locationName)
            val streetLocationName = locationVo.locationAddressRedo

            holder.locationNameTv.text = locationName
            holder.streetDetailsTv.text = streetLocationName

            // The divider is hidden under the last row only.
            if (holder.adapterPosition == selectedLocationForRedoSearch.size - 1) {
                holder.viewLine.visibility = View.GONE
            } else {
                holder.viewLine.visibility = View.VISIBLE
            }
        }

        override fun getItemCount(): Int {
            return selectedLocationForRedoSearch.size
        }

        private inner class RedoLocationHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val locationNameTv: TextView = itemView.findViewById(R.id.locationNameTv)
            val streetDetailsTv: TextView = itemView.findViewById(R.id.streetDetailsTv)
            val viewLine: View = itemView.findViewById(R.id.viewLine)
        }
    }

    /**
     * A touch that starts outside the focused text field hides the keyboard. For the zip field it
     * also drops focus and hides the cursor, and the event then continues as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    val imm: InputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                    if (v === binding.etZipcode) {
                        v.clearFocus()
                        binding.etZipcode.isCursorVisible = false
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Leaving goes back to the location search screen with backMaps set. Before that, the saved
     * last screen is reset to 0 and the milestone flag is cleared.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AppSPManager.saveIntValue(
                    this@MapsActivityTablet,
                    "lastScreen", 0
                )
                AppSPManager.saveBooleanValue(
                    this@MapsActivityTablet,
                    "IS_MILESTONE_OPTIONS_CLICKED", false
                )

                MassageEnvyApplication.addEvent("id_location_back", "Location back button selected")
                val homeIntent = Intent(
                    this@MapsActivityTablet, LocationSearchActivity::class.java
                )
                homeIntent.putExtra("backMaps", true)
                // Non-members lose the saved zip, so the search screen starts without it.
                if (!AppSPManager.getBooleanData(
                        this@MapsActivityTablet,
                        "IS_ACTIVE_MEMBER"
                    )
                ) {
                    AppSPManager.saveStringData(
                        this@MapsActivityTablet, "zip", ""
                    )
                }
                startActivity(homeIntent)
                // finishAffinity also closes the activities beneath this one in the task, so back
                // from the search screen does not return here.
                finishAffinity()
            }
        }

    /**
     * Removes the back callback and releases the binding before the base class tears down.
     */
    override fun onDestroy() {
        onBackPressedCallback.remove()
        binding.unbind()
        super.onDestroy()
    }

    /**
     * Digits only: matches() tests the whole text and find() looks for any run of digits.
     */
    var regex = "[0-9]+"
    /**
     * Result of the last text validation; it gates the Done search.
     */
    private var zipCodeValidation = true
}
