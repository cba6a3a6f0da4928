package app.survey.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.talsano.surveys.entities.survey.theme.ColorScheme

/**
 * A survey fragment drawn in a theme's colours: once its view exists it binds the views, applies
 * the colour scheme that the SDK set, then fills the content.
 */
abstract class ColorSchemeFragment<T : ColorScheme> : Fragment() {

    var colorScheme: T? = null

    abstract fun applyColorScheme(colorScheme: T)

    protected open fun bindViews(view: View) {}

    protected open fun bindContent(savedInstanceState: Bundle?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        colorScheme?.let { applyColorScheme(it) }
        bindContent(savedInstanceState)
    }
}
