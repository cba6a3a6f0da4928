package app.programs.viewmodel;

import com.lanrenor.platinumleague.shared.core.BaseViewModel;
import com.lanrenor.platinumleague.shared.core.CFlow;

import java.util.List;

/**
 * Programs, loading, error and event state each come through their own flow, while getPrograms
 * returns the list directly.
 */
public abstract class ProgramsViewModel2 extends BaseViewModel {
    public abstract CFlow getProgramsFlow();
    public abstract CFlow getLoadingFlow();
    public abstract CFlow getErrorFlow();
    public abstract CFlow getEventFlow();
    public abstract List getPrograms();
    public abstract void selectProgram(String programId);
    public abstract void confirmPrograms();
    public abstract void loadPrograms();
}
