package com.soltator.marketsection.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import questionnaire.AlternativeStyle;
import questionnaire.FrequencyLevel;

import com.soltator.marketsection.R;
import com.soltator.views.SpannableTextView;

import app.merchandising.FeatureFlags;

import java.util.ArrayList;
import java.util.List;

import startup.StyleClickListener;

import app.ui2.ActionClickListener2;
import app.ui2.OnClickDispatcher;

import market.cards.ActionClickListener;

import bands.BandClickListener;

/**
 * Asks how often the user drinks one alternative style. onViewCreated builds the header from the
 * style name and the position. It then gathers the four frequency options in optionViews and gives
 * each one its own click listener object. setupOptionClicks removes the listeners from all four
 * options and binds a new one, carrying the chosen frequency, on the tapped view only. The host
 * context provides the AlternativeStyleListener, which is taken in onAttach.
 */
public class TasteProfileQuestionnaireAlternativeStyleFragment extends Fragment {

    public static final int DEFAULT_POSITION = 0;

    public AlternativeStyle style;
    /**
     * Stays null when the host context does not implement AlternativeStyleListener.
     */
    public AlternativeStyleListener listener;
    /**
     * Filled in onViewCreated and only ever appended to. setupOptionClicks walks this list.
     */
    public List<View> optionViews = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof AlternativeStyleListener) {
            this.listener = (AlternativeStyleListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_taste_profile_questionnaire_alternative_style, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments or no style, the header and the options keep no text and get no click
        // handlers.
        if (getArguments() == null) return;
        style = (AlternativeStyle) getArguments().getSerializable("alternative style");
        final int position = getArguments().getInt("position", DEFAULT_POSITION);
        if (style == null) return;

        final SpannableTextView message = view.findViewById(R.id.message);
        final int titleResId;
        // Only position 1 selects the first header. Any other value, including the default 0,
        // selects the second.
        if (position == 1) {
            titleResId = R.string.taste_profile_alternative_header_1;
        } else {
            titleResId = R.string.taste_profile_alternative_header_2;
        }
        // The style's display name is lowercased with the device's default locale and then
        // inserted into the header format.
        message.setText(getString(titleResId, getString(style.nameResId).toLowerCase()));

        final View often = view.findViewById(R.id.often);
        final View sometimes = view.findViewById(R.id.sometimes);
        final View rarely = view.findViewById(R.id.rarely);
        final View never = view.findViewById(R.id.never);

        optionViews.add(often);
        optionViews.add(sometimes);
        optionViews.add(rarely);
        optionViews.add(never);

        often.setOnClickListener(new OnClickDispatcher(this, 8));
        sometimes.setOnClickListener(new ActionClickListener2(this, 6));
        rarely.setOnClickListener(new ActionClickListener(this, 3));
        never.setOnClickListener(new BandClickListener(this, 2));
    }

    /**
     * Clearing every option first means that once one frequency is chosen, the other options no
     * longer react to taps. Only the tapped view gets a listener carrying that frequency.
     */
    public final void setupOptionClicks(@NonNull View lastClickedButton, @NonNull FrequencyLevel frequencyLevel) {
        for (View optionView : optionViews) {
            optionView.setOnClickListener(null);
        }
        FeatureFlags.bindClick(lastClickedButton, new StyleClickListener(this, frequencyLevel, 9));
    }

    public interface AlternativeStyleListener {
        void onStyleSelected(AlternativeStyle style, FrequencyLevel frequencyLevel);
    }

}
