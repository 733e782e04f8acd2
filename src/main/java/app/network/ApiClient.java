package app.network;

import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import config.ApiConfig;

import java.io.IOException;
import java.util.Currency;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The REST client: one Retrofit service on OkHttp and Gson at the base URL of ApiConfig. It keeps
 * the signed-in user and the token that sign-in returns, sends the access token with each call,
 * and on a refused token (401) trades the refresh token for a new one and sends the call again.
 */
public class ApiClient {
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    public static volatile OAuth currentToken;
    public static volatile UserBackend currentUser;
    private static ApiClient instance;
    private final SoltatorGoRestInterface service;
    private final OkHttpClient client;

    private ApiClient() {
        client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(withToken(chain.request(), currentToken)))
                .authenticator((route, refused) -> refreshAfter(refused))
                .build();
        service = new Retrofit.Builder().baseUrl(ApiConfig.getBaseUrl() + "/").client(client)
                // Picture links come as text and the models hold them as Uri.
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapter(Uri.class, (JsonDeserializer<Uri>) (json, type, context) -> Uri.parse(json.getAsString())).create()))
                // Callbacks run on the main thread, as Retrofit does on a device (Robolectric's JVM is not one).
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command)).build()
                .create(SoltatorGoRestInterface.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static ApiClient get() {
        return getInstance();
    }

    /** The HTTP client every backend call goes through; a logout cancels its calls. */
    public OkHttpClient getHttpClient() {
        return client;
    }

    public SoltatorGoRestInterface getService() {
        return service;
    }

    public SoltatorGoRestInterface getApi() {
        return service;
    }

    public SoltatorGoRestInterface getRestInterface() {
        return service;
    }

    private static Request withToken(Request request, OAuth token) {
        return token == null ? request
                : request.newBuilder().header("Authorization", "Bearer " + token.getAccessToken()).build();
    }

    /** Called by OkHttp on a 401: one refresh, then the call again; null hands the 401 on. */
    private static Request refreshAfter(okhttp3.Response refused) throws IOException {
        OAuth token = currentToken;
        if (token == null || token.getRefreshToken() == null || refused.priorResponse() != null
                || refused.request().url().encodedPath().endsWith("/oauth2/token")) {
            return null;
        }
        Response<OAuth> refreshed = refreshToken(token.getRefreshToken());
        return refreshed.isSuccessful() ? withToken(refused.request(), currentToken) : null;
    }

    /** Signs in with e-mail and password; the token is kept when the backend accepts them. */
    public static Response<OAuth> signIn(String email, String password) throws IOException {
        Response<OAuth> response = getInstance().service
                .requestOAuthTokenLogin("password", email, password, CLIENT_ID, CLIENT_SECRET).execute();
        if (response.isSuccessful()) {
            saveToken(response.body());
        }
        return response;
    }

    public static Response<OAuth> refreshToken(String refreshToken) throws IOException {
        Response<OAuth> response = getInstance().service
                .refreshOAuthToken("refresh_token", refreshToken, CLIENT_ID, CLIENT_SECRET).execute();
        if (response.isSuccessful()) {
            saveToken(response.body());
        }
        return response;
    }

    public static void saveToken(OAuth token) {
        currentToken = token;
    }

    public static void setCurrentUser(UserBackend user) {
        currentUser = user;
    }

    /** Signs out locally: the token and the user are dropped. */
    public static void reset() {
        currentToken = null;
        currentUser = null;
    }

    public static boolean isAnonymous() {
        return currentToken == null || currentUser == null;
    }

    public static long getUserId() {
        UserBackend user = currentUser;
        return user == null ? 0 : user.getId();
    }

    public static String getUserEmail() {
        UserBackend user = currentUser;
        return user == null ? null : user.email;
    }

    public static String getUserToken() {
        OAuth token = currentToken;
        return token == null ? null : token.getAccessToken();
    }

    public static Locale getLocale() {
        return Locale.getDefault();
    }

    public static String getLanguageCode() {
        return getLocale().getLanguage();
    }

    public static String languageCode() {
        return getLanguageCode();
    }

    public static String getCountryCode() {
        return getLocale().getCountry().toLowerCase(Locale.US);
    }

    public static String getStateCode() {
        return null;
    }

    public static String getCurrencyCode() {
        try {
            return Currency.getInstance(getLocale()).getCurrencyCode();
        } catch (IllegalArgumentException e) {
            return "USD";
        }
    }
}
