package callbacks

/** A callback that takes nothing and returns nothing. */
typealias ActionCallback = () -> Unit
