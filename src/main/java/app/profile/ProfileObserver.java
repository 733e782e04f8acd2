package app.profile;

import androidx.lifecycle.Observer;

/**
 * Observer of the profile's view model; kind picks what a change does. 15 refreshes the header of
 * the profile page.
 */
public final class ProfileObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ProfileObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 15:
                ((ProfileFragment2) target).refreshAdapter();
                return;
            default:
                return;
        }
    }
}
