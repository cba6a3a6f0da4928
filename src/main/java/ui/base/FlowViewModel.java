/*
 * Abstract view model contract: subclasses supply a title, a message and a CFlow of
 * JudgeSlotManageListForTournament values.
 */
package ui.base;

import com.lanrenor.platinumleague.shared.core.BaseViewModel;
import com.lanrenor.platinumleague.shared.core.CFlow;
import melnetro.JudgeSlotManageListForTournament;

public abstract class FlowViewModel extends BaseViewModel
{
    abstract public String getTitle();

    abstract public CFlow<JudgeSlotManageListForTournament> getEvents();

    abstract public String getMessage();
}
