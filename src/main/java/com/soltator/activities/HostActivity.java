package com.soltator.activities;

/** A screen that hosts the wine page's cards, from which they open other screens. */
public class HostActivity extends BaseActivity {
}
