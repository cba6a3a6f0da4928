/*
 * Attaching runs both onAttach overloads, since the Context overload of the base class calls the
 * Activity one. Both call ensureContext and inject, and the injected flag keeps injection to one
 * run per instance. The component manager is built lazily under double-checked locking and backs
 * generatedComponent. getContext, getDefaultViewModelProviderFactory and onGetLayoutInflater all
 * expose objects wrapped for the component of this fragment.
 */
package app.emptystate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.lanrenor.common.mvvm.ui.BaseFragment;
import com.lanrenor.platinumleague.detailed_scores.VelteVelFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base fragment that lazily builds its component, wraps its context and injects itself once as a
 * VelteVelFragment.
 */
public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManagerHolder {
   private ContextWrapper contextWrapper;
   private boolean contextInitialized;
   /**
    * volatile, so the unlocked null check in componentManager sees a fully built manager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   private void ensureContext() {
      if (contextWrapper == null) {
         // Built once per instance; later calls keep the first wrapper, since no shown code resets
         // it.
         contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // When the fix is disabled, getContext keeps returning the wrapper even after the base
         // context is gone.
         contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public final FragmentComponentManager componentManager() {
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
      // Once detached, and with the fix enabled, this returns null like a plain fragment.
      // Otherwise the wrapper is built lazily if needed.
      if (super.getContext() == null && !contextInitialized) {
         return null;
      } else {
         ensureContext();
         return contextWrapper;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Passes the base factory to Hilt's default view model factories for this fragment.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * Overridable factory, called at most once per instance through componentManager.
    */
   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void inject() {
      // The flag is set before injecting, so the nested onAttach call during attach does not
      // inject a second time.
      if (!injected) {
         injected = true;
         ((FragmentInjector) generatedComponent()).inject((VelteVelFragment) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      ensureContext();
      inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
      // Clones the inflater with a context wrapper tied to this fragment, so that views it
      // inflates get that context.
      return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper contextWrapper = this.contextWrapper;
      // Fails when an existing wrapper belongs to a different activity, meaning the same instance
      // was attached to a new host.
      Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      ensureContext();

      inject();
   }
}
