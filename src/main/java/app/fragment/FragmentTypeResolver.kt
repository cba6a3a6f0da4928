package app.fragment

import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Type

/** Tells what a fragment of some class shows to the session recording (a map, ...). */
interface FragmentTypeResolver {
    /** @return The type of the fragment's view, or null when this resolver doesn't know the class. */
    fun resolveType(fragmentClass: Class<*>): Type?
}
