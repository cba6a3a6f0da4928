package app.competition2;

import checks.NullChecks;
import inject.Injectable;

public abstract class ViewModelKeyProvider implements Injectable {
    public static String getViewModelKey() {
        // The name is a constant, so this null check never fails.
        return (String) NullChecks.checkNotNull(ViewModelNames.getViewModelClassName());
    }
}
