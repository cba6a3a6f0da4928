/*
 * Draws a run of text as a badge: a rounded rectangle filled with the background color, with the
 * text drawn on top in its own color. getSize reserves the text width plus horizontal padding on
 * both sides. draw paints a box 16 dp tall, centred vertically within the line.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.LineHeightSpan
import android.text.style.ReplacementSpan
import com.lanrenor.utils.dpToPx

class RoundedBadgeSpan(
    private val textColor: Int,
    private val backgroundColor: Int,
    private val paddingHorizontal: Int = 3f.dpToPx,
    private val cornerRadius: Float = 4f.dpToPx.toFloat()
) : ReplacementSpan(), LineHeightSpan {

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val textWidth = paint.measureText(text, start, end)
        // Reserved width is the text plus padding on each side; for example, 40 px of text with 6
        // px padding reserves 52 px.
        return (textWidth + paddingHorizontal * 2).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val radius = cornerRadius
        val textSize = 12f.dpToPx.toFloat()
        // Text size is fixed at 12 dp here, whatever the size of the surrounding text.
        paint.textSize = textSize
        paint.color = backgroundColor

        val textWidth = paint.measureText(text, start, end)

        val height = 16f.dpToPx
        // Integer half of the spare line height; for example, a 60 px line and a 48 px box give 6
        // px above and below.
        val insetVertical = (bottom - top - height) / 2

        val rect = RectF(
            x,
            top + insetVertical.toFloat(),
            x + textWidth + paddingHorizontal * 2,
            bottom - insetVertical.toFloat()
        )

        canvas.drawRoundRect(rect, radius, radius, paint)

        paint.color = textColor
        // The baseline is raised by half the inset, using integer division; for example, an inset
        // of 6 lifts the text 3 px.
        canvas.drawText(
            text,
            start,
            end,
            x + paddingHorizontal,
            y.toFloat() - insetVertical / 2,
            paint
        )
    }

    /**
     * Leaves the font metrics unchanged, so the line height comes from the surrounding text.
     */
    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt?
    ) {

    }

}
