/*
 * A dialog that shows a title and a longer text, both taken from the fragment's arguments when its
 * view is made.
 */
package com.soltator.marketsection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/** A dialog with a longer text: its "title" and "text" arguments. */
public class ReadMoreDialogFragment extends DialogFragment {
    public static final int REQUEST_CODE = 7001;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set before showing: requireArguments throws otherwise, and a missing
        // title or text key yields null, which TextView shows as empty.
        View view = inflater.inflate(R.layout.fragment_read_more_dialog, container, false);
        ((TextView) view.findViewById(R.id.read_more_title)).setText(requireArguments().getString("title"));
        ((TextView) view.findViewById(R.id.read_more_text)).setText(requireArguments().getString("text"));
        return view;
    }
}
