package fragment

import android.os.Bundle
import app.survey.base.ColorSchemeFragment
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer

/** A question the user fills in; the SDK reads getAnswers when the survey is submitted. */
abstract class SurveyQuestionFragment<T : ColorScheme> : ColorSchemeFragment<T>() {

    protected abstract fun bindData(savedInstanceState: Bundle?)

    abstract fun getAnswers(): List<SurveyAnswer>

    override fun bindContent(savedInstanceState: Bundle?) = bindData(savedInstanceState)
}
