/*
 * Meets the ColoredFentaRelBase contract for MicroColorScheme without applying any styling.
 */
package survey.ui.list

import fentarel.ColoredFentaRelBase
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

class ColorSchemeApplier: ColoredFentaRelBase<MicroColorScheme>(){
    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        // Nothing to style here.
    }
}
