/*
 * Sets up Hilt dependency injection for the registration country picker fragment. On attach, it
 * wraps the host context once and injects the fragment through the component from a lazily created
 * component manager. The wrapped context is what getContext returns, and a fresh wrapper is used
 * to clone the layout inflater. Injection runs at most once, whichever onAttach overload arrives
 * first.
 */
package state.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.common.mvvm.ui.BaseFragment;
import com.lanrenor.platinumleague.registration.countrypicker.RegistrationCountryPickerFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class RegistrationCountryPickerFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
	// Context wrapper created for this fragment.
		private ContextWrapper contextWrapper;
		/**
		 * Set from the get-context-fix flag when the wrapper is built. If true, getContext keeps
		 * returning the wrapper even without a host context.
		 */
		private boolean contextWrapperEnabled;

		/**
		 * Whether this fragment has been injected.
		 */
		private boolean injected = false;

		@Override
		public final Object generatedComponent() {
			return componentManager().generatedComponent();
		}

		@Override
		public Context getContext() {
			// With no host context, returns null unless the flag tells it to return the wrapper.
			if (super.getContext() == null && !contextWrapperEnabled) {
				return null;
			}
			initializeContext();
			return contextWrapper;
		}

		private void initializeContext() {
			// The wrapper is created on the first call only. A later attach to another activity is
			// rejected by the check in onAttach(Activity).
			if (contextWrapper == null) {
				contextWrapper = FragmentComponentManager
						.createContextWrapper(super.getContext(), this);
				contextWrapperEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
			}
		}

		public final FragmentComponentManager componentManager() {
			// Uses double-checked locking on a volatile field, so at most one manager is created
			// even if several threads ask at once.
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
		public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
			return DefaultViewModelFactories.getFragmentFactory(
					this, super.getDefaultViewModelProviderFactory());
		}

		/**
		 * Creates the component manager for this fragment.
		 */
		protected FragmentComponentManager createComponentManager() {
			return new FragmentComponentManager(this);
		}

		private volatile FragmentComponentManager componentManager;
		private final Object componentLock = new Object();

		protected void inject() {
			// Setting the flag first means the second onAttach call does not inject again.
			if (!injected) {
				injected = true;
				((RegistrationCountryPickerFragmentInjector) generatedComponent()).inject((RegistrationCountryPickerFragment) UnsafeCasts.unsafeCast(this));
			}
		}

		@Override
		public void onAttach(Context context) {
			super.onAttach(context);
			initializeContext();
			inject();
		}

		@Override
		public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
			LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
			return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
		}

		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			Preconditions.checkState(
					contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
					"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initializeContext();
			inject();
		}
}
