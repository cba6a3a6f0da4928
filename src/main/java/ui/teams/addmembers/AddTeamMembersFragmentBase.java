/*
 * Sets up Hilt dependency injection for the add team members fragment. The first attach wraps the
 * host context and injects the fragment, using the component from a component manager that is
 * created lazily under a lock. After that, getContext hands out the same wrapper, and
 * onGetLayoutInflater clones the inflater with its own wrapper, so inflated views see the
 * fragment's component. The default view model factory is replaced by one Hilt builds around the
 * superclass factory.
 */
package ui.teams.addmembers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.common.mvvm.ui.BaseFragment;
import com.lanrenor.platinumleague.ui.teams.add_team_members.AddTeamMembersFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class AddTeamMembersFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
    // Context wrapper created for this fragment.
    private ContextWrapper contextWrapper;
    /**
     * getContext checks this. It is set from the get-context-fix flag when the wrapper is first
     * built.
     */
    private boolean contextWrapperEnabled;

    /**
     * Whether this fragment has been injected.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach there is no host context and the flag is still false, so this returns null
        // rather than building a wrapper around null.
        if (super.getContext() == null && !contextWrapperEnabled) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    private void initializeContext() {
        // The null check makes the wrapper a one-time value. Both onAttach overloads and
        // getContext may call this.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager
                    .createContextWrapper(super.getContext(), this);
            contextWrapperEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // The first unlocked read avoids locking once the manager exists. The second read, inside
        // the lock, stops two racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Creates the component manager for this fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    protected void inject() {
        // Both onAttach overloads call inject, and this flag limits it to one injection per
        // instance.
        if (!injected) {
            injected = true;
            ((AddTeamMembersFragmentInjector) generatedComponent()).inject((AddTeamMembersFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach is allowed only if it is to the same activity the existing wrapper was
        // built from.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }
}
