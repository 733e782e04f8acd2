package com.soltator.fragments;

/** The decimal rating of a review; a change of its value marks the rating changed (state). */
public class DecimalRatingFragment extends BaseFragment {
    public static final class State {
        public boolean ratingChanged;
    }

    public final State state = new State();
}
