package encoding;

/** The name of an encoding that stored events are written in. */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
