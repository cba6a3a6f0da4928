/*
 * Themed content whose applyTheme does nothing, so any colour scheme passed to it is ignored.
 */
package app.survey.points

import app.survey.base.ThemedContent
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

class EmptyMicroFragment : ThemedContent<MicroColorScheme>() {
    override fun applyTheme(colorScheme: MicroColorScheme) {
        return
    }
}
