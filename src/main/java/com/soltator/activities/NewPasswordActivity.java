/*
 * Checks the typed e-mail locally, then posts it as a JSON body with one "email" property to
 * requestPasswordReset and shows the outcome in the message view. The send button is disabled
 * while a request runs and re-enabled by either callback, so this screen sends one request at a
 * time.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/** Forgotten password: a new one is sent to the e-mail typed (an "email" extra fills it in). */
public class NewPasswordActivity extends BaseActivity {
    public EditText emailInput;
    public Button sendButton;
    public TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);
        emailInput = findViewById(R.id.new_password_email);
        sendButton = findViewById(R.id.new_password_send);
        messageView = findViewById(R.id.new_password_message);
        emailInput.setText(getIntent().getStringExtra("email"));
        sendButton.setOnClickListener(view -> sendNewPassword());
    }

    public void sendNewPassword() {
        // Trimmed first so surrounding spaces do not fail the pattern check.
        final String email = emailInput.getText().toString().trim();
        // Checked against Android's EMAIL_ADDRESS pattern; an address that fails shows an error
        // and no request is made.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            messageView.setText(R.string.new_password_invalid_email);
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        sendButton.setEnabled(false);
        ApiClient.getInstance().getService().requestPasswordReset(body).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                sendButton.setEnabled(true);
                // Any non-2xx status counts as failed; a success repeats the address in the
                // message.
                messageView.setText(response.isSuccessful() ? getString(R.string.new_password_sent, email) : getString(R.string.new_password_failed));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable error) {
                // Only transport failures land here, so the message points to the connection
                // rather than to the address.
                sendButton.setEnabled(true);
                messageView.setText(R.string.please_make_sure_you_are_online);
            }
        });
    }
}
