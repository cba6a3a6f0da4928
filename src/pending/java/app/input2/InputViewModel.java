package app.input2;

import com.lanrenor.platinumleague.shared.core.BaseViewModel;
import com.lanrenor.platinumleague.shared.core.CFlow;

public abstract class InputViewModel extends BaseViewModel {
    public abstract CFlow getStateFlow();

    public abstract CFlow getEventFlow();

    public abstract ResultState getResultState();
    public abstract void reset();
    /**
     * score is a boxed Integer, so it may be null.
     */
    public abstract void updateInput(String eventName, Integer score);

    public abstract void clear();
}
