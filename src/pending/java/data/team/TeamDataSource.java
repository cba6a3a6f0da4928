/*
 * Declares team fetch, member removal, rename and delete calls as Kotlin suspend functions. Each
 * takes a Continuation and returns its result or the suspension marker.
 */
package data.team;

import kotlin.coroutines.Continuation;

public interface TeamDataSource {
    /**
     * Fetches details for a specific team.
     */
    Object getTeamDetails(String teamId, Continuation continuation);

    Object removeTeamMember(
            String teamId,
            String memberId,
            Continuation continuation
    );

    Object renameTeam(
            String teamId,
            String name,
            Continuation continuation
    );

    Object deleteTeam(String teamId, Continuation continuation);

}
