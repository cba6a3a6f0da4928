/*
 * Base fragment that wires dependency injection into a ManageScheduleApparatusFragment. On attach
 * it wraps the host context, lazily creates one FragmentComponentManager, and casts that manager's
 * component to ApparatusFragmentInjector to inject this fragment one time. getContext and the
 * layout inflater both hand out contexts wrapped by FragmentComponentManager, and the default
 * ViewModel factory goes through DefaultViewModelFactories.
 */
package app.schedule.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.common.mvvm.ui.BaseFragment;
import com.lanrenor.platinumleague.ui.manage_event.schedule.ManageScheduleApparatusFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class HiltApparatusFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Set only together with the wrapper; when true, getContext keeps returning the wrapper even
   * after the host context becomes null.
   */
  private boolean baseContextReady;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Both onAttach overloads call injectOnce, and this flag turns every call after the first into a
   * no-op.
   */
  private boolean injected = false;

  /**
   * Builds the wrapper only on the first call and keeps it afterwards, even if super.getContext()
   * later changes; onAttach(Activity) checks the activity before relying on it.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      baseContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked lazy creation of the component manager.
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
    // With no base context and the flag false, this returns null rather than building a wrapper
    // around a null context.
    if (super.getContext() == null && !baseContextReady) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectOnce() {
    if (!injected) {
      // Set before injecting, so injection is not attempted again on a later attach even if this
      // call throws.
      injected = true;
      ((ApparatusFragmentInjector) generatedComponent()).injectApparatusFragment((ManageScheduleApparatusFragment) UnsafeCasts.unsafeCast(this));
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so that views inflated by this fragment see the wrapped context instead
    // of the plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper wrapper = contextWrapper;
    // A wrapper kept from an earlier attach must belong to this same activity; attaching to a
    // different activity makes checkState throw.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }
}
