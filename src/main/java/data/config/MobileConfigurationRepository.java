package data.config;

import com.lanrenor.platinumleague.model.ConsumeAudienceCode;

import kotlinx.coroutines.flow.Flow;
import result.Result2;

/**
 * Consumes an audience code: the flow of its results.
 */
public interface MobileConfigurationRepository {

    Flow<Result2<ConsumeAudienceCode>> consumeAudienceCode(String audienceCode);


}
