/*
 * Serializes any object to a JSON string through one shared Gson instance.
 */
package jsonencoding;

import com.google.gson.Gson;

/** Encodes an object as JSON. */
public final class JsonEncoder {
    public static final JsonEncoder ENCODER = new JsonEncoder();
    private final Gson gson = new Gson();

    public String encode(Object value) {
        return gson.toJson(value);
    }
}
