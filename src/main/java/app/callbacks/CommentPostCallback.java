package app.callbacks;

import com.soltator.activities.CommentFeedActivity;

import app.auth.ToastHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/** A sent comment's answer: once the backend has it the box is emptied and the comments load again, else the user is told. */
public class CommentPostCallback implements Callback<Void> {
    public final CommentFeedActivity activity;

    public CommentPostCallback(CommentFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (activity.isFinishing()) return;
        if (!response.isSuccessful()) {
            onFailure(call, null);
            return;
        }
        activity.editingComment = null;
        activity.commentInput.setText("");
        activity.setResult(android.app.Activity.RESULT_OK);
        // The list then shows the comment as the backend keeps it.
        activity.loader.refresh();
    }

    @Override
    public void onFailure(Call<Void> call, Throwable error) {
        if (!activity.isFinishing()) ToastHelper.show(activity, R.string.something_went_wrong_please_try_again_later);
    }
}
