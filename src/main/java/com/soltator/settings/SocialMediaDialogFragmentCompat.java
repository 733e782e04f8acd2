/*
 * Builds a one-button alert whose message names the network. The network travels in the fragment's
 * arguments, so a recreated dialog can rebuild its message from them.
 */
package com.soltator.settings;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import soltator.web.app.R;

/** The notice that a social network's account signed in with is connected to no account of the app. */
public class SocialMediaDialogFragmentCompat extends DialogFragment {
    /**
     * Each constant carries the display name that goes into the message.
     */
    public enum SocialNetwork {
        FB("Facebook"), GOOGLE("Google");

        public final String label;

        SocialNetwork(String label) {
            this.label = label;
        }
    }

    public static SocialMediaDialogFragmentCompat newInstance(SocialNetwork network) {
        SocialMediaDialogFragmentCompat fragment = new SocialMediaDialogFragmentCompat();
        Bundle args = new Bundle();
        // Stored in the Bundle as Serializable; onCreateDialog reads it back under the same
        // "network" key.
        args.putSerializable("network", network);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws when the fragment was created without arguments, and a null
        // network would fail at network.label.
        SocialNetwork network = (SocialNetwork) requireArguments().getSerializable("network");
        // The OK button's null listener just dismisses the dialog.
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.app_name)
                .setMessage(getString(R.string.social_account_not_connected, network.label))
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
