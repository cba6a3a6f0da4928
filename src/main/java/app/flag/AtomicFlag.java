/*
 * Wraps an AtomicBoolean so callers can set a boolean flag, or flip it only from an expected
 * value, atomically across threads.
 */
package app.flag;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicFlag {
    private final AtomicBoolean flag;

    public AtomicFlag(boolean initialValue) {
        this.flag = new AtomicBoolean(initialValue);
    }

    public final boolean compareAndSetFlag(boolean expect, boolean update) {
        return flag.compareAndSet(expect, update);
    }

    public final void setFlag(boolean value) {
        flag.set(value);
    }

}
