/*
 * Static provider that returns a new AdminsRepoImpl on each call, built around the ApiInterface
 * passed in.
 */
package app.admins.repo;

import com.lanrenor.common.data.retrofit.ApiInterface;
import com.lanrenor.platinumleague.repository.admins.AdminsRepoImpl;

import dagger.internal.Factory;

abstract public class AdminsRepoModule implements Factory {

    public static AdminsRepoImpl provideAdminsRepo(ApiInterface apiInterface) {
        return new AdminsRepoImpl(apiInterface);
    }
}
