package app.survey.ui

import android.os.Bundle
import android.view.View
import app.survey.base.ColorSchemeFragment
import com.talsano.surveys.entities.survey.theme.ColorScheme

/** A part of a survey's screen (its content, its submit footer): reads its arguments once its views are bound. */
abstract class BaseSurveyFragment<T : ColorScheme> : ColorSchemeFragment<T>() {

    /** Told when the part is clicked (the submit footer's button). */
    lateinit var listener: View.OnClickListener

    protected open fun readArguments(savedInstanceState: Bundle?) {}

    /** Whether the survey's answers may be submitted now. */
    open fun updateSubmitState(isEnabled: Boolean) {}

    override fun bindContent(savedInstanceState: Bundle?) = readArguments(savedInstanceState)
}
