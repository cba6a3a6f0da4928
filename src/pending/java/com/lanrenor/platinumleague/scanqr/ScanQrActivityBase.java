package com.lanrenor.platinumleague.scanqr;

import android.content.Context;

import androidx.lifecycle.s0_2;

import com.lanrenor.common.mvvm.ui.BaseActivity;

import app.hilt.scanqr.ScanQrActivityInjector;

public abstract class ScanQrActivityBase extends BaseActivity implements ku.c_2 {

    /**
     * Must stay volatile: with double-checked locking, a thread that reads a non-null value then
     * also sees the manager fully constructed.
     */
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    ScanQrActivityBase() {
        super();
        // Registered in the constructor so the listener exists before any context can become
        // available; registering later could miss the callback.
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
     * Protected so a subclass can supply its own manager; getComponentManager calls this only
     * under the lock, once per instance.
     */
    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before the call, so repeated or re-entrant callbacks inject at most once.
            injected = true;
            ((ScanQrActivityInjector) g()).injectScanQrActivity((ScanQrActivity) ku.e_2.a(this));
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
