package app.survey.base

import android.os.Bundle
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.entities.survey.theme.ColorScheme

/** A question whose answers are listed; the chosen one goes to answerListener. */
abstract class BaseColorSchemeFragment<T : ColorScheme> : ColorSchemeFragment<T>() {

    fun interface AnswerListener {
        fun onAnswer(answer: SurveyAnswer)
    }

    lateinit var answerListener: AnswerListener

    protected abstract fun setupAdapter(savedInstanceState: Bundle?)

    override fun bindContent(savedInstanceState: Bundle?) = setupAdapter(savedInstanceState)
}
