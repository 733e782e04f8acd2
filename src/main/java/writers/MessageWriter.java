package writers;

import java.io.IOException;
import java.io.OutputStream;

import messages.Message;

/** Writes a message to a stream. */
public interface MessageWriter {
    void write(Message message, OutputStream out) throws IOException;
}
