package app.brararel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class BraraRelViewModelLookup implements Factory {
  /**
   * Casts the lookup result, so a non-String value throws ClassCastException.
   */
  public static String resolveViewModelName() {
    return (String) Preconditions.checkNotNullFromProvides(BraraRelViewModelName.getViewModelName());
  }
}
