package cache;

import android.util.LruCache;

/** A cache of values by key that keeps the most recently used ones. */
public class KeyedCache<K, V> extends LruCache<K, V> {
    public KeyedCache(int maxSize) {
        super(maxSize);
    }
}
