package com.talsano.surveys.entities.survey.questions.nps

/** The labels beside 0 (left) and 10 (right) of an NPS question. */
data class SurveyNpsPointSettings(val textOnTheLeft: String?, val textOnTheRight: String?)
