/*
 * Hilt base layered on AvatarPickerFragment: it builds its FragmentComponentManager lazily under a
 * lock, wraps the host context once, and on attach injects itself, as an UpdateProfileFragment,
 * through the component cast to UpdateProfileFragmentInjector. getContext, the layout inflater and
 * the default view model factory all go through Hilt helpers, so code reaching this fragment's
 * context gets the wrapper.
 */
package ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.avatar.AvatarPickerFragment;

import com.lanrenor.platinumleague.updateprofile.UpdateProfileFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class UpdateProfileFragmentBase extends AvatarPickerFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once by ensureContextWrapper and never reset, so later attaches reuse it.
   */
  private ContextWrapper contextWrapper;

  private boolean contextChecked;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Keeps the component's inject method to at most one run per instance, however many onAttach
   * calls arrive.
   */
  private boolean injected = false;

  /**
   * Called from getContext and from both onAttach overloads; whichever runs first creates the
   * wrapper.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null only while super.getContext() is null and the flag read at wrapper creation is false;
    // otherwise the wrapper is built on demand and returned.
    if (super.getContext() == null && !contextChecked) return null;
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    // This code is robust to concurrent calls as `componentManager` is volatile.
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          // Reached once per instance; the volatile read outside and the re-check inside the lock
          // keep a second manager from being made.
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  /**
   * Overridable hook that componentManager calls once.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation uses the context from FragmentComponentManager.createContextWrapper, not the inflater's original one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((UpdateProfileFragmentInjector) generatedComponent()).injectUpdateProfileFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails when the fragment is attached again to a different activity from the one its cached
    // wrapper came from.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }
}
