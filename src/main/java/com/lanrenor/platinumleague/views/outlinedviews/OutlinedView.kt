/*
 * Sets an outlined ConstraintLayout's background from its place in a stacked group (single, top,
 * middle or bottom), with one primary drawable per place. The four position flags are kept
 * mutually exclusive. Changes to position, deleted, highlighted or the active primary drawable all
 * end in updateBackground. That method picks the place, and pickDrawable then chooses between the
 * error, highlight and primary drawables.
 */
package com.lanrenor.platinumleague.views.outlinedviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.elevien.R

open class OutlinedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    
    /**
     * When set, an animated highlight drawable for the current place replaces the primary one,
     * unless deleted is also set.
     */
    var highlighted = false
        set(v) { if (field == v) return; field = v; updateBackground() }
    /**
     * Selects the error drawable for the current place and outranks highlighted.
     */
    var deleted = false
        set(v) { if (field == v) return; field = v; updateBackground() }

    var isSingleItem = false
        set(v) { 
            if (field == v) return
            field = v
            // Turning one place on clears the other three. Their setters then see false, so they
            // neither cascade back nor redraw. Turning a flag off does not redraw by itself; the
            // background changes on the next call that does.
            if (v) {
                isTopItem = false
                isBottomItem = false
                middleItem = false
            }
            if (field) updateBackground() 
        }

    var isTopItem = false
        set(v) { 
            if (field == v) return
            field = v
            if (v) {
                isSingleItem = false
                middleItem = false
                isBottomItem = false
            }
            if (field) updateBackground() 
        }

    var middleItem = false
        set(v) { 
            if (field == v) return
            field = v
            if (v) {
                isSingleItem = false
                isTopItem = false
                isBottomItem = false
            }
            if (field) updateBackground() 
        }

    var isBottomItem = false
        set(v) { 
            if (field == v) return
            field = v
            if (v) {
                isSingleItem = false
                isTopItem = false
                middleItem = false
            }
            if (field) updateBackground() 
        }

    /**
     * Each primary redraws only while its own place is active, so a new drawable for an inactive
     * place shows once that place is set.
     */
    var topPrimary: Drawable? = null
        set(v) { if (field == v) return; field = v; if (isTopItem) updateBackground() }
    var middlePrimary: Drawable? = null
        set(v) { if (field == v) return; field = v; if (middleItem) updateBackground() }
    var bottomPrimary: Drawable? = null
        set(v) { if (field == v) return; field = v; if (isBottomItem) updateBackground() }
    var singlePrimary: Drawable? = null
        set(v) { if (field == v) return; field = v; if (isSingleItem) updateBackground() }

    init {
        // Reads the four primaries from the OutlinedView styleable and falls back to the light
        // drawables; !! throws if a fallback resource is missing. Nothing redraws here because
        // every position flag is still false. The TypedArray is recycled after reading.
        context.obtainStyledAttributes(attrs, R.styleable.OutlinedView).apply {
            topPrimary = getDrawable(R.styleable.OutlinedView_top)
                ?: ContextCompat.getDrawable(context, R.drawable.bg_outlined_top_light)!!
            middlePrimary = getDrawable(R.styleable.OutlinedView_middle)
                ?: ContextCompat.getDrawable(context, R.drawable.bg_outlined_middle_light)!!
            bottomPrimary = getDrawable(R.styleable.OutlinedView_bottom)
                ?: ContextCompat.getDrawable(context, R.drawable.bg_outlined_bottom_light)!!
            singlePrimary = getDrawable(R.styleable.OutlinedView_single)
                ?: ContextCompat.getDrawable(context, R.drawable.bg_outlined_single_light)!!
            recycle()
        }
    }

    /**
     * Example: with deleted and highlighted both true this returns the error resource, with only
     * highlighted the animated one, and with neither the original unchanged. It does a new
     * ContextCompat lookup on every call.
     */
    private fun pickDrawable(inErrorState: Int, inHighlightedState: Int, original: Drawable?): Drawable? {
        return when {
            deleted -> ContextCompat.getDrawable(context, inErrorState)
            highlighted -> ContextCompat.getDrawable(context, inHighlightedState)
            else -> original
        }
    }

    private fun updateBackground() {
        // Place order settles ties, single first. With no place set the middle primary is used,
        // and deleted and highlighted are ignored.
        background = when {
            isSingleItem -> pickDrawable(R.drawable.bg_outlined_single_error, R.drawable.bg_outlined_single_highlighted_animated, singlePrimary)
            isTopItem -> pickDrawable(R.drawable.bg_outlined_top_error, R.drawable.bg_outlined_top_highlighted_animated, topPrimary)
            middleItem -> pickDrawable(R.drawable.bg_outlined_middle_error, R.drawable.bg_outlined_middle_highlighted_animated, middlePrimary)
            isBottomItem -> pickDrawable(R.drawable.bg_outlined_bottom_error, R.drawable.bg_outlined_bottom_highlighted_animated, bottomPrimary)
            else -> middlePrimary
        }
    }
}
