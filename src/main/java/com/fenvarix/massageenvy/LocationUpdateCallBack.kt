/*
 * Wraps a CallBackMethod. When given true, it shows a progress dialog and starts high-accuracy
 * fused location updates, storing fixes in activity.mLocation and reporting a result to the
 * wrapped callBackMethod. Any earlier activity.locationCallback is removed before a new one is
 * registered, so only one is active. Results arrive on two paths: the first onLocationResult batch
 * reports true once, while an availability change either reads lastLocation and reports its
 * outcome, or reports false. The availability path does not check the reported flag, so the
 * wrapped callback can receive more than one result. Updates are not removed here, so later fixes
 * keep overwriting mLocation.
 */
package com.fenvarix.massageenvy

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import com.fenvarix.massageenvy.constants.CallBackMethod

class LocationUpdateCallBack(
    private val activity: BaseActivity,
    private val callBackMethod: CallBackMethod
) : CallBackMethod {
    override fun onCallBack(t: Boolean) {
        if (t) {
            activity.runOnUiThread { activity.showDialogProgress() }
            // Requests an update every 1000 ms, accepts updates as often as every 500 ms and
            // batches for at most 1000 ms. It does not wait for an accurate first fix.
            val locationRequest: LocationRequest =
                LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000)
                    .setWaitForAccurateLocation(false)
                    .setMinUpdateIntervalMillis(500).setMaxUpdateDelayMillis(1000).build()
            // Removing the previous callback keeps repeated calls from stacking several listeners
            // on the same client.
            if (activity.fusedLocationProviderClient != null && activity.locationCallback != null) {
                activity.fusedLocationProviderClient!!
                    .removeLocationUpdates(activity.locationCallback!!)
            }
            activity.locationCallback = object : LocationCallback() {
                private var reported = false

                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)
                    // After the loop, mLocation holds the last entry of the batch.
                    for (location in locationResult.locations) {
                        activity.mLocation = location
                    }
                    // Only the first delivered batch is reported to callBackMethod.
                    if (reported) return
                    reported = true
                    activity.runOnUiThread {
                        activity.dismissDialogProgress()
                        callBackMethod.onCallBack(true)
                    }
                }

                override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                    super.onLocationAvailability(locationAvailability)
                    // When location is reported available, the last known location is read as a
                    // quicker answer than waiting for a fresh fix.
                    if (locationAvailability.isLocationAvailable) {
                        if (ActivityCompat.checkSelfPermission(
                                activity, Manifest.permission.ACCESS_FINE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                                activity, Manifest.permission.ACCESS_COARSE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // With neither permission granted, it returns silently: the progress
                            // dialog stays up and no result is reported.
                            return
                        }
                        // The task may succeed with a null result, and that null is still stored
                        // and reported as true.
                        activity.fusedLocationProviderClient!!.lastLocation
                            .addOnCompleteListener { task: Task<Location?> ->
                                activity.runOnUiThread {
                                    activity.dismissDialogProgress()
                                    if (task.isSuccessful) {
                                        activity.mLocation = task.result
                                        callBackMethod.onCallBack(true)
                                    } else {
                                        callBackMethod.onCallBack(false)
                                    }
                                }
                            }
                    } else {
                        // Location is switched off or unavailable, so the dialog is closed and
                        // false is reported.
                        activity.runOnUiThread {
                            activity.dismissDialogProgress()
                            callBackMethod.onCallBack(false)
                        }
                    }
                }
            }
            // Results are delivered on the looper of the thread that called onCallBack.
            if (activity.locationCallback != null) activity.fusedLocationProviderClient!!
                .requestLocationUpdates(
                    locationRequest, activity.locationCallback!!, Looper.myLooper()
                )
        } else {
            // A false input is forwarded unchanged, always on the UI thread.
            activity.runOnUiThread {
                callBackMethod.onCallBack(false)
            }
        }
    }
}
