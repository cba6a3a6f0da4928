package profile;

/**
 * Key of UserProfileViewModel in the component's view model map: its fully qualified class name.
 */
public abstract class UserProfileViewModelKey {
    public static String provide() {
        return "com.lanrenor.platinumleague.profile.UserProfileViewModel";
    }
}
