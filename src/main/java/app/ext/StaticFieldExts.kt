package app.ext

import app.reflect.FieldAccess
import com.cisco.android.common.utils.extensions.findField
import java.lang.reflect.Field
import kotlin.reflect.KClass

/**
 * Tries to find the field matching the provided name and returns it.
 */
fun KClass<*>.findField(name: String): Field = java.findField(name)

/**
 * Returns the value of a static field of this class, provided its name, making the field
 * accessible first.
 *
 * @param[fieldName] The name of the field to get its value.
 */
internal fun KClass<*>.getStaticFieldValue(fieldName: String): Any? =
    findField(fieldName).run {
        // Access is granted first so non-public static fields can be read; static fields take null
        // as receiver.
        FieldAccess.makeAccessible(this)
        get(null)
    }
