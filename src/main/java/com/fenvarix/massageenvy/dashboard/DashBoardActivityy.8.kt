package com.fenvarix.massageenvy.dashboard

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.ServiceGroupImages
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

class DashBoardActivityy : BaseActivity(), CategoryAdapter.CellClickListener {

    private var serviceGroupName = ""

    private val menusVOSFinal = ArrayList<MenusVO>()
    private val menusVOS = ArrayList<MenusVO>()

    private val menuDetailsVOS = ArrayList<MenuDetailsVO>()
    private val subMenuVOArrayList = ArrayList<SubMenuVO>()
    private val menuServiceVOArrayList = ArrayList<MenuServiceVO>()

    private fun dataParsing(response: Response<JsonObject>, apptItem: ResultsItem, validEmp: Boolean) {
        // These lists are rebuilt on each parse so groups from an earlier response are not mixed
        // in.
        menusVOSFinal.clear()
        menusVOS.clear()
        subMenuVOArrayList.clear()
        menuServiceVOArrayList.clear()

        // The raw response is cached only when dataContent is present and not JSON null; otherwise
        // the cached value is cleared to an empty string.
        if (response.body() != null && response.body()!!.has("dataContent") && !response.body()!!
                .get("dataContent").isJsonNull
        ) {
            AppSPManager.saveStringData(
                this,
                "serviceMenuResponse",
                Gson().toJson(response.body())
            )
            val jsonObject: JsonObject?
            jsonObject = response.body()!!.getAsJsonObject("dataContent")
            if (jsonObject != null && jsonObject.has("dataGroups") && !jsonObject.get("dataGroups").isJsonNull) {
                val dataEntity = jsonObject.getAsJsonArray("dataGroups")
                for (t in 0 until dataEntity.size()) {
                    val data = dataEntity[t].asJsonObject
                    // Group types compare case-insensitively; rows of any other type are skipped,
                    // and service rows without a servicetid in details are dropped.
                    if (data.get("dataGroupType").asString.equals(
                            "CONSUMER_SVC_MENU_GROUP",
                            true
                        )
                    ) {
                        val menusVO = MenusVO()
                        menusVO.id = data.get("id").asInt
                        menusVO.dataGroupId = data.get("dataGroupId").asInt
                        menusVO.dataGroupType = data.get("dataGroupType").asString
                        menusVO.image_file_id = data.get("details").asJsonObject
                            .get("image_file_id").asString
                        menusVO.name = data.get("details").asJsonObject
                            .get("name").asString
                        // This writes the shared image fields by menu name, so a later menu with
                        // the same name replaces an earlier image.
                        if (menusVO.name
                                .equals("MASSAGE", true)
                        ) ServiceGroupImages.massageImage =
                            menusVO.image_file_id else if (menusVO.name
                                .equals("FACIALS", true)
                        ) ServiceGroupImages.facialImage =
                            menusVO.image_file_id else if (menusVO.name
                                .equals("RAPID TENSION RELIEF", true)
                        ) ServiceGroupImages.rtrImage =
                            menusVO.image_file_id else if (menusVO.name
                                .equals("STRETCH", true)
                        ) ServiceGroupImages.stretchImage =
                            menusVO.image_file_id
                        // A JSON-null dataCode is stored as an empty string.
                        menusVO.dataCode =
                            if (data["dataCode"].isJsonNull) "" else data["dataCode"].asString
                        menusVOS.add(menusVO)
                    } else if (data.get("dataGroupType").asString.equals(
                            "CONSUMER_SVC_MENU_SUB_GROUP",
                            true
                        )
                    ) {
                        val subMenuVO = SubMenuVO()
                        subMenuVO.id = data.get("id").asInt
                        subMenuVO.dataGroupId = data.get("dataGroupId").asInt
                        subMenuVO.dataGroupParentId = data.get("dataGroupParentId").asInt
                        subMenuVO.dataGroupType = data.get("dataGroupType").asString
                        subMenuVO.name = data.get("details").asJsonObject
                            .get("name").asString
                        subMenuVOArrayList.add(subMenuVO)
                    } else if (data.get("dataGroupType").asString.equals(
                            "CONSUMER_SVC_MENU_DETAIL",
                            true
                        )
                    ) {
                        val menuDetailsVO = MenuDetailsVO()
                        menuDetailsVO.id = data.get("id").asInt
                        menuDetailsVO.dataGroupId = data.get("dataGroupId").asInt
                        menuDetailsVO.dataGroupParentId = data.get("dataGroupParentId").asInt
                        menuDetailsVO.dataGroupType = data.get("dataGroupType").asString
                        menuDetailsVO.name = data.get("details").asJsonObject
                            .get("name").asString
                        menuDetailsVOS.add(menuDetailsVO)
                    } else if (data.get("dataGroupType").asString.equals(
                            "CONSUMER_SVC_MENU_SERVICE", true
                        ) &&
                        data.get("details").asJsonObject.has("servicetid")
                    ) {
                        val menuServiceVO = MenuServiceVO()
                        menuServiceVO.id = data.get("id").asInt
                        menuServiceVO.dataCode = Globals.parseStringValue(data, "dataCode")
                        menuServiceVO.dataGroupId = data.get("dataGroupId").asInt
                        menuServiceVO.dataGroupParentId = data.get("dataGroupParentId").asInt
                        menuServiceVO.dataGroupType = data.get("dataGroupType").asString
                        menuServiceVO.name = data.get("details").asJsonObject
                            .get("name").asString
                        menuServiceVO.serviceGroupName = data.get("details").asJsonObject
                            .get("serviceGroupName").asString
                        menuServiceVO.serviceOfferingCode =
                            data.get("details").asJsonObject
                                .get("serviceOfferingCode").asString
                        menuServiceVO.servicetid = data.get("details").asJsonObject
                            .get("servicetid").asString
                        menuServiceVOArrayList.add(menuServiceVO)
                    }
                }
                // The tree is built only after every row is parsed, so parents and children may
                // appear in any order in dataGroups.
                setGroupingValues(apptItem, validEmp)
            }
        } else AppSPManager.saveStringData(this, "serviceMenuResponse", "")
    }

    // Builds the menu tree, then navigates to the group that holds the appointment's primary service.
    private fun setGroupingValues(apptItem: ResultsItem, validEmp: Boolean) {
        for (i in menusVOS.indices) {
            val menusVO: MenusVO = menusVOS[i]
            val subMenuVOArrayListInner = ArrayList<SubMenuVO>()
            if (subMenuVOArrayList.size > 0) {
                for (j in subMenuVOArrayList.indices) {
                    val subMenuVO: SubMenuVO = subMenuVOArrayList.get(j)
                    // Rows link by id chain: a menu with dataGroupId 10 owns sub-menus whose
                    // dataGroupParentId is 10; a sub-menu with dataGroupId 20 owns details with
                    // parent 20; a detail with dataGroupId 30 owns services with parent 30.
                    if ((menusVO.dataGroupId == subMenuVO.dataGroupParentId)) {
                        for (k in menuDetailsVOS.indices) {
                            val menuDetailsVO: MenuDetailsVO = menuDetailsVOS[k]
                            if ((subMenuVO.dataGroupId == menuDetailsVO.dataGroupParentId)) {
                                val menuServiceVOArrayListInner = ArrayList<MenuServiceVO>()
                                for (l in menuServiceVOArrayList.indices) {
                                    val menuServiceVO: MenuServiceVO = menuServiceVOArrayList[l]
                                    if ((menuDetailsVO.dataGroupId == menuServiceVO.dataGroupParentId)) {
                                        menuServiceVOArrayListInner.add(menuServiceVO)

                                        // Each matching service overwrites the menu's sort order,
                                        // so the menu ends up with the value from the last
                                        // matching service in list order.
                                        menusVO.serviceGroupSortOrder = menuServiceVO.serviceGroupSortOrder

                                    }
                                }
                                menuDetailsVO.menuServiceVOArrayList = menuServiceVOArrayListInner
                                // A sub-menu holds a single detail, so when several details share
                                // its dataGroupId the last one in menuDetailsVOS wins.
                                subMenuVO.menuDetailsVO = menuDetailsVO
                            }
                        }
                        subMenuVOArrayListInner.add(subMenuVO)
                    } else {
                        for (k in menuDetailsVOS.indices) {
                            val menuDetailsVO: MenuDetailsVO = menuDetailsVOS[k]
                            if ((menusVO.dataGroupId == menuDetailsVO.dataGroupParentId)) {

                                val menuServiceVOArrayListInner = ArrayList<MenuServiceVO>()
                                for (l in menuServiceVOArrayList.indices) {
                                    val menuServiceVO: MenuServiceVO = menuServiceVOArrayList[l]
                                    if ((menuDetailsVO.dataGroupId == menuServiceVO.dataGroupParentId)) {
                                        menuServiceVOArrayListInner.add(menuServiceVO)

                                        menusVO.serviceGroupSortOrder = menuServiceVO.serviceGroupSortOrder

                                    }
                                }
                                menuDetailsVO.menuServiceVOArrayList = menuServiceVOArrayListInner
                                menusVO.menuDetailsVO = menuDetailsVO
                            }
                        }
                    }
                }
                menusVO.subMenuVOArrayList =
                    subMenuVOArrayListInner
            } else {
                for (k in menuDetailsVOS.indices) {
                    val menuDetailsVO: MenuDetailsVO = menuDetailsVOS[k]
                    if ((menusVO.dataGroupId == menuDetailsVO.dataGroupParentId)) {
                        val menuServiceVOArrayListInner = ArrayList<MenuServiceVO>()
                        for (l in menuServiceVOArrayList.indices) {
                            val menuServiceVO: MenuServiceVO = menuServiceVOArrayList[l]
                            if ((menuDetailsVO.dataGroupId == menuServiceVO.dataGroupParentId)) {
                                menuServiceVOArrayListInner.add(menuServiceVO)

                                menusVO.serviceGroupSortOrder = menuServiceVO.serviceGroupSortOrder

                            }
                        }
                        menuDetailsVO.menuServiceVOArrayList = menuServiceVOArrayListInner
                        menusVO.menuDetailsVO = menuDetailsVO
                    }
                }
            }
            // FACIALS is kept only when at least one sub-menu was linked under it; every other
            // menu is always kept, even with nothing linked.
            if (menusVO.name.equals("FACIALS", true)) {
                if (menusVO.subMenuVOArrayList.size > 0) {
                    menusVOSFinal.add(menusVO)
                }
            } else menusVOSFinal.add(menusVO)
        }
        // Menus with sub-menus are searched by servicetid through each sub-menu's detail; the
        // first hit navigates and stops the whole search.
        for (i in menusVOSFinal.indices) {
            if (!menusVOSFinal[i].subMenuVOArrayList.isEmpty()) {
                var groupNames = ""
                var findGroup = false
                var nameMain = ""

                val size3 = menusVOSFinal[i]
                    .subMenuVOArrayList.size
                for (j in 0 until size3) {
                    val subMenuVO =
                        menusVOSFinal[i].subMenuVOArrayList[j]
                    // The match flag is reset for each service that does not match, so only a
                    // match ends the scan of this sub-menu.
                    var ii = 0
                    for (e in subMenuVO.menuDetailsVO.menuServiceVOArrayList) {

                        if ((e.servicetid.equals(
                                apptItem.primaryService.id,
                                true
                            ))
                        ) {
                            ii++
                        }
                        if (ii > 0) {
                            findGroup = true
                            // The group name comes from the first service in the detail, not
                            // necessarily the service that matched the appointment.
                            groupNames =
                                subMenuVO.menuDetailsVO.menuServiceVOArrayList[0].serviceGroupName

                            nameMain = subMenuVO.name
                            break
                        } else {
                            findGroup = false
                        }
                    }
                    if (findGroup) {
                        break
                    }
                }
                if (findGroup) {
                    setDataNavigation(apptItem, validEmp, nameMain, groupNames)
                    break
                }
            } else {
                // A menu without sub-menus whose first service has offering code MA is chosen for
                // any appointment whose service code is MA, without matching servicetid.
                if (!menusVOSFinal[i].menuDetailsVO.menuServiceVOArrayList.isEmpty()
                    && menusVOSFinal[i].menuDetailsVO.menuServiceVOArrayList[0].serviceOfferingCode.equals(
                        "MA",
                        true
                    ) && apptItem.primaryService.serviceCode.equals("MA", true)
                ) {
                    setDataNavigation(
                        apptItem,
                        validEmp,
                        menusVOSFinal[i].menuDetailsVO.name,
                        menusVOSFinal[i].menuDetailsVO.menuServiceVOArrayList[0].serviceGroupName
                    )
                    break
                } else if (!menusVOSFinal[i].menuDetailsVO.menuServiceVOArrayList.isEmpty()) {
                    for (j in menusVOSFinal[i].menuDetailsVO.menuServiceVOArrayList.indices) {
                        if (menusVOSFinal[i].menuDetailsVO.menuServiceVOArrayList[j].servicetid.equals(
                                apptItem.primaryService.id,
                                true
                            )
                        ) {
                            setDataNavigation(
                                apptItem,
                                validEmp,
                                menusVOSFinal[i].menuDetailsVO.name,
                                menusVOSFinal[i].menuDetailsVO.menuServiceVOArrayList[j].serviceGroupName
                            )
                            // This break leaves only the inner service loop, so the outer loop
                            // goes on to later menus and setDataNavigation can run again for
                            // another match.
                            break
                        }
                    }
                }
            }

        }
    }

    /**
     * Sends a body of the form {"clinicIds":[{"clinicId":locationID}]} and caches the reply under
     * serviceDurationStatus.
     */
    fun checkActiveInActiveDurationBase(locationID: String) {
        val jsonObjectRequest = JsonObject()
        val arrJsonArray = JsonArray()

        val jsonClinicId = JsonObject()
        jsonClinicId.addProperty("clinicId", locationID)
        arrJsonArray.add(jsonClinicId)
        try {
            jsonObjectRequest.add("clinicIds", arrJsonArray)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        apiManager.postMethod(
            Urls.ME_SERVICE_DURATION_STATUS,
            false,
            jsonObjectRequest,
            object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {

                    // A 200 caches the body as JSON; with Gson a null body is stored as the text
                    // null.
                    if (response.code() == 200) {
                        val jsonObject = response.body()
                        AppSPManager.saveStringData(
                            this@DashBoardActivityy,
                            "serviceDurationStatus",
                            Gson().toJson(jsonObject)
                        )
                    } else if (response.code() == 503 && !maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        onMaintenanceMode(MaintenanceModeCallBack(this@DashBoardActivityy))
                    } else {
                        AppSPManager.saveStringData(
                            this@DashBoardActivityy,
                            "serviceDurationStatus",
                            ""
                        )
                    }
                }

                // A failed request leaves the cached serviceDurationStatus as it was.
                override fun isError(errorCode: String) {

                }
            })

    }

}
