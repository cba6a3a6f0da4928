/*
 * Avatar widget with a camera action. A click on the avatar image calls changeAvatar only while
 * the camera is enabled, and setCameraEnabled also shows or hides the camera icon. setAvatar shows
 * a URL as a circular image, or the placeholder for null, and ignores calls that repeat the
 * current value. setMode decides which of the first, second and third views are shown.
 */
package com.lanrenor.platinumleague.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ViewChangeAvatarBinding
import com.lanrenor.utils.loadUrl
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.setVisibleOr
import com.elevien.R

class ChangeAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class Mode {
        Plain,
        Outlined
    }

    /**
     * Inflating with this view as parent attaches the layout's children directly to it.
     */
    val binding = ViewChangeAvatarBinding.inflate(LayoutInflater.from(context), this)

    var changeAvatar: (() -> Unit)? = null
    private var avatarUrl: String? = null
    private var mode: Mode = Mode.Plain
    private var cameraEnabled: Boolean = true

    init {
        // let children draw outside padding
        clipToPadding = false
        // let children draw outside view bounds
        clipChildren = false
        binding.firstAvatarIv.setOnClickListener(::onCameraClicked)
    }

    private fun setContentVisibility(visible: Boolean = false) {

        // Outlined shows first and second; Plain hides second, shows third and leaves first
        // invisible, so it keeps its space.
        binding.first.setVisibleOr(mode == Mode.Outlined && visible, View.INVISIBLE)

        binding.second.visibility = if (mode == Mode.Outlined && visible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.third.visibility = if (mode == Mode.Plain && visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun onCameraClicked(button: View) {
        if (cameraEnabled) changeAvatar?.invoke()
    }

    private fun showPlaceholderAvatar() {
        binding.firstAvatarIv.setImageResource(R.drawable.ic_avatar_placeholder)
    }

    fun setAvatar(avatarUrl: String?) {
        // Because the stored URL starts as null, a first call with null returns here without
        // setting the placeholder image.
        if (avatarUrl == this.avatarUrl) return
        this.avatarUrl = avatarUrl
        if (avatarUrl == null) showPlaceholderAvatar()
        else binding.firstAvatarIv.loadUrl(
            avatarUrl,
            circle = true,
            placeholder = R.drawable.ic_avatar_placeholder
        )
    }

    fun setMode(mode: Mode) {
        this.mode = mode
        // forcefully update visibility
        setContentVisibility(visible = true)
    }

    fun setCameraEnabled(enabled: Boolean) {
        cameraEnabled = enabled
        binding.iconCamera.setVisible(enabled)
    }
}
