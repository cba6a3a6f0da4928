/*
 * Contact-form rules keyed on a field type string: whether any field needs input, the hint for a
 * field, and validation predicates for text and checkbox fields. "security_info" and
 * "confirmation" never count as required and always pass as text. A "confirmation" checkbox passes
 * only when it is checked. "email" gets a hint and, in the full validator, a pattern check. Any
 * other type needs non-blank text and accepts either checkbox state.
 */
package com.talsano.surveys.utils

import android.content.Context
import android.util.Patterns

import com.elevien.R

import com.talsano.surveys.entities.survey.questions.form.SurveyFormFentaRel

internal object ContactFormValidator {

    /**
     * Null or empty field lists give false; for example, a required confirmation plus an optional
     * email also gives false.
     */
    fun hasRequiredFields(formFields: SurveyFormFentaRel): Boolean {
        var hasRequired = false
        formFields.allFields?.forEach {
            if (it.required
                && it.fieldType != "security_info"
                && it.fieldType != "confirmation"
            ) {
                hasRequired = true
            }
        }
        return hasRequired
    }

    /**
     * A null context or any other type gives an empty hint.
     */
    fun getFieldHint(context: Context?, formFieldType: String): String {
        return if (formFieldType == "email") {
            context?.getString(R.string.field_hint_email).orEmpty()
        } else if (formFieldType == "confirmation") {
            context?.getString(R.string.field_hint_confirmation).orEmpty()
        } else ""
    }

    /**
     * Unlike getValidatorForTextFormField, email here only needs to be non-blank, so "abc" passes
     * this check but fails the full one.
     */
    fun getInitialValidatorForTextFormField(formFieldType: String): (String) -> Boolean {
        return if (formFieldType == "confirmation" ||
            formFieldType == "security_info"
        ) {
            { _ -> true }
        } else {
            { value -> value.isNotBlank() }
        }
    }

    fun getValidatorForCheckboxFormField(formFieldType: String): (Boolean) -> Boolean {
        return if (formFieldType == "confirmation") {
            { it }
        } else {
            { true }
        }
    }

    fun getValidatorForTextFormField(formFieldType: String): (String) -> Boolean {
        return when (formFieldType) {
            "email" -> { text -> !text.isBlank() && Patterns.EMAIL_ADDRESS.matcher(text).matches() }
            "security_info" -> { _ -> true }
            "confirmation" -> { _ -> true }
            else -> { text -> !text.isBlank() }
        }
    }
}
