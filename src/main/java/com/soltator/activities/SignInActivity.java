/*
 * The e-mail field is filled in, and submitSignIn requires both fields to be filled.
 * continueSignIn then sends the credentials on a background thread and passes the response, or
 * null after an exception, back to the UI thread. onSignInResult turns that response into a
 * message, or saves the e-mail and finishes. The button stays disabled from the request until its
 * result arrives.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.soltator.restmanager.jsonModels.OAuth;

import app.callbacks.EditorActionHandler;
import app.network.ApiClient;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * Signing in with e-mail and password ("email" fills the e-mail in). Signed in, the screen closes
 * with RESULT_OK and opens the link it was given, if any; the e-mail is kept for the next time unless
 * "remember_login" is false.
 */
public class SignInActivity extends BaseActivity {
    public static final int REQUEST_CODE = 9108;

    public EditText emailInput;
    public EditText passwordInput;
    public Button signInButton;
    public TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        emailInput = findViewById(R.id.sign_in_email);
        passwordInput = findViewById(R.id.sign_in_password);
        signInButton = findViewById(R.id.sign_in_button);
        messageView = findViewById(R.id.sign_in_message);
        String email = getIntent().getStringExtra("email");
        // The extra wins over the saved e-mail; with neither, the field is left empty.
        emailInput.setText(email != null ? email : preferences.getString("prefs_email", null));
        passwordInput.setOnEditorActionListener(new EditorActionHandler(this, 2));
        signInButton.setOnClickListener(view -> submitSignIn());
    }

    /** Both fields are needed; then the credentials go to the backend. */
    public void submitSignIn() {
        if (TextUtils.isEmpty(emailInput.getText()) || TextUtils.isEmpty(passwordInput.getText())) {
            // Empty fields get the same message as rejected credentials.
            messageView.setText(R.string.sign_in_failed);
            return;
        }
        continueSignIn();
    }

    public void continueSignIn() {
        // The e-mail is trimmed; the password is sent exactly as typed, spaces included.
        final String email = emailInput.getText().toString().trim();
        final String password = passwordInput.getText().toString();
        // The button is disabled so that no second request starts while one is running;
        // onSignInResult enables it again.
        signInButton.setEnabled(false);
        new Thread(() -> {
            Response<OAuth> response;
            try {
                // Any exception here becomes a null response, which onSignInResult reports as
                // being offline.
                response = ApiClient.signIn(email, password);
            } catch (Exception e) {
                response = null;
            }
            // The response is copied into a final local so that the lambda can capture it.
            final Response<OAuth> result = response;
            runOnUiThread(() -> onSignInResult(email, result));
        }).start();
    }

    private void onSignInResult(String email, Response<OAuth> response) {
        // The button is enabled again first, so every branch below leaves it usable.
        signInButton.setEnabled(true);
        if (response == null) {
            messageView.setText(R.string.please_make_sure_you_are_online);
            return;
        }
        // A response that arrives but is not successful, such as rejected credentials, counts as a
        // failed sign-in.
        if (!response.isSuccessful()) {
            messageView.setText(R.string.sign_in_failed);
            return;
        }
        // The extra defaults to true, so only an explicit false skips saving; the trimmed e-mail
        // is the one saved.
        if (getIntent().getBooleanExtra("remember_login", true)) {
            preferences.edit().putString("prefs_email", email).apply();
        }
        if (getIntent().getData() != null) {
            // setPackage keeps the link inside this app.
            startActivity(new Intent(Intent.ACTION_VIEW, getIntent().getData()).setPackage(getPackageName()));
        }
        // The result is set before finish so that the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
