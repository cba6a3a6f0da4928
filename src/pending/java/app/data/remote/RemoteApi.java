/*
 * Remote calls to submit or edit judge scores, start or stop recording for a contestant slot,
 * delete by id, update a field or post JSON; each has the Kotlin suspend shape, taking a
 * Continuation and returning Object.
 */
package app.data.remote;

import kotlinx.serialization.json.JsonObject;

import judging.api.model.EditJudgeScoreRequest;
import judging.api.model.SubmitJudgeScoreRequest;

import kotlin.coroutines.Continuation;

public interface RemoteApi {

    Object sendRequest(SubmitJudgeScoreRequest body, Continuation continuation);

    Object submit(EditJudgeScoreRequest body, Continuation continuation);

    Object startRemoteRecord(String contestantSlotId, Continuation continuation);

    Object stopRemoteRecord(String contestantSlotId, Continuation continuation);

    Object deleteById(String id, Continuation continuation);

    Object updateField(String field, String value, Continuation continuation);

    Object postJson(JsonObject body, Continuation continuation);
}
