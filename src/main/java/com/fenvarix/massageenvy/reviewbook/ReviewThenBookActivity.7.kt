package com.fenvarix.massageenvy.reviewbook

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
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
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import retrofit2.Response
import java.util.Locale

/**
 * Acts as its own delete, cancellation-policy, touch and scroll listener so the adapters and views
 * can call back into this screen.
 */
class ReviewThenBookActivity : BaseActivity(), ApptSummaryRvAdapter.DeleteServiceListener,
    URLSpanRenderer.CancellationPolicyClickListener, View.OnTouchListener,
    ViewTreeObserver.OnScrollChangedListener {

    private lateinit var binding: ActivityReviewThenBookBinding

    /**
     * Keyed by location name, then by date. loadUI puts the same eachDaysBookingsMap instance
     * under every location, so all locations see the same per-day lists.
     */
    private val reviewBookingOrderFlowMap = mutableMapOf<String, MutableMap<String, ArrayList<SelectedDataVO>>>()
    private val eachDaysBookingsMap = mutableMapOf<String, ArrayList<SelectedDataVO>>()

    companion object {
        // Shared by every instance. Only loadUI writes it, and only when the first selected
        // service has an intro rate, so otherwise it keeps whatever was set before.
        var introPriceNote: String = ""
        @JvmStatic
        fun navigate(context: Context,isFromPaymentScreen: Boolean) {
            // The held payment-methods response is kept only when returning from the payment
            // screen and is cleared on any other entry.
            if (!isFromPaymentScreen)
                getPaymentMethodsResponseObject = null
            val intent = Intent(context, ReviewThenBookActivity::class.java)
            context.startActivity(intent)
        }
    }


    internal var maintenanceModeFlag = false

    private var expanded = false
    private var totalPrice = 0

    private var deleteServiceListener: ApptSummaryRvAdapter.DeleteServiceListener? = null

    private val selectedServicesItems = ArrayList<SelectedDataVO>()
    private val locationsSet: MutableSet<String> = HashSet()


    private val datesSet: MutableSet<String> = HashSet()
    private val datesList = ArrayList<String>()
    private var bottomViewSeen = false


    //enable disable payment option for member..
    private fun memberPaymentHandle() {
        val acMember = AppSPManager.getBooleanData(this@ReviewThenBookActivity, "IS_ACTIVE_MEMBER")
        // Active and not suspended: payment methods are hidden and the card shade depends on
        // whether the bottom view has been seen.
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

    private fun loadUI() {
        // Reset first so that calling loadUI again does not add onto the previous total.
        totalPrice = 0
        for (i in selectedServicesItems.indices) {
            if (selectedServicesItems[i].selectedSlot.isIntroApplies) {
                // Only the first service gets its intro price. Later intro services are charged
                // nonMemberPrice, e.g. two intro slots at 50 and 90 non-member come to 140.
                if (i == 0) {
                    totalPrice += selectedServicesItems[i].selectedSlot.price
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
                    // Only prices with a "$" are counted. "$15" becomes 15, while text that is not
                    // a whole number after removing "$" makes toInt throw, and nothing here
                    // catches it.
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
        // Locale.ENGLISH keeps "." as the decimal mark, e.g. 145 shows as "$145.00*".
        binding.totalDueInLocationPrice.text = "$" + String.format(Locale.ENGLISH, "%.2f", totalDuePrice) + "*"


        for (locationName in locationsSet) {
            // With no dates, nothing is added for any location and the adapter gets an empty day
            // map.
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

        // deleteServiceListener must be assigned before loadUI runs, or the !! throws.
        val reviewBookingLocationsAdapter = ReviewBookLocationsAdapter(
            this@ReviewThenBookActivity,locationsSet,eachDaysBookingsMap,datesList,deleteServiceListener!!, expanded)

        binding.lvLocationsLv.layoutManager = LinearLayoutManager(this@ReviewThenBookActivity)
        binding.lvLocationsLv.adapter = reviewBookingLocationsAdapter

    }


    private fun seriesInProgressDialog(afsInvalidList: ArrayList<String>){
        val dialog = Dialog(this@ReviewThenBookActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.series_in_progress_dialog)
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back and outside taps cannot close it, so tvPositive is the only way out.
        dialog.setCancelable(false)
        dialog.show()

        val tvNegative: TextView = dialog.findViewById(R.id.tv_title)
        val tvPositive: TextView = dialog.findViewById(R.id.tvPositive)
        val rvApptsSeries: RecyclerView = dialog.findViewById(R.id.apptsRv)

        rvApptsSeries.layoutManager = LinearLayoutManager(this@ReviewThenBookActivity)
        rvApptsSeries.adapter = ApptNoLongerAdapter();
        
        tvPositive.setOnClickListener {
            dialog.dismiss()
            // Restores the location filter saved in preferences as JSON. selectedObj must be
            // non-null here.
            DateTimeSelectionNew.selectedObj!!.location.clear()
            val locationData = Gson().fromJson<ArrayList<SelectedDataVO>>(AppSPManager.getStringData(this@ReviewThenBookActivity, AppSPManager.obSelectLocations),
                object : TypeToken<ArrayList<SelectedDataVO?>?>() {}.type
            )
            DateTimeSelectionNew.selectedObj!!.location = locationData as ArrayList<SelectedDataVO?>
            DateTimeSelectionNew.selectedObj!!.isLocationFilter = true
            val intent1 = Intent(this@ReviewThenBookActivity, DateTimeSelectionNew::class.java)
            // CLEAR_TOP brings the existing date-time screen forward and finishes the activities
            // above it instead of stacking a new one.
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent1)
        }

        dialog.show()
    }


    private fun callPolicyAPI() {
        getApiManager().getMethod(
            Urls.cancelAppointMent,
            true,
            object : ApiResponseInterface {
                override fun isSuccess(r: Response<JsonObject>) {
                    // Only a 200 reply with dataContent.results changes the screen. Other codes
                    // apart from 503, and isError, leave it as it is.
                    if (r.code() == 200) {
                        // Any parse failure is printed and the review layout stays visible.
                        try {
                            val body = r.body()
                            if (body != null) {
                                if (body.has("dataContent")) {
                                    val dataContent = body.getAsJsonObject("dataContent")
                                    if (dataContent.has("results")){
                                        MassageEnvyApplication.screenName(
                                            this@ReviewThenBookActivity,
                                            "CancellationPolicy")
                                        topHide()
                                        Globals.htmlDataTextView(body.getAsJsonObject("dataContent").get("results").asString)
                                            var htmlStr = body.getAsJsonObject("dataContent").get("results").asString
                                            // Empty paragraphs are turned into line breaks so
                                            // blank lines in the policy text still show.
                                            htmlStr = htmlStr.replace("<p></p>", "<br>")
                                            binding.tvApptPolicyDes.text = Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_LEGACY)
                                            // Makes the links in the policy text tappable.
                                            binding.tvApptPolicyDes.movementMethod = LinkMovementMethod.getInstance()
                                            // Swaps the review and booking views for the
                                            // cancellation policy view.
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
                        // The flag lets maintenance mode be entered once. Its callback repeats
                        // this request.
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



}
