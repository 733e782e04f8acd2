/*
 * Abstract subclass of ProfileBaseActivity that declares no members of its own.
 */
package com.soltator.marketsection.activities;

import ui.ProfileBaseActivity;

public abstract class PreferenceProfileDetailBaseActivity extends ProfileBaseActivity {}
