package app.wireframe.view

import android.view.View
import android.widget.ProgressBar
import app.layout.layoutDirectionCompat
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor.ExtractionMode
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Skeleton
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Type
import com.cisco.android.instrumentation.recording.wireframe.canvas.SkeletonCanvas
import com.cisco.android.instrumentation.recording.wireframe.extension.getSkeleton
import com.cisco.android.instrumentation.recording.wireframe.extension.isDrawDeterministic

/**
 * [ViewDescriptor] implementation for `android.widget.ProgressBar` views
 *
 */
internal open class ProgressBarDescriptor : ViewDescriptor() {

  private val progressBarClass: Class<*> = ProgressBar::class.java

  /**
   * Canvas recording the progress drawable's [Skeleton]s.
   */
  private val recorder = SkeletonCanvas()

  override val intendedClass: Class<*>?
    get() = progressBarClass

  override fun getExtractionMode(view: View): ExtractionMode {
    return ExtractionMode.TRAVERSE
  }

  override fun getType(view: View): Type? {
    return if (view is ProgressBar && view.isIndeterminate) Type.SPINNING_WHEEL
    else Type.PROGRESS
  }

  override fun getSkeletons(view: View, result: MutableList<Skeleton>) {
    super.getSkeletons(view, result)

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
        // Mirrors across the content width so the filled part is recorded from the right edge.
        recorder.translate((view.width - view.paddingLeft - view.paddingRight).toFloat(), 0f)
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
      recorder.skeletons.forEach {
        // The drawable draws relative to the content area. Padding 8 left and 4 top moves a
        // skeleton at (0,0) to (8,4).
        it.rect.offset(view.paddingLeft, view.paddingTop)
        result.add(it)
      }
      recorder.skeletons.clear()
    }
  }

  final override fun isDrawDeterministic(view: View): Boolean {
    // True only when each non-null indeterminate or progress drawable passes isDrawDeterministic.
    return super.isDrawDeterministic(view) && view is ProgressBar && view.shouldExtractSkeleton()
  }

  private fun ProgressBar.shouldExtractSkeleton(): Boolean {
    return (indeterminateDrawable == null || indeterminateDrawable.isDrawDeterministic) &&
      (progressDrawable == null || progressDrawable.isDrawDeterministic)
  }

  private fun recordSpinner(view: ProgressBar, result: MutableList<Skeleton>) {
    // Nothing is added when indeterminateDrawable is null or getSkeleton returns null.
    (view.indeterminateDrawable ?: return).getSkeleton()?.apply {
      rect.offset(view.paddingLeft, view.paddingTop)
      result.add(this)
    }
  }
}
