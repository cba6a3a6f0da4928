package data.config;

import kotlinx.coroutines.flow.Flow;

/**
 * Consumes an audience code; the result type is Flow.
 */
public interface MobileConfigurationRepository {

    Flow consumeAudienceCode(String audienceCode);


}
