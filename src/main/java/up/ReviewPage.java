/*
 * Static helpers shared by the review tabs. create makes an empty vertical LinearLayout sized as a
 * RecyclerView row, and bind clears that layout and adds one TextView per review, so bind only
 * works on a view that create made.
 */
package up;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.views.TextUtils;

import java.util.List;

/** Draws a review tab's page: a review a line, its rating and its note. */
final class ReviewPage {
    static View create(ViewGroup parent) {
        LinearLayout page = new LinearLayout(parent.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        // Uses the parent's width once the parent has been laid out. Before layout that width is
        // 0, so the page falls back to MATCH_PARENT.
        page.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return page;
    }

    static void bind(View view, List<Review> reviews) {
        LinearLayout page = (LinearLayout) view;
        // Clears the page first, so a rebound page does not keep the lines from its previous
        // reviews.
        page.removeAllViews();
        for (Review review : reviews) {
            TextView line = new TextView(page.getContext());
            String rating = TextUtils.getRatingString(review);
            // A review with the note " Great " gives the rating string, two spaces, then "Great".
            // A null or empty note leaves only the rating.
            line.setText(android.text.TextUtils.isEmpty(review.getNote()) ? rating : rating + "  " + review.getNote().trim());
            page.addView(line);
        }
    }
}
