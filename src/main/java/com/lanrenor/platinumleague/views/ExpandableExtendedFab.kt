/*
 * An extended floating action button that expands and collapses, with its expand state held by
 * ExpandableWidgetHelper. On each real state change it fades and scales the children of
 * swatchesContainer in or out one after another. When opening it also extends the button, and it
 * rotates its plus icon between 0 and 45 degrees. swatchesContainer must be assigned before any
 * swatch animation runs. After a collapse, the container is made invisible shortly after its last
 * swatch finishes.
 */
package com.lanrenor.platinumleague.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.RotateDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.children
import com.lanrenor.utils.show
import com.elevien.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.expandable.ExpandableTransformationWidget
import com.google.android.material.expandable.ExpandableWidgetHelper

class ExpandableExtendedFab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.extendedFloatingActionButtonStyle,
) : ExtendedFloatingActionButton(context, attrs, defStyleAttr), ExpandableTransformationWidget {
    private val expandableDelegate = ExpandableWidgetHelper(this)

    lateinit var swatchesContainer: ViewGroup

    /**
     * Drives the icon rotation: start plays 0 to 45 degrees on expand, and reverse plays it back
     * on collapse.
     */
    private val rotationAnimator = ValueAnimator.ofFloat(0f, 45f).apply {
        addUpdateListener { animation ->
            updateRotationIcon(this, context, this@ExpandableExtendedFab, animation)
        }
    }

    private fun animateRotation(expanded: Boolean) {
        if (expanded) rotationAnimator.start()
        else rotationAnimator.reverse()
    }

    private fun animateSwatches(expanded: Boolean) {
        // Without an assigned container, only the extend and the rotation run.
        if (!this::swatchesContainer.isInitialized) return

        // Read after the helper has switched state, so on collapse the children are walked in
        // reverse and the last child gets index 0.
        val swatches = if (isExpanded()) {
            swatchesContainer.children
        } else {
            swatchesContainer.children.toList().reversed().asSequence()
        }.let { children ->
            val swatchesProcessed = mutableListOf<AnimatorSet>()
            val (startAlpha, endAlpha) = if (expanded) 0f to 1f else 1f to 0f

            children.forEachIndexed { index, view ->
                if (view is ViewGroup) {
                    val compositeAnimators = mutableListOf<AnimatorSet>()
                    view.children.forEach { compositeView ->
                        compositeAnimators.add(
                            createSwatchAnimator(
                                swatch = compositeView,
                                swatchCount = children.count(),
                                swatchIndex = index,
                                fromValue = startAlpha,
                                toValue = endAlpha,
                            )
                        )
                    }
                    swatchesProcessed.add(AnimatorSet().apply {
                        playTogether(*compositeAnimators.toTypedArray())
                    })
                } else {
                    swatchesProcessed.add(
                        createSwatchAnimator(
                            swatch = view,
                            swatchCount = children.count(),
                            swatchIndex = index,
                            fromValue = startAlpha,
                            toValue = endAlpha
                        )
                    )
                }
            }
            swatchesProcessed
        }
        AnimatorSet().apply {
            val swatchArray = swatches.toTypedArray()
            playTogether(*swatchArray)
            start()
        }

        if (expanded) {
            // Made visible only when expanding; on collapse SwatchesHider hides it later.
            swatchesContainer.show()
        }
    }

    private fun createPropertyAnimator(
        view: View,
        propertyName: String,
        from: Float,
        to: Float,
        totalDuration: Long,
        swatchDelay: Long
    ): ObjectAnimator = ObjectAnimator.ofFloat(view, propertyName, from, to).apply {
        duration = totalDuration
        startDelay = swatchDelay
    }

    private fun createSwatchAnimator(
        swatch: View,
        swatchCount: Int,
        swatchIndex: Int,
        fromValue: Float,
        toValue: Float
    ): AnimatorSet {
        val animationDuration = 250

        // Scales from the bottom centre of the swatch.
        swatch.pivotX = swatch.measuredWidth / 2f
        swatch.pivotY = swatch.measuredHeight.toFloat()

        // Example: with 4 swatches, each animation runs 250 / 4 = 62 ms and the delays are 250,
        // 125, 83 and 62 ms for indexes 0 to 3, so higher indexes start first.
        val totalDuration = animationDuration / swatchCount.toLong()
        val swatchDelay = animationDuration / (swatchIndex.toLong() + 1)

        val alpha =
            createPropertyAnimator(swatch, "alpha", fromValue, toValue, totalDuration, swatchDelay)
        val scaleX =
            createPropertyAnimator(swatch, "scaleX", fromValue, toValue, totalDuration, swatchDelay)
        val scaleY =
            createPropertyAnimator(swatch, "scaleY", fromValue, toValue, totalDuration, swatchDelay)
        // Index 0 has the longest delay and so finishes last; on collapse its end schedules hiding
        // the container 50 ms later.
        val isLastSwatch = swatchIndex == 0

        if (toValue == 0f && isLastSwatch) {
            alpha.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator?) {
                    postDelayed(SwatchesHider(this@ExpandableExtendedFab), 50)
                }

                override fun onAnimationCancel(animation: Animator?) {
                    /* nop */
                }

                override fun onAnimationRepeat(animation: Animator?) {
                    /* nop */
                }

                override fun onAnimationStart(animation: Animator?) {
                    /* nop */
                }
            })
        }

        return AnimatorSet().apply {
            play(alpha).with(scaleY).with(scaleX)
        }
    }

    /**
     * The helper returns whether the state actually changed, so a repeated call with the same
     * value starts no animation.
     */
    override fun setExpanded(expanded: Boolean): Boolean = expandableDelegate
        .setExpanded(expanded)
        .also { changed ->
            if (changed) {
                animateSwatches(expanded)
                if (expanded) {
                    extend()
                }
                animateRotation(expanded)
            }
        }

    override fun isExpanded() = expandableDelegate.isExpanded()

    override fun getExpandedComponentIdHint() = expandableDelegate.expandedComponentIdHint

    override fun setExpandedComponentIdHint(value: Int) {
        expandableDelegate.expandedComponentIdHint = value
    }

    companion object {
        /**
         * Rebuilds the icon on every animation frame. Because fromDegrees equals toDegrees, the
         * drawable is rotated by exactly the current value whatever its level, and the animator's
         * duration is set to 250 ms here.
         */
        private fun updateRotationIcon(
            animator: ValueAnimator,
            context: Context,
            fab: ExpandableExtendedFab,
            animation: ValueAnimator
        ) {
            animator.apply {
                duration = 250
            }

            fab.icon = RotateDrawable().apply {
                fromDegrees = animation.animatedValue as Float
                toDegrees = animation.animatedValue as Float
                isPivotXRelative = true
                isPivotYRelative = true
                drawable = AppCompatResources.getDrawable(context, R.drawable.ic_plus_big)
                level = 1
            }
        }
    }
}
