package ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.s0_2;

import app.avatar.AvatarPickerFragment;

import com.lanrenor.platinumleague.updateprofile.UpdateProfileFragment;

import dagger.hilt.android.internal.managers.f_2;

import ku.c_2;
import ku.d_2;
import ku.e_2;

/**
 * Base for UpdateProfileFragment. It builds its component lazily, wraps its context and injects
 * once on attach.
 */
public abstract class UpdateProfileFragmentBase extends AvatarPickerFragment implements c_2 {
  private ContextWrapper contextWrapper;

  /**
   * If this is true, getContext still returns the wrapper after super.getContext() turns null.
   */
  private boolean contextChecked;

  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      contextChecked = fu.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object g() {
    return getComponentManager().g();
  }

  @Override
  public Context getContext() {
    // With no attached context and contextChecked false, this returns null rather than building a
    // wrapper around null.
    if (super.getContext() == null && !contextChecked) return null;
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public s0_2.b_2 getDefaultViewModelProviderFactory() {
    return iu.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking: the check inside the lock ensures only one manager is ever created.
   */
  public final f_2 getComponentManager() {
    // This code is robust to concurrent calls as `componentManager` is volatile.
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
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
    // Inflation uses the context from f_2.c, not the inflater's original one.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  protected void injectFragment() {
    // Both onAttach overloads reach here, and the flag keeps injection to a single run.
    if (!injected) {
      injected = true;
      ((UpdateProfileFragmentInjector) g()).injectUpdateProfileFragment(e_2.a(this));
    }
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // This fails if a later attach passes a different activity than the wrapper's. The first
    // attach always passes.
    d_2.c(wrapper == null || f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }
}
