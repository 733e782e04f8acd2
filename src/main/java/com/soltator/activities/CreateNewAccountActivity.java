/*
 * Runs the sign-up screen, where the user either types an e-mail and password and taps the Next
 * menu item, or starts Facebook or Google sign-in. submitEmailSignUp checks the form and hands the
 * work to a one-shot background executor. Results come back as EventBus events on the main thread
 * (EntityHolder, TitleHolder, EntityHolderI, EntityRef, TextHolder, CodeHolder). Their handlers
 * update the error and progress views, save a credential, open NewProfileActivity, or call
 * finishWithResult. Views are looked up in onCreate, but nextMenuItem is set only in
 * onCreateOptionsMenu, so handlers that enable it need the menu to exist first. A local
 * "Create_New_Account_Activity_FINISH" broadcast closes the screen, and onDestroy releases both
 * the EventBus and that receiver.
 */
package com.soltator.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.play.core.assetpacks.DeviceHelper;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.settings.SocialMediaDialogFragmentCompat;
import com.soltator.views.AnimationUtils;
import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.views.ViewUtils;

import analytics.Analytics.AnalyticsEvent;

import api.SocialLoginApi;

import app.auth.Constants;
import app.auth.FeatureFlag;
import app.auth.DownloadHolder;
import app.auth.RemoteConfigManager2;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.greenrobot.eventbus.Subscribe;

import app.vintage.query.ClickListenerBase;

import androidx.core.content.ContextCompat;

import crash.CrashReporter;

import app.errors.ErrorParser;

import app.models.CodeHolder;
import app.models.EntityHolder;
import app.models.EntityHolderI;
import app.models.EntityRef;
import app.models.TextHolder;
import app.models.TitleHolder;

import retrofit2.Response;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import login.SignInCallback;
import login.SocialLoginCallback;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import signup.EmailTextWatcher;
import signup.NeedMoreHelpClickListener;
import signup.PasswordEditorActionListener;
import signup.PasswordTextWatcher;

import app.startup.UiTask;

import location.LocationProvider;

import soltator.web.app.R;

/**
 *  On this activity the user can either select to login with social media or to create a new account.
 */
public class CreateNewAccountActivity extends BaseFragmentActivity implements View.OnClickListener, SocialLoginCallback, SignInCallback {
    public TextInputLayoutWithEditText emailLayout;
    public TextInputLayoutWithEditText passwordLayout;
    public RelativeLayout creatingAccountLayout;
    public View loginLayout;
    public View signinProgress;
    public TextView emailAlreadyRegisteredText;
    public TextView errorText;
    public TextView needMoreHelpText;
    public MenuItem nextMenuItem;
    public View facebookSignupLayout;
    public View googleSignupLayout;
    public View socialMediaLayout;
    public String googleSignInToken = null;

    /**
     * Trimmed e-mail and raw password, copied by submitEmailSignUp just before the request starts;
     * the TitleHolder handler reads them to save a credential.
     */
    public String email;
    public String password;
    public static final int DEFAULT_VALUE = 0;
    /** The request code of this screen, when opened for a result. */
    public static final int REQUEST_CODE = 9106;
    /** The last e-mail that the backend's validity check answered for (UiTask kind 7). */
    public String lastCheckedEmail;
    /**
     * Stays 0 until an event handler sets it: the TitleHolder handler sets 1 and the TextHolder
     * handler sets 2. It is then forwarded to finishWithResult by the success callbacks and
     * onResume.
     */
    public int socialLoginType;
    public final String TAG = "CreateNewAccountActivity";

    /**
     * Stores a state derived from the Graph response's optional "location" object, then goes on to
     * the backend Facebook login if the SDK reports a login, or to the failure UI if not.
     */
    @Override
    public void onFacebookGraphResult(JSONObject response, boolean isLoggedIn) {
        if (response != null) {
            response.toString();
            JSONObject jsonObjectLocation = response.optJSONObject("location");
            if (jsonObjectLocation != null) {
                String name = jsonObjectLocation.optString("name");
                String stateText = jsonObjectLocation.optString("name");
                try {
                    if (!TextUtils.isEmpty(stateText)) {
                        // Only the second comma-separated piece is kept, untrimmed: "Austin,
                        // Texas" splits into ["Austin", " Texas"], and " Texas" is stored under
                        // "facebook_state". A name without a comma stores nothing.
                        String[] split = stateText.split(",");
                        if (split.length > 1 && split[1] != null) {
                            String state = split[1];
                            CoreApplication.instance.getPreferences().edit().putString("facebook_state", split[1]).apply();
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception: ", e);
                }
            }
        }
        if (isLoggedIn) {

            // The backend call needs both a saved "facebook_user_id" and a current SDK access
            // token. If either is missing, this method does nothing further, and the button stays
            // as the click left it.
            String userId = CoreApplication.instance.getPreferences().getString("facebook_user_id", "");
            String token = null;
            if (AccessToken.getCurrentAccessToken() != null) {
                token = AccessToken.getCurrentAccessToken().getToken();
            }

            if (!TextUtils.isEmpty(userId) && token != null) {
                SocialLoginApi.loginWithFacebook(userId, token);
            }
        } else {
            showFacebookLoginFailed();
        }
    }

    /**
     * Re-enables the Facebook button that was disabled on click. The extra inline text appears
     * only when DeviceHelper.isOnline() is false.
     */
    public final void showFacebookLoginFailed() {
        analytics.track(AnalyticsEvent.CREATE_ACCOUNT_SOCIAL_FAIL);
        facebookSignupLayout.setEnabled(true);
        if (!DeviceHelper.isOnline()) {
            emailAlreadyRegisteredText.setVisibility(View.VISIBLE);
            needMoreHelpText.setVisibility(View.VISIBLE);
            emailAlreadyRegisteredText.setSingleLine(false);
            emailAlreadyRegisteredText.setText(getResources().getString(R.string.unable_to_login_try_again_when_you_are_online));
        }
        // The error message is shown whether or not the device is online; only the inline text
        // depends on connectivity.
        showErrorMessage(getResources().getString(R.string.sharetofb_fb_login_failed));
    }

    /**
     * Submits the filled out sign up form.
     */
    public final void submitEmailSignUp() {
        // Track button Next on Email creation flow
        try {
            analytics.track(AnalyticsEvent.SIGN_UP_WITH_EMAIL_BUTTON_NEXT);
        } catch (Exception e) {
            Log.e(TAG, "Exception : ", e);
        }
        // The keyboard is hidden before the online check, so it closes on both paths.
        Constants.hideKeyboard(this, emailLayout.getEditText());
        // When DeviceHelper.isOnline() is false, the form is reset and the "try again when you are online" text
        // is shown.
        if (DeviceHelper.isOnline()) {
            analytics.track(AnalyticsEvent.CREATE_ACCOUNT_BUTTON_NEXT);
            String email = emailLayout.getText().trim();
            String password = passwordLayout.getText();

            // If either field is empty, the method returns quietly with no message and no change
            // to the views.
            if (email.length() > 0 && password.length() > 0) {
                boolean emailOk = true;
                // On an invalid address, any dialog already tagged "notificationDialog" is removed
                // in the same transaction that shows the new one, so repeated taps never stack two
                // dialogs under that tag.
                if (email.trim().length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    emailOk = false;
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    Fragment notificationDialog = getSupportFragmentManager().findFragmentByTag("notificationDialog");
                    if (notificationDialog != null) {
                        fragmentTransaction.remove(notificationDialog);
                    }
                    fragmentTransaction.addToBackStack(null);

                    NotificationDialogFragment newFragment = NotificationDialogFragment.newInstance(getString(R.string.app_name),
                            getString(R.string.please_enter_valid_email_id), 0);

                    newFragment.show(fragmentTransaction, "notificationDialog");
                    analytics.track(AnalyticsEvent.CREATE_ACCOUNT_ERROR_EMAIL_INVALID);
                }

                // Both values must be under 200 characters; longer input, like an invalid e-mail,
                // leaves Next enabled and starts nothing.
                if (emailOk && password.length() < 200 && email.length() < 200) {
                    // Next is disabled and the spinner shown until a result handler restores them
                    // (showEmailAlreadyRegistered, openNewProfile or the network-error branch),
                    // which blocks a second submission in the meantime.
                    nextMenuItem.setEnabled(false);
                    signinProgress.setVisibility(View.VISIBLE);
                    this.email = email;
                    this.password = password;
                    // When the remote flag equals exactly 1, the form goes first through a UiTask
                    // of kind 7; any other value skips straight to startEmailSignUpRequest.
                    if (RemoteConfigManager2.getInstance().getLong(FeatureFlag.third_party_email_validation) == 1) {
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(new UiTask(this, 7));
                        // shutdown() only refuses new tasks; the task already queued still runs,
                        // and the thread ends once it finishes.
                        executor.shutdown();
                    } else {
                        startEmailSignUpRequest();
                    }
                }
            }
        } else {
            // Offline path: the form returns to its editable state with Next enabled and the
            // spinner hidden, so the user can retry later.
            emailAlreadyRegisteredText.setVisibility(View.VISIBLE);
            emailAlreadyRegisteredText.setText(getString(R.string.unable_to_create_an_account_try_again_when_you_are_online));
            loginLayout.setVisibility(View.VISIBLE);
            creatingAccountLayout.setVisibility(View.GONE);
            nextMenuItem.setEnabled(true);
            signinProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Sets RESULT_OK before handing off to Constants.completeSignUp, passing along the data Uri
     * this screen was opened with.
     */
    public void finishWithResult(int socialNetwork) {
        setResult(RESULT_OK);
        Constants.completeSignUp(this, getIntent().getData(), false);
    }

    /**
     * Runs a d_2 task with argument 4 on a fresh single-thread executor, keeping the work off the
     * main thread; shutdown() still lets that one task complete.
     */
    public final void startEmailSignUpRequest() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new androidx.activity.d_2(this, 4));
        executor.shutdown();
    }

    /**
     * Re-enables only the Google button; the Facebook button is re-enabled by
     * showFacebookLoginFailed or by a cancelled activity result.
     */
    @Override
    public void onSocialSignInFailed() {
        googleSignupLayout.setEnabled(true);
    }

    /**
     * Sends the token to the backend only when a Google account id is saved under
     * "googleplus_user_id"; with none saved, nothing happens.
     */
    @Override
    public void onGoogleSignInResult(String token, String from) {
        String googleAccountName = CoreApplication.instance.getPreferences().getString("googleplus_user_id", "");
        if (!TextUtils.isEmpty(googleAccountName)) {
            SocialLoginApi.loginWithGoogle(googleAccountName, token);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to DownloadHolder first, whatever the request code.
        DownloadHolder.getInstance().onActivityResult(requestCode, resultCode, data);

        // Any cancelled result, from any request, makes both social buttons clickable again.
        if (resultCode == RESULT_CANCELED) {
            facebookSignupLayout.setEnabled(true);
            googleSignupLayout.setEnabled(true);
        }
        // Result of the account hint picker started in onCreate
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // The picked credential is cached on DownloadHolder; the e-mail field takes its
                // id, or is cleared if the extra held no credential.
                Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                DownloadHolder.getInstance().credential = credential;
                emailLayout.setText((DownloadHolder.getInstance().credential == null) ? null : DownloadHolder.getInstance().credential.getId());
            } else {
                Log.e(TAG, "Hint Read: NOT OK");
            }
        }
        // Request code 1 is the NewProfileActivity started by openNewProfile; only its success
        // closes this screen with RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 1) {
            setResult(RESULT_OK);
            finish();
        }
        // Request code 3 finishes the flow for any result code, including a cancelled one.
        if (requestCode == 3) {
            finishWithResult(socialLoginType);
        }
    }

    @Override
    public void onBackPressed() {
        analytics.track(AnalyticsEvent.CREATE_ACCOUNT_BUTTON_BACK);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the password screen with the field's trimmed e-mail so the address does not
            // have to be typed again.
            case R.id.txtEmailAlreadyRegistered:
                analytics.track(AnalyticsEvent.CREATE_ACCOUNT_BUTTON_FORGOT_PWD);
                Intent forgotPasswordIntent = new Intent(CreateNewAccountActivity.this, NewPasswordActivity.class);
                forgotPasswordIntent.putExtra("email", emailLayout.getText().trim());
                startActivity(forgotPasswordIntent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_account);
        // Registered before any request can start, so the result events below can reach this
        // activity; onDestroy unregisters it.
        eventBus.register(this);

        this.socialMediaLayout = findViewById(R.id.social_media);

        this.emailLayout = (TextInputLayoutWithEditText) findViewById(R.id.til_email);
        this.passwordLayout = (TextInputLayoutWithEditText) findViewById(R.id.til_password);

        this.loginLayout = findViewById(R.id.rlForLogin);
        this.creatingAccountLayout = (RelativeLayout) findViewById(R.id.rlForCreatingAccount);

        this.emailAlreadyRegisteredText = (TextView) findViewById(R.id.txtEmailAlreadyRegistered);
        this.needMoreHelpText = (TextView) findViewById(R.id.txtNeedMoreHelp);
        this.signinProgress = findViewById(R.id.signin_progress);
        this.errorText = (TextView) findViewById(R.id.tv_error);

        Intent createNewAccountIntent = getIntent();
        // With "hide_social" set, only the e-mail form is offered; the analytics call below
        // records the same choice, inverted.
        boolean hideSocial = createNewAccountIntent.getBooleanExtra("hide_social", false);
        if (hideSocial) {
            socialMediaLayout.setVisibility(View.GONE);
        }

        this.emailAlreadyRegisteredText.setOnClickListener(this);

        this.needMoreHelpText.setOnClickListener(new NeedMoreHelpClickListener(this, 2000L));
        this.emailLayout.getEditText().addTextChangedListener(new EmailTextWatcher(this));
        this.passwordLayout.getEditText().addTextChangedListener(new PasswordTextWatcher(this));
        this.passwordLayout.getEditText().setOnEditorActionListener(new PasswordEditorActionListener(this));

        analytics.track(AnalyticsEvent.CREATE_ACCOUNT_SCREEN_SHOW, "Social networks", !(getIntent() != null && getIntent().getBooleanExtra("hide_social", false)));
        analytics.trackScreen("Android - Sign up with email");

        // Step 1 of the registration flow is recorded in preferences each time the screen is
        // created.
        preferences.edit().putInt("registration_step", 1).apply();

        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver,
                new IntentFilter("Create_New_Account_Activity_FINISH"));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // With activities below it in the task, the action bar shows an Up arrow; as the task
            // root it shows the padded logo instead.
            if (!isTaskRoot()) {
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            } else {
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setIcon(R.drawable.actionbar_logo_padded);
            }
            ViewUtils.setActionBarTypeface(this);
        }

        this.facebookSignupLayout = findViewById(R.id.signupwithfacebook_layout);
        googleSignupLayout = findViewById(R.id.signupwithgoogle_layout);

        facebookSignupLayout.setOnClickListener(new ClickListenerBase() {
            @Override
            public void onClicked(View v) {


                // "Connected" is reset to false on every Facebook tap, before the online check, so
                // it is cleared even when offline.
                CoreApplication.instance.getPreferences().edit().putBoolean("Connected", false).apply();


                if (DeviceHelper.isOnline()) {
                    analytics.track(AnalyticsEvent.CREATE_ACCOUNT_BUTTON_FB);
                    // The button stays disabled during the login, so a second tap cannot start
                    // another one; failure or cancellation re-enables it.
                    facebookSignupLayout.setEnabled(false);
                    startFacebookLogin(true, false);
                } else {
                    showLoginError();
                }
            }
        });

        googleSignupLayout.setOnClickListener(new ClickListenerBase() {
            @Override
            public void onClicked(View v) {
                if (DeviceHelper.isOnline()) {
                    analytics.track(AnalyticsEvent.CREATE_ACCOUNT_BUTTON_GOOGLE);
                    DownloadHolder.getInstance().signIn(CreateNewAccountActivity.this, CreateNewAccountActivity.this);
                } else {
                    showLoginError();
                }
            }
        });

        // Show the account hint picker to prefill the email
        try {
            // Request code 2 is matched in onActivityResult. If the picker cannot start, the error
            // is reported and the screen goes on with an empty e-mail field.
            startIntentSenderForResult(DownloadHolder.getInstance().getHintPickerIntent(this).getIntentSender(), 2, null, 0, 0, 0);
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            Log.e(TAG, "Could not start hint picker Intent", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.create_new_account, menu);
        // Until this runs, nextMenuItem is null; every handler that enables or disables Next
        // relies on the menu having been created.
        nextMenuItem = menu.findItem(R.id.action_next);
        return true;
    }

    /**
     * Setting the receiver to null after unregistering means a repeat call skips the unregister
     * instead of calling it again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);

        // Unregister since the activity is about to be closed.
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        }
        this.finishReceiver = null;
    }

    /**
     * Result of the e-mail check. A 403 with error code "invalid_credentials" means the address is
     * taken. A 403 with any other or unreadable error opens the profile step, using the text in
     * the fields at that moment. Every other response, including null, takes the network-error
     * branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EntityHolder event) {
        Response apiResponse = event.entity;
        if (apiResponse != null && apiResponse.code() == 403) { // Error
            ErrorResponse errorResponse = ErrorParser.parseError(apiResponse);
            if (errorResponse != null && errorResponse.getError() != null && "invalid_credentials".equals(errorResponse.getError().getCode())) {
                showEmailAlreadyRegistered();
                signinProgress.setVisibility(View.GONE);
            } else {
                openNewProfile(emailLayout.getText().trim(), passwordLayout.getText());
            }
        } else {
            signinProgress.setVisibility(View.GONE);
            emailAlreadyRegisteredText.setVisibility(View.VISIBLE);
            needMoreHelpText.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.VISIBLE);
            creatingAccountLayout.setVisibility(View.GONE);
            nextMenuItem.setEnabled(true);

            // Which message appears depends on DeviceHelper.isOnline().
            if (DeviceHelper.isOnline()) {
                emailAlreadyRegisteredText.setText(getString(R.string.networkconnectivity_title));
            } else {
                emailAlreadyRegisteredText.setText(getString(R.string.try_again_when_you_are_online));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed on press so that it is handled on release in onKeyUp.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Track Back on Email creation flow
            try {
                analytics.track(AnalyticsEvent.SIGN_UP_WITH_EMAIL_BUTTON_BACK);
            } catch (Exception e) {
                Log.e(TAG, "Exception : ", e);
            }
            // Back on this screen always reports RESULT_CANCELED; the slide-out animation is used
            // only when the launching intent set "with_animation".
            setResult(RESULT_CANCELED);
            finish();
            if (getIntent().getBooleanExtra("with_animation", false)) {
                overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
            }
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up button finishes without calling setResult, so the caller gets the activity's
        // default result.
        if (id == android.R.id.home) {
            analytics.track(AnalyticsEvent.CREATE_ACCOUNT_BUTTON_BACK);
            finish();
            return true;
        }
        if (id == R.id.action_next) {
            submitEmailSignUp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both a signed-in user id above 0 and the "profile_modified" flag are required; either
        // alone keeps the screen open.
        if (CoreApplication.getCurrentUserId() > 0 && CoreApplication.instance.getPreferences().getBoolean("profile_modified", false)) {
            finishWithResult(socialLoginType);
        }
    }

    /**
     * Both completion callbacks finish with whatever socialLoginType the last event handler set.
     */
    @Override
    public void onSuccess() {
        finishWithResult(socialLoginType);
    }

    @Override
    public void onSignInComplete() {
        finishWithResult(socialLoginType);
    }

    /**
     * Puts the cursor at the end of the e-mail text and focuses the field, so the user can correct
     * it right away, then shows the message below the form.
     */
    public final void showEmailError(String error) {
        if (emailLayout.getEditText() != null) {
            emailLayout.getEditText().setSelection(emailLayout.getEditText().getText().length());
            emailLayout.getEditText().requestFocus();
        }

        emailLayout.setRubyColor();
        errorText.setText(error);
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the same offline text as showFacebookLoginFailed, but without the analytics event or
     * the error message.
     */
    public void showLoginError() {
        if (emailAlreadyRegisteredText != null) {
            emailAlreadyRegisteredText.setVisibility(View.VISIBLE);
            needMoreHelpText.setVisibility(View.VISIBLE);
            emailAlreadyRegisteredText.setSingleLine(false);
            emailAlreadyRegisteredText.setText(getResources().getString(R.string.unable_to_login_try_again_when_you_are_online));
        }
    }

    /**
     * Shows the "already registered" text, restores the form, re-enables Next and colours both
     * fields in ruby_bold. It does not hide the spinner; its caller does that.
     */
    public final void showEmailAlreadyRegistered() {
        emailAlreadyRegisteredText.setText(null);
        AnimationUtils.changeText(emailAlreadyRegisteredText, R.string.email_already_registered);
        needMoreHelpText.setVisibility(View.VISIBLE);
        loginLayout.setVisibility(View.VISIBLE);
        creatingAccountLayout.setVisibility(View.GONE);
        nextMenuItem.setEnabled(true);
        int errorColor = ContextCompat.getColor(this, R.color.ruby_bold);
        emailLayout.getEditText().setTextColor(errorColor);
        passwordLayout.getEditText().setTextColor(errorColor);
        analytics.track(AnalyticsEvent.CREATE_ACCOUNT_ERROR_EMAIL_EXISTS);
    }

    /**
     * Hands the checked credentials to the profile step and carries over the purchase-flow flag
     * and the data Uri. Request code 1 ties its result to the check in onActivityResult.
     */
    public final void openNewProfile(String email, String password) {
        nextMenuItem.setEnabled(true);
        signinProgress.setVisibility(View.GONE);
        Intent newProfileIntent = new Intent(CreateNewAccountActivity.this, NewProfileActivity.class);
        newProfileIntent.putExtra("from", TAG);
        newProfileIntent.putExtra("email", email);
        newProfileIntent.putExtra("password", password);
        newProfileIntent.putExtra("ARG_FROM_PURCHASE_FLOW", getIntent().getBooleanExtra("ARG_FROM_PURCHASE_FLOW", false));
        newProfileIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        newProfileIntent.setData(getIntent().getData());

        startActivityForResult(newProfileIntent, 1);
    }

    /**
     * Handles the e-mail sign-up success. A credential is saved only if both form values were
     * stored and a current user exists; the profile image is used only when its small-square
     * variation exists. finishWithResult(1) runs either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TitleHolder event) {
        signinProgress.setVisibility(View.GONE);

        socialLoginType = 1;
        User myAccount = LocationProvider.getCurrentUser();
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password) && myAccount != null) {
            Uri googleProfileImageUri = null;
            if (myAccount.getWineImage() != null && myAccount.getWineImage().getVariation_small_square() != null) {
                googleProfileImageUri = myAccount.getWineImage().getVariation_small_square();
            }
            DownloadHolder.getInstance().saveCredential(this, myAccount.getAlias(), email, password, googleProfileImageUri, this);
        }

        finishWithResult(1);
    }

    /**
     * Google login result. A 403 shows the Google social-account dialog; any other response counts
     * as a failure and shows the error, plus the offline text when offline. The Google button is
     * re-enabled on both paths.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EntityHolderI event) {
        Response apiResponse = event.entity;
        if (apiResponse != null && apiResponse.code() == 403) { // Error
            Constants.showSocialAccountDialog(this, SocialMediaDialogFragmentCompat.SocialNetwork.GOOGLE, false);
            googleSignupLayout.setEnabled(true);
        } else {
            analytics.track(AnalyticsEvent.CREATE_ACCOUNT_SOCIAL_FAIL);

            googleSignupLayout.setEnabled(true);
            if (!DeviceHelper.isOnline()) {
                if (emailAlreadyRegisteredText != null) {
                    emailAlreadyRegisteredText.setVisibility(View.VISIBLE);
                    needMoreHelpText.setVisibility(View.VISIBLE);
                    emailAlreadyRegisteredText.setSingleLine(false);
                    emailAlreadyRegisteredText.setText(getResources().getString(R.string.unable_to_login_try_again_when_you_are_online));
                }
            }
            showErrorMessage(getResources().getString(R.string.google_plus_login_failed));
            googleSignupLayout.setEnabled(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CodeHolder event) {
        finishWithResult(3);
    }

    /**
     * Facebook login result. A 403 shows the Facebook social-account dialog; any other response,
     * including null, goes through showFacebookLoginFailed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EntityRef event) {
        Response apiResponse = event.entity;
        if (apiResponse != null && apiResponse.code() == 403) { // Error
            Constants.showSocialAccountDialog(this, SocialMediaDialogFragmentCompat.SocialNetwork.FB, false);
        } else {
            showFacebookLoginFailed();
        }
    }

    /**
     * Registered through LocalBroadcastManager in onCreate, so only broadcasts sent inside this
     * app process can close the screen.
     */
    public BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Close this screen when the finish broadcast arrives.
            finish();
        }
    };

    /**
     * Handles the Facebook success. The credential is saved only when a "facebook_email"
     * preference, a current user and a non-empty alias are all present; otherwise the flow
     * finishes at once with type 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextHolder event) {
        socialLoginType = 2;
        User myAccount = LocationProvider.getCurrentUser();
        String email = CoreApplication.instance.getPreferences().getString("facebook_email", "");

        if (TextUtils.isEmpty(email) || myAccount == null || myAccount.getAlias().isEmpty()) {
            finishWithResult(socialLoginType);
        } else {
            DownloadHolder.getInstance().saveFacebookCredential(this, myAccount.getAlias(), email, this);
        }
    }
}
