/*
 * Click listener that passes every tap to ActionHandler.retryUpload, along with the ActionHandler
 * it was built with.
 */
package app.profile;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {

    public final ActionHandler owner;

    public ButtonClickListener(ActionHandler owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActionHandler.retryUpload(owner);
    }
}
