/*
 * Declares Kotlin suspend operations as seen from Java: each takes a Continuation and returns an
 * Object, which is either the result or a suspension marker. A mutable updates flow is exposed
 * alongside them.
 */
package app.domain.contestants;

import flow.MutableFlow;

import ralribex.api.model.DeviceStatusRequest;

import kotlin.coroutines.Continuation;

public interface RalriBexRepository {
    Object submitSearch(String token, DeviceStatusRequest request, Continuation cont);
    Object removeContestant(String id, Continuation cont);
    Object fetchTournaments(Continuation cont);
    Object fetchContestantById(String id, Continuation cont);
    MutableFlow getUpdatesFlow();
}
