/*
 * Holds the edit-user view model's fully qualified class name as a constant string.
 */
package app.avatar;

public abstract class EditUserViewModelName {
    public static String name() {
        return "com.lanrenor.platinumleague.profile.edit.EditUserViewModel";}}
