/*
 * Returns a fixed fully qualified ViewModel class name, read by PhoneCodePickerViewModelKey.
 */
package app.adapter;

public abstract class PhoneCodePickerViewModelNames {
  public static String getViewModelClassName() {
    return "com.lanrenor.platinumleague.phone_number_picker.PhoneCodePickerViewModel";
  }
}
