package friends;

import android.app.Activity;

/** The wine page's card that invites the user to add friends; its screen is a HostActivity. */
public class FriendsCard {
    public final Activity activity;

    public FriendsCard(Activity activity) {
        this.activity = activity;
    }
}
