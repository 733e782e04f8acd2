package sections;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.util.ArrayList;
import java.util.List;

/** A tab of a wine's reviews: the first stored ones, the cursor to load more from, and the user's own vintage. */
public class ReviewListSection {
    public Long userId;
    public Long vintageLocalId;
    public String cursor;
    public List<Review> reviews = new ArrayList<>();
    public boolean enabled;
    public UserVintage vintage;

    public void setVintage(UserVintage vintage) {
        this.vintage = vintage;
        vintageLocalId = vintage != null ? vintage.getLocal_id() : null;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
