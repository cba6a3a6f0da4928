package com.talsano.surveys.entities.survey.questions.form

/** A contact-form question: its fields (email, security_info, confirmation, ...). */
data class SurveyFormFentaRel(val allFields: List<SurveyFormField>?)

data class SurveyFormField(val fieldType: String, val required: Boolean)
