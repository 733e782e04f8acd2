package com.soltator.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import navigation.NavigationHost;

/** A screen that opens others for a result, handing them the given extras. */
public class BaseNavigationActivity extends BaseActivity implements NavigationHost {
    public void openActivityForResult(Class<? extends Activity> screen, Bundle extras, int requestCode) {
        startActivityForResult(new Intent(this, screen).putExtras(extras), requestCode);
    }
}
