package com.lanrenor.platinumleague.splashscreen;

import android.content.Context;

import androidx.lifecycle.s0_2;

import com.lanrenor.common.mvvm.ui.BaseActivity;

import app.splash.SplashInjector;

public abstract class SplashscreenActivityBase extends BaseActivity implements ku.c_2 {

    /**
     * Volatile is required so the unsynchronized first read never sees a partly built manager.
     */
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    SplashscreenActivityBase() {
        super();
        // Listener is added during construction, before any context is attached, so injection
        // cannot be skipped.
        registerContextListener();
    }

    // Injects once a context becomes available to the activity.
    private void registerContextListener() {
        addOnContextAvailableListener(
                new d.b_2() {
                    @Override
                    public void a(Context context) {
                        inject();
                    }
                });
    }

    // Lazily creates the component manager with double-checked locking.
    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called at most once per instance, from within the lock in getComponentManager.
     */
    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    protected void inject() {
        if (!injected) {
            // Flag flips before injecting, so a second context callback does nothing.
            injected = true;
            ((SplashInjector) g()).injectSplash((SplashscreenActivity) ku.e_2.a(this));
        }
    }

    @Override
    public final Object g() {
        return getComponentManager().g();
    }

    @Override
    public s0_2.b_2 getDefaultViewModelProviderFactory() {
        return iu.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
