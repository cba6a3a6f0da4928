/*
 * Declares calls to create, fetch, update, manage and delete tournaments as Kotlin suspend
 * functions called from Java. Each takes a Continuation last and returns either its result or the
 * coroutine suspension marker.
 */
package data.remote;

import competition.schedule.model.ManageScheduleContestantOrderingRequest;

import kotlin.coroutines.Continuation;

public interface TournamentDataSource {
    Object createTournament(String competitionId, String startDate, String endtDate, Continuation continuation);

    Object getTournamentDetails(String tournamentId, Continuation continuation);

    Object deleteTournament(String tournamentId, String reason, Continuation continuation);

    Object updateTournament(
            String tournamentId,
            ManageScheduleContestantOrderingRequest manageScheduleContestantOrderingRequest,
            Continuation continuation
    );

    Object getTournamentManage(String tournamentId, Continuation continuation);
}
