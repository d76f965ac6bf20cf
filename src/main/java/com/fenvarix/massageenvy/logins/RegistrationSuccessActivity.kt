/*
 * Shows the success screen after either a password reset or a new registration, then sends the
 * user onward. onCreate reads one of two intent extras: a reset flag, or a "params" JSON string
 * whose emailAddress and password are kept in objectData. The layout's buttons call
 * onContinueClick and onBackClick, which branch on isFromForgotPassword. The registration path
 * logs in through loginAPI, stores session and profile values in AppSPManager preferences,
 * enqueues APIWorkProfileUpdate and calls callPromoAPI. The preference flags
 * IS_FROM_BOOK_NOW_GUEST and IS_FROM_JOIN_WAIT_LIST decide between opening the dashboard and
 * fetching the profile with callAPIGetProfile before finishing back to the caller.
 */
package com.fenvarix.massageenvy.logins

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication.Companion.addEvent
import com.fenvarix.massageenvy.app.MassageEnvyApplication.Companion.addLogEvent
import com.fenvarix.massageenvy.app.MassageEnvyApplication.Companion.screenName
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.Globals.getLocationFromAddress
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.databinding.ActivityRegistrationSuccessBinding
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.logins.pojo.LoginResponseVO
import com.fenvarix.massageenvy.network.APIWorkProfileUpdate
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls.getProfileApi
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.preferences.AppSPManager.firstName
import com.fenvarix.massageenvy.preferences.AppSPManager.franchiseOwner
import com.fenvarix.massageenvy.preferences.AppSPManager.franchisePhoneNumber
import com.fenvarix.massageenvy.preferences.AppSPManager.getBooleanData
import com.fenvarix.massageenvy.preferences.AppSPManager.getStringData
import com.fenvarix.massageenvy.preferences.AppSPManager.grantRole
import com.fenvarix.massageenvy.preferences.AppSPManager.id
import com.fenvarix.massageenvy.preferences.AppSPManager.isRestricted
import com.fenvarix.massageenvy.preferences.AppSPManager.lastName
import com.fenvarix.massageenvy.preferences.AppSPManager.memberStatus
import com.fenvarix.massageenvy.preferences.AppSPManager.profileBusinessNumber
import com.fenvarix.massageenvy.preferences.AppSPManager.profileCellNumber
import com.fenvarix.massageenvy.preferences.AppSPManager.profileHomeNumber
import com.fenvarix.massageenvy.preferences.AppSPManager.restrictedPhone
import com.fenvarix.massageenvy.preferences.AppSPManager.saveBooleanValue
import com.fenvarix.massageenvy.preferences.AppSPManager.saveIntValue
import com.fenvarix.massageenvy.preferences.AppSPManager.saveStringData
import com.fenvarix.massageenvy.preferences.AppSPManager.token
import com.fenvarix.massageenvy.preferences.AppSPManager.X_user_Session_ID
import com.fenvarix.massageenvy.provider_specific_booking.pojos.get_profile_response.GetProfileResponse
import java.util.ArrayList
import org.json.JSONObject
import retrofit2.Response

/**
 * Content is inflated into the base activity's container, and every exit from this screen goes
 * through the two button handlers, because the back callback swallows system back presses.
 */
class RegistrationSuccessActivity : BaseActivity() {

    /**
     * Raw JSON from the "params" extra; it stays null when the activity starts from the password
     * reset flow.
     */
    private var resendMyCodeParamsData: String? = null
    private lateinit var registrationSuccessBinding: ActivityRegistrationSuccessBinding
    /**
     * Set only from the "isForgotPassword" extra; it switches both button handlers between the
     * reset routing and the login routing.
     */
    private var isFromForgotPassword: Boolean = false
    /**
     * Read in onCreate from the "FGP_IS_FROM_MyAcc_MyAppts" preference during the reset flow.
     */
    private var isFromMyAccAppts: Boolean = false
    /**
     * Parsed credentials from the "params" extra; when null, loginAPI skips the network login and
     * routes straight away.
     */
    var objectData: JsonObject? = null
    /**
     * Reset to false at the start of each profile request and set to true on a 503, so the success
     * callback does not finish the activity while the maintenance callback is still deciding where
     * to go.
     */
    var maintenanceMode = false

    /**
     * The callback and the binding are both created in onCreate, so they are released here in the
     * same lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
        registrationSuccessBinding.unbind()
    }

    /**
     * The three preference flags are checked in priority order (MyAppts, then Account, then Book),
     * and only the first one that is true triggers its select call.
     */
    override fun onResume() {
        super.onResume()

        if (AppSPManager.getBooleanData(this@RegistrationSuccessActivity, AppSPManager.clickMyAppts))
            selectMyAppts()
        else if (AppSPManager.getBooleanData(this@RegistrationSuccessActivity, AppSPManager.clickAccount))
            selectAccount()
        else if (AppSPManager.getBooleanData(this@RegistrationSuccessActivity, AppSPManager.clickBook))
            selectBook()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topHide()
        // Inflates with attachToParent set to true, so the layout goes straight into the
        // contentLayout container, which must already be in the activity's view hierarchy.
        registrationSuccessBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_registration_success,
            findViewById<LinearLayout>(R.id.contentLayout),
            true
        ) as ActivityRegistrationSuccessBinding

        val intent = intent
        // The reset extra is checked first, so an intent carrying both extras is treated as a
        // password reset and "params" is ignored.
        if (intent != null && intent.hasExtra("isForgotPassword")) { //from forgot password
            screenName(this@RegistrationSuccessActivity, "SuccessPassword")
            // getBooleanExtra defaults to false, so a present but false extra keeps the
            // registration routing even though the screen name was already set to
            // "SuccessPassword".
            isFromForgotPassword = intent.getBooleanExtra("isForgotPassword", false)
            isFromMyAccAppts =
                getBooleanData(this@RegistrationSuccessActivity, "FGP_IS_FROM_MyAcc_MyAppts")
        } else if (intent != null && intent.hasExtra("params")) { //Resend My Code
            screenName(this@RegistrationSuccessActivity, "Congrats")
            // Only the registration path swaps in the congratulations image; the reset path keeps
            // the layout default.
            registrationSuccessBinding.imgCongrats.setImageDrawable(
                ContextCompat.getDrawable(
                    this, R.drawable.congratulations
                )
            )
            resendMyCodeParamsData = intent.getStringExtra("params")
            // Gson returns null for a null string, so a "params" extra holding no value leaves
            // objectData null and sends loginAPI down its no-login branch.
            objectData = Gson().fromJson(
                resendMyCodeParamsData,
                JsonObject::class.java
            )
        }
        Log.d("VRV", "isFromForgotPassword!!   $isFromForgotPassword")
        // Binding the activity as handler lets the layout call the public onBackClick and
        // onContinueClick methods.
        registrationSuccessBinding.handler = this
        Log.i("$#$#$#$#", "onCreate: ----> ${objectData != null}")

        // The reset texts are applied after binding, so they replace the layout's default
        // registration wording.
        if (isFromForgotPassword) {
            registrationSuccessBinding.titleTv.text = getString(R.string.success)
            registrationSuccessBinding.tvVerifyEmailDesc.text =
                getString(R.string.change_password_success)
        }

        // Registered with this activity as lifecycle owner; the callback's handler is empty, so
        // the system back gesture has no effect here.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)


    }

    /**
     * On the reset path this clears the stored session before leaving, unlike onContinueClick,
     * which keeps it; on the registration path back behaves like a login.
     */
    fun onBackClick() {
        if (isFromForgotPassword) {
            // Token and id are blanked with empty strings while grantRole is saved as null, so any
            // later check for a logged-in user finds no session.
            saveStringData(this@RegistrationSuccessActivity, token, "")
            saveStringData(this@RegistrationSuccessActivity, id, "")
            saveStringData(this@RegistrationSuccessActivity, grantRole, null)

            val isFromBookNowGuest =
                getBooleanData(this@RegistrationSuccessActivity, "IS_FROM_BOOK_NOW_GUEST")
            val isFromCheckIn =
                getBooleanData(this@RegistrationSuccessActivity, "IS_FROM_JOIN_WAIT_LIST")
            // A guest who was booking goes to LoginAfterPickDate to sign in again, a wait-list
            // user simply returns to the previous screen, and everyone else lands on the
            // dashboard.
            if (isFromBookNowGuest) {
                startActivity(
                    Intent(
                        this@RegistrationSuccessActivity,
                        LoginAfterPickDate::class.java
                    )
                )
                finish()
            } else if (isFromCheckIn) {
                finish()
            } else {
                // The one-time request has no constraints, so WorkManager can run it after this
                // activity has already been finished below.
                val serviceMenuRequest = OneTimeWorkRequest.Builder(
                    APIWorkProfileUpdate::class.java
                ).build()
                WorkManager
                    .getInstance(this@RegistrationSuccessActivity)
                    .enqueue(serviceMenuRequest)
                callPromoAPI()
                val intent = Intent(this@RegistrationSuccessActivity, DashBoardActivityy::class.java)
                startActivity(intent)
                // finishAffinity removes the login and reset screens beneath the dashboard, so
                // back from the dashboard cannot return to them.
                finishAffinity()
            }
        } else
            loginAPI()
    }

    /**
     * On the reset path the stored session is kept; guest-booking and wait-list users get a
     * profile refresh, which finishes this activity itself, and other users go to the dashboard.
     */
    fun onContinueClick() {
        if (isFromForgotPassword) {
            callPromoAPI()
            addEvent("id_password", "Password changed successfully")
            val isFromBookNowGuest =
                getBooleanData(this@RegistrationSuccessActivity, "IS_FROM_BOOK_NOW_GUEST")
            val isFromCheckIn =
                getBooleanData(this@RegistrationSuccessActivity, "IS_FROM_JOIN_WAIT_LIST")
            if (isFromBookNowGuest) {
                callAPIGetProfile()
            } else if (isFromCheckIn) {
                callAPIGetProfile()
            } else {
                // Empties the cached service menu before the dashboard opens, the same step
                // loginAPI takes at its start.
                saveStringData(this@RegistrationSuccessActivity, "serviceMenuResponse", "")
                val serviceMenuRequest = OneTimeWorkRequest.Builder(
                    APIWorkProfileUpdate::class.java
                ).build()
                WorkManager
                    .getInstance(this@RegistrationSuccessActivity)
                    .enqueue(serviceMenuRequest)
                val intent = Intent(this@RegistrationSuccessActivity, DashBoardActivityy::class.java)
                startActivity(intent)
                finishAffinity()
            }
        } else
            onSubmitClickLoginVerification()
    }

    /**
     * Logs the registration success event first, then reuses the same login path as the back
     * button.
     */
    private fun onSubmitClickLoginVerification() {
        addEvent("id_register_success", "Registration successfully ")
        loginAPI()
    }

    /**
     * Logs in with the credentials from "params", saves the returned session, then routes the
     * user. When objectData is null it performs only the routing part, using whatever session is
     * already stored.
     */
    private fun loginAPI() {
        // clear existing Service Menu data

        saveStringData(this@RegistrationSuccessActivity, "serviceMenuResponse", "")


        objectData?.let { objectData ->
            val emailAddress = objectData["emailAddress"].asString
            val passwordString = objectData["password"].asString
            val credentialsString: String = "$emailAddress:$passwordString"
            val encodedString = Globals.encode(credentialsString)


            apiManager.loginAPI(
                "v1/auth/login",
                encodedString,
                object : ApiResponseInterface {
                    override fun isSuccess(response: Response<JsonObject>) {
                        // Only HTTP 200 counts as success; a 200 body without "dataContent"
                        // changes nothing and leaves the user on this screen.
                        if (response.code() == 200) {
                            val jsonObjectResult = response.body()
                            if (jsonObjectResult != null && jsonObjectResult.has("dataContent")) {
                                val type = object : TypeToken<LoginResponseVO>() {}.type
                                val responseVO =
                                    Gson().fromJson<LoginResponseVO>(
                                        jsonObjectResult.getAsJsonObject(
                                            "dataContent"
                                        ), type
                                    )

                                // The bundle sent with the "sign_up" event carries the email and
                                // customer id from the login response.
                                val firebaseBundles = Bundle().apply {
                                    putString("email", responseVO.emailAddress)
                                    putString("customerId", responseVO.id)
                                }

                                addLogEvent("sign_up", firebaseBundles)

                                // These seven preference writes make up the logged-in session that
                                // later screens and callAPIGetProfile read, and callAPIGetProfile
                                // needs the saved id to build its URL.
                                saveStringData(
                                    this@RegistrationSuccessActivity,
                                    token,
                                    responseVO.accessToken
                                )
                                saveStringData(
                                    this@RegistrationSuccessActivity,
                                    id,
                                    responseVO.id
                                )
                                saveStringData(
                                    this@RegistrationSuccessActivity,
                                    grantRole,
                                    responseVO.grant
                                )
                                saveStringData(
                                    this@RegistrationSuccessActivity,
                                    X_user_Session_ID,
                                    responseVO.x_user_Session_ID
                                )
                                saveStringData(
                                    this@RegistrationSuccessActivity,
                                    firstName,
                                    responseVO.firstName
                                )
                                saveStringData(
                                    this@RegistrationSuccessActivity,
                                    lastName,
                                    responseVO.lastName
                                )
                                saveStringData(
                                    this@RegistrationSuccessActivity,
                                    AppSPManager.emailAddress,
                                    responseVO.emailAddress
                                )

                                // Promo and profile-update work start only after the session is
                                // saved, so they can use the new token.
                                callPromoAPI()
                                val serviceMenuRequest = OneTimeWorkRequest.Builder(
                                    APIWorkProfileUpdate::class.java
                                ).build()
                                WorkManager
                                    .getInstance(this@RegistrationSuccessActivity)
                                    .enqueue(serviceMenuRequest)

                                val isFromBookNowGuest = getBooleanData(
                                    this@RegistrationSuccessActivity,
                                    "IS_FROM_BOOK_NOW_GUEST"
                                )
                                val isFromCheckIn = getBooleanData(
                                    this@RegistrationSuccessActivity,
                                    "IS_FROM_JOIN_WAIT_LIST"
                                )

                                // Guest-booking and wait-list flows fetch the profile and then
                                // finish back to their caller instead of opening the dashboard.
                                if (isFromBookNowGuest) {
                                    callAPIGetProfile()
                                } else if (isFromCheckIn) {
                                    callAPIGetProfile()
                                } else {
                                    // Resets "lastScreen" to 0 before the dashboard starts.
                                    saveIntValue(
                                        this@RegistrationSuccessActivity,
                                        "lastScreen",
                                        0
                                    )
                                    startActivity(
                                        Intent(
                                            this@RegistrationSuccessActivity,
                                            DashBoardActivityy::class.java
                                        )
                                    )
                                    finishAffinity()
                                }
                            }
                        } else {
                            // Reads the error body as JSON and takes the errorCode of the first
                            // item in errorContent.errors. For example,
                            // {"errorContent":{"errors":[{"errorCode":"MATCH_FOUND_VERIFY_EMAIL"}]}}
                            // opens the verify screen.
                            if (response.errorBody() != null) {
                                try {
                                    // The OkHttp error body can be read only once, and this single
                                    // string is the one source for both the error code and the
                                    // user message.
                                    val jObjResult = JSONObject(response.errorBody()!!.string())

                                    var errorCode: String? = null
                                    val errorObj = if (jObjResult.optJSONObject("errorContent") != null)
                                        jObjResult.optJSONObject("errorContent") else null
                                    errorCode = if (errorObj != null) {
                                        val jsonArray = if (errorObj.optJSONArray("errors") != null)
                                            errorObj.optJSONArray("errors") else null
                                        val obj = if (jsonArray != null && jsonArray.optJSONObject(0) != null)
                                            jsonArray.optJSONObject(0) else null
                                        if (obj != null) obj.getString("errorCode") else null
                                    } else {
                                        null
                                    }

                                    // If any level of the path is missing, errorCode stays null;
                                    // Kotlin's nullable equals then returns false and the toast
                                    // branch runs.
                                    if (errorCode.equals("MATCH_FOUND_VERIFY_EMAIL", ignoreCase = true)) {
                                        val intent = Intent(this@RegistrationSuccessActivity,
                                            VerifyYourAccountMissingActivity::class.java)
                                        // The verify screen receives the same email and password
                                        // that were used for this login attempt.
                                        intent.putExtra("emailAddress", objectData!!["emailAddress"].asString)
                                        intent.putExtra("password", objectData!!["password"].asString)
                                        startActivity(intent)
                                        finish()
                                    } else {
                                        // The message comes from the same first error item; when
                                        // it is missing, null is passed on to showToastTop.
                                        var userErrorMsg: String? = null
                                        val errorObj = if (jObjResult.optJSONObject("errorContent") != null)
                                            jObjResult.optJSONObject("errorContent") else null
                                        userErrorMsg = if (errorObj != null) {
                                            val jsonArray = if (errorObj.optJSONArray("errors") != null)
                                                errorObj.optJSONArray("errors") else null
                                            val obj = if (jsonArray != null && jsonArray.optJSONObject(0) != null)
                                                jsonArray.optJSONObject(0) else null
                                            obj?.getString("userErrorMessage")
                                        } else {
                                            null
                                        }
                                        Globals.showToastTop(this@RegistrationSuccessActivity, userErrorMsg)
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                        }
                    }

                    override fun isError(errorCode: String) {
                    }
                })
        } ?: run {
            // Runs when no "params" were given: nothing is saved, and the routing matches the
            // success branch above.
            callPromoAPI()
            val isFromBookNowGuest =
                getBooleanData(this@RegistrationSuccessActivity, "IS_FROM_BOOK_NOW_GUEST")
            val isFromCheckIn =
                getBooleanData(this@RegistrationSuccessActivity, "IS_FROM_JOIN_WAIT_LIST")
            if (isFromBookNowGuest) {
                callAPIGetProfile()
            } else if (isFromCheckIn) {
                callAPIGetProfile()
            } else {
                saveIntValue(this@RegistrationSuccessActivity, "lastScreen", 0)
                startActivity(
                    Intent(
                        this@RegistrationSuccessActivity,
                        DashBoardActivityy::class.java
                    )
                )
                finishAffinity()
            }
        }
    }

    /**
     * Loads the profile for the saved id and copies names, email, phone numbers, restriction
     * state, membership flag and clinic details into preferences. For guest-booking and wait-list
     * flows it then finishes this activity, unless a 503 switched on maintenance handling.
     */
    private fun callAPIGetProfile() {
        val url = getProfileApi(getStringData(this@RegistrationSuccessActivity, id))
        maintenanceMode = false
        apiManager.getMethod(url, true, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val jsonObjectResult = response.body()
                    Log.i("%%%%%%%%%%", "isSuccess: -----> $jsonObjectResult")
                    if (jsonObjectResult != null) {
                        // A present but JSON-null "dataContent" is skipped, so the preferences
                        // stay as they were while the finish logic below still runs.
                        if (jsonObjectResult.has("dataContent") && !jsonObjectResult["dataContent"].isJsonNull) {
                            val type = object : TypeToken<GetProfileResponse>() {}.type
                            val responseVO: GetProfileResponse =
                                Gson().fromJson(jsonObjectResult.getAsJsonObject("dataContent"), type)

                            saveStringData(this@RegistrationSuccessActivity, firstName, responseVO.firstName)
                            saveStringData(this@RegistrationSuccessActivity, lastName, responseVO.lastName)
                            saveStringData(this@RegistrationSuccessActivity, id, responseVO.id)

                            saveStringData(this@RegistrationSuccessActivity, AppSPManager.emailAddress, responseVO.emailAddress)

                            when {
                                // Each phone entry is matched on its type without regard to case;
                                // types other than cell, home and business are ignored.
                                responseVO.phoneNumbers != null && responseVO.phoneNumbers.isNotEmpty() -> {
                                    for (i in 0 until responseVO.phoneNumbers.size) {
                                        val type1 = responseVO.phoneNumbers[i].type
                                        // An entry without a number object is stored as an empty
                                        // string, which overwrites any earlier value of that type.
                                        val number1 = responseVO.phoneNumbers[i].number?.number ?: ""
                                        if (type1.equals("cell", ignoreCase = true)) {
                                            saveStringData(this@RegistrationSuccessActivity, profileCellNumber, number1)
                                        } else if (type1.equals("home", ignoreCase = true)) {
                                            saveStringData(this@RegistrationSuccessActivity, profileHomeNumber, number1)
                                        } else if (type1.equals("business", ignoreCase = true)) {
                                            // A business number also fills the cell slot only if
                                            // cell and home are both still empty at that point.
                                            // For example, with entries [business B, cell C], cell
                                            // first becomes B and is then overwritten by C, while
                                            // business stays B.
                                            if (TextUtils.isEmpty(getStringData(this@RegistrationSuccessActivity, profileCellNumber)) && TextUtils.isEmpty(getStringData(this@RegistrationSuccessActivity, profileHomeNumber))) {
                                                saveStringData(this@RegistrationSuccessActivity, profileCellNumber, number1)
                                            }
                                            saveStringData(this@RegistrationSuccessActivity, profileBusinessNumber, number1)
                                        }
                                    }
                                }
                            }

                            // The restriction flag and the restricted phone number are saved on
                            // every successful profile load, whatever the membership state.
                            saveBooleanValue(this@RegistrationSuccessActivity, AppSPManager.isRestricted, responseVO.isRestricted)
                            saveStringData(this@RegistrationSuccessActivity, restrictedPhone, responseVO.restrictedPhoneNumber)

                            // Only a membershipType of "Active" (any case) sets IS_ACTIVE_MEMBER
                            // to true; any other value, including null, sets it to false.
                            if (responseVO.membershipType.equals("Active", ignoreCase = true)) {
                                val locationsVOArrayList = ArrayList<LocationsVO>()
                                val locationsVO = LocationsVO()
                                // The range 0..0 has a single value, so the body runs exactly once
                                // with seq set to 1.
                                for (i in 0..0) {
                                    locationsVO.seq = i + 1
                                    // A null clinic name becomes empty, and a fixed brand prefix
                                    // is removed from the start of the name.
                                    locationsVO.locationName = (responseVO.membershipClinic.name ?: "")
                                        .replace("Massage Envy - ", "")
                                    // With address2 the text has three lines,
                                    // "address\naddress2\ncity, state postalCode"; without it, the
                                    // address2 line is left out.
                                    if (!TextUtils.isEmpty(responseVO.membershipClinic.address.address2)) {
                                        locationsVO.locationAddress = responseVO.membershipClinic.address.address + "\n" +
                                                responseVO.membershipClinic.address.address2 + "\n" +
                                                responseVO.membershipClinic.address.city + ", " +
                                                responseVO.membershipClinic.address.state + " " +
                                                responseVO.membershipClinic.address.postalCode
                                    } else {
                                        locationsVO.locationAddress = responseVO.membershipClinic.address.address + "\n" +
                                                responseVO.membershipClinic.address.city + ", " +
                                                responseVO.membershipClinic.address.state + " " +
                                                responseVO.membershipClinic.address.postalCode
                                    }
                                    // Coordinates come from geoData only when both latitude and
                                    // longitude are non-empty; otherwise the assembled address is
                                    // geocoded, and a null result leaves the default values in
                                    // place.
                                    if (!TextUtils.isEmpty(responseVO.membershipClinic.geoData.latitude) && !TextUtils.isEmpty(responseVO.membershipClinic.geoData.longitude)) {
                                        locationsVO.latitude = responseVO.membershipClinic.geoData.latitude?.toDouble() ?: 0.0
                                        locationsVO.longitude = responseVO.membershipClinic.geoData.longitude?.toDouble() ?: 0.0
                                    } else {
                                        val getLatitudeLongitude =
                                            getLocationFromAddress(this@RegistrationSuccessActivity, locationsVO.locationAddress)
                                        if (getLatitudeLongitude != null) {
                                            locationsVO.latitude = getLatitudeLongitude.latitude
                                            locationsVO.longitude = getLatitudeLongitude.longitude
                                        }
                                    }
                                    locationsVO.distanceMi = ""
                                    // Only the first membership clinic phone entry is used. With
                                    // none, the number is empty.
                                    locationsVO.phoneNumber = responseVO.membershipClinic.numbersItemArrayList.firstOrNull()?.number?.number ?: ""
                                    locationsVO.locationId = responseVO.membershipClinic.id ?: ""
                                    locationsVO.zipCode = responseVO.membershipClinic.address.postalCode
                                    locationsVO.hoursVOArrayList = ArrayList()
                                    locationsVOArrayList.add(locationsVO)
                                }
                                saveBooleanValue(this@RegistrationSuccessActivity, "IS_ACTIVE_MEMBER", true)
                            } else {
                                saveBooleanValue(this@RegistrationSuccessActivity, "IS_ACTIVE_MEMBER", false)
                            }

                            // A non-empty memberStatus saves the status, the franchise owner and
                            // the clinic's first phone number; otherwise status and owner are
                            // cleared and the home clinic number is used as the franchise phone.
                            if (!TextUtils.isEmpty(responseVO.memberStatus)) {
                                val clinicPhoneNumber =
                                    responseVO.membershipClinic.numbersItemArrayList.firstOrNull()?.number?.number ?: ""
                                saveStringData(this@RegistrationSuccessActivity, memberStatus, responseVO.memberStatus)
                                saveStringData(this@RegistrationSuccessActivity, franchiseOwner, responseVO.membershipClinic.franchiseOwner)
                                saveStringData(this@RegistrationSuccessActivity, franchisePhoneNumber, clinicPhoneNumber)
                            } else {
                                saveStringData(this@RegistrationSuccessActivity, memberStatus, "")
                                saveStringData(this@RegistrationSuccessActivity, franchiseOwner, "")
                                saveStringData(this@RegistrationSuccessActivity, franchisePhoneNumber, responseVO.homeClinicNumber)
                            }
                        }
                    }
                } else if (response.code() == 503) {
                    maintenanceMode = true
                    onMaintenanceMode(object : CallBackMethod {
                        override fun onCallBack(t: Boolean) {
                            if (!TextUtils.isEmpty(getStringData(this@RegistrationSuccessActivity, token))) {
                                startActivity(Intent(this@RegistrationSuccessActivity, DashBoardActivityy::class.java))
                            } else {
                                startActivity(Intent(this@RegistrationSuccessActivity, LoginActivity::class.java))
                            }
                            finishAffinity()  // Finish all activities and clear the stack
                        }
                    })
                }
                // Runs for every response code except 503, including failed ones, so guest-booking
                // and wait-list users always return to the previous screen once the call finishes.
                if (!maintenanceMode) {
                    val isFromBookNowGuest =
                        getBooleanData(this@RegistrationSuccessActivity, "IS_FROM_BOOK_NOW_GUEST")
                    val isFromCheckIn =
                        getBooleanData(this@RegistrationSuccessActivity, "IS_FROM_JOIN_WAIT_LIST")
                    if (isFromBookNowGuest) {
                        finish()
                    } else if (isFromCheckIn) {
                        finish()
                    }
                }
            }

            override fun isError(errorCode: String) {
            }
        })
    }



    /**
     * Enabled from the start with an empty handler, so back presses are consumed for as long as
     * the activity lives.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            //do nothing
        }
    }

}
