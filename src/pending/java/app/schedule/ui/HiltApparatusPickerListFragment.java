package app.schedule.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.s0_2;

import com.lanrenor.common.mvvm.ui.BaseFragment;
import com.lanrenor.platinumleague.ui.manage_event.schedule.ManageScheduleApparatusPickerListFragment;
import dagger.hilt.android.internal.managers.f_2;

public abstract class HiltApparatusPickerListFragment extends BaseFragment implements ku.c_2 {
  private ContextWrapper contextWrapper;

  private boolean baseContextReady;

  /**
   * Volatile so the double-checked read in getComponentManager never sees a half-built manager.
   */
  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Creates the wrapper once; later calls keep the first wrapper and its baseContextReady value.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      baseContextReady = fu.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object g() {
    return getComponentManager().g();
  }

  public final f_2 getComponentManager() {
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
    // Returns null only when there is no base context and no earlier wrap set baseContextReady.
    if (super.getContext() == null && !baseContextReady) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public s0_2.b_2 getDefaultViewModelProviderFactory() {
    return iu.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Called at most once per instance, while holding componentLock.
   */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void injectOnce() {
    // The flag is set before injecting, so a failed injection is not retried on the next attach.
    if (!injected) {
      injected = true;
      ((ApparatusPickerListFragmentInjector) g()).injectApparatusPickerListFragment((ManageScheduleApparatusPickerListFragment) ku.e_2.a(this));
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
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before ensureContextWrapper so the check compares against the wrapper from the first
    // attach.
    final ContextWrapper wrapper = contextWrapper;
    ku.d_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }
}
