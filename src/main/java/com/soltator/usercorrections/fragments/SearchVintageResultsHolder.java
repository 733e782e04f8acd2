package com.soltator.usercorrections.fragments;

/** SearchVintageResultsFragment.SearchVintageResultsHolder under the name the dispatchers use. */
public class SearchVintageResultsHolder extends SearchVintageResultsFragment.SearchVintageResultsHolder {
    public SearchVintageResultsHolder(SearchVintageResultsFragment fragment) {
        super(fragment);
    }
}
