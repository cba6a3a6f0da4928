/*
 * Draws a fixed text prefix at the start of a material text field and shifts the typed text right
 * to make room. After the first measure pass, the left padding is widened by the prefix's measured
 * width. Every draw then paints the prefix at the original left padding, on the first line's
 * baseline.
 */
package com.lanrenor.platinumleague.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The TextInputEditText which accepts prefix
 */
public class PrefixTextInputEditText extends TextInputEditText {
    /**
     * -1 means the padding has not been adjusted yet. Afterwards this holds the original compound
     * left padding, which is also the prefix's x position.
     */
    float prefixWidth = -1f;
    String prefix = " ";

    public PrefixTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Override padding with prefix width
     */
    private void applyPrefixPadding() {
        // Runs only once, so a prefix set after the first measure changes what is drawn but not
        // the padding. For example, left padding 16 and character widths summing to 24 give a new
        // left padding of 40.
        if (prefixWidth == -1f) {
            int count = prefix.length();
            float[] widths = new float[count];
            getPaint().getTextWidths(prefix, widths);
            float textWidth = 0;
            for (float w : widths) {
                textWidth += w;
            }
            this.prefixWidth = getCompoundPaddingLeft();
            setPadding((int) (textWidth + prefixWidth), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getLineBounds returns the first line's baseline, so the prefix sits level with the typed
        // text.
        canvas.drawText(prefix, prefixWidth, getLineBounds(0, null), getPaint());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        applyPrefixPadding();
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
