package com.soltator.activities;

/** The scanned-at screen opened while offline: the same question, answered without the place search. */
public class ScannedAtOfflineActivity extends ScannedAtActivity {
}
