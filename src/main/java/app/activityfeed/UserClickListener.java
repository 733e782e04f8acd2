/*
 * Opens a user's profile when the tapped text is clicked, dispatching on type. A type of 0 casts
 * the stored adapter to UserSectionAdapter, and any other value casts it to
 * UserListSectionAdapter. A type that does not match the adapter's real class throws
 * ClassCastException only at click time, not at construction.
 */
package app.activityfeed;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.User;

import listeners.OnTextClickedListener;

public final class UserClickListener implements OnTextClickedListener {
    // Selects which adapter the listener was created for
    public final int type;
    public final Object adapter;
    public final User user;

    public UserClickListener(FeedSectionAdapter<?> adapter, User user, int type) {
        this.type = type;
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                UserSectionAdapter userSectionAdapter = (UserSectionAdapter) this.adapter;
                User user = this.user;
                userSectionAdapter.openUserProfile(userSectionAdapter.context, user.getId());
                return;
            default:
                UserListSectionAdapter userListSectionAdapter = (UserListSectionAdapter) this.adapter;
                User user2 = this.user;
                userListSectionAdapter.openUserProfile(userListSectionAdapter.context, user2.getId());
                return;
        }
    }
}
