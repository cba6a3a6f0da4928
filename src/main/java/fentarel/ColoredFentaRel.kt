/*
 * Abstract content fragment typed by a color scheme; adds no members.
 */
package fentarel

import app.survey.ui.SurveyContentFragment
import com.talsano.surveys.entities.survey.theme.ColorScheme

abstract class ColoredFentaRel<T : ColorScheme> : SurveyContentFragment<T>() {
}
