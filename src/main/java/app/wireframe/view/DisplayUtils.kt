/*
 * Maps the default display's rotation to the wireframe Orientation values.
 */
package app.wireframe.view

import android.content.Context
import android.view.Surface
import android.view.WindowManager
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Orientation

/**
 * Compute the current UI orientation from the default display's rotation.
 *
 * @see [android.view.Display.getRotation]
 */
internal fun Context.getOrientation(): Orientation {
  // Read on every call, so the result follows the current rotation.
  val rotation = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation

  // Example: ROTATION_90 gives LANDSCAPE, while ROTATION_0 and any value not listed fall through
  // to PORTRAIT.
  return when (rotation) {
    Surface.ROTATION_90 -> Orientation.LANDSCAPE
    Surface.ROTATION_180 -> Orientation.PORTRAIT_REVERSED
    Surface.ROTATION_270 -> Orientation.LANDSCAPE_REVERSED
    else -> Orientation.PORTRAIT
  }
}
