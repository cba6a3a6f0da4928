package app.teams.edit;

import nw.a_2;

public abstract class EditTeamViewModelResolver implements a_2 {
    public static String resolveEditTeamViewModel() {
        // The cast throws ClassCastException if lu.b_2.d returns a non-String.
        return (String) lu.b_2.d(EditTeamViewModelClass.viewModelClassName());
    }
}
