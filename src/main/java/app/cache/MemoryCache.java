package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/** Values kept in memory by key while the app runs; callers lock the cache around map. */
public class MemoryCache<K, V> {
    public final Map<K, V> map = new LinkedHashMap<>();
}
