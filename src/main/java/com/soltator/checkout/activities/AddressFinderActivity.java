package com.soltator.checkout.activities;

import android.os.Bundle;
import android.view.View;

import com.soltator.activities.BaseActivity;

import soltator.web.app.R;

/** The checkout's address search: it shows its progress while the device's location is looked up. */
public class AddressFinderActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_finder_activity);
    }

    public void setLoading(boolean loading) {
        findViewById(R.id.address_finder_progress).setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
