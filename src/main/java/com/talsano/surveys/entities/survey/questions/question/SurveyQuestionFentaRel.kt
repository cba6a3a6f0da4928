package com.talsano.surveys.entities.survey.questions.question

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A question of a survey (CSAT, text, ...) with the answers it offers. */
@Parcelize
data class SurveyQuestionFentaRel(val id: Long, val answers: List<QuestionPointAnswer>?) : Parcelable
