package com.soltator.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.restmanager.jsonModels.CommentBasic;

import app.auth.ActionDispatcher;
import app.callbacks2.ViewCallbackAdapter;
import app.di.AppComponent2;
import app.di.KeyValueStorage;
import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * The comments of one feed activity (the "activity_id" extra), listed by app.activityfeed.CommentAdapter
 * with this screen as its listener: the user writes a comment (its "@" button starts a mention, ClickHandler kind 1),
 * or edits the one picked, and sends it.
 */
public class CommentFeedActivity extends BaseActivity implements app.activityfeed.CommentAdapter.CommentListener {
    public static final int REQUEST_CODE = 1009;
    public static final int DEFAULT_VALUE = 0;
    public long activityId;
    public ActivityItemBase activityItem;
    public CommentBasic editingComment;
    public EditText commentInput;
    public KeyValueStorage storage;
    /** The activity's comments, once it is loaded. */
    public app.activityfeed.CommentAdapter comments;
    public final adapters.AdapterHost commentList = new adapters.AdapterHost();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityId = getIntent().getLongExtra("activity_id", 0);
        storage = dagger.hilt.EntryPoints.get(CoreApplication.instance, AppComponent2.class).getKeyValueStorage();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(this);
        list.setId(R.id.recycler_view);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        list.setAdapter(commentList);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        commentInput = new EditText(this);
        commentInput.setHint(R.string.write_a_comment);
        Button mention = new Button(this);
        mention.setText(R.string.mention);
        mention.setOnClickListener(new app.listeners.ClickHandler(this, 1));
        bar.addView(mention);
        bar.addView(commentInput, new LinearLayout.LayoutParams(0, -2, 1));
        Button send = new Button(this);
        send.setText(R.string.send);
        send.setOnClickListener(v -> ActionDispatcher.dispatch(this, new ViewCallbackAdapter(this)));
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
        loader.refresh();
    }

    /** A comment typed in a comment row is sent as a new comment, as the send button does. */
    public void submitComment(String text) {
        editingComment = null;
        commentInput.setText(text);
        ActionDispatcher.dispatch(this, new ViewCallbackAdapter(this));
    }

    /** A comment's delete (ActionClickListener kind 12, also the long press's Delete): the backend drops it, then its row goes. */
    public void onCommentClicked(CommentBasic comment) {
        ApiClient.getInstance().getService().deleteActivityComment(activityId, comment.id).enqueue(new app.callbacks.CommentPostCallback(this) {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (isFinishing()) return;
                if (!response.isSuccessful()) {
                    onFailure(call, null);
                    return;
                }
                comments.comments.remove(comment);
                commentList.notifyDataSetChanged();
            }
        });
    }

    /** A picked comment goes into the field to be edited; sending then changes it. */
    public void editComment(CommentBasic comment) {
        editingComment = comment;
        commentInput.setText(app.auth.TextPatterns.getInstance().toPlainText(comment.text));
        commentInput.setSelection(commentInput.length());
    }

    /** Loads the activity the screen comments on, its verb and id, then its comments (RunnableDispatcher kind 1 loads them again). */
    public final Loader loader = new Loader();

    public class Loader {
        public void refresh() {
            ApiClient.getInstance().getService().getActivity(activityId).enqueue(new FeedCallback(CommentFeedActivity.this));
        }
    }

    /** Lists the comments of the loaded activity, with this screen as the rows' listener. */
    public void showComments(java.util.List<CommentBasic> loaded) {
        if (comments == null) {
            comments = new app.activityfeed.CommentAdapter(commentList, this, (ActivityItem) activityItem, this);
            commentList.addSection(comments);
        }
        comments.activityItem = (ActivityItem) activityItem;
        comments.comments = loaded;
        commentList.notifyDataSetChanged();
    }

    /** Keeps the activity the backend sent, then loads its comments; a failed load leaves what the screen had. */
    public static class FeedCallback implements Callback<ActivityItem> {
        public final CommentFeedActivity activity;

        public FeedCallback(CommentFeedActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Call<ActivityItem> call, Response<ActivityItem> response) {
            if (response.isSuccessful() && response.body() != null) {
                activity.activityItem = response.body();
                ApiClient.getInstance().getService().getActivityComments(activity.activityId).enqueue(new Callback<java.util.List<CommentBasic>>() {
                    @Override
                    public void onResponse(Call<java.util.List<CommentBasic>> call, Response<java.util.List<CommentBasic>> comments) {
                        if (comments.isSuccessful() && comments.body() != null && !activity.isFinishing()) {
                            activity.showComments(comments.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<java.util.List<CommentBasic>> call, Throwable error) {
                    }
                });
            }
        }

        @Override
        public void onFailure(Call<ActivityItem> call, Throwable error) {
        }
    }
}
