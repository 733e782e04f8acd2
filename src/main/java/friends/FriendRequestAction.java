package friends;

import com.soltator.databasemanager.vivinomodels.UsersFbFriends;

/** A follow request sent to, or taken back from, one social network friend. */
public class FriendRequestAction {
    public final UsersFbFriends friend;

    public FriendRequestAction(UsersFbFriends friend) {
        this.friend = friend;
    }
}
