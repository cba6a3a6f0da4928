/*
 * Declares fetch, update and delete operations keyed by a String id, each taking an sw.a_2 value
 * and returning Object.
 */
package remote;

public interface RemoteDataSource {
  Object fetchItem(String id, sw.a_2 continuation);

  Object updateItem(String id, boolean subscribe, sw.a_2 continuation);

  Object deleteItem(String requestId, sw.a_2 continuation);
}
