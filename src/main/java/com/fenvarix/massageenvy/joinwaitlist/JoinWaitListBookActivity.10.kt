package com.fenvarix.massageenvy.joinwaitlist

import android.content.Intent
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.databinding.ActivityJoinWaitListBookBinding
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.PaymentWebViewActivity
import com.fenvarix.massageenvy.services.ServicesActivity
import retrofit2.Response
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Comparator
import java.util.Locale

class JoinWaitListBookActivity : BaseActivity(), TextWatcher, URLSpanRenderer.CancellationPolicyClickListener {

    private lateinit var waitListBookBinding: ActivityJoinWaitListBookBinding

    private var clinicId = ""
    private var fromDate = ""
    private var toDate = ""
    private var chooseDate = ""
    private var transactionId = ""
    private var paymentAdd = false

    private fun memberPaymentHandle() {
        Log.i("$$$$$$$", "IS_ACTIVE_MEMBER: ---> " + AppSPManager.getBooleanData(this, "IS_ACTIVE_MEMBER"))
        Log.i("$$$$$$$", "memberStatus: ---> " + AppSPManager.getStringData(this, AppSPManager.memberStatus))
        if (AppSPManager.getBooleanData(this, "IS_ACTIVE_MEMBER") && !AppSPManager.getStringData(this, AppSPManager.memberStatus).equals(Globals.suspended, ignoreCase = true)) {
            hidePaymentMethods()
            paymentAdd = true
        } else {
            waitListBookBinding.tvDontwarry.visibility = View.VISIBLE
        }
        joinBtnEnable();
    }

    lateinit var paymentAddCardScreenLauncher: ActivityResultLauncher<Intent>
    private fun invokeInitTransactionAPI() {
        MassageEnvyApplication.Companion.screenName(this, "WaitlistAddPayment")
        val `object` = JsonObject()
        val client_name: String =
            AppSPManager.getStringData(this, AppSPManager.firstName) + " " + AppSPManager.getStringData(this, AppSPManager.lastName)
        `object`.addProperty("client_id", AppSPManager.getStringData(this, AppSPManager.id))
        `object`.addProperty("client_name", client_name)
        `object`.addProperty("clinic_id", clinicId)
        getApiManager().postMethod(Urls.getInitTransaction(clinicId), true, `object`, object : ApiResponseInterface {

            override fun isSuccess(response: Response<JsonObject?>) {
                try {
                    if (response.code() == 200 && response.body() != null) {
                        val jsonObject = response.body()!!
                        if (jsonObject.has("errorContent") && jsonObject.getAsJsonObject("errorContent").get("anyErrors").asBoolean) {
                            if (!jsonObject.getAsJsonObject("errorContent").get("errors").isJsonNull && jsonObject.getAsJsonObject("errorContent").get("errors").isJsonObject) {
                                val errorMSG = jsonObject.getAsJsonObject("errorContent").getAsJsonObject("errors").get("errorMessage").asString

                                Globals.iOSStylePopupBtnWarringCallBack(
                                    this@JoinWaitListBookActivity,
                                    "Oops!",
                                    "Unable to add payment, please contact location",
                                    this@JoinWaitListBookActivity.getString(R.string.ok)
                                ) {

                                }
                            }
                        } else {
                            if (response.body()!!.has("dataContent") && !response.body()!!.get("dataContent").isJsonNull) {
                                val dataContent = response.body()!!.getAsJsonObject("dataContent")
                                transactionId = Globals.parseStringValue(dataContent, "transactionSetupId")

                                val webViewIntent = Intent(this@JoinWaitListBookActivity, PaymentWebViewActivity::class.java)
                                webViewIntent.putExtra("TITLE", "")
                                webViewIntent.putExtra("URL", dataContent["hostedPageUrl"].asString)
                                webViewIntent.putExtra("dataContent", Gson().toJson(dataContent))
                                webViewIntent.putExtra("clinicID", clinicId)
                                webViewIntent.putExtra("navi", false)
                                paymentAddCardScreenLauncher.launch(webViewIntent)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun isError(errorCode: String) {
            }

        })
    }

    override fun onResume() {
        super.onResume()
        MassageEnvyApplication.Companion.screenName(this, "Waitlist")
    }

    private fun cloneAPICall() {
        val url = Urls.cloneCustomer(
            AppSPManager.getStringData(this, AppSPManager.id), clinicId
        )
        val body = JsonObject()
        body.addProperty("fromClinicId", clinicId)
        getApiManager().postMethod(url, true, body, object : ApiResponseInterface {
            override fun isError(errorCode: String) {
                Log.d("clone Cus", "error")
            }

            override fun isSuccess(response: Response<JsonObject?>) {
                if (response.code() == 200) {
                    val jsonObject = response.body()
                    if (jsonObject != null && jsonObject.has("dataContent") && !jsonObject
                            .get("dataContent").isJsonNull
                    ) {
                        callAPIGetCardDetails()
                    } else if (jsonObject != null && jsonObject.has("errorContent") && !jsonObject
                            .get("errorContent").isJsonNull
                    ) {
                        val errorcontent = jsonObject.getAsJsonObject("errorContent")
                        if (Globals.parseBooleanValue(errorcontent, "anyErrors")) {
                            try {
                                val errorMsg = errorcontent.getAsJsonArray("errors").get(0).asJsonObject
                                    .get("userErrorMessage").asString

                                Globals.iOSStylePopupBtnWarringCallBack(
                                    this@JoinWaitListBookActivity, "Oops!",
                                    errorMsg,
                                    this@JoinWaitListBookActivity.getString(R.string.ok)
                                ) {
                                    ServicesActivity.navigate(this@JoinWaitListBookActivity)
                                    finish()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

        })
    }

    private fun previousDate(): String {
        fromDate = ""
        val df: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val today = Calendar.getInstance()
        today.add(Calendar.DATE, 42)
        val maxDate: String = df.format(today.time)
        try {
            val next = df.parse(chooseDate)
            val today2 = Calendar.getInstance()
            val tdate = today2.time
            if (next.before(tdate)) {
                System.err.println("Date specified [" + next + "] is before today [" + tdate + "]")
                fromDate = df.format(today2.time)
            } else {
                val cal = Calendar.getInstance()
                cal.time = next
                cal.add(Calendar.DATE, -1)
                fromDate = df.format(cal.time)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return fromDate
    }

    private fun nextDate(): String {
        val df: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val today = Calendar.getInstance()
        today.add(Calendar.DATE, 42)
        val maxDate = today.time
        val mD = df.format(maxDate)
        toDate = ""
        try {
            val next = df.parse(chooseDate)
            val cal = Calendar.getInstance()
            cal.time = next
            if (next.before(Calendar.getInstance().time)) {
                cal.add(Calendar.DATE, 2)
            } else if (next.before(df.parse(mD))) {
                cal.add(Calendar.DATE, 1)
            } else if (next == df.parse(mD)) {
                cal.time = maxDate
            }
            toDate = df.format(cal.time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return toDate
    }

     override fun onCancellationPolicyClicked() {
        callPolicyAPI()
    }


    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }


    inner class ProviderNickNameComparator : Comparator<ResultsItemMatchingResponse> {

        // Falls back to first name + last name when a provider has no nickname
        override fun compare(o1: ResultsItemMatchingResponse, o2: ResultsItemMatchingResponse): Int {
            var nickname = o1.nickname
            var nickname2 = o2.nickname
            if (TextUtils.isEmpty(nickname)) {
                nickname = o1.firstName.plus(o1.lastName)
            }
            if (TextUtils.isEmpty(nickname2)) {
                nickname2 = o2.firstName.plus(o2.lastName)
            }
            return nickname.compareTo(nickname2)
        }
    }

}
