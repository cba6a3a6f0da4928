// Stand-in for the session-recording SDK's reflection extension (com.cisco.android.common.utils, the
// Cisco/Smartlook recording SDK; no registry serves it).
package com.cisco.android.common.utils.extensions

import java.lang.reflect.Field

/** The field of this name declared by this class or the nearest superclass; NoSuchFieldException if none. */
fun Class<*>.findField(name: String): Field {
    var type: Class<*>? = this
    while (type != null) {
        type.declaredFields.firstOrNull { it.name == name }?.let { return it }
        type = type.superclass
    }
    throw NoSuchFieldException("$name in $this")
}
