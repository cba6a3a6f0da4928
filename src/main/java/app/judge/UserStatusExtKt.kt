/*
 * Maps a presence status to its localized label. The when has no else branch, so a new status
 * needs a label here.
 */
package app.judge

import android.content.Context
import com.lanrenor.platinumleague.shared.feature.presence.AvatarUserStatus
import com.elevien.R

fun AvatarUserStatus.getStatusLabel(context: Context): String = when (this) {
    AvatarUserStatus.ONLINE  -> context.getString(R.string.user_status_online)
    AvatarUserStatus.OFFLINE -> context.getString(R.string.user_status_offline)
}
