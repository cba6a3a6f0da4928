/*
 * Sets a caller-owned Paint in place to anti-aliased solid fill in the given color, overwriting
 * earlier settings.
 */
package app.ui.util;

import android.graphics.Paint;

public abstract class PaintStylesKt {

    public static final void applyFillPaint(Paint paint, int color) {
        setupFillPaint(paint, color);
    }

    private static final void setupFillPaint(Paint paint, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(color);
    }
}
