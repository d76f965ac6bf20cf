/*
 * Lets a user start a booking by typing a zip code or city, by using the device's GPS location, or
 * by reusing the clinic of a recent appointment, and then sends them on to MapsActivity or
 * ServicesActivity. Screens share state through AppSPManager keys such as "zip",
 * obSelectLocations, "selectedLocationIds", "lastScreen" and several flow flags, and each path
 * resets or fills these before starting the next screen. onCreate builds the binding, wires the
 * buttons and the live text validator, and then picks an entry route from intent extras and stored
 * flags. For a logged-in user that route can load past appointments, run membership-status dialogs
 * and follow a server redirect answer.
 */
package com.fenvarix.massageenvy.location

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.fenvarix.massageenvy.constants.Keys
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.databinding.ActivityLocationSearchBinding
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.my_appointments.pojos.ResultsItem
import com.fenvarix.massageenvy.network.APIPreferences
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.ServicesActivity

import java.io.IOException
import java.lang.reflect.Type
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

import retrofit2.Response

class LocationSearchActivity : BaseActivity() {
    /**
     * Assigned in onCreate right after the layout is inflated. keyboardAccessLocal, the validators
     * and every click handler read it, so none of them may run before that assignment.
     */
    private lateinit var locationSearchBinding: ActivityLocationSearchBinding
    /**
     * Digits-only pattern. The text watcher uses matches() to test the whole input as a zip code
     * and find() to detect any digit inside a city name.
     */
    private var regex = "[0-9]+"
    private var regexCharNumbers = "[a-zA-Z0-9]+"
    /**
     * Created in onCreate with the default locale. It is used from a worker thread in the
     * use-my-location path.
     */
    var geocoder: Geocoder? = null
    /**
     * Set when the watcher strips a leading space or comma. validationComma reads it once to skip
     * moving the cursor, then resets it to false.
     */
    private var commaStart = false
    /**
     * Filled from the "empId"/"empName" extras and forwarded to MapsActivity. When it is empty and
     * the user is not an active member, onCreate may clear the stored location selection.
     */
    private var empId: String? = ""
    private var empName: String? = ""

    /**
     * Replaced by each parsed appointments response. It holds every result, before filtering.
     */
    private var appointmentsList: ArrayList<ResultsItem> = arrayListOf()
    /**
     * Appointments that pass the filter in loadPreviousApptsSchedules, reversed once loading ends.
     * The last-visited button and label read only element 0.
     */
    private val previousAppointmentsList: ArrayList<ResultsItem> = arrayListOf()
    /**
     * Taken from the "alreadyPopupShowed" extra. When true, showMemberDialogLocSearch skips the
     * frozen-member dialog.
     */
    private var alreadyPopupShowed: Boolean = false

    /**
     * Back handling, enabled from the start. Kotlin's && binds tighter than ||, so the screen
     * simply finishes when the acne-series flag and the book-again flag are both false and either
     * (not from a previous provider and no milestone click) or the stored zip is empty. Any other
     * case shows the restart-booking popup. Example: coming from a previous provider with zip
     * "78701" saved gives the popup; the same with an empty zip finishes.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!AppSPManager.getBooleanData(
                        this@LocationSearchActivity,
                        "IS_BOOK_ACNE_FACIAL_SERIES_FLOW"
                    ) && !AppSPManager.getBooleanData(
                        this@LocationSearchActivity,
                        "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS"
                    ) && (!(intent != null && intent.getBooleanExtra(
                        "IS_FROM_PREVIOUS_PROVIDER",
                        false
                    )) &&
                    !AppSPManager.getBooleanData(
                        this@LocationSearchActivity,
                        "IS_MILESTONE_OPTIONS_CLICKED"
                    ) ||
                    TextUtils.isEmpty(
                        AppSPManager.getStringData(
                            this@LocationSearchActivity, "zip"
                        )
                    ))
                ) finish() else {
                    showRestartBookingPopup()

                }
            }
        }

    /**
     * Only logs; it holds no state.
     */
    override fun onPause() {
        super.onPause()
        Log.d("OnPause", "OnPause")
    }

    /**
     * Detaches the back callback and releases the data binding. The binding must not be touched
     * after this.
     */
    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
        locationSearchBinding.unbind()
    }

    /**
     * The three helper calls run before the layout is inflated. The back callback is registered
     * with this activity as lifecycle owner, so it is only active while the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        slotsClearSelectionEachSection()
        locationSelection()
        selectBook()
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        geocoder = Geocoder(this@LocationSearchActivity, Locale.getDefault())
        val contentLayout = findViewById<LinearLayout>(R.id.contentLayout)
        // Inflates the screen into the contentLayout container with attachToRoot true, so the
        // binding's views live inside that container rather than being set as the whole content
        // view.
        locationSearchBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this@LocationSearchActivity),
            R.layout.activity_location_search, contentLayout, true
        )
        // Registers the keyboard listener now that the binding exists. It is registered again at
        // the end of onCreate.
        keyboardAccessLocal()
        AppSPManager.saveBooleanValue(this@LocationSearchActivity, "isResume", false)
        // For a logged-in user (non-empty stored id) this enqueues a one-off APIPreferences worker
        // through WorkManager, which runs it off the UI thread.
        if (!TextUtils.isEmpty(
                AppSPManager.getStringData(
                    this@LocationSearchActivity,
                    AppSPManager.id
                )
            )
        ) {
            val oneTimeWorkRequest2 =
                OneTimeWorkRequest.Builder(APIPreferences::class.java)
                    .build()

            WorkManager.getInstance(this@LocationSearchActivity)
                .enqueue(oneTimeWorkRequest2)
        }
        if (intent != null && intent.hasExtra("empId")) {
            empId = this.intent.getStringExtra("empId")
            empName = this.intent.getStringExtra("empName")
        }
        if (intent != null && intent.hasExtra("alreadyPopupShowed")) {
            alreadyPopupShowed = this.intent.getBooleanExtra("alreadyPopupShowed", false)
        }
        // Only for a non-provider flow and a user who is not an active member. If lastScreen is 0,
        // meaning no booking step is stored, the saved location selection and ids are cleared. The
        // book-again flag is cleared whatever lastScreen holds.
        if (TextUtils.isEmpty(empId) && !AppSPManager.getBooleanData(
                this@LocationSearchActivity,
                "IS_ACTIVE_MEMBER"
            )
        ) {
            if (AppSPManager.getIntData(
                    this@LocationSearchActivity,
                    "lastScreen"
                ) == 0
            ) {
                AppSPManager.saveStringData(
                    this@LocationSearchActivity,
                    AppSPManager.obSelectLocations,
                    ""
                )
                AppSPManager.saveStringData(
                    this@LocationSearchActivity,
                    "selectedLocationIds",
                    ""
                )
            }
            AppSPManager.saveBooleanValue(
                this@LocationSearchActivity,
                "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS",
                false
            )
        }
        // Records this class's name as the booking-flow screen in a static field on AppSPManager.
        val flowComplete = LocationSearchActivity::class.java.name
        AppSPManager.BOOK_FLOW_COMPLETED_SCREEN = flowComplete
        val token = AppSPManager.getStringData(
            this@LocationSearchActivity, AppSPManager.token
        )
        TextUtils.isEmpty(token)
        // Find-location click, also fired from apiCallLocation. An empty field only shows a toast.
        // Otherwise the booking flow, pressure and view-more value are reset unless a milestone or
        // wellness-recommend flow is active. Provider and search caches are cleared, the text is
        // stored as "zip", and MapsActivity opens with it as "zipOrCity". finishAffinity then
        // closes this activity and the ones below it in the task.
        locationSearchBinding.btnFindLocation.setOnClickListener { view: View? ->
            MassageEnvyApplication.addEvent("id_find_location", "Find a location selected")

            if (locationSearchBinding.etZipcode.text.toString().length == 0) {
                Toast.makeText(
                    this@LocationSearchActivity,
                    "Please enter zipcode or city",
                    Toast.LENGTH_LONG
                ).show()
            } else {

                if (!AppSPManager.getBooleanData(
                        this@LocationSearchActivity,
                        "IS_MILESTONE_OPTIONS_CLICKED"
                    ) && !AppSPManager.getBooleanData(
                        this@LocationSearchActivity,
                        "IS_WELLNESS_RECOMMEND_BOOK_NOW_CLICKED"
                    )
                ) {
                    AppSPManager.saveBookingFlow(this@LocationSearchActivity, HashMap())
                    AppSPManager.saveStringData(
                        this@LocationSearchActivity,
                        AppSPManager.pressureData,
                        ""
                    )
                    AppSPManager.saveIntValue(this@LocationSearchActivity, "viewMoreValue", 0)
                }

                // Because pressureData was just cleared in the reset branch, a logged-in user on
                // the normal path always enqueues the worker here. In milestone or wellness flows
                // it is enqueued only if no pressure data is stored.
                if (!TextUtils.isEmpty(
                        AppSPManager.getStringData(
                            this@LocationSearchActivity,
                            AppSPManager.id
                        )
                    )
                    && TextUtils.isEmpty(
                        AppSPManager.getStringData(
                            this@LocationSearchActivity,
                            AppSPManager.pressureData
                        )
                    )
                ) {

                    val oneTimeWorkRequest =
                        OneTimeWorkRequest.Builder(APIPreferences::class.java)
                            .build()

                    WorkManager.getInstance(this@LocationSearchActivity)
                        .enqueue(oneTimeWorkRequest)

                }

                AppSPManager.saveStringData(this@LocationSearchActivity, "serviceMenuResponse", "")
                AppSPManager.saveIntValue(this@LocationSearchActivity, "lastScreen", Keys.mapsScreenScreen)
                AppSPManager.saveBooleanValue(
                    this@LocationSearchActivity,
                    "providersBookClickMain",
                    false
                )
                AppSPManager.saveBooleanValue(
                    this@LocationSearchActivity,
                    "providersBookClick",
                    false
                )
                AppSPManager.saveStringData(this@LocationSearchActivity, "providerEmpId", "")
                AppSPManager.saveStringData(this@LocationSearchActivity, "providerEmpName", "")
                AppSPManager.saveStringData(
                    this@LocationSearchActivity,
                    AppSPManager.obSelectLocations,
                    ""
                )
                AppSPManager.saveStringData(this@LocationSearchActivity, "lastSearchZipCode", "")
                AppSPManager.saveStringData(
                    this@LocationSearchActivity,
                    "lastSearchZipCodeResponse",
                    ""
                )
                AppSPManager.saveStringData(this@LocationSearchActivity, "selectedLocationIds", "")
                AppSPManager.saveStringData(
                    this@LocationSearchActivity,
                    "zip", locationSearchBinding.etZipcode.text.toString()
                )

                // empId and empName are passed through so a provider-specific search keeps its
                // provider on the map screen.
                val intent = Intent(this@LocationSearchActivity, MapsActivity::class.java)
                intent.putExtra(
                    "zipOrCity",
                    locationSearchBinding.etZipcode.text.toString()
                )
                intent.putExtra("empId", empId)
                intent.putExtra("empName", empName)
                startActivity(intent)
                finishAffinity()
            }
        }

        // Checks only the GPS provider. If GPS is off, a settings dialog is shown instead of
        // requesting a location.
        locationSearchBinding.btnUseMyLocation.setOnClickListener { view: View? ->
            val locMgr = getSystemService(LOCATION_SERVICE) as LocationManager
            if (locMgr.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                getCurrentLocation(object : CallBackMethod {
                    override fun onCallBack(response: Boolean) {

                        // Removes the location updates first, so getCurrentLocation acts as a
                        // one-shot fix for this click.
                        if (fusedLocationProviderClient != null && locationCallback != null) {
                            if (locationCallback != null && fusedLocationProviderClient != null)
                                fusedLocationProviderClient!!.removeLocationUpdates(locationCallback!!)
                        }
                        if (response) {
                            try {
                                MassageEnvyApplication.addEvent(
                                    "id_current_location",
                                    "Use my current location selected"
                                )

                                // Same booking-flow reset and worker enqueue as the find button,
                                // so both entry paths leave identical stored state before
                                // geocoding.
                                if (!AppSPManager.getBooleanData(
                                        this@LocationSearchActivity,
                                        "IS_MILESTONE_OPTIONS_CLICKED"
                                    ) && !AppSPManager.getBooleanData(
                                        this@LocationSearchActivity,
                                        "IS_WELLNESS_RECOMMEND_BOOK_NOW_CLICKED"
                                    )
                                ) {
                                    AppSPManager.saveBookingFlow(
                                        this@LocationSearchActivity,
                                        HashMap()
                                    )
                                    AppSPManager.saveStringData(
                                        this@LocationSearchActivity,
                                        AppSPManager.pressureData,
                                        ""
                                    )
                                    AppSPManager.saveIntValue(
                                        this@LocationSearchActivity,
                                        "viewMoreValue",
                                        0
                                    )
                                }

                                if (!TextUtils.isEmpty(
                                        AppSPManager.getStringData(
                                            this@LocationSearchActivity,
                                            AppSPManager.id
                                        )
                                    )
                                    && TextUtils.isEmpty(
                                        AppSPManager.getStringData(
                                            this@LocationSearchActivity,
                                            AppSPManager.pressureData
                                        )
                                    )
                                ) {

                                    val oneTimeWorkRequest =
                                        OneTimeWorkRequest.Builder(APIPreferences::class.java)
                                            .build()

                                    WorkManager.getInstance(this@LocationSearchActivity)
                                        .enqueue(oneTimeWorkRequest)

                                }
                                // Reverse geocoding runs on a new thread because the pre-33
                                // getFromLocation call blocks. mLocation is copied to a local val
                                // so the null check and the latitude/longitude reads use the same
                                // object.
                                if (mLocation != null) {
                                    val thread = Thread {
                                        try {
                                            val location = mLocation
                                            if (location != null) {
                                                Log.d("location fetch location", "asdasd")
                                                // From API 33 the listener overload of
                                                // getFromLocation delivers results asynchronously.
                                                // Below it, the deprecated synchronous call returns
                                                // the list directly and may return null. Both cases
                                                // go to apiCallLocation, asking for at most one
                                                // address.
                                                if (Build.VERSION.SDK_INT >= 33) {
                                                    Log.d("location fetch location", "33 fetch")
                                                    geocoder!!.getFromLocation(
                                                        location.latitude,
                                                        location.longitude,
                                                        1
                                                    )
                                                    { addresses ->
                                                        apiCallLocation(addresses)
                                                    }
                                                } else {
                                                    Log.d("location fetch location", "32 fetch")
                                                    val addresses = geocoder!!.getFromLocation(
                                                        location.latitude,
                                                        location.longitude, 1
                                                    )
                                                    apiCallLocation(addresses)
                                                }
                                            }
                                        } catch (e: IOException) {
                                            e.printStackTrace()
                                        }
                                    }
                                    thread.start()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
            } else {
                Globals.gotoSettings(
                    this@LocationSearchActivity, "Oops, that didn't work",
                    "To use your current location, turn on your location services",
                    getString(
                        R.string.close
                    )
                ) { dialog1: View? ->
                }
            }
        }

        // Books again at the clinic of the first stored past appointment and does nothing when the
        // list is empty. It builds a one-element LocationsVO list as JSON for obSelectLocations
        // and sets lastScreen to the services step. Unlike the other paths, it does not finish
        // this activity.
        locationSearchBinding.selectLastVisitedLocBtn.setOnClickListener { view: View? ->
            if (previousAppointmentsList.isNotEmpty()) {
                try {
                    val myhashmap = LocationsVO()
                    myhashmap.isSelect = true
                    myhashmap.locationName = previousAppointmentsList.get(0).clinic.name
                    // Address text is "street\ncity,state postal". Example: "12 Main St",
                    // "Austin", "TX", "78701" becomes "12 Main St\nAustin,TX 78701".
                    myhashmap.locationAddress =
                        previousAppointmentsList.get(0).clinic.address.address + "\n" +
                                previousAppointmentsList.get(0).clinic.address.city + "," +
                                previousAppointmentsList.get(0).clinic.address.state + " " +
                                previousAppointmentsList.get(0).clinic.address.postalCode
                    myhashmap.locationId = previousAppointmentsList.get(0).clinic.id
                    myhashmap.zipCode = previousAppointmentsList.get(0).clinic.address.postalCode
                    val pojoList = ArrayList<LocationsVO>()
                    pojoList.add(myhashmap)
                    val string: String = Gson().toJson(pojoList)

                    AppSPManager.saveStringData(this@LocationSearchActivity, AppSPManager.obSelectLocations, string)
                    AppSPManager.saveStringData(
                        this@LocationSearchActivity,
                        "selectedLocationIds",
                        previousAppointmentsList.get(0).clinic.id
                    )
                    AppSPManager.saveIntValue(this@LocationSearchActivity, "lastScreen", Keys.serviceScreenScreen)
                    AppSPManager.saveStringData(this@LocationSearchActivity, "serviceMenuResponse", "")
                    startActivity(Intent(this@LocationSearchActivity, ServicesActivity::class.java))

                } catch (e: Exception) {
                    e.printStackTrace()
                }


            }
        }

        // The watcher is attached before the route selection below, so the setText calls there are
        // validated too.
        setEditTextChanges()

        // Entry route. From a previous provider or a milestone with a saved zip: the zip is
        // prefilled, and unless returning from maps ("backMaps") MapsActivity opens immediately,
        // relying on the stored "zip" rather than an extra. Otherwise, returning from maps or a
        // milestone with no zip: the milestone flag is cleared and the zip is prefilled. Otherwise
        // a positive lastScreen resumes the stored step. Otherwise a logged-in user gets the
        // appointments load and the membership checks. A guest with none of these stays on the
        // empty form.
        if (((intent != null && intent.getBooleanExtra(
                "IS_FROM_PREVIOUS_PROVIDER",
                false
            )) || AppSPManager.getBooleanData(
                this@LocationSearchActivity,
                "IS_MILESTONE_OPTIONS_CLICKED"
            )) && !TextUtils.isEmpty(
                AppSPManager.getStringData(
                    this@LocationSearchActivity, "zip"
                )
            )
        ) {
            locationSearchBinding.etZipcode.setText(
                AppSPManager.getStringData(
                    this@LocationSearchActivity, "zip"
                )
            )

            if (intent != null && intent.hasExtra("backMaps")) {
                locationSearchBinding.etZipcode.setText(
                    AppSPManager.getStringData(this@LocationSearchActivity, "zip")
                )
            } else {
                startActivity(
                    Intent(
                        this@LocationSearchActivity, MapsActivity::class.java
                    )
                )
                finishAffinity()
            }

            // Puts the cursor after the prefilled text.
            locationSearchBinding.etZipcode.setSelection(
                locationSearchBinding.etZipcode.text.toString().length
            )
        } else if (intent != null && intent.hasExtra("backMaps") || (AppSPManager.getBooleanData(
                this@LocationSearchActivity,
                "IS_MILESTONE_OPTIONS_CLICKED"
            ) && TextUtils.isEmpty(
                AppSPManager.getStringData(
                    this@LocationSearchActivity,
                    "zip"
                )
            ))
        ) {
            AppSPManager.saveBooleanValue(
                this@LocationSearchActivity,
                "IS_MILESTONE_OPTIONS_CLICKED",
                false
            )
            locationSearchBinding.etZipcode.setText(
                AppSPManager.getStringData(
                    this@LocationSearchActivity, "zip"
                )
            )
            locationSearchBinding.etZipcode.setSelection(
                locationSearchBinding.etZipcode.text.toString().length
            )
        } else if (AppSPManager.getIntData(
                this@LocationSearchActivity,
                "lastScreen"
            ) > 0
        ) {
            Globals.navigateScreen(this@LocationSearchActivity)
        } else if (!TextUtils.isEmpty(
                AppSPManager.getStringData(
                    this@LocationSearchActivity, AppSPManager.id
                )
            )
        ) {
            // Clears the provider-booking state before the appointment load and the membership
            // routing.
            AppSPManager.saveBooleanValue(
                this@LocationSearchActivity,
                "providersBookClickMain",
                false
            )
            AppSPManager.saveBooleanValue(
                this@LocationSearchActivity,
                "providersBookClick",
                false
            )
            AppSPManager.saveStringData(this@LocationSearchActivity, "providerEmpId", "")
            AppSPManager.saveStringData(this@LocationSearchActivity, "providerEmpName", "")
            loadPreviousApptsSchedules()
            showMemberDialogLocSearch()
        }
        keyboardAccessLocal()
    }

    /**
     * Called from the geocoding thread or the geocoder callback, so the view work is posted to the
     * UI thread. Only the first address is used. With no address the field keeps its current text
     * and the find click still fires, which shows the toast if the field is empty.
     */
    fun apiCallLocation(addresses: List<Address>?) {
        runOnUiThread {
            Log.d("before location", "asdasd")
            val address = addresses?.firstOrNull()

            // The postal code is formatted with "%s" and set as text, which re-runs the text
            // watcher and its validation before the click below.
            if (address != null) locationSearchBinding.etZipcode.setText(String.format("%s", address.postalCode))
            locationSearchBinding.btnFindLocation.callOnClick()
        }
    }

    /**
     * Keeps the zip field's cursor visible only while it has focus and the keyboard is open. It
     * also calls bottomHide while the keyboard is shown and bottomShow when it closes.
     */
    private fun keyboardAccessLocal() {
        KeyboardVisibilityEvent.setEventListener(this@LocationSearchActivity,
            object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    if (locationSearchBinding!!.etZipcode!!.hasFocus()) locationSearchBinding!!.etZipcode!!.isCursorVisible =
                        isOpen else if (locationSearchBinding!!.etZipcode!!.hasFocus()) locationSearchBinding!!.etZipcode!!.isCursorVisible =
                        isOpen
                    if (isOpen) {
                        bottomHide()
                    } else bottomShow()
                }
            })
    }

    /**
     * Loads the user's appointments and keeps those of type "P" where the customer checked in and
     * both the service and the clinic allow online booking, with the clinic live. After reversing,
     * element 0 drives the last-visited row. Example: results [A ok, B not checked in, C ok] keep
     * [A, C], and after reversing C is shown.
     */
    private fun loadPreviousApptsSchedules() {
        val myHashData = Urls.getMyAppointmentsApi(
            AppSPManager.getStringData(this@LocationSearchActivity, AppSPManager.id)
        )
        getApiManager().getMethod(myHashData, true, object : ApiResponseInterface {
            override fun isSuccess(rspns: Response<JsonObject>) {
                if (rspns.code() == 200) {
                    try {
                        val responseData = rspns.body()
                        // Expected shape: body.dataContent.results as an array. A null or missing
                        // results array hides the last-visited row.
                        if (responseData != null && responseData.has("dataContent")) {
                            val dataObject = responseData.get("dataContent").asJsonObject
                            if (dataObject != null && dataObject.has("results") && !dataObject.get(
                                    "results"
                                ).isJsonNull
                            ) {
                                val dataArray = dataObject.getAsJsonArray("results")
                                val gson = Gson()
                                val listType: Type = object : TypeToken<List<ResultsItem?>?>() {}.type
                                appointmentsList = gson.fromJson(dataArray.toString(), listType)
                                for (details in appointmentsList) {
                                    val strDate = details.startDate + " " + details.startTime
                                    Log.i(
                                        "Contact Details",
                                        details.bookingByEmployee?.firstName + "-" + details.primaryService?.name
                                    )
                                    // An exception on one item hides the row but the loop goes on,
                                    // so a later valid item can still fill the list.
                                    try {
                                        if (details.appt_type.equals(
                                                "P",
                                                ignoreCase = true
                                            ) && details.isHasCustomerCheckedIn && details.primaryService.isOnlineBookingAllowed && details.clinic.isOnlineBookingAllowed && details.clinic.isLive
                                        ) {
                                            var clinicName = details.clinic.name
                                            // Removes the fixed prefix string from the clinic name
                                            // in place. The button handler later builds its
                                            // location from this edited name.
                                            if (clinicName.contains("Massage Envy - ")) {
                                                clinicName = clinicName.replace("Massage Envy - ", "")
                                            }
                                            details.clinic.name = clinicName

                                            previousAppointmentsList.add(details)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        locationSearchBinding.lastVisitedLyt.visibility = View.GONE
                                    }
                                }
                            } else locationSearchBinding.lastVisitedLyt.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Runs for any response code, including non-200, and sets the row's visibility
                // from whatever the list holds. isError leaves the row in its layout default.
                if (previousAppointmentsList.size > 0) {
                    previousAppointmentsList.reverse()
                    var clinicName = previousAppointmentsList.get(0).clinic.name
                    if (clinicName.contains("Massage Envy - ")) {
                        clinicName = clinicName.replace("Massage Envy - ", "")
                    }
                    locationSearchBinding!!.lastVisitedLocationTv!!.text =
                        previousAppointmentsList.get(0).clinic.name
                    locationSearchBinding!!.lastVisitedLyt!!.visibility = View.VISIBLE
                } else {
                    locationSearchBinding!!.lastVisitedLyt!!.visibility = View.GONE
                }
            }

            override fun isError(str_error: String) {
            }
        })
    }



    /**
     * Reports the screen name for analytics on every resume.
     */
    override fun onResume() {
        super.onResume()
        MassageEnvyApplication.screenName(this@LocationSearchActivity, "Findlocation")
    }

    /**
     * Live validation of the zip or city field. It enables the find button only through
     * allValidationClear. Any setText call inside the watcher re-enters it with the new text.
     */
    private fun setEditTextChanges() {
        locationSearchBinding.etZipcode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                val enteredString = editable.toString()
                val stringTrim = editable.toString()

                // Input starting with a space or comma goes to the last else branch. Input ending
                // in ",," or two spaces goes to the de-duplication branch. Everything else is
                // classified.
                if (!stringTrim.startsWith(" ") && !editable.toString().startsWith(",")) {
                    if (!(editable.toString().endsWith(",,") || editable.toString().endsWith("  "))) {
                        if (!TextUtils.isEmpty(enteredString)) {
                            val pattern = Pattern.compile(regex)
                            val matcher = pattern.matcher(enteredString)
                            // Runs before the checks below so their verdict wins. With no comma,
                            // validationComma sees the whole text and clears errors for two or
                            // more characters, after which a bad zip can still set the error
                            // again.
                            validationComma(enteredString)
                            // Examples: "90210" is all digits with length 5 and clears errors.
                            // "9021" gives the zip error. "902a" fails matches(), but find() hits
                            // "902" and the first character is a digit, so it gives the zip error.
                            if (matcher.matches() && Character.isDigit(enteredString[0])) {
                                if (enteredString.length == 5) {
                                    allValidationClear()
                                } else {
                                    zipCodeError()
                                }
                            } else if (matcher.find() && Character.isDigit(enteredString[0])) {
                                zipCodeError()
                            } else if (enteredString.length < 3 || pattern.matcher(enteredString)
                                    .find()
                            ) {
                                cityStateError()
                            } else {
                                // Example: "Austin," gives the error and nothing follows the
                                // comma, so it stays. For "Austin, TX", validationComma then sees
                                // "TX" (2 characters) and clears it. "Austin" with no comma clears
                                // directly.
                                if (enteredString.contains(",")) {
                                    cityStateError()
                                    validationComma(enteredString)
                                } else {
                                    allValidationClear()
                                }
                            }
                        }
                    } else {
                        // Drop a trailing duplicate comma or space
                        if (enteredString.endsWith(",") && enteredString.lastIndexOf(",") > 0) {
                            // Example: "Austin,," has its last comma at index 7, so the text
                            // becomes "Austin,". The index > 0 test keeps a comma at position 0
                            // from emptying the field.
                            locationSearchBinding.etZipcode.setText(
                                enteredString.substring(
                                    0, enteredString.lastIndexOf(",")
                                )
                            )
                        } else if (enteredString.endsWith(" ")) {
                            if (enteredString.lastIndexOf(" ") > 0) {
                                locationSearchBinding.etZipcode.setText(
                                    enteredString.substring(
                                        0, enteredString.lastIndexOf(" ")
                                    )
                                )
                            }
                        }
                        // Keeps the cursor at the end after the programmatic edit.
                        locationSearchBinding.etZipcode.setSelection(locationSearchBinding.etZipcode.text.toString().length)
                    }
                } else {
                    // Strip a leading space or comma
                    var etText = ""
                    if (locationSearchBinding.etZipcode.text.toString().length > 0) {
                        // Drops only the first character. The setText below re-enters the watcher,
                        // so several leading spaces or commas are removed one pass at a time.
                        etText = locationSearchBinding.etZipcode.text.toString().substring(1)
                    }
                    // Marks that the next validationComma call should leave the cursor where
                    // setText put it.
                    commaStart = true
                    cityStateError()
                    locationSearchBinding.etZipcode.setText(etText)
                }
            }
        }
        )
    }

    /**
     * Splits at the first comma, keeping the comma in textBeforeComma. With no comma, indexOf
     * gives -1, so the first part is "" and the second part is the whole text. It removes a
     * trailing extra comma or double space after the first comma, then clears errors when the part
     * after the last comma has at least two non-blank characters.
     */
    private fun validationComma(enteredString: String) {
        val enteredStringText = enteredString.toString()

        val textBeforeComma =
            enteredStringText.substring(0, enteredStringText.indexOf(",") + 1)
        val textAfterComma = enteredStringText.substring(enteredStringText.indexOf(",") + 1)
        // Example: "Austin, TX," splits into "Austin," and " TX,". The last comma is at index 3,
        // so the text becomes "Austin, TX".
        if (textAfterComma.endsWith(",") && textAfterComma.lastIndexOf(",") > 0) {
            locationSearchBinding.etZipcode.setText(
                String.format(
                    "%s%s", textBeforeComma, textAfterComma.substring(
                        0, textAfterComma.lastIndexOf(",")
                    )
                )
            )
        } else if (textAfterComma.endsWith("  ")) {
            if (textAfterComma.lastIndexOf("  ") > 0) {
                locationSearchBinding.etZipcode.setText(
                    String.format(
                        "%s%s", textBeforeComma, textAfterComma.substring(
                            0, textAfterComma.lastIndexOf("  ")
                        )
                    )
                )
            }
        }
        if (!commaStart) locationSearchBinding.etZipcode.setSelection(
            locationSearchBinding.etZipcode.text.toString().length
        )
        else commaStart = false
        // Reads the field again because the setText above may have changed it. trim with <= ' '
        // removes spaces and control characters.
        val cityName = locationSearchBinding.etZipcode.text.toString()
        val cityNameAfterComma = cityName.substring(cityName.lastIndexOf(",") + 1)
        if (cityNameAfterComma.trim { it <= ' ' }.length >= 2) {
            allValidationClear()
        }
    }

    /**
     * Valid state: normal background, find button enabled, error text hidden. runOnUiThread runs
     * at once when called on the UI thread, as the watcher does.
     */
    private fun allValidationClear() {
        runOnUiThread {
            locationSearchBinding.etZipcode.background =
                ContextCompat.getDrawable(
                    this@LocationSearchActivity, R.drawable.edittext_corner
                )
            locationSearchBinding.btnFindLocation.isEnabled = true
            locationSearchBinding.tvErrorMsg.visibility = View.GONE
        }
    }

    /**
     * Zip error state: error background, find button disabled, zip-code message shown.
     */
    private fun zipCodeError() {
        runOnUiThread {
            locationSearchBinding.etZipcode.background =
                ContextCompat.getDrawable(
                    this@LocationSearchActivity, R.drawable.edit_err_search_location
                )
            locationSearchBinding.btnFindLocation.isEnabled = false
            locationSearchBinding.tvErrorMsg.visibility = View.VISIBLE
            locationSearchBinding.tvErrorMsg.text = getString(R.string.zipcode_err_msg)
        }
    }

    /**
     * City/state error state: same as the zip error but with the city/state message.
     */
    private fun cityStateError() {
        runOnUiThread {
            locationSearchBinding.etZipcode.background =
                ContextCompat.getDrawable(
                    this@LocationSearchActivity, R.drawable.edit_err_search_location
                )
            locationSearchBinding.btnFindLocation.isEnabled = false
            locationSearchBinding.tvErrorMsg.visibility = View.VISIBLE
            locationSearchBinding.tvErrorMsg.text = getString(R.string.city_state_err_msg)
        }
    }

    /**
     * Restart prompt shown from the back callback. It is not cancelable, so only the two buttons
     * close it. The positive button calls onBookClick and then restarts this activity as the root
     * of a new, cleared task, which drops the current back stack.
     */
    private fun showRestartBookingPopup() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.restart_booking_popup)
        dialog.window!!
            .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.show()

        val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
        val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
        val tvYBtn = dialog.findViewById<TextView>(R.id.tvPositive)
        val tvNBtn = dialog.findViewById<TextView>(R.id.tvNegative)

        // The negative button only closes the dialog, leaving the user on this screen.
        tvNBtn.setOnClickListener { view: View? ->
            if (dialog.isShowing) {
                dialog.cancel()
            }
        }

        tvYBtn.setOnClickListener { view: View? ->
            if (dialog.isShowing) {
                dialog.cancel()
            }
            onBookClick()
            val intent = Intent(this@LocationSearchActivity,LocationSearchActivity::class.java)

            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        dialog.show()
    }

    /**
     * Membership routing for logged-in users, checked in order: frozen or frozen-plus (unless the
     * popup was already shown), suspended, restricted, active member, stored lastScreen, returning
     * from maps or milestone, and otherwise the server redirect. Only the first match runs. A
     * frozen user whose popup was already shown falls through to the later checks.
     */
    private fun showMemberDialogLocSearch() {
        AppSPManager.saveBooleanValue(this@LocationSearchActivity, AppSPManager.mapsView, false)
        if ((AppSPManager.getStringData(
                this@LocationSearchActivity,
                AppSPManager.memberStatus
            ).equals(Globals.frozen, ignoreCase = true) || AppSPManager.getStringData(
                this@LocationSearchActivity,
                AppSPManager.memberStatus
            ).equals(
                Globals.frozenplus,
                ignoreCase = true
            ))
            && !alreadyPopupShowed
        ) {
            MassageEnvyApplication.screenName(this@LocationSearchActivity, "Frozen")
            // After the frozen dialog, an active member's location and zip are copied from the
            // stored member values and the member flow continues. Otherwise a stored step is
            // resumed.
            Globals.membersFrozenDialogCallBack(
                this@LocationSearchActivity
            ) { response: View? ->
                if (AppSPManager.getBooleanData(
                        this@LocationSearchActivity,
                        "IS_ACTIVE_MEMBER"
                    )
                ) {
                    AppSPManager.saveStringData(
                        this@LocationSearchActivity,
                        AppSPManager.obSelectLocations,
                        AppSPManager.getStringData(
                            this@LocationSearchActivity, AppSPManager.memberLocation
                        )
                    )
                    AppSPManager.saveStringData(
                        this@LocationSearchActivity,
                        "zip", AppSPManager.getStringData(
                            this@LocationSearchActivity, AppSPManager.memberZipCode
                        )
                    )
                    AppSPManager.saveStringData(
                        this@LocationSearchActivity,
                        "serviceMenuResponse", ""
                    )
                    memberNavigationFlow()
                } else if (AppSPManager.getIntData(
                        this@LocationSearchActivity,
                        "lastScreen"
                    ) > 0
                ) {
                    Globals.navigateScreen(this@LocationSearchActivity)
                }
            }
        } else if (AppSPManager.getStringData(
                this@LocationSearchActivity,
                AppSPManager.memberStatus
            ).equals(
                Globals.suspended, ignoreCase = true
            )
        ) {
            MassageEnvyApplication.screenName(this@LocationSearchActivity, "CustomerEligibility")

            // Suspended and restricted users see a contact dialog with the relevant phone number.
            // Its callback logs them out.
            Globals.membersSuspendRestrictionDialogCallBack(
                this@LocationSearchActivity,
                "There’s an issue with your account. Contact your home location and they’ll be able to help.",
                AppSPManager.getStringData(
                    this@LocationSearchActivity, AppSPManager.franchisePhoneNumber
                )
            ) { response: View? ->
                Globals.logout(
                    this@LocationSearchActivity
                )
            }
        } else if (AppSPManager.getBooleanData(
                this@LocationSearchActivity,
                AppSPManager.isRestricted
            )
        ) {
            MassageEnvyApplication.screenName(this@LocationSearchActivity, "CustomerEligibility")
            Globals.membersSuspendRestrictionDialogCallBack(
                this@LocationSearchActivity,
                "We’re unable to schedule your appointment due to an issue with your account. Contact your nearest franchised location for details.",
                AppSPManager.getStringData(
                    this@LocationSearchActivity, AppSPManager.restrictedPhone
                )
            ) { response: View? ->
                Globals.logout(
                    this@LocationSearchActivity
                )
            }
        } else if (AppSPManager.getBooleanData(
                this@LocationSearchActivity,
                "IS_ACTIVE_MEMBER"
            )
        ) {
            memberNavigationFlow()
        } else if (AppSPManager.getIntData(
                this@LocationSearchActivity,
                "lastScreen"
            ) > 0
        ) {
            Globals.navigateScreen(this@LocationSearchActivity)
        } else if (intent != null && intent.hasExtra("backMaps") ||
            AppSPManager.getBooleanData(
                this@LocationSearchActivity,
                "IS_MILESTONE_OPTIONS_CLICKED"
            )
        ) {
            // Only clears the milestone flag and leaves the user on the form.
            AppSPManager.saveBooleanValue(
                this@LocationSearchActivity,
                "IS_MILESTONE_OPTIONS_CLICKED",
                false
            )
        } else {
            checkNavigationAPI()
        }
    }

    /**
     * Continues for members: a return from maps prefills the stored zip, a positive lastScreen
     * resumes that step, and otherwise checkNavigationAPI asks where to go.
     */
    private fun memberNavigationFlow() {
        if (intent != null && intent.hasExtra("backMaps")) {
            locationSearchBinding.etZipcode.setText(
                AppSPManager.getStringData(
                    this@LocationSearchActivity, "zip"
                )
            )
            locationSearchBinding.etZipcode.setSelection(locationSearchBinding.etZipcode.text.toString().length)
        } else if (AppSPManager.getIntData(
                this@LocationSearchActivity,
                "lastScreen"
            ) > 0
        ) {
            Globals.navigateScreen(this@LocationSearchActivity)
        } else if (intent != null && intent.hasExtra("backMaps")) {
            AppSPManager.saveBooleanValue(
                this@LocationSearchActivity,
                "IS_MILESTONE_OPTIONS_CLICKED",
                false
            )
        } else {
            checkNavigationAPI()
        }
    }

    /**
     * Uses a cached "redirectAPIResponse" string when present, parsing it with Gson into a
     * JsonObject. Otherwise it fetches the redirect state for the stored user id. A 200 body goes
     * to dataParasNav. A 503 runs the maintenance callback, then opens login when no token is
     * stored or the dashboard otherwise. Other codes and errors leave the form as is.
     */
    private fun checkNavigationAPI() {
        if (!TextUtils.isEmpty(
                AppSPManager.getStringData(this@LocationSearchActivity, "redirectAPIResponse")
            )
        ) {
            val type: Type = object : TypeToken<JsonObject?>() {}.type

            val responseObject: JsonObject? = Gson().fromJson(
                AppSPManager.getStringData(this@LocationSearchActivity, "redirectAPIResponse"), type
            )
            dataParasNav(responseObject)
        } else {
            val myHashData = Urls.getRedirectStateApi(
                AppSPManager.getStringData(this@LocationSearchActivity, AppSPManager.id)
            )
            getApiManager().getMethod(myHashData, true, object : ApiResponseInterface {
                override fun isSuccess(rspns: Response<JsonObject>) {
                    if (rspns.code() == 200) {
                        val responseData = rspns.body()
                        dataParasNav(responseData)
                    } else if (rspns.code() == 503) {
                        onMaintenanceMode(object : CallBackMethod {
                            override fun onCallBack(response: Boolean) {
                                if (TextUtils.isEmpty(
                                        AppSPManager.getStringData(
                                            this@LocationSearchActivity,
                                            AppSPManager.token
                                        )
                                    )
                                ) {
                                    startActivity(
                                        Intent(this@LocationSearchActivity, LoginActivity::class.java)
                                    )
                                } else {
                                    startActivity(
                                        Intent(this@LocationSearchActivity,
                                            DashBoardActivityy::class.java)
                                    )
                                }
                                finishAffinity()
                            }
                        })
                    }
                }

                override fun isError(str_error: String) {
                }
            })
        }
    }

    /**
     * Acts only when "redirectto" is present. It clears the about-us and terms caches, stores
     * "zipcode" as "zip", and takes the "clinic" value as the selection, falling back to the
     * member location. A value of 3 opens services if a selection exists, or maps if a zip exists.
     * A value of 2 opens maps. Any other value resets lastScreen to 0 and stays here.
     */
    private fun dataParasNav(objectData: JsonObject?) {
        if (objectData != null && objectData.has("redirectto")) {
            AppSPManager.clearAboutUs(this@LocationSearchActivity)
            AppSPManager.clearAllTermsConditions(this@LocationSearchActivity)
            AppSPManager.saveStringData(
                this@LocationSearchActivity,
                "zip", Globals.parseStringValue(objectData, "zipcode")
            )
            if (!TextUtils.isEmpty(Globals.parseStringValue(objectData, "clinic"))) {
                AppSPManager.saveStringData(
                    this@LocationSearchActivity,
                    AppSPManager.obSelectLocations,
                    Globals.parseStringValue(objectData, "clinic")
                )
            } else {
                AppSPManager.saveStringData(
                    this@LocationSearchActivity,
                    AppSPManager.obSelectLocations,
                    AppSPManager.getStringData(
                        this@LocationSearchActivity, AppSPManager.memberLocation
                    )
                )
            }
            // Example: {"redirectto":3, "zipcode":"78701", "clinic":"<json>"} stores both values,
            // sets lastScreen to the services step and opens ServicesActivity.
            if (Globals.parseIntValue(objectData, "redirectto") == 3) {
                AppSPManager.saveStringData(
                    this@LocationSearchActivity,
                    "serviceMenuResponse",
                    ""
                )

                if (!TextUtils.isEmpty(
                        AppSPManager.getStringData(
                            this@LocationSearchActivity, AppSPManager.obSelectLocations
                        )
                    )
                ) {
                    AppSPManager.saveIntValue(this@LocationSearchActivity, "lastScreen", Keys.serviceScreenScreen)
                    startActivity(
                        Intent(
                            this@LocationSearchActivity,
                            ServicesActivity::class.java
                        )
                    )
                } else if (!TextUtils.isEmpty(
                        AppSPManager.getStringData(
                            this@LocationSearchActivity, "zip"
                        )
                    )
                ) {
                    AppSPManager.saveIntValue(this@LocationSearchActivity, "lastScreen", Keys.mapsScreenScreen)
                    startActivity(
                        Intent(
                            this@LocationSearchActivity, MapsActivity::class.java
                        )
                    )
                }
                finishAffinity()
            } else if (Globals.parseIntValue(
                    objectData,
                    "redirectto"
                ) == 2
            ) {
                AppSPManager.saveStringData(
                    this@LocationSearchActivity,
                    "serviceMenuResponse",
                    ""
                )
                AppSPManager.saveIntValue(this@LocationSearchActivity, "lastScreen", Keys.mapsScreenScreen)

                startActivity(
                    Intent(
                        this@LocationSearchActivity, MapsActivity::class.java
                    )
                )
                finishAffinity()
            } else {
                AppSPManager.saveIntValue(this@LocationSearchActivity, "lastScreen", 0)
            }
        }
    }


    companion object {

        var postalCode: String = ""

        /**
         * Starts this screen with the "alreadyPopupShowed" extra, which onCreate copies into the
         * field that suppresses the frozen-member dialog.
         */
        @JvmStatic
        fun navigate(context: Context, alreadyPopupShowed: Boolean) {
            val intent = Intent(context, LocationSearchActivity::class.java)
            intent.putExtra("alreadyPopupShowed", alreadyPopupShowed)
            context.startActivity(intent)
        }
    }
}
