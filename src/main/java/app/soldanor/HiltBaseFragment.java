/*
 * Adds Hilt dependency injection to the taste profile fragment by putting a fragment-scoped
 * component on top of TasteProfileFragment. Both onAttach overloads wrap the host context in a
 * FragmentContextWrapper and then call inject. inject fetches the lazily built component and
 * injects this instance once. getContext and onGetLayoutInflater return the wrapped context
 * instead of the raw one, and the view model factory uses Hilt's factory when it has one.
 */
package app.soldanor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.marketsection.fragments.WineClubFAQTasteProfileFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment extends TasteProfileFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * The lock for the double-checked creation in generatedComponent; it is final so every thread
     * synchronizes on the same monitor.
     */
    public final Object componentLock;
    public boolean contextReady;
    public ContextWrapper contextWrapper;
    /**
     * Volatile, so a thread that sees a non-null manager outside the lock also sees a fully built
     * one.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injectionDone;

    public HiltBaseFragment() {
        this.componentLock = new Object();
        this.injectionDone = false;
    }

    /**
     * Builds the wrapper only on the first call, so later attaches keep the same wrapper that
     * onAttach(Activity) checks against.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.contextReady = false;
        }
    }

    // Runs the generated injection only once per instance.
    public void inject() {
        // The casts below require this instance to be a WineClubFAQTasteProfileFragment and the
        // component to implement WineClubFaqComponent; any other subclass fails with
        // ClassCastException.
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((WineClubFaqComponent) this.generatedComponent()).injectInto((WineClubFAQTasteProfileFragment) this);
        }
    }

    public Context getContext() {
        // Returns null only while there is no base context and contextReady is false; otherwise
        // the wrapper is built on demand and returned instead of the host context.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory can be null, and then the superclass default is used.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    public void onAttach(final Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.inject();
    }

    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        // Wraps the inflater's context so that inflated views get the fragment-scoped wrapper and
        // not the bare host context.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Fails with the given message if an earlier attach wrapped a different activity, for
        // example when a retained fragment is re-attached to a new activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }
}
