package com.soltator.marketsection.activities;

/** The taste search (TasteProfileSearchActivity) under the name that the taste preference screens open it by ("object_type"). */
public class UserPreferenceStyleSearchActivity extends TasteProfileSearchActivity {
}
