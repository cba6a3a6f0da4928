// Stand-in for com.apollographql.apollo.api.internal.Optional (Apollo-2 API of the AWS AppSync Android
// SDK, not served by any registry): a value that may be absent.
package com.apollographql.apollo.api.internal;

public final class Optional<T> {
  private static final Optional<Object> ABSENT = new Optional<>(null);
  private final T value;

  private Optional(T value) {
    this.value = value;
  }

  @SuppressWarnings("unchecked")
  public static <T> Optional<T> absent() {
    return (Optional<T>) ABSENT;
  }

  public static <T> Optional<T> of(T value) {
    if (value == null) throw new NullPointerException();
    return new Optional<>(value);
  }

  public boolean isPresent() {
    return value != null;
  }

  public T get() {
    if (value == null) throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    return value;
  }

  public <V> Optional<V> transform(Function<? super T, V> function) {
    return value == null ? Optional.<V>absent() : Optional.of(function.apply(value));
  }
}
