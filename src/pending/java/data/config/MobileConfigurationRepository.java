package data.config;

import oz.b_2;

/**
 * Fetches configuration for the given path; the result type is b_2.
 */
public interface MobileConfigurationRepository {

    b_2 fetchConfiguration(String path);


}
