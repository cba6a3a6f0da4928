package app.flag;

import androidx.lifecycle.ViewModel;

public abstract class ResettableViewModel extends ViewModel {

    public abstract void cleanup();

    /**
     * Forwards the base class hook onCleared() to cleanup, so subclasses implement only cleanup.
     */
    @Override
    protected void onCleared() {
        cleanup();
    }
}
