package app.cache;

import app.util.check.Preconditions;

import cachesupport.RecordSizes;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A record in the cache: a key with its fields.
 */
public final class Record {
  private final String key;
  private final Map fields;
  private volatile UUID mutationId;
  /**
   * -1 means the size has not been computed. While it stays -1, field changes leave it untouched.
   */
  private volatile int estimatedSize = -1;

  Record(String key, Map fields, UUID mutationId) {
    this.key = key;
    this.fields = fields;
    this.mutationId = mutationId;
  }

  private void updateSize(Object fieldValue, Object oldFieldValue) {
    if (estimatedSize != -1) {
      estimatedSize += RecordSizes.sizeChange(fieldValue, oldFieldValue);
    }
  }

  public static RecordBuilder create(String key) {
    // Starts with an empty, insertion-ordered field map and no mutation id.
    return new RecordBuilder(Preconditions.checkNotNull(key, "key == null"), new LinkedHashMap(), null);
  }

  /**
   * The field map is copied shallowly, so later field changes on either record do not show in the
   * other. Field values themselves stay shared.
   */
  public Record clone() {
    return newBuilder().build();
  }

  /**
   * @return the key from which we can retrieve the record in the cache
   */
  public String getKey() {
    return key;
  }

  /**
   * Merges this record with {@code newer} record
   * @param newer the record to merge the current record with
   * @return the set of field ids that has been updated as a result of the merge
   */
  public Set mergeFrom(Record newer) {
    Set updatedFields = new HashSet();
    for (Map.Entry newEntry : (Set<Map.Entry>) newer.fields.entrySet()) {
      Object fieldValue = newEntry.getValue();
      // A field is unchanged only if it is present with an equal value, and two nulls count as
      // equal. A new field is added even when its value is null.
      boolean containsKey = fields.containsKey(newEntry.getKey());
      Object oldFieldValue = fields.get(newEntry.getKey());
      // skip fields whose value did not change
      if (containsKey && (oldFieldValue != null || fieldValue == null) && (oldFieldValue == null || oldFieldValue.equals(fieldValue))) {
        continue;
      }

      this.fields.put(newEntry.getKey(), fieldValue);
      // An id is the record key plus the field name, e.g. "User:1" and "name" give "User:1.name".
      updatedFields.add(getKey() + "." + newEntry.getKey());
      updateSize(fieldValue, oldFieldValue);
    }
    // Taken from newer even when no field changed.
    this.mutationId = newer.mutationId;
    return updatedFields;
  }

  public RecordBuilder newBuilder() {
    return new RecordBuilder(getKey(), fields, mutationId);
  }

  /**
   * A builder to assemble the {@link Record} data.
   */
  public static class RecordBuilder {
    private final String key;
    private final Map fields;
    private UUID mutationId;

    public RecordBuilder(String key, Map fields, UUID mutationId) {
      this.key = key;
      // Copied so the builder never writes into the source record's map.
      this.fields = new LinkedHashMap(fields);
      this.mutationId = mutationId;
    }

    /**
     * Adds a field to the record.
     * @param key to identify the field
     * @param value for the field
     * @return RecordBuilder instance for building the record
     */
    public RecordBuilder addField(String key, Object value) {
      fields.put(Preconditions.checkNotNull(key, "key == null"), value);
      return this;
    }

    public Record build() {
      // The builder's map is handed over uncopied, so later addField calls on this builder also
      // change the built record.
      return new Record(key, fields, mutationId);
    }

    /**
     * @return the key from which we can retrieve the record in the cache
     */
    public String getKey() {
      return key;
    }
  }

}
