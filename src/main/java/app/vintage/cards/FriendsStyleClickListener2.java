package app.vintage.cards;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.WineStyleRankActivity;

/**
 * Opens the style ranking screen for one wine style. The "from" extra marks the friends list as
 * the source.
 */
public class FriendsStyleClickListener2 implements View.OnClickListener {
    public final Long styleId;
    public final String styleName;

    public final int ratingCount;
    public final WineStyleAdapter host;

    public FriendsStyleClickListener2(final WineStyleAdapter host, final Long styleId, final String styleName, final int ratingCount) {
        this.styleId = styleId;
        this.styleName = styleName;
        this.ratingCount = ratingCount;
        this.host = host;
    }

    @Override
    public void onClick(final View v) {
        Intent i = new Intent(host.activity, WineStyleRankActivity.class);
        i.putExtra("style_id", styleId);
        // This extra is the only one that differs from CountryStyleClickListener2.
        i.putExtra("from", "friends");
        i.putExtra("name", styleName);
        i.putExtra("rating_count", ratingCount);
        host.activity.startActivity(i);
    }
}
