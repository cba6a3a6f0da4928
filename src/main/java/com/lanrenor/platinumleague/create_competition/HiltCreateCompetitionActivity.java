package com.lanrenor.platinumleague.create_competition;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.common.mvvm.ui.BaseActivity;

import competition.CreateCompetitionInjector;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltCreateCompetitionActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    // Generated component holder
    private volatile ActivityComponentManager componentManager;

    private final Object lock = new Object();

    private boolean injected = false;

    HiltCreateCompetitionActivity() {
        // Injection is tied to the context becoming available, not to a lifecycle override.
        registerContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Double-checked locking: the volatile field and the lock make sure concurrent callers share
     * one component manager.
     */
    public final ActivityComponentManager componentManager() {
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
            ((CreateCompetitionInjector) generatedComponent()).inject((CreateCompetitionActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default view-model factory is passed through DefaultViewModelFactories.getActivityFactory, and the result is returned in
        // its place.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
