package app.ext

/**
 * Returns a [String] representation of the int color in #AARRGGBB value:
 *  - value: 0xFF000FFF
 *  - returns: "#FF000FFF"
 */
fun Int.toHexColorString(): String {
    // %08X pads to eight uppercase hex digits, e.g. 0xFF gives "#000000FF" and -1 gives
    // "#FFFFFFFF".
    return "#%08X".format(this)
}
