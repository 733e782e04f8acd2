package app.profile;

import androidx.fragment.app.Fragment;

/** The rating of a wine; whether one is showing. */
public class RateVintageFragment extends Fragment {
    public static boolean visible;

    @Override
    public void onResume() {
        super.onResume();
        visible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        visible = false;
    }
}
