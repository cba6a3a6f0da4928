/*
 * Team operations, mostly keyed by team id, each returning an oz.b_2.
 */
package app.teams.di;

import com.lanrenor.platinumleague.model.api.request.AddContestantToTeamRequest;

import java.util.List;

public interface TeamsService {
    oz.b_2 getTeamEntries(String eventId, String categoryId);

    oz.b_2 getTeam(String teamId);

    oz.b_2 updateTeamOrder(String teamId, List teamOrders);

    oz.b_2 getTeamScores(String teamId);

    /**
     * teamPage and pageSize are boxed Integer, so callers may pass null for either.
     */
    oz.b_2 getTeamPage(String teamId, Integer teamPage, Integer pageSize);

    oz.b_2 addContestantToTeam(String teamId, AddContestantToTeamRequest contestantToTeamRequest);

    oz.b_2 deleteTeam(String teamId);
}
