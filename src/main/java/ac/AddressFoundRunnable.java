package ac;

import android.location.Address;

import checkout.LocationPresenter;

/** Runs one step of the shipping screen on the UI thread, picked by kind. */
public final class AddressFoundRunnable implements Runnable {
    public final Object target;
    public final Object arg;
    public final int kind;

    public AddressFoundRunnable(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((LocationPresenter) target).onAddressFound((Address) arg);
        }
    }
}
