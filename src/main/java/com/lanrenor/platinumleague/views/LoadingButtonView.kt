/*
 * Wraps an inflated button and progress bar in a layout that adds a loading state, a click
 * debounce and a listener for touches while disabled. Styled attributes set the text, icon,
 * padding, enabled state and color variant once, at construction. setIsLoading swaps the text and
 * icon for the progress bar and back, restoring the values last given through setButtonText and
 * setIcon. performClick refuses clicks while loading or within 500 ms of an accepted click.
 */
package com.lanrenor.platinumleague.views

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import app.ui.binding.LoadingButtonBinding
import com.lanrenor.utils.setGone
import com.lanrenor.utils.show
import com.elevien.R

class LoadingButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: LoadingButtonBinding = LoadingButtonBinding.inflate(LayoutInflater.from(context), this)

    private var onDisableClickListener: OnClickListener? = null

    private var isLoading = false

    @Suppress("SpellCheckingInspection")
    private var clickLocked = false

    @Suppress("MagicNumber")
    private val clickDebounceTimer = object : CountDownTimer(500, 500) {
        override fun onFinish() {
            clickLocked = false
        }

        @Suppress("EmptyFunctionBlock")
        override fun onTick(millisUntilFinished: Long) {
        }
    }

    private var buttonText: String? = null
    private var iconResource: Int? = null

    init {
        clipChildren = false
        clipToPadding = false

        val a = context.obtainStyledAttributes(attrs, R.styleable.LoadingButtonView)

        try {
            buttonText = a.getString(5)

            //read padding
            val padding = a.getDimension(2, 0f)
            val paddingStart = a.getDimension(6, 0f)
            val paddingEnd = a.getDimension(7, 0f)
            val paddingTop = a.getDimension(3, 0f)
            val paddingBottom = a.getDimension(4, 0f)

            val secondaryButton = a.getBoolean(8, false)
            val successButton = a.getBoolean(9, false)

            // -1 is the getResourceId fallback for a missing icon attribute; it is turned into
            // null so the icon step below is skipped.
            iconResource = a.getResourceId(0, -1)

            if (iconResource == -1) {
                iconResource = null
            }

            binding.loaderButton.isEnabled = a.getBoolean(1, true)

            // A nonzero uniform padding takes precedence, and the per-side values are used only
            // when it is zero.
            if (padding == 0f) {
                binding.loaderButton.setPadding(paddingStart.toInt(), paddingTop.toInt(), paddingEnd.toInt(), paddingBottom.toInt())
            } else {
                binding.loaderButton.setPadding(padding.toInt())
            }

            // If both flags are set, the secondary style wins.
            if (secondaryButton) {
                binding.loaderButton.backgroundTintList = ContextCompat.getColorStateList(context, R.color.button_secondary_background)
                binding.loaderButton.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                binding.loaderPB.indeterminateTintList = ContextCompat.getColorStateList(context, R.color.button_secondary_loader)
            } else if (successButton) {
                binding.loaderButton.backgroundTintList = ContextCompat.getColorStateList(context, R.color.button_background_tint_success)
            }

            //set Icon if not null
            iconResource?.let {
                binding.loaderButton.setIconResource(it)
            }

            //set button text
            binding.loaderButton.text = buttonText
        } finally {
            a.recycle()
        }
        // The wrapper's own padding is cleared, so only the inner button's padding applies.
        setPadding(0, 0, 0, 0)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        //notify listener when disabled view is touched
        if (!isEnabled && event?.action == MotionEvent.ACTION_DOWN) {
            onDisableClickListener?.onClick(this)
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        // While loading, a click is refused outright and does not start the debounce.
        if (isLoading) return false

        if (!clickLocked) {
            clickLocked = true
            // Every accepted click starts the timer, and further clicks return false until it
            // finishes.
            clickDebounceTimer.start()
            return super.performClick()
        }
        return false
    }

    fun setButtonText(text: String) {
        buttonText = text
        //only set button text if button is not in loading state
        if (!isLoading) {
            binding.loaderButton.text = text
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Mirrors the state onto the inner button so it also draws as disabled.
        binding.loaderButton.isEnabled = enabled
        super.setEnabled(enabled)
    }

    fun setIcon(icon: Int?) {
        iconResource = icon
        if (icon != null) {
            binding.loaderButton.setIconResource(icon)
        } else {
            binding.loaderButton.icon = null
        }
    }

    fun setIsLoading(loading: Boolean) {
        isLoading = loading
        // The view is not clickable while loading, and performClick also checks isLoading.
        isClickable = !loading
        if (loading) {
            binding.loaderButton.text = ""
            binding.loaderButton.icon = null
            binding.loaderPB.show()
        } else {
            binding.loaderPB.setGone()
            // This restores the icon from the stored field, so a null iconResource leaves the icon
            // cleared.
            setIcon(iconResource)
            binding.loaderButton.text = buttonText
        }
    }

    fun setOnDisableClickListener(listener: OnClickListener?) {
        onDisableClickListener = listener
    }
}
