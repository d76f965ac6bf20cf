/*
 * Builds the enhancement step of a booking flow. For each service saved in the flow, it loads the
 * available add-ons and drops any that the service's data code or the user's about-you flags rule
 * out. It then shows one section per service, with a short recommended list and a full grouped
 * list. onResume resets state and calls setDataValue, which starts callAPIForEnhancementMainList;
 * that method handles one service key per call, from a cached JSON string or a POST, and
 * loadDataLocal stores the result in serviceEnhaMap and serviceEnhRecMap before stepping to the
 * next key. Only after the last key does setLayoutDataRecomended inflate the sections, replay
 * saved selections and wire the click handlers, and each click toggles a shared EnhancementVO,
 * recomputes counters and restriction marks in updateAndSelectionDataEnhancement and refreshes
 * both adapters. onContinueClick copies the selected items back into the booking flow, logs a
 * summary event, saves the flow and opens date and time selection.
 */
package com.fenvarix.massageenvy.enhancement

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.constants.Keys
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.ActivityYouTimeMadeBetterBinding
import com.fenvarix.massageenvy.enhancement.adapter.RecommendedRvAdapter
import com.fenvarix.massageenvy.enhancement.adapter.YouTimeRvAdapter
import com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO
import com.fenvarix.massageenvy.enhancement.pojo.ServiceEnhancementsVO
import com.fenvarix.massageenvy.enhancement.pojo.ServicesEnchanRecormended
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.massage_preference_summery.activity.MassagePrefSummeryActivity
import com.fenvarix.massageenvy.massagepressure.MassagePressureChooseActivity
import com.fenvarix.massageenvy.network.ApiManager
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.reviewbook.adapter.InvalidEnhancementsAdapter
import com.fenvarix.massageenvy.services.LetsTalkTimeActivity
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.lang.reflect.Type
import java.util.Comparator
import java.util.Locale
import retrofit2.Response

/**
 * All state lives in fields and in AppSPManager preferences. Nothing is read from the launching
 * Intent, so navigate or a plain Intent opens the screen with the same result. Every load starts
 * from the saved booking flow.
 */
class YouTimeMadeBetterActivity : BaseActivity() {

    /**
     * Set in onCreate and unbound in onDestroy. onResume and setLayoutDataRecomended dereference
     * it with !!, so they rely on onCreate having run first.
     */
    private var binding: ActivityYouTimeMadeBetterBinding? = null
    /**
     * Set to true by every item click in either list, and nothing in this class sets it back to
     * false. When it is true, onContinueClick gives every service in the flow a fresh ResultsItem
     * as selectedSlot, so a time slot chosen before the change is not carried forward.
     */
    var changeFlag: Boolean = false
    /**
     * Counts the service keys that reached the fetch branch of callAPIForEnhancementMainList,
     * whether or not the fetch later succeeded. setLayoutDataRecomended compares it with the
     * running section index to hide the divider and to auto-expand the full list. A value of 1
     * means only one service asked for enhancements.
     */
    private var enhServiceCount = 0
    /**
     * Index into keysData of the service being fetched. It is only advanced when the previous step
     * is done, so at most one request is in flight. The guard keysCount < keysData.size - 1 keeps
     * it a valid index.
     */
    var keysCount = 0

    /**
     * Scratch list for one service at a time. callAPIForEnhancementMainList clears it and
     * loadDataLocal fills it with the filtered items. The same EnhancementVO instances are then
     * placed into both serviceEnhaMap and serviceEnhRecMap.
     */
    private var enhancementMainList = ArrayList<EnhancementVO>()
    private var selectedEnhanceNames = ArrayList<String>()
    /**
     * Set in onStop and checked in onResume. Returning from the background or from another
     * activity therefore skips initializationData and the reload, which would otherwise wipe every
     * map and any selections made so far; the flag is cleared on that skipped resume.
     */
    private var lockScreenBg = false
    /**
     * Booking codes of the enhancements already saved in the booking flow, across all services.
     * loadDataLocal looks up each fetched item's bookingCode here to find saved choices that the
     * about-you filter has now removed.
     */
    var previousEnhBookCode = ArrayList<String>()
    /**
     * Maps enhancement name to item for saved choices that are no longer allowed.
     * showCompatibleDialog turns its keys into dialog rows, so two services losing an item with
     * the same name give one row.
     */
    var previousEnh: Map<String, EnhancementVO> = LinkedHashMap()

    /**
     * The saved booking flow, keyed by service name strings such as "Massage" or "RAPID TENSION
     * RELIEF". setDataValue loads it; onContinueClick and checkHotStoneCondition change it and
     * save it back through AppSPManager.
     */
    private var bookingFlowMap: MutableMap<String, SelectedDataVO> = LinkedHashMap()
    /**
     * Full list per service: one entry per group, with children in subDataByGroupList.
     * loadDataLocal stores it under SelectedDataVO.name, while setLayoutDataRecomended and the
     * click handlers look it up by the bookingFlowMap key. A section therefore appears only when
     * the two strings are equal.
     */
    private var serviceEnhaMap: MutableMap<String, ServiceEnhancementsVO> = LinkedHashMap()
    /**
     * Recommended list per service, at most two items, stored under the same key as
     * serviceEnhaMap. Its items are the same instances as in the full list.
     */
    private var serviceEnhRecMap: MutableMap<String, ServicesEnchanRecormended> = LinkedHashMap()

    companion object {
        // Starts the screen with no extras and no flags. The activity rebuilds everything from
        // preferences in onResume.
        fun navigate(context: Context) {
            context.startActivity(Intent(context, YouTimeMadeBetterActivity::class.java))
        }
    }

    /**
     * Constructed enabled (true), so it takes over system back for as long as it is registered.
     * The back button in includeBtns calls handleOnBackPressed directly, so both paths run the
     * same logic.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Marks that the user is moving backward. setLayoutDataRecomended reads this flag when
            // no service has any enhancements, and goes back with goBackFlow instead of forward to
            // date selection. onContinueClick sets it to false again.
            AppSPManager.saveBooleanValue(
                this@YouTimeMadeBetterActivity, "flowBackClick",
                true
            )
            // In the book-again flow, the previous screen is chosen from the booking flow itself.
            // With no massage key it goes to the duration screen; otherwise msgAppt picks the
            // preference summary or the pressure screen. lastScreen is saved before each start so
            // the stored resume point matches the screen shown.
            if (AppSPManager.getBooleanData(
                    this@YouTimeMadeBetterActivity,
                    "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS"
                )
            ) {
                // Only the two exact spellings "MASSAGE" and "Massage" count here, while
                // goBackFlow compares "Massage" ignoring case.
                if (!bookingFlowMap.containsKey("MASSAGE") && !bookingFlowMap.containsKey("Massage")) {
                    AppSPManager.saveIntValue(this@YouTimeMadeBetterActivity, "lastScreen", Keys.durationSelectionScreen)
                    // FLAG_ACTIVITY_CLEAR_TOP brings back an existing instance of the target and
                    // removes the activities above it, when that instance is in the task.
                    startActivity(
                        Intent(
                            this@YouTimeMadeBetterActivity,
                            LetsTalkTimeActivity::class.java
                        )
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
                } else {
                    if (AppSPManager.getBooleanData(this@YouTimeMadeBetterActivity, "msgAppt")) {
                        AppSPManager.saveIntValue(this@YouTimeMadeBetterActivity, "lastScreen", Keys.massagePreferancesAllScreen)
                        startActivity(
                            Intent(
                                this@YouTimeMadeBetterActivity,
                                MassagePrefSummeryActivity::class.java
                            )
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        )
                    } else {
                        AppSPManager.saveIntValue(this@YouTimeMadeBetterActivity, "lastScreen", Keys.pressureChooseScreen)
                        startActivity(
                            Intent(
                                this@YouTimeMadeBetterActivity,
                                MassagePressureChooseActivity::class.java
                            )
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        )
                    }
                }
                // Runs after whichever start was chosen, so this screen never stays under the
                // previous step in the book-again flow.
                finish()
            } else {
                // With seqFlow set, finish alone returns to whatever activity is below in the
                // task. Otherwise goBackFlow starts the previous screen explicitly.
                if (AppSPManager.getBooleanData(this@YouTimeMadeBetterActivity, "seqFlow"))
                    finish()
                else {
                    goBackFlow()
                }
            }

        }
    }

    override fun onStop() {
        super.onStop()
        Log.d("SSSS", "onStop...success")
        // Read by the next onResume so that coming back does not rebuild the lists and lose
        // selections.
        lockScreenBg = true
    }

    /**
     * Removes the back callback and unbinds the layout so neither keeps a reference to the
     * destroyed activity. It also clears lockScreenBg, so a new instance starts with a full load.
     */
    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
        binding?.unbind()
        Log.d("SSSS", "onDestroy...success")
        lockScreenBg = false
    }

    /**
     * Only wiring happens here; data loading waits for onResume so it also runs when the screen is
     * resumed after being left.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the inflate below, which needs the view with id contentLayout to already be
        // in the activity's view hierarchy.
        enhancementSelection(Keys.enhancementsProgress)
        // attachToParent is true, so the inflated layout is added to contentLayout right away.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_you_time_made_better,
            findViewById(R.id.contentLayout),
            true
        )
        // Exposes this activity to the layout as its handler variable, so binding expressions can
        // reach its public members.
        binding?.handler = this

        // Records this screen's class name in AppSPManager's shared field.
        AppSPManager.BOOK_FLOW_COMPLETED_SCREEN = javaClass.name

        binding?.includeBtns?.backBtn?.setOnClickListener {
            // Logs the analytics event first, then delegates to the same callback as system back.
            MassageEnvyApplication.addEvent("id_back_enhancement", "Back button selected from enhancement")
            onBackPressedCallback.handleOnBackPressed()
        }
        binding?.includeBtns?.continueBtn?.setOnClickListener {
            onContinueClick()
        }

        // Continue stays enabled even when nothing is selected, because choosing no enhancement is
        // a valid outcome.
        binding?.includeBtns?.continueBtn?.isEnabled = true

        // Tied to this activity's lifecycle, so the dispatcher drops the callback on destroy;
        // onDestroy also removes it explicitly.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * Resets every piece of per-load state, so a reload starts from empty maps and counters.
     * Collections are replaced with new instances rather than cleared. The three about-you markers
     * are emptied here and set again by onResume right after this call.
     */
    private fun initializationData() {
        enhancementMainList = ArrayList()
        selectedEnhanceNames = ArrayList()
        previousEnhBookCode = ArrayList()
        previousEnh = HashMap()

        bookingFlowMap = LinkedHashMap()
        serviceEnhaMap = LinkedHashMap()
        serviceEnhRecMap = LinkedHashMap()
        keysData = ArrayList()
        keysCount = 0
        enhServiceCount = 0
        pregnancyValue = ""
        minorValue = ""
        cancerValue = ""
    }

    /**
     * Full reload path: save the resume point, report the screen name, reset state, remove old
     * sections, derive the about-you markers, then fetch. The markers must be set before
     * setDataValue, because loadDataLocal filters with them.
     */
    override fun onResume() {
        super.onResume()
        if (!lockScreenBg) {
            AppSPManager.saveIntValue(this, "lastScreen", Keys.enhancementsScreen)
            MassageEnvyApplication.screenName(this, "Enhancement")
            initializationData()

            // Removes the sections from the previous load so they do not pile up on top of the
            // rebuilt ones.
            binding!!.layoutRecomenedData.removeAllViews()

            // Each marker is set only when its key is present and true; absent or false leaves it
            // "", which loadDataLocal treats as "no restriction". The strings "minor", "pregnancy"
            // and "cancer" are matched against each item's avoidCombinationWith entries.
            aboutMap = AppSPManager.getAboutYou(this)
            if (aboutMap.containsKey(Globals.i_am_under_18_years_old)) {
                if (aboutMap[Globals.i_am_under_18_years_old] == true) {
                    minorValue = "minor"
                }
            }
            if (aboutMap.containsKey(Globals.i_am_pregnant)) {
                if (aboutMap[Globals.i_am_pregnant] == true) {
                    pregnancyValue = "pregnancy"
                }
            }
            if (aboutMap.containsKey(Globals.i_have_cancer)) {
                if (aboutMap[Globals.i_have_cancer] == true) {
                    cancerValue = "cancer"
                }
            }

            // When offline, setDataValue is not called at all, not even for services with a cached
            // list, so no section is built and only the warning appears.
            if (Globals.haveInternet(this)) {
                setDataValue()
            } else {
                Globals.noInternetWarring(this)
            }
        } else {
            // Consumes the flag from onStop so the next resume does a full load again.
            lockScreenBg = false
        }
    }

    /**
     * Snapshot of bookingFlowMap's keys in the map's iteration order.
     * callAPIForEnhancementMainList walks it by keysCount, so sections are built in the same order
     * as the booking flow.
     */
    private var keysData: ArrayList<String> = ArrayList()
    var aboutMap: Map<String, Boolean> = LinkedHashMap()
    /**
     * Marker strings copied from aboutMap; "" means the condition is not set.
     */
    var pregnancyValue = ""
    var minorValue = ""
    private var cancerValue = ""

    /**
     * Loads the booking flow, gathers the booking codes of all saved enhancements into
     * previousEnhBookCode, snapshots the keys and starts the fetch chain at keysCount 0.
     */
    private fun setDataValue() {
        bookingFlowMap = AppSPManager.getBookingFlow(this)

        for (key in bookingFlowMap.keys) {
            for (j in 0 until bookingFlowMap.size) {
                val selectedDataVO = bookingFlowMap[key]
                if (selectedDataVO != null) {
                    if (selectedDataVO.enhancementList != null && !selectedDataVO.enhancementList.isEmpty()) {
                        for (i in selectedDataVO.enhancementList.indices) {
                            previousEnhBookCode.add(selectedDataVO.enhancementList[i].bookingCode)
                        }
                    }
                }
            }
        }

        // Filled only after bookingFlowMap is loaded, so the keys come from the current saved
        // flow.
        keysData.addAll(bookingFlowMap.keys)
        // Starts the chain; its last step is setLayoutDataRecomended, which builds the screen or
        // leaves it.
        callAPIForEnhancementMainList()
    }

    /**
     * Three phases in order: write each service's current selections into bookingFlowMap, log an
     * analytics summary, then save the flow and move to date selection. The summary reads the
     * lists written in the first phase, so that phase must come first.
     */
    fun onContinueClick() {
        MassageEnvyApplication.addEvent("id_continue_enhancement", "Continue button selected from enhancement")
        // Each key falls into one of three cases. A service with a loaded full list (other than
        // RAPID TENSION RELIEF) gets its enhancementList rebuilt. RAPID TENSION RELIEF and
        // services without a loaded list keep their saved enhancements and only get the slot
        // reset.
        for (key in bookingFlowMap.keys) {
            // For a loaded service, the saved enhancementList is replaced by exactly what is
            // selected now, so deselecting everything saves an empty list.
            if (serviceEnhaMap[key] != null) {
                if (!key.equals("RAPID TENSION RELIEF", ignoreCase = true)) {
                    val selectDataVO = serviceEnhaMap[key]
                    val selectedDataVO = bookingFlowMap[key]

                    val enhlist = ArrayList<SelectEnchVO>()
                    if (selectDataVO != null) {
                        if (selectedDataVO != null) {
                            for (i in selectDataVO.enhancementList.indices) {
                                // An entry with two or more children adds its selected children
                                // and not the parent itself. An entry with zero or one child adds
                                // itself when its own isSelected is true.
                                if (selectDataVO.enhancementList[i].subDataByGroupList.size > 1) {
                                    val subDataByGroupList =
                                        selectDataVO.enhancementList[i].subDataByGroupList
                                    for (j in subDataByGroupList.indices) {
                                        if (subDataByGroupList[j].isSelected) {
                                            // Each selected item becomes a new SelectEnchVO, so
                                            // the saved flow holds plain selection records apart
                                            // from the EnhancementVO instances used by the
                                            // adapters. imageFileId is filled from iconImage.
                                            val enhancementVO = SelectEnchVO()
                                            enhancementVO.bookingCode =
                                                subDataByGroupList[j].bookingCode
                                            enhancementVO.id = subDataByGroupList[j].id
                                            enhancementVO.meevoEnhancementId =
                                                subDataByGroupList[j].meevoEnhancementId
                                            enhancementVO.description =
                                                subDataByGroupList[j].description
                                            enhancementVO.groupBookingCode =
                                                subDataByGroupList[j].groupBookingCode
                                            enhancementVO.groupDescription =
                                                subDataByGroupList[j].groupDescription
                                            enhancementVO.groupId = subDataByGroupList[j].groupId
                                            enhancementVO.groupImageFileId =
                                                subDataByGroupList[j].groupImageFileId
                                            var strImage = subDataByGroupList[j].imageFileId
                                            if (strImage.contains(".jpg")) {
                                                strImage = strImage.replace(".jpg", "-m.jpg")
                                            } else if (strImage.contains(".png")) {
                                                strImage = strImage.replace(".png", "-m.png")
                                            } else {
                                                strImage = ""
                                            }
                                            enhancementVO.imageFileId =
                                                subDataByGroupList[j].iconImage
                                            enhancementVO.name = subDataByGroupList[j].name
                                            enhancementVO.priceRange =
                                                subDataByGroupList[j].priceRange
                                            enhancementVO.isRecommended =
                                                subDataByGroupList[j].isRecommended
                                            enhancementVO.avoidCombinationWith =
                                                subDataByGroupList[j].avoidCombinationWith
                                            enhlist.add(enhancementVO)
                                        }
                                    }
                                } else {
                                    if (selectDataVO.enhancementList[i].isSelected) {
                                        val enhancementVO = SelectEnchVO()
                                        enhancementVO.bookingCode =
                                            selectDataVO.enhancementList[i].bookingCode
                                        enhancementVO.id = selectDataVO.enhancementList[i].id
                                        enhancementVO.meevoEnhancementId =
                                            selectDataVO.enhancementList[i].meevoEnhancementId
                                        enhancementVO.description =
                                            selectDataVO.enhancementList[i].description
                                        enhancementVO.groupBookingCode =
                                            selectDataVO.enhancementList[i].groupBookingCode
                                        enhancementVO.groupDescription =
                                            selectDataVO.enhancementList[i].groupDescription
                                        enhancementVO.groupId =
                                            selectDataVO.enhancementList[i].groupId
                                        enhancementVO.groupImageFileId =
                                            selectDataVO.enhancementList[i].groupImageFileId
                                        var strImage = selectDataVO.enhancementList[i].imageFileId
                                        strImage = if (strImage.contains(".jpg")) {
                                            strImage.replace(".jpg", "-m.jpg")
                                        } else if (strImage.contains(".png")) {
                                            strImage.replace(".png", "-m.png")
                                        } else {
                                            ""
                                        }
                                        enhancementVO.imageFileId =
                                            selectDataVO.enhancementList[i].iconImage
                                        enhancementVO.name = selectDataVO.enhancementList[i].name
                                        enhancementVO.priceRange =
                                            selectDataVO.enhancementList[i].priceRange
                                        enhancementVO.isRecommended =
                                            selectDataVO.enhancementList[i].isRecommended
                                        enhancementVO.avoidCombinationWith =
                                            selectDataVO.enhancementList[i].avoidCombinationWith
                                        enhlist.add(enhancementVO)
                                    }
                                }
                            }
                            // Sorted by name, so the saved order and the summary text below do not
                            // depend on list layout. For example, selections "Foot Scrub" and
                            // "Aroma" are stored as Aroma, Foot Scrub.
                            enhlist.sortWith(Comparator.comparing { it.name })
                            selectedDataVO.enhancementList = enhlist

                            // After any click on this screen, the service's previously chosen slot
                            // is cleared with an empty ResultsItem.
                            if (changeFlag) {
                                selectedDataVO.selectedSlot = ResultsItem()
                            }
                        }
                    }
                    // The key comes from bookingFlowMap itself, so the fallback to an empty
                    // SelectedDataVO only applies when the stored value was null.
                    bookingFlowMap[key] = selectedDataVO ?: SelectedDataVO()
                } else {
                    // RAPID TENSION RELIEF never gets a full list (callAPIForEnhancementMainList
                    // skips it), so its saved enhancements are left as they were.
                    val selectedDataVO = bookingFlowMap[key]
                    if (selectedDataVO != null) {
                        if (changeFlag) {
                            selectedDataVO.selectedSlot = ResultsItem()
                        }
                        bookingFlowMap[key] = selectedDataVO
                    }
                }
            } else {
                // Services skipped by the fetch, failed fetches and services whose list was empty
                // after filtering land here and keep their saved enhancements.
                val selectedDataVO = bookingFlowMap[key]
                if (selectedDataVO != null) {
                    if (changeFlag) {
                        selectedDataVO.selectedSlot = ResultsItem()
                    }
                    bookingFlowMap[key] = selectedDataVO
                }
            }
        }

        // Wrapped in try, so an exception while building the event is printed and the save and
        // navigation below still run.
        try {
            // service1 collects one summary per service and durationIds the servicetid values.
            // Example: a "Massage" entry with enhancements A and B followed by a "Facial" entry
            // gives "Massage - <serviceName> Enh - A, B, Facial - <serviceName>" and "t1, t2".
            var service1 = ""
            var durationIds = StringBuilder()
            for (key in bookingFlowMap.keys) {
                val selectedDataVO = bookingFlowMap[key]
                if (selectedDataVO != null) {
                    // A non-empty service1 marks the entries after the first. These use the map
                    // key for the label, while the first entry uses selectedDataVO.name.
                    if (!TextUtils.isEmpty(service1)) {
                        durationIds.append(", ").append(selectedDataVO.servicetid)

                        if (!selectedDataVO.enhancementList.isEmpty()) {
                            var preSelectedItems: String? = ""
                            for (vo in selectedDataVO.enhancementList) {
                                preSelectedItems = if (!TextUtils.isEmpty(preSelectedItems)) {
                                    preSelectedItems + ", " + vo.name
                                } else {
                                    vo.name
                                }
                            }
                            service1 =
                                service1 + ", " + Globals.everyWordFirstLetterUpper(key) + " - " + selectedDataVO.serviceName + " Enh - " + preSelectedItems
                        } else {
                            service1 =
                                service1 + ", " + Globals.everyWordFirstLetterUpper(key) + " - " + selectedDataVO.serviceName
                        }

                    } else {
                        // The first entry starts durationIds fresh with its own servicetid; later
                        // ones append ", " and theirs.
                        durationIds = StringBuilder(selectedDataVO.servicetid)

                        if (!selectedDataVO.enhancementList.isEmpty()) {

                            var preSelectedItems: String? = ""
                            for (vo in selectedDataVO.enhancementList) {
                                preSelectedItems = if (!TextUtils.isEmpty(preSelectedItems)) {
                                    preSelectedItems + ", " + vo.name
                                } else {
                                    vo.name
                                }
                            }
                            service1 =
                                Globals.everyWordFirstLetterUpper(selectedDataVO.name) + " - " + selectedDataVO.serviceName + " Enh - " + preSelectedItems
                        } else {
                            service1 =
                                Globals.everyWordFirstLetterUpper(selectedDataVO.name) + " - " + selectedDataVO.serviceName
                        }

                    }
                }

            }
            // Logged only when at least one service added text to the summary.
            if (!TextUtils.isEmpty(service1)) {
                val bundle = Bundle()
                bundle.putString("SelectedServiceDurations", service1)
                bundle.putString("selectedServiceDurationsIds", durationIds.toString())
                // Sends the stored user id when there is one, otherwise the literal "Guest flow".
                if (!TextUtils.isEmpty(AppSPManager.getStringData(this, AppSPManager.id))) {
                    bundle.putString(
                        "User",
                        AppSPManager.getStringData(this, AppSPManager.id)
                    )
                } else {
                    bundle.putString("User", "Guest flow")
                }
                MassageEnvyApplication.addLogEvent(
                    "SelectedServiceEnhancements",
                    bundle
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Saves the resume point and the updated flow before leaving, so the next screen reads the
        // new enhancements. Clearing flowBackClick makes a later empty enhancement list move
        // forward instead of back. This activity is not finished here.
        AppSPManager.saveIntValue(this, "lastScreen", Keys.enhancementsScreen)
        AppSPManager.saveBookingFlow(this, bookingFlowMap)

        AppSPManager.saveBooleanValue(this, "flowBackClick", false)
        DateTimeSelectionNew.navigate(this)
    }


    /**
     * One step of a sequential chain over keysData. Each step ends by either calling this method
     * again with keysCount + 1 or, on the last key, calling setLayoutDataRecomended. Network steps
     * continue from the response callback. With an empty keysData nothing runs, so the screen is
     * neither built nor left.
     */
    private fun callAPIForEnhancementMainList() {
        enhancementMainList.clear()
        if (!keysData.isEmpty()) {
            // keysCount stays within range because every increment in the chain is guarded by
            // keysCount < keysData.size - 1.
            val keyname = keysData[keysCount]

            // These three service names never have an enhancement list. They are skipped without a
            // request and are not counted in enhServiceCount; if the last key is one of them, the
            // layout is built right away.
            if (keyname.equals("RAPID TENSION RELIEF", ignoreCase = true) ||
                keyname.equals("ACNE FACIAL SERIES EXTENSION", ignoreCase = true) || keyname.equals(
                    "ACNE FACIAL SERIES",
                    ignoreCase = true
                )
            ) {
                if (keysCount < keysData.size - 1) {
                    keysCount++
                    callAPIForEnhancementMainList()
                } else {
                    setLayoutDataRecomended()
                }
            } else {
                // Counted before the request, so a service whose fetch fails still counts toward
                // enhServiceCount.
                enhServiceCount++
                val selectedDataVO = bookingFlowMap[keyname] ?: SelectedDataVO()
                // Two fresh holders per service, one for the full list and one for the recommended
                // list. loadDataLocal stores them in the maps only if at least one item survives
                // filtering.
                val serviceEnhancementsVO = ServiceEnhancementsVO()
                serviceEnhancementsVO.serviceName = selectedDataVO.name
                serviceEnhancementsVO.serviceDataCode = selectedDataVO.serviceDataCode
                serviceEnhancementsVO.serviceOfferingCode =
                    selectedDataVO.serviceOfferingCode
                // Passed through to loadDataLocal, which sets its enhancementList.
                val servicesEnchanRecormended = ServicesEnchanRecormended()

                serviceEnhancementsVO.serviceName = selectedDataVO.name
                serviceEnhancementsVO.serviceDataCode = selectedDataVO.serviceDataCode
                serviceEnhancementsVO.serviceOfferingCode =
                    selectedDataVO.serviceOfferingCode
                // The cache key is "Enh_" plus the service's servicetid lowercased with the
                // default locale. This class reads that key but never writes it.
                val locale = Locale.getDefault()
                if (!TextUtils.isEmpty(
                        AppSPManager.getStringData(
                            this@YouTimeMadeBetterActivity,
                            "Enh_" + selectedDataVO.servicetid.lowercase(locale)
                        )
                    )
                ) {
                    // The cached string is parsed as a single JsonObject with the same dataContent
                    // layout as the server response, then handled exactly like a fresh response,
                    // with no request made.
                    val gson = Gson()
                    val listType: Type = object : TypeToken<JsonObject?>() {}.type
                    loadDataLocal(
                        gson.fromJson(
                            AppSPManager.getStringData(
                                this@YouTimeMadeBetterActivity,
                                "Enh_" + selectedDataVO.servicetid.lowercase(locale)
                            ),
                            listType
                        ),
                        selectedDataVO, servicesEnchanRecormended, serviceEnhancementsVO
                    )
                } else {
                    // Built per request with the saved base URL and the saved token.
                    val apiManager = ApiManager(
                        this@YouTimeMadeBetterActivity, AppSPManager.loadBaseUrl(
                            this@YouTimeMadeBetterActivity
                        ),
                        AppSPManager.getStringData(this@YouTimeMadeBetterActivity, AppSPManager.token)
                    )
                    // The employee-specific URL is used only when the service has a
                    // bookingByEmployee with a non-empty id and the providersBookClickMain flag is
                    // set. Otherwise the plain URL for the service offering code is used.
                    var enhancementListURL = Urls.getEnhancementList(selectedDataVO.serviceOfferingCode)
                    if (selectedDataVO.bookingByEmployee != null) {
                        if (!TextUtils.isEmpty(selectedDataVO.bookingByEmployee?.id)) {
                            if (AppSPManager.getBooleanData(this@YouTimeMadeBetterActivity, "providersBookClickMain")) {
                                enhancementListURL = Urls.getEnhancementListWithEmpolyeeId(
                                    selectedDataVO.serviceOfferingCode, selectedDataVO.bookingByEmployee?.id?: ""
                                )
                            }
                        }
                    }
                    // The body is {"clinics": [locationId, ...], "selectedService": servicetid}.
                    // The clinics come from the saved location list; when that list parses to
                    // null, an empty array is sent.
                    val requestObject = JsonObject()

                    val listType: Type = object : TypeToken<ArrayList<LocationsVO?>?>() {}.type
                    val locationsVOS = Gson().fromJson(
                        AppSPManager.getStringData(
                            this@YouTimeMadeBetterActivity,
                            AppSPManager.obSelectLocations
                        ),
                        listType
                    ) as ArrayList<LocationsVO>?
                    val clinicsArray = JsonArray()
                    if (locationsVOS != null) {
                        for (i in locationsVOS.indices) {
                            clinicsArray.add(locationsVOS[i].locationId)
                        }
                    }
                    requestObject.add("clinics", clinicsArray)
                    requestObject.addProperty("selectedService", selectedDataVO.servicetid)


                    apiManager.postMethod(enhancementListURL, true, requestObject,
                        object : ApiResponseInterface {
                            override fun isSuccess(response: Response<JsonObject>) {
                                // A 200 hands the body to loadDataLocal, which advances the chain.
                                // A 503 calls onMaintenanceMode with a callback that reruns this
                                // same step without advancing keysCount. Any other code skips this
                                // service and moves on.
                                if (response.code() == 200) {
                                    val objectData = response.body()
                                    // The body may be null; loadDataLocal then skips straight to
                                    // advancing the chain.
                                    loadDataLocal(
                                        objectData,
                                        selectedDataVO,
                                        servicesEnchanRecormended,
                                        serviceEnhancementsVO
                                    )
                                } else if (response.code() == 503) {
                                    onMaintenanceMode(
                                        CallBackMethod { callAPIForEnhancementMainList() }
                                    )
                                } else {
                                    // The service gets no entry in either map, so it gets no
                                    // section.
                                    if (keysCount < keysData.size - 1) {
                                        keysCount++
                                        callAPIForEnhancementMainList()
                                    } else {
                                        setLayoutDataRecomended()
                                    }
                                }
                            }

                            // Network errors are handled like non-200 codes: this service is
                            // skipped and the chain continues.
                            override fun isError(errorCode: String) {
                                if (keysCount < keysData.size - 1) {
                                    keysCount++
                                    callAPIForEnhancementMainList()
                                } else {
                                    setLayoutDataRecomended()
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * Filters the items in dataContent, groups them, picks up to two recommended items and stores
     * both lists for the service. Every path reaches the final block, which advances the chain, so
     * the chain always either continues or builds the layout.
     */
    private fun loadDataLocal(
        objectData: JsonObject?,
        selectedDataVO: SelectedDataVO,
        servicesEnchanRecormended: ServicesEnchanRecormended,
        serviceEnhancementsVO: ServiceEnhancementsVO,
    ) {
        if (objectData != null) {
            if (!objectData.getAsJsonArray("dataContent").isEmpty()) {
                val listType: Type =
                    object : TypeToken<ArrayList<EnhancementVO?>?>() {}.type
                val enhancementVOS =
                    Gson().fromJson<Any>(
                        objectData.getAsJsonArray("dataContent").toString(),
                        listType
                    ) as ArrayList<EnhancementVO>?


                if (enhancementVOS != null && !enhancementVOS.isEmpty()) {
                    // An item is kept only if its restrictedServiceOfferings does not contain this
                    // service's data code and, for each marker that is set, its
                    // avoidCombinationWith does not contain that marker. For example, with
                    // pregnancy and cancer set and minor empty, an item avoiding ["cancer"] is
                    // dropped and one avoiding ["minor"] is kept.
                    for (i in enhancementVOS.indices) {
                        if (!enhancementVOS[i].restrictedServiceOfferings.contains(
                                selectedDataVO.serviceDataCode
                            )
                        ) {
                            if (pregnancyValue.isNotEmpty()) {
                                if (!enhancementVOS[i].avoidCombinationWith.contains(
                                        pregnancyValue
                                    )
                                ) {
                                    if (minorValue.isNotEmpty()) {
                                        if (!enhancementVOS[i].avoidCombinationWith.contains(
                                                minorValue
                                            )
                                        ) {
                                            if (cancerValue.isNotEmpty()) {
                                                if (!enhancementVOS[i].avoidCombinationWith.contains(
                                                        cancerValue
                                                    )
                                                ) {
                                                    enhancementMainList.add(
                                                        enhancementVOS[i]
                                                    )
                                                }
                                            } else {
                                                enhancementMainList.add(
                                                    enhancementVOS[i]
                                                )
                                            }
                                        }
                                    } else {
                                        if (cancerValue.isNotEmpty()) {
                                            if (!enhancementVOS[i].avoidCombinationWith.contains(
                                                    cancerValue
                                                )
                                            ) {
                                                enhancementMainList.add(
                                                    enhancementVOS[i]
                                                )
                                            }
                                        } else {
                                            enhancementMainList.add(
                                                enhancementVOS[i]
                                            )
                                        }
                                    }
                                }
                            } else {

                                // Same checks as the branch above for when the pregnancy marker is
                                // empty: minor, then cancer.
                                if (minorValue.isNotEmpty()) {
                                    if (!enhancementVOS[i].avoidCombinationWith.contains(
                                            minorValue
                                        )
                                    ) {
                                        if (cancerValue.isNotEmpty()) {
                                            if (!enhancementVOS[i].avoidCombinationWith.contains(
                                                    cancerValue
                                                )
                                            ) {
                                                enhancementMainList.add(
                                                    enhancementVOS[i]
                                                )
                                            }
                                        } else {
                                            enhancementMainList.add(
                                                enhancementVOS[i]
                                            )
                                        }
                                    }
                                } else {
                                    if (cancerValue.isNotEmpty()) {
                                        if (!enhancementVOS[i].avoidCombinationWith.contains(
                                                cancerValue
                                            )
                                        ) {
                                            enhancementMainList.add(
                                                enhancementVOS[i]
                                            )
                                        }
                                    } else {
                                        enhancementMainList.add(
                                            enhancementVOS[i]
                                        )
                                    }
                                }

                            }
                        }
                    }
                }
                // Saved enhancements dropped by the pregnancy or minor flags are listed in the
                // dialog shown by setLayoutDataRecomended.
                enhancementVOS?.forEach { vo ->
                    if (previousEnhBookCode.contains(vo.bookingCode) &&
                        !vo.restrictedServiceOfferings.contains(selectedDataVO.serviceDataCode) &&
                        ((pregnancyValue.isNotEmpty() && vo.avoidCombinationWith.contains(pregnancyValue)) ||
                                (minorValue.isNotEmpty() && vo.avoidCombinationWith.contains(minorValue)))
                    ) {
                        // A new map is built on every addition, and a name seen again replaces its
                        // earlier value, so the dialog lists each name once.
                        previousEnh = previousEnh + (vo.name to vo)
                    }
                }
                // When nothing survives filtering, neither map gets an entry for this service, so
                // it gets no section and onContinueClick keeps its saved enhancements.
                if (!enhancementMainList.isEmpty()) {
                    val enhancementVOSRecomended =
                        ArrayList<EnhancementVO>()
                    val enhancementVOSAll = ArrayList<EnhancementVO>()
                    for (i in enhancementMainList.indices) {
                        // Every kept item is stamped with the current service's
                        // serviceOfferingCode, serviceName and nameKey.
                        // updateAndSelectionDataEnhancement reads the stamped serviceOfferingCode
                        // to choose the SK/ST boost limit.
                        if (enhancementMainList[i].isRecommended) {
                            val enhancementVO = enhancementMainList[i]
                            enhancementVO.serviceOfferingCode =
                                selectedDataVO.serviceOfferingCode
                            enhancementVO.serviceName = selectedDataVO.serviceName
                            enhancementVO.nameKey = selectedDataVO.name

                            enhancementVOSRecomended.add(enhancementVO)
                        }
                        val enhancementVO1 = enhancementMainList[i]
                        enhancementVO1.serviceOfferingCode = selectedDataVO.serviceOfferingCode
                        enhancementVO1.serviceName = selectedDataVO.serviceName
                        enhancementVO1.nameKey = selectedDataVO.name

                        // The first item, in list order, with a groupBookingCode not yet seen
                        // becomes that group's entry in the full list. Its groupDescription falls
                        // back to its own description when empty.
                        if (!containsName(
                                enhancementVOSAll,
                                enhancementMainList[i].groupBookingCode
                            )
                        ) {
                            if (TextUtils.isEmpty(enhancementVO1.groupDescription)) {
                                enhancementVO1.groupDescription =
                                    enhancementMainList[i].description
                            }
                            enhancementVOSAll.add(enhancementVO1)
                        }
                    }
                    // Each group entry collects every item with the same groupBookingCode,
                    // compared ignoring case, including itself. A group with two or more items
                    // keeps them as children and starts collapsed. A single-item group gets an
                    // empty child list and acts as a plain item, except for the cyMeBoost,
                    // aromatherapy and kinesiologyTaping groups, which keep their single child.
                    for (i in enhancementVOSAll.indices) {
                        val subGroupCode: String = enhancementVOSAll[i].groupBookingCode
                        val subDataByGroupListset = ArrayList<EnhancementVO>()
                        for (j in enhancementMainList.indices) {
                            if (subGroupCode.equals(
                                    enhancementMainList[j].groupBookingCode,
                                    ignoreCase = true
                                )
                            ) {
                                val enhancementVO = enhancementMainList[j]
                                enhancementVO.serviceOfferingCode =
                                    selectedDataVO.serviceOfferingCode
                                enhancementVO.serviceName = selectedDataVO.serviceName
                                enhancementVO.nameKey = selectedDataVO.name

                                subDataByGroupListset.add(enhancementVO)
                            }
                        }

                        if (subDataByGroupListset.size < 2) {
                            if (subGroupCode.equals(
                                    Globals.cyMeBoost,
                                    ignoreCase = true
                                ) || subGroupCode.equals(
                                    Globals.aromatherapy,
                                    ignoreCase = true
                                ) || subGroupCode.equals(Globals.kinesiologyTaping, ignoreCase = true)
                            ) {
                                enhancementVOSAll[i].subDataByGroupList = subDataByGroupListset
                                enhancementVOSAll[i].isExpand = false
                            } else {
                                enhancementVOSAll[i].subDataByGroupList =
                                    ArrayList()
                            }
                        } else {
                            enhancementVOSAll[i].subDataByGroupList = subDataByGroupListset
                            enhancementVOSAll[i].isExpand = false
                        }
                    }
                    // Example: five kept items, none recommended, gives items 0 and 1; three
                    // recommended gives the first two of those. subList is only a view of its
                    // source, so the items are copied into subdata1 before the source list is
                    // cleared and refilled.
                    val subdata1 = ArrayList<EnhancementVO>()
                    if (enhancementVOSRecomended.isEmpty()) {
                        if (!enhancementMainList.isEmpty() && enhancementMainList.size > 2) {
                            val enhancementVOS1 =
                                enhancementMainList.subList(0, 2)

                            subdata1.addAll(enhancementVOS1)
                        } else {
                            subdata1.addAll(enhancementMainList)
                        }
                    } else {
                        if (enhancementVOSRecomended.size <= 2) {
                            subdata1.addAll(enhancementVOSRecomended)
                        } else {
                            val enhancementVOS1 =
                                enhancementVOSRecomended.subList(0, 2)
                            subdata1.addAll(enhancementVOS1)
                        }
                    }
                    enhancementVOSRecomended.clear()
                    enhancementVOSRecomended.addAll(subdata1)
                    /* For add Recommended list */
                    serviceEnhancementsVO.enhancementList = (enhancementVOSAll)
                    // Stored under SelectedDataVO.name. setLayoutDataRecomended finds it only if
                    // that name equals the bookingFlowMap key.
                    serviceEnhaMap[selectedDataVO.name] = serviceEnhancementsVO

                    // Always stored together with the full-list entry above, so a service has
                    // either both entries or neither.
                    servicesEnchanRecormended.enhancementList = enhancementVOSRecomended
                    serviceEnhRecMap[selectedDataVO.name] = servicesEnchanRecormended
                }
            }
        }
        // Reached on every path, including a null body or an empty dataContent, so a service with
        // no usable data never stalls the chain.
        if (keysCount < keysData.size - 1) {
            keysCount++
            callAPIForEnhancementMainList()
        } else {
            setLayoutDataRecomended()
        }
    }


    /**
     * Exact, case-sensitive match on groupBookingCode against the group entries collected so far.
     */
    private fun containsName(itemList: List<EnhancementVO>, name: String): Boolean {
        return itemList.stream().map { obj: EnhancementVO -> obj.groupBookingCode }
            .anyMatch { o: String -> name == o }
    }

    /**
     * Runs once, after the chain's last key. With at least one full list it builds one section per
     * service; with none it leaves the screen, backward or forward according to flowBackClick.
     */
    private fun setLayoutDataRecomended() {
        var i = 0
        if (!serviceEnhaMap.isEmpty()) {
            // The flag is saved as true in both branches, even when no section is built.
            AppSPManager.saveBooleanValue(this, AppSPManager.isEnhancements, true)
            // The dialog is non-cancelable and appears on top of the sections, which are still
            // built right after.
            if (!previousEnh.isEmpty()) {
                showCompatibleDialog()
            }
            for (key in bookingFlowMap.keys) {
                // Same skip list as callAPIForEnhancementMainList, so these names never get a
                // section even if a map entry exists.
                if (!key.equals("RAPID TENSION RELIEF", ignoreCase = true) &&
                    !key.equals("ACNE FACIAL SERIES EXTENSION", ignoreCase = true) &&
                    !key.equals("ACNE FACIAL SERIES", ignoreCase = true)
                ) {
                    // i is the 1-based index of the section being built. It is compared with
                    // enhServiceCount to find the last fetched service.
                    if (serviceEnhaMap.containsKey(key)) {
                        i++
                        val inflater =
                            this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val view = inflater.inflate(R.layout.recomanded_data, null, false)
                        val rvRec = view.findViewById<RecyclerView>(R.id.rvRecommended)
                        rvRec.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                        val rvEnhancementsAll = view.findViewById<RecyclerView>(R.id.rvEnhancementsAll)
                        rvEnhancementsAll.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                        val layoutViewAll = view.findViewById<LinearLayout>(R.id.layoutViewAll)
                        val tvViewAll = view.findViewById<TextView>(R.id.tvViewAll)
                        val arrowIV = view.findViewById<ImageView>(R.id.arrowIV)
                        val tvName = view.findViewById<TextView>(R.id.tvServiceName)
                        val viewDiv = view.findViewById<View>(R.id.viewDiv)

                        // Example: three fetched services that all get sections have dividers on
                        // sections 1 and 2 and none on section 3. With a single service there is
                        // no divider.
                        if (enhServiceCount == 1 || enhServiceCount == i || serviceEnhaMap.size == 1) {
                            viewDiv.visibility = View.GONE
                        } else {
                            viewDiv.visibility = View.VISIBLE
                        }

                        val selDataVo = bookingFlowMap[key]!!
                        // The header uses serviceGroupName when present, otherwise the map key,
                        // title-cased by Globals.everyWordFirstLetterUpper.
                        if (TextUtils.isEmpty(selDataVo.serviceGroupName)) {
                            val strText =
                                String.format("Recommended for your %s:", Globals.everyWordFirstLetterUpper(key))
                            tvName.text = strText
                        } else {
                            val strText =
                                String.format(
                                    "Recommended for your %s:",
                                    Globals.everyWordFirstLetterUpper(selDataVo.serviceGroupName)
                                )
                            tvName.text = strText
                        }
                        // Replays each saved selection into both lists before the adapters get
                        // their data. This way saved choices show as selected, the group counters
                        // are rebuilt, and the restriction marks match them.
                        if (bookingFlowMap[key] != null && bookingFlowMap.containsKey(key)) {
                            if (!bookingFlowMap[key]!!.enhancementList.isEmpty()) {
                                for (i1 in bookingFlowMap[key]!!.enhancementList.indices) {
                                    val selectDataVO =
                                        bookingFlowMap[key]!!.enhancementList[i1]

                                    preSelectionEhnacements(selectDataVO, key)
                                }
                            }
                        }

                        // The full list opens expanded when only one service asked for
                        // enhancements, when the map holds one service, or when the entry is
                        // already marked expanded. preSelectionEhnacements marks the entry
                        // expanded whenever it restores a saved choice, so services with saved
                        // enhancements open expanded.
                        val serviceEnhancementsVOFinal =
                            if (serviceEnhaMap.containsKey(key)) serviceEnhaMap[key] else null

                        if (enhServiceCount == 1 || serviceEnhaMap.size == 1 ||
                            (serviceEnhancementsVOFinal != null && serviceEnhancementsVOFinal.isExpand)) {
                            if (serviceEnhancementsVOFinal != null) {
                                serviceEnhancementsVOFinal.isExpand = true
                                serviceEnhaMap[key] = serviceEnhancementsVOFinal
                            }
                            // Expanded look: the arrow is turned 180 degrees and tinted red along
                            // with the text. The collapsed look is left to the layout defaults.
                            tvViewAll.text = getString(R.string.view_all)
                            arrowIV.rotation = 180f
                            tvViewAll.setTextColor(ContextCompat.getColor(this, R.color.red_color))
                            arrowIV.setColorFilter(ContextCompat.getColor(this, R.color.red_color), PorterDuff.Mode.MULTIPLY)
                            rvEnhancementsAll.visibility = View.VISIBLE
                        }
                        // Flips the stored isExpand and applies the matching look. The label stays
                        // view_all in both states; only its colour, the arrow and the list's
                        // visibility change.
                        layoutViewAll.setOnClickListener {
                            if (serviceEnhaMap[key] != null) {
                                val serviceEnhancementsVOFinal11: ServiceEnhancementsVO? = serviceEnhaMap[key]
                                serviceEnhancementsVOFinal11!!.isExpand = !serviceEnhancementsVOFinal11.isExpand
                                if (serviceEnhancementsVOFinal11.isExpand) {
                                    tvViewAll.text = getString(R.string.view_all)
                                    arrowIV.rotation = 180f
                                    tvViewAll.setTextColor(ContextCompat.getColor(this, R.color.red_color))
                                    arrowIV.setColorFilter(ContextCompat.getColor(this, R.color.red_color), PorterDuff.Mode.MULTIPLY)
                                    rvEnhancementsAll.visibility = View.VISIBLE
                                } else {
                                    tvViewAll.setTextColor(ContextCompat.getColor(this, R.color._2E3543))
                                    arrowIV.setColorFilter(ContextCompat.getColor(this, R.color._2E3543), PorterDuff.Mode.MULTIPLY)
                                    tvViewAll.text = getString(R.string.view_all)
                                    arrowIV.rotation = 0f
                                    rvEnhancementsAll.visibility = View.GONE
                                }

                                serviceEnhaMap[key] = serviceEnhancementsVOFinal11
                            }
                        }

                        // Recommended list adapter. Its listener is registered before any data is
                        // loaded.
                        rvRec.adapter = YouTimeRvAdapter(this)
                        (rvRec.adapter as YouTimeRvAdapter)
                            .setOnItemClickListener(object : YouTimeRvAdapter.OnItemClickListener {
                                // loadDataLocal filled both maps with the same EnhancementVO
                                // instances, so flipping isSelected on the clicked item shows in
                                // both lists. The loops below still store it back into the full
                                // list by booking code.
                                override fun onItemClick(commonItemVo: EnhancementVO, pos: Int) {
                                    changeFlag = true
                                    val serviceEnhancementsVOFinal1: ServicesEnchanRecormended? =
                                        serviceEnhRecMap[key]
                                    if (serviceEnhancementsVOFinal1 != null) {
                                        if (commonItemVo != null) {
                                            commonItemVo.isSelected = !commonItemVo.isSelected

                                            serviceEnhancementsVOFinal1.enhancementList[pos] =
                                                commonItemVo
                                            serviceEnhRecMap[key] = serviceEnhancementsVOFinal1

                                            ////// for selections data
                                            val serviceEnhancementsVO11: ServiceEnhancementsVO? =
                                                serviceEnhaMap[key]

                                            if (serviceEnhancementsVO11 != null) {
                                                val enhlist: ArrayList<EnhancementVO> =
                                                    serviceEnhancementsVO11.enhancementList

                                                for (i in enhlist.indices) {

                                                    // Plain entries are replaced by a booking code
                                                    // match. Grouped entries, and entries of the three
                                                    // special groups, have the matching child replaced,
                                                    // and the group opens when any child is selected.
                                                    if (enhlist[i].subDataByGroupList.size <= 1 &&
                                                        !enhlist[i].groupBookingCode.equals(
                                                            Globals.cyMeBoost,
                                                            ignoreCase = true
                                                        ) &&
                                                        !enhlist[i].groupBookingCode.equals(
                                                            Globals.aromatherapy, ignoreCase = true
                                                        ) &&
                                                        !enhlist[i].groupBookingCode.equals(
                                                            Globals.kinesiologyTaping, ignoreCase = true
                                                        )
                                                    ) {
                                                        if (enhlist[i].bookingCode.equals(
                                                                commonItemVo.bookingCode,
                                                                ignoreCase = true
                                                            )
                                                        ) {
                                                            serviceEnhancementsVO11.enhancementList[i] =
                                                                commonItemVo
                                                        }
                                                    } else {

                                                        var isSelected = false
                                                        for (j in enhlist[i].subDataByGroupList.indices) {
                                                            if (enhlist[i].subDataByGroupList[j].bookingCode.equals(
                                                                    commonItemVo.bookingCode,
                                                                    ignoreCase = true
                                                                )
                                                            ) {
                                                                serviceEnhancementsVO11.enhancementList[i].subDataByGroupList[j] =
                                                                    commonItemVo
                                                            }

                                                            if (enhlist[i].subDataByGroupList[j].isSelected) {
                                                                isSelected = true
                                                            }
                                                        }
                                                        serviceEnhancementsVO11.enhancementList[i].isExpand =
                                                            isSelected
                                                    }
                                                }
                                                // Recomputes counters and restrictions for this
                                                // service's full list, then stores it back in
                                                // serviceEnhaMap.
                                                updateAndSelectionDataEnhancement(
                                                    commonItemVo,
                                                    serviceEnhancementsVO11,
                                                    pos,
                                                    key
                                                )
                                            }
                                            ////////// for change list rvs updates

                                            ((rvRec.adapter as YouTimeRvAdapter))
                                                .updateItems(serviceEnhRecMap[key]!!.enhancementList)

                                            (rvEnhancementsAll.adapter as RecommendedRvAdapter).updateItems(
                                                serviceEnhaMap[key]!!.enhancementList
                                            )
                                        }
                                    }

                                    Log.i(
                                        "*****",
                                        "onItemClick: ---> $selectedEnhanceNames"
                                    )
                                }
                            })

                        // Created after the recommended adapter. Both are filled from the maps
                        // here, before the full list's listener is set.
                        rvEnhancementsAll.adapter = RecommendedRvAdapter(this)
                        if (serviceEnhRecMap[key] != null) {
                            (rvRec.adapter as YouTimeRvAdapter)
                                .updateItems(serviceEnhRecMap[key]!!.enhancementList)
                            (rvEnhancementsAll.adapter as RecommendedRvAdapter).updateItems(
                                serviceEnhaMap[key]!!.enhancementList
                            )
                        }
                        (rvEnhancementsAll.adapter as RecommendedRvAdapter)
                            .setOnItemClickListener(object : RecommendedRvAdapter.OnItemClickListener {
                                // An HSE item of the hotStoneEnvy group on an MSCUS60 service
                                // needs confirmation first. Every other item is toggled right away
                                // by updateDataChangeService.
                                override fun onItemClick(commonItemVo: EnhancementVO, pos: Int) {
                                    changeFlag = true
                                    val serviceEnhancementsVOFinal: ServiceEnhancementsVO? =
                                        serviceEnhaMap[key]
                                    if (serviceEnhancementsVOFinal != null) {

                                        if (serviceEnhancementsVOFinal.serviceDataCode.equals("MSCUS60", ignoreCase = true)
                                            && commonItemVo.groupId.equals("hotStoneEnvy", ignoreCase = true)
                                            && commonItemVo.bookingCode.equals("HSE", ignoreCase = true)
                                        ) {
                                            checkHotStoneCondition(
                                                serviceEnhancementsVOFinal,
                                                commonItemVo,
                                                key, rvRec, rvEnhancementsAll, pos
                                            )
                                        } else {
                                            updateDataChangeService(
                                                rvRec, rvEnhancementsAll,
                                                key, serviceEnhancementsVOFinal, commonItemVo, pos
                                            )


                                        }
                                    }
                                }

                                // Opens or closes one group in the full list. Selection and
                                // restrictions are not touched, but changeFlag is still set.
                                override fun onItemExpand(
                                    commonItemVo: EnhancementVO,
                                    pos: Int
                                ) {
                                    changeFlag = true
                                    val serviceEnhancementsVOFinal1: ServiceEnhancementsVO? = serviceEnhaMap[key]
                                    if (serviceEnhancementsVOFinal1 != null) {
                                        commonItemVo.isExpand = !commonItemVo.isExpand
                                        serviceEnhancementsVOFinal1.enhancementList[pos] =
                                            commonItemVo
                                        serviceEnhaMap[key] = serviceEnhancementsVOFinal1
                                        (rvEnhancementsAll.adapter as RecommendedRvAdapter).updateItems(
                                            serviceEnhaMap[key]!!.enhancementList
                                        )
                                    }
                                }

                                // A child click inside an open group, addressed by group position
                                // and child position. The HSE case goes through the same
                                // confirmation; otherwise the child is toggled, written back,
                                // restrictions are recomputed, the recommended copy with the same
                                // booking code is replaced, and both adapters are refreshed.
                                override fun updateSubListData(
                                    commonItemVo: EnhancementVO,
                                    pos: Int,
                                    subPos: Int
                                ) {
                                    changeFlag = true
                                    val serviceEnhancementsVOFinal: ServiceEnhancementsVO? = serviceEnhaMap[key]
                                    if (serviceEnhancementsVOFinal != null) {

                                        if (serviceEnhancementsVOFinal.serviceDataCode.equals("MSCUS60", ignoreCase = true)
                                            && commonItemVo.groupId.equals("hotStoneEnvy", ignoreCase = true)
                                            && commonItemVo.bookingCode.equals("HSE", ignoreCase = true)
                                        ) {
                                            checkHotStoneCondition(
                                                serviceEnhancementsVOFinal,
                                                commonItemVo,
                                                key, rvRec, rvEnhancementsAll, pos
                                            )
                                        } else {
                                            commonItemVo.isSelected = !commonItemVo.isSelected

                                            serviceEnhancementsVOFinal.enhancementList[pos]
                                                .subDataByGroupList[subPos] = commonItemVo
                                            updateAndSelectionDataEnhancement(
                                                commonItemVo,
                                                serviceEnhancementsVOFinal,
                                                pos,
                                                key
                                            )

                                            val serviceRec: ServicesEnchanRecormended? =
                                                serviceEnhRecMap[key]
                                            if (serviceRec != null) {
                                                for (i in serviceRec.enhancementList.indices) {
                                                    if (serviceRec.enhancementList[i].bookingCode.equals(
                                                            commonItemVo.bookingCode,
                                                            ignoreCase = true
                                                        )
                                                    ) {
                                                        serviceRec.enhancementList[i] = commonItemVo
                                                        serviceEnhRecMap[key] = serviceRec
                                                        break
                                                    }
                                                }
                                            }
                                            (rvEnhancementsAll.adapter as RecommendedRvAdapter).updateItems(
                                                serviceEnhaMap[key]!!.enhancementList
                                            )
                                            (rvRec.adapter as YouTimeRvAdapter).updateItems(
                                                serviceEnhRecMap[key]!!.enhancementList
                                            )

                                        }
                                    }
                                }
                            })

                        // Always true when serviceEnhaMap has the key, since loadDataLocal stores
                        // both entries together, so every listed service gets its section.
                        if (serviceEnhRecMap[key] != null) {
                            binding!!.layoutRecomenedData.addView(view)
                        }
                    }
                }
            }
        } else {
            // No service has enhancements. After a back move the user continues backward;
            // otherwise the screen goes forward to date selection and finishes, so it does not
            // remain under the next screen.
            AppSPManager.saveBooleanValue(this, AppSPManager.isEnhancements, true)
            if (AppSPManager.getBooleanData(this, "flowBackClick")) {
                goBackFlow()
            } else {
                DateTimeSelectionNew.navigate(this)
                finish()
            }
        }
    }


    /**
     * Toggles one item from the full list. The clicked item replaces the matching child when its
     * group has more than one child; otherwise it replaces the entry at pos. Then restrictions are
     * recomputed, the recommended copy is synced and both adapters are refreshed. Any exception is
     * printed and swallowed, leaving the lists as they were at that point.
     */
    private fun updateDataChangeService(
        rvRec: RecyclerView,
        rvEnhancementsAll: RecyclerView,
        key: String,
        serviceEnhancementsVOFinal: ServiceEnhancementsVO,
        commonItemVo: EnhancementVO,
        pos: Int
    ) {
        try {
            commonItemVo.isSelected = !commonItemVo.isSelected
            val groupList = serviceEnhancementsVOFinal.enhancementList[pos].subDataByGroupList
            // indexOfFirst gives -1 when no child has the booking code; the top-level replacement
            // below then applies.
            val subPos = groupList.indexOfFirst {
                it.bookingCode.equals(commonItemVo.bookingCode, ignoreCase = true)
            }
            if (groupList.size > 1 && subPos >= 0) {
                groupList[subPos] = commonItemVo
            } else {
                serviceEnhancementsVOFinal.enhancementList[pos] = commonItemVo
            }

            updateAndSelectionDataEnhancement(
                commonItemVo,
                serviceEnhancementsVOFinal, pos, key
            )

            val serviceRec: ServicesEnchanRecormended? = serviceEnhRecMap[key]
            // The adapters are only refreshed when the service has a recommended entry, which
            // loadDataLocal always creates with the full entry.
            if (serviceRec != null) {
                for (i in serviceRec.enhancementList.indices) {
                    if (serviceRec.enhancementList[i].bookingCode.equals(
                            commonItemVo.bookingCode,
                            ignoreCase = true
                        )
                    ) {
                        serviceRec.enhancementList[i] = commonItemVo
                        serviceEnhRecMap[key] = serviceRec
                        break
                    }
                }

                val adapter3 = rvEnhancementsAll.adapter as RecommendedRvAdapter?
                if (adapter3 != null) {
                    adapter3.updateItems(serviceEnhaMap[key]!!.enhancementList)
                }
                val adapterRec = rvRec.adapter as YouTimeRvAdapter?
                if (adapterRec != null) {
                    adapterRec.updateItems(serviceEnhRecMap[key]!!.enhancementList)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Order matters: the group counters are updated first, because the boost and hotStoneEnvy
     * branches below read them. Restricted-option marks are applied last and the result is stored
     * back in serviceEnhaMap.
     */
    private fun updateAndSelectionDataEnhancement(
        commonItemVo: EnhancementVO, serviceEnhancementsVO: ServiceEnhancementsVO,
        poss: Int,
        key: String
    ) {

        getAromatherapy(commonItemVo, serviceEnhancementsVO)
        getKinesiologyTaping(commonItemVo, serviceEnhancementsVO)
        getHotStone(commonItemVo, serviceEnhancementsVO)

        // The boost count goes up by 1 on select and down by 1 on deselect. boostSelectedValueName
        // keeps the first selected boost name and is cleared on any deselect.
        if (commonItemVo.groupId.equals( "boost", ignoreCase = true) ||
            commonItemVo.groupId.equals(
                "boost-sk",
                ignoreCase = true
            )
        ) {

            val boostSelectedCount: Int = serviceEnhancementsVO.boostSelectedCount
            if (commonItemVo.isSelected) {
                serviceEnhancementsVO.boostSelectedCount = boostSelectedCount + 1

                if (TextUtils.isEmpty(serviceEnhancementsVO.boostSelectedValueName)) {
                    serviceEnhancementsVO.boostSelectedValueName = commonItemVo.name
                }
            } else {
                serviceEnhancementsVO.boostSelectedCount = boostSelectedCount - 1
                serviceEnhancementsVO.boostSelectedValueName = ""
            }
        }
        // The limit is reached at a count of 1 for SK/ST offerings and 2 otherwise. When a boost
        // click is at the limit, unselected siblings sharing the clicked groupId are marked
        // restricted and tagged with that group. The clicked item itself is never restricted
        // because of the id comparison.
        if ((commonItemVo.groupId.equals("boost", ignoreCase = true) ||
                    commonItemVo.groupId.equals("boost-sk", ignoreCase = true)) &&
            (((commonItemVo.serviceOfferingCode.equals("SK", ignoreCase = true) ||
                    commonItemVo.serviceOfferingCode.equals("ST", ignoreCase = true)) &&
                    serviceEnhancementsVO.boostSelectedCount >= 1
                    ) || serviceEnhancementsVO.boostSelectedCount >= 2)
        ) {
            for (i in serviceEnhancementsVO.enhancementList.indices) {
                if (serviceEnhancementsVO.enhancementList[i].groupId.equals(
                        commonItemVo.groupId,
                        ignoreCase = true
                    )
                ) {
                    for (j in serviceEnhancementsVO.enhancementList[i].subDataByGroupList.indices) {
                        if (!serviceEnhancementsVO.enhancementList[i].subDataByGroupList[j].isSelected) {
                            val subDataByGroupListFinal: EnhancementVO =
                                serviceEnhancementsVO.enhancementList[i].subDataByGroupList[j]
                            subDataByGroupListFinal.isRestriction = !subDataByGroupListFinal.id.equals(
                                commonItemVo.id,
                                ignoreCase = true
                            )

                            if (commonItemVo.isSelected) {
                                subDataByGroupListFinal.withSelectedGroupId = commonItemVo.groupId
                            }
                            serviceEnhancementsVO.enhancementList[i].subDataByGroupList[j] =
                                subDataByGroupListFinal
                        } else {
                            if (TextUtils.isEmpty(serviceEnhancementsVO.boostSelectedValueName)) {
                                serviceEnhancementsVO.boostSelectedValueName =
                                    serviceEnhancementsVO.enhancementList[i].subDataByGroupList[j].name
                            }
                        }
                    }
                }
            }
        } else if (commonItemVo.groupId.equals("boost", ignoreCase = true) ||
            commonItemVo.groupId.equals(
                "boost-sk",
                ignoreCase = true
            )
        ) {
            // Below the limit: unselected children in the clicked boost group lose their
            // restriction while the count is under 2. Selected children are cleared only once the
            // count drops to 0. Example: on an SK offering, deselecting the only boost brings the
            // count from 1 to 0 and clears every child.
            for (i in serviceEnhancementsVO.enhancementList.indices) {
                if (serviceEnhancementsVO.enhancementList[i].groupId.equals(
                        commonItemVo.groupId,
                        ignoreCase = true
                    )
                ) {
                    for (j in serviceEnhancementsVO.enhancementList[i].subDataByGroupList.indices) {
                        if (!serviceEnhancementsVO.enhancementList[i].subDataByGroupList[j].isSelected) {
                            if (serviceEnhancementsVO.boostSelectedCount < 2) {
                                val subDataByGroupListFinal: EnhancementVO =
                                    serviceEnhancementsVO.enhancementList[i].subDataByGroupList[j]
                                subDataByGroupListFinal.isRestriction = false
                                subDataByGroupListFinal.withSelectedGroupId = ""
                                serviceEnhancementsVO.enhancementList[i].subDataByGroupList[j] =
                                    subDataByGroupListFinal
                            }
                        } else {
                            if (serviceEnhancementsVO.boostSelectedCount < 1) {
                                val subDataByGroupListFinal: EnhancementVO =
                                    serviceEnhancementsVO.enhancementList[i].subDataByGroupList[j]
                                subDataByGroupListFinal.isRestriction = false
                                subDataByGroupListFinal.withSelectedGroupId = ""
                                serviceEnhancementsVO.enhancementList[i].subDataByGroupList[j] =
                                    subDataByGroupListFinal
                            }
                        }
                    }
                }
            }
        } else if (commonItemVo.groupId.equals(Globals.hotStoneEnvy, ignoreCase = true)) {
            // getHotStone has already updated hotStoneEnvySelectedCount. While it is above 0,
            // unselected children of that group are marked restricted with the group id; at 0,
            // every child in the group is cleared.
            for (i in serviceEnhancementsVO.enhancementList.indices) {
                val enhancementVO = serviceEnhancementsVO.enhancementList[i]
                if (enhancementVO.groupId.equals(commonItemVo.groupId, ignoreCase = true)) {
                    for (j in enhancementVO.subDataByGroupList.indices) {
                        val subDataByGroupListFinal: EnhancementVO =
                            enhancementVO.subDataByGroupList[j]
                        if (serviceEnhancementsVO.hotStoneEnvySelectedCount > 0) {
                            if (!enhancementVO.subDataByGroupList[j].isSelected) {
                                subDataByGroupListFinal.isRestriction = true
                                subDataByGroupListFinal.withSelectedGroupId = commonItemVo.groupId
                            }
                        } else {
                            subDataByGroupListFinal.isRestriction = false
                            subDataByGroupListFinal.withSelectedGroupId = ""
                            serviceEnhancementsVO.enhancementList[i].subDataByGroupList[j] =
                                subDataByGroupListFinal
                        }
                    }
                }
            }
        }


        // Ids of the items that the clicked item excludes. Each excluded target keeps a list of
        // restricting names and a list of restricting group ids, so it stays restricted until
        // every item restricting it has been deselected.
        val restrictedOptions: ArrayList<String> = commonItemVo.restrictedOptions

        if (!restrictedOptions.isEmpty()) {
            for (i in serviceEnhancementsVO.enhancementList.indices) {

                if (!serviceEnhancementsVO.enhancementList[i].subDataByGroupList.isEmpty()) {

                    for (j in serviceEnhancementsVO.enhancementList[i].subDataByGroupList.indices) {

                        // Matching is by child id, which is the format restrictedOptions is
                        // compared against.
                        if (restrictedOptions.contains(serviceEnhancementsVO.enhancementList[i].subDataByGroupList[j].id)) {

                            val subDataByGroupListFinal: EnhancementVO =
                                serviceEnhancementsVO.enhancementList[i].subDataByGroupList[j]


                            var setWithCombinationNameList =
                                subDataByGroupListFinal.setWithCombinationNameList
                            var setWithSelectedGroupIdList =
                                subDataByGroupListFinal.setWithSelectedGroupIdList



                            // Only targets that are unrestricted, restricted by the clicked item's
                            // own group, or that list the clicked id in their own
                            // restrictedOptions are changed. Restrictions set by other groups stay
                            // as they are.
                            if (!subDataByGroupListFinal.isRestriction
                                || (!TextUtils.isEmpty(subDataByGroupListFinal.withSelectedGroupId)
                                        && subDataByGroupListFinal.withSelectedGroupId.equals(
                                    commonItemVo.groupId,
                                    ignoreCase = true
                                ))
                                || subDataByGroupListFinal.restrictedOptions.contains(commonItemVo.id)
                            ) {
                                if (commonItemVo.groupId.equals(
                                        "boost",
                                        ignoreCase = true
                                    ) ||
                                    commonItemVo.groupId.equals(
                                        "boost-sk", ignoreCase = true
                                    )
                                ) {
                                    // For a boost click, the target stays restricted while any
                                    // boost remains selected, even when the clicked boost was just
                                    // deselected.
                                    if (serviceEnhancementsVO.boostSelectedCount > 0) {
                                        subDataByGroupListFinal.isRestriction = true

                                        if (commonItemVo.isSelected) {
                                            if (!setWithCombinationNameList.contains(commonItemVo.name)) {
                                                setWithCombinationNameList.add(commonItemVo.name)
                                            }
                                        } else {
                                            if (setWithCombinationNameList.contains(commonItemVo.name)) {
                                                setWithCombinationNameList.remove(commonItemVo.name)
                                            }
                                        }
                                    } else {
                                        if (setWithCombinationNameList.contains(commonItemVo.name)) {
                                            setWithCombinationNameList.remove(commonItemVo.name)
                                        }
                                    }
                                } else {
                                    if (commonItemVo.isSelected) {
                                        if (!setWithCombinationNameList.contains(commonItemVo.name)) {
                                            setWithCombinationNameList.add(commonItemVo.name)
                                        }
                                    } else {
                                        if (setWithCombinationNameList.contains(commonItemVo.name)) {
                                            setWithCombinationNameList.remove(commonItemVo.name)
                                        }
                                    }
                                }
                                subDataByGroupListFinal.setWithCombinationNameList =
                                    setWithCombinationNameList
                                // The shown name is the first restricting name still in the list.
                                // Example: A then B restrict X, giving [A, B] and name A;
                                // deselecting A gives [B] and name B; deselecting B empties the
                                // list, so the restriction follows the clicked state (false) and
                                // the name is B.
                                if (!setWithCombinationNameList.isEmpty()) {
                                    subDataByGroupListFinal.isRestriction = true
                                    subDataByGroupListFinal.withCombinationName =
                                        setWithCombinationNameList[0]
                                } else {
                                    subDataByGroupListFinal.isRestriction =
                                        commonItemVo.isSelected
                                    subDataByGroupListFinal.withCombinationName =
                                        commonItemVo.name
                                }

                                if (commonItemVo.isSelected) {
                                    if (!setWithSelectedGroupIdList.contains(commonItemVo.groupId)) {
                                        setWithSelectedGroupIdList.add(commonItemVo.groupId)
                                    }
                                } else {
                                    if (setWithSelectedGroupIdList.contains(commonItemVo.groupId)) {
                                        setWithSelectedGroupIdList.remove(commonItemVo.groupId)
                                    }
                                }


                                subDataByGroupListFinal.setWithSelectedGroupIdList =
                                    setWithSelectedGroupIdList

                                // With other groups still restricting the target, or when the
                                // target belongs to another group, the first recorded group id is
                                // shown; otherwise the clicked item's group id is shown.
                                if (!setWithSelectedGroupIdList.isEmpty() &&
                                    (!setWithSelectedGroupIdList.contains(commonItemVo.groupId) ||
                                            !subDataByGroupListFinal.groupId.equals(commonItemVo.groupId,
                                                ignoreCase = true))
                                ) {
                                    subDataByGroupListFinal.withSelectedGroupId =
                                        setWithSelectedGroupIdList[0]
                                } else {
                                    subDataByGroupListFinal.withSelectedGroupId = commonItemVo.groupId
                                }


                                serviceEnhancementsVO.enhancementList[i].subDataByGroupList[j] =
                                    subDataByGroupListFinal
                            }
                        }
                    }
                } else {

                    // A plain entry has no children, so the entry itself is the target. The rules
                    // are the same as for children, except that with several restricting names the
                    // newly selected item's name is shown.
                    if (restrictedOptions.contains(serviceEnhancementsVO.enhancementList[i].id)) {
                        val subDataByGroupListFinal: EnhancementVO =
                            serviceEnhancementsVO.enhancementList[i]

                        var setWithCombinationNameList =
                            subDataByGroupListFinal.setWithCombinationNameList
                        var setWithSelectedGroupIdList =
                            subDataByGroupListFinal.setWithSelectedGroupIdList

                        if (!subDataByGroupListFinal.isRestriction
                            || (!TextUtils.isEmpty(subDataByGroupListFinal.withSelectedGroupId)
                                    && subDataByGroupListFinal.withSelectedGroupId.equals(
                                commonItemVo.groupId,
                                ignoreCase = true
                            ))
                            || subDataByGroupListFinal.restrictedOptions.contains(commonItemVo.id)
                        ) {

                            if (commonItemVo.groupId.equals("boost", ignoreCase = true) ||
                                commonItemVo.groupId.equals(
                                    "boost-sk",
                                    ignoreCase = true
                                )
                            ) {
                                if (serviceEnhancementsVO.boostSelectedCount > 0) {
                                    subDataByGroupListFinal.isRestriction = true

                                    if (commonItemVo.isSelected) {
                                        if (!setWithCombinationNameList.contains(commonItemVo.name)) {
                                            setWithCombinationNameList.add(commonItemVo.name)
                                        }
                                    } else {
                                        if (setWithCombinationNameList.contains(commonItemVo.name)) {
                                            setWithCombinationNameList.remove(commonItemVo.name)
                                        }
                                    }
                                } else {
                                    if (setWithCombinationNameList.contains(commonItemVo.name)) {
                                        setWithCombinationNameList.remove(commonItemVo.name)
                                    }
                                }
                            }
                            // This adds or removes the clicked name for every group, boost
                            // included; the contains checks prevent duplicate entries.
                            if (commonItemVo.isSelected) {
                                if (!setWithCombinationNameList.contains(commonItemVo.name)) {
                                    setWithCombinationNameList.add(commonItemVo.name)
                                }
                            } else {
                                if (setWithCombinationNameList.contains(commonItemVo.name)) {
                                    setWithCombinationNameList.remove(commonItemVo.name)
                                }
                            }
                            subDataByGroupListFinal.setWithCombinationNameList =
                                setWithCombinationNameList
                            if (!setWithCombinationNameList.isEmpty()) {
                                subDataByGroupListFinal.isRestriction = true
                                // Example: X is restricted by A, and B is selected too, giving [A,
                                // B]; the name shown becomes B. Deselecting B leaves [A], so A is
                                // shown.
                                if (setWithCombinationNameList.size != 1 && commonItemVo.isSelected) {
                                    subDataByGroupListFinal.withCombinationName = commonItemVo.name
                                } else {
                                    subDataByGroupListFinal.withCombinationName =
                                        setWithCombinationNameList[0]
                                }
                            } else {
                                subDataByGroupListFinal.isRestriction = commonItemVo.isSelected
                                subDataByGroupListFinal.withCombinationName = commonItemVo.name
                            }



                            if (commonItemVo.isSelected) {
                                if (!setWithSelectedGroupIdList.contains(commonItemVo.groupId)) {
                                    setWithSelectedGroupIdList.add(commonItemVo.groupId)
                                }
                            } else {
                                if (setWithSelectedGroupIdList.contains(commonItemVo.groupId)) {
                                    setWithSelectedGroupIdList.remove(commonItemVo.groupId)
                                }
                            }
                            subDataByGroupListFinal.setWithSelectedGroupIdList =
                                setWithSelectedGroupIdList

                            if (!setWithSelectedGroupIdList.isEmpty()) {
                                if (setWithSelectedGroupIdList.size != 1 && commonItemVo.isSelected) {
                                    subDataByGroupListFinal.withSelectedGroupId =
                                        commonItemVo.groupId
                                } else {
                                    subDataByGroupListFinal.withSelectedGroupId =
                                        setWithSelectedGroupIdList[0]
                                }
                            } else {
                                subDataByGroupListFinal.withSelectedGroupId = commonItemVo.groupId
                            }

                            serviceEnhancementsVO.enhancementList[i] =
                                subDataByGroupListFinal
                        }
                    }
                }
            }
        }

        // Writes the changed holder back under the section key, which the adapters are refreshed
        // from.
        serviceEnhaMap[key] = serviceEnhancementsVO

    }

    /**
     * Repeats the HSE check and asks for confirmation. Nothing changes unless the confirm callback
     * runs. On confirm, the service is switched to the menu entry whose dataCode is MSCUS90, the
     * flow is saved, and the item is then toggled through updateDataChangeService.
     */
    private fun checkHotStoneCondition(
        serviceEnhancementsVOFinal: ServiceEnhancementsVO,
        commonItemVo: EnhancementVO, key: String,
        rvRec: RecyclerView,
        rvEnhancementsAll: RecyclerView, pos: Int
    ) {
        if (serviceEnhancementsVOFinal.serviceDataCode.equals("MSCUS60", ignoreCase = true)
            && commonItemVo.groupId.equals("hotStoneEnvy", ignoreCase = true)
            && commonItemVo.bookingCode.equals("HSE", ignoreCase = true)
        ) {
            Globals.iOSStylePopupBtnConfirm(this, commonItemVo.name.uppercase(
                Locale.getDefault()
            ),
                "Hot Stone Envy is a 90 Minute Session. \nWould you still like to select Hot Stone \nEnvy and change the length of your \nappointment?",
                "Yes", "No, Thanks") { view ->
                var selectedDataVO = bookingFlowMap[key]
                if (selectedDataVO == null)
                    selectedDataVO = SelectedDataVO()
                // Menu entries come from the service's own menuServiceVOArrayList. Without an
                // MSCUS90 entry no field changes, but the flow is still saved and the item
                // toggled.
                val massageTimeVOS =
                    selectedDataVO.menuServiceVOArrayList
                for (j in massageTimeVOS.indices) {
                    if (!massageTimeVOS[j].dataCode.equals("MSCUS90", ignoreCase = true)) {
                        continue
                    }

                    // Clears the saved obSelectedServices string as soon as the matching entry is
                    // found, before the service fields are rewritten.
                    AppSPManager.saveStringData(
                        this@YouTimeMadeBetterActivity,
                        AppSPManager.obSelectedServices, ""
                    )
                    // Both the enhancement holder and the SelectedDataVO get the new data code,
                    // name and offering code. This keeps later MSCUS60 checks and saved data in
                    // step with the switch.
                    serviceEnhancementsVOFinal.serviceDataCode = massageTimeVOS[j].dataCode
                    serviceEnhancementsVOFinal.serviceName = massageTimeVOS[j].name
                    serviceEnhancementsVOFinal.serviceOfferingCode = massageTimeVOS[j].serviceOfferingCode
                    selectedDataVO.serviceDataCode = massageTimeVOS[j]
                        .dataCode ?: ""
                    selectedDataVO.serviceDescription =
                        massageTimeVOS[j].description ?: ""
                    selectedDataVO.serviceName = massageTimeVOS[j].name ?: ""
                    selectedDataVO.serviceOfferingCode = massageTimeVOS[j].serviceOfferingCode ?: ""
                    selectedDataVO.servicetid = massageTimeVOS[j].servicetid ?: ""
                    // The price is taken from the first price entry only when there is one;
                    // otherwise the old servicePrice is kept.
                    if (!massageTimeVOS[j].pricesVOArrayList.isEmpty())
                        selectedDataVO.servicePrice = massageTimeVOS[j].pricesVOArrayList[0].price

                    break
                }
                bookingFlowMap[key] =
                    selectedDataVO
                // Saved right away, so the switched service is stored even if the user never
                // presses continue.
                AppSPManager.saveBookingFlow(this@YouTimeMadeBetterActivity, bookingFlowMap)
                updateDataChangeService(
                    rvRec,
                    rvEnhancementsAll,
                    key,
                    serviceEnhancementsVOFinal,
                    commonItemVo, pos
                )
            }
        }
    }

    /**
     * Matches by groupBookingCode. The count changes by 1 with each select or deselect, and the
     * stored name is the group code or "". Callers pass a non-null holder whenever the item is
     * non-null, which the !! relies on.
     */
    private fun getAromatherapy(
        commonItemVo: EnhancementVO,
        serviceEnhancementsVO: ServiceEnhancementsVO?
    ) {
        if (commonItemVo.groupBookingCode.equals(Globals.aromatherapy, ignoreCase = true)
        ) {
            val aromaSelectedCount: Int = serviceEnhancementsVO!!.aromaSelectedCount
            if (commonItemVo.isSelected) {
                serviceEnhancementsVO.aromaSelectedCount = aromaSelectedCount + 1
                serviceEnhancementsVO.aromaSelectedGroupValueName = commonItemVo.groupBookingCode
            } else {
                serviceEnhancementsVO.aromaSelectedCount = aromaSelectedCount - 1
                serviceEnhancementsVO.aromaSelectedGroupValueName = ""
            }
        }
    }

    /**
     * Same counting as getAromatherapy for the kinesiologyTaping group, storing the name through
     * setKineSelectedValueName.
     */
    private fun getKinesiologyTaping(
        commonItemVo: EnhancementVO,
        serviceEnhancementsVO: ServiceEnhancementsVO?
    ) {
        if (commonItemVo.groupBookingCode.equals(Globals.kinesiologyTaping, ignoreCase = true)
        ) {
            val kineSelectedCount: Int = serviceEnhancementsVO!!.kineSelectedCount
            if (commonItemVo.isSelected) {
                serviceEnhancementsVO.kineSelectedCount = kineSelectedCount + 1
                serviceEnhancementsVO.setKineSelectedValueName(commonItemVo.groupBookingCode)
            } else {
                serviceEnhancementsVO.kineSelectedCount = kineSelectedCount - 1
                serviceEnhancementsVO.setKineSelectedValueName("")
            }
        }
    }

    /**
     * Matches by groupId rather than groupBookingCode. updateAndSelectionDataEnhancement reads the
     * count right after this call to restrict or clear the hotStoneEnvy children.
     */
    private fun getHotStone(
        commonItemVo: EnhancementVO,
        serviceEnhancementsVO: ServiceEnhancementsVO?
    ) {
        if (commonItemVo.groupId.equals(Globals.hotStoneEnvy, ignoreCase = true)) {
            val hotStoneEnvySelectedCount: Int = serviceEnhancementsVO!!.hotStoneEnvySelectedCount
            if (commonItemVo.isSelected) {
                serviceEnhancementsVO.hotStoneEnvySelectedCount = hotStoneEnvySelectedCount + 1
                serviceEnhancementsVO.hotStoneEnvySelectedValueName =
                    commonItemVo.groupBookingCode
            } else {
                serviceEnhancementsVO.hotStoneEnvySelectedCount = hotStoneEnvySelectedCount - 1
                serviceEnhancementsVO.hotStoneEnvySelectedValueName = ""
            }
        }
    }

    /**
     * Any key equal to "Massage", ignoring case, leads to the preference summary (for a logged-in
     * user with msgAppt set) or to the pressure screen. This screen is not finished in that case.
     * Otherwise the duration screen starts and finishAffinity closes this activity and those below
     * it in the task.
     */
    private fun goBackFlow() {
        for (s in bookingFlowMap.keys) {
            if (s.equals("Massage", ignoreCase = true)) {
                if (!TextUtils.isEmpty(
                        AppSPManager.getStringData(
                            this,
                            AppSPManager.token
                        )
                    ) && AppSPManager.getBooleanData(this, "msgAppt")
                ) {
                    AppSPManager.saveIntValue(this, "lastScreen", Keys.massagePreferancesAllScreen)
                    startActivity(Intent(this, MassagePrefSummeryActivity::class.java))
                } else {
                    AppSPManager.saveIntValue(this, "lastScreen", Keys.pressureChooseScreen)
                    startActivity(Intent(this, MassagePressureChooseActivity::class.java))
                }
                return
            }
        }
        AppSPManager.saveIntValue(this, "lastScreen", Keys.durationSelectionScreen)
        startActivity(Intent(this, LetsTalkTimeActivity::class.java))
        finishAffinity()
    }


    /**
     * Builds the message from two string resources plus a phrase chosen by the pregnancy and minor
     * markers; the cancer marker is not used. Only previousEnh's keys, the enhancement names, are
     * shown. Continue just closes the dialog, since the disallowed items are already missing from
     * the lists.
     */
    private fun showCompatibleDialog() {
        var msg = ""
        if (!TextUtils.isEmpty(pregnancyValue) && !TextUtils.isEmpty(minorValue)) {
            msg = getString(R.string.our_records) + " pregnant or a minor. " +
                    getString(R.string.our_records_continue) + " pregnant or minors."
        } else if (!TextUtils.isEmpty(pregnancyValue)) {
            msg = getString(R.string.our_records) + " pregnant. " +
                    getString(R.string.our_records_continue) + " pregnant."
        } else if (!TextUtils.isEmpty(minorValue)) {
            msg = getString(R.string.our_records) + " a minor. " +
                    getString(R.string.our_records_continue) + " minors."
        }

        val invalidEnhancements = ArrayList<SelectEnchVO>()
        for (key in previousEnh.keys) {
            val enchancement = SelectEnchVO()
            enchancement.name = key
            invalidEnhancements.add(enchancement)
        }
        if (invalidEnhancements.isNotEmpty()) {
            // setCancelable(false) makes the Continue button the only way to dismiss the dialog.
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.invalid_enchacements)
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)
            dialog.show()
            val message = dialog.findViewById<TextView>(R.id.tv_message)
            val remove = dialog.findViewById<TextView>(R.id.tvRemove)
            val recyclerViewEnh = dialog.findViewById<RecyclerView>(R.id.recyclerViewEnh)
            val tvDifferentService = dialog.findViewById<TextView>(R.id.tvDifferentService)
            // Hides the option for choosing a different service; this dialog only informs.
            tvDifferentService.visibility = View.GONE
            message.text = msg
            val invalidEnhancementsAdapter = InvalidEnhancementsAdapter()
            recyclerViewEnh.adapter = invalidEnhancementsAdapter
            invalidEnhancementsAdapter.updateItems(invalidEnhancements)
            remove.text = getString(R.string.continue_label)
            remove.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    /**
     * Replays one saved selection for one section. The item is marked selected in the recommended
     * list and in the full list (as a child of a group with more than one child, or as a plain
     * entry), and its group and section are opened. The counters and restriction marks are then
     * rebuilt the same way a click would rebuild them.
     */
    private fun preSelectionEhnacements(selectEnchVO: SelectEnchVO, key: String) {
        // Does nothing for sections without a recommended entry; the map lookup is repeated with
        // !! below.
        if (serviceEnhRecMap[key]?.enhancementList != null) {

            val serviceEnhRecommendedVO = serviceEnhRecMap[key]!!
            for (i in serviceEnhRecommendedVO.enhancementList.indices) {
                val enhancementVO: EnhancementVO = serviceEnhRecommendedVO.enhancementList[i]
                // A booking code match, ignoring case, marks the recommended copy selected. This
                // happens before the full-list search and its HSE check.
                if (selectEnchVO.bookingCode.equals(enhancementVO.bookingCode, ignoreCase = true)) {
                    enhancementVO.isSelected = true
                    serviceEnhRecommendedVO.enhancementList[i] = enhancementVO
                    serviceEnhRecMap[key] = serviceEnhRecommendedVO
                }
            }

            var slctEnhancementVO: EnhancementVO? = null
            var selectDataVO: ServiceEnhancementsVO? = null
            if (serviceEnhaMap.containsKey(key)) {
                selectDataVO = serviceEnhaMap[key]
                if (selectDataVO != null) {
                    for (j in selectDataVO.enhancementList.indices) {

                        if (selectDataVO.enhancementList[j].subDataByGroupList.size > 1) {
                            for (i1 in selectDataVO.enhancementList[j].subDataByGroupList.indices) {
                                if (selectDataVO.enhancementList[j].subDataByGroupList[i1].bookingCode
                                        .equals(selectEnchVO.bookingCode, ignoreCase = true)
                                ) {
                                    slctEnhancementVO =
                                        selectDataVO.enhancementList[j].subDataByGroupList[i1]
                                    slctEnhancementVO.isSelected = true
                                    val enhList = selectDataVO.enhancementList[j]
                                    enhList.isExpand = true
                                    selectDataVO.enhancementList[j] = enhList
                                    selectDataVO.isExpand = true
                                    selectDataVO.enhancementList[j].subDataByGroupList[i1] =
                                        slctEnhancementVO
                                    break
                                }
                            }
                        } else {
                            if (selectDataVO.enhancementList[j].bookingCode.equals(
                                    selectEnchVO.bookingCode,
                                    ignoreCase = true
                                )
                            ) {
                                if (selectDataVO.serviceDataCode.equals("MSCUS60", ignoreCase = true) &&
                                    selectEnchVO.bookingCode.equals("HSE", ignoreCase = true)
                                ) {
                                    // A saved HSE on an MSCUS60 service is not marked selected in
                                    // the full list, and the search stops there.
                                    break
                                }

                                slctEnhancementVO = selectDataVO.enhancementList[j]
                                slctEnhancementVO.isSelected = true
                                selectDataVO.isExpand = true
                                selectDataVO.enhancementList[j] = slctEnhancementVO
                                break
                            }
                        }
                    }
                }
            }

            // Counts the replayed item the way a click would: boost count and first boost name,
            // then the aromatherapy, kinesiologyTaping and hotStoneEnvy counters.
            // slctEnhancementVO is only set inside the serviceEnhaMap lookup, so selectDataVO is
            // non-null here.
            if (slctEnhancementVO != null) {
                if (slctEnhancementVO.groupId.equals(
                        "boost",
                        ignoreCase = true
                    ) || slctEnhancementVO.groupId.equals(
                        "boost-sk",
                        ignoreCase = true
                    )
                ) {
                    val boostSelectedCount: Int = selectDataVO!!.boostSelectedCount
                    if (slctEnhancementVO.isSelected) {
                        selectDataVO.boostSelectedCount = boostSelectedCount + 1

                        if (TextUtils.isEmpty(selectDataVO.boostSelectedValueName)) {
                            selectDataVO.boostSelectedValueName = slctEnhancementVO.name
                        }
                    } else {
                        selectDataVO.boostSelectedCount = boostSelectedCount - 1
                        selectDataVO.boostSelectedValueName = ""
                    }
                }

                getAromatherapy(slctEnhancementVO, selectDataVO)
                getKinesiologyTaping(slctEnhancementVO, selectDataVO)
                getHotStone(slctEnhancementVO, selectDataVO)
            }

            if (slctEnhancementVO != null) {
                // Below the boost limit (count under 1 for SK/ST offerings, under 2 otherwise),
                // unselected children that share the replayed item's group lose their restriction.
                // Selected children, and children of other groups, can fill an empty
                // boostSelectedValueName.
                if ((!selectDataVO!!.serviceOfferingCode.equals("SK", ignoreCase = true) &&
                            !selectDataVO.serviceOfferingCode.equals("ST", ignoreCase = true) ||
                            selectDataVO.boostSelectedCount < 1) &&
                    selectDataVO.boostSelectedCount < 2
                ) {
                    for (i in selectDataVO.enhancementList.indices) {
                        for (j in selectDataVO.enhancementList[i].subDataByGroupList.indices) {
                            if (!selectDataVO.enhancementList[i]
                                    .subDataByGroupList[j].isSelected &&
                                slctEnhancementVO.groupId.equals(
                                    selectDataVO.enhancementList[i]
                                        .subDataByGroupList[j].groupId,
                                    ignoreCase = true
                                )
                            ) {
                                val enhancementVOSub: EnhancementVO =
                                    selectDataVO.enhancementList[i].subDataByGroupList[j]
                                enhancementVOSub.isRestriction = false
                                selectDataVO.enhancementList[i].subDataByGroupList[j] =
                                    enhancementVOSub
                            } else {
                                if (TextUtils.isEmpty(selectDataVO.boostSelectedValueName)) {
                                    selectDataVO.boostSelectedValueName =
                                        selectDataVO.enhancementList[i].subDataByGroupList[j]
                                            .name
                                }
                            }
                        }
                    }
                } else if (slctEnhancementVO.groupId.equals("boost", ignoreCase = true) ||
                    slctEnhancementVO.groupId.equals("boost-sk", ignoreCase = true)
                ) {
                    // At the limit, and only for boost groups, unselected children of the same
                    // group are marked restricted with that group id.
                    for (i in selectDataVO.enhancementList.indices) {
                        for (j in selectDataVO.enhancementList[i].subDataByGroupList.indices) {
                            if (!selectDataVO.enhancementList[i]
                                    .subDataByGroupList[j].isSelected &&
                                slctEnhancementVO.groupId.equals(
                                    selectDataVO.enhancementList[i]
                                        .subDataByGroupList[j].groupId,
                                    ignoreCase = true
                                )
                            ) {
                                val enhancementVOSub: EnhancementVO =
                                    selectDataVO.enhancementList[i].subDataByGroupList[j]
                                enhancementVOSub.isRestriction = true
                                enhancementVOSub.withSelectedGroupId = slctEnhancementVO.groupId
                                selectDataVO.enhancementList[i].subDataByGroupList[j] =
                                    enhancementVOSub
                            } else {
                                if (TextUtils.isEmpty(selectDataVO.boostSelectedValueName)) {
                                    selectDataVO.boostSelectedValueName =
                                        selectDataVO.enhancementList[i].subDataByGroupList[j]
                                            .name
                                }
                            }
                        }
                    }
                }
            }

            // Uses the replayed item's restrictedOptions, or an empty list when no item matched,
            // so the pass below is skipped.
            var restrictedOptions = ArrayList<String>()
            if (slctEnhancementVO != null) {
                restrictedOptions = slctEnhancementVO.restrictedOptions
            }

            if (restrictedOptions != null && !restrictedOptions.isEmpty()) {
                for (i in selectDataVO!!.enhancementList.indices) {
                    if (!selectDataVO.enhancementList[i].subDataByGroupList.isEmpty()) {
                        for (j in selectDataVO.enhancementList[i].subDataByGroupList.indices) {
                            if (restrictedOptions.contains(selectDataVO.enhancementList[i].subDataByGroupList[j].id)) {

                                val subSelectDataVO =
                                    selectDataVO.enhancementList[i].subDataByGroupList[j]

                                val setWithCombinationNameList =
                                    subSelectDataVO.setWithCombinationNameList
                                val setWithSelectedGroupIdList =
                                    subSelectDataVO.setWithSelectedGroupIdList

                                // Same target selection as in updateAndSelectionDataEnhancement.
                                // Only unrestricted targets, targets restricted by the same group,
                                // or targets that list the replayed id in their own
                                // restrictedOptions are updated.
                                if (!subSelectDataVO.isRestriction ||
                                    (!TextUtils.isEmpty(subSelectDataVO.withSelectedGroupId) &&
                                            subSelectDataVO.withSelectedGroupId
                                                .equals(slctEnhancementVO!!.groupId, ignoreCase = true)) ||
                                    subSelectDataVO.restrictedOptions
                                        .contains(slctEnhancementVO!!.id)
                                ) {

                                    if (slctEnhancementVO!!.groupId.equals(
                                            "boost",
                                            ignoreCase = true
                                        ) ||
                                        slctEnhancementVO.groupId.equals(
                                            "boost-sk",
                                            ignoreCase = true
                                        )
                                    ) {

                                        if (selectDataVO.boostSelectedCount > 0) {
                                            subSelectDataVO.isRestriction = true

                                            if (slctEnhancementVO.isSelected) {
                                                if (!setWithCombinationNameList.contains(slctEnhancementVO.name)) {
                                                    setWithCombinationNameList.add(slctEnhancementVO.name)
                                                }
                                            } else {
                                                if (setWithCombinationNameList.contains(slctEnhancementVO.name)) {
                                                    setWithCombinationNameList.remove(slctEnhancementVO.name)
                                                }
                                            }
                                        } else {
                                            if (setWithCombinationNameList.contains(slctEnhancementVO.name)) {
                                                setWithCombinationNameList.add(slctEnhancementVO.name)
                                            }
                                        }
                                    } else {
                                        if (slctEnhancementVO.isSelected) {
                                            if (!setWithCombinationNameList.contains(slctEnhancementVO.name)) {
                                                setWithCombinationNameList.add(slctEnhancementVO.name)
                                            }
                                        } else {
                                            if (setWithCombinationNameList.contains(slctEnhancementVO.name)) {
                                                setWithCombinationNameList.remove(slctEnhancementVO.name)
                                            }
                                        }
                                    }
                                    subSelectDataVO.setWithCombinationNameList =
                                        setWithCombinationNameList
                                    // For children the naming rule matches the plain-entry rule:
                                    // with several restricting names and the replayed item
                                    // selected, the replayed name is shown, otherwise the first
                                    // recorded one.
                                    if (!setWithCombinationNameList.isEmpty()) {
                                        subSelectDataVO.isRestriction = true
                                        if (setWithCombinationNameList.size != 1 && slctEnhancementVO.isSelected) {
                                            subSelectDataVO.withCombinationName =
                                                slctEnhancementVO.name
                                        } else {
                                            subSelectDataVO.withCombinationName =
                                                setWithCombinationNameList[0]
                                        }
                                    } else {
                                        subSelectDataVO.isRestriction =
                                            slctEnhancementVO.isSelected
                                        subSelectDataVO.withCombinationName =
                                            slctEnhancementVO.name
                                    }

                                    if (slctEnhancementVO.isSelected) {
                                        if (!setWithSelectedGroupIdList.contains(slctEnhancementVO.groupId)) {
                                            setWithSelectedGroupIdList.add(slctEnhancementVO.groupId)
                                        }
                                    } else {
                                        if (setWithSelectedGroupIdList.contains(slctEnhancementVO.groupId)) {
                                            setWithSelectedGroupIdList.remove(slctEnhancementVO.groupId)
                                        }
                                    }
                                    subSelectDataVO.setWithSelectedGroupIdList =
                                        setWithSelectedGroupIdList

                                    if (!setWithSelectedGroupIdList.isEmpty()) {
                                        if (setWithSelectedGroupIdList.size != 1 && slctEnhancementVO.isSelected) {
                                            subSelectDataVO.withSelectedGroupId =
                                                slctEnhancementVO.groupId
                                        } else {
                                            subSelectDataVO.withSelectedGroupId =
                                                setWithSelectedGroupIdList[0]
                                        }
                                    } else {
                                        subSelectDataVO.withSelectedGroupId =
                                            slctEnhancementVO.groupId
                                    }

                                    selectDataVO.enhancementList[i].subDataByGroupList[j] =
                                        subSelectDataVO
                                }
                            }
                        }
                    } else {
                        // A plain entry has no children, so the entry itself is checked against
                        // the restricted ids and updated in place.
                        if (restrictedOptions.contains(
                                selectDataVO.enhancementList[i].id
                            )
                        ) {
                            val subSelectDataVO: EnhancementVO =
                                selectDataVO.enhancementList[i]

                            var setWithCombinationNameList =
                                subSelectDataVO.setWithCombinationNameList
                            var setWithSelectedGroupIdList =
                                subSelectDataVO.setWithSelectedGroupIdList

                            if (!subSelectDataVO.isRestriction ||
                                (!TextUtils.isEmpty(subSelectDataVO.withSelectedGroupId) &&
                                        subSelectDataVO.withSelectedGroupId
                                            .equals(slctEnhancementVO!!.groupId, ignoreCase = true)) ||
                                subSelectDataVO.restrictedOptions.contains(slctEnhancementVO!!.id)
                            ) {

                                if (slctEnhancementVO!!.groupId.equals("boost", ignoreCase = true) ||
                                    slctEnhancementVO.groupId.equals(
                                        "boost-sk",
                                        ignoreCase = true
                                    )
                                ) {

                                    if (selectDataVO.boostSelectedCount > 0) {
                                        subSelectDataVO.isRestriction = true

                                        if (slctEnhancementVO.isSelected) {
                                            if (!setWithCombinationNameList.contains(slctEnhancementVO.name)) {
                                                setWithCombinationNameList.add(slctEnhancementVO.name)
                                            }
                                        } else {
                                            if (setWithCombinationNameList.contains(slctEnhancementVO.name)) {
                                                setWithCombinationNameList.remove(slctEnhancementVO.name)
                                            }
                                        }
                                    } else {
                                        if (setWithCombinationNameList.contains(slctEnhancementVO.name)) {
                                            setWithCombinationNameList.remove(slctEnhancementVO.name)
                                        }
                                    }
                                } else {
                                    if (slctEnhancementVO.isSelected) {
                                        if (!setWithCombinationNameList.contains(slctEnhancementVO.name)) {
                                            setWithCombinationNameList.add(slctEnhancementVO.name)
                                        }
                                    } else {
                                        if (setWithCombinationNameList.contains(slctEnhancementVO.name)) {
                                            setWithCombinationNameList.remove(slctEnhancementVO.name)
                                        }
                                    }
                                }

                                subSelectDataVO.setWithCombinationNameList =
                                    setWithCombinationNameList
                                if (!setWithCombinationNameList.isEmpty()) {
                                    subSelectDataVO.isRestriction = true
                                    if (setWithCombinationNameList.size != 1 && slctEnhancementVO.isSelected) {
                                        subSelectDataVO.withCombinationName =
                                            slctEnhancementVO.name
                                    } else {
                                        subSelectDataVO.withCombinationName =
                                            setWithCombinationNameList[0]
                                    }
                                } else {
                                    subSelectDataVO.isRestriction = slctEnhancementVO.isSelected
                                    subSelectDataVO.withCombinationName = slctEnhancementVO.name
                                }


                                if (slctEnhancementVO.isSelected) {
                                    if (!setWithSelectedGroupIdList.contains(slctEnhancementVO.groupId)) {
                                        setWithSelectedGroupIdList.add(slctEnhancementVO.groupId)
                                    }
                                } else {
                                    if (setWithSelectedGroupIdList.contains(slctEnhancementVO.groupId)) {
                                        setWithSelectedGroupIdList.remove(slctEnhancementVO.groupId)
                                    }
                                }
                                subSelectDataVO.setWithSelectedGroupIdList =
                                    setWithSelectedGroupIdList

                                if (!setWithSelectedGroupIdList.isEmpty()) {
                                    if (setWithSelectedGroupIdList.size != 1 && slctEnhancementVO.isSelected) {
                                        subSelectDataVO.withSelectedGroupId =
                                            slctEnhancementVO.groupId
                                    } else {
                                        subSelectDataVO.withSelectedGroupId =
                                            setWithSelectedGroupIdList[0]
                                    }
                                } else {
                                    subSelectDataVO.withSelectedGroupId = slctEnhancementVO.groupId
                                }

                                selectDataVO.enhancementList[i] = subSelectDataVO
                            }
                        }
                    }
                }
            }

            // Writes the holder back under the section key so the adapters created next show the
            // replayed state.
            if (selectDataVO != null) {
                serviceEnhaMap[key] = selectDataVO
            }
        }
    }
}
