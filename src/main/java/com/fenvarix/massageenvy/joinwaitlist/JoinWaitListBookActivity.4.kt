package com.fenvarix.massageenvy.joinwaitlist

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew
import com.fenvarix.massageenvy.constants.CustomTypefaceFontSpan
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.ServiceIdValues
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.databinding.ActivityJoinWaitListBookBinding
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Screen for joining a clinic wait list. It narrows the candidate locations and enables the join
 * button only once the phone number, payment and conditions flags are all set.
 */
class JoinWaitListBookActivity : BaseActivity(), TextWatcher,
    URLSpanRenderer.CancellationPolicyClickListener {
    /*********************global decleration********************************************/
    private var clinicId = ""
    private var chooseDate = ""

    private var phoneNumberValid=false
    private var paymentAdd=false
    private var accptCond=false
    private var selectedDataVO: SelectedDataVO?=null
    private lateinit var waitListBookBinding: ActivityJoinWaitListBookBinding

    private var locationList: ArrayList<LocationsVO> = ArrayList()

    /**
     * Narrows locationList in place. First it drops clinics that lack equipment for the chosen
     * service, then it keeps only wait-list clinics open on the chosen date. Finally it shows one
     * location as a label or several as a spinner.
     */
    private fun locationListData() {

        val serviceDataEquip = HashMap<String, ArrayList<String>?>()

        if (DateTimeSelectionNew.noEquipmentClinics != null) {
            if ((DateTimeSelectionNew.noEquipmentClinics?.size()
                    ?: 0) > 0
            ) {
                // Hot stone matters only when the offering code is "MA". One matching enhancement
                // is enough.
                var hotStoneCheck = false
                if (selectedDataVO!!.enhancementList != null) {
                    if (selectedDataVO!!.enhancementList!!.isNotEmpty()) {
                        val enhSize = selectedDataVO!!.enhancementList!!.size
                        for (i in 0 until enhSize) {
                            if (selectedDataVO!!.enhancementList!![i].id.equals(
                                    ServiceIdValues.hotStoneEnvyID,
                                    true
                                ) && selectedDataVO!!.serviceOfferingCode.equals("MA", true)
                            ) {
                                hotStoneCheck = true

                                break
                            }
                        }
                    }
                }

                var pregnacyCheck = false
                var typeQues: Type = object : TypeToken<ArrayList<PreferencesQuestionsVO>?>() {}.type
                // Health answers are stored as JSON in preferences. If none are stored, the result
                // is null and the pregnancy check stays false.
                var healthConditionQuestion: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                    AppSPManager.getStringData(
                        this,
                        AppSPManager.healthCondition
                    ), typeQues
                )
                if (healthConditionQuestion != null && healthConditionQuestion.size > 0) {
                    for (item in healthConditionQuestion) {
                        if (item.id.equals("pregnancy", true)
                            && selectedDataVO!!.serviceOfferingCode.equals("MA", true)
                        ) {
                            pregnacyCheck = true
                            break
                        }
                    }
                }

                if (DateTimeSelectionNew.noEquipmentClinics != null) {
                    val qoutesWithType = DateTimeSelectionNew.noEquipmentClinics
                    // Groups the clinic ids from noEquipmentClinics by serviceId, for example
                    // {svcA: [c1, c2], svcB: [c3]}.
                    for (i in 0 until qoutesWithType!!.size()) {
                        val obj = qoutesWithType.get(i).asJsonObject
                        var equiplocatonList: ArrayList<String>? = ArrayList<String>()
                        var mKey = Globals.parseStringValue(obj, "serviceId")
                        if (serviceDataEquip.containsKey(mKey)) {
                            equiplocatonList =
                                serviceDataEquip[Globals.parseStringValue(obj, "serviceId")]
                            if (equiplocatonList == null) {
                                equiplocatonList = ArrayList<String>()
                            }
                        }
                        equiplocatonList.add(Globals.parseStringValue(obj, "clinicId"))
                        serviceDataEquip[mKey] = equiplocatonList
                    }
                }

                // The key is chosen in priority order: pregnancy, then hot stone, then the
                // selected service's own id. With pregnancy and a code other than MSCUS60 or
                // MSCUS90, the key stays empty, so normally no clinic is removed.
                var serviceIdRemoveKey = ""
                if (pregnacyCheck) {
                    if (selectedDataVO!!.serviceOfferingCode.equals("MA", true)) {
                        if (selectedDataVO!!.serviceDataCode.equals("MSCUS60", true)) {
                            serviceIdRemoveKey =
                                ServiceIdValues.pregnacyMA60ServiceId.lowercase(Locale.getDefault())
                        } else if (selectedDataVO!!.serviceDataCode.equals(
                                "MSCUS90",
                                true
                            )) {
                            serviceIdRemoveKey =
                                ServiceIdValues.pregnacyMA90ServiceId.lowercase(Locale.getDefault())

                        }
                    }
                } else if (hotStoneCheck) {
                    if (selectedDataVO!!.serviceOfferingCode.equals("MA", true)) {
                        serviceIdRemoveKey =
                            ServiceIdValues.hotStoneMA90ServiceId.lowercase(Locale.getDefault())
                    }
                } else {
                    serviceIdRemoveKey = selectedDataVO!!.servicetid.lowercase(Locale.getDefault())
                }

                var tempLocationList: ArrayList<String>? = ArrayList()
                if (serviceDataEquip.containsKey(serviceIdRemoveKey)) {
                    tempLocationList = serviceDataEquip[serviceIdRemoveKey]
                }
                // Drop the clinics that lack the equipment for the selected service
                if (tempLocationList != null && tempLocationList.size > 0) {
                    // Each listed clinic id removes at most one matching location. The break stops
                    // the scan right after removeAt, so shifted indices are never read.
                    for (i in 0 until tempLocationList.size) {
                        for (k in 0 until locationList.size) {
                            if (locationList[k].locationId.equals(tempLocationList[i], true)) {
                                locationList.removeAt(k)
                                break
                            }
                        }
                    }
                }
            }
        }

        if (locationList != null) {
            var tempLocationList: ArrayList<LocationsVO> = ArrayList<LocationsVO>()
            var df = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

            // Only wait-list locations survive. A location with no reopen date, or any location
            // when no date is chosen, is kept as is.
            for (i in 0 until locationList.size) {
                try {
                    if (locationList[i].isWaitList) {
                        if (!TextUtils.isEmpty(locationList[i].reopenDate) && !TextUtils.isEmpty(
                                chooseDate
                            )
                        ) {
                            var dateSelect: Date =
                                df.parse(chooseDate)
                            var strEndDate = locationList[i].reopenDate
                            var endDate: Date? = null
                            if (strEndDate != null) {
                                endDate = df.parse(strEndDate)
                            }
                            // A reopen date equal to the chosen date is not "before", so that
                            // location is kept. Only a chosen date earlier than the reopen date
                            // excludes it.
                            val isinvalidate: Boolean =
                                dateSelect.before(endDate) //If dateSelect is earlier than endDate

                            if (!isinvalidate) {
                                tempLocationList.add(locationList[i])
                            }

                        } else {
                            tempLocationList.add(locationList[i])
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // If no location qualifies, the list is left unfiltered instead of emptied.
            if (tempLocationList.size > 0) {
                locationList.clear()
                locationList.addAll(tempLocationList)
            }

        }
        setProvidersSpinnerData()

        if (locationList != null && locationList.size > 0) {
            // With a single location there is nothing to pick. The clinic is fixed, and its
            // employees and card details are loaded right away.
            if (locationList.size == 1) {

                waitListBookBinding.tvLocationName.visibility = View.VISIBLE
                waitListBookBinding.spinnerLocations.visibility = View.GONE
                waitListBookBinding.layoutSpinnerLocation.visibility = View.GONE
                waitListBookBinding.tvLocationName.text = locationList[0].locationName
                clinicId = locationList[0].locationId
                waitListBookBinding.tvServiceName.setTextColor(
                    Color.parseColor("#D73C54")
                )
                getEmployeesListAPi(clinicId)
                callAPIGetCardDetails()
            } else {
                // With several locations, the employee and card loading waits for a spinner
                // choice.
                setLocationsSpinnerData()
                waitListBookBinding.tvLocationName.visibility = View.GONE
                waitListBookBinding.spinnerLocations.visibility = View.VISIBLE
                waitListBookBinding.layoutSpinnerLocation.visibility = View.VISIBLE
                waitListBookBinding.tvServiceName.setTextColor(
                    Color.parseColor("#2E3543")
                )

            }
        }


    }

    private fun joinBtnEnable() {
        // All three flags must be true. Any false value disables the button.
        waitListBookBinding.tvJoinWaitList.isEnabled =
            accptCond != false && paymentAdd != false && phoneNumberValid != false
    }

    private fun setDateSpannable() {
        val currentWeekDay =
            Globals.getMMDDYYYY(previousDate(), "yyyy-MM-dd") + " - " + Globals.getMMDDYYYY(
                nextDate(), "yyyy-MM-dd"
            )

        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append("date selection: ")
            .append(currentWeekDay)

        val textColor = ContextCompat.getColor(this, R.color._DE5D70)
        val customTypeface = ResourcesCompat.getFont(this, R.font.panton_extrabold)

        // The span covers only the appended date range. For example, with a 23-character range the
        // span runs from length - 23 to length, so the "date selection: " prefix keeps the default
        // style.
        stringBuilder.setSpan(
            ForegroundColorSpan(textColor),
            stringBuilder.length - currentWeekDay.length,
            stringBuilder.length,
            0
        )

        stringBuilder.setSpan(
            customTypeface?.let { CustomTypefaceFontSpan(it) },
            stringBuilder.length - currentWeekDay.length,
            stringBuilder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

            waitListBookBinding.tvDateRange.movementMethod = LinkMovementMethod.getInstance()
            waitListBookBinding.tvDateRange.setText(stringBuilder, TextView.BufferType.SPANNABLE)

    }

}
