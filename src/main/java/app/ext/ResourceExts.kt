package app.ext

import android.content.res.Resources
import android.util.TypedValue

/**
 * A convenience method, more 'Kotlinized' to get the [TypedValue] of a [Resources]' given
 * resource [name].
 *
 * @param[name] Name of the resource to retrieve.
 * @param[resolveRefs] If the resource can be a reference to another, whether it should be
 * resolved to its value; 'false' by default.
 *
 * @return The [TypedValue] holding the retrieved data.
 */
fun Resources.getTypedValue(name: String, resolveRefs: Boolean = false): TypedValue = TypedValue().also {
    // getValue fills the new TypedValue; an unknown name throws Resources.NotFoundException rather
    // than giving null.
    getValue(name, it, resolveRefs)
}
