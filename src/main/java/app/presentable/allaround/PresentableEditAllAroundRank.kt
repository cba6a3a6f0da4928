/*
 * Screen state for editing all-around ranks, plus a flag for the info banner.
 */
package app.presentable.allaround

data class PresentableEditAllAroundRank(val contestants: List<PresentableAllAroundContestant>, val showEditRankInfoBanner: Boolean)
