package com.soltator.marketsection.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.soltator.marketsection.R;
import com.soltator.views.PicassoHelper;

import markethelpers.MarketSession;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import location.LocationProvider;

import app.ui2.ActionClickListener;

/**
 * Final screen of the taste profile questionnaire. onViewCreated reads the "taste profile" flag,
 * shows the search group only when the session has search enabled, and then takes one of two
 * paths. It either loads the user's profile image and makes it tappable, or it hides the profile
 * image group and shows the no-profile message. The host context provides the CompleteListener,
 * which is taken in onAttach.
 */
public class TasteProfileQuestionnaireCompleteFragment extends Fragment {

    public static final int DEFAULT_STATE = 0;

    /**
     * Stays null when the host context does not implement CompleteListener.
     */
    public CompleteListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof CompleteListener) {
            listener = (CompleteListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_taste_profile_questionnaire_complete, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View rawView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rawView, savedInstanceState);

        final boolean hasTasteProfile;
        // Defaults to true both when the arguments are missing and when the key is absent, so only
        // an explicit false selects the no-profile layout.
        if (getArguments() != null) {
            hasTasteProfile = getArguments().getBoolean("taste profile", true);
        } else {
            hasTasteProfile = true;
        }

        final ImageView userProfileImage = rawView.findViewById(R.id.user_profile_image);
        final Group profileImageGroup = rawView.findViewById(R.id.profile_image_group);
        final TextView message = rawView.findViewById(R.id.message);

        final Group searchSoltatorGroup = rawView.findViewById(R.id.search_soltator_group);
        searchSoltatorGroup.setVisibility(MarketSession.getInstance().searchEnabled
                ? View.VISIBLE : View.GONE);

        if (hasTasteProfile) {
            // The image loads only when the user, the user's image and its large variation are all
            // present.
            if (LocationProvider.getUser() != null && LocationProvider.getUser().getWineImage() != null && LocationProvider.getUser().getWineImage().getVariation_large() != null) {
                final Uri imageUri = LocationProvider.getUser().getWineImage().getVariation_large();
                final RequestCreator request = Picasso.get().load(imageUri);
                // Picasso applies the transformations in the order they are added: the profile
                // transformation first, then the bordered one.
                request.transform(PicassoHelper.profileImageTransformation);
                request.fit();
                request.noFade();
                request.transform(PicassoHelper.borderedProfileImageTransformation);
                request.into(userProfileImage, null);
            }
            // The profile image is tappable even when no image was loaded. It uses the same
            // listener class and argument as the search button.
            userProfileImage.setOnClickListener(new ActionClickListener(this, 9));
        } else {
            // INVISIBLE keeps the group's space in the layout, unlike GONE.
            profileImageGroup.setVisibility(View.INVISIBLE);
            message.setText(R.string.taste_profile_complete_message_no_profile);
        }

        // The search button gets its listener even when searchSoltatorGroup is hidden.
        rawView.findViewById(R.id.search_soltator).setOnClickListener(new ActionClickListener(this, 9));
    }

    public interface CompleteListener {
        void onContinue();
    }
}
