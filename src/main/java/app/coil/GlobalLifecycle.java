/*
 * Lifecycle that is permanently resumed: addObserver at once drives each observer through
 * onCreate, onStart and onResume, using one shared owner whose lifecycle is this singleton.
 * Observers are not stored, so none receives later events and removeObserver has nothing to undo.
 */
package app.coil;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class GlobalLifecycle extends Lifecycle {
    public static final GlobalLifecycle INSTANCE = new GlobalLifecycle();
    private static final LifecycleOwner owner = new LifecycleOwner() {
        @Override
        public final Lifecycle getLifecycle() {
            return GlobalLifecycle.INSTANCE;
        }
    };

    private GlobalLifecycle() {
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        // Only DefaultLifecycleObserver has the callback methods called below, so any other
        // observer type is rejected with IllegalArgumentException.
        if (!(observer instanceof DefaultLifecycleObserver)) {
            throw new IllegalArgumentException(observer + " must implement androidx.lifecycle.DefaultLifecycleObserver.");
        }
        DefaultLifecycleObserver defaultObserver = (DefaultLifecycleObserver) observer;
        LifecycleOwner lifecycleOwner = owner;
        defaultObserver.onCreate(lifecycleOwner);
        defaultObserver.onStart(lifecycleOwner);
        defaultObserver.onResume(lifecycleOwner);
    }

    @Override
    public Lifecycle.State getCurrentState() {
        return Lifecycle.State.RESUMED;
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
    }

    @Override
    public String toString() {
        return "coil.request.GlobalLifecycle";
    }
}
