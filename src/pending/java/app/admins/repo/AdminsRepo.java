package app.admins.repo;

import com.lanrenor.platinumleague.model.api.request.AddAdminToTournamentRequest;

import oz.b_2;

/**
 * Admin operations. adminId selects the admin for update and delete.
 */
public interface AdminsRepo {

    b_2 updateAdmin(String adminId, String name);

    b_2 deleteAdmin(String adminId);

    b_2 addAdminToTournament(AddAdminToTournamentRequest request);
}
