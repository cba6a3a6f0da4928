/*
 * Reads a response field by casting the source to a String-keyed map and looking up the field's
 * response name; an absent key yields null.
 */
package app.response;

import com.apollographql.apollo.api.ResponseField;

import java.util.Map;

@SuppressWarnings("unchecked")
public final class MapValueReader implements ValueReader<Object> {

  @Override
  public Object readValue(Object map, ResponseField field) {
    return readFromMap((Map<String, Object>) map, field);
  }

  @SuppressWarnings("WeakerAccess") public Object readFromMap(Map<String, Object> map, ResponseField field) {
    return map.get(field.responseName());
  }
}
