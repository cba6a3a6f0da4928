package app.sync;

import app.competition3.CreateCompetitionRequest;
import kotlin.coroutines.Continuation;

public interface SyncDataSource {
    /**
     * Both methods take a continuation argument and return Object rather than a typed result.
     */
    Object syncSnapshot(CreateCompetitionRequest request, Continuation continuation);

    Object fetchState(Continuation continuation);
}
