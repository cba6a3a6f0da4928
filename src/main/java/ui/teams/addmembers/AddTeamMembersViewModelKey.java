/*
 * Returns the add team members view model class name as a key, passed through Dagger's non-null
 * check for provided values.
 */
package ui.teams.addmembers;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class AddTeamMembersViewModelKey implements Factory {
    public static String getKey() {
    	return (String) Preconditions.checkNotNullFromProvides(
    			AddTeamMembersViewModelClassName.getClassName()
		);
    }
}
