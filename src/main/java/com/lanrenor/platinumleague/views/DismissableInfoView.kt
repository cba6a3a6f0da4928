/*
 * Shows an info text with an optional icon and dismiss button, all read from XML attributes,
 * inside a padded, rounded container. The button tap is passed on to onDismissListener.
 */
package com.lanrenor.platinumleague.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.use
import callbacks.ActionCallback
import com.lanrenor.utils.dpToPx
import com.lanrenor.utils.setVisible
import com.elevien.R
import app.ui.binding.DismissableInfoBinding
import extensions.isStringNotNullOrEmpty

class DismissableInfoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttrs: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttrs) {
    var onDismissListener: ActionCallback? = null
    /**
     * Property initializers run in declaration order before init, so the layout is inflated and
     * bound here before applyAttributes touches the child views.
     */
    private val binding = DismissableInfoBinding.bind(inflate(context, R.layout.view_dismissable_info, this))

    init {
        applyAttributes(attrs)
        setupViews()
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.DismissableInfoView, 0, 0).use { ta ->
            binding.infoText.text = ta.getString(2).orEmpty()

            // When attribute 0 is absent, the text is null and the button is hidden.
            val buttonText = ta.getString(0)
            binding.btnDismiss.text = buttonText
            binding.btnDismiss.setVisible(buttonText.isStringNotNullOrEmpty())

            val iconDrawable = ta.getDrawable(1)
            // The icon is only replaced when the attribute is given, so the layout's own drawable
            // stays otherwise.
            if (iconDrawable != null) {
                binding.refreshIcon.setImageDrawable(iconDrawable)
            }
        }
    }

    private fun setupViews() {
        setBackgroundResource(R.drawable.bg_refresh)
        minHeight = dpToPx(48f)

        // The same 14dp value is used on all four sides, so the 48dp minimum height includes 28dp
        // of padding.
        val padding14dp = dpToPx(14f)
        setPadding(padding14dp, padding14dp, padding14dp, padding14dp)

        binding.btnDismiss.setOnClickListener { onDismissClick(it) }
    }

    private fun onDismissClick(view: View) {
        // If no listener is set, the tap does nothing.
        onDismissListener?.invoke()
    }
}
