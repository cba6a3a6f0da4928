/*
 * Hilt injection support for GalbeZoFragment: an attach wraps the host context, componentManager()
 * lazily builds the fragment component, and injectOnce casts that component to
 * GalbeZoFragmentInjector to inject the fragment. getContext and onGetLayoutInflater hand out
 * wrapped contexts, and view models are created through Hilt's fragment factory. The wrapper,
 * manager and injected flag are only ever set once here, never cleared.
 */
package app.galbezo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.common.mvvm.ui.BaseFragment;
import com.lanrenor.platinumleague.galbezo.GalbeZoFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for GalbeZoFragment: wraps its context and layout inflater, builds the component
 * lazily and injects the fragment once on attach.
 */
public abstract class GalbeZoFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once from the host context by initContext; every later getContext call returns this same
   * wrapper.
   */
  private ContextWrapper contextWrapper;

  /**
   * Only assigned inside initContext, so when true the wrapper already exists and getContext keeps
   * returning it even after the fragment's own context is null.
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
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
    // Hilt's fragment factory wraps the default factory, so Hilt view models get their
    // dependencies and other view models fall back to the default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  protected void injectOnce() {
    // The flag is set before inject runs, so the other onAttach overload or a later attach does
    // nothing, and an inject that throws is not retried.
    if (!injected) {
      injected = true;
      ((GalbeZoFragmentInjector) generatedComponent()).inject(((GalbeZoFragment) UnsafeCasts.unsafeCast(this)));
    }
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
    // Throws when a wrapper from an earlier attach belongs to a different activity, because
    // initContext would otherwise keep handing out the old activity's context.
    Preconditions.checkState(
        contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectOnce();
  }
}
