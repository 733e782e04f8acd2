package store;

import com.google.gson.Gson;

import java.util.concurrent.Semaphore;

/** Keeps objects as JSON text; one writer at a time holds an entry's lock. */
public final class JsonCache {
    public static final Gson GSON = new Gson();

    public static class Entry {
        public final Semaphore lock = new Semaphore(1);
        public String json;
    }
}
