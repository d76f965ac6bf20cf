package com.fenvarix.massageenvy.reviewbook

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.CustomTypefaceFontSpan
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.databinding.ActivityReviewThenBookBinding
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.reviewbook.pojo.get_card_details_response.GetPaymentMethodsResponse
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

class ReviewThenBookActivity : BaseActivity(), URLSpanRenderer.CancellationPolicyClickListener,
    ApptSummaryRvAdapter.DeleteServiceListener,
    ViewTreeObserver.OnScrollChangedListener, View.OnTouchListener {
    /**
     * Counts card-detail requests in flight. Every call adds one and both callbacks subtract one,
     * so checkEnhancementsList runs only after the last pending request succeeds.
     */
    private var loadersAPI = 0
    var maintenanceModeFlag = false
    private lateinit var binding: ActivityReviewThenBookBinding
    private val selectedServicesItems = ArrayList<SelectedDataVO>()
    private var transactionId = ""
    private fun callAPIGetCardDetails() {
        hidePaymentMethods()
        loadersAPI += 1
        val userId = AppSPManager.getStringData(this, AppSPManager.id)
        // Requires at least one selected service. An empty selectedServicesItems throws here,
        // before the counter has a matching decrement.
        val url = Urls.getCardDetailsApi(userId, selectedServicesItems[0].selectedSlot.clinicId)
        val json = JsonObject()
        json.addProperty("transactionSetupId", transactionId)
        getApiManager().postMethod(url, true, json, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val res = response.body()
                    Log.i("%%%%%%%%%%", "isSuccess: -----> $res")
                    val login = Gson().fromJson<GetPaymentMethodsResponse>(
                        res,
                        object : TypeToken<GetPaymentMethodsResponse>() {}.type
                    )
                    if (login != null) {
                        if (login.dataContent != null && !login.dataContent.creditCards.isNullOrEmpty()) {
                            // Only the last card in the list is shown
                            var cardsLength = login.dataContent.creditCards.size - 1
                            if (login.dataContent.creditCards[cardsLength] != null) {
                                // An expired card is treated like having no card. Booking is
                                // disabled and the add-payment prompt and warning are shown.
                                if (login.dataContent.creditCards[cardsLength].isIsExpired) {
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
                                    // This colour appears on every disabled path. It is also used
                                    // when a valid card exists but the bottom view has not been
                                    // seen yet.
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
                                        login.dataContent.creditCards[cardsLength].last4
                                    val typeface = ResourcesCompat.getFont(
                                        this@ReviewThenBookActivity,
                                        R.font.panton_bold
                                    )
                                    val spannable = SpannableStringBuilder()
                                    spannable.append("Card ending in ")
                                    spannable.append(endingWith)
                                    // Colour and font cover only the last4 text. With "Card ending
                                    // in " (15 chars) and "1234", the span runs from 15 to 19.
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
                                    // Booking stays enabled either way. Only the button colour
                                    // depends on whether the bottom view has been seen.
                                    if (getBottomViewSeen())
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
                                // Runs only when the last card entry is non-null. A null last card
                                // leaves the payment layout untouched.
                                memberPaymentHandle()
                            }
                        } else {
                            // A parse failure or missing path is swallowed. The add-payment layout
                            // below is still applied.
                            if (response.errorBody() != null) {
                                try{
                                    val jObjError =
                                        JSONObject(response.errorBody()!!.string())
                                    // The message is read from
                                    // errorContent.errors[0].userErrorMessage. Any missing level
                                    // yields null.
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
                        // Same layout as the no-cards branch, but without the analytics event or
                        // error toast.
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
                    // The flag limits the maintenance-mode retry to one per activity instance. A
                    // second 503 falls through without retrying.
                    maintenanceModeFlag = true
                    // The retry adds its own count before this callback's decrement below, so the
                    // counter stays balanced.
                    onMaintenanceMode(CallBackMethod { callAPIGetCardDetails() })
                }
                loadersAPI--
                if (loadersAPI == 0 && response.code() != 500) checkEnhancementsList()
            }

            override fun isError(errorCode: String) {
                // On failure the counter is released, but checkEnhancementsList is not run, even
                // when this was the last pending request.
                loadersAPI--
            }
        })
    }

    companion object {
        /**
         * Companion fields are static. They are shared across instances and outlive any single
         * activity.
         */
        @JvmField
        var getPaymentMethodsResponseObject: JsonObject? = null

        @JvmField
        var errorBody: ResponseBody? = null


        @JvmStatic
        fun navigate(context: Context, isFromPaymentScreen: Boolean) {
            // The cached payment-methods response is kept only when returning from the payment
            // screen. Any other entry clears it.
            if (!isFromPaymentScreen){
                getPaymentMethodsResponseObject = null
            }
            context.startActivity(Intent(context, ReviewThenBookActivity::class.java))
        }
        var introPriceNote = ""
    }
}
