package app.wireframe.view

import android.view.View
import android.widget.ProgressBar
import app.layout.layoutDirectionCompat
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor.ExtractionMode
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Skeleton
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Type
import com.cisco.android.instrumentation.recording.wireframe.t4_2
import com.cisco.android.instrumentation.recording.wireframe.v1_2

/**
 * [ViewDescriptor] implementation for `android.widget.ProgressBar` views
 *
 */
internal open class ProgressBarDescriptor : ViewDescriptor() {

  private val progressBarClass: Class<*> = ProgressBar::class.java

  /**
   * Canvas recording the progress drawable's [Skeleton]s.
   */
  private val recorder = t4_2()

  override fun g(): Class<*>? {
    return progressBarClass
  }

  override fun e(view: View): ExtractionMode {
    return ExtractionMode.TRAVERSE
  }

  override fun j(view: View): Type? {
    return if (view is ProgressBar && view.isIndeterminate) Type.SPINNING_WHEEL
    else Type.PROGRESS
  }

  override fun i(view: View, result: MutableList<Skeleton>) {
    super.i(view, result)

    if (view !is ProgressBar) return

    if (view.isIndeterminate) {
      recordSpinner(view, result)
    } else {
      // Handle progress bar
      val drawable = view.progressDrawable
        ?: return // No progress drawable set

      // The save count lets restoreToCount undo both the mirror and the clip, so neither carries
      // into later recordings.
      val count = recorder.save()
      val isRtl = view.layoutDirectionCompat() == 2
      if (isRtl) {
        // Mirrors around x = 0 so the filled part is recorded from the right edge.
        recorder.scale(-1f, 1f)
      }

      // Limit the recording to the drawable's bounds.
      val drawableBounds = drawable.bounds
      recorder.apply {
        clipRect(drawableBounds)
        drawable.draw(recorder)
      }

      recorder.restoreToCount(count)

      // Apply padding offset
      recorder.c().forEach {
        // The drawable draws relative to the content area. Padding 8 left and 4 top moves a
        // skeleton at (0,0) to (8,4).
        it.h().offset(view.paddingLeft, view.paddingTop)
        result.add(it)
      }
      recorder.c().clear()
    }
  }

  final override fun k(view: View): Boolean {
    // True only when each non-null indeterminate or progress drawable passes v1_2.d.
    return super.k(view) && view is ProgressBar && view.shouldExtractSkeleton()
  }

  private fun ProgressBar.shouldExtractSkeleton(): Boolean {
    return (indeterminateDrawable == null || v1_2.d(indeterminateDrawable)) &&
      (progressDrawable == null || v1_2.d(progressDrawable))
  }

  private fun recordSpinner(view: ProgressBar, result: MutableList<Skeleton>) {
    // Nothing is added when indeterminateDrawable is null or v1_2.c returns null.
    v1_2.c(view.indeterminateDrawable ?: return)?.apply {
      h().offset(view.paddingLeft, view.paddingTop)
      result.add(this)
    }
  }
}
