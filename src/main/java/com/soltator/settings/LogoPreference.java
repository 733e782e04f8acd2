/*
 * A preference row that, on each bind, keeps its framework icon view so that other code can put
 * the profile photo there.
 */
package com.soltator.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

/** The settings row with the user's profile photo. */
public class LogoPreference extends Preference {
    public ImageView logoImage;

    public LogoPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // This is reassigned on every bind because the list may recycle rows, and it stays null
        // until the row is first bound.
        logoImage = (ImageView) holder.findViewById(android.R.id.icon);
    }
}
