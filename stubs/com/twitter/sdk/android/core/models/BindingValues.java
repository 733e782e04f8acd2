package com.twitter.sdk.android.core.models;

import java.util.Collections;
import java.util.Map;

/** Stand-in for Twitter Kit's card values (Twitter Kit is not served): each value by its name. */
public class BindingValues {
    public final Map<String, Object> values;

    public BindingValues(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(values);
    }
}
