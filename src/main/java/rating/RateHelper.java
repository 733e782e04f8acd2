package rating;

import android.app.Activity;
import android.content.Intent;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

/** Opens the review editor for a wine the user has, with the rating given so far (null for none). */
public class RateHelper {
    public static final int REQUEST_CODE = 3001;

    public static void rateVintage(Activity activity, UserVintage userVintage, Vintage vintage, Float rating) {
        Intent intent = new Intent().setClassName(activity, "com.soltator.activities.DecimalReviewActivity")
                .putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        if (vintage != null) intent.putExtra("VINTAGE_ID", vintage.getId());
        if (rating != null) intent.putExtra("rating", rating.floatValue());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
