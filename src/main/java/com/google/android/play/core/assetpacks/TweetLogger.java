package com.google.android.play.core.assetpacks;

import android.util.Log;

/** A log tag's logger: whether a level is logged. */
public class TweetLogger {
    public final String tag;

    public TweetLogger(String tag) {
        this.tag = tag;
    }

    public boolean b(int priority) {
        return Log.isLoggable(tag, priority);
    }
}
