package com.lanrenor.platinumleague.create_competition;

import android.content.Context;

import androidx.lifecycle.s0_2;

import com.lanrenor.common.mvvm.ui.BaseActivity;

import competition.CreateCompetitionInjector;

import d.b_2;

public abstract class HiltCreateCompetitionActivity extends BaseActivity implements ku.c_2 {

    // Generated component holder
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    private final Object lock = new Object();

    private boolean injected = false;

    HiltCreateCompetitionActivity() {
        // Injection is tied to the context becoming available, not to a lifecycle override.
        registerContextListener();
    }

    @Override
    public final Object g() {
        return getComponentManager().g();
    }

    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    /**
     * Double-checked locking: the volatile field and the lock make sure concurrent callers share
     * one component manager.
     */
    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * The flag keeps injection to a single run even if the context listener fires more than once.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((CreateCompetitionInjector) g()).inject((CreateCompetitionActivity) ku.e_2.a(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new b_2() {
            @Override
            public void a(Context context) {
                injectOnce();
            }
        });
    }

    @Override
    public s0_2.b_2 getDefaultViewModelProviderFactory() {
        // The default view-model factory is passed through iu.a_2.a, and the result is returned in
        // its place.
        return iu.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
