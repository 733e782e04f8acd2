package json;

import com.google.gson.Gson;

/** The app's one Gson, for reading and writing the backend's JSON. */
public final class GsonProvider {
    public static final Gson gson = new Gson();
}
