package background;

import java.nio.charset.StandardCharsets;

import writers.MessageWriter;

/** Holds the writer that messages are serialized with: their body in UTF-8. */
public final class WriterHolder {
    public static final MessageWriter DEFAULT_WRITER = (message, out) -> out.write(message.body.getBytes(StandardCharsets.UTF_8));
}
