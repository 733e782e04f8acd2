package app.requests;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;

/** Backend JSON model (Gson): a review of the user's wine as the review editor saves it. */
public class ReviewRequest {
    public Long user_vintage_id;
    public Long vintage_id;
    public Float rating;
    public String note;

    public ReviewRequest(UserVintage userVintage, Review review) {
        user_vintage_id = userVintage.getId();
        vintage_id = review.getVintageId();
        rating = review.getRating();
        note = review.getNote();
    }
}
