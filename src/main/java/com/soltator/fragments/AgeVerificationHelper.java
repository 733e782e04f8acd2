package com.soltator.fragments;

import androidx.fragment.app.FragmentActivity;

/** What follows the user's confirmation of age on a screen that was gated by it. */
public final class AgeVerificationHelper {
    private AgeVerificationHelper() {
    }

    /** A confirmed age reloads the screen, so that what the gate held back shows. */
    public static void onAgeVerified(FragmentActivity host, Boolean verified) {
        if (Boolean.TRUE.equals(verified) && !host.isFinishing()) {
            host.recreate();
        }
    }
}
