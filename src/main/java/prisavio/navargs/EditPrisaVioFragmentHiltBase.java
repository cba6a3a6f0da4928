/*
 * Hilt base for EditPrisaVioFragment that wraps the fragment's context, lazily builds its
 * component manager and injects members on attach. Both onAttach overloads call initializeContext
 * before injectMembers, so the wrapper exists before generatedComponent is requested. getContext
 * and onGetLayoutInflater hand out wrappers tied to this fragment. The injected flag and cached
 * wrapper are shared state that make repeated attach calls wrap and inject only once.
 */
package prisavio.navargs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.platinumleague.judging.prisavio.BasePrisaVioFragment;
import com.lanrenor.platinumleague.judging.prisavio.EditPrisaVioFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class EditPrisaVioFragmentHiltBase extends BasePrisaVioFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper hiltContext;
    /**
     * Set alongside hiltContext; when true, getContext keeps returning the cached wrapper even
     * after the base context has gone null.
     */
    private boolean contextAttached = false;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager = null;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * The wrapper is built only once. contextAttached keeps the result of FragmentGetContextFix.isFragmentGetContextFixDisabled on
     * the base context at that moment.
     */
    private void initializeContext() {
        if (this.hiltContext == null) {
            this.hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once set, and the second check
        // under componentLock stops two threads from both creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    protected void injectMembers() {
        if (this.injected) {
            return;
        }
        // The flag is set first, so later onAttach calls, from either overload, return early here
        // without injecting again.
        this.injected = true;
        ((EditPrisaVioFragmentInjector) generatedComponent()).inject((EditPrisaVioFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override // hiltinternal.GeneratedComponent
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // With no base context and the flag unset there is nothing to wrap, so null is returned
        // rather than building a wrapper around null.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        initializeContext();
        return this.hiltContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectMembers();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a Hilt wrapper, so views inflated through it get this
        // fragment's wrapped context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.hiltContext;
        // A wrapper from an earlier attach must belong to the same activity; attaching to a
        // different one fails this check instead of reusing a stale wrapper.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectMembers();
    }
}
