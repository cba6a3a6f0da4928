/*
 * Holds the rank of one contestant slot; the rank may be null.
 */
package app.ranking

data class IndividualRanking(val contestantSlotId: String, val ranking: Int?)
