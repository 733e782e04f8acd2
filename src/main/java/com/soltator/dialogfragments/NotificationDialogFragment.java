/*
 * Builds a simple alert from a title, a message and an icon that newInstance stores in the
 * fragment's arguments, so the same dialog is rebuilt if the fragment is recreated.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** A notice: a title, a message and an OK button; icon is a drawable id, 0 for none. */
public class NotificationDialogFragment extends DialogFragment {
    public static NotificationDialogFragment newInstance(String title, String message, int icon) {
        NotificationDialogFragment fragment = new NotificationDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("icon", icon);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title")).setMessage(args.getString("message"))
                .setPositiveButton(android.R.string.ok, null);
        // Only a non-zero id is set as the icon, since 0 is never a resource id. The OK button's
        // null listener just closes the dialog.
        if (args.getInt("icon") != 0) builder.setIcon(args.getInt("icon"));
        return builder.create();
    }
}
