package com.fenvarix.massageenvy.joinwaitlist

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CustomTypefaceFontSpan
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.ServiceIdValues
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.databinding.ActivityJoinWaitListBookBinding
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import retrofit2.Response

/**
 * Wait-list booking screen. It is registered as a TextWatcher and a cancellation-policy click
 * listener, so those callbacks arrive here too.
 */
class JoinWaitListBookActivity : BaseActivity(), TextWatcher,
    URLSpanRenderer.CancellationPolicyClickListener {
    private var selectedDataVO: SelectedDataVO? = null
    private lateinit var waitListBookBinding: ActivityJoinWaitListBookBinding
    /**
     * These four start empty. Only an empty clinicId blocks submission; the employee id and dates
     * are sent as they are, even when empty.
     */
    private var employeeId = ""
    private var clinicId = ""
    private var fromDate = ""
    private var toDate = ""

    // Validates the phone number and location, builds the wait-list request from the
    // selected service, the enhancements and the saved preferences, and shows the
    // confirmation or the server's error message.
    private fun joinWaitList() {
        MassageEnvyApplication.addEvent("id_joinwaitlist_button", "Join waitlist book button selected")

        val phone = waitListBookBinding.etPhone.text.toString()

        // Location is checked before the phone, so a missing location shows its alert even when
        // the phone is also invalid.
        if (TextUtils.isEmpty(this@JoinWaitListBookActivity!!.clinicId)) {
            Globals.showAlert(
                this@JoinWaitListBookActivity,
                "",
                "Please select location"
            )
        } else {
            if (!TextUtils.isEmpty(phone) && Globals.isValidMobile(phone)) {
                val jsonObject = JsonObject()
                val sericeIdsArray = JsonArray()
                // Stays empty for a guest; the analytics below report such users as "Guest flow".
                jsonObject.addProperty("customerId",AppSPManager.getStringData(this@JoinWaitListBookActivity, AppSPManager.id))
                jsonObject.addProperty("clinicId", clinicId)
                jsonObject.addProperty("employeeId", employeeId)
                jsonObject.addProperty("fromDate", fromDate)
                jsonObject.addProperty("toDate", toDate)
                // The time window is always 08:00 to 23:00, whatever the user picked.
                jsonObject.addProperty("restrictFromTime", "08:00")
                jsonObject.addProperty("restrictToTime", "23:00")
                jsonObject.addProperty("phone", phone)
                var note = ""
                // Pressure preferences go into the note only for the "MA" offering.
                if (selectedDataVO!!.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                    val dataConstantsToken =
                        object : TypeToken<PreferencesQuestionsVO?>() {}.type
                    // Gson returns null for a null or empty string, so with nothing saved the note
                    // stays empty.
                    val pressureData: PreferencesQuestionsVO? = Gson().fromJson(
                        AppSPManager.getStringData(
                            this@JoinWaitListBookActivity!!,
                            AppSPManager.pressureData
                        ), dataConstantsToken
                    )
                    if (pressureData != null) note =
                        "PRESSURE PREFRENCES: " + pressureData.name
                }
                val enchList = selectedDataVO!!.enhancementList
                var isHotStone = false
                if (enchList != null && !enchList.isEmpty()) {
                    // One slot per enhancement. The loop fills every slot, and the ids are sent as
                    // "addons" in list order.
                    val enhancementIds = arrayOfNulls<String>(enchList.size)
                    val leng2 = enchList.size
                    var enName: String? = ""
                    for (j in 0 until leng2) {
                        enhancementIds[j] = enchList[j].meevoEnhancementId
                        // Hot stone counts only on an "MA" offering. It later replaces the
                        // selected service id.
                        if (enchList[j].id.equals(ServiceIdValues.hotStoneEnvyID, true)) {
                            if (selectedDataVO!!.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                                isHotStone = true
                            }
                        }
                        // Joins names with ", ", for example "Foot" then "Scalp" gives "Foot,
                        // Scalp". With a pressure note set, the final note reads "PRESSURE
                        // PREFRENCES: Firm, ENHANCEMENTS: [Foot, Scalp]".
                        if (!TextUtils.isEmpty(enName)) {
                            enName += ", " + enchList[j].name
                        } else {
                            enName = enchList[j].name
                        }
                    }
                    if (!TextUtils.isEmpty(note)) {
                        note += ", ENHANCEMENTS: [" + enName + "]"
                    } else {
                        note = "ENHANCEMENTS: [" + enName + "]"
                    }
                    jsonObject.add("addons", Gson().toJsonTree(enhancementIds).asJsonArray)
                } else {
                    // With no enhancements an empty "addons" array is still sent, so the field is
                    // never absent.
                    jsonObject.add("addons", JsonArray())
                }


                val dataConstantsToken2 =
                    object : TypeToken<java.util.ArrayList<PreferencesQuestionsVO>>() {}.type
                // As with pressure data, nothing saved yields null here and the pregnancy check is
                // skipped.
                val healthDataList: java.util.ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                    AppSPManager.getStringData(
                        this@JoinWaitListBookActivity!!,
                        AppSPManager.healthCondition
                    ), dataConstantsToken2
                )
                // A pregnancy condition on a massage swaps in the matching pregnancy service
                var isPregnency = false
                if (healthDataList != null && healthDataList.size > 0) {
                    for (i in healthDataList.indices) {
                        if (healthDataList[i].id.equals("pregnancy", ignoreCase = true)) {
                            if (selectedDataVO!!.serviceOfferingCode.equals(
                                    "MA",
                                    ignoreCase = true
                                )
                            ) {
                                isPregnency = true
                                var pregnacyserviceId ="";
                                if (selectedDataVO!!.serviceOfferingCode.equals(
                                        "MA",
                                        ignoreCase = true
                                    )
                                ) {
                                    // Only the 60- and 90-minute custom codes have a pregnancy
                                    // counterpart.
                                    if (selectedDataVO!!.serviceDataCode.equals(
                                            "MSCUS60",
                                            ignoreCase = true
                                        )
                                    ) {
                                        pregnacyserviceId =
                                            ServiceIdValues.pregnacyMA60ServiceId
                                    } else if (selectedDataVO!!.serviceDataCode.equals(
                                            "MSCUS90",
                                            ignoreCase = true
                                        )
                                    ) {
                                        pregnacyserviceId =
                                            ServiceIdValues.pregnacyMA90ServiceId
                                    }
                                }
                                sericeIdsArray.add(pregnacyserviceId)
                                // Only the first pregnancy entry counts, so "services" holds
                                // exactly one id.
                                break
                            }
                        }
                    }
                }
                // Pregnancy takes precedence over hot stone. When the pregnancy id was added, the
                // selected and hot-stone ids are both left out.
                if (!isPregnency) {
                    if (isHotStone) {
                        if (selectedDataVO!!.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                            // Hot stone sends the 90-minute hot-stone service instead of the
                            // selected one.
                            sericeIdsArray.add(ServiceIdValues.hotStoneMA90ServiceId)
                        } else {
                            sericeIdsArray.add(selectedDataVO!!.servicetid)
                        }
                    } else {
                        sericeIdsArray.add(selectedDataVO!!.servicetid)
                    }
                }
                jsonObject.add("services", sericeIdsArray)
                jsonObject.addProperty("note", note)
                jsonObject.addProperty("bookingSourceDevice", "SALON_CLOUDS_CONSUMER_ANDROID")
                apiManager.postMethod(
                    "customer/v1/addToWaitList",
                    true,
                    jsonObject,
                    object : ApiResponseInterface {
                        override fun isSuccess(response: Response<JsonObject?>) {
                            // Only 200 is handled. Any other status code leaves the screen
                            // unchanged and shows no message.
                            if (response.code() == 200) {
                                val responseObject = response.body()
                                // An empty "dataContent" such as {} or [] serializes to two
                                // characters, so it takes the failure branch.
                                if (responseObject != null && responseObject.has("dataContent") && responseObject["dataContent"]
                                        .toString().length > 2
                                ) {
                                    MassageEnvyApplication.screenName(
                                        this@JoinWaitListBookActivity,
                                        "WaitlistSuccess"
                                    )
                                    // Analytics run inside try so that a parsing problem (for
                                    // example a non-object "dataContent") cannot stop the
                                    // confirmation from showing.
                                    try {
                                        val params =
                                            Bundle()
                                        params.putString(
                                            "responseCode",
                                            "" + response.code()
                                        )
                                        params.putString(
                                            "ClinicId",
                                            clinicId
                                        )
                                        params.putString(
                                            "AppointmentId",
                                            Globals.parseStringValue(
                                                responseObject.getAsJsonObject(
                                                    "dataContent"
                                                ), "id"
                                            )
                                        )

                                        // A logged-in user is reported by id; without a saved id
                                        // the event says "Guest flow".
                                        if (!TextUtils.isEmpty(
                                                AppSPManager.getStringData(
                                                    this@JoinWaitListBookActivity!!,
                                                    AppSPManager.id
                                                )
                                            )
                                        ) {
                                            params.putString(
                                                "User",
                                                AppSPManager.getStringData(
                                                    this@JoinWaitListBookActivity!!,
                                                    AppSPManager.id
                                                )
                                            )
                                        } else {
                                            params.putString("User", "Guest flow")
                                        }
                                        MassageEnvyApplication.addLogEvent(
                                            "JoinWaitListSuccessfully",
                                            params
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    MassageEnvyApplication.addEvent(
                                        "id_joinwaitlist_success",
                                        "Join waitlist appointment booked successfully"
                                    )
                                    // Swaps the booking form for the confirmation panel inside the
                                    // scroll view.
                                    waitListBookBinding.layoutBook.visibility =
                                        View.GONE
                                    waitListBookBinding.scroll.visibility = View.VISIBLE
                                    waitListBookBinding.layoutConfirm.layoutMainConfirm.setVisibility(View.VISIBLE)
                                    val pantonRomanReg =
                                        ResourcesCompat.getFont(
                                            this@JoinWaitListBookActivity,
                                            R.font.panton_bold
                                        )
                                    val ssb = SpannableStringBuilder()
                                    ssb.append("You'll receive a text confirmation at ")
                                    ssb.append(phone)
                                    // The span is set right after the phone is appended, so it
                                    // covers only the number. With the 38-character prefix and a
                                    // 14-character phone it spans 38 to 52, and " soon." stays
                                    // unstyled.
                                    ssb.setSpan(
                                        ForegroundColorSpan(
                                            ContextCompat.getColor(
                                                this@JoinWaitListBookActivity,
                                                R.color._2E3543
                                            )
                                        ), ssb.length - phone.length,
                                        ssb.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    ssb.setSpan(pantonRomanReg?.let {
                                        CustomTypefaceFontSpan(it)
                                    }, ssb.length - phone.length, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    ssb.append(" soon.")


                                    // The number is saved as the profile cell number, with
                                    // formatting removed, only after a successful join.
                                    AppSPManager.saveStringData(this@JoinWaitListBookActivity,AppSPManager.profileCellNumber,Globals.phoneNumberFormatRemove(phone))
                                    waitListBookBinding.layoutConfirm.tvConfirmDes.movementMethod =
                                        LinkMovementMethod.getInstance()
                                    waitListBookBinding.layoutConfirm.tvConfirmDes.setText(
                                        ssb,
                                        TextView.BufferType.SPANNABLE
                                    )
                                    // Clears any stored wait-list response once this join has
                                    // succeeded.
                                    AppSPManager.saveStringData(
                                        this@JoinWaitListBookActivity, "waitListResponse",
                                        ""
                                    )
                                } else {
                                    MassageEnvyApplication.screenName(
                                        this@JoinWaitListBookActivity,
                                        "WaitlistFailed"
                                    )
                                    MassageEnvyApplication.addEvent(
                                        "id_joinwaitlist_failed",
                                        "Join waitlist appointment booked failed"
                                    )
                                    try {
                                        val params =
                                            Bundle()
                                        params.putString(
                                            "responseCode",
                                            "" + response.code()
                                        )
                                        params.putString(
                                            "ClinicId",
                                            clinicId
                                        )
                                        params.putString(
                                            "AppointmentId",
                                            ""
                                        )

                                        if (!TextUtils.isEmpty(
                                                AppSPManager.getStringData(
                                                    this@JoinWaitListBookActivity!!,
                                                    AppSPManager.id
                                                )
                                            )
                                        ) {
                                            params.putString(
                                                "User",
                                                AppSPManager.getStringData(
                                                    this@JoinWaitListBookActivity!!,
                                                    AppSPManager.id
                                                )
                                            )
                                        } else {
                                            params.putString("User", "Guest flow")
                                        }
                                        MassageEnvyApplication.addLogEvent(
                                            "JoinWaitListFailed",
                                            params
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    // A missing "errors" object or "errorMessage" throws and is
                                    // caught, so no popup appears in that case.
                                    if (responseObject != null && responseObject.has("errorContent")) {
                                        try {
                                            val jsonObjectError =
                                                responseObject.getAsJsonObject("errorContent")
                                            val activity =
                                                jsonObjectError.getAsJsonObject("errors")
                                            val message = activity["errorMessage"].asString
                                            Globals.iOSStylePopupBtnsCallBack(
                                                this@JoinWaitListBookActivity!!,
                                                getString(R.string.oops),
                                                message,
                                                getString(
                                                    R.string.okay
                                                ),
                                                ""
                                            ) {
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                        }

                        // Transport errors are ignored; the user sees no message.
                        override fun isError(errorCode: String) {}
                    })
            } else {
                Globals.showAlert(
                    this@JoinWaitListBookActivity,
                    "",
                    "Please enter valid Phone Number"
                )
            }
        }
    }


}
