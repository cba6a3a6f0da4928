/*
 * Screen data for editing individual ranks, with the info banner flag.
 */
package app.input2

data class PresentableEditIndividualRank(
    val contestants: List<PresentableIndividualContestant>,
    val showEditRankInfoBanner: Boolean,
)
