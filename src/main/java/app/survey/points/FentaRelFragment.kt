/*
 * Fragment for a rating question shown through a MicroShapeView. The question travels as a
 * parcelable argument set by Factory.newInstance and read back in bindContent. bindContent hands
 * it, with a large-resolution flag, to the view. Taps reach onAnswerSelected only between onStart
 * and onStop, and each one is submitted as a SurveyAnswer.
 */
package app.survey.points

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.survey.base.QuestionFragment
import app.survey.display.ResolutionUtils
import app.talsano.LayoutIds as Layouts
import app.talsano.ViewIds
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionFentaRel
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.question.shape.micro.MicroShapeView

class FentaRelFragment : QuestionFragment<MicroColorScheme>(), FentaRelAdapter.OnItemClickListener {

    /**
     * lateinit: bindViews must run before bindContent, applyColorScheme or onStart use it,
     * otherwise access throws.
     */
    private lateinit var shapeView: MicroShapeView

    object Factory {
        @JvmStatic
        fun newInstance(fentaRel: SurveyQuestionFentaRel): FentaRelFragment {
            val args = Bundle()
            args.putParcelable(SURVEY_POINT_ARGUMENT_KEY, fentaRel)

            val fentaRelFragment = FentaRelFragment()
            fentaRelFragment.arguments = args
            return fentaRelFragment
        }
    }

    override fun bindViews(view: View) {
        shapeView = view.findViewById(ViewIds.fragmentMicroShapeView)!!
    }

    override fun bindContent(savedInstanceState: Bundle?) {
        // Null when the fragment was not created through Factory.newInstance or the argument is
        // absent; the null is passed on unchanged.
        val point = arguments?.getParcelable<SurveyQuestionFentaRel>(SURVEY_POINT_ARGUMENT_KEY)

        val isLargeResolution = ResolutionUtils.isLargeResolution(resources)
        shapeView.b(isLargeResolution, point)
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        shapeView.a(colorScheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(Layouts.microShapeFragment, container, false /* attachToRoot */)
    }

    override fun onStart() {
        super.onStart()
        shapeView.setOnShapeItemClickListener(this)
    }

    /**
     * Clearing the listener in onStop keeps taps from submitting answers while the fragment is not
     * started.
     */
    override fun onStop() {
        super.onStop()
        shapeView.setOnShapeItemClickListener(null)
    }

    override fun onAnswerSelected(surveyAnswer: QuestionPointAnswer) {
        // The answer's id and display text are copied into the submitted answer.
        answerSubmitter.submit(SurveyAnswer().apply {
            questionAnswerId = surveyAnswer.id
            answer = surveyAnswer.possibleAnswer
        })
    }

    companion object {
        private const val SURVEY_POINT_ARGUMENT_KEY = "SURVEY_POINT"
    }
}
