package app.wireframe.view

import android.view.View
import android.widget.CompoundButton
import app.ext.addNonNull
import com.cisco.android.instrumentation.recording.wireframe.extension.getSkeleton
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Skeleton

/**
 * [ViewDescriptor] implementation for `android.widget.CompoundButton` views
 *
 */
internal open class CompoundButtonDescriptor : ButtonDescriptor() {

  private val compoundButtonClass: Class<*> = CompoundButton::class.java

  override val intendedClass: Class<*>?
    get() = compoundButtonClass

  /**
   * The background, then the check mark or dot (the button drawable), when there is one.
   */
  override fun getSkeletons(view: View, result: MutableList<Skeleton>) {
    super.getSkeletons(view, result)

    if (view !is CompoundButton) return

    result.addNonNull(view.getCompatButtonDrawable()?.getSkeleton())
  }

}
