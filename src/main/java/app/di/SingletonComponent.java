package app.di;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.soltator.CoreApplication;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.settings.SettingsActivity;
import com.soltator.settings.SettingsBaseFragment;

import app.auth.ExperimentOverrides;
import app.auth.ExperimentTracker;
import app.commands.CommandQueue;
import app.network.ApiClient;
import app.settings.listeners.SettingsActivityInjector;
import app.settings.listeners.SettingsBaseFragmentInjector;
import crash.CrashReporter;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import data.provider.ResultProvider;

import java.util.Collections;
import java.util.Set;

/** The app's one component: CoreApplication hands it out to EntryPoints.get for every entry point. */
public class SingletonComponent implements dagger.hilt.internal.GeneratedComponent, AppComponent, AppComponent2, AppEntryPoint,
        PreferencesEntryPoint, RestEntryPoint, NetworkEntryPoint, JobsEntryPoint, ResultProvider, HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint {
    private final CoreApplication app;
    private final KeyValueStorage keyValueStorage;
    private final EventPublisher eventPublisher = new EventPublisher();
    private final app.auth.AnalyticsTracker analyticsTracker;
    private final ExperimentOverrides experimentOverrides;

    public SingletonComponent(CoreApplication app) {
        this.app = app;
        keyValueStorage = new KeyValueStorage(app);
        experimentOverrides = new ExperimentOverrides();
        // The screens' experiments are the app's one ExperimentTracker (its local overrides win).
        analyticsTracker = ExperimentTracker.instance = new ExperimentTracker(experimentOverrides);
    }

    public EventPublisher getEventPublisher() { return eventPublisher; }
    public app.auth.AnalyticsTracker analyticsTracker() { return analyticsTracker; }
    public CommandQueue commandQueue() { return CommandQueue.getInstance(); }
    public KeyValueStorage keyValueStorage() { return keyValueStorage; }
    public CrashReporter crashReporter() { return CrashReporter.getInstance(); }
    public SharedPreferences sharedPreferences() { return app.getPreferences(); }
    public SoltatorGoRestInterface restInterface() { return ApiClient.getInstance().getService(); }
    public okhttp3.OkHttpClient httpClient() { return ApiClient.getInstance().getHttpClient(); }
    public ExperimentOverrides getResult() { return experimentOverrides; }
    private app.jobs.JobQueueManager jobQueueManager;
    public synchronized app.jobs.JobQueueManager jobQueueManager() {
        if (jobQueueManager == null) jobQueueManager = new app.jobs.JobQueueManager();
        return jobQueueManager;
    }

    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return Retained::new;
    }

    /** Kept across an activity's configuration changes; builds its activity components. */
    public static class Retained implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint {
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityScope();
        }
    }

    /** An activity's component, its own builder: it injects the activity and builds the components of its fragments. */
    public static class ActivityScope implements ActivityComponent, ActivityComponentBuilder, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            DefaultViewModelFactories.ActivityEntryPoint, SettingsActivityInjector,
            // The screens with a toolbar badge.
            app.callbacks.BaseFragmentActivity_GeneratedInjector,
            // The wine page's injector
            app.callbacks.VintageDetailsHandler,
            // The wine club subscription screen's injector
            app.ui2.WineClubSubscriptionInjector,
            // The notifications and engagement screens' injectors
            app.callbacks.NotificationsComponent, app.callbacks.EngagementBaseActivityInjector,
            // The vintage info screen's injector
            app.ui2.VintageInfoCallback,
            // The analytics store, asked for with a screen's context (BackgroundJob's first start)
            AppComponent2 {
        public Activity activity;

        public KeyValueStorage keyValueStorage() {
            return ((AppComponent2) CoreApplication.instance.generatedComponent()).keyValueStorage();
        }

        public CrashReporter crashReporter() {
            return CrashReporter.getInstance();
        }

        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public ActivityComponent build() {
            return this;
        }

        public void inject(SettingsActivity settingsActivity) {
        }

        // BaseFragmentActivity has no injected members.
        public void injectBaseFragmentActivity(com.soltator.activities.BaseFragmentActivity baseFragmentActivity) {
        }

        public void show(com.soltator.activities.WineDetailActivity activity) {
        }

        // The wine club subscription screen has no injected members.
        public void injectSubscriptionActivity(com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity activity) {
        }

        // The notifications and engagement screens have no injected members.
        public void inject(com.soltator.activities.NotificationsActivity activity) {
        }

        public void injectEngagementBaseActivity(com.soltator.activities.EngagementBaseActivity activity) {
        }

        // The vintage info screen has no injected members.
        public void onVintageInfoFetched(com.soltator.marketsection.activities.FetchVintageInfoActivity activity) {
        }

        public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
            return Collections.emptySet();
        }

        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentScope();
        }
    }

    /** A fragment's component, its own builder: it injects the fragment. */
    public static class FragmentScope implements FragmentComponent, FragmentComponentBuilder, DefaultViewModelFactories.FragmentEntryPoint,
            SettingsBaseFragmentInjector,
            // The review editor's share actions page
            app.profile.ReviewActionsFragmentInjector,
            // The wine club FAQ's taste profile page
            app.soldanor.WineClubFaqComponent {
        public Fragment fragment;

        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public FragmentComponent build() {
            return this;
        }

        public void inject(SettingsBaseFragment settingsBaseFragment) {
        }

        // The share actions page has no injected members.
        public void injectReviewActionsFragment(Fragment reviewActionsFragment) {
        }

        // The FAQ's taste profile fetches the user's preferences through the REST interface.
        public void injectInto(com.soltator.marketsection.fragments.WineClubFAQTasteProfileFragment fragment) {
            fragment.api = ApiClient.getInstance().getRestInterface();
        }

        public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
            return Collections.emptySet();
        }
    }
}
