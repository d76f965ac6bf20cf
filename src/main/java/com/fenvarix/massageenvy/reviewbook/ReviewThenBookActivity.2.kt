package com.fenvarix.massageenvy.reviewbook

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.databinding.ActivityReviewThenBookBinding
import com.fenvarix.massageenvy.network.APIServicesMenu
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.DisclaimerVO
import com.fenvarix.massageenvy.services.pojo.PricesVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.util.Locale
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import retrofit2.Response

class ReviewThenBookActivity : BaseActivity(),
    ApptSummaryRvAdapter.DeleteServiceListener,
    URLSpanRenderer.CancellationPolicyClickListener, ViewTreeObserver.OnScrollChangedListener,
    View.OnTouchListener{
    private lateinit var binding: ActivityReviewThenBookBinding
    /**
     * Count of requests still in flight. It is raised before each call and lowered when the call
     * ends. The success path runs checkEnhancementsList only when the count is back to zero.
     */
    private var loadersAPI = 0
    /**
     * Makes sure the maintenance screen opens at most once, whichever request gets the first 503.
     */
    var maintenanceModeFlag = false
    /**
     * Insertion order decides the order of service ids in the request and of entries written back.
     */
    private var bookingFlowMap: MutableMap<String, SelectedDataVO> = LinkedHashMap()
    private var pregnancyValue = ""
    private var clinicIdGlobal = ""
    private var serviceNameAcneEXt = ""
    private var asAlwaysDisclaimer = ""
    private var sessionDisclaimer = ""
    private var clickableKey = ""

    private fun earlyPricingClientAPI() {
        if (!Globals.haveInternet(this)) {
            Globals.noInternetWarring(this)
            return
        }
        val jsonObject = JsonObject()
        var services = ""
        var clinicId = ""
        bookingFlowMap = AppSPManager.getBookingFlow(this)
        for (key in bookingFlowMap.keys) {
            val svcData = bookingFlowMap[key]
            // Every entry overwrites clinicId, so the last entry's clinic is the one sent.
            clinicId = svcData!!.selectedSlot.clinicId
            clinicIdGlobal = svcData.selectedSlot.clinicId
            // Joins the ids with commas, for example "a" and "b" give "a,b".
            if (TextUtils.isEmpty(services)) services = svcData.servicetid
            else services += "," + svcData.servicetid
            if (key.equals(
                    "Acne Facial Series",
                    true
                ) || key.equals(
                    "Acne Facial Extension Series",
                    true
                )
            ) {
                // If both acne keys are present, the one later in the map wins.
                serviceNameAcneEXt = key
            }
        }
        if (services.contains(",")) {
            // dropLastWhile removes trailing empty pieces, so "a,b," sends only "a" and "b".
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
                override fun isError(errorCode: String) {
                    Log.i("Acne", "isError: ----> " + errorCode)
                }

                override fun isSuccess(response: Response<JsonObject>) {
                    try {
                        if (response.code() == 200) {
                            val responseObj = response.body()
                            if (responseObj != null && responseObj.has("dataContent") && !responseObj.get(
                                    "dataContent"
                                ).isJsonNull
                            ) {
                                val dataContents = responseObj.getAsJsonObject("dataContent")
                                val disclaimerVO = dataContents.getAsJsonObject("disclaimer")
                                val servicesArray = dataContents.getAsJsonArray("services")
                                // Each asString throws if its key is missing or null. The catch
                                // below then skips all pricing, yet the flow is still saved and
                                // setData still runs.
                                sessionDisclaimer = disclaimerVO.get("session_disclaimer").asString
                                asAlwaysDisclaimer = disclaimerVO.get("as_always").asString
                                clickableKey = disclaimerVO.get("clickable").asString
                                // Every entry gets its own DisclaimerVO, but all are filled from
                                // the same response disclaimer.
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
                                    // Only the first response service whose id matches, ignoring
                                    // case, is used for this entry.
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
                                                    // Replaces the menu service's price list with this
                                                    // single price.
                                                    prices.pricesVOArrayList = pricesVOArrayList
                                                    // With intro pricing, only the first returned service gets the intro price
                                                    if (pricesVO.isIntroApplies) {
                                                        // i is the position in the response's services
                                                        // array, not in bookingFlowMap. With intro pricing,
                                                        // only a match at index 0 gets price; a match
                                                        // anywhere else gets nonMemberPrice.
                                                        if (i == 0) selectedDataVO.servicePrice =
                                                            pricesVO.price
                                                        else selectedDataVO.servicePrice =
                                                            pricesVO.nonMemberPrice
                                                    } else selectedDataVO.servicePrice =
                                                        pricesVO.price
                                                    // Prices are truncated, not rounded: "59.99" becomes
                                                    // 59, and an empty value becomes 0. A non-numeric
                                                    // value throws, which leaves this and every later
                                                    // entry unpriced.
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
                                                    selectedDataVO.selectedSlot.price = priceConv
                                                    selectedDataVO.selectedSlot.nonMemberPrice =
                                                        nonMemPriceConv
                                                    selectedDataVO.selectedSlot.isIntroApplies =
                                                        pricesVO.isIntroApplies
                                                    break
                                                }
                                            }
                                            // Putting under an existing key keeps the entry's
                                            // position in the LinkedHashMap.
                                            bookingFlowMap.put(key, selectedDataVO)
                                            break
                                        }
                                    }
                                }
                            }
                        } else if (response.code() == 503) if (!maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            onMaintenanceMode(EarlyPricingClientMaintenanceCallback(this@ReviewThenBookActivity))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Every status except 503 saves the booking flow and moves on, even after a
                    // parse exception or a non-200 code. On 503 the maintenance callback takes
                    // over, so nothing is saved here. isError never reaches this point.
                    if (response.code() != 503) {
                        AppSPManager.saveBookingFlow(this@ReviewThenBookActivity, bookingFlowMap)
                        setData()
                    }
                }
            })
    }
    /**
     * The disclaimer request always runs. The guest-only requests run once, because the flag is
     * cleared first.
     */
    private fun setData(){
        acneReviewDisclaimerApi()
        AppSPManager.BOOK_FLOW_COMPLETED_SCREEN = javaClass.getName()
        if (AppSPManager.getBooleanData(this, "IS_FROM_BOOK_NOW_GUEST")) {
            // Cleared before the requests start, so coming back to this screen does not repeat
            // them.
            AppSPManager.saveBooleanValue(this, "IS_FROM_BOOK_NOW_GUEST", false)
            getPregnancyHistoryAPI()
            getMassagePreferencesAPIInternal()
            AppSPManager.saveStringData(this, AppSPManager.obSelectedServices, "")
            // A one-time background job handed to WorkManager on each guest entry.
            val recurringWork = OneTimeWorkRequest.Builder(APIServicesMenu::class.java).build()
            WorkManager.getInstance(this).enqueue(recurringWork)
        }
    }
    /**
     * While the keyboard is open, the bottom bar, the disclaimer layout and the button row are
     * hidden. All three come back when it closes.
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
    private fun getPregnancyHistoryAPI() {
        // Raised before the request so the count covers it until either callback lowers it.
        loadersAPI++
        val url = Urls.pregnancyHealthHistory(
            AppSPManager.getStringData(
                this,
                AppSPManager.id
            )
        )
        apiManager.getMethod(url, true, object : ApiResponseInterface {
            override fun isError(errorCode: String) {
                loadersAPI--
                Log.i("Acne", "isError: ----> " + errorCode)
            }

            override fun isSuccess(response: Response<JsonObject>) {
                try {
                    if (response.code() == 200) {
                        val responseObj = response.body()
                        if (responseObj != null && responseObj.has("dataContent")) {
                            val dataContent = responseObj.getAsJsonObject("dataContent")
                            // Only ever set to "pregnancy" here and never reset, so an earlier
                            // true result stays.
                            if (Globals.parseBooleanValue(dataContent, "results")) pregnancyValue =
                                "pregnancy"
                        }
                    } else if (response.code() == 503) if (!maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        onMaintenanceMode(PregnancyHistoryMaintenanceCallback(this@ReviewThenBookActivity))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Lowered on every success response, including 503. After a 503 the enhancement
                // check is left to the maintenance callback.
                loadersAPI--
                if (loadersAPI == 0 && response.code() != 503) {
                    checkEnhancementsList()
                }
            }
        })
    }

}
