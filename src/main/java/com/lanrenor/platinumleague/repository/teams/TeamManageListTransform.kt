/*
 * Singleton function object that turns a TeamManageListResponse into a TeamManageList through
 * toTeamManageList, so MapResultCollector can pass it to mapData.
 */
package com.lanrenor.platinumleague.repository.teams

import com.lanrenor.platinumleague.model.TeamManageList
import com.lanrenor.platinumleague.model.api.response.TeamManageListResponse
import app.mapper2.toTeamManageList

internal object TeamManageListTransform : (TeamManageListResponse) -> TeamManageList {
    override fun invoke(it: TeamManageListResponse): TeamManageList = it.toTeamManageList()
}
