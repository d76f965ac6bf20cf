/*
 * Confirms whether a returning customer is who the server matched, and routes the signup flow from
 * a server status and shared flags in Globals. The JSON "params" extra is parsed once and passed
 * unchanged to every next screen. The yes and no buttons either return a "result" code of 1 or 2
 * to the screen that launched this one, or post the params to the signup endpoint and route on the
 * reply's "customerSignupStatus". Two result launchers open a nested copy of this class or
 * PartialMatchActivity and feed their answers back into nextScreensFlow on this instance. Back and
 * cancel either finish to the caller when clickBook is set, or restart LoginActivity with the task
 * cleared.
 */
package com.fenvarix.massageenvy.logins

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.ActivityMeBeforeBinding
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.preferences.AppSPManager
import retrofit2.Response
import java.io.IOException
import java.util.HashMap

class MassageEnvyBeforeActivity : BaseActivity() {

    private lateinit var binding: ActivityMeBeforeBinding
    /**
     * Holds the parsed "params" extra and stays null when the extra is absent. While it is null,
     * createAccountApi sends no request, and next screens receive the JSON of null.
     */
    private var paramsObject: JsonObject? = null
    /**
     * Set only by a signup reply that has a non-null dataContent. nextScreensFlow reads
     * "customerSignupStatus", "id", "profiles" and "lastApptDate" from it.
     */
    private var dataContentValue: JsonObject? = null
    /**
     * Both launchers are registered in onCreate, because the Activity Result API requires
     * registration before the activity reaches STARTED.
     */
    private lateinit var partialMatchResults: ActivityResultLauncher<Intent>
    private lateinit var mBeforeResults: ActivityResultLauncher<Intent>

    /**
     * Shared by the system back gesture and onBackClick. It clears the stored id first. If
     * clickBook is set, it returns RESULT_CANCELED to the caller. Otherwise it opens
     * LoginActivity, and finishAffinity closes this activity and every activity below it in the
     * task.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AppSPManager.saveStringData(
                    this@MassageEnvyBeforeActivity,
                    AppSPManager.id,
                    ""
                )
                if (AppSPManager.getBooleanData(
                        this@MassageEnvyBeforeActivity,
                        AppSPManager.clickBook
                    )
                ) {
                    val intent = Intent()
                    // A parent instance of this class treats RESULT_CANCELED from its launchers as
                    // the same exit: it finishes or returns to login.
                    setResult(RESULT_CANCELED, intent)
                    finish()
                } else {
                    startActivity(Intent(this@MassageEnvyBeforeActivity, LoginActivity::class.java))
                    finishAffinity()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topHide()
        val layout = findViewById<LinearLayout>(R.id.contentLayout)

        // The layout is inflated into the base activity's contentLayout with attachToRoot true, so
        // this screen sits inside the base layout instead of replacing it.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this), R.layout.activity_me_before, layout, true
        )
        // Exposing the activity as the binding handler lets the layout call onYesClick, onNoClick
        // and onBackClick directly.
        binding.handler = this
        // The callback is tied to this activity's lifecycle, so it only intercepts back presses
        // while the activity is started.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        if (intent != null && intent.hasExtra("params")) {
            val paramsString = intent.getStringExtra("params")

            val gson = Gson()
            // Gson returns null for a null JSON string, so a "params" extra with no string value
            // also leaves paramsObject null.
            paramsObject = gson.fromJson(paramsString, JsonObject::class.java)
        }


        // This button lives in the email-in-use panel. It resets clickAccount to false and then
        // maps createAccountFrom: 1 sets clickAccount and 2 sets clickMyAppts. Any other value
        // leaves clickAccount false and clickMyAppts unchanged. The exit then mirrors back
        // navigation, but it sets no result and does not clear the id.
        binding.includeLayoutLogin.btnLogin.setOnClickListener {
            AppSPManager.saveBooleanValue(this@MassageEnvyBeforeActivity, AppSPManager.clickAccount, false)
            if (AppSPManager.getIntData(this@MassageEnvyBeforeActivity,AppSPManager.createAccountFrom) == 1) {
                AppSPManager.saveBooleanValue(this@MassageEnvyBeforeActivity, AppSPManager.clickAccount, true)
            }else if (AppSPManager.getIntData(this@MassageEnvyBeforeActivity,AppSPManager.createAccountFrom) == 2) {
                AppSPManager.saveBooleanValue(this@MassageEnvyBeforeActivity, AppSPManager.clickMyAppts, true)
            }
            if (AppSPManager.getBooleanData(this@MassageEnvyBeforeActivity, AppSPManager.clickBook)) {
                finish()
            } else {
                startActivity(
                    Intent(
                        this@MassageEnvyBeforeActivity,
                        LoginActivity::class.java
                    )
                )
                finishAffinity()
            }
        }
        binding.includeLayoutRegistrationError.btnFindaMassageEnvy.setOnClickListener {
            findAMassageEnvy()
        }
        binding.includeLayoutRegistrationError.btnContactUs.setOnClickListener {
            contactUS()
        }
        // Handles the answer from PartialMatchActivity. RESULT_OK with result 1 reruns
        // nextScreensFlow with the current Globals and dataContentValue. Any other result value
        // does nothing, and RESULT_CANCELED exits the same way as back.
        partialMatchResults =
            registerForActivityResult<Intent, ActivityResult>(
                StartActivityForResult()
            ) { result ->
                if (result.resultCode == RESULT_OK) {
                    // A missing "result" extra reads as 0, which matches no branch.
                    val returnValue = result.data!!.getIntExtra("result", 0)
                    if (returnValue == 1) {
                        nextScreensFlow()
                    }
                } else if (result.resultCode == RESULT_CANCELED) {
                    if (AppSPManager.getBooleanData(
                            this@MassageEnvyBeforeActivity,
                            AppSPManager.clickBook
                        )
                    ) {
                        finish()
                    } else {
                        startActivity(
                            Intent(
                                this@MassageEnvyBeforeActivity,
                                LoginActivity::class.java
                            )
                        )
                        finishAffinity()
                    }
                }
            }
        // Handles the answer from a nested copy of this class. Result 1 comes from the child's
        // onYesClick, which has already set returningCustomer to 1, so the flow reruns. Result 2
        // comes from the child's onNoClick, which only returns when verification is
        // "NoThatsNotMe". If that still holds here, returningCustomer and anotherEmail are both
        // set to 1 before rerunning. Otherwise the signup call is made.
        mBeforeResults =
            registerForActivityResult<Intent, ActivityResult>(
                StartActivityForResult()
            ) { result ->
                if (result.resultCode == RESULT_OK) {
                    val returnValue = result.data!!.getIntExtra("result", 0)
                    if (returnValue == 1) {
                        nextScreensFlow()
                    } else if (returnValue == 2) {
                        if (Globals.verification.equals(
                                "NoThatsNotMe",
                                ignoreCase = true
                            )
                        ) {
                            // Example: with status NO_RECORDS_FOUND, these two flags send the
                            // rerun to the resubmitted check. There, resubmitted 1 opens
                            // GiveUsCallActivity, and any other value opens
                            // ProvideNewEmailActivity.
                            Globals.returningCustomer = 1
                            Globals.anotherEmail = 1
                            nextScreensFlow()
                        } else {
                            createAccountApi()
                        }
                    }
                } else if (result.resultCode == RESULT_CANCELED) {
                    if (AppSPManager.getBooleanData(
                            this@MassageEnvyBeforeActivity,
                            AppSPManager.clickBook
                        )
                    ) {
                        finish()
                    } else {
                        startActivity(
                            Intent(
                                this@MassageEnvyBeforeActivity,
                                LoginActivity::class.java
                            )
                        )
                        finishAffinity()
                    }
                }
            }
    }


    override fun onResume() {
        super.onResume()
        // The screen name is recorded on every resume, not only the first.
        MassageEnvyApplication.screenName(this@MassageEnvyBeforeActivity, "ReturningCustomer")
        // clickMyAppts takes precedence over clickAccount. clickBook is checked separately, so
        // selectBook can run after either of them.
        if(AppSPManager.getBooleanData(this@MassageEnvyBeforeActivity, AppSPManager.clickMyAppts)) {
            selectMyAppts()
        }else if(AppSPManager.getBooleanData(this@MassageEnvyBeforeActivity, AppSPManager.clickAccount)) {
            selectAccount()
        }
        if (AppSPManager.getBooleanData(this@MassageEnvyBeforeActivity, AppSPManager.clickBook)) {
            selectBook()
        }
    }

    /**
     * With verification equal to "NoThatsNotMe" (compared ignoring case), this answers the
     * launching instance with result 2 and closes. Otherwise this instance calls the signup API
     * and routes from its own reply.
     */
    fun onNoClick() {
        if(Globals.verification.equals("NoThatsNotMe", true)){
            var intent = Intent()
            intent.putExtra("result", 2)
            setResult(RESULT_OK, intent)
            finish()
        }else{
            createAccountApi()
        }
    }

    /**
     * returningCustomer is set before returning result 1, so the parent's nextScreensFlow takes
     * its returningCustomer 1 branches.
     */
    fun onYesClick() {
        Globals.returningCustomer = 1
        var intent = Intent()
        intent.putExtra("result", 1)
        setResult(RESULT_OK, intent)
        finish()
    }

    fun onBackClick(){
        // Calling the same callback makes the on-screen back button behave exactly like system
        // back.
        onBackPressedCallback.handleOnBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Remove the callback when the activity is destroyed
        onBackPressedCallback.remove()
        binding.unbind()
    }

    /**
     * Posts paramsObject to the signup endpoint and does nothing when it is null. Errors reported
     * by isError are shown as a top toast with the given code.
     */
    private fun createAccountApi() {
        val paramsObject = this.paramsObject
        if (paramsObject != null) {
            apiManager.postMethod("v1/customers/signup/new", true, paramsObject, object : ApiResponseInterface {
                override fun isError(errorCode: String) {
                    Globals.showToastTop(this@MassageEnvyBeforeActivity, errorCode)
                }

                override fun isSuccess(response: Response<JsonObject>) {
                    try {
                        Log.d("VRV", "response!!!!!!$response")
                        // Only 200 and 503 are handled, and any other status code ends here with
                        // no action.
                        if(response.code() == 200) {
                            // A present, non-null dataContent is stored and routed. Otherwise the
                            // message is taken from errorContent.errors[0].userErrorMessage. If
                            // the body is missing or shaped differently, the exception is caught
                            // below and only printed.
                            if (response.body() != null && response.body()!!.has("dataContent") && !response.body()!!.get("dataContent").isJsonNull) {
                                dataContentValue = response.body()!!.getAsJsonObject("dataContent")
                                nextScreensFlow()
                            } else {
                                val errorMessage = response.body()!!.getAsJsonObject("errorContent")
                                    .getAsJsonArray("errors")
                                    .get(0).asJsonObject.get("userErrorMessage").asString
                                Globals.showToastTop(this@MassageEnvyBeforeActivity, errorMessage)
                            }
                        }else if(response.code() == 503){
                            // On 503, the maintenance callback runs. Whatever flag it receives, it
                            // clears Globals data and restarts at LoginActivity with the task
                            // cleared.
                            onMaintenanceMode(object : CallBackMethod{
                                override fun onCallBack(t: Boolean) {
                                    Globals.clearData(this@MassageEnvyBeforeActivity)
                                    startActivity(
                                        Intent(
                                            this@MassageEnvyBeforeActivity,
                                            LoginActivity::class.java
                                        )
                                    )
                                    finishAffinity()
                                }
                            })
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    /**
     * Routes first on Globals.completed: 1 does nothing, 2 routes on the signup status, and any
     * other value goes to GiveUsCallActivity. Most forward moves pass params as JSON and finish
     * this screen. The nested-copy and PartialMatchActivity launches keep this instance alive, so
     * their results can return through the launchers.
     */
    private fun nextScreensFlow() {
        val step = Globals.parseStringValue(dataContentValue, "customerSignupStatus")
        when (Globals.completed) {
            1 -> {}

            2 -> {
                when (step) {
                    "SIGNUP_ACCOUNT_ALREADY_EXISTS", "CREATED" -> {
                        if(step.equals("CREATED", true)) {
                            MassageEnvyApplication.addEvent("id_customer_create","Customer created")
                        }else {
                            MassageEnvyApplication.addEvent("id_signup_account_exists","Signup account already exists")
                        }
                        val intent =
                            Intent(
                                this@MassageEnvyBeforeActivity,
                                VerifyYourAccountActivity::class.java
                            )
                        intent.putExtra("params", Gson().toJson(paramsObject))
                        startActivity(intent)
                        finish()
                    }

                    "MATCH_FOUND_VERIFY_EMAIL" -> {
                        // TextUtils.isEmpty is true for null or empty, so a match without a usable
                        // "id" falls to GiveUsCallActivity.
                        if (!TextUtils.isEmpty(
                                Globals.parseStringValue(
                                    dataContentValue,
                                    "id"
                                )
                            )
                        ) {
                            val intent = Intent(
                                this@MassageEnvyBeforeActivity,
                                VerifyYourAccountActivity::class.java
                            )
                            intent.putExtra("params", Gson().toJson(paramsObject))
                            startActivity(intent)
                            finish()
                        } else {
                            val intent =
                                Intent(
                                    this@MassageEnvyBeforeActivity,
                                    GiveUsCallActivity::class.java
                                )
                            intent.putExtra("params", Gson().toJson(paramsObject))
                            startActivity(intent)
                            finish()
                        }
                    }

                    "NAME_DOES_NOT_MATCH" -> when (Globals.verification) {
                        "YesThatsMe" ->
                            return

                        "NoThatsNotMe" -> when (Globals.returningCustomer) {
                            // Within NAME_DOES_NOT_MATCH, "YesThatsMe" returns with no navigation,
                            // and "NoThatsNotMe" branches on returningCustomer and then
                            // anotherEmail. For returningCustomer 1, anotherEmail 1 splits on
                            // resubmitted, 2 goes to GiveUsCallActivity, and any other value goes
                            // to ConfirmYourInformationActivity.
                            1 -> when (Globals.anotherEmail) {
                                1 -> {
                                    // resubmitted 1 means the customer has already supplied
                                    // another email, so this goes to GiveUsCallActivity. Any other
                                    // value asks for a new email. NO_RECORDS_FOUND repeats this
                                    // split.
                                    if (Globals.resubmitted == 1) {
                                        val intent =
                                            Intent(
                                                this@MassageEnvyBeforeActivity,
                                                GiveUsCallActivity::class.java
                                            )
                                        intent.putExtra("params", Gson().toJson(paramsObject))
                                        startActivity(intent)
                                        finish()
                                    } else {
                                        val intent = Intent(
                                            this@MassageEnvyBeforeActivity,
                                            ProvideNewEmailActivity::class.java
                                        )
                                        intent.putExtra("params", Gson().toJson(paramsObject))
                                        startActivity(intent)
                                        finish()
                                    }
                                }

                                2 -> {
                                    val intent = Intent(
                                        this@MassageEnvyBeforeActivity,
                                        GiveUsCallActivity::class.java

                                    )
                                    intent.putExtra("params", Gson().toJson(paramsObject))
                                    startActivity(intent)
                                    finish()
                                }

                                else -> {
                                    val intent = Intent(
                                        this@MassageEnvyBeforeActivity,
                                        ConfirmYourInformationActivity::class.java
                                    )
                                    intent.putExtra("params", Gson().toJson(paramsObject))
                                    startActivity(intent)
                                    finish()
                                }
                            }

                            2 -> {
                                // With returningCustomer 2, updatedEmail 1 goes to verification,
                                // and any other value asks for a new email.
                                if (Globals.updatedEmail == 1) {

                                    val intent = Intent(
                                        this@MassageEnvyBeforeActivity,
                                        VerifyYourAccountActivity::class.java
                                    )
                                    intent.putExtra("params", Gson().toJson(paramsObject))
                                    startActivity(intent)
                                    finish()
                                } else {
                                    val intent =
                                        Intent(
                                            this@MassageEnvyBeforeActivity,
                                            ProvideNewEmailActivity::class.java
                                        )
                                    intent.putExtra("params", Gson().toJson(paramsObject))
                                    startActivity(intent)
                                    finish()
                                }
                            }

                            else -> {
                                // A returningCustomer that is neither 1 nor 2 opens a copy of this
                                // screen for result with the same params. Example:
                                // returningCustomer is 0 and the user taps yes in the copy. The
                                // copy sets returningCustomer to 1 and returns 1, and this
                                // instance reruns with returningCustomer 1 and anotherEmail
                                // unchanged.
                                val intent =
                                    Intent(
                                        this@MassageEnvyBeforeActivity,
                                        MassageEnvyBeforeActivity::class.java
                                    )
                                intent.putExtra("params", Gson().toJson(paramsObject))
                                mBeforeResults.launch(intent)
                            }
                        }

                        "ImNotSure" -> {
                            val intent = Intent(
                                this@MassageEnvyBeforeActivity,
                                GiveUsCallActivity::class.java
                            )
                            intent.putExtra("params", Gson().toJson(paramsObject))
                            startActivity(intent)
                            finish()
                        }

                        else -> {
                            // Any other verification value opens PartialMatchActivity. It passes
                            // the first profile's name, or an empty name when the array is empty,
                            // plus lastApptDate, and the answer returns through
                            // partialMatchResults.
                            val intent =
                                Intent(this@MassageEnvyBeforeActivity, PartialMatchActivity::class.java)
                            val profilesObject =
                                dataContentValue?.getAsJsonArray("profiles")
                            if (profilesObject!!.size() > 0) {
                                intent.putExtra("name", profilesObject[0].asJsonObject["name"].asString)
                            } else {
                                intent.putExtra("name", "")
                            }
                            intent.putExtra(
                                "lastAptDate", Globals.parseStringValue(
                                    dataContentValue, "lastApptDate"
                                )
                            )
                            partialMatchResults.launch(intent)
                        }
                    }

                    "EMAIL_ALREADY_IN_USE" -> {
                        // The user stays on this screen. The main block and close icon are hidden,
                        // and the email-in-use panel is shown; its login button was wired in
                        // onCreate. The icon is swapped and the screen name is recorded.
                        binding.layoutMB.visibility = View.GONE
                        binding.ivMBClose.visibility = View.GONE
                        binding.includeLayoutLogin.layoutEmailInUse.visibility = View.VISIBLE
                        MassageEnvyApplication.screenName(this@MassageEnvyBeforeActivity,"EmailAlreadyInUse")
                        binding.ivMB.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@MassageEnvyBeforeActivity,
                                R.drawable.info_icon_round
                            )
                        )
                    }

                    "NO_RECORDS_FOUND" -> when (Globals.returningCustomer) {
                        // Mirrors the NoThatsNotMe routes, except that returningCustomer 2 goes
                        // straight to VerifyYourAccountActivity without the updatedEmail check.
                        1 -> when (Globals.anotherEmail) {
                            1 -> {
                                if (Globals.resubmitted == 1) {
                                    val intent = Intent(
                                        this@MassageEnvyBeforeActivity,
                                        GiveUsCallActivity::class.java
                                    )
                                    intent.putExtra("params", Gson().toJson(paramsObject))
                                    startActivity(intent)
                                    finish()
                                } else {
                                    val intent =
                                        Intent(
                                            this@MassageEnvyBeforeActivity,
                                            ProvideNewEmailActivity::class.java
                                        )
                                    intent.putExtra("params", Gson().toJson(paramsObject))
                                    startActivity(intent)
                                    finish()
                                }
                            }

                            2 -> {
                                val intent = Intent(
                                    this@MassageEnvyBeforeActivity,
                                    GiveUsCallActivity::class.java
                                )
                                intent.putExtra("params", Gson().toJson(paramsObject))
                                startActivity(intent)
                                finish()
                            }

                            else -> {
                                val intent = Intent(
                                    this@MassageEnvyBeforeActivity,
                                    ConfirmYourInformationActivity::class.java
                                )
                                intent.putExtra("params", Gson().toJson(paramsObject))
                                startActivity(intent)
                                finish()
                            }
                        }

                        2 -> {
                            val intent = Intent(
                                this@MassageEnvyBeforeActivity,
                                VerifyYourAccountActivity::class.java
                            )
                            intent.putExtra("params", Gson().toJson(paramsObject))
                            startActivity(intent)
                            finish()
                        }

                        else -> {
                            val intent =
                                Intent(
                                    this@MassageEnvyBeforeActivity,
                                    MassageEnvyBeforeActivity::class.java
                                )
                            intent.putExtra("params", Gson().toJson(paramsObject))
                            mBeforeResults.launch(intent)
                        }
                    }

                    "CALL_CLINIC" -> {
                        val intent =
                            Intent(this@MassageEnvyBeforeActivity, GiveUsCallActivity::class.java)
                        intent.putExtra("params", Gson().toJson(paramsObject))
                        startActivity(intent)
                        finish()
                    }

                    "MEEVO_EMAIL_VERIFY" -> {
                        // Shows the registration error panel in place of the main block. Its find
                        // and contact buttons were wired in onCreate. Unlisted statuses change
                        // nothing.
                        binding.includeLayoutRegistrationError.layoutRegistrationError.visibility =
                            View.VISIBLE
                        binding.layoutMB.visibility = View.GONE
                    }

                    else -> {}
                }
            }

            else -> {
                // Any completed value other than 1 or 2 goes straight to GiveUsCallActivity,
                // whatever the status.
                val intent = Intent(this@MassageEnvyBeforeActivity, GiveUsCallActivity::class.java)
                intent.putExtra("params", Gson().toJson(paramsObject))
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Opens a clinic search page in the browser, narrowed by postal code when one can be found.
     * With the GPS provider disabled, or with neither location permission granted, it opens the
     * plain search page; no permission is requested. Granting either fine or coarse location is
     * enough to continue.
     */
    private fun findAMassageEnvy() {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (ActivityCompat.checkSelfPermission(
                    this@MassageEnvyBeforeActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this@MassageEnvyBeforeActivity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Globals.openBrowser(
                    this@MassageEnvyBeforeActivity, "https://locations.wellness-clinic.example/search.html"
                )
                return
            }
            // The result arrives through getCurrentLocation's callback. Only a true flag proceeds,
            // and a false flag opens nothing.
            getCurrentLocation(object : CallBackMethod {
                override fun onCallBack(t: Boolean) {
                    if (t) {
                        try {
                            MassageEnvyApplication.addEvent("id_current_location","Use my current location selected")
                            if(!AppSPManager.getBooleanData(this@MassageEnvyBeforeActivity, "IS_MILESTONE_OPTIONS_CLICKED")) {
                                // Unless IS_MILESTONE_OPTIONS_CLICKED is stored as true, the saved
                                // booking flow is reset to an empty map before the search.
                                AppSPManager.saveBookingFlow(this@MassageEnvyBeforeActivity, HashMap())
                            }
                            if (mLocation != null && mLocation != null) {
                                val geocoder = Geocoder(
                                    this@MassageEnvyBeforeActivity
                                )
                                // On API 33 and above, the listener form of getFromLocation
                                // delivers addresses to a callback. Older versions use the
                                // blocking form that returns the list directly. Both ask for at
                                // most one address.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    geocoder.getFromLocation(
                                        mLocation!!.latitude,
                                        mLocation!!.longitude,
                                        1
                                    ) { addressList -> navigationCurrentLocation(addressList) }
                                } else {
                                    val addressList = geocoder.getFromLocation(
                                        mLocation!!.latitude,
                                        mLocation!!.longitude,
                                        1
                                    )
                                    navigationCurrentLocation(addressList)
                                }
                            }
                        } catch (e: IOException) {
                            // An IOException thrown inside the try falls back to the plain search
                            // page.
                            e.printStackTrace()
                            Globals.openBrowser(
                                this@MassageEnvyBeforeActivity, "https://locations.wellness-clinic.example/search.html"
                            )
                        }
                    }
                }
            })

            Log.d("GPS Enabled", "GPS Enabled")
        } else {
            Globals.openBrowser(
                this@MassageEnvyBeforeActivity, "https://locations.wellness-clinic.example/search.html"
            )
        }
    }

    /**
     * Takes the first address, if any. When there is no address or it has no postal code, the
     * plain search page opens. Otherwise the postal code fills both query parameters with English
     * locale; for postal code 94107 the query becomes q=94107&qp=94107&l=en.
     */
    private fun navigationCurrentLocation(addressList: List<Address>?) {

        var addressObj: Address? = null
        if (!addressList.isNullOrEmpty())
            addressObj = addressList[0]
        val postalCode = addressObj?.postalCode
        val url = if (postalCode == null)
            "https://locations.wellness-clinic.example/search.html"
        else
            "https://locations.wellness-clinic.example/search.html?q=" + postalCode + "&qp=" + postalCode + "&l=en"

        Globals.openBrowser(this, url)
    }

    private fun contactUS() {
        // Opens the contact page in the browser and leaves this screen and its flow state
        // unchanged.
        Globals.openBrowser(this, "https://www.wellness-clinic.example/contactus")
    }
}
