package com.fenvarix.massageenvy.dashboard

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.ServiceGroupImages
import com.fenvarix.massageenvy.dashboard.adapter.CategoryAdapter
import com.fenvarix.massageenvy.dashboard.pojo.AcneSeriesSessionsResponse
import com.fenvarix.massageenvy.databinding.DashboardTabUiBinding
import com.fenvarix.massageenvy.location.model.LocationResultsVO
import com.fenvarix.massageenvy.my_appointments.pojos.ResultsItem
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.MenuDetailsVO
import com.fenvarix.massageenvy.services.pojo.MenuServiceVO
import com.fenvarix.massageenvy.services.pojo.MenusVO
import com.fenvarix.massageenvy.services.pojo.SubMenuVO
import retrofit2.Response
import java.lang.reflect.Type

/**
 * Dashboard tab screen. It shows the previous appointment's provider and drives favorite toggling
 * and the Book Again flow into the service menu.
 */
class DashBoardActivityTab : BaseActivity(), CategoryAdapter.CellClickListener {

    companion object {
        fun navigate(context: Context) {
            context.startActivity(Intent(context, DashBoardActivityTab::class.java))
        }
    }

    private lateinit var dataBinding: DashboardTabUiBinding

    private var locationResultsVOPrevious: LocationResultsVO? = null

    private var acneSeriesSessionsResponse: AcneSeriesSessionsResponse? = null

    private val menusVOSFinal = ArrayList<MenusVO>()
    private val menusVOS = ArrayList<MenusVO>()
    private val menuDetailsVOS = ArrayList<MenuDetailsVO>()
    private val subMenuVOArrayList = ArrayList<SubMenuVO>()
    private val menuServiceVOArrayList = ArrayList<MenuServiceVO>()

    private fun setDataForPreviousApp(item: ResultsItem) {
        dataBinding.dataLL.visibility = View.VISIBLE
        dataBinding.nicknametxt.text = item.bookingByEmployee.nickname
        // isPreffered arrives as a string. Only "true", in any case, marks the provider as
        // favorite, and null counts as false.
        if (java.lang.Boolean.parseBoolean(item.bookingByEmployee.isPreffered))
        {
            dataBinding.addtxt.text = resources.getString(R.string.remove_fav)
            dataBinding.profileIv.setImageResource(R.drawable.provider_profile_star)
        }
        else
        {
            dataBinding.profileIv.setImageResource(R.drawable.provider_profile)
            dataBinding.addtxt.text = resources.getString(R.string.add_fav)
        }
        dataBinding.servicetxt.setText(String.format("%s",item.primaryService.name))
        dataBinding.addtxt.setOnClickListener { view: View ->
            MassageEnvyApplication.addEvent("id_dashboard_add_remove_favorite","Dashboard add or remove selected")
            // Add versus remove is decided from the label currently shown, so the label must be
            // flipped after each favorite call for the next tap to do the opposite.
            if (dataBinding!!.addtxt.text.toString().equals(resources.getString(R.string.add_fav), ignoreCase = true)) {
                addFavoriteProviderApiCall(item!!.bookingByEmployee.id)
            } else {
                removeFavoriteProviderApiCall(item!!.bookingByEmployee.id)
            }
        }
        // Same toggle as the label above, so both controls behave identically.
        dataBinding.addRemoveFavBtn.setOnClickListener { view: View ->
            MassageEnvyApplication.addEvent("id_dashboard_add_remove_favorite","Dashboard add or remove selected")
            if (dataBinding!!.addtxt.text.toString().equals(resources.getString(R.string.add_fav), ignoreCase = true)) {
                addFavoriteProviderApiCall(item!!.bookingByEmployee.id)
            } else {
                removeFavoriteProviderApiCall(item!!.bookingByEmployee.id)
            }
        }
        // Book Again shows only when the service and the clinic both allow online booking and the
        // clinic is live.
        if (item.primaryService.isOnlineBookingAllowed && item.clinic.isOnlineBookingAllowed && item.clinic.isLive)
        {
            dataBinding.bookAgainLyt.visibility = View.VISIBLE
        }
        else
        {
            dataBinding.bookAgainLyt.visibility = View.GONE
        }
        // Quiz answers and accepted terms from an earlier booking flow are cleared, so the new
        // booking starts without them.
        dataBinding.bookAgainLyt.setOnClickListener { view: View ->
            AppSPManager.saveFinalQuizMap(
                this,
                HashMap<Any?, Any?>()
            )
            AppSPManager.clearAllTermsConditions(this)
            MassageEnvyApplication.addEvent("id_dashboard_book_again","Dashboard book again selected")
            // Frozen and frozen-plus members see a notice and may still continue. Suspended
            // members are logged out after the dialog.
            if (AppSPManager.getStringData(this, AppSPManager.memberStatus).equals(Globals.frozen, ignoreCase = true)
                    || AppSPManager.getStringData(this, AppSPManager.memberStatus).equals(Globals.frozenplus, ignoreCase = true)) {
                Globals.membersFrozenDialogCallBack(this)
                { view1 ->
                    checkValidEmployee(item)
                }
            } else if (AppSPManager.getStringData(this, AppSPManager.memberStatus).equals(Globals.suspended, ignoreCase = true)) {
                Globals.membersSuspendRestrictionDialogCallBack(this,"There\u2019s an issue with your account. Contact your home location and they\u2019ll be able to help.",AppSPManager.getStringData(this,AppSPManager.franchisePhoneNumber))
                { view1 ->
                    Globals.logout(this)
                }
            } else {
                // For members who are not frozen or suspended, the restricted flag blocks booking
                // with a logout. Only unrestricted members go straight to the employee check.
                if (AppSPManager.getBooleanData(this,AppSPManager.isRestricted)) {
                    Globals.membersSuspendRestrictionDialogCallBack(this,"We\u2019re unable to schedule your appointment due to an issue with your account. Contact your nearest franchised location for details.",AppSPManager.getStringData(this,AppSPManager.restrictedPhone))
                    { view1 ->
                        Globals.logout(this)
                    }
                } else {
                    checkValidEmployee(item)
                }
            }
        }
    }

    private fun checkValidEmployee(apptItem: ResultsItem) {
        val jsonObject = JsonObject()

        /*Load the details of the appointment's clinic*/
        getLocationDetailsPrevious(apptItem.clinic.id)

        try {
            jsonObject.addProperty("appointment_id", apptItem.id)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        apiManager!!.postMethod("check-valid-employee", true, jsonObject,object:ApiResponseInterface{
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val jsonResponse = response.body()

                    Log.i("Book Again Emp Check", "isSuccess: -----> $jsonResponse")

                    try {
                        // Both dataContent and its results must be present and non-null before
                        // results is read as a boolean.
                        if (jsonResponse != null && jsonResponse.has("dataContent") && !jsonResponse["dataContent"].isJsonNull
                            && jsonResponse.getAsJsonObject("dataContent").has("results") && !jsonResponse.getAsJsonObject("dataContent")["results"].isJsonNull
                        ) {
                            // The check's "results" boolean becomes validEmp, which decides
                            // whether the menu request is tied to the previous provider. The
                            // trailing false selects the appointment's clinic rather than the
                            // acne-series clinic.
                            invokeMenuAPI(
                                apptItem,
                                jsonResponse.getAsJsonObject("dataContent").get("results").asBoolean,
                                false
                            )
                        } else if (jsonResponse != null && jsonResponse.has("errorContent")
                            && jsonResponse.getAsJsonObject("errorContent").has("anyErrors")
                            && jsonResponse.getAsJsonObject("errorContent").get("anyErrors").asBoolean
                        ) {
                            Globals.iOSStylePopupBtnPos(
                                this@DashBoardActivityTab,
                                "",
                                jsonResponse.getAsJsonObject("errorContent").getAsJsonArray("")[0].asString,
                                getString(R.string.ok)
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else if (response.code() == 503 && !maintenanceModeFlag) {
                    maintenanceModeFlag = true

                    getOnMaintenanceMode()
                }
            }
            // Transport errors are ignored, so the Book Again tap produces no feedback in that
            // case.
            override fun isError(errorCode: String) {
            }
        })
    }

    /*Locations Details API call for the given clinic*/
    fun getLocationDetailsPrevious(lastClinicId:String) {
        // The clinic id is appended directly to the location-details base URL.
        val urlAddress = Urls.locationDetails.plus(lastClinicId)

        apiManager!!.getMethod(urlAddress, true, object:ApiResponseInterface{
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val jsonResponse = response.body()

                    if (jsonResponse != null && jsonResponse.has("dataContent")
                        && !jsonResponse["dataContent"].isJsonNull
                    ) {
                        Log.i("Acne Series", "isSuccess: -----> $jsonResponse")

                        val type1: Type = object : TypeToken<LocationResultsVO>() {}.type
                        // If the response lacks dataContent, locationResultsVOPrevious keeps
                        // whatever value it had before.
                        locationResultsVOPrevious = Gson().fromJson(jsonResponse.getAsJsonObject("dataContent") as JsonElement,type1)
                    }

                } else if (response.code() == 503 && !maintenanceModeFlag) {
                    maintenanceModeFlag = true

                    getOnMaintenanceMode()
                }
            }
            override fun isError(errorCode: String) {
            }
        })
    }

    private fun invokeMenuAPI(apptItem: ResultsItem, validEmp:Boolean, isAcneSeries:Boolean) {
        val jsonObject = JsonObject()
        val jsonArray = JsonArray()
        if (isAcneSeries)
        {
            // The acne-series path requires acneSeriesSessionsResponse to be loaded first, or this
            // dereference throws.
            jsonArray.add(acneSeriesSessionsResponse!!.dataContent.acneSeriesResultObj.lastClinicId)
        }
        else
        {
            jsonArray.add(apptItem.clinic.id)
        }

        val cusId = AppSPManager.getStringData(this, AppSPManager.id)
        if (!TextUtils.isEmpty(cusId)) {
            jsonObject.addProperty("isLogin", 1)
        } else {
            jsonObject.addProperty("isLogin", 0)
        }
        jsonObject.add("clinics", jsonArray)
        if (!isAcneSeries){
            // employeeId is sent only when the employee check passed and the id is non-empty.
            // Otherwise the request carries no provider.
            if (validEmp && !TextUtils.isEmpty(apptItem.bookingByEmployee.id)) jsonObject.addProperty("employeeId", apptItem.bookingByEmployee.id)
        }

        // cusId is appended as-is. When no customer is stored the query ends in "customerId=" and
        // isLogin is 0.
        apiManager!!.postMethod("v1/menu/prices?display=CONSUMER_MENUv1&customerId=" + cusId, true, jsonObject, object:ApiResponseInterface{
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    dataParsing(response, apptItem, validEmp)

                    // Runs only after a 200 menu response has been parsed, using the appointment's
                    // clinic id.
                    checkActiveInActiveDurationBase(apptItem.clinic.id)

                } else if (response.code() == 503 && !maintenanceModeFlag) {
                    maintenanceModeFlag = true

                    getOnMaintenanceMode()
                }
            }
            override fun isError(errorCode: String) {
            }
        })
    }

    private fun dataParsing(response: Response<JsonObject>, apptItem: ResultsItem, validEmp:Boolean) {
        // Reset before every parse so a repeated Book Again tap does not append to the menu from
        // the previous tap.
        menusVOSFinal.clear()
        menusVOS.clear()
        subMenuVOArrayList.clear()
        menuServiceVOArrayList.clear()

        if (response.body() != null && response.body()!!.has("dataContent") && !response.body()!!["dataContent"].isJsonNull) {
            // The whole raw response is cached under "serviceMenuResponse". The else branch stores
            // an empty string so readers do not pick up a menu from an earlier clinic.
            AppSPManager.saveStringData(this, "serviceMenuResponse", Gson().toJson(response.body()))

            val jsonResponse = response.body()!!.getAsJsonObject("dataContent")
            if (jsonResponse != null && jsonResponse.has("dataGroups") && !jsonResponse["dataGroups"].isJsonNull) {
                val jsonArrayMenusVO = jsonResponse.getAsJsonArray("dataGroups")
                // dataGroups is a flat list. Groups, sub-groups, details and services are told
                // apart by dataGroupType and linked through dataGroupParentId. Entries of any
                // other type are skipped.
                for (i in 0 until jsonArrayMenusVO.size()) {
                    val jsonObject = jsonArrayMenusVO[i].asJsonObject

                    if (jsonObject["dataGroupType"].asString.equals("CONSUMER_SVC_MENU_GROUP", ignoreCase = true)) {
                        val menusVO = MenusVO()
                        menusVO.id = (jsonObject["id"].asInt)
                        menusVO.dataGroupId = (jsonObject["dataGroupId"].asInt)
                        menusVO.dataGroupType = (jsonObject["dataGroupType"].asString)
                        menusVO.image_file_id = jsonObject["details"].asJsonObject["image_file_id"].asString
                        menusVO.name = jsonObject["details"].asJsonObject["name"].asString
                        // Only these four names, compared case-insensitively, publish their image
                        // id to ServiceGroupImages. Other groups leave those shared fields
                        // untouched.
                        if (menusVO.name.equals("MASSAGE", ignoreCase = true)) {
                            ServiceGroupImages.massageImage = menusVO.image_file_id
                        } else if (menusVO.name.equals("FACIALS", ignoreCase = true)) {
                            ServiceGroupImages.facialImage = menusVO.image_file_id
                        } else if (menusVO.name.equals("RAPID TENSION RELIEF", ignoreCase = true)) {
                            ServiceGroupImages.rtrImage = menusVO.image_file_id
                        } else if (menusVO.name.equals("STRETCH", ignoreCase = true)) {
                            ServiceGroupImages.stretchImage = menusVO.image_file_id
                        }
                        // A JSON null dataCode is stored as an empty string.
                        menusVO.dataCode = (if (jsonObject["dataCode"].isJsonNull) "" else jsonObject["dataCode"].asString)
                        menusVOS.add(menusVO)
                    } else if (jsonObject["dataGroupType"].asString.equals("CONSUMER_SVC_MENU_SUB_GROUP", ignoreCase = true)) {
                        val subMenuVO = SubMenuVO()
                        subMenuVO.id = (jsonObject["id"].asInt)
                        subMenuVO.dataGroupId = (jsonObject["dataGroupId"].asInt)
                        subMenuVO.dataGroupParentId = (jsonObject["dataGroupParentId"].asInt)
                        subMenuVO.dataGroupType = (jsonObject["dataGroupType"].asString)
                        subMenuVO.name = (jsonObject["details"].asJsonObject["name"].asString)
                        subMenuVOArrayList.add(subMenuVO)
                    } else if (jsonObject["dataGroupType"].asString.equals("CONSUMER_SVC_MENU_DETAIL", ignoreCase = true)) {
                        val menuDetailsVO = MenuDetailsVO()
                        menuDetailsVO.id = (jsonObject["id"].asInt)
                        menuDetailsVO.dataGroupId = (jsonObject["dataGroupId"].asInt)
                        menuDetailsVO.dataGroupParentId = (jsonObject["dataGroupParentId"].asInt)
                        menuDetailsVO.dataGroupType = (jsonObject["dataGroupType"].asString)
                        menuDetailsVO.name = (jsonObject["details"].asJsonObject["name"].asString)
                        menuDetailsVOS.add(menuDetailsVO)
                    } else if (jsonObject["dataGroupType"].asString.equals("CONSUMER_SVC_MENU_SERVICE", ignoreCase = true)) {
                        // Services without a servicetid are left out of the menu entirely.
                        if (jsonObject["details"].asJsonObject.has("servicetid")) {
                            val menuServiceVO = MenuServiceVO()
                            menuServiceVO.id = (jsonObject["id"].asInt)
                            menuServiceVO.dataCode = Globals.parseStringValue(jsonObject, "dataCode")
                            menuServiceVO.dataGroupId = (jsonObject["dataGroupId"].asInt)
                            menuServiceVO.dataGroupParentId = (jsonObject["dataGroupParentId"].asInt)
                            menuServiceVO.dataGroupType = (jsonObject["dataGroupType"].asString)
                            menuServiceVO.name = (jsonObject["details"].asJsonObject["name"].asString)
                            menuServiceVO.serviceGroupName = (jsonObject["details"].asJsonObject["serviceGroupName"].asString)
                            menuServiceVO.serviceOfferingCode = (jsonObject["details"].asJsonObject["serviceOfferingCode"].asString)
                            menuServiceVO.servicetid = (jsonObject["details"].asJsonObject["servicetid"].asString)
                            menuServiceVOArrayList.add(menuServiceVO)
                        }
                    }
                }
                // Grouping runs only when dataGroups is present. Otherwise the lists stay empty
                // after the reset above.
                setGroupingValues(apptItem, validEmp)
            }
        } else {
            AppSPManager.saveStringData(this, "serviceMenuResponse", "")
        }
    }

}
