/*
 * Holds string constants for tracked user events in two blocks. The first block maps screen
 * actions to snake_case identifiers beginning with "id_". The second block mostly holds readable
 * sentences describing what the user did or what happened. Every value is a compile-time const, so
 * Kotlin inlines it into each caller, and a changed value only takes effect in code recompiled
 * against it. The object has no behaviour; its contract is the exact text of each string.
 */
package com.fenvarix.massageenvy.constants

object EventsNameIds {
    /**
     * Identifier block: renaming a constant is harmless, but editing its value changes the event
     * identity recorded downstream.
     */
    const val idAccount = "id_account"
    const val idAgreeContinue = "id_agree_continue"
    /**
     * The value says dates where the name says appts, and callers send "id_back_dates", so trace
     * events by value rather than by constant name.
     */
    const val idBackAppts = "id_back_dates"
    const val idBackDuration = "id_back_duration"
    const val idBackEnhancement = "id_back_enhancement"
    /**
     * Location ids put the verb last ("id_location_back", "id_location_continue"), unlike the
     * other back and continue ids.
     */
    const val idBackLocation = "id_location_back"
    const val idBackRestrictions = "id_back_restrictions"
    const val idBackReviewBook = "id_back_review_book"
    const val idBackService = "id_back_service"
    const val idBecomeMember = "id_become_member"
    const val idBook = "id_book"
    const val idBookAnotherButton = "id_book_another_appt"
    const val idBookAppointment = "id_book_appointment"
    const val idBookApptFailed = "id_book_appt_failed"
    const val idBookApptSuccess = "id_book_appt_success"
    /**
     * There are two separate password ids: this one sends "id_changepassword", while
     * idPasswordChange sends "id_password".
     */
    const val idChangePassword = "id_changepassword"
    const val idChooseAnother = "id_choose_another"
    const val idContinueAppts = "id_continue_enhancement"
    const val idContinueDuration = "id_continue_duration"
    const val idContinueEnhancement = "id_continue_enhancement"
    const val idContinueLocation = "id_location_continue"
    const val idContinueRestrictions = "id_continue_restrictions"
    const val idContinueService = "id_continue_service"
    const val idDashboardUpcoming = "id_dashboard_upcoming"
    const val idCreateAccount = "id_create_account"
    const val idCurrentLocation = "id_current_location"
    const val idCustomerCreate = "id_customer_create"
    /**
     * Sends "id_account_check", a value that does not follow the constant name.
     */
    const val idCustomerCheck = "id_account_check"
    const val idDashboardAddRemoveFav = "id_dashboard_add_remove_favorite"
    const val idDashboard = "id_dashboard"
    const val idDashboardBookAgain = "id_dashboard_book_again"
    const val idDashboardBookAppt = "id_dashboard_book_appt"
    const val idDateFlex = "id_date_flex"
    const val idDeleteService = "id_delete_service"
    const val idEnhancement = "id_enhancement"
    const val idFindLocation = "id_find_location"
    const val idForgotPassword = "id_forgot_password"
    /**
     * Forgot-password ids are not uniform: this one sends "id_forgot_passcode", while the resend
     * one keeps the full "id_forgot_password" prefix.
     */
    const val idForgotPasswordPasscode = "id_forgot_passcode"
    const val idForgotPasswordResend = "id_forgot_password_resend"
    const val idJoinWaitList = "id_joinwaitlist"
    const val idJoinWaitListFailed = "id_joinwaitlist_failed"
    const val idJoinWaitListSuccess = "id_joinwaitlist_success"
    const val idJoinWaitListButton = "id_joinwaitlist_button"
    const val idLikeMusic = "id_like_music"
    const val idLikeTalk = "id_like_talk"
    const val idList = "id_list"
    const val idLocationChoose = "id_location_choose"
    const val idLocationDeatils = "id_location_details"
    const val idLoginButton = "id_login_button"
    const val idLogout = "id_logout"
    const val idLogoutSuccess = "id_logout_success"
    const val idMap = "id_map"
    const val idMarketPromotion = "id_market_promotions"
    const val idMyAppts = "id_myappts"
    const val idNextAvailability = "id_next_availability"
    const val idPasswordChange = "id_password"
    /**
     * The three payment ids share one value prefix, so a prefix match on the value picks up all
     * three.
     */
    const val idPaymentAdd = "id_payement_add"
    const val idPaymentExpired = "id_payement_expired"
    const val idPaymentRequired = "id_payement_required"
    const val idPersonalizeMassage = "id_personalize_massage"
    const val idPreviousBookAgain = "id_previous_appts_book_again"
    const val idPreviousTab = "id_previous_tab"
    const val idProfileTab = "id_profile_tab"
    /**
     * Sends "id_guest_continue", with its words in a different order from the name.
     */
    const val idGuestType = "id_guest_continue"
    const val idRegistrationSuccess = "id_register_success"
    const val idResetPassword = "id_reset_password"
    const val idService = "id_service"
    const val idServiceDuration = "id_service_duration"
    const val idSignupAccountExists = "id_signup_account_exists"
    /**
     * Sends "id_create_termsofuseagree", which adds a create prefix that the name lacks.
     */
    const val idTermsOfUseAgree = "id_create_termsofuseagree"
    const val idUpcomingBookAppt = "id_upcoming_book_appt"
    const val idUpcomingRestrictions = "id_upcoming_restrictions"
    const val idUpcomingTab = "id_upcoming_tab"
    const val idVerifyAccount = "id_verify_account"
    const val idVerifyAccountResend = "id_verify_account_resend"
    const val idWaitListApptDelete = "id_waitlist_delete_appt"
    const val idWaitListTab = "id_waitlist_tab"
    const val idWaitlistDelete = "id_waitlist_delete"
    /**
     * This entry and the next four mix "iD" and "id" in their names; only the names differ, and
     * every value still starts with "id_".
     */
    const val iDAddRemoveProvider = "id_add_remove_provider_selected"
    const val idProvider = "id_provider_tab"
    const val iDShowHideEnhancementsOptions = "id_show_hide_enhancements_options"
    const val iDProviderBookAppointment = "id_provider_book_appointment"
    const val idProviderRecentAppointments = "id_recent_appointments_selected"

    /**
     * The description block starts here, although this first entry has an id-style name. Its value
     * is a sentence fragment that ends in a space.
     */
    const val idCalendarDateClick = "Calendar selectable date "
    const val becomeMemberSelect = "Become a member select"
    const val backLocationSelect = "Location back button selected"
    const val calendarPreviousMonth = "Calendar previous month arrow selected"
    const val calendarNextMonth = "Calendar next month arrow selected"
    const val continueLocationSelect = "Location continue button selected"
    const val backReviewBook = "Back button selected from review book"
    const val bookAppointmentClick = "Book appointment button selected"
    const val backDuration = "Back button selected from duration"
    const val continueDuration = "Continue button selected from duration"
    const val backAccept = "Back button selected from restrictions"
    /**
     * Toggle actions get one sentence per direction, selected and unselected, as with music and
     * talk below.
     */
    const val dateFlexSelected = "My dates are flexible button selected"
    const val dateFlexRemoved = "My dates are flexible button unselected"
    const val continueRestrictions = "Continue button selected from restrictions"
    const val backService = "Back button selected from services"
    const val addRemoveProvider = "Add/remove provider selected"
    const val continueService = "Continue button selected from services"
    const val backAppts = "Back button selected from appts"
    const val continueAppts = "Continue button selected from appts"
    const val backEnhancement = "Back button selected from enhancement"
    const val continueEnhancement = "Continue button selected from enhancement"
    const val likeMusicSelect = "I like music button selected"
    const val likeMusicRemoved = "I like music button unselected"
    const val likeToTalkSelected = "I like to talk button selected"
    const val likeToTalkRemove = "I like to talk button unselected"
    /**
     * paymentRequired and paymentExpired describe states rather than taps, unlike most entries
     * here.
     */
    const val paymentRequired = "Payment required"
    const val guestContinueSelected = "Continue as guest selected"
    const val paymentAdd = "Add new payement button selected"
    const val paymentExpired = "Payment expired"
    const val changePasswordSelected = "Change password button selected"
    const val chooseAnother = "Choose another service selected"
    const val joinwaitlistSelect = "Join waitlist button selected"
    const val customerCreate = "Customer created"
    /**
     * Both booking results end in "Customer id- " with a trailing space. That dash and space are
     * part of the text, so anything concatenated after them follows the space directly.
     */
    const val bookApptSuccess = "Appointment booked successfully, Customer id- "
    const val bookApptFailed = "Appointment booked Failed, Customer id- "
    /**
     * Waitlist outcomes, unlike booking outcomes, carry no trailing customer-id label and are
     * complete sentences.
     */
    const val joinWaitListSuccess = "Join waitlist appointment booked successfully"
    const val joinWaitListFailed = "Join waitlist appointment booked failed"
    const val joinwaitlistButtonSelect = "Join waitlist book button selected"
    const val loginButtonSelected = "Login button selected"
    const val createAccountSelected = "Create account selected"
    const val agreeContinue = "Agree and continue selected"
    const val forgotPasswordSelected = "Forgot password selected"
    const val forgotPasswordPasscodeBtn = "Forgot password submit button select"
    const val resetPasswordButton = "reset password button select"
    const val termsOfUseAgree = "Accept or not terms of use agree selected"
    /**
     * The wording is part of the contract: editing any sentence here changes the exact text
     * recorded.
     */
    const val navDashboard = "Dashboard selected"
    const val navMyAppts = "My appts selected"
    const val navBook = "Book selected"
    const val navAccount = "Account selected"
    const val logoutSelected = "Logout button selected"
    const val upcomingTabSelected = "Upcoming tab selected"
    const val previousTabSelected = "Previous tab selected"
    const val waitListTabSelected = "Waitlist tab selected"
    const val verifyAccountBtnSelect = "Verify account submit button select"
    const val forgotPasswordResendBtn = "Forgot password resend button select"
    const val verifyAccountResendBtn = "Verify account resend button select"
    const val signupAccountExists = "Signup account already exists"
    /**
     * The trailing space is kept in the value, like the booking results and the calendar entry.
     */
    const val registrationSuccess = "Registration successfully "
    const val accountCheckBtnClick = "Customer exiting or not button selected"
    const val passwordSuccess = "Password changed successfully"
    const val dashboardAddRemoveFav = "Dashboard add or remove selected"
    const val marketPromotion = "Dashboard market promotion selected"
    const val findLocation = "Find a location selected"
    const val currentLocation = "Use my current location selected"
    const val mapSelect = "Maps button selected"
    const val listSelect = "List button selected"
    const val showHideEnhancementsOptions = "Show/Hide enhancements options"
    const val personalizeMassage = "Personalize your massage button selected"
    const val upcomingRestrictions = "Upcoming restrictions selected"
    const val upcomingBookAppt = "Upcoming book appointment selected"
    const val previousBookAgainSelect = "Previous appts book again selected"
    const val waitlistDeleted = "Waitlist deleted selected"
    const val logoutSuccess = "Logout successfully"
    /**
     * Showing and removing location details have separate sentences, as do selecting and removing
     * a location below.
     */
    const val locationDetailsShow = "Location details showed"
    const val locationDetailsRemoved = "Location details Removed"
    const val dashboardBookAgainSelect = "Dashboard book again selected"
    const val dashboardBookAppt = "Dashboard book appointment selected"
    const val locationSelect = "Location selected"
    const val bookAnotherButtonSelect = "Book another appointment button selected"
    const val locationRemoved = "Location removed"
    const val waitListApptDelete = "Waitlist appointment deleted successfully"
    const val dashboardUpcomingClick = "Dashboard upcoming view selected"
    /**
     * Three snake_case ids sit inside the description block. They follow the "id_" form of the
     * first block and are the only ids whose constant names are snake_case too.
     */
    const val id_calendar_date = "id_calendar_date"
    const val id_calendar_next_arrow = "id_calendar_next_arrow"
    const val id_calendar_previous_arrow = "id_calendar_previous_arrow"
    /**
     * Its id counterpart by name is idNextAvailability. The object does not link the two, so
     * callers must keep each pair consistent themselves.
     */
    const val nextAvailability = "Next availability view date selected"
    const val profileTabSelected = "Profile tab selected"
    const val providerTabSelected = "Provide tab selected"
    const val providerBookAppointmentSelected = "Provider Book appointment selected"
    const val providerRecentAppointmentsSelected = "Recent appointments selected"
}
