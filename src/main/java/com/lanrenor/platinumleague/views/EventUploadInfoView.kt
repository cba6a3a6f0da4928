/*
 * A compound view that inflates a layout holding a display name, an event name and a logo, and
 * whose setters write straight into those child views.
 */
package com.lanrenor.platinumleague.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanrenor.utils.getContextColor
import com.lanrenor.utils.loadUrl
import app.ui.binding.EventUploadInfoBinding

class EventUploadInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding =
        EventUploadInfoBinding.inflate(LayoutInflater.from(context), this)

    fun setDisplayName(displayName: String) {
        binding.displayName.text = displayName
    }

    fun setEventName(eventName: String) {
        binding.eventName.text = eventName
    }

    fun setTextColor(color: Int) {
        // color is a resource id resolved against the context, and the same resolved color is
        // applied to both text lines.
        val contextColor = context.getContextColor(color)
        binding.displayName.setTextColor(contextColor)
        binding.eventName.setTextColor(contextColor)
    }

    fun setLogo(url: String?, circle: Boolean, placeholder: Int) {
        binding.logoIv.loadUrl(
            url = url,
            circle = circle,
            placeholder = placeholder,
        )
    }
}
