/*
 * Shows a location error message and tells the host; LocationSettingsChecker runs it on the UI
 * thread.
 */
package app.checkout;

import com.google.android.material.snackbar.Snackbar;

import app.address.AddressLocationHost;

public final class ShowSnackbarRunnable implements Runnable {
    public final LocationSettingsChecker owner;
    public final int messageResourceId;

    @Override
    public final void run() {
        final LocationSettingsChecker locationChecker = owner;
        int messageResourceId = this.messageResourceId;
        // Attached to the activity's content root; the host must be an AddressLocationHost or the
        // cast throws.
        Snackbar snack = Snackbar.make(((AddressLocationHost) locationChecker.host).activity.findViewById(android.R.id.content), messageResourceId, 0);
        // red
        snack.setTextColor(-65536);
        // On every run, the host is notified right after the message is shown.
        snack.show();
        ((AddressLocationHost) locationChecker.host).onLocationError();
    }

    public ShowSnackbarRunnable(LocationSettingsChecker locationChecker, int messageResourceId) {
        this.owner = locationChecker;
        this.messageResourceId = messageResourceId;
    }
}
