/*
 * Survey footer fragment with a submit button and a divider, styled from a micro color scheme.
 * Factory.newInstance stores the label, the hide-footer flag and the validation type in the
 * arguments bundle. readArguments then wires the click, sets the label and adjusts the width, and
 * updateSubmitState later hides or disables the button according to the stored type. readArguments
 * and updateSubmitState use the lateinit views, so bindViews must have run first, or they throw.
 */
package app.survey.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import colors.ColorOpacity as ColorOpacityHelper
import app.survey.theme.MicroButtonStyles
import app.survey.util.isLargeScreen
import com.elevien.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.models.SubmitValidationType
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

class SubmitFooterFragment : ColorSchemeFragment<MicroColorScheme>() {

    private lateinit var submitButton: Button
    private lateinit var divider: View

    /**
     * This only takes effect on large screens; other screens keep the layout's own width.
     * readArguments passes hideFooter here, so a hidden footer gives a full-width button.
     */
    private fun setSubmitButtonFullWidth(isFullWidth: Boolean) {
        if (resources.isLargeScreen()) {
            // The cast throws unless the button's parent is a ConstraintLayout.
            submitButton.layoutParams = (submitButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                // When isFullWidth is false, the button wraps its content, capped by its
                // constraints. When it is true, the button fills the parent.
                width = if (isFullWidth) {
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                } else {
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                }
                constrainedWidth = !isFullWidth
            }
        }
    }

    private fun setSubmitText(value: String) {
        submitButton.text = value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_submit_footer, container, false)
    }

    private fun setupClickListener() {
        val clickListener = object : ClickListener() {
            override fun onClick(view: View) {
                // The tap is forwarded with null rather than the tapped view.
                listener.onClick(null)
            }
        }
        submitButton.setOnClickListener(clickListener)
    }

    override fun readArguments(savedInstanceState: Bundle?) {
        // A missing bundle or key gives an empty label. getBoolean already returns false when only
        // the key is missing.
        val submit = arguments?.getString(ARG_SUBMIT) ?: ""
        val hideFooter = arguments?.getBoolean(ARG_HIDE_FOOTER) ?: false

        setupClickListener()
        setSubmitText(submit)
        setSubmitButtonFullWidth(hideFooter)
    }

    override fun bindViews(view: View) {
        submitButton = view.findViewById(R.id.fragment_micro_default_submit_button)
        divider = view.findViewById(R.id.fragment_micro_default_submit_divider)
    }

    override fun updateSubmitState(isEnabled: Boolean) {
        // This reads the type stored by Factory. A null or unknown type leaves the views
        // untouched. HIDDEN switches both the button and the divider between VISIBLE and GONE, and
        // DISABLED only toggles whether the button is enabled.
        when (arguments?.getSerializable(ARG_SUBMIT_VALIDATION_TYPE) as? SubmitValidationType) {
            SubmitValidationType.HIDDEN -> {
                divider.visibility = if (isEnabled) View.VISIBLE else View.GONE
                submitButton.visibility = if (isEnabled) View.VISIBLE else View.GONE
            }
            SubmitValidationType.DISABLED -> {
                submitButton.isEnabled = isEnabled
            }
            else -> Unit
        }
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        val buttonTextColors = MicroButtonStyles.textColors(colorScheme)
        submitButton.setTextColor(buttonTextColors)
        val backgroundDrawable = MicroButtonStyles.backgroundDrawable(context, colorScheme)
        submitButton.background = backgroundDrawable
        // The divider takes the question color at divider opacity.
        divider.setBackgroundColor(
            ColorOpacityHelper.applyOpacity(colorScheme.question, MicroColorControlOpacity.Divider.opacityValue),
        )
    }

    /**
     * Build the fragment here rather than with the constructor, because the fragment reads its
     * settings only from arguments. A null submit later becomes an empty label.
     */
    object Factory {
        @JvmStatic
        fun newInstance(
            submit: String?,
            hideFooter: Boolean,
            submitValidationType: SubmitValidationType?,
        ): SubmitFooterFragment =
            SubmitFooterFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SUBMIT, submit)
                    putBoolean(ARG_HIDE_FOOTER, hideFooter)
                    // A null validation type is stored as null, and updateSubmitState then falls
                    // through to its else branch.
                    putSerializable(ARG_SUBMIT_VALIDATION_TYPE, submitValidationType)
                }
            }
    }

    companion object {
        private const val ARG_SUBMIT = "submit"
        private const val ARG_HIDE_FOOTER = "hide_footer"
        private const val ARG_SUBMIT_VALIDATION_TYPE = "submit_validation_type"
    }
}
