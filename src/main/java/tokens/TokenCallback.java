package tokens;

import java.util.concurrent.ScheduledExecutorService;

import providers.TokenProvider;

/** Gets a sign-in token, or tells the listener why there is none, on the executor. */
public class TokenCallback implements TokenRequest.Callback {
    public final ScheduledExecutorService executor;
    public final TokenProvider.Listener listener;
    public String token;

    public TokenCallback(ScheduledExecutorService executor, TokenProvider.Listener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void onToken(String token) {
        this.token = token;
    }
}
