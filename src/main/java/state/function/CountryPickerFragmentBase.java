/*
 * Sets up Hilt dependency injection for the country picker fragment. On attach, it wraps the host
 * context once and then injects the fragment through the component held by a lazily created
 * component manager. getContext returns the same wrapped context, and the layout inflater is
 * cloned with a wrapper, so views and the view model factory resolve through the fragment's
 * component. Injection runs at most once per instance, and the two onAttach overloads share the
 * same steps.
 */
package state.function;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.common.mvvm.ui.BaseFragment;
import com.lanrenor.platinumleague.country_picker.CountryPickerFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CountryPickerFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
    // Context wrapper created for this fragment.
    private ContextWrapper contextWrapper;
    /**
     * getContext reads this to decide whether to keep returning the wrapper when there is no host
     * context. It is set from the get-context-fix flag when the wrapper is built.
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
        // Returns null when there is no host context, for example before attach, unless the flag
        // set in initializeContext says to return the wrapper anyway.
        if (super.getContext() == null && !contextWrapperEnabled) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    private void initializeContext() {
        // The wrapper is built only once and reused afterwards. This is why onAttach(Activity)
        // checks that the activity has not changed.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager
                    .createContextWrapper(super.getContext(), this);
            contextWrapperEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Uses double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock stops two threads from each creating one.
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
        // This guard makes injection happen once, even though both onAttach overloads call it.
        if (!injected) {
            injected = true;
            ((CountryPickerFragmentInjector) generatedComponent()).inject((CountryPickerFragment) UnsafeCasts.unsafeCast(this));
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
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }
}
