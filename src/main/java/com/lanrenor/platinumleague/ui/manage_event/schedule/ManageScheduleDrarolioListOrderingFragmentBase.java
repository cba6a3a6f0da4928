/*
 * Supplies Hilt injection for a schedule-ordering fragment. On either attach callback it wraps the
 * base context in a component context wrapper and injects itself once through the generated
 * component. getContext() and the layout inflater both hand out wrapped contexts, so lookups from
 * the fragment or its inflated views reach the fragment's component. The wrapper is built once and
 * reused. The activity overload of onAttach throws if the fragment reattaches to a different
 * activity.
 */
package com.lanrenor.platinumleague.ui.manage_event.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.schedule.ui.DrarolioListOrderingInjector;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

public abstract class ManageScheduleDrarolioListOrderingFragmentBase
        extends BaseManageScheduleDrarolioListOrderingFragment {

    /**
     * Stays null until attach or until getContext() is first called with a base context present;
     * after that it is kept and reused.
     */
    private ContextWrapper componentContext;

    /**
     * Read from the get-context-fix flag when the wrapper is built. When true, getContext() keeps
     * returning the wrapper even after the base context becomes null.
     */
    private boolean hasHiltContext;

    private boolean injected2 = false;

    private void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false, this returns null, just as an unwrapped
        // fragment would.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    protected void injectOnce() {
        // Both onAttach overloads call this method, and this flag, set before injecting, keeps the
        // injection to a single run.
        if (!injected2) {
            injected2 = true;
            ((DrarolioListOrderingInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectDrarolioListOrdering(
                            (ManageScheduleDrarolioListOrderingFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a wrapper, so views inflated by this fragment see a
        // context tied to the fragment's component.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper left from an earlier attach must belong to this same activity. Reattaching a
        // retained fragment to a new activity throws here instead of keeping the stale wrapper.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }
}
