/*
 * Wraps Dexter runtime permission requests for location, calendar and storage, turning each
 * outcome into a single true or false passed to CallBackMethod.onCallBack. Each function builds a
 * request from the given context, attaches a listener and calls check, so the answer arrives later
 * through the callback rather than as a return value. Every listener continues the request at
 * once, so no rationale prompt of the app's own is ever shown. Only the two location functions
 * send a permanent denial to Globals.gotoSettings, and there the false result is reported only
 * through the click handler passed to it.
 */
package com.fenvarix.massageenvy.constants

import android.Manifest
import android.content.Context
import android.view.View
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener
import com.fenvarix.massageenvy.R

object Permissions {
    /**
     * Asks for coarse and fine location together; onSameThread makes the listener run on the
     * thread that called check.
     */
    fun locationPermissions(context: Context, callBackMethod: CallBackMethod) {
        Dexter.withContext(context)
            .withPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                    // All permissions granted gives true. A permanent denial is tested before the
                    // general denial branch because a permanently denied permission also appears
                    // among the denied responses and would otherwise get an immediate false
                    // instead of the settings dialog.
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        callBackMethod.onCallBack(true)
                    } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
                        // The false result is deferred to the close handler passed here, so the
                        // caller hears nothing until that handler runs.
                        Globals.gotoSettings(context,
                            "Oops, that didn't work",
                            "To use your current location, turn on your location services",
                            context.getString(R.string.close),
                            { v: View? -> callBackMethod.onCallBack(false) })
                    } else if (multiplePermissionsReport.deniedPermissionResponses.size > 0) {
                        callBackMethod.onCallBack(false)
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    list: List<PermissionRequest>,
                    permissionToken: PermissionToken
                ) {
                    // Goes straight on to the system dialog without any rationale screen of the
                    // app's own.
                    permissionToken.continuePermissionRequest()
                }
            }).onSameThread().check()
    }

    /**
     * Asks only for fine location. A denial that is not permanent leaves the callback uncalled, so
     * the caller gets no answer in that case. A permanent denial goes through the settings dialog
     * as in locationPermissions.
     */
    fun locationPermission(context: Context, callBackMethod: CallBackMethod) {
        Dexter.withContext(context)
            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse) {
                    callBackMethod.onCallBack(true)
                }

                override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse) {
                    if (permissionDeniedResponse.isPermanentlyDenied) {
                        Globals.gotoSettings(context,
                            "Oops, that didn't work",
                            "To use your current location, turn on your location services",
                            context.getString(R.string.close),
                            { view: View? -> callBackMethod.onCallBack(false) })
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissionRequest: PermissionRequest,
                    permissionToken: PermissionToken
                ) {
                    permissionToken.continuePermissionRequest()
                }
            }).check()
    }

    //Calender Permissions
    @JvmStatic
    fun calendarPermissionsMultiple(context: Context?, callBackMethod: CallBackMethod) {
        // @JvmStatic lets Java call this as a static method on Permissions. Both denial branches
        // give false with no settings prompt, so this function differs from locationPermissions in
        // its permissions and in that fallback.
        Dexter.withContext(context)
            .withPermissions(
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        callBackMethod.onCallBack(true)
                    } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
                        callBackMethod.onCallBack(false)
                    } else if (multiplePermissionsReport.deniedPermissionResponses.size > 0) {
                        callBackMethod.onCallBack(false)
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    list: List<PermissionRequest>,
                    permissionToken: PermissionToken
                ) {
                    permissionToken.continuePermissionRequest()
                }
            }).onSameThread().check()
    }

    //Calender Permissions
    fun calendarPermission(context: Context?, callBackMethod: CallBackMethod) {
        // Requests WRITE_CALENDAR alone, and any denial, permanent or not, gives false. Without
        // onSameThread, Dexter delivers the listener calls on the main thread.
        Dexter.withContext(context)
            .withPermission(Manifest.permission.WRITE_CALENDAR)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse) {
                    callBackMethod.onCallBack(true)
                }

                override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse) {
                    callBackMethod.onCallBack(false)
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissionRequest: PermissionRequest,
                    permissionToken: PermissionToken
                ) {
                    permissionToken.continuePermissionRequest()
                }
            }).check()
    }

    //Storage Permission
    fun storagePermission(context: Context?, callBackMethod: CallBackMethod) {
        // Same shape as calendarPermission but for WRITE_EXTERNAL_STORAGE: true when granted,
        // false on any denial.
        Dexter.withContext(context)
            .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse) {
                    callBackMethod.onCallBack(true)
                }

                override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse) {
                    callBackMethod.onCallBack(false)
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissionRequest: PermissionRequest,
                    permissionToken: PermissionToken
                ) {
                    permissionToken.continuePermissionRequest()
                }
            }).check()
    }
}
