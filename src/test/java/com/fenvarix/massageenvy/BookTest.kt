/*
 * Robolectric tests of booking, the confirmation screen, the massage-personalising screen and
 * adding a card through the hosted payment page. BookingFlowTest supplies chooseMassage60,
 * chooseFirstTime, chosenSlot and day, and review combines them to open the review screen ready to
 * book. tapBook then taps the book button twice, as the screen needs. Outcomes are checked in
 * Backend.server.store, where the app's requests land, by finding records by appointment id or
 * customer id. openOnTab sets a companion-object switch only while the personalising screen opens,
 * then clears it so later tests start on the default tab.
 */
package com.fenvarix.massageenvy

import android.os.Looper
import android.view.View
import android.widget.TextView
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.massage_preference_summery.activity.PersonalizeYourMassageActivity
import com.fenvarix.massageenvy.massage_preference_summery.fragments.HealthFragment
import com.fenvarix.massageenvy.massage_preference_summery.fragments.MPFocusAreasFragment
import com.fenvarix.massageenvy.reviewbook.AppointmentBookedActivity
import com.fenvarix.massageenvy.reviewbook.ReviewThenBookActivity
import com.fenvarix.massageenvy.services.PaymentWebViewActivity
import android.app.Activity
import android.webkit.WebView
import androidx.fragment.app.Fragment
import kotlin.reflect.KMutableProperty0
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class BookTest : BookingFlowTest() {

    /** The review screen for the first time on [date], with its prices and card loaded. */
    private fun review(date: String): ReviewThenBookActivity {
        signIn("maya.member@example.com")
        chooseMassage60(app)
        val review = start(ReviewThenBookActivity::class.java, chooseFirstTime(date)).get()
        // Waits on the card text because the prices and card fill in after the screen starts. The
        // member's saved card ends in 4242 in the backend data.
        waitUntil { review.findViewById<TextView>(R.id.cardEndingTv).text.toString() == "Card ending in 4242" }
        return review
    }

    /** "Book now" as a user taps it: the first tap scrolls to the end of the summary, the second books. */
    private fun tapBook(review: ReviewThenBookActivity) {
        review.findViewById<View>(R.id.addCardOrBookApptLyt).performClick()
        // Advances the main looper by 600 ms so the scroll from the first tap settles before the
        // second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        review.findViewById<View>(R.id.addCardOrBookApptLyt).performClick()
    }

    @Test
    fun bookNowBooksTheChosenTimeAndOpensTheConfirmation() {
        val review = review(day(11))
        // Member price of the 60-minute massage. The asterisk ties it to the member-prices note
        // checked next.
        assertEquals("$79.00*", review.findViewById<TextView>(R.id.totalDueInLocationPrice).text.toString())
        assertEquals("*Member prices applied.", review.findViewById<TextView>(R.id.tvDisc).text.toString())
        // Read before booking so the stored appointment can be compared with the chosen employee
        // and start time.
        val slot = chosenSlot()

        tapBook(review)
        val booked = nextStarted()
        assertEquals(AppointmentBookedActivity::class.java.name, booked.component!!.className)
        // The confirmation intent carries the new appointment's id, which is looked up among the
        // stored appointments.
        val stored = Backend.server.store.find("appointments", "id", booked.getStringExtra("appointmentId"))!!
        assertEquals("1001", stored["customerId"].asString)
        assertEquals(slot.employeeId, stored["employeeId"].asString)
        assertEquals(slot.startDateTime, stored["start"].asString)
        assertEquals("Booked", stored["status"].asString)
    }

    @Test
    fun aTimeTakenMeanwhileShowsTheNoLongerAvailablePopup() {
        val review = review(day(10))
        val slot = chosenSlot()
        // Books the same employee and start for customer 1002 after the review has loaded, so the
        // booking request finds the time already taken.
        Backend.server.store.list("appointments").add(JsonObject().apply {
            addProperty("id", "taken-meanwhile"); addProperty("customerId", "1002"); addProperty("clinicId", "101")
            addProperty("employeeId", slot.employeeId); addProperty("service", "MSCUS60")
            addProperty("start", slot.startDateTime); addProperty("minutes", 60); addProperty("status", "Booked")
        })

        tapBook(review)
        // The popup is recognised by its apptsRv list, not merely by being the latest dialog.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.apptsRv) != null }
        val popup = ShadowDialog.getLatestDialog()
        assertEquals("Scottsdale Old Town", popup.findViewById<TextView>(R.id.locationTv).text.toString())
        popup.findViewById<View>(R.id.tvPositive).performClick()
        // The positive button of the popup closes the review screen.
        assertTrue(review.isFinishing)
    }

    @Test
    fun theConfirmationShowsTheBookingAndSavesMusicAndTalk() {
        val review = review(day(12))
        tapBook(review)
        val booked = nextStarted()
        val id = booked.getStringExtra("appointmentId")!!
        // The intent from nextStarted is started here to bring up the confirmation screen itself.
        val done = start(AppointmentBookedActivity::class.java, booked).get()
        waitUntil { true }
        assertEquals("You're booked!", done.findViewById<TextView>(R.id.youAreBookedTv).text.toString())
        val visit = done.findViewById<RecyclerView>(R.id.datesLocationsApptsRv).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Scottsdale Old Town", visit.findViewById<TextView>(R.id.locationNameTv).text.toString())
        // The date view shows the day of month without a leading zero. For example, a date ending
        // in 05 gives takeLast(2) "05", then trimStart gives "5".
        assertEquals(day(12).takeLast(2).trimStart('0'), visit.findViewById<TextView>(R.id.dateTv).text.toString())
        assertEquals("60 min Massage", visit.findViewById<TextView>(R.id.durationWithServiceNameTv).text.toString())
        // Only the form is checked: some time text, then " with ", then a provider name.
        assertTrue(visit.findViewById<TextView>(R.id.timeWithEmployeeNameTv).text.matches(Regex(".+ with \\S.*")))

        // Reads personalValue afresh on each call, as JSON text, so the waits below see each
        // update.
        val stored = { Backend.server.store.find("appointments", "id", id)!!["personalValue"].toString() }
        done.findViewById<View>(R.id.iLikeMusicLyt).performClick()
        // Each tap appends its value to the stored list in tap order: music first, then talk.
        waitUntil { stored() == "[\"music\"]" }
        done.findViewById<View>(R.id.iLikeToTalkLyt).performClick()
        waitUntil { stored() == "[\"music\",\"talk\"]" }
    }

    @Test
    fun personalizingSavesTheChosenReasonAndCloses() {
        signIn("nina.nonmember@example.com")
        val screen = start(PersonalizeYourMassageActivity::class.java,
            Intent(app, PersonalizeYourMassageActivity::class.java).putExtra("appointmentId", "700001")).get()
        var found: RecyclerView? = null
        // The list is captured inside the wait, so the test keeps the instance whose adapter has
        // more than one reason.
        waitUntil { (screen.findViewById<RecyclerView>(R.id.reasonForVisitRecyclerView).also { found = it }?.adapter?.itemCount ?: 0) > 1 }
        val reasons = found!!
        // Taps position 1, which the assertion below expects to be saved as pain.
        reasons.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        screen.findViewById<View>(R.id.saveBtn).performClick()

        waitUntil { screen.isFinishing }
        val saved = Backend.server.store.find("preferences", "customerId", "1002")!!
        // reasonsForVisit is stored as a JSON array of codes, compared as its JSON text.
        assertEquals("[\"pain\"]", saved["reasonsForVisit"].toString())
    }

    /**
     * Nina's personalising screen opened on the tab of [T], as the summary's edit for that tab opens
     * it: [flag] is the edit's switch, set for the opening only. The screen and the tab's view.
     */
    private inline fun <reified T : Fragment> openOnTab(flag: KMutableProperty0<Boolean>): Pair<PersonalizeYourMassageActivity, View> {
        signIn("nina.nonmember@example.com")
        // Set before start because the screen reads the switch while it opens to choose its tab.
        flag.set(true)
        val screen = start(PersonalizeYourMassageActivity::class.java,
            Intent(app, PersonalizeYourMassageActivity::class.java).putExtra("appointmentId", "700001")).get()
        var tab: View? = null
        try {
            // Waits until a fragment of type T is attached and has a view. The reified T lets
            // filterIsInstance pick that fragment from the manager's list.
            waitUntil { screen.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.view.also { tab = it } != null }
        } finally {
            // Cleared in finally so that a failed wait does not leave the companion switch set for
            // other tests in the same process.
            flag.set(false)
        }
        return screen to tab!!
    }

    @Test
    fun theFocusAreasTabPicksTheAreasOfATappedBodyPartAndSavesThem() {
        // A property reference on the companion is passed so openOnTab can both set and clear the
        // switch.
        val (screen, focus) = openOnTab<MPFocusAreasFragment>(PersonalizeYourMassageActivity.Companion::isFocusAreaSelected)
        waitUntil { (focus.findViewById<RecyclerView>(R.id.focusAreasRecyclerView).adapter?.itemCount ?: 0) > 0 }
        // Tapping the left foot titles the area Feet and picks its focus areas. Saving stores the
        // code feet.
        focus.findViewById<View>(R.id.ivLeftFoot).performClick()
        assertEquals("Feet", focus.findViewById<TextView>(R.id.textView2).text.toString())
        focus.findViewById<View>(R.id.saveBtn).performClick()

        waitUntil { screen.isFinishing }
        assertEquals("[\"feet\"]", Backend.server.store.find("preferences", "customerId", "1002")!!["areasOfFocus"].toString())
    }

    @Test
    fun theHealthTabListsTheConditionsAndSavesTheChosenGuestType() {
        val (screen, health) = openOnTab<HealthFragment>(PersonalizeYourMassageActivity.Companion::isHealthSelected)
        // Nina has saved no health answers yet.
        waitUntil { (health.findViewById<RecyclerView>(R.id.rv_health_conditions).adapter?.itemCount ?: 0) > 0 }
        val guests = health.findViewById<RecyclerView>(R.id.rv_special_considerations)
        waitUntil { (guests.adapter?.itemCount ?: 0) > 1 }
        // Position 1 of the special-considerations list is the guest type saved as minor.
        guests.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        health.findViewById<View>(R.id.saveBtn).performClick()

        waitUntil { screen.isFinishing }
        assertEquals("minor", Backend.server.store.find("preferences", "customerId", "1002")!!["guestType"].asString)
    }

    @Test
    fun aNewCardGoesThroughTheHostedPageAndShowsOnlyOncePaid() {
        // The non-member account pays the full price and has no saved card, so the add-payment
        // button shows.
        signIn("nina.nonmember@example.com")
        chooseMassage60(app)
        val review = start(ReviewThenBookActivity::class.java, chooseFirstTime(day(14))).get()
        val add = review.findViewById<View>(R.id.btnAddPaymentBtn)
        val price = review.findViewById<TextView>(R.id.totalDueInLocationPrice)
        waitUntil { add.isShown && price.text.isNotEmpty() }
        // Non-member price of the 60-minute massage.
        assertEquals("$119.00*", price.text.toString())

        add.performClick()
        val page = nextStarted()
        assertEquals(PaymentWebViewActivity::class.java.name, page.component!!.className)
        // The transaction setup id is the last path segment of the hosted page URL, and the
        // backend keeps the transaction under that id.
        val ts = page.getStringExtra("URL")!!.substringAfterLast("/")
        val hosted = start(PaymentWebViewActivity::class.java, page).get()
        val web = hosted.findViewById<WebView>(R.id.wv_payment)
        // The hosted page loads exactly the URL handed over in the intent.
        assertEquals(page.getStringExtra("URL"), shadowOf(web).lastLoadedUrl)
        // The stand-in's page stays unpaid, so the customer leaves it without a card.
        hosted.onBackPressedDispatcher.onBackPressed()
        // Delivers the payment screen's result code to the review screen, as if it returned from
        // startActivityForResult.
        shadowOf(review).receiveResult(page, shadowOf(hosted).resultCode, null)
        waitUntil { true }
        assertTrue(add.isShown)
        // Without a completed payment the add button stays and the card section stays hidden.
        assertTrue(!review.findViewById<View>(R.id.paymentMethodLyt).isShown)

        // Once paid, the hosted page moves on to its completion address, and the card shows.
        Backend.server.store.find("transactions", "transactionSetupId", ts)!!.addProperty("status", "Complete")
        // A second payment activity is started from the same intent, now that the transaction is
        // complete.
        val paid = start(PaymentWebViewActivity::class.java, page).get()
        val paidWeb = paid.findViewById<WebView>(R.id.wv_payment)
        // Calls onPageFinished with the completion address carrying HostedPaymentStatus=Complete
        // and the setup id. The page client then sets RESULT_OK, as the next assert checks.
        shadowOf(paidWeb).webViewClient.onPageFinished(paidWeb, page.getStringExtra("URL") + "?HostedPaymentStatus=Complete&TransactionSetupID=" + ts)
        assertEquals(Activity.RESULT_OK, shadowOf(paid).resultCode)
        // The result intent is passed back so the review screen can load and show the new card.
        shadowOf(review).receiveResult(page, Activity.RESULT_OK, shadowOf(paid).resultIntent)
        waitUntil { review.findViewById<TextView>(R.id.cardEndingTv).text.startsWith("Card ending in") }
    }
}
