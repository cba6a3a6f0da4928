/*
 * Supplies the fully qualified view model class name as a fixed string.
 */
package app.quanebex.ui;

public abstract class QuaneBexViewModelName {
   public static String getViewModelClassName() {
      return "com.lanrenor.platinumleague.event.quanebex.QuaneBexViewModel";
   }
}
