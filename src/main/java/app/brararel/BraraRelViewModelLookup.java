/*
 * Returns the class name from BraraRelViewModelName, throwing NullPointerException if it were
 * null.
 */
package app.brararel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class BraraRelViewModelLookup implements Factory {
  public static String resolveViewModelName() {
    return Preconditions.checkNotNullFromProvides(BraraRelViewModelName.getViewModelName());
  }
}
