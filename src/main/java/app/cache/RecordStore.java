package app.cache;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stores records by key and merges updates into them.
 */

public final class RecordStore {
  private final Map records = new LinkedHashMap();

  /**
   * Merge a record with the existing record in the cache. If it doesn't exist then create it and store it
   * @param record to merge with
   * @return the keys of the fields that changed from the merge
   */
  public Set merge(Record record) {
    Record existing = (Record) records.get(record.getKey());
    // The first record for a key is stored as given, not copied, and reports no changed fields.
    // Later merges mutate that stored instance.
    if(existing == null) {
      records.put(record.getKey(), record);
      return Collections.emptySet();
    }

    return existing.mergeFrom(record);
  }
}
