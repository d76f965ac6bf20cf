/*
 * Runs the signed-in user's account screen, with a profile tab (name, email, phone, membership
 * card and a list of links) and a providers tab (preferred providers). onCreate registers a local
 * broadcast receiver, may check onboarding status, and then calls loadScreen, which picks the tab
 * from the stored providerAccountTab value and enqueues background WorkManager jobs.
 * callAPIGetProfile parses the profile into the companion's shared getProfileResponse and writes
 * name, id, email and phone fields to AppSPManager. updateMemberLayout and updateProfileDataUI
 * then fill the views from that cache and those preferences. The binding is a lateinit set in
 * onCreate, so every path that touches views must run after it is inflated.
 */
package com.fenvarix.massageenvy.provider_specific_booking.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.ActivityMyAccountProfileProviderBinding
import com.fenvarix.massageenvy.deleteaccount.DeleteMyAccountActivity
import com.fenvarix.massageenvy.feedback.FeedBackActivity
import com.fenvarix.massageenvy.location.LocationSearchActivity
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.logins.ChangePasswordActivity
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.my_appointments.pojos.Address
import com.fenvarix.massageenvy.network.APIPreferences
import com.fenvarix.massageenvy.network.APIRedirectStateAPI
import com.fenvarix.massageenvy.network.APIWorkProfileUpdate
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.adapter.ProvideLocationAdapter
import com.fenvarix.massageenvy.provider_specific_booking.pojos.get_profile_response.GetProfileResponse
import com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response.PreferredProvidersResponse
import com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response.ResultsProvider
import com.fenvarix.massageenvy.webview.WebViewLoad
import java.util.Calendar
import retrofit2.Response

/**
 * Inflates its own layout into the contentLayout view found after super.onCreate. It shares the
 * cached profile through its companion object, so other instances see the same data.
 */
class MyAccountProfileProviderActivity : BaseActivity() {

    /**
     * Assigned in onCreate. The broadcast receiver, the API callbacks and the click listeners all
     * read it, and any of them running before inflation would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var myAccountProfileProviderBinding: ActivityMyAccountProfileProviderBinding
    /**
     * Copied into a new ArrayList so onCreate can insert "Delete My Account" without touching the
     * shared array. The insert goes at size - 1, so the array must not be empty. For example, [A,
     * B, C] becomes [A, B, Delete My Account, C], which keeps the last entry last.
     */
    private val profileItemsList: ArrayList<String> = Urls.profileItemsArray.toCollection(ArrayList())
    /**
     * Preferred providers from the latest providers call. It is cleared when each call starts,
     * replaced by the parsed results, and reset to a new list on logout.
     */
    var resultsProviderList : MutableList<ResultsProvider> = ArrayList()

    /**
     * Re-registers the receiver that onStop removes. Registration happens in onCreate the first
     * time and here after each stop, so broadcasts arrive only while the activity is started.
     */
    override fun onRestart() {
        super.onRestart()
        LocalBroadcastManager.getInstance(this).registerReceiver(
            broadcastReceiver, IntentFilter("profile-local-broadcast")
        )
    }

    override fun onStop() {
        super.onStop()
        // Any exception from unregistering is only printed, so the stop still completes.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * Drops the cached profile and providers and nulls the user fields. It then wipes all
     * preferences except storeAppVersion. lastScreen is set to 0 and appLogout to true, so later
     * profile broadcasts take the logout branch again.
     */
    private fun LogoutClear() {
        getProfileResponse = null
        resultsProviderList = ArrayList()
        AppSPManager.saveStringData(this@MyAccountProfileProviderActivity,  AppSPManager.id, null)
        AppSPManager.saveStringData(this@MyAccountProfileProviderActivity,  AppSPManager.firstName, null)
        AppSPManager.saveStringData(this@MyAccountProfileProviderActivity,  AppSPManager.lastName, null)
        AppSPManager.saveStringData(this@MyAccountProfileProviderActivity,  AppSPManager.token, null)
        AppSPManager.saveStringData(this@MyAccountProfileProviderActivity,  AppSPManager.emailAddress, null)
        AppSPManager.saveStringData(this@MyAccountProfileProviderActivity,  AppSPManager.profileHomeNumber, null)
        AppSPManager.saveStringData(this@MyAccountProfileProviderActivity,  AppSPManager.profileCellNumber, null)
        AppSPManager.saveStringData(this@MyAccountProfileProviderActivity,  AppSPManager.profileBusinessNumber, null)
        // Read before clearAll so the value can be written back once everything else is erased.
        val appVersion = AppSPManager.getStringData(this@MyAccountProfileProviderActivity, "storeAppVersion")

        AppSPManager.clearAll(this@MyAccountProfileProviderActivity)
        AppSPManager.saveStringData(this@MyAccountProfileProviderActivity,  "storeAppVersion", appVersion)
        // A lastScreen of 0 is the condition under which updateMemberLayout overwrites the
        // selected location with the member's home clinic.
        AppSPManager.saveIntValue(this@MyAccountProfileProviderActivity,  "lastScreen", 0)
        AppSPManager.saveBooleanValue(this@MyAccountProfileProviderActivity,  "appLogout", true)
    }

    /**
     * Reacts only to the "profile-local-broadcast" action. When appLogout is set it clears the
     * session. Otherwise it re-enables the logout control and redraws the profile, from the cache
     * if one exists, else by fetching it.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // TextUtils.isEmpty is true for a null action, so intents without an action are
            // ignored.
            if (!TextUtils.isEmpty(intent.action)) {
                if (intent.action.equals("profile-local-broadcast", ignoreCase = true)) {
                    if (AppSPManager.getBooleanData(context, "appLogout")) {
                        Log.i("back", "logout")
                        LogoutClear()
                    } else {
                        myAccountProfileProviderBinding.logOutTv.isEnabled = true

                        // A cached profile redraws immediately without a request. With no cache,
                        // the fetch redraws the same views once it succeeds.
                        if (getProfileResponse != null) {
                            updateMemberLayout()
                            updateProfileDataUI()
                        } else {
                            callAPIGetProfile()
                        }
                    }
                }
            }
        }
    }

    /**
     * Order matters here: the receiver is registered and appLogout is reset before the binding is
     * inflated, and the binding is inflated before loadScreen or onBoardingStatus can touch views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocalBroadcastManager.getInstance(this@MyAccountProfileProviderActivity).registerReceiver(
            broadcastReceiver, IntentFilter("profile-local-broadcast")
        )

        // Resetting the flag means a profile broadcast received while this screen is open
        // refreshes the views instead of clearing the session.
        AppSPManager.saveBooleanValue(this, "appLogout", false)
        topHide()

        callPromoAPI()

        val contentLayout : LinearLayout = findViewById(R.id.contentLayout)
        // attachToRoot is true, so the inflated layout is added straight to contentLayout.
        myAccountProfileProviderBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_my_account_profile_provider, contentLayout, true)

        // add delete account to Profile list before the last item
        profileItemsList.add(profileItemsList.size - 1,  "Delete My Account")

        // With an empty stored token the user is treated as signed out and the logout control is
        // hidden.
        val userToken = AppSPManager.getStringData(this@MyAccountProfileProviderActivity,  AppSPManager.token)

        if (userToken.isEmpty()) {
            myAccountProfileProviderBinding.logOutTv.visibility = View.GONE
        } else {
            myAccountProfileProviderBinding.logOutTv.visibility = View.VISIBLE
        }

        // Log Out
        myAccountProfileProviderBinding.logOutTv.setOnClickListener {
            // Records the screen name and the event for analytics before the confirmation popup
            // appears.
            MassageEnvyApplication.screenName(this, "Logout")
            MassageEnvyApplication.addEvent("id_logout", "Logout button selected")

            // The trailing lambda handed to the popup clears the session and opens LoginActivity.
            // finishAffinity then finishes this task's activities, so Back cannot return to the
            // account screen.
            Globals.iOSStylePopupBtnsCallBack(this@MyAccountProfileProviderActivity,
                "Just checking", "Are you sure you want to log out?", "Log Out",
                getString(R.string.cancel)) {
                getProfileResponse = null
                resultsProviderList = ArrayList()
                MassageEnvyApplication.addEvent("id_logout_success", "Logout successfully")
                LogoutClear()

                val intent = Intent(this@MyAccountProfileProviderActivity, LoginActivity::class.java)
                startActivity(intent)
                finishAffinity()
            }
        }

        // Profile Tab BTN
        myAccountProfileProviderBinding.profileTv.setOnClickListener { showProfileModule() }

        // Provider Tab BTN
        myAccountProfileProviderBinding.providersTv.setOnClickListener { showProvidersModule() }

        //Become MEMBER BTN
        myAccountProfileProviderBinding.profileLyt.layoutNonmember.becomeAMemberBtn.setOnClickListener {
            MassageEnvyApplication.addEvent("id_become_member", "Become a member select")
            // Opens an external viewer on the stored footer base URL joined with the
            // become-a-member path.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(AppSPManager.loadFooterBaseUrl(this@MyAccountProfileProviderActivity) + Urls.BecomeAMember)
            }
            startActivity(intent)
        }

        //Book An APPT
        myAccountProfileProviderBinding.providerLyt.bookProvidersApptBtn.setOnClickListener {

            // lastScreen is reset to 0 before leaving. finishAffinity makes LocationSearchActivity
            // the only screen left in the task.
            AppSPManager.saveIntValue(this@MyAccountProfileProviderActivity,
                "lastScreen", 0)
            startActivity(Intent(this@MyAccountProfileProviderActivity, LocationSearchActivity::class.java))
            finishAffinity()
        }

        //Change PASS
        myAccountProfileProviderBinding.profileLyt.changePasswordBtn.setOnClickListener {
            MassageEnvyApplication.addEvent("id_changepassword", "Change password button selected")
            val intent = Intent(this@MyAccountProfileProviderActivity, ChangePasswordActivity::class.java)
            startActivity(intent)
        }

        // Without a connection only the warning is shown. Neither onboarding nor loadScreen runs,
        // so no profile is fetched and no tab is chosen.
        if (Globals.haveInternet(this@MyAccountProfileProviderActivity)) {
            // A stored false (or a flag not yet written) runs the onboarding check first. Once the
            // check has stored true, later launches go straight to loadScreen.
            if (!AppSPManager.getBooleanData(this@MyAccountProfileProviderActivity,
                    "appLunchFirstTime")) {
                onBoardingStatus()
            } else {
                loadScreen()
            }
        } else {
            Globals.noInternetWarring(this@MyAccountProfileProviderActivity)
        }
    }

    /**
     * Asks the server whether onboarding should be shown for the stored user id. Every outcome
     * ends in loadScreen, either directly or through the onBoardingProviders callback.
     */
    private fun onBoardingStatus() {
        getApiManager().getMethod(
            Urls.onBoardingStatus(
                AppSPManager.getStringData(
                    this@MyAccountProfileProviderActivity,
                    AppSPManager.id
                )
            ), true, object : ApiResponseInterface {

                override fun isSuccess(response: Response<JsonObject>) {
                    val `object` = response.body()

                    // A 503 still shows the onboarding flow and leaves appLunchFirstTime
                    // unchanged, so the check repeats on the next launch.
                    if (response.code() == 503) {
                        onBoardingProviders(CallBackMethod { loadScreen() })
                    } else {
                        // A true "results" keeps the flag false, so the check runs again next
                        // time, and shows onboarding. Any other body, including a missing or
                        // JSON-null dataContent, stores true and loads the screen directly.
                        if (`object` != null && `object`.has("dataContent")
                            && !`object`["dataContent"].isJsonNull
                            && Globals.parseBooleanValue(`object`.getAsJsonObject("dataContent"), "results")) {

                            AppSPManager.saveBooleanValue(this@MyAccountProfileProviderActivity,
                                "appLunchFirstTime", false)
                            onBoardingProviders(CallBackMethod { loadScreen() })
                        } else {

                            AppSPManager.saveBooleanValue(this@MyAccountProfileProviderActivity,
                                "appLunchFirstTime", true)
                            loadScreen()
                        }
                    }
                }

                // On error, the screen is loaded without the onboarding flow.
                override fun isError(errorCode: String) {
                    Log.d("error", "")
                    loadScreen()
                }
            }
        )
    }

    /**
     * Starts the redirect-state worker, opens the providers tab once if providerAccountTab was
     * left at 2, and otherwise builds the profile list and opens the profile tab. The preferences
     * worker is enqueued last when a user id is stored.
     */
    fun loadScreen() {
        try {
            // enqueue returns at once and the work runs in the background, so nothing here waits
            // for its result.
            val apiRequest = OneTimeWorkRequest.Builder(APIRedirectStateAPI::class.java).build()
            WorkManager.getInstance(this@MyAccountProfileProviderActivity).enqueue(apiRequest)

            // A value of 2 requests the providers tab. It is set back to 1 right away, so only the
            // next load after the request opens providers. For example, 2 opens providers and
            // stores 1, and the following load opens the profile.
            if (AppSPManager.getIntData(this@MyAccountProfileProviderActivity,
                    AppSPManager.providerAccountTab) == 2
            ) {
                AppSPManager.saveIntValue(this@MyAccountProfileProviderActivity,
                    AppSPManager.providerAccountTab, 1)
                showProvidersModule()
            } else {
                Log.i(
                    "%%%%%%%%%%",
                    "isSuccess:Profile calling-----> "
                )

                // Only the profile path enqueues this worker here. showProvidersModule enqueues
                // its own.
                val apiProfileRequest = OneTimeWorkRequest.Builder(APIWorkProfileUpdate::class.java).build()
                WorkManager.getInstance(this@MyAccountProfileProviderActivity).enqueue(apiProfileRequest)

                AppSPManager.saveIntValue(this@MyAccountProfileProviderActivity,
                    AppSPManager.providerAccountTab, 1)
                val linearLayoutManager = LinearLayoutManager(this@MyAccountProfileProviderActivity)
                myAccountProfileProviderBinding.myProfileRv.setLayoutManager(linearLayoutManager)
                // The adapter reads profileItemsList directly, so the "Delete My Account" entry
                // inserted in onCreate is already included.
                val maProfileAdapter = MA_ProfileAdapter()
                myAccountProfileProviderBinding.myProfileRv.setAdapter(maProfileAdapter)

                showProfileModule()
            }

            // The preferences worker is skipped when no user id is stored.
            if (!TextUtils.isEmpty(
                    AppSPManager.getStringData(
                        this@MyAccountProfileProviderActivity,
                        AppSPManager.id
                    )
                )
            ) {
                val apiPreference = OneTimeWorkRequest.Builder(APIPreferences::class.java).build()
                WorkManager.getInstance(this@MyAccountProfileProviderActivity).enqueue(apiPreference)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    //Switching Providers and Profile Modules
    private fun showProvidersModule() {
        // Fetches the profile in parallel when it is not cached, so the member data is ready when
        // the user switches back to the profile tab.
        if (getProfileResponse == null) {
            callAPIGetProfile()
        }

        val apiProfileRequest = OneTimeWorkRequest.Builder(APIWorkProfileUpdate::class.java).build()
        WorkManager.getInstance(this@MyAccountProfileProviderActivity).enqueue(apiProfileRequest)

        MassageEnvyApplication.screenName(this, "Providers")
        MassageEnvyApplication.addEvent("id_provider_tab", "Provide tab selected")
        // The selected tab gets the dark text color and an underline, and the other tab gets the
        // grey color and loses its underline. showProfileModule mirrors this.
        myAccountProfileProviderBinding.providersTv.setTextColor(ContextCompat.getColor(this@MyAccountProfileProviderActivity, R.color._2E3543))
        myAccountProfileProviderBinding.profileTv.setTextColor(ContextCompat.getColor(this@MyAccountProfileProviderActivity, R.color._69717A))
        myAccountProfileProviderBinding.profileLyt.profileMainLyt.visibility = View.GONE
        /*INCLUDE PROVIDER LAYOUT*/
        myAccountProfileProviderBinding.providerLyt.providerMainLyt.visibility = View.VISIBLE
        myAccountProfileProviderBinding.providersUnderlineView.visibility = View.VISIBLE
        myAccountProfileProviderBinding.profileUnderlineView.visibility = View.GONE
        // The providers list is requested again every time this tab is shown.
        callAPIGetProviders()
    }

    /**
     * Switches the visible section to the profile and redraws it from the cache, or fetches it
     * when nothing is cached.
     */
    private fun showProfileModule() {
        MassageEnvyApplication.screenName(this, "Profile")
        MassageEnvyApplication.addEvent("id_profile_tab", "Profile tab selected")
        myAccountProfileProviderBinding.profileTv.setTextColor(ContextCompat.getColor(this@MyAccountProfileProviderActivity, R.color._2E3543))
        myAccountProfileProviderBinding.providersTv.setTextColor(ContextCompat.getColor(this@MyAccountProfileProviderActivity, R.color._69717A))
        myAccountProfileProviderBinding.profileLyt.profileMainLyt.visibility = View.VISIBLE
        /*INCLUDE PROVIDER LAYOUT*/
        myAccountProfileProviderBinding.providerLyt.providerMainLyt.visibility = View.GONE
        myAccountProfileProviderBinding.providersUnderlineView.visibility = View.GONE
        myAccountProfileProviderBinding.profileUnderlineView.visibility = View.VISIBLE

        if (getProfileResponse != null) {
            updateMemberLayout()
            updateProfileDataUI()
        } else {
            callAPIGetProfile()
        }
    }

    //Show Member dialog
    private fun showMemberDialogProfileActivity() {
        if (AppSPManager.getStringData(this@MyAccountProfileProviderActivity, AppSPManager.memberStatus)
                .equals(Globals.frozen, ignoreCase = true) ||
            AppSPManager.getStringData(this@MyAccountProfileProviderActivity, AppSPManager.memberStatus)
                .equals(Globals.frozenplus, ignoreCase = true)
        ) {
            MassageEnvyApplication.screenName(this@MyAccountProfileProviderActivity, "Frozen")
            // Confirming the frozen dialog still continues to location search and finishes the
            // task's other activities.
            Globals.membersFrozenDialogCallBack(this@MyAccountProfileProviderActivity) {
                startActivity(Intent(this@MyAccountProfileProviderActivity, LocationSearchActivity::class.java))
                finishAffinity()
            }
        } else if (AppSPManager.getStringData(this@MyAccountProfileProviderActivity, AppSPManager.memberStatus)
                .equals(Globals.suspended, ignoreCase = true)
        ) {
            MassageEnvyApplication.screenName(this@MyAccountProfileProviderActivity, "CustomerEligibility")
            Globals.membersSuspendRestrictionDialogCallBack(
                this@MyAccountProfileProviderActivity,
                "There’s an issue with your account. Contact your home location and they’ll be able to help.",
                AppSPManager.getStringData(this@MyAccountProfileProviderActivity, AppSPManager.franchisePhoneNumber)
            ) {
                // The suspended and restricted dialogs both end in Globals.logout instead of
                // continuing to booking.
                Globals.logout(this@MyAccountProfileProviderActivity)
            }
        } else if (AppSPManager.getBooleanData(this@MyAccountProfileProviderActivity, AppSPManager.isRestricted)) {
            MassageEnvyApplication.screenName(this@MyAccountProfileProviderActivity, "CustomerEligibility")
            Globals.membersSuspendRestrictionDialogCallBack(
                this@MyAccountProfileProviderActivity,
                "We’re unable to schedule your appointment due to an issue with your account. Contact your nearest franchised location for details.",
                AppSPManager.getStringData(this@MyAccountProfileProviderActivity, AppSPManager.restrictedPhone)
            ) {
                Globals.logout(this@MyAccountProfileProviderActivity)
            }
        } else {
            startActivity(Intent(this@MyAccountProfileProviderActivity, LocationSearchActivity::class.java))
            finishAffinity()
        }
    }

    /**
     * Posts the stored customer id and fills the providers tab from the response.
     */
    private fun callAPIGetProviders() {
        // Emptied before the request, so the old entries are gone even if the call fails.
        resultsProviderList.clear()

        getApiManager().postMethod(Urls.getProvidersApi(), true,
            JsonObject().apply {
                try {
                    addProperty("customer_id",
                        AppSPManager.getStringData(this@MyAccountProfileProviderActivity, AppSPManager.id))
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            },
            object : ApiResponseInterface {

                override fun isSuccess(response: Response<JsonObject>) {
                    // Only a 200 is parsed. A 503 shows maintenance mode with a retry of this same
                    // call, and any other code leaves the views untouched.
                    if (response.code() == 200) {
                        val jsonCall = response.body()

                        Log.i(  "%%%%%%%%%%", "isSuccess: -----> $jsonCall")

                        if (jsonCall != null && jsonCall.has("dataContent")) {
                            try {
                                // The dataContent object is parsed with Gson into
                                // PreferredProvidersResponse.
                                val type = object : TypeToken<PreferredProvidersResponse?>() {}.type

                                val preferredProvidersResponse  : PreferredProvidersResponse =
                                     Gson().fromJson(jsonCall.getAsJsonObject("dataContent"), type)
                                // The field now points at the parsed results list rather than the
                                // cleared one.
                                resultsProviderList = preferredProvidersResponse.results

                                // An empty result shows the no-appointments layout in place of the
                                // list.
                                if (resultsProviderList.isNotEmpty()) {
                                    updateProvidersDataUI()
                                } else {
                                    myAccountProfileProviderBinding.providerLyt.noApptsLyt.visibility = View.VISIBLE
                                    myAccountProfileProviderBinding.providerLyt.providersRecyclerView.visibility = View.GONE
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                                myAccountProfileProviderBinding.providerLyt.noApptsLyt.visibility = View.VISIBLE
                                myAccountProfileProviderBinding.providerLyt.providersRecyclerView.visibility = View.GONE
                            }
                        }
                    } else if (response.code() == 503) {
                        onMaintenanceMode(CallBackMethod { callAPIGetProviders() })
                    }
                }

                // Network errors are ignored, so the tab keeps whatever it showed before.
                override fun isError(errorCode: String) {
                }
            }
        )
    }

    /**
     * Creates a fresh layout manager and adapter over the current resultsProviderList each time
     * results arrive.
     */
    private fun updateProvidersDataUI() {
        val linearLayoutManager = LinearLayoutManager(this@MyAccountProfileProviderActivity)
        myAccountProfileProviderBinding.providerLyt.providersRecyclerView.setLayoutManager(linearLayoutManager)
        val provideLocationAdapter = ProvideLocationAdapter(this@MyAccountProfileProviderActivity, resultsProviderList, getApiManager())
        myAccountProfileProviderBinding.providerLyt.providersRecyclerView.setAdapter(provideLocationAdapter)
    }

    companion object {
        @JvmField
        var getProfileResponse: GetProfileResponse? = null
        var selectedFocusAreasList: ArrayList<String> = ArrayList()
        /**
         * Does nothing when called from this activity itself, so no second copy is stacked on top.
         */
        fun navigate(context: Context) {
            if (context !is MyAccountProfileProviderActivity) {
                context.startActivity(Intent(context, MyAccountProfileProviderActivity::class.java))
            }
        }
    }

    override fun onResume() {
        super.onResume()

        AppSPManager.saveQuizMap(this@MyAccountProfileProviderActivity, HashMap())
        AppSPManager.saveBooleanValue(this@MyAccountProfileProviderActivity, AppSPManager.mapsView, false)

        selectAccount()
        MassageEnvyApplication.screenName(this@MyAccountProfileProviderActivity, "MyAccount ")
        // Calendar.YEAR supplies the current year, placed between the two string resources with
        // single spaces.
        val copyRights = (getString(R.string.app_rights_desc_copyright) + " "
                + Calendar.getInstance()[Calendar.YEAR].toString() + " "
                + getString(R.string.app_rights_desc))
        myAccountProfileProviderBinding.appRightsTvTv.text = copyRights
    }

    //Call API Profile
    private fun callAPIGetProfile() {
        // Fetches the profile for the stored id, caches it, copies the identity and phone fields
        // to preferences, and redraws the profile views.
        val customerID: String = AppSPManager.getStringData(this@MyAccountProfileProviderActivity, AppSPManager.id)
        getApiManager().getMethod(Urls.getProfileApi(customerID), true, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val jsonCall = response.body()

                    // A missing or JSON-null dataContent leaves the cache, preferences and views
                    // unchanged.
                    if (jsonCall != null && jsonCall.has("dataContent") && !jsonCall["dataContent"].isJsonNull) {
                        val type = object : TypeToken<GetProfileResponse?>() {}.type
                        // Replaces the shared cache, so every instance and the receiver see this
                        // response from now on.
                        getProfileResponse = Gson().fromJson(jsonCall.getAsJsonObject("dataContent"), type)

                        AppSPManager.saveStringData(this@MyAccountProfileProviderActivity, AppSPManager.firstName,
                            getProfileResponse?.firstName)
                        AppSPManager.saveStringData(this@MyAccountProfileProviderActivity, AppSPManager.lastName,
                            getProfileResponse?.lastName)

                        // The stored id is overwritten with the id the server returns.
                        AppSPManager.saveStringData(this@MyAccountProfileProviderActivity, AppSPManager.id,
                            getProfileResponse?.id)

                        AppSPManager.saveStringData(this@MyAccountProfileProviderActivity,
                            AppSPManager.emailAddress, getProfileResponse?.emailAddress)

                        // Save Phone Numbers Local
                        val phoneNumberList = getProfileResponse?.phoneNumbers
                        // Cell and home are cleared first, so numbers from an earlier profile do
                        // not survive when the new one lacks them.
                        AppSPManager.saveStringData(this@MyAccountProfileProviderActivity, AppSPManager.profileCellNumber, null)
                        AppSPManager.saveStringData(this@MyAccountProfileProviderActivity, AppSPManager.profileHomeNumber, null)
                        if (!phoneNumberList.isNullOrEmpty()) {
                            // Entries are applied in list order, and the business branch reads the
                            // stored preferences, not this response. So a cell or home number
                            // saved earlier in this loop keeps the
                            // business number out of the cell slot. With [business, cell], the
                            // cell slot first takes the business number and is then overwritten by
                            // the real cell number.
                            for (i in phoneNumberList.indices) {
                                val type = phoneNumberList[i].type
                                val contact = phoneNumberList[i].number?.number

                                // A null type makes every comparison false, so that entry is
                                // skipped. The comparisons ignore case, so "CELL" counts as a cell
                                // number.
                                if (type.equals("cell", ignoreCase = true)) {
                                    AppSPManager.saveStringData(this@MyAccountProfileProviderActivity, AppSPManager.profileCellNumber, contact)
                                } else if (type.equals("home", ignoreCase = true)) {
                                    AppSPManager.saveStringData(this@MyAccountProfileProviderActivity, AppSPManager.profileHomeNumber, contact)
                                } else if (type.equals("business", ignoreCase = true)) {

                                    // use the business number as cell number when neither cell nor home is set
                                    if (TextUtils.isEmpty(AppSPManager.getStringData(this@MyAccountProfileProviderActivity, AppSPManager.profileCellNumber))
                                        && TextUtils.isEmpty(
                                            AppSPManager.getStringData(
                                                this@MyAccountProfileProviderActivity,
                                                AppSPManager.profileHomeNumber
                                            )
                                        )
                                    ) {
                                        AppSPManager.saveStringData(this@MyAccountProfileProviderActivity, AppSPManager.profileCellNumber, contact)
                                    }

                                    // The business number is always stored in its own slot,
                                    // whether or not it was also copied into the cell slot.
                                    AppSPManager.saveStringData(this@MyAccountProfileProviderActivity, AppSPManager.profileBusinessNumber, contact)
                                }
                            }
                        }

                        // The member layout is redrawn only when the profile has a membership
                        // clinic, while the name, email and phone fields are always redrawn.
                        if (getProfileResponse?.membershipClinic != null) {
                            updateMemberLayout()
                        }

                        updateProfileDataUI()
                    }
                } else if (response.code() == 503) {
                    // On maintenance mode the retry callback repeats this same request.
                    onMaintenanceMode(CallBackMethod { callAPIGetProfile() })
                }
            }

            // Failures are ignored, so the last cached data stays on screen.
            override fun isError(errorCode: String) {
            }
        })
    }

    /**
     * Stores the restriction data. For an active member with a clinic, it saves the clinic as the
     * home location, then shows either the member card or the non-member panel.
     */
    private fun updateMemberLayout() {
        AppSPManager.saveBooleanValue(this@MyAccountProfileProviderActivity, AppSPManager.isRestricted,
            getProfileResponse?.isRestricted ?: false
        )
        AppSPManager.saveStringData(this@MyAccountProfileProviderActivity, AppSPManager.restrictedPhone,
            getProfileResponse?.restrictedPhoneNumber)

        // Stays empty unless the clinic has a phone number. The click listeners below capture the
        // final value.
        var phoneNumber = ""
        if (getProfileResponse?.membershipClinic != null) {
            // Only an "Active" membership type, in any letter case, builds the home-location
            // entry.
            if (getProfileResponse?.membershipType.equals("Active", ignoreCase = true)) {

                AppSPManager.saveBooleanValue(this@MyAccountProfileProviderActivity, "IS_ACTIVE_MEMBER", true)

                //Launch Screen Home Location
                val locationsVOList: ArrayList<LocationsVO> = ArrayList<LocationsVO>()
                val locationsVO = LocationsVO()
                locationsVO.seq = 1

                // Removes a fixed name prefix, and a missing name becomes an empty string.
                locationsVO.locationName =
                    getProfileResponse?.membershipClinic?.name?.replace("Massage Envy - ", "") ?: ""
                locationsVO.locationAddress =
                    getProfileResponse?.membershipClinic?.address?.address + ", " +
                            getProfileResponse?.membershipClinic?.address?.state + " " +
                            getProfileResponse?.membershipClinic?.address?.postalCode

                val address2: String? = getProfileResponse?.membershipClinic?.address?.address2

                // The layout depends on address2. With "1 Main St", "Suite 2", "Town", "AZ",
                // "85000" the result is "1 Main St\nSuite 2\nTown, AZ 85000", and without address2
                // it is "1 Main St\nTown, AZ 85000". A null part is written as the text "null" by
                // Kotlin string concatenation.
                if (!TextUtils.isEmpty(address2)) {
                    locationsVO.locationAddress =
                        getProfileResponse?.membershipClinic?.address?.address + "\n" +
                                getProfileResponse?.membershipClinic?.address?.address2 + "\n" +
                                getProfileResponse?.membershipClinic?.address?.city + ", " +
                                getProfileResponse?.membershipClinic?.address?.state + " " +
                                getProfileResponse?.membershipClinic?.address?.postalCode
                } else {
                    locationsVO.locationAddress = getProfileResponse?.membershipClinic?.address?.address + "\n" +
                            getProfileResponse?.membershipClinic?.address?.city + ", " +
                            getProfileResponse?.membershipClinic?.address?.state + " " +
                            getProfileResponse?.membershipClinic?.address?.postalCode
                }

                if (!TextUtils.isEmpty(
                        getProfileResponse?.membershipClinic?.geoData?.latitude
                    )
                    && !TextUtils.isEmpty(
                        getProfileResponse?.membershipClinic?.geoData?.longitude
                    )
                ) {
                    locationsVO.latitude = (
                            getProfileResponse?.membershipClinic?.geoData?.latitude?.toDouble() ?: 0.0)
                    locationsVO.longitude = (
                            getProfileResponse?.membershipClinic?.geoData?.longitude?.toDouble() ?: 0.0)
                } else {
                    // Falls back to geocoding the address text. A null result leaves latitude and
                    // longitude at the LocationsVO defaults.
                    val latLng = Globals.getLocationFromAddress(
                        this@MyAccountProfileProviderActivity, locationsVO.locationAddress
                    )
                    latLng?.latitude?.let { locationsVO.latitude = it }
                    latLng?.longitude?.let { locationsVO.longitude = it }
                }

                locationsVO.distanceMi = ""

                // Uses the clinic's first listed number, or an empty string when there is none.
                locationsVO.phoneNumber =
                    getProfileResponse?.membershipClinic?.numbersItemArrayList?.getOrNull(0)?.number?.number ?: ""

                locationsVO.locationId = getProfileResponse?.membershipClinic?.id ?: ""

                if (!TextUtils.isEmpty(getProfileResponse?.membershipClinic?.address?.postalCode)) {
                    locationsVO.zipCode = getProfileResponse?.membershipClinic?.address?.postalCode ?: ""
                } else {
                    locationsVO.zipCode = ""
                }

                locationsVO.hoursVOArrayList = ArrayList()

                locationsVOList.add(locationsVO)

                val gson = Gson()
                // The one-element list is serialized to JSON so it can be saved as a single
                // preference string.
                val memberLocation = gson.toJson(locationsVOList).toString()

                // The selected location and "zip" are replaced only when lastScreen is 0.
                // Otherwise the location the user already picked is kept.
                if (AppSPManager.getIntData(this@MyAccountProfileProviderActivity, "lastScreen") == 0) {
                    AppSPManager.saveStringData( this@MyAccountProfileProviderActivity, AppSPManager.obSelectLocations,  memberLocation)
                    AppSPManager.saveStringData( this@MyAccountProfileProviderActivity, "zip",  getProfileResponse?.membershipClinic?.address?.postalCode )
                }

                // The member zip and member location are stored on every active-member pass,
                // whatever lastScreen holds.
                AppSPManager.saveStringData(this@MyAccountProfileProviderActivity, AppSPManager.memberZipCode,  getProfileResponse?.membershipClinic?.address?.postalCode)
                AppSPManager.saveStringData(this@MyAccountProfileProviderActivity, AppSPManager.memberLocation, memberLocation)

            }
        }

        // This check uses the membership type alone and does not depend on whether a clinic was
        // present above.
        if (!TextUtils.isEmpty(getProfileResponse?.membershipType)
            && getProfileResponse?.membershipType.equals("Active", ignoreCase = true)) {
            myAccountProfileProviderBinding.profileLyt.layoutNonmember.layoutNonMember.visibility = View.GONE

            // The month name comes from the start date, and the day gets an ordinal suffix matched
            // on its exact text.
            var dateVos = Globals.getMMMM(getProfileResponse?.membershipStartDate)
            val dd: String = Globals.getDDFormat(
                getProfileResponse?.membershipStartDate, "yyyy-MM-dd hh:mm:ss"
            )

            // For example, "21" gives "21st", "22" gives "22nd", "13" gives "13th" and "30" gives
            // "30th".
            dateVos = if (dd.equals("1", ignoreCase = true)
                || dd.equals("21", ignoreCase = true)
                || dd.equals("31", ignoreCase = true)
            ) {
                dateVos + " " + dd + "st"
            } else if (dd.equals("2", ignoreCase = true)
                || dd.equals("22", ignoreCase = true)
            ) {
                dateVos + " " + dd + "nd"
            } else if (dd.equals("3", ignoreCase = true)
                || dd.equals("23", ignoreCase = true)
            ) {
                dateVos + " " + dd + "rd"
            } else {
                dateVos + " " + dd + "th"
            }
            // Appends the year, producing "Member since <month> 22nd, <year>".
            dateVos += ", " + Globals.getYYYYFormat(getProfileResponse?.membershipStartDate)
            myAccountProfileProviderBinding.profileLyt.layoutNonmember.memberSince.text = String.format("Member since %s", dateVos)

            var clinicName: String? = getProfileResponse?.membershipClinic?.name
            clinicName = clinicName?.replace("Massage Envy - ", "")

            myAccountProfileProviderBinding.profileLyt.layoutNonmember.memberHeaderQuqters.text = String.format("Massage Envy Corporate Headquarters - %s", getProfileResponse?.membershipClinic?.address?.city)
            // This is the text the header ends up showing: the clinic name without its prefix, or
            // "null" when the clinic has no name.
            myAccountProfileProviderBinding.profileLyt.layoutNonmember.memberHeaderQuqters.text = String.format("%s", clinicName)

            var address: String =
                getProfileResponse?.membershipClinic?.address?.address + "\n" +
                        getProfileResponse?.membershipClinic?.address?.city + ", " +
                        getProfileResponse?.membershipClinic?.address?.state + " " +
                        getProfileResponse?.membershipClinic?.address?.postalCode

            val address2: String? = getProfileResponse?.membershipClinic?.address?.address2

            if (!TextUtils.isEmpty(address2)) {

                address = getProfileResponse?.membershipClinic?.address?.address + "\n" +
                        getProfileResponse?.membershipClinic?.address?.address2 + "\n" +
                        getProfileResponse?.membershipClinic?.address?.city + ", " +
                        getProfileResponse?.membershipClinic?.address?.state + " " +
                        getProfileResponse?.membershipClinic?.address?.postalCode
            }

            myAccountProfileProviderBinding.profileLyt.layoutNonmember.memberAddres.text = address

            val clinicPhone = getProfileResponse?.membershipClinic?.numbersItemArrayList?.getOrNull(0)?.number?.number

            // Without a clinic number, phoneNumber stays empty, and the call listeners then do
            // nothing.
            if (clinicPhone != null) phoneNumber = clinicPhone

            // These values feed showMemberDialogProfileActivity's status checks and the suspended
            // dialog's phone number.
            AppSPManager.saveStringData(this@MyAccountProfileProviderActivity, AppSPManager.memberStatus,
                getProfileResponse?.memberStatus)
            AppSPManager.saveStringData(this@MyAccountProfileProviderActivity, AppSPManager.franchiseOwner,
                getProfileResponse?.membershipClinic?.franchiseOwner)
            AppSPManager.saveStringData(this@MyAccountProfileProviderActivity, AppSPManager.franchisePhoneNumber,
                phoneNumber)

            // The same phoneNumber value feeds the displayed text, the tap-to-call listeners and
            // the franchisePhoneNumber preference.
            myAccountProfileProviderBinding.profileLyt.layoutNonmember.tvPhone.text = Globals.phoneNumberFormat(phoneNumber)
            myAccountProfileProviderBinding.profileLyt.layoutNonmember.tvPhone.setOnClickListener {
                phoneCall(phoneNumber)
            }

            myAccountProfileProviderBinding.profileLyt.layoutNonmember.ivCall.contentDescription =
                getString(R.string.ph_number)
            myAccountProfileProviderBinding.profileLyt.layoutNonmember.navigation.contentDescription =
                getString(R.string.get_directions)

            myAccountProfileProviderBinding.profileLyt.layoutNonmember.ivCall.setOnClickListener {
                phoneCall(phoneNumber)
            }

            // The address is read from the cache at tap time. With no cached address the tap does
            // nothing.
            myAccountProfileProviderBinding.profileLyt.layoutNonmember.tvAddress.setOnClickListener {
                getProfileResponse?.membershipClinic?.address?.let { it1 -> navigation(it1) }
            }

            //Navigate
            myAccountProfileProviderBinding.profileLyt.layoutNonmember.navigation.setOnClickListener {
                getProfileResponse?.membershipClinic?.address?.let { it1 -> navigation(it1) }
            }

            myAccountProfileProviderBinding.profileLyt.layoutNonmember.layoutMember.visibility = View.VISIBLE
        } else {
            // For non-members, status and owner are blanked and the home clinic number is stored
            // as the franchise phone.
            AppSPManager.saveStringData(this@MyAccountProfileProviderActivity, AppSPManager.memberStatus,  "")
            AppSPManager.saveStringData(this@MyAccountProfileProviderActivity, AppSPManager.franchiseOwner,  "")
            AppSPManager.saveStringData(this@MyAccountProfileProviderActivity, AppSPManager.franchisePhoneNumber,
                getProfileResponse?.homeClinicNumber)
            AppSPManager.saveBooleanValue(this@MyAccountProfileProviderActivity, "IS_ACTIVE_MEMBER", false)

            myAccountProfileProviderBinding.profileLyt.layoutNonmember.layoutMember.visibility = View.GONE
            myAccountProfileProviderBinding.profileLyt.layoutNonmember.membershipDescTv.text = getString(R.string.memberships_desc_we_are_making_old)
            myAccountProfileProviderBinding.profileLyt.layoutNonmember.layoutNonMember.visibility = View.VISIBLE
        }
    }

    // phone call
    private fun phoneCall(phoneNumber: String) {
        // An empty number skips the call, and any exception from dialing is only printed.
        try {
            if (!TextUtils.isEmpty(phoneNumber)) {
                Globals.phoneCall(this@MyAccountProfileProviderActivity, phoneNumber)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    //Navigation Implementation
    private fun navigation(address: Address) {
        // Joins the address parts with spaces, for example "1 Main St Suite 2 Town AZ 85000", and
        // asks the maps app to search for it.
        try {
            var str = address.address
            if (!TextUtils.isEmpty(address.address2)) {
                str += " " + address.address2
            }
            str = "$str ${address.city} ${address.state} ${address.postalCode}"
            // z=15 sets the map zoom, and the query text is encoded before it is inserted into the URI.
            val gmmIntentUri = Uri.parse("http://maps.google.com/maps?q=${Uri.encode(str)}&z=15")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // The intent is limited to the maps app package. If no activity resolves it, nothing
            // opens and no fallback is tried.
            mapIntent.setPackage("com.google.android.apps.maps")
            if (mapIntent.resolveActivity(packageManager) != null) {
                startActivity(mapIntent)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the display name from stored preferences, not from the cached response. First "Ann"
     * with last "Lee" gives "Ann Lee", and first empty with last "Lee" gives " Lee" with a leading
     * space.
     */
    private fun updateProfileDataUI() {
        var name : String? = AppSPManager.getStringData(this@MyAccountProfileProviderActivity, AppSPManager.firstName)

        val lastName: String = AppSPManager.getStringData(this@MyAccountProfileProviderActivity, AppSPManager.lastName)

        if (TextUtils.isEmpty(name)) {
            name = ""
        }

        if (!TextUtils.isEmpty(lastName)) {
            name = "$name $lastName"
        }
        myAccountProfileProviderBinding.profileLyt.nameTv.text = name

        myAccountProfileProviderBinding.profileLyt.emailTv.text = AppSPManager.getStringData(this@MyAccountProfileProviderActivity, AppSPManager.emailAddress)

        // set Phone
        if (!TextUtils.isEmpty(AppSPManager.getStringData(this@MyAccountProfileProviderActivity, AppSPManager.profileCellNumber))) {
            // The cell number is preferred. Otherwise the home number is shown, which can itself
            // be empty.
            myAccountProfileProviderBinding.profileLyt.phoneNumberTv.text = Globals.formatPhoneNumber(
                AppSPManager.getStringData(
                    this@MyAccountProfileProviderActivity, AppSPManager.profileCellNumber
                )
            )
        } else {
            myAccountProfileProviderBinding.profileLyt.phoneNumberTv.text =
                Globals.formatPhoneNumber(
                    AppSPManager.getStringData(
                        this@MyAccountProfileProviderActivity,
                        AppSPManager.profileHomeNumber
                    )
                )
        }
    }

    //View Holder
    inner class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
        /**
         * Row views looked up once per holder, so binding does not search the row again.
         */
        val profileItemTv: TextView
        val separatorView: View
        val arrowIv: ImageView

        init {
            profileItemTv = itemView.findViewById(R.id.listItemTv)
            separatorView = itemView.findViewById(R.id.separatorView)
            arrowIv = itemView.findViewById(R.id.arrowIv)
        }
    }

    //Profile Response Adapter
    inner class MA_ProfileAdapter :
        RecyclerView.Adapter<ViewHolder>() {
        /**
         * Binds each entry of profileItemsList to a row and decides what a tap on it opens.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val listItem = LayoutInflater.from(parent.context).inflate(R.layout.profile_list_item, parent, false)
            return ViewHolder(listItem)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            holder.profileItemTv.text = profileItemsList[position]

            // The separator is hidden only under the final row.
            if (position == profileItemsList.size - 1) {
                holder.separatorView.visibility = View.GONE
            } else {
                holder.separatorView.visibility = View.VISIBLE
            }

            val profileItemStarts = profileItemsList[position]
            // "Version" rows show no arrow, and the click handler below gives them no action.
            if (profileItemStarts.startsWith("Version")) {
                holder.arrowIv.visibility = View.GONE
            } else {
                holder.arrowIv.visibility = View.VISIBLE
            }

            // Feedback opens FeedBackActivity, delete opens DeleteMyAccountActivity, and "Version"
            // rows do nothing. Every other row opens the footer base URL plus the path mapped from
            // its text, so item text and map keys must match exactly.
            holder.itemView.setOnClickListener {
                if (profileItemsList[position].startsWith(Urls.feedBack)) {
                    startActivity(Intent(this@MyAccountProfileProviderActivity, FeedBackActivity::class.java))
                }
                // The delete row is matched against the string resource, while onCreate inserts a
                // literal, so the two texts have to agree for this branch to fire.
                if (profileItemsList[position].startsWith(getString(R.string.delete_my_account))) {
                    startActivity(
                        Intent(this@MyAccountProfileProviderActivity, DeleteMyAccountActivity::class.java)
                    )
                } else
                    if (profileItemsList[position].startsWith("Version")
                        || profileItemsList[position].startsWith(
                            getString(
                                R.string.delete_my_account
                            )
                        )
                        || profileItemsList[position].startsWith(Urls.feedBack)) {
                    } else {
                        // load Browser
                        Globals.openBrowser(
                            this@MyAccountProfileProviderActivity,AppSPManager.loadFooterBaseUrl(
                                this@MyAccountProfileProviderActivity
                            ) + Urls.addProfileScreenUrlsToMap()[profileItemsList[position]]
                        )
                    }
            }
        }

        /**
         * Sends the same base-plus-mapped-path URL as an "url" extra to WebViewLoad, instead of
         * opening an external browser.
         */
        private fun navigateToWebViewActivity(profileItem: String) {
            val intent = Intent(this@MyAccountProfileProviderActivity, WebViewLoad::class.java)
            intent.putExtra(
                "url", AppSPManager.loadFooterBaseUrl(this@MyAccountProfileProviderActivity) + Urls.addProfileScreenUrlsToMap()[profileItem]
            )
            startActivity(intent)
        }

        /**
         * Includes the inserted "Delete My Account" entry, so the count is the array size plus
         * one.
         */
        override fun getItemCount(): Int {
            return profileItemsList.size
        }
    }

}
