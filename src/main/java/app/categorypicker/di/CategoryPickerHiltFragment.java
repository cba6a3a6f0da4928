/*
 * Bottom-sheet Hilt base for CategoryPickerDialogFragment: attaching wraps the host context once
 * and then injects the fragment via its component cast to CategoryPickerEntryPoint.
 * generatedComponent goes through a component manager that is built on first use and never
 * replaced. The context, the inflater's context and the default ViewModel factory are all swapped
 * for Hilt-aware versions, so anything created for this fragment can draw on its component.
 */
package app.categorypicker.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.common.util.BaseBottomSheetFragment;

import com.lanrenor.platinumleague.gymnastlist.management.categorypicker.CategoryPickerDialogFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CategoryPickerHiltFragment extends BaseBottomSheetFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean disableGetContext;

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Flipped to true before the inject call, so a second onAttach overload does nothing and an
   * inject that throws is not attempted again.
   */
  private boolean injected = false;

  /**
   * disableGetContext is only assigned here, so it is false until the first wrap; every caller
   * reaches this with a non-null super.getContext() or an existing wrapper.
   */
  private void initContextOnce() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((CategoryPickerEntryPoint) generatedComponent()).inject((CategoryPickerDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking: the volatile field serves the fast path, and rechecking inside the
      // lock keeps racing threads from creating two managers.
      synchronized(componentLock ) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Until the first wrap this returns null while detached; after the flag is read as true, the
    // stored wrapper keeps being returned after detach.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContextOnce();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextOnce();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper contextWrapper = this.contextWrapper;
    // An existing wrapper must belong to the activity now being attached; otherwise checkState
    // throws.
    Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextOnce();
    injectOnce();
  }
}
