package app.quanebex.ui;

import checks.Preconditions;

import inject.Injectable;

public abstract class QuaneBexViewModelResolver implements Injectable {
   public static String resolveViewModelClassName() {
      // Passes the name through a not-null check before returning it.
      return (String)Preconditions.checkNotNull(QuaneBexViewModelName.getViewModelClassName());
   }
}
