/*
 * Sealed hierarchy that carries five Long values as constructor properties, and its None variant
 * sets all five to zero.
 */
package timing

sealed class TimeValues(
    val fifth: Long,
    val third: Long,
    val fourth: Long,
    val first: Long,
    val second: Long
) {
    data object None: TimeValues(
        fifth = 0,
        third = 0,
        fourth = 0,
        first = 0,
        second = 0
    )
}
