package com.talsano.surveys.infrastructure.network

/** One answer the user gave: the chosen answer's id and its text, or the typed text as content. */
class SurveyAnswer {
    var questionAnswerId: Long? = null
    var answerId: Long? = null
    var answer: String? = null
    var content: String? = null
}
