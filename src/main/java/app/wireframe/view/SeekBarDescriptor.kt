/*
 * Extends ProgressBar extraction for AbsSeekBar views. The progress skeletons from
 * ProgressBarDescriptor are collected first, then the thumb's skeleton is appended after them. The
 * type is forced to null instead of the parent's PROGRESS or SPINNING_WHEEL.
 */
package app.wireframe.view

import android.view.View
import android.widget.AbsSeekBar
import app.ext.addNonNull
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor.ExtractionMode
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Skeleton
import com.cisco.android.instrumentation.recording.wireframe.extension.getSkeleton

/**
 * [ViewDescriptor] implementation for `AbsSeekBar` views
 *
 */
internal open class SeekBarDescriptor : ProgressBarDescriptor() {

  private val viewClass: Class<*> = AbsSeekBar::class.java

  override val intendedClass: Class<*>?
    get() = viewClass

  final override fun getExtractionMode(view: View): ExtractionMode {
    return ExtractionMode.TRAVERSE
  }

  /**
   * Final, so subclasses also report no type.
   */
  final override fun getType(view: View) = null

  override fun getSkeletons(view: View, result: MutableList<Skeleton>) {
    // Runs first, so the progress skeletons come before the thumb in result.
    super.getSkeletons(view, result)

    if (view !is AbsSeekBar) return

    // A throwing thumb getter or a null skeleton leaves thumb null, and addNonNull then adds
    // nothing. Example: paddingLeft 16 and thumbOffset 4 move the thumb 12 px right and down by
    // paddingTop.
    val thumb =
      runCatching { view.thumb }.getOrNull()?.let { it.getSkeleton() }?.apply {
        // Shift the thumb by the padding, minus the thumb offset.
        rect?.offset(view.paddingLeft - view.thumbOffset, view.paddingTop)
      }

    result.addNonNull(thumb)
  }

}
