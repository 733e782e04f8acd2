package app.di;

import okhttp3.OkHttpClient;

/** Entry point to the HTTP client that the backend calls share. */
public interface NetworkEntryPoint {
    OkHttpClient httpClient();
}
