package app.profile;

import androidx.fragment.app.FragmentActivity;

import app.vintage.query.ClickListenerBase;

/** A profile page shown inside its host screen; its buttons' clicks are ClickHandlers. */
public class ProfileView {
    public final FragmentActivity host;

    public ProfileView(FragmentActivity host) {
        this.host = host;
    }

    /** A click on one of the profile's buttons, with the profile it belongs to. */
    public static class ClickHandler extends ClickListenerBase {
        public final ProfileView fragment;

        public ClickHandler(ProfileView fragment) {
            this.fragment = fragment;
        }
    }
}
