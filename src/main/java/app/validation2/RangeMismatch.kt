/*
 * Failure cause that records a rejected value and the range it missed.
 */
package app.validation2

class RangeMismatch(val value: String?, val range: IntRange) : Validator.Cause
