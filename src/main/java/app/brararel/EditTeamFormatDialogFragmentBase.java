/*
 * Hilt injection support for EditTeamFormatDialogFragment on a bottom sheet base: an attach wraps
 * the host context, componentManager() lazily builds the fragment component, and injectOnce casts
 * it to EditTeamFormatInjector to inject the fragment. getContext and onGetLayoutInflater hand out
 * wrapped contexts, and view models come from Hilt's fragment factory. The wrapper, manager and
 * injected flag are only set once here.
 */
package app.brararel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.common.util.BaseBottomSheetFragment;

import com.lanrenor.platinumleague.ui.manage_event.manage_teams_list.EditTeamFormatDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class EditTeamFormatDialogFragmentBase extends BaseBottomSheetFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once from the host context by initContext; every later getContext call returns this same
   * wrapper.
   */
  private ContextWrapper contextWrapper;

  /**
   * Only assigned inside initContext, so when true the wrapper exists and getContext keeps
   * returning it even once the fragment's own context is null.
   */
  private boolean contextReady;

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Double-checked locking so the component manager is created only once.
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  protected void injectOnce() {
    if (!injected) {
      // Set before inject runs, so the other onAttach overload or a later attach skips injection,
      // and an inject that throws is not retried.
      injected = true;
      ((EditTeamFormatInjector) generatedComponent()).inject(((EditTeamFormatDialogFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the default one, so Hilt view models get their dependencies
    // and others use the default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper that knows this fragment, so views inflated for it get
    // the fragment-bound context.
    return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws when a wrapper from an earlier attach belongs to another activity, since initContext
    // would otherwise keep the old activity's context.
    Preconditions.checkState(
        contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectOnce();
  }
}
