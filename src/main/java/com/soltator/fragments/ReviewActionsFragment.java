package com.soltator.fragments;

import app.profile.HiltReviewActionsFragmentBase;

/** The review editor's share actions (Facebook, Instagram, Twitter), shown under the review. */
public class ReviewActionsFragment extends HiltReviewActionsFragmentBase {
}
