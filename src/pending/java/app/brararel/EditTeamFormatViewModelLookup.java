package app.brararel;

import lookup.LookupHelper;

import injection.Injectable;

public abstract class EditTeamFormatViewModelLookup implements Injectable {
  /**
   * Casts the lookup result, so a non-String value throws ClassCastException.
   */
  public static String resolveViewModelName() {
    return (String) LookupHelper.lookup(EditTeamFormatViewModelName.getViewModelName());
  }
}
