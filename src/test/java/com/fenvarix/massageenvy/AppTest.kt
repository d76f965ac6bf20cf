package com.fenvarix.massageenvy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew
import com.fenvarix.massageenvy.constants.BaseUrlsData
import com.fenvarix.massageenvy.network.ApiClient
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.stubserver.StubServer
import com.google.gson.JsonObject
import androidx.startup.InitializationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import okhttp3.OkHttpClient
import java.time.Duration

/** One replacement backend for the whole test run: the app keeps one Retrofit client per process. */
object Backend {
    val server: StubServer by lazy { StubServer.start(0) }
}

/** Runs the app under Robolectric against the replacement backend, as the launcher would set it up. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointTheAppAtTheBackend() {
        // On the device the VM is Dalvik, and Retrofit then hands its callbacks to the main thread.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform")
        System.setProperty("java.vm.name", vm)
        // What the system does as the process starts: it creates the manifest's providers, and
        // androidx.startup's initializes WorkManager.
        WorkManagerImpl.setDelegate(null)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // As on a device, the app's process is named after its package: WorkManager runs work only
        // there, and decides that once per instance, so each test gets its own instance.
        app.applicationInfo.processName = app.packageName
        val config = Configuration.Builder().build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor)))
        val server = Backend.server
        server.store.maintenance = false
        AppSPManager.setLayerType(app, BaseUrlsData.layerTypeMeQa5)
        AppSPManager.saveBaseUrl(app, server.baseUrl())
        AppSPManager.saveImageBaseUrl(app, "http://127.0.0.1:${server.port()}")
        AppSPManager.saveFooterBaseUrl(app, "http://127.0.0.1:${server.port()}/")
    }

    /**
     * On a device the process outlives a screen; here each test starts a new app. So the work this
     * test queued and the calls it made end first: a late answer would write into the next test.
     */
    @After
    fun letTheBackgroundWorkEnd() {
        val calls = (ApiClient.getClient(app).callFactory() as OkHttpClient).dispatcher
        val pending = WorkQuery.Builder.fromStates(listOf(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED)).build()
        val end = System.currentTimeMillis() + 10000
        var quiet = 0
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val busy = calls.runningCallsCount() + calls.queuedCallsCount() > 0 ||
                WorkManager.getInstance(app).getWorkInfos(pending).get().isNotEmpty()
            quiet = if (busy) 0 else quiet + 1
            Thread.sleep(20)
        }
    }

    /** The texts of the shown TextViews under [view], in layout order. */
    protected fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lets the main looper and the network threads run until [done] holds. */
    protected fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    protected fun <T : Activity> start(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent ?: Intent(app, type)).setup()

    /** The next Activity the app started, waiting for it. */
    protected fun nextStarted(): Intent {
        var next: Intent? = null
        waitUntil { shadowOf(app).nextStartedActivity.also { next = it } != null }
        return next!!
    }

    /**
     * Starts each booking screen from [next] on, lets [choose] make the customer's choices there,
     * and taps its Continue once it has loaded, until the date screen opens.
     */
    protected fun continueToTheDates(next: Intent, choose: (Activity) -> Unit = {}) {
        var intent = next
        repeat(6) {
            if (intent.component!!.className == DateTimeSelectionNew::class.java.name) return
            val screen = start(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).get()
            choose(screen)
            waitUntil {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
                screen.findViewById<View>(R.id.continueBtn).run { if (isEnabled) performClick() }
                shadowOf(app).peekNextStartedActivity() != null
            }
            intent = nextStarted()
        }
        fail("the date screen did not open")
    }

    /** A booked visit in the replacement server's appointments, as a booking (and a check-in) leave it; removed again after [body]. */
    protected fun withVisit(id: String, customer: String, clinic: String, employee: String, service: String,
                            start: String, minutes: Int, checkedIn: Boolean, body: () -> Unit) {
        val visit = JsonObject().apply {
            addProperty("id", id); addProperty("customerId", customer); addProperty("clinicId", clinic)
            addProperty("employeeId", employee); addProperty("service", service); addProperty("start", start)
            addProperty("minutes", minutes); addProperty("status", "Booked"); addProperty("checkedIn", checkedIn)
        }
        val appointments = Backend.server.store.list("appointments")
        appointments.add(visit)
        try { body() } finally { appointments.remove(visit) }
    }

    /** Signs in as the program does: the login screen with e-mail and password. */
    protected fun signIn(email: String, password: String = "Passw0rd!") {
        val controller = start(com.fenvarix.massageenvy.logins.LoginActivity::class.java)
        val login = controller.get()
        login.findViewById<TextView>(R.id.et_email)!!.text = email
        login.findViewById<TextView>(R.id.et_password)!!.text = password
        login.findViewById<View>(R.id.tvLogin)!!.performClick()
        waitUntil { AppSPManager.getStringData(app, AppSPManager.token).isNotEmpty() }
        controller.pause().stop() // the next screen covers it, as on a device
        shadowOf(app).clearNextStartedActivities()
    }
}
