package com.soltator.marketsection.activities;

import ui.RegionBaseActivity;

/**
 * Adds no members. Its behaviour comes entirely from RegionBaseActivity.
 */
public class RegionBrowserActivity extends RegionBaseActivity {}
