package com.talsano.surveys.entities.survey.questions.question

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One answer a question offers; comment holds what the user typed beside it. */
@Parcelize
data class QuestionPointAnswer(val id: Long, val possibleAnswer: String?, var comment: String? = null) : Parcelable
