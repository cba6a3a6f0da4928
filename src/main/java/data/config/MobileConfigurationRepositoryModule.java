/*
 * Each call builds a new MobileConfigurationRepoImpl around the given ApiInterface; the class only
 * offers this static method.
 */
package data.config;

import com.lanrenor.common.data.retrofit.ApiInterface;
import com.lanrenor.platinumleague.repository.mobileconfiguration.MobileConfigurationRepoImpl;
import dagger.internal.Factory;

public abstract class MobileConfigurationRepositoryModule implements Factory {

    public static MobileConfigurationRepoImpl provideMobileConfigurationRepository(ApiInterface apiInterface) {
        return new MobileConfigurationRepoImpl(apiInterface);
    }
}
