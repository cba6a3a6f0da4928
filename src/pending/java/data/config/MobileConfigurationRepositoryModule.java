package data.config;

import com.lanrenor.common.data.retrofit.ApiInterface;
import com.lanrenor.platinumleague.repository.mobileconfiguration.MobileConfigurationRepoImpl;

public abstract class MobileConfigurationRepositoryModule implements nw.a_2 {

    /**
     * Each call builds a new MobileConfigurationRepoImpl backed by the given API interface.
     */
    public static MobileConfigurationRepoImpl provideMobileConfigurationRepository(ApiInterface apiInterface) {
        return new MobileConfigurationRepoImpl(apiInterface);
    }
}
