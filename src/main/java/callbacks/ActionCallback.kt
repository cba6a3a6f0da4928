package callbacks

/** A callback that takes nothing and returns nothing. */
typealias ActionCallback = () -> Unit

/** Download progress: whether the download is running, and its percentage (0-100). */
typealias ProgressCallback = (Boolean, Int) -> Unit
