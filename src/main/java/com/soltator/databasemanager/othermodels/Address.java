package com.soltator.databasemanager.othermodels;

import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Locale;

import soltator.web.app.R;

/** A postal address of an order or a user (Gson). */
public class Address implements java.io.Serializable {
    public String name, street, street2, city, state, zip, country;

    /** A Brazilian postal code (CEP) keeps its digits alone, e.g. "01310-100" gives "01310100". */
    public void applyBrazilStripping() {
        if ("BR".equalsIgnoreCase(country) && zip != null) {
            zip = zip.replaceAll("[^0-9]", "");
        }
    }

    /** The code the backend takes for a state given by code or by name, e.g. "ny" or "New York" gives "NY"; null without one. */
    public static String getStateCode(String state, Resources resources) {
        if (TextUtils.isEmpty(state) || state.trim().isEmpty()) return null;
        state = state.trim();
        int index = Arrays.asList(resources.getStringArray(R.array.us_state_names)).indexOf(state);
        return index >= 0 ? resources.getStringArray(R.array.us_state_codes)[index] : state.toUpperCase(Locale.US);
    }
}
