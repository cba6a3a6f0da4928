/*
 * One unscored contestant slot with the same identity, score and judge-role fields as the scored
 * form, plus a video upload status and a canUseDnsSwipe flag.
 */
package judging

import app.presence.UserStatus

data class PresentableUnscoredPerformance(
  val contestantSlotId: String,
  val userStatus: UserStatus?,
  val avatarUrl: String?,
  val displayName: String,
  val additionalDisplayName: String?,
  val scoreContainers: List<PresentableScoreContainer>,
  val performanceStatus: PerformanceStatus,
  val judgeRoles: String,
  val canUseDnsSwipe: Boolean,
)
