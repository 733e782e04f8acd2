package com.soltator.marketsection.activities;

/** The taste profile's search: styles, regions and grapes to like or dislike. */
public class TasteProfileSearchActivity extends TasteProfileSearchBaseActivity {
}
