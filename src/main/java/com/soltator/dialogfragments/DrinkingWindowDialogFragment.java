/*
 * Shows two year pickers, start and end, preset from the years given to newInstance. On OK it
 * passes the two years to the host activity when that activity implements Listener. The years are
 * kept as fragment arguments, so onCreateDialog can read them again after the fragment is
 * recreated. The pickers are built there and read only by the OK handler.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import soltator.web.app.R;

/** Picks the years a wine is best drunk in, from and to; the host activity, if it listens, gets them. */
public class DrinkingWindowDialogFragment extends DialogFragment {
    /** A host that keeps the chosen drinking window. */
    public interface Listener {
        void onDrinkingWindowSet(int startYear, int endYear);
    }

    public NumberPicker startYear, endYear;

    public static DrinkingWindowDialogFragment newInstance(int startYear, int endYear) {
        DrinkingWindowDialogFragment fragment = new DrinkingWindowDialogFragment();
        Bundle args = new Bundle();
        args.putInt("start_year", startYear);
        args.putInt("end_year", endYear);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The range always reaches 100 years on either side of the current year and is widened to
     * include value, so setValue never falls outside it; for example, a value 150 years back
     * lowers the minimum to that year.
     */
    private NumberPicker year(int value) {
        NumberPicker picker = new NumberPicker(requireContext());
        int now = Calendar.getInstance().get(Calendar.YEAR);
        picker.setMinValue(Math.min(value, now - 100));
        picker.setMaxValue(Math.max(value, now + 100));
        picker.setValue(value);
        return picker;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout years = new LinearLayout(requireContext());
        years.addView(startYear = year(requireArguments().getInt("start_year")));
        years.addView(endYear = year(requireArguments().getInt("end_year")));
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.edit_drinking_window).setView(years)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Without a listening activity the choice is dropped. min and max put the pair
                    // in order, so pickers left at 12 and 8 send (8, 12).
                    if (getActivity() instanceof Listener) {
                        ((Listener) getActivity()).onDrinkingWindowSet(Math.min(startYear.getValue(), endYear.getValue()), Math.max(startYear.getValue(), endYear.getValue()));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).create();
    }
}
