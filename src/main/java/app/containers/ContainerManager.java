package app.containers;

import java.util.concurrent.ConcurrentHashMap;

/** The containers of content that the app has loaded, by name; a logout clears them. */
public final class ContainerManager extends ConcurrentHashMap<String, Object> {
    private static final ContainerManager instance = new ContainerManager();

    public static ContainerManager getInstance() {
        return instance;
    }
}
