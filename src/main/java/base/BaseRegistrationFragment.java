package base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.common.mvvm.ui.BaseActivity;
import com.lanrenor.common.mvvm.ui.BaseFragment;
import com.lanrenor.platinumleague.registration.RegistrationPassLoginFragment;
import com.lanrenor.platinumleague.registration.RegistrationPhoneNumberFragment;
import com.lanrenor.platinumleague.registration.RegistrationSalesPitchFragment;
import com.lanrenor.platinumleague.registration.RegistrationSalesPitchNewFragment;
import com.lanrenor.platinumleague.registration.RegistrationVerificationCodeFragment;

import app.attrs.AppFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of the registration screens: each is injected through the fragment component once
 * attached, and reaches its host as a BaseActivity.
 */
public abstract class BaseRegistrationFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean contextChecked;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /** The host activity, or null when it is not a BaseActivity or the fragment is detached. */
  public BaseActivity getBaseActivity() {
    Activity activity = getActivity();
    return activity instanceof BaseActivity ? (BaseActivity) activity : null;
  }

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
    if (super.getContext() == null && !contextChecked) return null;
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void injectFragment() {
    if (injected) return;
    injected = true;
    AppFragmentComponent component = (AppFragmentComponent) generatedComponent();
    Object fragment = this;
    if (fragment instanceof RegistrationSalesPitchFragment) {
      component.injectRegistrationSalesPitch((RegistrationSalesPitchFragment) fragment);
    } else if (fragment instanceof RegistrationSalesPitchNewFragment) {
      component.injectRegistrationSalesPitchNew((RegistrationSalesPitchNewFragment) fragment);
    } else if (fragment instanceof RegistrationPhoneNumberFragment) {
      component.injectPhoneNumberFragment((RegistrationPhoneNumberFragment) fragment);
    } else if (fragment instanceof RegistrationPassLoginFragment) {
      component.injectPassLoginFragment((RegistrationPassLoginFragment) fragment);
    } else if (fragment instanceof RegistrationVerificationCodeFragment) {
      component.injectVerificationCodeFragment((RegistrationVerificationCodeFragment) fragment);
    }
  }
}
