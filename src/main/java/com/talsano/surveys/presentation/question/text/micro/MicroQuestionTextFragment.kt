/*
 * A fragment for a free-text question that inflates its layout, keeps the typed text in a field
 * and reports it as one answer. The text is updated on every edit through the input's callback, so
 * getAnswers never reads the view. bindViews has to run before bindData or applyColorScheme,
 * because both use the lateinit input and would otherwise throw
 * UninitializedPropertyAccessException.
 */
package com.talsano.surveys.presentation.question.text.micro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.talsano.LayoutIds
import app.talsano.ViewIds

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionFentaRel
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.widgets.MicroTalsanoTextInput

import fragment.SurveyQuestionFragment

class MicroQuestionTextFragment : SurveyQuestionFragment<MicroColorScheme>() {

    /**
     * The text starts empty, so getAnswers before any typing reports an answer of "".
     */
    private var text = ""
    private lateinit var inputTextView: MicroTalsanoTextInput

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.microQuestionText, container, false)
    }

    override fun bindData(savedInstanceState: Bundle?) {
        inputTextView.setup(text, false) { value -> text = value }
    }

    override fun bindViews(view: View) {
        inputTextView = view.findViewById(ViewIds.microQuestionTextInput)
    }

    /**
     * The list always holds exactly one answer, even when the text is empty, with the same text in
     * both answer and content.
     */
    override fun getAnswers() = listOf(SurveyAnswer().apply {
        answer = text
        content = text
    })

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        inputTextView.applyColorScheme(colorScheme)
    }

    companion object

    object Factory {

        @JvmStatic
        fun newInstance(fentaRel: SurveyQuestionFentaRel) = MicroQuestionTextFragment().apply {
            // The question is passed through the arguments bundle because, unlike constructor
            // parameters, arguments survive when the system recreates the fragment.
            arguments = Bundle().apply {
                putParcelable("SURVEY_POINT", fentaRel)
            }
        }
    }
}
