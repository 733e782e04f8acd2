package app.callbacks;

/** A screen or view that shows a dialog and hears when it goes away. */
public interface DialogHost {
    void onDialogDismissed();

    /** Handed to a dialog's listeners: it leads them back to the dialog's host. */
    class Callback {
        public final DialogHost host;

        public Callback(DialogHost host) {
            this.host = host;
        }
    }
}
