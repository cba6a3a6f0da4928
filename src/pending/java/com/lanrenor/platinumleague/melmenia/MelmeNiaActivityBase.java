package com.lanrenor.platinumleague.melmenia;

import android.content.Context;

import androidx.lifecycle.s0_2;

import com.lanrenor.common.mvvm.ui.BaseActivity;

import app.performance3.MelmeNiaInjector;

public abstract class MelmeNiaActivityBase extends BaseActivity implements ku.c_2 {

    /**
     * Volatile makes the lazy double-checked initialization publish a fully built manager to other
     * threads.
     */
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    MelmeNiaActivityBase() {
        super();
        // Registration must happen here, before any context is available; otherwise the injection
        // callback may never fire.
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
     * Only reached inside the synchronized block, so at most one manager is created per activity.
     */
    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting so that a later context callback on the same instance skips
            // injection.
            injected = true;
            ((MelmeNiaInjector) g())
                    .injectMelmeNia((MelmeNiaActivity) ku.e_2.a(this));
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
