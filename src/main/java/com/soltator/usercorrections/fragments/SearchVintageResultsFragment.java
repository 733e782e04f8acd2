package com.soltator.usercorrections.fragments;

import android.view.View;

/** The vintages found for a correction; its progress view shows while a picked vintage loads. */
public class SearchVintageResultsFragment extends VintageBoxFragment {
    /** The id its correction screen knows this page by. */
    public static final int FRAGMENT_ID = 1;
    public View progressView;
    /** The text searched for, and the page of its results asked for last. */
    public String query;
    public long page;

    /** Asks for the given page of the vintages that match the query; the progress view shows meanwhile. */
    public void loadNextPage(long page) {
        this.page = page;
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    /** What a result row's actions reach: the fragment, while it is shown. */
    public static class SearchVintageResultsHolder {
        public final SearchVintageResultsFragment fragment;
        public final SearchVintageResultsFragment this$0;

        public SearchVintageResultsHolder(SearchVintageResultsFragment fragment) {
            this.fragment = fragment;
            this.this$0 = fragment;
        }

        public boolean isFinishing() {
            return fragment.getActivity() == null || fragment.requireActivity().isFinishing();
        }
    }
}
