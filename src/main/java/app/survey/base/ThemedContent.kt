package app.survey.base

import com.talsano.surveys.entities.survey.theme.ColorScheme

/** A survey fragment that takes its theme through applyTheme. */
abstract class ThemedContent<T : ColorScheme> : ColorSchemeFragment<T>() {
    abstract fun applyTheme(colorScheme: T)

    override fun applyColorScheme(colorScheme: T) = applyTheme(colorScheme)
}
