package com.talsano.surveys.entities.survey.questions.question

import android.os.Parcelable
import com.talsano.surveys.entities.survey.questions.question.rating.shape.FentaRelShapeSettings
import kotlinx.parcelize.Parcelize

/** A question of a survey (CSAT, text, rating, ...) with the answers it offers. */
@Parcelize
data class SurveyQuestionFentaRel(val id: Long, val answers: List<QuestionPointAnswer>?,
    val shapeSettings: FentaRelShapeSettings? = null
) : Parcelable
