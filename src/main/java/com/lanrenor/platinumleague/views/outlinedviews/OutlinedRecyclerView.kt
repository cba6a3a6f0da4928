/*
 * A vertical RecyclerView that installs its own layout manager and spacing decoration, shows new
 * rows without an add animation, and scrolls to items with a custom smooth scroller.
 * smoothScrollToPosition goes through one lazily created scroller that snaps the target to the
 * start, offsets every target except the first by 40dp, and sets its own per-pixel speed.
 * smoothScrollTo adds a fast-forward mode: when the target is more than 10 rows away, it first
 * jumps to a row 10 away from it, then starts the smooth scroll 50 ms later.
 */
package com.lanrenor.platinumleague.views.outlinedviews

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.utils.dpToPx
import app.recycler.ListSpacingDecoration

open class OutlinedRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Created once and reused; each call only changes targetPosition before starting it again.
     */
    private val smoothScroller: RecyclerView.SmoothScroller by lazy {
        object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }

            override fun calculateDtToFit(
                start: Int,
                end: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
            ): Int {

                // The 40dp offset is skipped for position 0, so the first item still snaps exactly
                // to the start.
                return super.calculateDtToFit(
                    start,
                    end,
                    boxStart,
                    boxEnd,
                    snapPreference
                ) - (if (targetPosition != 0) 40f else 0f).dpToPx()

            }

            /**
             * Returns milliseconds per pixel; at 420 dpi that is about 0.036 ms per pixel.
             */
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return 15f / displayMetrics.densityDpi
            }
        }
    }

    init {
        this.layoutManager = LinearLayoutManager(context, VERTICAL, false)

        // Guarded so the spacing decoration is added only when no decoration is present yet.
        if (this.itemDecorationCount == 0) {
            addItemDecoration(ListSpacingDecoration())
        }

        // New rows appear without a fade-in, while other item animations keep their durations.
        itemAnimator?.addDuration = 0
    }

    /**
     * Example: target 5 with first visible row 40 jumps to 15, ten rows short of the target.
     * Taking the minimum with firstVisibleIndex means the jump never goes past the current first
     * visible row.
     */
    private fun scrollForwardTo(view: OutlinedRecyclerView, targetIndex: Int, firstVisibleIndex: Int) {
        val scrollToPosition = (targetIndex + 10).coerceAtMost(firstVisibleIndex)
        view.scrollToPosition(scrollToPosition)
    }

    /**
     * Example: target 50 with first visible row 10 jumps to 40. Taking the maximum with
     * firstVisibleIndex means the jump never goes back before the current first visible row.
     */
    private fun scrollBackTo(view: OutlinedRecyclerView, targetIndex: Int, firstVisibleIndex: Int) {
        val scrollToPosition = (targetIndex - 10).coerceAtLeast(firstVisibleIndex)
        view.scrollToPosition(scrollToPosition)
    }

    fun smoothScrollTo(targetIndex: Int, fastForward: Boolean) {
        if (fastForward) {
            layoutManager?.let {
                // The cast relies on the LinearLayoutManager set in init still being in place.
                val firstVisibleIndex = (it as LinearLayoutManager).findFirstVisibleItemPosition()

                // When the target is far away, jump near it first so the smooth scroll stays short.
                when {
                    firstVisibleIndex > targetIndex -> {

                        if (firstVisibleIndex > targetIndex + 10) {
                            val view = this@OutlinedRecyclerView
                            post {
                                scrollForwardTo(
                                    view,
                                    targetIndex,
                                    firstVisibleIndex
                                )
                            }
                        }

                        // The 50 ms delay gives the posted jump time to run first. The attach
                        // check stops a scroll from starting on a view that was removed in the
                        // meantime.
                        postDelayed({
                            if (this@OutlinedRecyclerView.isAttachedToWindow)
                                smoothScrollToPosition(targetIndex)
                        }, 50)
                    }

                    else -> {
                        // When the target is within 10 rows, no jump is made and only the delayed
                        // smooth scroll runs.
                        if (firstVisibleIndex < targetIndex - 10) {
                            val view = this@OutlinedRecyclerView
                            post { scrollBackTo(view, targetIndex, firstVisibleIndex) }
                        }

                        postDelayed({
                            if (this@OutlinedRecyclerView.isAttachedToWindow)
                                smoothScrollToPosition(targetIndex)
                        }, 50)
                    }
                }
            }

        } else {
            // Without fast-forward, the smooth scroll starts at once, however far away the target
            // is.
            this@OutlinedRecyclerView.smoothScrollToPosition(targetIndex)
        }
    }

    /**
     * Overridden so every smooth scroll, including calls from outside this class, uses the custom
     * scroller. Nothing happens while no layout manager is set.
     */
    override fun smoothScrollToPosition(position: Int) {
        smoothScroller.targetPosition = position
        layoutManager?.startSmoothScroll(smoothScroller)
    }
}
