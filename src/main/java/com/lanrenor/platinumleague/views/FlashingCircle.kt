/*
 * Draws a filled, anti-aliased circle centred in the view and makes it blink forever once attached
 * to a window. Its color comes from index 0 of the FlashingCircle styleable, red by default. The
 * color is saved and restored with the view's instance state, in a Bundle alongside the superclass
 * state.
 */
package com.lanrenor.platinumleague.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.elevien.R
import kotlin.math.min
import kotlin.time.Duration.Companion.milliseconds

class FlashingCircle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {
    private val paint: Paint = Paint().apply {
        // Sets the anti-aliasing flag to true
        isAntiAlias = true
    }

    var color: Int
        get() = paint.color
        set(value) {
            paint.color = value
        }

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.FlashingCircle,
            defStyleAttr,
            defStyleRes
        ).apply {
            // Falls back to red when the attribute is missing.
            color = getColor(
                0,
                Color.RED
            )
            recycle()
        }
    }

    private fun drawDot(canvas: Canvas, paint: Paint) {
        canvas.apply {
            val centerX = width / 2
            val centerY = height / 2

            // The smaller half-dimension keeps the circle inside the view; for a 40 by 30 pixel
            // view, the radius is 15, centred at 20, 15.
            val radius = min(centerX, centerY)

            drawCircle(centerX.toFloat(), centerY.toFloat(), radius.toFloat(), paint)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startBlinking()
    }

    private fun startBlinking() {
        // Fades from opaque to transparent in 500 ms and back again, repeating without end;
        // fillAfter keeps the last alpha if it stops.
        AlphaAnimation(1f, 0f).apply {
            duration = blinkDuration.inWholeMilliseconds
            fillAfter = true
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }.also(this::startAnimation)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawDot(canvas, paint)
    }

    override fun onSaveInstanceState(): Parcelable =
        Bundle(2).apply {
            putParcelable("superState", super.onSaveInstanceState())
            putInt("color", color)
        }

    override fun onRestoreInstanceState(state: Parcelable) {
        // A non-Bundle state is passed to the superclass unchanged, and the color falls back to
        // red.
        val superState = when (state) {
            is Bundle -> {
                color = state.getInt("color", Color.RED)
                // Android 13 adds a typed getParcelable; older versions use the untyped one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    state.getParcelable("superState", Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    state.getParcelable("superState")
                }
            }

            else -> {
                color = Color.RED
                state
            }
        }

        super.onRestoreInstanceState(superState)
    }

    companion object {
        private val blinkDuration = 500.milliseconds
    }
}
