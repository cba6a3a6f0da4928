/*
 * Displays a user's avatar image with an online dot, without any upload or recording indicators.
 * Data arrives either as the local AvatarData or as the imported AvatarData type, which is
 * converted first. Both paths then split into image loading and status visibility.
 */
package com.lanrenor.platinumleague.views.avatar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanrenor.platinumleague.shared.feature.presence.AvatarUserStatus
import com.lanrenor.utils.loadUrl
import com.lanrenor.utils.setVisible
import com.elevien.R
import app.ui.binding.AvatarViewBinding
import app.judge2.AvatarData as AvatarDataKM

class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {
    private val binding = AvatarViewBinding.inflate(LayoutInflater.from(context), this)

    data class AvatarData(
        val userStatus: AvatarUserStatus,
        val userImage: String?,
    )

    fun setAvatarData(avatarData: AvatarData) {
        setUserAvatar(avatarData.userImage)
        setUserStatus(avatarData.userStatus)
    }

    /**
     * Copies the status and image into the local type so both entry points share setAvatarData.
     */
    fun setAvatarDataKM(avatarData: AvatarDataKM) {
        setAvatarData(AvatarData(avatarData.userStatus, avatarData.userImage))
    }

    fun setUserAvatar(url: String?) {
        binding.userImage.loadUrl(url, true, placeholder = R.drawable.ic_avatar_placeholder)
    }

    /**
     * Any value other than ONLINE, including null, hides both the dot and its background.
     */
    fun setUserStatus(userStatus: AvatarUserStatus?) {
        val isOnline = userStatus == AvatarUserStatus.ONLINE
        binding.userStatusBackground.setVisible(isOnline)
        binding.userStatus.setVisible(isOnline)
    }
}
