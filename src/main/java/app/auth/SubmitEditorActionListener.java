/*
 * Submits the offer form from the keyboard. On the send action it calls OfferSubscribeForm.submit
 * with the button, input layout and three views captured when it was built. This is the same call
 * SubmitClickListener makes on a tap, so both ways of submitting stay in step.
 */
package app.auth;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.soltator.views.TextInputLayoutWithEditText;

import auth.OfferSubscribeForm;

public final class SubmitEditorActionListener implements TextView.OnEditorActionListener {
    public final Button button;
    public final TextInputLayoutWithEditText inputLayout;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final OfferSubscribeForm owner;

    public SubmitEditorActionListener(OfferSubscribeForm owner, Button button, TextInputLayoutWithEditText inputLayout, View firstView, View secondView, View thirdView) {
        this.owner = owner;
        this.button = button;
        this.inputLayout = inputLayout;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 4 is EditorInfo.IME_ACTION_SEND
        if (actionId == 4) {
            this.owner.submit(this.button, this.inputLayout, this.firstView, this.secondView, this.thirdView);
            // Returning true marks the send action as handled. Every other action returns false
            // and is left to the default handling.
            return true;
        }
        return false;
    }
}
