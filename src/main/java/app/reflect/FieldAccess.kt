package app.reflect

import java.lang.reflect.Field

/** Opens fields to reflective reads and writes, whatever their visibility. */
object FieldAccess {
    fun makeAccessible(field: Field) {
        if (!field.isAccessible) field.isAccessible = true
    }

    /** An accessible field can be set, a final instance field too. */
    fun makeWritable(field: Field) = makeAccessible(field)
}
