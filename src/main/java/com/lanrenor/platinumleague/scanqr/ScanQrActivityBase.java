/*
 * Gives this activity its Hilt dependency injection. The constructor registers a listener that,
 * once the activity has a context, fetches the generated component from a lazily built component
 * manager and injects the concrete activity through it. The manager is created at most once under
 * a lock and is shared with generatedComponent(). The default view-model factory is wrapped so
 * Hilt can provide view models here.
 */
package com.lanrenor.platinumleague.scanqr;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.common.mvvm.ui.BaseActivity;

import app.hilt.scanqr.ScanQrActivityInjector;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ScanQrActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so a manager published under the lock is fully visible to threads taking the
     * unlocked fast path.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Flipped before the injector runs, so only the first call to inject() does any work.
     */
    private boolean injected = false;

    ScanQrActivityBase() {
        super();
        // The listener is registered while constructing, ahead of the context being attached, so
        // injection follows straight after attachment.
        registerContextListener();
    }

    // Injects once a context becomes available to the activity.
    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so that concurrent callers end up sharing one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ScanQrActivityInjector) generatedComponent()).injectScanQrActivity((ScanQrActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback for view models that Hilt does not
        // provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
