package b3;

import com.soltator.activities.FindFriendsActivity;

/** Runs one step of a screen on the UI thread, picked by kind. */
public final class FriendsQueryRunnable implements Runnable {
    public final Object target;
    public final Object arg;
    public final int kind;

    public FriendsQueryRunnable(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((FindFriendsActivity) target).queryTextListener.onQueryTextChange((String) arg);
        }
    }
}
