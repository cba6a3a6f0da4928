package com.talsano.surveys.entities.survey.questions.nps

import android.os.Parcelable
import com.talsano.surveys.entities.survey.surveyLogic.range.FentaRelRangeLogic
import kotlinx.parcelize.Parcelize

/** The labels beside 0 (left) and 10 (right) of an NPS question, and where its answers lead. */
@Parcelize
data class SurveyNpsPointSettings(
    val textOnTheLeft: String?,
    val textOnTheRight: String?,
    val logic: List<FentaRelRangeLogic>? = null
) : Parcelable
