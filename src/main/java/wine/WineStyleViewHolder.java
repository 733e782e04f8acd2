/*
 * Looks up the views of a wine style row once, in the constructor, and keeps them together with
 * the style last bound. It extends no view holder type, so the code that owns it holds it
 * alongside the row view.
 */
package wine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.UserWineStyle;

import soltator.web.app.R;

/** The views of a wine style row: icon, name, the user's average rating and ratings progress. */
public class WineStyleViewHolder {
    public final ImageView icon, ratingStar, chevron;
    public final TextView name, averageRating, ratingLabel;
    public final ProgressBar ratingsProgress;
    public UserWineStyle userWineStyle;

    public WineStyleViewHolder(View view) {
        icon = view.findViewById(R.id.icon);
        ratingStar = view.findViewById(R.id.rating_star);
        chevron = view.findViewById(R.id.chevron);
        name = view.findViewById(R.id.name);
        averageRating = view.findViewById(R.id.average_rating);
        ratingLabel = view.findViewById(R.id.rating_label);
        ratingsProgress = view.findViewById(R.id.ratings_progress);
    }

    /**
     * Sets no view here; bind only records the style, for later reads of userWineStyle.
     */
    public void bind(UserWineStyle userWineStyle) {
        this.userWineStyle = userWineStyle;
    }
}
