package versions;

/** A library version that is read from the context: the functions that read it. */
public final class VersionComponent {
    public interface ValueFunction {
        String extract(Object context);
    }

    public interface Extractor {
        String minSdkOf(Object context);
    }
}
