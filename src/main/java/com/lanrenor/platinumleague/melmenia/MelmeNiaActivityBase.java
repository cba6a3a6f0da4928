/*
 * Gives this activity its Hilt dependency injection. The constructor registers a listener, and
 * when the activity gets a context that listener asks a lazily built component manager for the
 * generated component. The concrete activity is then injected through that component. The same
 * manager instance also backs generatedComponent(). The default view-model factory is wrapped so
 * Hilt can supply this activity's view models.
 */
package com.lanrenor.platinumleague.melmenia;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.common.mvvm.ui.BaseActivity;

import app.performance3.MelmeNiaInjector;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MelmeNiaActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the unlocked null check in componentManager() only sees a manager that another
     * thread has fully built.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Set before injecting, so a repeated context-available callback or a re-entrant call skips
     * injection.
     */
    private boolean injected = false;

    MelmeNiaActivityBase() {
        super();
        // Registering here puts the listener in place before any context exists, so injection
        // happens as soon as one arrives rather than on first use.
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
                if (componentManager == null) {
                    // Second check inside the lock stops two threads that both passed the first
                    // check from building two managers.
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
            ((MelmeNiaInjector) generatedComponent())
                    .injectMelmeNia((MelmeNiaActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the activity's own factory, which stays as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
