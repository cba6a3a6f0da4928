/*
 * Holds the validation errors parsed from an error body, one per field, and formats them for
 * display. Each entry carries either a list of messages or a single message. Every accessor
 * prefers the list and falls back to the single message when the list is null or empty.
 */
package com.lanrenor.common.data.retrofit

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ValidationErrors {

    @SerializedName(value = "errors")
    @Expose
    internal var errors: List<ValidationError> = mutableListOf()

    /**
     * Each entry becomes one line ending in a newline: messages ["a","b"] followed by message "c"
     * gives "a, b\nc\n". An empty error list gives "".
     */
    fun getErrors(): String {
        val sb = StringBuilder()
        for (ve in errors) {
            if (ve.messages.isNullOrEmpty())
                sb.append(messageOf(ve))
            else
                sb.append(TextUtils.join(", ", ve.messages!!))
            sb.append("\n")
        }
        return sb.toString()
    }

    fun hasErrors(): Boolean {
        return errors.isNotEmpty()
    }

    /**
     * Only the first entry matching fieldName is used, and no match gives an empty string.
     */
    fun getFieldError(fieldName: String, listDelimiter: CharSequence): String {
        for (error in errors) {
            if (error.field == fieldName) {
                return if (error.messages.isNullOrEmpty()) {
                    messageOf(error)
                } else {
                    TextUtils.join(listDelimiter, error.messages!!)
                }
            }
        }
        return ""
    }

    /**
     * Uses the same lookup as getFieldError but returns the messages as a list. A single message
     * gives a one-element list, and no match gives an empty list.
     */
    fun getFieldErrors(fieldName: String): List<String> {
        for (error in errors) {
            if (error.field == fieldName) {
                val messages = error.messages?.toList()
                return if (messages.isNullOrEmpty()) {
                    listOf(messageOf(error))
                } else {
                    messages
                }
            }
        }
        return emptyList()
    }


    fun setErrors(errors: List<ValidationError>) {
        this.errors = errors
    }

    /**
     * TextUtils.isEmpty also returns true for null, so a missing message becomes "".
     */
    private fun messageOf(error: ValidationError): String =
        if (TextUtils.isEmpty(error.message)) "" else error.message


    inner class ValidationError {
        @SerializedName(value = "field")
        internal var field: String = ""
        @SerializedName(value = "messages")
        internal var messages: List<String>? = listOf()
        @SerializedName(value = "message")
        internal var message: String = ""
    }
}
