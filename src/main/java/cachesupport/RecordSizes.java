package cachesupport;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Estimated byte sizes of a record's field values, for the size a record keeps up to date.
 */
public final class RecordSizes {
  private RecordSizes() {
  }

  /** How many bytes the record grows by when a field's old value is replaced by the new one. */
  public static int sizeChange(Object newValue, Object oldValue) {
    return sizeOf(newValue) - sizeOf(oldValue);
  }

  private static int sizeOf(Object value) {
    if (value == null) return 0;
    if (value instanceof Iterable) {
      int size = 0;
      for (Object item : (Iterable) value) size += sizeOf(item);
      return size;
    }
    if (value instanceof Map) {
      int size = 0;
      for (Map.Entry entry : (Iterable<Map.Entry>) ((Map) value).entrySet()) {
        size += sizeOf(entry.getKey()) + sizeOf(entry.getValue());
      }
      return size;
    }
    return String.valueOf(value).getBytes(StandardCharsets.UTF_8).length;
  }
}
