package utils

import com.talsano.surveys.entities.survey.Survey

object SurveyUtils {
    /** A survey is capped when its settings limit how often it shows. */
    @JvmStatic
    fun hasFrequencyCap(survey: Survey): Boolean = survey.settings?.maxShows != null

    /** [timesShown] is how often the survey has been shown before. */
    @JvmStatic
    fun isWithinFrequencyCap(survey: Survey, timesShown: Int): Boolean =
        timesShown < (survey.settings?.maxShows ?: Int.MAX_VALUE)
}
