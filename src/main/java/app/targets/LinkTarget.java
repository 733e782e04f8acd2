package app.targets;

/** A help center page to open, by its path under "help/". */
public class LinkTarget {
    public final String path;

    public LinkTarget(Builder builder) {
        this.path = builder.path;
    }

    public static class Builder {
        public final String path;

        public Builder(String path) {
            this.path = path;
        }
    }
}
