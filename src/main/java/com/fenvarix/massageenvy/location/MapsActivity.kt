/*
 * Shows clinic search results for a zip code or city as a numbered list and as map markers, lets
 * the user pick up to three, and passes the picks on to ServicesActivity. A search goes through
 * callAPILocations, which either replays the cached JSON for the same text or calls the location
 * search endpoint. locationDataParsing then fills locationsList, and setLocationsOnMap turns its
 * first viewMore entries into LocationsVO rows and markers, restoring earlier picks from
 * preferences. Selecting or unselecting from the list, the marker card or the detail panel always
 * ends in selectedLocation, which keeps the selectedLocation list in step and enables Continue.
 * Dragging the map reverse-geocodes its centre so the Redo search button can search the new area.
 */
package com.fenvarix.massageenvy.location

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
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
import android.text.style.UnderlineSpan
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
import android.widget.TextView.OnEditorActionListener
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.CustomTypefaceFontSpan
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.Keys
import com.fenvarix.massageenvy.databinding.ActivityMapsBinding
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
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener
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
import java.io.IOException
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern
import retrofit2.Response

// Map screen for searching locations by zip code or city.
class MapsActivity : BaseActivity() {
    /**
     * Results map, set when its fragment reports ready; it stays null until then, so
     * marker-building code checks it before drawing.
     */
    private var mMap: GoogleMap? = null
    /**
     * Second map inside the detail panel, showing only the one location being viewed at street
     * zoom.
     */
    private var mMapDetails: GoogleMap? = null
    /**
     * Markers currently on mMap; updateMapZoom fits the camera to these, so the list is cleared
     * whenever mMap is cleared and refilled as markers are added.
     */
    private val markersList = ArrayList<Marker>()
    /**
     * Marker last tapped on the results map; its icon is reset when another marker is tapped, and
     * changeView nulls it because switching to map view redraws every marker.
     */
    private var chooseMarker: Marker? = null
    /**
     * Inflated into BaseActivity's contentLayout in onCreate and unbound in onDestroy, so view
     * access is only valid between those two calls.
     */
    private lateinit var binding: ActivityMapsBinding
    private var locationAdapter: LocationAdapter? = null
    private var priceAdapter: PriceAdapter? = null
    private var reviewsAdapter: ReviewsAdapter? = null
    private var hoursAdapter: HoursAdapter? = null
    /**
     * Set only by the camera-idle geocoding callback, so the redo search checks isInitialized
     * before reading it; it keeps the last qualifying address when a later geocode finds none.
     */
    private lateinit var finalAddress: Address
    /**
     * Held so the redo search can check whether a popup is already showing before building another
     * one.
     */
    private var redoPopupDialog: Dialog? = null

    /**
     * True while the map is shown and false for the list; it is saved to preferences and forwarded
     * to ServicesActivity on Continue.
     */
    private var mapView = false
    /**
     * Index of the price group picked in the spinner, restored when the spinner is rebuilt and
     * reset to 0 each time a detail panel opens.
     */
    private var spinnerSelection = 0
    /**
     * Set when afterTextChanged strips a leading space or comma, so the next validationComma call
     * skips moving the cursor to the end and then clears the flag.
     */
    var commaStart = false
    /**
     * Becomes true only on a user drag of the map and is reset by changeView; together with map
     * visibility it decides whether the redo popup may open.
     */
    private var isUserScrolledTheMap = false


    /**
     * Rows currently shown, built from the first viewMore entries of locationsList; row i has seq
     * i + 1, and adapter positions index straight into this list.
     */
    private val locationsVOArrayList = ArrayList<LocationsVO>()
    /**
     * Raw results of the last search, parsed from dataContent.results; it can be longer than the
     * shown rows.
     */
    var locationsList = ArrayList<LocationResultsVO>()
    /**
     * Reviews for the location in the detail panel, replaced by reviewAPI and cleared each time a
     * panel opens.
     */
    var customerReviewsArrayList = ArrayList<LocationCustomerReviews>()
    /**
     * Price groups for the location in the detail panel, fetched on the first Pricing tab click
     * and cleared each time a panel opens.
     */
    var pricingResponseVOArrayList = ArrayList<PricingResponseVO>()
    /**
     * Search text, either a zip code or a city; it is also copied into each row's zipCode.
     */
    private var zipCity = ""

    /**
     * Number of results shown: it starts at 4, grows by 4 per View more click, is capped at the
     * result count and is saved as viewMoreValue on Continue.
     */
    private var viewMore = 4

    /**
     * Current picks, kept at three or fewer by the callers' checks; selectedLocation toggles
     * entries here and Continue serializes them.
     */
    private val selectedLocation = ArrayList<LocationsVO>()
    /**
     * Sorted copy of the picks that feeds RedoLocationsAdapter in the redo popup.
     */
    private val selectedLocationForRedoSearch = ArrayList<LocationsVO>()
    /**
     * Replaced on every camera idle, so it holds either nothing or the single geocoded address
     * that has both a locality and a postal code.
     */
    private var addressesList = ArrayList<Address>()

    /**
     * Provider id and name taken from the intent and forwarded on Continue; selectedLocation
     * blanks both whenever the user changes a pick.
     */
    var empId: String? = ""
    var empName: String? = ""
    /**
     * Digits-only pattern: matches() is true only when the whole input is digits, such as 90210.
     */
    var regex = "[0-9]+"
    /**
     * Makes the next parsed result show every location instead of the saved viewMore count; it is
     * set by the redo search paths and cleared after use.
     */
    private var redoSearchClick = false
    /**
     * True when the detail panel was opened from the map card, so closing or selecting in the
     * panel updates the marker instead of toggling the view.
     */
    private var mapDetailsClick = false
    /**
     * False after a zip or city format error; the keyboard Done action searches only while this is
     * true.
     */
    private var zipCodeValidation = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationSelection()
        selectBook()
        var context: Context = this
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the screen's views become children of BaseActivity's
        // contentLayout; every later binding access depends on this inflate having run.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.activity_maps,
            findViewById<LinearLayout>(R.id.contentLayout),
            true
        )
        // Records this screen's class name in AppSPManager.BOOK_FLOW_COMPLETED_SCREEN.
        AppSPManager.BOOK_FLOW_COMPLETED_SCREEN = this::class.java.getName()
        // Creates the callback.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        val mapFragmentDetails =
            supportFragmentManager.findFragmentById(R.id.mapDetails) as SupportMapFragment?
        mapFragment?.getMapAsync(onMapReadyCallback1())
        // Both maps load asynchronously; the first one starts the initial search from its ready
        // callback, so results are never drawn before mMap exists.
        mapFragmentDetails?.getMapAsync(onMapReadyCallback2())
        // Continue stays disabled until selectedLocation holds at least one entry.
        binding.includeBtns.continueBtn.isEnabled = false
        MapsInitializer.initialize(applicationContext)
        // Provider details arrive only when the flow starts from a provider; they pass through
        // unchanged unless a pick changes.
        if (intent != null && intent.hasExtra("empId")) {
            empId = intent.getStringExtra("empId")
            empName = intent.getStringExtra("empName")
        }
        // The view mode can be handed in by the caller; it defaults to the list when absent.
        if (intent != null && intent.hasExtra("mapView")) {
            mapView = intent.getBooleanExtra("mapView", false)
        }
        // A saved viewMoreValue above 0 restores how many results were shown last time; 0 keeps
        // the default of 4.
        if (AppSPManager.getIntData(context, "viewMoreValue") > 0)
            viewMore = AppSPManager.getIntData(context, "viewMoreValue")
        // The last saved zip is shown in the field with the cursor placed at its end.
        zipCity = AppSPManager.getStringData(context, "zip")
        binding.etZipcode.setText(zipCity)
        binding.etZipcode.setSelection(AppSPManager.getStringData(context, "zip").length);
        // Adapters must exist before changeView runs, because its list branch calls
        // locationAdapter!!.
        setRecyclerViewData()
        changeView(mapView)
        onClickListeners()
        // When the callback reports true, the bottom buttons are hidden and the cursor is shown;
        // on false the cursor is hidden and the buttons return unless the detail card is visible.
        keyboardAccessCallback(object : CallBackMethod {
            override fun onCallBack(flag: Boolean) {
                if (flag) {
                    binding.includeBtns.btmLayout.visibility = View.GONE

                    bottomHide()
                } else {
                    // The card visibility is checked 80 ms later, so the decision uses the state
                    // at that moment rather than at the callback.
                    val handler = Handler(mainLooper)
                    handler.postDelayed({
                        if (binding.cardView.visibility == View.VISIBLE) {
                            binding.includeBtns.btmLayout.visibility = View.GONE
                        } else {
                            binding.includeBtns.btmLayout.visibility = View.VISIBLE
                        }
                    }, 80)
                    bottomShowTime()

                }
                if (flag)
                    binding.etZipcode.isCursorVisible = true
                else {
                    binding.etZipcode.isCursorVisible = false
                }
            }

        })

    }

    /**
     * Back goes to LocationSearchActivity with backMaps set, after resetting lastScreen to 0 and
     * clearing the milestone-options flag.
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
            // Users who are not active members also lose their saved zip, so the search screen
            // opens empty for them.
            if (!AppSPManager.getBooleanData(this@MapsActivity, "IS_ACTIVE_MEMBER"))
            {
                AppSPManager.saveStringData(this@MapsActivity, "zip","")
            }
            startActivity(intent)
            // finishAffinity closes this activity and those below it in the task, so the search
            // screen does not lead back here.
            finishAffinity()
        }
    }

    /**
     * Builds the callback for the results map: it stores the map, runs the first search and
     * installs the camera-idle, camera-move and marker-tap listeners.
     */
    fun onMapReadyCallback1(): OnMapReadyCallback {
        return OnMapReadyCallback { googleMap ->
            mMap = googleMap

            // An empty argument makes locationSearchAPI fall back to the zipOrCity intent extra,
            // or to the zip loaded from preferences; if both are empty, no search runs.
            locationSearchAPI("")

            // Reverse-geocode the visible map centre and keep the first address with locality and postal code
            mMap!!.setOnCameraIdleListener {
                // GoogleMap reads such as projection and cameraPosition must run on the main
                // thread, so they are taken here and only the geocoding runs on the new thread.
                Log.e("GOOGLE_MAP", "==camera idle==" + googleMap.cameraPosition.target)
                // The centre of the visible region is read here on the main thread, and only the
                // geocoding runs on the worker thread.
                val center = googleMap.projection.visibleRegion.latLngBounds.center
                // Geocoder.getFromLocation is a blocking call, so it runs on a plain Thread and
                // only hands its result back through runOnUiThread.
                val mainThread = Thread {

                    try {
                        // Up to 10 candidate addresses are requested for the map centre.
                        val gc = Geocoder(this)
                        val list = gc.getFromLocation(
                            center.latitude,
                            center.longitude,
                            10
                        )

                        runOnUiThread {
                            // The list is replaced rather than appended, and the loop stops at the
                            // first address with both locality and postal code, so it ends with
                            // zero or one entry.
                            addressesList = ArrayList()
                            if (list != null) {
                                for (address in list) {
                                    if (address.locality != null && address.postalCode != null) {
                                        addressesList.add(address)
                                        finalAddress = address
                                        break
                                    }
                                }

                            }
                        }
                    } catch (e: IOException) {
                        // A geocoder IOException, for example with no network, leaves
                        // addressesList and finalAddress as they were from the previous idle.
                        e.printStackTrace()
                    }
                }
                mainThread.start()
            }

            // Only REASON_GESTURE counts, so camera moves started by animateCamera in
            // updateMapZoom or the redo search do not show the Redo button.
            mMap!!.setOnCameraMoveStartedListener { reason: Int ->
                if(reason == OnCameraMoveStartedListener.REASON_GESTURE) {
                    isUserScrolledTheMap = true
                    binding.redoSearchBtn.visibility = View.VISIBLE
                }
            }

            // A marker tap restores the previous marker's icon, highlights the new one and fills
            // the bottom card with that location's details and selection control.
            mMap!!.setOnMarkerClickListener { marker ->

                if (locationsVOArrayList.size>0) {
                    // The row is found by indexOf with a LocationsVO built from the marker
                    // position, so the lookup depends on LocationsVO equality matching those
                    // coordinates.
                    if (chooseMarker != null) {
                        val index = locationsVOArrayList.indexOf(
                            LocationsVO(
                                chooseMarker!!.position.latitude,
                                chooseMarker!!.position.longitude
                            )
                        )
                        // A location that is already selected keeps its selected icon; only an
                        // unselected one goes back to the plain icon.
                        if (!locationsVOArrayList[index].isSelect) {
                            chooseMarker!!.setIcon(BitmapDescriptorFactory.fromBitmap(
                                    CustomViews.createCustomMarkerUnSelection(
                                        this@MapsActivity,
                                        locationsVOArrayList[index].seq.toString()
                                    )
                                )
                            )
                        }
                    }
                    // The tapped marker becomes chooseMarker and gets the chosen icon unless its
                    // location is already selected.
                    chooseMarker = marker
                    val index1 = locationsVOArrayList.indexOf(
                        LocationsVO(
                            chooseMarker!!.position.latitude,
                            chooseMarker!!.position.longitude
                        )
                    )
                    if (locationsVOArrayList.size > 0 && !locationsVOArrayList[index1].isSelect) {
                        marker.setIcon(
                            BitmapDescriptorFactory.fromBitmap(
                                CustomViews.createCustomMarkerChoose(
                                    this@MapsActivity,
                                    locationsVOArrayList[index1].seq.toString()
                                )
                            )
                        )
                    }
                    // The search view is also made visible, since it may have been hidden by the
                    // detail panel.
                    binding.chooseLocationMap.cardViewSelection.visibility = View.VISIBLE
                    binding.layoutSearchView.visibility = View.VISIBLE
                    val text =
                        "${locationsVOArrayList[index1].seq}. ${locationsVOArrayList[index1].locationName}"
                    val spannable = SpannableString(text)
                    // The underline starts right after the number, so for seq 12 and name Downtown
                    // the text "12. Downtown" is underlined from index 2 to the end.
                    spannable.setSpan(UnderlineSpan(), "${locationsVOArrayList[index1].seq}".length, spannable.length, 0)
                    binding.chooseLocationMap.tvLocatioName.text = spannable
                    binding.chooseLocationMap.tvLocatioAddress.text =
                        locationsVOArrayList[index1].locationAddress
                    binding.chooseLocationMap.tvLocatioName.contentDescription =
                        "Click for more information about the ${locationsVOArrayList[index1].locationName}" + " location"

                    // The select icon and its content description show whether tapping will remove
                    // or add this location.
                    if (locationsVOArrayList[index1].isSelect) {
                        binding.chooseLocationMap.imgSelect.setImageResource(R.drawable.pressure_check)
                        binding.chooseLocationMap.imgSelect.contentDescription =
                            resources.getString(R.string.click_to_unselect_the) + locationsVOArrayList[index1].locationName + resources.getString(
                                R.string.location
                            )
                    } else {
                        binding.chooseLocationMap.imgSelect.setImageResource(R.drawable.add_icon)
                        binding.chooseLocationMap.imgSelect.contentDescription =
                            resources.getString(R.string.click_to_select_the) + locationsVOArrayList[index1].locationName + resources.getString(
                                R.string.location
                            )
                    }

                    // The warning area starts hidden and is reopened below by either a temporary
                    // closure or disabled online booking.
                    binding.chooseLocationMap.layoutWarning.visibility = View.GONE

                    // A non-empty dateFormat marks a temporary closure; the message is message,
                    // message1 and the date joined by spaces, with the date styled separately.
                    if (!TextUtils.isEmpty(locationsVOArrayList[index1].clinicTempClosedTextVO.dateFormat)) {
                        val closeClickableFont =
                            ResourcesCompat.getFont(
                                this@MapsActivity,
                                R.font.panton_bold
                            )
                        binding.chooseLocationMap.layoutWarning.visibility = View.VISIBLE
                        binding.chooseLocationMap.layoutTempClose.visibility = View.VISIBLE
                        val dateFormat =
                            locationsVOArrayList[index1].clinicTempClosedTextVO.dateFormat
                        val message = SpannableStringBuilder()
                        message.append(locationsVOArrayList[index1].clinicTempClosedTextVO.message)
                        message.append(" ")
                        message.append(locationsVOArrayList[index1].clinicTempClosedTextVO.message1)
                        message.append(" ")
                        message.append(dateFormat)
                        // Both spans cover the last dateFormat.length characters, which is exactly
                        // the appended date.
                        message.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    this@MapsActivity,
                                    R.color._69717A
                                )
                            ),
                            message.length - dateFormat.length, message.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        message.setSpan(
                            if (closeClickableFont != null)
                                CustomTypefaceFontSpan(
                                    closeClickableFont
                                )
                            else null, message.length - dateFormat.length, message.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        binding.chooseLocationMap.tvErrMsg.movementMethod =
                            LinkMovementMethod.getInstance()
                        binding.chooseLocationMap.tvErrMsg.setText(
                            message,
                            TextView.BufferType.SPANNABLE
                        )

                        // A clinic reopening within six weeks can still be picked:
                        // availableInWeeks 4 keeps the select control visible, and 8 hides it.
                        if (locationsVOArrayList[index1].clinicTempClosedTextVO.availableInWeeks <= 6) {
                            binding.chooseLocationMap.imgSelect.visibility = View.VISIBLE
                            binding.chooseLocationMap.tvSelection.visibility = View.VISIBLE
                        } else {
                            binding.chooseLocationMap.imgSelect.visibility = View.INVISIBLE
                            binding.chooseLocationMap.tvSelection.visibility = View.INVISIBLE
                        }
                    } else {
                        binding.chooseLocationMap.layoutTempClose.visibility = View.GONE
                        binding.chooseLocationMap.imgSelect.visibility = View.VISIBLE
                        binding.chooseLocationMap.tvSelection.visibility = View.VISIBLE
                    }

                    // Disabled online booking overrides everything above: the select control is
                    // hidden and the disabled text is shown, whatever the closure state.
                    if (!locationsVOArrayList[index1].isOnlineBookingAllowed) {
                        binding.chooseLocationMap.layoutWarning.visibility = View.VISIBLE
                        binding.chooseLocationMap.imgSelect.visibility = View.INVISIBLE
                        binding.chooseLocationMap.tvSelection.visibility = View.INVISIBLE
                        binding.chooseLocationMap.layoutBookOnline.visibility = View.VISIBLE
                        binding.chooseLocationMap.tvErrMsgBookOnline.text =
                            locationsVOArrayList[index1].onlineBookingDisabledText
                    } else {
                        binding.chooseLocationMap.layoutBookOnline.visibility = View.GONE
                        binding.chooseLocationMap.imgSelect.visibility = View.VISIBLE
                        binding.chooseLocationMap.tvSelection.visibility = View.VISIBLE
                        // The closure rule is applied again here because the else branch has just
                        // made the select control visible.
                        if (!TextUtils.isEmpty(locationsVOArrayList[index1].clinicTempClosedTextVO.dateFormat)
                            && locationsVOArrayList[index1].clinicTempClosedTextVO.availableInWeeks > 6
                        ) {
                            binding.chooseLocationMap.imgSelect.visibility = View.INVISIBLE
                            binding.chooseLocationMap.tvSelection.visibility = View.INVISIBLE
                        }
                    }

                    // Setting click listeners makes these views clickable, so taps on the card are
                    // consumed by the card.
                    binding.chooseLocationMap.cardViewSelection.setOnClickListener {}
                    binding.chooseLocationMap.layoutViewMap.setOnClickListener {}
                    // This listener is replaced on every marker tap and captures index1, so it
                    // always acts on the location tapped last.
                    binding.chooseLocationMap.imgSelect.setOnClickListener {
                        // A fourth pick is refused with a dialog, but removing a pick is always
                        // allowed.
                        if (selectedLocation.size >= 3 && !locationsVOArrayList[index1].isSelect) {
                            Globals.errorDialog(
                                this, getString(R.string.oops),
                                getString(R.string.only_three_franchised_locations_msg),
                                getString(R.string.close)
                            )
                        } else {
                            if (locationsVOArrayList[index1].isSelect) {
                                binding.chooseLocationMap.imgSelect.setImageResource(R.drawable.add_icon)
                                binding.chooseLocationMap.imgSelect.contentDescription =
                                    resources.getString(R.string.click_to_select_the) + locationsVOArrayList[index1].locationName + resources.getString(
                                        R.string.location
                                    )
                                locationsVOArrayList[index1].isSelect = false
                                // On unselect the marker goes back to the chosen icon rather than
                                // the plain one, because it is still the tapped marker.
                                chooseMarker!!.setIcon(
                                    BitmapDescriptorFactory.fromBitmap(
                                        CustomViews.createCustomMarkerChoose(
                                            this@MapsActivity,
                                            locationsVOArrayList[index1].seq.toString()
                                        )
                                    )
                                )
                            } else {
                                binding.chooseLocationMap.imgSelect.setImageResource(R.drawable.pressure_check)
                                binding.chooseLocationMap.imgSelect.contentDescription =
                                    resources.getString(R.string.click_to_unselect_the) + locationsVOArrayList[index1].locationName + resources.getString(
                                        R.string.location
                                    )
                                locationsVOArrayList[index1].isSelect = true
                                // On select the tapped marker switches to the selection icon,
                                // matching what setLocationsOnMap draws for selected rows.
                                chooseMarker!!.setIcon(
                                    BitmapDescriptorFactory.fromBitmap(
                                        CustomViews.createCustomMarkerSelection(
                                            this@MapsActivity,
                                            locationsVOArrayList[index1].seq.toString()
                                        )
                                    )
                                )
                            }
                            // True marks a user change, so selectedLocation also blanks empId and
                            // empName.
                            selectedLocation(locationsVOArrayList[index1], true)
                        }
                    }
                    // Opening details from the card sets mapDetailsClick, so closing the panel
                    // later keeps the map view.
                    binding.chooseLocationMap.tvLocatioName.setOnClickListener {
                        mapDetailsClick = true
                        MassageEnvyApplication.addEvent(
                            "id_location_details",
                            "Location details showed"
                        )
                        showLocationDetails(index1)
                    }

                    // Returning true consumes the tap, so the Maps default of centring the camera
                    // and opening the info window does not run.
                    marker.hideInfoWindow()
                }
                true
            }

        }
    }

    /**
     * Reports the screen name for analytics every time the activity resumes.
     */
    override fun onResume() {
        super.onResume()
        MassageEnvyApplication.screenName(this,"LocationResults")
    }

    // Keeps the loaded map once it is ready
    private fun onMapReadyCallback2(): OnMapReadyCallback {
        return OnMapReadyCallback { googleMap ->
            mMapDetails = googleMap!!
        }
    }

    /**
     * Orders locations by seq ascending, giving list order; Continue uses it to sort the picks
     * before saving them.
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

    /**
     * Wires the static controls once from onCreate; per-location listeners are set in
     * showLocationDetails and the marker-tap handler instead.
     */
    private fun onClickListeners(){
        binding.includeBtns.continueBtn.setOnClickListener(View.OnClickListener {
            // The saved zip comes from the first pick, whose zipCode holds the search text;
            // Continue is only enabled while selectedLocation is non-empty, so index 0 exists.
            AppSPManager.saveStringData(this@MapsActivity, "zip", selectedLocation[0].zipCode)
            AppSPManager.saveIntValue(this@MapsActivity, "viewMoreValue", viewMore)

            // Unless milestone options were clicked, the saved pressure data and the about-us and
            // terms caches are cleared before moving on.
            if (!AppSPManager.getBooleanData(this@MapsActivity, "IS_MILESTONE_OPTIONS_CLICKED")){
                AppSPManager.saveStringData(this@MapsActivity, AppSPManager.pressureData, "")
                AppSPManager.clearAboutUs(this@MapsActivity)
                AppSPManager.clearAllTermsConditions(this@MapsActivity)
            }
            // With a saved id but no pressure data, a one-time APIPreferences worker is queued
            // with WorkManager; it is not tied to this activity's lifetime.
            if (!TextUtils.isEmpty(AppSPManager.getStringData(this@MapsActivity, AppSPManager.id)) && TextUtils.isEmpty(AppSPManager.getStringData(this@MapsActivity, AppSPManager.pressureData))){
                val preferencesRequestBuilder = OneTimeWorkRequest.Builder(APIPreferences::class.java).build()
                WorkManager.getInstance(this@MapsActivity).enqueue(preferencesRequestBuilder)
            }
            AppSPManager.saveIntValue(this@MapsActivity, "lastScreen", Keys.serviceScreenScreen)
            AppSPManager.saveBooleanValue(this@MapsActivity, AppSPManager.mapsView, mapView)

            MassageEnvyApplication.addEvent(
                "id_location_continue", "Location continue button selected"
            )
            val gson = Gson()
            // Picks are sorted by seq before being serialized to obSelectLocations, so later
            // screens and setLocationsOnMap read them in list order.
            Collections.sort(selectedLocation, CustomComparatorName())
            val jsonSelectedLoc = gson.toJson(selectedLocation)

            AppSPManager.saveStringData(this@MapsActivity, AppSPManager.obSelectLocations, jsonSelectedLoc)

            var sLocNames = ""
            var sLocId = ""

            // The order of ids does not matter: saved "101,205" against picks [205, 101] matches,
            // while a single pick [101] does not and resets the saved booking state.
            if (!TextUtils.isEmpty(AppSPManager.getStringData(this@MapsActivity, "selectedLocationIds"))){
                // Reset the booking state when the chosen locations differ from the saved ones
                val arraySelectLocationIds = AppSPManager.getStringData(this@MapsActivity, "selectedLocationIds").split(",").toTypedArray()
                var match = true
                // Sizes must be equal and each current id must appear in the saved ones; otherwise
                // match is false.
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
                    AppSPManager.saveBookingFlow(this@MapsActivity, HashMap())
                    AppSPManager.saveStringData(this@MapsActivity, "providerEmpId", "")
                    AppSPManager.saveStringData(this@MapsActivity, "providerEmpName", "")
                    AppSPManager.saveBooleanValue(this@MapsActivity, "providersBookClick", false)
                    AppSPManager.saveBooleanValue(this@MapsActivity, "providersBookClickMain", false)
                    AppSPManager.clearAllTermsConditions(this@MapsActivity)
                }
            }

            // serviceMenuResponse is cleared on every Continue, whether or not the picks matched.
            AppSPManager.saveStringData(this@MapsActivity, "serviceMenuResponse", "")
            // Ids are joined with "," and names with ", "; for picks 101 North and 205 South this
            // gives "101,205" and "North, South".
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
            // The joined names and ids are sent as an analytics event.
            MassageEnvyApplication.addLogEvent("SelectedLocations", mBundle)

            // The ids saved here are what the match check above compares against on the next
            // Continue.
            AppSPManager.saveStringData(this@MapsActivity, "selectedLocationIds", sLocId)
            val servicesIntent = Intent(this@MapsActivity, ServicesActivity::class.java)
            servicesIntent.putExtra("empId",empId)
            servicesIntent.putExtra("empName",empName)
            servicesIntent.putExtra("mapView",mapView)
            startActivity(servicesIntent)
        })
        // The back button goes through the dispatcher, so it runs the same callback as the system
        // back action.
        binding.includeBtns.backBtn.setOnClickListener(View.OnClickListener {
            onBackPressedDispatcher.onBackPressed()
        })
        // View more adds four rows, capped at the result count: with 10 results viewMore goes 4,
        // 8, then 10, and the button hides at the cap.
        binding.btnViewMore.setOnClickListener(View.OnClickListener {
           viewMore += 4
            if(locationsList.size <= viewMore){
                viewMore = locationsList.size
            }
            setLocationsOnMapViewMore()
        })
        // The detail panel is closed and the bottom buttons are restored before the view is
        // toggled.
        binding.tvChangeView.setOnClickListener(View.OnClickListener {
            showAndHideLocationDetailsViews(View.GONE)
            binding.includeBtns.btmLayout.visibility = View.VISIBLE
            changeView(!mapView)
        })

        // Redo search works only online and hides its own button; what it does next depends on
        // whether any location is picked.
        binding.redoSearchBtn.setOnClickListener {
            if (Globals.haveInternet(this)){
                binding.redoSearchBtn.visibility = View.GONE
                // With picks present, the geocoded centre address (at most one) is compared with
                // each pick's zipCode.
                if (selectedLocation.isNotEmpty()){
                    for (j in addressesList.indices){
                        val address = addressesList[j]
                        if (selectedLocation.isNotEmpty()){
                            for (i in selectedLocation.indices){
                                if (selectedLocation[i].zipCode.equals(address.postalCode, ignoreCase = true)){
                                    // Same postal code as a pick: the camera simply re-centres on
                                    // that address at zoom 10, without searching again.
                                    val cp = CameraUpdateFactory.newLatLngZoom(LatLng(address.latitude, address.longitude), 10f)
                                    mMap!!.animateCamera(cp)
                                } else {
                                    // The popup opens only when the address line exists, no popup
                                    // is already showing, the map is visible and the user has
                                    // dragged the map.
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
                    // With no picks, the postal code of the last geocoded centre is searched
                    // directly; if geocoding has never succeeded, a toast asks the user to check
                    // the zip code.
                    if(this@MapsActivity::finalAddress.isInitialized){
                        // These steps match the popup's positive button: clear picks and rows,
                        // blank the saved picks, search, and show the postal code in the field.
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

        // The current-location button needs the GPS provider enabled; otherwise a dialog offers to
        // open settings.
        binding.ivSend.setOnClickListener(View.OnClickListener {
            val manager = getSystemService(LOCATION_SERVICE) as LocationManager
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                getCurrentLocation(OnClickListenerCallBack(this))
            } else {
                Globals.gotoSettings(
                    this@MapsActivity,
                    "Oops, that didn't work",
                    "To use your current location, turn on your location services",
                    this@MapsActivity.getString(R.string.close)
                ) { }
            }
        })

        // Done closes the keyboard and searches only when the field is non-empty and the last
        // validation passed, and it returns true to consume the action.
        binding.etZipcode.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Globals.closeKeyBoard(this@MapsActivity)
                if (!TextUtils.isEmpty(binding.etZipcode.text.toString()) && zipCodeValidation){
                    AppSPManager.saveStringData(this@MapsActivity, AppSPManager.obSelectLocations, "")
                    zipCity = binding.etZipcode.text.toString()
                    // Saved picks are cleared and viewMoreValue is reset to 0, so a new search
                    // starts again at four rows.
                    AppSPManager.saveIntValue(this@MapsActivity, "viewMoreValue", 0)
                    callAPILocations()

                }

                return@OnEditorActionListener true
            }
            false
        })

        // Validates the search text after each edit; some branches rewrite the text with setText,
        // which calls this watcher again with the rewritten value.
        binding.etZipcode.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(value: Editable) {
                val zipcode = value.toString()
                // A leading space or comma is removed, so ",90210" becomes "90210", and the city
                // error is shown until the rewritten text is validated again.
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
                    // A doubled comma or space at the end loses its last character, so "Austin,,"
                    // becomes "Austin,"; return stops further checks on the old text.
                    if (zipcode.endsWith(",,") || zipcode.endsWith("  ")){
                        if (zipcode.endsWith(",") && zipcode.lastIndexOf(",") > 0){
                            binding.etZipcode.setText(zipcode.substring(0, zipcode.lastIndexOf(",")))
                        } else if (zipcode.endsWith(" ") && zipcode.lastIndexOf(" ") > 0) {
                            binding.etZipcode.setText(zipcode.substring(0, zipcode.lastIndexOf(" ")))
                        }
                        binding.etZipcode.setSelection(binding.etZipcode.text.toString().length)
                        return
                    } else {
                        // Empty text is not validated, so clearing the field leaves the previous
                        // error state as it was.
                        if (!TextUtils.isEmpty(zipcode)){
                            val pat = Pattern.compile(regex)
                            val mat = pat.matcher(zipcode)
                            validationComma(zipcode)

                            // All-digit input must be exactly five digits: "90210" clears the
                            // error and "9021" shows the zip error.
                            if (mat.matches()) {
                                if (zipcode.length == 5) {
                                    allValidationClear()
                                } else {
                                    zipCodeError()
                                }
                            } else if (mat.find()) {
                                // Text mixing digits and other characters, such as "9021a", is
                                // treated as a malformed zip.
                                zipCodeError()
                            } else if (zipcode.length < 3) {
                                // Digit-free text shorter than three characters, such as "LA", is
                                // too short for a city.
                                cityStateError()
                            } else {
                                // Text with a comma is first marked as a city error, then
                                // validationComma clears it when at least two characters follow
                                // the last comma.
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

        // The transparent overlay above the map stops mainScroll from intercepting on down and
        // move, so the user can drag the map inside the scroll view; on up the scroll view may
        // intercept again.
        binding.mapOverlayIv.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when(event.action){
                    MotionEvent.ACTION_DOWN -> {
                        // Returning false on down and move leaves the event unconsumed, so it can
                        // reach the map beneath the overlay.
                        binding.mainScroll.requestDisallowInterceptTouchEvent(true)
                        return false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        binding.mainScroll.requestDisallowInterceptTouchEvent(true)
                        return false
                    }
                    MotionEvent.ACTION_UP -> {
                        binding.mainScroll.requestDisallowInterceptTouchEvent(false)
                        return true
                    }
                }
                return true
            }
        })
    }

    /**
     * Uses the first address's postal code; it wraps its work in runOnUiThread so it can be called
     * from a worker thread, and it searches only when a postal code was found.
     */
    fun getPostalCodeFromLatiLongi(addresses: List<Address>?) {
        runOnUiThread {
            val address = addresses?.firstOrNull()
            // A null or empty list sets the field to "", which skips the search below.
            binding.etZipcode.setText(String.format("%s", address?.postalCode ?: ""))
            zipCity=binding.etZipcode.text.toString()
            AppSPManager.saveIntValue(this@MapsActivity, "viewMoreValue", 0)
            if (!TextUtils.isEmpty(zipCity)) {
                callAPILocations()
            }
        }

    }

    /**
     * Splits the text at its first comma into a prefix that includes the comma and the suffix
     * after it; without a comma, indexOf is -1, so the prefix is "" and the suffix is the whole
     * text.
     */
    private fun validationComma(editData: String) {
        // For "Austin, TX," the prefix is "Austin," and the suffix is " TX,", so trimming the
        // suffix's trailing comma yields "Austin, TX".
        var prefix = editData.substring(0, editData.indexOf(",") + 1)
        var sufix = editData.substring(editData.indexOf(",") + 1)
        if (sufix.endsWith(",")) {
            // comma;
            if (sufix.lastIndexOf(",") > 0) {
                // drop the trailing comma
                binding.etZipcode.setText(
                        String.format(
                                "%s%s",
                                prefix,
                                sufix.substring(0, sufix.lastIndexOf(","))
                        )
                )
            }
        } else if (sufix.endsWith("  ")) {
            // next space;
            if (sufix.lastIndexOf("  ") > 0) {
                binding.etZipcode.setText(
                        String.format(
                                "%s%s",
                                prefix,
                                sufix.substring(0, sufix.lastIndexOf("  "))
                        )
                )
            }
        }

        // The cursor moves to the end after any rewrite unless commaStart is set, in which case
        // the flag is consumed instead.
        if (!commaStart) {
            binding.etZipcode.setSelection(binding.etZipcode.text.toString().length)
        } else {
            commaStart = false;
        }

        // Only the part after the last comma is checked: "Austin, TX" gives " TX", trimmed to
        // "TX", whose length of 2 clears the error.
        var editData = binding.etZipcode.text.toString()
        editData = editData.substring(editData.lastIndexOf(",") + 1);// part after the last comma

        editData = editData.trim { it <= ' ' }// skip white space
        if (editData.length >= 2) {
            allValidationClear()
        }
    }

    /**
     * Marks the text valid so Done can search, restores the normal field background and hides the
     * message view; it posts to the UI thread so watchers and callbacks can call it.
     */
    private fun allValidationClear() {
        runOnUiThread {
            zipCodeValidation = true
            binding.layoutSearchView.background =
                    ContextCompat.getDrawable(this, R.drawable.serach_view_bg)
            binding.tvErrorMsg.visibility = View.GONE
        }

    }

    /**
     * Blocks Done searches and shows the error background; the message view stays GONE here, and
     * only its text is set.
     */
    private fun zipCodeError() {
        runOnUiThread {
            zipCodeValidation = false
            binding.layoutSearchView.background =
                    ContextCompat.getDrawable(this, R.drawable.edittext_err_bg)
            binding.tvErrorMsg.visibility = View.GONE
            binding.tvErrorMsg.text = getString(R.string.zipcode_err_msg)
        }

    }

    /**
     * Same as zipCodeError but with the city and state message text.
     */
    private fun cityStateError() {
        runOnUiThread {
            zipCodeValidation = false
            binding.layoutSearchView.background =
                    ContextCompat.getDrawable(this, R.drawable.edittext_err_bg)
            binding.tvErrorMsg.visibility = View.GONE
            binding.tvErrorMsg.text = getString(R.string.city_state_err_msg)
        }

    }

    /**
     * An empty argument takes zipOrCity from the intent when present and otherwise keeps the
     * current zipCity; a non-empty argument replaces zipCity.
     */
    private fun locationSearchAPI(zipCode: String?) {
        if (TextUtils.isEmpty(zipCode)) {
            if (intent != null && intent.hasExtra("zipOrCity")) {
                zipCity = intent.getStringExtra("zipOrCity")!!
                binding.etZipcode.setText(zipCity)
            }
        } else {
            zipCity = zipCode.toString()

        }
        // A search runs only when there is some text to search.
        if(!TextUtils.isEmpty(zipCity)) {

                callAPILocations()

        }
    }

    /**
     * Starts a search for zipCity: it hides redo and the detail panel, clears the picks and
     * disables Continue before either using the cache or calling the API.
     */
    private fun callAPILocations() {
        if (Globals.haveInternet(this)) {
            binding.redoSearchBtn.visibility = View.GONE
            showAndHideLocationDetailsViews(View.GONE)
            binding.includeBtns.btmLayout.visibility = View.VISIBLE
            // The picks are cleared here, so setLocationsOnMap can rebuild them from the saved
            // preference through selectedLocation's toggle without doubling entries.
            selectedLocation.clear()
            binding.includeBtns.continueBtn.isEnabled = false
            val bundle = Bundle()
            bundle.putString("LocationZipcode", "$zipCity")
            MassageEnvyApplication.addLogEvent("LocationZipcode", bundle)
            // reuse the cached response when the same zip code or city is searched again
            if (AppSPManager.getStringData(this, "lastSearchZipCode").equals(zipCity, ignoreCase = true) &&
                    !TextUtils.isEmpty(AppSPManager.getStringData(this, "lastSearchZipCodeResponse"))) {
                // The cache hit is case-insensitive, so searching "austin" after "Austin" replays
                // the stored JSON without a network call.
                val dataObjectFF = object : TypeToken<JsonObject>() {}.type
                locationDataParsing(Gson().fromJson<JsonObject>(AppSPManager.getStringData(this, "lastSearchZipCodeResponse"), dataObjectFF))
                return
            }

            // The key is recorded and the old response blanked before the request, so a failed
            // request leaves no stale response stored under the new key.
            AppSPManager.saveStringData(this, "lastSearchZipCode", zipCity)
            AppSPManager.saveStringData(this, "lastSearchZipCodeResponse", "")
            // Today's date in yyyy-MM-dd form is passed to the search URL along with the zip or
            // city.
            val searchZipcode : String = Urls.getLocationSearch(zipCity, "50", "50", Globals.currentDate("yyyy-MM-dd"))
            apiManager.getMethod(searchZipcode, true, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject?>) {
                    // Only a 200 response is cached and parsed; any exception while storing or
                    // parsing shows the error popup.
                    if (response.code() == 200) {
                        AppSPManager.saveStringData(this@MapsActivity, "serviceMenuResponse", "")
                            try {
                                AppSPManager.saveStringData(this@MapsActivity, "lastSearchZipCodeResponse", Gson().toJson(response.body()))
                                locationDataParsing(response.body())
                            } catch (e: Exception) {
                                errorPopupBtn()
                            }

                    } else if (response.code() == 503) {
                        // On 503 the maintenance handler receives a callback that runs this same
                        // search again.
                        onMaintenanceMode(CallBackMethod {
                            callAPILocations()
                        })
                    } else {
                        errorPopupBtn()
                    }
                }
                // Errors reported through isError get no handling in this class.
                override fun isError(errorCode: String) {
                }
            })
        } else {
            Globals.noInternetWarring(this)
        }
    }

    /**
     * Expects dataContent.results as an array of LocationResultsVO; a missing structure, zero
     * results or any exception shows the error popup and blanks the cached response so it is not
     * replayed.
     */
    private fun locationDataParsing(objectData: JsonObject?) {
        try {
            locationsList.clear()
            // Both the presence of dataContent and its non-null value are checked before
            // getAsJsonObject reads it.
            if (objectData != null && objectData.has("dataContent") && !objectData["dataContent"].isJsonNull &&
                    objectData.getAsJsonObject("dataContent").has("results")) {

                val listType = object : TypeToken<ArrayList<LocationResultsVO?>?>() {}.type
                locationsList = Gson().fromJson<ArrayList<LocationResultsVO>>(objectData.getAsJsonObject("dataContent").getAsJsonArray("results").toString(), listType)
                binding.layoutSearchView.background = ContextCompat.getDrawable(this, R.drawable.serach_view_bg)
                // An empty result set is a failed search: error background, a Warning screen event
                // and the popup, with the cache blanked.
                if (locationsList.size == 0) {
                    binding.layoutSearchView.background = ContextCompat.getDrawable(this, R.drawable.edittext_err_bg)
                    MassageEnvyApplication.screenName(this, "Warning")
                    errorPopupBtn()
                    // failed we should null pre response
                    AppSPManager.saveStringData(this, "lastSearchZipCodeResponse", "")
                }
            } else {
                binding.layoutSearchView.background = ContextCompat.getDrawable(this, R.drawable.edittext_err_bg)
                // failed we should null pre response
                AppSPManager.saveStringData(this, "lastSearchZipCodeResponse", "")
                errorPopupBtn()
            }

            // The heading follows the count: 3 or more gives "up to 3", exactly 2 gives "up to 2",
            // and 1 or 0 gives "a location".
            if (locationsList.size >= 3) {
                binding.tvChooseLocations.text = "Select up to 3 locations to see availability:"
            } else if (locationsList.size == 2) {
                binding.tvChooseLocations.text = "Select up to 2 locations to see availability:"
            } else {
                binding.tvChooseLocations.text = "Select a location to see availability:"
            }

            // Passing the current visibility keeps the present mode but refreshes its widgets for
            // the new results.
            changeView(binding.mapsView.visibility == View.VISIBLE)
            // The row count comes from the saved viewMoreValue, or 4 when none is saved.
            viewMore = if (AppSPManager.getIntData(this, "viewMoreValue") > 0) AppSPManager.getIntData(this, "viewMoreValue") else 4
            // After a redo search every result is shown, with viewMore equal to
            // locationsList.size.
            if (redoSearchClick) {
                redoSearchClick = false
                viewMore = locationsList.size
            }
            setLocationsOnMap()
        } catch (e: Exception) {
            binding.layoutSearchView.background = ContextCompat.getDrawable(this, R.drawable.edittext_err_bg)

            // failed we should null pre response
            AppSPManager.saveStringData(this, "lastSearchZipCodeResponse", "")
            errorPopupBtn()

        }
    }

    /**
     * Switches between map and list: the map branch redraws markers from the current rows, and the
     * list branch feeds the adapter and decides whether View more is needed.
     */
    private fun changeView(flag: Boolean) {
        isUserScrolledTheMap = false
        binding.etZipcode.clearFocus()
        mapView = flag
        isUserScrolledTheMap = false
        binding.etZipcode.clearFocus()
        // Each branch also updates the toggle's label, icon and content description to name the
        // other mode.
        if (mapView) {
            MassageEnvyApplication.screenName(this, "SelectLocationMap")
            MassageEnvyApplication.addEvent("id_map", "Maps button selected")
            binding.rvLocations.visibility = View.GONE
            binding.viewListSep.visibility = View.GONE
            binding.btnViewMore.visibility = View.GONE
            binding.mapsView.visibility = View.VISIBLE
            showAndHideLocationDetailsViews(View.GONE)
            binding.tvChangeView.text = getString(R.string.list)
            // chooseMarker is dropped because setUpdatedLocationsOnMap clears the map and creates
            // new marker objects.
            chooseMarker = null
            binding.chooseLocationMap.cardViewSelection.visibility = View.GONE
            binding.tvChangeView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.list, 0, 0, 0
            )
            setUpdatedLocationsOnMap()
            binding.tvChangeView.contentDescription = resources.getString(R.string.list)
        } else {
            MassageEnvyApplication.addEvent("id_list", "List button selected")
            // The list uses the same rows the map was built from, so their selection flags carry
            // over.
            locationAdapter!!.setData(locationsVOArrayList)
            binding.rvLocations.visibility = View.VISIBLE
            binding.viewListSep.visibility = View.VISIBLE
            // View more shows only when there are more results than rows: 10 results with viewMore
            // 4 shows it, and 4 results with viewMore 4 hides it.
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
     * Creates the four adapters; only the location adapter is attached to the list, and the other
     * three are swapped into rvTabsData by the detail tabs.
     */
    private fun setRecyclerViewData() {
        locationAdapter = LocationAdapter(this)
        reviewsAdapter = ReviewsAdapter()
        hoursAdapter = HoursAdapter()
        priceAdapter = PriceAdapter(this)
        binding.rvLocations.adapter = locationAdapter
        locationAdapter!!.selectLocationClick = object : LocationAdapter.SelectLocationClick {
            override fun onClickLocationSelect(position: Int) {
                // At most three locations may be selected; deselecting is always allowed
                if(selectedLocation.size >= 3 && !locationsVOArrayList[position].isSelect){
                    Globals.errorDialog(
                        this@MapsActivity, getString(R.string.oops),
                        getString(R.string.only_three_franchised_locations_msg), getString(R.string.close)
                    )
                }else{
                    // The row flag is flipped first and then selectedLocation toggles the same
                    // location's membership, so both stay in the same direction.
                    locationsVOArrayList[position].isSelect = !locationsVOArrayList[position].isSelect
                    locationAdapter!!.setData(locationsVOArrayList)
                    selectedLocation(locationsVOArrayList[position], true)
                }
            }

            // From the list, changeView(!mapView) hides the list before the panel opens;
            // mapDetailsClick stays false, so closing the panel toggles the view back.
            override fun onClickLocationName(position: Int) {
                changeView(!mapView)
                MassageEnvyApplication.addEvent("id_location_details", "Location details showed")
                showLocationDetails(position)
            }
        }
    }


    /**
     * Hides every tab indicator and the price spinner, so each tab can show just its own indicator
     * afterwards.
     */
    private fun bottomViewGone() {
        binding.ivHours.visibility = View.INVISIBLE
        binding.spinnerPrices.visibility = View.GONE
        binding.ivPricing.visibility = View.INVISIBLE
        binding.ivReview.visibility = View.INVISIBLE
    }

    /**
     * Draws the location on the detail map, resets the tabs to Hours, requests reviews, fills the
     * panel and installs listeners that capture position.
     */
    private fun showLocationDetails(position: Int) {

        binding.viewListSep.visibility = View.GONE
        MassageEnvyApplication.screenName(this, "LocationDetail")
        mMapDetails?.clear()
        val lng = LatLng(locationsVOArrayList[position].latitude, locationsVOArrayList[position].longitude)
        if (locationsVOArrayList[position].isSelect) {
            mMapDetails!!.addMarker(
                MarkerOptions().position(lng)
                    .title(Globals.toCamelCase(locationsVOArrayList[position].locationName))
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            CustomViews.createCustomMarkerSelected(
                                this@MapsActivity, locationsVOArrayList[position].seq.toString()
                            )
                        )
                    )
            )
        } else {
            mMapDetails!!.addMarker(
                MarkerOptions().position(lng)
                    .title(Globals.toCamelCase(locationsVOArrayList[position].locationName))
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            CustomViews.createCustomMarkerChoose(
                                this@MapsActivity, locationsVOArrayList[position].seq.toString()
                            )
                        )
                    )
            )
        }
        // Zoom 17 shows the single marker at street level.
        val update = CameraUpdateFactory.newLatLngZoom(lng, 17f)
        mMapDetails!!.animateCamera(update)

        MassageEnvyApplication.screenName(this, "LocationDetail")
        bottomViewGone()
        // Cached prices and reviews from a previous location are dropped, so the Pricing tab
        // fetches anew and the rating starts at zero until reviewAPI answers.
        spinnerSelection = 0
        pricingResponseVOArrayList.clear()
        customerReviewsArrayList.clear()
        binding.tvRating.text = "0"
        binding.ratingbar.rating = 0.0f
        binding.tvRatingUsers.text = "(0)"
        binding.rvTabsData.adapter = hoursAdapter
        binding.ivHours.visibility = View.VISIBLE
        hoursAdapter!!.setData(locationsVOArrayList[position].hoursVOArrayList)
        // Reviews are requested at once so the rating header fills in; pricing waits for the first
        // Pricing tab click.
        reviewAPI(locationsVOArrayList[position].locationId)
        showAndHideLocationDetailsViews(View.VISIBLE)
        binding.includeBtns.btmLayout.visibility = View.GONE
        // The title repeats the list number, so "3. Uptown" matches marker 3.
        val seq = "" + locationsVOArrayList[position].seq
        binding.tvLocationName.text =
            SpannableString(seq + ". " + locationsVOArrayList[position].locationName)
        binding.tvLocationName.contentDescription = "Information about the " + Globals.toCamelCase(
            locationsVOArrayList[position].locationName
        ) + " location"
        binding.tvAddress.text = locationsVOArrayList[position].locationAddress
        binding.tvPhone.text =
            Globals.phoneNumberFormat(locationsVOArrayList[position].phoneNumber)
        // distanceMi was built as one decimal place plus units, for example "2.3 mi" for a
        // distance of 2.34 in miles.
        binding.tvMin.text = locationsVOArrayList[position].distanceMi

        binding.cardWaringOnline.visibility = View.GONE
        binding.cardWaring.visibility = View.GONE
        // Same temporary-closure rule as the marker card: the date is styled, and the select
        // button shows only when the clinic reopens within six weeks.
        if (!TextUtils.isEmpty(locationsVOArrayList[position].clinicTempClosedTextVO.dateFormat)) {

            val font: Typeface? = ResourcesCompat.getFont(this, R.font.panton_bold)
            binding.cardWaring.visibility = View.VISIBLE

            val dateFormat = locationsVOArrayList[position].clinicTempClosedTextVO.dateFormat
            val stringBuilder = SpannableStringBuilder()
            stringBuilder.append(locationsVOArrayList[position].clinicTempClosedTextVO.message)
            stringBuilder.append(" ")
            stringBuilder.append(
                locationsVOArrayList[position].clinicTempClosedTextVO.message1
            )
            stringBuilder.append(" ")
            stringBuilder.append(dateFormat)
            stringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color._69717A)),
                (stringBuilder.length - dateFormat.length),
                stringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            stringBuilder.setSpan(
                font?.let { CustomTypefaceFontSpan(it) },
                (stringBuilder.length - dateFormat.length),
                stringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvErrMsg.movementMethod = LinkMovementMethod.getInstance()
            binding.tvErrMsg.setText(stringBuilder, TextView.BufferType.SPANNABLE)

            // A location that reopens more than six weeks out cannot be selected
            if (locationsVOArrayList[position].clinicTempClosedTextVO.availableInWeeks <= 6) {
                binding.btnSelect.visibility = View.VISIBLE
            } else {
                binding.btnSelect.visibility = View.GONE
            }
        } else {
            binding.cardWaring.visibility = View.GONE
            binding.btnSelect.visibility = View.VISIBLE
        }

        // Disabled online booking always hides the select button; when booking is allowed, the
        // six-week closure rule is applied again after the button is shown.
        if (!locationsVOArrayList[position].isOnlineBookingAllowed) {
            binding.cardWaringOnline.visibility = View.VISIBLE
            binding.btnSelect.visibility = View.GONE
            binding.tvErrMsgOnline.text =
                locationsVOArrayList[position].onlineBookingDisabledText
        } else {
            binding.cardWaringOnline.visibility = View.GONE
            binding.btnSelect.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(locationsVOArrayList[position].clinicTempClosedTextVO.dateFormat) && locationsVOArrayList[position].clinicTempClosedTextVO.availableInWeeks > 6) {
                binding.btnSelect.visibility = View.GONE
            }
        }
        // The button offers removal when the location is already picked and selection otherwise.
        if (locationsVOArrayList[position].isSelect) {
            binding.btnSelect.text = getString(R.string.remove_location)
        } else {
            binding.btnSelect.text = getString(R.string.select_location)
        }

        binding.tvPhone.setOnClickListener {
            // Both the phone text and the call icon open the dialer with the number filled in;
            // ACTION_DIAL does not place the call, and an empty number does nothing.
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
        binding.navigation.setOnClickListener { navigationDirections(position) }

        // Toggles this location, respecting the three-pick limit for additions, and updates both
        // the panel button and the map card's icon to match.
        binding.btnSelect.setOnClickListener {
            MassageEnvyApplication.addEvent(
                "id_location_details",
                "Location details Removed"
            )

            // A fourth pick shows the limit dialog and leaves the panel open.
            if (selectedLocation.size >= 3 && !locationsVOArrayList[position].isSelect) {
                Globals.errorDialog(
                    this@MapsActivity,
                    getString(R.string.oops),
                    getString(R.string.only_three_franchised_locations_msg),
                    getString(R.string.close)
                )
            } else {
                if (locationsVOArrayList[position].isSelect) {
                    locationsVOArrayList[position].isSelect = false
                    binding.btnSelect.text = getString(R.string.select_location)
                    binding.chooseLocationMap.imgSelect.setImageResource(R.drawable.add_icon)
                    binding.chooseLocationMap.imgSelect.contentDescription =
                        resources.getString(R.string.click_to_select_the) + locationsVOArrayList[position].locationName + resources.getString(
                            R.string.location
                        )
                } else {
                    locationsVOArrayList[position].isSelect = true
                    binding.btnSelect.text = getString(R.string.remove_location)
                    binding.chooseLocationMap.imgSelect.setImageResource(R.drawable.pressure_check)
                    binding.chooseLocationMap.imgSelect.contentDescription =
                        resources.getString(R.string.click_to_unselect_the) + locationsVOArrayList[position].locationName + resources.getString(
                            R.string.location
                        )
                }
                selectedLocation(locationsVOArrayList[position], true)
                // Opened from the list, the view toggles back to the list; opened from the map,
                // the tapped marker switches between the selection and chosen icons.
                if (!mapDetailsClick) changeView(!mapView) else if (chooseMarker != null) {
                    if (locationsVOArrayList[position].isSelect) chooseMarker!!.setIcon(
                        BitmapDescriptorFactory.fromBitmap(
                            CustomViews.createCustomMarkerSelection(
                                this@MapsActivity,
                                locationsVOArrayList[position].seq.toString()
                            )
                        )
                    ) else chooseMarker!!.setIcon(
                        BitmapDescriptorFactory.fromBitmap(
                            CustomViews.createCustomMarkerChoose(
                                this@MapsActivity, locationsVOArrayList[position].seq.toString()
                            )
                        )
                    )
                }
                // The flag is reset so the next panel opening starts from the list behaviour
                // unless the map card sets it again.
                mapDetailsClick = false
                showAndHideLocationDetailsViews(View.GONE)
                binding.includeBtns.btmLayout.visibility = View.VISIBLE
            }
        }

        // Closing mirrors the select path: it hides the panel, restores the buttons and toggles
        // back to the list only when the panel was opened from the list.
        binding.close.setOnClickListener {
            showAndHideLocationDetailsViews(View.GONE)
            binding.includeBtns.btmLayout.visibility = View.VISIBLE
            MassageEnvyApplication.addEvent(
                "id_location_details",
                "Location details Removed"
            )
            binding.tvNoReviewData.visibility = View.GONE
            if (!mapDetailsClick) changeView(!mapView)
            mapDetailsClick = false
        }

        // The Hours tab reloads the current location's hours into the shared rvTabsData list.
        binding.layoutHours.setOnClickListener {
            MassageEnvyApplication.screenName(this@MapsActivity, "LocationHour")
            binding.rvTabsData.visibility = View.VISIBLE
            binding.tvNoReviewData.visibility = View.GONE
            bottomViewGone()
            binding.ivHours.visibility = View.VISIBLE
            binding.rvTabsData.adapter = hoursAdapter
            hoursAdapter!!.setData(locationsVOArrayList[position].hoursVOArrayList)
        }
        // The Pricing tab first sets an empty list so rows from a previous location do not flash,
        // then uses the cached groups or fetches them.
        binding.layoutPricing.setOnClickListener {
            MassageEnvyApplication.screenName(this@MapsActivity, "LocationPrice")
            bottomViewGone()
            priceAdapter!!.setData(ArrayList(), "")
            binding.rvTabsData.adapter = priceAdapter
            binding.rvTabsData.visibility = View.VISIBLE
            binding.tvNoReviewData.visibility = View.GONE
            binding.spinnerPrices.visibility = View.VISIBLE
            binding.ivPricing.visibility = View.VISIBLE
            // Fetched groups are kept for this panel, so switching tabs does not fetch again until
            // another location is opened.
            if (pricingResponseVOArrayList.size > 0) setPriceSpinner() else servicePricesAPI(
                locationsVOArrayList[position].locationId
            )
        }
        // The Reviews tab shows whatever reviewAPI has stored; if the response has not arrived
        // yet, it shows the no-review message.
        binding.layoutReviews.setOnClickListener {
            MassageEnvyApplication.screenName(this@MapsActivity, "LocationReview")
            bottomViewGone()
            binding.ivReview.visibility = View.VISIBLE
            binding.rvTabsData.adapter = reviewsAdapter
            if (customerReviewsArrayList.size > 0) {
                binding.rvTabsData.visibility = View.VISIBLE
                binding.tvNoReviewData.visibility = View.GONE
                reviewsAdapter!!.setData(customerReviewsArrayList)
            } else {
                binding.rvTabsData.visibility = View.INVISIBLE
                binding.tvNoReviewData.visibility = View.VISIBLE
                binding.tvNoReviewData.text = getString(R.string.no_review)
            }
        }
    }

    /**
     * Builds three map URIs but opens only the address-based one.
     */
    private fun navigationDirections(position: Int) {
        val strUri = "http://maps.google.com/maps?q=" + locationsVOArrayList[position].latitude + ","
                .toString() + locationsVOArrayList[position].longitude
                .toString() + "(" + locationsVOArrayList[position].locationName + ")&z=15"

        // Commas are dropped and newlines become spaces before encoding, so "1 Main St\nAustin, TX
        // 78701" is searched as "1 Main St Austin TX 78701".
        val strUri2 = "http://maps.google.com/maps?q=" + Uri.encode(locationsVOArrayList[position].locationAddress
            ?.replace(",", "")
            ?.replace("\n", " ") ?: "") + "&z=15"

        val strUri1 = "geo:" + (locationsVOArrayList[position].latitude.toString() + ",".toString()
                ) + locationsVOArrayList[position].longitude + "(" +
                locationsVOArrayList[position].locationName +
                ")&z=15"

        // Only the address-based query is opened, and only if Google Maps is installed
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(strUri2)
        )
        intent.setPackage("com.google.android.apps.maps")
        // With the package set, resolveActivity is null when the Google Maps app is not installed,
        // and the tap then does nothing.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Fills the price spinner with one title per group and restores spinnerSelection; choosing an
     * entry loads that group's items into priceAdapter.
     */
    private fun setPriceSpinner() {
        if (pricingResponseVOArrayList.size > 0) {
            val strings = ArrayList<String>()
            for (i in pricingResponseVOArrayList.indices) {
                strings.add(pricingResponseVOArrayList[i].groupTitle)
            }
            val data = arrayOfNulls<String>(pricingResponseVOArrayList.size)
            for (i in data.indices) {
                data[i] = pricingResponseVOArrayList[i].groupTitle
            }
            // data has one entry per group, so this check fails only when there are no groups.
            if (data.isNotEmpty()) {
                val memberAdapter =
                    ArrayAdapter(this, R.layout.simple_spinner_item, data)
                memberAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
                binding.spinnerPrices.adapter = memberAdapter
                // The remembered index is applied before the listener is attached.
                binding.spinnerPrices.setSelection(spinnerSelection)
                binding.spinnerPrices.onItemSelectedListener = object :
                    AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        adapterView: AdapterView<*>?,
                        view: View?,
                        i: Int,
                        l: Long
                    ) {
                        try {
                            // The chosen index is remembered so the spinner restores it when the
                            // Pricing tab is opened again for the same location.
                            spinnerSelection = i
                            priceAdapter!!.setData(
                                pricingResponseVOArrayList[i].groupItems,
                                pricingResponseVOArrayList[i].groupTitle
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
    }

    /**
     * Shows or hides every detail-panel view together; the spinner is only ever hidden here,
     * because the Pricing tab is what shows it.
     */
    private fun showAndHideLocationDetailsViews(visibility: Int) {
        // In list mode the results map container is also kept hidden, so the panel does not reveal
        // it.
        if (!mapView) binding.mapsView.visibility = View.GONE

        binding.mapDetails.visibility = visibility
        binding.bottomCornerView.visibility = visibility
        binding.cardView.visibility = visibility
        binding.layoutTabs.visibility = visibility
        binding.viewLocationDetail.visibility = visibility
        binding.cardWaring.visibility = visibility
        // On show, the spinner keeps whatever state the tabs set; on hide, it is hidden with the
        // rest.
        if (visibility == View.GONE)
            binding.spinnerPrices.visibility = visibility
        binding.rvTabsData.visibility = visibility
        binding.tvNoReviewData.visibility = View.GONE
        // The detail map view is marked not clickable and disabled each time the panel is shown or
        // hidden.
        binding.mapDetails.isClickable = false
        binding.mapDetails.isEnabled = false
    }

    /**
     * Loads the average rating, review count and review list for one location into the panel; a
     * 503 passes finish as the maintenance callback.
     */
    private fun reviewAPI(location: String) {
        apiManager.getMethod(
            Urls.getReviews(location),
            true,
            object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    if (response.code() == 200) {
                        if (response.body() != null && response.body()!!.has("dataContent") && response.body()!!.getAsJsonObject("dataContent").has(
                                "locationCustomerReviews"
                            )
                        ) {
                            try {
                                // The average passes through decimalFormat and back to Float, and
                                // the same value feeds both the text and the rating bar.
                                val ratingVal = decimalFormat.format(
                                    response.body()!!.getAsJsonObject("dataContent")
                                        .get("averageRating").asDouble
                                ).toFloat()
                                binding.tvRating.text = String.format("%s", ratingVal)
                                binding.ratingbar.rating = ratingVal
                                binding.tvRatingUsers.text = String.format(
                                    Locale.ENGLISH,
                                    "(%d)",
                                    response.body()!!.getAsJsonObject("dataContent")
                                        .get("count").asInt
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                binding.tvRating.text = "0"
                                binding.ratingbar.rating = 0f
                                binding.tvRatingUsers.text = "(0)"
                            }
                            val customerReviewsListType: Type =
                                object : TypeToken<ArrayList<LocationCustomerReviews?>?>() {}.type
                            // The review list is replaced even when the rating fields failed and
                            // fell back to zeros.
                            customerReviewsArrayList = (
                                Gson().fromJson(
                                    response.body()!!.getAsJsonObject("dataContent")
                                        .getAsJsonArray(
                                            "locationCustomerReviews"
                                        ).toString(), customerReviewsListType
                                )
                            )
                        }
                    } else if (response.code() == 503) {
                        // On maintenance, the callback given closes this screen instead of
                        // retrying.
                        onMaintenanceMode(CallBackMethod { finish() })
                    }
                }

                override fun isError(errorCode: String) {}
            })
    }

    /**
     * Fetches price groups for one location and reads dataContent directly as an array of
     * PricingResponseVO before filling the spinner.
     */
    private fun servicePricesAPI(location: String) {
        apiManager.getMethod(
            Urls.getPricing(location),
            true,
            object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    if (response.code() == 200) {
                        if (response.body() != null && response.body()!!.has("dataContent") &&
                            !response.body()!!["dataContent"].isJsonNull
                        ) {
                            val type: Type =
                                object : TypeToken<ArrayList<PricingResponseVO?>?>() {}.type
                            // The fetched groups replace the cached list used by later Pricing tab
                            // clicks.
                            pricingResponseVOArrayList = Gson().fromJson(
                                response.body()!!.getAsJsonArray("dataContent"),
                                type
                            )
                            setPriceSpinner()
                        }
                    } else if (response.code() == 503) {
                        onMaintenanceMode(CallBackMethod { finish() })
                    }
                }

                override fun isError(errorCode: String) {}
            })
    }

    /**
     * Builds a new dialog on each call that lists the current picks nearest first; the positive
     * button discards them and searches the given address's postal code.
     */
    private fun showRedoPopup(address: Address) {
        runOnUiThread {
            // The new dialog replaces the field, which the redo search checks so it does not open
            // a second popup.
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
                // The popup works on a copy, so sorting it does not change the order of the real
                // picks.
                selectedLocationForRedoSearch.clear()
                selectedLocationForRedoSearch.addAll(selectedLocation)
                // Nearest first; entries without a distance are treated as equal
                selectedLocationForRedoSearch.sortWith { o1, o2 ->
                    val value1 = o1.distanceMi
                    val value2 = o2.distanceMi
                    if (value1 != null && value2 != null) {
                        // Distances are parsed from their display text: "2.3 mi" has "mi" removed,
                        // is trimmed and parsed as 2.3, so it sorts before "12.0 mi".
                        value1.replace("mi", "").trim { it <= ' ' }.toFloat()
                            .compareTo(value2.replace("mi", "").trim { it <= ' ' }.toFloat())
                    } else 0
                }
                val redoLocationsAdapter = RedoLocationsAdapter()
                rvLocations?.layoutManager = LinearLayoutManager(this@MapsActivity)
                rvLocations?.adapter = redoLocationsAdapter
                // Cancel only closes the dialog; the picks and the map stay as they are.
                tvNegative?.setOnClickListener {
                    if (redoPopupDialog!!.isShowing)
                        redoPopupDialog!!.cancel()
                }
                tvPositive?.setOnClickListener {
                    if (redoPopupDialog != null && redoPopupDialog!!.isShowing) {
                        redoPopupDialog!!.dismiss()
                    }
                    // Confirming clears the picks, rows and saved picks and sets redoSearchClick,
                    // so the new search shows every result.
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
                // The dialog is shown only if it is not already showing.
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

    /**
     * Redraws markers from the current rows without reading preferences, using the selection or
     * plain icon by each row's flag, then fits the camera or falls back to the default view.
     */
    private fun setUpdatedLocationsOnMap() {
        // The marker list is cleared even when mMap is null, so updateMapZoom never sees markers
        // from a cleared map.
        markersList.clear()
        if (mMap != null) {
            mMap!!.clear()
            for (i in locationsVOArrayList.indices) {
                val currentLocation =
                    LatLng(locationsVOArrayList[i].latitude, locationsVOArrayList[i].longitude)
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
            // With no markers the bounds builder would have nothing to include, so the fixed
            // default view is used instead.
            if (markersList.size > 0) {
                updateMapZoom()
            }else {
                defaultLocationUS()
            }
        }
    }

    /**
     * Adds one marker with an empty label at a fixed coordinate and zooms out to level 3 when
     * there are no results to show.
     */
    private fun defaultLocationUS() {
        val uSCenter =
            LatLng(47.116386, -101.299591)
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

    /**
     * Fits the camera to every marker in markersList; callers only call it when that list is
     * non-empty.
     */
    private fun updateMapZoom() {
        val latLngBuilder = LatLngBounds.Builder()

        for (marker in markersList) {
            latLngBuilder.include(marker.position)
        }
        val latLngBounds = latLngBuilder.build()

        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels

        // The padding is 30% of the screen width above 720 px and 10% otherwise: a 1080 px screen
        // gets 324 px and a 720 px screen gets 72 px.
        val padding = if (width > 720) {
            (width * 0.3).toInt()
        } else {
            (width * 0.1).toInt()
        }

        // The explicit width and height are the full screen metrics rather than the map view's
        // size.
        val cu = CameraUpdateFactory.newLatLngBounds(latLngBounds, width, height, padding)
        mMap!!.animateCamera(cu)
    }

    /**
     * Fully rebuilds rows and markers from locationsList: it caps viewMore, creates rows 0 to
     * viewMore - 1 with seq i + 1, restores saved picks by id and colours each marker by its
     * selection.
     */
    private fun setLocationsOnMap() {
        markersList.clear()
        if (mMap != null) {
            mMap!!.clear()
        }
        locationsVOArrayList.clear()
        // With 3 results and viewMore 4, viewMore becomes 3 and View more is hidden; the list
        // widgets change only in list mode.
        if (locationsList.size <= viewMore) {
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


        // Each pass creates a fresh LocationsVO, so selection flags from earlier rows do not carry
        // over except through the saved preference.
        for (i in 0 until viewMore) {
            val locationsVO = LocationsVO()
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
            // The redo address leaves out address2 and feeds the redo popup's rows.
            locationsVO.locationAddressRedo = locationsList[i].address.address + "\n" +
                    locationsList[i].address.city + ", " + locationsList[i].address.state + " " + locationsList[i].address.postalCode
            locationsVO.latitude = locationsList[i].geoData.latitude
            locationsVO.longitude = locationsList[i].geoData.longitude
            // Locale.ENGLISH keeps a dot as the decimal separator on every device, which
            // showRedoPopup relies on when parsing the number back.
            locationsVO.distanceMi =
                String.format(
                    Locale.ENGLISH,
                    "%.1f",
                    locationsList[i].distanceToSearchLocation.distance
                ) + " " +
                        locationsList[i].distanceToSearchLocation.units
            // Only the first phone number of each result is used.
            locationsVO.phoneNumber = locationsList[i].phoneNumbersVOS[0].number.number
            locationsVO.locationId = locationsList[i].id
            locationsVO.hoursVOArrayList = locationsList[i].hours
            // zipCode holds the search text rather than the clinic's own postal code; Continue
            // saves it and the redo search compares it with the geocoded postal code.
            locationsVO.zipCode = zipCity
            locationsVO.reopenDate = locationsList[i].reopenDate
            locationsVO.clinicTempClosedTextVO = locationsList[i].clinicTempClosedTextVO
            locationsVO.isOnlineBookingAllowed = locationsList[i].onlineBookingAllowed
            locationsVO.onlineBookingDisabledText =
                locationsList[i].onlineBookingDisabledText
            locationsVO.isWaitList = locationsList[i].isWaitList

            // Restore the selection saved in preferences
            val tempData = AppSPManager.getStringData(
                this@MapsActivity,
                AppSPManager.obSelectLocations
            )
            val type =
                object : TypeToken<ArrayList<LocationsVO>>() {}.type
            // The saved picks are parsed again for each row, and only a non-null parsed list is
            // checked for this row's id.
            var locationsVOArrayList2: ArrayList<LocationsVO>? =
                Gson().fromJson(tempData, type)
            if (locationsVOArrayList2 != null) {
                val isSavedSelection = locationsVOArrayList2.any { it.locationId.equals(locationsVO.locationId,true) }
                if (isSavedSelection) {
                    locationsVO.isSelect = true
                    // False keeps empId and empName, because restoring a pick is not a user
                    // change; since callAPILocations emptied the picks, the toggle adds the row.
                    selectedLocation(locationsVO, false)
                }
            }

            // Rows are added in result order, so position i in the adapter is row seq i + 1.
            locationsVOArrayList.add(locationsVO)

            val currentLocation = LatLng(locationsVO.latitude, locationsVO.longitude)
            if (mMap != null) {
                val marker =
                    mMap?.addMarker(
                        MarkerOptions().position(currentLocation).title(locationsVO.locationName)
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    if (locationsVO.isSelect) CustomViews.createCustomMarkerSelection(
                                        this@MapsActivity,
                                        "" + locationsVO.seq
                                    ) else CustomViews.createCustomMarkerUnSelection(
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

        locationAdapter!!.setData(locationsVOArrayList)
        // With at least one marker the camera fits them all; otherwise the default view is drawn.
        if (markersList.size > 0) {
            updateMapZoom()
        }else {
            defaultLocationUS()
        }
        // A saved map-view preference forces map view after the rebuild.
        if (AppSPManager.getBooleanData(this@MapsActivity, AppSPManager.mapsView)) {
            changeView(true)
        }
    }

    /**
     * Appends rows for the newly revealed results while keeping the existing rows and their
     * markers, then refits the camera.
     */
    private fun setLocationsOnMapViewMore() {
        val size = locationsList.size
        if (size <= viewMore) {
            viewMore = locationsList.size
            binding.btnViewMore.visibility = View.GONE
        } else {
            binding.btnViewMore.visibility = View.VISIBLE
        }

        val listSize = locationsList.size
        // Starting at the current row count, with 4 rows shown and viewMore 8, rows with seq 5 to
        // 8 are added.
        var i = locationsVOArrayList.size


        while (i < viewMore) {
            val locationsVO = LocationsVO()
            locationsVO.seq = (i + 1)
            // Names of appended rows pass through Globals.toCamelCase.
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

            locationsVO.locationAddressRedo =
                locationsList[i].address.address+"\n" +
                        locationsList[i].address.city + ", " +
                        locationsList[i].address.state + " " + locationsList[i].address.postalCode



            locationsVO.latitude = locationsList[i].geoData.latitude
            locationsVO.longitude = locationsList[i].geoData.longitude
            locationsVO.distanceMi = String.format(
                Locale.ENGLISH,
                "%.1f",
                locationsList[i].distanceToSearchLocation.distance
            ) + " " + locationsList[i].distanceToSearchLocation.units
            locationsVO.phoneNumber =
                locationsList[i].phoneNumbersVOS[0].number.number
            locationsVO.locationId = locationsList[i].id
            locationsVO.hoursVOArrayList = locationsList[i].hours
            locationsVO.zipCode = zipCity
            locationsVO.reopenDate = locationsList[i].reopenDate
            locationsVO.clinicTempClosedTextVO = locationsList[i].clinicTempClosedTextVO
            locationsVO.isOnlineBookingAllowed = locationsList[i].onlineBookingAllowed
            locationsVO.onlineBookingDisabledText = locationsList[i].onlineBookingDisabledText
            locationsVO.isWaitList = locationsList[i].isWaitList
            locationsVO.isSelect = false

            // Re-mark locations the user had already selected before
            val prevSelectedLocations = AppSPManager.getStringData(
                this@MapsActivity,
                AppSPManager.obSelectLocations
            )
            val typeLocations = object : TypeToken<ArrayList<LocationsVO?>?>() {}.type
            // The saved picks decide whether an appended row starts selected, with an id match
            // that ignores case.
            val prevSelectedLocationArrayList = Gson().fromJson<ArrayList<LocationsVO>>(
                prevSelectedLocations,
                typeLocations
            )
            if (prevSelectedLocationArrayList != null) {
                for (j in prevSelectedLocationArrayList) {
                    if (j.locationId.equals(locationsVO.locationId, ignoreCase = true)) {
                        locationsVO.isSelect = true
                        // Restored picks are added without blanking the provider details, as in
                        // setLocationsOnMap.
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

        // The adapter receives the rows together with the total result count.
        locationAdapter!!.setData(locationsVOArrayList, listSize)

        // The camera is refitted over old and new markers together.
        if (markersList.size > 0) {
            updateMapZoom()
        } else {
            defaultLocationUS()
        }
    }


    /**
     * Toggles a location in the picks by locationId, ignoring case, and enables Continue when any
     * pick remains; it does not enforce the three-pick limit, which callers check first.
     */
    private fun selectedLocation(locationsVO: LocationsVO, isLocationStateChanged: Boolean) {
        // True means the user changed a pick, so the provider chosen earlier is forgotten.
        if (isLocationStateChanged) {
            empId = ""
            empName = ""
        }
        // size is taken before any add, so when the list starts empty the location is added once
        // and the loop below does not run.
        val size = selectedLocation.size
        if (size == 0) {
            MassageEnvyApplication.addEvent("id_location_choose", "Location selected")
            selectedLocation.add(locationsVO)
        }
        // With picks [101, 205], toggling 205 removes it at i = 1; toggling 300 finds no match,
        // and at i = 1 (size - 1) it is added.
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
        // Continue is enabled exactly when at least one pick remains.
        binding.includeBtns.continueBtn.isEnabled = sizeLoc > 0
    }

    /**
     * The back callback is removed and the binding released before the activity is torn down.
     */
    override fun onDestroy() {
        onBackPressedCallback.remove()
        binding.unbind()
        super.onDestroy()
    }

    /**
     * A touch outside the focused text field hides the keyboard; for the zip field it also clears
     * focus and hides the cursor.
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
                    // Focus and cursor are cleared only for the zip field; other text fields only
                    // lose the keyboard.
                    if (currentFocusedView === binding.etZipcode) {
                        binding.etZipcode.clearFocus()
                        binding.etZipcode.isCursorVisible = false
                    }
                }
            }
        }
        // The touch is always passed on, so hiding the keyboard does not swallow the tap.
        return super.dispatchTouchEvent(event)
    }


    /**
     * Orders locations by distanceMi parsed as a Float, with a null distance counting as 0.
     */
    inner class CustomComparator : Comparator<LocationsVO> {
        override fun compare(o1: LocationsVO, o2: LocationsVO): Int {
            val app1Distance = o1.distanceMi?.toFloat() ?: 0f
            val app2Distance = o2.distanceMi?.toFloat() ?: 0f
            return java.lang.Float.compare(app1Distance, app2Distance)
        }
    }

    /**
     * Lists the sorted picks in the redo popup from selectedLocationForRedoSearch, which
     * showRedoPopup fills and sorts before creating this adapter.
     */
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

            // attachToRoot is false because the RecyclerView attaches each row itself.
            return RedoLocationHolder(LayoutInflater.from(this@MapsActivity).inflate(R.layout.redo_locations_list_item, parent, false))

        }

        override fun onBindViewHolder(holder: RedoLocationHolder, position: Int) {

            // The street text is the redo address, which leaves out address2.
            val locationName = Globals.toCamelCase(selectedLocationForRedoSearch[position].locationName)
            val address = selectedLocationForRedoSearch[position].locationAddressRedo

            holder.locationNameTv.text = locationName
            holder.streetDetailsTv.text = address

            // The divider is hidden on the last row only.
            if (holder.adapterPosition == selectedLocationForRedoSearch.size - 1) {
                holder.viewLine.visibility = View.GONE
            } else {
                holder.viewLine.visibility = View.VISIBLE
            }



        }

        // The item count follows the copied list, so it matches the picks at the moment the popup
        // was built.
        override fun getItemCount(): Int = selectedLocationForRedoSearch.size
    }
}
