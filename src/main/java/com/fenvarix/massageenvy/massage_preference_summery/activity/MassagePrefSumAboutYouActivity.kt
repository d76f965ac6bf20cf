/*
 * Lets the user mark four about-you options (under 18, pregnant, cancer, geriatric massage) with
 * checkbox-style images, and stores them on save. onCreate restores the four flags from a stored
 * map, wires the toggle handlers and starts a questionnaire request whose response fills
 * healthList and guestTypes. On save, savePreferences uses those lists to add or remove pregnancy
 * and cancer entries in a stored health-condition JSON list and to pick a guest-type entry for the
 * stored special-considerations value; the flag map is then saved and the screen finishes. A
 * question icon opens an info popup that the next touch anywhere dismisses.
 */
package com.fenvarix.massageenvy.massage_preference_summery.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.awesometext.PrivacyPolicyBySharingTextHandler
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRendererPrivacy
import com.fenvarix.massageenvy.databinding.ActivityMassagePrefSumAboutYouBinding
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

import retrofit2.Response

class MassagePrefSumAboutYouActivity : BaseActivity() {
    private lateinit var aboutYouBinding: ActivityMassagePrefSumAboutYouBinding
    /**
     * Keyed by Globals option constants; replaced in onCreate by the stored map and rewritten from
     * the four flags on save.
     */
    private var aboutMap: MutableMap<String, Boolean> = HashMap()
    private var under18: Boolean = false
    private var pregnant: Boolean = false
    private var cancer: Boolean = false
    /**
     * Flag for the geriatric-massage option, saved under Globals.i_prefer_geriatric_massage and
     * used to pick the geriatric guest type when saving.
     */
    private var gasTic: Boolean = false
    /**
     * Label text of the last tapped option; onResume overwrites it from storage and uses it to
     * choose which image shows checked.
     */
    var selectedAboutYouOption: String? = null
    private var popupWindow: PopupWindow? = null
    /**
     * healthList and lifeStyleList are appended from the questionnaire response by category; only
     * healthList is read when saving.
     */
    private val healthList: ArrayList<PreferencesQuestionsVO> = ArrayList()
    private val lifeStyleList: ArrayList<PreferencesQuestionsVO> = ArrayList()
    /**
     * Replaced by the response's guestTypes array, so it stays empty until the request succeeds.
     */
    private var guestTypes: ArrayList<PreferencesQuestionsVO> = ArrayList()
    private var totalHealthList: List<PreferencesQuestionsVO> = ArrayList()
    /**
     * Read from storage in onResume and written back under the same key on save.
     */
    private var dialogueSelection: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mainLayout: LinearLayout = findViewById(R.id.contentLayout)
        topHide()
        selectBook()
        // Inflated into contentLayout with attachToParent true, so the screen's views are added
        // inside the base activity's content area.
        aboutYouBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this@MassagePrefSumAboutYouActivity),
            R.layout.activity_massage_pref_sum_about_you,
            mainLayout,
            true
        )
        // The callback is a property initialized when the object is constructed, so it already
        // exists here although it is declared below onCreate.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        aboutMap = AppSPManager.getAboutYou(this@MassagePrefSumAboutYouActivity)

        // An empty map means nothing was stored yet, so the flags stay false and the images keep
        // their layout defaults.
        if (aboutMap.isNotEmpty()) {
            if (aboutMap.containsKey(Globals.i_am_pregnant)) {
                // Comparing with true turns a null stored value into false.
                pregnant = true == aboutMap[Globals.i_am_pregnant]
            }
            if (aboutMap.containsKey(Globals.i_have_cancer)) {
                cancer = true == aboutMap[Globals.i_have_cancer]
            }
            if (aboutMap.containsKey(Globals.i_am_under_18_years_old)) {
                under18 = true == aboutMap[Globals.i_am_under_18_years_old]
            }
            if (aboutMap.containsKey(Globals.i_prefer_geriatric_massage)) {
                gasTic = true == aboutMap[Globals.i_prefer_geriatric_massage]
            }

            setImageSelection()
        }

        aboutYouBinding.closeIv.setOnClickListener {
            onBackPressedCallback.handleOnBackPressed()
        }

        aboutYouBinding.questionIv.setOnClickListener {
            showGeriatricMassageDialogue()
        }

        // The flags are copied into the map before savePreferences runs, and the map is saved
        // before the screen closes, so both stores reflect the same state.
        aboutYouBinding.saveBtn.setOnClickListener {
            AppSPManager.saveIntValue(
                this@MassagePrefSumAboutYouActivity,
                AppSPManager.preferGeriatricMassage,
                dialogueSelection
            )
            aboutMap[Globals.i_am_under_18_years_old] = under18
            aboutMap[Globals.i_am_pregnant] = pregnant
            aboutMap[Globals.i_have_cancer] = cancer
            aboutMap[Globals.i_prefer_geriatric_massage] = gasTic
            savePreferences()
            AppSPManager.saveAboutUs(this@MassagePrefSumAboutYouActivity, aboutMap)
            onBackPressedCallback.handleOnBackPressed()
        }

        // Each option tap toggles its flag and swaps the image between checked and gray; this one
        // also clears geriatric even when the tap deselects under 18.
        aboutYouBinding.iAmUnder18Iv.setOnClickListener {
            selectedAboutYouOption = aboutYouBinding.iAmUnder18Tv.text.toString()
            aboutYouBinding.iPrefGeriatricIv.setImageResource(R.drawable.gray_circle)
            gasTic = false
            if (under18) {
                under18 = false
                aboutYouBinding.iAmUnder18Iv.setImageResource(R.drawable.gray_circle)
            } else {
                under18 = true
                aboutYouBinding.iAmUnder18Iv.setImageResource(R.drawable.pressure_check)
            }
        }

        // Pregnant and cancer toggle independently and leave the other options untouched.
        aboutYouBinding.iAmPregnantIv.setOnClickListener {
            selectedAboutYouOption = aboutYouBinding.iAmPregnantTv.text.toString()
            if (pregnant) {
                pregnant = false
                aboutYouBinding.iAmPregnantIv.setImageResource(R.drawable.gray_circle)
            } else {
                pregnant = true
                aboutYouBinding.iAmPregnantIv.setImageResource(R.drawable.pressure_check)
            }
        }

        aboutYouBinding.iHaveCancerIv.setOnClickListener {
            selectedAboutYouOption = aboutYouBinding.iHaveCancerTv.text.toString()
            if (cancer) {
                cancer = false
                aboutYouBinding.iHaveCancerIv.setImageResource(R.drawable.gray_circle)
            } else {
                cancer = true
                aboutYouBinding.iHaveCancerIv.setImageResource(R.drawable.pressure_check)
            }
        }

        aboutYouBinding.iPrefGeriatricIv.setOnClickListener {
            selectedAboutYouOption = aboutYouBinding.iPrefGeriatricTv.text.toString()
            aboutYouBinding.iAmUnder18Iv.setImageResource(R.drawable.gray_circle)
            under18 = false
            if (gasTic) {
                gasTic = false
                aboutYouBinding.iPrefGeriatricIv.setImageResource(R.drawable.gray_circle)
            } else {
                gasTic = true
                aboutYouBinding.iPrefGeriatricIv.setImageResource(R.drawable.pressure_check)
            }
        }

        preferencesQuestionnaire()

        setSpannableString()
    }


    /**
     * Both the close icon and Save call this directly, so leaving the screen always just finishes
     * the activity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    /**
     * The popup is dismissed here so its window does not outlive the activity.
     */
    override fun onDestroy() {
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroy()
        onBackPressedCallback.remove()
        aboutYouBinding.unbind()
    }

    /**
     * The text is set first, then the handler is attached to that same view with
     * URLSpanRendererPrivacy registered for Globals.privacyPolicyPattern; LinkMovementMethod lets
     * the resulting spans respond to taps.
     */
    private fun setSpannableString() {
        val textToDisplay = getString(R.string.by_sharing_privacy_policy)
        val spannableStringBuilder: SpannableString = SpannableString(textToDisplay)
        val termsOfUsePattern = textToDisplay.indexOf("Privacy Policy")
        aboutYouBinding.tvBySharingPrivacyPolicy.text = spannableStringBuilder
        aboutYouBinding.tvBySharingPrivacyPolicy.movementMethod =
            LinkMovementMethod.getInstance()
        PrivacyPolicyBySharingTextHandler()
            .addViewSpanRenderer(
                Globals.privacyPolicyPattern.pattern(),
                URLSpanRendererPrivacy())
            .setView(aboutYouBinding.tvBySharingPrivacyPolicy)

        scrollDown()
    }

    /**
     * The 500 ms delay lets layout finish, so the scroll reaches the real bottom of the content.
     */
    private fun scrollDown() {
        aboutYouBinding.layoutScroll.postDelayed({
            aboutYouBinding.layoutScroll.fullScroll(View.FOCUS_DOWN)
        }, 500)
    }

    /**
     * Depends on healthList and guestTypes from the questionnaire response. If Save is tapped
     * before the response arrives, no pregnancy or cancer entry can be added and no guest type can
     * match, although removing stored entries still works.
     */
    private fun savePreferences() {
        val healthType = object : TypeToken<ArrayList<PreferencesQuestionsVO?>?>() {}.type
        var vo: PreferencesQuestionsVO? = null
        val gson = Gson()
        // A missing stored value makes fromJson return null, which falls back to an empty list.
        val healthConditionList: ArrayList<PreferencesQuestionsVO> = gson.fromJson<java.util.ArrayList<PreferencesQuestionsVO>>(
            AppSPManager.getStringData(this@MassagePrefSumAboutYouActivity, AppSPManager.healthCondition),
            healthType
        ) ?: ArrayList<PreferencesQuestionsVO>()

        //Pregnancy
        var pregnancyInsertionIndex: Int = 0
        var pregnancyFound = false
        if (healthConditionList.size > 0) {
            // Only the first entry whose id equals pregnancy, ignoring case, is found, so later
            // duplicates are neither removed nor noticed.
            for (i in healthConditionList.indices) {
                if (healthConditionList[i].id != null && healthConditionList[i].id.equals("pregnancy", ignoreCase = true)) {
                    pregnancyInsertionIndex = i
                    pregnancyFound = true
                    break
                }
            }
        }

        if (pregnant) {
            if (!pregnancyFound) {
                // Copies the matching questionnaire entry onto the end of the stored list; if no
                // entry has that id, nothing is added.
                for (i in healthList.indices) {
                    if (!TextUtils.isEmpty(healthList[i].id) && healthList[i].id != null && healthList[i].id.equals("pregnancy", ignoreCase = true)) {
                        vo = healthList[i]
                        healthConditionList.add(vo)
                        break
                    }
                }
            }
        } else {
            if (pregnancyFound) {
                healthConditionList.removeAt(pregnancyInsertionIndex)
            }
        }

        //Cancer
        var cancerInsertionIndex: Int = 0
        // This scan runs after the pregnancy change, so the index refers to the current list.
        // Example: stored [pregnancy, cancer] with both flags false gives [cancer] after index 0
        // is removed, then cancer is found at index 0 and removed, leaving [].
        var cancerFound = false
        if (healthConditionList.size > 0) {
            for (i in healthConditionList.indices) {
                if (healthConditionList[i].id != null && healthConditionList[i].id.equals("cancer", ignoreCase = true)) {
                    cancerInsertionIndex = i
                    cancerFound = true
                    break
                }
            }
        }

        if (cancer) {
            if (!cancerFound) {
                for (i in healthList.indices) {
                    if (!TextUtils.isEmpty(healthList[i].id) && healthList[i].id != null && healthList[i].id.equals("cancer", ignoreCase = true)) {
                        vo = healthList[i]
                        healthConditionList.add(vo)
                        break
                    }
                }
            }
        } else {
            if (cancerFound) {
                healthConditionList.removeAt(cancerInsertionIndex)
            }
        }
        // The list is saved even when unchanged, keeping its order with any additions at the end.
        var json: String = gson.toJson(healthConditionList)
        AppSPManager.saveStringData(this@MassagePrefSumAboutYouActivity, AppSPManager.healthCondition, json)
        vo = PreferencesQuestionsVO()

        // Under-18 and geriatric are cleared against each other by their click handlers, so at
        // most one of these branches should match. If neither flag is set, an empty
        // PreferencesQuestionsVO is serialized and saved. If a flag is set but no matching guest
        // type has loaded, the stored value is kept when it is that guest type.
        for (i in guestTypes.indices) {
            // Entries with an empty id are skipped, and within one entry geriatric is checked
            // before minor.
            if (!TextUtils.isEmpty(guestTypes[i].id)) {
                if (gasTic) {
                    if (guestTypes[i].id != null && guestTypes[i].id.equals("geriatric", ignoreCase = true)) {
                        vo = guestTypes[i]
                        break
                    }
                }
                if (under18) {
                    if (guestTypes[i].id != null && guestTypes[i].id.equals("minor", ignoreCase = true)) {
                        vo = guestTypes[i]
                        break
                    }
                }
            }
        }

        // The JSON is built before the keep check but is written only when
        // Globals.keepsStoredGuestType returns false.
        json = gson.toJson(vo)
        if (!Globals.keepsStoredGuestType(this, vo?.id, gasTic, under18)) {
            AppSPManager.saveStringData(this@MassagePrefSumAboutYouActivity, AppSPManager.specialConsiderations, json)
        }
    }

    private fun preferencesQuestionnaire() {

        // The request completes through the callbacks below; an error shows its code in a toast at
        // the top.
        getApiManager()!!.getMethod("v1/services/preferencesquestionnaire?", true, object : ApiResponseInterface {
            override fun isError(errorCode: String) {
                Globals.showToastTop(this@MassagePrefSumAboutYouActivity, errorCode)
            }

            override fun isSuccess(response: Response<JsonObject?>) {
                // Only a 200 response whose dataContent holds a non-null results array is parsed;
                // any other response leaves the lists as they were.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body()?.has("dataContent") == true) {
                        if (!response.body()!!["dataContent"].isJsonNull) {
                            val body: JsonObject? = response.body()!!.getAsJsonObject("dataContent")
                            if (body != null && body.has("results") && !body["results"].isJsonNull) {
                                val resultType = object : TypeToken<List<PreferencesQuestionsVO?>?>() {}.type
                                // Both lists come from the first element of results, parsed with
                                // the same list type.
                                totalHealthList = Gson().fromJson(
                                    body.getAsJsonArray("results").get(0).asJsonObject.getAsJsonArray("specialConsiderations"),
                                    resultType
                                )
                                guestTypes = Gson().fromJson(
                                    body.getAsJsonArray("results").get(0).asJsonObject.getAsJsonArray("guestTypes"),
                                    resultType
                                )
                                // Entries whose category is neither HEALTH nor LIFESTYLE, ignoring
                                // case, go into neither list.
                                for (i in totalHealthList) {
                                    if (i.category.equals("HEALTH", ignoreCase = true)) {
                                        healthList.add(i)
                                    } else if (i.category.equals("LIFESTYLE", ignoreCase = true)) {
                                        lifeStyleList.add(i)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })

    }



    /**
     * Sets each image from its own flag, so several options can show as checked at once.
     */
    private fun setImageSelection() {
        if (under18) {
            aboutYouBinding.iAmUnder18Iv.setImageResource(R.drawable.pressure_check)
        } else {
            aboutYouBinding.iAmUnder18Iv.setImageResource(R.drawable.gray_circle)
        }

        if (pregnant) {
            aboutYouBinding.iAmPregnantIv.setImageResource(R.drawable.pressure_check)
        } else {
            aboutYouBinding.iAmPregnantIv.setImageResource(R.drawable.gray_circle)
        }

        if (cancer) {
            aboutYouBinding.iHaveCancerIv.setImageResource(R.drawable.pressure_check)
        } else {
            aboutYouBinding.iHaveCancerIv.setImageResource(R.drawable.gray_circle)
        }

        if (gasTic) {
            aboutYouBinding.iPrefGeriatricIv.setImageResource(R.drawable.pressure_check)
        } else {
            aboutYouBinding.iPrefGeriatricIv.setImageResource(R.drawable.gray_circle)
        }
    }

    /**
     * Checks the first image and grays the other three, recording the state in each view's tag;
     * the four flags are not changed.
     */
    private fun selectUnselectAboutYou(
        imgView1: ImageView,
        imgView2: ImageView,
        imgView3: ImageView,
        imgView4: ImageView
    ) {
        imgView1.setImageResource(R.drawable.pressure_check)
        imgView2.setImageResource(R.drawable.gray_circle)
        imgView3.setImageResource(R.drawable.gray_circle)
        imgView4.setImageResource(R.drawable.gray_circle)
        imgView1.tag = "checked"
        imgView2.tag = "unchecked"
        imgView3.tag = "unchecked"
        imgView4.tag = "unchecked"
    }

    /**
     * The icon shows a filled question mark while the popup is open and switches back to the info
     * icon when it is dismissed.
     */
    private fun showGeriatricMassageDialogue() {
        aboutYouBinding.questionIv.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.question_filled_black
            )
        )
        // Inflate and access the layout of the popup window
        val inflater: LayoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent; the popup below is sized with WRAP_CONTENT in both
        // directions.
        val popupView: View = inflater.inflate(R.layout.activity_geriatic_massageview, null)
        val tvTitle: TextView = popupView.findViewById(R.id.tvTitle)
        tvTitle.visibility = View.VISIBLE

        // Create a non-focusable popup window
        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, false
        )


        var iconHeight = aboutYouBinding.questionIv.height
        var buttonLayout = IntArray(2)

        aboutYouBinding.questionIv.getLocationOnScreen(buttonLayout)
        // Worked example for yOffset: with the icon's y at 600, height 40 and screen top at 800,
        // buttontop is 300 + 80 = 380 and yOffset is 800 - 380 - 40 - 20 = 360 px.
        val buttontop = (aboutYouBinding.questionIv.y.toInt() / 2) + (aboutYouBinding.questionIv.height * 2)
        var dialogWidth = Size(
            popupWindow!!.contentView.measuredWidth,
            popupWindow!!.contentView.height
        )

        var buttonX = buttonLayout[0]
        var buttonCenterX = aboutYouBinding.questionIv.width / 2

        // Place the popup above the question icon
        var yOffset = buttonLayout[1] - buttontop - iconHeight - 20

        // The x offset is the icon width plus 20 px, and both offsets count from the window's
        // top-left corner because of START and TOP gravity.
        popupWindow?.showAtLocation(
            aboutYouBinding.questionIv,
            Gravity.START or Gravity.TOP,
            aboutYouBinding.questionIv.width +20,
            yOffset
        )

        // Any touch inside the popup is consumed: it restores the icon and dismisses the popup.
        popupView.setOnTouchListener { _, event ->
            aboutYouBinding.questionIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.question_info))
            if (popupWindow != null) {
                if (popupWindow!!.isShowing) {
                    popupWindow!!.dismiss()
                    popupWindow = null
                }
            }
            return@setOnTouchListener true

        }

        // Runs on every dismissal, including the one from onDestroy, so the icon returns to the
        // info drawable however the popup closes.
        popupWindow!!.setOnDismissListener {
            // when dismissed
            aboutYouBinding.questionIv.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.question_info
                )
            )
            if (popupWindow != null) {
                if (popupWindow!!.isShowing) {
                    popupWindow!!.dismiss()
                    popupWindow = null
                }
            }
        }

    }

    /**
     * Every touch event on the activity closes an open popup before normal dispatch. The tap that
     * opens the popup is unaffected, because the popup only appears when the click fires inside
     * super.dispatchTouchEvent.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (popupWindow != null) {
            if (popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
                popupWindow = null
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onResume() {
        super.onResume()
        MassageEnvyApplication.screenName(this, "MassageRestriction")
        // Runs after onCreate on every resume, so a stored label that matches an option's text
        // (ignoring case, first match wins) shows that option checked and the other three gray,
        // replacing the images set from the flag map. A null or unmatched label leaves the images
        // unchanged.
        dialogueSelection =
            AppSPManager.getIntData(this@MassagePrefSumAboutYouActivity, AppSPManager.preferGeriatricMassage)
        selectedAboutYouOption = AppSPManager.getStringData(this@MassagePrefSumAboutYouActivity, AppSPManager.aboutYou)
        if (selectedAboutYouOption.equals(aboutYouBinding.iAmUnder18Tv.text.toString(), ignoreCase = true)) {
            selectUnselectAboutYou(aboutYouBinding.iAmUnder18Iv, aboutYouBinding.iHaveCancerIv,
                aboutYouBinding.iAmPregnantIv, aboutYouBinding.iPrefGeriatricIv)
        } else if (selectedAboutYouOption.equals(aboutYouBinding.iAmPregnantTv.text.toString(),ignoreCase = true)) {
            selectUnselectAboutYou(aboutYouBinding.iAmPregnantIv, aboutYouBinding.iHaveCancerIv, aboutYouBinding.iAmUnder18Iv,
                aboutYouBinding.iPrefGeriatricIv)
        } else if (selectedAboutYouOption.equals(aboutYouBinding.iHaveCancerTv.text.toString(),ignoreCase = true)) {
            selectUnselectAboutYou(aboutYouBinding.iHaveCancerIv, aboutYouBinding.iAmPregnantIv, aboutYouBinding.iAmUnder18Iv,
                aboutYouBinding.iPrefGeriatricIv)
        } else if (selectedAboutYouOption.equals(aboutYouBinding.iPrefGeriatricTv.text.toString(),ignoreCase = true)) {
            selectUnselectAboutYou(aboutYouBinding.iPrefGeriatricIv, aboutYouBinding.iAmPregnantIv, aboutYouBinding.iAmUnder18Iv,
                aboutYouBinding.iHaveCancerIv)
        }
    }
}
