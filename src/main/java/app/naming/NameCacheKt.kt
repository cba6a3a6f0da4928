/*
 * Keeps each class's name in a shared map; a miss computes it through Koin and stores it.
 */
package app.naming

import kotlin.reflect.KClass
import org.koin.mp.KoinPlatformTools

private val cache = KoinPlatformTools.safeHashMap<KClass<*>, String>()

internal fun KClass<*>.cachedName(): String = cache[this] ?: computeName()

internal fun KClass<*>.computeName(): String = KoinPlatformTools.getClassName(this).also {
    cache[this] = it
}
