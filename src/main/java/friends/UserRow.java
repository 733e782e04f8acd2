/*
 * Adapts a BasicUser from user search to the row interface of the search user list, so the list
 * can draw it with its alias as the name, its picture and its id.
 */
package friends;

import androidx.appcompat.widget.WineImageStore;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.jsonModels.BasicUser;

import search.users.SearchUserAdapter;
import ui.ProfileTabsController;

/** A user that the user search found, as a row of the find friends list: its name and picture. */
public class UserRow implements SearchUserAdapter.UserItem {
    public final ProfileTabsController controller;
    public final BasicUser user;

    public UserRow(ProfileTabsController controller, BasicUser user) {
        this.controller = controller;
        this.user = user;
    }

    @Override
    public int getRatingCount() {
        return 0;
    }

    @Override
    public String getName() {
        return user.alias;
    }

    @Override
    public UserRelationship getRelationship() {
        return null;
    }

    @Override
    public UserVisibility getVisibility() {
        return null;
    }

    @Override
    public WineImage getWineImage() {
        // Stores the user's image through WineImageStore on each call and returns the stored
        // image; a user without an image gets null, which the row takes as no picture.
        return user.image != null ? WineImageStore.storeImage(user.image) : null;
    }

    @Override
    public UserStatistics getStatistics() {
        return null;
    }

    @Override
    public int getFollowerCount() {
        return 0;
    }

    @Override
    public Long getId() {
        // The backend's id, boxed, so it can be null.
        return user.id;
    }
}
