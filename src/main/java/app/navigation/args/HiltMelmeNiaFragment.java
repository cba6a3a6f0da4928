/*
 * Attaching runs ensureContextWrapper and then injectFragment, which gets the component through
 * componentManager and casts it to MelmeNiaFragmentInjector to inject the fragment as a
 * MelmeNiaFragment. getContext and onGetLayoutInflater hand out FragmentComponentManager wrappers
 * instead of the raw host context, and the view model factory goes through
 * DefaultViewModelFactories.
 */
package app.navigation.args;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.common.mvvm.ui.BaseFragment;
import com.lanrenor.platinumleague.judging.melmenia.MelmeNiaFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for MelmeNiaFragment. It creates its component lazily, wraps its context and
 * injects the fragment once on attach.
 */
public abstract class HiltMelmeNiaFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Both onAttach overloads call injectFragment, so if both run for one attach this flag turns the
   * second call into a no-op.
   */
  private boolean injected = false;

  private ContextWrapper contextWrapper;

  /**
   * Read from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
   * returning the wrapper after super.getContext() becomes null.
   */
  private boolean contextChecked;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // This code is robust to concurrent calls as `componentManager` is volatile.
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        // The re-check under the lock stops two threads that both saw null from each creating a
        // manager.
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Before the first attach this returns null; after it, callers always get the cached wrapper
    // rather than the host context.
    if (super.getContext() == null && !contextChecked) return null;
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Re-attaching is accepted only for the activity the cached wrapper was built from; a
    // different activity fails this check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get the context from FragmentComponentManager.createContextWrapper instead of the raw one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Uses super.getContext(), since the overridden getContext calls back into this method.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void injectFragment() {
    if (!injected) {
      // Set before injecting, so an injection that throws is not retried.
      injected = true;
      ((MelmeNiaFragmentInjector) generatedComponent()).injectMelmeNiaFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
