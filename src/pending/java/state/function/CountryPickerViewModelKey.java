package state.function;

import checks.NullChecks;

import injection.Injectable;

public abstract class CountryPickerViewModelKey implements Injectable {
    public static String getKey() {
    	// The key is the view model's fully qualified class name, checked non-null.
    	return (String) NullChecks.checkNotNull(
    			CountryPickerViewModelClassName.getClassName()
		);
    }
}
