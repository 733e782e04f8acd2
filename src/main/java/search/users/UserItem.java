/*
 * Adapts a stored User to the row interface of SearchUserAdapter. Each getter reads the user or
 * its statistics when it is called, so a row shows the user object as it is at bind time.
 */
package search.users;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.WineImage;

import ui.ProfileTabsController;
import usercards.UserCardHelper;

/** A stored user as a row of the find friends list. */
public class UserItem implements SearchUserAdapter.UserItem {
    public final ProfileTabsController controller;
    public final User user;

    public UserItem(ProfileTabsController controller, User user) {
        this.controller = controller;
        this.user = user;
    }

    @Override
    public int getRatingCount() {
        UserStatistics statistics = user.getUserStatistics();
        // The statistics object and its boxed count may each be null, and either case gives 0, so
        // a user with no statistics shows zero ratings.
        return statistics != null && statistics.getRatings_count() != null ? statistics.getRatings_count() : 0;
    }

    @Override
    public String getName() {
        return user.getAlias();
    }

    @Override
    public UserRelationship getRelationship() {
        return user.getUserRelationship();
    }

    @Override
    public UserVisibility getVisibility() {
        // Visibility is worked out by UserCardHelper from the whole user rather than read from a
        // single field.
        return UserCardHelper.getVisibility(user);
    }

    @Override
    public WineImage getWineImage() {
        return user.getWineImage();
    }

    @Override
    public UserStatistics getStatistics() {
        return user.getUserStatistics();
    }

    @Override
    public int getFollowerCount() {
        return user.getUserStatistics() != null ? user.getUserStatistics().getFollowers_count() : 0;
    }

    @Override
    public Long getId() {
        // Boxed as the user gives it; UserClickListener puts this value in the profile screen's
        // user id extra.
        return user.getId();
    }
}
