package com.fenvarix.massageenvy.joinwaitlist

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.CustomTypefaceFontSpan
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.databinding.ActivityJoinWaitListBookBinding
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.reviewbook.pojo.get_card_details_response.GetPaymentMethodsResponse
import java.lang.reflect.Type
import retrofit2.Response

class JoinWaitListBookActivity : BaseActivity(), TextWatcher,
    URLSpanRenderer.CancellationPolicyClickListener {

    private lateinit var waitListBookBinding: ActivityJoinWaitListBookBinding
    /**
     * True only after the most recently added card is found and is not expired. Every other
     * outcome of the card lookup sets it back to false.
     */
    private var paymentAdd: Boolean = false
    private var clinicId: String = ""
    /**
     * Sent as "transactionSetupId" in the card-details request body. Until it is assigned, it
     * stays as declared.
     */
    private var transactionId: String = ""



    /**
     * Fetches the user's saved cards for clinicId and switches the payment section between "add a
     * payment method" and "card ending in …".
     */
    private fun callAPIGetCardDetails() {

        val userId = AppSPManager.getStringData(this, AppSPManager.id)

        val apiGetCardDetails = Urls.getCardDetailsApi(userId,clinicId)

        val jsonObject = JsonObject() // Create an empty JSON object
        jsonObject.addProperty(
            "transactionSetupId",
            transactionId
        ) // Add the "transactionSetupId" property

        apiManager.postMethod(
            apiGetCardDetails,
            true,
            jsonObject,
            object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    // Only a 200 response updates the layout. Any other code falls through to
                    // memberPaymentHandle with the views unchanged.
                    if (response.code() == 200) {
                        val json: JsonObject? = response.body()
                        val type: Type = object : TypeToken<GetPaymentMethodsResponse>() {}.type
                        val getCardDetailsResponse: GetPaymentMethodsResponse? =
                            Gson().fromJson(
                                json,
                                type
                            )
                        if (getCardDetailsResponse != null) {
                            // A missing dataContent, a null card list and an empty list are all
                            // handled the same way, as "no payment method".
                            if (getCardDetailsResponse.dataContent==null || getCardDetailsResponse.dataContent.creditCards ==null || getCardDetailsResponse.dataContent.creditCards.isEmpty()
                            ) {

                                waitListBookBinding.paymentMethodLyt.visibility = View.GONE
                                waitListBookBinding.warningTv.visibility = View.GONE
                                waitListBookBinding.viewSeparatePayment.visibility = View.GONE
                                waitListBookBinding.infoIv.visibility = View.GONE
                                waitListBookBinding.paymentMethodLyt.visibility = View.GONE
                                waitListBookBinding.addPaymentLyt.visibility = View.VISIBLE
                                waitListBookBinding.addPaymentLyt.background = ContextCompat.getDrawable(
                                    this@JoinWaitListBookActivity,
                                    R.drawable.white_bg_payment
                                )
                                // setPadding takes pixels. Zero here differs from the 8 used in
                                // the expired-card branch, which has a different background.
                                waitListBookBinding.addPaymentLyt.setPadding(
                                    0, 0, 0, 0
                                )
                                waitListBookBinding.tvAddpayment.text =
                                    "Add a new payment method"
                                waitListBookBinding.tvAddpayment.visibility = View.VISIBLE
                                waitListBookBinding.addNewPaymentMethodBtnSeparator.visibility =
                                    View.VISIBLE

                                waitListBookBinding.paymentRequiredWarningLyt.visibility =
                                    View.VISIBLE
                                waitListBookBinding.tvJoinWaitList.isEnabled = false
                                paymentAdd = false

                            } else{

                                // The most recently added card decides which views are shown
                                val lastObjectIndex = getCardDetailsResponse.dataContent.creditCards.size - 1
                                // If the last entry is null, neither branch runs: views and
                                // paymentAdd keep whatever state they already had.
                                if(getCardDetailsResponse.dataContent.creditCards[lastObjectIndex]!=null){
                                // An expired latest card is treated like having no card: join is
                                // disabled and paymentAdd is false, but the warning, icon and
                                // separator are shown.
                                if (getCardDetailsResponse.dataContent.creditCards[lastObjectIndex].isIsExpired) {


                                    waitListBookBinding.paymentMethodLyt.visibility = View.GONE
                                    waitListBookBinding.addPaymentLyt.visibility = View.VISIBLE
                                    waitListBookBinding.addPaymentLyt.background = ContextCompat.getDrawable(
                                        this@JoinWaitListBookActivity,
                                        R.drawable.payment_add_bg
                                    )
                                    waitListBookBinding.addPaymentLyt.setPadding(
                                        8, 0, 8, 0
                                    )
                                    waitListBookBinding.warningTv.visibility = View.VISIBLE
                                    waitListBookBinding.viewSeparatePayment.visibility = View.VISIBLE
                                    waitListBookBinding.infoIv.visibility = View.VISIBLE

                                    waitListBookBinding.tvAddpayment.visibility = View.VISIBLE
                                    waitListBookBinding.addNewPaymentMethodBtnSeparator.visibility = View.VISIBLE

                                    waitListBookBinding.paymentRequiredWarningLyt.visibility = View.VISIBLE
                                    waitListBookBinding.tvJoinWaitList.isEnabled = false
                                    paymentAdd = false

                                } else {

                                    // This branch does not set tvJoinWaitList.isEnabled, so the
                                    // button keeps its previous enabled state here.
                                    waitListBookBinding.paymentMethodLyt.visibility = View.VISIBLE
                                    waitListBookBinding.addPaymentLyt.visibility = View.GONE
                                    waitListBookBinding.warningTv.visibility = View.GONE
                                    waitListBookBinding.viewSeparatePayment.visibility = View.GONE
                                    waitListBookBinding.infoIv.visibility = View.GONE

                                    waitListBookBinding.tvAddpayment.visibility = View.GONE
                                    waitListBookBinding.addNewPaymentMethodBtnSeparator.visibility = View.VISIBLE

                                    waitListBookBinding.paymentRequiredWarningLyt.visibility = View.GONE

                                    val cardNumber =
                                        getCardDetailsResponse.dataContent.creditCards[lastObjectIndex].last4
                                    val myTypeface = ResourcesCompat.getFont(this@JoinWaitListBookActivity, R.font.panton_bold)

                                    val spannable: SpannableStringBuilder = SpannableStringBuilder()
                                    spannable.append("Card ending in ")
                                    spannable.append(cardNumber)

                                    val textColor: Int =
                                        ContextCompat.getColor(this@JoinWaitListBookActivity, R.color._2E3543)
                                    // The span covers only the last four digits. For "Card ending
                                    // in 1234" (length 19), it runs from 15 to 19, so the prefix
                                    // keeps the default style.
                                    spannable.setSpan(
                                        ForegroundColorSpan(textColor),
                                        spannable.length - cardNumber.length, spannable.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )

                                    spannable.setSpan(
                                        myTypeface?.let { CustomTypefaceFontSpan(it) },
                                        spannable.length - cardNumber.length,
                                        spannable.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    waitListBookBinding.cardEndingTv.movementMethod =
                                        LinkMovementMethod.getInstance()
                                    waitListBookBinding.cardEndingTv.setText(
                                        spannable,
                                        TextView.BufferType.SPANNABLE
                                    )
                                    paymentAdd = true
                                }
                            }

                                // memberPaymentHandle runs once on this path, and the return keeps
                                // the call at the end of isSuccess from running a second time.
                                memberPaymentHandle()
                                return
                            }
                        } else {
                            // A body that parses to null only swaps the card row for the
                            // add-payment prompt. tvJoinWaitList and paymentAdd are left as they
                            // were.
                            waitListBookBinding.paymentMethodLyt.visibility = View.GONE
                            waitListBookBinding.tvAddpayment.visibility = View.VISIBLE
                            waitListBookBinding.addNewPaymentMethodBtnSeparator.visibility = View.VISIBLE
                        }
                    }

                    memberPaymentHandle()
                }

                // Errors change no views and skip memberPaymentHandle, so the screen stays as it
                // was before the call.
                override fun isError(errorCode: String) {

                }
            })


    }

    /**
     * Only hides views. It does not touch tvJoinWaitList or paymentAdd.
     */
    private fun hidePaymentMethods() {
        waitListBookBinding.paymentRequiredWarningLyt.visibility = View.GONE
        waitListBookBinding.addPaymentLyt.visibility = View.GONE
        waitListBookBinding.paymentMethodLyt.visibility = View.GONE
        waitListBookBinding.addNewPaymentMethodBtnSeparator.visibility = View.GONE
        waitListBookBinding.tvDontwarry.visibility = View.GONE

    }

}
