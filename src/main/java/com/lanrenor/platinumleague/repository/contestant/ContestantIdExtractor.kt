package com.lanrenor.platinumleague.repository.contestant

import com.lanrenor.platinumleague.model.api.response.AddContestantResponse

// Maps AddContestant responses to the contestant id string.
internal object ContestantIdExtractor : (AddContestantResponse) -> String {
    /**
     * An object so the mapping can be passed as a function value.
     */
    override fun invoke(it: AddContestantResponse): String = it.contestantId
}
