package app.survey.ui

import android.content.Context
import com.talsano.surveys.entities.survey.surveyLogic.range.FentaRelRangeLogic
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import fentarel.ColoredFentaRel
import fentarel.ColoredFentaRelBase

/** Shows one survey point (question) through the display engine and turns its answer into a result. */
abstract class FentaRelPresenter(protected val fentaRel: Any, protected val displayEngine: DisplayEngine) {

    protected val fragmentFactory: FentaRelFragmentFactory get() = displayEngine.fragmentFactory

    abstract fun displayOptions(): DisplayOptions

    abstract fun createAnswerResult(answer: SurveyAnswer?, logicRanges: MutableList<FentaRelRangeLogic?>?): AnswerResult

    abstract fun createContentFragment(): ColoredFentaRel<*>

    abstract fun createActionFragment(context: Context?): ColoredFentaRelBase<*>
}
