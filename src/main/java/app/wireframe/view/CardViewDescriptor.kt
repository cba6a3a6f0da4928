package app.wireframe.view

import android.view.View
import androidx.cardview.widget.CardView
import com.lanrenor.utils.dpToPx
import app.ext.findClass
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Skeleton
import com.cisco.android.instrumentation.recording.wireframe.canvas.SkeletonCanvas

/**
 * [ViewDescriptor] implementation for `androidx.cardview.widget.CardView` views
 *
 */
internal open class CardViewDescriptor : FrameDescriptor() {

  private val cardViewClass: Class<*>? = findClass("androidx.cardview.widget.CardView")

  /**
   * Canvas recording the background's [Skeleton]s.
   */
  private val skeletonRecorder = SkeletonCanvas()

  override val intendedClass: Class<*>?
    get() = cardViewClass

  final override fun getSkeletons(view: View, result: MutableList<Skeleton>) {
    if (view !is CardView) return

    // Requires a non-null background. A null one throws here before anything is recorded.
    view.background.draw(skeletonRecorder)

    // Falls back to no elevation if the call fails.
    val elevation = runCatching { view.cardElevation }.getOrDefault(0f)

    // Above the threshold, mark all background skeletons as dark shadows
    val backgroundShapes = if (elevation >= shadowElevationThreshold) {
      // Above the threshold every recorded shape is marked DARK. Below it, shapes pass through
      // unchanged.
      skeletonRecorder.skeletons.map {
        it.copy(flags = Skeleton.Flags(Skeleton.Flags.Shadow.DARK))
      }
    } else {
      skeletonRecorder.skeletons
    }

    result.addAll(backgroundShapes)

    // Clearing after addAll keeps this view's shapes out of the next card's recording.
    skeletonRecorder.skeletons.clear()
  }

  private companion object {
    /**
     * Computed once when the companion initialises and compared against cardElevation.
     */
    private val shadowElevationThreshold = 5f.dpToPx
  }

}
