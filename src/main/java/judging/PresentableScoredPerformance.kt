/*
 * One scored contestant slot: identity and avatar fields, score containers, final scores, judge
 * roles as a single string, and flags for editing its own E scores and for being last scored.
 */
package judging

import app.presence.UserStatus

data class PresentableScoredPerformance(
  val contestantSlotId: String,
  val userStatus: UserStatus?,
  val avatarUrl: String?,
  val displayName: String,
  val additionalDisplayName: String?,
  val scoreContainers: List<PresentableScoreContainer>,
  val finalScores: PresentableScores,
  val judgeRoles: String,
  val canEditMyEScores: Boolean,
  val isLastScored: Boolean,
)
