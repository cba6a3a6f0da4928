/*
 * Appends SwitchCompat track and thumb skeletons after CompoundButtonDescriptor's own, for views
 * whose class is found by name.
 */
package app.wireframe.view

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.ext.addNonNull
import app.ext.findClass
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Skeleton
import com.cisco.android.instrumentation.recording.wireframe.extension.getSkeleton

/**
 * [ViewDescriptor] implementation for `androidx.appcompat.widget.SwitchCompat` views
 *
 */
internal open class SwitchCompatDescriptor : CompoundButtonDescriptor() {

  /**
   * Nullable; intendedClass is null when findClass yields no class.
   */
  private val switchCompatClass: Class<*>? =
    findClass("androidx.appcompat.widget.SwitchCompat")

  override val intendedClass: Class<*>?
    get() = switchCompatClass

  final override fun getSkeletons(view: View, result: MutableList<Skeleton>) {
    // Runs first, so the base skeletons precede the track, and the track precedes the thumb in
    // result.
    super.getSkeletons(view, result)

    if (view !is SwitchCompat) return

    // A getter that throws or a drawable without a skeleton is skipped, and the other drawable is
    // still added.
    result.addNonNull(runCatching { view.trackDrawable }.getOrNull()?.let { it.getSkeleton() })
    result.addNonNull(runCatching { view.thumbDrawable }.getOrNull()?.let { it.getSkeleton() })
  }

}
