package com.talsano.surveys

import cache.AnswerCache
import com.talsano.surveys.entities.survey.Survey
import core.Logger
import core.Tracker
import model.Visitor
import observable.Observable
import survey.condition.CurrentScreensState
import survey.condition.EventCondition
import survey.condition.ScreenStateHolder
import survey.condition.SurveyConditionFactory
import survey.condition.SurveyEligibility

/**
 * The survey SDK's facade: takes the surveys, the user's attributes (e()), the screens (the
 * ScreenStateHolder) and the tracked events, and shows a survey through onShow once its conditions hold.
 */
class b_2(
    private val conditionFactory: SurveyConditionFactory,
    private val screenStateHolder: ScreenStateHolder,
    private val logger: Logger,
    private val onShow: (Survey) -> Unit
) {
    private val visitors = Tracker(emptyList<Visitor>())
    private val eventConditions = mutableListOf<EventCondition>()
    private val timesShown = mutableMapOf<Long, Int>()
    private val eligibilities = mutableListOf<SurveyEligibility>()

    /** Loads the surveys; each is checked now and whenever one of its conditions changes. */
    fun a(surveys: List<Survey>) {
        surveys.forEach { eligibilities.add(SurveyEligibility(this, it, conditionFactory, logger, AnswerCache())) }
    }

    /** Tracks an event of the app. */
    fun b(event: String) {
        eventConditions.toList().forEach { it.onEvent(event) }
    }

    /** Registers a survey's event condition, so tracked events reach it. */
    fun c(condition: EventCondition) {
        eventConditions.add(condition)
    }

    fun d(): Observable<CurrentScreensState> = screenStateHolder.screenObservable

    /** The user's attributes (a List<Visitor>); user_id marks a known user. */
    fun e(): Tracker = visitors

    fun f(surveyId: Long): Int = timesShown[surveyId] ?: 0

    fun g(survey: Survey) {
        timesShown[survey.id] = f(survey.id) + 1
        logger.log("Showing survey ${survey.id}")
        onShow(survey)
    }
}
