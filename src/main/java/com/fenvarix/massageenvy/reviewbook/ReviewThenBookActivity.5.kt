package com.fenvarix.massageenvy.reviewbook

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.CustomTypefaceFontSpan
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.databinding.ActivityReviewThenBookBinding
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.reviewbook.pojo.acne_review_disclaimer.AcneReviewDisclaimerResponse
import com.fenvarix.massageenvy.services.ServicesActivity
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.util.Locale

class ReviewThenBookActivity : BaseActivity(), ApptSummaryRvAdapter.DeleteServiceListener,
    URLSpanRenderer.CancellationPolicyClickListener, ViewTreeObserver.OnScrollChangedListener,
    View.OnTouchListener {

    private lateinit var binding: ActivityReviewThenBookBinding
    private var bookingFlowMap = mutableMapOf<String, SelectedDataVO>()


    private val reviewBookingOrderFlowMap = mutableMapOf<String, MutableMap<String, ArrayList<SelectedDataVO>>>()


    private val eachDaysBookingsMap= mutableMapOf<String, ArrayList<SelectedDataVO>>()

    private val selectedServicesItems = arrayListOf<SelectedDataVO>()
    private var totalPrice = 0
    /**
     * The sets dedupe locations and formatted dates. datesList keeps every raw start time, repeats
     * included.
     */
    private val locationsSet: MutableSet<String> = HashSet()
    private val datesSet: MutableSet<String> = HashSet()
    private val datesList = arrayListOf<String>()

    private var acneSeriesSessionsResponse: AcneReviewDisclaimerResponse? = null
    private var asAlwaysDisclaimer:String=""
    private var sessionDisclaimer :String=""
    private var clickableKey :String=""
    /**
     * This is static, so a value stays set beyond this activity instance. While it is non-null,
     * updateUI loads cards from it instead of calling callAPIGetCardDetails.
     */
    companion object {
        @JvmField
        var getPaymentMethodsResponseObject: JsonObject? = null
    }

    private var loadersAPI=0

    private fun updateUI() {
        binding.addCardOrBookApptLyt.isEnabled=false
        binding.bookApptTv.isEnabled=false
        binding.addCardOrBookApptLyt.setCardBackgroundColor(Color.parseColor("#576075"))
        bookingFlowMap = AppSPManager.getBookingFlow(this@ReviewThenBookActivity)

        // With no booking flow saved there is nothing to review, so the user is sent back to
        // service selection.
        if (!bookingFlowMap.isEmpty()) {
            // Everything derived from the booking flow is cleared first, so calling updateUI again
            // rebuilds the lists instead of appending duplicates.
            totalPrice = 0
            selectedServicesItems.clear()
            locationsSet.clear()
            datesSet.clear()
            datesList.clear()
            eachDaysBookingsMap.clear()
            reviewBookingOrderFlowMap.clear()
            val dates = arrayListOf<String>()

            // The acne branches below look entries up by selectedServicesItems[i].name with !!.
            // They therefore rely on this map being keyed by service name.
            for (key in bookingFlowMap.keys) {
                bookingFlowMap[key]?.let { selectedServicesItems.add(it) }
                locationsSet.add(bookingFlowMap[key]!!.selectedSlot.locationName)
                // Overwritten on every pass, so the recap shown is the one from the last entry
                // iterated.
                binding.tvDisc.text = "*" + bookingFlowMap[key]!!.disclaimerVO.recap
                datesSet.add(getFormattedDate(bookingFlowMap[key]!!.selectedSlot.startDateTime))
                datesList.add(bookingFlowMap[key]!!.selectedSlot.startDateTime)
            }


            for (i in selectedServicesItems.indices) {
                when {
                    // Service names are matched case-insensitively against the two acne series
                    // names. Any other service keeps its price.
                    selectedServicesItems[i].name.lowercase(Locale.getDefault()).equals("acne facial series", ignoreCase = true) -> {
                        // The price fetch and the member-discount disclaimer happen only when the
                        // response and its results are present and no acne facial series is
                        // active.
                        if (acneSeriesSessionsResponse != null) {
                            if (acneSeriesSessionsResponse!!.dataContent != null) {
                                if (acneSeriesSessionsResponse!!.dataContent.results != null) {
                                    if (!acneSeriesSessionsResponse!!.dataContent.results.isIsActiveAcneFacial) {
                                        callAPIGetAcneFacialPrice("acne_facial", selectedServicesItems[i], i)
                                        // Shows the member discount, a blank line, then the
                                        // opt-out disclaimer. trimIndent strips the literal's
                                        // shared indentation.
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
                        if (acneSeriesSessionsResponse!!.dataContent.results.isIsActiveAcneFacial) {
                            selectedServicesItems[i].servicePrice = "0"
                            // Both the display string and the slot's numeric price are zeroed,
                            // keeping the two in step.
                            selectedServicesItems[i].selectedSlot.price = 0
                        }
                    }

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
                        if (acneSeriesSessionsResponse!!.dataContent.results.isIsActiveAcneExtension) {
                            selectedServicesItems[i].servicePrice = "0"
                            selectedServicesItems[i].selectedSlot.price = 0
                        }
                    }
                }
            }

            loadUI()

            val totalDueUPrice = totalPrice.toDouble()
            binding.totalDueInLocationLayout.visibility = View.VISIBLE
            binding.totalDueNowLocationLayout.visibility=View.VISIBLE
            // Locale.ENGLISH keeps "." as the decimal separator. For example, 85 becomes
            // "$85.00*".
            binding.totalDueInLocationPrice.text = String.format(Locale.ENGLISH, "$%s*",
                String.format(Locale.ENGLISH, "%.2f", totalDueUPrice)
            )


            loadersAPI--
            if (getPaymentMethodsResponseObject == null) {
                callAPIGetCardDetails()
            } else {
                loadCardDetails()
            }
        } else {
            val i1 = Intent(this@ReviewThenBookActivity, ServicesActivity::class.java)
            // If ServicesActivity is already in the back stack, the activities above it are
            // finished instead of a new copy being stacked.
            i1.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(i1)
        }
        // Runs on both branches, so the cancellation text is set even when redirecting.
        setCancellationLink()
        binding.ivClose.setOnClickListener {
            topShow()
            binding.layoutCancellation.visibility=View.GONE
            binding.bookApptBtnLyt.visibility = View.VISIBLE
            binding.layoutReview.visibility = View.VISIBLE

        }
    }

    private fun setCancellationLink() {
        binding.tvTimingSession.text = sessionDisclaimer
        try {
            // getFont may return null. The typeface!! below then throws into the catch, and no
            // spans are applied.
            val typeface = ResourcesCompat.getFont(this, R.font.panton_bolditalic)
            var clickText = clickableKey
            val text = SpannableStringBuilder()
            text.append(asAlwaysDisclaimer)
            val color1 = ContextCompat.getColor(this, R.color._756DAF)
            // The span starts clickableKey.length + 1 characters from the end, so it covers the
            // key plus the one character before it. This assumes asAlwaysDisclaimer ends with
            // clickableKey. For example, "See policy" (10 chars) with key "policy" (6) gives start
            // 3, which colours " policy". If the disclaimer is shorter than the key plus one,
            // setSpan throws and the catch leaves tvCancellation as it was.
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
            // Without LinkMovementMethod the ClickableSpan gets no taps.
            binding.tvCancellation.movementMethod = LinkMovementMethod.getInstance()
            binding.tvCancellation.setText(text, TextView.BufferType.SPANNABLE)
            binding.tvCancellation.text=text
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Applies a clickable span, a StyleSpan and an underline over [startIndex, endIndex), which
     * must lie within source. Only the font's style flag (bold or italic) is used, not the font
     * face itself.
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
        // Throws if the font resource does not resolve.
        val style = typeface!!.style
        spannableString.setSpan(StyleSpan(style), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(UnderlineSpan(), startIndex, endIndex, 0)
        return spannableString
    }

}
