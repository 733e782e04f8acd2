package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.di.AppComponent2;
import app.di.KeyValueStorage;
import app.listeners.ClickHandler;
import app.models.EntityHolder;
import app.models.TitleHolder;
import dagger.hilt.EntryPoints;
import showcase.ShowcaseManager;
import soltator.web.app.R;

/**
 * The app's showcase for a visitor: "Try us" (ClickHandler kind 5) covers the screen with its
 * overlay while an unregistered user is made (BackgroundJob kind 1); once signed in the home
 * screen opens, and a failure takes the overlay away again.
 */
public class ProductShowcaseActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /** The views the showcase's actions reach. */
    public static final class Binding {
        public final View overlay;

        Binding(View overlay) {
            this.overlay = overlay;
        }
    }

    public Binding binding;
    public KeyValueStorage eventTracker;
    public final ShowcaseManager showcaseManager = new ShowcaseManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_showcase);
        binding = new Binding(findViewById(R.id.overlay));
        eventTracker = EntryPoints.get(this, AppComponent2.class).getKeyValueStorage();
        findViewById(R.id.try_us).setOnClickListener(new ClickHandler(this, 5));
        eventBus.register(this);
    }

    @Override
    protected void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserCreated(TitleHolder event) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserFailed(EntityHolder event) {
        binding.overlay.setVisibility(View.GONE);
        Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
    }
}
