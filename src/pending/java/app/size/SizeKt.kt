/*
 * True only when both dimensions are undefined, matching the ORIGINAL constant.
 */
package app.size

internal val Size.isOriginal: Boolean get() = this == Size.ORIGINAL
