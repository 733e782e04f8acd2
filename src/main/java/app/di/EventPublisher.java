package app.di;

import org.greenrobot.eventbus.EventBus;

/** Publishes app-wide events on the app's event bus. */
public class EventPublisher {
    private static final EventPublisher INSTANCE = new EventPublisher();

    public static EventPublisher getInstance() {
        return INSTANCE;
    }

    public void publish(Object event) {
        EventBus.getDefault().post(event);
    }
}
