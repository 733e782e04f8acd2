package app.ui;

import java.io.IOException;

/** Sends one request and gives back the answer. */
public interface ViewCallback {
    Object send(Object input) throws IOException;
}
