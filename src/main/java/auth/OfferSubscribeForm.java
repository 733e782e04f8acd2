/*
 * Runs a two-state e-mail sign-up whose views are passed in on each call. In STATE_FORM, bindForm
 * shows the e-mail field and wires the submit listeners; in STATE_SUBSCRIBED it shows the
 * confirmation and turns the button into a call to the listener's onDone. submit checks the
 * address, posts it with source to subscribeToDeals, and on a successful answer switches the state
 * and calls bindForm again with the same views, so the form redraws itself. Both binds read the
 * state field, so a state change shows only after the next bindForm.
 */
package auth;

import android.app.Activity;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.soltator.views.TextInputLayoutWithEditText;

import app.auth.SubmitClickListener;
import app.auth.SubmitEditorActionListener;
import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * The deals offers' sign-up form: an e-mail is subscribed to the offers from the source named,
 * then the form shows its confirmation, and its button, now saying doneText, tells the listener.
 */
public class OfferSubscribeForm {
    /** The form's states. */
    public static final int STATE_FORM = 0, STATE_SUBSCRIBED = 1;

    /** Hears the subscribed form's button. */
    public interface Listener {
        void onDone();
    }

    public final String source;
    public final String doneText;
    public final Listener listener;
    public final Activity activity;
    /**
     * No constructor sets it, so a new form starts at 0, STATE_FORM.
     */
    public int state;
    public View iconView;
    public View dingView;

    public OfferSubscribeForm(String source, String doneText, Listener listener, Activity activity) {
        this.source = source;
        this.doneText = doneText;
        this.listener = listener;
        this.activity = activity;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** The offer's icon shows on the form, the ding once subscribed. */
    public void bindIcons(View iconView, View dingView) {
        this.iconView = iconView;
        this.dingView = dingView;
        // Any state but STATE_FORM counts as subscribed, so the icon and the ding never show
        // together.
        iconView.setVisibility(state == STATE_FORM ? View.VISIBLE : View.GONE);
        dingView.setVisibility(state == STATE_FORM ? View.GONE : View.VISIBLE);
    }

    public void bindForm(TextInputLayoutWithEditText emailLayout, Button button, View confirmationView, View iconView, View dingView) {
        bindIcons(iconView, dingView);
        emailLayout.setVisibility(state == STATE_FORM ? View.VISIBLE : View.GONE);
        confirmationView.setVisibility(state == STATE_FORM ? View.GONE : View.VISIBLE);
        if (state == STATE_FORM) {
            button.setOnClickListener(new SubmitClickListener(this, button, emailLayout, confirmationView, iconView, dingView));
            emailLayout.getEditText().setOnEditorActionListener(new SubmitEditorActionListener(this, button, emailLayout, confirmationView, iconView, dingView));
        } else {
            // The same button is reused: setting its listener replaces the submit listener from
            // the form state.
            button.setText(doneText);
            button.setOnClickListener(view -> listener.onDone());
        }
    }

    /** Subscribes the typed e-mail; a malformed one is flagged in the field instead. */
    public void submit(Button button, TextInputLayoutWithEditText emailLayout, View confirmationView, View iconView, View dingView) {
        // The address is trimmed before the pattern check, so spaces typed around it neither fail
        // the check nor reach the server.
        String email = emailLayout.getText().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailLayout.setRubyColor();
            emailLayout.setError(activity.getString(R.string.please_enter_valid_email_id));
            return;
        }
        emailLayout.setError(null);
        // The button stays disabled until an answer or a failure comes, so it cannot send a second
        // request while one is pending.
        button.setEnabled(false);
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("source", source);
        ApiClient.getInstance().getService().subscribeToDeals(body).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                button.setEnabled(true);
                // An unsuccessful HTTP answer shows the invalid-address message and leaves the
                // form in STATE_FORM.
                if (!response.isSuccessful()) {
                    emailLayout.setError(activity.getString(R.string.please_enter_valid_email_id));
                    return;
                }
                // The state changes before bindForm, which reads it to pick the subscribed layout.
                setState(STATE_SUBSCRIBED);
                bindForm(emailLayout, button, confirmationView, iconView, dingView);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                button.setEnabled(true);
                // A failed call, rather than a refused answer, shows the no-connection message,
                // and the button is enabled again for another try.
                emailLayout.setError(activity.getString(R.string.no_internet_connection));
            }
        });
    }
}
