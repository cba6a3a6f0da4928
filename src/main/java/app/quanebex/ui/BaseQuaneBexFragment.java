/*
 * Gives a fragment Hilt dependency injection. A component manager is built lazily, and the
 * fragment's context and layout inflater are wrapped in Hilt-aware wrappers. Dependencies are
 * injected on first attach through the QuaneBexFragmentInjector view of the generated component.
 * Both onAttach overloads create the context wrapper and call injectOnce, whose flag stops the
 * second overload from injecting again. The Activity overload also refuses to reattach to an
 * activity other than the one the existing wrapper belongs to.
 */
package app.quanebex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.common.mvvm.ui.BaseFragment;
import com.lanrenor.platinumleague.event.quanebex.QuaneBexOnTournamentFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseQuaneBexFragment extends BaseFragment implements GeneratedComponentManagerHolder {
   /**
    * True when the get-context fix is disabled. In that case getContext keeps returning the
    * wrapper even after the base context becomes null.
    */
   private boolean hasHiltContext;
   private boolean injected;
   private final Object componentLock = new Object();
   /**
    * Declared volatile so the unsynchronized first check in componentManager sees a fully built
    * instance.
    */
   private volatile FragmentComponentManager componentManager;
   private ContextWrapper contextWrapper;

   private void ensureContext() {
      // Built only once. Later calls keep the first wrapper, which onAttach(Activity) compares
      // against the incoming activity.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            // Checked again under the lock so that two threads racing past the first check create
            // only one manager.
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   @Override
   public Context getContext() {
      // With no base context and the fix enabled, this returns null like a detached fragment.
      // Otherwise the wrapper is created on demand and returned.
      if (super.getContext() == null && !this.hasHiltContext) {
         return null;
      } else {
         this.ensureContext();
         return this.contextWrapper;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * An overridable hook that componentManager calls at most once per instance.
    */
   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   // Injects the fragment's dependencies at most once per instance.
   protected void injectOnce() {
      if (!this.injected) {
         // The flag is set before the injector runs, so an injection that throws is not retried.
         // The cast below requires the concrete fragment to be a QuaneBexOnTournamentFragment.
         this.injected = true;
         ((QuaneBexFragmentInjector)this.generatedComponent()).injectFragment((QuaneBexOnTournamentFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContext();
      this.injectOnce();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflating through a Hilt context wrapper lets views created by this fragment resolve Hilt
      // dependencies.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      // A null wrapper means this is the first attach, which counts as the same activity.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // Throws IllegalStateException with this message when the fragment is attached again to a
      // different activity.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      this.injectOnce();
   }
}
