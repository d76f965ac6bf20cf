/*
 * Holds app-wide string constants, mutable shared values and many stateless helpers that screens
 * call directly on the Globals singleton. Every helper that shows a custom layout builds its
 * window through dialogInitiation, which shows a dialog the user cannot cancel. The helper then
 * fills in the layout's views and wires the buttons so a button dismisses the dialog before
 * running any caller listener. Date and time helpers convert strings between SimpleDateFormat
 * patterns in the English locale and mostly return an empty string when parsing fails. Booking
 * helpers read and write values through AppSPManager: acneFacialBookingMap turns a JSON template
 * into a saved booking map and location and then starts a screen, and navigateScreen resumes a
 * flow from a stored screen key.
 */
package com.fenvarix.massageenvy.constants

import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.location.Geocoder
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Base64
import android.util.Log
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.dashboard.pojo.AcneSeriesSessionsResponse
import com.fenvarix.massageenvy.enhancement.YouTimeMadeBetterActivity
import com.fenvarix.massageenvy.location.LocationSearchActivity
import com.fenvarix.massageenvy.location.MapsActivity
import com.fenvarix.massageenvy.location.model.LocationResultsVO
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.massage_preference_summery.activity.MassagePrefSummeryActivity
import com.fenvarix.massageenvy.massagepressure.MassagePressureChooseActivity
import com.fenvarix.massageenvy.my_appointments.activity.ViewRestrictionsActivity
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.AFSMidSeriesActivity
import com.fenvarix.massageenvy.services.LetsTalkTimeActivity
import com.fenvarix.massageenvy.services.ServiceTermsAccptedNewActivity
import com.fenvarix.massageenvy.services.ServicesActivity
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import com.fenvarix.massageenvy.webview.WebViewLoad
import java.net.HttpURLConnection
import java.net.URL
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.regex.Pattern
import java.io.IOException

object Globals {

    /**
     * Menu type names. CONSUMER_SVC_MENU_SERVICE also appears as the dataGroupType value inside
     * the booking templates below, so these strings must match that data exactly.
     */
    const val CONSUMER_SVC_MENU_DETAIL = "CONSUMER_SVC_MENU_DETAIL"
    const val CONSUMER_SVC_MENU_GROUP = "CONSUMER_SVC_MENU_GROUP"
    const val CONSUMER_SVC_MENU_SERVICE = "CONSUMER_SVC_MENU_SERVICE"
    const val CONSUMER_SVC_MENU_SUB_GROUP = "CONSUMER_SVC_MENU_SUB_GROUP"


    /**
     * Mutable values on a singleton: every caller in the process shares them, and they go back to
     * these initial values only when the process restarts.
     */
    var returningCustomer = 3
    var anotherEmail = 3
    var resubmitted = 3
    var updatedEmail = 2
    var completed = 3
    var verification = ""
    var returnUrl = ""


    @JvmField
    var i_am_under_18_years_old = "I am under 18 years old"
    @JvmField
    var i_am_pregnant = "I am pregnant"
    var i_have_cancer = "I have cancer"
    var i_prefer_geriatric_massage = "I prefer geriatric massage"

    /**
     * Status labels kept as mutable strings, so an assignment anywhere changes them for every
     * reader.
     */
    @JvmField
    var suspended = "Suspended"
    @JvmField
    var frozen = "Frozen"
    @JvmField
    var frozenplus = "Freeze plus"
    var restricted = "Restricted"
    var active = "Active"


    /**
     * Pattern.quote makes each phrase match literally, and CASE_INSENSITIVE lets privacy policy
     * match Privacy Policy. matcher(text).find() then reports the start and end offsets of each
     * occurrence.
     */
    var termsOfServicePattern: Pattern =
        Pattern.compile(Pattern.quote("Terms of Service"), Pattern.CASE_INSENSITIVE)
    var privacyPolicyPattern: Pattern =
        Pattern.compile(Pattern.quote("Privacy Policy"), Pattern.CASE_INSENSITIVE)
    var cancellationPolicyPattern: Pattern =
        Pattern.compile(Pattern.quote("cancellation policy"), Pattern.CASE_INSENSITIVE)
    var termsOfUserAgreementPattern: Pattern =
        Pattern.compile(Pattern.quote("Terms of Use Agreement"), Pattern.CASE_INSENSITIVE)
    /**
     * No word boundaries are used, so "here" also matches inside words such as where or there.
     */
    var clickingHere: Pattern =
        Pattern.compile(Pattern.quote("here"), Pattern.CASE_INSENSITIVE)
    /**
     * This phrase contains the Terms of Use Agreement phrase, so both patterns find overlapping
     * ranges in the same text.
     */
    var toTheTermsOfUserAgreementPattern: Pattern =
        Pattern.compile(Pattern.quote("to the Terms of Use Agreement"), Pattern.CASE_INSENSITIVE)



    /**
     * Booking template: a one-entry JSON object keyed Acne Facial Series. Its value has the
     * SelectedDataVO shape, with one 60-minute ACNINTRO menu service and an empty afsLabel that
     * acneFacialBookingMap fills in.
     */
    var ACNE_FACIAL_SERIES_BOOK_JSON_STRING =
        "{\"Acne Facial Series\":{\"activeAcneFacialExtractionArrayList\":[],\"activeAcneFacialMassageArrayList\":[],\"afsLabel\":\"\",\"areasOfFocus\":[],\"clinicName\":\"\",\"dataCode\":\"\",\"description\":\"Session helps to clear acne-prone skin on the back utilizing Proactiv\u00ae products\",\"detailsDescription\":\"All Acne Back Facial sessions include 10 minutes for consultation and dressing.\",\"disclaimerVO\":{\"afsMemberDiscount\":\"*Members are eligible to receive a 10% discount rate on the Acne Facial Series for a limited time.\",\"afsOptOutDisclaimer\":\"If you choose to not purchase the Acne Facial Series after the consultation and first 30 minute session are completed, you will be charged $89.\",\"duration\":\"Pricing does not include tax or gratuity and varies by location and date. Updated pricing will be shown at \\\"book your appointment\\\" screen after location and date are selected. Check with the front desk associate whether you have Accrued Wellness Services or Service Packages that may reduce the total due in location.\",\"label\":\"Starting at\",\"memberType\":\"non-member-guest-discount-no\",\"recap\":\"Pricing does not include tax or gratuity and varies by location and date. Check with the front desk associate whether you have Accrued Wellness Services or Service Packages that may reduce the total due in location.\"},\"enhancementIds\":[],\"enhancementList\":[],\"enhancements\":[],\"groupId\":90,\"healthCondition\":[],\"isAcneFacial\":false,\"isEnhancement\":false,\"isTermsAccpt\":true,\"lifeStyle\":[],\"menuServiceVOArrayList\":[{\"dataCode\":\"ACNINTRO\",\"dataGroupId\":100,\"dataGroupParentId\":99,\"dataGroupType\":\"CONSUMER_SVC_MENU_SERVICE\",\"description\":\"Facial series addresses the signs \\u0026 symptoms of acne using Proactiv\u00ae products\",\"employee_service\":false,\"id\":28,\"isNew\":false,\"name\":\"60 min\",\"pricesVOArrayList\":[{\"clinicId\":\"0013\",\"isIntroApplies\":false,\"nonMemberPrice\":\"89.00\",\"price\":\"89.00\"}],\"selected\":false,\"serviceGroupName\":\"Acne Facial Series\",\"serviceGroupSortOrder\":240,\"serviceOfferingCode\":\"SK\",\"servicetid\":\"AB01A384-4D38-45BF-ABEB-AA0B0001D6DA\"}],\"name\":\"Acne Facial Series\",\"pressure\":\"\",\"reasonsForVisit\":[],\"selectedSlot\":{\"durationInHours\":0,\"employeeFullName\":\"\",\"gender\":\"\",\"isIntroApplies\":false,\"nonMemberPrice\":0,\"pressureLabelContinueClicked\":false,\"price\":0},\"serviceDataCode\":\"ACNINTRO\",\"serviceDescription\":\"Facial series addresses the signs \\u0026 symptoms of acne using Proactiv\u00ae products\",\"serviceGroupSortOrder\":240,\"serviceImage\":\"/siteassets/images/appt-tool/menu-facials2x.png\",\"serviceName\":\"60 min\",\"serviceOfferingCode\":\"SK\",\"servicePrice\":\"0\",\"servicetid\":\"AB01A384-4D38-45BF-ABEB-AA0B0001D6DA\",\"speacialConsiderations\":\"\"}}"

    /**
     * Same shape, keyed Acne Facial Series Extension and carrying the 30-minute ACNFACTR service.
     * acneFacialBookingMap looks it up under that exact key.
     */
    var ACNE_FACIAL_SERIES_EXTENSION_BOOK_JSON_STRING =
        "{\"Acne Facial Series Extension\":{\"activeAcneFacialExtractionArrayList\":[],\"activeAcneFacialMassageArrayList\":[],\"afsLabel\":\"\",\"areasOfFocus\":[],\"clinicName\":\"\",\"dataCode\":\"\",\"description\":\"Session helps to clear acne-prone skin on the back utilizing Proactiv\u00ae products\",\"detailsDescription\":\"All Acne Back Facial sessions include 10 minutes for consultation and dressing.\",\"disclaimerVO\":{\"afsMemberDiscount\":\"*Members are eligible to receive a 10% discount rate on the Acne Facial Series for a limited time.\",\"afsOptOutDisclaimer\":\"If you choose to not purchase the Acne Facial Series after the consultation and first 30 minute session are completed, you will be charged $89.\",\"duration\":\"Pricing does not include tax or gratuity and varies by location and date. Updated pricing will be shown at \\\"book your appointment\\\" screen after location and date are selected. Check with the front desk associate whether you have Accrued Wellness Services or Service Packages that may reduce the total due in location.\",\"label\":\"Starting at\",\"memberType\":\"non-member-guest-discount-no\",\"recap\":\"Pricing does not include tax or gratuity and varies by location and date. Check with the front desk associate whether you have Accrued Wellness Services or Service Packages that may reduce the total due in location.\"},\"enhancementIds\":[],\"enhancementList\":[],\"enhancements\":[],\"groupId\":90,\"healthCondition\":[],\"isAcneFacial\":false,\"isEnhancement\":false,\"isTermsAccpt\":true,\"lifeStyle\":[],\"menuServiceVOArrayList\":[{\"dataCode\":\"ACNFACTR\",\"dataGroupId\":102,\"dataGroupParentId\":101,\"dataGroupType\":\"CONSUMER_SVC_MENU_SERVICE\",\"description\":\"Facial series addresses the signs \\u0026 symptoms of acne using Proactiv\u00ae product\",\"employee_service\":false,\"id\":32,\"isNew\":false,\"name\":\"30 min\",\"pricesVOArrayList\":[{\"clinicId\":\"0013\",\"isIntroApplies\":false,\"nonMemberPrice\":\"42.00\",\"price\":\"42.00\"}],\"selected\":false,\"serviceGroupName\":\"Acne Facial Series\",\"serviceGroupSortOrder\":240,\"serviceOfferingCode\":\"SK\",\"servicetid\":\"029DB672-B9D9-43EC-80C2-AA0B00038077\"}],\"name\":\"Acne Facial Series Extension\",\"pressure\":\"\",\"reasonsForVisit\":[],\"selectedSlot\":{\"durationInHours\":0,\"employeeFullName\":\"\",\"gender\":\"\",\"isIntroApplies\":false,\"nonMemberPrice\":0,\"pressureLabelContinueClicked\":false,\"price\":0},\"serviceDataCode\":\"ACNFACTR\",\"serviceDescription\":\"Facial series addresses the signs \\u0026 symptoms of acne using Proactiv\u00ae product\",\"serviceGroupSortOrder\":240,\"serviceImage\":\"/siteassets/images/appt-tool/menu-facials2x.png\",\"serviceName\":\"30 min\",\"serviceOfferingCode\":\"SK\",\"servicePrice\":\"0\",\"servicetid\":\"029DB672-B9D9-43EC-80C2-AA0B00038077\",\"speacialConsiderations\":\"\"}}"

    /**
     * Keyed Acne Facial Series like the first template but carrying the 30-minute ACNFACTR
     * service. acneFacialBookingMap chooses it when fewer than 6 sessions remain.
     */
    var ACNE_FACIAL_SERIES_BOOK_JSON_STRING_1 =
        "{\"Acne Facial Series\":{\"activeAcneFacialExtractionArrayList\":[],\"activeAcneFacialMassageArrayList\":[],\"afsLabel\":\"\",\"areasOfFocus\":[],\"clinicName\":\"\",\"dataCode\":\"\",\"description\":\"Session helps to clear acne-prone skin on the back utilizing Proactiv\u00ae products\",\"detailsDescription\":\"All Acne Back Facial sessions include 10 minutes for consultation and dressing.\",\"disclaimerVO\":{\"afsMemberDiscount\":\"*Members are eligible to receive a 10% discount rate on the Acne Facial Series for a limited time.\",\"afsOptOutDisclaimer\":\"If you choose to not purchase the Acne Facial Series after the consultation and first 30 minute session are completed, you will be charged $89.\",\"duration\":\"Pricing does not include tax or gratuity and varies by location and date. Updated pricing will be shown at \\\"book your appointment\\\" screen after location and date are selected. Check with the front desk associate whether you have Accrued Wellness Services or Service Packages that may reduce the total due in location.\",\"label\":\"Starting at\",\"memberType\":\"non-member-guest-discount-no\",\"recap\":\"Pricing does not include tax or gratuity and varies by location and date. Check with the front desk associate whether you have Accrued Wellness Services or Service Packages that may reduce the total due in location.\"},\"enhancementIds\":[],\"enhancementList\":[],\"enhancements\":[],\"groupId\":90,\"healthCondition\":[],\"isAcneFacial\":false,\"isEnhancement\":false,\"isTermsAccpt\":true,\"lifeStyle\":[],\"menuServiceVOArrayList\":[{\"dataCode\":\"ACNFACTR\",\"dataGroupId\":102,\"dataGroupParentId\":101,\"dataGroupType\":\"CONSUMER_SVC_MENU_SERVICE\",\"description\":\"Facial series addresses the signs \\u0026 symptoms of acne using Proactiv\u00ae product\",\"employee_service\":false,\"id\":32,\"isNew\":false,\"name\":\"30 min\",\"pricesVOArrayList\":[{\"clinicId\":\"0013\",\"isIntroApplies\":false,\"nonMemberPrice\":\"42.00\",\"price\":\"42.00\"}],\"selected\":false,\"serviceGroupName\":\"Acne Facial Series\",\"serviceGroupSortOrder\":240,\"serviceOfferingCode\":\"SK\",\"servicetid\":\"029DB672-B9D9-43EC-80C2-AA0B00038077\"}],\"name\":\"Acne Facial Series\",\"pressure\":\"\",\"reasonsForVisit\":[],\"selectedSlot\":{\"durationInHours\":0,\"employeeFullName\":\"\",\"gender\":\"\",\"isIntroApplies\":false,\"nonMemberPrice\":0,\"pressureLabelContinueClicked\":false,\"price\":0},\"serviceDataCode\":\"ACNFACTR\",\"serviceDescription\":\"Facial series addresses the signs \\u0026 symptoms of acne using Proactiv\u00ae product\",\"serviceGroupSortOrder\":240,\"serviceImage\":\"/siteassets/images/appt-tool/menu-facials2x.png\",\"serviceName\":\"30 min\",\"serviceOfferingCode\":\"SK\",\"servicePrice\":\"0\",\"servicetid\":\"029DB672-B9D9-43EC-80C2-AA0B00038077\",\"speacialConsiderations\":\"\"}}"


    /**
     * Short code strings, mutable like the fields above.
     */
    var cyMeBoost = "BO"
    var aromatherapy = "AR"
    var kinesiologyTaping = "Tape1"

    @JvmField
    var hotStoneEnvy = "hotStoneEnvy"


    /**
     * Returns the input itself when it is empty or no reformatting applies, so the result is never
     * null for a non-null argument. phoneNumberFormat below uses dashes instead of parentheses and
     * needs exactly 10 characters.
     */
    fun formatPhoneNumber(numberValue: String): String {
        var formatedPhoneNumber = numberValue
        if (!TextUtils.isEmpty(formatedPhoneNumber)) {
            // Numbers already written with parentheses or dashes, or shorter than 6 characters,
            // are left as they are
            if (formatedPhoneNumber.length >= 6 && !formatedPhoneNumber.contains("-") &&
                (formatedPhoneNumber.length == 10 || !formatedPhoneNumber.contains("("))) {
                // "5551234567" becomes "(555)123-4567". Extra digits all go to the last
                // group, so "55512345678" becomes "(555)123-45678". A 10-character value is split
                // even if it already has "(".
                val t1 = numberValue.substring(0, 3)
                val t2 = numberValue.substring(3, 6)
                val t3 = numberValue.substring(6, numberValue.length)
                // The three parts are logged at info level under the @@@@@@@ tag.
                Log.i("@@@@@@@", "formatPhoneNumber-str1: ---> $t1")
                Log.i("@@@@@@@", "formatPhoneNumber-str2: ---> $t2")
                Log.i("@@@@@@@", "formatPhoneNumber-str3: ---> $t3")
                formatedPhoneNumber = "($t1)$t2-$t3"
            }
        }
        return formatedPhoneNumber
    }



    /*****
     *
     * Dialog Initiations
     *
     */
    fun dialogInitiation(context: Context, layoutID: Int): Dialog {
        // Creates, configures and shows a plain Dialog with the given layout, and returns it
        // already visible. Callers then only look up views and attach listeners. Every helper
        // below that uses a custom layout goes through here, which is why none of them call show()
        // themselves.
        val dialog = Dialog(context)
        // The title feature must be requested before setContentView; Android throws an
        // AndroidRuntimeException if a window feature is requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layoutID)
        dialog.window?.apply {
            // Width fills the screen and height wraps the layout. These are applied through
            // window?.apply, so nothing is set if the dialog has no window.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT)
            // A transparent window background removes the default dialog frame, leaving only what
            // the layout itself draws.
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
        // With both flags off, neither the back key nor a tap outside the window closes the
        // dialog. It goes away only when a click handler wired by the caller calls dismiss().
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }

    /*****
     *
     * iOSStylePopupBtnWarringCallBack
     *
     */
    @JvmStatic
    fun iOSStylePopupBtnWarringCallBack(
        context: Context,
        title: String, message: String?,
        positive: String?,
        listener: View.OnClickListener
    ) {
        // Shows a single-button alert with the given title, message and button text. The divider
        // and the second button are hidden, and the message uses the panton_regular font.
        val dialog = dialogInitiation(context, R.layout.iosstyle_dialog)
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
        val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
        val tvPositive = dialog.findViewById<TextView>(R.id.tvPositive)
        val tvNegative = dialog.findViewById<TextView>(R.id.tvNegative)
        val view1 = dialog.findViewById<View>(R.id.view_divider)
        val view2 = dialog.findViewById<View>(R.id.view)
        view1.visibility = View.GONE
        tvNegative.visibility = View.GONE
        tvTitle.text = title

        // An empty title shows the spacer view instead, and tvTitle keeps the visibility the
        // layout gives it, with empty text. A non-empty title is made visible and the spacer is
        // hidden.
        if (title.isEmpty()) {
            view2.visibility = View.VISIBLE
        } else {
            tvTitle.visibility = View.VISIBLE
            view2.visibility = View.GONE
        }
        tvPositive.background = ContextCompat.getDrawable(context, R.drawable.btn_blue_bg)
        tvPositive.setTextColor(ContextCompat.getColor(context, R.color.white))
        // setPadding takes pixels, so this padding does not scale with screen density.
        tvPositive.setPadding(12, 15, 12, 15)

        val regular = ResourcesCompat.getFont(context, R.font.panton_regular)
        tvMessage.typeface = regular
        tvMessage.text = message
        tvPositive.text = positive
        // The dialog is dismissed before the listener runs, so a listener that finishes the
        // activity or opens another popup does not leave this one on screen.
        tvPositive.setOnClickListener { v: View? ->
            dialog.dismiss()
            listener.onClick(v)
        }
    }

    /*****
     *
     * iOSStylePopupBtnWarringCancelable
     *
     */
    fun iOSStylePopupBtnWarringCancelable(
        context: Context,
        title: String, message: String?,
        positive: String?,
    ) {
        // Uses the same single-button layout as iOSStylePopupBtnWarringCallBack, but with no
        // callback and no padding or font change; the button only dismisses. The dialog still
        // comes from dialogInitiation, so back presses and outside taps do not close it.
        val dialog = dialogInitiation(context, R.layout.iosstyle_dialog)
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
        val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
        val tvPositive = dialog.findViewById<TextView>(R.id.tvPositive)
        val tvNegative = dialog.findViewById<TextView>(R.id.tvNegative)
        val view1 = dialog.findViewById<View>(R.id.view_divider)
        val view2 = dialog.findViewById<View>(R.id.view)
        view1.visibility = View.GONE
        tvNegative.visibility = View.GONE
        tvTitle.text = title

        if (title.isEmpty()) {
            view2.visibility = View.VISIBLE
        } else {
            tvTitle.visibility = View.VISIBLE
            view2.visibility = View.GONE
        }
        tvPositive.background = ContextCompat.getDrawable(context, R.drawable.btn_blue_bg)
        tvPositive.setTextColor(ContextCompat.getColor(context, R.color.white))
        tvMessage.text = message
        tvPositive.text = positive
        tvPositive.setOnClickListener { v: View? -> dialog.dismiss() }
    }

    /*****
     *
     * iOSStylePopupWarring
     *
     */
    fun iOSStylePopupWarring(
        context: Context,
        title: String, message: String?,
        positive: String?
    ) {
        // Builds the same dialog as iOSStylePopupBtnWarringCancelable, step for step: one styled
        // button that only dismisses.
        val dialog = dialogInitiation(context, R.layout.iosstyle_dialog)
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
        val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
        val tvPositive = dialog.findViewById<TextView>(R.id.tvPositive)
        val tvNegative = dialog.findViewById<TextView>(R.id.tvNegative)
        val view1 = dialog.findViewById<View>(R.id.view_divider)
        val view2 = dialog.findViewById<View>(R.id.view)
        view1.visibility = View.GONE
        tvNegative.visibility = View.GONE
        tvTitle.text = title

        if (title.isEmpty()) {
            view2.visibility = View.VISIBLE
        } else {
            tvTitle.visibility = View.VISIBLE
            view2.visibility = View.GONE
        }
        tvPositive.background = ContextCompat.getDrawable(context, R.drawable.btn_blue_bg)
        tvPositive.setTextColor(ContextCompat.getColor(context, R.color.white))
        tvMessage.text = message
        tvPositive.text = positive
        tvPositive.setOnClickListener { v: View? -> dialog.dismiss() }
    }


    /*****
     *
     * Check Internet Warring
     *
     */
    @JvmStatic
    fun noInternetWarring(context: Context) {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException.
        // While the activity is finishing nothing is shown, because a dialog needs a live activity
        // window.
        if (!(context as Activity).isFinishing) {
            val dialog = dialogInitiation(context, R.layout.iosstyle_dialog)
            val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
            val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
            val tvPositive = dialog.findViewById<TextView>(R.id.tvPositive)
            val tvNegative = dialog.findViewById<TextView>(R.id.tvNegative)
            val view1 = dialog.findViewById<View>(R.id.view_divider)
            view1.visibility = View.GONE
            tvNegative.visibility = View.GONE
            // Title, message and button text come from string resources. There is no empty-title
            // branch, and the spacer view keeps its layout visibility.
            tvTitle.text = context.getText(R.string.oops)

            tvPositive.background = ContextCompat.getDrawable(context, R.drawable.btn_blue_bg)
            tvPositive.setTextColor(ContextCompat.getColor(context, R.color.white))
            tvMessage.text = context.getText(R.string.CHECK_INTERNET)
            tvPositive.text = context.getText(R.string.okay)
            tvPositive.setOnClickListener { v: View? -> dialog.dismiss() }
        }
    }

    /*****
     *
     * iOSStylePopupBookFlowExit
     *
     */
    fun iOSStylePopupBookFlowExit(
        context: Context,
        title: String?, moduleName: String,
        listener: View.OnClickListener
    ) {
        // Two-button exit prompt. The positive button only dismisses, while the negative button
        // dismisses and then runs the listener, so the caller's exit action is wired to
        // tvNegative. When title is null or empty, the layout's own title text stays.
        val dialog = dialogInitiation(context, R.layout.book_flow_exit_popup)
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
        val tvPositive = dialog.findViewById<MaterialButton>(R.id.tvPositive)
        val tvNegative = dialog.findViewById<MaterialButton>(R.id.tvNegative)
        tvNegative.visibility = View.VISIBLE
        if (!title.isNullOrEmpty()) {
            tvTitle.text = title
        }
        // append adds to whatever text the layout already gives the button, so a button label L
        // and a moduleName M read "L M".
        tvNegative.append(" $moduleName")
        tvPositive.setOnClickListener { v: View? -> dialog.dismiss() }
        tvNegative.setOnClickListener { v: View? ->
            dialog.dismiss()
            listener.onClick(v)
        }
    }

    /*****
     *
     * iOSStylePopupBookFlowAcneFacialLocationExit
     *
     */
    fun iOSStylePopupBookFlowAcneFacialLocationExit(
        context: Context,
        title: String?, moduleName: String?,
        listener: View.OnClickListener
    ) {
        // Same wiring as iOSStylePopupBookFlowExit on a different layout, without appending
        // anything to the button. Positive dismisses; negative dismisses and then calls the
        // listener.
        val dialog = dialogInitiation(context, R.layout.book_flow_exit_acne_facial_flow_popup)
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
        val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
        val tvPositive = dialog.findViewById<MaterialButton>(R.id.tvPositive)
        val tvNegative = dialog.findViewById<MaterialButton>(R.id.tvNegative)
        val view = dialog.findViewById<View>(R.id.view)
        tvNegative.visibility = View.VISIBLE
        if (!title.isNullOrEmpty()) {
            tvTitle.text = title
        }
        tvPositive.setOnClickListener { v: View? -> dialog.dismiss() }
        tvNegative.setOnClickListener { v: View? ->
            dialog.dismiss()
            listener.onClick(v)
        }
    }

    /*****
     *
     * iOSStylePopupBtnConfirm
     *
     */
    fun iOSStylePopupBtnConfirm(
        context: Context,
        title: String, message: String?,
        positive: String?, nagitive: String?,
        listener: View.OnClickListener,
    ) {
        // Two-button confirmation. The positive button dismisses and runs the listener; the
        // negative one, labelled with nagitive, only dismisses.
        val dialog = dialogInitiation(context, R.layout.confirm_dialog)
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
        val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
        val tvPositive = dialog.findViewById<TextView>(R.id.tvPositive)
        val tvNegative = dialog.findViewById<TextView>(R.id.tvNegative)
        val view2 = dialog.findViewById<View>(R.id.view)
        tvNegative.visibility = View.VISIBLE
        tvTitle.text = title

        if (title.isEmpty()) {
            view2.visibility = View.VISIBLE
        } else {
            tvTitle.visibility = View.VISIBLE
            view2.visibility = View.GONE
        }
        tvMessage.text = message
        tvPositive.text = positive
        tvNegative.text = nagitive
        tvPositive.setOnClickListener { v: View? ->
            dialog.dismiss()
            listener.onClick(v)
        }
        tvNegative.setOnClickListener { v: View? -> dialog.dismiss() }
    }

    /*****
     *
     * iOSStylePopupBtnPosCallBack
     *
     */
    fun iOSStylePopupBtnPosCallBack(
        context: Context,
        title: String, message: String?,
        positive: String?,
        listener: View.OnClickListener,
    ) {
        // One-button variant on confirm_dialog. Unlike the other helpers, an empty title hides
        // both the title and the spacer view. A non-empty title also keeps the spacer hidden, so
        // the spacer is hidden in either case.
        val dialog = dialogInitiation(context, R.layout.confirm_dialog)
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
        val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
        val tvPositive = dialog.findViewById<TextView>(R.id.tvPositive)
        val tvNegative = dialog.findViewById<TextView>(R.id.tvNegative)
        val view2 = dialog.findViewById<View>(R.id.view)
        tvNegative.visibility = View.GONE
        tvTitle.text = title

        if (title.isEmpty()) {
            view2.visibility = View.GONE
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.visibility = View.VISIBLE
            view2.visibility = View.GONE
        }
        tvMessage.text = message
        tvPositive.text = positive
        tvPositive.setOnClickListener { v: View? ->
            dialog.dismiss()
            listener.onClick(v)
        }
        tvNegative.setOnClickListener { v: View? -> dialog.dismiss() }
    }

    /*****
     *
     * PopupCallBackCallBack
     *
     */
    fun PopupCallBackCallBack(
        context: Context,
        title: String, message: String?,
        positive: String?,
        listener: View.OnClickListener,
    ) {
        // One-button callback dialog on the confim_dialog_medium layout. The empty-title handling
        // matches iOSStylePopupBtnWarringCallBack, and the button dismisses before calling the
        // listener.
        val dialog = dialogInitiation(context, R.layout.confim_dialog_medium)
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
        val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
        val tvPositive = dialog.findViewById<TextView>(R.id.tvPositive)
        val tvNegative = dialog.findViewById<TextView>(R.id.tvNegative)
        val view = dialog.findViewById<View>(R.id.view)
        tvNegative.visibility = View.GONE
        tvTitle.text = title
        if (title.isEmpty()) {
            view.visibility = View.VISIBLE
        } else {
            tvTitle.visibility = View.VISIBLE
            view.visibility = View.GONE
        }
        tvMessage.text = message
        tvPositive.text = positive
        tvPositive.setOnClickListener { v: View? ->
            dialog.dismiss()
            listener.onClick(v)
        }
        tvNegative.setOnClickListener { v: View? -> dialog.dismiss() }
    }

    /*****
     *
     * iOSStylePopupBtnsCallBack
     *
     */
    fun iOSStylePopupBtnsCallBack(
        context: Context,
        title: String, message: String?,
        positive: String?, negative: String?,
        listener: View.OnClickListener,
    ) {
        // Confirmation dialog whose second button appears only when negative has text. The
        // positive button dismisses and runs the listener; the negative one only dismisses.
        val dialog = dialogInitiation(context, R.layout.confirm_dialog)
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
        val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
        val tvPositive = dialog.findViewById<TextView>(R.id.tvPositive)
        val tvNegative = dialog.findViewById<TextView>(R.id.tvNegative)
        val view2 = dialog.findViewById<View>(R.id.view)
        tvTitle.text = title

        if (title.isEmpty()) {
            view2.visibility = View.VISIBLE
        } else {
            tvTitle.visibility = View.VISIBLE
            view2.visibility = View.GONE
        }
        // TextUtils.isEmpty treats null and "" alike, so passing either gives a one-button dialog.
        tvNegative.visibility = if (!TextUtils.isEmpty(negative)) View.VISIBLE else View.GONE
        tvMessage.text = message
        tvPositive.text = positive
        tvNegative.text = negative
        tvPositive.setOnClickListener { v: View? ->
            dialog.dismiss()
            listener.onClick(v)
        }
        tvNegative.setOnClickListener { v: View? -> dialog.dismiss() }
    }

    /*****
     *
     * iOSStylePopupBtnPos
     *
     */
    @JvmStatic
    fun iOSStylePopupBtnPos(
        context: Context,
        title: String, message: String?,
        positive: String?,
    ) {
        // One-button information dialog on confirm_dialog with no callback; the button only
        // dismisses. @JvmStatic lets Java call it as Globals.iOSStylePopupBtnPos(...) without
        // going through INSTANCE.
        val dialog = dialogInitiation(context, R.layout.confirm_dialog)
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
        val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
        val tvPositive = dialog.findViewById<TextView>(R.id.tvPositive)
        val tvNegative = dialog.findViewById<TextView>(R.id.tvNegative)
        val view2 = dialog.findViewById<View>(R.id.view)
        tvNegative.visibility = View.GONE
        tvTitle.text = title

        if (title.isEmpty()) {
            view2.visibility = View.VISIBLE
        } else {
            tvTitle.visibility = View.VISIBLE
            view2.visibility = View.GONE
        }
        tvMessage.text = message
        tvPositive.text = positive
        tvPositive.setOnClickListener { v: View? -> dialog.dismiss() }
    }

    /*****
     *
     * membersFrozenDialogCallBack
     *
     */
    @JvmStatic
    fun membersFrozenDialogCallBack(
        context: Context,
        listener: View.OnClickListener,
    ) {
        // Shows the frozen-membership notice. Its first message ends in a tappable franchise phone
        // number that opens the dialer, and the OK button dismisses the dialog and runs the
        // listener.
        val dialog = dialogInitiation(context, R.layout.member_dialog)
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
        val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
        val tvMessage2 = dialog.findViewById<TextView>(R.id.tvMessage2)
        val tvPositive = dialog.findViewById<TextView>(R.id.tvPositive)
        val tvNegative = dialog.findViewById<TextView>(R.id.tvNegative)
        val view2 = dialog.findViewById<View>(R.id.view)
        tvNegative.visibility = View.GONE
        val regular = ResourcesCompat.getFont(context, R.font.panton_regular)
        tvMessage.typeface = regular
        tvMessage2.typeface = regular
        tvTitle.text = context.getString(R.string.oops_currently_frozen)
        // The stored franchise number goes through phoneNumberFormat. A 10-character value such as
        // 5551234567 is shown as 555-123-4567, and any other length is shown as stored.
        val formattedPhone = phoneNumberFormat(
            AppSPManager.getStringData(
                context,
                AppSPManager.franchisePhoneNumber
            )
        )

        val color = ContextCompat.getColor(context, R.color._DE5D70)

        val spannableBuilder = SpannableStringBuilder()
        val s =
            "Freeze Accounts: Please contact your home franchised location at "
        spannableBuilder.append(s)
        spannableBuilder.append(formattedPhone)

        // The click handler reads the stored number again at tap time instead of using
        // formattedPhone, and dials only a non-empty value. Any exception from dialing is printed
        // and swallowed.
        val clickableSpanContent: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                try {
                    if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.franchisePhoneNumber))) {
                        phoneCall(context, AppSPManager.getStringData(context, AppSPManager.franchisePhoneNumber))
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            // Replaces the default link drawing so the number is drawn in the _DE5D70 color with
            // an underline.
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = color
                textPaint.isUnderlineText = true
            }
        }
        // The span covers the last formattedPhone.length characters, which at this point are
        // exactly the phone number. The prefix is 65 characters, so for 555-123-4567 (12
        // characters) the span runs from 65 to 77.
        spannableBuilder.setSpan(clickableSpanContent,
            spannableBuilder.length - formattedPhone!!.length,
            spannableBuilder.length,
            0)
        spannableBuilder.setSpan(ForegroundColorSpan(color),
            spannableBuilder.length - formattedPhone.length,
            spannableBuilder.length,
            0)
        // This text is appended after both spans are set, so it stays outside them and is not
        // clickable.
        spannableBuilder.append(" to unfreeze your membership")
        // A ClickableSpan receives taps only when its TextView has a LinkMovementMethod.
        tvMessage.movementMethod = LinkMovementMethod.getInstance()
        tvMessage.setText(spannableBuilder, TextView.BufferType.SPANNABLE)
        tvMessage2.text = context.getString(R.string.freeze_plus_accounts_booking)
        tvPositive.text = context.getString(R.string.ok)
        tvMessage.setTextColor(ContextCompat.getColor(context, R.color._2E3543))
        tvPositive.setOnClickListener { v: View? ->
            dialog.dismiss()
            listener.onClick(v)
        }
    }

    /*****
     *
     * membersSuspendRestrictionDialogCallBack
     *
     */
    @JvmStatic
    fun membersSuspendRestrictionDialogCallBack(
        context: Context,
        message: String?,
        phNumber: String,
        listener: View.OnClickListener,
    ) {
        // Shows a "Sorry!" dialog with the caller's message and, on a second line, the number as
        // formatted by phoneNumberFormat. Tapping that line dials the raw phNumber; Close
        // dismisses the dialog and runs the listener.
        val dialog = dialogInitiation(context, R.layout.member_dialog)
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
        val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
        val tvMessage2 = dialog.findViewById<TextView>(R.id.tvMessage2)
        val tvPositive = dialog.findViewById<TextView>(R.id.tvPositive)
        val tvNegative = dialog.findViewById<TextView>(R.id.tvNegative)
        val view2 = dialog.findViewById<View>(R.id.view)
        tvNegative.visibility = View.GONE
        tvTitle.text = "Sorry!"

        val formattedPhone = phoneNumberFormat(
            phNumber
        )

        tvMessage.text = message
        tvMessage2.text = formattedPhone

        val regular = ResourcesCompat.getFont(context, R.font.panton_semibold)
        tvMessage2.typeface = regular

        tvMessage2.setTextColor(ContextCompat.getColor(context, R.color._D73C54))
        tvMessage.setTextColor(ContextCompat.getColor(context, R.color._2E3543))
        // Dials phNumber as passed, not the formatted text, and does nothing for an empty number.
        // The dialog stays open while the dialer starts.
        tvMessage2.setOnClickListener { v: View? ->
            if (!TextUtils.isEmpty(phNumber)) phoneCall(context, phNumber)
        }
        tvPositive.text = context.getString(R.string.close)
        tvPositive.setOnClickListener { v: View? ->
            dialog.dismiss()
            listener.onClick(v)
        }
    }


    /*****
     *
     * Confirmation popup for removing a waitlist entry
     *
     */
    fun iOSStylePopupWaitlist(
        context: Context,
        serviceName: String,
        waitlistId: String?,
        listener: View.OnClickListener,
    ) {
        // Removal confirmation that shows the service name. Remove dismisses and runs the
        // listener; Cancel only dismisses.
        val dialog = dialogInitiation(context, R.layout.delete_waitlist_dialog)
        val tvRemove = dialog.findViewById<TextView>(R.id.removeTv)
        val tvCancel = dialog.findViewById<TextView>(R.id.cancelTv)
        val tvService = dialog.findViewById<TextView>(R.id.serviceNameTv)
        tvService.text = "" + serviceName
        tvRemove.setOnClickListener { v: View? ->
            dialog.dismiss()
            listener.onClick(v)
        }
        tvCancel.setOnClickListener { v: View? -> dialog.dismiss() }
    }

    /*****
     *
     * Error Common
     *
     */
    fun errorPopupBtn(context: Context) {
        // Shows the generic error layout. Its only wired control is the close icon, which
        // dismisses the dialog.
        val dialog = dialogInitiation(context, R.layout.error_dialog)
        val imageView = dialog.findViewById<ImageView>(R.id.ivClose)
        imageView.setOnClickListener { v: View? -> dialog.dismiss() }
    }

    /*****
     *
     * Error Common
     *
     */
    fun errorPopupBtnCallBacks(context: Context, listener: View.OnClickListener) {
        // Same error layout as errorPopupBtn, but closing it also runs the listener after
        // dismissing.
        val dialog = dialogInitiation(context, R.layout.error_dialog)
        val imageView = dialog.findViewById<ImageView>(R.id.ivClose)
        imageView.setOnClickListener { v: View? ->
            dialog.dismiss()
            listener.onClick(v)
        }
    }


    /*****
     *
     * Error Dialog
     *
     */
    fun errorDialog(context: Context, title: String?, msg: String?, pos: String?) {
        // Error dialog whose title, message and button text all come from the caller. Null values
        // give empty text, and the button only dismisses.
        val dialog = dialogInitiation(context, R.layout.dialog_error_shows)
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
        val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
        val tvPositive = dialog.findViewById<TextView>(R.id.tvPos)

        tvTitle.text = title
        tvMessage.text = msg
        tvPositive.text = pos
        tvPositive.setOnClickListener { v: View? -> dialog.dismiss() }
    }


    /*****
     *
     * gotoSettings
     *
     */
    fun gotoSettings(
        context: Context,
        title: String?, message: String?,
        positive: String?,
        listener: View.OnClickListener,
    ) {
        // Single-button prompt: the visible button dismisses and runs the listener. The title is
        // set as given with no empty-title handling, so the spacer keeps its layout visibility.
        val dialog = dialogInitiation(context, R.layout.iosstyle_dialog)
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
        val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
        val tvPositive = dialog.findViewById<TextView>(R.id.tvPositive)
        val tvNegative = dialog.findViewById<TextView>(R.id.tvNegative)
        val view1 = dialog.findViewById<View>(R.id.view_divider)
        val view2 = dialog.findViewById<View>(R.id.view)
        view1.visibility = View.GONE
        tvNegative.visibility = View.GONE
        tvTitle.text = title
        tvMessage.text = message
        tvPositive.text = positive
        tvPositive.setOnClickListener { v: View? ->
            dialog.dismiss()
            listener.onClick(v)
        }
        tvNegative.setOnClickListener { v: View? ->
            dialog.dismiss()
            listener.onClick(v)
        }
    }


    /*****
     *
     * Navigate Settings
     *
     */
    fun navigateSettings(
        context: Context,
        title: String?, message: String?,
        positive: String?,
        listener: View.OnClickListener,
    ) {
        // Prompt on navigate_layout. Its visible button opens the system app-details settings
        // screen instead of calling the listener.
        val dialog = dialogInitiation(context, R.layout.navigate_layout)
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
        val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
        val tvPositive = dialog.findViewById<TextView>(R.id.tvPositive)
        val tvNegative = dialog.findViewById<TextView>(R.id.tvNegative)
        val view1 = dialog.findViewById<View>(R.id.view_divider)
        val view2 = dialog.findViewById<View>(R.id.view)
        view1.visibility = View.GONE
        tvNegative.visibility = View.GONE
        tvTitle.text = title
        tvMessage.text = message
        tvPositive.text = positive
        tvPositive.setOnClickListener { v: View? ->
            dialog.dismiss()
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Uri.fromParts("package", name, null) builds a package: URI, which
            // ACTION_APPLICATION_DETAILS_SETTINGS reads to choose whose details to open. The
            // package name here is a fixed string.
            val uri = Uri.fromParts("package",
                "com.massageenvy.consumer.android",
                null)
            intent.data = uri
            context.startActivity(intent)
        }
        tvNegative.setOnClickListener { v: View? ->
            dialog.dismiss()
            listener.onClick(v)
        }
    }


    /*****
     * Date Conversation
     *
     * @param strDate
     */
    fun dateConversation(strDate: String): String {
        // Reformats a timestamp shaped yyyy-MM-ddTHH:mm:ssZ into MM/dd/yyyy. The Z is a quoted
        // literal, so no time zone shift happens and the calendar day in the string is kept. Any
        // parse failure returns an empty string.
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            return SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(sdf.parse(strDate))
        } catch (e: Exception) {
            return ""
        }
    }

    /*day getCurrentDayWeek*/
    fun currentDayWeek(): String {
        try {
            // Returns the full English weekday name of the device's current day, such as Monday.
            return SimpleDateFormat("EEEE", Locale.ENGLISH).format(Date())
        } catch (e: Exception) {
            return ""
        }
    }

    /*****
     *
     * Show Multipul Alert Messages
     *
     */
    @JvmStatic
    fun showAlert(c: Context?, title: String?, message: String?) {
        // Uses the platform AlertDialog rather than the custom layouts. The neutral OK button has
        // a null listener, which still dismisses the dialog, while back does nothing because the
        // dialog is not cancelable.
        val alertBuilder = AlertDialog.Builder(
            c)
        alertBuilder.setTitle(title)
        alertBuilder.setMessage(message)
        alertBuilder.setCancelable(false)
        alertBuilder.setNeutralButton("OK", null)
        alertBuilder.create().show()
    }


    /**
     * Logs under the tag WAC in the form SimpleName :: message @ CanonicalName. A null object
     * prints null for both names, as the calls in isTopActivity do.
     */
    fun log(currentObject: Any?, s: String) {
        Log.i(
            "WAC",
            "${currentObject?.javaClass?.simpleName ?: "null"} :: $s @ ${currentObject?.javaClass?.canonicalName ?: "null"}"
        )
    }

    /**
     * Returns true when there is an active network whose type is Wi-Fi or mobile. No active
     * network, or any other type such as Ethernet, gives false. activeNetworkInfo and these type
     * constants are deprecated platform APIs.
     */
    @JvmStatic
    fun haveInternet(c: Context): Boolean {
        val info =
            (c.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .activeNetworkInfo
        if (info == null) {
            return false
        }
        return if (info.type == ConnectivityManager.TYPE_WIFI) {
            true
        } else info.type == ConnectivityManager.TYPE_MOBILE
    }

    /*****
     *
     * Checks that the backend answers a HEAD request with 204
     *
     */
    fun isInternetAvailableCheck(): Boolean {
        // Makes a blocking HEAD request with 3-second connect and read timeouts and returns true
        // only for an HTTP 204 answer. Any other status, a timeout or any exception gives false.
        // The network I/O runs on the calling thread, so on the main thread Android throws
        // NetworkOnMainThreadException, which the catch turns into false.
        try {
            val url: URL = URL("https://api.example/")
            // FirebasePerfUrlConnection.instrument wraps the connection so Firebase Performance
            // Monitoring records the request. The wrapped result is still cast to
            // HttpURLConnection.
            val urlc: HttpURLConnection =
                FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            urlc.connectTimeout = 3000
            urlc.readTimeout = 3000
            urlc.requestMethod = "HEAD"
            try {
                // Opening inputStream sends the request. For an error status it throws, which
                // lands in the outer catch. use closes the stream before the status code is
                // compared.
                val responseCode = urlc.inputStream.use { urlc.responseCode }
                if (responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                    return true
                }
            } finally {
                // disconnect runs whether the check passed or threw.
                urlc.disconnect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /*****
     *
     * Check Internet connectCheck
     * Pings a public DNS server once
     */
    fun connectCheck(c: Context?): Boolean {
        // Starts a ping process for one echo request and blocks the calling thread until it exits;
        // exit status 0 means a reply came back. Failure to start the process, or an interrupt
        // while waiting, returns false.
        try {
            return Runtime.getRuntime()
                .exec("/system/bin/ping -c 1 8.8.8.8")
                .waitFor() == 0
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return false
    }


    /*****
     *
     * Email Validation
     *
     */
    fun emailValidate(email: String): Boolean {
        val PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$"
        Pattern.compile(PATTERN, Pattern.CASE_INSENSITIVE)
        // The result comes solely from Android's Patterns.EMAIL_ADDRESS matcher, and matches()
        // requires the whole string to match.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /*****
     *
     * Mobile number validation
     *
     */

    fun isValidMobile(phone: String): Boolean {
        // Needs both a Patterns.PHONE match and exactly 13 characters, the length of
        // formatPhoneNumber's (555)123-4567 shape. A bare 5551234567 has 10 characters and fails.
        return if (Patterns.PHONE.matcher(phone).matches()
            && phone.length == 13) {
            true
        } else false
    }


    /*****
     *
     * Base64 Encode
     *
     */
    fun encode(value: String): String {
        // Base64.DEFAULT adds a line break after every 76 output characters and one at the end.
        // The trim strips only leading and trailing whitespace and control characters, so long
        // values keep their inner line breaks. An empty input is returned as it is.
        if (!TextUtils.isEmpty(value)) {
            val encodeValue = Base64.encode(value.toByteArray(), Base64.DEFAULT)
            return String(encodeValue).trim { it <= ' ' }
        }
        return value.trim { it <= ' ' }
    }

    /*****
     *
     * Base64 Decode
     *
     */
    fun decode(encodeValue: String): String {
        // Base64.decode throws IllegalArgumentException on malformed input, and nothing here
        // catches it. The decoded bytes become a UTF-8 String, which is then trimmed of
        // surrounding whitespace and control characters.
        if (!TextUtils.isEmpty(encodeValue)) {
            val decode = Base64.decode(encodeValue, Base64.DEFAULT)
            return String(decode).trim { it <= ' ' }
        }
        return encodeValue.trim { it <= ' ' }
    }

    /*****
     *
     * showToastTop
     *
     */
    @JvmStatic
    fun showToastTop(context: Context, message: String?) {
        // Long toast placed at the top edge. The styling below is applied only where possible.
        val toast: Toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.TOP, 0, 0)

        try {
            // toast.view is null for text toasts on newer Android versions, and then styling is
            // skipped. Any exception from styling is swallowed, and the plain toast still shows.
            val view = toast.view
            if (view != null) {
                view.setBackgroundColor(ContextCompat.getColor(context,
                    R.color.black))
                view.setPadding(25, 25, 25, 25)
                val messageTv: TextView? = view.findViewById(android.R.id.message)
                messageTv!!.setTextColor(Color.WHITE)
                messageTv.textSize = 14f
            }
        } catch (e: Exception) {

        }
        toast.show()
    }

    /*PHONE NUMBER*/
    fun phoneDigitsOnly(phone: String): String? {
        // Removes only parentheses and dashes. (555)123-4567 becomes 5551234567, but spaces stay:
        // (555) 123-4567 becomes 555 1234567.
        return phone.replace("(", "").replace(")", "").replace("-", "")
    }


    /**
     * True when no guest type has loaded for the set flag ([geriatric] or [under18]) while the stored
     * special consideration already is that type, so saving the empty one would overwrite it.
     */
    fun keepsStoredGuestType(context: Context, guestTypeId: String?, geriatric: Boolean, under18: Boolean): Boolean {
        // Gson.fromJson returns null for a null or empty stored string. storedId is then null, and
        // neither comparison below can match.
        val storedId = Gson().fromJson(AppSPManager.getStringData(context, AppSPManager.specialConsiderations), PreferencesQuestionsVO::class.java)?.id
        // && binds tighter than ||, so the test reads (geriatric and stored id geriatric) or
        // (under18 and stored id minor). For example, an empty guestTypeId with under18 true and a
        // stored id MINOR gives true, because the comparison ignores case.
        return TextUtils.isEmpty(guestTypeId) && (geriatric && "geriatric".equals(storedId, ignoreCase = true) || under18 && "minor".equals(storedId, ignoreCase = true))
    }

    /*****
     *
     * Reads values from a JsonObject
     *
     */
    @JvmStatic
    fun parseStringValue(objectData: JsonObject?, key: String?): String {
        // Returns "" for a null object, a missing key or a JSON null. Otherwise it returns the
        // element's asString, so a number 12 comes back as "12" and a boolean as "true".
        if (objectData == null) {
            return ""
        }
        return if (objectData.has(key) && !objectData[key].isJsonNull) {
            objectData[key].asString
        } else ""
    }

    @JvmStatic
    fun parseIntValue(objectData: JsonObject?, key: String?): Int {
        if (objectData == null) {
            return 0
        }
        // Returns 0 for a null object, a missing key, a JSON null or an empty string value. A
        // numeric string such as "7" becomes 7, while a non-numeric string makes asInt throw
        // NumberFormatException.
        return if (objectData.has(key) && !objectData[key].isJsonNull && !TextUtils.isEmpty(
                objectData[key].asString)
        ) {
            objectData[key].asInt
        } else 0
    }

    @JvmStatic
    fun parseBooleanValue(objectData: JsonObject?, key: String?): Boolean {
        if (objectData == null) {
            return false
        }
        // False for a null object, a missing key or a JSON null. Otherwise it returns asBoolean,
        // which for a string value is true only for "true" in any letter case.
        return objectData.has(key) && !objectData[key].isJsonNull && objectData[key].asBoolean
    }


    /*****
     *
     * date formate
     *
     */
    fun getCurrentDate(): String {
        // Returns today's date as yyyy-MM-dd in the device time zone, and also prints the same
        // value to standard output.
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val date = Date()
        println("TODAY  :" + dateFormat.format(date))
        return dateFormat.format(date)
    }

    /**
     * Parses a yyyy-MM-dd date and adds one calendar year. Calendar clamps the day, so February 29
     * becomes February 28. Any parse failure returns an empty string.
     */
    fun getNextYearCurrentDate(curDate: String): String? {
        try {
            val calendar: Calendar = Calendar.getInstance()
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            calendar.time = dateFormat.parse(curDate)
            calendar.add(Calendar.YEAR, 1)
            return dateFormat.format(calendar.time)
        } catch (ex: java.lang.Exception) {
            return ""
        }
    }

    /*****
     *
     * Strips the number formatting and opens the dialer.
     *
     */
    fun callPhoneNumber(context: Context, dailNumber: String) {
        // Strips parentheses and dashes, then opens the dialer through phoneCall if any characters
        // remain. phoneCall catches its own start failures, so the toast appears only for an
        // exception raised before that call.
        try {
            var dailNumber = dailNumber
            dailNumber = dailNumber.replace("(", "").replace(")", "").replace("-", "")
            if (!TextUtils.isEmpty(dailNumber)) {
                phoneCall(context, dailNumber)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showToastTop(context, "Phone call not supported")
        }
    }

    /*****
     *
     * date format
     *
     */
    fun getMonthAndDate(date: String): String {
        // Reads a 12-hour yyyy-MM-dd hh:mm a value and returns the month abbreviation plus a
        // zero-padded day, such as Mar 05. Any failure is printed and gives "".
        val inputFormat = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH)
        var dateobj: Date? = null
        try {
            dateobj = inputFormat.parse(date)
            val outputFormat = SimpleDateFormat("MMM dd", Locale.ENGLISH)
            val finalDate = outputFormat.format(dateobj)
            return finalDate
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Takes the same input shape as getMonthAndDate and returns only the three-letter English
     * month, such as Mar.
     */
    fun getMMMValue(date: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH)
        var dateobj: Date? = null
        try {
            dateobj = inputFormat.parse(date)
            val outputFormat = SimpleDateFormat("MMM", Locale.ENGLISH)
            val finalDate = outputFormat.format(dateobj)
            return finalDate
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Converts the 12-hour input to 24-hour yyyy-MM-dd HH:mm, so a time of 02:30 PM comes out as
     * 14:30.
     */
    fun getYYYYMMDDHHMM(date: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH)
        var dateobj: Date? = null
        try {
            dateobj = inputFormat.parse(date)
            val outputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
            val finalDate = outputFormat.format(dateobj)
            return finalDate
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Keeps only the yyyy-MM-dd part of the 12-hour input, after a full parse. A value missing its
     * time or its AM/PM marker fails and returns "".
     */
    fun getYYYYMMDD(date: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH)
        var dateobj: Date? = null
        try {
            dateobj = inputFormat.parse(date)
            val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val finalDate = outputFormat.format(dateobj)
            return finalDate
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Null or empty input returns "" without parsing. Otherwise it returns the three-letter month
     * of a yyyy-MM-dd date. Only ParseException is caught.
     */
    fun getMMM(date: String?): String {
        if (!TextUtils.isEmpty(date)) {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            var dateobj: Date? = null
            try {
                dateobj = inputFormat.parse(date)
                val outputFormat = SimpleDateFormat("MMM", Locale.ENGLISH)
                return outputFormat.format(dateobj)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Reads yyyy-MM-dd hh:mm:ss and returns the full English month name, such as March. Null,
     * empty or unparsable input gives "".
     */
    fun getMMMM(date: String?): String {
        if (!TextUtils.isEmpty(date)) {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH)
            var dateobj: Date? = null
            try {
                dateobj = inputFormat.parse(date)
                val outputFormat = SimpleDateFormat("MMMM", Locale.ENGLISH)
                return outputFormat.format(dateobj)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Parses with the caller's pattern and returns the month plus an unpadded day, so day 5 shows
     * as Mar 5. A null or invalid pattern makes the SimpleDateFormat constructor throw, and that
     * happens before the try.
     */
    @JvmStatic
    fun getMMMD(date: String, format: String?): String {
        val inputFormat = SimpleDateFormat(format, Locale.ENGLISH)
        var dateobj: Date? = null
        try {
            dateobj = inputFormat.parse(date)
            val outputFormat = SimpleDateFormat("MMM d", Locale.ENGLISH)
            return outputFormat.format(dateobj)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Returns the day of the month, zero-padded to two digits, from a date read with sourceFormat.
     * A null or empty date gives "".
     */
    fun getDDFormat(date: String?, sourceFormat: String?): String {
        if (!TextUtils.isEmpty(date)) {
            val inputFormat = SimpleDateFormat(sourceFormat, Locale.ENGLISH)
            var dateobj: Date? = null
            try {
                dateobj = inputFormat.parse(date)
                val outputFormat = SimpleDateFormat("dd", Locale.ENGLISH)
                return outputFormat.format(dateobj)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Returns the four-digit year from a yyyy-MM-dd hh:mm:ss value. Null, empty or unparsable
     * input gives "".
     */
    fun getYYYYFormat(date: String?): String {
        if (!TextUtils.isEmpty(date)) {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH)
            var dateobj: Date? = null
            try {
                dateobj = inputFormat.parse(date)
                val outputFormat = SimpleDateFormat("yyyy", Locale.ENGLISH)
                return outputFormat.format(dateobj)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Converts yyyy-MM-dd to month-first MM/dd/yyyy. Null, empty or unparsable input gives "".
     */
    fun getDDMMYYYY(date: String?): String {
        if (!TextUtils.isEmpty(date)) {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            var dateobj: Date? = null
            try {
                dateobj = inputFormat.parse(date)
                val outputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
                return outputFormat.format(dateobj)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Produces the same MM/dd/yyyy output as getDDMMYYYY, but reads the input with a
     * caller-supplied pattern.
     */
    fun getMMDDYYYY(date: String?, formFormate: String?): String {
        if (!TextUtils.isEmpty(date)) {
            val inputFormat = SimpleDateFormat(formFormate, Locale.ENGLISH)
            var dateobj: Date? = null
            try {
                dateobj = inputFormat.parse(date)
                val outputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
                return outputFormat.format(dateobj)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Overload of getYYYYMMDD(String) that takes the input pattern from the caller instead of
     * assuming the 12-hour form. Kotlin picks this one when two arguments are passed.
     */
    fun getYYYYMMDD(date: String?, formFormate: String?): String {
        if (!TextUtils.isEmpty(date)) {
            val inputFormat = SimpleDateFormat(formFormate, Locale.ENGLISH)
            var dateobj: Date? = null
            try {
                dateobj = inputFormat.parse(date)
                val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                return outputFormat.format(dateobj)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Data binding calls this for an imageUrl attribute in layout XML. Glide loads the URL into
     * the view and shows the logo drawable until the image arrives.
     */
    @BindingAdapter("imageUrl") // Attribute name for your XML (must match exactly)
    fun setImageUrl(imageView: ImageView, imageUrl: String?) {
        Glide.with(imageView.context)
            .load(imageUrl)
            .placeholder(R.drawable.logo)
            .into(imageView)
    }


    /*****
     *
     * Underlines a range and applies the style of the given font resource
     *
     */
    fun setCustomFontTypeSpan(
        context: Context,
        source: String?,
        startIndex: Int,
        endIndex: Int,
        fontRes: Int,
    ): SpannableString {
        // Underlines source from startIndex to endIndex and adds a StyleSpan that carries only the
        // font's style flags (bold or italic), not the typeface itself. A regular-weight font
        // therefore adds only the underline. Indices outside the text make setSpan throw
        // IndexOutOfBoundsException, and a font that fails to load makes typeface!! throw.
        val spannable = SpannableString(source)
        val typeface = ResourcesCompat.getFont(context, fontRes)
        spannable.setSpan(UnderlineSpan(), startIndex, endIndex, 0)
        spannable.setSpan(StyleSpan(typeface!!.style), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }


    /**
     * Formats a 10-digit number as xxx-xxx-xxxx.
     *
     * @param number
     * @return String
     */
    fun phoneNumberFormat(number: String): String? {
        // Only a value of exactly 10 characters is split 3-3-4 with dashes: 5551234567 becomes
        // 555-123-4567. An already formatted or 11-digit value is returned unchanged. The parts
        // are logged under the @@@@@@@ tag.
        var number = number
        if (!TextUtils.isEmpty(number) && number.length == 10) {
            val t1 = number.substring(0, 3)
            val t2 = number.substring(3, 6)
            val t3 = number.substring(6, number.length)
            Log.i("@@@@@@@", "formatPhoneNumber-str1: ---> $t1")
            Log.i("@@@@@@@", "formatPhoneNumber-str2: ---> $t2")
            Log.i("@@@@@@@", "formatPhoneNumber-str3: ---> $t3")
            number = "$t1-$t2-$t3"
        }
        return number
    }

    /**
     * Undoes both formatters by removing parentheses and dashes: (555)123-4567 and 555-123-4567
     * both become 5551234567. An empty string is returned as is.
     */
    fun phoneNumberFormatRemove(number: String): String? {
        var number = number
        if (!TextUtils.isEmpty(number)) {
            number = number.replace("(", "").replace(")", "").replace("-", "")
        }
        return number
    }

    /*****
     * htmlDataTextView
     */
    fun htmlDataTextView(data: String?): Spanned {
        // FROM_HTML_MODE_COMPACT separates block elements with a single line break instead of
        // blank lines. This two-argument Html.fromHtml exists from API 24.
        return Html.fromHtml(data, Html.FROM_HTML_MODE_COMPACT)
    }

    /*****
     *
     * MIME type from a file URL
     *
     */
    fun getMimeType(url: String): String? {
        // Looks up the MIME type from the URL's extension after removing all whitespace, so a name
        // like my photo.png still resolves to image/png.
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url.replace("\\s".toRegex(), ""))
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        // When the platform map has no match, it falls back to image/ plus everything after the
        // last dot, so scan.heic2 gives image/heic2. A URL with no dot after its first character
        // returns null.
        if (type == null) {
            val dot = url.lastIndexOf('.')
            if (dot > 0) {
                val suffix = url.substring(dot + 1)
                type = "image/$suffix"
            }
        }
        return type
    }


    /*****
     *
     * Open Browser
     *
     */
    @JvmStatic
    fun openBrowser(context: Context, url: String?) {
        // Opens a non-empty URL in whichever app handles ACTION_VIEW. If starting that activity
        // throws, for example ActivityNotFoundException when no app can handle it, the URL opens
        // in the in-app WebViewLoad screen instead. A null or empty URL does nothing.
        try {
            if (!TextUtils.isEmpty(url)) {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                context.startActivity(i)
            }
        } catch (e: java.lang.Exception) {
            val intent = Intent(context, WebViewLoad::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }


    /*****
     *
     * open the keyboard
     *
     */
    fun showSoftKeyboard(context: Context, view: View) {
        // The keyboard is requested only when the view actually takes focus. SHOW_IMPLICIT leaves
        // the system free to decide not to show it.
        if (view.requestFocus()) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /*****
     *
     * close the Keyboard
     *
     */
    fun closeKeyBoard(context: Activity) {
        // Hides the keyboard using the focused view's window token. With no focused view, nothing
        // happens.
        val view = context.currentFocus
        if (view != null) {
            val inputManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }


    /*****
     *
     * Top Activity
     *
     */
    fun isTopActivity(context: Context, className: Class<*>): Boolean {
        // Walks this app's own tasks and returns true as soon as one has a top activity whose
        // class name equals className's canonical name. Each comparison is logged through log.
        // Tasks without task info or without a top activity are skipped.
        val appTasks: List<ActivityManager.AppTask> =
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                .appTasks
        appTasks.forEach { appTask ->
            appTask.taskInfo.also { taskInfo ->
                if (taskInfo != null && taskInfo.topActivity != null) {
                    log(null, "appTask.getTaskInfo().topActivity.getClassName() : ${appTask.taskInfo.topActivity!!.className}")
                    log(null, "className.getCanonicalName() : ${className.canonicalName}")
                    if (appTask.taskInfo.topActivity!!.className == className.canonicalName) {
                        return true
                    }
                }
            }
        }
        return false
    }


    /*****
     *
     * Logout
     *
     */
    @JvmStatic
    fun logout(context: Context) {
        // Clears the listed account keys, then wipes all stored values and restores only
        // storeAppVersion. The version must be read before clearAll and written after it, or it
        // would be lost.
        AppSPManager.saveStringData(context, AppSPManager.id, null)
        AppSPManager.saveStringData(context, AppSPManager.firstName, null)
        AppSPManager.saveStringData(context, AppSPManager.lastName, null)
        AppSPManager.saveStringData(context, AppSPManager.token, null)
        AppSPManager.saveStringData(context, AppSPManager.emailAddress, null)
        AppSPManager.saveStringData(context, AppSPManager.profileHomeNumber, null)
        AppSPManager.saveStringData(context, AppSPManager.profileCellNumber, null)
        AppSPManager.saveStringData(context, AppSPManager.profileBusinessNumber, null)
        val storeAppVersion = AppSPManager.getStringData(context, "storeAppVersion")
        AppSPManager.clearAll(context)
        AppSPManager.saveStringData(context, "storeAppVersion", storeAppVersion)
        // Starts the login screen, then finishAffinity closes this activity and those below it in
        // the task. The context must be an AppCompatActivity, or the cast throws
        // ClassCastException.
        context.startActivity(Intent(context, LoginActivity::class.java))
        (context as AppCompatActivity).finishAffinity()
    }

    /**
     * Performs the same stored-data wipe as logout, keeping storeAppVersion, but starts no screen
     * and finishes nothing.
     */
    fun clearData(context: Context) {
        AppSPManager.saveStringData(context, AppSPManager.id, null)
        AppSPManager.saveStringData(context, AppSPManager.firstName, null)
        AppSPManager.saveStringData(context, AppSPManager.lastName, null)
        AppSPManager.saveStringData(context, AppSPManager.token, null)
        AppSPManager.saveStringData(context, AppSPManager.emailAddress, null)
        AppSPManager.saveStringData(context, AppSPManager.profileHomeNumber, null)
        AppSPManager.saveStringData(context, AppSPManager.profileCellNumber, null)
        AppSPManager.saveStringData(context, AppSPManager.profileBusinessNumber, null)
        val storeAppVersion = AppSPManager.getStringData(context, "storeAppVersion")
        AppSPManager.clearAll(context)
        AppSPManager.saveStringData(context, "storeAppVersion", storeAppVersion)
    }


    /*****
     *
     * Am Pm Change
     *
     */
    @JvmStatic
    fun amPmChange(date: String): String {
        // Shortens an AM/PM suffix to one letter: 10:30 AM becomes 10:30a and 7:00 p.m. becomes
        // 7:00p. The spaced forms are replaced before the bare ones, so the space disappears too.
        var date = date
        if (!TextUtils.isEmpty(date)) {
            // The AM check runs first, so a string holding both markers has only its AM markers
            // replaced. Mixed case such as Am matches neither check and stays as is.
            if (date.contains("AM") || date.contains("am") || date.contains("a.m.")) {
                date = date.replace(" AM", "a")
                    .replace(" am", "a")
                    .replace(" a.m.", "a")
                    .replace("AM", "a")
                    .replace("am", "a")
                    .replace("a.m.", "a")
            } else if (date.contains("PM") || date.contains("pm") || date.contains("p.m.")) {
                date = date.replace(" PM", "p")
                    .replace(" pm", "p")
                    .replace(" p.m.", "p")
                    .replace("PM", "p")
                    .replace("pm", "p")
                    .replace("p.m.", "p")
            }
        }
        return date
    }


    /*****
     *
     * Params Data
     *
     */
    fun paramsData(context: Context): JsonObject {
        // Builds the preference request body from values stored through AppSPManager. Guest type
        // and pressure are single ids, while reasons, focus areas, health conditions and
        // lifestyles are comma-joined id lists. Every key is always added, with "" when nothing is
        // stored.
        var selectedId = ""
        val joParams = JsonObject()
        // The anonymous TypeToken subclass keeps the generic type at runtime so Gson knows what to
        // build. listType2 and listType3 describe the same list type.
        val listType1 = object : TypeToken<PreferencesQuestionsVO?>() {}.type

        // Gson returns null for a missing stored value, which leads to the "" branch below.
        // Malformed stored JSON makes Gson throw JsonSyntaxException out of this method.
        val preferencesQuestionsVO1 = Gson().fromJson<PreferencesQuestionsVO>(
            AppSPManager.getStringData(
                context, AppSPManager.specialConsiderations
            ), listType1)
        if (preferencesQuestionsVO1 != null) {
            joParams.addProperty("preference_guest_types", preferencesQuestionsVO1.id)
        } else {
            joParams.addProperty("preference_guest_types", "")
        }


        val preferencesQuestionsVO2 = Gson().fromJson<PreferencesQuestionsVO>(
            AppSPManager.getStringData(
                context, AppSPManager.pressureData
            ), listType1)
        if (preferencesQuestionsVO2 != null) {
            joParams.addProperty("pressure", preferencesQuestionsVO2.id)
        } else {
            joParams.addProperty("pressure", "")
        }

        val listType2 = object : TypeToken<ArrayList<PreferencesQuestionsVO?>?>() {}.type
        val preferencesQuestionsVOArrayList1 = Gson().fromJson<ArrayList<PreferencesQuestionsVO>>(
            AppSPManager.getStringData(
                context, AppSPManager.reasonForVisit
            ), listType2)
        selectedId = ""
        // Joins ids in stored order, so ids 3 and 7 give "3,7". An empty first id is dropped
        // because selectedId is still empty, so "", 4 gives "4". An empty id later on leaves a
        // gap, so 1, "", 3 gives "1,,3".
        if (preferencesQuestionsVOArrayList1 != null && preferencesQuestionsVOArrayList1.size > 0) {
            for (preferencesQuestionsVO in preferencesQuestionsVOArrayList1) {
                if (TextUtils.isEmpty(selectedId)) {
                    selectedId = preferencesQuestionsVO.id

                } else {
                    selectedId = "$selectedId,${preferencesQuestionsVO.id}"
                }
            }
            // The key is spelled prefernce_reasons, so any reader of this JSON must use that exact
            // spelling.
            joParams.addProperty("prefernce_reasons", selectedId)
        } else {
            joParams.addProperty("prefernce_reasons", "")
        }


        val listType3 = object : TypeToken<ArrayList<PreferencesQuestionsVO?>?>() {}.type
        val preferencesQuestionsVOArrayList2 = Gson().fromJson<ArrayList<PreferencesQuestionsVO>>(
            AppSPManager.getStringData(
                context, AppSPManager.focusAreaSelection
            ), listType3)
        selectedId = ""
        if (preferencesQuestionsVOArrayList2 != null && preferencesQuestionsVOArrayList2.size > 0) {
            for (preferencesQuestionsVO in preferencesQuestionsVOArrayList2) {
                if (TextUtils.isEmpty(selectedId)) {
                    selectedId = preferencesQuestionsVO.id

                } else {
                    selectedId = "$selectedId,${preferencesQuestionsVO.id}"
                }
            }
            joParams.addProperty("areas_of_focus", selectedId)
        } else {
            joParams.addProperty("areas_of_focus", "")
        }

        // Health conditions and lifestyles are both read before either is joined. selectedId is
        // reset to "" before each join so the lists do not run together.
        val preferencesQuestionsVOArrayList3 =
            Gson().fromJson<ArrayList<PreferencesQuestionsVO>>(AppSPManager.getStringData(
                context,
                AppSPManager.healthCondition), listType2)

        val preferencesQuestionsVOArrayList4 =
            Gson().fromJson<ArrayList<PreferencesQuestionsVO>>(AppSPManager.getStringData(
                context,
                AppSPManager.healthLifeStyle), listType2)

        selectedId = ""
        if (preferencesQuestionsVOArrayList3 != null && preferencesQuestionsVOArrayList3.size > 0) {
            for (preferencesQuestionsVO in preferencesQuestionsVOArrayList3) {
                if (TextUtils.isEmpty(selectedId)) {
                    selectedId = preferencesQuestionsVO.id

                } else {
                    selectedId = "$selectedId,${preferencesQuestionsVO.id}"
                }
            }
            joParams.addProperty("preference_special_considerations", selectedId)
        } else {
            joParams.addProperty("preference_special_considerations", "")
        }

        selectedId = ""
        if (preferencesQuestionsVOArrayList4 != null && preferencesQuestionsVOArrayList4.size > 0) {
            for (preferencesQuestionsVO in preferencesQuestionsVOArrayList4) {
                selectedId = if (TextUtils.isEmpty(selectedId)) {
                    preferencesQuestionsVO.id
                } else {
                    "$selectedId,${preferencesQuestionsVO.id}"
                }
            }
            joParams.addProperty("preference_life_styles", selectedId)
        } else {
            joParams.addProperty("preference_life_styles", "")
        }
        return joParams
    }

    fun getJsonArrayFromCommaString(jsonArrayStr: Array<String>): JsonArray {

        // Gson turns the string array into a JsonArray of strings, for example ["a","b"]. The
        // input arrives already split; no comma parsing happens here.
        val items = Gson().toJsonTree(jsonArrayStr).asJsonArray
        Log.i("########", jsonArrayStr.toString() + " ----getJsonArrayFromCommaString: ----> $items")

        return items!!
    }


    /*****
     *
     * get Count Of Days 6 weeks
     *
     */
    @JvmStatic
    fun getCountOfDays6weeks(createdDateString: String, expireDateString: String): Int {

        // Counts whole days to the expiry date from whichever is later, the created date or today,
        // with both dates read as yyyy-MM-dd. A created date in the future starts the count there;
        // otherwise the count starts today. A parse failure is printed, and then the !! below
        // throws NullPointerException.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var createdConvertedDate: Date? = null
        var expireCovertedDate: Date? = null
        var todayWithZeroTime: Date? = null
        try {
            createdConvertedDate = format.parse(createdDateString)
            expireCovertedDate = format.parse(expireDateString)
            val today = Date()
            // Formatting today and parsing it back drops the time of day, leaving midnight in the
            // device time zone.
            todayWithZeroTime = format.parse(format.format(today))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        var cCal: Calendar = Calendar.getInstance()
        if (createdConvertedDate!!.after(todayWithZeroTime)) {
            cCal.time = createdConvertedDate
        } else {
            cCal.time = todayWithZeroTime
        }
        val cYear = cCal.get(Calendar.YEAR)
        val cMonth = cCal.get(Calendar.MONTH)
        val cDate = cCal[Calendar.DATE]
        var eCal: Calendar = Calendar.getInstance()
        eCal.time = expireCovertedDate
        val eYear = eCal.get(Calendar.YEAR)
        val eMonth = eCal.get(Calendar.MONTH)
        val eDay = eCal.get(Calendar.DATE)
        cCal = Calendar.getInstance()
        eCal = Calendar.getInstance()
        // clear() resets every field, including hour and milliseconds, before the date is set.
        // Both calendars therefore sit at midnight and differ only by whole days.
        cCal.clear()
        cCal.set(cYear, cMonth, cDate)
        eCal.clear()
        eCal.set(eYear, eMonth, eDay)
        // Rounding absorbs daylight-saving shifts: a 42-day span that loses an hour is 41.96 days
        // and still rounds to 42. An expiry before the start gives a negative count.
        return Math.round((eCal.timeInMillis - cCal.timeInMillis).toFloat() / (1000 * 60 * 60 * 24))
    }

    /*****
     *
     * Date part of a timestamp
     *
     */
    @JvmStatic
    fun dateStart(date: String?): String? {
        // Returns the yyyy-MM-dd part of a yyyy-MM-ddTHH:mm:ss value. Null or empty input comes
        // back unchanged, and an unparsable value returns "". parse ignores text after the
        // seconds, such as a zone suffix.
        if (!TextUtils.isEmpty(date)) {
            val inputFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            var dateobj: Date? = null
            try {
                dateobj = inputFormat.parse(date)
                val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                return outputFormat.format(dateobj)
            } catch (e: ParseException) {
                e.printStackTrace()
                return ""
            }
        }
        return date
    }

    /*****
     *
     * duration diff
     *
     */
    @JvmStatic
    fun durationDiff(start: String, end: String): Double {
        // Parses two HH:mm times on the same day and returns only the minutes left after whole
        // days and whole hours are removed. From 10:00 to 11:30 the gap is 90 minutes, or 1 hour
        // and 30 minutes, so the result is 30.0. Reversed, integer division truncates toward zero
        // and gives -30.0.
        val format = SimpleDateFormat("HH:mm", Locale.ENGLISH)
        var date1: Date? = null
        var date2: Date? = null
        try {
            date1 = format.parse(start)
            date2 = format.parse(end)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // An unparsable time leaves its Date null, so the !! here throws NullPointerException.
        val different = date2!!.time - date1!!.time
        val secondsInMilli: Long = 1000
        val minutesInMilli = secondsInMilli * 60
        val hoursInMilli = minutesInMilli * 60
        val daysInMilli = hoursInMilli * 24
        val elapsedDays: Long = different / daysInMilli
        val elapsedHours: Long = (different - elapsedDays * daysInMilli) / hoursInMilli
        return ((different - elapsedDays * daysInMilli - elapsedHours * hoursInMilli).toDouble() / minutesInMilli.toDouble()
                )
    }


    /*****
     * Capitalize a sting
     *
     * @param str
     * @return String
     */
    @JvmStatic
    fun capitalize(str: String?): String? {
        // Upper-cases the first character and lower-cases the rest using the device locale, so
        // hELLO wORLD becomes Hello world. null and "" are returned as given.
        var retStr = str
        if (str != null && str.isNotEmpty()) {
            retStr = str.substring(0, 1)
                .uppercase(Locale.getDefault()) + str.substring(1)
                .lowercase(Locale.getDefault())
        }
        return retStr
    }

    @JvmStatic
    fun everyWordFirstLetterUpper(value: String): String {
        // Lower-cases the whole string first, then upper-cases each letter that follows a
        // non-letter. hELLO wORLD becomes Hello World, o'neil becomes O'Neil because the
        // apostrophe starts a new word, and 3rd becomes 3Rd.
        var str = value
        if (!TextUtils.isEmpty(str)) {
            str = str.lowercase(Locale.getDefault())
            val c = str.toCharArray()
            var found = true
            for (i in c.indices) {
                if (Character.isLetter(c[i])) { // Character is part of a word
                    if (found) {
                        found = false
                        c[i] = Character.toUpperCase(c[i])
                    }
                } else { // Character is space, or period, or exclamation, or whatever
                    found = true
                }
            }
            str = String(c)
        }
        return str
    }

    /*****
     *
     * every First Letter Upper
     *
     */
    fun everyFirstLetterUpper(value: String): String {
        // Runs the same word scan as everyWordFirstLetterUpper but without lower-casing first, so
        // existing capitals stay: hELLO wORLD becomes HELLO WORLD.
        var string = value
        if (!TextUtils.isEmpty(string)) {
            val c: CharArray = string.toCharArray()
            var found = true
            c.indices.forEach { i ->
                if (Character.isLetter(c[i])) {
                    if (found) {
                        found = false
                        c[i] = Character.toUpperCase(c[i])
                    }
                } else {
                    found = true
                }
            }
            string = String(c)
        }
        return string
    }

    /*****
     * Title-cases each word and lower-cases the rest
     *
     * @param string
     * @return String
     */
    @JvmStatic
    fun toCamelCase(string: String): String {
        if (TextUtils.isEmpty(string)) {
            return ""
        }
        // Only whitespace starts a new word here, unlike the letter-based helpers above, so o'neil
        // becomes O'neil and hELLO wORLD becomes Hello World. Character.toTitleCase differs from
        // upper case only for a few digraph letters.
        val sbString = StringBuilder(string)
        var isCap = true
        for (i in 0 until sbString.length) {
            val c = sbString[i]
            if (isCap) {
                if (!Character.isWhitespace(c)) {
                    sbString.setCharAt(i, Character.toTitleCase(c))
                    isCap = false
                }
            } else {
                if (Character.isWhitespace(c)) {
                    isCap = true
                } else {
                    sbString.setCharAt(i, Character.toLowerCase(c))
                }
            }
        }
        return sbString.toString()
    }

    /*****
     *
     * acneFacialBookingMap
     *
     */
    @JvmStatic
    fun acneFacialBookingMap(
        context: Context,
        acneSeriesSessionsResponse: AcneSeriesSessionsResponse,
        serviceGroupName: String,
        locationResultsVO: LocationResultsVO?
    ): HashMap<String, SelectedDataVO>? {
//  Book AFS
        var selectedItems: HashMap<String, SelectedDataVO>? = LinkedHashMap()
        // Builds the booking map for the next Acne Facial Series or Extension session from a JSON
        // template and saves it with AppSPManager.saveBookingFlow. It then saves a one-entry
        // location list and the zip code, and starts AFSMidSeriesActivity for the series or
        // ViewRestrictionsActivity otherwise. Any exception is printed and stops the work at that
        // point, and the map as built so far is returned.
        try {
            val selectZipCodeLocs = ArrayList<LocationsVO>()
            // The initial LinkedHashMap is replaced by an empty HashMap. If serviceName matches
            // neither name, that empty map is saved and returned, and ViewRestrictionsActivity
            // still starts.
            selectedItems = HashMap()

            if (acneSeriesSessionsResponse.dataContent.acneSeriesResultObj.serviceName.equals(
                    "Acne Facial Series", ignoreCase = true)) {

                val mapType =
                    object : TypeToken<HashMap<String, SelectedDataVO?>?>() {}.type
                val remainingSessions =
                    acneSeriesSessionsResponse.dataContent.acneSeriesResultObj.remainingSessions
                // Fewer than 6 remaining sessions selects the 30-minute template; 6 or more
                // selects the 60-minute one. Each call parses a fresh copy, so setting the label
                // below never alters the template string.
                selectedItems =
                    if (remainingSessions < 6)
                        Gson().fromJson(Globals.ACNE_FACIAL_SERIES_BOOK_JSON_STRING_1, mapType)
                    else
                        Gson().fromJson(Globals.ACNE_FACIAL_SERIES_BOOK_JSON_STRING, mapType)

                val selectedDataVO = selectedItems?.get("Acne Facial Series")
                if (selectedDataVO != null) {
                    // The remaining count maps to the session number as 7 minus remaining, so 4
                    // remaining gives Session 3 of 6. Counts outside 1 to 6 leave afsLabel as the
                    // template's empty string.
                    when (remainingSessions) {
                        6 -> {
                            selectedDataVO.afsLabel = "Session 1 of 6"
                        }
                        5 -> {
                            selectedDataVO.afsLabel = "Session 2 of 6"
                        }
                        4 -> {
                            selectedDataVO.afsLabel = "Session 3 of 6"
                        }
                        3 -> {
                            selectedDataVO.afsLabel = "Session 4 of 6"
                        }
                        2 -> {
                            selectedDataVO.afsLabel = "Session 5 of 6"
                        }
                        1 -> {
                            selectedDataVO.afsLabel = "Session 6 of 6"
                        }
                    }
                    selectedDataVO.serviceGroupName = serviceGroupName
                }
                // Puts the object back under the same key. It was already in the map, so this
                // replaces it with itself.
                if (selectedDataVO != null) {
                    selectedItems?.put("Acne Facial Series", selectedDataVO)
                }
            } else if (acneSeriesSessionsResponse.dataContent.acneSeriesResultObj.serviceName.equals(
                    "Acne Facial Series Extension", ignoreCase = true)) {
                val mapType =
                    object : TypeToken<HashMap<String, SelectedDataVO?>?>() {}.type
                // The extension template is used whatever the remaining count. 2 remaining gives
                // Session 1 of 2, 1 gives Session 2 of 2, and any other count keeps the empty
                // label.
                selectedItems = Gson().fromJson(Globals.ACNE_FACIAL_SERIES_EXTENSION_BOOK_JSON_STRING,
                    mapType)

                val selectedDataVO =
                    selectedItems?.get("Acne Facial Series Extension")
                if (selectedDataVO != null) {
                    when (acneSeriesSessionsResponse.dataContent.acneSeriesResultObj.remainingSessions) {
                        2 -> {
                            selectedDataVO.afsLabel = "Session 1 of 2"
                        }
                        1 -> {
                            selectedDataVO.afsLabel = "Session 2 of 2"
                        }
                    }
                    selectedDataVO.serviceGroupName = serviceGroupName
                }
                if (selectedDataVO != null) {
                    selectedItems?.put("Acne Facial Series Extension", selectedDataVO)
                }
            }

            // The booking map is saved before the location work, so a failure further down still
            // leaves it stored.
            if (selectedItems != null) AppSPManager.saveBookingFlow(context, selectedItems)

            val clinics = acneSeriesSessionsResponse.dataContent.acneSeriesResultObj
            val locationsVO = LocationsVO()
            // A search result, when given, supplies the location. Its address takes three lines
            // when address2 is present and two otherwise.
            if (locationResultsVO != null) {
                locationsVO.seq = 1
                locationsVO.locationName = locationResultsVO.name
                if (!TextUtils.isEmpty(locationResultsVO.address.address2)) {
                    locationsVO.locationAddress =
                        locationResultsVO.address.address + "\n" + locationResultsVO.address.address2 + "\n" + locationResultsVO.address.city + ", " + locationResultsVO.address.state + " " + locationResultsVO.address.postalCode
                } else {
                    locationsVO.locationAddress =
                        locationResultsVO.address.address + "\n" + locationResultsVO.address.city + ", " + locationResultsVO.address.state + " " + locationResultsVO.address.postalCode
                }
                locationsVO.latitude = locationResultsVO.geoData.latitude
                locationsVO.longitude = locationResultsVO.geoData.longitude
                // Distance is shown with one decimal in the English locale, so 12.46 becomes 12.5,
                // followed by the units text.
                val distance: String = String.format(Locale.ENGLISH,
                    "%.1f",
                    locationResultsVO.distanceToSearchLocation.distance)
                locationsVO.distanceMi = distance + " " + locationResultsVO.distanceToSearchLocation.units
                // Takes the first phone entry. An empty phone list throws
                // IndexOutOfBoundsException, which the outer catch absorbs, so the location list
                // is not saved and no screen starts.
                locationsVO.phoneNumber = locationResultsVO.phoneNumbersVOS[0].number.number
                locationsVO.locationId = locationResultsVO.id
                locationsVO.hoursVOArrayList = locationResultsVO.hours
                locationsVO.zipCode = locationResultsVO.address.postalCode
                locationsVO.reopenDate = locationResultsVO.reopenDate
                locationsVO.clinicTempClosedTextVO = locationResultsVO.clinicTempClosedTextVO
                locationsVO.isOnlineBookingAllowed = locationResultsVO.onlineBookingAllowed
                locationsVO.onlineBookingDisabledText = locationResultsVO.onlineBookingDisabledText
            } else {
                // Without a search result, the location is built from the series result's own
                // clinic fields: no distance, empty hours, and coordinates only when both latitude
                // and longitude strings are non-empty.
                locationsVO.seq = 1
                locationsVO.zipCode = clinics.postalCode
                // A fixed prefix is removed from clinicName before it is shown.
                locationsVO.locationName =
                    clinics.clinicName.replace("Massage Envy - ", "")
                locationsVO.locationAddress =
                    clinics.address + ", " + clinics.state + " " + clinics.postalCode
                if (!TextUtils.isEmpty(clinics.latitude) && !TextUtils.isEmpty(clinics.longitude)) {
                    locationsVO.latitude = clinics.latitude.toDouble()
                    locationsVO.longitude = clinics.longitude.toDouble()
                }
                locationsVO.distanceMi = ""
                locationsVO.locationId = clinics.lastClinicId
                locationsVO.hoursVOArrayList = ArrayList()
            }
            selectZipCodeLocs.add(locationsVO)

            // The single location is stored as a JSON array under obSelectLocations. The zip comes
            // from the series result in both branches and is stored under the plain key zip.
            var locationsGson = Gson().toJson(selectZipCodeLocs)
            AppSPManager.saveStringData(context,
                AppSPManager.obSelectLocations, locationsGson)
            AppSPManager.saveStringData(context, "zip", clinics.postalCode)

            var i: Intent?

            if (acneSeriesSessionsResponse.dataContent.acneSeriesResultObj.serviceName.equals(
                    "Acne Facial Series", ignoreCase = true)) {
                // Clears the shared static appointment on ViewRestrictionsActivity before either
                // screen starts, so no earlier appointment carries over.
                ViewRestrictionsActivity.appointment = null
                i = Intent(context, AFSMidSeriesActivity::class.java)
            } else {
                ViewRestrictionsActivity.appointment = null
                i = Intent(context, ViewRestrictionsActivity::class.java)
            }
            context.startActivity(i)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return selectedItems
    }

    /**
     * Starts the services screen when the stored IS_ACTIVE_MEMBER flag is true, and the location
     * search otherwise.
     */
    fun startBookingFlow(context: Context) {
        if (AppSPManager.getBooleanData(context,"IS_ACTIVE_MEMBER")) {
            val i = Intent(context, ServicesActivity::class.java)
            context.startActivity(i)
        } else {
            val i = Intent(context, LocationSearchActivity::class.java)
            context.startActivity(i)
        }
    }

    @JvmStatic
    fun getFormattedHMMA(time: String, sourceDateFormat: String?): String {
        // Formats a time parsed with sourceDateFormat as h:mm a, so 14:05 gives 2:05 PM. A parse
        // failure leaves date null and returns "".
        val inputFormatter = SimpleDateFormat(sourceDateFormat, Locale.ENGLISH)
        var date: Date? = null
        try {
            date = inputFormatter.parse(time)
        } catch (ex: ParseException) {
            ex.printStackTrace()
        }
        val outputFormatter = SimpleDateFormat("h:mm a", Locale.ENGLISH)
        var output: String? = ""
        if (date != null) {
            output = outputFormatter.format(date)
        }
        return output!!
    }

    @JvmStatic
    fun getFormattedHHMMA(time: String, sourceDateFormat: String?): String {
        // Zero-padded hour variant: 14:05 gives 02:05 PM. The input must parse with
        // sourceDateFormat, because a null date makes format throw.
        val inputFormatter = SimpleDateFormat(sourceDateFormat, Locale.ENGLISH)
        var date: Date? = null
        try {
            date = inputFormatter.parse(time)
        } catch (ex: ParseException) {
            ex.printStackTrace()
        }
        val outputFormatter = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        val output = outputFormatter.format(date)
        return output
    }

    fun getFormattedHHMMANoSpace(time: String, sourceDateFormat: String?): String {
        // Same as getFormattedHHMMA but without padding or space, so 14:05 gives 2:05PM. The input
        // must parse with sourceDateFormat.
        val inputFormatter = SimpleDateFormat(sourceDateFormat, Locale.ENGLISH)
        var date: Date? = null
        try {
            date = inputFormatter.parse(time)
        } catch (ex: ParseException) {
            ex.printStackTrace()
        }
        val outputFormatter = SimpleDateFormat("h:mma", Locale.ENGLISH)
        val output = outputFormatter.format(date)
        return output
    }

    @JvmStatic
    fun getFormattedTimeFromTime24HHmm(time: String, sourceDateFormat: String?): String {
        // Parses with the fixed yyyy-MM-ddTHH:mm pattern and returns the 24-hour time. parse reads
        // only what the pattern needs, so trailing seconds are ignored. A value that does not fit
        // the pattern leaves date null, and format then throws.
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
        var date: Date? = null
        try {
            date = inputFormatter.parse(time)
        } catch (ex: ParseException) {
            ex.printStackTrace()
        }
        val outputFormatter = SimpleDateFormat("HH:mm", Locale.ENGLISH)
        val output = outputFormatter.format(date)
        return output
    }

    fun getFormattedTimeFromTime24HHmm(time: String): String {
        var date: Date? = null
        // One-argument overload: reads yyyy-MM-ddTHH:mm:ss and returns yyyy-MM-dd HH:mm, or "" if
        // parsing fails.
        val inputFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        try {
            date = inputFormat.parse(time)
            val outputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
            return outputFormat.format(date)
        } catch (ex: ParseException) {
            ex.printStackTrace()
        }
        return ""
    }

    @JvmStatic
    fun getLocationFromAddress(context: Context, strAddress: String): LatLng? {
        // Geocodes the address text with the device locale, asking for up to 5 matches and using
        // the first. The lookup blocks the calling thread. Any failure, including an empty result
        // list, is printed and gives null.
        val coder = Geocoder(context, Locale.getDefault())
        var address: List<Address>?
        var p1: LatLng? = null
        try {
            address = coder.getFromLocationName(strAddress, 5)
            if (address == null) {
                return null
            }
            val location = address[0]
            location.latitude
            location.longitude
            p1 = LatLng(location.latitude, location.longitude)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return p1
    }


    /*************************************************************************
     * Tablet support
     */
    fun checkIsTablet(ctx: Context): Boolean {
        // Masks out the screen-size bits and treats large and xlarge screens as tablets.
        val size = ctx.resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    fun checkIsTabletInch(ctx: Activity): Boolean {
        // Requires both a large screen and a tab_Inch integer resource of at least 9. The resource
        // value can differ per resource qualifier.
        val dimensionTab = ctx.resources.getInteger(R.integer.tab_Inch)
        return checkIsTablet(ctx) && dimensionTab >= 9
    }

    fun isEllipsed(tv: TextView): Boolean {
        // Checks only the last laid-out line for ellipsis. Before layout, tv.layout is null and
        // the result is false.
        val layout = tv.layout
        if (layout != null) {
            val lineCount = layout.lineCount
            if (lineCount > 0) {
                val ellipsisCount = layout.getEllipsisCount(lineCount - 1)
                if (ellipsisCount > 0) {
                    return true
                }
            }
        }
        return false
    }

    fun navigateToDashBoard(activity: Activity): Class<*> {
        // Returns the dashboard activity class for the caller to start.
        var spClass: Class<*> = DashBoardActivityy::class.java
        if (checkIsTablet(activity)) {
        }
        return spClass
    }

    fun navigateToMapsScreen(activity: Activity): Class<*> {
        // Returns the maps activity class for the caller to start.
        var spClass: Class<*> = MapsActivity::class.java
        if (checkIsTabletInch(activity)) {
        }
        return spClass
    }

    fun navigateScreen(activity: Activity) {
        // Marks isResume and clears the cached serviceMenuResponse before the stored lastScreen
        // picks which booking screen to reopen.
        AppSPManager.saveBooleanValue(activity, "isResume", true)
        AppSPManager.saveStringData(activity, "serviceMenuResponse", "")
        // Each matching branch starts its screen, then finishAffinity closes this activity and
        // those below it in the task, so back does not return here. A lastScreen value that
        // matches no key does nothing.
        if (AppSPManager.getIntData(activity, "lastScreen") == Keys.mapsScreenScreen) {
            activity.startActivity(Intent(activity, MapsActivity::class.java))
            activity.finishAffinity()
        } else if (AppSPManager.getIntData(activity, "lastScreen") == Keys.serviceScreenScreen) {
            activity.startActivity(Intent(activity, ServicesActivity::class.java))
            activity.finishAffinity()
        } else if (AppSPManager.getIntData(activity, "lastScreen") == Keys.durationSelectionScreen) {
            // Returning to duration selection first clears the stored obSelectedServices value.
            AppSPManager.saveStringData(activity, AppSPManager.obSelectedServices, "")
            activity.startActivity(Intent(activity, LetsTalkTimeActivity::class.java))
            activity.finishAffinity()
        } else if (AppSPManager.getIntData(activity, "lastScreen") == Keys.massagePreferancesAllScreen) {
            // preferenceAPI is set true before the summary screen opens.
            AppSPManager.saveBooleanValue(activity, AppSPManager.preferenceAPI, true)
            activity.startActivity(Intent(activity, MassagePrefSummeryActivity::class.java))
            activity.finishAffinity()
        } else if (AppSPManager.getIntData(activity, "lastScreen") == Keys.pressureChooseScreen) {
            activity.startActivity(Intent(activity, MassagePressureChooseActivity::class.java))
            activity.finishAffinity()
        } else if (AppSPManager.getIntData(activity, "lastScreen") == Keys.enhancementsScreen) {
            activity.startActivity(Intent(activity, YouTimeMadeBetterActivity::class.java))
            activity.finishAffinity()
        } else if (AppSPManager.getIntData(activity, "lastScreen") == Keys.dateSelectionScreen) {
            activity.startActivity(Intent(activity, DateTimeSelectionNew::class.java))
            activity.finishAffinity()
        } else if (AppSPManager.getIntData(activity, "lastScreen") == Keys.termsAndConditions) {
            // The terms screen also receives an isResume extra in its intent.
            val i = Intent(activity, ServiceTermsAccptedNewActivity::class.java)
            i.putExtra("isResume", true)
            activity.startActivity(i)
            activity.finishAffinity()
        }
    }

    /**
     *
     * CurrentDate
     *
     */
    fun currentDate(format: String?): String {
        // Formats the current moment with the caller's pattern in the English locale.
        val date = Date()
        return SimpleDateFormat(format, Locale.ENGLISH).format(date)
    }

    /**
     * Checks whether the given package is installed on the device
     */
    fun isAppInstalled(activity: Activity, packageName: String): Boolean {
        // Returns true when getPackageInfo finds the package. NameNotFoundException is printed and
        // gives false.
        val pm: PackageManager = activity.packageManager
        var installed: Boolean = false
        try {
            val ai = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            installed = false
        }
        return installed
    }

    /**
     * Opens the dialer with the number filled in. ACTION_DIAL does not place the call, so no call
     * permission is needed. Empty numbers are ignored.
     */
    fun phoneCall(context: Context, number: String) {
        if (TextUtils.isEmpty(number)) {
            return
        }
        try {
            val intent = Intent(Intent.ACTION_DIAL)
            // FLAG_ACTIVITY_NEW_TASK lets the dialer start from a non-Activity context such as the
            // application. Start failures are printed and swallowed.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.data = Uri.parse("tel:$number")
            context.startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

}
