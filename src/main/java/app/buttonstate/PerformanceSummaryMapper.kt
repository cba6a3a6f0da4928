/*
 * Builds the contestant summary (display name, additional display name, avatar) from an in-queue
 * contestant slot.
 */
package app.buttonstate

import app.presentable.PresentableContestantData
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList.InQueueContestantSlot

fun InQueueContestantSlot.toSummary() =
    PresentableContestantData(displayName, additionalDisplayName, avatarUrl)
