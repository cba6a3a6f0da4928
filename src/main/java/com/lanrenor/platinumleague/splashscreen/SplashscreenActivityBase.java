/*
 * Gives the splash activity its Hilt dependency injection. A listener added in the constructor
 * runs inject() once a context is available. inject() takes the generated component from a
 * component manager that is built lazily and only once, then injects the concrete activity.
 * generatedComponent() reads from that same manager. The default view-model factory is wrapped so
 * Hilt can create view models for this screen.
 */
package com.lanrenor.platinumleague.splashscreen;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.common.mvvm.ui.BaseActivity;

import app.splash.SplashInjector;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SplashscreenActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so the null test outside the lock never sees a half-built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Guards against injecting twice if the context callback fires again.
     */
    private boolean injected = false;

    SplashscreenActivityBase() {
        super();
        // Adding the listener during construction means injection happens right when the context
        // becomes available.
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
                    // Only the first thread to get the lock creates the manager; later threads
                    // find it already set.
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
            ((SplashInjector) generatedComponent()).injectSplash((SplashscreenActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The activity's own factory is kept as the fallback beneath Hilt's factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
