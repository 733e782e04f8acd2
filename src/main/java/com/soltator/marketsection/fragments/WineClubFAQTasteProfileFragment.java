/*
 * Declares a fragment with no members of its own, so all its behaviour comes from
 * HiltBaseFragment.
 */
package com.soltator.marketsection.fragments;

import app.soldanor.HiltBaseFragment;

public class WineClubFAQTasteProfileFragment extends HiltBaseFragment {
}
