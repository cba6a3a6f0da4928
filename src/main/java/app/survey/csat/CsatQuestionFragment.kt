/*
 * A survey screen that lists a question's answer options and sends the tapped option on as a
 * SurveyAnswer. The question comes from the fragment arguments written by Factory.newInstance.
 * applyColorScheme and bindViews fill lateinit fields that setupAdapter reads, so both must run
 * first, or reading them throws. The fragment acts as the adapter's selection listener only
 * between onStart and onStop.
 */
package app.survey.csat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.survey.base.BaseColorSchemeFragment
import app.talsano.LayoutIds
import app.talsano.ViewIds
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionFentaRel
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer

internal class CsatQuestionFragment : BaseColorSchemeFragment<MicroColorScheme>(),
    CsatAnswersAdapter.OnAnswerSelectedListener {

    private lateinit var csatRecyclerView: RecyclerView
    private lateinit var microColorScheme: MicroColorScheme

    private var adapter: CsatAnswersAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.csatFragment, container, false)
    }

    override fun setupAdapter(savedInstanceState: Bundle?) {
        // This reads back the parcelable stored under SURVEY_POINT by Factory.newInstance.
        val fentaRel = arguments?.getParcelable<SurveyQuestionFentaRel>(SURVEY_POINT)
        // If the arguments or the answers are missing, the list is empty and the list view shows
        // no answer options.
        val answers = fentaRel?.answers?.toList() ?: listOf()
        adapter = CsatAnswersAdapter(answers, microColorScheme)
        csatRecyclerView.adapter = adapter
    }

    override fun bindViews(view: View) {
        csatRecyclerView = view.findViewById(ViewIds.microCsatRecycler)
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        microColorScheme = colorScheme
    }

    override fun onAnswerSelected(item: QuestionPointAnswer) {
        // Each selection maps to a SurveyAnswer that carries the answer's id and its text.
        val surveyAnswer = SurveyAnswer().apply {
            questionAnswerId = item.id
            answer = item.possibleAnswer
        }
        answerListener.onAnswer(surveyAnswer)
    }

    override fun onStart() {
        super.onStart()
        // Taps reach this fragment only while it is started, and onStop detaches it again.
        adapter?.listener = this
    }

    override fun onStop() {
        super.onStop()
        adapter?.listener = null
    }

    object Factory {

        @JvmStatic
        fun newInstance(fentaRel: SurveyQuestionFentaRel): CsatQuestionFragment {
            val fragment = CsatQuestionFragment()
            val args = Bundle().apply {
                putParcelable(SURVEY_POINT, fentaRel)
            }
            fragment.arguments = args
            return fragment
        }
    }

    companion object {
        private const val SURVEY_POINT = "SURVEY_POINT"
    }
}
