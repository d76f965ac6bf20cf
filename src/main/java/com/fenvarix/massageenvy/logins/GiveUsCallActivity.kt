/*
 * Offers a store lookup: findAMassageEnvy opens the locator search page in a browser. The page is
 * narrowed to the device's postal code when GPS is on, a location permission is held and geocoding
 * succeeds; otherwise it opens unfiltered. Location flows from the getCurrentLocation callback
 * through Geocoder on mLocation into navigationCurrentLocation, which builds the URL. The
 * clickBook preference decides how the screen is left: when set, back, close and returnToProfile
 * just finish; when unset, they start another entry screen and clear the affinity stack. onResume
 * calls selectMyAppts, selectAccount or selectBook based on the first set click flag.
 */
package com.fenvarix.massageenvy.logins

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.databinding.ActivityGiveUsCallBinding
import com.fenvarix.massageenvy.preferences.AppSPManager
import java.io.IOException

class GiveUsCallActivity : BaseActivity() {

    private lateinit var binding: ActivityGiveUsCallBinding
    /**
     * Enabled from construction (true) and registered in onCreate; onClickClose calls
     * handleOnBackPressed directly, so the close button and system back behave the same.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Empties the stored id before leaving either way; returnToProfile does not do this.
            AppSPManager.saveStringData(this@GiveUsCallActivity, AppSPManager.id, "");
            // With clickBook set, only this screen closes and the previous one shows; otherwise
            // LoginActivity starts and finishAffinity drops this activity and those below it
            // sharing its affinity.
            if (AppSPManager.getBooleanData(this@GiveUsCallActivity, AppSPManager.clickBook)) {
                finish()
            } else {
                startActivity(Intent(this@GiveUsCallActivity, LoginActivity::class.java))
                finishAffinity()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topHide()
        val contentLayout = findViewById<LinearLayout>(R.id.contentLayout)

        // Inflate the layout into the content container
        binding = DataBindingUtil.inflate<ActivityGiveUsCallBinding>(LayoutInflater.from(this), R.layout.activity_give_us_call, contentLayout, true)
        binding.handler = this
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onResume() {
        super.onResume()
        MassageEnvyApplication.screenName(this, "CallStore")
        // Only the first true flag acts: clickMyAppts beats clickAccount, which beats clickBook;
        // with none set nothing is selected.
        if (AppSPManager.getBooleanData(this@GiveUsCallActivity, AppSPManager.clickMyAppts)) {
            selectMyAppts()
        } else if (AppSPManager.getBooleanData(this@GiveUsCallActivity, AppSPManager.clickAccount)) {
            selectAccount()
        } else if (AppSPManager.getBooleanData(this@GiveUsCallActivity, AppSPManager.clickBook)) {
            selectBook()
        }
    }

    /**
     * Only GPS_PROVIDER is checked, so a device with network location alone takes the
     * unfiltered-page fallback.
     */
    fun findAMassageEnvy() {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        if (locationManager.isProviderEnabled(
                LocationManager.GPS_PROVIDER
            )
        ) {
            // The fallback needs both permissions denied; holding either fine or coarse is enough
            // to try the current location.
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
                &&
                ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data =
                    Uri.parse("https://locations.spa-locator.example/search.html")
                startActivity(intent)
            } else {
                // The search page opens only once the callback fires with true; a false flag or a
                // null mLocation opens nothing.
                getCurrentLocation(object : CallBackMethod {
                    override fun onCallBack(isCustomFlag: Boolean) {
                        if (isCustomFlag) {
                            try {
                                MassageEnvyApplication.addEvent("id_current_location", "Use my current location selected")
                                // The booking flow is reset to an empty map unless the
                                // IS_MILESTONE_OPTIONS_CLICKED flag is true.
                                if (!AppSPManager.getBooleanData(
                                        this@GiveUsCallActivity,
                                        "IS_MILESTONE_OPTIONS_CLICKED"
                                    )
                                ) {
                                    AppSPManager.saveBookingFlow(
                                        this@GiveUsCallActivity,
                                        HashMap()
                                    )
                                }
                                if (mLocation != null) {
                                    if (mLocation != null) {
                                        val activity = this@GiveUsCallActivity
                                        val gcd = Geocoder(activity)
                                        val addresses: List<Address?>?
                                        try {
                                            // From API 33 (TIRAMISU) the listener overload of
                                            // getFromLocation delivers results asynchronously;
                                            // earlier versions use the blocking overload, which
                                            // returns the list directly. maxResults is 1 in both
                                            // cases.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                // Latitude and longitude are unwrapped with !!, so a
                                                // null coordinate throws here rather than falling
                                                // back.
                                                gcd.getFromLocation(
                                                    mLocation!!.latitude!!, mLocation!!.longitude!!,
                                                    1
                                                ) { addresses ->
                                                    activity.navigationCurrentLocation(addresses)
                                                }
                                            } else {
                                                addresses = gcd.getFromLocation(
                                                    mLocation!!.latitude!!, mLocation!!.longitude!!,
                                                    1
                                                )
                                                activity.navigationCurrentLocation(addresses)
                                            }
                                        } catch (e: IOException) {
                                            // Catching IOException, which the blocking overload
                                            // can throw when the geocoder service or network
                                            // fails, falls back to the unfiltered search page.
                                            e.printStackTrace()
                                            val intent = Intent(Intent.ACTION_VIEW)
                                            intent.data =
                                                Uri.parse("https://locations.spa-locator.example/search.html")
                                            activity.startActivity(intent)
                                        }
                                    }
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
                Log.d(
                    "GPS Enabled",
                    "GPS Enabled"
                )
            }
        } else {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data =
                Uri.parse("https://locations.spa-locator.example/search.html")
            startActivity(intent)
        }
    }

    /**
     * Only the first address is read; a null or empty list, or an address without postalCode,
     * yields the unfiltered URL. Example: postalCode 12345 gives search.html?q=12345 followed by
     * the qp and l=en parameters.
     */
    private fun navigationCurrentLocation(addressList: List<Address?>?) {
        val addresses = addressList?.firstOrNull()
        var zipcode: String? = null
        if (addresses != null) {
            zipcode = addresses.postalCode
        }
        var locality: String? = null
        if (addresses != null) {
            locality = addresses.postalCode
        }

        val mapUrl = if (zipcode == null) "https://locations.spa-locator.example/search.html" else
            "https://locations.spa-locator.example/search.html?q=" + zipcode + "&qp=" + locality + "&l=en"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(mapUrl)
        startActivity(intent)
    }

    /**
     * Unlike back, this leaves the stored id untouched and, without clickBook, sends the user to
     * CreateAccountActivity instead of LoginActivity, again clearing the affinity stack.
     */
    fun returnToProfile() {

        if (AppSPManager.getBooleanData(
                this@GiveUsCallActivity,
                AppSPManager.clickBook
            )
        ) {
            finish()
        } else {
            startActivity(Intent(this, CreateAccountActivity::class.java))
            finishAffinity()
        }
    }

    fun onClickClose() {
        onBackPressedCallback.handleOnBackPressed()
    }

}
