package com.lanrenor.platinumleague.survey

import android.app.Application
import android.graphics.Color
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.survey.base.BaseColorSchemeFragment
import app.survey.base.QuestionFragment
import app.survey.csat.CsatQuestionFragment
import app.survey.points.FentaRelFragment
import app.survey.ui.DisplayEngine
import app.survey.ui.MicroThemeFragments
import com.elevien.R
import com.talsano.surveys.b_2
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.SurveyCondition
import com.talsano.surveys.entities.survey.SurveySettings
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsFentaRel
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsPointSettings
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionFentaRel
import com.talsano.surveys.entities.survey.questions.question.rating.shape.FentaRelShapeSettings
import com.talsano.surveys.entities.survey.surveyLogic.range.FentaRelRangeLogic
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.nps.micro.MicroNpsContentFragment
import com.talsano.surveys.presentation.question.date.micro.MicroDateView
import com.talsano.surveys.presentation.question.date.micro.MicroWheelPickerView
import com.talsano.surveys.presentation.question.text.micro.MicroQuestionTextFragment
import com.talsano.surveys.widgets.MicroTalsanoTextInput
import core.Store
import core.Tracker
import fentarel.NpsFentaRel
import java.util.GregorianCalendar
import java.util.Locale
import java.util.Timer
import model.Visitor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import survey.condition.ScreenStateHolder
import survey.condition.SurveyConditionFactory

/** The in-app survey SDK (not reached from the app's screens): its facade, conditions and question views. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SurveyTest {
    private val scheme = MicroColorScheme(Color.rgb(0, 90, 160), Color.DKGRAY)

    private fun condition(type: String, vararg values: Any) =
        SurveyCondition().apply { conditionType = type; name = "role"; this.values = values.toList() }

    @Test
    fun surveyShowsWhenItsConditionsHoldAndEachKindOfQuestionIsAnswered() {
        val locale = Tracker(Locale.ENGLISH)
        val screens = ScreenStateHolder()
        val shown = mutableListOf<Survey>()
        val sdk = b_2(SurveyConditionFactory(object : Store { override val tracker = locale }, Timer()), screens, {}) { shown.add(it) }
        val survey = Survey(
            1, listOf(
                condition("event", "results_opened"), condition("screen", "Results"), condition("locale", "en"),
                condition("known_user", true), condition("user_attributes", "judge"), condition("platform", "android")
            ), SurveySettings(100.0, maxShows = 1)
        )
        sdk.a(listOf(survey))
        sdk.b("results_opened")
        screens.addScreen("Results")
        sdk.e().setValue(listOf(Visitor("user_id", "7"), Visitor("role", "judge")))
        // the event counted once, before the screen and the user held
        assertEquals(emptyList<Survey>(), shown)
        locale.setValue(Locale.GERMAN)
        sdk.b("results_opened")
        assertEquals(emptyList<Survey>(), shown)
        locale.setValue(Locale.ENGLISH)
        sdk.b("other_event")
        assertEquals(emptyList<Survey>(), shown)
        sdk.b("results_opened")
        assertEquals(listOf(survey), shown)
        sdk.b("results_opened")
        assertEquals("shown at most maxShows times", 1, shown.size)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fun show(fragment: Fragment) {
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // CSAT: the tapped answer comes back with its id and text
        val answers = mutableListOf<SurveyAnswer>()
        val csat = CsatQuestionFragment.Factory.newInstance(
            SurveyQuestionFentaRel(2, listOf(QuestionPointAnswer(21, "Poor"), QuestionPointAnswer(22, "Great")))
        ).apply { colorScheme = scheme; answerListener = BaseColorSchemeFragment.AnswerListener { answers.add(it) } }
        show(csat)
        val csatList = csat.requireView() as RecyclerView
        csatList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf(22L to "Great"), answers.map { it.questionAnswerId to it.answer })

        // rating: shapes in a list, the ends labelled; a tap submits
        val rating = FentaRelFragment.Factory.newInstance(SurveyQuestionFentaRel(
            4, (1L..5L).map { QuestionPointAnswer(40 + it, "$it") }, FentaRelShapeSettings("Bad", "Good")
        )).apply { colorScheme = scheme; answerSubmitter = QuestionFragment.AnswerSubmitter { answers.add(it) } }
        show(rating)
        val ratingRows = rating.requireView() as RecyclerView
        assertEquals("1 - Bad", ratingRows.getChildAt(0).findViewById<TextView>(R.id.shape_vertical_label).text.toString())
        ratingRows.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(44L to "4", answers.last().let { it.questionAnswerId to it.answer })

        // NPS: 0 to 10, the ends labelled; the answer leads where the question's logic says
        val nps = NpsFentaRel(
            SurveyNpsFentaRel(5, SurveyNpsPointSettings("Unlikely", "Likely", listOf(FentaRelRangeLogic(0, 6, 9)))),
            DisplayEngine(MicroThemeFragments())
        )
        val npsContent = nps.createContentFragment() as MicroNpsContentFragment
        npsContent.apply { colorScheme = scheme; onAnswer = { answers.add(it) } }
        show(npsContent)
        val npsList = npsContent.requireView() as RecyclerView
        assertEquals("0 - Unlikely", (npsList.getChildAt(0) as TextView).text.toString())
        npsList.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(9L, nps.createAnswerResult(answers.last(), null).nextPointId)
        npsList.scrollToPosition(10)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("10 - Likely", (npsList.findViewHolderForAdapterPosition(10)!!.itemView as TextView).text.toString())
        npsList.findViewHolderForAdapterPosition(10)!!.itemView.performClick()
        assertEquals(null, nps.createAnswerResult(answers.last(), null).nextPointId)

        // text: what is typed is the answer
        val text = MicroQuestionTextFragment.Factory.newInstance(SurveyQuestionFentaRel(3, null)).apply { colorScheme = scheme }
        show(text)
        (text.requireView() as MicroTalsanoTextInput).setText("Clearer scores")
        assertEquals("Clearer scores", text.getAnswers().single().answer)

        // date: a month picked on its wheel moves the date, keeping the day within the month
        val date = MicroDateView(activity).apply { applyColorScheme(scheme); setup(GregorianCalendar(2024, 0, 31).time) }
        activity.setContentView(FrameLayout(activity).apply { addView(date) })
        date.findViewById<MicroWheelPickerView>(R.id.view_micro_date_month_wheel).onValueChanged!!("February")
        assertEquals(GregorianCalendar(2024, 1, 29).time, date.calendar.time)
    }
}
