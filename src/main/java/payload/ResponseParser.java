/*
 * Parses the whole body as one JSON object and keeps only nextRequestWaitMillis, reading an absent
 * or JSON null value as 0.
 */
package payload;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;

/** Reads the collection server's JSON answer; a missing wait time counts as none. */
public final class ResponseParser {
    public static Object parse(Reader reader) throws IOException {
        try {
            JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
            JsonElement wait = json.get("nextRequestWaitMillis");
            return new ServerResponse(wait != null && !wait.isJsonNull() ? wait.getAsLong() : 0L);
        } catch (RuntimeException e) {
            throw new IOException("Unreadable server response", e);
        }
    }
}
