/*
 * Draws score markers as rounded bars on a rounded background, either spread along a timeline or
 * packed side by side in a stack. Callers pass markers through setMarkers. Each public property
 * setter stores its value and calls invalidate, so the next onDraw, which picks the layout from
 * mode, uses the new value. Colors, sizes and mode come from styled attributes once at
 * construction, and applyPaints then copies the colors into the paints that paintFor maps marker
 * types onto. The background and every marker outline share one color, which setBackgroundColor
 * updates.
 */
package com.lanrenor.platinumleague.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.ui.util.PaintStylesKt.applyFillPaint
import com.lanrenor.utils.dpToPx
import com.lanrenor.utils.getContextColor
import com.elevien.R
import logging.CrashLogger

class JudgingTimelineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    var mode: Mode = Mode.Timeline
        set(value) {
            field = value
            invalidate()
        }

    var markerWidth: Int = dpToPx(8f)
        set(value) {
            field = value
            invalidate()
        }

    var markerCornerRadius: Int = dpToPx(1f)
        set(value) {
            field = value
            invalidate()
        }

    var markerDividerInStackMode: Int = dpToPx(2f)
        set(value) {
            field = value
            invalidate()
        }

    var markerStrokeWidth: Int = dpToPx(2f)
        set(value) {
            field = value
            // The stroke paint holds its own width, so it must be updated here as well as redrawn.
            strokePaint.strokeWidth = value.toFloat()
            invalidate()
        }

    /**
     * Timeline positions are divided by this value, so a marker at maxLength lands at the right
     * padding edge.
     */
    var maxLength: Int = 100
        set(value) {
            field = value
            invalidate()
        }

    var backgroundCornerRadius: Int = dpToPx(3f)
        set(value) {
            field = value
            invalidate()
        }

    private var dOneColor = context.getContextColor(R.color.dOne)
    private var primaryColor = context.getContextColor(R.color.primaryColor)
    private var tOneColor = context.getContextColor(R.color.tOne)
    private var bgPrimaryDarkColor = context.getContextColor(R.color.bgPrimaryDark)
    private var dividerMediumColor = context.getContextColor(R.color.dividerMedium)
    private var bgBaseColor = context.getContextColor(R.color.bgBase)

    private var score01Paint = Paint()
    private var score03Paint = Paint()
    private var score05Paint = Paint()
    private var score10Paint = Paint()

    private var unknownPaint = Paint()
    private var backgroundPaint = Paint()
    private var strokePaint = Paint()

    private val markers = mutableListOf<TimelineMarker>()
    /**
     * When set, this replaces the fraction derived from the last marker in drawProgress and makes
     * the timeline background draw even when there are no markers.
     */
    private var backgroundProgress: Float? = null
    var backgroundProgressPercentage: Float?
        get() = backgroundProgress
        set(value) {
            backgroundProgress = value
            invalidate()
        }

    init {
        // Padding is set before the attributes are read, and every draw method uses it to inset
        // markers and widths.
        setPadding(dpToPx(8f), dpToPx(4f), dpToPx(8f), dpToPx(4f))
        readAttributes(attrs)
        if (isInEditMode) {
            setMarkers(
                listOf(
                    TimelineMarker(10f, TimelineMarker.Type.Score01),
                    TimelineMarker(15f, TimelineMarker.Type.Score03)
                )
            )
        }
    }

    private fun drawProgress(canvas: Canvas, fraction: Float) {
        // Example with width 216, 8 px padding on each side, markerWidth 8 and fraction 0.15: 32.4
        // + 16 + 8 = 56.4 px, so the background reaches past the last marker. Larger totals are
        // clamped to the view width.
        val optionalOverride = (backgroundProgress ?: fraction) * width.toFloat()
        val distanceFromEdge = paddingLeft.toFloat() + paddingRight.toFloat()
        val markerCenterCompensation = markerWidth.toFloat()
        val totalWidth = optionalOverride + distanceFromEdge + markerCenterCompensation
        val clampedWidth = totalWidth.coerceAtMost(width.toFloat())

        canvas.drawRoundRect(
            0f,
            0f,
            clampedWidth,
            height.toFloat(),
            backgroundCornerRadius.toFloat(),
            backgroundCornerRadius.toFloat(),
            backgroundPaint
        )
    }

    private fun drawStackBackground(canvas: Canvas, markersCount: Int) {
        // Example: 3 markers with 8 px padding on each side, markerWidth 8 and divider 2 give 16 +
        // 3 * 10 = 46 px, clamped to the view width.
        val width = ((paddingLeft + paddingRight) + markersCount * (markerWidth + markerDividerInStackMode)).toFloat().coerceAtMost(width.toFloat())

        canvas.drawRoundRect(
            0f,
            0f,
            width,
            height.toFloat().toFloat(),
            backgroundCornerRadius.toFloat(),
            backgroundCornerRadius.toFloat(),
            backgroundPaint
        )
    }

    private fun drawMarker(canvas: Canvas, position: Float, type: TimelineMarker.Type) {
        // The outline is drawn first and the fill is drawn over the same rectangle, so only the
        // outer half of the stroke stays visible around the bar. Bars are centered on position,
        // with half the marker width on each side, and span the height between the top and bottom
        // padding.
        canvas.drawRoundRect(
            position - markerWidth / 2f,
            paddingTop.toFloat(),
            position + markerWidth / 2f,
            height.toFloat() - paddingBottom.toFloat(),
            markerCornerRadius.toFloat(),
            markerCornerRadius.toFloat(),
            strokePaint
        )
        canvas.drawRoundRect(
            position - markerWidth / 2f,
            paddingTop.toFloat(),
            position + markerWidth / 2f,
            height.toFloat() - paddingBottom.toFloat(),
            markerCornerRadius.toFloat(),
            markerCornerRadius.toFloat(),
            paintFor(type)
        )
    }

    private var maxMarkersPerRow: Int? = null

    private fun drawStackMarker(canvas: Canvas, index: Int, markersCount: Int, marker: TimelineMarker) {
        // This is computed once, on the first stack draw, from the width at that moment, and then
        // kept. Example: width 216, paddingLeft 8, markerWidth 8 and divider 2 give 208 / 10 = 20
        // markers per row.
        if (maxMarkersPerRow == null) {
            maxMarkersPerRow =
                (width - paddingLeft) / (markerWidth + markerDividerInStackMode)
        }
        var xPosition = paddingLeft + index.toFloat() * (markerWidth + markerDividerInStackMode)
        // When there are more markers than fit, x positions are scaled down proportionally so they
        // overlap within the width. Example: with 20 fitting and 40 markers, index 5 at 8 + 50 =
        // 58 moves to 58 * 20 / 40 = 29.
        if (markersCount > maxMarkersPerRow!!) {
            xPosition = xPosition * maxMarkersPerRow!! / markersCount
        }
        drawMarker(canvas, xPosition, marker.type)
    }

    private fun drawTimelineMarker(canvas: Canvas, marker: TimelineMarker) {
        // Maps position linearly onto the width between the paddings. Example: position 10,
        // maxLength 100, width 216 and 8 px padding on each side give 10 / 100 * 200 + 8 = 28.
        drawMarker(
            canvas,
            marker.position / maxLength * (width - paddingRight - paddingLeft) + paddingLeft,
            marker.type
        )
    }

    private fun paintFor(type: TimelineMarker.Type) = when (type) {
        TimelineMarker.Type.Score01 -> score01Paint
        TimelineMarker.Type.Score03 -> score03Paint
        TimelineMarker.Type.Score05 -> score05Paint
        TimelineMarker.Type.Score10 -> score10Paint
        TimelineMarker.Type.Unknown -> unknownPaint
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // The numeric indexes below address entries of the JudgingTimelineView styleable array.
        // Each missing attribute falls back to the same default the field starts with.
        val a = context.obtainStyledAttributes(attrs, R.styleable.JudgingTimelineView, 0, 0)
        dOneColor = context.getContextColor(
            a.getResourceId(
                0,
                R.color.dOne
            )
        )
        primaryColor = context.getContextColor(
            a.getResourceId(
                1,
                R.color.primaryColor
            )
        )
        tOneColor = context.getContextColor(
            a.getResourceId(
                2,
                R.color.tOne
            )
        )
        bgPrimaryDarkColor = context.getContextColor(
            a.getResourceId(
                3,
                R.color.bgPrimaryDark
            )
        )
        bgBaseColor = context.getContextColor(
            a.getResourceId(4, R.color.bgBase)
        )

        // These assignments go through the property setters, so markerStrokeWidth also updates the
        // stroke paint width here.
        markerWidth =
            a.getDimensionPixelSize(8, dpToPx(8f))
        markerCornerRadius =
            a.getDimensionPixelSize(6, dpToPx(1f))
        markerStrokeWidth =
            a.getDimensionPixelSize(7, dpToPx(2f))
        backgroundCornerRadius = a.getDimensionPixelSize(
            5,
            dpToPx(3f)
        )
        // An unrecognized value is only logged, and mode keeps its default of Timeline.
        when (a.getInt(9, 0)) {
            0 -> mode = Mode.Timeline
            1 -> mode = Mode.Stack
            else -> CrashLogger.logError("Error initializing JudgingTimelineView, unsupported mode provided")
        }
        // Paints are built only after all colors and the stroke width are read, and the TypedArray
        // is recycled last.
        applyPaints()
        a.recycle()
    }

    private fun applyPaints() {
        applyFillPaint(score01Paint, dOneColor)
        applyFillPaint(score03Paint, primaryColor)
        applyFillPaint(score05Paint, tOneColor)
        applyFillPaint(score10Paint, bgPrimaryDarkColor)
        applyFillPaint(unknownPaint, dividerMediumColor)
        applyFillPaint(backgroundPaint, bgBaseColor)
        // The outline uses the background color, so every bar gets a border in that color.
        applyFillPaint(strokePaint, bgBaseColor)
        strokePaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = markerStrokeWidth.toFloat()
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (mode) {
            Mode.Timeline -> {
                // The progress fraction comes from the last marker in list order, not from the
                // largest position.
                if (markers.isNotEmpty() || backgroundProgress != null) {
                    val progressValue = markers.lastOrNull()?.position ?: 0f
                    drawProgress(canvas, progressValue / maxLength.toFloat())
                }
                for (marker in markers) {
                    drawTimelineMarker(canvas, marker)
                }
            }
            Mode.Stack -> {
                // The stack background is skipped for an empty list; backgroundProgressPercentage
                // has no effect in this mode.
                if (markers.isNotEmpty()) {
                    drawStackBackground(canvas, markers.size)
                }
                markers.forEachIndexed { index, marker ->
                    drawStackMarker(canvas, index, markers.size, marker)
                }
            }
        }
    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        // This keeps the background and outline paints in step with the new color.
        bgBaseColor = color
        applyPaints()
    }

    fun setMarkers(newMarkers: List<TimelineMarker>) {
        // The markers are copied into the internal list, so later changes to the caller's list are
        // not drawn.
        markers.clear()
        markers.addAll(newMarkers)
        invalidate()
    }

    class TimelineMarker(val position: Float, val type: Type) {
        enum class Type {
            Score01,
            Score03,
            Score05,
            Score10,
            Unknown
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TimelineMarker) return false

            // Positions are compared with compareTo, which agrees with the Float hashCode used
            // below, including for NaN.
            if (position.compareTo(other.position) != 0) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            var result = position.hashCode()
            result = 31 * result + type.hashCode()
            return result
        }

        override fun toString(): String {
            return "TimelineMarker(position=$position, type=$type)"
        }
    }

    enum class Mode {
        Timeline,
        Stack
    }
}
