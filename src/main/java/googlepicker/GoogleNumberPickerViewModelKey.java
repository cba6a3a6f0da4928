package googlepicker;

/**
 * Key of GoogleNumberPickerViewModel in the component's view model map: its fully qualified class name.
 */
public abstract class GoogleNumberPickerViewModelKey {
    public static String provide() {
        return "com.lanrenor.platinumleague.registration.numberpicker.GoogleNumberPickerViewModel";
    }
}
