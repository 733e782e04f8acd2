/*
 * Immutable path value: child and popFront return new paths and leave the receiver unchanged.
 * Equality and hashing follow the key list, so equal paths work as map keys.
 */
package app.database.base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.database.snapshot.ChildKey;

/** A path of child keys in the local database tree, from the root down. */
public final class Path {
    public static final Path EMPTY = new Path();
    private final List<ChildKey> keys;

    public Path(ChildKey... keys) {
        this.keys = Arrays.asList(keys);
    }

    private Path(List<ChildKey> keys) {
        this.keys = keys;
    }

    public ChildKey getFront() {
        // An empty path has no front key and gives null.
        return keys.isEmpty() ? null : keys.get(0);
    }

    public Path popFront() {
        // Popping an empty path returns the same path, so repeated pops stop at the root.
        return keys.isEmpty() ? this : new Path(keys.subList(1, keys.size()));
    }

    public Path child(ChildKey key) {
        // Copies the keys before adding, so the receiver keeps its own list.
        List<ChildKey> list = new ArrayList<>(keys);
        list.add(key);
        return new Path(list);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Path && keys.equals(((Path) o).keys);
    }

    @Override
    public int hashCode() {
        return keys.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        for (ChildKey k : keys) b.append('/').append(k);
        // Keys "a" and "b" print as "/a/b"; the root prints as "/".
        return keys.isEmpty() ? "/" : b.toString();
    }
}
