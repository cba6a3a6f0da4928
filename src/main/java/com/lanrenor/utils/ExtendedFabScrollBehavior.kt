/*
 * Links an ExpandableExtendedFab to nested scrolling in its CoordinatorLayout. Any nested scroll
 * start first collapses an expanded button. Once a vertical scroll is accepted, each scroll step
 * shrinks or extends the button according to the direction the content actually moved.
 */
package com.lanrenor.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.lanrenor.platinumleague.views.ExpandableExtendedFab

// Behavior for your FloatingActionButton
class ExtendedFabScrollBehavior(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<ExpandableExtendedFab>(context, attrs) {
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: ExpandableExtendedFab,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        // Collapse the expanded FAB as soon as scrolling starts; only vertical scrolls are followed
        if (child.isExpanded) {
            child.isExpanded = false
        }
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: ExpandableExtendedFab,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // dyConsumed is the distance the target really scrolled: 12 shrinks the button, -12
        // extends it unless it is expanded, and 0, as at a list edge, leaves it as it is.
        if (dyConsumed > 0) {
            child.shrink()
        } else if (dyConsumed < 0 && !child.isExpanded) {
            child.extend()
        }
    }
}
