package com.soltator.marketsection.activities;

/** The wine club's preview screen, as the club's pages open it. */
public class WineClubPreviewActivity extends WineClubPreviewBaseActivity {
}
