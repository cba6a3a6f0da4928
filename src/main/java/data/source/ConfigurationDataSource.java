package data.source;

import kotlinx.coroutines.flow.Flow;

/**
 * Fetches configuration for the given path; the result type is Flow.
 */
public interface ConfigurationDataSource {

    Flow fetch(String path);

}
