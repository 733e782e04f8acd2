package com.soltator.marketsection.activities;

public class RegionDetailActivity extends com.soltator.activities.BaseActivity {
}
