/*
 * Turns a TournamentManageResponse into a TournamentManage by delegating to mapTournamentManage.
 */
package com.lanrenor.platinumleague.repository.events

import app.mapper2.mapTournamentManage
import com.lanrenor.platinumleague.model.TournamentManage
import com.lanrenor.platinumleague.model.api.response.TournamentManageResponse

/**
 * Because the object is a function type, it can be passed straight to map, as TournamentManageFlow
 * does.
 */
internal object TournamentManageConverter : (TournamentManageResponse) -> TournamentManage {
    override fun invoke(it: TournamentManageResponse): TournamentManage {
        return it.mapTournamentManage()
    }
}
