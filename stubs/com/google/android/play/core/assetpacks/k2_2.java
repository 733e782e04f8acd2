package com.google.android.play.core.assetpacks;

import java.util.concurrent.ThreadFactory;

/** Stand-in for Play Core's thread factory of its background work, under the code's short name (Play Core is not served). */
public final class k2_2 {
    public static final ThreadFactory a = run -> new Thread(run, "AssetPackBackgroundExecutor");

    private k2_2() {
    }
}
