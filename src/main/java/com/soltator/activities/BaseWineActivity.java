package com.soltator.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import analytics.Analytics;
import app.listeners.ClickHandler;
import app.shake.ShakeDetector;

/** The base of the wine screens: it knows its wine, and shaking the phone spins the screen once (the easter egg). */
public class BaseWineActivity extends BaseShoppingCartIconFragmentActivity implements ShakeDetector.ShakeHost {
    public static final int DEFAULT_VALUE = 0;
    public final Analytics analytics = Analytics.getInstance();
    public final ShakeDetector shakeDetector = new ShakeDetector(this);
    public Animator easterEggAnimation;

    public long getWineId() {
        return getIntent().getLongExtra("wine_id", 0);
    }

    /** The toolbar's cart action (ClickHandler kind 11): the shopping cart. */
    public void onActionClicked() {
        startActivity(new Intent().setClassName(this, "com.soltator.marketsection.activities.ShoppingCartActivity"));
    }

    /** Shows the page's progress while it loads, or hides it (ClickHandler kind 14, through its app.vintage.cards.PerfTracker). */
    public void updateState(boolean loading) {
        View progress = findViewById(soltator.web.app.R.id.progress_bar);
        if (progress != null) {
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        easterEggAnimation = ObjectAnimator.ofFloat(getWindow().getDecorView(), "rotation", 0f, 360f);
        // The toolbar's cart (ClickHandler kind 11): the carts.
        Toolbar toolbar = findViewById(soltator.web.app.R.id.toolbar);
        if (toolbar != null) {
            addShoppingCartIcon(toolbar, new ClickHandler(this, 11));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SensorManager sensors = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        shakeDetector.sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (shakeDetector.sensor != null) {
            sensors.registerListener(shakeDetector, shakeDetector.sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    protected void onPause() {
        ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(shakeDetector);
        super.onPause();
    }
}
