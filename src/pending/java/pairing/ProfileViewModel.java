package pairing;

import com.lanrenor.platinumleague.shared.core.BaseViewModel;
import com.lanrenor.platinumleague.shared.core.CFlow;

import kotlin.jvm.functions.Function1;

/**
 * Input arrives through onTextChanged, submit, retry, onBack and onDismiss. Recording actions,
 * screen events, UI events, pairing info and the elapsed recording time are exposed as flows.
 */
public abstract class ProfileViewModel extends BaseViewModel
{
    public abstract CFlow getRecordingActions();

    public abstract void setNavigationHandler(Function1 handler);

    public abstract void resetState();

    public abstract void onTextChanged(String text);

    public abstract void submit();

    public abstract void retry();

    public abstract void onBack();

    public abstract void onDismiss();

    public abstract void loadData();

    abstract public CFlow getStateEvents();

    abstract public CFlow getUiEvents();

    abstract public CFlow getPairingInfo();

    abstract public CFlow getRecordingElapsedMs();
}
