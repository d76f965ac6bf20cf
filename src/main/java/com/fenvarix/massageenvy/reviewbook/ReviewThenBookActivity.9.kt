package com.fenvarix.massageenvy.reviewbook

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.CalenderHelper
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew
import com.fenvarix.massageenvy.constants.ServiceIdValues
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO

class ReviewThenBookActivity : BaseActivity() , ApptSummaryRvAdapter.DeleteServiceListener, URLSpanRenderer.CancellationPolicyClickListener, ViewTreeObserver.OnScrollChangedListener, View.OnTouchListener {

    private var rvNew: RecyclerView? = null
    private var clinicName: TextView? = null
    private var addEnhancementsLabel: TextView? = null
    private var patientPrefs: TextView? = null
    private var layoutReview: FrameLayout? = null
    private lateinit var rl: RelativeLayout
    private var expanded : Boolean =false
    private var addMore:LinearLayout ?= null
    private val selectedServicesItems = ArrayList<SelectedDataVO>()



    /**
     * Builds one booking request for every non-enhancement item in selectedServicesItems and posts
     * it. With an empty list nothing is sent. The clinic comes from the first item only, so all
     * items are expected to share one clinic.
     */
    private fun scheduleAppts() {
        MassageEnvyApplication.addEvent("id_book_appointment", "Book appointment button selected")
        val appointmentDetailArray = JsonObject()

        val serviceDetailArray = JsonArray()
        var clinicId = ""

        if (selectedServicesItems.size > 0) {

            clinicId = selectedServicesItems[0].selectedSlot.clinicId

            val size = selectedServicesItems.size

            for (i in 0 until size) {

                // Enhancement entries are not booked on their own. They reach the request only
                // through the enhancementList of the service they belong to.
                if (!selectedServicesItems.get(i).isEnhancement) {
                    val apptObj = selectedServicesItems.get(i)


                    val apptDetailItem = JsonObject()
                    apptDetailItem.addProperty("startDateTime", apptObj.selectedSlot.startDateTime)
                    apptDetailItem.addProperty("employeeId", apptObj.selectedSlot.employeeId)
                    apptDetailItem.addProperty("resourceId", apptObj.selectedSlot.resourceId)
                    apptDetailItem.addProperty("appointmentType", apptObj.serviceOfferingCode)
                    apptDetailItem.addProperty("durationInHours", apptObj.selectedSlot.durationInHours)
                    // introPriceNote lives in the companion object, so every instance of this
                    // screen shares it, and each appointment in the request gets the same note.
                    apptDetailItem.addProperty("notes", introPriceNote)

                    val enhacementListIds = ArrayList<String>()
                    for (j in apptObj.enhancementList.indices) {

                        if (apptObj.enhancementList.get(j).meevoEnhancementId.equals(ServiceIdValues.hotStoneEnvyID, ignoreCase = true)) {
                            if (apptObj.serviceOfferingCode.equals("MA", ignoreCase = true)) {

                            }
                        }
                        // enhancementIds carries meevoEnhancementId, while
                        // preferences.enhancements below carries id. The two arrays hold different
                        // identifiers for the same enhancements.
                        enhacementListIds.add(apptObj.enhancementList.get(j).meevoEnhancementId)
                    }

                    apptDetailItem.add("enhancementIds", getJsonArrayFromCommaString(enhacementListIds.toTypedArray()))
                    apptDetailItem.addProperty("primaryServiceId", apptObj.selectedSlot.serviceId)
                    val jsonObjectPreferences = JsonObject()

                    //Special Considerations
                    var spcCsv = ""
                    // The saved preferences are read again for every appointment, but they do not
                    // depend on the item, so every appointment gets the same answers. Only the
                    // "MA" check below makes them differ.
                    val scType = object : TypeToken<PreferencesQuestionsVO>() {}.type
                    val obj: PreferencesQuestionsVO? = Gson().fromJson(AppSPManager.getStringData(this, AppSPManager.specialConsiderations), scType)
                    if (obj != null) {
                        // guestType, and pressure below, are always present in the request. They
                        // hold the saved id only for "MA" services and an empty string in every
                        // other case.
                        if (apptObj.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                            if (!TextUtils.isEmpty(obj.id)) {
                                spcCsv = obj.id
                                jsonObjectPreferences.addProperty("guestType", spcCsv)
                            } else {
                                jsonObjectPreferences.addProperty("guestType", "")
                            }
                        } else {
                            jsonObjectPreferences.addProperty("guestType", "")
                        }
                    } else {
                        jsonObjectPreferences.addProperty("guestType", "")
                    }
                    //Pressure
                    var pressureCsv = ""
                    val pType = object : TypeToken<PreferencesQuestionsVO>() {}.type
                    val pObj: PreferencesQuestionsVO? = Gson().fromJson(AppSPManager.getStringData(this, AppSPManager.pressureData), pType)
                    if (pObj != null) {
                        if (apptObj.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                            if (!TextUtils.isEmpty(pObj.id)) {
                                pressureCsv = pObj.id
                                jsonObjectPreferences.addProperty("pressure", pressureCsv)
                            } else {
                                jsonObjectPreferences.addProperty("pressure", "")
                            }
                        } else {
                            jsonObjectPreferences.addProperty("pressure", "")
                        }
                    } else {
                        jsonObjectPreferences.addProperty("pressure", "")
                    }

                    //Enhancements
                    val enhListIds = ArrayList<String>()
                    for (j in apptObj.enhancementList.indices) {
                        enhListIds.add(apptObj.enhancementList.get(j).id)
                    }
                    jsonObjectPreferences.add("enhancements", getJsonArrayFromCommaString(enhListIds.toTypedArray()))

                    //Reasons For Visit
                    val rfvType = object : TypeToken<ArrayList<PreferencesQuestionsVO>>() {}.type
                    // reasonsForVisit, and areasOfFocus below, are left out of preferences
                    // entirely when nothing is saved or the saved list is empty. They are sent as
                    // an empty array only when a list exists but the service is not "MA".
                    val rfvList = Gson().fromJson(AppSPManager.getStringData(this, AppSPManager.reasonForVisit), rfvType) as ArrayList<PreferencesQuestionsVO>?
                    var rfvCsv = ""
                    if (rfvList != null && rfvList.size > 0) {
                        for (item in rfvList) {
                            // Joins the ids into a comma string, for example "3", "8" becomes
                            // "3,8". A null id in the first position leaves the string empty, so
                            // the next id starts it instead.
                            if (TextUtils.isEmpty(rfvCsv)) {
                                rfvCsv = item.id ?: ""
                            } else {
                                rfvCsv = rfvCsv + "," + item.id
                            }
                        }

                        if (!TextUtils.isEmpty(rfvCsv) && apptObj.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                            // Both branches end as a JSON array. For example "3,8" becomes
                            // ["3","8"] and "3" becomes ["3"].
                            if (rfvCsv.contains(",")) {
                                // Trailing empty entries are dropped
                                val rfvListStr = rfvCsv.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                                jsonObjectPreferences.add("reasonsForVisit", getJsonArrayFromCommaString(rfvListStr))
                            } else {
                                jsonObjectPreferences.add("reasonsForVisit", getJsonArrayFromCommaString(arrayOf(rfvCsv)))
                            }
                        } else {
                            jsonObjectPreferences.add("reasonsForVisit", getJsonArrayFromCommaString(arrayOf()))
                        }
                    }

                    //Focus areas
                    val faType = object : TypeToken<ArrayList<PreferencesQuestionsVO>>() {}.type
                    val faList = Gson().fromJson(AppSPManager.getStringData(this, AppSPManager.focusAreaSelection), faType) as ArrayList<PreferencesQuestionsVO>?
                    var faCsv = ""
                    if (faList != null && faList.size > 0) {
                        for (item in faList) {
                            if (TextUtils.isEmpty(faCsv)) {
                                faCsv = item.id ?: ""
                            } else {
                                faCsv = faCsv + "," + item.id
                            }
                        }
                        if (!TextUtils.isEmpty(faCsv) && apptObj.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                            if (faCsv.contains(",")) {
                                val faListStr = faCsv.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                                jsonObjectPreferences.add("areasOfFocus", getJsonArrayFromCommaString(faListStr))
                            } else {
                                jsonObjectPreferences.add("areasOfFocus", getJsonArrayFromCommaString(arrayOf(faCsv)))
                            }
                        } else {
                            jsonObjectPreferences.add("areasOfFocus", getJsonArrayFromCommaString(arrayOf()))
                        }
                    }

                    // Health conditions and lifestyles are stored as the same list shape as
                    // reasons for visit, so rfvType is reused to read them.
                    val hcList = Gson().fromJson(AppSPManager.getStringData(this, AppSPManager.healthCondition), rfvType) as ArrayList<PreferencesQuestionsVO>?
                    val hlsList = Gson().fromJson(AppSPManager.getStringData(this, AppSPManager.healthLifeStyle), rfvType) as ArrayList<PreferencesQuestionsVO>?

                    var hcCsv = ""
                    var hlsCsv = ""

                    if (hcList != null && hcList.size > 0) {
                        for (item in hcList) {
                            if (TextUtils.isEmpty(hcCsv)) {
                                hcCsv = item.id ?: ""
                            } else {
                                hcCsv = hcCsv + "," + item.id
                            }
                        }
                    }

                    if (hlsList != null && hlsList.size > 0) {
                        for (item in hlsList) {
                            if (TextUtils.isEmpty(hlsCsv)) {
                                hlsCsv = item.id ?: ""
                            } else {
                                hlsCsv = hlsCsv + "," + item.id
                            }
                        }
                    }

                    // Unlike reasonsForVisit and areasOfFocus, specialConsiderations and
                    // lifestyles are always added, as an empty array when nothing is saved or the
                    // service is not "MA".
                    if (!TextUtils.isEmpty(hcCsv) && apptObj.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                        if (hcCsv.contains(",")) {

                            val hcListStr = hcCsv.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                            jsonObjectPreferences.add("specialConsiderations", getJsonArrayFromCommaString(hcListStr))

                        } else {
                            jsonObjectPreferences.add("specialConsiderations", getJsonArrayFromCommaString(arrayOf(hcCsv)))
                        }
                    } else {
                        jsonObjectPreferences.add("specialConsiderations", getJsonArrayFromCommaString(arrayOf()))
                    }

                    if (!TextUtils.isEmpty(hlsCsv) && apptObj.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                        if (hlsCsv.contains(",")) {
                            val hlsListStr = hlsCsv.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                            jsonObjectPreferences.add("lifestyles", getJsonArrayFromCommaString(hlsListStr))
                        } else {
                            jsonObjectPreferences.add("lifestyles", getJsonArrayFromCommaString(arrayOf(hlsCsv)))
                        }
                    } else {
                        jsonObjectPreferences.add("lifestyles", getJsonArrayFromCommaString(arrayOf()))
                    }

                    apptDetailItem.add("preferences", jsonObjectPreferences)
                    serviceDetailArray.add(apptDetailItem)
                }
            }

            appointmentDetailArray.add("appointmentDetails", serviceDetailArray)
            // A fixed source tag is sent with every booking made from this screen.
            appointmentDetailArray.addProperty("bookingSourceDevice", "SALON_CLOUDS_CONSUMER_ANDROID")
            appointmentDetailArray.addProperty("clinicId", clinicId)

            bookAppointmentAPI(appointmentDetailArray, clinicId)
        }
    }

    private fun bookAppointmentAPI(appointmentDetailArray: JsonObject, clinicId: String) {
        val consumerId = AppSPManager.getStringData(this@ReviewThenBookActivity, AppSPManager.id)
        // The consumer id is read from saved preferences and used both in the URL and in the
        // callback.
        val urlBookAppt = Urls.getBookAppointmentApi(clinicId,consumerId)
            Log.i("%%%%%%%%%%", "appointmentDetailArray---: -----> $appointmentDetailArray")
            apiManager.postMethod(urlBookAppt, true, appointmentDetailArray,
                BookAppointmentCallback(clinicId ,this@ReviewThenBookActivity,consumerId))

    }



    /**
     * Takes an array despite its name. Gson turns a String array into a JsonArray of strings, for
     * example ["3","8"], and an empty array into [].
     */
    private fun getJsonArrayFromCommaString(jsonArrayStr: Array<String>): JsonArray {
        val gson = Gson()
        val jelement = gson.toJsonTree(jsonArrayStr)
        val jsonArray = jelement.asJsonArray
        Log.i("########", "$jsonArrayStr ----getJsonArrayFromCommaString: ----> $jsonArray")
        return jsonArray
    }

    /**
     * Lists every selected item, including enhancements, because the adapter reads the whole
     * selectedServicesItems list.
     */
    internal fun noLongerAppointmentAvailablePopup() {
        val noLongerAvailableDialog = Dialog(this@ReviewThenBookActivity)
        noLongerAvailableDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        noLongerAvailableDialog.setContentView(R.layout.no_longer_appt_available_dialog)
        noLongerAvailableDialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        noLongerAvailableDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog cannot be cancelled, so tvPositive is the only way out. That button always
        // leads to onBackClickFailed.
        noLongerAvailableDialog.setCancelable(false)
        noLongerAvailableDialog.show()

        val tvTitle = noLongerAvailableDialog.findViewById<TextView>(R.id.tv_title)
        val viewSepDe = noLongerAvailableDialog.findViewById<View>(R.id.viewSepDe)
        val locationTv = noLongerAvailableDialog.findViewById<TextView>(R.id.locationTv)
        val tvPositive = noLongerAvailableDialog.findViewById<TextView>(R.id.tvPositive)
        val apptsRv = noLongerAvailableDialog.findViewById<RecyclerView>(R.id.apptsRv)

        viewSepDe!!.visibility = View.GONE
        if (selectedServicesItems.size > 0) {
            // Only the first item's location is shown, in line with the single clinic used for
            // booking.
            locationTv!!.text = selectedServicesItems.get(0).selectedSlot.locationName
        }
        apptsRv!!.layoutManager = LinearLayoutManager(this@ReviewThenBookActivity)
        apptsRv!!.adapter = ApptNoLongerAdapter()
        tvPositive!!.setOnClickListener {
            noLongerAvailableDialog.dismiss()
            onBackClickFailed()
        }
        noLongerAvailableDialog.show()
    }

    inner class ApptNoLongerAdapter : RecyclerView.Adapter<ApptNoLongerAdapter.ViewHolder>() {

        inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvTxt: TextView
            var tvTime:TextView

            init {
                tvTxt = itemView.findViewById(R.id.tvTxt)
                tvTime = itemView.findViewById(R.id.time)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.no_longer_appt_available_txt, parent, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            holder.tvTxt.text = selectedServicesItems[position].serviceName
            // totalTimeInMinutes is converted to Float because that is the type
            // CalenderHelper.getMinHrDuration takes.
            holder.tvTime.text = CalenderHelper.getMinHrDuration(selectedServicesItems[position].selectedSlot.totalTimeInMinutes.toFloat())

        }

        override fun getItemCount(): Int {
            return selectedServicesItems.size
        }
    }

    override fun onCancellationPolicyClicked() {
        callPolicyAPI()
    }

    /**
     * This sets a static flag on DateTimeSelectionNew, so the date and time screen can tell that
     * the change came from a deletion here. The view is then rebuilt from the updated selection.
     */
    override fun onServiceDeleted() {
        expanded = true
        DateTimeSelectionNew.isFromReviewPageDeleteService = true
        updateUI()
    }

    override fun onScrollChanged() {
        // addMore stays visible while the scroll offset of rl is above its bottom edge, meaning
        // part of it is still on screen. For example, scrollY 0 against a bottom of 120 keeps it
        // visible, while a scrollY of 120 or more hides it.
        if (rl.scrollY < addMore!!.bottom){
            addMore!!.visibility = View.VISIBLE
        }else{
            addMore!!.visibility = View.GONE
        }
    }

    override fun onResume() {
        // Registered in onResume and removed in onPause, so the listener is attached once per
        // visible period and does not pile up across resumes.
        rl.viewTreeObserver.addOnScrollChangedListener(this)
        super.onResume()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, p1: MotionEvent?): Boolean {
        when(view!!.id){
            R.id.rv -> {
                // Applies the same visibility rule as onScrollChanged when the list is touched, in
                // case scroll callbacks have not yet fired.
                if (rl.scrollY < addMore!!.bottom){
                     addMore!!.visibility = View.VISIBLE
                }else{
                    addMore!!.visibility = View.GONE
                }
            }
        }
        // Returning false leaves the touch unconsumed, so the view still handles its own scrolling
        // and clicks.
        return false
    }

    override fun onPause() {
        super.onPause()
        val observer = rl.viewTreeObserver
        observer.removeOnScrollChangedListener(this)
    }

    companion object {
        private var introPriceNote: String = ""
    }
}
