package com.fenvarix.massageenvy.reviewbook

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.databinding.ActivityReviewThenBookBinding
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.reviewbook.pojo.acne_review_disclaimer.AcneReviewDisclaimerResponse
import com.fenvarix.massageenvy.services.ServicesActivity
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.net.HttpURLConnection
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import retrofit2.Response

class ReviewThenBookActivity : BaseActivity(), ApptSummaryRvAdapter.DeleteServiceListener,
    URLSpanRenderer.CancellationPolicyClickListener, ViewTreeObserver.OnScrollChangedListener, View.OnTouchListener {

    private lateinit var binding: ActivityReviewThenBookBinding
    private val selectedServicesItems: ArrayList<SelectedDataVO> = ArrayList()
    private var bottomViewSeen = false

    private var acneSeriesSessionsResponse: AcneReviewDisclaimerResponse? = null
    private var isAcneFacialPackage = false
    private var maintenanceModeFlag: Boolean = false

    /**
     * Builds the rows for one day: each service whose slot falls on that day, followed by either
     * its acne disclaimer row or one row per enhancement, in that order.
     */
    private fun getSelectedDaysAppointmentDetails(date: String): ArrayList<SelectedDataVO> {
        val selectedDayItems: ArrayList<SelectedDataVO> = ArrayList()
        for (i in selectedServicesItems.indices) {
            // The day is compared in the "EEEE, MMMM dd" form that getFormattedDate produces, so
            // the caller must pass the same form.
            if (date.equals(getFormattedDate(selectedServicesItems[i].selectedSlot.startDateTime), ignoreCase = true)) {
                selectedDayItems.add(selectedServicesItems[i])
                // An acne series that isn't active yet gets an extra disclaimer entry
                if (selectedServicesItems[i].name.lowercase(Locale.getDefault()).equals("Acne Facial Series", ignoreCase = true)) {
                    // The disclaimer row is added only once the disclaimer response has loaded and
                    // the series is not already active. While the response is null, no extra row
                    // appears.
                    if (acneSeriesSessionsResponse != null && acneSeriesSessionsResponse!!.dataContent != null && acneSeriesSessionsResponse!!.dataContent.results != null && !acneSeriesSessionsResponse!!.dataContent.results.isIsActiveAcneFacial) {
                        isAcneFacialPackage = true
                        val acneItem = SelectedDataVO()
                        acneItem.name = selectedServicesItems[i].name
                        acneItem.isAcneFacial = true
                        acneItem.setActiveAcneFacialMassageArrayList(acneSeriesSessionsResponse!!.dataContent.results.activeAcneFacialMessage)
                        selectedDayItems.add(acneItem)
                    }
                } else if (selectedServicesItems[i].name.lowercase(Locale.getDefault()).equals("Acne Facial Series Extension", ignoreCase = true)) {
                    if (acneSeriesSessionsResponse != null && acneSeriesSessionsResponse!!.dataContent != null && acneSeriesSessionsResponse!!.dataContent.results != null && !acneSeriesSessionsResponse!!.dataContent.results.isIsActiveAcneExtension) {
                        isAcneFacialPackage = true
                        val acneItem = SelectedDataVO()
                        acneItem.name = selectedServicesItems[i].name
                        acneItem.isAcneFacial = true
                        acneItem.setActiveAcneFacialMassageArrayList(acneSeriesSessionsResponse!!.dataContent.results.activeAcneExtensionMessage)
                        selectedDayItems.add(acneItem)
                    }
                } else if (!selectedServicesItems[i].enhancementList.isEmpty()) {
                    for (j in selectedServicesItems[i].enhancementList.indices) {
                        val obj = SelectedDataVO()
                        obj.name = selectedServicesItems[i].enhancementList[j].name
                        // This keeps the parent service's name on the row, so deleting the
                        // enhancement can be traced back to its service.
                        obj.serviceNameEnchDelete = selectedServicesItems[i].name
                        var servicePrice = selectedServicesItems[i].enhancementList[j].priceRange
                        // Every "$" is removed so the price is stored as a bare amount, for
                        // example "$25" becomes "25".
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
     * Returns "" for empty or unparseable input instead of throwing.
     */
    private fun getFormattedDate(date: String?): String {
        var convertedDateStr = ""
        if (!TextUtils.isEmpty(date)) {
            var inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
            try {
                // parse(String) reads from the start of the text and ignores anything left after
                // the minutes, so a trailing ":00" for seconds is still accepted.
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
     * Turns a time such as "14:30" into "2:30PM". The English locale keeps the AM/PM marker in
     * English.
     */
    private fun getFormattedTime(date: String): String {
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
     * The clinic is taken from the first selected service. Nothing is sent when no service is
     * selected.
     */
    private fun cloneAPICall() {
        MassageEnvyApplication.addEvent("id_payement_add", "Add new payement button selected")
        if (selectedServicesItems.isNotEmpty()) {
            val mCloneCustomerUrl = Urls.cloneCustomer(AppSPManager.getStringData(this, AppSPManager.id), selectedServicesItems[0].selectedSlot.clinicId)
            val cloneRequest = JsonObject()
            cloneRequest.addProperty("fromClinicId", selectedServicesItems[0].selectedSlot.clinicId)

            getApiManager().postMethod(mCloneCustomerUrl, true, cloneRequest, object : ApiResponseInterface {

                override fun isSuccess(response: Response<JsonObject>) {
                    try {
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            val jsonObject = response.body()
                            // Only an explicit dataContent.success of true moves on to fetching
                            // card details.
                            if (jsonObject != null && jsonObject.has("dataContent") && !jsonObject.get("dataContent")
                                    .isJsonNull && jsonObject.getAsJsonObject("dataContent").get("success").asBoolean
                            ) {
                                callAPIGetCardDetails()
                            } else if (jsonObject != null && jsonObject.has("errorContent") && !jsonObject.get("errorContent").isJsonNull) {
                                val errorContent = jsonObject.getAsJsonObject("errorContent")
                                if (Globals.parseBooleanValue(errorContent, "anyErrors")) {
                                    try {
                                        var errorMessage = ""
                                        // "errors" may be an object carrying errorMessage or an
                                        // array whose first element carries userErrorMessage. Any
                                        // other shape leaves the message empty. Dismissing the
                                        // popup returns to the services screen and closes this
                                        // one.
                                        if (!errorContent.get("errors").isJsonNull) {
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
                            // The flag is set before the retry and is only ever set to true, so a
                            // second 503 falls through without reopening maintenance handling.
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

    fun onBookYourAppointmentClick() {
        // Booking needs both the enabled button and the bottom of the page having been seen.
        // Otherwise the page scrolls down first.
        if (binding.addCardOrBookApptLyt.isEnabled && bottomViewSeen)
            scheduleAppts()
        else
            scrollDown()
    }

    fun onBackClick() {
        // This tells the date/time screen it is being returned to from this screen.
        DateTimeSelectionNew.isFromMileStoneOrReviewScreen = true
        finish()
    }

    fun onBackClickFailed() {
        // When an acne mid-series continuation is pending, the date/time screen is not told that
        // booking failed.
        if(!DateTimeSelectionNew.acneMidContinueSeries.isNullOrEmpty()){
            DateTimeSelectionNew.isFromMileStoneOrReviewScreen = false
        }else {
            DateTimeSelectionNew.isFromReviewPageBookFailed = true
        }
        finish()
    }

    companion object {
        var introPriceNote: String = ""

        @JvmStatic
        fun navigate(context: Context, isFromPaymentScreen: Boolean) {
            // Opening this screen fresh drops the cached payment methods. Coming back from the
            // payment screen keeps them.
            if (!isFromPaymentScreen) getPaymentMethodsResponseObject = null
            context.startActivity(Intent(context, ReviewThenBookActivity::class.java))
        }
    }
}
