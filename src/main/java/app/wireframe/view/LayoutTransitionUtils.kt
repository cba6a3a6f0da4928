/*
 * Hooks into a parent's LayoutTransition so that a view hidden through an animated disappearance
 * carries the markDisposed flag while the transition runs. addVisibilityListener registers a
 * VisibilityTransitionListener only when none is present, and the listener sets the mark at
 * DISAPPEARING start and clears it at the end.
 */
package app.wireframe.view

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup

internal object LayoutTransitionUtils {

  /**
   * Registers a [VisibilityTransitionListener] on the parent's layout transition, once.
   */
  fun addVisibilityListener(view: View) {
    // Views without a ViewGroup parent, or whose parent has no LayoutTransition, are left
    // untouched.
    val parent = view.parent as? ViewGroup ?: return
    val layoutTransition = parent.layoutTransition ?: return
    if (layoutTransition.transitionListeners.isNullOrEmpty()) {
      layoutTransition.addTransitionListener(VisibilityTransitionListener())
    } else {
      // Scans the existing listeners so that repeated calls for the same parent do not stack
      // duplicates.
      for (i in layoutTransition.transitionListeners.indices) {
        val listener = layoutTransition.transitionListeners[i]
        if (listener is LayoutTransitionUtils.VisibilityTransitionListener) {
          return
        }
      }
      layoutTransition.addTransitionListener(VisibilityTransitionListener())
    }
  }

  class VisibilityTransitionListener : LayoutTransition.TransitionListener {

    override fun startTransition(
      transition: LayoutTransition,
      container: ViewGroup,
      view: View,
      transitionType: Int
    ) {
      // Marks only views that are already non-visible in a DISAPPEARING transition; appearing and
      // change transitions are ignored.
      if (view.visibility != View.VISIBLE && transitionType == LayoutTransition.DISAPPEARING) {
        view.markDisposed(true)
      }
    }

    override fun endTransition(
      transition: LayoutTransition,
      container: ViewGroup,
      view: View,
      transitionType: Int
    ) {
      // Clears the mark set in startTransition once the disappearing animation ends.
      if (view.visibility != View.VISIBLE && transitionType == LayoutTransition.DISAPPEARING) {
        view.markDisposed(false)
      }
    }
  }
}
