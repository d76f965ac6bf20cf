/*
 * Stops the maps screen's location updates. Then, only when isPostExecute is true and the activity
 * holds a location, it reverse-geocodes that location into at most 10 addresses. It passes them to
 * the activity's getPostalCodeFromLatiLongi. On API 33 and up that call happens later, from the
 * geocoder listener, not before onCallBack returns.
 */
package com.fenvarix.massageenvy.location

import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.fenvarix.massageenvy.constants.CallBackMethod
import java.io.IOException
import java.util.Locale

internal class OnClickListenerCallBack(private val activity: MapsActivity) : CallBackMethod {
    override fun onCallBack(isPostExecute: Boolean) {
        // Updates are removed first so the callback stops delivering fixes once one is being used.
        // The activity properties are copied into locals because mutable properties cannot be
        // smart-cast after a null check.
        if (activity.fusedLocationProviderClient != null && activity.locationCallback != null) {
            val locationCallback: LocationCallback? = activity.locationCallback
            if (locationCallback != null) {
                val fusedLocationProviderClient: FusedLocationProviderClient? =
                    activity.fusedLocationProviderClient
                if (fusedLocationProviderClient != null) {
                    fusedLocationProviderClient.removeLocationUpdates(
                        locationCallback
                    )
                }
            }
        }
        try {
            if (isPostExecute) {
                if (activity.mLocation != null) {
                    val gcd = Geocoder(activity, Locale.getDefault())
                    try {
                        val maxResults = 10
                        var addresses: List<Address>?

                        val mLocation = activity.mLocation
                        // Reading mLocation once into a local gives a stable non-null value for
                        // both latitude and longitude.
                        if (mLocation != null) {
                            // API 33 (TIRAMISU) and later use the listener overload. Older levels
                            // use the blocking overload, which returns the list directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // Addresses arrive asynchronously on newer API levels
                                gcd.getFromLocation(
                                    mLocation.latitude,
                                    mLocation.longitude,
                                    maxResults
                                ) {
                                    addresses = it
                                    activity.getPostalCodeFromLatiLongi(addresses)
                                }
                            } else {
                                // This list may be null or empty, and it is handed on unchanged.
                                addresses = gcd.getFromLocation(
                                    mLocation.latitude,
                                    mLocation.longitude,
                                    maxResults
                                )
                                activity.getPostalCodeFromLatiLongi(addresses)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
