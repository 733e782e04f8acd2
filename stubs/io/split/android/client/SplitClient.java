package io.split.android.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.split.android.client.api.Key;
import io.split.android.client.events.SplitEvent;
import io.split.android.client.events.SplitEventTask;

/**
 * Stand-in for Split's feature-flag client (its SDK is served by no registry, and its service is
 * not rebuilt): no flag definitions ever arrive, so every treatment is Split's "control" and the
 * SDK is never ready; tracked events and attributes are kept here.
 */
public class SplitClient {
    public final Key key;
    public final Map<String, Object> attributes = new HashMap<>();
    public final List<Map<String, Object>> events = new ArrayList<>();

    public SplitClient(Key key) {
        this.key = key;
    }

    public String getTreatment(String split, Map<String, Object> attributes) {
        return "control";
    }

    public boolean track(String eventType, Map<String, Object> properties) {
        Map<String, Object> event = new HashMap<>(properties);
        event.put("event_type", eventType);
        events.add(event);
        return true;
    }

    public boolean setAttributes(Map<String, Object> attributes) {
        this.attributes.putAll(attributes);
        return true;
    }

    /** The task would run once the event happens; with no service, SDK_READY never does. */
    public void on(SplitEvent event, SplitEventTask task) {
    }
}
