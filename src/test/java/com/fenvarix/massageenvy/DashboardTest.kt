/*
 * Robolectric tests of the dashboard for a signed-in member, a signed-in non-member and a guest.
 * They cover the onboarding intro, favourite providers, the book-again paths, the quiz reached
 * from a feeling category, and the tablet activity. Most tests open the dashboard through
 * openMemberDashboard, which saves the first-launch flag before start and waits for the greeting
 * and wellness sections. Assertions read view text and visibility, the next started intent,
 * preferences, and the preferredProviders and customer records in Backend.server.store. The
 * onboarding test changes customer 1001's record in the shared store and puts the earlier value
 * back in finally.
 */
package com.fenvarix.massageenvy

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.dashboard.DashBoardActivityTab
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.location.LocationSearchActivity
import com.fenvarix.massageenvy.my_appointments.activity.MyAppointmentsActivity
import com.fenvarix.massageenvy.my_appointments.activity.ViewRestrictionsActivity
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.quiz.CategoryInfoActivity
import com.fenvarix.massageenvy.quiz.QuizListActivity
import com.fenvarix.massageenvy.services.ServiceTermsAccptedNewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.time.LocalDate

class DashboardTest : AppTest() {
    /**
     * A getter, so each use reads the store the backend holds at that moment.
     */
    private val store get() = Backend.server.store

    private fun visible(v: View) = v.isShown
    /**
     * Fails through !! if the view is missing. Returns the text as a plain String for equality
     * checks.
     */
    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id)!!.text.toString()

    /** Onboarding already seen, so the dashboard loads straight away. */
    private fun openMemberDashboard(): DashBoardActivityy {
        signIn("maya.member@example.com")
        AppSPManager.saveBooleanValue(app, "appLunchFirstTime", true)
        val dash = start(DashBoardActivityy::class.java).get()
        // Waits until both the nickname and the wellness section are shown before any test reads
        // the dashboard.
        waitUntil { dash.findViewById<View>(R.id.nicknametxt)!!.isShown && dash.findViewById<View>(R.id.wellnessLyt)!!.isShown }
        return dash
    }

    /**
     * True when any preferredProviders entry belongs to customer 1001 and names the employee.
     * Employee ids are compared ignoring case.
     */
    private fun isFavourite(employee: String) = store.list("preferredProviders").any {
        val f = it.asJsonObject
        f["customerId"].asString == "1001" && f["employeeId"].asString.equals(employee, true)
    }

    @Test
    fun memberDashboardShowsGreetingLastVisitPlansAndBanner() {
        val dash = openMemberDashboard()
        assertEquals("Maya", text(dash, R.id.nametxt))
        assertEquals(dash.getString(R.string.welcome_back), text(dash, R.id.welcometxt))
        assertTrue(text(dash, R.id.servicetxt).isNotEmpty())
        assertTrue(dash.findViewById<View>(R.id.skinCareWellNessLyt)!!.isShown)
        // The banner and its give text fill in separately from the greeting, so they are awaited
        // on their own.
        waitUntil { dash.findViewById<View>(R.id.bannerLL)!!.isShown && text(dash, R.id.givetxt).isNotEmpty() }

        dash.findViewById<View>(R.id.bookBtn)!!.performClick()
        assertEquals(LocationSearchActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun upcomingCardOpensMyAppointmentsOnTheUpcomingTab() {
        // A start in 2099 keeps this visit in the upcoming list whatever today's date is.
        withVisit("799001", "1001", "101", "emp-101-a", "MSCUS60", "2099-01-05T10:00", 60, checkedIn = false) {
            val dash = openMemberDashboard()
            val list = dash.findViewById<RecyclerView>(R.id.upcomingschedulesRv)!!
            waitUntil { dash.findViewById<View>(R.id.cradUpcoming)!!.isShown && list.childCount > 0 }
            assertEquals(dash.getString(R.string.my_appointments), text(dash, R.id.howfeelttxt))
            dash.findViewById<View>(R.id.upcomigSectionRL)!!.performClick()
            assertEquals(MyAppointmentsActivity::class.java.name, nextStarted().component!!.className)
            // The dashboard saves tab 0, the upcoming tab, before opening MyAppointmentsActivity.
            assertEquals(0, AppSPManager.getIntData(app, AppSPManager.openTab))
        }
    }

    @Test
    fun lastVisitProviderCanBeFavouritedAndUnfavourited() {
        val dash = openMemberDashboard()
        // emp-101-c is the provider of the member's last visit in the backend data.
        val provider = "emp-101-c"
        val label = dash.findViewById<TextView>(R.id.addtxt)!!
        assertEquals(dash.getString(R.string.add_fav), label.text.toString())
        dash.findViewById<View>(R.id.addRemoveFavBtn)!!.performClick()
        // Waits for the label to switch before checking the store, since the change is saved
        // asynchronously.
        waitUntil { label.text.toString() == dash.getString(R.string.remove_fav) }
        assertTrue(isFavourite(provider))
        // The second toggle is made by tapping the label itself, and it removes the record again.
        label.performClick()
        waitUntil { label.text.toString() == dash.getString(R.string.add_fav) }
        assertFalse(isFavourite(provider))
    }

    @Test
    fun bookAgainFromTheLastVisitChecksTheProviderAndOpensTheRestrictions() {
        val dash = openMemberDashboard()
        dash.findViewById<View>(R.id.bookAgainLyt)!!.performClick()
        val next = nextStarted()
        assertEquals(ViewRestrictionsActivity::class.java.name, next.component!!.className)
        // The restrictions screen is flagged as reached from book now. It takes the appointment
        // from its companion field, which names the last visit's employee.
        assertTrue(next.getBooleanExtra("IS_FROM_BOOK_NOW", false))
        assertEquals("emp-101-c", ViewRestrictionsActivity.appointment!!.bookingByEmployee.id)
    }

    @Test
    fun bookAgainForAMassageWithoutSavedPreferencesGoesThroughTheRestrictionsToTheDates() {
        // A checked-in visit dated 20 days before today, so it lies in the past for customer 1002.
        withVisit("799102", "1002", "101", "emp-101-a", "MSCUS90", "${LocalDate.now().minusDays(20)}T10:00", 90, checkedIn = true) {
            signIn("nina.nonmember@example.com")
            AppSPManager.saveBooleanValue(app, "appLunchFirstTime", true)
            val dash = start(DashBoardActivityy::class.java).get()
            waitUntil { dash.findViewById<View>(R.id.bookAgainLyt)!!.isShown }
            dash.findViewById<View>(R.id.bookAgainLyt)!!.performClick()
            val next = nextStarted()
            assertEquals(ServiceTermsAccptedNewActivity::class.java.name, next.component!!.className)
            // The lambda receives a screen from continueToTheDates. If that screen has an
            // rv_massages list, its first row is tapped as the chosen pressure.
            continueToTheDates(next) { screen ->
                // With no saved pressure the customer picks one.
                screen.findViewById<RecyclerView>(R.id.rv_massages)?.let { pressures ->
                    waitUntil { pressures.childCount > 0 }
                    pressures.getChildAt(0).performClick()
                }
            }
            // The booking flow ends up holding just the past visit's service code.
            assertEquals(listOf("MSCUS90"), AppSPManager.getBookingFlow(app).values.map { it.serviceDataCode })
        }
    }

    @Test
    fun favouriteProvidersIntroIsRecordedOnTheServerAndDismissedIntoTheDashboard() {
        signIn("maya.member@example.com")
        val maya = store.customerById("1001")
        // The earlier value is kept so the finally block can put it back.
        val seen = maya["onboardingSeen"].asBoolean
        maya.addProperty("onboardingSeen", false)
        try {
            val dash = start(DashBoardActivityy::class.java).get()
            val intro = dash.findViewById<View>(R.id.includeOnBoarding)!!
            waitUntil { intro.isShown }
            // Showing the intro also marks it seen on the server, and the test waits for that
            // before dismissing it.
            waitUntil { store.customerById("1001")["onboardingSeen"].asBoolean }
            dash.findViewById<View>(R.id.tvToDashboard)!!.performClick()
            assertFalse(intro.isShown)
            waitUntil { dash.findViewById<View>(R.id.nicknametxt)!!.isShown }
            // A second start reads the server flag, so the intro stays hidden.
            val again = start(DashBoardActivityy::class.java).get()
            waitUntil { again.findViewById<View>(R.id.nicknametxt)!!.isShown }
            assertFalse(again.findViewById<View>(R.id.includeOnBoarding)!!.isShown)
        } finally {
            maya.addProperty("onboardingSeen", seen) // others find 1001 as they left it
        }
    }

    @Test
    fun guestSeesTheGuestDashboardAndPicksAFeelingIntoTheQuiz() {
        // No sign-in, so the dashboard opens as a guest.
        val dash = start(DashBoardActivityy::class.java).get()
        assertEquals(dash.getString(R.string.hi_there), text(dash, R.id.welcometxt))
        assertEquals(dash.getString(R.string.let_s_get_started), text(dash, R.id.nametxt))
        assertFalse(dash.findViewById<View>(R.id.previousLL)!!.findViewById<View>(R.id.dataLL)!!.isShown)
        val categories = dash.findViewById<RecyclerView>(R.id.categoryRv)!!
        waitUntil { categories.childCount > 0 }
        categories.getChildAt(0).performClick()
        val info = nextStarted()
        assertEquals(CategoryInfoActivity::class.java.name, info.component!!.className)
        // categoryPos carries the tapped row's position, here 0 for the first category.
        assertEquals(0, info.getIntExtra("categoryPos", -1))

        // Built directly with Robolectric.buildActivity; setup takes the activity through create,
        // start and resume.
        val infoScreen = Robolectric.buildActivity(CategoryInfoActivity::class.java, info).setup().get()
        infoScreen.findViewById<View>(R.id.startBtn)!!.performClick()
        val quizIntent = nextStarted()
        assertEquals(QuizListActivity::class.java.name, quizIntent.component!!.className)
        val quiz = Robolectric.buildActivity(QuizListActivity::class.java, quizIntent).setup().get()
        val questions = quiz.findViewById<ViewGroup>(R.id.questionLL)!!
        // Four questions. On each, Next without a choice shows the error message, then the first
        // option is chosen and Next moves on.
        repeat(4) {
            val options = quiz.findViewById<ViewGroup>(R.id.optionsLL)!!
            quiz.findViewById<View>(R.id.nexttxt)!!.performClick()
            assertTrue(quiz.findViewById<View>(R.id.tvErrorMsg)!!.isShown)
            options.getChildAt(0).findViewById<View>(R.id.optionSelectionLL)!!.performClick()
            quiz.findViewById<View>(R.id.nexttxt)!!.performClick()
        }
        // After the last answer the congratulations view takes the place of the questions.
        assertTrue(quiz.findViewById<View>(R.id.congratsLL)!!.isShown)
        assertFalse(questions.isShown)
        quiz.findViewById<View>(R.id.congrtsPageLL)!!.findViewById<View>(R.id.bookBtn)!!.performClick()
        val location = nextStarted()
        assertEquals(LocationSearchActivity::class.java.name, location.component!!.className)
        // Booking from the quiz stores lastScreen as 0 before opening the location search.
        assertEquals(0, AppSPManager.getIntData(app, "lastScreen"))
    }

    @Test
    fun tabletDashboardShowsTheSameContentWhenStartedDirectly() {
        signIn("maya.member@example.com")
        AppSPManager.saveBooleanValue(app, "appLunchFirstTime", true)
        // The tablet activity is started directly rather than reached through the phone dashboard.
        val tab = start(DashBoardActivityTab::class.java).get()
        waitUntil { tab.findViewById<View>(R.id.nicknametxt)?.isShown == true }
        assertEquals("Maya", text(tab, R.id.nametxt))
    }
}
