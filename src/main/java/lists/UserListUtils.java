package lists;

import com.soltator.restmanager.jsonModels.LikeBasic;

import java.io.IOException;
import java.util.ArrayList;

import app.network.ApiClient;
import retrofit2.Response;

/** The users of a feed activity's likes list. */
public final class UserListUtils {
    private UserListUtils() {
    }

    /** The likes of the activity, asked of the server on this thread; none when the server can't be reached or refuses. */
    public static ArrayList<LikeBasic> getItems(long activityId) {
        try {
            Response<ArrayList<LikeBasic>> response = ApiClient.getInstance().getService().getActivityLikes(activityId).execute();
            if (response.isSuccessful() && response.body() != null) return response.body();
        } catch (IOException ignored) {
        }
        return new ArrayList<>();
    }
}
