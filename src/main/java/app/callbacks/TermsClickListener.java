/*
 * Opens the terms-of-use web page from NewProfileActivity when the view it is attached to is
 * clicked.
 */
package app.callbacks;

import android.view.View;

import com.soltator.activities.NewProfileActivity;

public final class TermsClickListener implements View.OnClickListener {

    public final NewProfileActivity activity;

    public TermsClickListener(NewProfileActivity newProfileActivity) {
        this.activity = newProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        NewProfileActivity newProfileActivity = this.activity;
        int i2 = NewProfileActivity.DEFAULT_VALUE;
        // The second argument is a fixed label passed to openWebPage along with the address, and
        // the clicked view plays no part.
        newProfileActivity.openWebPage("https://www.company.example/terms", "Android - Terms of use");
    }
}
