package app.di;

/** Entry point to the app-wide event publisher. */
public interface AppComponent {
    EventPublisher getEventPublisher();

    app.auth.AnalyticsTracker analyticsTracker();

    app.commands.CommandQueue commandQueue();
}
