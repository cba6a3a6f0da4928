/*
 * Returns the fully qualified class name of the country picker view model.
 */
package state.function;

public abstract class CountryPickerViewModelClassName {

	public static String getClassName() {
		return "com.lanrenor.platinumleague.country_picker.CountryPickerViewModel";
	}
}
