package app.friends;

import com.soltator.databasemanager.vivinomodels.UsersFbFriends;

/** A friend list row: the stored friend it shows. */
public class FriendRow {
    public final UsersFbFriends friend;

    public FriendRow(UsersFbFriends friend) {
        this.friend = friend;
    }
}
