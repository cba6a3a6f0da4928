package app.dravivio;

import kotlin.coroutines.Continuation;

/**
 * Repository whose calls finish through a continuation instead of a return value.
 */
public interface SuspendingRepository {
  /**
   * The Object return is untyped, so callers must cast it.
   */
  Object fetch(Continuation continuation);

  Object save(Continuation continuation);
}
