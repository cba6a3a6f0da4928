package app.survey.ui

import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsFentaRel
import com.talsano.surveys.presentation.nps.micro.MicroNpsContentFragment
import survey.ui.list.ColorSchemeApplier

/** The micro theme's fragments for a survey point. */
class MicroThemeFragments : FentaRelFragmentFactory {
    override fun contentFragmentFor(fentaRel: SurveyNpsFentaRel) = MicroNpsContentFragment.b_2.a(fentaRel)

    override fun actionFragmentFor(fentaRel: SurveyNpsFentaRel) = ColorSchemeApplier()
}
