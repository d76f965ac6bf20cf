package com.fenvarix.massageenvy.joinwaitlist

import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.pojo.ServiceOfferRes
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.databinding.ActivityJoinWaitListBookBinding
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.lang.reflect.Type
import retrofit2.Response

class JoinWaitListBookActivity : BaseActivity(), TextWatcher,
    URLSpanRenderer.CancellationPolicyClickListener  {
    private lateinit var waitListBookBinding: ActivityJoinWaitListBookBinding

    private var selectedDataVO: SelectedDataVO? = null
    private var locationList: ArrayList<LocationsVO> = ArrayList()


    private fun massagePreferencesAPIInternal() {
        val getPeferencesMsg = Urls.getPeferencesMsg(
            AppSPManager.getStringData(this, AppSPManager.id)
        )

        getApiManager().getMethod(getPeferencesMsg, true, object : ApiResponseInterface {

            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200 && response.body() != null
                    && response.body()!!.has("dataContent")
                    && !response.body()!!["dataContent"].isJsonNull
                ) {
                    val dataContent = response.body()!!.getAsJsonObject("dataContent")

                    // Clears msgAppt before the stored pressure data is parsed. If that parse
                    // throws, the category check below never runs and the flag stays false.
                    AppSPManager.saveBooleanValue(this@JoinWaitListBookActivity, "msgAppt", false)

                    val dataTypePreson: Type = object : TypeToken<PreferencesQuestionsVO?>() {}
                        .type
                    val preferencesQuestionsVO = Gson().fromJson<PreferencesQuestionsVO?>(
                        AppSPManager.getStringData(this@JoinWaitListBookActivity, AppSPManager.pressureData),
                        dataTypePreson
                    )


                    val aboutYouSP =
                        AppSPManager.getAboutYou(this@JoinWaitListBookActivity)
                    // msgAppt is true only when dataContent has a category equal to "MA", ignoring
                    // case. The else branch at the bottom sets it back to false when pressure is
                    // absent.
                    AppSPManager.saveBooleanValue(
                        this@JoinWaitListBookActivity, "msgAppt",
                        (dataContent.has("category")
                                && Globals.parseStringValue(
                            dataContent,
                            "category"
                        ).equals("MA", true))
                    )


                    // Every preference section below is skipped unless pressure is present and not
                    // JSON null.
                    if ((dataContent.has("pressure")
                                && !dataContent["pressure"].isJsonNull)
                    ) {
                        //how do you feel
                        try {
                            val howYouFeelVOObject = dataContent["pressure"]
                            val howYouFell = PreferencesQuestionsVO()

                            if (howYouFeelVOObject.isJsonObject) {
                                howYouFell.id =
                                    dataContent.getAsJsonObject("pressure")["id"].asString
                                howYouFell.name =
                                    dataContent.getAsJsonObject("pressure")["name"].asString
                                howYouFell.description = Globals.parseStringValue(
                                    dataContent.getAsJsonObject("pressure"),
                                    "description"
                                )
                                Gson().toJson(howYouFell)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        //areasOfFocus
                        val dataTypeAreasOfFocus: Type = object : TypeToken<ArrayList<PreferencesQuestionsVO?>?>() {}
                            .type
                        // Each section has its own try, so one malformed array leaves only that
                        // section's saved value as it was. If the key is absent, getAsJsonArray
                        // returns null, Gson gives null, and the string "null" is saved.
                        try {
                            val fromJson = Gson()
                                .fromJson<ArrayList<PreferencesQuestionsVO?>?>(
                                    dataContent.getAsJsonArray("areasOfFocus"),
                                    dataTypeAreasOfFocus
                                )
                            AppSPManager.saveStringData(
                                this@JoinWaitListBookActivity,
                                AppSPManager.focusAreaSelection,
                                Gson().toJson(fromJson)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                        //reasonsForVisit
                        try {
                            val fromJson = Gson()
                                .fromJson<ArrayList<PreferencesQuestionsVO?>?>(
                                    dataContent.getAsJsonArray("reasonsForVisit"),
                                    dataTypeAreasOfFocus
                                )
                            AppSPManager.saveStringData(
                                this@JoinWaitListBookActivity,
                                AppSPManager.reasonForVisit,
                                Gson().toJson(fromJson)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // These flags start false, so a missing or failed specialConsiderations
                        // array clears pregnancy and cancer in aboutYou.
                        var isRegnency = false
                        var isCancer = false
                        //special consideration
                        try {
                            val fromJson = Gson()
                                .fromJson<ArrayList<PreferencesQuestionsVO?>?>(
                                    dataContent.getAsJsonArray("specialConsiderations"),
                                    dataTypeAreasOfFocus
                                )

                            if (fromJson != null && fromJson.size > 0) {
                                for (i in fromJson.indices) {
                                    // A null entry in the list throws here. The catch then skips
                                    // saving healthCondition and the rest of the scan. Flags
                                    // already set stay set.
                                    if (!TextUtils.isEmpty(fromJson[i]!!.id)) {
                                        // Ids are matched ignoring case, so "Pregnancy" and
                                        // "pregnancy" both set the flag.
                                        if (fromJson[i]!!.id.equals(
                                                "pregnancy",
                                                true
                                            )
                                        ) isRegnency = true
                                        else if (fromJson[i]!!.id.equals("cancer", true))
                                            isCancer = true
                                    }
                                }
                            }


                            AppSPManager.saveStringData(
                                this@JoinWaitListBookActivity,
                                AppSPManager.healthCondition,
                                Gson().toJson(fromJson)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        //lifestyles
                        try {
                            val fromJson = Gson()
                                .fromJson<ArrayList<PreferencesQuestionsVO?>?>(
                                    dataContent.getAsJsonArray("lifestyles"),
                                    dataTypeAreasOfFocus
                                )
                            AppSPManager.saveStringData(
                                this@JoinWaitListBookActivity,
                                AppSPManager.healthLifeStyle,
                                Gson().toJson(fromJson)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        //guestType
                        var isMinor = false
                        var isGeriatric = false
                        try {
                            val dataTypeGuest: Type = object : TypeToken<PreferencesQuestionsVO?>() {}
                                .type
                            // If guestType is absent, this lookup yields null and the call throws.
                            // The catch then also skips the aboutYou save below, so none of the
                            // four flags are written.
                            if (dataContent["guestType"].isJsonObject) {
                                val howGuestVO = Gson().fromJson<PreferencesQuestionsVO?>(
                                    dataContent.getAsJsonObject("guestType"),
                                    dataTypeGuest
                                )


                                AppSPManager.saveStringData(
                                    this@JoinWaitListBookActivity,
                                    AppSPManager.specialConsiderations,
                                    Gson().toJson(howGuestVO)
                                )

                                if (howGuestVO != null && !TextUtils.isEmpty(howGuestVO.id)) {
                                    if (howGuestVO.id.equals("minor", true)) {
                                        isMinor = true
                                    } else if (howGuestVO.id.equals("geriatric", true)) {
                                        isGeriatric = true
                                    }
                                }
                            }
                            // All four aboutYou flags are written together. Pregnancy and cancer
                            // come from the specialConsiderations block above, minor and geriatric
                            // from guestType.
                            aboutYouSP[Globals.i_am_under_18_years_old] = isMinor
                            aboutYouSP[Globals.i_am_pregnant] = isRegnency
                            aboutYouSP[Globals.i_have_cancer] = isCancer
                            aboutYouSP[Globals.i_prefer_geriatric_massage] = isGeriatric

                            AppSPManager.saveAboutUs(this@JoinWaitListBookActivity, aboutYouSP)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Without pressure, msgAppt ends false even when category is "MA".
                        AppSPManager.saveBooleanValue(this@JoinWaitListBookActivity, "msgAppt", false)
                    }
                }
            }

            // Request errors are ignored and leave every saved preference unchanged.
            override fun isError(errorCode: String) {

            }
        })
    }

    private fun serviceOfferByLocations(locIds: String) {
        val `object` = JsonObject().apply {
            // selectedDataVO must be set before this call; otherwise this line throws.
            addProperty("service_id", selectedDataVO!!.servicetid)
            // locIds is a comma-separated id list. For example, "12,34" becomes ["12","34"] and
            // "12" becomes ["12"].
            if (locIds.contains(",")) {
                add("clinics", getJsonArrayFromCommaString(locIds.split(",").toTypedArray()))
            } else {
                add("clinics", getJsonArrayFromCommaString(arrayOf(locIds)))
            }
        }

        apiManager.postMethod(
            Urls.checkServiceStatus, true, `object`,object:ApiResponseInterface {
                override fun isError(errorCode: String) {

                }
                override fun isSuccess(result: Response<JsonObject>) {
                    try {
                        // Non-200 responses, or responses without results, end here without
                        // showing the popup.
                        if (result.code() == 200 && result.body() != null) {
                            val response = result.body()
                            if (response!!.has("dataContent") && !response["dataContent"].isJsonNull) {
                                val dataContent = response.getAsJsonObject("dataContent")
                                if (dataContent != null && dataContent.has("results") && !dataContent["results"].isJsonNull) {
                                    val offers = Gson()
                                        .fromJson<ArrayList<ServiceOfferRes?>?>(
                                            dataContent.getAsJsonArray("results"),
                                            object:TypeToken<ArrayList<ServiceOfferRes?>?>(){}.type
                                        )
                                    if (offers != null && offers.size > 0) {
                                        val sizeResults: Int = offers.size
                                        var locationNames = ""
                                        for (i in 0..<sizeResults) {
                                            // Names are joined with commas and no spaces. A null
                                            // first name starts the list as empty.
                                            locationNames = if (TextUtils.isEmpty(locationNames)) offers[i]!!.clinic_name ?: "" else locationNames + "," + offers[i]!!.clinic_name
                                            var k = 0
                                            // s is read once per offer. The break after removeAt
                                            // is what keeps k from reaching the shrunk list's end.
                                            val s = locationList.size
                                            while (k < s) {
                                                // Only the first location matching each offer's
                                                // clinic_id, ignoring case, is removed from
                                                // locationList.
                                                if (locationList[k].locationId
                                                        .equals(
                                                            offers[i]!!.clinic_id, true)
                                                ) {
                                                    locationList.removeAt(k)
                                                    break
                                                }
                                                k++
                                            }
                                        }
                                    }
                                    // The popup is shown whenever results is present, even as an
                                    // empty array. In that case locationList stays unfiltered.
                                    showMemberDialogPopup()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // An exception part way through, such as a null offer entry, leaves
                        // locationList partly filtered and the popup not shown.
                        e.printStackTrace()
                    }
                }
            })
    }

    private fun showMemberDialogPopup() {
        // Payment methods are hidden before any branch, including the logout paths.
        hidePaymentMethods()

        // IS_FROM_JOIN_WAIT_LIST is one-shot. It is cleared before any dialog, so later calls go
        // straight to locationListData.
        if (AppSPManager.getBooleanData(this, "IS_FROM_JOIN_WAIT_LIST")){
            AppSPManager.saveBooleanValue(this, "IS_FROM_JOIN_WAIT_LIST", false)
            // Frozen and frozen-plus are compared ignoring case. They are checked first, so a
            // frozen status wins over the suspended and restricted checks.
            if (AppSPManager.getStringData(this, AppSPManager.memberStatus).equals(
                    Globals.frozen, true
                ) || AppSPManager.getStringData(this, AppSPManager.memberStatus).equals(
                    Globals.frozenplus, true
                )
            ) {
                MassageEnvyApplication.screenName(this, "Frozen")
                // Frozen members still reach the location list once the dialog callback runs.
                Globals.membersFrozenDialogCallBack(this) {
                    locationListData()
                }
            } else if (AppSPManager.getStringData(this, AppSPManager.memberStatus).equals(
                    Globals.suspended, true
                )
            ) {
                // Suspended and restricted members end in logout from the dialog callback. The
                // location list is never loaded for them.
                waitListBookBinding.tvDontwarry.visibility = View.GONE
                MassageEnvyApplication.screenName(this, "CustomerEligibility")
                Globals.membersSuspendRestrictionDialogCallBack(
                    this,
                    "There\u2019s an issue with your account. Contact your home location and they\u2019ll be able to help.",
                    AppSPManager.getStringData(this, AppSPManager.franchisePhoneNumber)
                ) { Globals.logout(this@JoinWaitListBookActivity) }
            } else if (AppSPManager.getBooleanData(this, AppSPManager.isRestricted)) {
                waitListBookBinding.tvDontwarry.visibility = View.GONE
                MassageEnvyApplication.screenName(this, "CustomerEligibility")
                Globals.membersSuspendRestrictionDialogCallBack(
                    this,
                    "We\u2019re unable to schedule your appointment due to an issue with your account. Contact your nearest franchised location for details.",
                    AppSPManager.getStringData(this, AppSPManager.restrictedPhone)
                ) { Globals.logout(this@JoinWaitListBookActivity) }
            } else {
                if (AppSPManager.getBooleanData(this, "IS_ACTIVE_MEMBER")) {
                    locationListData()
                } else {
                    locationListData()
                }
            }
        }else{
            locationListData()
        }
    }
}
