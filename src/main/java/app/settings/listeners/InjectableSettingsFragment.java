/*
 * Adds Hilt field injection to a settings preference fragment. On attach, it wraps the host
 * context in a fragment context wrapper and runs injection once through a lazily built component
 * manager. getContext and the layout inflater then hand out wrapped contexts, so lookups made
 * through them reach the fragment's component. The wrapper field and the injected flag are shared
 * state that keep both steps from repeating across the two onAttach overloads.
 */
package app.settings.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.settings.SettingsBaseFragment;
import com.soltator.settings.SettingsPreferenceFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableSettingsFragment extends SettingsPreferenceFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
   public ContextWrapper fragmentContextWrapper;
   public boolean hasParentContext;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   /**
    * Builds the wrapper only on the first call; later calls keep the existing one.
    */
   public final void initContextWrapper() {
      if (this.fragmentContextWrapper == null) {
         Context context = super.getContext();
         this.fragmentContextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
         this.hasParentContext = false;
      }

   }

   public void inject() {
      // The flag makes injection run once, since both onAttach overloads call this.
      if (!this.injected) {
         this.injected = true;
         ((SettingsBaseFragmentInjector)this.generatedComponent()).inject((SettingsBaseFragment)this);
      }

   }

   @Override
   public Context getContext() {
      // Before attach there is no base context, so null is returned instead of wrapping null.
      if (super.getContext() == null && !this.hasParentContext) {
         return null;
      } else {
         this.initContextWrapper();
         return this.fragmentContextWrapper;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Prefers the Hilt fragment factory so injected view models can be built, falling back to
      // the default factory when it returns null.
      ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Wraps the inflater's context too, so views inflated by this fragment can resolve its
      // component.
      return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the volatile field lets later calls skip the lock, and the second
      // check inside stops two threads from both creating a manager.
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.fragmentContextWrapper;
      // Fails when a fragment that already has a wrapper is attached to a different activity,
      // because the wrapper and injected fields would still belong to the old one.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      this.inject();
   }
}
