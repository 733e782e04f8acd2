package collections;

/** Stand-in for a library's array map from long keys to values (not served under this name): its size, keys and values. */
public final class LongObjectArray {
    public final int size;
    public final long[] keys;
    public final Object[] values;

    public LongObjectArray(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }
}
