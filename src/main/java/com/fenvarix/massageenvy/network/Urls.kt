/*
 * Holds the app's HTTP endpoint paths: fixed strings for static routes and functions that splice
 * caller values, such as customer and clinic ids, into the path without encoding. Most values are
 * relative paths with no scheme or host. Members declared var can be reassigned at runtime, and
 * every later reader of this singleton sees the new value. A second group pairs legal-page paths
 * with menu labels through parallel arrays, which addProfileScreenUrlsToMap joins into a
 * label-to-path map.
 */
package com.fenvarix.massageenvy.network

import java.util.HashMap

object Urls {
    const val login = "v1/auth/login"
    const val signUpCheck = "v2/customers/signup"
    const val signUpCreate = "v1/customers/signup/new"
    const val emailverification = "v1/emailverification/verify"
    /**
     * Unlike the const members, this is a mutable shared value, so an assignment anywhere changes
     * it for all later callers.
     */
    var getForgotPasswordUrl = "v1/auth/forgotPassword"
    var getVerifyPasscodeUrl: String = "v1/auth/passcode"
    var resendRegistrationCode = "v1/auth/resend/passcode"
    /**
     * The id goes in verbatim, so "42" gives v1/customers/42/password/changeWithPasscode.
     */
    fun changeWithPasscode(customer_id: String) = "v1/customers/$customer_id/password/changeWithPasscode"
    const val validateToken = "v1/validateToken"
    var cancelAppointMent = "v1/appointment/cancel-appointment-text"
    const val passcode = "v1/auth/passcode"
    var promoContent = "v1/promo-content"
    var saveUpdatePreferences = "v2/customers/saveupdatepreferences"
    var massageServiceCodes = "massage_service_codes"
    var checkMultipleAvailability = "v1/check-multiple-availability"

    /**
     * Ends with "?", so query parameters are appended directly after it with no further separator.
     */
    const val bookAppointment = "v1/services/preferencesquestionnaire?"
    var allAppointments = "dashboard/appointments/"
    var promoFinalPage = "v1/promo-final-page/"
    var personalPreferences = "personal/preferences"
    var personalPreferencesSave = "save/personal/preferences"
    var checkServiceStatus = "check/service/status"
    var earlyPricingClient = "v1/services/early_pricing_client"
    var cacheServices = "meevo/cache/services"
    /**
     * All four values are inserted as given, e.g. "90210", "25", "10" and date d give
     * v3/clinics/location/search?location=90210&radius=25&limit=10&currentdate=d.
     */
    fun getLocationSearch(zipCity:String?, radius:String, limit:String, currentDate:String) = "v3/clinics/location/search?location=$zipCity&radius=$radius&limit=$limit&currentdate=$currentDate"
    const val preferencesquestionnaire = "v1/services/preferencesquestionnaire?"
    const val locationSearch = "v3/clinics/location/search?"

    /**
     * The trailing slash lets a location id be concatenated straight onto the path.
     */
    var locationDetails = "v2/clinics/location/"

    /**
     * Ends with "?", so "7" gives v1/clinics/location/7/reviews? and any query string follows
     * directly.
     */
    fun getReviews(locationId:String) = "v1/clinics/location/$locationId/reviews?"

    fun getPricing(locationId:String) = "v2/clinics/location/$locationId/pricing?"


    fun getProvidersApi() = "v2/customers/preferred-providers"

    fun getMyAppointmentsApi(customerId:String) = "v2/customers/$customerId/appointments"

    fun getMyAppointmentsWaitListApi(customerId:String) = "v2/customers/$customerId/waitlist-data"

    fun addFavoriteProviderApi() = "v2/customers/add/preferredproviders"

    fun removeFavoriteProviderApi() = "v2/customers/remove/preferredproviders"

    fun matchMakingAPI(clinicId:String) = "v2/clinics/$clinicId/employees/matchmaking"

    fun checkAvailabilityApi() = "v1/check-availability"

    /**
     * The Boolean is rendered as text, so true gives v1/scan?gapsFiltered=true.
     */
    fun getSlotsApi(isGapsFiltered: Boolean): String {
        return "v1/scan?gapsFiltered=$isGapsFiltered"
    }

    fun getBookAppointmentApi(clinicId: String, customerId: String): String {
        return "v2/clinics/$clinicId/customers/$customerId/book"
    }

    fun getPeferencesMsg(customerId: String): String {
        return "v3/customers/$customerId/preferences"
    }

    fun getCustomerIntakesForConsumer(customerId: String): String {
        return "getCustomerIntakesForConsumer/$customerId"
    }

    fun yesThatsMe(customerId: String): String {
        return "v1/customers/$customerId/signup"
    }

    /**
     * Produces the same path as getMyAppointmentsApi for the same id.
     */
    fun getWaitListApi(customerId: String): String {
        return "v2/customers/$customerId/appointments"
    }

    fun getInitTransaction(clinicId: String): String {
        return "v1/clinics/$clinicId/merchantAccount/initTransaction"
    }

    /**
     * The string template renders a null clinicId as the text null, giving
     * v1/clinics/null/merchantAccount/finalizeTransaction.
     */
    fun getFinalizeTransaction(clinicId: String?): String {
        return "v1/clinics/$clinicId/merchantAccount/finalizeTransaction"
    }

    fun getProfileApi(clientId: String): String {
        return "v2/customers/$clientId"
    }

    /**
     * Produces the same path as getProfileApi for the same id.
     */
    fun getDeleteAccountApi(customerId: String): String {
        return "v2/customers/$customerId"
    }

    fun getCardDetailsApi(clientId: String, clinicId: String): String {
        return "v1/customers/$clientId/clinics/$clinicId/paymentMethods"
    }

    var feedBackUploadFile = "feedback/uploadFile"

    var feedBackCreate = "feedback/create"

    fun getchangepassworddUrl(id: String) = "v1/customers/${id}/password/change"

    fun getEnhancementList(code: String) = "v1/services/$code/enhancements"

    fun getEnhancementListWithEmpolyeeId(code: String, empId: String) = "v1/services/${code}/enhancements/$empId"


    /**
     * Dates are inserted unformatted, so ("5", "a", "b") gives
     * v2/customers/5/appointments?startDate=a&endDate=b&expand=preSession.
     */
    fun getUpComingSchedulesList(customerId: String, startDate: String, endDate: String) =
            "v2/customers/$customerId/appointments?startDate=$startDate&endDate=$endDate&expand=preSession"

    /**
     * Ends with "customerId=", so the customer id must be appended to complete the query.
     */
    const val menu = "v1/menu?display=CONSUMER_MENUv1&customerId="
    const val menu_new = "v1/menu/prices?display=CONSUMER_MENUv1&customerId="
    const val addToWaitList = "customer/v1/addToWaitList"
    const val consumerFeatureControls = "v1/consumerFeatureControls"
    const val deleteWaitlist = "customer/v1/deleteWaitList"
    var releaseUpdate = "v1/release-consumer/latest"
    fun getWellnessCarePlan(customerId: String) = "v2/wellnessplan/recommendation/$customerId"

    fun getHomeCareWellRecommendation(customerId: String) = "v2/wellnessplan/homecareRecommendation/$customerId"

    fun getWhatToExpectLinks() = "v1/appointment/what-to-expect"

    /**
     * Embeds a fixed clinic segment, whereas getInitTransaction takes the clinic id as a
     * parameter.
     */
    const val initTransaction = "v1/clinics/0013/merchantAccount/initTransaction"
    const val finalizeTransaction = "v1/clinics/0013/merchantAccount/finalizeTransaction"
    const val checkValidEmployee = "check-valid-employee"


    var feedBack = "Feedback"
    var testCheckTimeOut = "testCheckTimeOut"

    /**
     * These two are absolute URLs with scheme and host, unlike the relative paths around them.
     */
    var LOGIN_PRIVACY_POLICY = "https://policies.google.com/privacy?v=plain"
    var LOGIN_TERMS_CONDITIONS = "https://policies.google.com/terms?v=plain"

    fun serviceOfferings(service:String) = "v3/restrictionCategories/serviceOfferings/${service}"


    /**
     * Read once while the label arrays below are initialized, so later reassignment does not
     * change labels that were already built.
     */
    var Version = "4.1.1"
    var BecomeAMember: String = "memberships?membership-drive-modal?v=plain"
    var OpenSourceLicense: String = "legal/open-source-licenses?v=plain"
    /**
     * Private, so code outside this object reaches it only through the profile URL arrays.
     */
    private var PrivacyPolicy: String = "legal/privacy-policy?v=plain"
    var CaliforniaPrivacyNotice: String = "legal/ccpa?v=plain"
    var BY_SHARING_PRIVACY_POLICY = "legal/us-state-supplemental-privacy-notice"
    var DoNotSellMyInfo: String = "legal/us-state-supplemental-privacy-notice?v=plain#donotsell"
    var USStateSupplementaryPrivacyNotice: String = "legal/us-state-supplemental-privacy-notice?v=plain"
    private var ADAAccessibility: String = "legal/ada-accessibility?v=plain"
    private var Legal: String = "legal?v=plain"
    var TermsConditions: String = "legal/terms-and-conditions?v=plain"
    private var License: String = "legal/licensing?v=plain"

    /**
     * Object properties initialize in declaration order, so these arrays must stay below the
     * strings they read; placed above them, the arrays would capture nulls.
     */
    val profileItemsArrayOld = arrayOf("License", "Terms and Conditions", "Privacy Policy", "Legal", "ADA Accessibility", "California Privacy Notice", "Do Not Sell My Info", "Open Source Licenses", "Version: v$Version")
    private val profileUrlsArrayOld = arrayOf(License, TermsConditions, PrivacyPolicy, Legal, ADAAccessibility, CaliforniaPrivacyNotice, DoNotSellMyInfo, OpenSourceLicense, Version)
    /**
     * The labels are parallel to profileUrlsArray: index i here names the page at index i there,
     * so index 4 maps to DoNotSellMyInfo.
     */
    val profileItemsArray = arrayOf("Legal", "Terms & Conditions", "Privacy Policy", "License", "Do Not Sell or Share My Info", "U.S. State Supplemental Privacy Notice", "ADA Accessibility", "Open Source Licenses", "Version: v$Version")
    /**
     * Stores the string values present at initialization, so reassigning a var such as
     * TermsConditions afterwards leaves this entry unchanged. The last entry holds the version
     * text rather than a path.
     */
    private val profileUrlsArray = arrayOf(Legal, TermsConditions, PrivacyPolicy, License, DoNotSellMyInfo, USStateSupplementaryPrivacyNotice, ADAAccessibility, OpenSourceLicense, Version)
    var ME_SERVICE_DURATION_STATUS = "get/clinic/service/status"

    fun getRedirectStateApi(customerId: String) = "getredirectstate/$customerId"

    /**
     * Builds a new HashMap on each call, so callers may modify it freely. Iteration runs over
     * profileItemsArray's indices, so profileUrlsArray must be at least as long. A repeated label
     * would overwrite its earlier entry. HashMap does not keep insertion order, so menu order must
     * come from profileItemsArray.
     */
    fun addProfileScreenUrlsToMap(): MutableMap<String, String> {
        val hashMap: MutableMap<String, String> = HashMap()
        for (i in profileItemsArray.indices) {
            hashMap[profileItemsArray[i]] = profileUrlsArray[i]
        }
        return hashMap
    }
    // Health Form
    fun acneFacialSessions(customerId: String) = "customer/$customerId/acne-facial-sessions"

    fun pregnancyHealthHistory(customerId: String) = "customer/$customerId/pregnancy-health-history"

    fun acneReviewDisclaimer(customerId: String) = "customer/$customerId/acne-review-disclaimers"

    /**
     * ("5", "9") gives v2/customers/5/clinics/9/clone.
     */
    fun cloneCustomer(customerId: String, clinicId: String) ="v2/customers/$customerId/clinics/$clinicId/clone"

    /**
     * Both values go in unencoded, so ("9", "x") gives acne-package-prices/9/x.
     */
    fun getAcnePackagePrice(clinicId : String ,acnePackageType: String) ="acne-package-prices/$clinicId/$acnePackageType"

    fun onBoardingStatus(customerId : String) ="v1/customer/$customerId/onboarding/status"
    /**
     * Differs from onBoardingStatus only in its final segment, statusUpdate.
     */
    fun onBoardingStatusUpdate(customerId : String) ="v1/customer/$customerId/onboarding/statusUpdate"

    fun pullClientsAppointment(customerId: String): String ="customer/$customerId/pull-clients-appointment"

}
