package app.navigation.args;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.s0_2;

import com.lanrenor.common.mvvm.ui.BaseFragment;
import com.lanrenor.platinumleague.judging.melmenia.MelmeNiaFragment;

import dagger.hilt.android.internal.managers.f_2;

import ku.c_2;
import ku.d_2;
import ku.e_2;

/**
 * Base for MelmeNiaFragment. It creates its component lazily, wraps its context and
 * injects the fragment once on attach.
 */
public abstract class HiltMelmeNiaFragment extends BaseFragment implements c_2 {
  private boolean injected = false;

  private ContextWrapper contextWrapper;

  /**
   * Once set true, getContext keeps returning the wrapper even after super.getContext() becomes
   * null.
   */
  private boolean contextChecked;

  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  @Override
  public final Object g() {
    return getComponentManager().g();
  }

  /**
   * Double-checked locking: the second null check under the lock keeps two threads from both
   * creating a manager.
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
  public Context getContext() {
    // Before the first attach, super context is null and contextChecked is false, so this returns
    // null instead of wrapping nothing.
    if (super.getContext() == null && !contextChecked) return null;
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A first attach always passes. A later attach must use the same activity the wrapper was
    // built from.
    d_2.c(wrapper == null || f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get the context from f_2.c instead of the raw one.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      contextChecked = fu.a_2.a(super.getContext());
    }
  }

  protected void injectFragment() {
    // Both onAttach overloads call this method; the flag keeps injection to a single run.
    if (!injected) {
      injected = true;
      ((MelmeNiaFragmentInjector) g()).injectMelmeNiaFragment(e_2.a(this));
    }
  }

  @Override
  public s0_2.b_2 getDefaultViewModelProviderFactory() {
    return iu.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
