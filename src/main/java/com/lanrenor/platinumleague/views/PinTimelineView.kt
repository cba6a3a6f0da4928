/*
 * Draws a horizontal row of tinted pin icons, each placed by its marker's position on a
 * 0..maxLength scale across the padded width. The marker's text can be drawn centred on its pin.
 * Colours, pin size and showValue come from XML attributes read in init. setMarkers replaces the
 * list and triggers a redraw, and onDraw walks the list in order, so later markers paint over
 * earlier ones. Changing pinSize, maxLength or showValue also invalidates the view.
 */
package com.lanrenor.platinumleague.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.lanrenor.platinumleague.views.JudgingTimelineView.TimelineMarker.Type
import com.lanrenor.utils.dpToPx
import com.lanrenor.utils.getContextColor
import com.elevien.R

class PinTimelineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    var pinSize = 36f.dpToPx()
        set(value) {
            field = value
            invalidate()
        }

    var maxLength = 100
        set(value) {
            field = value
            invalidate()
        }

    var showValue = true
        set(value) {
            field = value
            invalidate()
        }

    /**
     * These are the defaults used when an attribute is absent. readAttributes overwrites the first
     * four, while unknownColor is never read from XML.
     */
    private var score01Color = context.getContextColor(R.color.dOne)
    private var score03Color = context.getContextColor(R.color.primaryColor)
    private var score05Color = context.getContextColor(R.color.tOne)
    private var score10Color = context.getContextColor(R.color.bgPrimaryDark)
    private var unknownColor = context.getContextColor(R.color.dividerMedium)

    /**
     * The two text paints differ only in colour: paintForType picks dark text for Score01 and
     * light text for every other type.
     */
    private val lightTextPaint = Paint().apply {
        color = context.getContextColor(R.color.white)
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = 10f.dpToPx().toFloat()
        typeface = Typeface.DEFAULT_BOLD
    }
    private val darkTextPaint = Paint().apply {
        color = context.getContextColor(R.color.black)
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = 10f.dpToPx().toFloat()
        typeface = Typeface.DEFAULT_BOLD
    }
    /**
     * All pins share this drawable. The bounds set here are replaced on each draw by drawPin,
     * which also tints it for each marker.
     */
    private val pinDrawable: VectorDrawableCompat? = VectorDrawableCompat.create(
        resources,
        R.drawable.ic_pin_marker, null
    )?.apply {
        setBounds(0, 0, pinSize, pinSize)
    }

    private val markers: MutableList<PinMarker> = mutableListOf()

    init {
        // Overrides any padding the View constructor read from XML, before the attributes are
        // applied.
        setPadding(0, 0, 0, 0)
        readAttributes(attrs)
        // Sample markers appear only in the layout editor preview.
        if (isInEditMode) {
            setMarkers(
                listOf(
                    PinMarker(10f, Type.Score01, "-0.1"),
                    PinMarker(15f,Type.Score03, "-0.3")
                )
            )
        }
    }

    private fun drawPin(canvas: Canvas, atX: Float, type: Type) {
        pinDrawable?.let { drawable ->
            drawable.setBounds(
                (atX - pinSize / 2f).toInt(),
                0,
                (atX + pinSize / 2f).toInt(),
                pinSize
            )
            drawable.setTint(colorForType(type))
            drawable.draw(canvas)
        }
    }

    private fun drawMarker(canvas: Canvas, marker: PinMarker) {
        val position = marker.position
        val pinAreaWidth = width - paddingRight - paddingLeft
        // Uses Float division. With maxLength 100, position 10, width 200 and no padding, atX =
        // 0.1 * 200 + 0 = 20. A position above maxLength lands past paddingLeft + pinAreaWidth.
        val atX = (position / maxLength) * pinAreaWidth + paddingLeft
        drawPin(canvas, atX, marker.type)
        if (showValue) {
            val paint = paintForType(marker.type)
            drawValue(canvas, atX, marker.value, paint)
        }
    }

    private fun drawValue(canvas: Canvas, atX: Float, value: String, paint: Paint) {
        // The baseline is placed so the text's ascent-to-descent box is centred on the view's
        // vertical middle, and textAlign CENTER centres the text horizontally on atX.
        canvas.drawText(value, atX, (canvas.height / 2 - (paint.descent() + paint.ascent()) / 2).toInt().toFloat(), paint)
    }

    private fun colorForType(type: Type): Int {
        return when (type) {
            Type.Score01 -> score01Color
            Type.Score03 -> score03Color
            Type.Score05 -> score05Color
            Type.Score10 -> score10Color
            Type.Unknown -> unknownColor
        }
    }

    private fun paintForType(type: Type): Paint {
        return when (type) {
            Type.Score01 -> darkTextPaint
            Type.Score03,
            Type.Score05,
            Type.Score10,
            Type.Unknown -> lightTextPaint
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.PinTimelineView,
            0,
            0
        ).apply {
            score01Color = context.getContextColor(getResourceId(0, R.color.dOne))
            score03Color = context.getContextColor(getResourceId(1, R.color.primaryColor))
            score05Color = context.getContextColor(getResourceId(2, R.color.tOne))
            score10Color = context.getContextColor(getResourceId(3, R.color.bgPrimaryDark))
            showValue = getBoolean(5, true)
            pinSize = getDimensionPixelSize(4, 36f.dpToPx())
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        markers.forEach {
            drawMarker(canvas, it)
        }
    }

    fun setMarkers(markers: List<PinMarker>) {
        // Copies the given items into the internal list, so later changes to the caller's list are
        // not drawn until setMarkers is called again.
        this.markers.clear()
        this.markers.addAll(markers)
        invalidate()
    }

    /**
     * Type controls the color used for a pin.
     **/
    data class PinMarker(
        val position: Float,
        val type: Type,
        val value: String,
    )
}
