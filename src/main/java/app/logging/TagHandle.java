package app.logging;

/** A log tag, with the tag of its parent, if any. */
public class TagHandle {
    public final String tag;
    public final String parent;

    public TagHandle(String tag, String parent) {
        this.tag = tag;
        this.parent = parent;
    }
}
