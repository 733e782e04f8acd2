package com.soltator.wine_adventure.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.soltator.jsonModels.WineAdventure.UserChallenge;

import ui.ActionClickListener3;

/**
 * One card of an adventure's challenge, from its arguments: the user's challenge, the challenge,
 * the card, its action's label, the card's index among total, and the intent its action goes on to.
 */
public class FlurpFragment extends Fragment {
    public UserChallenge userChallenge;
    public UserChallenge.Challenge challenge;
    public UserChallenge.Flurp flurp;
    public String action;
    public int total;
    public int index;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        userChallenge = (UserChallenge) args.getSerializable("user_challenge");
        challenge = (UserChallenge.Challenge) args.getSerializable("challenge");
        flurp = (UserChallenge.Flurp) args.getSerializable("flurp");
        action = args.getString("action");
        total = args.getInt("total");
        index = args.getInt("index");
        LinearLayout content = new LinearLayout(inflater.getContext());
        Button button = new Button(inflater.getContext());
        button.setText(action);
        button.setOnClickListener(new ActionClickListener3(this, content, (Intent) args.getParcelable("next"), 4));
        content.addView(button);
        return content;
    }
}
