package data.config;

import kotlinx.coroutines.flow.Flow;

/**
 * Fetches configuration for the given path; the result type is Flow.
 */
public interface MobileConfigurationRepository {

    Flow fetchConfiguration(String path);


}
