package com.soltator.marketsection.activities;

/** The region page (RegionPageDetailActivity) under the name the region rows open. */
public class RegionDetailActivity extends RegionPageDetailActivity {
}
