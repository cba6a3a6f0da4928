package password;

/**
 * Key of UserProfileSetPasswordViewModel in the component's view model map: its fully qualified class name.
 */
public abstract class UserProfileSetPasswordViewModelKey {
    public static String provide() {
        return "com.lanrenor.platinumleague.profile.password.UserProfileSetPasswordViewModel";
    }
}
