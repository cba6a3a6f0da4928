/*
 * A MicroColorScheme fragment that ignores every scheme passed to it.
 */
package app.survey.csat

import app.survey.base.ColorSchemeFragment
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

internal class CsatThemeFragment : ColorSchemeFragment<MicroColorScheme>() {

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        // do nothing
    }
}
