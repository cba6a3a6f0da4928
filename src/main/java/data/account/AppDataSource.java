package data.account;

import kotlin.coroutines.Continuation;

/**
 * Suspend functions seen from Java; results arrive through the Continuation.
 */
public interface AppDataSource {
    public Object fetchCurrentUser(Continuation continuation);
    public Object fetchVersionInfo(Continuation continuation);
}
