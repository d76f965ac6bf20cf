/*
 * Robolectric tests that walk the booking flow: the services menu, restrictions or series info,
 * durations, pressure or saved preferences, enhancements, and finally the date screen. Screens
 * pass state through `AppSPManager` preferences such as the chosen clinics, the booking flow,
 * accepted-terms flags, the quiz answers and health answers. Tests seed these preferences, drive
 * one screen, take the next intent from `nextStarted` and start it with `open`, which first
 * asserts the target class. `settle` advances the main looper's clock while it waits, so delayed
 * posts run as well as immediate ones.
 */
package com.fenvarix.massageenvy

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.ServiceTermsAccptedNewActivity
import com.fenvarix.massageenvy.services.ServicesActivity
import com.fenvarix.massageenvy.services.LetsTalkTimeActivity
import com.fenvarix.massageenvy.services.AcneFacialSeriesActivity
import com.fenvarix.massageenvy.services.AFSMidSeriesActivity
import com.fenvarix.massageenvy.my_appointments.activity.ViewRestrictionsActivity
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.enhancement.YouTimeMadeBetterActivity
import com.fenvarix.massageenvy.massagepressure.MassagePressureChooseActivity
import com.fenvarix.massageenvy.massage_preference_summery.activity.MassagePrefSummeryActivity
import com.fenvarix.massageenvy.massage_preference_summery.activity.MassagePressureActivity
import com.fenvarix.massageenvy.location.LocationSearchActivity
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class ServicesTest : AppTest() {
    /** The customized facial's row in the FACIALS sub-menu shows its description. */
    private val FACIAL = "Cleansing, exfoliation and a mask picked for your skin."

    /** The acne facial series' row in the FACIALS sub-menu shows its description. */
    private val ACNE = "A series of acne facials to clear and calm the skin."

    /** The clinics chosen on the map, saved as MapsActivity's Continue saves them. */
    private fun chooseClinics(vararg ids: String) {
        // Test clinic ids mapped to names. An id not in the map fails at the `!!`.
        val names = mapOf("101" to "Scottsdale Old Town", "102" to "Tempe Mill Avenue", "103" to "Scottsdale North", "201" to "Austin Downtown")
        // `seq` numbers the clinics from 1 in the order given, and each one is marked selected.
        val chosen = ids.mapIndexed { i, id ->
            LocationsVO().apply { seq = i + 1; locationId = id; locationName = names[id]!!; isSelect = true }
        }
        // Saves the clinics three ways: a JSON list, a comma-joined id string such as "101,102",
        // and a `lastScreen` value. Calling this mid-flow, as one test does, changes the clinic
        // for every screen opened afterwards.
        AppSPManager.saveStringData(app, AppSPManager.obSelectLocations, Gson().toJson(chosen))
        AppSPManager.saveStringData(app, "selectedLocationIds", ids.joinToString(","))
        AppSPManager.saveIntValue(app, "lastScreen", 2)
    }

    /** Waits as [waitUntil] does, letting the main looper's clock run on for delayed posts too. */
    private fun settle(done: () -> Boolean) = waitUntil {
        // The block runs on every check and moves the clock on 100 ms each time. A post delayed
        // 300 ms has therefore run by the third check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()
    }

    /** The row of [list] whose texts include [text]. */
    private fun row(list: RecyclerView, text: String): View {
        var found: View? = null
        // Only laid-out children are searched, so a row scrolled out of the list is not found.
        settle { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }.also { found = it } != null }
        return found!!
    }

    private fun menu(): Pair<ServicesActivity, RecyclerView> {
        val services = start(ServicesActivity::class.java).get()
        val list = services.findViewById<RecyclerView>(R.id.rv_services)!!
        // Waits until the list is visible and has at least one row.
        settle { list.isShown && list.childCount > 0 }
        return services to list
    }


    /** Drives the menu: taps each named group (a facial through its sub-group) and Continue. */
    private fun pickServices(vararg names: String): android.content.Intent {
        val (services, list) = menu()
        for (name in names) {
            // The customized facial is not a top-level group. The FACIALS group is expanded first
            // and the looper idled so its sub-menu binds; then the sub-row is tapped by its
            // description.
            if (name == "Customized Facial") {
                row(list, "FACIALS").findViewById<View>(R.id.serviceItemLyt).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                // The FACIALS row is looked up again after the idle, in case expanding rebound it.
                row(row(list, "FACIALS").findViewById(R.id.rv_sub_menu), FACIAL).performClick()
            } else {
                row(list, name).findViewById<View>(R.id.serviceItemLyt).performClick()
            }
            // Idling after each tap applies the selection before the next tap or Continue.
            shadowOf(Looper.getMainLooper()).idle()
        }
        services.findViewById<View>(R.id.continueBtn)!!.performClick()
        // Returns the next intent without starting it; callers start it themselves through `open`.
        return nextStarted()
    }

    /**
     * Starts the activity with the intent itself, so its extras reach the new screen.
     */
    private inline fun <reified T : Activity> open(next: android.content.Intent): T {
        assertEquals(T::class.java.name, next.component!!.className)
        return start(T::class.java, next).get()
    }

    /** The duration screen: picks [duration] of each service and goes on. */
    private fun pickDuration(next: android.content.Intent, duration: String): LetsTalkTimeActivity {
        val time = open<LetsTalkTimeActivity>(next)
        val list = time.findViewById<RecyclerView>(R.id.rv_services_with_time)!!
        // Waits until the requested duration is among the list's texts.
        settle { list.childCount > 0 && texts(list).contains(duration) }
        clickText(list, duration)
        time.findViewById<View>(R.id.continueBtn)!!.performClick()
        return time
    }

    /** The label beside each duration's price. */
    private fun priceLabels(time: LetsTalkTimeActivity) = time.findViewById<RecyclerView>(R.id.rv_services_with_time)!!.let { list ->
        (0 until list.childCount).flatMap { i -> list.getChildAt(i).findViewById<RecyclerView>(R.id.rv_time).let { d -> (0 until d.childCount).map { d.getChildAt(it) } } }
            .map { it.findViewById<TextView>(R.id.tvStartingAt).text.toString() }
    }

    private fun clickText(root: View, text: String) {
        // Depth-first search for the first TextView whose whole text equals the given text.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v = find(root)!!
        // Climbs to the nearest clickable ancestor, since the label itself may not take clicks. If
        // none is clickable, the topmost view reached gets the click.
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMenuShowsTheGroupsMarksWhatAClinicDoesNotOfferAndKeepsAMassageAndAFacialWithTheirPrices() {
        chooseClinics("101", "102")
        val (services, list) = menu()
        row(list, "MASSAGE").findViewById<View>(R.id.serviceItemLyt).performClick()
        row(list, "FACIALS").findViewById<View>(R.id.serviceItemLyt).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val facial = row(list, "FACIALS").findViewById<RecyclerView>(R.id.rv_sub_menu)
        row(facial, FACIAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // All four top-level groups are listed.
        assertTrue(texts(list).containsAll(listOf("MASSAGE", "FACIALS", "RAPID TENSION RELIEF", "STRETCH")))
        // Rapid tension relief is offered at 101 only.
        assertTrue(texts(row(list, "RAPID TENSION RELIEF")).contains("Unavailable at Tempe Mill Avenue location"))
        services.findViewById<View>(R.id.continueBtn)!!.performClick()
        val next = nextStarted()
        assertEquals(ServiceTermsAccptedNewActivity::class.java.name, next.component!!.className)
        val flow = AppSPManager.getBookingFlow(app).values
        // The massage group and the customized facial become booking entries with these service
        // codes.
        assertEquals(listOf("MSCUS60", "FACIAL60"), flow.map { it.serviceDataCode })
        // A guest sees the non-member prices of each duration at each chosen clinic.
        assertEquals(listOf(listOf("101" to "119", "102" to "119"), listOf("101" to "169", "102" to "169")),
            flow.first().menuServiceVOArrayList.map { d -> d.pricesVOArrayList.map { it.clinicId to it.price } })
    }

    @Test
    fun theRestrictionsOfAChosenServiceComeFromTheServerAndAcceptingGoesOnToTheDuration() {
        chooseClinics("101")
        val terms = open<ServiceTermsAccptedNewActivity>(pickServices("Customized Facial"))
        val panel = terms.findViewById<ViewGroup>(R.id.layoutRestrictionsAdd)!!
        // Restrictions are added to the panel only after the server answers.
        settle { panel.childCount > 0 }
        assertTrue(texts(panel).containsAll(listOf("In the last 48 hours", "Sunburn", "In the last 7 days", "Chemical peel or laser treatment")))
        terms.findViewById<View>(R.id.acceptReview)!!.performClick()
        assertEquals(LetsTalkTimeActivity::class.java.name, nextStarted().component!!.className)
        // Accepting saves a terms flag under the service code "FACIAL60".
        assertTrue(AppSPManager.getTermsConditionsBooleanData(app, "FACIAL60"))
    }

    @Test
    fun aBookingAQuizPickedIsResumedOnTheRestrictionsScreenWithItsServices() {
        // The quiz answers are saved first. `pickServices()` with no names only taps Continue, so
        // the selection comes from the quiz.
        AppSPManager.saveFinalQuizMap(app, mapOf("service" to "Massage & Customized Facials", "duration" to "Massage,90&Customized Facials,60", "enhancements" to "EMT,NADFAC"))
        chooseClinics("101")
        pickServices()
        val chosen = AppSPManager.getBookingFlow(app).keys.toList()
        assertTrue(chosen.contains("Massage"))
        start(LocationSearchActivity::class.java) // the app opened again resumes the saved step
        open<ServiceTermsAccptedNewActivity>(nextStarted())
        // The screen stores the selection it rebuilt once it has grouped the menu.
        settle { AppSPManager.getStringData(app, AppSPManager.obSelectedServices).isNotEmpty() }
        assertEquals(chosen, AppSPManager.getBookingFlow(app).keys.toList())
    }

    @Test
    fun aContraindicationIsShownAsOneAndChoosingAnotherServiceGoesBack() {
        chooseClinics("101")
        val terms = open<ServiceTermsAccptedNewActivity>(pickServices("RAPID TENSION RELIEF"))
        val panel = terms.findViewById<ViewGroup>(R.id.layoutRestrictionsAdd)!!
        settle { panel.childCount > 0 }
        assertTrue(texts(panel).contains("It is NOT recommended that you get this service if any of the following apply:"))
        terms.findViewById<View>(R.id.tvChooseAnotherService)!!.performClick()
        // "Choose another service" finishes the screen and leaves no accepted flag for "RTR30".
        assertTrue(terms.isFinishing)
        assertFalse(AppSPManager.getTermsConditionsBooleanData(app, "RTR30"))
    }

    @Test
    fun theDurationScreenHidesInactiveDurationsAndAFacialGoesOnToEnhancements() {
        chooseClinics("103")
        // With the terms already accepted, Continue goes straight to the duration screen, which
        // `pickDuration` asserts.
        AppSPManager.saveTermsConditionsBooleanValue(app, "FACIAL60", true)
        val time = pickDuration(pickServices("Customized Facial"), "60")
        val list = time.findViewById<RecyclerView>(R.id.rv_services_with_time)!!
        // Clinic 103 offers no 90-minute facial, so that duration is hidden.
        assertFalse(texts(list).contains("90"))
        // A facial goes on to enhancements, while a massage goes to pressure first.
        assertEquals(YouTimeMadeBetterActivity::class.java.name, nextStarted().component!!.className)
        val facial = AppSPManager.getBookingFlow(app).values.single()
        assertEquals("FACIAL60", facial.serviceDataCode)
    }

    @Test
    fun aServiceWithNoActiveDurationAtTheClinicIsLeftOutOfTheBooking() {
        chooseClinics("101")
        // Terms for both services are accepted in advance so the flow goes directly to durations.
        AppSPManager.saveTermsConditionsBooleanValue(app, "MA", true)
        AppSPManager.saveTermsConditionsBooleanValue(app, "STR30", true)
        val next = pickServices("MASSAGE", "STRETCH")
        chooseClinics("103") // the flow goes on at a clinic where nobody does a stretch
        val time = pickDuration(next, "60")
        assertFalse(texts(time.findViewById(R.id.rv_services_with_time)!!).contains("Assisted Stretch"))
        assertEquals(MassagePressureChooseActivity::class.java.name, nextStarted().component!!.className)
        // The stretch has no active duration at clinic 103, so only the massage stays in the
        // booking.
        assertEquals(listOf("MSCUS60"), AppSPManager.getBookingFlow(app).values.map { it.serviceDataCode })
    }

    @Test
    fun aGuestPicksThePressureAndItIsKeptForTheBooking() {
        chooseClinics("101")
        AppSPManager.saveTermsConditionsBooleanValue(app, "MA", true)
        val time = pickDuration(pickServices("MASSAGE"), "60")
        // A guest sees the plain "Price" label beside each duration's price.
        assertEquals(listOf("Price", "Price"), priceLabels(time)) // beside the non-member prices
        val pressure = open<MassagePressureChooseActivity>(nextStarted())
        val list = pressure.findViewById<RecyclerView>(R.id.rv_massages)!!
        settle { texts(list).containsAll(listOf("Light", "Medium", "Firm", "Deep")) }
        clickText(list, "Medium")
        pressure.findViewById<View>(R.id.continueBtn)!!.performClick()
        assertEquals(YouTimeMadeBetterActivity::class.java.name, nextStarted().component!!.className)
        // The saved pressure data holds lower-case "medium", while the booking entry holds
        // "Medium".
        assertTrue(AppSPManager.getStringData(app, AppSPManager.pressureData).contains("medium"))
        assertEquals("Medium", AppSPManager.getBookingFlow(app).values.single().pressure)
    }

    @Test
    fun enhancementsComeFromTheServerThoseRuledOutByHealthAnswersAreLeftOutAndAChoiceGoesOnToTheDate() {
        chooseClinics("101")
        AppSPManager.saveTermsConditionsBooleanValue(app, "MA", true)
        pickDuration(pickServices("MASSAGE"), "60")
        // The duration screen's start of the enhancements screen is consumed; the test then starts
        // that screen itself under each health answer.
        nextStarted()
        // The pregnancy answer is saved before the screen starts, so its filtering applies on the
        // first load.
        AppSPManager.saveAboutUs(app, mapOf(Globals.i_am_pregnant to true))
        val ruledOut = start(YouTimeMadeBetterActivity::class.java).get()
        // Each add-on for this massage avoids pregnancy or is restricted for it: the screen is passed by.
        assertEquals(DateTimeSelectionNew::class.java.name, nextStarted().component!!.className)
        // No enhancement rows are added when every one is ruled out.
        assertEquals(0, ruledOut.findViewById<ViewGroup>(R.id.layoutRecomenedData)!!.childCount)

        AppSPManager.saveAboutUs(app, mapOf(Globals.i_am_pregnant to false))
        val plain = start(YouTimeMadeBetterActivity::class.java).get()
        val all = plain.findViewById<ViewGroup>(R.id.layoutRecomenedData)!!
        settle { texts(all).contains("Lavender Aromatherapy") }
        clickText(all, "Lavender Aromatherapy")
        plain.findViewById<View>(R.id.continueBtn)!!.performClick()
        assertEquals(DateTimeSelectionNew::class.java.name, nextStarted().component!!.className)
        val massage = AppSPManager.getBookingFlow(app).values.single()
        // The chosen add-on is stored on the massage entry under its booking code "AROMA".
        assertEquals(listOf("AROMA"), massage.enhancementList.map { it.bookingCode })
    }

    @Test
    fun aMembersSavedPreferencesAreShownAndAChangedPressureIsKeptForTheBooking() {
        signIn("maya.member@example.com")
        start(LocationSearchActivity::class.java) // it fetches a signed-in customer's preferences
        // Waits for the `msgAppt` flag before setting up the booking.
        waitUntil { AppSPManager.getBooleanData(app, "msgAppt") }
        chooseClinics("101")
        AppSPManager.saveTermsConditionsBooleanValue(app, "MA", true)
        // A signed-in member sees "Member price" labels instead of "Price".
        assertEquals(listOf("Member price", "Member price"), priceLabels(pickDuration(pickServices("MASSAGE"), "60")))
        val summary = open<MassagePrefSummeryActivity>(nextStarted())
        // The pressure shown is the member's saved one from the server, "Firm".
        assertEquals("Firm", summary.findViewById<TextView>(R.id.pressureTitle)!!.text.toString())
        settle { texts(summary.findViewById(R.id.focusAreasRv)!!).containsAll(listOf("Neck and shoulders", "Back")) }

        summary.findViewById<View>(R.id.pressureEditIv)!!.performClick()
        val pressure = open<MassagePressureActivity>(nextStarted())
        val list = pressure.findViewById<RecyclerView>(R.id.rv_pressure)!!
        settle { texts(list).contains("Medium") }
        clickText(list, "Medium")
        pressure.findViewById<View>(R.id.saveBtn)!!.performClick()
        // Saving finishes the pressure screen. A fresh summary screen then shows "Medium", which
        // proves the change was kept.
        assertTrue(pressure.isFinishing)
        val again = start(MassagePrefSummeryActivity::class.java).get()
        assertEquals("Medium", again.findViewById<TextView>(R.id.pressureTitle)!!.text.toString())
        again.findViewById<View>(R.id.continueBtn)!!.performClick()
        assertEquals(YouTimeMadeBetterActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun choosingTheAcneFacialSeriesShowsItsInfoAndAgreeingGoesOnToItsRestrictionsFromTheServer() {
        chooseClinics("101")
        val (services, list) = menu()
        row(list, "FACIALS").findViewById<View>(R.id.serviceItemLyt).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        row(row(list, "FACIALS").findViewById(R.id.rv_sub_menu), ACNE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        services.findViewById<View>(R.id.continueBtn)!!.performClick()
        // A series the customer has not started (the server gives it no label) opens its info screen.
        val info = nextStarted()
        val series = open<AcneFacialSeriesActivity>(info)
        clickText(series.window.decorView, series.getString(R.string.accept_continue))
        assertTrue(series.isFinishing)
        shadowOf(services).receiveResult(info, shadowOf(series).resultCode, shadowOf(series).resultIntent)

        val terms = open<ServiceTermsAccptedNewActivity>(nextStarted())
        val acne = AppSPManager.getBookingFlow(app).getValue("Acne Facial Series")
        // The series books under its intro code, at one price for the single duration at clinic
        // 101.
        assertEquals("ACNINTRO", acne.serviceDataCode)
        assertEquals(listOf("101" to "89"), acne.menuServiceVOArrayList.single().pricesVOArrayList.map { it.clinicId to it.price })
        val panel = terms.findViewById<ViewGroup>(R.id.layoutRestrictionsAdd)!!
        settle { panel.childCount > 0 }
        assertTrue(texts(panel).containsAll(listOf("In the last 6 months", "Oral isotretinoin (acne medication)")))
        terms.findViewById<View>(R.id.acceptReview)!!.performClick()
        assertEquals(LetsTalkTimeActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(AppSPManager.getTermsConditionsBooleanData(app, "ACNINTRO"))
    }

    @Test
    fun continuingAnOpenSeriesShowsTheSeriesRestrictionsAndAcceptingGoesStraightToTheDate() {
        signIn("nina.nonmember@example.com")
        // Saved before the dashboard starts.
        AppSPManager.saveBooleanValue(app, "appLunchFirstTime", true)
        val dash = start(DashBoardActivityy::class.java).get()
        val banner = dash.findViewById<View>(R.id.acneSeriesView)!!
        // Waits for the acne series banner to appear for this customer.
        waitUntil { banner.isShown }
        dash.findViewById<View>(R.id.bookAcnBtn)!!.performClick()
        val mid = open<AFSMidSeriesActivity>(nextStarted())
        clickText(mid.window.decorView, mid.getString(R.string.continue_series))

        val restrictions = open<ViewRestrictionsActivity>(nextStarted())
        val panel = restrictions.findViewById<ViewGroup>(R.id.layoutRestrictionsAdd)!!
        settle { panel.childCount > 0 }
        assertEquals("Acne Facial Series restrictions", restrictions.findViewById<TextView>(R.id.tvServiceName)!!.text.toString())
        // This screen shows the time heading in upper case, unlike the terms screen.
        assertTrue(texts(panel).containsAll(listOf("IN THE LAST 6 MONTHS", "Oral isotretinoin (acne medication)")))
        restrictions.findViewById<View>(R.id.acceptReview)!!.performClick()
        assertEquals(DateTimeSelectionNew::class.java.name, nextStarted().component!!.className)
        // Accepting here saves the flag under "ACNFACTR", not under the intro code "ACNINTRO".
        assertTrue(AppSPManager.getTermsConditionsBooleanData(app, "ACNFACTR"))
    }
}
