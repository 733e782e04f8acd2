package cards;

import android.content.Context;

import java.util.List;

/** The wine club banner's card: the clubs it shows, the first one being the club it advertises. */
public class WineClubBannerHolder {
    public final Context context;
    public final List<?> items;

    public WineClubBannerHolder(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    public Object getItem(int position) {
        return items.get(position);
    }
}
