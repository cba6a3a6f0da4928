/*
 * Presents an NPS survey question. The chosen answer id is mapped through the question's range
 * logic by the display engine's logic evaluator and packed into an AnswerResult with the question
 * id. Content and action fragments come from the shared fragment factory. Each override casts the
 * inherited fentaRel back to SurveyNpsFentaRel, which holds because the constructor only accepts
 * that type.
 */
package fentarel

import android.content.Context
import app.survey.ui.AnswerResult
import app.survey.ui.DisplayEngine
import app.survey.ui.DisplayOptions
import app.survey.ui.FentaRelPresenter
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsFentaRel
import com.talsano.surveys.entities.survey.surveyLogic.range.FentaRelRangeLogic
import com.talsano.surveys.infrastructure.network.SurveyAnswer

class NpsFentaRel(fentaRel: SurveyNpsFentaRel, displayEngine: DisplayEngine) :
    FentaRelPresenter(fentaRel, displayEngine) {
    private fun resolveLogicRange(l: Long?): Long? {
        // A null answer id maps to null without asking the evaluator.
        if (l == null) {
            return null
        }
        // A question without logic settings is resolved against an empty list.
        val logic: List<FentaRelRangeLogic>? = (fentaRel as SurveyNpsFentaRel).settings.logic
        return displayEngine.logicEvaluator().resolveRangeLogic(l, logic ?: emptyList())
    }

    override fun displayOptions(): DisplayOptions {
        return DisplayOptions(false, false, true, false, true, true, true)
    }

    override fun createAnswerResult(answer: SurveyAnswer?, logicRanges: MutableList<FentaRelRangeLogic?>?): AnswerResult {
        // answer must be non-null; the !! throws otherwise.
        val mappedAnswer: Long? = resolveLogicRange(answer!!.answerId)
        return AnswerResult(answer, mappedAnswer, (fentaRel as SurveyNpsFentaRel).id)
    }

    override fun createContentFragment(): ColoredFentaRel<*> {
        // The cast assumes fentaRel is a SurveyNpsFentaRel, as passed to the constructor.
        return fragmentFactory.contentFragmentFor(fentaRel as SurveyNpsFentaRel)
    }

    override fun createActionFragment(context: Context?): ColoredFentaRelBase<*> {
        return fragmentFactory.actionFragmentFor(fentaRel as SurveyNpsFentaRel)
    }
}
