package actions;

import android.content.Context;

import com.soltator.databasemanager.vivinomodels.UsersFbFriends;

import app.friends.FriendRow;

/**
 * A friend row's follow button (ClickHandler kind 21): the row, and the screen it is on, where a
 * signed-out user is asked to sign in before the follow is toggled (CallbackDispatcher kind 15).
 */
public class ActionHandler extends FriendRow {
    public final Context activity;

    public ActionHandler(UsersFbFriends friend, Context activity) {
        super(friend);
        this.activity = activity;
    }
}
