package app.wireframe.view

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.ext.addNonNull
import app.ext.findClass
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Skeleton
import com.cisco.android.instrumentation.recording.wireframe.v1_2

/**
 * [ViewDescriptor] implementation for `androidx.appcompat.widget.SwitchCompat` views
 *
 */
internal open class SwitchCompatDescriptor : CompoundButtonDescriptor() {

  private val switchCompatClass: Class<*>? =
    findClass("androidx.appcompat.widget.SwitchCompat")

  override fun g(): Class<*>? {
    return switchCompatClass
  }

  final override fun i(view: View, result: MutableList<Skeleton>) {
    super.i(view, result)

    if (view !is SwitchCompat) return

    // Track before thumb. Each getter is wrapped on its own, so one failing or null drawable does
    // not drop the other.
    result.addNonNull(runCatching { view.trackDrawable }.getOrNull()?.let { v1_2.c(it) })
    result.addNonNull(runCatching { view.thumbDrawable }.getOrNull()?.let { v1_2.c(it) })
  }

}
