package friends;

import com.soltator.databasemanager.vivinomodels.UsersFbFriends;

/** A friend's row and the list that shows it. */
public class FriendHolder {
    public final UsersFbFriends friend;
    public final Host host;

    public FriendHolder(UsersFbFriends friend, Host host) {
        this.friend = friend;
        this.host = host;
    }

    public interface Host {
        void refresh();
    }
}
