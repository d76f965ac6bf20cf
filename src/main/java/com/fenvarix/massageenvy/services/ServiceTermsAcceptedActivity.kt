/*
 * Shows the booked services whose restrictions must be reviewed, fetches each service's
 * restriction categories from the network, and for massage bookings also collects four "about you"
 * answers. onCreate resets the shared countAccept, inflates the binding and calls setData. setData
 * rebuilds selectedDataVOSList from the stored booking-flow map and picks one of three layouts.
 * Tapping a list item, or having a single non-massage service, runs termsAndAcceptApi, which fills
 * restrictionResponseArrayList and then calls openAcceptDialog to swap the list for an accept
 * panel. Accepting or removing a service writes the booking-flow map back through AppSPManager.
 * Continue finishes with RESULT_OK once countAccept equals the list size, and back finishes with
 * RESULT_CANCELED.
 */
package com.fenvarix.massageenvy.services

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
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
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.ActivityServiceTermsAcceptedBinding
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.ServicesActivity.Companion.isMassageService
import com.fenvarix.massageenvy.services.ServicesActivity.Companion.selectedItems
import com.fenvarix.massageenvy.services.adapters.TermsAcceptAdapter
import com.fenvarix.massageenvy.services.adapters.TermsAcceptAdapter.OnAdapterComponentsClickListener
import com.fenvarix.massageenvy.services.adapters.TermsListAdapter
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import com.fenvarix.massageenvy.services.pojo.RestrictionResponse
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import com.fenvarix.massageenvy.services.pojo.TermsApiVO

import java.util.Locale

import retrofit2.Response

/**
 * Holds all screen state in fields shared by the click handlers and the two network callbacks, so
 * the handlers read whatever values the latest setData or response left behind.
 */
class ServiceTermsAcceptedActivity : BaseActivity() {
    /**
     * Holds every booking-flow entry whose serviceOfferingCode is not "MA" (case ignored). It is
     * cleared and refilled by each setData call, and the pos values passed around this class index
     * into it.
     */
    var selectedDataVOSList = ArrayList<SelectedDataVO>()
    /**
     * Keyed by service name: entries are removed and replaced by selectedDataVO.name. setData
     * loads it before any handler can run, which is what the later `!!` uses rely on.
     */
    var bookingFlowMap: MutableMap<String, SelectedDataVO>? = null
    /**
     * cancer, gasTic, pregnant and under18 start from aboutMap in setData, are toggled by the four
     * image buttons and are written back to aboutMap on Continue.
     */
    private var cancer = false
    private var gasTic = false
    private var pregnant = false
    /**
     * Set to the label text of the option tapped last; this class only writes it.
     */
    var selectMassage: String? = null
    private var termsAcceptAdapter: TermsAcceptAdapter? = null
    private lateinit var termsAcceptedBinding : ActivityServiceTermsAcceptedBinding
    private var under18 = false
    private val termsApiVOArrayList = ArrayList<TermsApiVO?>()
    /**
     * Replaced by each successful restrictions fetch and read by openAcceptDialog. It is cleared
     * at the start of every fetch, so it stays empty if the request fails.
     */
    private var restrictionResponseArrayList = ArrayList<RestrictionResponse?>()
    /**
     * Keyed by the Globals about-you constants; a key missing from it leaves the matching flag at
     * its current value.
     */
    var aboutMap: MutableMap<String, Boolean> = HashMap()
    /**
     * topDescription and lowerDescription come from the latest restrictions response and are shown
     * by openAcceptDialog.
     */
    private var topDescription: String? = ""
    private var lowerDescription: String? = ""
    /**
     * healthList and lifeStyleList are the HEALTH and LIFESTYLE entries of totalHealthList,
     * appended by getPreferencesQuestionnaire. savePreferances copies pregnancy and cancer entries
     * from healthList.
     */
    private val healthList = ArrayList<PreferencesQuestionsVO>()
    private val lifeStyleList = ArrayList<PreferencesQuestionsVO>()
    /**
     * Guest-type entries from the questionnaire; savePreferances picks the "geriatric" or "minor"
     * entry from it.
     */
    private var guestTypes = ArrayList<PreferencesQuestionsVO>()
    private var totalHealthList: List<PreferencesQuestionsVO> = ArrayList()

    /**
     * Enabled from construction. Besides system back, it is invoked directly by the back button,
     * the close and choose-another links, and by deletions that leave no non-massage service.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            MassageEnvyApplication.addEvent("id_back_restrictions","id_back_restrictions")
            val intent = Intent()
            // RESULT_CANCELED with an empty intent tells the caller that the review was abandoned.
            setResult(RESULT_CANCELED, intent)
            finish()
        }
    }

    /**
     * Removing the callback and unbinding release the listener and binding tied to this activity
     * instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
        termsAcceptedBinding.unbind()
    }

    /**
     * countAccept must be reset and the binding created before setData, because setData both reads
     * the counter and writes to the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        countAccept = 0
        serviceSelection(Keys.serviceProgress)
        // Inflates into the base activity's contentLayout with attachToParent true, so the screen
        // lives inside that container, not as the root view.
        termsAcceptedBinding = DataBindingUtil.inflate<ActivityServiceTermsAcceptedBinding>(
            LayoutInflater.from(this),
            R.layout.activity_service_terms_accepted,
            findViewById<LinearLayout>(R.id.contentLayout),
            true)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // Records this class name in the shared AppSPManager field as the booking-flow screen
        // reached last.
        AppSPManager.BOOK_FLOW_COMPLETED_SCREEN = javaClass.name
        setData()

        termsAcceptedBinding.questionIv.setOnClickListener {
            showGeriatricMassageDialogue()
        }

        termsAcceptedBinding.includeBtns.backBtn.setOnClickListener { onBackPressedCallback.handleOnBackPressed() }
        // Enables Continue regardless of what setData decided; the countAccept comparison in the
        // click handler is what decides whether the flow proceeds.
        termsAcceptedBinding.includeBtns.continueBtn.isEnabled = true
        termsAcceptedBinding.includeBtns.continueBtn.setOnClickListener {
            MassageEnvyApplication .addEvent("id_continue_restrictions","Continue button selected from restrictions")
            // For example, two listed services need countAccept == 2. A massage-only booking has
            // an empty list, so 0 == 0 lets it through immediately.
            if (countAccept == selectedDataVOSList.size) {
                if (isMassageService) {
                    // Marks the "MA" terms as accepted and persists the four answers.
                    // savePreferances then syncs the same flags into the stored health and
                    // guest-type lists.
                    AppSPManager.saveTermsConditionsBooleanValue(this@ServiceTermsAcceptedActivity, "MA", true)
                    aboutMap[Globals.i_am_under_18_years_old] = under18
                    aboutMap[Globals.i_am_pregnant] = pregnant
                    aboutMap[Globals.i_have_cancer] = cancer
                    aboutMap[Globals.i_prefer_geriatric_massage] = gasTic
                    AppSPManager.saveAboutUs(this@ServiceTermsAcceptedActivity, aboutMap)
                    // savePreferances reads healthList and guestTypes, which
                    // getPreferencesQuestionnaire fills asynchronously. Before that response
                    // arrives both are empty, so no health entry can be added and the saved guest
                    // type is a blank PreferencesQuestionsVO.
                    savePreferances()
                }
                val intent = Intent()
                setResult(RESULT_OK, intent)
                finish()
            } else Globals.showToastTop(this@ServiceTermsAcceptedActivity, "Please Reviews Restrictions")
        }
        // Under-18 and geriatric exclude each other. selectUnselect first sets both images and
        // tags, then the geriatric image is forced to gray_circle and the under-18 image is
        // overwritten by the toggle below. Example: with under18 true, a tap leaves under18 false
        // and both icons gray.
        termsAcceptedBinding.iAmUnder18Iv.setOnClickListener(View.OnClickListener {
            selectMassage = termsAcceptedBinding.iAmUnder18Tv.text.toString()
            selectUnselect(termsAcceptedBinding.iAmUnder18Iv, termsAcceptedBinding.iPrefGeriatricIv)
            termsAcceptedBinding.iPrefGeriatricIv.setImageResource(R.drawable.gray_circle)
            gasTic = false
            if (under18) {
                under18 = false
                termsAcceptedBinding.iAmUnder18Iv.setImageResource(R.drawable.gray_circle)
            } else {
                under18 = true
                termsAcceptedBinding.iAmUnder18Iv.setImageResource(R.drawable.pressure_check)
            }
        })
        // A plain toggle. Unchecked uses gray_circle here, while setImageSelection uses
        // pressure_uncheck for the same state.
        termsAcceptedBinding.iAmPregnantIv.setOnClickListener {
            selectMassage = termsAcceptedBinding.iAmPregnantTv.text.toString()
            if (pregnant) {
                pregnant = false
                termsAcceptedBinding.iAmPregnantIv.setImageResource(R.drawable.gray_circle)
            } else {
                pregnant = true
                termsAcceptedBinding.iAmPregnantIv.setImageResource(R.drawable.pressure_check)
            }
        }
        termsAcceptedBinding.iHaveCancerIv.setOnClickListener {
            selectMassage = termsAcceptedBinding.iHaveCancerTv.text.toString()
            if (cancer) {
                cancer = false
                termsAcceptedBinding.iHaveCancerIv.setImageResource(R.drawable.gray_circle)
            } else {
                cancer = true
                termsAcceptedBinding.iHaveCancerIv.setImageResource(R.drawable.pressure_check)
            }
        }
        // Clears under18 before toggling, mirroring the under-18 handler, so at most one of the
        // two flags is true after any tap.
        termsAcceptedBinding.iPrefGeriatricIv.setOnClickListener {
            termsAcceptedBinding.iAmUnder18Iv.setImageResource(R.drawable.gray_circle)
            under18 = false
            if (gasTic) {
                gasTic = false
                termsAcceptedBinding.iPrefGeriatricIv.setImageResource(R.drawable.gray_circle)
            } else {
                gasTic = true
                termsAcceptedBinding.iPrefGeriatricIv.setImageResource(R.drawable.pressure_check)
            }
            selectMassage = termsAcceptedBinding.iPrefGeriatricTv.text.toString()
        }
        // The questionnaire is only needed for massage bookings, because savePreferances only runs
        // for them.
        if (isMassageService) getPreferencesQuestionnaire()
    }

    /**
     * Rebuilds the list and chooses the layout. It is called from onCreate and again after each
     * deletion, so it must tolerate an already populated screen.
     */
    private fun setData() {
        // Uses the list as it stands before the rebuild; every branch below sets the enabled state
        // again.
        termsAcceptedBinding.includeBtns.continueBtn.isEnabled = countAccept == selectedDataVOSList.size
        aboutMap = AppSPManager.getAboutYou(this@ServiceTermsAcceptedActivity)
        bookingFlowMap = AppSPManager.getBookingFlow(this)
        selectedDataVOSList.clear()
        // Entries with a null value or code "MA" are skipped. For example, a map of {Massage: MA,
        // Facial: FA} yields a one-item list holding Facial.
        for (s in bookingFlowMap!!.keys) {
            val vo = bookingFlowMap!![s]
            if (vo != null && !"MA".equals(vo.serviceOfferingCode, ignoreCase = true)) selectedDataVOSList.add(vo)
        }

        // Only keys that are present overwrite flags, and images are refreshed only when the map
        // is non-empty; otherwise the layout's default images remain.
        if (aboutMap.size > 0) {
            if (aboutMap.containsKey(Globals.i_am_pregnant)) pregnant = aboutMap[Globals.i_am_pregnant]!!
            if (aboutMap.containsKey(Globals.i_have_cancer)) cancer = aboutMap[Globals.i_have_cancer]!!
            if (aboutMap.containsKey(Globals.i_am_under_18_years_old)) under18 =
                aboutMap[Globals.i_am_under_18_years_old]!!
            if (aboutMap.containsKey(Globals.i_prefer_geriatric_massage)) gasTic =
                aboutMap[Globals.i_prefer_geriatric_massage]!!
            setImageSelection()
        }

        termsAcceptedBinding.tvTitle.text = "Great! Next up, review:"
        // Three cases. A massage booking always shows the about-you section and lists the other
        // services if there are any. A non-massage booking with exactly one service skips the list
        // and fetches its restrictions at once. Any other case shows the list.
        if (isMassageService) {
            termsAcceptedBinding.layoutDataDisplayed.visibility = View.VISIBLE
            termsAcceptedBinding.layoutMassageAccpt.visibility = View.VISIBLE
            if (selectedDataVOSList.size >= 1) {
                setRecyerViewData()
                termsAcceptedBinding.includeBtns.continueBtn.isEnabled = countAccept == selectedDataVOSList.size
                termsAcceptedBinding.rvServices.visibility = View.VISIBLE
            } else {
                // Massage with no other service has nothing to accept, so Continue is enabled and
                // the title switches to the about-you prompt.
                termsAcceptedBinding.includeBtns.continueBtn.isEnabled = true
                termsAcceptedBinding.tvTitle.text = "Nice! First, tell us about you"
                termsAcceptedBinding.rvServices.visibility = View.GONE
            }
        } else if (selectedDataVOSList.size == 1) {
            termsAcceptedBinding.includeBtns.continueBtn.isEnabled =
                countAccept == selectedDataVOSList.size
            termsAcceptedBinding.rvServices.visibility = View.GONE
            if(isMassageService) {
                termsAcceptedBinding.tvRemoveContinue.visibility=View.VISIBLE
            } else {
                termsAcceptedBinding.tvRemoveContinue.visibility=View.GONE
            }
            termsAcceptedBinding.layoutMassageAccpt.visibility = View.GONE
            // Opens the only service's restrictions directly, with index 0 as its position.
            termsAndAcceptApi(selectedDataVOSList[0], 0)
        } else {
            termsAcceptedBinding.includeBtns.continueBtn.isEnabled =
                countAccept == selectedDataVOSList.size
            termsAcceptedBinding.rvServices.visibility = View.VISIBLE
            termsAcceptedBinding.layoutDataDisplayed.visibility = View.VISIBLE
            termsAcceptedBinding.layoutMassageAccpt.visibility = View.GONE
            setRecyerViewData()
        }
    }

    /**
     * Maps each flag to the checked or unchecked drawable. It is needed because restoring flags
     * from aboutMap does not go through the click handlers.
     */
    private fun setImageSelection() {
        if (under18) termsAcceptedBinding.iAmUnder18Iv.setImageResource(R.drawable.pressure_check) else termsAcceptedBinding.iAmUnder18Iv.setImageResource(
            R.drawable.pressure_uncheck
        )
        if (pregnant) termsAcceptedBinding.iAmPregnantIv.setImageResource(R.drawable.pressure_check) else termsAcceptedBinding.iAmPregnantIv.setImageResource(
            R.drawable.pressure_uncheck
        )
        if (cancer) termsAcceptedBinding.iHaveCancerIv.setImageResource(R.drawable.pressure_check) else termsAcceptedBinding.iHaveCancerIv.setImageResource(
            R.drawable.pressure_uncheck
        )
        if (gasTic) termsAcceptedBinding.iPrefGeriatricIv.setImageResource(R.drawable.pressure_check) else termsAcceptedBinding.iPrefGeriatricIv.setImageResource(
            R.drawable.pressure_uncheck
        )
    }

    /**
     * Creates a fresh adapter on every call and hands it the Continue button. The listener is
     * attached after updateItems, and its callbacks report positions within selectedDataVOSList.
     */
    private fun setRecyerViewData() {
        termsAcceptAdapter = TermsAcceptAdapter(
            termsAcceptedBinding.includeBtns.continueBtn)
        termsAcceptedBinding.rvServices.adapter = termsAcceptAdapter
        termsAcceptAdapter!!.updateItems(selectedDataVOSList)
        termsAcceptAdapter!!.onAdapterComponentsClickListener = object :
            OnAdapterComponentsClickListener {
            // The remove-and-continue link only appears when one service remains in a massage
            // booking. The tapped item's restrictions are then fetched, and a successful response
            // opens the accept panel.
            override fun onItemClick(selectedDataVO: SelectedDataVO?, pos: Int) {
                if (selectedDataVOSList.size == 1 && isMassageService) termsAcceptedBinding.tvRemoveContinue.visibility =
                    View.VISIBLE
                termsAndAcceptApi(selectedDataVO!!, pos)
            }

            // Builds a confirmation from just_checking_dialog. It is non-cancelable, so only its
            // two buttons close it.
            override fun onDeleteClick(selectedDataVO: SelectedDataVO?, pos: Int) {
                val first = Dialog(this@ServiceTermsAcceptedActivity)
                first.requestWindowFeature(Window.FEATURE_NO_TITLE)
                first.setContentView(R.layout.just_checking_dialog)
                first.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                first.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                first.setCancelable(false)
                first.show()
                val tv_message = first.findViewById<TextView>(R.id.tv_message)
                val tvServiceName = first.findViewById<TextView>(R.id.tvServiceName)
                val tvPositive = first.findViewById<TextView>(R.id.tvPositive)
                val tvNegative = first.findViewById<TextView>(R.id.tvNegative)
                val view_divider = first.findViewById<View>(R.id.view_divider)
                val view = first.findViewById<View>(R.id.view)
                tvServiceName.visibility = View.VISIBLE
                // The service name is shown fully upper-cased in the default locale.
                tvServiceName.text = Globals.everyWordFirstLetterUpper(selectedDataVO!!.name).uppercase(Locale.getDefault())
                tv_message.text = getString(R.string.remove_this_service)
                tvPositive.text = getString(R.string.remove_service)
                tvNegative.setOnClickListener { v ->
                    MassageEnvyApplication.addEvent("id_delete_service","Remove service cancel selected")
                    // Cancels only if the dialog is still showing, so a repeated tap does nothing.
                    if (first.isShowing) first.cancel()
                }
                // Confirms removal. The shared counter is reset to 0 before the list shrinks, then
                // the service is dropped from ServicesActivity.selectedItems, this list and the
                // stored map.
                tvPositive.setOnClickListener { v ->
                    first.dismiss()
                    countAccept = 0
                    // An entry with sub-menus is removed whole when any sub-menu name matches. For
                    // example, deleting Y from [A(X, Y), B] removes A. Both breaks stop iterating
                    // immediately after removeAt, so indices are never used after the list shifts.
                    outer@ for (i in selectedItems.indices) {
                        if (selectedItems[i].subMenuVOArrayList.size > 0) {
                            for (j in selectedItems[i].subMenuVOArrayList.indices) {
                                if (selectedItems[i]
                                        .subMenuVOArrayList[j].name.equals(selectedDataVO.name, ignoreCase = true)
                                ) {
                                    MassageEnvyApplication.addEvent("id_delete_service", selectedItems[i].name + " service deleted")
                                    selectedItems.removeAt(i)
                                    break@outer
                                }
                            }
                        } else {
                            if (selectedItems[i].name.equals(
                                    selectedDataVO.name,
                                    ignoreCase = true
                                )
                            ) {
                                MassageEnvyApplication.addEvent("id_delete_service",selectedItems[i].name+" service deleted")
                                selectedItems.removeAt(i)
                                break
                            }
                        }
                    }
                    // pos must still be the index of selectedDataVO in this list, since removal is
                    // by position, not by value.
                    selectedDataVOSList.removeAt(pos)
                    bookingFlowMap!!.remove(selectedDataVO.name)
                    bookingFlowMap?.let { AppSPManager.saveBookingFlow(this@ServiceTermsAcceptedActivity, it) }
                    termsAcceptAdapter!!.updateItems(selectedDataVOSList)
                    // A non-massage booking with nothing left cancels. If one service is left and
                    // it is already accepted, the screen finishes OK. Otherwise setData rebuilds
                    // the screen, and a single unaccepted non-massage service reopens its
                    // restrictions directly.
                    if (selectedDataVOSList.size == 0 && !isMassageService) {
                        onBackPressedCallback.handleOnBackPressed()
                    } else if (selectedDataVOSList.size == 1 && !isMassageService) {
                        if (selectedDataVOSList[0].isTermsAccpt) {
                            setResult(RESULT_OK, Intent())
                            finish()
                        } else {
                            setData()
                        }
                    } else {
                        setData()
                    }
                }
                first.show()
            }
        }
    }

    /**
     * Clears the old restriction data before the request. On error only a toast appears. The
     * accept panel opens only for a 200 response whose dataContent holds a non-null "results"
     * array.
     */
    private fun termsAndAcceptApi(selectedDataVO: SelectedDataVO, pos: Int) {
        termsApiVOArrayList.clear()
        restrictionResponseArrayList.clear()
        apiManager.getMethod(Urls.serviceOfferings(selectedDataVO.serviceDataCode), true, object :
            ApiResponseInterface {
            override fun isError(errorCode: String) {
                Globals.showToastTop(this@ServiceTermsAcceptedActivity, errorCode)
            }

            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200 && response.body() != null && response.body()!!
                        .has("dataContent") && !response.body()!!["dataContent"].isJsonNull
                ) {
                    val dataContentObject = response.body()!!.getAsJsonObject("dataContent")
                    // Both descriptions are stored before the results check, so they update even
                    // when no panel is opened.
                    topDescription =
                        Globals.parseStringValue(dataContentObject, "topDescription")
                    lowerDescription =
                        Globals.parseStringValue(dataContentObject, "lowerDescription")
                    if (dataContentObject.has("results") && !dataContentObject["results"].isJsonNull) {
                        val type = object : TypeToken<ArrayList<RestrictionResponse?>>() {}.type
                        // Replaces the list rather than appending to it, so the panel reflects
                        // only this service's categories.
                        restrictionResponseArrayList = Gson().fromJson(
                            dataContentObject.getAsJsonArray("results"),
                            type
                        )
                        openAcceptDialog(selectedDataVO, pos)
                    }
                }
            }
        })
    }

    /**
     * Not a dialog: hides layoutDataDisplayed and shows layoutAccept inside the activity. It
     * rebuilds the restriction views from restrictionResponseArrayList and rewires the panel
     * buttons for this service and pos.
     */
    @SuppressLint("InflateParams")
    private fun openAcceptDialog(selectedDataVO: SelectedDataVO, pos: Int) {
        // Clearing first keeps views from earlier openings from stacking up.
        termsAcceptedBinding.layoutRestrictionsAdd.removeAllViews()
        MassageEnvyApplication.screenName(this, "ServiceRestriction")
        termsAcceptedBinding.layoutAccept.visibility = View.VISIBLE
        termsAcceptedBinding.layoutDataDisplayed.visibility = View.GONE
        for (i in restrictionResponseArrayList.indices) {
            val items = ArrayList(restrictionResponseArrayList[i]!!.restrictions)
            // Inflated without a parent, which the InflateParams suppression covers; addView below
            // attaches each view.
            val view = LayoutInflater.from(this)
                .inflate(R.layout.restrictions_layout_terms, null, false)
            val rvTerms = view.findViewById<RecyclerView>(R.id.rvTerms)
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
            val tvContradiction = view.findViewById<TextView>(R.id.tvContradiction)
            // Requires every category to have a non-null title.
            tvTitle.text = restrictionResponseArrayList[i]!!.restrictionCategoryTitle!!.uppercase(Locale.getDefault())
            // For codes other than SR and RE, a CONTRADICTION category shows the warning line
            // instead of its title, and any other type shows its title.
            if (!"SR".equals(
                    selectedDataVO.serviceOfferingCode,
                    ignoreCase = true
                ) &&
                !"RE".equals(selectedDataVO.serviceOfferingCode, ignoreCase = true)
            ) {
                if ("CONTRADICTION".equals(restrictionResponseArrayList[i]!!.type, ignoreCase = true)) {
                    tvContradiction.text =
                        ("It is NOT recommended that you get this service if any of the following apply:")
                    tvContradiction.visibility = View.VISIBLE
                    tvTitle.visibility = View.GONE
                } else {
                    tvContradiction.visibility = View.GONE
                    tvTitle.visibility = View.VISIBLE
                }
            } else {
                // For SR and RE, a CONTRADICTION category shows the warning, and other types keep
                // the layout's default visibility. A first category titled "Now" additionally has
                // its title hidden.
                if ("CONTRADICTION".equals(restrictionResponseArrayList[i]!!.type, ignoreCase = true)) {
                    tvContradiction.text =
                        ("It is NOT recommended that you get this service if any of the following apply:")
                    tvContradiction.visibility = View.VISIBLE
                    tvTitle.visibility = View.GONE
                }
                if (i == 0 && "Now".equals(
                        restrictionResponseArrayList[i]!!.restrictionCategoryTitle,
                        ignoreCase = true
                    )
                ) tvTitle.visibility = View.GONE
            }
            val termsListAdapter = TermsListAdapter()
            rvTerms.adapter = termsListAdapter
            termsListAdapter.updateItems(items)
            termsAcceptedBinding.layoutRestrictionsAdd.addView(view)
        }
        // A service that was already accepted gets a plain Continue instead of Accept.
        if (selectedDataVO.isTermsAccpt) {
            termsAcceptedBinding.acceptReview.visibility = View.GONE
            termsAcceptedBinding.continueReview.visibility = View.VISIBLE
        } else {
            termsAcceptedBinding.acceptReview.visibility = View.VISIBLE
            termsAcceptedBinding.continueReview.visibility = View.GONE
        }
        termsAcceptedBinding.tvDes.text = topDescription
        termsAcceptedBinding.tvLowerDes.text = lowerDescription
        // A name equal to "stretch" in any case is displayed as "Total Body Stretch restrictions";
        // any other name is displayed as itself plus " restrictions".
        val serviceName = if (selectedDataVO.name.lowercase(Locale.getDefault())
                .equals("stretch", ignoreCase = true)
        ) Globals.everyWordFirstLetterUpper("Total Body Stretch") + " restrictions" else Globals.everyWordFirstLetterUpper(
            selectedDataVO.name
        ) + " restrictions"
        termsAcceptedBinding.tvServiceName.text = serviceName
        // Each open replaces these listeners, so they act on the service most recently opened.
        // With at most one non-massage service there is no list to return to, so the whole screen
        // is cancelled.
        termsAcceptedBinding.ivCloseAcpt.setOnClickListener { v: View? ->
            if (selectedDataVOSList.size <= 1 && !isMassageService) {
                onBackPressedCallback.handleOnBackPressed()
            } else {
                termsAcceptedBinding.layoutAccept.visibility = View.GONE
                termsAcceptedBinding.layoutDataDisplayed.visibility = View.VISIBLE
            }
        }
        // Behaves the same as the close icon.
        termsAcceptedBinding.continueReview.setOnClickListener { v: View? ->
            if (selectedDataVOSList.size <= 1 && !isMassageService) {
                onBackPressedCallback.handleOnBackPressed()
            } else {
                termsAcceptedBinding.layoutAccept.visibility = View.GONE
                termsAcceptedBinding.layoutDataDisplayed.visibility = View.VISIBLE
            }
        }
        // Same removal flow as onDeleteClick, but reached from the accept panel using this call's
        // selectedDataVO and pos.
        termsAcceptedBinding.tvRemoveContinue.setOnClickListener { v: View? ->
            val first = Dialog(this@ServiceTermsAcceptedActivity)
            first.requestWindowFeature(Window.FEATURE_NO_TITLE)
            first.setContentView(R.layout.just_checking_dialog)
            first.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            first.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            first.setCancelable(false)
            first.show()
            val tv_message = first.findViewById<TextView>(R.id.tv_message)
            val tvServiceName = first.findViewById<TextView>(R.id.tvServiceName)
            val tvPositive = first.findViewById<TextView>(R.id.tvPositive)
            val tvNegative = first.findViewById<TextView>(R.id.tvNegative)
            val view_divider = first.findViewById<View>(R.id.view_divider)
            val view = first.findViewById<View>(R.id.view)
            tvServiceName.visibility = View.VISIBLE
            tvServiceName.text = Globals.everyWordFirstLetterUpper(selectedDataVO.name).uppercase(Locale.getDefault())
            tv_message.text = getString(R.string.remove_this_service)
            tvPositive.text = getString(R.string.remove_service)
            tvNegative.setOnClickListener { v12: View? ->
                MassageEnvyApplication.addEvent("id_delete_service","Remove service cancel selected")
                if (first.isShowing) first.cancel()
            }
            tvPositive.setOnClickListener { v1: View? ->
                first.dismiss()
                countAccept = 0
                outer@ for (i in selectedItems.indices) {
                    if (selectedItems[i].subMenuVOArrayList.size > 0) {
                        for (j in selectedItems[i].subMenuVOArrayList.indices) {
                            if (selectedItems[i]
                                    .subMenuVOArrayList[j].name.equals(selectedDataVO.name, ignoreCase = true)
                            ) {
                                MassageEnvyApplication.addEvent("id_delete_service", selectedItems[i].name + " service deleted")
                                selectedItems.removeAt(i)
                                break@outer
                            }
                        }
                    } else {
                        if (selectedItems[i].name.equals(
                                selectedDataVO.name,
                                ignoreCase = true
                            )
                        ) {
                            MassageEnvyApplication.addEvent("id_delete_service", selectedItems[i].name + " service deleted")
                            selectedItems.removeAt(i)
                            break
                        }
                    }
                }
                selectedDataVOSList.removeAt(pos)
                bookingFlowMap!!.remove(selectedDataVO.name)
                AppSPManager.saveBookingFlow(this@ServiceTermsAcceptedActivity, bookingFlowMap!!)
                // In the single-service path setRecyerViewData never ran, so the adapter is
                // created here before updateItems.
                if (termsAcceptAdapter == null) {
                    termsAcceptAdapter = TermsAcceptAdapter(
                        termsAcceptedBinding.includeBtns.continueBtn)
                    termsAcceptedBinding.rvServices.adapter = termsAcceptAdapter
                }
                termsAcceptAdapter!!.updateItems(selectedDataVOSList)
                if (selectedDataVOSList.size == 0 && !isMassageService) {
                    onBackPressedCallback.handleOnBackPressed()
                } else if (selectedDataVOSList.size == 1 && !isMassageService) {
                    if (selectedDataVOSList[0].isTermsAccpt) {
                        setResult(RESULT_OK, Intent())
                        finish()
                    } else setData()
                } else {
                    setData()
                }
            }
            first.show()
        }
        termsAcceptedBinding.tvChooseAnotherService.setOnClickListener { v: View? ->
            MassageEnvyApplication.addEvent("id_choose_another", "Choose another service selected")
            onBackPressedCallback.handleOnBackPressed()
        }
        // Accept is shown only when isTermsAccpt was false at open time, so the inversion normally
        // sets it to true. The result is written back to the list, the name-keyed map and a
        // per-serviceDataCode flag.
        termsAcceptedBinding.acceptReview.setOnClickListener { v: View? ->
            MassageEnvyApplication.addEvent("id_agree_continue","Agree and continue selected")
            selectedDataVO.isTermsAccpt = !selectedDataVO.isTermsAccpt
            selectedDataVOSList[pos] = selectedDataVO
            bookingFlowMap!![selectedDataVO.name] = selectedDataVO
            AppSPManager.saveBookingFlow(this@ServiceTermsAcceptedActivity, bookingFlowMap!!)
            AppSPManager.saveTermsConditionsBooleanValue(this@ServiceTermsAcceptedActivity, selectedDataVO.serviceDataCode, true)
            // A single non-massage service finishes OK at once, bypassing the Continue check. In
            // every other case setRecyerViewData has already run, so the adapter is non-null for
            // the refresh.
            if (selectedDataVOSList.size == 1 && !isMassageService) {
                setResult(RESULT_OK, Intent())
                finish()
            } else {
                termsAcceptedBinding.layoutAccept.visibility = View.GONE
                termsAcceptedBinding.layoutDataDisplayed.visibility = View.VISIBLE
                termsAcceptAdapter!!.updateItems(selectedDataVOSList)
            }
        }
    }

    /**
     * Checks the first image and unchecks the other three, keeping each tag in step with its
     * drawable.
     */
    private fun selectUnselectAboutYou(
        one: ImageView, two: ImageView,
        three: ImageView, four: ImageView
    ) {
        one.setImageResource(R.drawable.pressure_check)
        two.setImageResource(R.drawable.pressure_uncheck)
        three.setImageResource(R.drawable.pressure_uncheck)
        four.setImageResource(R.drawable.pressure_uncheck)
        one.tag = "checked"
        two.tag = "unchecked"
        three.tag = "unchecked"
        four.tag = "unchecked"
    }

    /**
     * The two-image version: the first becomes checked and the second unchecked, both in drawable
     * and tag.
     */
    private fun selectUnselect(
        one: ImageView, two: ImageView
    ) {
        one.setImageResource(R.drawable.pressure_check)
        two.setImageResource(R.drawable.pressure_uncheck)
        one.tag = "checked"
        two.tag = "unchecked"
    }

    /**
     * Shows the geriatric help popup next to the question icon and switches the icon to its filled
     * form while the popup is open.
     */
    private fun showGeriatricMassageDialogue() {
        termsAcceptedBinding.questionIv.setImageDrawable(ContextCompat.getDrawable(this@ServiceTermsAcceptedActivity, R.drawable.question_filled_black))
        val layoutInflater =
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView: View =
            layoutInflater.inflate(R.layout.activity_geriatic_massageview, null)
        val text = popupView.findViewById<TextView>(R.id.tvTitle)
        text.visibility = View.VISIBLE

        // Passing true makes the popup focusable.
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val location = IntArray(2)
        termsAcceptedBinding.questionIv.getLocationOnScreen(location)
        val calculatedHeight = termsAcceptedBinding.questionIv.y.toInt() / 2
        // Vertical offset is half the icon's y within its parent plus twice its height. For
        // example, y = 400 and height = 48 give i = 296; with a screen top of 600, the popup's top
        // lands at 304.
        val i = calculatedHeight + termsAcceptedBinding.questionIv.height * 2
        val size = Size(
            popupWindow.contentView.measuredWidth,
            popupWindow.contentView.height
        )
        location[0]
        termsAcceptedBinding.questionIv.width
        // With START|TOP gravity the offsets are measured from the window's top-left: the popup
        // sits the icon's width plus 20 px from the left.
        popupWindow.showAtLocation(
            termsAcceptedBinding.questionIv, Gravity.START or Gravity.TOP,
            termsAcceptedBinding.questionIv.width + 20, location[1] - i
        )

        // Closing the popup window when it is touched
        popupView.setOnTouchListener { v, event ->
            termsAcceptedBinding.questionIv.setImageDrawable(
                ContextCompat.getDrawable(
                    this@ServiceTermsAcceptedActivity,
                    R.drawable.question_info
                )
            )
            popupWindow.dismiss()
            true
        }
        // Resets the icon on every dismissal, including those not caused by touching the popup
        // content.
        popupWindow.setOnDismissListener {
            termsAcceptedBinding.questionIv.setImageDrawable(
                ContextCompat.getDrawable(
                    this@ServiceTermsAcceptedActivity,
                    R.drawable.question_info
                )
            )
            popupWindow.dismiss()
        }
    }

    /**
     * Reports the selection screen name on each resume; openAcceptDialog reports a different name
     * when the panel opens.
     */
    override fun onResume() {
        super.onResume()
        MassageEnvyApplication.screenName(this, "ServiceRestrictionSelection")
    }

    /**
     * Syncs the pregnancy and cancer flags into the stored health-condition list, then saves the
     * matching guest type.
     */
    private fun savePreferances() {
        val type =
            object : TypeToken<ArrayList<PreferencesQuestionsVO>>() {}.type
        var gson = Gson()
        var keyAdded = false
        // Gson returns null for null stored JSON, which the next line replaces with an empty list.
        var listHealthAll = gson.fromJson<ArrayList<PreferencesQuestionsVO>>(
            AppSPManager.getStringData(
                this,
                AppSPManager.healthCondition
            ), type
        )
        if (listHealthAll == null) listHealthAll = ArrayList()
        var keyIndexValue = 0
        // Finds the first "pregnancy" entry. A missing entry is added from healthList when
        // pregnant is true, and a present one is removed when it is false. For example, stored
        // [pregnancy, X] with pregnant false becomes [X].
        if (listHealthAll.size > 0) for (k in listHealthAll.indices) {
            if ("pregnancy".equals(listHealthAll[k].id, ignoreCase = true)) {
                keyIndexValue = k
                keyAdded = true
                break
            }
        }
        if (pregnant && !keyAdded) {
            for (p in healthList.indices) {
                if ("pregnancy".equals(healthList[p].id, ignoreCase = true)) {
                    listHealthAll.add(healthList[p])
                    break
                }
            }
        } else if (!pregnant && keyAdded) listHealthAll.removeAt(keyIndexValue)
        keyAdded = false
        keyIndexValue = 0
        // Same check for "cancer", using fresh index and flag values, since the pregnancy step may
        // have shifted positions. For example, [X] with cancer true becomes [X, cancer] if
        // healthList has that entry.
        if (listHealthAll.size > 0) for (k in listHealthAll.indices) {
            if ("cancer".equals(listHealthAll[k].id, ignoreCase = true)) {
                keyIndexValue = k
                keyAdded = true
                break
            }
        }
        if (cancer && !keyAdded) {
            for (p in healthList.indices) {
                if ("cancer".equals(healthList[p].id, ignoreCase = true)) {
                    listHealthAll.add(healthList[p])
                    break
                }
            }
        } else if (!cancer && keyAdded) listHealthAll.removeAt(keyIndexValue)
        gson = Gson()
        var json = gson.toJson(listHealthAll)
        AppSPManager.saveStringData(
            this@ServiceTermsAcceptedActivity,
            AppSPManager.healthCondition, json
        )
        var preferencesQuestionsVO = PreferencesQuestionsVO()
        // Takes the first guest type matching an active flag, "geriatric" for gasTic or "minor"
        // for under18. With neither flag set, the blank default object is what gets serialised.
        for (l in guestTypes.indices) {
            if (gasTic && "geriatric".equals(
                    guestTypes[l].id,
                    ignoreCase = true
                )
            ) {
                preferencesQuestionsVO = guestTypes[l]
                break
            } else if (under18 && "minor".equals(guestTypes[l].id, ignoreCase = true)) {
                preferencesQuestionsVO = guestTypes[l]
                break
            }
        }
        json = gson.toJson(preferencesQuestionsVO)
        // Saved only when Globals.keepsStoredGuestType returns false for this id and these flags.
        if (!Globals.keepsStoredGuestType(this, preferencesQuestionsVO.id, gasTic, under18)) AppSPManager.saveStringData(
            this@ServiceTermsAcceptedActivity,
            AppSPManager.specialConsiderations, json
        )
    }

    /**
     * Loads the questionnaire once, during onCreate. Only the first element of "results" is read,
     * and its specialConsiderations and guestTypes arrays supply the lists used by
     * savePreferances.
     */
    private fun getPreferencesQuestionnaire() {
        apiManager.getMethod("v1/services/preferencesquestionnaire?", true, object :
            ApiResponseInterface {
            override fun isError(errorCode: String) {
                Globals.showToastTop(this@ServiceTermsAcceptedActivity, errorCode)
            }

            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200 && response.body() != null && response.body()!!
                        .has("dataContent") && !response.body()!!["dataContent"].isJsonNull
                ) {
                    val dataContentObject = response.body()!!.getAsJsonObject("dataContent")
                    if (dataContentObject != null && dataContentObject.has("results") &&
                        !dataContentObject["results"].isJsonNull
                    ) {
                        val type = object : TypeToken<ArrayList<PreferencesQuestionsVO>>() {}.type
                        totalHealthList = Gson().fromJson(
                            dataContentObject.getAsJsonArray("results")
                                .get(0).asJsonObject
                                .getAsJsonArray("specialConsiderations"),
                            type
                        )
                        guestTypes = Gson().fromJson(
                            dataContentObject.getAsJsonArray("results")
                                .get(0).asJsonObject
                                .getAsJsonArray("guestTypes"),
                            type
                        )
                        // Splits special considerations by category, case-insensitively. Entries
                        // in any other category are ignored.
                        for (i in totalHealthList.indices) {
                            if ("HEALTH".equals(totalHealthList[i].category, ignoreCase = true)) healthList.add(
                                totalHealthList[i]
                            ) else if ("LIFESTYLE".equals(
                                    totalHealthList[i].category,
                                    ignoreCase = true
                                )
                            ) lifeStyleList.add(totalHealthList[i])
                        }
                    }
                }
            }
        })
    }

    /**
     * countAccept lives in the companion, so every instance and any other class share one value.
     * onCreate and each confirmed removal reset it to 0, and Continue compares it with the list
     * size.
     */
    companion object {
        var countAccept = 0
    }
}
