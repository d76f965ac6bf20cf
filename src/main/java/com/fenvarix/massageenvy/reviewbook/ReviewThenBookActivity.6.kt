package com.fenvarix.massageenvy.reviewbook

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.databinding.ActivityReviewThenBookBinding
import com.fenvarix.massageenvy.reviewbook.pojo.get_card_details_response.GetPaymentMethodsResponse

import okhttp3.ResponseBody

import org.json.JSONObject

class ReviewThenBookActivity : BaseActivity(), ApptSummaryRvAdapter.DeleteServiceListener,
    URLSpanRenderer.CancellationPolicyClickListener,
    ViewTreeObserver.OnScrollChangedListener, View.OnTouchListener {


    private lateinit var binding: ActivityReviewThenBookBinding
    private var loadersAPI = 0



    /**
     * Sets up the payment section from the cached payment-methods response. Booking stays disabled
     * unless a non-expired card is found.
     */
    private fun loadCardDetails() {
        // If this is null, Gson returns null, and the outer else branch below shows the
        // add-payment state.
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
                // Only the last card in the list decides the state. The list is known to be
                // non-empty here, so the index is at least 0.
                val size = cardDetailsResponse.dataContent.creditCards.size - 1
                // If the last entry is null, no layout changes and memberPaymentHandle is not
                // called.
                if (cardDetailsResponse.dataContent.creditCards[size] != null) {
                    // An expired card counts as no card: the add-payment prompt and warning
                    // appear, and booking is disabled.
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
                        // The span start of 14 depends on the label. "Card ending in " is 15
                        // characters, so offset 14 bolds the space before the digits too. Changing
                        // the label means changing this offset.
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
                // string() consumes the OkHttp body, so a second read throws. The catch below
                // absorbs that, and it also absorbs a missing "userErrorMessage" key or non-JSON
                // text.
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
        // This runs after every branch has set the payment layouts, but only when loadersAPI is
        // zero.
        if (loadersAPI == 0) {
            checkEnhancementsList()
        }
    }

    /**
     * Enables booking and hides every payment-related layout.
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

    companion object {
        /**
         * Static, so the value is shared by all instances and outlives any one activity.
         */
        @JvmField
        var errorBody: ResponseBody? = null
        fun getIntroPriceNote(): String {
            return introPriceNote
        }

        fun setIntroPriceNote(pointsNote: String) {
            introPriceNote = pointsNote
        }

        @JvmField
        var getPaymentMethodsResponseObject: JsonObject? = null

        @JvmStatic
        fun navigate(context: Context, isFromPaymentScreen: Boolean) {
            // Unless we are returning from the payment screen, the cached response is dropped.
            // loadCardDetails then shows the add-payment state.
            if (!isFromPaymentScreen) {
                getPaymentMethodsResponseObject = null
            }
            val intent = Intent(context, ReviewThenBookActivity::class.java)
            context.startActivity(intent)
        }

    }
}
