/*
 * Inflates the FAQ detail layout and shows the title of the topic passed as a Serializable
 * argument.
 */
package com.soltator.marketsection.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import faq.FaqTopic;
import soltator.web.app.R;

/** A wine club FAQ page: the topic in "SELECTED_WINE_CLUB_FAQ". */
public class WineClubFAQDetailFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wine_club_faq_detail, container, false);
        // requireArguments throws when there are no arguments. The cast expects the caller to have
        // stored a FaqTopic under this key.
        FaqTopic topic = (FaqTopic) requireArguments().getSerializable("SELECTED_WINE_CLUB_FAQ");
        ((TextView) view.findViewById(R.id.faq_topic)).setText(topic.title);
        return view;
    }
}
