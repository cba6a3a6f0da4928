package app.flow2

/**
 * Loads the access token; reload refreshes it first when forced. Both are suspend functions.
 */
interface FlowLoader {
    suspend fun reload(forceRefresh: Boolean): String?

    suspend fun load(): String?
}
