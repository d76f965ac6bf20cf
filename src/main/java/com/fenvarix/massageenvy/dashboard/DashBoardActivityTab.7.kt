package com.fenvarix.massageenvy.dashboard

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.dashboard.adapter.CategoryAdapter
import com.fenvarix.massageenvy.my_appointments.pojos.ResultsItem
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.MenuDetailsVO
import com.fenvarix.massageenvy.services.pojo.MenuServiceVO
import com.fenvarix.massageenvy.services.pojo.MenusVO
import com.fenvarix.massageenvy.services.pojo.SubMenuVO
import retrofit2.Response
import java.util.ArrayList
import java.util.Locale

class DashBoardActivityTab : BaseActivity(), CategoryAdapter.CellClickListener {

    private var serviceGroupName = ""

    /**
     * setGroupingValues appends to this list and never clears it, so each call adds the menus
     * again after the earlier ones.
     */
    private val menusVOSFinal = ArrayList<MenusVO>()
    private val menusVOS = ArrayList<MenusVO>()
    private val menuDetailsVOS = ArrayList<MenuDetailsVO>()
    private val subMenuVOArrayList = ArrayList<SubMenuVO>()
    private val menuServiceVOArrayList = ArrayList<MenuServiceVO>()

    // Links menus, sub-menus, details and services by their group ids, then opens the
    // menu entry whose service matches the appointment's primary service.
    private fun setGroupingValues(apptItem: ResultsItem, validEmp: Boolean) {
        for (tit in menusVOS.indices) {
            val menusVO = menusVOS[tit]
            val subMenuVOS = ArrayList<SubMenuVO>()
            // With no sub-menus at all, details and services attach straight to each menu.
            if (subMenuVOArrayList.size > 0) {
                for (subi in subMenuVOArrayList.indices) {
                    val subMenuVO = subMenuVOArrayList[subi]
                    if (menusVO.dataGroupId.equals(subMenuVO.dataGroupParentId)) {
                        for (detaili in menuDetailsVOS.indices) {
                            val menuDetailsVO = menuDetailsVOS[detaili]
                            if (subMenuVO.dataGroupId.equals(menuDetailsVO.dataGroupParentId)) {
                                val menuServiceVOS = ArrayList<MenuServiceVO>()
                                for (servi in menuServiceVOArrayList.indices) {
                                    val menuServiceVO = menuServiceVOArrayList[servi]
                                    if (menuDetailsVO.dataGroupId.equals(menuServiceVO.dataGroupParentId)) {
                                        menuServiceVOS.add(menuServiceVO)
                                        // Each matching service overwrites the sort order, so the
                                        // menu keeps the value of the last matching service in the
                                        // list.
                                        menusVO.serviceGroupSortOrder = menuServiceVO.serviceGroupSortOrder
                                    }
                                }
                                menuDetailsVO.menuServiceVOArrayList = menuServiceVOS
                                // When several details share this sub-menu as parent, the last one
                                // in menuDetailsVOS is the one kept.
                                subMenuVO.menuDetailsVO = menuDetailsVO
                            }
                        }
                        subMenuVOS.add(subMenuVO)
                    } else {
                        // This branch runs once for every sub-menu that belongs to a different
                        // menu. Menu-level details are linked only when at least one sub-menu
                        // belongs elsewhere, and each pass writes the same links again.
                        for (detaili in menuDetailsVOS.indices) {
                            val menuDetailsVO = menuDetailsVOS[detaili]
                            if (menusVO.dataGroupId.equals(menuDetailsVO.dataGroupParentId)) {
                                val menuServiceVOS = ArrayList<MenuServiceVO>()
                                for (servi in menuServiceVOArrayList.indices) {
                                    val menuServiceVO = menuServiceVOArrayList[servi]
                                    if (menuDetailsVO.dataGroupId.equals(menuServiceVO.dataGroupParentId)) {
                                        menuServiceVOS.add(menuServiceVO)
                                        menusVO.serviceGroupSortOrder = menuServiceVO.serviceGroupSortOrder
                                    }
                                }
                                menuDetailsVO.menuServiceVOArrayList = menuServiceVOS
                                menusVO.menuDetailsVO = menuDetailsVO
                            }
                        }
                    }
                }
                menusVO.subMenuVOArrayList = subMenuVOS
            } else {
                for (detaili in menuDetailsVOS.indices) {
                    val menuDetailsVO = menuDetailsVOS[detaili]
                    if (menusVO.dataGroupId.equals(menuDetailsVO.dataGroupParentId)) {
                        val menuServiceVOS = ArrayList<MenuServiceVO>()
                        for (servi in menuServiceVOArrayList.indices) {
                            val menuServiceVO = menuServiceVOArrayList[servi]
                            if (menuDetailsVO.dataGroupId.equals(menuServiceVO.dataGroupParentId)) {
                                menuServiceVOS.add(menuServiceVO)
                                menusVO.serviceGroupSortOrder = menuServiceVO.serviceGroupSortOrder
                            }
                        }
                        menuDetailsVO.menuServiceVOArrayList = menuServiceVOS
                        menusVO.menuDetailsVO = menuDetailsVO
                    }
                }
            }

            // A FACIALS menu is kept only if it has sub-menus. Every other menu is kept even with
            // no sub-menus or details.
            if (!menusVO.name.equals("FACIALS", ignoreCase = true)) {
                menusVOSFinal.add(menusVO)
            } else {
                if (menusVO.subMenuVOArrayList.size > 0) {
                    menusVOSFinal.add(menusVO)
                }
            }

        }

        // A menu with sub-menus is matched through them. A menu without sub-menus is matched
        // through its own details.
        for (indFi in menusVOSFinal.indices) {

            if (menusVOSFinal[indFi].subMenuVOArrayList.size > 0) {
                var isFinished = false
                var serName = ""
                // This local shadows the field of the same name, and the field is left unchanged.
                var serviceGroupName = ""

                for (prodI in menusVOSFinal[indFi].subMenuVOArrayList.indices) {
                    val subMenuVO = menusVOSFinal[indFi].subMenuVOArrayList[prodI]
                    if (subMenuVO.menuDetailsVO.menuServiceVOArrayList.size > 0) {
                        // Only the first service of each sub-menu's details is compared with the
                        // appointment's primary service id.
                        if (subMenuVO.menuDetailsVO.menuServiceVOArrayList[0].servicetid.lowercase(Locale.getDefault())
                                .equals(apptItem.primaryService.id.lowercase(Locale.getDefault()), ignoreCase = true)
                        ) {
                            serviceGroupName = subMenuVO.menuDetailsVO.menuServiceVOArrayList[0].serviceGroupName
                            serName = subMenuVO.name
                            isFinished = true
                            break
                        }

                    }
                }
                if (isFinished) {
                    setDataNavigation(apptItem, validEmp, serName, serviceGroupName)
                    break
                }
            } else {
                if (menusVOSFinal[indFi].menuDetailsVO.menuServiceVOArrayList.size > 0) {
                    // Both the menu's service and the appointment use offering code "MA"
                    if (menusVOSFinal[indFi].menuDetailsVO.menuServiceVOArrayList[0].serviceOfferingCode.equals(
                            "MA",
                            ignoreCase = true
                        )
                        && apptItem.primaryService.serviceCode.equals("MA", ignoreCase = true)
                    ) {
                        // On the MA path the service id is not compared, so the first MA menu in
                        // order is chosen.
                        val serviceGroupName = menusVOSFinal[indFi].menuDetailsVO.menuServiceVOArrayList[0].serviceGroupName
                        setDataNavigation(apptItem, validEmp, menusVOSFinal[indFi].menuDetailsVO.name, serviceGroupName)
                        break
                    } else {
                        var isFinished = false
                        var servName = ""
                        var serviceGroupName = ""
                        for (indf in menusVOSFinal[indFi].menuDetailsVO.menuServiceVOArrayList.indices) {
                            if (menusVOSFinal[indFi].menuDetailsVO.menuServiceVOArrayList[indf].servicetid.lowercase(Locale.getDefault())
                                    .equals(apptItem.primaryService.id.lowercase(Locale.getDefault()), ignoreCase = true)
                            ) {
                                serviceGroupName = menusVOSFinal[indFi].menuDetailsVO.menuServiceVOArrayList[indf].serviceGroupName
                                servName = menusVOSFinal[indFi].menuDetailsVO.name
                                isFinished = true
                                break
                            }
                        }
                        if (isFinished) {
                            setDataNavigation(apptItem, validEmp, servName, serviceGroupName)
                        }
                    }
                }
            }
        }

    }

    /**
     * Sends the body {"clinicIds":[{"clinicId": locationID}]} and caches the service duration
     * status under "serviceDurationStatus". Throws if apiManager is null.
     */
    fun checkActiveInActiveDurationBase(locationID: String) {
        val jsonObject = JsonObject()
        val jsonArray = JsonArray()
        val locationObject = JsonObject()
        locationObject.addProperty("clinicId", locationID)
        jsonArray.add(locationObject)
        try {
            jsonObject.add("clinicIds", jsonArray)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        apiManager!!.postMethod(
            Urls.ME_SERVICE_DURATION_STATUS, false, jsonObject,
            object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    if (response.code() == 200) {
                        // A null body is stored as the JSON text "null".
                        val jsonObject1 = response.body()
                        AppSPManager.saveStringData(
                            this@DashBoardActivityTab, "serviceDurationStatus",
                            Gson().toJson(jsonObject1)
                        )
                    } else if (response.code() == 503 && !maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        getOnMaintenanceMode()
                    } else {
                        // Any other status code stores an empty string, so readers of the cached
                        // value must handle "".
                        AppSPManager.saveStringData(
                            this@DashBoardActivityTab, "serviceDurationStatus",
                            ""
                        )
                    }
                }

                // A transport error leaves the previously stored status untouched.
                override fun isError(errorCode: String) {

                }

            }
        )
    }

}
