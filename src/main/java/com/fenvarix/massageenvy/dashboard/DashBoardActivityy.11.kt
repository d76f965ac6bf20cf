package com.fenvarix.massageenvy.dashboard

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.dashboard.adapter.CategoryAdapter
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.pojos.get_profile_response.GetProfileResponse
import com.fenvarix.massageenvy.provider_specific_booking.pojos.get_profile_response.PhoneNumbersItem
import java.lang.reflect.Type
import retrofit2.Response

class DashBoardActivityy : BaseActivity(), CategoryAdapter.CellClickListener {

    // Fetches the member profile and stores its details, membership location and status
    private fun callAPIGetProfile() {

        // The profile URL is built from the member id already stored in preferences.
        val url: String = Urls.getProfileApi(
            AppSPManager.getStringData(
                                this,
                AppSPManager.id
            )
        )
        getApiManager().getMethod(url, true, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                // Only 200 and 503 are acted on. Any other status code leaves stored data
                // unchanged.
                if (response.code() == 200) {
                    val responseObject = response.body()
                    Log.i("%%%%%%%%%%", "isSuccess: -----> $responseObject")
                    if (responseObject != null) {
                        // A missing or JSON-null dataContent skips every save and the login
                        // follow-up.
                        if (responseObject.has("dataContent") && !responseObject
                                .get("dataContent").isJsonNull
                        ) {
                            val getProfileResponseTypeToken: Type =
                                GetProfileResponseTypeToken().type
                            // The parse result is nullable. The fields below are read through safe
                            // calls until the non-null assertion on isRestricted.
                            val getProfileResponse: GetProfileResponse? =
                                Gson().fromJson(
                                    responseObject.getAsJsonObject("dataContent"),
                                    getProfileResponseTypeToken
                                )

                            AppSPManager.saveStringData(
                                this@DashBoardActivityy,
                                AppSPManager.firstName,
                                getProfileResponse?.firstName
                            )
                            AppSPManager.saveStringData(
                                this@DashBoardActivityy,
                                AppSPManager.lastName,
                                getProfileResponse?.lastName
                            )
                            // Overwrites the id this request's URL was built from with the id the
                            // server returned.
                            AppSPManager.saveStringData(
                                this@DashBoardActivityy,
                                AppSPManager.id,
                                getProfileResponse?.id
                            )
                            AppSPManager.saveStringData(
                                this@DashBoardActivityy,
                                AppSPManager.emailAddress,
                                getProfileResponse?.emailAddress
                            )
                            if (getProfileResponse?.phoneNumbers != null &&
                                !getProfileResponse.phoneNumbers.isEmpty()
                            ) {
                                val charSequenceArrayList: List<PhoneNumbersItem>? =
                                    getProfileResponse.phoneNumbers
                                // Holds the activity, used as the Context for the preference calls
                                // in the loop.
                                val appSPManager = this@DashBoardActivityy
                                // Later entries of the same type overwrite earlier ones, so the
                                // last "cell", "home" or "business" entry in the list wins. Type
                                // matching ignores case and other types are skipped.
                                for (index in 0 until charSequenceArrayList!!.size) {
                                    val type =
                                        charSequenceArrayList[index].type
                                    val phNo =
                                        charSequenceArrayList[index].number?.number
                                    if (type.equals("cell", ignoreCase = true)) {
                                        AppSPManager.saveStringData(
                                            appSPManager,
                                            AppSPManager.profileCellNumber,
                                            phNo
                                        )
                                    } else if (type.equals(
                                            "home",
                                            ignoreCase = true
                                        )
                                    ) {
                                        AppSPManager.saveStringData(
                                            appSPManager,
                                            AppSPManager.profileHomeNumber,
                                            phNo
                                        )
                                    } else if (type.equals(
                                            "business",
                                            ignoreCase = true
                                        )
                                    ) {
                                        // Reads the stored cell and home values, so numbers saved
                                        // earlier in this loop or by an earlier profile fetch
                                        // count as present. Only when both are empty does a
                                        // business number also fill the cell slot.
                                        if (TextUtils.isEmpty(
                                                AppSPManager.getStringData(
                                                    appSPManager,
                                                    AppSPManager.profileCellNumber
                                                )
                                            )
                                            &&
                                            TextUtils.isEmpty(
                                                AppSPManager.getStringData(
                                                    appSPManager,
                                                    AppSPManager.profileHomeNumber
                                                )
                                            )
                                        ) {
                                            AppSPManager.saveStringData(
                                                appSPManager,
                                                AppSPManager.profileCellNumber,
                                                phNo
                                            )
                                        }
                                        // The business number is always kept under its own key,
                                        // whether or not it was also copied into the cell slot.
                                        AppSPManager.saveStringData(
                                            appSPManager,
                                            AppSPManager.profileBusinessNumber,
                                            phNo
                                        )
                                    }
                                }
                            }

                            // From here on getProfileResponse is used without null checks, relying
                            // on this non-null assertion.
                            AppSPManager.saveBooleanValue(
                                this@DashBoardActivityy,
                                AppSPManager.isRestricted,
                                getProfileResponse!!.isRestricted
                            )
                            AppSPManager.saveStringData(
                                this@DashBoardActivityy,
                                AppSPManager.restrictedPhone,
                                getProfileResponse.restrictedPhoneNumber
                            )

                            // Only a case-insensitive "Active" membership stores a member location
                            // and sets IS_ACTIVE_MEMBER to true. Every other value, including
                            // null, sets it to false and leaves the stored locations untouched.
                            if (getProfileResponse.membershipType.equals("Active", true)) {
                                //Save locations into AppSP
                                val zipStoreArrayList = ArrayList<LocationsVO>()
                                val locationsVO = LocationsVO()
                                locationsVO.seq = 1
                                // Strips the fixed clinic-name prefix, matching case exactly. A
                                // name without it passes through unchanged, and a null name
                                // becomes "".
                                val widgetName =
                                    getProfileResponse.membershipClinic.name
                                        ?.replace(
                                            "Massage Envy - ",
                                            "",
                                            false
                                        ) ?: ""
                                locationsVO.locationName = widgetName

                                // The second address line is added only when non-empty, giving "1
                                // Main St\nSuite 2\nSpringfield, IL 62701" or, without it, "1 Main
                                // St\nSpringfield, IL 62701".
                                if (!TextUtils.isEmpty(
                                        getProfileResponse
                                            .membershipClinic.address.address2
                                    )
                                ) {
                                    locationsVO.locationAddress =
                                        getProfileResponse
                                            .membershipClinic.address.address
                                            .toString() + "\n" +
                                                getProfileResponse.membershipClinic.address.address2.toString() + "\n" +
                                                getProfileResponse
                                                    .membershipClinic.address.city +
                                                ", " + getProfileResponse
                                            .membershipClinic.address.state +
                                                " " + getProfileResponse
                                            .membershipClinic.address.postalCode
                                } else {
                                    locationsVO.locationAddress =
                                        getProfileResponse
                                            .membershipClinic.address.address
                                            .toString() + "\n" +
                                                getProfileResponse
                                                    .membershipClinic.address.city +
                                                ", " + getProfileResponse
                                            .membershipClinic.address.state +
                                                " " + getProfileResponse
                                            .membershipClinic.address.postalCode
                                }
                                // Supplied coordinates are used only when both are non-empty.
                                // Otherwise the composed address is geocoded, and if that returns
                                // null the coordinates keep whatever LocationsVO starts with.
                                if (!TextUtils.isEmpty(
                                        getProfileResponse.membershipClinic.geoData.latitude
                                    )
                                    && !TextUtils.isEmpty(
                                        getProfileResponse.membershipClinic.geoData.longitude
                                    )
                                ) {
                                    locationsVO.setLatitude(
                                        getProfileResponse.membershipClinic.geoData.latitude?.toDouble() ?: 0.0
                                    )
                                    locationsVO.setLongitude(
                                        getProfileResponse.membershipClinic.geoData.longitude?.toDouble() ?: 0.0
                                    )
                                } else {
                                    val latLng = Globals.getLocationFromAddress(
                                        this@DashBoardActivityy,
                                        locationsVO.locationAddress
                                    )
                                    if (latLng != null) {
                                        locationsVO.latitude = latLng.latitude
                                        locationsVO.longitude = latLng.longitude
                                    }
                                }
                                locationsVO.distanceMi = ""
                                val phn: String =
                                    getProfileResponse.membershipClinic?.numbersItemArrayList?.getOrNull(0)?.number?.number ?: ""
                                locationsVO.phoneNumber = phn

                                locationsVO.locationId = getProfileResponse.membershipClinic?.id ?: ""
                                locationsVO.zipCode =
                                    if (getProfileResponse.membershipClinic?.address != null &&
                                        !TextUtils.isEmpty(getProfileResponse
                                            .membershipClinic.address.postalCode)
                                    ) getProfileResponse.membershipClinic.address.postalCode
                                    else ""
                                // An empty list is stored in place of hours, so the serialised
                                // entry carries an empty array for them.
                                locationsVO.hoursVOArrayList = ArrayList()
                                // The member clinic is saved as a one-element JSON array with seq
                                // 1.
                                zipStoreArrayList.add(locationsVO)
                                val obSelectLocations = Gson().toJson(zipStoreArrayList)
                                //save locations details into AppSP
                                if (AppSPManager.getIntData(this@DashBoardActivityy, "lastScreen") == 0) {
                                    AppSPManager.saveStringData(
                                        this@DashBoardActivityy,
                                        AppSPManager.obSelectLocations,
                                        obSelectLocations
                                    )

                                    AppSPManager.saveStringData(
                                        this@DashBoardActivityy, "zip",
                                        getProfileResponse
                                            .membershipClinic.address.postalCode
                                    )
                                }
                                //Save member's short locations
                                AppSPManager.saveStringData(
                                    this@DashBoardActivityy,
                                    AppSPManager.memberLocation,
                                    obSelectLocations
                                )
                                AppSPManager.saveStringData(
                                    this@DashBoardActivityy,
                                    AppSPManager.memberZipCode,
                                    getProfileResponse.membershipClinic.address.postalCode
                                )
                                AppSPManager.saveBooleanValue(
                                    this@DashBoardActivityy,
                                    "IS_ACTIVE_MEMBER",
                                    true
                                )


                                // Runs after all member location keys are saved. A missing clinic
                                // id is passed as "".
                                getMemberLocationDetails(getProfileResponse.membershipClinic?.id ?: "")
                            } else {
                                AppSPManager.saveBooleanValue(
                                    this@DashBoardActivityy,
                                    "IS_ACTIVE_MEMBER",
                                    false
                                )
                            }

                            //Save franchise owner and phone number when a member status is present
                            if (!TextUtils.isEmpty(getProfileResponse.memberStatus)) {
                                AppSPManager.saveStringData(
                                    this@DashBoardActivityy,
                                    AppSPManager.memberStatus,
                                    getProfileResponse.memberStatus
                                )
                                AppSPManager.saveStringData(
                                    this@DashBoardActivityy,
                                    AppSPManager.franchiseOwner,
                                    getProfileResponse.membershipClinic.franchiseOwner
                                )
                                AppSPManager.saveStringData(
                                    this@DashBoardActivityy,
                                    AppSPManager.franchisePhoneNumber,
                                    getProfileResponse?.membershipClinic?.numbersItemArrayList?.getOrNull(0)?.number?.number
                                )
                            } else {
                                //Clear member status and franchise owner when no member status is present
                                AppSPManager.saveStringData(
                                    this@DashBoardActivityy,
                                    AppSPManager.memberStatus,
                                    ""
                                )
                                AppSPManager.saveStringData(
                                    this@DashBoardActivityy,
                                    AppSPManager.franchiseOwner,
                                    ""
                                )
                                // Without a member status, the franchise phone falls back to the
                                // profile's home clinic number instead of being cleared like the
                                // other two keys.
                                AppSPManager.saveStringData(
                                    this@DashBoardActivityy,
                                    AppSPManager.franchisePhoneNumber,
                                    getProfileResponse.homeClinicNumber
                                )
                            }
                            // Reached only after a 200 response whose dataContent is present and
                            // non-null. Error responses, a 503, or a missing body never get here.
                            ifUserLoginInApp()
                        }
                    }
                } else if (response.code() == 503) {
                    // The flag keeps maintenance handling from starting more than once while it
                    // stays set.
                    if (!maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        onMaintenanceMode(MaintenanceCallBack(this@DashBoardActivityy))
                    }
                }
            }

            // Errors are ignored. Nothing is saved and no retry is made.
            override fun isError(errorCode: String) {}
        })
    }

    companion object {
        /**
         * Starts the dashboard from any Context. Outside an Activity, Android requires
         * FLAG_ACTIVITY_NEW_TASK, which this Intent does not set.
         */
        fun navigate(context: Context) {
            context.startActivity(Intent(context, DashBoardActivityy::class.java))
        }
    }

}
