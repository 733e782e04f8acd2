/*
 * Runs on the Timer's thread once 250 ms pass with no further edit. It stamps lastTypedAt with the
 * current time and hands the edited text to the shared FlavourUpdateRunnable on the executor.
 */
package com.soltator.fragments;

import android.text.Editable;

import java.util.TimerTask;

public class SaveDraftTask extends TimerTask {
    public final ReviewTextWatcher watcher;
    public final Editable editable;

    public SaveDraftTask(ReviewTextWatcher watcher, Editable editable) {
        this.watcher = watcher;
        this.editable = editable;
    }

    @Override
    public void run() {
        this.watcher.lastTypedAt[0] = System.currentTimeMillis();
        // Hands the current text to the background flavour matching
        DecimalReviewFragment.FlavourUpdateRunnable updateRunnable = this.watcher.updateRunnable;
        updateRunnable.editable = this.editable;
        this.watcher.executor.submit(updateRunnable);
    }
}
