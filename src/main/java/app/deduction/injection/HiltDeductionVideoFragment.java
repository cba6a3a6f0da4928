/*
 * Same Hilt wiring for DeductionOnTapVideoFragment. The first attach wraps the host context and
 * injects once through the generated component, cast to DeductionVideoInjector. The component
 * manager is built lazily under a lock. getContext and inflaters use the wrapped context, and
 * ViewModels are created via Hilt's fragment factory. initContext must precede injectIfNeeded in
 * each attach callback.
 */
package app.deduction.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.common.mvvm.ui.BaseFragment;
import com.lanrenor.platinumleague.judging.tapdeduction.DeductionOnTapVideoFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltDeductionVideoFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Read without the lock first; the volatile write makes a manager built under componentLock
     * visible to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    /**
     * Set once and never cleared, so repeated attaches skip injection.
     */
    private boolean injected = false;

    private ContextWrapper baseContext;
    private boolean contextReady;

    /**
     * Only the first call creates the wrapper; later calls leave it and contextReady unchanged.
     */
    private void initContext() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public Context getContext() {
        // Returns null while unattached unless the fix is disabled and a wrapper already exists,
        // which is then returned.
        if(super.getContext() == null && !this.contextReady) {
            return null;
        }

        initContext();

        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        // Marking first means a throwing injection leaves the fragment marked injected.
        if (!this.injected) {
            this.injected = true;
            ((DeductionVideoInjector) generatedComponent()).injectFragment((DeductionOnTapVideoFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapped context routes inflation through this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = baseContext;
        // Guards against reuse across activities: a previously built wrapper whose activity
        // differs from the new one fails the state check.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

}
