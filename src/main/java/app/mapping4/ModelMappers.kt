/*
 * Converts ranking models into their request counterparts, copying the identifier and ranking
 * value unchanged.
 */
package app.mapping4

import app.ranking.AllAroundRanking
import app.ranking.IndividualRanking
import app.ranking2.AllAroundRankingRequest
import app.ranking2.IndividualRankingRequest

fun AllAroundRanking.toPair() = AllAroundRankingRequest(
    contestantId = contestantId,
    ranking = ranking
)

/**
 * Keys the request on contestantSlotId, while the all-around mapping keys on contestantId.
 */
fun IndividualRanking.toItem() = IndividualRankingRequest(
    contestantSlotId = contestantSlotId,
    ranking = ranking
)
