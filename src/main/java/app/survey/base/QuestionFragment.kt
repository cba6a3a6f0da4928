package app.survey.base

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer

/** A question answered by one tap; the answer goes straight to answerSubmitter. */
abstract class QuestionFragment<T : ColorScheme> : ColorSchemeFragment<T>() {

    fun interface AnswerSubmitter {
        fun submit(answer: SurveyAnswer)
    }

    lateinit var answerSubmitter: AnswerSubmitter
}
