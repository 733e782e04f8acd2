package com.soltator.marketsection.activities;

public class MixedCaseActivity extends com.soltator.activities.BaseActivity {
}
