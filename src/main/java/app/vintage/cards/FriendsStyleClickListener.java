/*
 * Backs a ViewPager with TextViews built in code, one for each fact. The TextView from
 * instantiateItem is both the page view and the page's key, so isViewFromObject compares by
 * identity and destroyItem removes that same view.
 */
package app.vintage.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.soltator.databasemanager.vivinomodels.WineStyleFacts;

import java.util.List;

/** The pages of the style card's facts: one page with the text of each fact. */
public class FriendsStyleClickListener extends PagerAdapter {
    public final WineStyleAdapter host;
    public final List<WineStyleFacts> facts;

    public FriendsStyleClickListener(WineStyleAdapter host, List<WineStyleFacts> facts) {
        this.host = host;
        this.facts = facts;
    }

    @Override
    public int getCount() {
        // Read from the list each time, so after changing facts the pager must be told through
        // notifyDataSetChanged.
        return facts.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(container.getContext());
        page.setText(facts.get(position).getFact());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the TextView that instantiateItem added to this container.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
