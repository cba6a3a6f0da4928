/*
 * Hilt wiring base for PerformanceSingleFragment. On attach it builds a fragment-scoped context
 * wrapper, then injects members once by casting the lazily created component to
 * PerformanceSingleFragmentInjector. getContext and the layout inflater both expose wrapped
 * contexts, and ViewModel creation goes through Hilt's fragment factory.
 */
package app.hilt.performance;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.common.mvvm.ui.BaseFragment;
import com.lanrenor.platinumleague.performance_single.PerformanceSingleFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class HiltPerformanceSingleFragment extends BaseFragment implements GeneratedComponentManagerHolder {

    /**
     * Built from the first non-null host context and reused by getContext afterwards.
     */
    private ContextWrapper baseContext;
    /**
     * False until initContext first runs, so before the first attach getContext returns null
     * whenever the superclass has no context.
     */
    private boolean disableGetContext;
    /**
     * Volatile so the unlocked read in componentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Lets both onAttach overloads call injectFragment while members are injected only once.
     */
    private boolean injected = false;

    private void initContext() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: after the first creation no lock is taken, and only one thread
        // ever calls createComponentManager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // Not attached yet: only hand out the wrapped context when the get-context fix is disabled
        if (super.getContext() == null && !disableGetContext) {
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

    protected void injectFragment() {
        if (!injected) {
            // The component must implement PerformanceSingleFragmentInjector and this object must
            // be a PerformanceSingleFragment, or the casts below throw.
            injected = true;
            ((PerformanceSingleFragmentInjector) generatedComponent())
                    .injectPerformanceSingle(
                            (PerformanceSingleFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Runs first so super.getContext() is non-null when initContext builds the wrapper.
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a fragment-wrapped context instead of the
        // inflater's own.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = baseContext;
        // A retained fragment re-attached to another activity fails here, since the cached wrapper
        // would still point at the old one.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments "
                                + "should not be retained.");
        initContext();
        injectFragment();
    }
}
