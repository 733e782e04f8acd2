/*
 * Shows a landing screen for deal subscriptions, driven by an OfferSubscribeForm that receives the
 * e-mail field, subscribe button, confirmation view and both icon views. Both the back key and the
 * toolbar close icon leave through returnToMainActivity, which opens MainActivity on tab 1 rather
 * than simply popping this screen.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.views.ViewUtils;

import auth.OfferSubscribeForm;

import soltator.web.app.R;

import app.callbacks2.CallbackDispatcher;

import androidx.core.content.ContextCompat;

public class DealsSubscribeLandingActivity extends BaseActivity {
    public OfferSubscribeForm offerLandingPage;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onBackPressed() {
        returnToMainActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deals_subscribe_landing);

        // The status bar takes the smoke colour to match this screen.
        getWindow().setStatusBarColor(ContextCompat.getColor(this , R.color.smoke));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ViewUtils.setActionBarTypeface(this, toolbar);
        setSupportActionBar(toolbar);


        ActionBar supportActionBar = getSupportActionBar();
        if(supportActionBar!=null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            // The Up indicator is replaced with a close icon, and its click is handled in
            // onOptionsItemSelected.
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
            ViewUtils.setActionBarTypeface(this,toolbar);
        }
        //Getting views to populate them with the right content/configuration
        View offerIconView = findViewById(R.id.offer_icon);
        View dingView = findViewById(R.id.ding);
        TextInputLayoutWithEditText emailEditText = (TextInputLayoutWithEditText) findViewById(R.id.user_email);
        View confirmationView = findViewById(R.id.confirmation);

        Button subscribeButtonView = (Button) findViewById(R.id.subscribe_button);

        //Setting up offerLandingPage params
        offerLandingPage = new OfferSubscribeForm("Offer-landing-page", getString(R.string.done), new CallbackDispatcher(this, 6), this);

        //Binding offerLandingPage views to the class
        offerLandingPage.setState(DEFAULT_VALUE);
        // The state is set to DEFAULT_VALUE (0) before any views are bound, and the icon views are
        // handed to both bindIcons and bindForm.
        offerLandingPage.bindIcons(offerIconView, dingView);
        offerLandingPage.bindForm(emailEditText, subscribeButtonView, confirmationView, offerIconView, dingView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem i) {
        final int item = i.getItemId();

        if (item == android.R.id.home) {
            returnToMainActivity();
            return true;
        }
        return super.onOptionsItemSelected(i);
    }

    /**
     * Opens MainActivity with "show_tab" set to 1, then finishes this screen, so back and close
     * lead to the same place.
     */
    public final void returnToMainActivity() {
        Intent shopActivity = new Intent(DealsSubscribeLandingActivity.this, MainActivity.class);
        shopActivity.putExtra("show_tab", 1);
        startActivity(shopActivity);
        supportFinishAfterTransition();
    }
}
