package checks;

/** Null checks and string joins of parameters, as the compiled code asks for them. */
public final class ViewFinder {
    public static void requireNonNullParam(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkParameter(Object value, String name) {
        requireNonNullParam(value, name);
    }

    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    public static String concat(String head, Object tail) {
        return head + tail;
    }
}
