/*
 * String checks built on Validator. Each one casts its input to String?, so a non-string input
 * throws ClassCastException, and reports failures as RangeMismatch or RegexMismatch. Every
 * subclass passes the default nullable value of false.
 */
package app.validation2

import java.nio.charset.Charset

sealed class StringValidator(nullable: Boolean = false) : Validator(nullable) {

    class LengthRangeValidator(
        private val range: IntRange
    ) : StringValidator() {
        constructor(min: Int, max: Int) : this(IntRange(min, max))

        override fun validate(value: Any?) = validateString(value as String?)

        fun validateString(value: String?): Result2 {
            // Null counts as length 0, so it passes only if the range starts at 0 or below. With
            // 3..10, "ab" fails and "abc" passes.
            val length = value?.length ?: 0
            return if (length > range.last || length < range.first) {
                Result2.Invalid(RangeMismatch(value, range))
            } else {
                Result2.Valid
            }
        }
    }

    class ByteLengthValidator(
        private val range: IntRange,
        private val charset: Charset
    ) : StringValidator() {
        constructor(min: Int, max: Int, charset: Charset) : this(IntRange(min, max), charset)

        override fun validate(value: Any?) = validateString(value as String?)

        fun validateString(value: String?): Result2 {
            // A character count already above the upper bound is rejected without encoding the
            // string.
            if ((value?.length ?: 0) > range.last) return Result2.Invalid(RangeMismatch(value, range))

            // For these two charsets the character count is used instead of the encoded byte count
            val byteLength = when (charset) {
                jz.a_2.f, jz.a_2.g -> {
                    value?.length ?: 0
                }
                else -> {
                    // With UTF-8 and range 1..4, "éé" has 2 characters but 4 bytes and passes,
                    // while "ééé" is 6 bytes and fails.
                    value?.toByteArray(charset)?.size ?: 0
                }
            }

            if (byteLength > range.last || byteLength < range.first) {
                return Result2.Invalid(RangeMismatch(value, range))
            } else {
                return Result2.Valid
            }
        }
    }

    class RegexValidator(
        private val regex: Regex
    ) : StringValidator() {
        constructor(regexString: String) : this(Regex(regexString))

        override fun validate(value: Any?) = validateString(value as String?)

        /**
         * matches requires the whole string to match, and null always yields Invalid.
         */
        fun validateString(value: String?): Result2 = if (value?.matches(regex) == true) Result2.Valid else Result2.Invalid(
            RegexMismatch(value, regex))
    }
}
