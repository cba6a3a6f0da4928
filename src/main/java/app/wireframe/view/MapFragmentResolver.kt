/*
 * Resolves fragments to the MAP type when they derive from SupportMapFragment, which is found by
 * class name.
 */
package app.wireframe.view

import app.ext.findClass
import app.fragment.FragmentTypeResolver
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Type

/**
 * [FragmentTypeResolver] implementation for `com.google.android.gms.maps.SupportMapFragment` fragments
 *
 */
internal class MapFragmentResolver : FragmentTypeResolver {

  private companion object {
    /**
     * Looked up once for all instances; null when findClass yields no class.
     */
    private val mapFragmentClass: Class<*>? =
      findClass("com.google.android.gms.maps.SupportMapFragment")
  }

  override fun resolveType(fragmentClass: Class<*>): Type? {
    // Returns MAP only when the class was found and isSuperclassOf holds for fragmentClass;
    // otherwise returns null.
    return mapFragmentClass?.takeIf { it.isSuperclassOf(fragmentClass) }?.let { Type.MAP }
  }

}
