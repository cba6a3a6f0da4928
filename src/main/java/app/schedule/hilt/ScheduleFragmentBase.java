/*
 * Hilt base class for ScheduleFragment that injects dependencies when the fragment attaches.
 * Either onAttach overload makes a single wrapper around the host context and then injects through
 * a lazily created component cast to ScheduleFragmentInjector, which presumes this instance is a
 * ScheduleFragment. getContext, the layout inflater and the default ViewModel factory are replaced
 * by versions built with Hilt's helpers.
 */
package app.schedule.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.common.mvvm.ui.BaseFragment;
import com.lanrenor.platinumleague.event.schedule.ScheduleFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class ScheduleFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once by componentManager(); volatile so a thread that skips the lock still sees a
     * fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean hasBaseContext;

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void ensureContextInitialized() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach super.getContext() is null and hasBaseContext is still false, so
        // this returns null instead of wrapping a missing context; once the flag has been set
        // true, the wrapper keeps being returned even after super.getContext() becomes null.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContextInitialized();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a wrapper from FragmentComponentManager, so views inflated for this
        // fragment receive that wrapper rather than the inflater's original context.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // On a repeat attach the existing wrapper's activity must be the new one; a different
        // activity makes checkState fail with this message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContextInitialized();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextInitialized();
        injectOnce();
    }

    // Injects the fragment's dependencies on the first attach only
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((ScheduleFragmentInjector) generatedComponent()).injectScheduleFragment((ScheduleFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // The second null check inside the lock keeps two threads that both saw null from each
            // creating a manager.
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
