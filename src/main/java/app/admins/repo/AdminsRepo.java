package app.admins.repo;

import com.lanrenor.platinumleague.model.api.request.AddAdminToTournamentRequest;

import kotlinx.coroutines.flow.Flow;

/**
 * Admin operations. adminId selects the admin for update and delete.
 */
public interface AdminsRepo {

    Flow updateAdmin(String adminId, String name);

    Flow deleteAdmin(String adminId);

    Flow addAdminToTournament(AddAdminToTournamentRequest request);
}
