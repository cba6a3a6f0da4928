package app.flag;

import androidx.lifecycle.p0_2;

public abstract class ResettableViewModel extends p0_2 {

    public abstract void cleanup();

    /**
     * Forwards the base class hook h() to cleanup, so subclasses implement only cleanup.
     */
    @Override
    protected void h() {
        cleanup();
    }
}
