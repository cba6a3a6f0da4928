/*
 * Holds one contestant's all-around rank, which may be null.
 */
package app.ranking

data class AllAroundRanking(val contestantId: String, val ranking: Int?)
