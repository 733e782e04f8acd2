package events;

import com.soltator.databasemanager.vivinomodels.UserVintage;

/** Posted on the bus when a user vintage was added or changed; the flags say whether it is new and whether lists should reload. */
public class UserVintageEvent {
    public final UserVintage userVintage;
    public final Boolean added;
    public final Boolean reload;

    public UserVintageEvent(UserVintage userVintage, Boolean added, Boolean reload) {
        this.userVintage = userVintage;
        this.added = added;
        this.reload = reload;
    }
}
