package com.fenvarix.massageenvy.dashboard

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.dashboard.adapter.CategoryAdapter
import com.fenvarix.massageenvy.dashboard.pojo.AcneSeriesSessionsResponse
import com.fenvarix.massageenvy.databinding.DashboardNewBinding
import com.fenvarix.massageenvy.location.model.LocationResultsVO
import com.fenvarix.massageenvy.my_appointments.pojos.ResultsItem
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import retrofit2.Response
import java.lang.reflect.Type

/**
 * Dashboard screen. It shows the previous appointment's provider card and starts the book-again
 * flow from it.
 */
class DashBoardActivityy : BaseActivity(), CategoryAdapter.CellClickListener {


    private lateinit var dataBinding: DashboardNewBinding

    /**
     * Assigned only inside the location-details callback. Reading it before that response arrives
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var locationResultsVOPrevious: LocationResultsVO

    /**
     * Must be non-null whenever invokeMenuAPI runs with isAcneMainSeries = true, because it is
     * dereferenced with !! there.
     */
    private var acneSeriesSessionsResponse: AcneSeriesSessionsResponse? = null


    companion object {
        fun navigate(context: Context) {
            val intent = Intent(context, DashBoardActivityy::class.java)
            context.startActivity(intent)
        }
    }

    private fun setDataForPreviousApp(selAppt: ResultsItem) {
        dataBinding.previousLL.dataLL.visibility = View.VISIBLE
        dataBinding.previousLL.nicknametxt.text = selAppt.bookingByEmployee.nickname
        // Only the text "true", in any letter case, counts as preferred. The label set here is
        // what the click handlers read back as the current favorite state.
        if (selAppt.bookingByEmployee.isPreffered.toBoolean()) {
            dataBinding.previousLL.addtxt.setText(R.string.remove_fav)
            dataBinding.previousLL.profileIv.setImageResource(R.drawable.provider_profile_star)
        } else {
            dataBinding.previousLL.profileIv.setImageResource(R.drawable.provider_profile)
            dataBinding.previousLL.addtxt.setText(R.string.add_fav)
        }
        dataBinding.previousLL.servicetxt.text = String.format("%s", selAppt.primaryService.name)

        dataBinding.previousLL.addtxt.setOnClickListener {
            MassageEnvyApplication.addEvent(
                "id_dashboard_add_remove_favorite",
                "Dashboard add or remove selected"
            )
            // The visible label decides the action, so it has to stay in step with the branch
            // above. The comparison ignores case.
            if (dataBinding.previousLL.addtxt.text.toString().equals(resources.getString(R.string.add_fav),  true)) {
                addFavoriteProviderApiCall(selAppt.bookingByEmployee.id)
            } else {
                removeFavoriteProviderApiCall(selAppt.bookingByEmployee.id)
            }
        }

        // This runs the same add/remove decision as the label's listener, so tapping either
        // control behaves the same.
        dataBinding.previousLL.addRemoveFavBtn.setOnClickListener {
            MassageEnvyApplication.addEvent(
                "id_dashboard_add_remove_favorite",
                "Dashboard add or remove selected"
            )
            if (dataBinding.previousLL.addtxt.text.toString().equals(resources.getString(R.string.add_fav),  true)) {
                addFavoriteProviderApiCall(selAppt.bookingByEmployee.id)
            } else {
                removeFavoriteProviderApiCall(selAppt.bookingByEmployee.id)
            }
        }

        // Book again is offered only when the service allows online booking, the clinic allows
        // online booking, and the clinic is live.
        if (selAppt.primaryService.isOnlineBookingAllowed && selAppt.clinic.isOnlineBookingAllowed && selAppt.clinic.isLive) {
            dataBinding.previousLL.bookAgainLyt.visibility = View.VISIBLE
        } else {
            dataBinding.previousLL.bookAgainLyt.visibility = View.GONE
        }

        dataBinding.previousLL.bookAgainLyt.setOnClickListener {
            // Clears saved quiz answers and accepted terms so a new booking starts without earlier
            // choices.
            AppSPManager.saveFinalQuizMap(this, hashMapOf<String, String>())
            AppSPManager.clearAllTermsConditions(this)
            MassageEnvyApplication.addEvent(
                "id_dashboard_book_again",
                "Dashboard book again selected"
            )

            // The checks run in this order: frozen, then suspended, then restricted. Frozen
            // members still continue after the dialog. Suspended or restricted members are logged
            // out from the dialog callback instead of booking.
            if (AppSPManager.getStringData(this, AppSPManager.memberStatus).equals(Globals.frozen, ignoreCase = true) ||
                AppSPManager.getStringData(this, AppSPManager.memberStatus).equals(Globals.frozenplus, ignoreCase = true))
            {
                Globals.membersFrozenDialogCallBack(this,{
                    checkValidEmployee(selAppt)
                })
            }
            else if (AppSPManager.getStringData(this, AppSPManager.memberStatus).equals(Globals.suspended, ignoreCase = true)) {
                Globals.membersSuspendRestrictionDialogCallBack(this, "There’s an issue with your account. Contact your home location and they’ll be able to help.", AppSPManager.getStringData(this,
                    AppSPManager.franchisePhoneNumber)) {
                    Globals.logout(this@DashBoardActivityy)
                }
            }
            else if (AppSPManager.getBooleanData(this, AppSPManager.isRestricted)) {
                Globals.membersSuspendRestrictionDialogCallBack(this, "We’re unable to schedule your appointment due to an issue with your account. Contact your nearest franchised location for details.", AppSPManager.getStringData(this,
                    AppSPManager.restrictedPhone)) {
                    Globals.logout(this@DashBoardActivityy)
                }
            }
            else {
                checkValidEmployee(selAppt)
            }
        }
    }

    /**
     * Starts two independent requests. The location details and the employee check can finish in
     * either order.
     */
    private fun checkValidEmployee(apptItem: ResultsItem) {
        val mLoginObject = JsonObject()
        getLocationDetailsPrevious(apptItem.clinic.id)

        try {
            mLoginObject.addProperty(
                "appointment_id",
                apptItem.id
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        apiManager.postMethod("check-valid-employee", true, mLoginObject,
            object : ApiResponseInterface{
                override fun isSuccess(response: Response<JsonObject>) {
                    if (response.code() == 200) {
                        val jsonObject = response.body()
                        Log.i("Book Again Emp Check", "isSuccess: -----> $jsonObject")

                        // A body with missing or mistyped fields throws here and is only logged.
                        // In that case neither the menu call nor a popup happens.
                        try {
                            if (jsonObject != null && jsonObject.has("dataContent")
                                && !jsonObject["dataContent"].isJsonNull
                                && jsonObject.getAsJsonObject("dataContent").has("results")
                                && !jsonObject.getAsJsonObject("dataContent")["results"].isJsonNull) {
                                // The boolean "results" decides whether the provider's id is sent
                                // with the menu request.
                                invokeMenuAPI(apptItem, jsonObject.getAsJsonObject("dataContent")["results"].asBoolean, false)
                            }
                            else {
                                if (jsonObject != null && jsonObject.has("errorContent")) {
                                    if (jsonObject.getAsJsonObject("errorContent").has("anyErrors") && jsonObject.getAsJsonObject("errorContent")["anyErrors"].asBoolean) {
                                        Globals.iOSStylePopupBtnPos(
                                            this@DashBoardActivityy,
                                            "",
                                            jsonObject.getAsJsonObject("errorContent").getAsJsonArray("")[0].asString,
                                            getString(R.string.ok)
                                        )
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (response.code() == 503) {
                        // The flag keeps a second 503 from opening another maintenance dialog. It
                        // is cleared only by the dialog's callback.
                        if (!maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            onMaintenanceMode(
                                CallBackMethod { maintenanceModeFlag = false }
                            )
                        }
                    }
                }

                // Transport errors are dropped, so the user sees no feedback.
                override fun isError(errorCode: String) {
                }

            })
    }

    private fun getLocationDetailsPrevious(lastClinicId: String) {
        val url: String = Urls.locationDetails + lastClinicId

        apiManager.getMethod(url, true, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val jsonObject = response.body()
                    if (jsonObject != null) {
                        if (jsonObject.has("dataContent")) {
                            if (!jsonObject["dataContent"].isJsonNull) {
                                Log.i("Acne Series", "isSuccess: -----> $jsonObject")
                                val listType: Type =
                                    object : TypeToken<LocationResultsVO?>() {}.type
                                // This is overwritten on every successful call. When dataContent
                                // is absent or null, the earlier value is kept, or the property
                                // stays uninitialized.
                                locationResultsVOPrevious = Gson().fromJson(
                                    jsonObject.getAsJsonObject("dataContent"),
                                    listType
                                )
                            }
                        }
                    }
                } else if (response.code() == 503) {
                    if (!maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        onMaintenanceMode(
                            CallBackMethod { maintenanceModeFlag = false }
                        )
                    }
                }
            }

            override fun isError(errorCode: String) {

            }
        })
    }

    /**
     * Builds a body like {"isLogin":1,"clinics":["<clinicId>"],"employeeId":"<employeeId>"} and
     * requests menu prices for that single clinic.
     */
    private fun invokeMenuAPI(apptItem: ResultsItem, isValidEmployee: Boolean, isAcneMainSeries: Boolean) {
        val mLoginObject = JsonObject()

        // Adding the JSON Array for the Clinics List
        val mArrayObject = JsonArray()
        // The acne series takes its clinic from the stored session response rather than from the
        // appointment.
        if (isAcneMainSeries) {
            mArrayObject.add(acneSeriesSessionsResponse!!.dataContent.acneSeriesResultObj.lastClinicId)
        }
        else {
            mArrayObject.add(apptItem.clinic.id)
        }
        // The same id decides isLogin and is also placed into the query string as customerId.
        val memberId = AppSPManager.getStringData(this, AppSPManager.id)
        if (!TextUtils.isEmpty(memberId)) {
            mLoginObject.addProperty("isLogin", 1)
        } else {
            mLoginObject.addProperty("isLogin", 0)
        }
        mLoginObject.add("clinics", mArrayObject)

        // employeeId is sent only outside the acne series, for a valid employee with a non-empty
        // id.
        if (!isAcneMainSeries && isValidEmployee && !TextUtils.isEmpty(apptItem.bookingByEmployee.id)) {
            mLoginObject.addProperty(
                "employeeId",
                apptItem.bookingByEmployee.id
            )
        }

        apiManager.postMethod(
            "v1/menu/prices?display=CONSUMER_MENUv1&customerId=$memberId",
            true,
            mLoginObject,
            object : ApiResponseInterface {

                override fun isSuccess(response: Response<JsonObject>) {
                    if (response.code() == 200) {
                        // This runs only on 200. Parsing happens before the duration check, and
                        // that check always uses the appointment's clinic id, even for the acne
                        // series.
                        dataParsing(response, apptItem, isValidEmployee)
                        checkActiveInActiveDurationBase(apptItem.clinic.id)
                    } else if (response.code() == 503) {
                        if (!maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            onMaintenanceMode(
                                CallBackMethod { maintenanceModeFlag = false }
                            )
                        }
                    }
                }

                override fun isError(errorCode: String) {
                }
            })
    }

}
