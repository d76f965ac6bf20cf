/*
 * Robolectric tests of the appointments screens and of where the location search sends a signed-in
 * customer. Each test signs in through AppTest helpers, seeds shared preferences or the backend
 * store, starts an activity and clicks views. It then reads the next started intent and the
 * preferences the app wrote. Records added to Backend.server.store are removed in a finally block
 * or by withVisit, so later tests find the store as it was. openMyAppointments picks the tab
 * through a saved preference before the activity starts, and rows then waits until the chosen list
 * has drawn rows.
 */
package com.fenvarix.massageenvy

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.location.LocationSearchActivity
import com.fenvarix.massageenvy.location.MapsActivity
import com.fenvarix.massageenvy.my_appointments.activity.MyAppointmentsActivity
import com.fenvarix.massageenvy.my_appointments.activity.ViewRestrictionsActivity
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.ServicesActivity
import com.fenvarix.massageenvy.services.AFSMidSeriesActivity
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AppointmentsTest : AppTest() {
    /**
     * A getter, so each use reads whatever store the backend holds at that moment rather than one
     * captured when the test object was built.
     */
    private val store get() = Backend.server.store

    /** A booked appointment for 1001 far ahead, as a booking would leave it; removed again after [body]. */
    private fun withUpcomingVisit(body: () -> Unit) =
        withVisit("799101", "1001", "101", "emp-101-a", "MSCUS60", "2099-02-03T11:00", 60, checkedIn = false, body)

    /**
     * Signs in as the member account and opens MyAppointmentsActivity on tab. The tests use 0 with
     * the upcoming list and 1 with the past list.
     */
    private fun openMyAppointments(tab: Int = 0): MyAppointmentsActivity {
        signIn("maya.member@example.com")
        // Marks the first launch as handled, the same flag the dashboard tests save before opening
        // screens that should load straight away.
        AppSPManager.saveBooleanValue(app, "appLunchFirstTime", true)
        // The tab is read from preferences, so it has to be saved before start creates the
        // activity.
        AppSPManager.saveIntValue(app, AppSPManager.openTab, tab)
        return start(MyAppointmentsActivity::class.java).get()
    }

    /**
     * Returns the RecyclerView with the given id once it is shown and has laid out at least one
     * child. The !! fails the test if the layout lacks the view.
     */
    private fun rows(a: MyAppointmentsActivity, id: Int): RecyclerView {
        val list = a.findViewById<RecyclerView>(id)!!
        // Rows appear asynchronously, so a getChildAt(0) made before this wait could return null.
        waitUntil { list.isShown && list.childCount > 0 }
        return list
    }

    @Test
    fun upcomingTabListsTheVisitWithCallDirectionsAndRestrictions() = withUpcomingVisit {
        // Registers an activity that accepts http VIEW intents in the default category, so the
        // directions intent from the row has something to resolve to.
        shadowOf(app.packageManager).run {
            val maps = ComponentName("com.google.android.apps.maps", "Maps")
            addActivityIfNotPresent(maps)
            addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        }
        val screen = openMyAppointments()
        val row = rows(screen, R.id.upComingApptsRecyclerView).getChildAt(0)
        assertTrue(row.findViewById<TextView>(R.id.locationName)!!.text.isNotEmpty())

        row.findViewById<View>(R.id.callIv)!!.performClick()
        val dial = nextStarted()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel", dial.data!!.scheme)

        row.findViewById<View>(R.id.directionsIv)!!.performClick()
        val directions = nextStarted()
        assertEquals(Intent.ACTION_VIEW, directions.action)
        // The directions URL carries the clinic's address, so the clinic's city name appears in
        // it.
        assertTrue(directions.data.toString().contains("Scottsdale"))

        row.findViewById<View>(R.id.viewRestrictionsTv)!!.performClick()
        assertEquals(ViewRestrictionsActivity::class.java.name, nextStarted().component!!.className)
        // The restrictions screen's appointment is read from the activity's companion field rather
        // than from the intent.
        assertEquals("799101", ViewRestrictionsActivity.appointment!!.id)
    }

    @Test
    fun previousTabBookAgainChecksTheProviderAndOpensTheBookingFlow() {
        val screen = openMyAppointments(tab = 1)
        val list = rows(screen, R.id.pastApptsRecyclerView)
        // Two past visits are expected for customer 1001 in the backend data.
        assertEquals(2, list.adapter!!.itemCount)
        list.getChildAt(list.childCount - 1).findViewById<View>(R.id.bookAgainLyt)!!.performClick()
        val next = nextStarted()
        // Only the package is checked, so any screen under services may begin the flow. The class
        // name is passed as the failure message.
        assertTrue(next.component!!.className, next.component!!.className.startsWith("com.fenvarix.massageenvy.services."))
        assertTrue(AppSPManager.getBooleanData(app, "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS"))
        // After continueToTheDates walks the flow on, the booking flow saved in preferences holds
        // just the past visit's service code.
        continueToTheDates(next)
        assertEquals(listOf("MSCUS60"), AppSPManager.getBookingFlow(app).values.map { it.serviceDataCode })
    }

    @Test
    fun acneSeriesBannerContinuesTheSeriesAtItsLastClinic() {
        // The non-member account's data includes an acne facial series with two sessions left.
        signIn("nina.nonmember@example.com")
        AppSPManager.saveBooleanValue(app, "appLunchFirstTime", true)
        val dash = start(DashBoardActivityy::class.java).get()
        val banner = dash.findViewById<View>(R.id.acneSeriesView)!!
        waitUntil { banner.isShown }
        assertEquals("Your Acne Facial Series", dash.findViewById<TextView>(R.id.tvAcneTitle)!!.text.toString())
        assertEquals("2 Sessions Remaining", dash.findViewById<TextView>(R.id.tvAcneMsg)!!.text.toString())
        dash.findViewById<View>(R.id.bookAcnBtn)!!.performClick()
        assertEquals(AFSMidSeriesActivity::class.java.name, nextStarted().component!!.className)
        // The locations saved for the series must contain clinic id 102 as a quoted JSON string.
        assertTrue(AppSPManager.getStringData(app, AppSPManager.obSelectLocations).contains("\"102\""))
    }

    @Test
    fun locationSearchResumesTheSavedStep() {
        signIn("nina.nonmember@example.com")
        // A saved lastScreen of 2 makes the location search forward straight to ServicesActivity
        // and set isResume.
        AppSPManager.saveIntValue(app, "lastScreen", 2)
        start(LocationSearchActivity::class.java)
        assertEquals(ServicesActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(AppSPManager.getBooleanData(app, "isResume"))
    }

    @Test
    fun withNoSavedStepTheServersRedirectStateReopensTheMap() {
        // Redirect state for customer 1002 in which redirectto 2 and a zip send the search to the
        // map screen.
        val state = JsonObject().apply {
            addProperty("customerId", "1002"); addProperty("redirectto", 2); addProperty("zipcode", "85281")
        }
        // The state is added to the shared store, so the finally block removes it even when an
        // assertion fails.
        store.list("redirectstates").add(state)
        try {
            signIn("nina.nonmember@example.com")
            start(LocationSearchActivity::class.java)
            assertEquals(MapsActivity::class.java.name, nextStarted().component!!.className)
            // After the redirect, lastScreen is stored as 1 and the zip is copied into
            // preferences.
            assertEquals(1, AppSPManager.getIntData(app, "lastScreen"))
            assertEquals("85281", AppSPManager.getStringData(app, "zip"))
        } finally {
            store.list("redirectstates").remove(state)
        }
    }

    @Test
    fun aRedirectStateWithAClinicOpensTheServicesThere() {
        // The clinic field holds the selected-location list as a JSON string, the same form the
        // app stores under obSelectLocations, so the assert below compares the strings directly.
        val clinic = Gson().toJson(listOf(LocationsVO().apply { seq = 1; locationId = "101"; locationName = "Scottsdale Old Town"; isSelect = true }))
        val state = JsonObject().apply {
            // redirectto 3 with a clinic skips the map and opens ServicesActivity at that clinic.
            addProperty("customerId", "1002"); addProperty("redirectto", 3); addProperty("zipcode", "85251"); addProperty("clinic", clinic)
        }
        store.list("redirectstates").add(state)
        try {
            signIn("nina.nonmember@example.com")
            start(LocationSearchActivity::class.java)
            assertEquals(ServicesActivity::class.java.name, nextStarted().component!!.className)
            assertEquals(clinic, AppSPManager.getStringData(app, AppSPManager.obSelectLocations))
        } finally {
            store.list("redirectstates").remove(state)
        }
    }
}
