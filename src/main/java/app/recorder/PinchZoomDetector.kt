package app.recorder

import android.content.Context
import android.view.ScaleGestureDetector
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo

/**
 * With this class we are able to enlarge or shrink the video within the recorder preview.
 * @param context Android Context
 * @param cameraInfo Information about the current camera being used
 * @param cameraControl Handle to control the camera, for operations like zoom
 */
class PinchZoomDetector(
    context: Context,
    cameraInfo: CameraInfo,
    cameraControl: CameraControl
) : ScaleGestureDetector(
    context,
    PinchZoomListener(cameraInfo, cameraControl)
)
