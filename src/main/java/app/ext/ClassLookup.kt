package app.ext

/**
 * Loads a class by its binary name, e.g. "android.widget.PopupWindow\$PopupDecorView".
 *
 * @return The class, or null when it is not on the class path.
 */
fun findClass(name: String): Class<*>? =
    try {
        Class.forName(name)
    } catch (e: ClassNotFoundException) {
        null
    } catch (e: LinkageError) {
        null
    }

/** [findClass] for Java callers. */
object ClassLookup {
    @JvmStatic
    fun load(name: String): Class<*>? = findClass(name)
}
