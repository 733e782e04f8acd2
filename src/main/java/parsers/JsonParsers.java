package parsers;

import android.util.JsonReader;

import java.io.IOException;

import parsing.JsonParser;

/** Readers of JSON values: any value, or an enum constant's name. */
public final class JsonParsers {
    public interface Reader {
        Object read(JsonReader reader) throws IOException;
    }

    public static Object readValue(JsonReader reader) {
        return JsonParser.readValue(reader);
    }

    public static Object readEnum(JsonReader reader) throws IOException {
        return reader.nextString();
    }
}
