package app.models;

/** Posted on the event bus once the user's settings were saved on the backend. */
public class SettingsUpdatedEvent {
}
