package market.cards;

import androidx.fragment.app.Fragment;

/** A fragment that shows one market band. */
public abstract class BaseBandFragment extends Fragment {
    public BandAdapter<?, ?> bandAdapter;
}
