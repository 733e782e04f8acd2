/*
 * Hilt base for the review actions fragment: it wraps the fragment's context and layout inflater
 * in Hilt's FragmentContextWrapper, lazily builds one FragmentComponentManager per instance, and
 * injects the fragment once. Both onAttach overloads call super first, then
 * ensureComponentContext, then injectOnce, so the wrapper exists before injection. ViewModels come
 * from Hilt's factory when it supplies one.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.fragments.ReviewActionsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class HiltReviewActionsFragmentBase extends ReviewActionsBaseFragment
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;
    public boolean contextInjected;
    /**
     * Volatile so the double-checked read in generatedComponent sees a fully built manager from
     * any thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            // Hilt 2.28 has no get-context fix to check: a detached fragment has no context.
            contextInjected = false;
        }
    }

    /**
     * The flag keeps repeated attaches, including both onAttach overloads running, to a single
     * injection; the cast requires the runtime class to be ReviewActionsFragment.
     */
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((ReviewActionsFragmentInjector) generatedComponent()).injectReviewActionsFragment((ReviewActionsFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking for thread safety.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the Hilt wrapper as their context, so they can
        // reach the fragment's component.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = componentContext;
        // A null wrapper means first attach; otherwise the wrapper's activity must be this
        // activity, else checkState throws.
        boolean compareResult = wrapperContext == null
                || FragmentComponentManager.findActivity(wrapperContext) == activity;
        Preconditions.checkState(
                compareResult,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // Falls back to the superclass factory when Hilt supplies none.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public Context getContext() {
        // Returns null while detached; otherwise the cached wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }
}
