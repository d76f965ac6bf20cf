/*
 * Inflates every layout in R.layout under the app theme. Each layout whose root tag starts with
 * "layout" is inflated again through DataBindingUtil, then the test checks the generated binding
 * class's name and that all its public final view fields are set.
 */
package com.fenvarix.massageenvy

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Every layout inflates, and each data-binding layout binds to its own class with every view in place. */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    @Test
    fun everyLayoutInflatesAndEveryDataBindingLayoutBindsToItsClass() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so theme attributes used by layouts resolve.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val inflater = LayoutInflater.from(activity)
        var bound = 0
        for (field in R.layout::class.java.fields) {
            val id = field.getInt(null)
            val parent = LinearLayout(activity)
            // Data-binding layouts keep a root tag that begins with layout; every other layout is
            // skipped after this first inflation.
            val tag = inflater.inflate(id, parent, false).tag as? String
            if (tag == null || !tag.startsWith("layout")) continue
            val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, id, parent, false)
            // Turns a snake_case name into CamelCase, for example activity_main into ActivityMain,
            // so the binding's superclass must be ActivityMainBinding.
            val camel = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
            assertEquals(field.name, camel + "Binding", binding.javaClass.superclass.simpleName)
            for (view in binding.javaClass.superclass.declaredFields) {
                if (Modifier.isPublic(view.modifiers) && Modifier.isFinal(view.modifiers))
                    assertNotNull(field.name + "." + view.name, view.get(binding))
            }
            bound++
        }
        // Pins how many layouts went through the data-binding checks.
        assertEquals(125, bound)
    }
}
