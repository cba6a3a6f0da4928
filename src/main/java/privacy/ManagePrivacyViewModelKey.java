package privacy;

/**
 * Key of ManagePrivacyViewModel in the component's view model map: its fully qualified class name.
 */
public abstract class ManagePrivacyViewModelKey {
    public static String provide() {
        return "com.lanrenor.platinumleague.ui.manage_event.manage_privacy.ManagePrivacyViewModel";
    }
}
