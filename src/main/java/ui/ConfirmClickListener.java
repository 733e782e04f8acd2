/*
 * Receives dialog button presses and acts on a type code. Code 0 removes the place or the price,
 * depending on the row's position. Any other code confirms account deletion: the typed word must
 * match before the delete-user request is sent.
 */
package ui;

import android.content.DialogInterface;
import android.widget.EditText;

import analytics.Analytics;

import com.soltator.CoreApplication;
import com.soltator.settings.DeleteAccountActivity;
import com.soltator.settings.DeleteAccountCallback;

import app.network.ApiClient;

import soltator.web.app.R;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object obj;
    public final Object arg;

    /**
     * obj and obj2 are cast per branch: code 0 expects a handler and its item holder, and any
     * other code expects the activity and the text field holding the typed word.
     */
    public ConfirmClickListener(Object obj, Object obj2, int type) {
        this.type = type;
        this.obj = obj;
        this.arg = obj2;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch(type) {
        case 0: {
            ActionHandler handler = (ActionHandler) obj;
            ActionHandler.ItemViewHolder holder = (ActionHandler.ItemViewHolder) arg;
            // Position 0 removes the place and position 1 the price; any other position, such as
            // -1, does nothing.
            int position = holder.getAdapterPosition();
            if (position != 0) {
                if (position == 1) {
                    handler.listener.onRemovePrice();
                }
            } else {
                handler.listener.onRemovePlace();
            }
            return;
        }
        default: {
            DeleteAccountActivity activity = (DeleteAccountActivity) obj;
            EditText input = (EditText) arg;
            DeleteAccountActivity.State errorState = DeleteAccountActivity.State.SHOW_ERROR_MESSAGE;
            // The account is only deleted once the confirmation word was typed
            if ("DELETE".equalsIgnoreCase(input.getText().toString())) {
                Analytics.getInstance()
                        .track(Analytics.AnalyticsEvent.App_Banner_Action, "Action", "Delete", "Banner",
                                "Account deletion confirmation");
                // When offline, no request is sent and the activity shows the online-required
                // message in the error state; when online, DeleteAccountCallback handles the
                // response.
                if (com.google.android.play.core.assetpacks.DeviceHelper.isOnline()) {
                    ApiClient.getInstance().getService().deleteUser(CoreApplication.getCurrentUserId())
                            .enqueue(new DeleteAccountCallback(activity));
                } else {
                    activity.setState(errorState, activity.getString(R.string.please_make_sure_you_are_online));
                }
            } else {
                // The comparison ignores case, so "delete" passes; any other text, including empty
                // text, shows the mistyped message with the word filled in.
                activity.setState(errorState, activity.getString(
                        R.string.it_seems_like_you_mistyped_the_word_if_you_want_to_delete_your_account_type_x,
                        "DELETE"));
            }
        }
        }
    }
}
