package app.profile;

import androidx.fragment.app.Fragment;

/** Injection entry point for the review editor's share actions page (ReviewActionsFragment). */
public interface ReviewActionsFragmentInjector {
    void injectReviewActionsFragment(Fragment reviewActionsFragment);
}
