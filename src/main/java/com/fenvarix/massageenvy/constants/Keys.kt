/*
 * Holds shared constant names and numbers in one object, so every caller refers to one definition
 * instead of repeating literals. Most members are strings that name stored or passed values. The
 * rest are integer codes and two coordinates. Every member is const val, so each use gets the
 * literal value itself and no instance state is shared.
 */
package com.fenvarix.massageenvy.constants

object Keys {

    const val URL = "URL"
    const val TITLE = "TITLE"

    const val DEFAULT_VALUE = 0
    const val FEMALE = "F"
    const val MALE = "M"
    const val user = "User"
    const val email = "email"
    const val storeAppVersionName = "storeAppVersion"
    const val LOCATIONLIST = "LOCATION_LIST"
    const val IS_FROM_JOIN_WAIT_LIST = "IS_FROM_JOIN_WAIT_LIST"

    const val NOPRE = ""
    const val FAV = "fav"
    const val All = "all"
    const val selected_obj = "slected obj"
    const val MORNING = "Morning"
    const val AFTERNOON = "Afternoon"
    const val EVENING = "Evening"
    const val refreshLastTime = "refreshLastTime"
    const val appLogout = "appLogout"
    const val appLunchFirstTime = "appLunchFirstTime"
    const val ENABLED_CONSUMER_TOU_LATEST_VERSION = "ENABLED_CONSUMER_TOU_LATEST_VERSION"
    const val SALON_CLOUDS_CONSUMER_ANDROID = "SALON_CLOUDS_CONSUMER_ANDROID"
    /**
     * The value differs from clinic_id's value in case and underscore, so the two name different
     * entries and cannot stand in for each other.
     */
    const val clinicId = "ClinicId"
    const val locationZipcode= "LocationZipcode"
    const val responseValue = "responseCode"
    const val appointmentId = "AppointmentId"
    const val changePassword = "Change Password"
    const val forgotPassword = "Forgot Password"

    const val lastScreen = "lastScreen"
    /**
     * The five progress values rise from 15 to 91 in the order of the named steps, so a later step
     * always carries a larger number than an earlier one.
     */
    const val locationProgress = 15
    const val serviceProgress = 30
    const val enhancementsProgress = 55
    const val apptProgress = 72
    const val bookProgress = 91
    const val isResume = "isResume"
    /**
     * Latitude half of a default coordinate; it must be used together with longitudeUSDef, since
     * neither value alone gives a position.
     */
    const val latitudeUSDef = 47.116386
    const val longitudeUSDef = -101.299591
    const val providersBookClick = "providersBookClick"
    const val providersBookClickMain = "providersBookClickMain"
    const val lastSearchZipCode = "lastSearchZipCode"
    const val lastSearchZipCodeResponse= "lastSearchZipCodeResponse"
    const val seqFlow = "seqFlow"
    const val flowBackClick = "flowBackClick"
    const val serviceMenuResponse = "serviceMenuResponse"
    const val dataContent = "dataContent"
    const val classNamesData = "classNamesData"
    const val finalDetails = "FinalDetails"
    const val message = "message"
    const val apptsUpPrevResponse = "apptsUpPrevResponse"
    const val waitListResponse = "waitListResponse"
    const val FirstSelected_QuizKey = "FirstSelected_QuizKey"
    const val IS_ACTIVE_MEMBER = "IS_ACTIVE_MEMBER"
    const val matchmaking = "Matchmaking"
    const val BLUE_KEY = "BLUE_KEY"
    const val GREEN_KEY = "GREEN_KEY"
    const val RED_KEY = "RED_KEY"
    /**
     * Each colour's three options score 3, 2 and 1 from first to last. All three colours use
     * identical values, so a score alone does not tell which colour produced it.
     */
    const val BLUE_OPTION_1 = 3
    const val BLUE_OPTION_2 = 2
    const val BLUE_OPTION_3 = 1
    const val GREEN_OPTION_1 = 3
    const val GREEN_OPTION_2 = 2
    const val GREEN_OPTION_3 = 1
    const val RED_OPTION_1 = 3
    const val RED_OPTION_2 = 2
    const val RED_OPTION_3 = 1
    const val ACNE_MID_SERIES = "ACNE_MID_SERIES"
    const val IS_BOOK_ACNE_FACIAL_SERIES_FLOW = "IS_BOOK_ACNE_FACIAL_SERIES_FLOW"
    const val IS_MILESTONE_OPTIONS_CLICKED = "IS_MILESTONE_OPTIONS_CLICKED"
    const val IS_WELLNESS_RECOMMEND_BOOK_NOW_CLICKED = "IS_WELLNESS_RECOMMEND_BOOK_NOW_CLICKED"
    const val SELECTED_SERVICES = "SELECTED_SERVICES"
    const val IS_FROM_BOOK_NOW_GUEST = "IS_FROM_BOOK_NOW_GUEST"
    /**
     * The distinct codes 2 and 1 let a single integer tell the two origins apart; neither equals
     * DEFAULT_VALUE, which is 0.
     */
    const val fromApptsCreateAct= 2
    const val fromMyActCreateAct= 1
    const val IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS = "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS"

    /**
     * Screen ids run from 1 to 8 without gaps, one per step, so each number maps to exactly one
     * named screen and 0 (DEFAULT_VALUE) matches none of them.
     */
    const val mapsScreenScreen = 1
    const val serviceScreenScreen = 2
    const val durationSelectionScreen = 3
    const val massagePreferancesAllScreen = 4
    const val pressureChooseScreen = 5
    const val enhancementsScreen = 6
    const val dateSelectionScreen = 7
    const val termsAndConditions = 8
    const val viewMoreValue = "viewMoreValue"

    /**
     * Four outcome labels, one for each pairing of booking or wait list with success or failure.
     */
    const val bookAppointmentSuccessfully = "BookAppointmentSuccessfully"
    const val joinWaitListSuccessfully = "JoinWaitListSuccessfully"
    const val bookAppointmentFailed = "BookAppointmentFailed"
    const val joinWaitListFailed = "JoinWaitListFailed"

    const val paymentAccountReferenceNumber = "paymentAccountReferenceNumber"
    const val merchant_account_id = "merchant_account_id"
    const val serviceDurationStatus = "serviceDurationStatus"
    /**
     * This title-case value is separate from SELECTED_SERVICES, whose value is all caps; strings
     * compare case-sensitively, so the two never collide.
     */
    const val selectedServices = "SelectedServices"
    const val selectedServiceDurations = "SelectedServiceDurations"
    const val selectedServiceEnhancements = "SelectedServiceEnhancements"
    const val preferencesQuestionnaire = "preferencesQuestionnaire"
    const val selectedLocations = "SelectedLocations"
    const val FGP_IS_FROM_MyAcc_MyAppts = "FGP_IS_FROM_MyAcc_MyAppts"
    const val FGP_IS_FROM_Guest_Book = "FGP_IS_FROM_Guest_Book"
    const val FGP_IS_FROM_Wait_List = "FGP_IS_FROM_Wait_List"
    const val IS_FROM_PREVIOUS_PROVIDER = "IS_FROM_PREVIOUS_PROVIDER"
    const val checkMultipleAvailability = "CheckMultipleAvailability"

    const val redirectAPIResponse = "redirectAPIResponse"

    const val  transactionSetupId = "transactionSetupId"
    const val clinic_id  = "clinic_id"


    const val customerId = "customerId"
    const val providerEmpName = "providerEmpName"
    const val providerEmpId = "providerEmpId"
    const val status = "status"
    const val zip = "zip"
    const val FROM_FILTERS = "fromFilters"
    const val SPECIFIC_PRO = "specific_pro"
    const val selectedServiceDurationsIds = "selectedServiceDurationsIds"
    const val selectedLocationIds = "selectedLocationIds"

}
