/*
 * Shows a bottle or label image with positive and negative signal buttons for one vintage.
 * onCreate needs a super_card_model extra, and takes the vintage either from that card or from the
 * local DAO by VINTAGE_ID. It then builds animated enter and return transitions and holds back the
 * enter transition until the image request settles. Each button gets a listener carrying the card,
 * the ids, the UUID and the band type. Last, the vintage details are fetched and stored without
 * changing the screen.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Explode;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.transition.Visibility;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.auth.VintageStore;
import database.DaoProvider;
import app.market.band.SearchCache.SuperCard;
import app.network.ApiClient;
import transitions.TransitionVisibility;
import app.ui2.NegativeSignalClickListener;
import app.ui2.SignalSubmitListener;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.TopListInclude;
import com.soltator.views.PicassoHelper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.app.Activity;

public class SignalsActivity extends BaseActivity {
    public static final int PLACEHOLDER_INT = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result OK for request code 9003 closes this screen as well; every other result goes to
        // the base class.
        if (requestCode == 9003 && resultCode == Activity.RESULT_OK) {
            supportFinishAfterTransition();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signals);
        ImageView perfectBottle = (ImageView) findViewById(R.id.perfect_bottle);
        ImageView labelImage = (ImageView) findViewById(R.id.label_image);
        View positiveButton = findViewById(R.id.positive);
        View negativeButton = findViewById(R.id.negative);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_close_smoke_24dp);
        }
        Bundle extras = getIntent().getExtras();
        // The key must be present even though its value may be null; without it the screen closes
        // at once.
        if (extras == null || !extras.containsKey("super_card_model")) {
            supportFinishAfterTransition();
            return;
        }
        SuperCard superCardModel = (SuperCard) extras.getSerializable("super_card_model");
        // Missing ids default to -1 and missing strings to null; these are the values the check
        // below and the listeners see.
        long vintageId = extras.getLong("VINTAGE_ID", -1);
        long wineId = extras.getLong("wine_id", -1);
        long priceId = extras.getLong("price_id", -1);
        String uuid = extras.getString("UUID", null);
        String bandType = extras.getString("BAND_TYPE", null);
        // Either a card or a vintage id is enough. With neither, the screen closes at the end of
        // onCreate.
        if (superCardModel != null || vintageId != -1) {
            Vintage vintage = DaoProvider.getVintageDao().load(vintageId);
            TransitionSet enterSet = new TransitionSet();
            enterSet.setDuration(400);
            Visibility grow = new TransitionVisibility();
            grow.addTarget(R.id.center_circle);
            grow.setInterpolator(new AnticipateOvershootInterpolator());
            enterSet.addTransition(grow);
            Visibility fadeInSignalButton = new TransitionVisibility();
            fadeInSignalButton.addTarget(R.id.negative);
            // The buttons appear one after the other once the circle starts growing: the negative
            // one after 200 ms, the positive one after 400 ms.
            fadeInSignalButton.setStartDelay(200);
            fadeInSignalButton.setInterpolator(new OvershootInterpolator());
            enterSet.addTransition(fadeInSignalButton);
            Visibility fadeInSignalButton2 = new TransitionVisibility();
            fadeInSignalButton2.addTarget(R.id.positive);
            fadeInSignalButton2.setStartDelay(400);
            fadeInSignalButton2.setInterpolator(new OvershootInterpolator());
            enterSet.addTransition(fadeInSignalButton2);
            Fade fadeInText = new Fade();
            fadeInText.addTarget(R.id.message);
            enterSet.addTransition(fadeInText);
            getWindow().setEnterTransition(enterSet);
            TransitionSet returnSet = new TransitionSet();
            Visibility shrink = new TransitionVisibility(2);
            shrink.addTarget(R.id.center_circle);
            shrink.setInterpolator(new AccelerateInterpolator());
            returnSet.addTransition(shrink);
            Visibility fadeOutText = new Fade(2);
            fadeOutText.addTarget(R.id.message);
            returnSet.addTransition(fadeOutText);
            // On return, both buttons explode outward while the circle shrinks and the message
            // fades.
            Explode explode = new Explode();
            explode.addTarget(R.id.positive);
            explode.addTarget(R.id.negative);
            returnSet.addTransition(explode);
            getWindow().setReturnTransition(returnSet);
            // The enter transition waits for the image. Every branch below starts it, including
            // Picasso's error callbacks, so it always begins.
            supportPostponeEnterTransition();
            Uri bottleLargeUri = null;
            if (superCardModel != null) {
                // The card's large bottle image is preferred; the stored vintage is used only when
                // no card was passed.
                bottleLargeUri = superCardModel.vintage.image.variations.bottle_large;
            } else {
                bottleLargeUri = VintageStore.getBottleLargeUri(vintage);
            }
            if (bottleLargeUri != null) {
                RequestCreator request = Picasso.get().load(bottleLargeUri);
                request.noFade();
                request.fit();
                request.centerInside();
                request.into(perfectBottle, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        SignalsActivity.this.startPostponedEnterTransition();
                    }

                    @Override
                    public void onError(Exception e) {
                        SignalsActivity.this.startPostponedEnterTransition();
                    }
                });
            } else if (VintageStore.getWineLabelUri(vintage) != null) {
                // With no bottle image, the label is shown instead, center-cropped with a white
                // border and a placeholder for loading and errors.
                perfectBottle.setVisibility(View.GONE);
                labelImage.setVisibility(View.VISIBLE);
                RequestCreator request = Picasso.get().load(VintageStore.getWineLabelUri(vintage));
                request.error(R.drawable.thumbnail_placeholder);
                request.noFade();
                request.placeholder(R.drawable.thumbnail_placeholder);
                request.fit();
                request.centerCrop();
                Transformation whiteBorderTransformation = PicassoHelper.whiteBorderTransformation;
                request.transform(whiteBorderTransformation);
                request.into(labelImage, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        SignalsActivity.this.startPostponedEnterTransition();
                    }

                    @Override
                    public void onError(Exception e) {
                        SignalsActivity.this.startPostponedEnterTransition();
                    }
                });
            } else {
                // With neither image available, the transition starts immediately.
                startPostponedEnterTransition();
            }
            negativeButton.setOnClickListener(new NegativeSignalClickListener(this, superCardModel, vintageId, wineId, priceId, uuid, bandType));
            // The positive listener receives no vintage id, only the card, price id, wine id, UUID
            // and band type.
            positiveButton.setOnClickListener(new SignalSubmitListener(this, bandType, superCardModel, priceId, wineId, uuid));
            // The vintage id comes from the card when present, otherwise from the extra, and the
            // stored state preference is sent along. A successful body is saved without touching
            // the UI, and failures are ignored.
            ApiClient.getInstance().getService().getVintageDetails(String.valueOf(superCardModel != null ? superCardModel.vintage.getId() : vintageId), true, TopListInclude.reference, true, null, null, CoreApplication.instance.getPreferences().getString("pref_key_state", null)).enqueue(new Callback<VintageBackend>() {
                @Override
                public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
                    if (response.isSuccessful()) {
                        VintageStore.saveVintage(response.body(), false);
                    }
                }

                @Override
                public void onFailure(Call<VintageBackend> call, Throwable t) {
                }
            });
            return;
        }
        supportFinishAfterTransition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checked id closes the screen with its return transition, and the item is still
        // passed to the base class either way.
        if (item.getItemId() == 16908332) {
            supportFinishAfterTransition();
        }
        return super.onOptionsItemSelected(item);
    }
}
