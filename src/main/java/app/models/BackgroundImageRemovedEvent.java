package app.models;

/** Posted when the user removed their profile's background picture. */
public class BackgroundImageRemovedEvent {
}
