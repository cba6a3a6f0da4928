// Stand-in for the session-recording SDK's skeleton canvas (the Cisco/Smartlook recording SDK; no
// registry serves it): a canvas without pixels that keeps the bounds of the rectangles, rounded
// rectangles, ovals and paths drawn on it, through its current matrix, as skeletons.
package com.cisco.android.instrumentation.recording.wireframe.canvas

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Skeleton

class SkeletonCanvas : Canvas() {
    val skeletons = mutableListOf<Skeleton>()

    private fun record(left: Float, top: Float, right: Float, bottom: Float) {
        val shape = RectF(left, top, right, bottom)
        @Suppress("DEPRECATION") matrix.mapRect(shape)
        skeletons += Skeleton(Rect().also { shape.roundOut(it) })
    }

    override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) = record(left, top, right, bottom)
    override fun drawRect(rect: RectF, paint: Paint) = record(rect.left, rect.top, rect.right, rect.bottom)
    override fun drawRect(r: Rect, paint: Paint) = record(r.left.toFloat(), r.top.toFloat(), r.right.toFloat(), r.bottom.toFloat())
    override fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float, paint: Paint) = record(left, top, right, bottom)
    override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) = record(rect.left, rect.top, rect.right, rect.bottom)
    override fun drawOval(oval: RectF, paint: Paint) = record(oval.left, oval.top, oval.right, oval.bottom)
    override fun drawPath(path: Path, paint: Paint) {
        val bounds = RectF().also { path.computeBounds(it, true) }
        record(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }
}
