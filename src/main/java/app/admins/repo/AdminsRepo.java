/*
 * Declares the tournament admin operations (list, add and remove), each returning a Flow of
 * Result2 values that callers collect for the outcome.
 */
package app.admins.repo;

import com.lanrenor.platinumleague.model.TournamentAdminList;
import com.lanrenor.platinumleague.model.api.request.AddAdminToTournamentRequest;

import result.Result2;

import kotlinx.coroutines.flow.Flow;

/**
 * Admin operations of a tournament.
 */
public interface AdminsRepo {

    /**
     * Success carries only an untyped Object payload.
     */
    Flow<Result2<Object>> removeAdminFromTournament(String adminId, String tournamentId);

    Flow<Result2<TournamentAdminList>> getTournamentAdminList(String tournamentId);

    Flow<Result2<Boolean>> addAdminToTournament(AddAdminToTournamentRequest request);
}
