/*
 * Suspend-style load and save; save takes a CreateCompetitionState, each takes a Continuation.
 */
package app.data.source;

import app.createcompetition.state.CreateCompetitionState;

import kotlin.coroutines.Continuation;

public interface DataSource2 {
    Object load(Continuation continuation);

    Object save(CreateCompetitionState state, Continuation continuation);
 }
