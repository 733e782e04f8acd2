package app.storage;

import java.util.concurrent.ConcurrentHashMap;

/** The signed-in user's values kept in memory for the session; a logout clears them. */
public class LocalStore extends ConcurrentHashMap<String, Object> {
}
