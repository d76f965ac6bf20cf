/*
 * Robolectric tests of joining and removing wait-list requests, built on helpers inherited from
 * BookingFlowTest. They act through the real views, then check what the stub backend stored
 * through Backend.server.store. The join tests sign in as the member or the non-member. The
 * removal test rewrites the store's wait-list collection, which other tests' requests also live
 * in.
 */
package com.fenvarix.massageenvy

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.joinwaitlist.JoinWaitListBookActivity
import com.fenvarix.massageenvy.my_appointments.activity.MyAppointmentsActivity
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.PaymentWebViewActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class WaitListTest : BookingFlowTest() {

    /** The wait-list screen as the date screen's "join wait list" opens it for [date]. */
    private fun joinScreen(date: String, email: String = "maya.member@example.com"): JoinWaitListBookActivity {
        signIn(email)
        chooseMassage60(app)
        // Written before the screen starts, so it finds the date and service name when it is
        // created.
        AppSPManager.saveStringData(app, AppSPManager.joinWaitListDate, date)
        AppSPManager.saveStringData(app, AppSPManager.joinServiceName, "Massage")
        return start(JoinWaitListBookActivity::class.java).get()
    }

    @Test
    fun joiningTheWaitListSendsTheRequestAndShowsTheConfirmation() {
        val screen = joinScreen(day(13))
        // The card loads after the screen opens; waiting for its text keeps the join click from
        // racing that load.
        waitUntil { screen.findViewById<TextView>(R.id.cardEndingTv).text.toString() == "Card ending in 4242" }
        assertEquals("Scottsdale Old Town", screen.findViewById<TextView>(R.id.tvLocationName).text.toString())
        screen.findViewById<View>(R.id.checkBox).performClick()
        screen.findViewById<TextView>(R.id.etPhone).text = "4805550199"
        screen.findViewById<View>(R.id.tvJoinWaitList).performClick()

        waitUntil { screen.findViewById<View>(R.id.layoutConfirm).visibility == View.VISIBLE }
        // The ten typed digits come back formatted as (480)555-0199, and the stored request below
        // is looked up by that same form.
        assertEquals("You'll receive a text confirmation at (480)555-0199 soon.",
            screen.findViewById<TextView>(R.id.tvConfirmDes).text.toString())
        val stored = Backend.server.store.find("waitlist", "phone", "(480)555-0199")!!
        // Checks what the stub received: customer id, clinic id, the chosen date as fromDate, and
        // the service id.
        assertEquals("1001", stored["customerId"].asString)
        assertEquals("101", stored["clinicId"].asString)
        assertEquals(day(13), stored["fromDate"].asString)
        assertEquals("e9cd9eb7-7222-48e3-bef5-f3389af3c320", stored["serviceId"].asString)
    }

    @Test
    fun anIncompletePhoneNumberKeepsJoinDisabled() {
        val screen = joinScreen(day(13))
        screen.findViewById<View>(R.id.checkBox).performClick()
        // Six digits are too few: the error text shows and join stays disabled even with the box
        // ticked.
        screen.findViewById<TextView>(R.id.etPhone).text = "480555"
        assertEquals(screen.getString(R.string.phone_number_not_valid), screen.findViewById<TextView>(R.id.tvErrorPhone).text.toString())
        assertFalse(screen.findViewById<View>(R.id.tvJoinWaitList).isEnabled)
    }

    @Test
    fun withoutACardOnFileJoiningWaitsForOneFromTheHostedPage() {
        val screen = joinScreen(day(13), "nina.nonmember@example.com")
        val add = screen.findViewById<TextView>(R.id.tvAddpayment)
        waitUntil { add.isShown && add.text.toString() == "Add a new payment method" }
        screen.findViewById<View>(R.id.checkBox).performClick()
        screen.findViewById<TextView>(R.id.etPhone).text = "4805550197"
        // With no card on file, a ticked box and a full phone number still leave join disabled.
        assertFalse(screen.findViewById<View>(R.id.tvJoinWaitList).isEnabled)

        add.performClick()
        assertEquals(PaymentWebViewActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun removingAWaitListRequestDeletesItOnTheServerAndFromTheList() {
        signIn("maya.member@example.com")
        // Put first in the list, ahead of any other test's request.
        val waits = Backend.server.store.list("waitlist")
        // The copy keeps the existing requests so they can be put back after the new one, which
        // stays at index 0.
        val others = waits.deepCopy()
        while (!waits.isEmpty) waits.remove(0)
        waits.add(JsonObject().apply {
            // customerId 1001 is the one the first test finds stored for this member, so the
            // request belongs to the signed-in customer.
            addProperty("id", "wait-to-remove"); addProperty("customerId", "1001"); addProperty("clinicId", "101")
            addProperty("employeeId", ""); addProperty("serviceId", "e9cd9eb7-7222-48e3-bef5-f3389af3c320")
            addProperty("fromDate", day(20)); addProperty("toDate", day(20)); addProperty("restrictFromTime", "08:00")
            addProperty("restrictToTime", "23:00"); addProperty("phone", "4805550198"); add("addons", JsonArray())
            addProperty("status", "Pending")
        })
        waits.addAll(others)
        val appts = start(MyAppointmentsActivity::class.java).get()
        appts.findViewById<View>(R.id.waitListTv).performClick()
        val list = appts.findViewById<RecyclerView>(R.id.waitListApptsRecyclerView)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Rebuilds the row's label: day(20) is parsed as an ISO date and shown as an English short
        // month and two-digit day.
        val shown = java.time.LocalDate.parse(day(20)).format(java.time.format.DateTimeFormatter.ofPattern("MMM dd", java.util.Locale.ENGLISH))
        assertEquals("$shown at Scottsdale Old Town", row.findViewById<TextView>(R.id.locationName).text.toString())
        val count = list.adapter!!.itemCount
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.deleteIV).performClick()
        // Deleting asks for confirmation in a dialog; its remove button sends the request.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.removeTv).performClick()
        waitUntil { Backend.server.store.find("waitlist", "id", "wait-to-remove") == null }
        // Either the list is one shorter or the screen is finishing; both count as done.
        waitUntil { list.adapter!!.itemCount == count - 1 || appts.isFinishing }
    }
}
