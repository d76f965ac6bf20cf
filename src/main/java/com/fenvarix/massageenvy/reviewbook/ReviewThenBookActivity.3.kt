package com.fenvarix.massageenvy.reviewbook

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.reviewbook.pojo.acne_review_disclaimer.AcneReviewDisclaimerResponse
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import retrofit2.Response

class ReviewThenBookActivity : BaseActivity(), ApptSummaryRvAdapter.DeleteServiceListener,
        URLSpanRenderer.CancellationPolicyClickListener,ViewTreeObserver.OnScrollChangedListener, View.OnTouchListener {

    private var acneSeriesSessionsResponse: AcneReviewDisclaimerResponse? = null
    private var loadersAPI: Int = 0
    internal var maintenanceModeFlag = false
    private var bookingFlowMap: MutableMap<String, SelectedDataVO> = LinkedHashMap()
    private val invalidEnhList = ArrayList<SelectEnchVO>()
    private var pregnancyValue = ""
    private var minorValue = ""
    private var clinicIdGlobal = ""
    private var clinicGlobalName = ""

    /*CALLING API*/
    private fun getMassagePreferencesAPIInternal() {
            // loadersAPI counts requests still in flight. It is raised before the call and lowered
            // in both callbacks.
            loadersAPI++
            getApiManager().getMethod(Urls.getPeferencesMsg(AppSPManager.getStringData(this, AppSPManager.id)), true, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    // This is cleared on every reply, so a repeated call cannot keep a pregnancy
                    // flag from an earlier response.
                    pregnancyValue = ""
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body()!!.has("dataContent")) {
                                if (!response.body()!!.get("dataContent").isJsonNull) {
                                    AppSPManager.saveBooleanValue(this@ReviewThenBookActivity, "msgAppt", !response.body()!!.has("category") && Globals.parseStringValue(response.body()!!.getAsJsonObject("dataContent"), "category").equals("MA", ignoreCase = true))
                                    val jsonObject = response.body()!!.getAsJsonObject("dataContent")
                                    val aboutYou = AppSPManager.getAboutYou(this@ReviewThenBookActivity)
                                    try {
                                        val questionsVO = PreferencesQuestionsVO()
                                        questionsVO.id = jsonObject.getAsJsonObject("pressure").get("id").asString
                                        questionsVO.name = jsonObject.getAsJsonObject("pressure").get("name").asString
                                        questionsVO.description = Globals.parseStringValue(jsonObject.getAsJsonObject("pressure"), "description")
                                        Gson().toJson(questionsVO)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    // One list type is shared by every array field. Each field is
                                    // parsed in its own try, so a malformed field skips only its
                                    // own save.
                                    val list = object : TypeToken<ArrayList<PreferencesQuestionsVO>>() {}.type
                                    try {
                                        val preferencesQuestionsVOArrayList: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(jsonObject.getAsJsonArray("areasOfFocus"), list)
                                        AppSPManager.saveStringData(this@ReviewThenBookActivity, AppSPManager.focusAreaSelection, Gson().toJson(preferencesQuestionsVOArrayList))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    try {
                                        val preferencesQuestionsVOArrayList: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(jsonObject.getAsJsonArray("reasonsForVisit"), list)
                                        AppSPManager.saveStringData(this@ReviewThenBookActivity, AppSPManager.reasonForVisit, Gson().toJson(preferencesQuestionsVOArrayList))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    var pregnancy = false
                                    var cancer = false
                                    try {
                                        var preferencesQuestionsVOesSpl: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(jsonObject.getAsJsonArray("specialConsiderations"), list)
                                        // Stored health conditions are merged into the server
                                        // list. Duplicates are skipped through contains, so what
                                        // counts as a duplicate follows
                                        // PreferencesQuestionsVO.equals.
                                        val preferencesQuestionsVOesPref: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(AppSPManager.getStringData(this@ReviewThenBookActivity, AppSPManager.healthCondition), list)

                                        // Merge the stored health conditions into the server's special considerations
                                        if (preferencesQuestionsVOesSpl != null && preferencesQuestionsVOesSpl.size > 0) {

                                            if (preferencesQuestionsVOesPref != null && preferencesQuestionsVOesPref.size > 0) {
                                                for (i in preferencesQuestionsVOesPref.indices) {
                                                    if (!preferencesQuestionsVOesSpl.contains(preferencesQuestionsVOesPref[i])) {
                                                        preferencesQuestionsVOesSpl.add(preferencesQuestionsVOesPref[i])
                                                    }
                                                }
                                            }
                                        } else if (preferencesQuestionsVOesPref != null && preferencesQuestionsVOesPref.size > 0) {
                                            // If the server sends no special considerations, the
                                            // stored list is copied instead, so the saved merge
                                            // never drops local entries.
                                            preferencesQuestionsVOesSpl = ArrayList(preferencesQuestionsVOesPref)
                                        }

                                        AppSPManager.saveStringData(this@ReviewThenBookActivity, AppSPManager.healthCondition, Gson().toJson(preferencesQuestionsVOesSpl))
                                        if (preferencesQuestionsVOesSpl != null && preferencesQuestionsVOesSpl.size > 0) {
                                            // Ids are compared ignoring case. Any matching entry
                                            // sets its flag, and later entries never clear it.
                                            for (i in preferencesQuestionsVOesSpl.indices) {
                                                if (!TextUtils.isEmpty(preferencesQuestionsVOesSpl[i].id)) {

                                                    if (preferencesQuestionsVOesSpl[i].id.equals("pregnancy", ignoreCase = true)) {
                                                        pregnancy = true
                                                        pregnancyValue = "pregnancy"
                                                        pregnancy = true
                                                    } else if (preferencesQuestionsVOesSpl[i].id.equals("cancer", ignoreCase = true)) {
                                                        cancer = true
                                                    }
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    try {
                                        val preferencesQuestionsVOArrayList: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(jsonObject.getAsJsonArray("lifestyles"), list)
                                        AppSPManager.saveStringData(this@ReviewThenBookActivity, AppSPManager.healthLifeStyle, Gson().toJson(preferencesQuestionsVOArrayList))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    var minor = false
                                    var geriatric = false
                                    try {
                                        val object1 = object : TypeToken<PreferencesQuestionsVO>() {}.type
                                        val spl_questionsVO: PreferencesQuestionsVO? = Gson().fromJson(AppSPManager.getStringData(this@ReviewThenBookActivity,
                                                AppSPManager.specialConsiderations), object1)
                                        val questionsVO: PreferencesQuestionsVO? = Gson().fromJson(jsonObject.getAsJsonObject("guestType"), object1)
                                        // A stored special consideration takes precedence over the
                                        // server's guestType. Only one of minor or geriatric can
                                        // be set, because both come from a single id.
                                        if (spl_questionsVO != null && !TextUtils.isEmpty(spl_questionsVO.id)) {
                                            if (spl_questionsVO.id.equals("minor", ignoreCase = true)) {
                                                minor = true
                                                minorValue = "minor"
                                            } else if (spl_questionsVO.id.equals("geriatric", ignoreCase = true)) {
                                                geriatric = true
                                            }
                                            AppSPManager.saveStringData(this@ReviewThenBookActivity, AppSPManager.specialConsiderations, Gson().toJson(spl_questionsVO))
                                        } else if (!TextUtils.isEmpty(questionsVO!!.id)) {
                                            if (questionsVO.id.equals("minor", ignoreCase = true)) {
                                                minor = true
                                                minorValue = "minor"
                                            } else if (questionsVO.id.equals("geriatric", ignoreCase = true)) {
                                                geriatric = true
                                            }
                                            AppSPManager.saveStringData(this@ReviewThenBookActivity, AppSPManager.specialConsiderations, Gson().toJson(questionsVO))
                                        }
                                        // All four flags are written on every successful parse, so
                                        // a false here overwrites a true saved earlier.
                                        aboutYou.put(Globals.i_am_under_18_years_old, minor)
                                        aboutYou.put(Globals.i_am_pregnant, pregnancy)
                                        aboutYou.put(Globals.i_have_cancer, cancer)
                                        aboutYou.put(Globals.i_prefer_geriatric_massage, geriatric)
                                        AppSPManager.saveAboutUs(this@ReviewThenBookActivity, aboutYou)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                }
                            }
                        }
                    } else if (response.code() == 503) {
                        // The flag lets only the first 503 register a maintenance retry. That
                        // retry re-enters this method and raises the counter again.
                        if (!maintenanceModeFlag) {
                            this@ReviewThenBookActivity.maintenanceModeFlag = true
                            onMaintenanceMode(CallBackMethod { getMassagePreferencesAPIInternal() })
                        }
                    }
                    // The counter is decremented before the check, so the enhancement check runs
                    // only when this was the last pending request and the reply was not a 503.
                    loadersAPI--
                    if (loadersAPI == 0 && response.code() != 503) {
                        checkEnhancementsList()
                    }
                }

                // The error path only lowers the counter. It never starts the enhancement check,
                // so a failed request leaves the booking review without that step.
                override fun isError(errorCode: String) {
                    loadersAPI--
                }
            })
        }

    private fun checkEnhancementsList() {
        // The booking flow is reloaded from preferences so the check sees the current selections
        // rather than a copy held by the activity.
        bookingFlowMap = AppSPManager.getBookingFlow(this)
        var msg = ""
        // If both pregnancyValue and minorValue are set, the combined pregnant/minor wording wins
        // over the single-case messages.
        if (!TextUtils.isEmpty(pregnancyValue) && !TextUtils.isEmpty(minorValue)) {
            msg = getString(R.string.our_records) + " pregnant/a minor. " + getString(R.string.our_records_continue) +
                    " pregnant/minors:"
        } else if (!TextUtils.isEmpty(pregnancyValue)) {
            msg = getString(R.string.our_records) + " pregnant. " + getString(R.string.our_records_continue) +
                    " pregnant."
        } else if (!TextUtils.isEmpty(minorValue)) {
            msg = getString(R.string.our_records) + " a minor. " + getString(R.string.our_records_continue) +
                    " minors:"
        }
        var isAcnIntro = false
        // For example, with pregnancyValue "pregnancy", an enhancement whose avoidCombinationWith
        // contains "pregnancy" is added to invalidEnhList. Enhancements with an empty
        // avoidCombinationWith are never added.
        for (keys in bookingFlowMap.keys) {
            // The try is per key, so a missing entry or enhancement list skips only that service
            // and the loop continues.
            try {
                if (!bookingFlowMap[keys]!!.enhancementList.isEmpty()) {
                    for (j in bookingFlowMap[keys]!!.enhancementList.indices) {
                        if (pregnancyValue.length > 0 && bookingFlowMap[keys]!!.enhancementList[j].avoidCombinationWith.contains(pregnancyValue)
                                || minorValue.length > 0 && bookingFlowMap[keys]!!.enhancementList[j].avoidCombinationWith.contains(minorValue)) {
                            invalidEnhList.add(bookingFlowMap[keys]!!.enhancementList[j])
                        }
                    }
                }

                //Checking Acne Active Service
                if (bookingFlowMap[keys]!!.serviceDataCode.equals("ACNINTRO", ignoreCase = true)) {
                    // Both ACNINTRO and ACNFACTR are treated as acne services, and matching
                    // ignores case.
                    isAcnIntro = true
                } else if (bookingFlowMap[keys]!!.serviceDataCode.equals("ACNFACTR", ignoreCase = true)) {
                    isAcnIntro = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // The flag and message are handed on even when msg is empty, which happens when neither
        // pregnancy nor minor was found.
        showMemberDialogPopup(isAcnIntro, msg)
    }

    /**
     * Invalid enhancements take precedence. The acne series prompts are considered only when
     * invalidEnhList is empty.
     */
    private fun dataContent(isAcnIntro: Boolean, pregnantMinorMsg: String) {
        if (invalidEnhList.size > 0) {
            dialogShowsEnh(pregnantMinorMsg)
            scrollDown()
        } else {
            // Acne prompts require a loaded response whose results mark either an active acne
            // facial or an active acne extension.
            if (acneSeriesSessionsResponse != null && acneSeriesSessionsResponse!!.dataContent != null && acneSeriesSessionsResponse!!.dataContent.results != null && (acneSeriesSessionsResponse!!.dataContent.results.isIsActiveAcneFacial || acneSeriesSessionsResponse!!.dataContent.results.isIsActiveAcneExtension)) {
                if (isAcnIntro) {
                    if (AppSPManager.getBooleanData(this, AppSPManager.fromGuestFlow)) {
                        showAcneSerireMid()
                    } else {
                        // In the signed-in flow, the prompt appears only when an active acne
                        // clinic is set and it differs from clinicIdGlobal, compared ignoring
                        // case.
                        if (!TextUtils.isEmpty(acneSeriesSessionsResponse!!.dataContent.results.activeAcneClinic) && !clinicIdGlobal.equals(acneSeriesSessionsResponse!!.dataContent.results.activeAcneClinic, ignoreCase = true)) {
                            // The clinic name is stored first so the prompt that follows can show
                            // it.
                            clinicGlobalName = acneSeriesSessionsResponse!!.dataContent.results.activeAcneClinicName
                            showAcneSerireMidLoginFlow()
                        }
                    }
                }
                // Every branch ends with scrollDown, so the screen moves down whether or not a
                // dialog was shown.
                scrollDown()
            } else {
                scrollDown()
            }
        }
    }
}
