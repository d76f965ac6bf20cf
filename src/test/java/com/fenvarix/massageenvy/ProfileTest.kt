/*
 * Robolectric tests for the account tab, favourite providers, the recent-visits adapter, the legal
 * links and the feedback form, checked against the test backend's store and the app's preferences.
 * Each test signs in or seeds state, drives a screen by tapping views found through the helpers,
 * and then checks either the intent that was started or what the server saved. `openAccount`
 * clears the profile cached in a static field before it starts the screen, so one test's customer
 * cannot show up in the next. `GalleryProvider.shot` has to be set before the screen queries the
 * provider for the picked image.
 */
package com.fenvarix.massageenvy

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.feedback.FeedBackActivity
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.activity.MyAccountProfileProviderActivity
import com.fenvarix.massageenvy.provider_specific_booking.adapter.MA_ProviderRecentApptsAdapter
import com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response.MeevoAppointmentItem
import com.fenvarix.massageenvy.services.ServicesActivity
import com.fenvarix.massageenvy.webview.WebViewLoad
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ProfileTest : AppTest() {

    /**
     * A getter rather than a stored value, so every read goes to `Backend.server` at the moment it
     * is used.
     */
    private val store get() = Backend.server.store

    /**
     * The `!!` makes a missing id fail right here, next to the lookup, rather than later as an
     * unrelated null.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    private fun Activity.text(id: Int) = view<TextView>(id).text.toString()

    /**
     * Walks the tree in pre-order, each view before its children. `row` therefore picks the first
     * matching label in layout order.
     */
    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    /** The shown list row whose label or name starts with text, once it is laid out. */
    private fun Activity.row(text: String): View {
        var label: View? = null
        waitUntil {
            // Only labels currently shown are matched, so rows in hidden layouts are skipped. A
            // prefix match lets a short label such as "Rosa" find a longer name.
            label = window.decorView.all().firstOrNull { it is TextView && it.isShown && it.text.toString().startsWith(text) }
            label != null
        }
        // Climbs from the label to the direct child of its RecyclerView, which is the row itself.
        // A label outside any RecyclerView reaches the window root, whose parent is not a View,
        // and the cast throws.
        var row: View = label!!
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /**
     * Reads the backend's saved state, not the screen. Both ids must match within the same entry.
     */
    private fun isFavourite(customerId: String, employeeId: String) = store.list("preferredProviders")
        .any { it.asJsonObject["customerId"].asString == customerId && it.asJsonObject["employeeId"].asString == employeeId }

    /** Signs in and opens the account screen as its tab does, past the providers introduction. */
    private fun openAccount(email: String): MyAccountProfileProviderActivity {
        // A fresh process: no profile cached by an earlier test's customer.
        MyAccountProfileProviderActivity.getProfileResponse = null
        // Signing in first means the screen sees a signed-in customer as soon as it is created.
        signIn(email)
        val account = start(MyAccountProfileProviderActivity::class.java).get()
        val intro = account.view<View>(R.id.includeOnBoarding)
        val rows = account.view<RecyclerView>(R.id.myProfileRv)
        // Either the introduction appears or the profile list gets its adapter, whichever comes
        // first.
        waitUntil { intro.visibility == View.VISIBLE || rows.adapter != null }
        // The introduction is tapped through only when it is showing; otherwise the list is
        // already up.
        if (intro.visibility == View.VISIBLE) account.view<View>(R.id.tvToDashboard).performClick()
        return account
    }

    @Test
    fun theProfileTabShowsTheCustomerAndTheirMembershipFromTheServer() {
        val account = openAccount("maya.member@example.com")
        waitUntil { account.text(R.id.nameTv) == "Maya Member" }
        assertEquals("maya.member@example.com", account.text(R.id.emailTv))
        // Only the digits are compared, so any separators the screen adds to the number make no
        // difference.
        assertEquals("5550101001", account.text(R.id.phoneNumberTv).filter { it.isDigit() })
        waitUntil { account.view<View>(R.id.layoutMember).visibility == View.VISIBLE }
        assertEquals("Scottsdale Old Town", account.text(R.id.memberHeaderQuqters))
        assertTrue(account.text(R.id.memberAddres).endsWith("Scottsdale, AZ 85251"))
        assertEquals("Member since January 15th, 2023", account.text(R.id.memberSince))
        assertEquals("4805550101", account.text(R.id.tvPhone).filter { it.isDigit() })
    }

    @Test
    fun aNonMemberIsOfferedMembership() {
        val account = openAccount("nina.nonmember@example.com")
        waitUntil { account.view<View>(R.id.layoutNonMember).visibility == View.VISIBLE }
        assertEquals("Nina Nonmember", account.text(R.id.nameTv))
        assertEquals(View.GONE, account.view<View>(R.id.layoutMember).visibility)
        account.view<View>(R.id.becomeAMemberBtn).performClick()
        val web = nextStarted()
        assertEquals(Intent.ACTION_VIEW, web.action)
        // The link is the saved footer base URL followed by the `BecomeAMember` path, sent as
        // ACTION_VIEW so it opens outside the app.
        assertEquals(AppSPManager.loadFooterBaseUrl(app) + Urls.BecomeAMember, web.dataString)
    }

    @Test
    fun favouriteProvidersAreStarredOnTheServerAndBookedWith() {
        val account = openAccount("maya.member@example.com")
        account.view<View>(R.id.providersTv).performClick()
        // The clinic header row must be shown once the providers tab is opened.
        assertTrue(account.row("Scottsdale Old Town").isShown)

        // Rosa starts as a favourite of customer 1001, so the first tap removes her. The test then
        // waits for the server entry to go and for the button to read `add_fav` before tapping
        // again to add her back.
        account.row("Rosa").findViewById<View>(R.id.addRemoveBtn).performClick()
        waitUntil { !isFavourite("1001", "emp-101-a") }
        // The row is looked up afresh each time, since the list can rebind or replace row views
        // after its data changes.
        waitUntil { account.row("Rosa").findViewById<TextView>(R.id.addRemoveBtn).text == account.getString(R.string.add_fav) }
        account.row("Rosa").findViewById<View>(R.id.addRemoveBtn).performClick()
        waitUntil { isFavourite("1001", "emp-101-a") }

        // Booking from a provider row passes that provider's employee id and the clinic's postal
        // code to the services menu.
        account.row("Rosa").findViewById<View>(R.id.bookApptBtn).performClick()
        val book = nextStarted()
        assertEquals(ServicesActivity::class.java.name, book.component!!.className)
        assertEquals("emp-101-a", book.getStringExtra("empId"))
        assertEquals("85251", book.getStringExtra("postalCode"))
    }

    @Test
    fun aRecycledRecentVisitRowShowsOnlyItsOwnVisit() {
        // Two visits: the first has a space-separated date and a duration, the second an ISO-style
        // date with a "T" and no duration.
        val visits = Gson().fromJson(
            """[{"start_datetime": "2026-03-02 10:00:00.000", "subcategory_displayname": "Customized Massage 60", "service_duration": 60},
                {"start_datetime": "2026-03-01T10:00:00", "subcategory_displayname": "Customized Facial 60"}]""",
            Array<MeevoAppointmentItem>::class.java
        ).toList()
        val adapter = MA_ProviderRecentApptsAdapter(app, visits)
        // One holder is created and then bound to both positions, which is what a recycled row
        // goes through.
        val row = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.onBindViewHolder(row, 0)
        // "2026-03-02 10:00:00.000" is shown as the month name and day, then the year on a second
        // line.
        assertEquals("March 02,\n2026", row.itemView.findViewById<TextView>(R.id.dateTv).text.toString())
        adapter.onBindViewHolder(row, 1) // a date in another form, and no duration
        // After the rebind, the date and duration must be empty rather than still showing the
        // first visit's "March 02" and its duration.
        assertEquals(listOf("", "Customized Facial 60", ""), listOf(R.id.dateTv, R.id.serviceTv, R.id.durationTv)
            .map { row.itemView.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun legalRowsOpenTheirFooterPagesInTheBrowserOrElseInTheAppsWebView() {
        // Without a browser on the device the account screen's rows fall back to WebViewLoad.
        val footer = AppSPManager.loadFooterBaseUrl(app)
        val account = openAccount("maya.member@example.com")
        // With this check on, starting an intent that no activity resolves throws, as it would on
        // a device with no browser, so the screen takes its fallback path.
        shadowOf(app).checkActivities(true)
        account.row("Privacy Policy").performClick()
        val page = nextStarted()
        assertEquals(WebViewLoad::class.java.name, page.component!!.className)
        assertEquals(footer + Urls.addProfileScreenUrlsToMap()["Privacy Policy"], page.getStringExtra("url"))
        // Turned off again so that the login screen's browser intents below are recorded without
        // needing a resolving activity.
        shadowOf(app).checkActivities(false)

        // The login screen in account mode (the Account tab while signed out) opens the browser.
        AppSPManager.saveBooleanValue(app, AppSPManager.clickAccount, true)
        val login = start(LoginActivity::class.java).get()
        // The version row is left out because it is not a link.
        val links = Urls.profileItemsArray.filterNot { it.startsWith("Version") }
        for (label in links) {
            login.row(label).performClick()
            val web = nextStarted()
            assertEquals(Intent.ACTION_VIEW, web.action)
            // The label is the failure message, so a failing row names itself. The "null" check
            // catches a row whose path was missing when the URL was joined.
            assertTrue(label, web.dataString!!.startsWith(footer) && !web.dataString!!.endsWith("null"))
        }
    }

    @Test
    fun feedbackIsPostedWithAScreenshotAndThanked() {
        val feedback = start(FeedBackActivity::class.java).get()
        feedback.view<TextView>(R.id.et_name).text = "Fay Reader"
        feedback.view<TextView>(R.id.et_email).text = "fay.reader@example.com"
        feedback.view<RatingBar>(R.id.ratingbar).rating = 4f
        feedback.view<TextView>(R.id.etNotesComments).text = "Booking was easy."

        // A screenshot picked from the gallery.
        GalleryProvider.shot = File(app.cacheDir, "screen1.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Registers the provider under the "gallery.test" authority, the same authority as the URI
        // returned as the pick result below.
        Robolectric.setupContentProvider(GalleryProvider::class.java, "gallery.test")
        // Granting storage up front keeps the screen from stopping to ask for it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The chooser must equal the one the screen builds, so that the shadow package manager
        // resolves it to this fake gallery.
        val pick = Intent.createChooser(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Choose Image")
        shadowOf(app.packageManager).addResolveInfoForIntent(pick, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "gallery.test"; name = "Gallery" }
        })
        val tiles = feedback.view<RecyclerView>(R.id.rvAddImages)
        waitUntil { tiles.childCount > 0 }
        tiles.getChildAt(0).findViewById<View>(R.id.addIV).performClick()
        var chooser: Intent? = null
        // Keeps checking until the screen has started an activity for result, and captures that
        // intent to answer it.
        waitUntil { shadowOf(feedback).nextStartedActivityForResult?.also { chooser = it.intent } != null }
        // The returned URI routes to `GalleryProvider`, whose query gives the file path that the
        // screen attaches.
        shadowOf(feedback).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.parse("content://gallery.test/1")))

        feedback.view<View>(R.id.btnSubmit).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_message)?.text?.toString() == "Thank you for your feedback!" }
        // Takes the last stored entry with this email, which is the one this submit produced.
        val saved = store.list("feedback").map { it.asJsonObject }.last { it["email"].asString == "fay.reader@example.com" }
        assertEquals("Fay Reader", saved["name"].asString)
        // The 4f rating is saved as the string "4".
        assertEquals("4", saved["rating"].asString)
        assertEquals("Booking was easy.", saved["comments"].asString)
        assertEquals("ANDROID", saved["device_type"].asString)
        // Only the file name of the single screenshot is stored, not its path.
        assertEquals("screen1.png", saved["files"].asJsonArray.single().asString)
    }

    @Test
    fun feedbackCannotBeSentUntilEveryRequiredFieldIsValid() {
        val feedback = start(FeedBackActivity::class.java).get()
        val submit = feedback.view<View>(R.id.btnSubmit)
        feedback.view<TextView>(R.id.et_name).text = "Fay Reader"
        // "fay.reader@" has no domain, so submit stays disabled and the email error is shown.
        feedback.view<TextView>(R.id.et_email).text = "fay.reader@"
        feedback.view<RatingBar>(R.id.ratingbar).rating = 4f
        feedback.view<TextView>(R.id.etNotesComments).text = "Hi"
        assertFalse(submit.isEnabled)
        assertEquals(feedback.getString(R.string.vaild_email_error), feedback.text(R.id.tvErrorEmail))

        feedback.view<TextView>(R.id.et_email).text = "fay.reader@example.com"
        // Fixing only the email enables submit, so the two-letter comment and the other fields
        // already pass.
        assertTrue(submit.isEnabled)
        // Clearing the rating to zero disables submit again and shows the rating error.
        feedback.view<RatingBar>(R.id.ratingbar).rating = 0f
        assertFalse(submit.isEnabled)
        assertEquals(View.VISIBLE, feedback.view<View>(R.id.tvErrorRating).visibility)
    }
}

/**
 * Stands in for the gallery: one picture, its file path in the DATA column as MediaStore gives it.
 * It serves no file stream, so the thumbnail stays empty (Robolectric cannot close one on Java 17).
 */
class GalleryProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(shot.path)) }
    override fun getType(uri: Uri) = "image/png"
    /**
     * Nothing can be written: inserts return null and updates and deletes report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /**
         * Kept in a companion because the provider instance is created by Robolectric, not by the
         * test.
         */
        lateinit var shot: File
    }
}
