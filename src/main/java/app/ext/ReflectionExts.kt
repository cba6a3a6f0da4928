package app.ext

import app.reflect.FieldAccess
import com.cisco.android.common.utils.extensions.findField
import java.lang.reflect.Field

/**
 * Returns the value of a field of an object instance, provided the field's name.
 *
 * @param fieldName The name of the field to get the value of.
 */
fun Any.getFieldValue(fieldName: String): Any? {
    val field = javaClass.findField(fieldName)
    return readFieldValue(field)
}

/**
 * Reads the value of a field of an object instance, provided the field object and making sure it's
 * accessible.
 *
 * @param field The object representing the field to get the value of.
 */
fun Any.readFieldValue(field: Field): Any? {
    // Access is granted first, so non-public fields can be read as well.
    FieldAccess.makeAccessible(field)
    // For a static field the receiver is ignored.
    return field.get(this)
}

/**
 * @return The class name of the object instance followed by "@" and its identity hash code in hex.
 */
fun Any.toIdentityString(): String =
    "${javaClass.name}@${Integer.toHexString(System.identityHashCode(this))}"

/**
 * Unlike toIdentityString, this has no package name and no hash code.
 */
fun Any.getSimpleClassName(): String = this::class.java.simpleName

/**
 * Sets the value of a field of an object instance, provided the field's name and the value itself.
 * It makes sure the field is writable before setting its value.
 *
 * @param fieldName The name of the field to set the value of.
 * @param newValue The new value that will be set; might be null.
 */
fun Any.setFieldValue(fieldName: String, newValue: Any?) {
    val field = javaClass.findField(fieldName)
    writeFieldValue(field, newValue)
}

/**
 * Writes the value of a field of an object instance, provided the field object, the new value and
 * making sure it's writable.
 *
 * @param field The object representing the field to write the value to.
 * @param newValue The new value that will be set; might be null.
 */
fun Any.writeFieldValue(field: Field, newValue: Any?) {
    // Writability is granted first, since set otherwise can throw IllegalAccessException.
    FieldAccess.makeWritable(field)
    field.set(this, newValue)
}
