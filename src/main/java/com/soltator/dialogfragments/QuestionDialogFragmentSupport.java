package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A yes or no question (arguments "arg_title", "arg_yes_text", "arg_no_text"); the answer goes to
 * the host screen, when it is a Listener, with the question's "arg_calling_code".
 */
public class QuestionDialogFragmentSupport extends DialogFragment {
    public interface Listener {
        void onQuestionAnswered(int callingCode, boolean yes);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        int callingCode = arguments.getInt("arg_calling_code");
        return new AlertDialog.Builder(requireActivity())
                .setTitle(arguments.getString("arg_title"))
                .setPositiveButton(arguments.getString("arg_yes_text"), (dialog, which) -> answer(callingCode, true))
                .setNegativeButton(arguments.getString("arg_no_text"), (dialog, which) -> answer(callingCode, false))
                .create();
    }

    private void answer(int callingCode, boolean yes) {
        if (getActivity() instanceof Listener) {
            ((Listener) getActivity()).onQuestionAnswered(callingCode, yes);
        }
    }
}
