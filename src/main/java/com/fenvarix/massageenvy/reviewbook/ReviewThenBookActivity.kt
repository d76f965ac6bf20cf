package com.fenvarix.massageenvy.reviewbook

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.databinding.ActivityReviewThenBookBinding
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO
import com.fenvarix.massageenvy.reviewbook.pojo.acne_review_disclaimer.AcneReviewDisclaimerResponse
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import kotlin.jvm.JvmStatic
import okhttp3.ResponseBody

class ReviewThenBookActivity : BaseActivity(), ApptSummaryRvAdapter.DeleteServiceListener,
    URLSpanRenderer.CancellationPolicyClickListener, ViewTreeObserver.OnScrollChangedListener, View.OnTouchListener {
    private lateinit var binding: ActivityReviewThenBookBinding
    private var cancellationPolicyClickListener: URLSpanRenderer.CancellationPolicyClickListener? = null
    private var deleteServiceListener: ApptSummaryRvAdapter.DeleteServiceListener? = null
    private var maintenanceModeFlag = false

    // Acne Facial changes
    private var acneSeriesSessionsResponse: AcneReviewDisclaimerResponse? = null


    /**
     * Back first closes the cancellation policy panel and brings back the review content and book
     * button. Only when that panel is hidden does back finish the screen.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.layoutCancellation.visibility == View.VISIBLE) {
                topShow()
                binding.layoutCancellation.visibility = View.GONE
                binding.bookApptBtnLyt.visibility = View.VISIBLE
                binding.layoutReview.visibility = View.VISIBLE
            } else {
                // onCreate clears acneMidContinueSeries, so a non-empty value means it was set
                // while this screen was open. Only then is the milestone/review flag cleared;
                // otherwise it is set before finishing.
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

    private var totalPrice = 0
    var bottomViewSeen: Boolean = false


    /**
     * LinkedHashMap keeps selections in the order they were added.
     */
    private var bookingFlowMap: MutableMap<String?, SelectedDataVO> = LinkedHashMap<String?, SelectedDataVO>()

    private val reviewBookingOrderFlowMap: MutableMap<String?, MutableMap<String?, ArrayList<SelectedDataVO>>?> =
        LinkedHashMap<String?, MutableMap<String?, ArrayList<SelectedDataVO>>?>()

    //initialize for each day time slot...
    private val eachDaysBookingsMap: MutableMap<String?, ArrayList<SelectedDataVO>> =
        LinkedHashMap()

    private val selectedServicesItems = ArrayList<SelectedDataVO>()
    private val locationsSet: MutableSet<String?> = HashSet()
    private val datesSet: MutableSet<String?> = HashSet()

    private val datesList = ArrayList<String>()
    private val invalidEnhList = ArrayList<SelectEnchVO>()

    private var loadersAPI = 0

    var isAcneFacialPackage: Boolean = false // Acne Facial

    private var pregnancyValue = ""
    private var minorValue = ""
    private var transactionId = ""

    var expanded = false
    var clinicIdGlobal: String? = ""
    var clinicGlobalName = ""
    var serviceNameAcneEXt = ""

    private var asAlwaysDisclaimer = ""
    private var sessionDisclaimer = ""
    private var clickableKey = ""

    /**
     * Registered at construction time, because a launcher must be registered before the activity
     * is started. Only RESULT_OK triggers cloneAPICall; a cancelled add-card screen leaves the
     * review as it is.
     */
    private val paymentAddCardScreenLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                cloneAPICall()
            }
        }


    override fun onClickingHere() {
        super.onClickingHere()
    }

    private fun scrollDown() {
        // Waits 500 ms so the content has laid out before scrolling, then treats the bottom as
        // seen, as onScrollChanged does.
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

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frame: LinearLayout = findViewById(R.id.contentLayout) as LinearLayout

        // The note lives in the companion and outlives each activity, so every new screen starts
        // it empty.
        introPriceNote = ""
        onBackPressedDispatcher.addCallback(
            this,
            onBackPressedCallback
        )
        bookTopSelection(91)
        DateTimeSelectionNew.acneMidContinueSeries = ""
        // This attaches the layout into the base contentLayout frame. binding must be assigned
        // here before the listeners below and the back callback use it.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_review_then_book, frame, true
        )
        deleteServiceListener = this
        binding.setHandler(this)
        totalPrice = 0
        cancellationPolicyClickListener = this
        keyboardReviewAccess()

        earlyPricingClientAPI()

        binding.layoutScroll.setOnTouchListener(this)

        binding.layoutScroll.viewTreeObserver
            .addOnScrollChangedListener(this)
    }

    override fun onScrollChanged() {
        // Compares the last child's bottom with the viewport's bottom edge. For example, a child
        // bottom of 2400 with height 800 and scrollY 1600 gives 0, which means fully scrolled.
        val view = binding.layoutScroll.getChildAt(binding.layoutScroll.childCount - 1)
        val diff = (view.bottom - (binding.layoutScroll.height + binding.layoutScroll.scrollY))

        // The user has scrolled to the very bottom of the review content
        if (diff == 0) {
            bottomViewSeen = true
            // The book card is recoloured only while booking is enabled.
            if (binding.bookApptTv.isEnabled) {
                if (bottomViewSeen) {
                    binding.addCardOrBookApptLyt.setCardBackgroundColor(Color.parseColor("#2E3543"))
                } else {
                    binding.addCardOrBookApptLyt.setCardBackgroundColor(Color.parseColor("#576075"))
                }
            }
        }
    }

    companion object {
        @JvmField
        var getPaymentMethodsResponseObject: JsonObject? = null

        @JvmField
        var errorBody: ResponseBody? = null

        @JvmStatic
        fun navigate(context: Context, isFromPaymentScreen: Boolean) {
            // The cached payment methods response is static. It is kept only when returning from
            // the payment screen, and dropped on a fresh entry.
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

        var introPriceNote: String = ""
    }
}
