/*
 * Collects first and last names. On save, a background thread makes sure a user is signed in,
 * creating an account from the "email" and "password" extras when none is. Back on the UI thread,
 * one updateUserSettings call sends the names, the combined alias and, when both are present, the
 * e-mail and password; ProfileUpdateCallback hears the answer. finishProfileUpdate, reached from
 * the Google API client's connected and failed callbacks, closes the screen with RESULT_OK.
 */
package com.soltator.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;
import app.callbacks.ProfileSwitchListener;
import app.callbacks.ProfileUpdateCallback;
import app.callbacks.TermsClickListener;
import app.network.ApiClient;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * The sign-up's second step, opened by the sign-up screen with "email" and "password": the user's
 * names. Saving registers the signed-in user (the app's unregistered one) with the e-mail,
 * password and names, or creates the account first when no user is signed in;
 * ProfileUpdateCallback hears the answer.
 */
public class NewProfileActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public static final int DEFAULT_VALUE = 0;
    public final Analytics tracker = Analytics.getInstance();
    public final SoltatorGoRestInterface soltatorApi = ApiClient.getInstance().getService();
    /**
     * Both come from the launching intent; if either is null or empty, createAccount makes no
     * request and neither is put into the settings.
     */
    public String email;
    public String password;
    /**
     * First and last name joined by a space and trimmed, then sent as "alias".
     */
    public String userName;
    /**
     * Read only after the account step, so it is the id of the user signed in at that moment.
     */
    public long userId;
    public EditText firstNameField;
    public EditText lastNameField;
    public EditText userNameField;
    public Button saveButton;
    /**
     * Built non-cancelable, so the user can't dismiss it while the work runs; dismissDialog does
     * nothing when it is null or already hidden.
     */
    public AlertDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_profile);
        email = getIntent().getStringExtra("email");
        password = getIntent().getStringExtra("password");
        firstNameField = findViewById(R.id.first_name);
        lastNameField = findViewById(R.id.last_name);
        userNameField = findViewById(R.id.user_name);
        saveButton = findViewById(R.id.save_button);
        ((SwitchCompat) findViewById(R.id.receive_offers)).setOnCheckedChangeListener(new ProfileSwitchListener(this, 0));
        findViewById(R.id.terms).setOnClickListener(new TermsClickListener(this));
        saveButton.setOnClickListener(v -> save());
    }

    public void save() {
        String firstName = firstNameField.getText().toString().trim();
        // Only the first name is required; the error text shown is the first-name label itself.
        if (firstName.isEmpty()) {
            firstNameField.setError(getString(R.string.first_name));
            return;
        }
        // Example: "Ann" with an empty last name gives "Ann", not "Ann ", because of the outer
        // trim.
        userName = (firstName + " " + lastNameField.getText().toString().trim()).trim();
        saveButton.setEnabled(false);
        progressDialog = new AlertDialog.Builder(this).setView(new ProgressBar(this)).setMessage(R.string.creating_profile)
                .setCancelable(false).show();
        // Runs on a new thread because createAccount makes blocking execute() calls, which Android
        // does not allow on the main thread.
        new Thread(() -> {
            // The || short-circuits: a signed-in user (id above 0) skips account creation.
            boolean signedIn = CoreApplication.getCurrentUserId() > 0 || createAccount();
            runOnUiThread(() -> {
                // On failure the dialog closes and the button is re-enabled so the user can try
                // again.
                if (!signedIn) {
                    dismissDialog();
                    saveButton.setEnabled(true);
                    CoreApplication.showToast(R.string.unable_to_create_an_account_try_again_when_you_are_online);
                    return;
                }
                userId = CoreApplication.getCurrentUserId();
                JsonObject settings = new JsonObject();
                settings.addProperty("first_name", firstName);
                settings.addProperty("last_name", lastNameField.getText().toString().trim());
                settings.addProperty("alias", userName);
                // The credentials go along only when both are non-empty; otherwise only the names
                // are updated.
                if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
                    settings.addProperty("email", email);
                    settings.addProperty("password", password);
                }
                soltatorApi.updateUserSettings(userId, settings).enqueue(new ProfileUpdateCallback(this));
            });
        }).start();
    }

    /** Creates an account with the e-mail and password and signs in with it; false when either fails. */
    private boolean createAccount() {
        // Without both credentials no request is made.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            return false;
        }
        Map<String, Object> user = new HashMap<>();
        user.put("email", email);
        user.put("password", password);
        try {
            Response<UserBackend> created = soltatorApi.createUnregisteredUser(user).execute();
            // The account is created first, then signed in with the same credentials; if either
            // step fails, false is returned and nothing is stored.
            if (!created.isSuccessful() || !ApiClient.signIn(email, password).isSuccessful()) {
                return false;
            }
            ApiClient.setCurrentUser(created.body());
            // The new user's id is saved in the activity's preferences under "userId".
            preferences.edit().putLong("userId", created.body().getId()).apply();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** The profile is saved: the sign-up screen under this one closes too. */
    public void finishProfileUpdate() {
        setResult(RESULT_OK);
        finish();
    }

    /** The kept Google account's client answered (DownloadHolder.start): connected or not, the profile is saved. */
    @Override
    public void onConnected(Bundle hint) {
        finishProfileUpdate();
    }

    /**
     * A suspension neither finishes the screen nor reports anything; only connecting or failing
     * ends it.
     */
    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        finishProfileUpdate();
    }

    /** A profile without an e-mail sign-in must register first. */
    public void promptRegistration() {
        startActivity(new Intent(this, CreateNewAccountActivity.class).putExtra("hide_social", true));
    }

    public void openWebPage(String url, String screenName) {
        // The screen name is tracked before the URL opens in whichever app handles ACTION_VIEW.
        tracker.trackScreen(screenName);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
