/*
 * Returns the class name from GalbeZoViewModelName, throwing NullPointerException if it were null.
 */
package app.galbezo;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class GalbeZoViewModelLookup implements Factory {
  public static String resolveViewModelName() {
    return Preconditions.checkNotNullFromProvides(GalbeZoViewModelName.getViewModelName());
  }
}
