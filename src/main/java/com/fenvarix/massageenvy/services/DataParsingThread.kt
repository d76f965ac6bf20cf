/*
 * Parses a service menu JSON response into the activity's menu lists, then tells the activity when
 * parsing is done. run first stores the whole response under "serviceMenuResponse", or an empty
 * string when the response has no dataContent. It then walks dataContent.dataGroups once and
 * routes each entry by its dataGroupType into a MenusVO, SubMenuVO, MenuDetailsVO or
 * MenuServiceVO, which it appends to the matching list on the ServicesActivity. Groups and
 * sub-groups are dropped when every selected location is listed as inactive for them; details and
 * services are not filtered. This thread fills the activity's shared lists, and the empty message
 * 0 sent to activity.handler after the last entry signals that the lists are complete.
 */
package com.fenvarix.massageenvy.services

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.ServiceGroupImages
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.DisclaimerVO
import com.fenvarix.massageenvy.services.pojo.InActiveClinics
import com.fenvarix.massageenvy.services.pojo.MenuDetailsVO
import com.fenvarix.massageenvy.services.pojo.MenuServiceVO
import com.fenvarix.massageenvy.services.pojo.MenusVO
import com.fenvarix.massageenvy.services.pojo.PricesVO
import com.fenvarix.massageenvy.services.pojo.SubMenuVO

import java.util.ArrayList
import java.util.Locale

/**
 * Holds three inputs: the raw response, the activity whose lists and handler receive the results,
 * and the user's selected locations, which drive the inactive-clinic filter.
 */
class DataParsingThread(
    private val response: JsonObject?,
    private val activity: ServicesActivity,
    private val selectedLocationsList: ArrayList<LocationsVO>?
) : Thread() {
    override fun run() {
        // A null response, or a missing or JSON-null dataContent, skips parsing and clears the
        // cached menu; no handler message is sent in that case.
        if (response?.has("dataContent") == true && !response.get("dataContent").isJsonNull) {

            // The whole response is cached as JSON text before any parsing, so the cached copy is
            // written even if a later entry fails to parse.
            AppSPManager.saveStringData(activity,"serviceMenuResponse",Gson().toJson(response))

            val mResponseData = response.getAsJsonObject("dataContent")
            // With no dataGroups array nothing is parsed and the handler is never notified.
            if (mResponseData != null && mResponseData.has("dataGroups") && !mResponseData.get("dataGroups").isJsonNull) {
                val menusAr = mResponseData.getAsJsonArray("dataGroups")

                // Entries are handled in array order, so each list on the activity keeps the
                // response's order; type matching ignores case.
                for (i in 0 until menusAr.size()) {
                    // A non-object element or a missing dataGroupType throws here.
                    val childObj = menusAr.get(i).asJsonObject;
                    if (childObj.get("dataGroupType").asString.equals("CONSUMER_SVC_MENU_GROUP",
                            true)
                    ){
                        val menusVO = MenusVO()
                        // Required fields are read with get(...).asInt or asString directly, so a
                        // group lacking id, dataGroupId, details, or a name, description or
                        // image_file_id inside details throws out of run; the remaining entries
                        // and the completion message are then skipped.
                        menusVO.id = childObj.get("id").asInt
                        menusVO.dataGroupId = childObj.get("dataGroupId").asInt
                        menusVO.dataGroupType = childObj.get("dataGroupType").asString
                        menusVO.description =
                            childObj.get("details").asJsonObject.get("description").asString
                        menusVO.image_file_id =
                            childObj.get("details").asJsonObject.get("image_file_id").asString
                        menusVO.name = childObj.get("details").asJsonObject.get("name").asString
                        // Records the image id of the four known top-level groups, matched
                        // ignoring case, in shared static fields; other names leave those fields
                        // untouched, and a later group with the same name overwrites an earlier
                        // one.
                        if (menusVO.name.equals("MASSAGE", true)) {
                            ServiceGroupImages.massageImage = menusVO.image_file_id
                        } else if (menusVO.name.equals("FACIALS", true)) {
                            ServiceGroupImages.facialImage = menusVO.image_file_id
                        } else if (menusVO.name.equals("RAPID TENSION RELIEF", true)) {
                            ServiceGroupImages.rtrImage = menusVO.image_file_id
                        } else if (menusVO.name.equals("STRETCH", true)) {
                            ServiceGroupImages.stretchImage = menusVO.image_file_id
                        }
                        menusVO.sortOrder = childObj.get("sortOrder").asInt
                        menusVO.dataCode = Globals.parseStringValue(childObj, "dataCode")

                        menusVO.isEmployee_service = Globals.parseBooleanValue(childObj, "employee_service")

                        // counts selected locations at which this group is inactive
                        var inActiveMatchCount = 0
                        // An absent inActiveClinics key yields null here; both null and an empty
                        // array leave inActiveClinicsList unset and the count at zero.
                        val inActiveClinics = childObj.asJsonObject.getAsJsonArray("inActiveClinics")
                        if (inActiveClinics != null && inActiveClinics.size() > 0) {
                            val inActiveClinicsList = ArrayList<InActiveClinics>()
                            for (k in 0 until inActiveClinics.size()) {
                                val jsonChildObj = inActiveClinics.get(k).asJsonObject

                                val nactiveClinics = InActiveClinics()
                                nactiveClinics.clinic_id = Globals.parseIntValue(jsonChildObj, "clinic_id")
                                nactiveClinics.name = Globals.parseStringValue(jsonChildObj, "name")
                                inActiveClinicsList.add(nactiveClinics)

                                // The count rises at most once per inactive entry, on the first
                                // selected location whose id equals its clinic_id; e.g. selected
                                // locations 12 and 40 with inactive entries 12 and 77 give a count
                                // of 1.
                                if (selectedLocationsList != null) {
                                    for (l in 0 until selectedLocationsList.size) {
                                        val location = selectedLocationsList[l]
                                        if (Globals.parseIntValue(jsonChildObj, "clinic_id")
                                            == location.locationId.toInt()
                                        ) {
                                            inActiveMatchCount++
                                            break
                                        }
                                    }
                                }
                            }
                            // The full inactive list is stored regardless of which entries matched
                            // a selected location.
                            menusVO.inActiveClinicsList = inActiveClinicsList
                        }

                        // A DisclaimerVO is always attached; without a disclaimer key its fields
                        // keep their defaults.
                        val disclaimerVO = DisclaimerVO()
                        if (childObj.has("disclaimer")) {
                            val disclaimerObject = childObj.getAsJsonObject("disclaimer")
                            disclaimerVO.duration = Globals.parseStringValue(disclaimerObject,"duration")
                            disclaimerVO.label = Globals.parseStringValue(disclaimerObject,"label")
                            disclaimerVO.recap = Globals.parseStringValue(disclaimerObject,"recap")
                            disclaimerVO.memberType = Globals.parseStringValue(disclaimerObject,"memberType")
                            disclaimerVO.afsMemberDiscount = Globals.parseStringValue(disclaimerObject,"afsMemberDiscount")
                            disclaimerVO.afsOptOutDisclaimer = Globals.parseStringValue(disclaimerObject,"afsOptOutDisclaimer")
                        }
                        menusVO.disclaimerVO = disclaimerVO

                        Log.i("###########", "&&&&&---menusVO--->: ${menusVO.name}")
                        // Keeps the group only if the count differs from the number of selected
                        // locations. With 2 selected locations that are both inactive, the count
                        // is 2 and the group is dropped; with 1 inactive, it is kept. A null
                        // selection drops every group, and an empty selection gives 0 == 0 and
                        // drops it too.
                        if (selectedLocationsList != null && inActiveMatchCount != selectedLocationsList.size
                        ) {
                            activity.menusVOS.add(menusVO)
                        }
                    } else if (childObj.get("dataGroupType").asString.equals(
                            "CONSUMER_SVC_MENU_SUB_GROUP",
                            true
                        )
                    ) {
                        // Sub-groups point to their parent group through dataGroupParentId and
                        // carry isNew and label, all read as required fields.
                        val subMenuVO = SubMenuVO()
                        subMenuVO.id = childObj.get("id").asInt
                        subMenuVO.dataGroupId = childObj.get("dataGroupId").asInt
                        subMenuVO.dataGroupParentId = childObj.get("dataGroupParentId").asInt
                        subMenuVO.dataGroupType = childObj.get("dataGroupType").asString
                        subMenuVO.isEmployee_service = Globals.parseBooleanValue(childObj, "employee_service")
                        subMenuVO.description =
                            childObj.get("details").asJsonObject.get("description").asString
                        subMenuVO.name = childObj.get("details").asJsonObject.get("name").asString
                        subMenuVO.isNew = childObj.get("details").asJsonObject.get("isNew").asBoolean

                        Log.i("%%%%%%%%","isSuccess: ---> "+childObj.get("details").asJsonObject.get("label").asString)

                        subMenuVO.label = childObj.get("details").asJsonObject.get("label").asString

                        // Applies the same inactive-clinic count and filter used for top-level
                        // groups, this time to the sub-group.
                        var inActiveMatchCount = 0
                        val inActiveClinics = childObj.asJsonObject.getAsJsonArray("inActiveClinics")
                        if (inActiveClinics != null && inActiveClinics.size() > 0) {
                            val inActiveClinicsList = ArrayList<InActiveClinics>()

                            for (k in 0 until inActiveClinics.size()) {
                                val jsonChildObj = inActiveClinics.get(k).asJsonObject

                                val nactiveClinics = InActiveClinics()
                                nactiveClinics.clinic_id = Globals.parseIntValue(jsonChildObj, "clinic_id")
                                nactiveClinics.name = Globals.parseStringValue(jsonChildObj, "name")
                                inActiveClinicsList.add(nactiveClinics)

                                if (selectedLocationsList != null) {
                                    for (l in 0 until selectedLocationsList.size) {
                                        val location = selectedLocationsList[l]
                                        if (Globals.parseIntValue(jsonChildObj, "clinic_id")
                                            == location.locationId.toInt()
                                        ) {
                                            inActiveMatchCount++
                                            break
                                        }
                                    }
                                }
                            }

                            subMenuVO.inActiveClinicsList = inActiveClinicsList
                        }

                        if (selectedLocationsList != null && inActiveMatchCount != selectedLocationsList.size
                        ) {
                            activity.subMenuVOArrayList.add(subMenuVO)
                        }
                    } else if (childObj.get("dataGroupType").asString.equals(
                            "CONSUMER_SVC_MENU_DETAIL",
                            true
                        )
                    ) {
                        // Detail entries are added unconditionally, with no inactive-clinic
                        // filtering.
                        val detailsVO = MenuDetailsVO()
                        detailsVO.id = childObj.get("id").asInt
                        detailsVO.dataGroupId = childObj.get("dataGroupId").asInt
                        detailsVO.dataGroupParentId = childObj.get("dataGroupParentId").asInt
                        detailsVO.dataGroupType = childObj.get("dataGroupType").asString
                        detailsVO.isEmployee_service = Globals.parseBooleanValue(childObj, "employee_service")
                        detailsVO.description =
                            childObj.get("details").asJsonObject.get("description").asString
                        detailsVO.name = childObj.get("details").asJsonObject.get("name").asString

                        activity.menuDetailsVOS.add(detailsVO)
                    } else if (childObj.get("dataGroupType").asString.equals(
                            "CONSUMER_SVC_MENU_SERVICE", true
                        )
                    ) {
                        // Service entries whose details lack servicetid are skipped entirely.
                        if (childObj.get("details").asJsonObject.has("servicetid")) {
                            val menuServiceVO = MenuServiceVO()
                            menuServiceVO.id = childObj.get("id").asInt
                            menuServiceVO.dataCode = Globals.parseStringValue(childObj, "dataCode")
                            menuServiceVO.dataGroupId = childObj.get("dataGroupId").asInt
                            menuServiceVO.dataGroupParentId = childObj.get("dataGroupParentId").asInt
                            menuServiceVO.dataGroupType = childObj.get("dataGroupType").asString
                            menuServiceVO.description =
                                childObj.get("details").asJsonObject.get("description").asString
                            menuServiceVO.name =
                                childObj.get("details").asJsonObject.get("name").asString
                            menuServiceVO.serviceGroupName =
                                childObj.get("details").asJsonObject.get("serviceGroupName").asString


                            menuServiceVO.serviceOfferingCode =
                                childObj.get("details").asJsonObject.get("serviceOfferingCode").asString
                            menuServiceVO.servicetid =
                                childObj.get("details").asJsonObject.get("servicetid").asString
                            // serviceGroupSortOrder is read as a required integer, like the other
                            // details fields above.
                            menuServiceVO.serviceGroupSortOrder =childObj.get("details").asJsonObject.get("serviceGroupSortOrder").asInt

                            menuServiceVO.isEmployee_service = Globals.parseBooleanValue(childObj, "employee_service")

                            // Resets the stored value keyed by Enh_ plus the lower-cased
                            // servicetid to an empty string for every parsed service; e.g.
                            // servicetid AB12 clears key Enh_ab12.
                            AppSPManager.saveStringData(activity,""+"Enh_"+menuServiceVO.servicetid.lowercase(Locale.getDefault()),"")

                            val pricesVOS = ArrayList<PricesVO>()
                            // A missing or JSON-null prices array leaves the service with an empty
                            // price list rather than null.
                            if (childObj.has("prices") && !childObj.get("prices").isJsonNull) {
                                val prices = childObj.getAsJsonArray("prices")
                                for (j in 0 until prices.size()) {
                                    val priceObj = prices.get(j).asJsonObject;
                                    val pricesVO = PricesVO()
                                    // clinic_id is kept as a string here, whereas the
                                    // inactive-clinic parsing reads it as an integer.
                                    pricesVO.clinicId =
                                        Globals.parseStringValue(priceObj, "clinic_id")
                                    pricesVO.price = Globals.parseStringValue(priceObj, "price")
                                    pricesVO.isIntroApplies =
                                        Globals.parseBooleanValue(priceObj, "isIntroApplies")
                                    pricesVO.nonMemberPrice =
                                        Globals.parseStringValue(priceObj, "nonMemberPrice")

                                    pricesVOS.add(pricesVO)
                                }
                            }
                            menuServiceVO.pricesVOArrayList = pricesVOS

                            // Only services that pass the servicetid check reach this list, and no
                            // location filter is applied.
                            activity.menuServiceVOArrayList.add(menuServiceVO)
                        }
                    }

                    // notify the activity once the last group has been parsed
                    if (i + 1 == menusAr.size())
                        // Because the send sits inside the loop on the last index, an empty
                        // dataGroups array sends nothing; message 0 carries no data, so the
                        // activity reads the lists that were filled.
                        activity.handler.sendEmptyMessage(0)
                }


            }
        } else
            AppSPManager.saveStringData(activity,"serviceMenuResponse","");
    }

}
