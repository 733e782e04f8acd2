package app.media;

import androidx.fragment.app.Fragment;

import java.util.regex.Pattern;

/** A photo shown full size; its address is an http(s) URL. */
public class PhotoFragment extends Fragment {
    public static final Pattern PATTERN = Pattern.compile("^https?://.+");
}
