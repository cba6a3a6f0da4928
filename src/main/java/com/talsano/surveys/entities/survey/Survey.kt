package com.talsano.surveys.entities.survey

/** One survey as the display conditions read it. */
data class Survey(val id: Long, val conditions: List<SurveyCondition>?, val settings: SurveySettings?)

/** percentage: the chance (0-100) that a survey whose conditions hold is shown; maxShows caps how often. */
data class SurveySettings(val percentage: Double?, val maxShows: Int? = null)
