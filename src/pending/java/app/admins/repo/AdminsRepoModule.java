package app.admins.repo;

import com.lanrenor.common.data.retrofit.ApiInterface;
import com.lanrenor.platinumleague.repository.admins.AdminsRepoImpl;

import nw.a_2;

abstract public class AdminsRepoModule implements a_2 {

    /**
     * Each call creates a new AdminsRepoImpl over the given apiInterface.
     */
    public static AdminsRepoImpl provideAdminsRepo(ApiInterface apiInterface) {
        return new AdminsRepoImpl(apiInterface);
    }
}
