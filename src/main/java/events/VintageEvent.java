package events;

import com.soltator.databasemanager.vivinomodels.UserVintage;

/** Posted on the event bus when a user's wine now stands for another vintage. */
public class VintageEvent {
    public final UserVintage userVintage;

    public VintageEvent(UserVintage userVintage) {
        this.userVintage = userVintage;
    }
}
