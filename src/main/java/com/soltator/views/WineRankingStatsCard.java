/*
 * A vertical card of two text lines, the world rank above the region rank, each filled by its own
 * setter with a string the caller has already formatted.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A wine's ranks in the world and in its region, one line each. */
public class WineRankingStatsCard extends LinearLayout {
    private final TextView worldRank;
    private final TextView regionRank;

    public WineRankingStatsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Adding the world rank first is what puts it on top, because a vertical layout stacks
        // children in the order they are added.
        addView(worldRank = new TextView(context));
        addView(regionRank = new TextView(context));
    }

    public void setValueWorldRank(String value) {
        worldRank.setText(value);
    }

    public void setValueRegionRank(String value) {
        regionRank.setText(value);
    }
}
