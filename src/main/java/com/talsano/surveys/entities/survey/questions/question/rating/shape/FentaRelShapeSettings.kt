package com.talsano.surveys.entities.survey.questions.question.rating.shape

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A rating question's labels beside its first (left) and last (right) answer. */
@Parcelize
data class FentaRelShapeSettings(val leftText: String?, val rightText: String?) : Parcelable
