package app.di;

import android.content.SharedPreferences;

import com.soltator.CoreApplication;
import com.soltator.retrofit.SoltatorGoRestInterface;

import app.auth.ExperimentOverrides;
import app.network.ApiClient;
import crash.CrashReporter;
import data.provider.ResultProvider;

/** The app's one component: CoreApplication hands it out to EntryPoints.get for every entry point. */
public class SingletonComponent implements dagger.hilt.internal.GeneratedComponent, AppComponent, AppComponent2, AppEntryPoint,
        PreferencesEntryPoint, RestEntryPoint, ResultProvider {
    private final CoreApplication app;
    private final KeyValueStorage keyValueStorage;
    private final EventPublisher eventPublisher = new EventPublisher();
    private final ExperimentOverrides experimentOverrides;

    public SingletonComponent(CoreApplication app) {
        this.app = app;
        keyValueStorage = new KeyValueStorage(app);
        experimentOverrides = new ExperimentOverrides();
    }

    public EventPublisher getEventPublisher() { return eventPublisher; }
    public KeyValueStorage keyValueStorage() { return keyValueStorage; }
    public CrashReporter crashReporter() { return CrashReporter.getInstance(); }
    public SharedPreferences sharedPreferences() { return app.getPreferences(); }
    public SoltatorGoRestInterface restInterface() { return ApiClient.getInstance().getService(); }
    public ExperimentOverrides getResult() { return experimentOverrides; }
}
