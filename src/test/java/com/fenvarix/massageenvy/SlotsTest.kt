package com.fenvarix.massageenvy

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew
import com.fenvarix.massageenvy.customviews.adapter.CalendarAdapterRV
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.LetsTalkTimeActivity
import com.fenvarix.massageenvy.services.pojo.MenuServiceVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.logins.LoginAfterPickDate
import com.fenvarix.massageenvy.reviewbook.ReviewThenBookActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.calenderselection.FiltersApptSelection
import com.fenvarix.massageenvy.calenderselection.SpecificProviders
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** What the location search and the services and duration steps save for a 60-minute massage at clinic 101. */
internal fun chooseMassage60(app: android.content.Context) {
    val clinic = LocationsVO().apply {
        locationId = "101"; locationName = "Scottsdale Old Town"; zipCode = "85251"; phoneNumber = "4805550101"
        locationAddress = "7014 E Camelback Rd\nScottsdale, AZ 85251"
        latitude = 33.5021; longitude = -111.9290
    }
    AppSPManager.saveStringData(app, AppSPManager.obSelectLocations, Gson().toJson(listOf(clinic)))
    val vo = SelectedDataVO().apply {
        name = "Massage"; serviceName = "60 min"; serviceDataCode = "MSCUS60"; serviceOfferingCode = "MA"
        servicetid = "e9cd9eb7-7222-48e3-bef5-f3389af3c320"; dataCode = "MSCUS60"; pressure = "Medium"
    }
    AppSPManager.saveStringData(app, AppSPManager.pressureData, """{"id":"medium","name":"Medium","isSelected":true}""")
    AppSPManager.saveBookingFlow(app, linkedMapOf("Massage" to vo))
}

/** The date screen's steps, for the booking and wait-list tests too. */
abstract class BookingFlowTest : AppTest() {
    protected fun day(daysAhead: Long) = LocalDate.now().plusDays(daysAhead).toString()

    /** The date screen with the saved booking data, once the calendar has its marks. */
    protected fun openDates(): DateTimeSelectionNew {
        val screen = start(DateTimeSelectionNew::class.java).get()
        waitUntil { markedDays(screen).isNotEmpty() }
        return screen
    }

    /** The days of the shown month the calendar marks as having free time. */
    protected fun markedDays(screen: DateTimeSelectionNew): List<String> {
        val grid = screen.findViewById<RecyclerView>(R.id.idDateRV)
        return (0 until grid.childCount).map { grid.getChildAt(it) }
            .filter { it.findViewById<View>(R.id.date_icon)?.visibility == View.VISIBLE }
            .map { CalendarAdapterRV.dayString[grid.getChildAdapterPosition(it)]!! }
    }

    @Suppress("UNCHECKED_CAST")
    protected fun slots(screen: DateTimeSelectionNew) = DateTimeSelectionNew::class.java.getDeclaredField("slotsList")
        .apply { isAccessible = true }.get(screen) as List<ResultsItem>

    /** Taps [date] in the calendar, turning to the next month if needed, and waits for its times. */
    protected fun pickDay(screen: DateTimeSelectionNew, date: String): RecyclerView {
        if (!CalendarAdapterRV.dayString.contains(date)) screen.findViewById<View>(R.id.next).performClick()
        waitUntil { true }
        tapDay(screen, date)
        waitUntil { slots(screen).isNotEmpty() && slots(screen).all { it.dDate == date } }
        return screen.findViewById(R.id.recyclerView)
    }

    /** Taps [date] in the calendar's shown month. */
    protected fun tapDay(screen: DateTimeSelectionNew, date: String) {
        val grid = screen.findViewById<RecyclerView>(R.id.idDateRV)
        grid.findViewHolderForAdapterPosition(CalendarAdapterRV.dayString.indexOf(date))!!.itemView
            .findViewById<View>(R.id.itemLyt).performClick()
    }

    /** Picks the first time on [date] and continues; the next screen's Intent. */
    protected fun chooseFirstTime(date: String): android.content.Intent {
        val screen = openDates()
        pickDay(screen, date).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screen.findViewById<View>(R.id.continueBtn).performClick()
        return nextStarted()
    }

    protected fun chosenSlot() = AppSPManager.getBookingFlow(app)["Massage"]!!.selectedSlot
}

class SlotsTest : BookingFlowTest() {
    /** The 60-minute customized facial's service id. */
    private val FACIAL = "62f1f551-782d-4c2a-8bba-8f19d2a99e6b"
    /** The customized massage's service ids, 60 and 90 minutes. */
    private val MASSAGE_60 = "e9cd9eb7-7222-48e3-bef5-f3389af3c320"
    private val MASSAGE_90 = "ce6a14de-0d9c-48e1-a109-91c7ee48d133"

    @Test
    fun pickingADayListsItsFreeTimesAndContinueOpensTheReview() {
        signIn("maya.member@example.com")
        chooseMassage60(app)
        val screen = openDates()
        val rows = pickDay(screen, day(9))
        val first = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Scottsdale Old Town", first.findViewById<TextView>(R.id.locationNameTv).text.toString())
        assertTrue(first.findViewById<TextView>(R.id.providerTimeTv).text.isNotEmpty())
        first.performClick()
        screen.findViewById<View>(R.id.continueBtn).performClick()

        assertEquals(ReviewThenBookActivity::class.java.name, nextStarted().component!!.className)
        val slot = chosenSlot()
        assertEquals(day(9), slot.dDate)
        assertEquals("101", slot.clinicId)
        assertEquals(slots(screen)[0].startDateTime, slot.startDateTime)
    }

    @Test
    fun aGuestWhoChoosesATimeIsAskedToSignIn() {
        chooseMassage60(app)
        assertEquals(LoginAfterPickDate::class.java.name, chooseFirstTime(day(9)).component!!.className)
    }

    @Test
    fun theGenderFilterNarrowsTheTimesToThatGendersProviders() {
        signIn("maya.member@example.com")
        chooseMassage60(app)
        val screen = openDates()
        // A day both of the clinic's massage therapists work (Daniel R. has Thursdays off).
        val date = (9L..10L).map { LocalDate.now().plusDays(it) }.first { it.dayOfWeek != DayOfWeek.THURSDAY }.toString()
        val rows = pickDay(screen, date)
        assertTrue(providersShown(rows).contains("Rosa O."))

        screen.findViewById<View>(R.id.filterLyt).performClick()
        val open = nextStarted()
        val filters = start(FiltersApptSelection::class.java, open).get()
        (filters.findViewById<View>(R.id.pg_iv1).parent as View).performClick()
        val apply = ArrayList<View>()
        filters.window.decorView.findViewsWithText(apply, filters.getString(R.string.apply_filters), View.FIND_VIEWS_WITH_TEXT)
        apply.first().performClick()
        shadowOf(screen).receiveResult(open, shadowOf(filters).resultCode, shadowOf(filters).resultIntent)

        waitUntil { providersShown(rows).isNotEmpty() && providersShown(rows).all { it == "Daniel R." } }
    }

    @Test
    fun aProviderPickedInTheFiltersLeavesOnlyThatProvidersTimes() {
        signIn("maya.member@example.com")
        chooseMassage60(app)
        val screen = openDates()
        val date = (9L..10L).map { LocalDate.now().plusDays(it) }.first { it.dayOfWeek != DayOfWeek.THURSDAY }.toString()
        val rows = pickDay(screen, date)
        assertTrue(providersShown(rows).contains("Daniel R."))

        screen.findViewById<View>(R.id.filterLyt).performClick()
        val open = nextStarted()
        val filters = start(FiltersApptSelection::class.java, open).get()
        filters.findViewById<View>(R.id.tr_provider).performClick()
        val ask = nextStarted()
        val picker = start(SpecificProviders::class.java, ask).get()
        val list = picker.findViewById<RecyclerView>(R.id.rv_providers)
        waitUntil { list.childCount > 0 }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_employee).text == "Rosa O." }.performClick()
        picker.findViewById<View>(R.id.btnSelectProvider).performClick()
        shadowOf(filters).receiveResult(ask, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("Rosa O.", filters.findViewById<TextView>(R.id.tv_selected_emp).text.toString())
        val apply = ArrayList<View>()
        filters.window.decorView.findViewsWithText(apply, filters.getString(R.string.apply_filters), View.FIND_VIEWS_WITH_TEXT)
        apply.first().performClick()
        shadowOf(screen).receiveResult(open, shadowOf(filters).resultCode, shadowOf(filters).resultIntent)

        waitUntil { providersShown(rows).isNotEmpty() && providersShown(rows).all { it == "Rosa O." } }
    }

    @Test
    fun aTimeAlreadyPastInTheClinicsTimeZoneIsRefused() {
        signIn("maya.member@example.com")
        chooseMassage60(app)
        // The app reads a clinic's time zone off its map position. Placed at Kiritimati (UTC+14), 21 hours
        // ahead of the Phoenix clock the server keeps the clinic's times by, the earliest time the server
        // still offers has passed there: the therapists' hours never leave 21 hours without a free time.
        chooseClinics(clinic("101", "Scottsdale Old Town", 1.87, -157.43))
        val screen = openDates()
        pickDay(screen, markedDays(screen).first()).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screen.findViewById<View>(R.id.continueBtn).performClick()

        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_message) != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.please_make_a_selection), dialog.findViewById<TextView>(R.id.tv_message).text.toString())
        assertNull(shadowOf(app).nextStartedActivity)
        // OK drops the expired choice.
        dialog.findViewById<View>(R.id.tvPositive).performClick()
        assertFalse(screen.findViewById<View>(R.id.continueBtn).isEnabled)
    }

    @Test
    fun aDayTheClinicIsClosedMovesToTheNextDateWithTimesForEveryService() {
        signIn("maya.member@example.com")
        chooseMassage60(app)
        // Scottsdale North is closed for about three weeks; then Grace K. does both services there on
        // weekdays. It reopens on a weekday after a month's 2nd: a month opens on its 1st,
        // and with times there the screen has nothing to move to.
        var reopen = LocalDate.now().plusDays(21)
        while (reopen.dayOfMonth <= 2 || reopen.dayOfWeek.value > 5) reopen = reopen.plusDays(1)
        Backend.server.store.find("clinics", "id", "103")!!.addProperty("reopenDate", reopen.toString())
        chooseClinics(clinic("103", "Scottsdale North", 33.6280, -111.9010))
        addFacial60()
        val screen = start(DateTimeSelectionNew::class.java).get()
        waitUntil { screen.findViewById<View>(R.id.noSlotsLy).visibility == View.VISIBLE } // no times today
        if (screen.availableDatesAllServicesFinal.isEmpty()) screen.findViewById<View>(R.id.next).performClick()
        waitUntil { markedDays(screen).isNotEmpty() }
        val next = markedDays(screen).first()
        assertEquals(reopen.toString(), next)

        tapDay(screen, LocalDate.parse(next).minusDays(1).toString())
        waitUntil { slots(screen).isNotEmpty() && slots(screen).all { it.dDate == next } }
        assertEquals(next, screen.findViewById<CustomCalendarView>(R.id.calendarView).selectedGridDate)
        val card = screen.findViewById<View>(R.id.cardNextAvailableDates)
        assertEquals(LocalDate.parse(next).format(DateTimeFormatter.ofPattern("EEEE, MMMM dd", Locale.ENGLISH)),
            card.findViewById<TextView>(R.id.tvDate).text.toString())
    }

    @Test
    fun theSecondServiceGetsTimesBesideTheFirstsAndAGuestThenSignsIn() {
        chooseMassage60(app)
        addFacial60()
        val screen = openDates()
        // On Saturdays Scottsdale Old Town has massages and facials from 9:00.
        val saturday = (2L..8L).map { LocalDate.now().plusDays(it) }.first { it.dayOfWeek == DayOfWeek.SATURDAY }.toString()
        val massage = pickDay(screen, saturday).let { rows -> slots(screen)[0].also { rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick() } }
        screen.findViewById<View>(R.id.continueBtn).performClick()

        waitUntil { slots(screen).isNotEmpty() && slots(screen).all { it.serviceId.equals(FACIAL, true) } }
        // One customer can't be in two rooms: the facial's times leave the massage's hour free.
        assertTrue(slots(screen).all { it.endDateTime!! <= massage.startDateTime!! || it.startDateTime!! >= massage.endDateTime!! })
        screen.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screen.findViewById<View>(R.id.continueBtn).performClick()
        assertEquals(LoginAfterPickDate::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun aDayWithOnlyAnHourLeftOffersTheOtherDurationWhoseTimeCarriesItOn() {
        chooseMassage90AtAustin()
        // The duration step keeps the service-status answer; the offer names only durations it has active.
        LetsTalkTimeActivity.retMap = HashMap()
        start(LetsTalkTimeActivity::class.java)
        waitUntil { LetsTalkTimeActivity.retMap["MSCUS60"] == "ACTIVE" }
        // The offer comes with the check of a day without times for every service, which the date screen
        // makes with two services (with one, a day without times lists none and offers nothing).
        addFacial60()
        // Other customers keep both massage therapists busy but Ava B. from 15:00 to 16:00 on a day Lena P.
        // does facials: no day has 90 minutes for a massage, that day has 60.
        val today = LocalDate.now()
        val date = (1L..7L).map { today.plusDays(it) }
            .first { it.dayOfWeek in listOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY, DayOfWeek.SATURDAY) }
        val from = today.minusDays(1).atStartOfDay()
        val until = date.plusDays(100).atStartOfDay()
        val taken = listOf(booked("emp-201-a", from, date.atTime(15, 0)), booked("emp-201-a", date.atTime(16, 0), until), booked("emp-201-b", from, until))
        val appointments = Backend.server.store.list("appointments")
        taken.forEach { appointments.add(it) }
        try {
            val screen = start(DateTimeSelectionNew::class.java).get()
            waitUntil { screen.findViewById<View>(R.id.noSlotsLy).isShown } // no times today
            if (date.month != today.month) screen.findViewById<View>(R.id.next).performClick()
            waitUntil { screen.unAvailableDatesAllServicesFinal.contains(date.toString()) }
            tapDay(screen, date.toString())
            waitUntil { screen.findViewById<View>(R.id.availableAnotherDuration).isShown }
            val switch = screen.findViewById<TextView>(R.id.btnAnotherService)
            assertEquals("Switch to 60 min session", switch.text.toString())

            switch.performClick()
            waitUntil { slots(screen).isNotEmpty() && slots(screen).all { it.dDate == date.toString() } }
            assertEquals(listOf("${date}T15:00" to "${date}T16:00"), slots(screen).map { it.startDateTime to it.endDateTime })
            val rows = screen.findViewById<RecyclerView>(R.id.recyclerView)
            rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            screen.findViewById<View>(R.id.continueBtn).performClick()
            waitUntil { slots(screen).isNotEmpty() && slots(screen).all { it.serviceId.equals(FACIAL, true) } }
            rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            screen.findViewById<View>(R.id.continueBtn).performClick()

            assertEquals(LoginAfterPickDate::class.java.name, nextStarted().component!!.className)
            val massage = AppSPManager.getBookingFlow(app)["Massage"]!!
            assertEquals(listOf("MSCUS60", MASSAGE_60, "${date}T15:00"),
                listOf(massage.serviceDataCode, massage.servicetid, massage.selectedSlot.startDateTime))
        } finally {
            taken.forEach { appointments.remove(it) }
        }
    }

    @Test
    fun sortingByLocationGroupsTheTimesByClinicAndSortingByTimeRestoresTheOrder() {
        signIn("maya.member@example.com")
        chooseMassage60(app)
        chooseClinics(clinic("101", "Scottsdale Old Town", 33.5021, -111.9290), clinic("201", "Austin Downtown", 30.2669, -97.7428))
        val screen = openDates()
        // On Wednesdays Scottsdale's therapists start at 9:00, Austin's only at noon.
        val wednesday = (2L..8L).map { LocalDate.now().plusDays(it) }.first { it.dayOfWeek == DayOfWeek.WEDNESDAY }.toString()
        val rows = pickDay(screen, wednesday)
        assertEquals("Scottsdale Old Town", timesShown(rows).first().first)

        sortBy(screen, R.id.rbLocation)
        // Clinics A to Z, each clinic's times in order (the list is already in time order; the sort is stable).
        assertEquals(slots(screen).sortedBy { it.locationName }.take(10).map(::shownAs), timesShown(rows))
        assertEquals("Austin Downtown", timesShown(rows).first().first)

        sortBy(screen, R.id.rbTime)
        assertEquals(slots(screen).take(10).map(::shownAs), timesShown(rows))
    }

    /** What the menu and the duration step save for a 90-minute massage at Austin Downtown: the menu's durations go with it. */
    private fun chooseMassage90AtAustin() {
        chooseClinics(clinic("201", "Austin Downtown", 30.2669, -97.7428))
        fun duration(minutes: Int, tid: String) = MenuServiceVO().apply {
            name = "$minutes min"; dataCode = "MSCUS$minutes"; servicetid = tid; serviceOfferingCode = "MA"
        }
        val vo = SelectedDataVO().apply {
            name = "Massage"; serviceName = "90 min"; serviceDataCode = "MSCUS90"; serviceOfferingCode = "MA"; servicetid = MASSAGE_90
            dataCode = "MASSAGE"; pressure = "Medium"; menuServiceVOArrayList = arrayListOf(duration(60, MASSAGE_60), duration(90, MASSAGE_90))
        }
        AppSPManager.saveStringData(app, AppSPManager.pressureData, """{"id":"medium","name":"Medium","isSelected":true}""")
        AppSPManager.saveBookingFlow(app, linkedMapOf("Massage" to vo))
    }

    /** Another customer's booking with [employee] at Austin Downtown, [from] to [until] in the clinic's time. */
    private fun booked(employee: String, from: LocalDateTime, until: LocalDateTime) = JsonObject().apply {
        addProperty("id", "booked-$employee-$from"); addProperty("customerId", "1002"); addProperty("clinicId", "201")
        addProperty("employeeId", employee); addProperty("service", "MSCUS60"); addProperty("start", from.toString())
        addProperty("minutes", Duration.between(from, until).toMinutes()); addProperty("status", "Booked")
    }

    /** A 60-minute customized facial after the massage, as the menu saves it. */
    private fun addFacial60() {
        val facial = SelectedDataVO().apply {
            name = "Customized Facial"; serviceName = "60 min"; serviceDataCode = "FACIAL60"; serviceOfferingCode = "SK"
            servicetid = FACIAL; dataCode = "FACIALS"
        }
        AppSPManager.saveBookingFlow(app, AppSPManager.getBookingFlow(app) + ("Customized Facial" to facial))
    }

    private fun clinic(id: String, name: String, latitude: Double, longitude: Double) = LocationsVO().apply {
        locationId = id; locationName = name; this.latitude = latitude; this.longitude = longitude
    }

    /** The clinics the location search leaves chosen. */
    private fun chooseClinics(vararg clinics: LocationsVO) =
        AppSPManager.saveStringData(app, AppSPManager.obSelectLocations, Gson().toJson(clinics.toList()))

    /** Opens the sort panel, checks [option] and taps Sort. */
    private fun sortBy(screen: DateTimeSelectionNew, option: Int) {
        screen.findViewById<View>(R.id.sortByLyt).performClick()
        screen.findViewById<View>(option).performClick()
        screen.findViewById<View>(R.id.sort).performClick()
        waitUntil { true }
    }

    /** Clinic and time of each row shown. */
    private fun timesShown(rows: RecyclerView) = (0 until rows.childCount).map { rows.getChildAt(it) }
        .filter { it.findViewById<TextView>(R.id.locationNameTv) != null }
        .map { it.findViewById<TextView>(R.id.locationNameTv).text.toString() to it.findViewById<TextView>(R.id.providerTimeTv).text.toString() }

    /** A slot as a row shows it: clinic, and time as "9:30a". */
    private fun shownAs(slot: ResultsItem): Pair<String, String> {
        val t = LocalDateTime.parse(slot.startDateTime)
        return slot.locationName!! to "${(t.hour + 11) % 12 + 1}:%02d${if (t.hour < 12) "a" else "p"}".format(t.minute)
    }

    private fun providersShown(rows: RecyclerView) =
        (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView>(R.id.providerNameTv)?.text?.toString() }
}
