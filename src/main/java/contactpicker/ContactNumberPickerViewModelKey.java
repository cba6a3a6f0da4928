package contactpicker;

/**
 * Key of ContactNumberPickerViewModel in the component's view model map: its fully qualified class name.
 */
public abstract class ContactNumberPickerViewModelKey {
    public static String provide() {
        return "com.lanrenor.platinumleague.contacts.numberpicker.ContactNumberPickerViewModel";
    }
}
