/*
 * Referral screen. Logged-out users are sent to MainActivity with show_tab 1 and the screen
 * closes; for others it shows messages filled with percentages from remote config. The screen
 * switches between two modes tracked by emailChangeMode: e-mail entry (showEmailEntry) and
 * referral link (showReferralLink). A referral is requested from the server for an e-mail, and its
 * short_link_code fills a read-only field, while sharing copies claim_link to the clipboard and
 * logs analytics. Any failed or incomplete server reply closes the screen.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.DeviceHelper;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.Referral;
import com.soltator.marketsection.R;
import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.views.ViewUtils;

import app.auth.FeatureFlag;
import app.auth.RemoteConfigManager2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.callbacks.AppBarAlphaListener;
import app.callbacks.SwitchedRunnable;

import app.network.ApiClient;

import app.history.ReferralCodeAdapter;

import location.LocationProvider;
import analytics.Analytics;
import analytics.AppScreen;

public class ReferralCodeActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public View progressContainer;
    public Button actionButton;
    public TextView copyLinkView;
    public Group changeEmailGroup;
    public Group emailGroup;

    public TextInputLayoutWithEditText referralLinkInput;
    public TextInputLayoutWithEditText emailInput;
    public TextView couponEmailView;

    public Referral referral;
    /**
     * True while the e-mail entry is shown; it decides what the action button and the back key do.
     */
    public boolean emailChangeMode;

    @Override
    public void onBackPressed() {
        // In e-mail mode with LocationProvider enabled, back returns to the link view instead of
        // leaving; in every other case back behaves as usual.
        if (emailChangeMode && LocationProvider.isEnabled()) {
            showReferralLink();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_code);

        if (!CoreApplication.instance.isLoggedIn()) {
            Intent intent = new Intent();
            intent.setClassName(this, "com.soltator.activities.MainActivity");
            intent.putExtra("show_tab", 1);
            startActivity(intent);
            supportFinishAfterTransition();
            return;
        }

        ImageView referAFriendImage = findViewById(R.id.refer_a_friend_image);
        referralLinkInput = findViewById(R.id.referral_link);
        emailInput = findViewById(R.id.new_email);

        copyLinkView = findViewById(R.id.copy_link);
        couponEmailView = findViewById(R.id.coupon_email);

        TextView changeEmailView = findViewById(R.id.change_email);
        actionButton = findViewById(R.id.action);
        emailGroup = findViewById(R.id.email_group);
        changeEmailGroup = findViewById(R.id.change_email_group);
        progressContainer = findViewById(R.id.progressBarContainer);

        Toolbar toolbar = findViewById(R.id.toolbar);
        AppBarLayout appBar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_smoke_light_24dp);
            ViewUtils.setActionBarTypeface(this);
        }

        appBar.addOnOffsetChangedListener(new AppBarAlphaListener(referAFriendImage, 1));

        RecyclerView messagesRecyclerView = findViewById(R.id.messages_recycler_view);
        String[] messages = getResources().getStringArray(R.array.refer_a_friend_messages);

        // The first two strings of refer_a_friend_messages are format templates, each consuming
        // one long from remote config: for example, a value of 10 fills a %d with "10". The array
        // must have at least two entries.
        messages[0] = String.format(messages[0], RemoteConfigManager2.getInstance().getLong(FeatureFlag.referral_percent_friend));
        messages[1] = String.format(messages[1], RemoteConfigManager2.getInstance().getLong(FeatureFlag.referral_percent_advocate));
        ReferralCodeAdapter messagesAdapter = new ReferralCodeAdapter(this, messages);
        messagesRecyclerView.setAdapter(messagesAdapter);

        referralLinkInput.getEditText().setGravity(Gravity.CENTER);
        // A null key listener makes the field read-only, so it serves only as a tap target for
        // sharing.
        referralLinkInput.getEditText().setKeyListener(null);

        referralLinkInput.setOnClickListener(v -> shareReferralLink());

        copyLinkView.setOnClickListener(v -> shareReferralLink());

        changeEmailView.setOnClickListener(v -> showEmailEntry());

        // In e-mail mode the typed address is stored under "referral entered email", the link view
        // is restored, and a referral is requested for it. The request must come after
        // showReferralLink, because that call hides progressContainer and requestReferral shows it
        // again.
        actionButton.setOnClickListener(v -> {
            if (emailChangeMode) {
                String email = emailInput.getEditText().getText().toString();
                preferences.edit().putString("referral entered email", email).apply();
                showReferralLink();
                requestReferral(email);
            } else {
                shareReferralLink();
            }
        });

        emailInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit clears a previous error and resets the field's colour.
                emailInput.setError(null);
                emailInput.setSmokeColor();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                //do nothing
            }
        });

        String email = preferences.getString("referral entered email", null);
        // An empty stored e-mail asks for one first, unless LocationProvider is enabled. Otherwise
        // the referral is requested at once with the stored value, which may be null.
        if (!LocationProvider.isEnabled() && TextUtils.isEmpty(email)) {
            showEmailEntry();
        } else {
            requestReferral(email);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Switches to e-mail mode: the button reads "continue" and the e-mail group is swapped for the
     * change-e-mail group.
     */
    public final void showEmailEntry() {
        emailChangeMode = true;
        actionButton.setText(R.string.continue_button);
        emailGroup.setVisibility(View.GONE);
        changeEmailGroup.setVisibility(View.VISIBLE);
        emailInput.requestFocus();
    }

    public final void shareReferralLink() {
        // Taps before a referral has arrived are ignored.
        if (referral == null) return;
        // Copies claim_link, not the short_link_code shown on screen.
        DeviceHelper.copyToClipboard(this, "shareLink", referral.claim_link, R.string.link_copied);
        copyLinkView.setText(R.string.link_copied);
        Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Referral program", "Action", "Link copied");
        CoreApplication.instance.logAction(AppScreen.REFERRAL_SHARE);
    }

    public final void requestReferral(String email) {
        progressContainer.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getRestInterface().createReferral(email).enqueue(new Callback<Referral>() {
            @Override
            public void onFailure(Call<Referral> call, Throwable t) {
                // Nothing is done for a screen that is already closing; otherwise a failed request
                // closes it.
                if (isFinishing()) return;
                supportFinishAfterTransition();
            }

            @Override
            public void onResponse(Call<Referral> call, Response<Referral> response) {
                if (isFinishing()) return;
                if (response.isSuccessful()) {
                    Referral responseReferral = response.body();

                    // Both claim_link and short_link_code must be non-empty; a successful reply
                    // missing either one closes the screen just like a failure.
                    if (responseReferral != null && !TextUtils.isEmpty(responseReferral.claim_link) && !TextUtils.isEmpty(responseReferral.short_link_code)) {
                        runOnUiThread(() -> {
                            referral = response.body();
                            referralLinkInput.getEditText().setText(referral.short_link_code);
                            // Shows the e-mail the request was made with, which can be null when
                            // no address was stored.
                            couponEmailView.setText(email);
                            progressContainer.setVisibility(View.GONE);
                        });
                    } else {
                        supportFinishAfterTransition();
                    }
                } else {
                    supportFinishAfterTransition();
                }
            }
        });
    }

    /**
     * Restores link mode and resets the copy label, which shareReferralLink changed to "link
     * copied".
     */
    public final void showReferralLink() {
        copyLinkView.setText(R.string.copy_link);
        actionButton.setText(R.string.refer_a_friend_share_action);
        emailGroup.setVisibility(View.VISIBLE);
        changeEmailGroup.setVisibility(View.GONE);
        progressContainer.setVisibility(View.GONE);
        emailChangeMode = false;
    }

    /** Shows the e-mail entry while it is being changed, else the referral link. */
    public final void updateViews() {
        if (emailChangeMode) {
            showEmailEntry();
        } else {
            showReferralLink();
        }
    }

    /** The referral that the server makes for couponEmail fills the screen (SwitchedRunnable mode 3); without one it closes. */
    public static final class ReferralCallback implements Callback<Referral> {
        public final ReferralCodeActivity this$0;
        public final String couponEmail;

        public ReferralCallback(ReferralCodeActivity activity, String couponEmail) {
            this.this$0 = activity;
            this.couponEmail = couponEmail;
        }

        @Override
        public void onResponse(Call<Referral> call, Response<Referral> response) {
            // Closing screens are skipped. Unlike requestReferral's inline callback, only a
            // non-null body is checked here before the runnable is posted.
            if (this$0.isFinishing()) return;
            if (response.isSuccessful() && response.body() != null) {
                this$0.runOnUiThread(new SwitchedRunnable(this, response.body(), couponEmail));
            } else {
                this$0.supportFinishAfterTransition();
            }
        }

        @Override
        public void onFailure(Call<Referral> call, Throwable t) {
            // Network failure closes the screen unless it is already finishing.
            if (!this$0.isFinishing()) this$0.supportFinishAfterTransition();
        }
    }
}
