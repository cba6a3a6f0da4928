package app.naming

import gx.c_2
import x10.b_2

private val cache = b_2.f()

/**
 * A miss falls back to computeName, which also stores the result.
 */
internal fun c_2.cachedName(): String = cache[this] ?: computeName()

internal fun c_2.computeName(): String = b_2.d(this).also {
    cache[this] = it
}
