package com.soltator.marketsection.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.soltator.activities.BaseActivity;
import com.soltator.retrofit.SoltatorGoRestInterface;

import app.network.ApiClient;

/** The base of the market's screens: their toolbar, the scrim over the header image, the REST client. */
public class BaseMarketActivity extends BaseActivity {
    public static final int REQUEST_CODE = 4100;
    /** The header's scroll offset at which the toolbar is fully shown. */
    public static final int DEFAULT_OFFSET = 0;
    public Toolbar toolbar;
    public View scrimView;
    public final SoltatorGoRestInterface api = ApiClient.getInstance().getService();
}
