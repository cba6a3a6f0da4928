/*
 * Base of the validators: each one maps any value to Valid, or to Invalid carrying a Cause.
 */
package app.validation2

sealed class Validator(val nullable: Boolean) {
    interface Cause
    sealed interface Result2 {
        object Valid : Result2
        class Invalid(val cause: Cause) : Result2
    }

    abstract fun validate(value: Any?): Result2
}
