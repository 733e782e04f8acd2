package app.profile;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** The profile tab; it shows the bands (market sections) loaded for the profile. */
public class ProfileScreenFragment extends Fragment {
    public final List<Object> bands = new ArrayList<>();

    public static void setupBands(ProfileScreenFragment fragment, List bands) {
        fragment.bands.clear();
        fragment.bands.addAll(bands);
    }
}
