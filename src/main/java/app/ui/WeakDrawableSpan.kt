package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

/**
 * An ImageSpan that holds a weak reference to its drawable.
 * This allows the drawable to be garbage collected when it's no longer needed,
 * freeing up memory.
 * The drawable is reloaded if it's needed again after being garbage collected.
 */
class WeakDrawableSpan(context: Context?, resourceId: Int) :
    ImageSpan(context!!, resourceId) {
    private var drawableRef: WeakReference<Drawable>? = null

    /**
     * Returns the cached drawable while it is still reachable; otherwise it reloads and re-caches
     * it.
     */
    private fun loadDrawable(): Drawable {
        val cached = drawableRef?.get()
        if (cached != null) return cached

        // Loads the drawable through ImageSpan.getDrawable()
        val freshDrawable = this.drawable
        drawableRef = WeakReference(freshDrawable)
        return freshDrawable
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = loadDrawable()
        val transX = x
        // Bottom of the drawable meets the line bottom, shifted by half of height minus font
        // height, e.g. bottom 40, bounds bottom 20, height 20, ascent -16, descent 4 give 20.
        val transY =
            bottom - drawable.bounds.bottom.toFloat() + (drawable.intrinsicHeight - paint.fontMetricsInt.descent + paint.fontMetricsInt.ascent) / 2.0f

        // Save and restore keep the translation from affecting later drawing.
        canvas.save()
        canvas.translate(transX, transY)
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        val drawable = loadDrawable()
        val rect: Rect = drawable.bounds

        // Copying the paint's metrics keeps the line height set by the text.
        if (fontMetricsInt != null) {
            val pFmi: Paint.FontMetricsInt = paint.fontMetricsInt
            fontMetricsInt.ascent = pFmi.ascent
            fontMetricsInt.descent = pFmi.descent
            fontMetricsInt.top = pFmi.top
            fontMetricsInt.bottom = pFmi.bottom
        }

        // Advance is bounds.right, which equals the width only when left is 0.
        return rect.right
    }
}
