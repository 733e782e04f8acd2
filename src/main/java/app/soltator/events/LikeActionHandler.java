/*
 * Holds three untyped values whose meaning depends on the callback. For a like toggle they are the
 * review holder, the count view and the review. For database maintenance they are the events
 * database and two SQL strings.
 */
package app.soltator.events;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.workers.ActivityLikeWorker;
import com.soltator.workers.ActivityUnlikeWorker;

import java.util.Objects;

import helpers.RequestHelper;
import app.wine.ui.ReviewFeedHolder;

public final class LikeActionHandler implements EventsDatabase.RowProcessor, RequestHelper.Listener {
    public final Object helper;
    public final Object createSql;
    public final Object querySql;

    public LikeActionHandler(Object helper, Object createSql, Object querySql) {
        this.helper = helper;
        this.createSql = createSql;
        this.querySql = querySql;
    }

    /**
     * The like count lives in the view's tag as an Integer. A checked button adds 1 and queues a
     * like, and an unchecked one subtracts 1 and queues an unlike. For example, a checked button
     * turns tag 4 into 5, and the view then shows "5".
     */
    @Override
    public void onSuccess() {
        var h = (ReviewFeedHolder) helper;
        var reviewLikeCountTv = (View) createSql;
        var review = (Review) querySql;

        if (h.binding.likeButton.isChecked()) {
            reviewLikeCountTv.setTag(((Integer) reviewLikeCountTv.getTag()) + 1);
            ActivityLikeWorker.enqueue(review.getActivityId());
        } else {
            reviewLikeCountTv.setTag(((Integer) reviewLikeCountTv.getTag()) - 1);
            ActivityUnlikeWorker.enqueue(review.getActivityId(), null);
        }

        ((TextView) reviewLikeCountTv).setText(String.format(CoreApplication.locale, "%d", (Integer) reviewLikeCountTv.getTag()));
    }

    /**
     * Runs the first statement, marks each row of the query as failed with max retries reached,
     * and then deletes events with 16 or more attempts. That order ensures those rows are marked
     * before they are removed.
     */
    @Override
    public Object apply(Object obj) {
        var h = (EventsDatabase) helper;
        var createSql = (String) this.createSql;
        var querySql = (String) this.querySql;
        var db = (SQLiteDatabase) obj;
        Objects.requireNonNull(h);
        db.compileStatement(createSql).execute();
        EventsDatabase.forEachRow(db.rawQuery(querySql, null), new CursorActionHandler(h, 0));

        String message = "DELETE FROM events WHERE num_attempts >= 16";
        db.compileStatement(message).execute();
        return null;
    }

}
