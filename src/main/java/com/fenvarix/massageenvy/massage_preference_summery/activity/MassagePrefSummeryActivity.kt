/*
 * Displays a read-only summary of the guest's massage preferences (reasons for visit, health and
 * lifestyle items, focus areas, pressure and the about-you flags), with an edit button for each
 * section. Every section is stored in AppSPManager as a JSON string, and setDataFromLocal parses
 * those strings back into lists that feed RecyclerView adapters or fill the about-you and pressure
 * views. When the preferenceAPI flag is set, onCreate first fetches the preferences from the
 * server, writes each section under its local key, clears the flag and redraws. onResume redraws
 * from local storage every time, so changes saved by the edit screens show up on return. Back
 * navigation and the continue button read and write several stored flags that other booking
 * screens also use.
 */
package com.fenvarix.massageenvy.massage_preference_summery.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil

import com.fenvarix.massageenvy.constants.Keys
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.databinding.ActivityMassagePrefSummeryBinding
import com.fenvarix.massageenvy.enhancement.YouTimeMadeBetterActivity
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.massage_preference_summery.adapter.FocusAreasAdapter
import com.fenvarix.massageenvy.massage_preference_summery.adapter.HealthAdapter
import com.fenvarix.massageenvy.massage_preference_summery.adapter.ReasonForVisitAdapter
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.LetsTalkTimeActivity
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

import java.lang.reflect.Type

import retrofit2.Response

class MassagePrefSummeryActivity : BaseActivity() {
    /**
     * Inflated in onCreate and attached into the contentLayout container, so this screen's views
     * sit inside the base activity's layout and baseBinding stays usable alongside them.
     */
    private lateinit var massagePrefSummeryBinding: ActivityMassagePrefSummeryBinding
    private val reasonForVisitList = ArrayList<PreferencesQuestionsVO>()
    /**
     * Holds the filtered health conditions followed by all lifestyle items, so the health
     * RecyclerView shows both groups in one list.
     */
    private val healthList = ArrayList<PreferencesQuestionsVO>()
    private val lifeStyleList = ArrayList<PreferencesQuestionsVO>()
    private val areaFocusList = ArrayList<PreferencesQuestionsVO>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        serviceSelection(Keys.serviceProgress)
        // contentLayout is looked up in the view already set on this activity, and attachToParent
        // is true, so the inflated layout is added to that container rather than replacing the
        // whole content view.
        massagePrefSummeryBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_massage_pref_summery,
            findViewById<LinearLayout>(R.id.contentLayout),
            true
        )
        // Registering with this activity as lifecycle owner ties the callback to this screen's
        // lifecycle, and the system back gesture then runs the same branch logic as the on-screen
        // back button.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // Records this class's fully qualified name as the screen the booking flow last completed.
        AppSPManager.BOOK_FLOW_COMPLETED_SCREEN = javaClass.name
        baseBinding.topLayout.progress.progress = Keys.serviceProgress
        // Continue clears flowBackClick, which the fallback back branch sets to true, and marks
        // that the next screen was reached from this summary. This activity is not finished, so
        // back from the next screen returns here and onResume redraws.
        massagePrefSummeryBinding.layoutBtns.continueBtn.setOnClickListener {
            AppSPManager.saveBooleanValue(
                this@MassagePrefSummeryActivity,
                "flowBackClick", false
            )
            AppSPManager.saveBooleanValue(
                this@MassagePrefSummeryActivity,
                AppSPManager.fromMassageSummery,
                true
            )
            startActivity(
                Intent(
                    this@MassagePrefSummeryActivity,
                    YouTimeMadeBetterActivity::class.java
                )
            )
        }
        // Calls the same callback directly so that the on-screen button and system back follow
        // identical rules.
        massagePrefSummeryBinding.layoutBtns.backBtn.setOnClickListener {
            onBackPressedCallback.handleOnBackPressed()
        }
        massagePrefSummeryBinding.aboutYouEditIv.setOnClickListener {
            startActivity(
                Intent(
                    this@MassagePrefSummeryActivity,
                    MassagePrefSumAboutYouActivity::class.java
                )
            )
        }
        massagePrefSummeryBinding.pressureEditIv.setOnClickListener {
            startActivity(
                Intent(
                    this@MassagePrefSummeryActivity,
                    MassagePressureActivity::class.java
                )
            )
        }
        // These three static flags choose which section PersonalizeYourMassageActivity opens on.
        // Each edit button sets exactly one to true and the others to false, so a flag left over
        // from an earlier edit cannot carry over.
        massagePrefSummeryBinding.focusAreasEditIv.setOnClickListener {
            PersonalizeYourMassageActivity.isFocusAreaSelected = true
            PersonalizeYourMassageActivity.isHealthSelected = false
            PersonalizeYourMassageActivity.isReasonForVisitSelected = false
            startActivity(
                Intent(
                    this@MassagePrefSummeryActivity,
                    PersonalizeYourMassageActivity::class.java
                )
            )
        }

        // Same pattern as the focus-area edit, selecting the health section instead.
        massagePrefSummeryBinding.healthEditIv.setOnClickListener {
            PersonalizeYourMassageActivity.isFocusAreaSelected = false
            PersonalizeYourMassageActivity.isHealthSelected = true
            PersonalizeYourMassageActivity.isReasonForVisitSelected = false
            startActivity(
                Intent(
                    this@MassagePrefSummeryActivity,
                    PersonalizeYourMassageActivity::class.java
                )
            )
        }

        // Same pattern again, selecting the reasons-for-visit section.
        massagePrefSummeryBinding.reasonsForVisitEditIv.setOnClickListener {
            PersonalizeYourMassageActivity.isFocusAreaSelected = false
            PersonalizeYourMassageActivity.isHealthSelected = false
            PersonalizeYourMassageActivity.isReasonForVisitSelected = true
            startActivity(
                Intent(
                    this@MassagePrefSummeryActivity,
                    PersonalizeYourMassageActivity::class.java
                )
            )
        }

        // The remote fetch runs only while this stored flag is true, and a successful response
        // with dataContent sets it to false, so later visits render purely from local data.
        // onResume still draws the local copy right away, and the response triggers a second
        // redraw once it arrives.
        if (AppSPManager.getBooleanData(this, AppSPManager.preferenceAPI)) {
            massagePreferencesAPIInternal()
        }
    }

    private fun massagePreferencesAPIInternal() {
        // The preferences URL is built from the guest id stored in AppSPManager.
        val url: String =
            Urls.getPeferencesMsg(AppSPManager.getStringData(this, AppSPManager.id))
        apiManager.getMethod(url, true, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject?>) {
                // Only 200 and 503 are acted on. Any other status code leaves local data and the
                // preferenceAPI flag unchanged.
                if (response.code() == 200) {
                    // Requires a body that has dataContent set to a non-null value. Without it
                    // nothing is saved or redrawn, and the flag stays true, so the next onCreate
                    // tries the fetch again.
                    if ((response.body() != null && response.body()!!
                            .has("dataContent")) && !response.body()!!.get("dataContent")
                            .isJsonNull
                    ) {
                        val jsonObject: JsonObject =
                            response.body()!!.getAsJsonObject("dataContent")
                        // The flag is cleared before any section is parsed, so a section that
                        // later fails to parse does not cause a refetch. Its previous stored value
                        // stays in place.
                        AppSPManager.saveBooleanValue(
                            this@MassagePrefSummeryActivity,
                            AppSPManager.preferenceAPI, false
                        )
                        // Every section below, not only pressure, is parsed inside this check. A
                        // response without a pressure key saves nothing, but setDataFromLocal
                        // still runs afterwards.
                        if (jsonObject.has("pressure")) {
                            // Each section has its own try block, so one malformed section only
                            // prints a stack trace and does not stop the sections after it from
                            // being saved.
                            try {
                                val ele: JsonElement = jsonObject["pressure"]
                                val pressureVO: PreferencesQuestionsVO =
                                    PreferencesQuestionsVO()
                                // Pressure is saved only when it is a JSON object. A missing id or
                                // name makes the indexing return null, and the asString call then
                                // throws, which is caught below and leaves the old pressureData in
                                // place.
                                if (ele.isJsonObject) {
                                    pressureVO.id =
                                        jsonObject.getAsJsonObject("pressure")["id"]
                                            .asString
                                    pressureVO.name =
                                        jsonObject.getAsJsonObject("pressure")["name"]
                                            .asString
                                    pressureVO.description = Globals.parseStringValue(
                                        jsonObject.getAsJsonObject(
                                            "pressure"
                                        ), "description"
                                    )
                                    // Stored as JSON so that setDataFromLocal can rebuild the
                                    // object with Gson and a single-object TypeToken.
                                    val json: String = Gson().toJson(pressureVO)
                                    AppSPManager.saveStringData(
                                        this@MassagePrefSummeryActivity,
                                        AppSPManager.pressureData, json
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // One list Type is reused for the four array sections that follow.
                            val typeresc: Type =
                                object : TypeToken<List<PreferencesQuestionsVO?>?>() {
                                }.type
                            try {
                                // If areasOfFocus is absent, getAsJsonArray yields null and Gson
                                // returns a null list. toJson(null) then stores the text "null",
                                // which setDataFromLocal parses back to null and shows as the
                                // empty placeholder. A non-array value throws here and is caught
                                // instead.
                                val list: List<PreferencesQuestionsVO>? = Gson().fromJson(
                                    jsonObject.getAsJsonArray("areasOfFocus"),
                                    typeresc
                                )
                                AppSPManager.saveStringData(
                                    this@MassagePrefSummeryActivity,
                                    AppSPManager.focusAreaSelection, Gson().toJson(list)
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            try {
                                val list: List<PreferencesQuestionsVO>? = Gson().fromJson(
                                    jsonObject.getAsJsonArray("reasonsForVisit"),
                                    typeresc
                                )
                                AppSPManager.saveStringData(
                                    this@MassagePrefSummeryActivity,
                                    AppSPManager.reasonForVisit, Gson().toJson(list)
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // Note the key mapping: the server's specialConsiderations list is
                            // stored under healthCondition, which setDataFromLocal and
                            // aboutUsDataSet read as the health conditions.
                            try {
                                val list: List<PreferencesQuestionsVO>? = Gson().fromJson(
                                    jsonObject.getAsJsonArray("specialConsiderations"),
                                    typeresc
                                )
                                AppSPManager.saveStringData(
                                    this@MassagePrefSummeryActivity,
                                    AppSPManager.healthCondition, Gson().toJson(list)
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // Lifestyles are stored under healthLifeStyle, and setDataFromLocal
                            // appends them to the health list.
                            try {
                                val list: List<PreferencesQuestionsVO>? = Gson().fromJson(
                                    jsonObject.getAsJsonArray("lifestyles"),
                                    typeresc
                                )
                                AppSPManager.saveStringData(
                                    this@MassagePrefSummeryActivity,
                                    AppSPManager.healthLifeStyle, Gson().toJson(list)
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            try {
                                val typeresc1: Type =
                                    object : TypeToken<PreferencesQuestionsVO?>() {
                                    }.type
                                // A missing guestType returns null from the indexer, so
                                // isJsonObject throws and is caught. Only an object value is
                                // saved, under the specialConsiderations key.
                                if (jsonObject["guestType"].isJsonObject) {
                                    val guestObj: PreferencesQuestionsVO? = Gson().fromJson(
                                        jsonObject.getAsJsonObject("guestType"),
                                        typeresc1
                                    )
                                    AppSPManager.saveStringData(
                                        this@MassagePrefSummeryActivity, AppSPManager.
                                        specialConsiderations, Gson().toJson(guestObj)
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Redraws from the values just stored. This also runs when pressure was
                        // absent and nothing new was saved.
                        setDataFromLocal()
                    }
                } else if (response.code() == 503) {
                    // On 503 the maintenance handler's callback ignores isValue. It opens the
                    // dashboard when a token is stored, or the login screen otherwise, and
                    // finishAffinity then closes this activity and those below it in the task.
                    onMaintenanceMode(object : CallBackMethod {
                        override fun onCallBack(isValue: Boolean) {
                            if (!TextUtils.isEmpty(
                                    AppSPManager.getStringData(
                                        this@MassagePrefSummeryActivity,
                                        AppSPManager.token
                                    )
                                )
                            ) {
                                startActivity(
                                    Intent(
                                        this@MassagePrefSummeryActivity,
                                        DashBoardActivityy::class.java
                                    )
                                )
                            } else {
                                startActivity(
                                    Intent(
                                        this@MassagePrefSummeryActivity,
                                        LoginActivity::class.java
                                    )
                                )
                            }
                            finishAffinity()
                        }
                    })
                }
            }

            // Errors are ignored, and the screen keeps showing whatever local data onResume
            // already drew.
            override fun isError(errorCode: String) {
            }
        })
    }


    /**
     * Enabled from construction. lastScreen is written first in every branch; onResume overwrites
     * it if the user comes back to this screen.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AppSPManager.saveIntValue(
                    this@MassagePrefSummeryActivity,
                    "lastScreen", Keys.durationSelectionScreen
                )
                // In the book-again flow, LetsTalkTimeActivity is started with
                // FLAG_ACTIVITY_CLEAR_TOP, so if it is already in the task, the activities above
                // it are removed. This screen then finishes.
                if (AppSPManager.getBooleanData(
                        this@MassagePrefSummeryActivity,
                        "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS"
                    )
                ) {
                    startActivity(
                        Intent(
                            this@MassagePrefSummeryActivity,
                            LetsTalkTimeActivity::class.java
                        ).addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )
                    )
                    finish()
                } else if (AppSPManager.getBooleanData(
                        this@MassagePrefSummeryActivity,
                        "seqFlow"
                    )
                ) {
                    // In the sequential flow, finishing simply returns to whichever activity
                    // opened this one.
                    finish()

                } else {
                    // The fallback path marks that the flow was left by going back, and continue
                    // resets this. It restarts LetsTalkTimeActivity, and finishAffinity then
                    // closes this screen and those below it in the task.
                    AppSPManager.saveBooleanValue(
                        this@MassagePrefSummeryActivity,
                        "flowBackClick", true
                    )
                    startActivity(
                        Intent(
                            this@MassagePrefSummeryActivity,
                            LetsTalkTimeActivity::class.java
                        )
                    )
                    finishAffinity()
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // Marks this summary as the last screen reached, then redraws so edits made in the edit
        // activities are visible.
        AppSPManager.saveIntValue(
            this@MassagePrefSummeryActivity,
            "lastScreen", Keys.massagePreferancesAllScreen
        )
        setDataFromLocal()
    }

    /**
     * Clears the four lists before refilling them, so repeated calls from onResume and the API
     * callback never duplicate entries. Each section gets a fresh adapter on every call. An empty
     * section hides its RecyclerView with INVISIBLE, which keeps its space, and shows its
     * placeholder.
     */
    private fun setDataFromLocal() {
        reasonForVisitList.clear()
        healthList.clear()
        lifeStyleList.clear()
        areaFocusList.clear()
        var adapter: ReasonForVisitAdapter? = null
        // One ArrayList Type is reused for the reasons, health, lifestyle and focus lists.
        val type = object : TypeToken<ArrayList<PreferencesQuestionsVO?>?>() {}.type
        //Reason for visit.
        val list: MutableList<PreferencesQuestionsVO>? =
            Gson().fromJson(
                AppSPManager.getStringData(
                    this@MassagePrefSummeryActivity,
                    AppSPManager.reasonForVisit
                ), type
            )
        // A missing stored value, or the text "null", parses to null and takes the else branch. So
        // does an empty array, which is why both null and size are checked.
        if (list != null && list.size > 0) {
            reasonForVisitList.addAll(list)
            adapter = ReasonForVisitAdapter(this@MassagePrefSummeryActivity)
            massagePrefSummeryBinding.reasonsForVisitRv.adapter = adapter
            adapter.setData(reasonForVisitList)
            massagePrefSummeryBinding.reasonsForVisitRv.visibility = View.VISIBLE
            massagePrefSummeryBinding.noReasonsSelectedLyt.visibility = View.GONE
        } else {
            massagePrefSummeryBinding.reasonsForVisitRv.visibility = View.INVISIBLE
            adapter = ReasonForVisitAdapter(this@MassagePrefSummeryActivity)
            massagePrefSummeryBinding.reasonsForVisitRv.adapter = adapter
            adapter.setData(ArrayList())
            massagePrefSummeryBinding.noReasonsSelectedLyt.visibility = View.VISIBLE
        }
        //Health and life Style
        val list2: MutableList<PreferencesQuestionsVO>? =
            Gson().fromJson<ArrayList<PreferencesQuestionsVO>>(
                AppSPManager.getStringData(
                    this@MassagePrefSummeryActivity,
                    AppSPManager.healthCondition
                ), type
            )
        val list3: MutableList<PreferencesQuestionsVO>? =
            Gson().fromJson<ArrayList<PreferencesQuestionsVO>>(
                AppSPManager.getStringData(
                    this@MassagePrefSummeryActivity,
                    AppSPManager.healthLifeStyle
                ), type
            )
        val typeresc1: Type = object : TypeToken<PreferencesQuestionsVO?>() {}.type
        //Health.
        if (list2 != null && list2.size > 0) {

            // Blank ids are dropped, and so are pregnancy and cancer, which appear as about-you
            // flags instead. For example, conditions with ids pregnancy, back and an empty id
            // leave only back. The ids minor and geriatric are not filtered, so they show here as
            // well as in the about-you section.
            for (i in 0 until list2.size) {
                if (!TextUtils.isEmpty(list2[i].id) && (!list2[i].id
                        .equals("pregnancy", ignoreCase = true) && !list2[i].id
                        .equals("cancer", ignoreCase = true))
                ) {
                    healthList.add(list2[i])
                }
            }
        }
        // Lifestyle items are appended unfiltered after the health conditions, so conditions
        // always come first in the combined list.
        if (list3 != null && list3.size > 0) {
            healthList.addAll(list3)
        }

        // One placeholder covers health and lifestyle together. It shows only when both lists
        // contribute nothing.
        if (healthList.size > 0) {
            val healtAdapter = HealthAdapter(this@MassagePrefSummeryActivity)
            massagePrefSummeryBinding.healthRv.adapter = healtAdapter
            healtAdapter.setData(healthList)

            massagePrefSummeryBinding.healthRv.visibility = View.VISIBLE
            massagePrefSummeryBinding.LayoutNoHealth.visibility = View.GONE
        } else {
            massagePrefSummeryBinding.healthRv.visibility = View.INVISIBLE
            val healtAdapter = HealthAdapter(this@MassagePrefSummeryActivity)
            massagePrefSummeryBinding.healthRv.adapter = healtAdapter
            healtAdapter.setData(ArrayList())
            massagePrefSummeryBinding.LayoutNoHealth.visibility = View.VISIBLE
        }

        //focus area
        val list4: MutableList<PreferencesQuestionsVO>? =
            Gson().fromJson(
                AppSPManager.getStringData(
                    this@MassagePrefSummeryActivity,
                    AppSPManager.focusAreaSelection
                ), type
            )
        // Same pattern as reasons for visit, using the focus-area placeholder and RecyclerView.
        if (list4 != null && list4.size > 0) {
            areaFocusList.addAll(list4)
            val adpFocus =
                FocusAreasAdapter(this@MassagePrefSummeryActivity)
            massagePrefSummeryBinding.focusAreasRv.adapter = adpFocus
            adpFocus.setData(areaFocusList)
            massagePrefSummeryBinding.noReasonsSelectedLytFocus.visibility = View.GONE
            massagePrefSummeryBinding.focusAreasRv.visibility = View.VISIBLE
        } else {
            massagePrefSummeryBinding.noReasonsSelectedLytFocus.visibility = View.VISIBLE
            massagePrefSummeryBinding.focusAreasRv.visibility = View.INVISIBLE
            val adpFocus =
                FocusAreasAdapter(this@MassagePrefSummeryActivity)
            massagePrefSummeryBinding.focusAreasRv.adapter = adpFocus
            adpFocus.setData(ArrayList())
        }

        //pressure Data select
        val data: PreferencesQuestionsVO? =
            Gson().fromJson<PreferencesQuestionsVO?>(
                AppSPManager.getStringData(
                    this@MassagePrefSummeryActivity,
                    AppSPManager.pressureData
                ), typeresc1
            )
        // The continue button is enabled only when stored pressure data parses to an object. The
        // name is matched case-insensitively against four levels. Any other name leaves the icon
        // unchanged, but the title and description are still shown.
        if (data != null) {
            if (data.name.equals("Light", ignoreCase = true)) {
                massagePrefSummeryBinding.pressureIv.setImageResource(R.drawable.pressure_light_icon)
            } else if (data.name.equals("Medium", ignoreCase = true)) {
                massagePrefSummeryBinding.pressureIv.setImageResource(R.drawable.pressure_medium_icon)
            } else if (data.name.equals("Firm", ignoreCase = true)) {
                massagePrefSummeryBinding.pressureIv.setImageResource(R.drawable.pressure_firm_icon)
            } else if (data.name.equals("Deep", ignoreCase = true)) {
                massagePrefSummeryBinding.pressureIv.setImageResource(R.drawable.pressure_deep_icon)
            }
            massagePrefSummeryBinding.pressureTitle.text = data.name
            massagePrefSummeryBinding.pressureDesc.text = data.description
            massagePrefSummeryBinding.layoutPressure.visibility = View.VISIBLE
            massagePrefSummeryBinding.noPressureLayout.visibility = View.GONE
            massagePrefSummeryBinding.layoutBtns.continueBtn.isEnabled = true
        } else {
            massagePrefSummeryBinding.layoutBtns.continueBtn.isEnabled = false
            massagePrefSummeryBinding.layoutPressure.visibility = View.INVISIBLE
            massagePrefSummeryBinding.noPressureLayout.visibility = View.VISIBLE
        }
        // Runs last because it re-reads the health conditions and rewrites the stored about-you
        // map on every redraw.
        aboutUsDataSet()
    }

    /**
     * Derives the four about-you flags and saves them back. Under-18 and geriatric start from the
     * stored map, while pregnancy and cancer start as false and can only be turned on by a
     * matching id in the stored health conditions.
     */
    private fun aboutUsDataSet() {
        val type = object : TypeToken<ArrayList<PreferencesQuestionsVO?>?>() {}.type
        val list2: MutableList<PreferencesQuestionsVO>? = Gson().fromJson<ArrayList<PreferencesQuestionsVO>>(
            AppSPManager.getStringData(
                this@MassagePrefSummeryActivity,
                AppSPManager.healthCondition
            ),
            type
        )
        // Pregnancy and cancer are recomputed from scratch on each call, so removing the condition
        // from the health list clears the flag on the next redraw.
        var isPregnant = false
        var isUnder18Years = false
        var isGeriatricMassage = false
        var isCancer = false

        //local save value
        val aboutYouData: MutableMap<String, Boolean> =
            AppSPManager.getAboutYou(this@MassagePrefSummeryActivity)
        if (!aboutYouData.isEmpty()) {
            // A missing or null value counts as false
            isUnder18Years = (aboutYouData.containsKey(Globals.i_am_under_18_years_old)
                    && aboutYouData[Globals.i_am_under_18_years_old] == true)
            isGeriatricMassage =
                (aboutYouData.containsKey(Globals.i_prefer_geriatric_massage)
                        && aboutYouData[Globals.i_prefer_geriatric_massage] == true)
        }

        try {
            // Minor and geriatric exclude each other, and the later entry in the list wins. For
            // example, ids minor then geriatric give geriatric true and under-18 false. Ids are
            // compared case-insensitively.
            if (list2 != null && list2.size > 0) {
                for (i in 0 until list2.size) {
                    if (list2[i].id != null) {
                        if (list2[i]
                                .id
                                .equals("pregnancy", ignoreCase = true)
                        ) {
                            isPregnant = true
                        } else if (list2[i]
                                .id
                                .equals("cancer", ignoreCase = true)
                        ) {
                            isCancer = true
                        } else if (list2[i]
                                .id
                                .equals("minor", ignoreCase = true)
                        ) {
                            isUnder18Years = true
                            isGeriatricMassage = false
                        } else if (list2[i]
                                .id
                                .equals("geriatric", ignoreCase = true)
                        ) {
                            isGeriatricMassage = true
                            isUnder18Years = false
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // All four keys are written every time, so the map is never empty after this point. The
        // isEmpty check below therefore always passes, and none of the Boolean casts can meet a
        // missing key.
        aboutYouData[Globals.i_am_under_18_years_old] = isUnder18Years
        aboutYouData[Globals.i_am_pregnant] = isPregnant
        aboutYouData[Globals.i_have_cancer] = isCancer
        aboutYouData[Globals.i_prefer_geriatric_massage] = isGeriatricMassage

        // Persists the merged flags so the about-you edit screen and later redraws see the same
        // values.
        AppSPManager.saveAboutUs(this@MassagePrefSummeryActivity, aboutYouData)
        if (!aboutYouData.isEmpty()) {
            // The under-18 branch also sets the pregnant and cancer views to their negative state.
            // However, the pregnancy and cancer blocks below run afterwards and rewrite those
            // views from their own flags, so the final display follows isPregnant and isCancer.
            if ((aboutYouData.containsKey(Globals.i_am_under_18_years_old)
                        && aboutYouData[Globals.i_am_under_18_years_old] as Boolean)
            ) {
                massagePrefSummeryBinding.under18YearsTv.setText(R.string.under_18_years_old)
                massagePrefSummeryBinding.under18YearsIv.visibility = View.INVISIBLE
                massagePrefSummeryBinding.haveUnder18YearsIv.visibility = View.VISIBLE

                //hiding the pregnant and cancer
                massagePrefSummeryBinding.pregnantTv.setText(R.string.not_pregnant)
                massagePrefSummeryBinding.notPregnantIv.visibility = View.VISIBLE
                massagePrefSummeryBinding.havePregnantIv.visibility = View.INVISIBLE
                massagePrefSummeryBinding.cancerTV.setText(R.string.do_not_have_cancer)
                massagePrefSummeryBinding.doNotHaveCancerIv.visibility = View.VISIBLE
                massagePrefSummeryBinding.doHaveCancerIv.visibility = View.INVISIBLE
            } else {
                massagePrefSummeryBinding.under18YearsTv.setText(R.string.not_under_18_years_old)
                massagePrefSummeryBinding.under18YearsIv.visibility = View.VISIBLE
                massagePrefSummeryBinding.haveUnder18YearsIv.visibility = View.INVISIBLE
            }
            // Geriatric uses GONE rather than INVISIBLE for its icons, so the hidden icon takes no
            // space.
            if ((aboutYouData.containsKey(Globals.i_prefer_geriatric_massage)
                        && (aboutYouData[Globals.i_prefer_geriatric_massage] as Boolean))
            ) {
                massagePrefSummeryBinding.preferGeriatricIv.setText(R.string.prefers_geriatric_massage)
                massagePrefSummeryBinding.havePrefergeriaticIv.visibility = View.VISIBLE
                massagePrefSummeryBinding.prefergeriaticIv.visibility = View.GONE
            } else {
                massagePrefSummeryBinding.preferGeriatricIv.setText(R.string.do_not_prefer_geriatric_massage)
                massagePrefSummeryBinding.havePrefergeriaticIv.visibility = View.GONE
                massagePrefSummeryBinding.prefergeriaticIv.visibility = View.VISIBLE
            }
            // Decides the final pregnancy text and icons regardless of the under-18 branch above.
            if (aboutYouData.containsKey(Globals.i_am_pregnant)
                && aboutYouData[Globals.i_am_pregnant] as Boolean
            ) {
                massagePrefSummeryBinding.pregnantTv.setText(R.string.currently_pregnant)
                massagePrefSummeryBinding.havePregnantIv.visibility = View.VISIBLE
                massagePrefSummeryBinding.notPregnantIv.visibility = View.INVISIBLE
            } else {
                massagePrefSummeryBinding.pregnantTv.setText(R.string.not_pregnant)
                massagePrefSummeryBinding.notPregnantIv.visibility = View.VISIBLE
                massagePrefSummeryBinding.havePregnantIv.visibility = View.INVISIBLE
            }
            // Decides the final cancer text and icons in the same way as pregnancy.
            if ((aboutYouData.containsKey(Globals.i_have_cancer)
                        && aboutYouData[Globals.i_have_cancer] as Boolean)
            ) {
                massagePrefSummeryBinding.cancerTV.setText(R.string.has_cancer)
                massagePrefSummeryBinding.doNotHaveCancerIv.visibility = View.INVISIBLE
                massagePrefSummeryBinding.doHaveCancerIv.visibility = View.VISIBLE
            } else {
                massagePrefSummeryBinding.cancerTV.setText(R.string.do_not_have_cancer)
                massagePrefSummeryBinding.doNotHaveCancerIv.visibility = View.VISIBLE
                massagePrefSummeryBinding.doHaveCancerIv.visibility = View.INVISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the back callback from the dispatcher and unbinds the layout once the activity
        // is destroyed.
        onBackPressedCallback.remove()
        massagePrefSummeryBinding.unbind()
    }
}
