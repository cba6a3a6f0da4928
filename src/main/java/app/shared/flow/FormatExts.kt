/*
 * Uses this string as the format pattern for the given arguments.
 */
package app.shared.flow

fun String.formatString(vararg arguments: Any?) : String = String.format(this, *arguments)
