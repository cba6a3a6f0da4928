package app.survey.ui

import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsFentaRel
import com.talsano.surveys.entities.survey.surveyLogic.range.FentaRelRangeLogic
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import fentarel.ColoredFentaRel
import fentarel.ColoredFentaRelBase

/** What a survey's screen shows around a point: header, footer, progress, ... */
data class DisplayOptions(
    val showHeader: Boolean, val showQuestion: Boolean, val showSubmit: Boolean, val hideFooter: Boolean,
    val showProgress: Boolean, val showClose: Boolean, val showIntroduction: Boolean
)

/** An answer with the point it leads to (null: the next in order) and the point it answers. */
data class AnswerResult(val answer: SurveyAnswer, val nextPointId: Long?, val pointId: Long)

/** Builds a point's fragments in the survey's theme. */
interface FentaRelFragmentFactory {
    fun contentFragmentFor(fentaRel: SurveyNpsFentaRel): ColoredFentaRel<*>
    fun actionFragmentFor(fentaRel: SurveyNpsFentaRel): ColoredFentaRelBase<*>
}

/** Shows a survey's points with fragmentFactory and follows their logic. */
class DisplayEngine(val fragmentFactory: FentaRelFragmentFactory) {
    private val evaluator = LogicEvaluator()

    fun logicEvaluator() = evaluator

    class LogicEvaluator {
        /** The point that the first range holding [answerId] leads to, or null. */
        fun resolveRangeLogic(answerId: Long, logic: List<FentaRelRangeLogic>): Long? =
            logic.firstOrNull { answerId in it.from..it.to }?.nextPointId
    }
}
