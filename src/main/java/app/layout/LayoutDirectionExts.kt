package app.layout

import android.view.View
import androidx.core.view.ViewCompat

/** The view's resolved layout direction, [View.LAYOUT_DIRECTION_LTR] or [View.LAYOUT_DIRECTION_RTL], on every API level. */
fun View.layoutDirectionCompat(): Int = ViewCompat.getLayoutDirection(this)
