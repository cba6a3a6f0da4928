package app.comparison

/** Compares two values of which either may be null; null comes first. */
fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int = compareValues(a, b)
