package com.fenvarix.massageenvy.reviewbook

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.CustomTypefaceFontSpan
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.reviewbook.adapter.InvalidEnhancementsAdapter
import com.fenvarix.massageenvy.reviewbook.pojo.acne_review_disclaimer.AcneReviewDisclaimerResponse
import com.fenvarix.massageenvy.services.ServicesActivity
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import retrofit2.Response
import java.util.Locale

class ReviewThenBookActivity : BaseActivity(), ApptSummaryRvAdapter.DeleteServiceListener,
    URLSpanRenderer.CancellationPolicyClickListener,
    ViewTreeObserver.OnScrollChangedListener, View.OnTouchListener {
    /**
     * The entry point also resets shared payment state, so callers should use navigate() rather
     * than building the intent themselves.
     */
    companion object {
        var introPriceNote: String = ""

        @JvmStatic
        fun navigate(context: Context, isFromPaymentScreen: Boolean) {
            // Coming back from the payment screen keeps the loaded payment methods. Any other
            // entry clears them so they are fetched again.
            if (!isFromPaymentScreen) {
                getPaymentMethodsResponseObject = null
            }
            context.startActivity(Intent(context, ReviewThenBookActivity::class.java))
        }
    }
    private var acneSeriesSessionsResponse: AcneReviewDisclaimerResponse? = null
    private var loadersAPI = 0
    var maintenanceModeFlag: Boolean = false
    private var bookingFlowMap: MutableMap<String, SelectedDataVO> = mutableMapOf()
    private val invalidEnhList: ArrayList<SelectEnchVO> = ArrayList()
    private var clinicGlobalName = ""
    private var serviceNameAcneEXt = ""

    /**
     * Members in the guest flow are checked for account status before the summary is shown.
     * Everyone else goes straight to dataContent.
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
                // Frozen and frozenplus members only see a notice. Its callback still goes on to
                // dataContent, so booking continues.
                MassageEnvyApplication.screenName(this, "Frozen")
                Globals.membersFrozenDialogCallBack(
                    this@ReviewThenBookActivity as Context?
                ) { response -> dataContent(isAcnIntro, message) }
            } else if (AppSPManager.getStringData(
                    this@ReviewThenBookActivity,
                    AppSPManager.memberStatus
                )
                    .equals(Globals.suspended, true)
            ) {
                MassageEnvyApplication.screenName(
                    this,
                    "CustomerEligibility"
                )
                // Suspended accounts never reach dataContent. Closing the dialog logs the user
                // out.
                Globals.membersSuspendRestrictionDialogCallBack(
                    this@ReviewThenBookActivity as Context?,
                    "There’s an issue with your account. Contact your home location and they’ll be able to help.",
                    AppSPManager.getStringData(
                        this@ReviewThenBookActivity, AppSPManager.franchisePhoneNumber
                    )
                ) { response ->
                    Globals.logout(
                        this@ReviewThenBookActivity as Context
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
                // Restricted accounts get the same logout path as suspended ones, but with the
                // restricted phone number instead of the franchise number.
                Globals.membersSuspendRestrictionDialogCallBack(
                    this@ReviewThenBookActivity as Context?,
                    "We’re unable to schedule your appointment due to an issue with your account. Contact your nearest franchised location for details.",
                    AppSPManager.getStringData(
                        this@ReviewThenBookActivity, AppSPManager.restrictedPhone
                    )
                ) { response ->
                    Globals.logout(
                        this@ReviewThenBookActivity as Context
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
        // Removal is offered only when another service is booked. Removing the only service would
        // leave an empty booking.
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
            // The flag and the "acne" extra tell ServicesActivity that the acne series choice
            // needs revisiting. CLEAR_TOP plus finish() removes this screen from the back stack.
            AppSPManager.saveBooleanValue(this, "ACNE_MID_SERIES", true)
            val intent = Intent(this, ServicesActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP // If we want previous activity to be cleaned
            intent.putExtra("acne", true)
            startActivity(intent)
            finish()
        }
    }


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
        // The trailing period is part of franchiseName, so it takes the same colour and font as
        // the name.
        val franchiseName = clinicGlobalName + "."
        val spannableString1 = SpannableStringBuilder()
        spannableString1.append("Looks like you've already started an ").append(serviceNameAcneEXt)
            .append(" at ")
        spannableString1.append(franchiseName)
        val redColor = ContextCompat.getColor(this, R.color.red_color)
        // Both spans are placed after the last append and measured back from the end. For "Main
        // St." (length 8) they cover the last 8 characters. Appending more text later would shift
        // the spans off the name.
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
        // A single booked service cannot be removed without emptying the booking, so the button
        // offers to book something else instead.
        if (bookingFlowMap.size > 1) tvRemove.text = getString(R.string.remove_series)
        else tvRemove.text = getString(R.string.book_something_else)

        tvDifferentService.setOnClickListener {
            dialog.dismiss()
            // acneSeriesSessionsResponse must already be set by acneReviewDisclaimerApi. If it is
            // still null, the !! throws when the button is tapped.
            DateTimeSelectionNew.acneMidContinueSeries =
                acneSeriesSessionsResponse!!.getDataContent().getResults().getActiveAcneClinic()
            onBackPressedCallback.handleOnBackPressed()
        }
        tvRemove.setOnClickListener {
            dialog.dismiss()
            // This repeats the check from line 220, so the action always matches the button text.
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
        // Only the first ACNINTRO or ACNFACTR entry is removed. The break right after remove() is
        // required, because continuing to iterate the keys after changing the map would throw
        // ConcurrentModificationException.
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
        // The booking is saved before updateUI(), so the persisted flow and the screen agree.
        AppSPManager.saveBookingFlow(this, bookingFlowMap)
        updateUI()
    }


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
        for (serviceId in bookingFlowMap.keys) {
            val selectedData: SelectedDataVO? = bookingFlowMap[serviceId]
            // Services with a null or empty enhancement list are left untouched.
            if (selectedData?.enhancementList != null && selectedData.enhancementList.isNotEmpty()) {
                // The set is rebuilt for each service. If invalidEnhList is empty, the set stays
                // empty and no enhancement is filtered out.
                val invalidBookingCodes: MutableSet<String> = HashSet()
                if (invalidEnhList.isNotEmpty()) {
                    for (enh in invalidEnhList) {
                        // Both sides are lowercased with the same locale, so codes match
                        // regardless of case.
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
                // A new list replaces the old one rather than being filtered in place. Writing
                // back under an existing key changes no keys, so the loop over keys stays valid.
                selectedData.enhancementList = filteredList
                bookingFlowMap[serviceId] = selectedData
            }
        }
        AppSPManager.saveBookingFlow(this, bookingFlowMap)
        updateUI()
    }

    private fun acneReviewDisclaimerApi() {
        // loadersAPI counts requests in flight. The error path decrements it.
        loadersAPI++
        val friendID = AppSPManager.getStringData(
            this@ReviewThenBookActivity, AppSPManager.id
        )
        val url = Urls.acneReviewDisclaimer(friendID)
        apiManager.getMethod(url, true, object : ApiResponseInterface {
            override fun isError(errorCode: String) {
                Log.i("Acne", "isError: ----> $errorCode")
                loadersAPI--
            }

            override fun isSuccess(response: Response<JsonObject>) {
                try {
                    if (response.code() == 200) {
                        val obj: JsonObject? = response.body()
                        Log.i("Acne Series", "isSuccess: -----> $obj")
                        val mType =
                            object : TypeToken<AcneReviewDisclaimerResponse?>() {}.type
                        // A parse failure is caught below, and any earlier response is kept.
                        acneSeriesSessionsResponse = Gson().fromJson<AcneReviewDisclaimerResponse>(
                            obj, mType
                        )
                        updateUI()
                    } else if (response.code() == 503) {
                        // The flag limits maintenance mode to one prompt. The callback retries
                        // this same request.
                        if (!maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            onMaintenanceMode(CallBackMethod { acneReviewDisclaimerApi() })
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

}
