/*
 * Runs the booking step where a guest reviews the restrictions of each chosen service and, for
 * massage bookings, answers four about-you questions before moving on to duration selection.
 * Almost all state passes through AppSPManager. On each resume, setData reads the saved booking
 * flow into selectedDataVOSList. termsAndAcceptApi loads one service's restrictions from cache or
 * network and openAcceptDialog renders them, while accepting or removing a service writes the flow
 * back. navigateToNextScreen rebuilds the flow from ServicesActivity.selectedItems and leaves for
 * LetsTalkTimeActivity only when every entry is accepted. When the screen is reopened to book
 * again or resume, invokeMenuAPI, dataParsing and setGroupingValues first rebuild the menu tree
 * and the static selection.
 */
package com.fenvarix.massageenvy.services

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.constants.Keys
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.ServiceGroupImages
import com.fenvarix.massageenvy.customviews.awesometext.PrivacyPolicyBySharingTextHandler
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRendererPrivacy
import com.fenvarix.massageenvy.databinding.ActivityServiceTermsAcceptedBinding
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.my_appointments.pojos.BookingByEmployee
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.adapters.TermsAcceptAdapter
import com.fenvarix.massageenvy.services.adapters.TermsListAdapter
import com.fenvarix.massageenvy.services.pojo.DisclaimerVO
import com.fenvarix.massageenvy.services.pojo.InActiveClinics
import com.fenvarix.massageenvy.services.pojo.MenuDetailsVO
import com.fenvarix.massageenvy.services.pojo.MenuServiceVO
import com.fenvarix.massageenvy.services.pojo.MenusVO
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import com.fenvarix.massageenvy.services.pojo.PricesVO
import com.fenvarix.massageenvy.services.pojo.RestrictionResponse
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import com.fenvarix.massageenvy.services.pojo.SubMenuVO
import com.fenvarix.massageenvy.services.pojo.TermsApiVO
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale
import retrofit2.Response

class ServiceTermsAccptedNewActivity : BaseActivity() {
    private lateinit var termsAcceptedBinding: ActivityServiceTermsAcceptedBinding
    private var popupWindow: PopupWindow? = null
    /**
     * Non-massage entries of the saved booking flow, rebuilt from scratch by setData on every
     * resume. Positions in this list are the pos values handed to termsAndAcceptApi,
     * openAcceptDialog and both removal handlers, so the list and the adapter's items must stay in
     * the same order.
     */
    var selectedDataVOSList: ArrayList<SelectedDataVO> = ArrayList()
    private var termsAcceptAdapter: TermsAcceptAdapter? = null
    /**
     * Booking flow keyed by service or sub-menu name, loaded in setData and setGroupingValues.
     * Removal and acceptance handlers edit it in memory and then save the whole map back, so the
     * stored copy always matches after each action. Handlers dereference it with !!, which relies
     * on setData having run first.
     */
    var bookingFlowMap: MutableMap<String, SelectedDataVO>? = null
    var selectMassage: String? = null
    private val termsApiVOArrayList = ArrayList<TermsApiVO>()
    /**
     * Restriction sections of the one service whose panel is open. dataParseTermsConditions
     * replaces it with a new list and openAcceptDialog iterates it, so only one service's
     * restrictions are held at a time.
     */
    private var restrictionResponseArrayList: ArrayList<RestrictionResponse> = ArrayList()
    /**
     * About-you answers keyed by the Globals question constants. setMassageOptionSelection
     * replaces it with the stored map, and the Continue handler writes the four flags into it and
     * saves it.
     */
    var aboutMap: MutableMap<String, Boolean> = LinkedHashMap()
    /**
     * Flags behind the four about-you checkboxes. Their click handlers keep under18 and gasTic
     * mutually exclusive, because each one clears the other, while pregnant and cancer toggle
     * independently.
     */
    private var under18 = false
    private var pregnant = false
    private var cancer = false
    private var gasTic = false
    private var topDescription: String? = ""
    private var lowerDescription: String? = ""
    /**
     * Questionnaire lists filled by paraseQuestionaire: specialConsiderations are split by
     * category into healthList and lifeStyleList, and guestTypes holds the guest-type options as
     * received.
     */
    private val healthList: ArrayList<PreferencesQuestionsVO> = ArrayList()
    private val lifeStyleList: ArrayList<PreferencesQuestionsVO> = ArrayList()
    private var guestTypes: ArrayList<PreferencesQuestionsVO> = ArrayList()
    private var totalHealthList: List<PreferencesQuestionsVO> = ArrayList()
    /**
     * Flat buckets of menu nodes, one per dataGroupType, filled by dataParsing. setGroupingValues
     * links them into a tree through dataGroupId and dataGroupParentId and appends each top-level
     * group to menusVOSFinal.
     */
    private val menusVOSFinal = ArrayList<MenusVO>()
    private val menusVOS = ArrayList<MenusVO>()
    private val menuDetailsVOS = ArrayList<MenuDetailsVO>()
    private val subMenuVOArrayList = ArrayList<SubMenuVO>()
    private val menuServiceVOArrayList = ArrayList<MenuServiceVO>()
    /**
     * Read from intent extras in onCreate. Either flag makes back navigation restart
     * ServicesActivity with an emptied selection instead of simply finishing this screen.
     */
    private var isFromBackAgain = false
    private var isResume = false

    companion object{
        /**
         * Companion field, so one value is shared by every instance of this screen. It is reset to
         * 0 in onCreate and on each service removal, and it is compared with
         * selectedDataVOSList.size both to enable Continue and to let Continue proceed.
         */
        var countAccept = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reset before anything else, so a count left over from an earlier instance of this screen
        // cannot satisfy the Continue check.
        countAccept = 0
        serviceSelection(Keys.serviceProgress)
        val linearLayout = findViewById<LinearLayout>(R.id.contentLayout)
        // Inflated into the base activity's contentLayout container with attachToParent true, so
        // the binding root becomes a child of that LinearLayout and not the activity's content
        // view.
        termsAcceptedBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this@ServiceTermsAccptedNewActivity),
            R.layout.activity_service_terms_accepted, linearLayout, true
        )
        AppSPManager.BOOK_FLOW_COMPLETED_SCREEN = javaClass.name
        // Registered with this activity as lifecycle owner, so the system back gesture reaches
        // handleOnBackPressed. The on-screen back button and several handlers below call the same
        // method directly.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Re-entering to book again starts from an empty ServicesActivity.selectedItems.
        // invokeMenuAPI then rebuilds it, and setGroupingValues appends the matched groups, so the
        // clear must come first or groups already present would be added a second time.
        if (intent != null && intent.hasExtra("isFromBackAgain")) {
            isFromBackAgain = java.lang.Boolean.valueOf(intent.getBooleanExtra("isFromBackAgain", false))
            if (isFromBackAgain) {
                ServicesActivity.selectedItems.clear()
                invokeMenuAPI()
            }
        }

        // Same rebuild as the book-again path, triggered by the isResume extra.
        if (intent != null && intent.hasExtra("isResume")) {
            isResume = java.lang.Boolean.valueOf(intent.getBooleanExtra("isResume", false))
            if (isResume) {
                ServicesActivity.selectedItems.clear()
                invokeMenuAPI()
            }
        }

        // Opens the geriatric-massage info popup next to the question icon.
        termsAcceptedBinding.questionIv.setOnClickListener {
            showGeriatricMassageDialogue()
        }

        termsAcceptedBinding.includeBtns.backBtn.setOnClickListener {
            onBackPressedCallback.handleOnBackPressed()
        }

        // Enabled here unconditionally. setData, which runs in onResume, recomputes the state from
        // countAccept straight after.
        termsAcceptedBinding.includeBtns.continueBtn.setEnabled(true)

        // Continue proceeds only when countAccept equals the number of listed non-massage
        // services. For example, with two services listed it needs countAccept 2. With a
        // massage-only booking the list is empty, so 0 == 0 lets it through at once.
        termsAcceptedBinding.includeBtns.continueBtn.setOnClickListener(View.OnClickListener {
            MassageEnvyApplication.addEvent("id_continue_restrictions", "Continue button selected from restrictions")
            if (countAccept == selectedDataVOSList.size) {
                // For massage bookings the answers are persisted before leaving: the MA terms flag
                // as accepted, the about-you map, the health-condition list and the guest type
                // under specialConsiderations. navigateToNextScreen later reads the MA flag to
                // decide whether the massage entry counts as accepted, so it must be saved first.
                if (ServicesActivity.isMassageService) {
                    AppSPManager.saveTermsConditionsBooleanValue(this, "MA", true)
                    aboutMap.put(Globals.i_am_under_18_years_old, under18)
                    aboutMap.put(Globals.i_am_pregnant, pregnant)
                    aboutMap.put(Globals.i_have_cancer, cancer)
                    aboutMap.put(Globals.i_prefer_geriatric_massage, gasTic)
                    AppSPManager.saveAboutUs(this, aboutMap)
                    val gson = Gson()
                    // Pregnancy and cancer entries are built locally from this screen's flags,
                    // with fixed ids, names and the HEALTH category, rather than taken from the
                    // questionnaire response.
                    val questionsVOSFinal = ArrayList<PreferencesQuestionsVO>()
                    if (pregnant) {
                        val questionsVO = PreferencesQuestionsVO()
                        questionsVO.id = "pregnancy"
                        questionsVO.name = "Pregnancy"
                        questionsVO.category = "HEALTH"
                        questionsVOSFinal.add(questionsVO)
                    }
                    if (cancer) {
                        val questionsVO = PreferencesQuestionsVO()
                        questionsVO.id = "cancer"
                        questionsVO.name = "Cancer"
                        questionsVO.category = "HEALTH"
                        questionsVOSFinal.add(questionsVO)
                    }
                    val type = object : TypeToken<ArrayList<PreferencesQuestionsVO?>?>() {
                    }.type
                    // The stored string may be empty or absent, so the parsed list is checked for
                    // null before it is merged below.
                    val healthListSelected = gson.fromJson<ArrayList<PreferencesQuestionsVO>>(
                        AppSPManager.getStringData(this, AppSPManager.healthCondition), type
                    )
                    // Keep previously saved health conditions other than the two chosen on this screen
                    if (healthListSelected != null && healthListSelected.size > 0) {
                        // Worked example: a stored list [pregnancy, back pain] with cancer now
                        // ticked and pregnant unticked becomes [cancer, back pain]. Entries with
                        // an empty id are dropped, and stored pregnancy or cancer entries are
                        // dropped because the locally built ones replace them.
                        for (i in healthListSelected.indices) {
                            if (!TextUtils.isEmpty(healthListSelected[i].id)) {
                                if (!healthListSelected[i].id.equals("pregnancy", ignoreCase = true)) {
                                    if (!healthListSelected[i].id.equals("cancer", ignoreCase = true)) {
                                        questionsVOSFinal.add(healthListSelected[i])
                                    }
                                }
                            }
                        }
                    }
                    val jsonPreQuiz = gson.toJson(questionsVOSFinal)
                    AppSPManager.saveStringData(this, AppSPManager.healthCondition, jsonPreQuiz)
                    // under18 is checked before gasTic. The click handlers already keep at most
                    // one of them true, so at most one of these branches matters.
                    val preferencesQuestionsVO = PreferencesQuestionsVO()
                    if (under18) {
                        preferencesQuestionsVO.id = "minor"
                        preferencesQuestionsVO.name = "I am a minor"
                        val jsonPreQuizGuestType = gson.toJson(preferencesQuestionsVO)
                        AppSPManager.saveStringData(
                            this,
                            AppSPManager.specialConsiderations,
                            jsonPreQuizGuestType
                        )
                    } else if (gasTic) {
                        preferencesQuestionsVO.id = "geriatric"
                        preferencesQuestionsVO.name = "I prefer Geriatric Massage"
                        val jsonPreQuizGuestType = gson.toJson(preferencesQuestionsVO)
                        AppSPManager.saveStringData(
                            this,
                            AppSPManager.specialConsiderations,
                            jsonPreQuizGuestType
                        )
                    }
                    // This write runs whichever branch above ran, so specialConsiderations ends up
                    // holding this object. When neither under18 nor gasTic is set, the object has
                    // no id or name assigned.
                    AppSPManager.saveStringData(
                        this@ServiceTermsAccptedNewActivity,
                        AppSPManager.specialConsiderations,
                        gson.toJson(preferencesQuestionsVO)
                    )
                }
                // Non-massage bookings skip the answer saving and go straight here once every
                // listed restriction has been accepted.
                navigateToNextScreen()
            } else {
                // The toast is the only feedback when the count does not match; no state changes.
                Globals.showToastTop(this@ServiceTermsAccptedNewActivity, "Please Reviews Restrictions")
            }
        })

        // Ticking under 18 always unticks geriatric, since the two are exclusive. selectUnselect
        // first draws the tick, and the toggle below then sets the final image, so a second tap on
        // an already ticked box leaves both boxes unticked.
        termsAcceptedBinding.iAmUnder18Iv.setOnClickListener(View.OnClickListener {
            selectMassage = termsAcceptedBinding.iAmUnder18Tv.text.toString()
            selectUnselect(
                termsAcceptedBinding.iAmUnder18Iv,
                termsAcceptedBinding.iPrefGeriatricIv
            )
            termsAcceptedBinding.iPrefGeriatricIv.setImageResource(R.drawable.pressure_uncheck)
            gasTic = false
            if (under18) {
                under18 = false
                termsAcceptedBinding.iAmUnder18Iv.setImageResource(R.drawable.pressure_uncheck)
            } else {
                under18 = true
                termsAcceptedBinding.iAmUnder18Iv.setImageResource(R.drawable.pressure_check)
            }
        })

        // Pregnancy toggles on its own and does not affect the other three boxes.
        termsAcceptedBinding.iAmPregnantIv.setOnClickListener(View.OnClickListener {
            selectMassage = termsAcceptedBinding.iAmPregnantTv.text.toString()
            if (pregnant) {
                pregnant = false
                termsAcceptedBinding.iAmPregnantIv.setImageResource(R.drawable.pressure_uncheck)
            } else {
                pregnant = true
                termsAcceptedBinding.iAmPregnantIv.setImageResource(R.drawable.pressure_check)
            }
        })

        // Cancer toggles on its own, like pregnancy.
        termsAcceptedBinding.iHaveCancerIv.setOnClickListener(View.OnClickListener {
            selectMassage = termsAcceptedBinding.iHaveCancerTv.text.toString()
            if (cancer) {
                cancer = false
                termsAcceptedBinding.iHaveCancerIv.setImageResource(R.drawable.pressure_uncheck)
            } else {
                cancer = true
                termsAcceptedBinding.iHaveCancerIv.setImageResource(R.drawable.pressure_check)
            }
        })

        // Geriatric mirrors under 18: it always clears under18 first, then toggles its own flag
        // and image.
        termsAcceptedBinding.iPrefGeriatricIv.setOnClickListener(View.OnClickListener {
            termsAcceptedBinding.iAmUnder18Iv.setImageResource(R.drawable.pressure_uncheck)
            under18 = false
            if (gasTic) {
                gasTic = false
                termsAcceptedBinding.iPrefGeriatricIv.setImageResource(R.drawable.pressure_uncheck)
            } else {
                gasTic = true
                termsAcceptedBinding.iPrefGeriatricIv.setImageResource(R.drawable.pressure_check)
            }
            selectMassage = termsAcceptedBinding.iPrefGeriatricTv.text.toString()
        })

        // Only massage bookings need the questionnaire. The JSON cached under
        // preferencesQuestionnaire is used when present, and the network is called otherwise. Both
        // paths end in paraseQuestionaire, which expects an object with results at its top level,
        // so the cache must hold the dataContent object and not the whole response.
        if (ServicesActivity.isMassageService) {
            if (!TextUtils.isEmpty(
                    AppSPManager.getStringData(
                        this@ServiceTermsAccptedNewActivity,
                        "preferencesQuestionnaire"
                    )
                )
            ) {
                val type: Type = object : TypeToken<JsonObject?>() {
                }.type
                val jsonResponse1 = Gson().fromJson<JsonObject>(
                    AppSPManager.getStringData(
                        this@ServiceTermsAccptedNewActivity,
                        "preferencesQuestionnaire"
                    ), type
                )
                paraseQuestionaire(jsonResponse1)
            } else {
                getPreferencesQuestionnaire()
            }
        }
    }

    /**
     * Puts the privacy-policy sentence into its text view. LinkMovementMethod is what lets taps on
     * link spans reach their handlers, and the PrivacyPolicyBySharingTextHandler attaches
     * URLSpanRendererPrivacy to the text matching Globals.privacyPolicyPattern.
     */
    private fun setSpannableString() {
        val tncText = getString(R.string.by_sharing_privacy_policy)
        val spannableString = SpannableString(tncText)
        val termsPrivacyPolicyStart = tncText.indexOf("Privacy Policy", 0, false)
        termsAcceptedBinding.tvBySharingPrivacyPolicy.text = spannableString
        termsAcceptedBinding.tvBySharingPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        PrivacyPolicyBySharingTextHandler()
            .addViewSpanRenderer(Globals.privacyPolicyPattern.pattern(), URLSpanRendererPrivacy())
            .setView(termsAcceptedBinding.tvBySharingPrivacyPolicy)
    }


    /**
     * Detaches the back callback and the data binding together with the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
        termsAcceptedBinding.unbind()
    }
    
    /**
     * The whole screen state is rebuilt in setData on every resume, so coming back from another
     * screen picks up any booking-flow changes saved there.
     */
    override fun onResume() {
        super.onResume()
        MassageEnvyApplication.screenName(this, "ServiceRestrictionSelection")
        setData()
    }

    /**
     * Reloads the booking flow and chooses one of three layouts. A massage booking without the
     * msgAppt flag shows the about-you block plus any other services. Exactly one non-massage
     * service opens its restrictions panel directly. Anything else shows the service list. Entries
     * with offering code MA never enter selectedDataVOSList, so a massage-only booking gives an
     * empty list.
     */
    private fun setData() {
        // This first check still uses the list from the previous pass, before it is rebuilt below.
        // Each branch later repeats the check with the fresh size.
        termsAcceptedBinding.includeBtns.continueBtn.setEnabled(countAccept == selectedDataVOSList.size)

        setMassageOptionSelection()
        bookingFlowMap = AppSPManager.getBookingFlow(this)

        selectedDataVOSList.clear()
        // The list follows the map's key order, and that order becomes the adapter positions used
        // by every pos argument.
        for (key in bookingFlowMap!!.keys) {
            val selectedDataVO = bookingFlowMap!![key]
            if (selectedDataVO != null && !selectedDataVO.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                selectedDataVOSList.add(selectedDataVO)
            }
        }
        termsAcceptedBinding.tvTitle.text = "Great! Next up, review:"
        // Example: massage plus one other service with msgAppt false shows the about-you block and
        // a one-row list, and Continue stays disabled until countAccept reaches 1.
        if (ServicesActivity.isMassageService && !AppSPManager.getBooleanData(
                this@ServiceTermsAccptedNewActivity,
                "msgAppt"
            )
        ) {
            termsAcceptedBinding.layoutDataDisplayed.visibility = View.VISIBLE
            termsAcceptedBinding.layoutMassageAccpt.visibility = View.VISIBLE
            setSpannableString()
            if (selectedDataVOSList.size >= 1) {
                setRecyerViewData()
                termsAcceptedBinding.headerSeparatorTerms.visibility = View.VISIBLE
                termsAcceptedBinding.MassageSepView.visibility = View.VISIBLE
                termsAcceptedBinding.headerSeparatorAccptView.visibility = View.GONE
                termsAcceptedBinding.includeBtns.continueBtn.setEnabled(countAccept == selectedDataVOSList.size)
                termsAcceptedBinding.rvServices.visibility = View.VISIBLE
            } else {
                // With massage alone there is nothing to accept, so Continue is enabled
                // immediately and the title asks about the guest instead.
                termsAcceptedBinding.includeBtns.continueBtn.setEnabled(true)
                termsAcceptedBinding.tvTitle.text = "Nice! First, tell us about you"
                termsAcceptedBinding.rvServices.visibility = View.GONE
            }
        } else if (selectedDataVOSList.size == 1) {
            termsAcceptedBinding.includeBtns.continueBtn.setEnabled(countAccept == selectedDataVOSList.size)
            termsAcceptedBinding.rvServices.visibility = View.GONE
            if (ServicesActivity.isMassageService) {
                termsAcceptedBinding.tvRemoveContinue.visibility = View.VISIBLE
            } else {
                termsAcceptedBinding.tvRemoveContinue.visibility = View.GONE
            }
            termsAcceptedBinding.layoutMassageAccpt.visibility = View.GONE
            val selectedDataVO = selectedDataVOSList[0]
            termsAndAcceptApi(selectedDataVO, 0)
        } else{
            termsAcceptedBinding.includeBtns.continueBtn.setEnabled(countAccept == selectedDataVOSList.size)
            termsAcceptedBinding.rvServices.visibility = View.VISIBLE
            termsAcceptedBinding.layoutDataDisplayed.visibility = View.VISIBLE
            termsAcceptedBinding.layoutMassageAccpt.visibility = View.GONE
            setRecyerViewData()
        }
        // Once Continue is usable on a massage booking, the view scrolls to the bottom so the
        // button is in view.
        if (termsAcceptedBinding.includeBtns.continueBtn.isEnabled && ServicesActivity.isMassageService) {
            scrollDown()
        }
    }
    private fun scrollDown() {
        // Delayed by 500 ms so the scroll runs after the visibility changes made in setData have
        // been laid out.
        termsAcceptedBinding.layoutScroll.postDelayed({
            termsAcceptedBinding.layoutScroll.fullScroll(View.FOCUS_DOWN)
        }, 500)
    }
    /**
     * Restores each flag only when its key is present in the stored map, so a missing key leaves
     * the in-memory value unchanged. The checkbox images are redrawn only when the map has at
     * least one entry.
     */
    private fun setMassageOptionSelection() {
        aboutMap = AppSPManager.getAboutYou(this)
        if (aboutMap.size > 0) {
            if (aboutMap.containsKey(Globals.i_am_pregnant)) {
                pregnant = aboutMap[Globals.i_am_pregnant] as Boolean
            }
            if (aboutMap.containsKey(Globals.i_have_cancer)) {
                cancer = aboutMap[Globals.i_have_cancer] as Boolean
            }
            if (aboutMap.containsKey(Globals.i_am_under_18_years_old)) {
                under18 = aboutMap[Globals.i_am_under_18_years_old] as Boolean
            }
            if (aboutMap.containsKey(Globals.i_prefer_geriatric_massage)) {
                gasTic = aboutMap[Globals.i_prefer_geriatric_massage] as Boolean
            }
            setImageSelection()
        }
    }

    /**
     * Redraws each about-you checkbox from its flag, ticked for true and unticked for false.
     */
    private fun setImageSelection() {
        if (under18) {
            termsAcceptedBinding.iAmUnder18Iv.setImageResource(R.drawable.pressure_check)
        } else {
            termsAcceptedBinding.iAmUnder18Iv.setImageResource(R.drawable.pressure_uncheck)
        }
        if (pregnant) {
            termsAcceptedBinding.iAmPregnantIv.setImageResource(R.drawable.pressure_check)
        } else {
            termsAcceptedBinding.iAmPregnantIv.setImageResource(R.drawable.pressure_uncheck)
        }
        if (cancer) {
            termsAcceptedBinding.iHaveCancerIv.setImageResource(R.drawable.pressure_check)
        } else {
            termsAcceptedBinding.iHaveCancerIv.setImageResource(R.drawable.pressure_uncheck)
        }
        if (gasTic) {
            termsAcceptedBinding.iPrefGeriatricIv.setImageResource(R.drawable.pressure_check)
        } else {
            termsAcceptedBinding.iPrefGeriatricIv.setImageResource(R.drawable.pressure_uncheck)
        }
    }


    /**
     * Creates a new adapter on every call, so the click listeners below are rebound each time
     * setData runs. The scroll view is passed to the adapter only while the about-you block is
     * visible.
     */
    private fun setRecyerViewData() {
        if (termsAcceptedBinding.layoutMassageAccpt.visibility == View.VISIBLE) {
            termsAcceptAdapter =
                TermsAcceptAdapter(termsAcceptedBinding.includeBtns.continueBtn, termsAcceptedBinding.layoutScroll)
        } else {
            termsAcceptAdapter = TermsAcceptAdapter(termsAcceptedBinding.includeBtns.continueBtn)
        }
        termsAcceptedBinding.rvServices.setAdapter(termsAcceptAdapter)
        termsAcceptAdapter!!.updateItems(selectedDataVOSList)
        termsAcceptAdapter!!.onAdapterComponentsClickListener = object :
            TermsAcceptAdapter.OnAdapterComponentsClickListener {
            // A row tap opens that service's restrictions. pos is the row index, later used to
            // write the accepted item back into selectedDataVOSList at the same position.
            override fun onItemClick(selectedDataVO: SelectedDataVO?, pos: Int) {
                if (selectedDataVOSList.size == 1) {
                    if (ServicesActivity.isMassageService) {
                        termsAcceptedBinding.tvRemoveContinue.visibility = View.VISIBLE
                    } else {
                        termsAcceptedBinding.tvRemoveContinue.visibility = View.GONE
                    }
                }
                termsAndAcceptApi(selectedDataVO!!, pos)
            }

            // Removal asks for confirmation first. Only the positive button changes anything: it
            // removes the service from the static selection, the local list, the saved booking
            // flow and the adapter, in that order.
            override fun onDeleteClick(selectedDataVO: SelectedDataVO?, pos: Int) {
                val dialog = Dialog( this@ServiceTermsAccptedNewActivity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.just_checking_dialog)
                dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Not cancellable, so back presses and outside taps cannot close it; only its two
                // buttons do.
                dialog.setCancelable(false)
                dialog.show()
                val messageText = dialog.findViewById<TextView>(R.id.tv_message)
                val tvServiceName = dialog.findViewById<TextView>(R.id.tvServiceName)
                val positiveText = dialog.findViewById<TextView>(R.id.tvPositive)
                val negativeText = dialog.findViewById<TextView>(R.id.tvNegative)
                val viewDivider = dialog.findViewById<View>(R.id.view_divider)
                val lineView = dialog.findViewById<View>(R.id.view)
                tvServiceName.visibility = View.VISIBLE
                // The service name is shown fully upper-cased in the current locale.
                tvServiceName.text =
                    Globals.everyWordFirstLetterUpper(selectedDataVO!!.name).uppercase(Locale.getDefault())
                messageText.text = getString(R.string.remove_this_service)
                positiveText.text = getString(R.string.remove_service)
                negativeText.setOnClickListener {
                    MassageEnvyApplication.addEvent("id_delete_service", "Remove service cancel selected")
                    if (dialog.isShowing) {
                        dialog.cancel()
                    }
                }
                positiveText.setOnClickListener {
                    dialog.dismiss()
                    // Any removal resets countAccept to 0, so Continue stays disabled until the
                    // count again equals the size of the shortened list.
                    countAccept = 0
                    // Removes the first matching entry from the shared selection. Grouped items
                    // match on sub-menu name; that sub-menu is deselected and the group is removed
                    // once none of its sub-menus stays selected. Other items match on
                    // the group name. The labelled break exits both loops, because removeAt shifts
                    // the indices being iterated.
                    outer@ for (i in ServicesActivity.selectedItems.indices) {
                        if (ServicesActivity.selectedItems[i].subMenuVOArrayList.size > 0) {
                            for (j in ServicesActivity.selectedItems[i].subMenuVOArrayList.indices) {
                                if (ServicesActivity.selectedItems[i].subMenuVOArrayList[j].name
                                        .equals(selectedDataVO.name, ignoreCase = true)) {
                                    MassageEnvyApplication.addEvent(
                                        "id_delete_service",
                                        ServicesActivity.selectedItems[i].name + " service deleted"
                                    )
                                    ServicesActivity.selectedItems[i].subMenuVOArrayList[j].isSelected = false
                                    if (ServicesActivity.selectedItems[i].subMenuVOArrayList.none { it.isSelected }) {
                                        ServicesActivity.selectedItems.removeAt(i)
                                    }
                                    break@outer
                                }
                            }
                        } else {
                            if (ServicesActivity.selectedItems[i].name
                                    .equals(selectedDataVO.name, ignoreCase = true)) {
                                MassageEnvyApplication.addEvent(
                                    "id_delete_service",
                                    ServicesActivity.selectedItems[i].name + " service deleted"
                                )
                                ServicesActivity.selectedItems.removeAt(i)
                                break
                            }
                        }
                    }
                    // pos must still point to the removed item at this moment. The booking flow is
                    // keyed by name, so removal uses selectedDataVO.name, which matches how
                    // setData built the list.
                    selectedDataVOSList.removeAt(pos)
                    bookingFlowMap!!.remove(selectedDataVO.name)
                    AppSPManager.saveBookingFlow(this@ServiceTermsAccptedNewActivity, bookingFlowMap!!)
                    if (termsAcceptAdapter != null) {
                        termsAcceptAdapter!!.updateItems(selectedDataVOSList)
                    }
                    // After removal: with nothing left on a non-massage booking, the screen goes
                    // back. With nothing left on a massage booking that has msgAppt, it moves on
                    // to duration selection. Every other case redraws the screen through setData.
                    if (selectedDataVOSList.size == 0 && !ServicesActivity.isMassageService) {
                        onBackPressedCallback.handleOnBackPressed()
                    } else if (selectedDataVOSList.size == 0 && ServicesActivity.isMassageService && AppSPManager.getBooleanData(
                            this@ServiceTermsAccptedNewActivity,
                            "msgAppt"
                        )
                    ) {
                        navigateToNextScreen()
                    } else if (selectedDataVOSList.size == 1 && !ServicesActivity.isMassageService) {
                        if (selectedDataVOSList[0].isTermsAccpt) {
                            setData()
                        } else {
                            setData()
                        }
                    } else {
                        setData()
                    }
                }
                dialog.show()
            }
        }
    }

    /**
     * Clears both restriction lists, then takes the service's restriction JSON from the cache key
     * TERMS_ plus serviceDataCode, or from the service-offerings endpoint when no cache entry
     * exists. Both paths go through dataParseTermsConditions, which opens the panel. The network
     * response is not written to that cache here.
     */
    private fun termsAndAcceptApi(selectedDataVO: SelectedDataVO, pos: Int) {
        termsApiVOArrayList.clear()
        restrictionResponseArrayList.clear()
        // Restrictions already cached for this service are parsed without a network call
        if (!TextUtils.isEmpty(
                AppSPManager.getStringData(
                    this@ServiceTermsAccptedNewActivity, "TERMS_" + selectedDataVO.serviceDataCode
                )
            )
        ) {
            // The cached string is parsed as the full response object, since
            // dataParseTermsConditions looks for dataContent at its top level.
            val type: Type = object : TypeToken<JsonObject?>() {
            }.type
            val jsonResponse1 = Gson().fromJson<JsonObject>(
                AppSPManager.getStringData(
                    this@ServiceTermsAccptedNewActivity,
                    "TERMS_" + selectedDataVO.serviceDataCode
                ), type
            )
            dataParseTermsConditions(jsonResponse1, selectedDataVO, pos)
        } else {
            getApiManager().getMethod(Urls.serviceOfferings(selectedDataVO.serviceDataCode),
                true, object : ApiResponseInterface {
                    override fun isSuccess(response: Response<JsonObject>) {
                        // Only status 200 opens the panel. Other statuses apart from 503 leave the
                        // screen unchanged with no message.
                        if (response.code() == 200) {
                            dataParseTermsConditions(response.body(), selectedDataVO, pos)
                        } else if (response.code() == 503) {
                            // The maintenance-mode retry reruns setData rather than this call, and
                            // for a single service setData calls this method again.
                            onMaintenanceMode(CallBackMethod { setData() })
                        }
                    }

                    // On failure only the error text is shown, and the restrictions panel stays
                    // closed.
                    override fun isError(errorCode: String) {
                        Globals.showToastTop(this@ServiceTermsAccptedNewActivity, errorCode)
                    }
                })
        }
    }

    /**
     * Requires dataContent to be present and non-null. The two descriptions are read even when
     * results is missing, but the panel opens only when results is present, so a response without
     * results shows nothing.
     */
    private fun dataParseTermsConditions(
        response: JsonObject?, selectedDataVO: SelectedDataVO, pos: Int
    ) {
        if (response != null && response.has("dataContent") && !response["dataContent"].isJsonNull) {
            val dataContentObject = response.getAsJsonObject("dataContent")
            topDescription =
                Globals.parseStringValue(dataContentObject, "topDescription")
            lowerDescription =
                Globals.parseStringValue(dataContentObject, "lowerDescription")
            if (dataContentObject.has("results") && !dataContentObject["results"].isJsonNull) {
                val type = object : TypeToken<ArrayList<RestrictionResponse?>?>() {
                }.type
                // Gson returns a new list here, so the field now points at a fresh instance rather
                // than the one cleared earlier.
                restrictionResponseArrayList = Gson().fromJson(
                    dataContentObject.getAsJsonArray("results"),
                    type
                )
                openAcceptDialog(selectedDataVO, pos)
            }
        }
    }

    /**
     * Switches from the list to the restrictions panel, adds one inflated section per restriction
     * category, and rewires every panel button for this service and position. The listeners are
     * reassigned on every call, so they always act on the most recently opened service.
     */
    private fun openAcceptDialog(selectedDataVO: SelectedDataVO, pos: Int) {
        // Cleared first so sections from a previously opened service do not stack under the new
        // ones.
        termsAcceptedBinding.layoutRestrictionsAdd.removeAllViews()
        MassageEnvyApplication.screenName(this@ServiceTermsAccptedNewActivity, "ServiceRestriction")
        termsAcceptedBinding.layoutAccept.visibility = View.VISIBLE
        termsAcceptedBinding.layoutDataDisplayed.visibility = View.GONE
        for (i in restrictionResponseArrayList.indices) {
            // Copied into a new list before it is handed to the section's adapter.
            val restrictionsArrayList = ArrayList(restrictionResponseArrayList[i].restrictions)
            val view = LayoutInflater.from(this).inflate(R.layout.restrictions_layout_terms, null, false)
            val termsList = view.findViewById<RecyclerView>(R.id.rvTerms)
            val sectionText = view.findViewById<TextView>(R.id.tvTitle)
            val TvContradiction = view.findViewById<TextView>(R.id.tvContradiction)
            sectionText.text = restrictionResponseArrayList[i].restrictionCategoryTitle
            Log.i(
                "^^^^^^^^^^",
                "----> : " + restrictionResponseArrayList[i].restrictionCategoryTitle
            )
            // For SR and RE services, a CONTRADICTION section shows the fixed warning in place of
            // its title, and a first section titled Now loses its title. Example: SR with sections
            // [Now, Later, CONTRADICTION] shows no title, then Later, then the warning. Other
            // services show either the warning or the title, depending only on the type.
            if (selectedDataVO.serviceOfferingCode.equals("SR", ignoreCase = true)
                || selectedDataVO.serviceOfferingCode.equals("RE", ignoreCase = true)
            ) {
                if (restrictionResponseArrayList[i].type.equals("CONTRADICTION", ignoreCase = true)) {
                    TvContradiction.text =
                        "It is NOT recommended that you get this service if any of the following apply:"
                    TvContradiction.visibility = View.VISIBLE
                    sectionText.visibility = View.GONE
                }
                if (i == 0 && restrictionResponseArrayList[i].restrictionCategoryTitle.equals(
                        "Now",
                        ignoreCase = true
                    )
                ) {
                    sectionText.visibility = View.GONE
                }
            } else {
                if (restrictionResponseArrayList[i].type.equals("CONTRADICTION", ignoreCase = true)) {
                    TvContradiction.text =
                        "It is NOT recommended that you get this service if any of the following apply:"
                    TvContradiction.visibility = View.VISIBLE
                    sectionText.visibility = View.GONE
                } else {
                    TvContradiction.visibility = View.GONE
                    sectionText.visibility = View.VISIBLE
                }
            }
            val termsListAdapter = TermsListAdapter()
            termsList.setAdapter(termsListAdapter)
            termsListAdapter.updateItems(restrictionsArrayList)
            termsAcceptedBinding!!.layoutRestrictionsAdd.addView(view)
        }
        // Already accepted services get the plain continue button instead of agree, so reopening a
        // service cannot flip its acceptance off again.
        if (selectedDataVO.isTermsAccpt) {
            termsAcceptedBinding.acceptReview.visibility = View.GONE
            termsAcceptedBinding.continueReview.visibility = View.VISIBLE
        } else {
            termsAcceptedBinding.acceptReview.visibility = View.VISIBLE
            termsAcceptedBinding.continueReview.visibility = View.GONE
        }
        termsAcceptedBinding.tvDes.text = topDescription
        termsAcceptedBinding.tvLowerDes.text = lowerDescription
        var serviseName: String
        // A service named stretch, in any case, is titled Total Body Stretch restrictions; every
        // other service uses its own name plus restrictions.
        serviseName = if (selectedDataVO.name.lowercase(Locale.getDefault()).equals("stretch", ignoreCase = true)) {
            Globals.everyWordFirstLetterUpper("Total Body Stretch") + " restrictions"
        } else {
            Globals.everyWordFirstLetterUpper(selectedDataVO.name) + " restrictions"
        }
        termsAcceptedBinding!!.tvServiceName.text = serviseName
        // Closing goes back a screen when this is the only service on a non-massage booking, or on
        // a massage booking with msgAppt set. Otherwise it returns to the list. The <= 1 test also
        // covers an already emptied list.
        termsAcceptedBinding.ivCloseAcpt.setOnClickListener {
            if (selectedDataVOSList.size <= 1 && !ServicesActivity.isMassageService) {
                onBackPressedCallback.handleOnBackPressed()
            } else if (selectedDataVOSList.size <= 1 && AppSPManager.getBooleanData(
                    this@ServiceTermsAccptedNewActivity,
                    "msgAppt"
                )
            ) {
                onBackPressedCallback.handleOnBackPressed()
            } else {
                termsAcceptedBinding.layoutAccept.visibility = View.GONE
                termsAcceptedBinding!!.layoutDataDisplayed.visibility = View.VISIBLE
            }
        }
        // Uses the same conditions as the close button, but moves forward to navigateToNextScreen
        // instead of going back.
        termsAcceptedBinding.continueReview.setOnClickListener {
            if (selectedDataVOSList.size <= 1 && !ServicesActivity.isMassageService) {
                navigateToNextScreen()
            } else if (selectedDataVOSList.size <= 1 && AppSPManager.getBooleanData(
                    this@ServiceTermsAccptedNewActivity,
                    "msgAppt"
                )
            ) {
                navigateToNextScreen()
            } else {
                termsAcceptedBinding.layoutAccept.visibility = View.GONE
                termsAcceptedBinding.layoutDataDisplayed.visibility = View.VISIBLE
            }
        }
        // Removal reached from inside the panel. It works like the adapter's delete dialog and
        // uses the pos captured when the panel was opened.
        termsAcceptedBinding.tvRemoveContinue.setOnClickListener {
            val dialog = Dialog( this@ServiceTermsAccptedNewActivity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.just_checking_dialog)
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)
            dialog.show()
            val messageText = dialog.findViewById<TextView>(R.id.tv_message)
            val tvServiceName = dialog.findViewById<TextView>(R.id.tvServiceName)
            val positiveText = dialog.findViewById<TextView>(R.id.tvPositive)
            val negativeText = dialog.findViewById<TextView>(R.id.tvNegative)
            val viewDivider = dialog.findViewById<View>(R.id.view_divider)
            val lineView = dialog.findViewById<View>(R.id.view)
            tvServiceName.visibility = View.VISIBLE
            tvServiceName.text =
                Globals.everyWordFirstLetterUpper(selectedDataVO.name).uppercase(Locale.getDefault())
            messageText.text = getString(R.string.remove_this_service)
            positiveText.text = getString(R.string.remove_service)
            negativeText.setOnClickListener {
                MassageEnvyApplication.addEvent("id_delete_service", "Remove service cancel selected")
                if (dialog.isShowing) {
                    dialog.cancel()
                }
            }
            positiveText.setOnClickListener {
                dialog.dismiss()
                countAccept = 0
                // Example: with sub-menus A and B both selected under one group, removing A only
                // deselects A. Removing B afterwards leaves none selected, so the whole group
                // leaves selectedItems.
                outer@ for (i in ServicesActivity.selectedItems.indices) {
                    if (ServicesActivity.selectedItems[i].subMenuVOArrayList.size > 0) {
                        for (j in ServicesActivity.selectedItems[i].subMenuVOArrayList.indices) {
                            if (ServicesActivity.selectedItems[i].subMenuVOArrayList[j].name
                                    .equals(selectedDataVO.name, ignoreCase = true)) {
                                MassageEnvyApplication.addEvent(
                                    "id_delete_service",
                                    ServicesActivity.selectedItems[i].name + " service deleted"
                                )
                                ServicesActivity.selectedItems[i].subMenuVOArrayList[j].isSelected = false
                                if (ServicesActivity.selectedItems[i].subMenuVOArrayList.none { it.isSelected }) {
                                    ServicesActivity.selectedItems.removeAt(i)
                                }
                                break@outer
                            }
                        }
                    } else {
                        if (ServicesActivity.selectedItems[i].name
                                .equals(selectedDataVO.name, ignoreCase = true)) {
                            MassageEnvyApplication.addEvent(
                                "id_delete_service",
                                ServicesActivity.selectedItems[i].name + " service deleted"
                            )
                            ServicesActivity.selectedItems.removeAt(i)
                            break
                        }
                    }
                }
                selectedDataVOSList.removeAt(pos)
                bookingFlowMap!!.remove(selectedDataVO.name)
                AppSPManager.saveBookingFlow(this@ServiceTermsAccptedNewActivity, bookingFlowMap!!)
                if (termsAcceptAdapter != null) {
                    termsAcceptAdapter!!.updateItems(selectedDataVOSList)
                }
                // Same outcomes as the list's delete handler: go back, move on, or redraw through
                // setData.
                if (selectedDataVOSList.size == 0 && !ServicesActivity.isMassageService) {
                    onBackPressedCallback.handleOnBackPressed()
                } else if (selectedDataVOSList.size == 0 && ServicesActivity.isMassageService && AppSPManager.getBooleanData(
                        this@ServiceTermsAccptedNewActivity,
                        "msgAppt"
                    )
                ) {
                    navigateToNextScreen()
                } else if (selectedDataVOSList.size == 1 && !ServicesActivity.isMassageService) {
                    if (selectedDataVOSList[0].isTermsAccpt) {
                        setData()
                    } else {
                        setData()
                    }
                } else {
                    setData()
                }
            }
            dialog.show()
        }
        // Choosing another service uses the same back path, so it also restarts ServicesActivity
        // in the book-again and resume cases.
        termsAcceptedBinding.tvChooseAnotherService.setOnClickListener {
            MassageEnvyApplication.addEvent("id_choose_another", "Choose another service selected")
            onBackPressedCallback.handleOnBackPressed()
        }
        // Flips isTermsAccpt instead of setting it. The button is shown only for services not yet
        // accepted, so in practice false becomes true. The item is written back to the list at
        // pos, to the map under its name, and to storage, and the per-service terms flag is saved
        // as true.
        termsAcceptedBinding.acceptReview.setOnClickListener {
            MassageEnvyApplication.addEvent("id_agree_continue", "Agree and continue selected")
            selectedDataVO.isTermsAccpt = !selectedDataVO.isTermsAccpt
            selectedDataVOSList[pos] = selectedDataVO
            bookingFlowMap!![selectedDataVO.name] = selectedDataVO
            AppSPManager.saveBookingFlow(this@ServiceTermsAccptedNewActivity, bookingFlowMap!!)
            // navigateToNextScreen recomputes acceptance from this stored flag rather than from
            // the in-memory item, so it has to be saved before any navigation below.
            AppSPManager.saveTermsConditionsBooleanValue(
                this@ServiceTermsAccptedNewActivity,
                selectedDataVO.serviceDataCode,
                true
            )
            // With one service on a non-massage booking, or one on a massage booking with msgAppt,
            // acceptance moves on at once. Otherwise the list comes back with the adapter
            // refreshed to show the new state.
            if (selectedDataVOSList.size == 1 && !ServicesActivity.isMassageService) {
                navigateToNextScreen()
            } else if (selectedDataVOSList.size == 1 && AppSPManager.getBooleanData(
                     this@ServiceTermsAccptedNewActivity,
                    "msgAppt"
                )
            ) {
                navigateToNextScreen()
            } else {
                termsAcceptedBinding.layoutAccept.visibility = View.GONE
                termsAcceptedBinding.layoutDataDisplayed.visibility = View.VISIBLE
                if (termsAcceptAdapter != null) {
                    termsAcceptAdapter!!.updateItems(selectedDataVOSList)
                }
            }
        }
    }

    private fun selectUnselectAboutYou(
        imageView1: ImageView,
        imageView2: ImageView,
        imageView3: ImageView,
        imageView4: ImageView
    ) {
        imageView1.setImageResource(R.drawable.pressure_check)
        imageView2.setImageResource(R.drawable.pressure_uncheck)
        imageView3.setImageResource(R.drawable.pressure_uncheck)
        imageView4.setImageResource(R.drawable.pressure_uncheck)
        imageView1.tag = "checked"
        imageView2.tag = "unchecked"
        imageView3.tag = "unchecked"
        imageView4.tag = "unchecked"
    }

    /**
     * Ticks the first image, unticks the second, and tags them checked and unchecked.
     */
    private fun selectUnselect(imageView1: ImageView, imageView4: ImageView) {
        imageView1.setImageResource(R.drawable.pressure_check)
        imageView4.setImageResource(R.drawable.pressure_uncheck)
        imageView1.tag = "checked"
        imageView4.tag = "unchecked"
    }

    /**
     * Shows an info popup beside the question icon and swaps the icon to its filled variant while
     * the popup is open. A touch on the popup, or anywhere in the activity through
     * dispatchTouchEvent, dismisses it, and the dismiss listener restores the plain icon whichever
     * path ran.
     */
    private fun showGeriatricMassageDialogue() {
        termsAcceptedBinding.includeBtns.continueBtn.isFocusable = true
        termsAcceptedBinding.questionIv.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.question_filled_black
            )
        )
        val layoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = layoutInflater.inflate(R.layout.activity_geriatic_massageview, null)
        val tvTitle = popupView.findViewById<TextView>(R.id.tvTitle)
        tvTitle.visibility = View.VISIBLE
        // Created non-focusable, so it takes no input focus. Closing is left to the touch listener
        // and dispatchTouchEvent.
        popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        val viewWidth: Int = termsAcceptedBinding.questionIv.width
        val viewHeight: Int = termsAcceptedBinding.questionIv.height
        val location = IntArray(2)
        termsAcceptedBinding.questionIv.getLocationOnScreen(location)
        // Worked example: icon at screen y 800, layout y 400, width and height 40. popupOffset =
        // 200 + 80 = 280, yOffset = 800 − 280 − 40 = 480, and x is 40 + 20 = 60 from the start
        // edge with TOP|START gravity.
        val viewLocationY: Int = termsAcceptedBinding.questionIv.y.toInt() / 2
        val popupOffset = viewLocationY + termsAcceptedBinding.questionIv.height * 2
        val popupWidth: Int = popupWindow!!.contentView.measuredWidth
        val popupHeight: Int = popupWindow!!.contentView.measuredHeight
        val popupSize = Size(popupWidth, popupHeight)
        // Popup is placed above the question icon, just to its right
        val yOffset: Int = location[1] - popupOffset - viewHeight
        popupWindow!!.showAtLocation(
            termsAcceptedBinding.questionIv, Gravity.TOP or Gravity.START, termsAcceptedBinding.questionIv.width + 20, yOffset
        )

        // Consumes the touch by returning true, after restoring the icon and dropping the
        // reference.
        popupView.setOnTouchListener { v, event ->
            termsAcceptedBinding.questionIv.setImageDrawable(
                ContextCompat.getDrawable(
                    this@ServiceTermsAccptedNewActivity,
                    R.drawable.question_info
                )
            )
            if (popupWindow != null) {
                if (popupWindow!!.isShowing) {
                    popupWindow!!.dismiss()
                    popupWindow = null
                }
            }
            true
        }
        // Restores the plain icon on every dismissal. The reference is cleared only while the
        // popup still reports showing.
        popupWindow!!.setOnDismissListener {
            termsAcceptedBinding.questionIv.setImageDrawable(
                ContextCompat.getDrawable(
                    this@ServiceTermsAccptedNewActivity,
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
     * Any touch first closes an open popup and is then delivered as usual, so the same tap that
     * closes the popup also reaches the view under it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (popupWindow != null) {
            if (popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
                popupWindow = null
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Enabled from creation. In the book-again and resume cases, back empties the selection,
     * starts ServicesActivity, and calls finishAffinity to close this activity and those below it
     * in the task. Otherwise it only finishes this screen.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            MassageEnvyApplication.addEvent("id_back_restrictions", "id_back_restrictions")
            if (isFromBackAgain || isResume) {
                ServicesActivity.selectedItems = ArrayList()
                startActivity(Intent(this@ServiceTermsAccptedNewActivity, ServicesActivity::class.java))
                finishAffinity()
            } else {
                finish()
            }
        }
    }

    /**
     * Rebuilds the booking flow from ServicesActivity.selectedItems in group sort order. Saved
     * entries are reused by name, and new ones are built from the menu tree. Each entry's
     * acceptance is recomputed from stored terms flags. The new map replaces the stored flow every
     * time, but the screen moves on to LetsTalkTimeActivity only when every entry counts as
     * accepted.
     */
    private fun navigateToNextScreen() {
        var empId: String? = ""
        var empName: String? = ""
        // When the screen was opened for a specific employee, every entry gets a BookingByEmployee
        // with that id and the name used as both first name and nickname.
        if (intent != null && intent.hasExtra("empId")) {
            empId = intent.getStringExtra("empId")
            empName = intent.getStringExtra("empName")
        }
        AppSPManager.saveBooleanValue(this@ServiceTermsAccptedNewActivity,
            AppSPManager.preferenceAPI, false)
        AppSPManager.saveBooleanValue(this@ServiceTermsAccptedNewActivity,AppSPManager.fromMassageSummery, false)
        AppSPManager.saveBooleanValue(this@ServiceTermsAccptedNewActivity,AppSPManager.fromGuestFlow, false)
        // Reset here and set true again below only if a group named Massage is still selected, so
        // a massage group removed earlier turns the massage path off.
        ServicesActivity.isMassageService = false
        // With nothing selected, an alert is shown and the stored booking flow is left untouched.
        if (ServicesActivity.selectedItems.isEmpty()) {
            Globals.showAlert(
                this@ServiceTermsAccptedNewActivity,
                "",
                "Please Select Service"
            )
            return
        }
        // Sort descending by group sort order, then reverse into ascending order
        Collections.sort(
            ServicesActivity.selectedItems
        ) { m1: MenusVO, m2: MenusVO ->
            m2.serviceGroupSortOrder.compareTo(
                m1.serviceGroupSortOrder
            )
        }
        // Example: sort orders [3, 1, 2] are sorted to [3, 2, 1] and reversed to [1, 2, 3], which
        // becomes the insertion order of the new map.
        ServicesActivity.selectedItems.reverse()
        val selectedServicesMap: MutableMap<String, SelectedDataVO> = LinkedHashMap()
        var preSelectedData: MutableMap<String, SelectedDataVO>? =
            null
        // Starts true; any entry found not accepted turns it false.
        var isAllTermsAccpt = true
        preSelectedData = AppSPManager.getBookingFlow(this@ServiceTermsAccptedNewActivity)
        for (i in ServicesActivity.selectedItems.indices) {
            // Every group except FACIALS yields one entry keyed by the entry's name. FACIALS
            // yields one entry per selected sub-menu, keyed by the sub-menu name.
            if (!ServicesActivity.selectedItems[i].name.equals("FACIALS", true)) {
                if (ServicesActivity.selectedItems[i].name.equals("Massage", true)) {
                    ServicesActivity.isMassageService = true
                }
                var selectedDataVO = SelectedDataVO()
                if (preSelectedData != null && preSelectedData!!.containsKey(
                        ServicesActivity.selectedItems[i].name
                    )
                ) {
                    // A saved entry under the group's name is reused as is; only its acceptance is
                    // recomputed.
                    selectedDataVO = preSelectedData!![ServicesActivity.selectedItems[i].name]!!
                    // A massage entry (offering code MA) counts as accepted when the stored MA
                    // flag is true, which Continue saves, or otherwise when msgAppt is set. Other
                    // services use the flag stored under their serviceDataCode, which acceptReview
                    // saves. Example: MA with its flag false and msgAppt true ends up accepted.
                    if (selectedDataVO.serviceOfferingCode
                            .equals("MA", ignoreCase = true)
                    ) {
                        selectedDataVO.isTermsAccpt =
                            AppSPManager.getTermsConditionsBooleanData(
                                this@ServiceTermsAccptedNewActivity,
                                selectedDataVO.serviceOfferingCode
                            )
                        if (!AppSPManager.getTermsConditionsBooleanData(
                                this@ServiceTermsAccptedNewActivity,
                                selectedDataVO.serviceOfferingCode
                            )
                        ) {
                            selectedDataVO.isTermsAccpt =
                                AppSPManager.getBooleanData(
                                    this@ServiceTermsAccptedNewActivity,
                                    "msgAppt"
                                )
                        }
                    } else {
                        selectedDataVO.isTermsAccpt =
                            AppSPManager.getTermsConditionsBooleanData(
                                this@ServiceTermsAccptedNewActivity,
                                selectedDataVO.serviceDataCode
                            )
                    }
                    if (!selectedDataVO.isTermsAccpt) isAllTermsAccpt = false
                } else {
                    // A new entry takes its group-level fields from the MenusVO. The name and
                    // codes come from the first selected sub-menu or from the details node, and
                    // sort order and codes are always read from the first menu service under that
                    // node.
                    selectedDataVO.groupId = ServicesActivity.selectedItems[i].dataGroupId
                    selectedDataVO.dataCode = ServicesActivity.selectedItems[i].dataCode
                    selectedDataVO.serviceImage = ServicesActivity.selectedItems[i].image_file_id!!
                    selectedDataVO.description = ServicesActivity.selectedItems[i].description!!
                    selectedDataVO.detailsDescription = ServicesActivity.selectedItems[i].menuDetailsVO.description
                    selectedDataVO.disclaimerVO = ServicesActivity.selectedItems[i].disclaimerVO
                    if (ServicesActivity.selectedItems[i].subMenuVOArrayList.isNotEmpty()) {
                        for (subMenuVO in ServicesActivity.selectedItems[i].subMenuVOArrayList) {
                            if (subMenuVO.isSelected) {
                                selectedDataVO.name = subMenuVO.name
                                selectedDataVO.serviceGroupSortOrder = subMenuVO.menuDetailsVO.menuServiceVOArrayList[0].serviceGroupSortOrder
                                val dataCode = subMenuVO.menuDetailsVO.menuServiceVOArrayList[0].dataCode
                                selectedDataVO.serviceDataCode = dataCode
                                selectedDataVO.serviceOfferingCode = subMenuVO.menuDetailsVO.menuServiceVOArrayList[0].serviceOfferingCode!!
                                if (selectedDataVO.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                                    selectedDataVO.isTermsAccpt =
                                       AppSPManager.getTermsConditionsBooleanData(
                                            this@ServiceTermsAccptedNewActivity,
                                            selectedDataVO.serviceOfferingCode
                                        )
                                   if (!AppSPManager.getTermsConditionsBooleanData(this@ServiceTermsAccptedNewActivity,
                                           selectedDataVO.serviceOfferingCode
                                        )
                                    ) {
                                        selectedDataVO.isTermsAccpt =
                                            AppSPManager.getBooleanData(
                                                this@ServiceTermsAccptedNewActivity,
                                                "msgAppt"
                                            )
                                    }
                                } else {
                                    selectedDataVO.isTermsAccpt =
                                        AppSPManager.getTermsConditionsBooleanData(
                                            this@ServiceTermsAccptedNewActivity,
                                            dataCode
                                        )
                                }
                                if (!selectedDataVO.isTermsAccpt) isAllTermsAccpt = false
                                selectedDataVO.menuServiceVOArrayList = subMenuVO.menuDetailsVO.menuServiceVOArrayList
                                // Only the first selected sub-menu of a non-FACIALS group is
                                // turned into an entry.
                                break
                            }
                        }
                    } else {
                        // Without sub-menus, the group's details node names the entry.
                        selectedDataVO.name = ServicesActivity.selectedItems[i].menuDetailsVO.name
                        selectedDataVO.serviceGroupSortOrder = ServicesActivity.selectedItems[i].menuDetailsVO.menuServiceVOArrayList[0].serviceGroupSortOrder
                        selectedDataVO.serviceDataCode =
                            ServicesActivity.selectedItems[i]
                                .menuDetailsVO.menuServiceVOArrayList[0].dataCode ?: ""
                        selectedDataVO.serviceDataCode =
                            ServicesActivity.selectedItems[i]
                                .menuDetailsVO.menuServiceVOArrayList[0].dataCode ?: ""
                        selectedDataVO.serviceOfferingCode = ServicesActivity.selectedItems[i].menuDetailsVO.menuServiceVOArrayList[0].serviceOfferingCode
                        if (selectedDataVO.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                            selectedDataVO.isTermsAccpt =
                                AppSPManager.getTermsConditionsBooleanData(
                                    this@ServiceTermsAccptedNewActivity,
                                    selectedDataVO.serviceOfferingCode
                                )
                            if (!AppSPManager.getTermsConditionsBooleanData(
                                    this@ServiceTermsAccptedNewActivity,
                                    selectedDataVO.serviceOfferingCode
                                )
                            ) {
                                selectedDataVO.isTermsAccpt =
                                   AppSPManager.getBooleanData(
                                      this@ServiceTermsAccptedNewActivity,
                                        "msgAppt"
                                    )
                            }
                        } else {
                            selectedDataVO.isTermsAccpt =
                                AppSPManager.getTermsConditionsBooleanData(
                                    this@ServiceTermsAccptedNewActivity,
                                    selectedDataVO.serviceDataCode
                                )
                        }
                        selectedDataVO.menuServiceVOArrayList = ServicesActivity.selectedItems[i].menuDetailsVO.menuServiceVOArrayList
                        if (!selectedDataVO.isTermsAccpt) isAllTermsAccpt = false
                    }
                }
                // An empty empId means no employee, and then no BookingByEmployee is attached.
                if (!TextUtils.isEmpty(empId)) {
                    val `object` = BookingByEmployee()
                    `object`.firstName = empName!!
                    `object`.nickname = empName
                    `object`.id = empId!!
                    selectedDataVO.bookingByEmployee = `object`
                }
                // Entries are keyed by name, so two groups that resolve to the same name keep only
                // the later one.
                selectedServicesMap[selectedDataVO.name] = selectedDataVO
            } else {
                // Every FACIALS sub-menu is visited. A saved entry is reused by sub-menu name, and
                // a new one is filled only for a selected sub-menu. preSelectedData is
                // dereferenced with !! here, so a stored flow must exist.
                var selectedDataVO = SelectedDataVO()
                run {
                    var j = 0
                    while (j < ServicesActivity.selectedItems[i].subMenuVOArrayList.size) {
                        val subMenuVO: SubMenuVO =
                            ServicesActivity.selectedItems[i].subMenuVOArrayList[j]
                        selectedDataVO = SelectedDataVO()
                        if (!preSelectedData!!.containsKey(subMenuVO.name)) {
                            selectedDataVO.groupId = subMenuVO.dataGroupId
                            selectedDataVO.serviceImage = ServicesActivity.selectedItems[i].image_file_id!!
                            selectedDataVO.description = subMenuVO.description!!
                            selectedDataVO.detailsDescription =
                                subMenuVO.menuDetailsVO.description
                            selectedDataVO.dataCode = ServicesActivity.selectedItems[i].dataCode
                            selectedDataVO.disclaimerVO = ServicesActivity.selectedItems[i].disclaimerVO
                            for (menuSubServiceVO in ServicesActivity.selectedItems[i].subMenuVOArrayList) {
                                // The identity check picks out this very sub-menu, so the body
                                // runs once at most, and only when the sub-menu is selected.
                                if (menuSubServiceVO === subMenuVO && menuSubServiceVO.isSelected) {
                                    selectedDataVO.name = menuSubServiceVO.name!!
                                    selectedDataVO.serviceGroupSortOrder = menuSubServiceVO.menuDetailsVO.menuServiceVOArrayList[0].serviceGroupSortOrder
                                    selectedDataVO.serviceDataCode =
                                        menuSubServiceVO.menuDetailsVO.menuServiceVOArrayList[0].dataCode!!
                                    selectedDataVO.serviceOfferingCode =
                                        menuSubServiceVO.menuDetailsVO.menuServiceVOArrayList[0].serviceOfferingCode!!
                                    if (selectedDataVO.serviceOfferingCode
                                            .equals("MA", ignoreCase = true)
                                    ) {
                                        selectedDataVO.isTermsAccpt =
                                            AppSPManager.getTermsConditionsBooleanData(
                                                this@ServiceTermsAccptedNewActivity,
                                                selectedDataVO.serviceOfferingCode
                                            )
                                        if (!AppSPManager.getTermsConditionsBooleanData(
                                                this@ServiceTermsAccptedNewActivity,
                                                selectedDataVO.serviceOfferingCode
                                            )
                                        ) {
                                            selectedDataVO.isTermsAccpt =
                                                AppSPManager.getBooleanData(
                                                    this@ServiceTermsAccptedNewActivity,
                                                    "msgAppt"
                                                )
                                        }
                                    } else {
                                        selectedDataVO.isTermsAccpt =
                                            AppSPManager.getTermsConditionsBooleanData(
                                                this@ServiceTermsAccptedNewActivity,
                                                selectedDataVO.serviceDataCode
                                            )
                                    }
                                    if (!selectedDataVO.isTermsAccpt) isAllTermsAccpt = false
                                    selectedDataVO.menuServiceVOArrayList =
                                        menuSubServiceVO.menuDetailsVO.menuServiceVOArrayList
                                    break
                                }
                            }
                        } else {
                            // A saved sub-menu entry is reused as is and only its acceptance is
                            // recomputed, with the same MA rule as above.
                            selectedDataVO = preSelectedData!![subMenuVO.name]!!
                            if (selectedDataVO.serviceOfferingCode
                                    .equals("MA", ignoreCase = true)
                            ) {
                                selectedDataVO.isTermsAccpt =
                                    AppSPManager.getTermsConditionsBooleanData(
                                        this@ServiceTermsAccptedNewActivity,
                                        selectedDataVO.serviceOfferingCode
                                    )
                                if (!AppSPManager.getTermsConditionsBooleanData(
                                        this@ServiceTermsAccptedNewActivity,
                                        selectedDataVO.serviceOfferingCode
                                    )
                                ) {
                                    selectedDataVO.isTermsAccpt =
                                        AppSPManager.getBooleanData(
                                            this@ServiceTermsAccptedNewActivity,
                                            "msgAppt"
                                        )
                                }
                            } else {
                                selectedDataVO.isTermsAccpt =
                                    AppSPManager.getTermsConditionsBooleanData(
                                        this@ServiceTermsAccptedNewActivity,
                                        selectedDataVO.serviceDataCode
                                    )
                            }
                            if (!selectedDataVO.isTermsAccpt) isAllTermsAccpt = false
                        }
                        if (!TextUtils.isEmpty(empId)) {
                            val `object` = BookingByEmployee()
                            `object`.firstName = empName!!
                            `object`.nickname = empName
                            `object`.id = empId!!
                            selectedDataVO.bookingByEmployee = `object`
                        }
                        // Unselected sub-menus are visited but left out of the map, so saving the
                        // map below drops them from the stored flow.
                        if (subMenuVO.isSelected) {
                            selectedServicesMap[subMenuVO.name] = selectedDataVO
                        }
                        j++
                    }
                }
            }
        }
        // Saved before the acceptance check, so the reordered and pruned flow persists even when
        // the screen does not move on.
        AppSPManager.saveBookingFlow(this@ServiceTermsAccptedNewActivity, selectedServicesMap)
        // Moving on records the duration screen as the last screen, opens LetsTalkTimeActivity
        // with the sorted selection, and closes this screen.
        if (isAllTermsAccpt) {
            AppSPManager.saveBooleanValue(this@ServiceTermsAccptedNewActivity,AppSPManager.fromServiceTerms, false)
            AppSPManager.saveIntValue(this@ServiceTermsAccptedNewActivity, "lastScreen", Keys.durationSelectionScreen)
            LetsTalkTimeActivity.navigate(this@ServiceTermsAccptedNewActivity,ServicesActivity.selectedItems)
            finish()
        }
    }

    private fun savePreferances() {
        val type = object : TypeToken<ArrayList<PreferencesQuestionsVO?>?>() {
        }.type
        val gson = Gson()
        var healthListSelected = gson.fromJson<ArrayList<PreferencesQuestionsVO>>(
            AppSPManager.getStringData(this@ServiceTermsAccptedNewActivity,
                AppSPManager.healthCondition), type
        )
        if (healthListSelected == null) {
            healthListSelected = ArrayList()
        }
        var isPregnancyExit = false
        var healthIndexPregnancy = 0
        if (healthListSelected.size > 0) {
            for (j in healthListSelected.indices) {
                if (healthListSelected[j].id.equals("pregnancy", ignoreCase = true)) {
                    isPregnancyExit = true
                    healthIndexPregnancy = j
                    break
                }
            }
        }
        if (pregnant && !isPregnancyExit) {
            for (i in healthList.indices) {
                if (healthList[i].id.equals("pregnancy", ignoreCase = true)) {
                    healthListSelected.add(healthList[i])
                    break
                }
            }
        } else if (!pregnant && isPregnancyExit) {
            healthListSelected.removeAt(healthIndexPregnancy)
        }
        var isCancerExit = false
        var healthIndexCancer = 0
        if (healthListSelected.size > 0) {
            for (j in healthListSelected.indices) {
                if (healthListSelected[j].id.equals("cancer", ignoreCase = true)) {
                    isCancerExit = true
                    healthIndexCancer = j
                    break
                }
            }
        }
        if (cancer && !isCancerExit) {
            for (i in healthList.indices) {
                if (healthList[i].id.equals("cancer", ignoreCase = true)) {
                    healthListSelected.add(healthList[i])
                    break
                }
            }
        } else if (!cancer && isCancerExit) {
            healthListSelected.removeAt(healthIndexCancer)
        }
        var jsonHealth = gson.toJson(healthListSelected)
        AppSPManager.saveStringData(
            this@ServiceTermsAccptedNewActivity,
            AppSPManager.healthCondition,
            jsonHealth
        )
        var `object` = PreferencesQuestionsVO()

        if(guestTypes.isNotEmpty()){
            for (i in guestTypes.indices) {
                if (gasTic && guestTypes[i].id.equals("geriatric", ignoreCase = true)) {
                    `object` = guestTypes[i]
                    break
                } else if (under18 && guestTypes[i].id.equals("minor", ignoreCase = true)) {
                    `object` = guestTypes[i]
                    break
                }
            }
        }

        jsonHealth = gson.toJson(`object`)
        if (!Globals.keepsStoredGuestType(this, `object`.id, gasTic, under18)) AppSPManager.saveStringData(this@ServiceTermsAccptedNewActivity,
            AppSPManager.specialConsiderations,
            jsonHealth
        )
    }

    /**
     * Fetches the questionnaire. On status 200 it passes dataContent to paraseQuestionaire. On 503
     * it shows maintenance mode and retries this same call. Errors only show a toast, and the
     * response is not cached here.
     */
    private fun getPreferencesQuestionnaire() {
        getApiManager().getMethod("v1/services/preferencesquestionnaire?",
            true, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    if (response.code() == 200) {
                        if (response.body() != null && response.body()!!.has("dataContent") && !response.body()!!.get(
                                "dataContent").isJsonNull
                        ) {
                            val jsonResponse = response.body()!!.getAsJsonObject("dataContent")
                            paraseQuestionaire(jsonResponse)
                        }
                    } else if (response.code() == 503) {
                        onMaintenanceMode(CallBackMethod { getPreferencesQuestionnaire() })
                    }
                }

                override fun isError(errorCode: String) {
                    Globals.showToastTop(this@ServiceTermsAccptedNewActivity, errorCode)
                }
            })
    }
    /**
     * Reads only the first element of results. Its specialConsiderations are split into health and
     * lifestyle entries by category, ignoring other categories, and its guestTypes are kept whole.
     * The health and lifestyle lists are appended to, not replaced.
     */
    private fun paraseQuestionaire(jsonResponse1: JsonObject?) {
        if (jsonResponse1 != null && jsonResponse1.has("results") && !jsonResponse1.get(
                "results"
            ).isJsonNull
        ) {
            val mType = object : TypeToken<List<PreferencesQuestionsVO?>?>() {
            }.type
            totalHealthList = Gson().fromJson(
                jsonResponse1.getAsJsonArray("results")[0].asJsonObject.getAsJsonArray(
                    "specialConsiderations"
                ), mType
            )
            guestTypes = Gson().fromJson(
                jsonResponse1.getAsJsonArray("results")[0].asJsonObject.getAsJsonArray(
                    "guestTypes"
                ), mType
            )
            for (i in totalHealthList.indices) {
                if (totalHealthList[i].category.equals("HEALTH", ignoreCase = true)) {
                    healthList.add(totalHealthList[i])
                } else if (totalHealthList[i].category.equals("LIFESTYLE", ignoreCase = true)) {
                    lifeStyleList.add(totalHealthList[i])
                }
            }
        }
    }

    /**
     * Builds a clinic-id array from the stored selected locations, then parses the cached
     * serviceMenuResponse if present. Otherwise it posts to the menu prices endpoint with isLogin
     * 1 when a customer id is stored and 0 when none is. Both paths pass the full response and the
     * locations to dataParsing. Errors other than 503 are ignored, leaving the selection empty.
     */
    private fun invokeMenuAPI() {
        val paramObject = JsonObject()
        val selectedLocationsListType: Type = object : TypeToken<ArrayList<LocationsVO?>?>() {
        }.type
        val selectedLocationsList = Gson().fromJson<ArrayList<LocationsVO>>(
            AppSPManager.getStringData(
               this@ServiceTermsAccptedNewActivity,
                AppSPManager.obSelectLocations
            ), selectedLocationsListType
        )
        val jsonArray = JsonArray()
        if (selectedLocationsList != null) {
            for (i in selectedLocationsList.indices) {
                jsonArray.add(selectedLocationsList[i].locationId)
            }
        }
        // This cache holds the whole response with dataContent at its top, because dataParsing
        // expects that shape.
        if (!TextUtils.isEmpty(AppSPManager.getStringData(
                this@ServiceTermsAccptedNewActivity,
                "serviceMenuResponse"
            ))
        ) {
            val type: Type = object : TypeToken<JsonObject?>() {
            }.type
            val jsonResponse1 = Gson().fromJson<JsonObject>(
                AppSPManager.getStringData(
                   this@ServiceTermsAccptedNewActivity,
                    "serviceMenuResponse"
                ), type
            )
            dataParsing(jsonResponse1, selectedLocationsList)
        } else {
            var customerId = AppSPManager.getStringData(this@ServiceTermsAccptedNewActivity,
                AppSPManager.id
            )
            if (!TextUtils.isEmpty(customerId)) {
                paramObject.addProperty("isLogin", 1)
            } else {
                paramObject.addProperty("isLogin", 0)
            }
            paramObject.add("clinics", jsonArray)
            // With no stored id, the query ends in customerId= with an empty value and isLogin is
            // 0.
            getApiManager().postMethod("v1/menu/prices?display=CONSUMER_MENUv1&customerId=" + customerId,
                true, paramObject, object : ApiResponseInterface {
                    override fun isSuccess(response: Response<JsonObject>) {
                        if (response.code() == 200) {
                            if (response.body() != null && response.body()!!
                                    .has("dataContent") && !response.body()!!
                                    .get("dataContent").isJsonNull
                            ) {
                                val jsonResponse = response.body()
                                dataParsing(jsonResponse, selectedLocationsList)
                            }
                        } else if (response.code() == 503) {
                            onMaintenanceMode(
                                CallBackMethod { invokeMenuAPI() }
                            )
                        }
                    }

                    override fun isError(errorCode: String) {}
                })
        }
    }

    /**
     * Walks the flat dataGroups array once and sorts each element by dataGroupType into one of
     * four lists; unknown types are skipped. Linking happens afterwards in setGroupingValues, so
     * element order in the array does not matter. Fields read with asInt or asString directly are
     * required, so a missing one makes the parse throw. Optional fields go through the Globals
     * parse helpers.
     */
    private fun dataParsing(jsonResponse: JsonObject?, selectedLocationsList: ArrayList<LocationsVO>?) {
        if (jsonResponse != null && jsonResponse.has("dataContent") && !jsonResponse["dataContent"].isJsonNull) {
            val dataContent = jsonResponse.getAsJsonObject("dataContent")
            if (dataContent != null && dataContent.has("dataGroups") && !dataContent["dataGroups"].isJsonNull) {
                val dataGroups = dataContent.getAsJsonArray("dataGroups")
                val size = dataGroups.size()
                for (i in 0 until size) {
                    val dataGroupObjects = dataGroups[i].asJsonObject
                    if (dataGroupObjects["dataGroupType"].asString.equals(
                            "CONSUMER_SVC_MENU_GROUP",
                            ignoreCase = true
                        )
                    ) {
                        val menusVO = MenusVO()
                        menusVO.id = dataGroupObjects["id"].asInt
                        menusVO.dataGroupId = dataGroupObjects["dataGroupId"].asInt
                        menusVO.dataGroupType = dataGroupObjects["dataGroupType"].asString
                        menusVO.description = dataGroupObjects["details"].asJsonObject["description"].asString
                        menusVO.image_file_id =
                            dataGroupObjects["details"].asJsonObject["image_file_id"]
                                .asString
                        menusVO.name = dataGroupObjects["details"].asJsonObject["name"].asString
                        // Four group names also publish their image id to ServiceGroupImages for
                        // use elsewhere.
                        if (menusVO.name
                                .equals("MASSAGE", ignoreCase = true)
                        ) {
                            ServiceGroupImages.massageImage = menusVO.image_file_id
                        } else if (menusVO.name
                                .equals("FACIALS", ignoreCase = true)
                        ) {
                            ServiceGroupImages.facialImage = menusVO.image_file_id
                        } else if (menusVO.name
                                .equals("RAPID TENSION RELIEF", ignoreCase = true)
                        ) {
                            ServiceGroupImages.rtrImage = menusVO.image_file_id
                        } else if (menusVO.name
                                .equals("STRETCH", ignoreCase = true)
                        ) {
                            ServiceGroupImages.stretchImage = menusVO.image_file_id
                        }
                        menusVO.sortOrder = Globals.parseIntValue(dataGroupObjects, "sortOrder")
                        menusVO.dataCode =
                            Globals.parseStringValue(dataGroupObjects, "dataCode")
                        menusVO.isEmployee_service = Globals.parseBooleanValue(dataGroupObjects,
                         "employee_service")
                        val inActiveClinics =
                            dataGroupObjects.asJsonObject.getAsJsonArray("inActiveClinics")
                        if (inActiveClinics != null && inActiveClinics.size() > 0) {
                            val inActiveClinicsList = ArrayList<InActiveClinics>()
                            for (j in 0 until inActiveClinics.size()) {
                                val inActiveClinicsHasMap = inActiveClinics[j].asJsonObject
                                val inActiveClinics1 = InActiveClinics()
                                inActiveClinics1.clinic_id = Globals.parseIntValue(inActiveClinicsHasMap, "clinic_id")
                                inActiveClinics1.name = Globals.parseStringValue(inActiveClinicsHasMap, "name")
                                inActiveClinicsList.add(inActiveClinics1)
                                if (selectedLocationsList != null) {
                                    for (k in selectedLocationsList.indices) {
                                        if (Globals.parseIntValue(inActiveClinicsHasMap, "clinic_id") == selectedLocationsList[k].locationId
                                                .toInt()) {
                                            break
                                        }
                                    }
                                }
                            }
                            // The group keeps the full list of clinics where it is inactive,
                            // whether or not they are among the selected locations.
                            menusVO.inActiveClinicsList = inActiveClinicsList
                        }
                        // Every group gets a DisclaimerVO, left empty when the response has no
                        // disclaimer.
                        val disclaimerVO = DisclaimerVO()
                        if (dataGroupObjects.has("disclaimer")) {
                            val disclaimerObject =
                                dataGroupObjects.getAsJsonObject("disclaimer")
                            disclaimerVO.duration = Globals.parseStringValue(
                                disclaimerObject, "duration"
                            )
                            disclaimerVO.label = Globals.parseStringValue(
                                disclaimerObject, "label"
                            )
                            disclaimerVO.recap =
                                Globals.parseStringValue(disclaimerObject, "recap")
                            disclaimerVO.memberType =
                                Globals.parseStringValue(disclaimerObject, "memberType")
                            disclaimerVO.afsMemberDiscount = Globals.parseStringValue(
                                disclaimerObject, "afsMemberDiscount"
                            )
                            disclaimerVO.afsOptOutDisclaimer = Globals.parseStringValue(
                                disclaimerObject, "afsOptOutDisclaimer"
                            )
                        }
                        menusVO.disclaimerVO = disclaimerVO
                        Log.i("###########", "&&&&&---menusVO--->: " + menusVO.name)
                        menusVOS.add(menusVO)
                    } else if (dataGroupObjects["dataGroupType"].asString.equals(
                            "CONSUMER_SVC_MENU_SUB_GROUP",
                            ignoreCase = true
                        )
                    ) {
                        val subMenuVO = SubMenuVO()
                        subMenuVO.id = dataGroupObjects["id"].asInt
                        subMenuVO.dataGroupId = dataGroupObjects["dataGroupId"].asInt
                        subMenuVO.dataGroupParentId =
                            dataGroupObjects["dataGroupParentId"].asInt
                        subMenuVO.dataGroupType = dataGroupObjects["dataGroupType"].asString
                        subMenuVO.isEmployee_service = Globals.parseBooleanValue(dataGroupObjects,  "employee_service")
                        subMenuVO.description = dataGroupObjects["details"].asJsonObject["description"].asString
                        subMenuVO.name = dataGroupObjects["details"].asJsonObject["name"].asString
                        subMenuVO.isNew = dataGroupObjects["details"].asJsonObject["isNew"].asBoolean
                        Log.i(
                            "%%%%%%%%",
                            "isSuccess: ---> " + dataGroupObjects["details"].asJsonObject["label"].asString
                        )
                        subMenuVO.label =
                            dataGroupObjects["details"].asJsonObject["label"].asString
                        val inActivesubMenuVOClinics = dataGroupObjects.asJsonObject.getAsJsonArray("inActiveClinics")
                        // Sub-group is kept only if it is active in at least one selected location
                        var activeClinicCount = 0
                        // Example with two selected locations: if one of them is listed inactive,
                        // the count is 1 ≠ 2 and the sub-group is kept; if both are listed, 2 == 2
                        // and it is dropped.
                        if (inActivesubMenuVOClinics != null && inActivesubMenuVOClinics.size() > 0) {
                            val inActiveClinicsList = ArrayList<InActiveClinics>()
                            for (j in 0 until inActivesubMenuVOClinics.size()) {
                                val inActiveClinicsHasMap = inActivesubMenuVOClinics[j].asJsonObject
                                val inActiveClinics = InActiveClinics()
                                inActiveClinics.clinic_id = Globals.parseIntValue(inActiveClinicsHasMap, "clinic_id")
                                inActiveClinics.name = Globals.parseStringValue(inActiveClinicsHasMap, "name")
                                inActiveClinicsList.add(inActiveClinics)
                                if (selectedLocationsList != null) {
                                    for (k in selectedLocationsList.indices) {
                                        if (Globals.parseIntValue(inActiveClinicsHasMap, "clinic_id") == selectedLocationsList[k].locationId
                                                .toInt()) {
                                            activeClinicCount++
                                            break
                                        }
                                    }
                                }
                            }
                            subMenuVO.inActiveClinicsList = inActiveClinicsList
                        }
                        // With no stored location list, no sub-group is kept at all.
                        if (selectedLocationsList != null && activeClinicCount != selectedLocationsList.size) {
                            subMenuVOArrayList.add(subMenuVO)
                        }
                    } else if (dataGroupObjects["dataGroupType"].asString.equals(
                            "CONSUMER_SVC_MENU_DETAIL",
                            ignoreCase = true
                        )
                    ) {
                        val menuDetailsVO = MenuDetailsVO()
                        menuDetailsVO.id = dataGroupObjects["id"].asInt
                        menuDetailsVO.dataGroupId = dataGroupObjects["dataGroupId"].asInt
                        menuDetailsVO.dataGroupParentId =
                            dataGroupObjects["dataGroupParentId"].asInt
                        menuDetailsVO.dataGroupType = dataGroupObjects["dataGroupType"].asString
                        menuDetailsVO.isEmployee_service = Globals.parseBooleanValue(dataGroupObjects,  "employee_service")
                        menuDetailsVO.description =
                            dataGroupObjects["details"].asJsonObject["description"].asString
                        menuDetailsVO.name =
                            dataGroupObjects["details"].asJsonObject["name"].asString
                        // Details nodes are kept without any location filtering.
                        menuDetailsVOS.add(menuDetailsVO)
                    } else if (dataGroupObjects["dataGroupType"].asString.equals(
                            "CONSUMER_SVC_MENU_SERVICE",
                            ignoreCase = true
                        )
                    ) {
                        val menuServiceVO = MenuServiceVO()
                        menuServiceVO.id = dataGroupObjects["id"].asInt
                        menuServiceVO.dataCode =
                            Globals.parseStringValue(dataGroupObjects, "dataCode")
                        menuServiceVO.dataGroupId = dataGroupObjects["dataGroupId"].asInt
                        menuServiceVO.dataGroupParentId =
                            dataGroupObjects["dataGroupParentId"].asInt
                        menuServiceVO.dataGroupType = dataGroupObjects["dataGroupType"].asString
                        menuServiceVO.description =
                            dataGroupObjects["details"].asJsonObject["description"].asString
                        menuServiceVO.name =
                            dataGroupObjects["details"].asJsonObject["name"].asString
                        menuServiceVO.serviceGroupName =
                            dataGroupObjects["details"].asJsonObject["serviceGroupName"].asString
                        menuServiceVO.serviceOfferingCode =
                            dataGroupObjects["details"].asJsonObject["serviceOfferingCode"].asString
                        menuServiceVO.servicetid =
                            dataGroupObjects["details"].asJsonObject["servicetid"].asString
                        menuServiceVO.serviceGroupSortOrder =
                            dataGroupObjects["details"].asJsonObject["serviceGroupSortOrder"].asInt
                        menuServiceVO.isEmployee_service = Globals.parseBooleanValue(dataGroupObjects,   "employee_service")
                        // Each price keeps clinic id, member and non-member price and the intro
                        // flag. A missing or null prices field gives an empty list.
                        val pricesVOList = ArrayList<PricesVO>()
                        if (dataGroupObjects.has("prices") && !dataGroupObjects["prices"].isJsonNull) {
                            val pricesArray =
                                dataGroupObjects.getAsJsonArray("prices")
                            for (k in 0 until pricesArray.size()) {
                                val pricesObject = pricesArray[k].asJsonObject
                                val pricesVO = PricesVO()
                                pricesVO.clinicId =
                                    Globals.parseStringValue(pricesObject, "clinic_id")
                                pricesVO.price =
                                    Globals.parseStringValue(pricesObject, "price")
                                pricesVO.isIntroApplies =
                                    Globals.parseBooleanValue(pricesObject, "isIntroApplies")
                                pricesVO.nonMemberPrice =
                                    Globals.parseStringValue(pricesObject, "nonMemberPrice")
                                pricesVOList.add(pricesVO)
                            }
                        }
                        menuServiceVO.pricesVOArrayList = pricesVOList
                        menuServiceVOArrayList.add(menuServiceVO)
                    }
                }
                // Runs once, after every element has been sorted, because linking needs all four
                // buckets filled.
                setGroupingValues()
            }
        }
    }

    @Synchronized
    private fun setGroupingValues() {
        var subMenuVO: SubMenuVO
        var menuDetailsVO: MenuDetailsVO
        var menuServiceVO: MenuServiceVO
        var menusVO: MenusVO
        // The quiz map is reloaded from storage for every group; it does not change within the
        // loop.
        for (i in menusVOS.indices) {
            menusVO = menusVOS[i]
            val finalQuizMap =AppSPManager.getFinalQuizMap(this@ServiceTermsAccptedNewActivity)
            Log.i("###########", "finalQuizMap: " + Gson().toJson(finalQuizMap))
            val subMenuVOS: ArrayList<SubMenuVO> = ArrayList()
            // When sub-groups exist, each sub-group whose parent is this group gets its details
            // node and that node's services. Sub-groups of other groups lead to this group's own
            // details node being linked directly instead.
            if (subMenuVOArrayList.size > 0) {
                for (j in subMenuVOArrayList.indices) {
                    subMenuVO = subMenuVOArrayList[j]
                    if (menusVO.dataGroupId == subMenuVO.dataGroupParentId) {
                        for (k in menuDetailsVOS.indices) {
                            menuDetailsVO = menuDetailsVOS[k]
                            if (subMenuVO.dataGroupId == menuDetailsVO.dataGroupParentId) {
                                val menuServiceVOS: ArrayList<MenuServiceVO> =ArrayList()
                                for (l in menuServiceVOArrayList.indices) {
                                    menuServiceVO = menuServiceVOArrayList[l]
                                    if (menuDetailsVO.dataGroupId == menuServiceVO.dataGroupParentId) {
                                        menuServiceVOS.add(menuServiceVO)
                                        // The group's serviceGroupSortOrder ends as the value of
                                        // the last linked service, and navigateToNextScreen sorts
                                        // selectedItems by it.
                                        menusVO.serviceGroupSortOrder = menuServiceVO.serviceGroupSortOrder
                                    }
                                }
                                menuDetailsVO.menuServiceVOArrayList = menuServiceVOS
                                subMenuVO.menuDetailsVO = menuDetailsVO
                            }
                        }
                        subMenuVOS.add(subMenuVO)
                    } else {
                        for (k in menuDetailsVOS.indices) {
                            menuDetailsVO = menuDetailsVOS[k]
                            if (menusVO.dataGroupId == menuDetailsVO.dataGroupParentId) {
                                val menuServiceVOS: ArrayList<MenuServiceVO> = ArrayList()
                                for (l in menuServiceVOArrayList.indices) {
                                    menuServiceVO = menuServiceVOArrayList[l]
                                    if (menuDetailsVO.dataGroupId == menuServiceVO.dataGroupParentId) {
                                        menuServiceVOS.add(menuServiceVO)
                                        menusVO.serviceGroupSortOrder = menuServiceVO.serviceGroupSortOrder
                                    }
                                }
                                menuDetailsVO.menuServiceVOArrayList = menuServiceVOS
                                // If several details nodes share this group as parent, the last
                                // one linked wins.
                                menusVO.menuDetailsVO = menuDetailsVO
                            }
                        }
                    }
                }
                // Assigned for every group in this case, so a group with no sub-groups of its own
                // gets an empty list.
                menusVO.subMenuVOArrayList = subMenuVOS
            } else {
                for (k in menuDetailsVOS.indices) {
                    menuDetailsVO = menuDetailsVOS[k]
                    if (menusVO.dataGroupId == menuDetailsVO.dataGroupParentId) {
                        val menuServiceVOS: ArrayList<MenuServiceVO> = ArrayList()
                        for (l in menuServiceVOArrayList.indices) {
                            menuServiceVO = menuServiceVOArrayList[l]
                            if (menuDetailsVO.dataGroupId == menuServiceVO.dataGroupParentId) {
                                menuServiceVOS.add(menuServiceVO)
                                menusVO.serviceGroupSortOrder = menuServiceVO.serviceGroupSortOrder
                            }
                        }
                        menuDetailsVO.menuServiceVOArrayList = menuServiceVOS
                        menusVO.menuDetailsVO = menuDetailsVO
                    }
                }
            }
            // Every top-level group is appended, whether or not anything was linked to it.
            menusVOSFinal.add(menusVO)
            // When the saved quiz map has a "service" value, a group whose name contains it is
            // marked selected. A value containing "&" only logs its parts and keeps the saved
            // booking flow.
            if (!finalQuizMap.isEmpty()  && finalQuizMap.containsKey("service")  ) {
                val service = finalQuizMap["service"]  as String?
                val selectedMap: MutableMap<String, SelectedDataVO> = AppSPManager.getBookingFlow(this@ServiceTermsAccptedNewActivity)
                if (!TextUtils.isEmpty(service)) {
                    if (service!!.contains("&")) {
                        for (k in service.split("&".toRegex())
                            .dropLastWhile { it.isEmpty() }.toTypedArray().indices) {
                            Log.i("###########", "&&&&&---service--->: $service")
                            Log.i(
                                "###########",
                                "&&&&&---service.split(\"&\")--->: " + service.split("&".toRegex())
                                    .dropLastWhile { it.isEmpty() }.toTypedArray()[k].trim()
                            )
                            Log.i("###########", "&&&&&---menusVO.getName()--->: " + menusVO.name)
                        }
                        AppSPManager.saveBookingFlow(this@ServiceTermsAccptedNewActivity, selectedMap)
                    } else {
                        // Plain substring match, case-sensitive. Example: a service value MASS
                        // selects MASSAGE, but massage would not.
                        if (menusVO.name!!.contains(service)) {
                            menusVO.isSelected = true
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(service) && menusVO.name!!.contains(service!!)) {
                        menusVO.isSelected = true
                    }
                }
            } else {
                try {
                    val hashMap = AppSPManager.getBookingFlow(this@ServiceTermsAccptedNewActivity)
                    val beforeHashMap =
                        AppSPManager.getBookingFlow(this@ServiceTermsAccptedNewActivity)
                    Log.i("%%%%%%%", "---> : " + hashMap.keys)
                    if(AppSPManager.getBooleanData(
                            this@ServiceTermsAccptedNewActivity,
                            "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS") || AppSPManager.getBooleanData(this@ServiceTermsAccptedNewActivity,
                            "isResume")) {
                        // Re-select the sub-menus that were part of the saved booking
                        for (keyOBJ in hashMap.keys) {
                            // Runs only when the book-again or resume flag is stored. For a saved
                            // key that differs from the group's name, any sub-menu with that name
                            // is selected and the group is marked selected and expanded.
                            Log.i("###########", "&&&&&---service--->: $keyOBJ")
                            Log.i(
                                "###########",
                                "&&&&&---service.split(\"&\")--->: " + keyOBJ.trim()
                            )
                            Log.i("###########", "&&&&&---menusVO.getName()--->: " + menusVO.name)
                            if (!menusVO.name
                                    .equals(keyOBJ.trim(), ignoreCase = true) && menusVO.subMenuVOArrayList != null) {
                                if (!menusVO.subMenuVOArrayList.isEmpty()) {
                                    for (b in menusVO.subMenuVOArrayList.indices) {
                                        if (keyOBJ.trim().equals(menusVO.subMenuVOArrayList[b].name, ignoreCase = true)) {
                                            menusVO.subMenuVOArrayList[b].isSelected = true
                                            menusVO.isSelected = true
                                            menusVO.isExpand = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (menusVOSFinal != null) {
            bookingFlowMap = AppSPManager.getBookingFlow(this@ServiceTermsAccptedNewActivity)
            // Groups other than FACIALS join selectedItems once, when their name equals a
            // booking-flow key after per-word capitalisation, ignoring case, and the matched entry
            // gets the group's detail services. FACIALS joins once at its first sub-menu that
            // matches a key, and only that sub-menu's entry gets services attached.
            for (i in menusVOSFinal.indices) {
                if (bookingFlowMap != null) {
                    Log.i("#######", "keySet---> : " + bookingFlowMap!!.keys)
                    Log.i("#######", "getName---> : " + menusVOSFinal[i].name)
                    if (!menusVOSFinal[i].name.equals("FACIALS", ignoreCase = true)) {
                        for (keyOBJ in bookingFlowMap!!.keys) {
                            if (Globals.everyWordFirstLetterUpper(menusVOSFinal[i].name)
                                    .equals(Globals.everyWordFirstLetterUpper(keyOBJ), ignoreCase = true)) {
                                ServicesActivity.selectedItems.add(menusVOSFinal[i])
                                val selectedDataVO = bookingFlowMap!![keyOBJ]
                                if (selectedDataVO != null) {
                                    selectedDataVO.menuServiceVOArrayList = menusVOSFinal[i].menuDetailsVO.menuServiceVOArrayList
                                }
                                break
                            }
                        }
                    } else {
                        if (menusVOSFinal[i].subMenuVOArrayList != null) {
                            for (j in menusVOSFinal[i].subMenuVOArrayList.indices) {
                                val subMenuVO = menusVOSFinal[i].subMenuVOArrayList[j]
                                Log.i("#######", "subMenuVO-getName---> : " + subMenuVO.name)
                                var isAlreadyPresent = false
                                for (keyOBJ in bookingFlowMap!!.keys) {
                                   if (Globals.everyWordFirstLetterUpper(subMenuVO.name).equals(Globals.everyWordFirstLetterUpper(keyOBJ), ignoreCase = true)) {
                                        ServicesActivity.selectedItems.add(menusVOSFinal[i])
                                        val selectedDataVO = bookingFlowMap!![keyOBJ]
                                        if (selectedDataVO != null) {
                                            selectedDataVO.menuServiceVOArrayList = subMenuVO.menuDetailsVO.menuServiceVOArrayList
                                        }
                                        isAlreadyPresent = true
                                        break
                                    }
                                }
                                if (isAlreadyPresent) {
                                    break
                                }
                            }
                        }
                    }
                }
                // Saved after each group, so the stored flow carries every service list attached
                // so far.
                AppSPManager.saveBookingFlow(this@ServiceTermsAccptedNewActivity, bookingFlowMap!!)
            }
            // The rebuilt selection is also stored as JSON under obSelectedServices.
            val selectedServices = Gson().toJson(ServicesActivity.selectedItems)
            AppSPManager.saveStringData(this@ServiceTermsAccptedNewActivity,
                AppSPManager.obSelectedServices,
                selectedServices
            )
        }
    }
}
