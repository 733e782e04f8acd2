package app.vintage.cards;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.WineStyleRankActivity;

/**
 * Opens the style ranking screen for one wine style. The "from" extra marks the list it was opened
 * from: the country list here, the friends list for FriendsStyleClickListener2.
 */
public class CountryStyleClickListener2 implements View.OnClickListener {
    public final Long styleId;
    public final String styleName;

    public final int ratingCount;
    public final WineStyleAdapter host;
    public final String from;

    public CountryStyleClickListener2(final WineStyleAdapter host, final Long styleId, final String styleName, final int ratingCount) {
        this(host, styleId, styleName, ratingCount, "country");
    }

    protected CountryStyleClickListener2(final WineStyleAdapter host, final Long styleId, final String styleName, final int ratingCount, final String from) {
        this.from = from;
        this.styleId = styleId;
        this.styleName = styleName;
        this.ratingCount = ratingCount;
        this.host = host;
    }

    @Override
    public void onClick(final View v) {
        Intent i = new Intent(host.activity, WineStyleRankActivity.class);
        i.putExtra("style_id", styleId);
        i.putExtra("from", from);
        i.putExtra("name", styleName);
        i.putExtra("rating_count", ratingCount);
        host.activity.startActivity(i);
    }
}
