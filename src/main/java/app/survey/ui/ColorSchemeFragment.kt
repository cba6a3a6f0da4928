/*
 * Base survey fragment whose type parameter must be a ColorScheme subtype.
 */
package app.survey.ui

import com.talsano.surveys.entities.survey.theme.ColorScheme

abstract class ColorSchemeFragment<T : ColorScheme> : BaseSurveyFragment<T>()
