/*
 * Two sync operations, each taking a continuation argument and returning an untyped Object.
 */
package app.sync;

import app.competition3.CreateCompetitionRequest;

public interface SyncDataSource {
    Object syncSnapshot(CreateCompetitionRequest request, sw.a_2 continuation);

    Object fetchState(sw.a_2 continuation);
}
