/*
 * Collects string names for the app's screens and outcome messages as constants, one per member,
 * in a single object. The values follow no single format. Most are CamelCase words, some are
 * spaced phrases or full sentences, and a few start in lower case. Any code matching them must
 * therefore use the exact string.
 */
package com.fenvarix.massageenvy.constants

object ScreenNames {
    const val splashScreen = "Splash"

    const val loginScreen = "Login"
    const val acneRestriction = "AcneRestriction"
    const val massageRestriction = "MassageRestriction"
    const val customerEligibility = "CustomerEligibility"
    const val serviceRestriction = "ServiceRestriction"
    const val serviceRestrictionSelection = "ServiceRestrictionSelection"
    const val createAnAccount = "CreateAnAccount"
    const val changePasswordScreen = "ChangePassword"
    const val resetPasswordScreen = "ResetPassword"
    const val locationDetail = "LocationDetail"
    const val passwordUpdate = "PasswordUpdate"
    const val waitlistLogin = "WaitlistLogin"
    const val enhancement = "Enhancement"
    const val reasonForVisit = "Reason for visit"
    const val focusOnArea = "Focus on area"
    const val frozen = "Frozen"
    const val warning = "Warning"
    const val thankYou = "ThankYou"
    const val unavailableSlot = "UnavailableSlot"
    const val healthLifeStyle = "Health and Life style"
    const val pressure = "Pressure"
    const val forgetPasswordScreen = "ForgetPassword"
    const val slot = "Slot"
    const val slotsFilter = "SlotsFilter"
    const val slotsSort = "SlotsSort"
    const val successPassword = "SuccessPassword"
    const val returningCustomer = "ReturningCustomer"
    const val myAppointment = "MyAppointment"
    const val appontmentBooked = "Appointment Booked Successfully"
    const val service = "Service"
    const val provideNewEmail = "ProvideNewEmail"
    const val serviceDuration = "ServiceDuration"
    const val previousAppointmentScreen = "PreviousAppointments"
    const val upComingAppointmentScreen = "UpcomingAppointments"
    const val paymentAddScreen = "Add Payment Screen"
    /**
     * The value ends with a space, and that space is part of any exact match against it.
     */
    const val myAccount = "MyAccount "
    /**
     * LocationDetails differs from locationDetail's value by one letter, so the two screens keep
     * separate names.
     */
    const val locationDetails = "LocationDetails"
    const val locationHour = "LocationHour"
    const val locationPrice = "LocationPrice"
    const val locationReview = "LocationReview"
    const val locationMap = "SelectLocationMap"
    const val reviewBooking = "ReviewBooking"
    const val locationResults = "LocationResults"
    const val findlLocation = "Findlocation"
    const val myAppointmentsLoginScreen = "MyAppointmentsLogin"
    /**
     * These two values are sentences rather than identifiers; they differ from each other only in
     * their last word.
     */
    const val paymentAddSuccess = "Payment added successfully"
    const val paymentAddFailed = "Payment added failed"
    const val profileScreen = "Profile"
    const val quizGlowWorthy = "QuizGlowWorthy"
    const val quizAnimal = "QuizAnimal"
    const val quizBendy = "QuizBendy"
    const val quizGameChanger = "QuizGameChanger"
    const val DashboardScreen = "Dashboard"
    const val startQuiz = "StartQuiz"
    /**
     * This value has a lower-case first letter, unlike startQuiz's StartQuiz, so the pair does not
     * match in case.
     */
    const val finishQuiz = "finishQuiz"
    const val congrats = "Congrats"
    const val cancellationPolicy = "CancellationPolicy"
    const val questionnaireReview = "QuestionnaireReview"


    const val web = "Web"
    const val waitlist = "Waitlist"
    const val waitlistFailed = "WaitlistFailed"
    const val waitlistSuccess = "WaitlistSuccess"
    const val waitlistDelete = "WaitlistDelete"
    /**
     * This value starts in lower case, unlike the other wait-list names around it.
     */
    const val waitlistLocation = "waitlistLocation"
    const val waitlistAddPayment = "WaitlistAddPayment"
    const val accountLoginScreen = "Account login"
    const val providers = "Providers"
    const val logoutScreen = "Logout"
    const val verifyYourInformation = "VerifyYourInformation"
    const val callStoreScreen = "CallStore"
    const val verifyAccountScreen = "Verify Account"
    const val bookingLogin = "BookingLogin"
    const val emailAlreadyInUse = "EmailAlreadyInUse"
    const val waitlistScreen = "WaitListAppointments"


}
