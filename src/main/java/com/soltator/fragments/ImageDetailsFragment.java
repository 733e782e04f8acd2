package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import soltator.web.app.R;

/** One page of a wine's images: a picture and its caption, as its arguments give them. */
public abstract class ImageDetailsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_details_page, container, false);
        show(view.findViewById(R.id.image), view.findViewById(R.id.caption));
        return view;
    }

    public abstract void show(ImageView image, TextView caption);
}
