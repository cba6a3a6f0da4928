/*
 * Static helper that builds a new TeamsRepoImpl around the given ApiInterface on every call; the
 * abstract class declares nothing else.
 */
package app.teams.di;

import com.lanrenor.common.data.retrofit.ApiInterface;
import com.lanrenor.platinumleague.repository.teams.TeamsRepoImpl;
import dagger.internal.Factory;

public abstract class TeamsRepoFactory implements Factory {

    public static TeamsRepoImpl createTeamsRepo(ApiInterface apiInterface) {
        return new TeamsRepoImpl(apiInterface);
    }
}
