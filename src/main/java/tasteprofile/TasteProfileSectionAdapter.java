package tasteprofile;

import android.app.Activity;

import com.soltator.marketsection.R;

import adapters.AdapterHost;
import market.cards.TasteProfileAdapter;

/** The wine club FAQ's taste profile card: the club's likes and dislikes on its own page. */
public class TasteProfileSectionAdapter extends TasteProfileAdapter {
    public TasteProfileSectionAdapter(AdapterHost parent, Activity activity, long clubId) {
        super(parent, activity, clubId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wine_club_faq_taste_profile_card;
    }

    @Override
    public String getPageName() {
        return "FAQ - What\u2019s my taste profile";
    }
}
