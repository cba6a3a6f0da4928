package com.lanrenor.platinumleague.wireframe

import android.graphics.Rect
import android.view.View
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.widget.FitWindowsLinearLayout
import app.wireframe.view.FitWindowsLinearLayoutDescriptor
import app.wireframe.view.MaterialButtonDescriptor
import app.wireframe.view.ProgressBarDescriptor
import app.wireframe.view.ScrollViewDescriptor2
import app.wireframe.view.ViewDescriptorComparator
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Skeleton
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Type
import com.elevien.R
import com.lanrenor.platinumleague.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File
import java.lang.reflect.Modifier

/** The session recording's describers (`app.wireframe.view`) over the registration screen's views, as the recorder runs them. */
class WireframeTest : AppTest() {
    @Test
    fun registrationScreenIsDescribedByItsWidgetsDescribers() {
        val screen = launch()
        screenshot(screen, "registration-wireframe") // lays the screen out and draws it, as a recorded frame
        // Every describer whose view class is on the class path, the most derived class first.
        val dir = File(javaClass.classLoader!!.getResource("app/wireframe/view")!!.toURI())
        val describers = dir.list()!!.map { Class.forName("app.wireframe.view." + it.removeSuffix(".class")) }
            .filter { ViewDescriptor::class.java.isAssignableFrom(it) && !Modifier.isAbstract(it.modifiers) }
            .map { it.getDeclaredConstructor().newInstance() as ViewDescriptor }
            .filter { it.intendedClass != null }.sortedWith(ViewDescriptorComparator())
        fun describer(v: View) = describers.first { it.intendedClass!!.isInstance(v) }
        fun skeletons(v: View) = mutableListOf<Skeleton>().also { describer(v).getSkeletons(v, it) }.map { it.rect }

        val button = screen.findViewById<View>(R.id.continue_btn)
        assertEquals(MaterialButtonDescriptor::class.java, describer(button).javaClass)
        assertEquals(Type.BUTTON, describer(button).getType(button))
        assertEquals(listOf(Rect(0, 0, button.width, button.height)), skeletons(button))

        val spinner = screen.findViewById<ProgressBar>(R.id.toolbarProgressCircle)
        assertEquals(ProgressBarDescriptor::class.java, describer(spinner).javaClass)
        assertEquals(Type.SPINNING_WHEEL, describer(spinner).getType(spinner))
        val spinnerShape = Rect(spinner.indeterminateDrawable.bounds).apply { offset(spinner.paddingLeft, spinner.paddingTop) }
        assertEquals(listOf(spinnerShape), skeletons(spinner))

        var v: View = button
        while (v !is ScrollView) v = v.parent as View
        assertEquals(ScrollViewDescriptor2::class.java, describer(v).javaClass)
        while (v !is FitWindowsLinearLayout) v = v.parent as View
        assertEquals(FitWindowsLinearLayoutDescriptor::class.java, describer(v).javaClass)
    }
}
