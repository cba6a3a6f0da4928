// Stand-in for the session-recording SDK's view descriptors (the Cisco/Smartlook recording SDK; no
// registry serves it): the base classes that the app's wireframe describers extend, with the members
// they override or call. A descriptor tells the recorder, for the views of its intended class, how to
// extract them, what they are and which shapes they draw.
package com.cisco.android.instrumentation.recording.wireframe.descriptor

import android.graphics.Point
import android.view.View
import android.widget.TextView
import com.cisco.android.instrumentation.recording.wireframe.extension.getSkeleton
import com.cisco.android.instrumentation.recording.wireframe.extension.isDrawDeterministic
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Skeleton
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Type

abstract class ViewDescriptor {
    /** TRAVERSE: the view's shapes are described; CANVAS: the view is drawn as it is. */
    enum class ExtractionMode { TRAVERSE, CANVAS }

    /** The view class this descriptor describes; null when that class isn't on the class path. */
    abstract val intendedClass: Class<*>?

    @JvmName("intendedClassOf")
    fun getIntendedClass(): Class<*>? = intendedClass

    open fun getExtractionMode(view: View): ExtractionMode = ExtractionMode.TRAVERSE

    open fun getType(view: View): Type? = null

    /** The shapes drawn below the view's content: its background. */
    open fun getSkeletons(view: View, result: MutableList<Skeleton>) {
        view.background?.getSkeleton()?.let { result += it }
    }

    /** The shapes drawn above the view's content: its foreground. */
    open fun getForegroundSkeletons(view: View, result: MutableList<Skeleton>) {
        view.foreground?.getSkeleton()?.let { result += it }
    }

    /** Whether two draws of the view give the same picture (no running animation in its background). */
    open fun isDrawDeterministic(view: View): Boolean = view.background?.isDrawDeterministic != false
}

abstract class ViewGroupDescriptor : ViewDescriptor() {
    /** How far the group's content is scrolled, for its children's positions. */
    open fun getScrollOffset(view: View): Point = Point()
}

open class TextViewDescriptor : ViewDescriptor() {
    override val intendedClass: Class<*>? get() = TextView::class.java
}
