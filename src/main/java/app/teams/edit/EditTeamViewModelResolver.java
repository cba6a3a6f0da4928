package app.teams.edit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EditTeamViewModelResolver implements Factory {
    public static String resolveEditTeamViewModel() {
        // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns a non-String.
        return (String) Preconditions.checkNotNullFromProvides(EditTeamViewModelClass.viewModelClassName());
    }
}
