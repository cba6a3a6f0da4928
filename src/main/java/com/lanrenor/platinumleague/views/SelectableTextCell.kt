/*
 * Provides a flat, tappable card row holding a label, an optional end icon and an optional
 * divider, each configurable from XML or code. Every property setter writes straight into the
 * inflated binding. The init block reads the styled attributes and routes them through those same
 * setters, so XML and programmatic configuration go through one path. Taps on the binding root are
 * forwarded to clickListener.
 */
package com.lanrenor.platinumleague.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.lanrenor.utils.setVisible
import com.elevien.R
import com.google.android.material.card.MaterialCardView
import app.ui.binding.SelectableTextCellBinding

class SelectableTextCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as the parent attaches the layout's views directly inside the card.
     */
    private val binding = SelectableTextCellBinding.inflate(LayoutInflater.from(context), this)
    var clickListener: (() -> Unit)? = null

    var label: String = ""
        set(value) {
            field = value
            binding.labelText.text = value
        }

    /**
     * Only a true value changes the text color, switching it to the alert color.
     */
    var labelHighlighted: Boolean = false
        set(value) {
            field = value
            if (value) {
                binding.labelText.setTextColor(ContextCompat.getColor(context, R.color.alert))
            }
        }

    /**
     * Setting a drawable makes the end icon visible and displays it.
     */
    var endIcon: Drawable? = null
        set(value) {
            field = value
            value?.let {
                binding.icEnd.visibility = View.VISIBLE
                binding.icEnd.setImageDrawable(value)
            }
        }

    var divider: Boolean = false
        set(value) {
            field = value
            binding.divider.setVisible(value)
        }

    init {
        // Runs before the attributes are read, so the background and tap forwarding are in place
        // whatever the XML supplies.
        setupViews()

        // Attribute indices within R.styleable.SelectableTextCell
        val array = context.obtainStyledAttributes(attrs, R.styleable.SelectableTextCell, 0, 0)
        // A missing label attribute becomes an empty string rather than null.
        label = array.getString(3) ?: ""
        labelHighlighted = array.getBoolean(2, false)
        endIcon = array.getDrawable(1)
        divider = array.getBoolean(0, false)
        // The typed array is returned only after all four values are read and must not be touched
        // afterwards.
        array.recycle()
    }

    private fun setupViews() {
        cardElevation = 0f
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.bgPrimary))

        binding.root.setOnClickListener {
            // The listener is looked up at tap time, so one assigned after construction still
            // fires; when it is null, taps do nothing.
            clickListener?.invoke()
        }
    }
}
