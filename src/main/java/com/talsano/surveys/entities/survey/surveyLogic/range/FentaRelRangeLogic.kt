package com.talsano.surveys.entities.survey.surveyLogic.range

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Answers from [from] to [to] lead to the survey point [nextPointId]. */
@Parcelize
data class FentaRelRangeLogic(val from: Long, val to: Long, val nextPointId: Long) : Parcelable
