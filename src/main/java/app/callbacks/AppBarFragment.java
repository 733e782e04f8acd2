package app.callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;

/** A screen part under a collapsing app bar, which is opened out again when the user comes back to its top. */
public abstract class AppBarFragment extends Fragment {
    public Binding binding;

    /** The views it holds: the app bar. */
    public static class Binding {
        public final View appBar;

        public Binding(View appBar) {
            this.appBar = appBar;
        }
    }
}
