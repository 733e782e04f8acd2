package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.AccessToken;

import app.auth.AppFlags;

import soltator.web.app.R;

/** One page of the profile onboarding pager: a step's picture, title, description, button and curve. */
public class ProfileOnboardingPagerFragment extends BaseFragment {
    public AppFlags.OnboardingStep step;
    public View rootView;
    /** The Facebook sign-in this device still holds, if any (read when the page is made). */
    public AccessToken account;

    /** A page for the step, with the drawables and strings it shows. */
    public static ProfileOnboardingPagerFragment Q(AppFlags.OnboardingStep step, int imageRes, int titleRes, int descriptionRes, int buttonRes, int curveRes) {
        Bundle args = new Bundle();
        args.putSerializable("step", step);
        args.putIntArray("resources", new int[]{imageRes, titleRes, descriptionRes, buttonRes, curveRes});
        ProfileOnboardingPagerFragment fragment = new ProfileOnboardingPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile_onboarding_page, container, false);
        step = (AppFlags.OnboardingStep) requireArguments().getSerializable("step");
        account = AccessToken.getCurrentAccessToken();
        int[] res = requireArguments().getIntArray("resources");
        ((ImageView) rootView.findViewById(R.id.onboarding_image)).setImageResource(res[0]);
        ((TextView) rootView.findViewById(R.id.onboarding_title)).setText(res[1]);
        ((TextView) rootView.findViewById(R.id.onboarding_description)).setText(res[2]);
        ((Button) rootView.findViewById(R.id.onboarding_button)).setText(res[3]);
        ((ImageView) rootView.findViewById(R.id.onboarding_curve)).setImageResource(res[4]);
        return rootView;
    }
}
