/*
 * Holds one contestant slot's display text and id, and is parcelable so it can be passed in
 * Android Bundles.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PresentableManageScheduleContestantSlot(
    val displayName: String,
    val additionalDisplayInfo: String?,
    val contestantSlotId: String
): Parcelable
