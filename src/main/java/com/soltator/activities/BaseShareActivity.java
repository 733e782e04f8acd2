package com.soltator.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.CompoundButton;

/** The base of the screens that share to other apps: its Instagram switch, and the store page of an app that is missing. */
public abstract class BaseShareActivity extends BaseActivity {
    public CompoundButton instagramSwitch;

    /** Opens the app's page in the store app, else on the web. */
    public void openStorePage(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
