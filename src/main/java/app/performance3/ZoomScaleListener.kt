/*
 * Pinch gestures zoom a player view: each scale event multiplies a running zoom by the detector's
 * factor and sets it on both axes.
 */
package app.performance3

import android.view.ScaleGestureDetector
import com.google.android.exoplayer2.ui.StyledPlayerView
import util.ValueClamp

internal class ZoomScaleListener(private val player: StyledPlayerView) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

  private var currentScale = 1f
  
  override fun onScale(detector: ScaleGestureDetector): Boolean {
    // The product goes through ValueClamp with bounds 1 and 2 before it is applied.
    currentScale = ValueClamp.clamp(currentScale * detector.scaleFactor, 1f, 2f)
    player.run { scaleX = currentScale; scaleY = currentScale }
    return true
  }
}
