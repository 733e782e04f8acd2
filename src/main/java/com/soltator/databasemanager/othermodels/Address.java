package com.soltator.databasemanager.othermodels;

import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Locale;

import soltator.web.app.R;

/** A postal address of an order or a user (Gson). */
public class Address implements java.io.Serializable {
    public String name, street, street2, city, state, zip, country;

    /** The code the backend takes for a state given by code or by name, e.g. "ny" or "New York" gives "NY"; null without one. */
    public static String getStateCode(String state, Resources resources) {
        if (TextUtils.isEmpty(state) || state.trim().isEmpty()) return null;
        state = state.trim();
        int index = Arrays.asList(resources.getStringArray(R.array.us_state_names)).indexOf(state);
        return index >= 0 ? resources.getStringArray(R.array.us_state_codes)[index] : state.toUpperCase(Locale.US);
    }
}
