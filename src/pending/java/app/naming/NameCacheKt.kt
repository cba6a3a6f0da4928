package app.naming

import kotlin.reflect.KClass
import x10.b_2

private val cache = b_2.f()

/**
 * A miss falls back to computeName, which also stores the result.
 */
internal fun KClass<*>.cachedName(): String = cache[this] ?: computeName()

internal fun KClass<*>.computeName(): String = b_2.d(this).also {
    cache[this] = it
}
