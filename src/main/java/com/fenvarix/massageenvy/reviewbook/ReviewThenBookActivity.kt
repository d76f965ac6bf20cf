package com.fenvarix.massageenvy.reviewbook

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.CalenderHelper
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.CustomTypefaceFontSpan
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.Keys
import com.fenvarix.massageenvy.constants.ServiceIdValues
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.databinding.ActivityReviewThenBookBinding
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.network.APIServicesMenu
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.reviewbook.adapter.InvalidEnhancementsAdapter
import com.fenvarix.massageenvy.reviewbook.pojo.acne_review_disclaimer.AcneReviewDisclaimerResponse
import com.fenvarix.massageenvy.reviewbook.pojo.get_card_details_response.GetPaymentMethodsResponse
import com.fenvarix.massageenvy.services.PaymentWebViewActivity
import com.fenvarix.massageenvy.services.ServicesActivity
import com.fenvarix.massageenvy.services.pojo.DisclaimerVO
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import com.fenvarix.massageenvy.services.pojo.PricesVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.net.HttpURLConnection
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/**
 * The activity registers itself as the adapter's delete listener, the cancellation-policy click
 * listener, a scroll-change listener and a touch listener, so adapters and views can call straight
 * back into its methods.
 */
class ReviewThenBookActivity : BaseActivity(), ApptSummaryRvAdapter.DeleteServiceListener,
    URLSpanRenderer.CancellationPolicyClickListener, ViewTreeObserver.OnScrollChangedListener, View.OnTouchListener {
    /**
     * Inflated into the base layout's contentLayout in onCreate. Every network callback below
     * touches it, so no request may start before the inflate in onCreate.
     */
    private lateinit var binding: ActivityReviewThenBookBinding
    /**
     * Set to this in onCreate; nothing in this class reads it back.
     */
    private var cancellationPolicyClickListener: URLSpanRenderer.CancellationPolicyClickListener? = null
    /**
     * Set to this in onCreate and force-unwrapped in loadUI, so loadUI must not run before
     * onCreate assigns it.
     */
    private var deleteServiceListener: ApptSummaryRvAdapter.DeleteServiceListener? = null
    /**
     * Once any request has seen a 503 and opened maintenance mode, later 503 replies in this
     * instance skip onMaintenanceMode; nothing in this class sets it back to false.
     */
    var maintenanceModeFlag = false

    // Acne Facial changes
    private var acneSeriesSessionsResponse: AcneReviewDisclaimerResponse? = null


    /**
     * Back closes the cancellation-policy panel if it is open, restoring the top bar, button bar
     * and review content. Otherwise it finishes the screen. It tells DateTimeSelectionNew whether
     * a continue-series clinic was chosen: false when acneMidContinueSeries holds one, true when
     * it is empty. The login-flow acne dialog also calls this handler directly.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.layoutCancellation.visibility == View.VISIBLE) {
                // Reverses the topHide done in callPolicyAPI when the panel was opened.
                topShow()
                binding.layoutCancellation.visibility = View.GONE
                binding.bookApptBtnLyt.visibility = View.VISIBLE
                binding.layoutReview.visibility = View.VISIBLE
            } else {
                // acneMidContinueSeries is cleared in onCreate and filled only by the continue
                // button of showAcneSerireMidLoginFlow, so it is non-empty only on that path.
                if (!TextUtils.isEmpty(DateTimeSelectionNew.acneMidContinueSeries)) {
                    DateTimeSelectionNew.isFromMileStoneOrReviewScreen = false
                    finish()
                } else {
                    DateTimeSelectionNew.isFromMileStoneOrReviewScreen = true
                    finish()
                }
            }
        }
    }

    /**
     * Whole-currency sum of service prices plus "$" enhancement prices. loadUI rebuilds it from
     * zero, so it never adds up across refreshes.
     */
    private var totalPrice = 0
    /**
     * Booking needs this flag as well as an enabled button (see onBookYourAppointmentClick). It
     * turns true when the scroll view reaches its exact bottom or when scrollDown runs, and this
     * class never sets it back to false.
     */
    var bottomViewSeen: Boolean = false
    /**
     * Booked services keyed by service name; updateUI looks up disclaimers with
     * bookingFlowMap[item.name]. Each of earlyPricingClientAPI, checkEnhancementsList and updateUI
     * replaces it with the stored copy, so in-memory edits only last if they are saved with
     * AppSPManager.saveBookingFlow.
     */
    private var bookingFlowMap: MutableMap<String, SelectedDataVO> = LinkedHashMap()


    /**
     * Location name → day map. In loadUI every location key points at the same eachDaysBookingsMap
     * instance, and this map is read only by the logging loop there.
     */
    private val reviewBookingOrderFlowMap = mutableMapOf<String, MutableMap<String, ArrayList<SelectedDataVO>>>()


    /**
     * Formatted day string → rows for that day: the services plus extra acne-message and
     * enhancement rows. It is rebuilt in loadUI and handed to ReviewBookLocationsAdapter.
     */
    private val eachDaysBookingsMap= mutableMapOf<String, ArrayList<SelectedDataVO>>()

    /**
     * Values of bookingFlowMap in key order, refilled in updateUI. Index 0 supplies the clinic id
     * for the clone, card-details, init-transaction and booking requests, so those run only while
     * the list is non-empty. callAPIGetAcneFacialPrice writes back into it by position.
     */
    private val selectedServicesItems = ArrayList<SelectedDataVO>()
    /**
     * Distinct location names of the booked slots. It is a HashSet, so the iteration order given
     * to the adapter does not follow booking order.
     */
    private val locationsSet: MutableSet<String> = HashSet()
    /**
     * Distinct day strings from getFormattedDate. It is a HashSet, so days come out in hash order,
     * and a service whose date fails to parse adds the empty day key.
     */
    private val datesSet: MutableSet<String> = HashSet()

    /**
     * Raw startDateTime strings, one per booked service, duplicates kept, passed to the adapter
     * next to the grouped day map.
     */
    private val datesList = ArrayList<String>()
    /**
     * Enhancements whose avoidCombinationWith matches the pregnancy or minor value.
     * checkEnhancementsList fills it, dialogShowsEnh displays it and removeEnhancements matches
     * its booking codes.
     */
    private val invalidEnhList = ArrayList<SelectEnchVO>()

    /**
     * Counts requests still in flight. It goes up before the pregnancy, preferences,
     * acne-disclaimer and card-details requests, and down when they reply (the acne one through
     * updateUI). Whichever reply brings it to 0 runs checkEnhancementsList. Guest trace: acne 1,
     * pregnancy 2, preferences 3; acne reply → updateUI → 2, card request → 3; the three remaining
     * replies bring it to 0, and the last one runs the check.
     */
    private var loadersAPI = 0

    /**
     * Set to true when getSelectedDaysAppointmentDetails adds an acne-message row for a series
     * that is not yet active.
     */
    var isAcneFacialPackage: Boolean = false // Acne Facial

    /**
     * Either "pregnancy" or empty. checkEnhancementsList matches it against each enhancement's
     * avoidCombinationWith.
     */
    private var pregnancyValue = ""
    /**
     * Set by the pregnancy-history reply. It lets a later preferences reply keep pregnancyValue,
     * because that reply resets the value first.
     */
    private var pregnancyFromHistory = false
    /**
     * Either "minor" or empty, taken from the guest type in the preferences reply, and matched
     * against avoidCombinationWith like pregnancyValue.
     */
    private var minorValue = ""
    /**
     * transactionSetupId from the init-transaction reply, sent back in every later card-details
     * request.
     */
    private var transactionId = ""

    /**
     * Passed to ReviewBookLocationsAdapter and set to true after a service is deleted.
     */
    var expanded = false
    /**
     * Clinic id of the last entry in bookingFlowMap. dataContent compares it with the clinic of an
     * active acne series.
     */
    var clinicIdGlobal: String? = ""
    /**
     * Name of the clinic holding the active acne series, shown in red and bold in the login-flow
     * dialog.
     */
    var clinicGlobalName = ""
    /**
     * The booking key when it equals one of the two acne series names, ignoring case. When both
     * are booked, the later key wins. Used in the login-flow dialog text.
     */
    var serviceNameAcneEXt = ""

    /**
     * Filled from the early-pricing disclaimer. setCancellationLink uses it as the policy text,
     * with the clickable part at its end.
     */
    private var asAlwaysDisclaimer = ""
    /**
     * Filled from the early-pricing disclaimer and shown in tvTimingSession.
     */
    private var sessionDisclaimer = ""
    /**
     * The clickable policy words. Their length decides where the link spans start in
     * setCancellationLink.
     */
    private var clickableKey = ""

    /**
     * Receives the result of PaymentWebViewActivity, which invokeInitTransactionAPI launches. Only
     * RESULT_OK starts cloneAPICall, whose success then reloads the card details; a cancelled
     * result leaves the payment area unchanged.
     */
    private val paymentAddCardScreenLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                cloneAPICall()
            }
        }


    /**
     * Defers entirely to the base activity.
     */
    override fun onClickingHere() {
        super.onClickingHere()
    }

    /**
     * Waits 500 ms, letting the list and payment views settle, then scrolls to the bottom and
     * marks the bottom as seen. If the book text is enabled it paints the card #2E3543, which is
     * the colour this class uses whenever booking is allowed.
     */
    private fun scrollDown() {
        binding.layoutScroll.postDelayed({
            binding.layoutScroll.fullScroll(View.FOCUS_DOWN)
            bottomViewSeen = true
            if (binding.bookApptTv.isEnabled) {
                if (bottomViewSeen) {
                    binding.addCardOrBookApptLyt.setCardBackgroundColor(
                        Color.parseColor(
                            "#2E3543"
                        )
                    )
                } else {
                    binding.addCardOrBookApptLyt.setCardBackgroundColor(
                        Color.parseColor(
                            "#576075"
                        )
                    )
                }
            }
        }, 500)
    }

    /**
     * The ClickableViewAccessibility suppression covers setOnTouchListener on the scroll view
     * without a matching performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first: contentLayout, found next, comes from the layout set up by the base
        // activity.
        super.onCreate(savedInstanceState)
        // The cast throws if contentLayout is missing or is not a LinearLayout. The review layout
        // is inflated into this frame below.
        val frame: LinearLayout = findViewById(R.id.contentLayout) as LinearLayout

        // introPriceNote is a companion static, so it would otherwise carry a previous screen's
        // note into this booking's "notes" field.
        introPriceNote = ""
        // Registered with this activity as owner, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            onBackPressedCallback
        )
        bookTopSelection(Keys.bookProgress)
        // Cleared so the back handler treats this as a normal back press until the acne login
        // dialog sets a clinic.
        DateTimeSelectionNew.acneMidContinueSeries = ""
        // attachToRoot is true, so the review layout is added to frame at once. The binding has to
        // exist before earlyPricingClientAPI starts, because its callbacks write to binding views.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_review_then_book, frame, true
        )
        deleteServiceListener = this
        binding.setHandler(this)
        totalPrice = 0
        cancellationPolicyClickListener = this
        keyboardReviewAccess()

        // Starts the whole loading chain: pricing → setData → acne disclaimer → updateUI → card
        // details → checkEnhancementsList.
        earlyPricingClientAPI()

        // This class's onTouch always returns false, so the scroll view still scrolls normally.
        binding.layoutScroll.setOnTouchListener(this)

        // Each scroll change triggers onScrollChanged, which checks whether the bottom of the
        // content has been reached.
        binding.layoutScroll.viewTreeObserver
            .addOnScrollChangedListener(this)
    }

    /**
     * diff is the last child's bottom minus the visible bottom edge. Example: child bottom 2400,
     * view height 1800, scrollY 600 gives 2400 − 2400 = 0, so the bottom is reached. Only exactly
     * 0 counts.
     */
    override fun onScrollChanged() {
        // A ScrollView holds one direct child, so the last child is the whole content.
        val view = binding.layoutScroll.getChildAt(binding.layoutScroll.childCount - 1)
        val diff = (view.bottom - (binding.layoutScroll.height + binding.layoutScroll.scrollY))

        // The user has scrolled to the very bottom of the review content
        if (diff == 0) {
            bottomViewSeen = true
            if (binding.bookApptTv.isEnabled) {
                if (bottomViewSeen) {
                    binding.addCardOrBookApptLyt.setCardBackgroundColor(Color.parseColor("#2E3543"))
                } else {
                    binding.addCardOrBookApptLyt.setCardBackgroundColor(Color.parseColor("#576075"))
                }
            }
        }
    }

    /**
     * These statics are shared by every instance of the screen and survive it finishing, so one
     * visit's values can reach the next.
     */
    companion object {
        @JvmField
        var getPaymentMethodsResponseObject: JsonObject? = null

        @JvmField
        var errorBody: ResponseBody? = null

        @JvmStatic
        fun navigate(context: Context, isFromPaymentScreen: Boolean) {
            if (!isFromPaymentScreen) {
                getPaymentMethodsResponseObject = null
            }
            context.startActivity(
                Intent(
                    context,
                    ReviewThenBookActivity::class.java
                )
            )
        }

        /**
         * Built by loadUI when the first service has intro pricing. scheduleAppts sends it as
         * "notes" on every appointment entry, and other classes read or replace it through the
         * getter and setter below.
         */
        private var introPriceNote: String = ""

        fun getIntroPriceNote(): String {
            return introPriceNote
        }

        fun setIntroPriceNote(pointsNote: String) {
            introPriceNote = pointsNote
        }
    }

    /**
     * Without a connection it only shows the warning, and nothing else on the screen loads.
     * Otherwise it posts every booked service id with the customer and clinic. It then copies the
     * returned disclaimer and matching prices into each SelectedDataVO, saves the map and calls
     * setData.
     */
    private fun earlyPricingClientAPI() {
        if (!Globals.haveInternet(this)) {
            Globals.noInternetWarring(this)
            return
        }
        val jsonObject = JsonObject()
        var services = ""
        // Ends as the clinic of the last entry in the map, since each loop pass overwrites it. The
        // request therefore carries a single clinic.
        var clinicId: String? = ""
        bookingFlowMap = AppSPManager.getBookingFlow(this)
        for (key in bookingFlowMap.keys) {
            val svcData = bookingFlowMap[key]
            clinicId = svcData!!.selectedSlot.clinicId
            clinicIdGlobal = svcData.selectedSlot.clinicId
            // Builds a comma-joined id list. Example: ids "a" and "b" give "a,b".
            if (TextUtils.isEmpty(services)) services = svcData.servicetid
            else services += "," + svcData.servicetid
            // Records which acne series name is booked, ignoring case, for the acne dialog text.
            if (key.equals(
                    "Acne Facial Series",
                    true
                ) || key.equals(
                    "Acne Facial Series Extension",
                    true
                )
            ) {
                serviceNameAcneEXt = key
            }
        }
        // A list with commas is split back into an array, and dropLastWhile removes empty trailing
        // items. Example: "a,b" → ["a","b"]. A single id is wrapped in a one-item array.
        if (services.contains(",")) {
            val splitStr: List<String?> = services.split(",".toRegex())
                .dropLastWhile { it.isEmpty() }
            jsonObject.add("services", getJsonArrayFromCommaString(splitStr.toTypedArray<String?>()))
        } else jsonObject.add("services", getJsonArrayFromCommaString(arrayOf<String?>(services)))
        jsonObject.addProperty("customerId", AppSPManager.getStringData(this, AppSPManager.id))
        jsonObject.addProperty("clinicId", clinicId)
        apiManager.postMethod(
            Urls.earlyPricingClient,
            true,
            jsonObject,
            object : ApiResponseInterface {
                // Only logs. On this path neither saveBookingFlow nor setData runs.
                override fun isError(errorCode: String) {
                    Log.i("Acne", "isError: ----> " + errorCode)
                }

                override fun isSuccess(response: Response<JsonObject>) {
                    try {
                        if (response.code() == 200) {
                            val responseObj = response.body()
                            // dataContent must be present and not JSON null before anything is
                            // merged. Otherwise the map is saved unchanged below.
                            if (responseObj != null && responseObj.has("dataContent") && !responseObj.get(
                                    "dataContent"
                                ).isJsonNull
                            ) {
                                val dataContents = responseObj.getAsJsonObject("dataContent")
                                val disclaimerVO = dataContents.getAsJsonObject("disclaimer")
                                val servicesArray = dataContents.getAsJsonArray("services")
                                // These three get(...).asString calls throw if a field is missing.
                                // The outer catch then skips the whole merge, while the save and
                                // setData after the try still run for non-503 codes.
                                sessionDisclaimer = disclaimerVO.get("session_disclaimer").asString
                                asAlwaysDisclaimer = disclaimerVO.get("as_always").asString
                                clickableKey = disclaimerVO.get("clickable").asString
                                // Every service receives its own DisclaimerVO, but all are filled
                                // from the same response disclaimer, so all share its values.
                                for (key in bookingFlowMap.keys) {
                                    val selectedDataVO = bookingFlowMap[key]
                                    val disclaimerVO1 = DisclaimerVO()
                                    disclaimerVO1.duration = Globals.parseStringValue(
                                        disclaimerVO,
                                        "duration"
                                    )
                                    disclaimerVO1.recap =
                                        Globals.parseStringValue(disclaimerVO, "recap")
                                    disclaimerVO1.label =
                                        Globals.parseStringValue(disclaimerVO, "label")
                                    disclaimerVO1.memberType = Globals.parseStringValue(
                                        disclaimerVO,
                                        "memberType"
                                    )
                                    disclaimerVO1.afsOptOutDisclaimer =
                                        Globals.parseStringValue(
                                            disclaimerVO,
                                            "afsOptOutDisclaimer"
                                        )
                                    disclaimerVO1.afsMemberDiscount =
                                        Globals.parseStringValue(
                                            disclaimerVO,
                                            "afsMemberDiscount"
                                        )
                                    selectedDataVO!!.disclaimerVO = disclaimerVO1
                                    // Finds the response entry whose serviceid equals this
                                    // service's servicetid, ignoring case. It then finds the menu
                                    // entry with the same id and replaces that entry's price list
                                    // with a single PricesVO.
                                    for (i in 0..<servicesArray.size()) {
                                        val servicesObj = servicesArray.get(i).getAsJsonObject()
                                        val pricesObj = servicesObj.getAsJsonObject("prices")
                                        if (selectedDataVO.servicetid.lowercase(Locale.getDefault())
                                                .equals(
                                                    Globals.parseStringValue(
                                                        servicesObj,
                                                        "serviceid"
                                                    )
                                                        .lowercase(Locale.getDefault()), true
                                                )
                                        ) {
                                            // The outer loop breaks after the first matching
                                            // response service and this loop after the first
                                            // matching menu entry, so later duplicates are
                                            // ignored.
                                            for (j in 0..<selectedDataVO.menuServiceVOArrayList.size) {
                                                if (selectedDataVO.menuServiceVOArrayList.get(j).servicetid
                                                        .lowercase(Locale.getDefault())
                                                        .equals(
                                                            Globals.parseStringValue(
                                                                servicesObj,
                                                                "serviceid"
                                                            )
                                                                .lowercase(Locale.getDefault()),
                                                            true
                                                        )
                                                ) {
                                                    val prices =
                                                        selectedDataVO.menuServiceVOArrayList.get(j)
                                                    val pricesVOArrayList =
                                                        ArrayList<PricesVO>()
                                                    val pricesVO = PricesVO()
                                                    pricesVO.price = Globals.parseStringValue(
                                                        pricesObj,
                                                        "price"
                                                    )
                                                    pricesVO.clinicId = Globals.parseStringValue(
                                                        pricesObj,
                                                        "clinic_id"
                                                    )
                                                    pricesVO.nonMemberPrice =
                                                        Globals.parseStringValue(
                                                            pricesObj,
                                                            "nonMemberPrice"
                                                        )
                                                    pricesVO.isIntroApplies =
                                                        Globals.parseBooleanValue(
                                                            pricesObj,
                                                            "isIntroApplies"
                                                        )
                                                    pricesVOArrayList.add(pricesVO)
                                                    // Replaces rather than appends, so the menu entry
                                                    // ends with exactly one price, the clinic's current
                                                    // one.
                                                    prices.pricesVOArrayList = pricesVOArrayList
                                                    // With intro pricing, only the first returned service gets the intro price
                                                    if (pricesVO.isIntroApplies) {
                                                        // i is the position in the response's services
                                                        // array, not in the booking. Example: both returned
                                                        // services have isIntroApplies; the first (i = 0)
                                                        // gets price 39, the second gets nonMemberPrice 99.
                                                        if (i == 0) selectedDataVO.servicePrice =
                                                            pricesVO.price
                                                        else selectedDataVO.servicePrice =
                                                            pricesVO.nonMemberPrice
                                                    } else selectedDataVO.servicePrice =
                                                        pricesVO.price
                                                    // Parses the raw JSON string again and truncates it
                                                    // to an Int. Example: "49.99" → 49.99 → 49. An empty
                                                    // value gives 0, and a non-numeric one throws into
                                                    // the outer catch.
                                                    val priceConv =
                                                        if (!TextUtils.isEmpty(pricesVO.price)) Globals.parseStringValue(
                                                            pricesObj,
                                                            "price"
                                                        ).toDouble().toInt() else 0
                                                    val nonMemPriceConv =
                                                        if (!TextUtils.isEmpty(pricesVO.nonMemberPrice)) Globals.parseStringValue(
                                                            pricesObj,
                                                            "nonMemberPrice"
                                                        ).toDouble().toInt() else 0
                                                    // These slot values, not servicePrice, are what
                                                    // loadUI adds into the total.
                                                    selectedDataVO.selectedSlot.price = priceConv
                                                    selectedDataVO.selectedSlot.nonMemberPrice =
                                                        nonMemPriceConv
                                                    selectedDataVO.selectedSlot.isIntroApplies =
                                                        pricesVO.isIntroApplies
                                                    break
                                                }
                                            }
                                            // Stores the updated object back under its key. The
                                            // key already exists, so only the value changes during
                                            // iteration over the keys.
                                            bookingFlowMap.put(key, selectedDataVO)
                                            break
                                        }
                                    }
                                }
                            }
                        } else if (response.code() == 503) if (!maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            onMaintenanceMode(EarlyPricingCallBack(this@ReviewThenBookActivity))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Any code other than 503 saves the map, including after a parse exception,
                    // and moves on to setData. After a 503, setData is left to the maintenance
                    // callback.
                    if (response.code() != 503) {
                        AppSPManager.saveBookingFlow(this@ReviewThenBookActivity, bookingFlowMap)
                        setData()
                    }
                }
            })
    }

    /**
     * Always starts the acne-disclaimer request, which leads to updateUI. Only when the one-shot
     * IS_FROM_BOOK_NOW_GUEST flag is set does it also fetch pregnancy history and preferences,
     * clear the stored selected services and queue an APIServicesMenu background refresh.
     */
    private fun setData(){
        acneReviewDisclaimerApi()
        // Records this class name as the booking flow's completed screen.
        AppSPManager.BOOK_FLOW_COMPLETED_SCREEN = javaClass.getName()
        if (AppSPManager.getBooleanData(this, "IS_FROM_BOOK_NOW_GUEST")) {
            // Clears the flag first, so reopening the screen does not repeat the guest fetches.
            AppSPManager.saveBooleanValue(this, "IS_FROM_BOOK_NOW_GUEST", false)
            getPregnancyHistoryAPI()
            getMassagePreferencesAPIInternal()
            AppSPManager.saveStringData(this, AppSPManager.obSelectedServices, "")
            val servicesMenuRequest = OneTimeWorkRequest.Builder(APIServicesMenu::class.java).build()
            WorkManager.getInstance(this).enqueue(servicesMenuRequest)
        }
    }

    /**
     * While the soft keyboard is open it hides the bottom bar, layoutDism and the button layout,
     * and shows them again when the keyboard closes.
     */
    fun keyboardReviewAccess(){
        KeyboardVisibilityEvent.setEventListener(this) { isOpen ->
            if (isOpen) {
                bottomHide()
                binding.layoutDism.visibility = View.GONE
                binding.btnLayout.visibility = View.GONE
            } else {
                bottomShow()
                binding.layoutDism.visibility = View.VISIBLE
                binding.btnLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sets pregnancyFromHistory and pregnancyValue when the history reply's results is true. It
     * raises loadersAPI before the call and lowers it on every reply.
     */
    private fun getPregnancyHistoryAPI() {
        loadersAPI++
        val url = Urls.pregnancyHealthHistory(
            AppSPManager.getStringData(
                this,
                AppSPManager.id
            )
        )
        apiManager.getMethod(url, true, object : ApiResponseInterface {
            override fun isError(errorCode: String) {
                // The error path lowers the counter but does not call checkEnhancementsList, so
                // the check then waits for another reply to bring the count to 0.
                loadersAPI--
                Log.i("Acne", "isError: ----> " + errorCode)
            }

            override fun isSuccess(response: Response<JsonObject>) {
                try {
                    if (response.code() == 200) {
                        val responseObj = response.body()
                        if (responseObj != null && responseObj.has("dataContent")) {
                            val dataContent = responseObj.getAsJsonObject("dataContent")
                            // Only a true results value sets the flag; false or a missing value
                            // leaves the pregnancy state as it was.
                            if (Globals.parseBooleanValue(dataContent, "results")) {
                                pregnancyFromHistory = true
                                pregnancyValue = "pregnancy"
                            }
                        }
                    } else if (response.code() == 503) if (!maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        // Hands a PregnancyHistoryCallBack for this activity to onMaintenanceMode.
                        onMaintenanceMode(PregnancyHistoryCallBack(this@ReviewThenBookActivity))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs even after a 503. The check is skipped for 503 because the maintenance path
                // takes over.
                loadersAPI--
                if (loadersAPI == 0 && response.code() != 503) {
                    checkEnhancementsList()
                }
            }
        })
    }

    /*CALLING API*/
    private fun getMassagePreferencesAPIInternal() {
            // Rebuilds the stored preference data from the server reply: focus areas, reasons for
            // visit, merged health conditions, lifestyles and guest type. It sets the pregnancy
            // and minor values used by checkEnhancementsList and saves the about-you flags.
            loadersAPI++
            getApiManager().getMethod(Urls.getPeferencesMsg(AppSPManager.getStringData(this, AppSPManager.id)), true, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    // This is reset on every reply, so a repeated call cannot keep a pregnancy
                    // flag from an earlier response, while a flag from the history request stays.
                    pregnancyValue = if (pregnancyFromHistory) "pregnancy" else ""
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body()!!.has("dataContent")) {
                                if (!response.body()!!.get("dataContent").isJsonNull) {
                                    // msgAppt is true only when the top-level body has no
                                    // "category" key and dataContent's category equals "MA",
                                    // ignoring case.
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

                                    // One list type token is reused for every array parsed below.
                                    val list = object : TypeToken<ArrayList<PreferencesQuestionsVO>>() {}.type
                                    try {
                                        // A missing array parses to null, and Gson writes that
                                        // back as the text "null". scheduleAppts later parses this
                                        // stored value.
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
                                        // Merge rule: start from the server's
                                        // specialConsiderations and append each stored health
                                        // condition that contains() does not find already.
                                        // Example: server [a,b], stored [b,c] → [a,b,c]. If the
                                        // server list is empty, a copy of the stored list is used
                                        // instead.
                                        var preferencesQuestionsVOesSpl: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(jsonObject.getAsJsonArray("specialConsiderations"), list)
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
                                            preferencesQuestionsVOesSpl = ArrayList(preferencesQuestionsVOesPref)
                                        }

                                        // The merged list replaces the stored health conditions,
                                        // so conditions saved earlier stay on the device across
                                        // refreshes.
                                        AppSPManager.saveStringData(this@ReviewThenBookActivity, AppSPManager.healthCondition, Gson().toJson(preferencesQuestionsVOesSpl))
                                        if (preferencesQuestionsVOesSpl != null && preferencesQuestionsVOesSpl.size > 0) {
                                            // Scans every condition id, ignoring case: "pregnancy"
                                            // sets pregnancyValue and "cancer" marks cancer for
                                            // the about-you flags.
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
                                        // A stored guest type wins over the server's guestType,
                                        // and whichever one is used is saved back. If neither has
                                        // an id, questionsVO!! throws on a missing server value,
                                        // the catch swallows it and the about-you flags below are
                                        // not saved.
                                        val spl_questionsVO: PreferencesQuestionsVO? = Gson().fromJson(AppSPManager.getStringData(this@ReviewThenBookActivity,
                                                AppSPManager.specialConsiderations), object1)
                                        val questionsVO: PreferencesQuestionsVO? = Gson().fromJson(jsonObject.getAsJsonObject("guestType"), object1)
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
                                        // Stores the four about-you flags derived from this reply:
                                        // under 18, pregnant, cancer and geriatric preference.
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
                        // The first 503 opens maintenance mode with a callback that calls this
                        // request again.
                        if (!maintenanceModeFlag) {
                            this@ReviewThenBookActivity.maintenanceModeFlag = true
                            onMaintenanceMode(CallBackMethod { getMassagePreferencesAPIInternal() })
                        }
                    }
                    // The decrement also runs after a 503, but the check is skipped then. A
                    // non-200, non-503 reply still lowers the counter and may start the check.
                    loadersAPI--
                    if (loadersAPI == 0 && response.code() != 503) {
                        checkEnhancementsList()
                    }
                }

                // Lowers the counter without starting the check.
                override fun isError(errorCode: String) {
                    loadersAPI--
                }
            })
        }

    /**
     * Reloads the stored map and builds the pregnancy/minor warning text. It collects every
     * enhancement that conflicts with those values and notes whether an acne intro or treatment
     * code is booked, then hands both to showMemberDialogPopup. Example: pregnancy set, minor
     * empty → "<our_records> pregnant. <our_records_continue> pregnant."
     */
    private fun checkEnhancementsList() {
        bookingFlowMap = AppSPManager.getBookingFlow(this)
        var msg = ""
        // Both values set gives the combined "pregnant/a minor" wording; the two single cases
        // follow. If neither is set, msg stays empty.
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
        for (keys in bookingFlowMap.keys) {
            try {
                if (!bookingFlowMap[keys]!!.enhancementList.isEmpty()) {
                    for (j in bookingFlowMap[keys]!!.enhancementList.indices) {
                        // && binds tighter than ||, so an enhancement is invalid when the
                        // pregnancy value is set and listed, or when the minor value is set and
                        // listed.
                        if (pregnancyValue.length > 0 && bookingFlowMap[keys]!!.enhancementList[j].avoidCombinationWith.contains(pregnancyValue)
                                || minorValue.length > 0 && bookingFlowMap[keys]!!.enhancementList[j].avoidCombinationWith.contains(minorValue)) {
                            invalidEnhList.add(bookingFlowMap[keys]!!.enhancementList[j])
                        }
                    }
                }

                //Checking Acne Active Service
                if (bookingFlowMap[keys]!!.serviceDataCode.equals("ACNINTRO", ignoreCase = true)) {
                    isAcnIntro = true
                } else if (bookingFlowMap[keys]!!.serviceDataCode.equals("ACNFACTR", ignoreCase = true)) {
                    isAcnIntro = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        showMemberDialogPopup(isAcnIntro, msg)
    }

    /**
     * Invalid enhancements come first: their dialog is shown and the acne check is skipped.
     * Otherwise, when the server reports an active acne facial or extension and an acne code is
     * booked, guests get the series-in-progress dialog. Signed-in customers get the login-flow
     * dialog only when the active series is at a clinic other than clinicIdGlobal. Every path ends
     * in scrollDown.
     */
    private fun dataContent(isAcnIntro: Boolean, pregnantMinorMsg: String) {
        if (invalidEnhList.size > 0) {
            dialogShowsEnh(pregnantMinorMsg)
            scrollDown()
        } else {
            if (acneSeriesSessionsResponse != null && acneSeriesSessionsResponse!!.dataContent != null && acneSeriesSessionsResponse!!.dataContent.results != null && (acneSeriesSessionsResponse!!.dataContent.results.isIsActiveAcneFacial || acneSeriesSessionsResponse!!.dataContent.results.isIsActiveAcneExtension)) {
                if (isAcnIntro) {
                    if (AppSPManager.getBooleanData(this, AppSPManager.fromGuestFlow)) {
                        showAcneSerireMid()
                    } else {
                        // An empty activeAcneClinic, or one equal to the booked clinic ignoring
                        // case, shows no dialog and lets booking go on.
                        if (!TextUtils.isEmpty(acneSeriesSessionsResponse!!.dataContent.results.activeAcneClinic) && !clinicIdGlobal.equals(acneSeriesSessionsResponse!!.dataContent.results.activeAcneClinic, ignoreCase = true)) {
                            clinicGlobalName = acneSeriesSessionsResponse!!.dataContent.results.activeAcneClinicName
                            showAcneSerireMidLoginFlow()
                        }
                    }
                }
                scrollDown()
            } else {
                scrollDown()
            }
        }
    }

    /**
     * Member status is checked only when fromGuestFlow is set. Frozen or frozen-plus shows the
     * frozen dialog and then continues to dataContent. Suspended, or restricted, shows a dialog
     * with the matching phone number and logs out when it is closed. All other cases go straight
     * to dataContent.
     */
    private fun showMemberDialogPopup(isAcnIntro: Boolean, message: String) {
        if (AppSPManager.getBooleanData(this@ReviewThenBookActivity, AppSPManager.fromGuestFlow)) {
            if (AppSPManager.getStringData(
                    this@ReviewThenBookActivity,
                    AppSPManager.memberStatus
                )
                    .equals(Globals.frozen, true) || AppSPManager.getStringData(
                    this@ReviewThenBookActivity,
                    AppSPManager.memberStatus
                )
                    .equals(Globals.frozenplus, true)
            ) {
                MassageEnvyApplication.screenName(this, "Frozen")
                Globals.membersFrozenDialogCallBack(
                    this@ReviewThenBookActivity
                ) { response -> dataContent(isAcnIntro, message) }
            } else if (AppSPManager.getStringData(
                    this@ReviewThenBookActivity,
                    AppSPManager.memberStatus
                )
                    .equals(Globals.suspended, true)
            ) {
                // Suspended is tested before the restricted flag, so a suspended account gets the
                // home-location message and phone number.
                MassageEnvyApplication.screenName(
                    this,
                    "CustomerEligibility"
                )
                Globals.membersSuspendRestrictionDialogCallBack(
                    this@ReviewThenBookActivity,
                    "There’s an issue with your account. Contact your home location and they’ll be able to help.",
                    AppSPManager.getStringData(
                        this@ReviewThenBookActivity, AppSPManager.franchisePhoneNumber
                    )
                ) { response ->
                    Globals.logout(
                        this@ReviewThenBookActivity
                    )
                }
            } else if (AppSPManager.getBooleanData(
                    this@ReviewThenBookActivity,
                    AppSPManager.isRestricted
                )
            ) {
                MassageEnvyApplication.screenName(
                    this,
                    "CustomerEligibility"
                )
                Globals.membersSuspendRestrictionDialogCallBack(
                    this@ReviewThenBookActivity,
                    "We’re unable to schedule your appointment due to an issue with your account. Contact your nearest franchised location for details.",
                    AppSPManager.getStringData(
                        this@ReviewThenBookActivity, AppSPManager.restrictedPhone
                    )
                ) { response ->
                    Globals.logout(
                        this@ReviewThenBookActivity
                    )
                }
            } else if (AppSPManager.getBooleanData(
                    this@ReviewThenBookActivity,
                    "IS_ACTIVE_MEMBER"
                )
            ) {
                dataContent(isAcnIntro, message)
            } else {
                dataContent(isAcnIntro, message)
            }
        } else {
            dataContent(isAcnIntro, message)
        }
    }

    /**
     * Reuses the invalid-enhancements layout with the list hidden, as a series-in-progress dialog
     * that cannot be cancelled. "Remove series" is offered only when more than one service is
     * booked, so removing it never empties the booking. "Change services" sets ACNE_MID_SERIES and
     * reopens ServicesActivity with the acne extra, clearing the activities above it.
     */
    fun showAcneSerireMid() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.invalid_enchacements)
        dialog.window!!.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.show()
        val message = dialog.findViewById<TextView>(R.id.tv_message)
        val title = dialog.findViewById<TextView>(R.id.tv_title)
        val tvRemove = dialog.findViewById<TextView>(R.id.tvRemove)
        dialog.findViewById<View>(R.id.viewSep).visibility = View.VISIBLE
        dialog.findViewById<RecyclerView>(R.id.recyclerViewEnh).visibility = View.GONE
        val tvDifferentService = dialog.findViewById<TextView>(R.id.tvDifferentService)
        title.text = "Series in progress"
        message.text =
            "Looks like you’ve already started an Acne Facial Series. Rather than starting over, you’ll need to schedule a follow-up session to progress through your current Acne Facial Series."
        if (bookingFlowMap.size > 1) tvRemove.visibility = View.VISIBLE
        else tvRemove.visibility = View.GONE
        tvRemove.text = "Remove series and continue"
        tvDifferentService.text = "Change services"
        tvRemove.setOnClickListener {
            dialog.dismiss()
            removeAnceSeries()
        }
        tvDifferentService.setOnClickListener {
            dialog.dismiss()
            AppSPManager.saveBooleanValue(this, "ACNE_MID_SERIES", true)
            val intent = Intent(this, ServicesActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP // If we want previous activity to be cleaned
            intent.putExtra("acne", true)
            startActivity(intent)
            finish()
        }
    }


    /**
     * Login-flow version of the series dialog; the clinic holding the active series appears in red
     * and bold. Continue records that clinic in acneMidContinueSeries and runs the back handler,
     * which finishes with isFromMileStoneOrReviewScreen false. The other button removes the acne
     * service when more than one is booked, or else sends the user back to services.
     */
    fun showAcneSerireMidLoginFlow() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.acne_mid_series_login)
        dialog.window!!.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.show()
        val message1 = dialog.findViewById<TextView>(R.id.tv_message1)
        val message2 = dialog.findViewById<TextView>(R.id.tv_message2)
        val tvDifferentService = dialog.findViewById<TextView>(R.id.tvContinueSeries)
        val tvRemove = dialog.findViewById<TextView>(R.id.tvBookRemove)

        val robotoBoldFont: Typeface =
            ResourcesCompat.getFont(this, R.font.panton_bold)!!
        // The trailing period is part of the styled range. Example: clinic name "Downtown" styles
        // the last 9 characters, "Downtown.".
        val franchiseName = clinicGlobalName + "."
        val spannableString1 = SpannableStringBuilder()
        spannableString1.append("Looks like you've already started an ").append(serviceNameAcneEXt)
            .append(" at ")
        spannableString1.append(franchiseName)
        val redColor = ContextCompat.getColor(this, R.color.red_color)
        // Both spans cover the same range: the final franchiseName.length characters of the built
        // text.
        spannableString1.setSpan(
            ForegroundColorSpan(redColor),
            spannableString1.length - franchiseName.length,
            spannableString1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString1.setSpan(
            CustomTypefaceFontSpan(robotoBoldFont),
            spannableString1.length - franchiseName.length,
            spannableString1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        message1.movementMethod = LinkMovementMethod.getInstance()
        message1.setText(spannableString1, TextView.BufferType.SPANNABLE)
        message2.text =
            "Rather than starting over, you'll need to schedule a follow-up session to progress through your current " + serviceNameAcneEXt + "."
        if (bookingFlowMap.size > 1) tvRemove.text = getString(R.string.remove_series)
        else tvRemove.text = getString(R.string.book_something_else)

        tvDifferentService.setOnClickListener {
            dialog.dismiss()
            // The dialog is shown only after dataContent confirmed acneSeriesSessionsResponse and
            // its results are non-null, so the !! chain has data here.
            DateTimeSelectionNew.acneMidContinueSeries =
                acneSeriesSessionsResponse!!.getDataContent().getResults().getActiveAcneClinic()
            onBackPressedCallback.handleOnBackPressed()
        }
        tvRemove.setOnClickListener {
            dialog.dismiss()
            if (bookingFlowMap.size > 1) {
                removeAnceSeries()
            } else {
                AppSPManager.saveBooleanValue(this, "ACNE_MID_SERIES", true)
                val intent = Intent(this, ServicesActivity::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP // If we want previous activity to be cleaned
                intent.putExtra("acne", true)
                startActivity(intent)
                finish()
            }
        }
    }

    // Removes the first acne series service found in the booking flow.
    private fun removeAnceSeries() {
        // The break is needed as well as wanted: removing a key and then going on iterating the
        // key set would throw ConcurrentModificationException. After saving, updateUI reloads the
        // shortened map.
        for (serviceId in bookingFlowMap.keys) {
            val selectedData = bookingFlowMap[serviceId]
            if ((selectedData!!.serviceDataCode.equals(
                    "ACNINTRO", ignoreCase = true
                ) || selectedData.serviceDataCode.equals(
                    "ACNFACTR", ignoreCase = true
                ))
            ) {
                bookingFlowMap.remove(serviceId)
                break
            }
        }
        AppSPManager.saveBookingFlow(this, bookingFlowMap)
        updateUI()
    }


    /**
     * Non-cancellable dialog listing the conflicting enhancements under the pregnancy/minor
     * message. Remove strips them from the booking. The other button leaves for ServicesActivity
     * and finishes this screen.
     */
    fun dialogShowsEnh(message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.invalid_enchacements)
        dialog.window!!.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.show()
        val message1 = dialog.findViewById<TextView>(R.id.tv_message)
        val tvRemove = dialog.findViewById<TextView>(R.id.tvRemove)
        val recyclerViewEnh = dialog.findViewById<RecyclerView>(R.id.recyclerViewEnh)
        val tvDifferentService = dialog.findViewById<TextView>(R.id.tvDifferentService)
        message1.text = message
        val adapter = InvalidEnhancementsAdapter()
        recyclerViewEnh.adapter = adapter
        adapter.updateItems(invalidEnhList)
        tvRemove.setOnClickListener {
            dialog.dismiss()
            removeEnhancements()
        }
        tvDifferentService.setOnClickListener {
            ServicesActivity.navigate(this)
            finish()
        }
    }

    // Drops the invalid enhancements (matched by booking code, ignoring case) from every booked service.
    private fun removeEnhancements() {
        // The code set is rebuilt for each service from the same invalid list. Example: invalid
        // codes {"x1"} and a service with ["X1","y2"] → ["y2"]. Services with no enhancements are
        // left as they are.
        for (serviceId in bookingFlowMap.keys) {
            val selectedData: SelectedDataVO? = bookingFlowMap[serviceId]
            if (selectedData?.enhancementList != null && selectedData.enhancementList.isNotEmpty()) {
                val invalidBookingCodes: MutableSet<String> = HashSet()
                if (invalidEnhList.isNotEmpty()) {
                    for (enh in invalidEnhList) {
                        invalidBookingCodes.add(
                            enh.bookingCode.lowercase(Locale.getDefault())
                        )
                    }
                }
                val filteredList: ArrayList<SelectEnchVO> = ArrayList()
                for (enh in selectedData.enhancementList) {
                    if (!invalidBookingCodes.contains(
                            enh.bookingCode.lowercase(
                                Locale.getDefault()
                            )
                        )
                    ) {
                        filteredList.add(enh)
                    }
                }
                selectedData.enhancementList = filteredList
                bookingFlowMap[serviceId] = selectedData
            }
        }
        // Saved before updateUI, because updateUI reloads the map from storage.
        AppSPManager.saveBookingFlow(this, bookingFlowMap)
        updateUI()
    }

    /**
     * Raises loadersAPI; updateUI, called on every path except 503, lowers it again. A 200 reply
     * is parsed into acneSeriesSessionsResponse first. If parsing throws, the catch skips
     * updateUI, and the screen is not built from this reply.
     */
    private fun acneReviewDisclaimerApi() {
        loadersAPI++
        val customerId = AppSPManager.getStringData(
            this@ReviewThenBookActivity, AppSPManager.id
        )
        val url = Urls.acneReviewDisclaimer(customerId)
        apiManager.getMethod(url, true, object : ApiResponseInterface {
            override fun isError(errorCode: String) {
                // Even a failed request builds the screen, just without acne data.
                Log.i("Acne", "isError: ----> $errorCode")
                updateUI()
            }

            override fun isSuccess(response: Response<JsonObject>) {
                try {
                    if (response.code() == 200) {
                        val obj: JsonObject? = response.body()
                        Log.i("Acne Series", "isSuccess: -----> $obj")
                        val mType =
                            object : TypeToken<AcneReviewDisclaimerResponse?>() {}.type
                        acneSeriesSessionsResponse = Gson().fromJson<AcneReviewDisclaimerResponse>(
                            obj, mType
                        )
                        updateUI()
                    } else if (response.code() == 503) {
                        if (!maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            // The maintenance callback calls this method again, which raises the
                            // counter again.
                            onMaintenanceMode(CallBackMethod { acneReviewDisclaimerApi() })
                        }
                    } else {
                        updateUI()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Booking is disabled and greyed first; the card step re-enables it once a valid card or an
     * active membership is confirmed. With services it rebuilds every derived collection and
     * applies acne pricing, then totals and draws them, lowers the counter and shows the card
     * state. With none it reopens ServicesActivity. The policy link and the close button are set
     * up either way.
     */
    private fun updateUI() {
        binding.addCardOrBookApptLyt.isEnabled=false
        binding.bookApptTv.isEnabled=false
        binding.addCardOrBookApptLyt.setCardBackgroundColor(Color.parseColor("#576075"))
        bookingFlowMap = AppSPManager.getBookingFlow(this@ReviewThenBookActivity)

        if (!bookingFlowMap.isEmpty()) {
            // All collections are cleared so repeated calls (after a delete, a removal or a
            // payment) don't stack old rows.
            totalPrice = 0
            selectedServicesItems.clear()
            locationsSet.clear()
            datesSet.clear()
            datesList.clear()
            eachDaysBookingsMap.clear()
            reviewBookingOrderFlowMap.clear()
            val dates = arrayListOf<String>()

            for (key in bookingFlowMap.keys) {
                bookingFlowMap[key]?.let { selectedServicesItems.add(it) }
                // locationName!! and startDateTime!! throw if the stored slot lacks them.
                locationsSet.add(bookingFlowMap[key]!!.selectedSlot.locationName!!)
                // Overwritten on each pass, so the disclaimer shows the last service's recap.
                binding.tvDisc.text = "*" + bookingFlowMap[key]!!.disclaimerVO.recap
                datesSet.add(getFormattedDate(bookingFlowMap[key]!!.selectedSlot.startDateTime))
                datesList.add(bookingFlowMap[key]!!.selectedSlot.startDateTime!!)
            }


            for (i in selectedServicesItems.indices) {
                when {
                    // Acne facial series: if the server says no series is active, it starts the
                    // package-price request and shows the member-discount and opt-out text. If a
                    // series is active, the service is free. The fetched price reaches the list
                    // later, when that reply calls loadUI.
                    selectedServicesItems[i].name.lowercase(Locale.getDefault()).equals("acne facial series", ignoreCase = true) -> {
                        if (acneSeriesSessionsResponse != null) {
                            if (acneSeriesSessionsResponse!!.dataContent != null) {
                                if (acneSeriesSessionsResponse!!.dataContent.results != null) {
                                    if (!acneSeriesSessionsResponse!!.dataContent.results.isIsActiveAcneFacial) {
                                        callAPIGetAcneFacialPrice("acne_facial", selectedServicesItems[i], i)
                                        // trimIndent yields the member-discount text, a blank
                                        // line, then the opt-out text.
                                        val str = """
                            ${bookingFlowMap[selectedServicesItems[i].name]!!.disclaimerVO.afsMemberDiscount}
                            
                            ${bookingFlowMap[selectedServicesItems[i].name]!!.disclaimerVO.afsOptOutDisclaimer}
                            """.trimIndent()
                                        binding.tvMemberPriceDisc.text = str
                                        binding.tvMemberPriceDisc.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }


                        // An active acne facial series makes this service free
                        if (acneSeriesSessionsResponse?.dataContent?.results?.isIsActiveAcneFacial == true) {
                            selectedServicesItems[i].servicePrice = "0"
                            selectedServicesItems[i].selectedSlot.price = 0
                        }
                    }

                    // Same rule for the extension, but only the member-discount text is shown.
                    selectedServicesItems[i].name.lowercase(Locale.getDefault()).equals("acne facial series extension", ignoreCase = true) -> {
                        if (acneSeriesSessionsResponse != null) {
                            if (acneSeriesSessionsResponse!!.dataContent != null) {
                                if (acneSeriesSessionsResponse!!.dataContent.results != null) {
                                    if (!acneSeriesSessionsResponse!!.dataContent.results.isIsActiveAcneExtension) {
                                        val str = bookingFlowMap[selectedServicesItems[i].name]!!.disclaimerVO.afsMemberDiscount
                                        binding.tvMemberPriceDisc.text = str
                                        binding.tvMemberPriceDisc.visibility = View.VISIBLE
                                        callAPIGetAcneFacialPrice("acne_extension", selectedServicesItems[i], i)
                                    }
                                }
                            }
                        }


                        // An active acne extension makes this service free
                        if (acneSeriesSessionsResponse?.dataContent?.results?.isIsActiveAcneExtension == true) {
                            selectedServicesItems[i].servicePrice = "0"
                            selectedServicesItems[i].selectedSlot.price = 0
                        }
                    }
                }
            }

            // Draws totals and rows with the prices known now; each package-price reply calls
            // loadUI again with its price.
            loadUI()

            val totalDueUPrice = totalPrice.toDouble()
            binding.totalDueInLocationLayout.visibility = View.VISIBLE
            binding.totalDueNowLocationLayout.visibility=View.VISIBLE
            // Example: totalPrice 125 → "$125.00*".
            binding.totalDueInLocationPrice.text = String.format(Locale.ENGLISH, "$%s*",
                String.format(Locale.ENGLISH, "%.2f", totalDueUPrice)
            )


            // Balances the increment made by acneReviewDisclaimerApi.
            loadersAPI--
            if (getPaymentMethodsResponseObject == null) {
                callAPIGetCardDetails()
            } else {
                loadCardDetails()
            }
        } else {
            // An empty booking goes back to ServicesActivity with CLEAR_TOP but does not finish
            // this screen.
            val i1 = Intent(this@ReviewThenBookActivity, ServicesActivity::class.java)
            i1.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(i1)
        }
        setCancellationLink()
        // Closing the policy panel reverses what callPolicyAPI showed.
        binding.ivClose.setOnClickListener {
            topShow()
            binding.layoutCancellation.visibility=View.GONE
            binding.bookApptBtnLyt.visibility = View.VISIBLE
            binding.layoutReview.visibility = View.VISIBLE

        }
    }

    /**
     * Highlights the final clickText.length + 1 characters of asAlwaysDisclaimer: the clickable
     * words plus one trailing character. Example: text ending "… see policy." with clickableKey
     * "policy" colours, bolds and links "policy.". If the text is shorter than that range, setSpan
     * throws and the catch leaves the text without links.
     */
    private fun setCancellationLink() {
        binding.tvTimingSession.text = sessionDisclaimer
        try {
            val typeface = ResourcesCompat.getFont(this, R.font.panton_bolditalic)
            var clickText = clickableKey
            val text = SpannableStringBuilder()
            text.append(asAlwaysDisclaimer)
            val color1 = ContextCompat.getColor(this, R.color._756DAF)
            text.setSpan(
                ForegroundColorSpan(color1),
                text.length - 1 - clickText.length,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text.setSpan(
                CustomTypefaceFontSpan(typeface!!),
                text.length - 1 - clickText.length,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // A tap on the highlighted range loads and shows the cancellation policy.
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    callPolicyAPI()

                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(this@ReviewThenBookActivity, R.color._756DAF)
                    ds.isUnderlineText = true //<< add underline here
                }
            }
            text.setSpan(
                clickableSpan,
                text.length - 1 - clickText.length,
                text.length,
                0
            )
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            binding.tvCancellation.movementMethod = LinkMovementMethod.getInstance()
            binding.tvCancellation.setText(text, TextView.BufferType.SPANNABLE)
            binding.tvCancellation.text=text
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns source with [startIndex, endIndex) made clickable (black, underlined, opening the
     * policy), styled with the style of the given font resource and underlined. Indices must lie
     * within source, and the !! throws if the font resource cannot be loaded.
     */
    fun setCustomFontTypeSpan(
        context: Context,
        source: String?,
        startIndex: Int,
        endIndex: Int,
        i: Int
    ): SpannableString {
        val spannableString = SpannableString(source)
        val typeface = ResourcesCompat.getFont(context, i)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                callPolicyAPI()
            }

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = Color.BLACK
                textPaint.isUnderlineText = true
            }
        }, startIndex, endIndex, 0)
        val style = typeface!!.style
        spannableString.setSpan(StyleSpan(style), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(UnderlineSpan(), startIndex, endIndex, 0)
        return spannableString
    }


    /**
     * Shows the cached payment-methods reply. Only the last card is considered: expired →
     * add-payment prompt and booking disabled; valid → "Card ending in …" and booking enabled. No
     * cards → the stored error message (if any) and the add-payment prompt; no reply → the
     * add-payment prompt. memberPaymentHandle can then override this for members.
     */
    private fun loadCardDetails() {
        val isSuccess = getPaymentMethodsResponseObject
        Log.i("%%%%%%%%%%", "isSuccess: -----> $isSuccess")
        val cardDetailsType = object : TypeToken<GetPaymentMethodsResponse?>() {}.type
        val cardDetailsResponse =
            Gson().fromJson<GetPaymentMethodsResponse>(isSuccess, cardDetailsType)
        if (cardDetailsResponse != null) {
            if (cardDetailsResponse.dataContent != null && cardDetailsResponse.dataContent
                    .creditCards != null
                && !cardDetailsResponse.dataContent.creditCards.isEmpty()
            ) {
                // Index of the last card: a list of 3 gives index 2.
                val size = cardDetailsResponse.dataContent.creditCards.size - 1
                if (cardDetailsResponse.dataContent.creditCards[size] != null) {
                    if (cardDetailsResponse.dataContent.creditCards[size].isIsExpired) {

                        MassageEnvyApplication.addEvent("id_payement_expired", "Payment expired")

                        binding.paymentMethodLyt.visibility = View.GONE
                        binding.paymentInfoSeparator.visibility = View.GONE
                        binding.addPaymentLyt.visibility = View.VISIBLE
                        binding.addPaymentLyt.visibility = View.VISIBLE
                        binding.paymentRequiredWarningLyt.visibility = View.VISIBLE
                        binding.addCardOrBookApptLyt.isEnabled = false
                        binding.bookApptTv.isEnabled = false
                        binding.addCardOrBookApptLyt.setCardBackgroundColor(Color.parseColor("#576075"))
                    } else {
                        binding.paymentMethodLyt.visibility = View.VISIBLE
                        binding.paymentInfoSeparator.visibility = View.GONE
                        binding.addPaymentLyt.visibility = View.GONE
                        binding.addPaymentLyt.visibility = View.GONE
                        binding.paymentRequiredWarningLyt.visibility = View.GONE
                        val builder = SpannableStringBuilder()
                        val simpleCardNumber = "Card ending in ${
                            cardDetailsResponse
                                .dataContent.creditCards[size].last4
                        }"
                        builder.append(simpleCardNumber)
                        // Bold the card digits after the label
                        builder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            14,
                            builder.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.cardEndingTv.text = builder
                        binding.addCardOrBookApptLyt.setCardBackgroundColor(Color.parseColor("#2E3543"))
                        binding.addCardOrBookApptLyt.isEnabled = true
                        binding.bookApptTv.isEnabled = true
                    }
                    memberPaymentHandle()
                }
            } else {
                // Reads the static error body. Its string() can be consumed only once, so a later
                // call gets nothing usable from it.
                if (errorBody != null) {
                    try {
                        val errorString = errorBody!!.string()
                        var jo: JSONObject? = null
                        if (errorString != null) {
                            jo = JSONObject(errorString)
                        }
                        // Show the server's user-facing error message, if present
                        val userErrorMessage = jo?.optJSONObject("errorContent")
                            ?.optJSONArray("errors")
                            ?.optJSONObject(0)
                            ?.getString("userErrorMessage")
                        Globals.showToastTop(this, userErrorMessage)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                MassageEnvyApplication.addEvent("id_payement_required", "Payment required")


                binding.warningTv.visibility = View.GONE
                binding.paymentMethodLyt.visibility = View.GONE
                binding.paymentInfoSeparator.visibility = View.GONE
                binding.addPaymentLyt.visibility = View.VISIBLE
                binding.btnAddPaymentBtn.text= getString(R.string.add_new_payment)
                binding.addPaymentLyt.visibility = View.VISIBLE
                binding.paymentRequiredWarningLyt.visibility = View.VISIBLE
                binding.addCardOrBookApptLyt.setCardBackgroundColor(Color.parseColor("#576075"))
                binding.addCardOrBookApptLyt.isEnabled = false
                binding.bookApptTv.isEnabled = false
                memberPaymentHandle()
            }
        } else {
            binding.paymentMethodLyt.visibility = View.GONE
            binding.paymentInfoSeparator.visibility = View.GONE
            binding.addPaymentLyt.visibility = View.VISIBLE
            binding.warningTv.visibility = View.GONE
            binding.addPaymentLyt.visibility = View.VISIBLE
            binding.paymentRequiredWarningLyt.visibility = View.VISIBLE
            binding.addCardOrBookApptLyt.setCardBackgroundColor(Color.parseColor("#576075"))
            binding.addCardOrBookApptLyt.isEnabled = false
            binding.bookApptTv.isEnabled = false
            memberPaymentHandle()
        }
        // Does not change the counter itself. The check runs here only when no request is still
        // pending.
        if (loadersAPI == 0) {
            checkEnhancementsList()
        }
    }

    /**
     * Enables both booking views and hides every payment section, add-card prompt and notice. Used
     * before a card request and for active members, who book without a card.
     */
    private fun hidePaymentMethods() {
        binding.addCardOrBookApptLyt.isEnabled = true
        binding.bookApptTv.isEnabled = true
        binding.addPaymentLyt.visibility = View.GONE
        binding.addPaymentLyt.visibility = View.GONE
        binding.paymentRequiredWarningLyt.visibility = View.GONE

        binding.paymentMethodLyt.visibility = View.GONE
        binding.tvDntwarry.visibility = View.GONE
        binding.paymentMethodLyt.visibility = View.GONE
        binding.layoutAddPaymentsData.visibility = View.GONE
    }


    //enable disable payment option for member..
    private fun memberPaymentHandle() {
        val acMember = AppSPManager.getBooleanData(this@ReviewThenBookActivity, "IS_ACTIVE_MEMBER")
        if (acMember && !AppSPManager.getStringData(this@ReviewThenBookActivity, AppSPManager.memberStatus)
                .equals(Globals.suspended, ignoreCase = true)
        ) {
            if (bottomViewSeen)
                binding.addCardOrBookApptLyt.setCardBackgroundColor(Color.parseColor("#2E3543"))
            else binding.addCardOrBookApptLyt.setCardBackgroundColor(Color.parseColor("#576075"))
            hidePaymentMethods()
        } else if (AppSPManager.getBooleanData(this@ReviewThenBookActivity, "IS_ACTIVE_MEMBER") &&
            AppSPManager.getStringData(
                this@ReviewThenBookActivity,
                AppSPManager.memberStatus
            ).equals(Globals.suspended, ignoreCase = true) ||
            AppSPManager.getBooleanData(this@ReviewThenBookActivity, AppSPManager.isRestricted)
        ) {
            binding.layoutAddPaymentsData.visibility = View.GONE
        } else {
            binding.layoutAddPaymentsData.visibility = View.VISIBLE
            binding.tvDntwarry.visibility = View.VISIBLE

        }
    }

    /**
     * Total rule: with intro pricing only index 0 pays its quoted price, and other intro services
     * pay nonMemberPrice. Enhancements add their "$" price. Example: intro A 39/99, intro B 39/99,
     * one "$15" add-on → 39 + 99 + 15 = 153.
     */
    private fun loadUI() {
        totalPrice = 0
        for (i in selectedServicesItems.indices) {
            if (selectedServicesItems[i].selectedSlot.isIntroApplies) {
                if (i == 0) {
                    totalPrice += selectedServicesItems[i].selectedSlot.price
                    // The note is set only while index 0 has intro pricing. Otherwise it keeps
                    // whatever value it already had.
                    introPriceNote= "Introductory rate was quoted for ${selectedServicesItems[i].serviceName} ${
                        Globals.toCamelCase(
                            selectedServicesItems[i].serviceGroupName
                        )
                    } when customer scheduled online."
                } else {
                    totalPrice += selectedServicesItems[i].selectedSlot.nonMemberPrice
                }
            } else
                totalPrice += selectedServicesItems[i].selectedSlot.price

            if (selectedServicesItems[i].enhancementList.isNotEmpty()) {
                selectedServicesItems[i].enhancementList.forEachIndexed { _, selectEnchVO ->
                    val flag = selectEnchVO.priceRange
                    // Only prices containing "$" are added. The "$" is removed and the rest must
                    // parse as a whole number: "$15" → 15.
                    if (flag.contains("$")) {
                        val text2 = flag.replace("$", "")
                        totalPrice += text2.toInt()
                    }
                }
            }
        }
        val totalDuePrice = totalPrice.toDouble()

        binding.totalDueInLocationLayout.visibility = View.VISIBLE
        binding.totalDueNowLocationLayout.visibility = View.VISIBLE
        binding.totalDueInLocationPrice.text = "$" + String.format(Locale.ENGLISH, "%.2f", totalDuePrice) + "*"


        // Day lists don't depend on location: each pass writes the same days into
        // eachDaysBookingsMap, and every location key then shares that one map.
        for (locationName in locationsSet) {
            if (datesSet.isNotEmpty()) {
                for (date in datesSet) {
                    eachDaysBookingsMap[date] = getSelectedDaysAppointmentDetails(date)
                    reviewBookingOrderFlowMap[locationName] = eachDaysBookingsMap
                }
            }
        }

        for (locationName in reviewBookingOrderFlowMap.keys) {
            Log.i("!@#$%","locationName: ---> $locationName")

            reviewBookingOrderFlowMap[locationName]?.let {
                for (date in it.keys) {
                    Log.v("!@#$%","date: ---> $date")
                    it[date]?.let {
                        for (i in it.indices) {
                            Log.d("!@#$%","getServiceName: ---> ${it[i].selectedSlot.serviceName}")
                        }
                    }
                }
            }
        }

        // The adapter gets the location set, the shared day map and the raw date list.
        // deleteServiceListener routes row deletions back to onServiceDeleted.
        val reviewBookingLocationsAdapter = ReviewBookLocationsAdapter(
            this@ReviewThenBookActivity,locationsSet,eachDaysBookingsMap,datesList,deleteServiceListener!!, expanded)

        binding.lvLocationsLv.layoutManager = LinearLayoutManager(this@ReviewThenBookActivity)
        binding.lvLocationsLv.adapter = reviewBookingLocationsAdapter

    }


    /**
     * Non-cancellable dialog listing every selected service as not scheduled. Its button restores
     * DateTimeSelectionNew.selectedObj's locations from the saved obSelectLocations, turns the
     * location filter on and reopens date-time selection with CLEAR_TOP. selectedObj!! throws if
     * that object is null.
     */
    private fun seriesInProgressDialog(afsInvalidList: ArrayList<String>){
        val dialog = Dialog(this@ReviewThenBookActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.series_in_progress_dialog)
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.show()

        val tvNegative: TextView = dialog.findViewById(R.id.tv_title)
        val tvPositive: TextView = dialog.findViewById(R.id.tvPositive)
        val rvApptsSeries: RecyclerView = dialog.findViewById(R.id.apptsRv)

        rvApptsSeries.layoutManager = LinearLayoutManager(this@ReviewThenBookActivity)
        rvApptsSeries.adapter = ApptNoLongerAdapter();
        
        tvPositive.setOnClickListener {
            dialog.dismiss()
            DateTimeSelectionNew.selectedObj!!.location.clear()
            val locationData = Gson().fromJson<ArrayList<LocationsVO>>(AppSPManager.getStringData(this@ReviewThenBookActivity, AppSPManager.obSelectLocations),
                object : TypeToken<ArrayList<LocationsVO?>?>() {}.type
            )
            DateTimeSelectionNew.selectedObj!!.location = locationData
            DateTimeSelectionNew.selectedObj!!.isLocationFilter = true
            val intent1 = Intent(this@ReviewThenBookActivity, DateTimeSelectionNew::class.java)
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent1)
        }

        dialog.show()
    }


    /**
     * Loads the policy HTML and switches the screen into policy mode: top bar, review content and
     * button bar hidden, and the policy shown in both tvApptPolicyDes and webViewPolicy. The back
     * handler and ivClose switch back.
     */
    private fun callPolicyAPI() {
        getApiManager().getMethod(
            Urls.cancelAppointMent,
            true,
            object : ApiResponseInterface {
                override fun isSuccess(r: Response<JsonObject>) {
                    if (r.code() == 200) {
                        try {
                            val body = r.body()
                            if (body != null) {
                                if (body.has("dataContent")) {
                                    val dataContent = body.getAsJsonObject("dataContent")
                                    // Without a "results" key the reply changes nothing on screen.
                                    if (dataContent.has("results")){
                                        MassageEnvyApplication.screenName(
                                            this@ReviewThenBookActivity,
                                            "CancellationPolicy")
                                        topHide()
                                        Globals.htmlDataTextView(body.getAsJsonObject("dataContent").get("results").asString)
                                            var htmlStr = body.getAsJsonObject("dataContent").get("results").asString
                                            // Empty paragraphs become line breaks before
                                            // Html.fromHtml renders the text.
                                            htmlStr = htmlStr.replace("<p></p>", "<br>")
                                            binding.tvApptPolicyDes.text = Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_LEGACY)
                                            binding.tvApptPolicyDes.movementMethod = LinkMovementMethod.getInstance()
                                            binding.layoutReview.visibility = View.GONE
                                            binding.bookApptBtnLyt.visibility = View.GONE
                                            binding.layoutCancellation.visibility = View.VISIBLE
                                            binding.webViewPolicy.loadDataWithBaseURL(
                                                "",
                                                body.getAsJsonObject("dataContent").get("results").asString,
                                                "text/html",
                                                "UTF-8",
                                                ""
                                            )

                                    }
                                }
                            }
                        }catch (e: Exception){
                            e.printStackTrace()
                        }
                    } else if (r.code() == 503) {
                        if (!maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            onMaintenanceMode(CallBackMethod { callPolicyAPI() })
                        }
                    }
                }

                override fun isError(errorCode: String) {
                }
            })

    }

    /**
     * Collects the rows for one day string. Each matching service is added first. An acne series
     * that is not yet active then gets a message row, or otherwise each enhancement gets its own
     * row with the "$" removed from its price. Acne series services add no enhancement rows
     * because of the else-if.
     */
    private fun getSelectedDaysAppointmentDetails(date: String): ArrayList<SelectedDataVO> {
        val selectedDayItems: ArrayList<SelectedDataVO> = ArrayList()
        for (i in selectedServicesItems.indices) {
            if (date.equals(getFormattedDate(selectedServicesItems[i].selectedSlot.startDateTime), ignoreCase = true)) {
                selectedDayItems.add(selectedServicesItems[i])
                // An acne series that isn't active yet gets an extra disclaimer entry
                if (selectedServicesItems[i].name.lowercase(Locale.getDefault()).equals("Acne Facial Series", ignoreCase = true)) {
                    if (acneSeriesSessionsResponse != null && acneSeriesSessionsResponse!!.dataContent != null && acneSeriesSessionsResponse!!.dataContent.results != null && !acneSeriesSessionsResponse!!.dataContent.results.isIsActiveAcneFacial) {
                        isAcneFacialPackage = true
                        val acneItem = SelectedDataVO()
                        acneItem.name = selectedServicesItems[i].name
                        acneItem.isAcneFacial = true
                        acneItem.activeAcneFacialMassageArrayList = acneSeriesSessionsResponse!!.dataContent.results.activeAcneFacialMessage
                        selectedDayItems.add(acneItem)
                    }
                } else if (selectedServicesItems[i].name.lowercase(Locale.getDefault()).equals("Acne Facial Series Extension", ignoreCase = true)) {
                    if (acneSeriesSessionsResponse != null && acneSeriesSessionsResponse!!.dataContent != null && acneSeriesSessionsResponse!!.dataContent.results != null && !acneSeriesSessionsResponse!!.dataContent.results.isIsActiveAcneExtension) {
                        isAcneFacialPackage = true
                        val acneItem = SelectedDataVO()
                        acneItem.name = selectedServicesItems[i].name
                        acneItem.isAcneFacial = true
                        acneItem.activeAcneFacialMassageArrayList = acneSeriesSessionsResponse!!.dataContent.results.activeAcneExtensionMessage
                        selectedDayItems.add(acneItem)
                    }
                } else if (!selectedServicesItems[i].enhancementList.isEmpty()) {
                    for (j in selectedServicesItems[i].enhancementList.indices) {
                        val obj = SelectedDataVO()
                        obj.name = selectedServicesItems[i].enhancementList[j].name
                        obj.serviceNameEnchDelete = selectedServicesItems[i].name
                        var servicePrice = selectedServicesItems[i].enhancementList[j].priceRange
                        // Example: "$25" → "25". A price without "$" is kept as it is.
                        if (servicePrice.contains("$")) servicePrice = selectedServicesItems[i].enhancementList[j].priceRange.replace("$", "")
                        obj.servicePrice = servicePrice
                        obj.isEnhancement = true
                        obj.serviceImage = selectedServicesItems[i].enhancementList[j].imageFileId
                        selectedDayItems.add(obj)
                    }
                }
                Log.v("!@#$%", "date: ---> $date")
            }
        }
        return selectedDayItems
    }

    /**
     * Turns "yyyy-MM-dd'T'HH:mm" into "EEEE, MMMM dd". parse(String) ignores text after the
     * minutes, so a value with seconds still works. Empty or unparseable input returns an empty
     * string.
     */
    private fun getFormattedDate(date: String?): String {
        var convertedDateStr = ""
        if (!TextUtils.isEmpty(date)) {
            var inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
            try {
                inputFormat.parse(date)?.apply {
                    inputFormat = SimpleDateFormat("EEEE, MMMM dd", Locale.ENGLISH)
                    convertedDateStr = inputFormat.format(this)
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return convertedDateStr
    }

    /**
     * Same input pattern, output "h:mma": "…T14:30" → "2:30PM". Unparseable input returns an empty
     * string.
     */
    private fun getFormattedTime(date: String?): String {
        var convertedTimeStr = ""
        if (!TextUtils.isEmpty(date)) {
            var inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
            val dateObj = try {
                inputFormat.parse(date)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
            inputFormat = SimpleDateFormat("h:mma", Locale.ENGLISH)
            if (dateObj != null) convertedTimeStr = inputFormat.format(dateObj)
        }
        return convertedTimeStr
    }

    /**
     * Called after a card is added. It posts a clone request from the first service's clinic.
     * Success reloads the card details. If errorContent reports errors, an "Oops!" popup shows the
     * first message and then returns to ServicesActivity.
     */
    private fun cloneAPICall() {
        MassageEnvyApplication.addEvent("id_payement_add", "Add new payement button selected")
        if (selectedServicesItems.isNotEmpty()) {
            val mCloneCustomerUrl = Urls.cloneCustomer(AppSPManager.getStringData(this, AppSPManager.id), selectedServicesItems[0].selectedSlot.clinicId!!)
            val cloneRequest = JsonObject()
            cloneRequest.addProperty("fromClinicId", selectedServicesItems[0].selectedSlot.clinicId)

            getApiManager().postMethod(mCloneCustomerUrl, true, cloneRequest, object : ApiResponseInterface {

                override fun isSuccess(response: Response<JsonObject>) {
                    try {
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            val jsonObject = response.body()
                            if (jsonObject != null && jsonObject.has("dataContent") && !jsonObject.get("dataContent")
                                    .isJsonNull && jsonObject.getAsJsonObject("dataContent").get("success").asBoolean
                            ) {
                                callAPIGetCardDetails()
                            } else if (jsonObject != null && jsonObject.has("errorContent") && !jsonObject.get("errorContent").isJsonNull) {
                                val errorContent = jsonObject.getAsJsonObject("errorContent")
                                if (Globals.parseBooleanValue(errorContent, "anyErrors")) {
                                    try {
                                        var errorMessage = ""
                                        if (!errorContent.get("errors").isJsonNull) {
                                            // errors may be a single object (errorMessage) or an
                                            // array (first userErrorMessage).
                                            if (errorContent.get("errors").isJsonObject)
                                                errorMessage = errorContent.getAsJsonObject("errors").get("errorMessage").asString
                                            else if (errorContent.get("errors").isJsonArray) errorMessage =
                                                errorContent.getAsJsonArray("errors").get(0).asJsonObject.get("userErrorMessage").asString
                                            Globals.iOSStylePopupBtnWarringCallBack(this@ReviewThenBookActivity, "Oops!", errorMessage, getString(R.string.ok)) {
                                                ServicesActivity.navigate(this@ReviewThenBookActivity)
                                                this@ReviewThenBookActivity.finish()
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        } else if (response.code() == HttpURLConnection.HTTP_UNAVAILABLE && !maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            onMaintenanceMode(CallBackMethod { cloneAPICall() })
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun isError(errorCode: String) {
                    Log.d("clone Cus", "error")
                }
            })
        }
    }

    /**
     * The first tap may only scroll to the bottom, which also marks the bottom as seen. The next
     * tap books if the button is enabled.
     */
    fun onBookYourAppointmentClick() {
        if (binding.addCardOrBookApptLyt.isEnabled && bottomViewSeen)
            scheduleAppts()
        else
            scrollDown()
    }

    /**
     * Leaves like the normal back path, marking the return as coming from this screen.
     */
    fun onBackClick() {
        DateTimeSelectionNew.isFromMileStoneOrReviewScreen = true
        finish()
    }

    /**
     * Used when booked slots are no longer available. It marks the booking as failed unless a
     * continue-series clinic was chosen, in which case isFromMileStoneOrReviewScreen is set to
     * false instead.
     */
    fun onBackClickFailed() {
        if(!DateTimeSelectionNew.acneMidContinueSeries.isNullOrEmpty()){
            DateTimeSelectionNew.isFromMileStoneOrReviewScreen = false
        }else {
            DateTimeSelectionNew.isFromReviewPageBookFailed = true
        }
        finish()
    }

    private var rvNew: RecyclerView? = null
    private var clinicName: TextView? = null
    private var addEnhancementsLabel: TextView? = null
    private var patientPrefs: TextView? = null
    private var layoutReview: FrameLayout? = null
    private lateinit var rl: RelativeLayout
    private var addMore:LinearLayout ?= null


    /**
     * Builds the booking request: one appointmentDetails entry per non-enhancement item, each with
     * slot data, introPriceNote as notes, enhancement ids and preferences. The clinic id comes
     * from the first service. Most preference values are filled only for offering code "MA"; other
     * services get empty values.
     */
    private fun scheduleAppts() {
        MassageEnvyApplication.addEvent("id_book_appointment", "Book appointment button selected")
        val appointmentDetailArray = JsonObject()

        val serviceDetailArray = JsonArray()
        var clinicId = ""

        if (selectedServicesItems.size > 0) {

            clinicId = selectedServicesItems[0].selectedSlot.clinicId!!

            val size = selectedServicesItems.size

            for (i in 0 until size) {

                // selectedServicesItems is built from the booking map and holds the booked
                // services themselves, while enhancement rows live only in the day lists. This
                // test skips any entry flagged as an enhancement.
                if (!selectedServicesItems.get(i).isEnhancement) {
                    val apptObj = selectedServicesItems.get(i)


                    val apptDetailItem = JsonObject()
                    apptDetailItem.addProperty("startDateTime", apptObj.selectedSlot.startDateTime)
                    apptDetailItem.addProperty("employeeId", apptObj.selectedSlot.employeeId)
                    apptDetailItem.addProperty("resourceId", apptObj.selectedSlot.resourceId)
                    apptDetailItem.addProperty("appointmentType", apptObj.serviceOfferingCode)
                    apptDetailItem.addProperty("durationInHours", apptObj.selectedSlot.durationInHours)
                    apptDetailItem.addProperty("notes", introPriceNote)

                    val enhacementListIds = ArrayList<String>()
                    for (j in apptObj.enhancementList.indices) {

                        if (apptObj.enhancementList.get(j).meevoEnhancementId.equals(ServiceIdValues.hotStoneEnvyID, ignoreCase = true)) {
                            if (apptObj.serviceOfferingCode.equals("MA", ignoreCase = true)) {

                            }
                        }
                        enhacementListIds.add(apptObj.enhancementList.get(j).meevoEnhancementId)
                    }

                    // The enhancement ids are sent as a JSON array, e.g. ["e1","e2"], or [] when
                    // there are none.
                    apptDetailItem.add("enhancementIds", getJsonArrayFromCommaString(enhacementListIds.toTypedArray()))
                    apptDetailItem.addProperty("primaryServiceId", apptObj.selectedSlot.serviceId)
                    val jsonObjectPreferences = JsonObject()

                    //Special Considerations
                    var spcCsv = ""
                    val scType = object : TypeToken<PreferencesQuestionsVO>() {}.type
                    // guestType comes from the stored special consideration saved by the
                    // preferences request.
                    val obj: PreferencesQuestionsVO? = Gson().fromJson(AppSPManager.getStringData(this, AppSPManager.specialConsiderations), scType)
                    if (obj != null) {
                        if (apptObj.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                            if (!TextUtils.isEmpty(obj.id)) {
                                spcCsv = obj.id
                                jsonObjectPreferences.addProperty("guestType", spcCsv)
                            } else {
                                jsonObjectPreferences.addProperty("guestType", "")
                            }
                        } else {
                            jsonObjectPreferences.addProperty("guestType", "")
                        }
                    } else {
                        jsonObjectPreferences.addProperty("guestType", "")
                    }
                    //Pressure
                    var pressureCsv = ""
                    val pType = object : TypeToken<PreferencesQuestionsVO>() {}.type
                    val pObj: PreferencesQuestionsVO? = Gson().fromJson(AppSPManager.getStringData(this, AppSPManager.pressureData), pType)
                    if (pObj != null) {
                        if (apptObj.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                            if (!TextUtils.isEmpty(pObj.id)) {
                                pressureCsv = pObj.id
                                jsonObjectPreferences.addProperty("pressure", pressureCsv)
                            } else {
                                jsonObjectPreferences.addProperty("pressure", "")
                            }
                        } else {
                            jsonObjectPreferences.addProperty("pressure", "")
                        }
                    } else {
                        jsonObjectPreferences.addProperty("pressure", "")
                    }

                    //Enhancements
                    val enhListIds = ArrayList<String>()
                    for (j in apptObj.enhancementList.indices) {
                        enhListIds.add(apptObj.enhancementList.get(j).id)
                    }
                    jsonObjectPreferences.add("enhancements", getJsonArrayFromCommaString(enhListIds.toTypedArray()))

                    //Reasons For Visit
                    val rfvType = object : TypeToken<ArrayList<PreferencesQuestionsVO>>() {}.type
                    val rfvList = Gson().fromJson(AppSPManager.getStringData(this, AppSPManager.reasonForVisit), rfvType) as ArrayList<PreferencesQuestionsVO>?
                    var rfvCsv = ""
                    // reasonsForVisit is added only when the stored list has items. With no stored
                    // list the key is left out, unlike specialConsiderations and lifestyles, which
                    // are always sent. Example: ids a, b → "a,b" → ["a","b"].
                    if (rfvList != null && rfvList.size > 0) {
                        for (item in rfvList) {
                            if (TextUtils.isEmpty(rfvCsv)) {
                                rfvCsv = item.id ?: ""
                            } else {
                                rfvCsv = rfvCsv + "," + item.id
                            }
                        }

                        if (!TextUtils.isEmpty(rfvCsv) && apptObj.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                            if (rfvCsv.contains(",")) {
                                // Trailing empty entries are dropped
                                val rfvListStr = rfvCsv.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                                jsonObjectPreferences.add("reasonsForVisit", getJsonArrayFromCommaString(rfvListStr))
                            } else {
                                jsonObjectPreferences.add("reasonsForVisit", getJsonArrayFromCommaString(arrayOf(rfvCsv)))
                            }
                        } else {
                            jsonObjectPreferences.add("reasonsForVisit", getJsonArrayFromCommaString(arrayOf()))
                        }
                    }

                    //Focus areas
                    val faType = object : TypeToken<ArrayList<PreferencesQuestionsVO>>() {}.type
                    val faList = Gson().fromJson(AppSPManager.getStringData(this, AppSPManager.focusAreaSelection), faType) as ArrayList<PreferencesQuestionsVO>?
                    var faCsv = ""
                    if (faList != null && faList.size > 0) {
                        for (item in faList) {
                            if (TextUtils.isEmpty(faCsv)) {
                                faCsv = item.id ?: ""
                            } else {
                                faCsv = faCsv + "," + item.id
                            }
                        }
                        if (!TextUtils.isEmpty(faCsv) && apptObj.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                            if (faCsv.contains(",")) {
                                val faListStr = faCsv.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                                jsonObjectPreferences.add("areasOfFocus", getJsonArrayFromCommaString(faListStr))
                            } else {
                                jsonObjectPreferences.add("areasOfFocus", getJsonArrayFromCommaString(arrayOf(faCsv)))
                            }
                        } else {
                            jsonObjectPreferences.add("areasOfFocus", getJsonArrayFromCommaString(arrayOf()))
                        }
                    }

                    // Health conditions and lifestyles are parsed with the same list type used for
                    // reasons.
                    val hcList = Gson().fromJson(AppSPManager.getStringData(this, AppSPManager.healthCondition), rfvType) as ArrayList<PreferencesQuestionsVO>?
                    val hlsList = Gson().fromJson(AppSPManager.getStringData(this, AppSPManager.healthLifeStyle), rfvType) as ArrayList<PreferencesQuestionsVO>?

                    var hcCsv = ""
                    var hlsCsv = ""

                    if (hcList != null && hcList.size > 0) {
                        for (item in hcList) {
                            if (TextUtils.isEmpty(hcCsv)) {
                                hcCsv = item.id ?: ""
                            } else {
                                hcCsv = hcCsv + "," + item.id
                            }
                        }
                    }

                    if (hlsList != null && hlsList.size > 0) {
                        for (item in hlsList) {
                            if (TextUtils.isEmpty(hlsCsv)) {
                                hlsCsv = item.id ?: ""
                            } else {
                                hlsCsv = hlsCsv + "," + item.id
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(hcCsv) && apptObj.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                        if (hcCsv.contains(",")) {

                            val hcListStr = hcCsv.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                            jsonObjectPreferences.add("specialConsiderations", getJsonArrayFromCommaString(hcListStr))

                        } else {
                            jsonObjectPreferences.add("specialConsiderations", getJsonArrayFromCommaString(arrayOf(hcCsv)))
                        }
                    } else {
                        jsonObjectPreferences.add("specialConsiderations", getJsonArrayFromCommaString(arrayOf()))
                    }

                    if (!TextUtils.isEmpty(hlsCsv) && apptObj.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                        if (hlsCsv.contains(",")) {
                            val hlsListStr = hlsCsv.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                            jsonObjectPreferences.add("lifestyles", getJsonArrayFromCommaString(hlsListStr))
                        } else {
                            jsonObjectPreferences.add("lifestyles", getJsonArrayFromCommaString(arrayOf(hlsCsv)))
                        }
                    } else {
                        jsonObjectPreferences.add("lifestyles", getJsonArrayFromCommaString(arrayOf()))
                    }

                    apptDetailItem.add("preferences", jsonObjectPreferences)
                    serviceDetailArray.add(apptDetailItem)
                }
            }

            // The request body holds the entries array, the fixed booking source string and the
            // clinic id.
            appointmentDetailArray.add("appointmentDetails", serviceDetailArray)
            appointmentDetailArray.addProperty("bookingSourceDevice", "SALON_CLOUDS_CONSUMER_ANDROID")
            appointmentDetailArray.addProperty("clinicId", clinicId)

            bookAppointmentAPI(appointmentDetailArray, clinicId)
        }
    }

    /**
     * The reply goes to BookAppointmentApiCallback together with the clinic, this activity and the
     * consumer id.
     */
    private fun bookAppointmentAPI(appointmentDetailArray: JsonObject, clinicId: String) {
        val consumerId = AppSPManager.getStringData(this@ReviewThenBookActivity, AppSPManager.id)
        val urlBookAppt = Urls.getBookAppointmentApi(clinicId,consumerId)
            Log.i("%%%%%%%%%%", "appointmentDetailArray---: -----> $appointmentDetailArray")
            apiManager.postMethod(urlBookAppt, true, appointmentDetailArray,
                BookAppointmentApiCallback(clinicId ,this@ReviewThenBookActivity,consumerId))

    }


    /**
     * Gson serialises the array into a JsonArray: ["a","b"] → ["a","b"], an empty array → [], and
     * a null item becomes JSON null.
     */
    private fun getJsonArrayFromCommaString(jsonArrayStr: Array<out String?>): JsonArray {
        val gson = Gson()
        val jelement = gson.toJsonTree(jsonArrayStr)
        val jsonArray = jelement.asJsonArray
        Log.i("########", "$jsonArrayStr ----getJsonArrayFromCommaString: ----> $jsonArray")
        return jsonArray
    }

    /**
     * Non-cancellable dialog naming the first service's location. It lists every selected service
     * as not scheduled, and its button closes the screen through onBackClickFailed.
     */
    internal fun noLongerAppointmentAvailablePopup() {
        val noLongerAvailableDialog = Dialog(this@ReviewThenBookActivity)
        noLongerAvailableDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        noLongerAvailableDialog.setContentView(R.layout.no_longer_appt_available_dialog)
        noLongerAvailableDialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        noLongerAvailableDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        noLongerAvailableDialog.setCancelable(false)
        noLongerAvailableDialog.show()

        val tvTitle = noLongerAvailableDialog.findViewById<TextView>(R.id.tv_title)
        val viewSepDe = noLongerAvailableDialog.findViewById<View>(R.id.viewSepDe)
        val locationTv = noLongerAvailableDialog.findViewById<TextView>(R.id.locationTv)
        val tvPositive = noLongerAvailableDialog.findViewById<TextView>(R.id.tvPositive)
        val apptsRv = noLongerAvailableDialog.findViewById<RecyclerView>(R.id.apptsRv)

        viewSepDe!!.visibility = View.GONE
        if (selectedServicesItems.size > 0) {
            locationTv!!.text = selectedServicesItems.get(0).selectedSlot.locationName
        }
        apptsRv!!.layoutManager = LinearLayoutManager(this@ReviewThenBookActivity)
        apptsRv!!.adapter = ApptNoLongerAdapter()
        tvPositive!!.setOnClickListener {
            noLongerAvailableDialog.dismiss()
            onBackClickFailed()
        }
        noLongerAvailableDialog.show()
    }

    /**
     * No Longer Available Adapter
     */

    inner class ApptNoLongerAdapter : RecyclerView.Adapter<ApptNoLongerAdapter.ViewHolder>() {
        /**
         * Each row has a single text view; onBindViewHolder puts time, status and service into it.
         */
        inner class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val timeServiceTv: TextView = itemView.findViewById(R.id.timeServiceTv)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.no_longer_appt_item,
                    parent,
                    false
                )
            )
        }

        /**
         * Row text: the lowercased time in fake bold, a red "Not Scheduled" label with a line
         * break, then "<service> <group> with <employee>". Example: "2:30pm   Not Scheduled" over
         * "Deep Tissue Massage with …".
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val startTime =
                getFormattedTime(selectedServicesItems[position].selectedSlot.startDateTime)
            val builder = SpannableStringBuilder(Globals.amPmChange(startTime).lowercase(Locale.getDefault()))
            builder.setSpan(
                object : CharacterStyle() {
                    override fun updateDrawState(tp: TextPaint) {
                        tp.isFakeBoldText = true
                    }
                },
                0,
                Globals.amPmChange(startTime).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append("   Not Scheduled ")
            builder.append("\n")
            // The span covers the "Not Scheduled" label just appended
            builder.setSpan(
                object : CharacterStyle() {
                    override fun updateDrawState(tp: TextPaint) {
                        tp.color = Color.RED
                    }
                },
                builder.length - ("   Not Scheduled \n").length,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(
                selectedServicesItems[position].serviceName + " " +
                        selectedServicesItems[position].serviceGroupName
            )
            builder.append(" with ")
            builder.append(selectedServicesItems[position].selectedSlot.employeeFullName)
            holder.timeServiceTv.setText(builder, TextView.BufferType.SPANNABLE)
        }

        /**
         * One row per selected service, matching the list that onBindViewHolder indexes.
         */
        override fun getItemCount(): Int {
            return selectedServicesItems.size
        }
    }

    /**
     * Opens the same policy view as a tap on the in-text link.
     */
    override fun onCancellationPolicyClicked() {
        callPolicyAPI()
    }

    /**
     * updateUI reloads the stored booking flow, so the deletion shows only if it was saved there.
     * expanded is passed to the rebuilt adapter.
     */
    override fun onServiceDeleted() {
        expanded = true
        DateTimeSelectionNew.isFromReviewPageDeleteService = true
        updateUI()
    }

    override fun onResume() {
        super.onResume()
        MassageEnvyApplication.screenName(this, "ReviewBooking")
    }

    /**
     * Returning false leaves scrolling and clicks to the scroll view.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return false
    }

    /**
     * Hides the payment sections, raises the counter and posts transactionId to fetch the
     * customer's cards for the first service's clinic. Handling matches loadCardDetails, with its
     * own styling. The reply lowers the counter and starts checkEnhancementsList when it reaches 0
     * (not after a 503); a network error only lowers it.
     */
    private fun callAPIGetCardDetails() {
        hidePaymentMethods()
        loadersAPI += 1
        val userId = AppSPManager.getStringData(this, AppSPManager.id)
        val url = Urls.getCardDetailsApi(userId, selectedServicesItems[0].selectedSlot.clinicId!!)
        val json = JsonObject()
        json.addProperty("transactionSetupId", transactionId)
        getApiManager().postMethod(url, true, json, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val res = response.body()
                    Log.i("%%%%%%%%%%", "isSuccess: -----> $res")
                    val paymentMethodsResponse = Gson().fromJson<GetPaymentMethodsResponse>(
                        res,
                        object : TypeToken<GetPaymentMethodsResponse>() {}.type
                    )
                    if (paymentMethodsResponse != null) {
                        if (paymentMethodsResponse.dataContent != null && !paymentMethodsResponse.dataContent.creditCards.isNullOrEmpty()) {
                            // Only the last card in the list is shown
                            var cardsLength = paymentMethodsResponse.dataContent.creditCards.size - 1
                            if (paymentMethodsResponse.dataContent.creditCards[cardsLength] != null) {
                                if (paymentMethodsResponse.dataContent.creditCards[cardsLength].isIsExpired) {
                                    MassageEnvyApplication.addEvent("id_payement_expired", "Payment expired")
                                    binding.paymentMethodLyt.visibility = View.GONE
                                    binding.paymentInfoSeparator.visibility = View.GONE
                                    binding.addPaymentLyt.visibility = View.VISIBLE
                                    binding.warningTv.visibility = View.VISIBLE
                                    binding.addPaymentLyt.background =
                                        ContextCompat.getDrawable(
                                            this@ReviewThenBookActivity,
                                            R.drawable.payment_add_bg
                                        )
                                    binding.addPaymentLyt.visibility = View.VISIBLE
                                    binding.paymentRequiredWarningLyt.visibility = View.VISIBLE
                                    binding.addCardOrBookApptLyt.isEnabled = false
                                    binding.bookApptTv.isEnabled = false
                                    binding.addCardOrBookApptLyt.setCardBackgroundColor(
                                        Color.parseColor(
                                            "#576075"
                                        )
                                    )
                                } else {
                                    binding.paymentMethodLyt.visibility = View.VISIBLE
                                    binding.paymentInfoSeparator.visibility = View.GONE
                                    binding.addPaymentLyt.visibility = View.GONE
                                    binding.warningTv.visibility = View.GONE
                                    binding.addPaymentLyt.visibility = View.GONE
                                    binding.paymentRequiredWarningLyt.visibility = View.GONE
                                    val endingWith =
                                        paymentMethodsResponse.dataContent.creditCards[cardsLength].last4
                                    val typeface = ResourcesCompat.getFont(
                                        this@ReviewThenBookActivity,
                                        R.font.panton_bold
                                    )
                                    val spannable = SpannableStringBuilder()
                                    spannable.append("Card ending in ")
                                    spannable.append(endingWith)
                                    // Both spans cover only the last-four digits: colour #2E3543
                                    // and the bold font.
                                    spannable.setSpan(
                                        ForegroundColorSpan(
                                            ContextCompat.getColor(
                                                this@ReviewThenBookActivity,
                                                R.color._2E3543
                                            )
                                        ),
                                        spannable.length - endingWith.length,
                                        spannable.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    spannable.setSpan(
                                        CustomTypefaceFontSpan(typeface!!),
                                        spannable.length - endingWith.length,
                                        spannable.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    binding.cardEndingTv.movementMethod =
                                        LinkMovementMethod.getInstance()
                                    binding.cardEndingTv.setText(
                                        spannable, TextView.BufferType.SPANNABLE
                                    )
                                    binding.addCardOrBookApptLyt.isEnabled = true
                                    binding.bookApptTv.isEnabled = true
                                    // A valid card alone does not turn the button active; the
                                    // colour also waits for the bottom to be seen.
                                    if (bottomViewSeen)
                                        binding.addCardOrBookApptLyt.setCardBackgroundColor(
                                            Color.parseColor(
                                                "#2E3543"
                                            )
                                        )
                                    else binding.addCardOrBookApptLyt.setCardBackgroundColor(
                                        Color.parseColor(
                                            "#576075"
                                        )
                                    )
                                }
                                memberPaymentHandle()
                            }
                        } else {
                            if (response.errorBody() != null) {
                                try{
                                    val jObjError =
                                        JSONObject(response.errorBody()!!.string())
                                    val errorMessage = jObjError.optJSONObject("errorContent")?.optJSONArray("errors")?.optJSONObject(0)?.getString("userErrorMessage")
                                    Globals.showToastTop(this@ReviewThenBookActivity, errorMessage)
                                }catch (e:java.lang.Exception){
                                    e.printStackTrace()
                                }
                            }

                            MassageEnvyApplication.addEvent("id_payement_required", "Payment required")
                            binding.warningTv.visibility = View.GONE
                            binding.paymentMethodLyt.visibility = View.GONE
                            binding.paymentInfoSeparator.visibility = View.GONE
                            binding.addPaymentLyt.visibility = View.VISIBLE
                            binding.addPaymentLyt.setPadding(0, 0, 0, 0)
                            binding.addPaymentLyt.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@ReviewThenBookActivity,
                                    R.color.white
                                )
                            )
                            binding.btnAddPaymentBtn.text = resources.getString(R.string.add_new_payment)
                            binding.addPaymentLyt.visibility = View.VISIBLE
                            binding.paymentRequiredWarningLyt.visibility = View.VISIBLE
                            binding.addCardOrBookApptLyt.isEnabled = false
                            binding.bookApptTv.isEnabled = false
                            binding.addCardOrBookApptLyt.setCardBackgroundColor(
                                Color.parseColor(
                                    "#576075"
                                )
                            )
                            memberPaymentHandle()
                        }
                    }
                    else {
                        binding.paymentMethodLyt.visibility = View.GONE
                        binding.paymentInfoSeparator.visibility = View.GONE
                        binding.addPaymentLyt.visibility = View.VISIBLE
                        binding.warningTv.visibility = View.GONE
                        binding.addPaymentLyt.setPadding(0, 0, 0, 0)
                        binding.addPaymentLyt.setBackgroundColor(
                            ContextCompat.getColor(
                                this@ReviewThenBookActivity,
                                R.color.white
                            )
                        )
                        binding.addPaymentLyt.visibility = View.VISIBLE
                        binding.paymentRequiredWarningLyt.visibility = View.VISIBLE
                        binding.addCardOrBookApptLyt.isEnabled = false
                        binding.bookApptTv.isEnabled = false
                        binding.addCardOrBookApptLyt.setCardBackgroundColor(
                            Color.parseColor(
                                "#576075"
                            )
                        )
                        memberPaymentHandle()
                    }
                } else if (response.code() == 503 && !maintenanceModeFlag) {
                    maintenanceModeFlag = true
                    onMaintenanceMode(CallBackMethod { callAPIGetCardDetails() })
                }
                loadersAPI--
                if (loadersAPI == 0 && response.code() != 503) checkEnhancementsList()
            }

            // Lowers the counter without starting the check.
            override fun isError(errorCode: String) {
                loadersAPI--
            }
        })
    }

    /**
     * ----------------setupAddCardAPICall------------------
     */
    fun invokeInitTransactionAPI() {
        val jsonObject = JsonObject()
        val clientFullName = AppSPManager.getStringData(
            this@ReviewThenBookActivity,
            AppSPManager.firstName
        ) + " " + AppSPManager.getStringData(
            this@ReviewThenBookActivity,
            AppSPManager.lastName
        )
        jsonObject.addProperty(
            "client_id",
            AppSPManager.getStringData(this@ReviewThenBookActivity, AppSPManager.id)
        )
        jsonObject.addProperty("client_name", clientFullName)
        jsonObject.addProperty("clinic_id", selectedServicesItems[0].selectedSlot.clinicId)

        getApiManager().postMethod(
            Urls.getInitTransaction(selectedServicesItems[0].selectedSlot.clinicId!!),
            true,
            jsonObject,
            object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    try {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                val resObject = response.body()
                                if (resObject != null && resObject.has("errorContent")
                                    && resObject.getAsJsonObject("errorContent").get("anyErrors").asBoolean
                                ) {
                                    if (!resObject.getAsJsonObject("errorContent").get("errors").isJsonNull &&
                                        resObject.getAsJsonObject("errorContent").get("errors").isJsonObject
                                    ) {
                                        val errorMessage = resObject.getAsJsonObject("errorContent").getAsJsonObject("errors").get("errorMessage").asString
                                        Globals.iOSStylePopupBtnWarringCallBack(
                                            this@ReviewThenBookActivity, "Oops!",
                                            "Unable to add payment, please contact location",
                                            getString(R.string.ok)
                                        ) { }
                                    }
                                } else if (resObject != null && resObject.has("dataContent") && !response.body()!!.get("dataContent").isJsonNull) {
                                    val dataContentObj = response.body()!!.getAsJsonObject("dataContent")
                                    // Kept for the next card-details request, which sends it as
                                    // transactionSetupId.
                                    transactionId = Globals.parseStringValue(dataContentObj, "transactionSetupId")
                                    val intent = Intent(this@ReviewThenBookActivity, PaymentWebViewActivity::class.java)
                                    intent.putExtra("TITLE", "")
                                    intent.putExtra("URL", Globals.parseStringValue(dataContentObj, "hostedPageUrl"))
                                    intent.putExtra("dataContent", Gson().toJson(dataContentObj))
                                    intent.putExtra("clinicID", selectedServicesItems[0].selectedSlot.clinicId)
                                    intent.putExtra("navi", true)
                                    paymentAddCardScreenLauncher.launch(intent)
                                }
                            }
                        } else if (response.code() == 503 && !maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            onMaintenanceMode(
                                CallBackMethod {
                                    invokeInitTransactionAPI()
                                }
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun isError(errorCode: String) {
                }
            })
    }

    /**
     * Sets up wvPayment with JavaScript, DOM storage, file and content access, wide viewport and
     * zoom, then loads the hosted page URL from dataContent. The progress dialog closes when a
     * page finishes loading.
     */
    private fun webViewData(dataContent: JsonObject) {
        val progress = ProgressDialog.show(
            this@ReviewThenBookActivity,
            "",
            "Please wait, loading...",
            true
        )
        binding.wvPayment.also {
            it.settings.javaScriptEnabled = true
            it.settings.loadWithOverviewMode = true
            it.settings.domStorageEnabled = true
            it.settings.allowContentAccess = true
            it.settings.allowFileAccess = true
            it.settings.pluginState = WebSettings.PluginState.ON
            it.settings.useWideViewPort = true
            it.settings.builtInZoomControls = true
            it.settings.displayZoomControls = false
            it.settings.setSupportZoom(true)
            it.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null)
            it.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    progress.dismiss()
                }
            }
            it.webChromeClient = WebChromeClient()
        }
        lifecycleScope.launch(Dispatchers.Main) {
            binding.wvPayment.loadUrl(Globals.parseStringValue(dataContent, "hostedPageUrl"))
        }
    }

    /**
     * ------------------setupFinalizeAddCardAPICall---------------------
     */
    internal fun invokeFinalizeTransactionAPI(dataContentObj: JsonObject) {
        val jsonObject = JsonObject().apply {
            addProperty("merchant_account_id", dataContentObj.get("merchant_account_id").asString)
            addProperty("transactionSetupId", dataContentObj.get("transactionSetupId").asString)
            addProperty("paymentAccountReferenceNumber", dataContentObj.get("paymentAccountReferenceNumber").asString)
            addProperty("clinic_id", intent.getStringExtra("clinicID"))
        }

        getApiManager().postMethod(
            Urls.getFinalizeTransaction(intent.getStringExtra("clinicID")),
            true,
            jsonObject,
            object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    if (response.code() == 200) {
                        if (response.body() != null && response.body()!!.has("status") && response.body()!!.get("status").asBoolean) {
                            binding.layoutApptsDetails.visibility = View.VISIBLE
                            binding.layoutPaymentDetails.visibility = View.VISIBLE
                            binding.wvPayment.visibility = View.GONE
                            updateUI()
                        } else if (response.body() != null && response.body()!!.has("status")) {
                            Globals.showAlert(this@ReviewThenBookActivity, "", response.body()!!.get("message").asString)
                        }
                    } else if (response.code() == 503 && !maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        // Maintenance mode is given updateUI rather than this request.
                        onMaintenanceMode(
                            CallBackMethod {
                                updateUI()
                            }
                        )
                    }
                }

                override fun isError(errorCode: String) {
                }
            })
    }

    /**
     * --------------------------Get Acne Facial Price API call----------------------
     */
    private fun callAPIGetAcneFacialPrice(acneFacialType: String, selectedServiceVO: SelectedDataVO, position: Int):String {
        val url: String =
            Urls.getAcnePackagePrice(selectedServiceVO.selectedSlot.clinicId!!, acneFacialType)
        val selectedDataVO = SelectedDataVO()
        getApiManager().getMethod(
            url,
            true,
            object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    if (response.code() == 200) {
                        val resObject = response.body()
                        if (resObject != null && resObject.has("dataContent") && !resObject.get("dataContent").isJsonNull) {
                            try {
                                // servicePrice keeps the raw string. toInt() accepts only whole
                                // numbers, so "49.00" throws, and the slot price, which the total
                                // uses, keeps its old value.
                                selectedServicesItems[position].servicePrice =  resObject.get("dataContent").getAsJsonObject().get("results").asJsonObject.get("price").asString
                                selectedServicesItems[position].selectedSlot.price =  selectedServicesItems[position].servicePrice.toInt()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else if (response.code() == 503 && !maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        onMaintenanceMode(
                            CallBackMethod {
                                loadUI()
                            }
                        )
                    }
                    // Redraws for every code except 503, which leaves the redraw to the
                    // maintenance callback; a network error redraws too.
                    if(response.code()!=503){
                    loadUI()
                    }
                }

                override fun isError(errorCode: String) {
                    loadUI()
                }
            })
        return selectedDataVO.servicePrice
    }
}
