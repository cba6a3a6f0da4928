package app.programs.viewmodel;

import com.lanrenor.platinumleague.shared.core.BaseViewModel;
import com.lanrenor.platinumleague.shared.core.CFlow;
import com.lanrenor.platinumleague.shared.feature.melvirio.copy.CopyAction;
import com.lanrenor.platinumleague.shared.feature.melvirio.repository.model.IxviRelJury;

import java.util.List;

/**
 * Programs, loading, copy and event state each come through their own flow, while getPrograms
 * returns the list directly.
 */
public abstract class ProgramsViewModel2 extends BaseViewModel {
    public abstract CFlow<IxviRelJury.Apparatus> getProgramsFlow();
    public abstract CFlow<IxviRelJury> getLoadingFlow();
    public abstract CFlow<CopyAction.CopyEvent> getCopyFlow();
    public abstract CFlow<ProgramsConfirmedEvent> getEventFlow();
    public abstract List<IxviRelJury.Apparatus> getPrograms();
    public abstract void selectProgram(String programId);
    public abstract void confirmPrograms();
    public abstract void copyJury();
}
