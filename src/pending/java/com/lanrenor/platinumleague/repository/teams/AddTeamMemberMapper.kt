package com.lanrenor.platinumleague.repository.teams

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import result.Result2 as Result
import results.mapData

// Every result of adding a team member carries a plain `true` payload
internal fun Flow<Result<Any?>>.mapAddTeamMemberResult(): Flow<Result<Boolean>> =
    map { result -> result.mapData { true } }
