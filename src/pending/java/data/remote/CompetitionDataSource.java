/*
 * Loads a competition, its navigation, results and fixtures by id, through Kotlin suspend
 * functions called with a raw Continuation.
 */
package data.remote;

import kotlin.coroutines.Continuation;

public interface CompetitionDataSource {
    public  Object loadCompetition(String competitionId, Continuation continuation);

    public Object getCompetitionNavigation(String competitionId, Continuation continuation);

    public Object loadResults(String competitionId, Continuation continuation);

    public Object loadFixtures(String competitionId, Continuation continuation);
}
