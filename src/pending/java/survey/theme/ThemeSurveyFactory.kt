/*
 * Builds the survey UI pieces for a theme named by a string that setThemeType stores and
 * resetTheme clears. Every create method switches on that string: "MicroTheme" gets the micro
 * variant. Any other value, null included, gets the default variant, except in the question
 * renderer, layout, controller, binder, delegate and editor methods, which throw
 * IllegalArgumentException. Those six therefore need setThemeType("MicroTheme") first, and the
 * stored type is shared by all calls on the instance.
 */
package survey.theme

import colorscheme.BaseColorSchemeFragment
import colorscheme.ColorSchemeFragment
import com.talsano.surveys.entities.models.SubmitValidationType
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaFentaRel
import com.talsano.surveys.entities.survey.questions.form.SurveyFormFentaRel
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsFentaRel
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionFentaRel
import com.talsano.surveys.presentation.form.micro.MicroFormFragment
import com.talsano.surveys.presentation.nps.micro.MicroNpsContentFragment
import com.talsano.surveys.presentation.question.single.micro.MicroQuestionSingleFragment
import com.talsano.surveys.presentation.question.text.micro.MicroQuestionTextFragment
import app.survey.csat.CsatQuestionFragment
import app.survey.csat.CsatThemeFragment
import cta.CtaFragment
import cta.CtaRenderer
import cta.DefaultCtaFragment
import cta.DefaultCtaRenderer
import cta.MicroCtaFragment
import cta.MicroCtaRenderer
import form.FormFragment
import formdefault.DefaultFormFragment
import fentarel.ColoredFentaRel
import fentarel.ColoredFentaRelBase
import npsdefault.DefaultNpsContent
import npsdefault.DefaultNpsFragment
import survey.ui.list.ColorSchemeApplier
import app.survey.points.EmptyMicroFragment
import app.survey.points.FentaRelFragment
import questioncard.QuestionCard
import questioncarddefault.DefaultQuestionCard
import questioncardmicro.MicroQuestionCard
import questioncontrol.QuestionBinder
import questioncontrol.QuestionController
import questioncontrolmicro.MicroQuestionBinder
import questioncontrolmicro.MicroQuestionController
import questionrender.QuestionDelegate
import questionrender.QuestionRenderer
import questionstyle.QuestionStyle
import questionstyle.QuestionView
import questionstyledefault.DefaultQuestionStyle
import questionstyledefault.DefaultQuestionView
import questionstylemicro.MicroQuestionStyle
import questionstylemicro.MicroQuestionView
import rating.RatingFragment
import ratingdefault.DefaultRatingFragment
import ratingmicro.MicroRatingFragment
import singlechoice.SingleChoiceFragment
import singlechoicedefault.DefaultSingleChoiceFragment
import surveyui.BackgroundView
import surveyui.DefaultBackgroundView
import surveyui.MicroBackgroundView
import surveyui.SubmitButtonFragment
import app.survey.ui.SubmitFooterFragment
import surveyui.SubmitFragment
import textquestion.TextQuestionFragment
import textquestiondefault.DefaultTextQuestionFragment

class ThemeSurveyFactory : ThemeFactory {

    /**
     * Null until setThemeType runs and again after resetTheme; matched by exact string equality,
     * so any other spelling or case takes the fallback branch.
     */
    private var themeType : String? = null

    /**
     * Only MicroTheme yields a renderer; with themeType null the message ends in "current theme:
     * null".
     */
    override fun createQuestionRenderer(fentaRel: SurveyQuestionFentaRel): QuestionRenderer {
        return when (themeType) {
            "MicroTheme" -> FentaRelFragment.Factory.newInstance(fentaRel)
            else -> throw IllegalArgumentException("No support for this question type in current theme: $themeType")
        }
    }

    /**
     * The fallback DefaultQuestionStyle is built without the question, unlike the micro style made
     * from fentaRel.
     */
    override fun createQuestionStyle(fentaRel: SurveyQuestionFentaRel): QuestionStyle {
        when (themeType) {
            "MicroTheme" -> return MicroQuestionStyle.Factory.newInstance(fentaRel)
            else -> return DefaultQuestionStyle()
        }
    }

    /**
     * Replaces any earlier type; only create calls made after this read the new value.
     */
    override fun setThemeType(themeType: String) {
        this.themeType = themeType
    }

    /**
     * For MicroTheme the NPS renderer is a ColorSchemeApplier made without fentaRel, so the
     * question reaches only the default fragment.
     */
    override fun createNpsRenderer(fentaRel: SurveyNpsFentaRel): ColoredFentaRelBase {
        when (themeType) {
            "MicroTheme" -> return ColorSchemeApplier()
            else -> return DefaultNpsFragment.newInstance(fentaRel)
        }
    }

    /**
     * displaySurveyLabel reaches only the micro CTA fragment; the default branch does not pass it
     * on.
     */
    override fun createCtaFragment(fentaRel: SurveyCtaFentaRel, displaySurveyLabel: Boolean): CtaFragment {
        when (themeType) {
            "MicroTheme" -> return MicroCtaFragment.Factory.newInstance(fentaRel, displaySurveyLabel)
            else -> return DefaultCtaFragment.newInstance(fentaRel)
        }
    }

    /**
     * The micro layout is a CsatThemeFragment with no arguments, so fentaRel is unused here; other
     * themes throw.
     */
    override fun createQuestionLayout(fentaRel: SurveyQuestionFentaRel): ColorSchemeFragment {
        when (themeType) {
            "MicroTheme" -> return CsatThemeFragment()
            else -> throw IllegalArgumentException("No support for this question type in current theme: $themeType")
        }
    }

    /**
     * The default NPS content is made without fentaRel, while the micro one receives it.
     */
    override fun createNpsFragment(fentaRel: SurveyNpsFentaRel): ColoredFentaRel {
        when (themeType) {
            "MicroTheme" -> return MicroNpsContentFragment.b_2.a(fentaRel)
            else -> return DefaultNpsContent()
        }
    }

    override fun createQuestionCard(fentaRel: SurveyQuestionFentaRel): QuestionCard {
        when (themeType) {
            "MicroTheme" -> return MicroQuestionCard.Factory.newInstance(fentaRel)
            else -> return DefaultQuestionCard.newInstance(fentaRel)
        }
    }

    /**
     * Afterwards, the six methods that need MicroTheme throw again until setThemeType is called.
     */
    override fun resetTheme() {
        themeType = null
    }

    override fun createSingleChoiceFragment(fentaRel: SurveyQuestionFentaRel): SingleChoiceFragment {
        when (themeType) {
            "MicroTheme" -> return MicroQuestionSingleFragment.b_2.a(fentaRel)
            else -> return DefaultSingleChoiceFragment.newInstance(fentaRel)
        }
    }

    /**
     * Throws for every theme but MicroTheme, so callers must pair it with that theme.
     */
    override fun createQuestionController(fentaRel: SurveyQuestionFentaRel): QuestionController {
        when (themeType) {
            "MicroTheme" -> return MicroQuestionController()
            else -> throw IllegalArgumentException("No support for this question type in current theme: $themeType")
        }
    }

    /**
     * Only the micro footer receives initializeAsLoading and type; the default button gets just
     * submitText, so loading and validation settings are not passed outside MicroTheme.
     */
    override fun createSubmitButton(submitText: String, initializeAsLoading: Boolean, type: SubmitValidationType?): SubmitFragment {
        when (themeType) {
            "MicroTheme" -> return SubmitFooterFragment.Factory.newInstance(submitText, initializeAsLoading, type)
            else -> return SubmitButtonFragment.newInstance(submitText)
        }
    }

    /**
     * A binder exists only for MicroTheme, following the same throw rule as
     * createQuestionController.
     */
    override fun createQuestionBinder(fentaRel: SurveyQuestionFentaRel): QuestionBinder {
        when (themeType) {
            "MicroTheme" -> return MicroQuestionBinder.Factory.newInstance(fentaRel)
            else -> throw IllegalArgumentException("No support for this question type in current theme: $themeType")
        }
    }

    /**
     * The micro view ignores fentaRel, while the default view is built from it.
     */
    override fun createQuestionView(fentaRel: SurveyQuestionFentaRel): QuestionView {
        when (themeType) {
            "MicroTheme" -> return MicroQuestionView()
            else -> return DefaultQuestionView.newInstance(fentaRel)
        }
    }

    /**
     * For MicroTheme the delegate is an EmptyMicroFragment made without the question; other themes
     * throw.
     */
    override fun createQuestionDelegate(fentaRel: SurveyQuestionFentaRel): QuestionDelegate {
        when (themeType) {
            "MicroTheme" -> return EmptyMicroFragment()
            else -> throw IllegalArgumentException("No support for this question type in current theme: $themeType")
        }
    }

    /**
     * Takes no question data, so the result depends on themeType alone.
     */
    override fun createBackgroundView(): BackgroundView {
        when (themeType) {
            "MicroTheme" -> return MicroBackgroundView()
            else -> return DefaultBackgroundView()
        }
    }

    override fun createTextQuestionFragment(fentaRel: SurveyQuestionFentaRel): TextQuestionFragment {
        when (themeType) {
            "MicroTheme" -> return MicroQuestionTextFragment.b_2.a(fentaRel)
            else -> return DefaultTextQuestionFragment.newInstance(fentaRel)
        }
    }

    override fun createFormFragment(fentaRel: SurveyFormFentaRel): FormFragment {
        when (themeType) {
            "MicroTheme" -> return MicroFormFragment.b_2.a(fentaRel)
            else -> return DefaultFormFragment.newInstance(fentaRel)
        }
    }

    /**
     * MicroTheme gets a CsatQuestionFragment; other themes throw, as in createQuestionLayout.
     */
    override fun createQuestionEditor(fentaRel: SurveyQuestionFentaRel): BaseColorSchemeFragment {
        when (themeType) {
            "MicroTheme" -> return CsatQuestionFragment.Factory.newInstance(fentaRel)
            else -> throw IllegalArgumentException("No support for this question type in current theme: $themeType")
        }
    }

    /**
     * Both branches create the renderer without arguments.
     */
    override fun createCtaRenderer(): CtaRenderer {
        when (themeType) {
            "MicroTheme" -> return MicroCtaRenderer()
            else -> return DefaultCtaRenderer()
        }
    }

    /**
     * Both rating variants are built from the same question.
     */
    override fun createRatingFragment(fentaRel: SurveyQuestionFentaRel): RatingFragment {
        when (themeType) {
            "MicroTheme" -> return MicroRatingFragment.Factory.newInstance(fentaRel)
            else -> return DefaultRatingFragment.newInstance(fentaRel)
        }
    }
}
