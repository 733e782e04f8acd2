package com.soltator.marketsection.activities;

import app.ui2.StyleBrowserActivity2;

/**
 * Adds no members. Its behaviour comes entirely from StyleBrowserActivity2, the region browser.
 */
public class RegionBrowserActivity extends StyleBrowserActivity2 {}
