/*
 * Base fragment that connects EditTeamFragment to Hilt. A single FragmentComponentManager is
 * created lazily under a lock, and the host context is wrapped on first attach. Dependencies are
 * injected exactly once by casting the component to EditTeamInjector. Both onAttach overloads run
 * initComponentContext before injectOnce, so the wrapper exists before injection. getContext,
 * onGetLayoutInflater and the default ViewModel factory return wrapped or Hilt-aware versions.
 */
package app.teams.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.common.mvvm.ui.BaseFragment;
import com.lanrenor.platinumleague.ui.teams.edit_team.EditTeamFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltEditTeamFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * volatile lets the unsynchronized first null check in componentManager safely see a manager
   * built by another thread.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean disableGetContext;

  private boolean injected = false;

  private void initComponentContext() {
    // Created only once; both the wrapper and the flag come from the first non-null-checked
    // attach.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  @Nullable
  public Context getContext() {
    // Detached fragments return null here, unless FragmentGetContextFix is disabled, in which case
    // the cached wrapper is returned.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt can build its view models and defer to it for others.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectOnce() {
    // Set before injecting, so later calls skip injection even if the first one did not finish.
    if (!injected) {
      injected = true;
      ((EditTeamInjector) generatedComponent()).injectEditTeam((EditTeamFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The wrapped context on the cloned inflater lets inflated views resolve the component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = this.contextWrapper;
    // Passes on the first attach, when no wrapper exists yet, or when the stored wrapper resolves
    // to the same activity.
    Preconditions.checkState(
            wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectOnce();
  }
}
