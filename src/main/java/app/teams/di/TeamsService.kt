package app.teams.di;

import com.lanrenor.platinumleague.model.api.request.AddContestantToTeamRequest;

import java.util.List;

public interface TeamsService {
    kotlinx.coroutines.flow.Flow getTeamEntries(String eventId, String categoryId);

    kotlinx.coroutines.flow.Flow getTeam(String teamId);

    kotlinx.coroutines.flow.Flow updateTeamOrder(String teamId, List teamOrders);

    kotlinx.coroutines.flow.Flow getTeamScores(String teamId);

    /**
     * Page and size are boxed Integers, so null compiles; how null is handled depends on the
     * implementation.
     */
    kotlinx.coroutines.flow.Flow getTeamPage(String teamId, Integer teamPage, Integer pageSize);

    kotlinx.coroutines.flow.Flow addContestantToTeam(String teamId, AddContestantToTeamRequest contestantToTeamRequest);

    kotlinx.coroutines.flow.Flow deleteTeam(String teamId);
}
