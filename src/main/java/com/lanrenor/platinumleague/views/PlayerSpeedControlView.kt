/*
 * Shows the current playback speed as a compact label and, on tap, opens a popup of three speeds
 * that are sent to an attached ExoPlayer. The player is supplied through setPlayer and cleared on
 * detach, so a choice changes playback only while a player is set, but the label always shows the
 * chosen value.
 */
package com.lanrenor.platinumleague.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import com.lanrenor.utils.dpToPx
import com.elevien.R
import com.google.android.exoplayer2.ExoPlayer

class PlayerSpeedControlView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {
    /**
     * Nullable because the view is built before any player exists and drops it on detach; every
     * use goes through a safe call.
     */
    private var player: ExoPlayer? = null

    init {
        height = dpToPx(24f)
        setBackgroundResource(R.drawable.bg_volume)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        gravity = Gravity.CENTER
        setPadding(dpToPx(6f), 0, dpToPx(6f), 0)

        if (Build.VERSION.SDK_INT >= 23) {
            setTextAppearance(R.style.Caption_Bold_OnPrimary)
        } else {
            setTextAppearance(context, R.style.Caption_Bold_OnPrimary)
        }

        // No player can have been set yet during construction, so this always falls back to 1.0f
        // and shows "1.0x".
        updateLabel(player?.playbackParameters?.speed ?: 1.0f)

        setOnClickListener {
            showSpeedMenu()
        }
    }

    private fun showSpeedMenu() {
        val popup = PopupMenu(context, this)
        val menu = popup.menu

        menu.add("0.25x").setOnMenuItemClickListener {
            setPlaybackSpeed(0.25f)
            true
        }
        menu.add("0.5x").setOnMenuItemClickListener {
            setPlaybackSpeed(0.5f)
            true
        }
        // The normal-speed entry appends a localized word in parentheses to its label.
        menu.add("1.0x (${context.getString(R.string.normal)})").setOnMenuItemClickListener {
            setPlaybackSpeed(1.0f)
            true
        }

        popup.show()
    }

    private fun updateLabel(speed: Float) {
        text = "${speed}x"
    }

    private fun setPlaybackSpeed(speed: Float) {
        // The label is updated even when no player is attached, so it then reflects only the menu
        // choice.
        player?.setPlaybackSpeed(speed)
        updateLabel(speed)
    }

    fun setPlayer(p: ExoPlayer?) {
        player = p

        // Reads the new player's current speed so the label matches it: a player at 0.5f shows
        // "0.5x", and a null player shows "1.0x".
        updateLabel(player?.playbackParameters?.speed ?: 1.0f)
    }

    override fun onDetachedFromWindow() {
        // After reattaching, setPlayer must be called again for menu choices to reach playback.
        player = null
        super.onDetachedFromWindow()
    }
}
