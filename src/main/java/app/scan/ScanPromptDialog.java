package app.scan;

import androidx.fragment.app.DialogFragment;

/** The dialog that invites the user to scan a label; listener is the screen that starts the scan (a ScanHost). */
public class ScanPromptDialog extends DialogFragment {
    public Object listener;
}
