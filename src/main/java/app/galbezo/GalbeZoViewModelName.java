/*
 * Gives the GalbeZo view model's fully qualified class name as a constant.
 */
package app.galbezo;

public abstract class GalbeZoViewModelName {
  public static String getViewModelName() {
    return "com.lanrenor.platinumleague.galbezo.GalbeZoViewModel";
  }
}
