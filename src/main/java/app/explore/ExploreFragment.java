package app.explore;

import androidx.fragment.app.Fragment;

/** The explore search shown inside a wine adventure chapter; its listener hears the loaded items. */
public class ExploreFragment extends Fragment {
    public Object itemsListener;
}
