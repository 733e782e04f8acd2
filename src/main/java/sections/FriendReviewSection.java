package sections;

import com.soltator.databasemanager.vivinomodels.Review;

import java.util.ArrayList;
import java.util.List;

/** The tab of a wine's reviews by the users the signed-in user follows. */
public class FriendReviewSection {
    public Long userId;
    public Long vintageLocalId;
    public List<Review> reviews = new ArrayList<>();
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
