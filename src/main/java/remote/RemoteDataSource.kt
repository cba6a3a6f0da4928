package remote;

import kotlin.coroutines.Continuation;

public interface RemoteDataSource {
  /**
   * Every method returns Object and takes a Continuation as its last argument.
   */
  Object fetchItem(String id, Continuation continuation);

  Object updateItem(String id, boolean subscribe, Continuation continuation);

  Object deleteItem(String requestId, Continuation continuation);
}
