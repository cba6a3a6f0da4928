// Stand-in for the session-recording SDK's drawable extensions (the Cisco/Smartlook recording SDK; no
// registry serves it): a drawable's shape and whether it draws the same each time.
package com.cisco.android.instrumentation.recording.wireframe.extension

import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Skeleton

/** The drawable's bounds as a shape, or null when it is hidden or has no size. */
fun Drawable.getSkeleton(): Skeleton? = if (!isVisible || bounds.isEmpty) null else Skeleton(Rect(bounds))

/** False while the drawable runs an animation. */
val Drawable.isDrawDeterministic: Boolean get() = !(this is Animatable && isRunning)
