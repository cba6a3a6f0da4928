/*
 * Builds a ContestantRepoImpl from the API interface and the country repository through one static
 * method, alongside the Dagger Factory contract.
 */
package app.contestant.repo;

import com.lanrenor.common.data.retrofit.ApiInterface;
import com.lanrenor.platinumleague.repository.contestant.ContestantRepoImpl;

import dagger.internal.Factory;
import repository.CountryRepository;

public abstract class ContestantRepoFactory implements Factory {
    public static ContestantRepoImpl createContestantRepo(ApiInterface api, CountryRepository shared) {
        return new ContestantRepoImpl(api, shared);
    }
}
