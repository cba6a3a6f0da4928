/*
 * Passes the view model class name through Dagger's null check for provided values, which throws
 * if the name is null.
 */
package app.quanebex.ui;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class QuaneBexViewModelResolver implements Factory {
   public static String resolveViewModelClassName() {
      return (String)Preconditions.checkNotNullFromProvides(QuaneBexViewModelName.getViewModelClassName());
   }
}
