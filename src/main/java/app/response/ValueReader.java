/*
 * Generic contract for pulling one response field's value out of an untyped source.
 */
package app.response;

import com.apollographql.apollo.api.ResponseField;

@SuppressWarnings("unchecked")
public interface ValueReader<T> {

  T readValue(Object source, ResponseField field);
}
