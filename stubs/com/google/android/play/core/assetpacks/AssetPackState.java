package com.google.android.play.core.assetpacks;

/** Stand-in for Play Core's asset pack state (Play Core is not served): a pack's download state. */
public abstract class AssetPackState {
}
