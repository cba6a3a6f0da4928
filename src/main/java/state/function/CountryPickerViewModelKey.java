/*
 * Returns the country picker view model class name as a key, passed through Dagger's non-null
 * check for provided values.
 */
package state.function;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class CountryPickerViewModelKey implements Factory {
    public static String getKey() {
    	return (String) Preconditions.checkNotNullFromProvides(
    			CountryPickerViewModelClassName.getClassName()
		);
    }
}
