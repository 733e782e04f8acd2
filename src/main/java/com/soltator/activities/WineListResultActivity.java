/*
 * Copies the scanner's static match list once at creation, fills the list with it and, after
 * layout, clicks the first row so a line is shown at once. step walks from selectedPosition to the
 * nearest row with a vintage and clicks it the same way, so selections from the list and from
 * Previous and Next all go through the one item-click listener. onClick handles taps on the wine
 * row and on the empty view.
 */
package com.soltator.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.MenuScanMatch;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.views.SpannableTextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callbacks.WineListItemClickListener;
import soltator.web.app.R;

/**
 * The lines of a scanned wine list (set in scannedMatches by the scanner before it opens this
 * screen), each with the wine found for it. Picking a line (WineListItemClickListener, then
 * RunnableDispatcher kind 10) shows that wine above the list, or the line's text when no wine was
 * found; Previous and Next step to the nearest lines with a wine. A tap on the wine opens its page.
 */
public class WineListResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The hand-off from the scanner. onCreate copies its contents into matches, so later changes
     * to this static list don't alter the rows already shown.
     */
    public static List<MenuScanMatch<Vintage>> scannedMatches = new ArrayList<>();

    public List<MenuScanMatch<Vintage>> matches;
    /**
     * -1 means no line is picked yet. step starts from it, so a forward step from -1 begins
     * checking at row 0.
     */
    public int selectedPosition = -1;
    public MenuScanMatch<Vintage> selectedMatch;
    public long wineId;
    /** Friends' reviews already loaded, by vintage id. */
    public final Map<Long, List<ReviewBackend>> reviewsByVintage = new HashMap<>();
    public final RatingLoader ratingLoader = new RatingLoader();
    /**
     * Set in onCreate to exactly one fraction digit. For example, 4 formats as "4.0" and 3.86 as
     * "3.9".
     */
    public final NumberFormat numberFormat = NumberFormat.getNumberInstance();
    public View backgroundView, appBarHeader, noVintageView, scanButton, vintageRow, emptyView, friendReviewLayout;
    public AppBarLayout appBarLayout;
    public TextView regionText, wineNameText, wineryText, ratingText, ratingsCountText, queryText;
    public RatingBar ratingBar;
    public ImageView wineImage;
    public ListView listView;
    public View previousButton, nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_list_result);
        numberFormat.setMinimumFractionDigits(1);
        numberFormat.setMaximumFractionDigits(1);
        backgroundView = findViewById(R.id.wine_list_result_background);
        appBarLayout = findViewById(R.id.app_bar);
        appBarHeader = findViewById(R.id.wine_list_result_header);
        noVintageView = findViewById(R.id.wine_list_result_no_vintage);
        scanButton = findViewById(R.id.wine_list_result_scan);
        vintageRow = findViewById(R.id.wine_list_result_vintage_row);
        emptyView = findViewById(R.id.wine_list_result_empty);
        friendReviewLayout = findViewById(R.id.wine_list_result_friend_review);
        regionText = findViewById(R.id.wine_list_result_region);
        wineNameText = findViewById(R.id.wine_list_result_wine_name);
        wineryText = findViewById(R.id.wine_list_result_winery);
        ratingText = findViewById(R.id.wine_list_result_rating);
        ratingBar = findViewById(R.id.wine_list_result_rating_bar);
        ratingsCountText = findViewById(R.id.wine_list_result_ratings_count);
        wineImage = findViewById(R.id.wine_list_result_image);
        queryText = findViewById(R.id.wine_list_result_query);
        previousButton = findViewById(R.id.wine_list_result_previous);
        nextButton = findViewById(R.id.wine_list_result_next);
        // The adapter and step index this one list, so a position from a click and a position from
        // step refer to the same match.
        matches = new ArrayList<>(scannedMatches);
        listView = findViewById(R.id.wine_list_result_matches);
        // ArrayAdapter shows each match through its toString.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, matches));
        listView.setOnItemClickListener(new WineListItemClickListener(this));
        previousButton.setOnClickListener(v -> step(-1));
        nextButton.setOnClickListener(v -> step(1));
        setPreviousEnabled(this, false);
        setNextEnabled(false);
        if (!matches.isEmpty()) {
            // Posted so the click runs once the list has laid out and row 0 has a view to pass.
            // Row 0 is clicked whether or not it has a wine.
            listView.post(() -> listView.performItemClick(listView.getChildAt(0), 0, 0));
        }
    }

    /** Picks the nearest line before (-1) or after (1) the picked one that has a wine. */
    private void step(int direction) {
        for (int i = selectedPosition + direction; i >= 0 && i < matches.size(); i += direction) {
            if (matches.get(i).getVintage() != null) {
                // Only visible rows have child views, so the position is made relative to the
                // first visible one. A row scrolled out of view gives null, and the list itself is
                // passed as the clicked view instead.
                View row = listView.getChildAt(i - listView.getFirstVisiblePosition());
                listView.performItemClick(row != null ? row : listView, i, i);
                return;
            }
        }
    }

    public static void setPreviousEnabled(WineListResultActivity activity, boolean enabled) {
        activity.previousButton.setEnabled(enabled);
    }

    public void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    @Override
    public void onClick(View view) {
        // The wine row opens the detail page only when its tag holds a Vintage; with any other tag
        // the tap does nothing.
        if (view == vintageRow && view.getTag() instanceof Vintage) {
            startActivity(new Intent(this, WineDetailActivity.class).putExtra("VINTAGE_ID", ((Vintage) view.getTag()).getId()));
        } else if (view == emptyView) {
            startActivity(new Intent(this, SearchWineActivity.class));
        }
    }

    /** Shows who wrote a friend's review of the wine, and for which year. */
    public static class RatingLoader {
        /**
         * Only the name line is set: the alias, or "" when the review has no user or no alias,
         * then " · " and the year when a year is given. For example, alias "wino" with year "2018"
         * gives "wino · 2018", and with a null year just "wino".
         */
        public void bindUserRating(Context context, SpannableTextView nameView, ReviewBackend review, RatingBar ratingBar, long wineId, String year) {
            String alias = review.user != null && review.user.alias != null ? review.user.alias : "";
            nameView.setText(year != null ? alias + " · " + year : alias);
        }
    }
}
