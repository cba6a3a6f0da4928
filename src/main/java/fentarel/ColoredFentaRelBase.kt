/*
 * Abstract base fragment typed by a color scheme; adds no members.
 */
package fentarel

import app.survey.ui.BaseSurveyFragment
import com.talsano.surveys.entities.survey.theme.ColorScheme

abstract class ColoredFentaRelBase<T : ColorScheme> : BaseSurveyFragment<T>()
