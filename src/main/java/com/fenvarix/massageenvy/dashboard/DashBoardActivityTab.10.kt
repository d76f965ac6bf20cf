package com.fenvarix.massageenvy.dashboard

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.dashboard.adapter.CategoryAdapter
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.pojos.get_profile_response.GetProfileResponse
import retrofit2.Response

class DashBoardActivityTab : BaseActivity(), CategoryAdapter.CellClickListener {

    companion object {
        fun navigate(context: Context) {
            val intent = Intent(context, DashBoardActivityTab::class.java)
            context.startActivity(intent)
        }
    }

    /*
     * Fetches the signed-in member's profile, stores the personal details and the
     * membership clinic, then runs the login check.
     */
    private fun callAPIGetProfile() {
        val api = apiManager
        val id = AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.id)
        val url = Urls.getProfileApi(id)
        api!!.getMethod(url, true, object : ApiResponseInterface {

            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val jsonObject = response.body()
                    Log.i("%%%%%%%%%%", "isSuccess: -----> $jsonObject")
                    // When dataContent is missing or JSON null, nothing is saved and the login
                    // check is not run.
                    if (jsonObject != null && jsonObject.has("dataContent") && !jsonObject.get("dataContent").isJsonNull) {
                        val userProfileType = object : TypeToken<GetProfileResponse>() {

                        }.type
                        val userProfile: GetProfileResponse = Gson().fromJson(jsonObject.getAsJsonObject("dataContent"), userProfileType)
                        AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.firstName, userProfile.firstName)
                        AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.lastName, userProfile.lastName)
                        // The id returned by the server overwrites the stored id that was used to
                        // build this request, so later calls use the profile's own id.
                        AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.id, userProfile.id)
                        AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.emailAddress, userProfile.emailAddress)
                        if (userProfile.phoneNumbers != null && !userProfile.phoneNumbers.isEmpty()) {
                            for (j in userProfile.phoneNumbers.indices) {
                                val type = userProfile.phoneNumbers[j].type
                                val numberVO = userProfile.phoneNumbers[j].number
                                val number = numberVO!!.number
                                if (type.equals("cell", ignoreCase = true)) {
                                    AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.profileCellNumber, number)

                                } else if (type.equals("home", ignoreCase = true)) {
                                    AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.profileHomeNumber, number)

                                } else if (type.equals("business", ignoreCase = true)) {
                                    // The business number also serves as cell number when neither cell nor home is stored
                                    if (TextUtils.isEmpty(AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.profileCellNumber)) && TextUtils.isEmpty(AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.profileHomeNumber))) {
                                        AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.profileCellNumber, number)

                                    }
                                    // The business number is always stored under its own key,
                                    // whether or not it was also copied to the cell key. Phone
                                    // entries are handled in list order. If a business entry comes
                                    // before a cell entry, it fills the cell key first and the
                                    // cell entry later replaces it.
                                    AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.profileBusinessNumber, number)
                                }
                            }
                        }

                        AppSPManager.saveBooleanValue(this@DashBoardActivityTab, AppSPManager.isRestricted, userProfile.isRestricted)
                        AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.restrictedPhone, userProfile.restrictedPhoneNumber)

                        // The membership type is compared ignoring case, so "ACTIVE" and "active"
                        // both count as active.
                        if (userProfile.membershipType.equals("Active", ignoreCase = true)) {
                            val locationsVOArrayList = ArrayList<LocationsVO>()
                            val locationsVO = LocationsVO()
                            locationsVO.seq = 1
                            // Drops the brand prefix from the clinic name, so "Massage Envy -
                            // Downtown" becomes "Downtown".
                            locationsVO.locationName = userProfile.membershipClinic.name!!.replace("Massage Envy - ", "")
                            if (!TextUtils.isEmpty(userProfile.membershipClinic.address.address2)) {
                                // Builds a multi-line address, e.g. "12 Main St\nSuite 4\nAustin,
                                // TX 78701". The Suite line is left out when address2 is empty.
                                locationsVO.locationAddress = userProfile.membershipClinic.address.address + "\n" + userProfile.membershipClinic.address.address2 + "\n" + userProfile.membershipClinic.address.city + ", " + userProfile.membershipClinic.address.state + " " + userProfile.membershipClinic.address.postalCode
                            } else {
                                locationsVO.locationAddress = userProfile.membershipClinic.address.address + "\n" + userProfile.membershipClinic.address.city + ", " + userProfile.membershipClinic.address.state + " " + userProfile.membershipClinic.address.postalCode
                            }
                            if (!TextUtils.isEmpty(userProfile.membershipClinic.geoData.latitude) && !TextUtils.isEmpty(userProfile.membershipClinic.geoData.longitude)) {
                                locationsVO.latitude = userProfile.membershipClinic.geoData.latitude!!.toDouble()
                                locationsVO.longitude = userProfile.membershipClinic.geoData.longitude!!.toDouble()
                            } else {
                                // No coordinates from the server: geocode the clinic address
                                val latLng: LatLng? = Globals.getLocationFromAddress(this@DashBoardActivityTab, locationsVO.locationAddress!!)
                                if (latLng != null) {
                                    locationsVO.latitude = latLng.latitude
                                    locationsVO.longitude = latLng.longitude
                                }
                            }
                            locationsVO.distanceMi = ""
                            // Reads index 0, so this expects the clinic to have at least one
                            // number entry. A null inner number is stored as "".
                            locationsVO.phoneNumber = userProfile.membershipClinic.numbersItemArrayList.get(0).number!!.number
                                    ?: ""
                            locationsVO.locationId = userProfile.membershipClinic.id!!
                            if (userProfile.membershipClinic.address != null && !TextUtils.isEmpty(userProfile.membershipClinic.address.postalCode)) {
                                locationsVO.zipCode = userProfile.membershipClinic.address.postalCode
                            } else {
                                locationsVO.zipCode = ""
                            }

                            locationsVO.hoursVOArrayList = ArrayList()
                            locationsVOArrayList.add(locationsVO)

                            // The single clinic is stored as a one-element JSON list.
                            val locationString = Gson().toJson(locationsVOArrayList)
                            // The selected-location list and "zip" are replaced only when
                            // "lastScreen" is 0. The member location and member zip code below are
                            // written on every active-member response.
                            if (AppSPManager.getIntData(this@DashBoardActivityTab, "lastScreen") == 0) {
                                AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.obSelectLocations, locationString)
                                AppSPManager.saveStringData(this@DashBoardActivityTab, "zip", userProfile.membershipClinic.address.postalCode)
                            }
                            AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.memberLocation, locationString)
                            AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.memberZipCode, userProfile.membershipClinic.address.postalCode)

                            AppSPManager.saveBooleanValue(this@DashBoardActivityTab, "IS_ACTIVE_MEMBER", true)

                            // Clinic details are requested only after the member location has been
                            // saved.
                            getMemberLocationDetails(userProfile.membershipClinic.id!!)
                        } else {
                            // Any other membership type clears the active-member flag. The clinic
                            // location keys keep whatever they held before.
                            AppSPManager.saveBooleanValue(this@DashBoardActivityTab, "IS_ACTIVE_MEMBER", false)
                        }

                        // With a member status, the franchise phone comes from the clinic's first
                        // number. Without one, the status and owner are cleared and the home
                        // clinic number is used instead.
                        if (!TextUtils.isEmpty(userProfile.memberStatus)) {
                            val place = userProfile.membershipClinic.numbersItemArrayList.get(0).number
                            val phone = place!!.number
                            AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.memberStatus, userProfile.memberStatus)

                            AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.franchiseOwner, userProfile.membershipClinic.franchiseOwner)

                            AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.franchisePhoneNumber, phone)

                        } else {
                            AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.memberStatus, "")
                            AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.franchiseOwner, "")
                            AppSPManager.saveStringData(this@DashBoardActivityTab, AppSPManager.franchisePhoneNumber, userProfile.homeClinicNumber)
                        }

                        // The login check runs only after all profile values above have been
                        // stored.
                        ifUserLoginInApp()
                    }
                } else if (response.code() == 503) {
                    // The flag keeps repeated 503 responses from opening more than one maintenance
                    // prompt. The callback re-runs this whole profile request.
                    if (!maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        onMaintenanceMode(CallBackMethod { callAPIGetProfile() })
                    }
                }
            }

            // Errors are ignored, so a failed request leaves every stored value unchanged and
            // skips the login check.
            override fun isError(errorCode: String) {
            }
        })
    }
}
