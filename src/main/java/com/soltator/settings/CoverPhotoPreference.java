package com.soltator.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.settings.listeners.DeleteBackgroundImageClickListener;
import soltator.web.app.R;

/** The settings' cover photo (the profile's background picture): change it, or delete it. */
public class CoverPhotoPreference extends Preference {
    /** The change button's click, set by the settings list. */
    public View.OnClickListener onChange;

    public CoverPhotoPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.settings_cover_photo);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        holder.findViewById(R.id.change_cover_photo).setOnClickListener(onChange);
        holder.findViewById(R.id.delete_cover_photo).setOnClickListener(DeleteBackgroundImageClickListener.INSTANCE);
    }
}
