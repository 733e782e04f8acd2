package config;

/** The backend's addresses, settings: the system properties soltator.api_url and soltator.socket_url,
 * by default this machine; the start command and the tests point them at the stand-in (stubs/). */
public final class ApiConfig {
    private ApiConfig() {
    }

    public static String getBaseUrl() {
        return System.getProperty("soltator.api_url", "http://localhost:8080");
    }

    public static String getSocketUrl() {
        return System.getProperty("soltator.socket_url", getBaseUrl().replaceFirst("^http", "ws") + "/ws/search");
    }
}
