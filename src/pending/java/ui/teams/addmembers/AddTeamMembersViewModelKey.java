package ui.teams.addmembers;

import checks.NullChecks;

import injection.Injectable;

public abstract class AddTeamMembersViewModelKey implements Injectable {
    public static String getKey() {
    	// Key is the view model's fully qualified class name, checked non-null.
    	return (String) NullChecks.checkNotNull(
    			AddTeamMembersViewModelClassName.getClassName()
		);
    }
}
