/*
 * Stores three backend URLs in the app's preferences, then runs SplashActivity under Robolectric
 * on a fixed 411×891 dp xhdpi device. It polls the main looper until the splash starts another
 * activity, builds that activity from the captured intent, and idles again. Only then does it walk
 * and draw the window's decor view.
 */
package com.fenvarix.massageenvy

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenvarix.massageenvy.preferences.AppSPManager
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test: `bash start.sh` runs it. It points the app at the replacement backend named by the
 * system property startapp.baseUrl, starts the launcher, follows the screen it opens, prints the
 * texts that screen shows and saves a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val baseUrl = System.getProperty("startapp.baseUrl")!!
        AppSPManager.saveBaseUrl(app, baseUrl)
        // The image base drops both "api/" and the trailing slash, while the footer base keeps the
        // slash: "x/api/" gives "x" and "x/".
        AppSPManager.saveImageBaseUrl(app, baseUrl.removeSuffix("api/").removeSuffix("/"))
        AppSPManager.saveFooterBaseUrl(app, baseUrl.removeSuffix("api/"))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: Intent? = null
        // At most 500 idle-and-sleep rounds, roughly ten seconds. Once an intent is caught the
        // remaining rounds do nothing, and if none comes, next!! below throws.
        repeat(500) {
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idle()
                next = shadowOf(app).nextStartedActivity
                Thread.sleep(20)
            }
        }
        val screen = Robolectric.buildActivity(
            Class.forName(next!!.component!!.className).asSubclass(Activity::class.java), next
        ).setup().get()
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        println("Screen: " + screen.javaClass.simpleName)
        val root = screen.window.decorView
        printTexts(root)
        // createBitmap throws if the laid-out decor view has zero width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + png.absolutePath)
    }

    private fun printTexts(view: View) {
        // A hidden view skips its whole subtree, so texts inside GONE or INVISIBLE parents are not
        // printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
