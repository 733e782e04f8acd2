/*
 * Keeps the note within 512 plain characters and restarts the draft pipeline on each edit. For
 * every edit, onTextChanged runs first: it cancels the fragment's pending Timer and checks both
 * mention chips when the last inserted character is '@'. afterTextChanged then truncates if needed
 * and schedules SaveDraftTask 250 ms later on a new Timer. So only a 250 ms pause in typing lets
 * the flavour matching run, and then it runs on the latest text.
 */
package com.soltator.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import databinding.DecimalReviewButtonsBinding;
import holders.OverviewHost;

import java.util.Timer;
import java.util.concurrent.ExecutorService;

public class ReviewTextWatcher implements TextWatcher {
    public final DecimalReviewFragment fragment;
    public final long[] lastTypedAt;
    public final DecimalReviewFragment.FlavourUpdateRunnable updateRunnable;
    public final ExecutorService executor;

    public ReviewTextWatcher(DecimalReviewFragment fragment, long[] lastTypedAt, DecimalReviewFragment.FlavourUpdateRunnable updateRunnable, ExecutorService executor) {
        this.fragment = fragment;
        this.lastTypedAt = lastTypedAt;
        this.updateRunnable = updateRunnable;
        this.executor = executor;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String currentVal = this.fragment.getReviewText();
        // currentVal is read again after truncation.
        if (currentVal.length() > 512) {
            this.fragment.truncateText(512);
            currentVal = this.fragment.getReviewText();
        }

        // A new Timer is needed because onTextChanged has just cancelled the previous one, and a
        // cancelled Timer cannot schedule again.
        this.fragment.timer = new Timer();
        this.fragment.timer.schedule(new SaveDraftTask(this, editable), 250L);
        this.fragment.mentionsHelper.refresh(this.fragment.getActivity());
        this.fragment.viewModel.note.postValue(currentVal);
        this.fragment.updateRemainingCount();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The edited range is start i with count i2, so the last inserted character is at i + i2 -
        // 1; for example, typing '@' at offset 4 gives i 4 and i2 1, so charAt(4) is checked.
        if (this.fragment.timer != null) {
            this.fragment.timer.cancel();
        }

        try {
            // Looks at the last inserted character. Both mention
            // chips are checked whenever '@' was just inserted.
            if (charSequence != null && i2 > 0 && i + i2 <= charSequence.length()) {
                char lastChar = charSequence.charAt(i + i2 - 1);
                if (lastChar == '@') {
                    ((DecimalReviewButtonsBinding) this.fragment.binding.reviewActions.buttons).mentionsChip.setChecked(true);
                    this.fragment.binding.stickyDecimalReviewButtons.mentionsChip.setChecked(true);
                }
            }
        } catch (Exception e) {
        }

    }
}
