/*
 * Handles the response to the appointment booking call made from ReviewThenBookActivity. On HTTP
 * 200 it reads dataContent. When bookingMessage is present it joins the appointment ids, logs
 * success events, clears the saved quiz map and opens AppointmentBookedActivity. When it is absent
 * it logs failure events and shows either the activity's no-longer-available popup or an alert
 * built from errorContent. On 503 it enters maintenance mode once, guarded by the activity's
 * maintenanceModeFlag. Other status codes and isError lead to no action.
 */
package com.fenvarix.massageenvy.reviewbook

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.google.gson.JsonObject
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.preferences.AppSPManager

import retrofit2.Response

/**
 * clinicId and customerId are used only in analytics payloads. activity supplies the
 * SharedPreferences context, navigation and failure UI.
 */
class BookAppointmentApiCallback(
    private val clinicId: String,
    private val activity: ReviewThenBookActivity,
    private val customerId: String
): ApiResponseInterface {

    /**
     * Each Gson read sits inside a try block. A missing or wrongly typed field prints a stack
     * trace and ends handling at that point, and the app keeps running.
     */
    override fun isSuccess(response: Response<JsonObject>) {
        when (response.code()) {
            200 -> {
                val jsonObject = response.body()
                Log.i("%%%%%%%%%%", "CheckAvailability---isSuccess: -----> $jsonObject")

                val objectType = BookApptTypeToken().type
                if (jsonObject != null) {
                    jsonObject.let {
                        try {
                            // A body without dataContent is ignored: no event, navigation or
                            // message follows.
                            if (it.has("dataContent")) {
                                val dataContentObject = it.getAsJsonObject("dataContent")
                                // The presence of bookingMessage, not the HTTP code, picks the
                                // success or failure branch.
                                if (dataContentObject.has("bookingMessage")) {
                                    val successMessage = dataContentObject["bookingMessage"].asString
                                    // Joins the appointmentId array with commas. For example,
                                    // ["A1","B2"] gives "A1,B2", one element gives just that
                                    // element, and an empty array leaves "".
                                    var appointmentId = ""
                                    // If appointmentId is missing or not an array, the lookup or
                                    // size() throws. The catch below absorbs it, the id stays "",
                                    // and the booking still takes the success path.
                                    try {
                                        val arrayAppointmentId =
                                            dataContentObject.getAsJsonArray("appointmentId")
                                        val count: Int = arrayAppointmentId.size()
                                        for (index in 0 until count) {
                                            // If an element cannot be read as a string, the loop
                                            // stops and keeps the ids joined so far.
                                            try {
                                                appointmentId = if (appointmentId.isEmpty()) {
                                                    dataContentObject.getAsJsonArray("appointmentId")
                                                        .get(index).asString
                                                } else {
                                                    "$appointmentId," + dataContentObject.getAsJsonArray(
                                                        "appointmentId"
                                                    )
                                                        .get(index).asString
                                                }
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                                break
                                            }
                                        }
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                    }
                                    // This analytics block is wrapped on its own, so a logging
                                    // failure cannot block the navigation that follows.
                                    try {
                                        val bundle = Bundle()
                                        bundle.putString("responseCode", "" + response.code())
                                        bundle.putString("ClinicId", clinicId)
                                        bundle.putString("AppointmentId", appointmentId)
                                        // The stored user id is logged as User when it is
                                        // non-empty. Otherwise the event is tagged "Guest flow".
                                        if (!TextUtils.isEmpty(
                                                AppSPManager.getStringData(
                                                    activity,
                                                    AppSPManager.id
                                                )
                                            )
                                        ) {
                                            bundle.putString(
                                                "User",
                                                AppSPManager.getStringData(
                                                    activity,
                                                    AppSPManager.id
                                                )
                                            )
                                        } else {
                                            bundle.putString("User", "Guest flow")
                                        }
                                        MassageEnvyApplication.addLogEvent(
                                            "BookAppointmentSuccessfully",
                                            bundle
                                        )
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                    }
                                    // This call sits outside the inner try blocks. An exception
                                    // here would reach the outermost catch and skip the navigation
                                    // below.
                                    MassageEnvyApplication.addEvent(
                                        "id_book_appt_success",
                                        "Appointment booked successfully, Customer id- $customerId"
                                    )
                                    // Once booking succeeds, the saved final quiz answers are
                                    // replaced with an empty map before the confirmation screen
                                    // opens.
                                    AppSPManager.saveFinalQuizMap(activity, HashMap())
                                    val intent = Intent(
                                        activity,
                                        AppointmentBookedActivity::class.java
                                    )
                                    // The confirmation screen receives the server's message and
                                    // the same joined id string that went into the analytics
                                    // bundle.
                                    intent.putExtra("SuccessMessage", successMessage)
                                    intent.putExtra("appointmentId", appointmentId)
                                    activity.startActivity(intent)
                                } else {
                                    // The failure event is recorded whether or not errorContent
                                    // follows.
                                    MassageEnvyApplication.addEvent(
                                        "id_book_appt_failed",
                                        "Appointment booked Failed, Customer id- $customerId"
                                    )
                                    try {
                                        val bundle = Bundle()
                                        bundle.putString("responseCode", "" + response.code())
                                        bundle.putString("ClinicId", clinicId)
                                        bundle.putString("AppointmentId", "")
                                        if (!TextUtils.isEmpty(
                                                AppSPManager.getStringData(
                                                    activity,
                                                    AppSPManager.id
                                                )
                                            )
                                        ) {
                                            bundle.putString(
                                                "User",
                                                AppSPManager.getStringData(
                                                    activity,
                                                    AppSPManager.id
                                                )
                                            )
                                        } else {
                                            bundle.putString("User", "Guest flow")
                                        }
                                        MassageEnvyApplication.addLogEvent(
                                            "BookAppointmentFailed",
                                            bundle
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    // UI feedback appears only when errorContent has anyErrors set
                                    // to true and an errors object with errorMessage. Otherwise
                                    // the failure is only logged.
                                    if (it.has("errorContent")) {
                                        val errorContentResponse = it.getAsJsonObject("errorContent")
                                        if (errorContentResponse != null) {
                                            val anyError = errorContentResponse.has("anyErrors") && errorContentResponse["anyErrors"].asBoolean

                                            if (anyError) {
                                                try {
                                                    if (errorContentResponse.has("errors")) {
                                                        val errorsObject = errorContentResponse.getAsJsonObject("errors")
                                                        if (errorsObject.has("errorMessage")) {
                                                            val errorMessage = errorsObject["errorMessage"].asString
                                                            // errorCode is read without a has() check. If it is
                                                            // absent the read throws, the catch below absorbs
                                                            // it, and no message is shown.
                                                            val errorCode = errorsObject["errorCode"].asString
                                                            // FAIL_TO_BOOK, matched case-insensitively, makes
                                                            // the activity clear its slot selection in each
                                                            // section and then show its no-longer-available
                                                            // popup. Any other code shows errorMessage in a
                                                            // "Book Appointment" alert.
                                                            if (errorCode.equals("FAIL_TO_BOOK",ignoreCase = true)) {
                                                                activity.slotsClearSelectionEachSection()
                                                                activity.noLongerAppointmentAvailablePopup()
                                                            }
                                                            else {
                                                                Globals.showAlert(
                                                                    activity,"Book Appointment",errorMessage
                                                                )
                                                            }
                                                        }
                                                    }
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // The flag is set before onMaintenanceMode runs, so later 503 responses do nothing
            // while it stays true. BookAppointmentCallBack then routes to the dashboard or to
            // login.
            503 -> {
                if (!activity.maintenanceModeFlag) {
                    activity.maintenanceModeFlag = true
                    activity.onMaintenanceMode(BookAppointmentCallBack(activity))
                }
            }
        }
    }

    /**
     * Errors reported through isError get no handling here, so the screen shows nothing for them.
     */
    override fun isError(errorCode: String) {}
}
