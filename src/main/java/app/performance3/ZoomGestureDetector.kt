/*
 * Scale gesture detector whose pinch events zoom the given player view through a
 * ZoomScaleListener.
 */
package app.performance3

import android.content.Context
import android.view.ScaleGestureDetector
import com.google.android.exoplayer2.ui.StyledPlayerView

internal class ZoomGestureDetector(context: Context, player: StyledPlayerView) 
  : ScaleGestureDetector(context, ZoomScaleListener(player))
