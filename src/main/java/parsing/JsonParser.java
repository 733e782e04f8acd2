/*
 * Reads the reader's next value recursively, keeping object keys in document order and turning any
 * read failure into an unchecked exception.
 */
package parsing;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads a JSON value into maps, lists, strings, numbers, booleans or null. */
public final class JsonParser {
    public interface ValueReader {
        Object readJson(JsonReader reader);
    }

    public static Object readValue(JsonReader reader) {
        try {
            switch (reader.peek()) {
                // Each member's value is read by a recursive call, so the reader must sit on a
                // value, not a name.
                case BEGIN_OBJECT: {
                    Map<String, Object> map = new LinkedHashMap<>();
                    reader.beginObject();
                    while (reader.hasNext()) map.put(reader.nextName(), readValue(reader));
                    reader.endObject();
                    return map;
                }
                case BEGIN_ARRAY: {
                    List<Object> list = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) list.add(readValue(reader));
                    reader.endArray();
                    return list;
                }
                // Every number comes back as a Double, so 3 becomes 3.0.
                case NUMBER: return reader.nextDouble();
                case BOOLEAN: return reader.nextBoolean();
                case NULL: reader.nextNull(); return null;
                // Strings land here; a name or end token makes nextString throw.
                default: return reader.nextString();
            }
        } catch (IOException e) {
            // Rethrown unchecked so callers need not declare IOException.
            throw new IllegalStateException(e);
        }
    }
}
