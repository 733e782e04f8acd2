package app.auth;

import android.os.Handler;
import android.os.Looper;

import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.WebSocketSearchResponse;

import java.util.List;

import app.perf.DispatchRunnable;

/**
 * Hears the users a mention search found and hands them to its mention popup on the main thread
 * (DispatchRunnable kind 7 shows them, or clears the suggestions when there are none).
 */
public class MentionSearchResultHandler implements SearchSocket.Callback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public final MentionPopupHelper helper;

    public MentionSearchResultHandler(MentionPopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResults(List<BasicUser> users) {
        WebSocketSearchResponse response = new WebSocketSearchResponse();
        response.payload = new WebSocketSearchResponse.Payload();
        response.payload.users = users;
        MAIN.post(new DispatchRunnable(this, response, 7));
    }

    @Override
    public void onError() {
        MAIN.post(new DispatchRunnable(this, null, 7));
    }
}
