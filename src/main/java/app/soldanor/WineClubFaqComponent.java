package app.soldanor;

import com.soltator.marketsection.fragments.WineClubFAQTasteProfileFragment;

// Injects the dependencies of the taste profile fragment.
public interface WineClubFaqComponent {

    /**
     * Called at most once per fragment, from HiltBaseFragment.inject on attach.
     */
    void injectInto(WineClubFAQTasteProfileFragment fragment);
}
