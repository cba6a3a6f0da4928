package com.talsano.surveys.entities.survey.questions.nps

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An NPS question (0 to 10). */
@Parcelize
data class SurveyNpsFentaRel(val id: Long, val settings: SurveyNpsPointSettings) : Parcelable
