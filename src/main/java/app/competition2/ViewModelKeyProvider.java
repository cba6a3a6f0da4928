/*
 * Supplies the view model class name as a key, passed through Dagger's not-null check for provided
 * values.
 */
package app.competition2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ViewModelKeyProvider implements Factory {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(ViewModelNames.getViewModelClassName());
    }
}
