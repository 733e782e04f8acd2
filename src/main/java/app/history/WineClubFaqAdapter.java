/*
 * Pages through a wine club's FAQ topics, with one fragment per topic in list order. The QUIZ
 * topic gets the taste-profile fragment with the club id and the topic as arguments. Every other
 * topic gets the detail fragment with only the topic.
 */
package app.history;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.soltator.marketsection.fragments.WineClubFAQDetailFragment;
import com.soltator.marketsection.fragments.WineClubFAQTasteProfileFragment;

import java.util.List;

import faq.FaqTopic;

public class WineClubFaqAdapter extends FragmentStateAdapter {

    public final long wineClubId;
    public final List<FaqTopic> faqs;

    public WineClubFaqAdapter(FragmentActivity f, long wineClubId, List<FaqTopic> faqs) {
        super(f);
        this.wineClubId = wineClubId;
        this.faqs = faqs;
    }

    @Override
    public int getItemCount() {
        // The page count follows the faqs list given at construction, so that list must not be
        // null.
        return faqs.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A topic that appears twice yields two pages with the same fragment type and arguments.
        FaqTopic faq = faqs.get(position);
        switch (faq) {
            case QUIZ: {
                Bundle bundle = new Bundle();
                bundle.putLong("wine_club_id", wineClubId);
                bundle.putSerializable("SELECTED_WINE_CLUB_FAQ", faq);
                Fragment fragment = new WineClubFAQTasteProfileFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            default: {
                Bundle bundle = new Bundle();
                bundle.putSerializable("SELECTED_WINE_CLUB_FAQ", faq);
                Fragment fragment = new WineClubFAQDetailFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
        }
    }
}
