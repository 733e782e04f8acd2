/*
 * Lists the user's wine styles with the style name, average rating and rating count. Row views are
 * recycled, with a WineStyleViewHolder stored as each view's tag. Every bind first resets all
 * fields, then fills in what the item provides.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import wine.WineStyleViewHolder;

import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import java.util.List;

import soltator.web.app.R;

public class WineStyleAdapter extends ArrayAdapter<UserWineStyle> {

    public WineStyleAdapter(Context context, List<UserWineStyle> userWineStyleList) {
        // R.id.name tells ArrayAdapter which TextView in wine_style_item receives the item's
        // string when super.getView inflates a row. The code below then overwrites that text.
        super(context, R.layout.wine_style_item, R.id.name, userWineStyleList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        WineStyleViewHolder wineStyleViewHolder;

        // A recycled view without a tag is discarded. Passing null makes ArrayAdapter inflate a
        // new row, which then gets its holder tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = super.getView(position, null, parent);
            wineStyleViewHolder = new WineStyleViewHolder(convertView);
            convertView.setTag(wineStyleViewHolder);
        } else {
            wineStyleViewHolder = (WineStyleViewHolder) convertView.getTag();
        }

        // Reset UI
        wineStyleViewHolder.icon.setVisibility(View.GONE);
        wineStyleViewHolder.name.setText("");
        wineStyleViewHolder.ratingStar.setVisibility(View.GONE);
        wineStyleViewHolder.averageRating.setVisibility(View.GONE);
        wineStyleViewHolder.ratingLabel.setText(R.string.you_have_not_tried_this_style_yet);
        // Resetting is needed because a recycled row still shows the previous style's values. For
        // example, a row that showed a rated style would otherwise keep its star for an untried
        // one.
        wineStyleViewHolder.ratingsProgress.setProgress(0, false);

        UserWineStyle userWineStyle = getItem(position);

        if (userWineStyle != null) {

            wineStyleViewHolder.bind(userWineStyle);

            WineStyle wineStyle = userWineStyle.getWineStyle();

            if (wineStyle != null) {
                wineStyleViewHolder.name.setText(wineStyle.getName());
            }

            // An average above zero switches the row to the rated state; zero keeps the untried
            // label set above.
            if (userWineStyle.getRatings_average() > 0) {
                wineStyleViewHolder.ratingStar.setVisibility(View.VISIBLE);
                wineStyleViewHolder.averageRating.setVisibility(View.VISIBLE);
                wineStyleViewHolder.averageRating.setText(String.valueOf(userWineStyle.getRatings_average()));
                wineStyleViewHolder.ratingLabel.setText(R.string.your_average_rating);
            }

            // Progress is set to the raw rating count, so how full the bar looks depends on the
            // progress bar's own maximum.
            wineStyleViewHolder.ratingsProgress.setProgress(userWineStyle.getRatings_count(), false);
        }

        return convertView;
    }
}
