/*
 * A vertical card that inflates a title, body and icon layout into itself and fills them from XML
 * attributes on creation.
 */
package com.lanrenor.platinumleague.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.elevien.R
import app.ui.binding.ViewInfoBinding

class InfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding =
        ViewInfoBinding.bind(View.inflate(context, R.layout.view_info_card, this))

    init {
        orientation = VERTICAL

        setBackgroundResource(R.drawable.bg_info_card)

        context.obtainStyledAttributes(attrs, R.styleable.InfoView).apply {
            try {
                // Styleable indexes: 2 is the title, 0 the body and 1 the icon, which falls back
                // to ic_info; a missing string leaves that text empty.
                val title = getString(2)
                val body = getString(0)
                val icon = getResourceId(1, R.drawable.ic_info)

                binding.apply {
                    titleText.text = title
                    bodyText.text = body
                    iconImage.setImageResource(icon)
                }
            } finally {
                recycle()
            }
        }
    }
}
