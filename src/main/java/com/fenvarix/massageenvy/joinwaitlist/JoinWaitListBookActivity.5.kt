package com.fenvarix.massageenvy.joinwaitlist

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse
import com.fenvarix.massageenvy.constants.CustomTypefaceFontSpan
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.databinding.ActivityJoinWaitListBookBinding
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import retrofit2.Response

class JoinWaitListBookActivity : BaseActivity(), TextWatcher, URLSpanRenderer.CancellationPolicyClickListener {
    private lateinit var waitListBookBinding: ActivityJoinWaitListBookBinding
    private val selectedLocationList = ArrayList<String>()

    private var locationList: ArrayList<LocationsVO>? = ArrayList<LocationsVO>()
    private var matchMakingEmployeesList: ArrayList<ResultsItemMatchingResponse>? = ArrayList<ResultsItemMatchingResponse>()

     private var clinicId: String = ""

    private fun setSpannablePolicy() {
        val context: Context = this
        val font1: Typeface?
        font1 = ResourcesCompat.getFont(context, R.font.panton_bolditalic)
        val clickableString = getString(R.string.cancellation_policy)
        val builder = SpannableStringBuilder()
        builder.append(getString(R.string.cancellation_policy_msg))
        builder.append(" ")
        builder.append(clickableString)
        // The span range is measured back from the end of the builder, so it must be computed
        // after the link text is appended; with a 30-character message, a space and a 20-character
        // link, it covers 31 to 51.
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color._756DAF)), builder.length - clickableString.length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(if (font1 != null) CustomTypefaceFontSpan(font1) else null, builder.length - clickableString.length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                callPolicyAPI()
            }

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = ContextCompat.getColor(this@JoinWaitListBookActivity, R.color._756DAF)
                textPaint.isUnderlineText = true
            }
        }, builder.length - clickableString.length, builder.length, 0)
        // Without LinkMovementMethod the ClickableSpan never receives taps and the policy link
        // does nothing.
        waitListBookBinding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        waitListBookBinding.tvPolicy.setText(builder, TextView.BufferType.SPANNABLE)
        waitListBookBinding.tvPolicy.text = builder
    }

    private fun callPolicyAPI() {
        getApiManager().getMethod(Urls.cancelAppointMent, true, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject?>) {
                // Only a 200 response is handled; other codes and isError leave the screen
                // unchanged with no message.
                if (response.code() == 200) {
                    try {
                        val jsonResponse = response.body()
                        // The policy is shown only when the body has a dataContent object
                        // containing results; otherwise nothing happens.
                        if (jsonResponse != null && jsonResponse.has("dataContent") && jsonResponse.getAsJsonObject("dataContent").
                                has("results")) {
                            MassageEnvyApplication.screenName(
                                this@JoinWaitListBookActivity,
                                "CancellationPolicy"
                            )
                            topHide()
                            Globals.htmlDataTextView(jsonResponse.getAsJsonObject("dataContent").get("results").asString)
                            // Empty paragraphs are swapped for line breaks so the gap survives
                            // Html.fromHtml; the match is case-sensitive, so "<P></P>" is left as
                            // it is.
                            val document = jsonResponse.getAsJsonObject("dataContent").get("results").
                            asString.replace("<p></p>", "<br>",false)
                            waitListBookBinding.tvApptPolicyDes.text =
                                Html.fromHtml(document, 0)
                            waitListBookBinding.tvApptPolicyDes.movementMethod =
                                LinkMovementMethod.getInstance()
                            waitListBookBinding.layoutReview.visibility = View.GONE
                            waitListBookBinding.layoutCancellation.visibility = View.VISIBLE
                            // The web view gets the raw results HTML, without the paragraph
                            // replacement used for the text view.
                            waitListBookBinding.webViewPolicy.loadDataWithBaseURL("", jsonResponse.getAsJsonObject("dataContent").get("results").asString, "text/html", "UTF-8", "")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun isError(errorCode: String) {

            }
        })
    }

    /**
     * Method to set the locations data to spinner.
     */
    private fun setLocationsSpinnerData() {

        var selectedPosition = 0
        // Slot 0 holds the "Select Location" placeholder, so spinner position p maps to
        // locationList[p - 1]; three locations give four entries.
        val loaction = arrayOfNulls<String>(locationList!!.size + 1)
        for (index in 0 until locationList!!.size + 1) {
            when (index) {
                0 -> {
                    loaction[index] = "Select Location"
                }
                else -> {
                    loaction[index] = locationList!![index - 1].locationName
                    // For "all" providers or provider "0", a location is preselected only when
                    // exactly one location was chosen and it matches; otherwise the chosen
                    // provider's location is matched, ignoring case. With no match the placeholder
                    // stays selected.
                    if (DateTimeSelectionNew.selectedObj?.serviceProviders.equals("all", true)
                            || DateTimeSelectionNew.selectedObj?.selectedProvider == "0") {
                        if (selectedLocationList.size == 1 && selectedLocationList.contains(locationList!![index - 1].locationId)){
                            selectedPosition = index
                        }
                    } else {
                        if (locationList!![index - 1].locationId.equals(DateTimeSelectionNew.selectedObj?.selectedProviderLocation, true)) {
                            selectedPosition = index
                        }


                    }
                }
            }
        }
        MassageEnvyApplication.screenName(this, "waitlistLocation")
        val spinArrayAdapter = ArrayAdapter(this, R.layout.simple_spinner_item, loaction)
        spinArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        waitListBookBinding.spinnerLocations.adapter = spinArrayAdapter
        waitListBookBinding.spinnerLocations.setSelection(selectedPosition)
        waitListBookBinding.spinnerLocations.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {

                // Position 0 is the placeholder, not a location, so it clears the clinic and hides
                // the payment views.
                if (position != 0) {
                    clinicId = locationList!![position - 1].locationId
                    getEmployeesListAPi(clinicId)
                    callAPIGetCardDetails()
                    waitListBookBinding.tvDontwarry.visibility = View.VISIBLE
                    waitListBookBinding.tvPolicy.visibility = View.VISIBLE
                    waitListBookBinding.viewSeparatePayment.visibility = View.VISIBLE
                    waitListBookBinding.layoutPaymentMethod.visibility = View.VISIBLE

                } else {
                    // An empty clinicId means no location is chosen.
                    clinicId = ""
                    waitListBookBinding.tvDontwarry.visibility = View.GONE
                    waitListBookBinding.tvPolicy.visibility = View.GONE
                    waitListBookBinding.paymentMethodLyt.visibility = View.GONE
                    waitListBookBinding.addPaymentLyt.visibility = View.GONE
                    waitListBookBinding.paymentRequiredWarningLyt.visibility = View.GONE
                    waitListBookBinding.viewSeparatePayment.visibility = View.GONE
                    waitListBookBinding.layoutPaymentMethod.visibility = View.GONE
                    // The provider list is emptied so the provider spinner shows no employees from
                    // the previous location.
                    matchMakingEmployeesList = ArrayList()
                    setProvidersSpinnerData()
                }
            }



            override fun onNothingSelected(parent: AdapterView<*>?) {
                //DO NOTHING
            }
        }

        loadEmployeesSpinner()
    }

    /**
     * Method to set the providers data to spinner.
     */
    private fun setProvidersSpinnerData() {
        // Null is replaced with an empty list, so loadEmployeesSpinner never receives null.
        if (matchMakingEmployeesList == null || matchMakingEmployeesList!!.isEmpty()) {
            matchMakingEmployeesList = ArrayList()
        }
        loadEmployeesSpinner()
        waitListBookBinding.spinnerEmployees.isEnabled = true
        waitListBookBinding.layoutspinnerEmployees.isEnabled = true
    }

}
