package logging;

/** A tagged logger, named by the tag its lines go under. */
public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }
}
