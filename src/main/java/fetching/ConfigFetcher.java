package fetching;

/** Fetches the remote configuration and tells its listener how the fetch ended. */
public class ConfigFetcher {
    public interface Listener {
        void onFetchComplete(ConfigFetcher fetcher, boolean success);
    }
}
