/*
 * Click listener that passes the button, the input layout and three views, all captured when it is
 * built, to OfferSubscribeForm.submit. A tap therefore follows the same submit path as the
 * keyboard send action in SubmitEditorActionListener. It keeps no state of its own beyond those
 * references.
 */
package app.auth;

import android.view.View;
import android.widget.Button;

import com.soltator.views.TextInputLayoutWithEditText;

import auth.OfferSubscribeForm;

public final class SubmitClickListener implements View.OnClickListener {
    public final Button button;
    public final TextInputLayoutWithEditText inputLayout;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final OfferSubscribeForm owner;

    public SubmitClickListener(OfferSubscribeForm owner, Button button, TextInputLayoutWithEditText inputLayout, View firstView, View secondView, View thirdView) {
        this.owner = owner;
        this.button = button;
        this.inputLayout = inputLayout;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    public final void onClick(View view) {
        this.owner.submit(this.button, this.inputLayout, this.firstView, this.secondView, this.thirdView);
    }
}
