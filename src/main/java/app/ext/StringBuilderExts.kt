/*
 * Thin wrappers that append one character or string to the builder.
 */
package app.ext

fun StringBuilder.appendChar(char: Char) {
    append(char)
}

fun StringBuilder.appendString(value: String) {
    append(value)
}
