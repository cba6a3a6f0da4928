package app.survey.ui

import com.talsano.surveys.entities.survey.theme.ColorScheme

/** The part of a survey's screen that shows a question. */
abstract class SurveyContentFragment<T : ColorScheme> : BaseSurveyFragment<T>()
