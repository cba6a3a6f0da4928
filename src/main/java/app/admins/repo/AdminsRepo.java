package app.admins.repo;

import com.lanrenor.platinumleague.model.TournamentAdminList;
import com.lanrenor.platinumleague.model.api.request.AddAdminToTournamentRequest;

import result.Result2;

import kotlinx.coroutines.flow.Flow;

/**
 * Admin operations. adminId selects the admin for update and delete.
 */
public interface AdminsRepo {

    Flow<Result2<Object>> updateAdmin(String adminId, String name);

    Flow<Result2<TournamentAdminList>> deleteAdmin(String adminId);

    Flow<Result2<Boolean>> addAdminToTournament(AddAdminToTournamentRequest request);
}
