package app.models;

/** Posted on the bus when the user's wines were synced with the backend. */
public class VintageSyncEvent {
}
