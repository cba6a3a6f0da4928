/*
 * Failure cause that records a rejected value and the pattern it failed.
 */
package app.validation2

class RegexMismatch(val value: String?, val regex: Regex) : Validator.Cause
