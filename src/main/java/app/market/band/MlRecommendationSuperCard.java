/*
 * Super card for model-based recommendations. Its title and subtitle are fixed localized strings,
 * so only its type sets it apart from the other SearchCache cards.
 */
package app.market.band;

import androidx.fragment.app.FragmentActivity;

import com.soltator.marketsection.R;

import app.adapters.AdapterContext;
import tracking.ItemAction;

public class MlRecommendationSuperCard extends SearchCache
{
    public MlRecommendationSuperCard(AdapterContext adapterContext, FragmentActivity activity)
    {
        super(adapterContext, activity);
    }

    @Override
    public ItemAction getType()
    {
        return ItemAction.SUPER_CARD_ML_RECOMMENDATION;
    }

    @Override
    public String getSubtitle()
    {
        return activity.getString(R.string.supercard_headline_ml_recommendation);
    }

    @Override
    public String getTitle()
    {
        return activity.getString(R.string.supercard_title_ml_recommendation);
    }
}
