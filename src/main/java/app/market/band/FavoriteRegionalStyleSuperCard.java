/*
 * Super card for the user's favourite regional wine style. It has a fixed localized title and a
 * subtitle naming the style found in the first cache entry's metadata.
 */
package app.market.band;

import androidx.fragment.app.FragmentActivity;

import com.soltator.marketsection.R;

import app.adapters.AdapterContext;
import app.auth.FeatureFlag;
import tracking.ItemAction;

public class FavoriteRegionalStyleSuperCard extends SearchCache
{
    public FavoriteRegionalStyleSuperCard(AdapterContext adapterContext, FragmentActivity activity)
    {
        super(adapterContext, activity);
    }

    @Override
    public ItemAction getType()
    {
        return ItemAction.SUPER_CARD_FAVORITE_REGIONAL_STYLE;
    }

    @Override
    public String getSubtitle()
    {
        // The subtitle always comes from the first entry. Missing metadata or a missing style
        // yields an empty string.
        SearchCache.CacheEntry entry = getItem(0);
        if (entry.metadata != null && entry.metadata.wine_style != null)
        {
            // With the flag on, the subtitle is a fixed two-line English text. With the flag off,
            // it is the localized resource with the style name inserted.
            if (isFeatureEnabled(FeatureFlag.favorite_regional_style))
            {
                return String.format("More of what you like\nTop rated %s", entry.metadata.wine_style.getName());
            }

            return activity.getString(R.string.supercard_headline_favourite_regional_style, entry.metadata.wine_style.getName());
        }

        return "";
    }

    @Override
    public String getTitle()
    {
        return activity.getString(R.string.supercard_title_favourite_regional_style);
    }
}
