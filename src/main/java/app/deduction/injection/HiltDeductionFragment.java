/*
 * Hooks DeductionOnTapFragment into Hilt. On attach it wraps the host context, lazily creates a
 * component manager, and casts the generated component to DeductionFragmentInjector to inject the
 * fragment once. getContext returns that wrapped context, layout inflaters are cloned onto it, and
 * the default ViewModel factory goes through Hilt's fragment factory. Both attach callbacks run
 * initContext before injectIfNeeded.
 */
package app.deduction.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.common.mvvm.ui.BaseFragment;
import com.lanrenor.platinumleague.judging.tapdeduction.DeductionOnTapFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltDeductionFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile plus the double-checked lock in componentManager means the manager is created at
     * most once, even across threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    /**
     * Both onAttach overloads call injectIfNeeded, so this flag keeps injection to one run per
     * instance.
     */
    private boolean injected = false;

    private ContextWrapper baseContext;
    private boolean contextReady;

    /**
     * Builds the wrapper only once and records whether the getContext fix is disabled, which
     * getContext later reads.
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
        // Before attach it returns null like a plain fragment; when the fix is disabled, the
        // wrapper made at attach keeps being returned after detach.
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
        // The flag is set before the call, so the injection is not run again even if it throws.
        if (!this.injected) {
            this.injected = true;
            ((DeductionFragmentInjector) generatedComponent()).injectFragment((DeductionOnTapFragment) UnsafeCasts.unsafeCast(this));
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
        // Views inflated by this fragment thus see the Hilt-wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = baseContext;
        // A wrapper left from an earlier attach must resolve to this same activity, otherwise
        // checkState throws.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

}
