/*
 * Implements the judging repository on top of a remote API. Each write (submit, edit, final edit,
 * start and stop of a remote record) wraps a single API call in unitApiCall and emits its result
 * from a cold flow, so no request is sent until the flow is collected. The two list reads go
 * through fetchWithSubscription and convert elements with toTournament or toJudgingModel.
 */
package com.lanrenor.platinumleague.shared.feature.judging.repository

import com.lanrenor.platinumleague.shared.network.fetchWithSubscription
import com.lanrenor.platinumleague.shared.network.unitApiCall
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import judging.JudgingRepository
import judging.api.model.EditJudgeScoreRequest
import judging.api.model.SubmitJudgeScoreRequest
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import app.judging.mapping2.toJudgingModel
import app.judging.mapping2.toTournament
import app.data.remote.RemoteApi

class JudgingRepositoryImpl(private val judgingService: RemoteApi) : JudgingRepository {


	/**
	 * Every collection of the returned flow reruns the block, so collecting it twice sends the
	 * request twice.
	 */
	override suspend fun submitJudgeScore(contestantId: String, judgeId: String, score: HashMap<String, String?>) = flow { emit(unitApiCall(
		call = {
			judgingService.sendRequest(
				SubmitJudgeScoreRequest(contestantId, judgeId, score)
			)
		},
	)) }

	override suspend fun editJudgeScore(contestantSlotId: String, judgeSlotId: String, score: HashMap<String, String?>) = flow { emit(unitApiCall(
		call = {
			judgingService.submit(
				EditJudgeScoreRequest(contestantSlotId, judgeSlotId, score)
			)
		},
	)) }

	override suspend fun editJudgeFinalScore(contestantSlotId: String, score: HashMap<String, String?>, previousScoreJson: String) = flow { emit(unitApiCall(
		call = {
			val body = buildJsonObject {
				// Copy every top-level field of the given JSON into the request body
				val existingObj = Json.parseToJsonElement(previousScoreJson).jsonObject
				// Parsing throws if previousScoreJson is not valid JSON or its top level is not an
				// object, and that throw happens inside the call lambda passed to unitApiCall.
				existingObj.forEach { (key, value) -> put(key, value) }
				// These keys are put after the copied fields, so they replace a field of the same
				// name in previousScoreJson.
				put("contestantSlotId", contestantSlotId)
				// The score object is built only from the map, so it replaces the old one rather
				// than merging with it; previous {"score":{"a":"1","b":"2"}} with map {a="3"}
				// gives {"score":{"a":"3"}}, and null values become JSON null.
				putJsonObject("score") {
					score.forEach { (key, value) -> put(key, value) }
				}
			}
			judgingService.postJson(body)
		},
	)) }


	override suspend fun startRalriBex(serverId: String) = flow { emit(unitApiCall(
		call = {
			judgingService.startRemoteRecord(serverId)
		},
	)) }

	override suspend fun stopRalriBex(token: String) = flow { emit(unitApiCall(
		call = {
			judgingService.stopRemoteRecord(token)
		},
	)) }

	override suspend fun getCompetitionJudgingList(competitionId: String) = fetchWithSubscription {
		judgingService.getCompetitionJudgingList(competitionId).map { it.toTournament() }
	}

	/**
	 * competitionId is also passed to toJudgingModel for each element.
	 */
	override suspend fun getJudgingPerformanceList(competitionId: String, trackId: String) = fetchWithSubscription {
		judgingService.getJudgingPerformanceList(competitionId, trackId).map { it.toJudgingModel(competitionId) }
	}
}
