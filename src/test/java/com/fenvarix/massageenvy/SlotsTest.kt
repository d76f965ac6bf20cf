package com.fenvarix.massageenvy

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew
import com.fenvarix.massageenvy.customviews.adapter.CalendarAdapterRV
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import com.google.gson.Gson
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.logins.LoginAfterPickDate
import com.fenvarix.massageenvy.reviewbook.ReviewThenBookActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import com.fenvarix.massageenvy.calenderselection.FiltersApptSelection
import java.time.DayOfWeek
import java.time.LocalDate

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
        val grid = screen.findViewById<RecyclerView>(R.id.idDateRV)
        grid.findViewHolderForAdapterPosition(CalendarAdapterRV.dayString.indexOf(date))!!.itemView
            .findViewById<View>(R.id.itemLyt).performClick()
        waitUntil { slots(screen).isNotEmpty() && slots(screen).all { it.dDate == date } }
        return screen.findViewById(R.id.recyclerView)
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

    private fun providersShown(rows: RecyclerView) =
        (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView>(R.id.providerNameTv)?.text?.toString() }
}
