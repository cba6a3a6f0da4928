package data.source;

import oz.b_2;

/**
 * Fetches configuration for the given path; the result type is b_2.
 */
public interface ConfigurationDataSource {

    b_2 fetch(String path);

}
