package app.recorder

import android.view.ScaleGestureDetector
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo

/**
 * This class enables us to do the standard zoom in/zoom out on the live preview within the recorder
 * @param cameraInfo Information about the current camera being used
 * @param cameraControl Handle to control the camera, for operations like zoom
 */
internal class PinchZoomListener(
    private val cameraInfo: CameraInfo,
    private val cameraControl: CameraControl
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // If the chained value is null, the current ratio counts as 0, so the product below is 0.
        val currentZoomRatio = cameraInfo.zoomState.value?.zoomRatio ?: 0F
        val scaleFactor = detector.scaleFactor
        // Passes current times scale, e.g. 2.0 × 1.1 = 2.2.
        cameraControl.setZoomRatio(currentZoomRatio * scaleFactor)
        // Returning true marks the event as handled, so the next scale factor is measured from
        // this event.
        return true
    }
}
