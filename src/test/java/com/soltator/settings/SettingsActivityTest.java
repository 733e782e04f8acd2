package com.soltator.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.models.LocaleUpdateEvent;

import soltator.web.app.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void opensInjectedAndScrolledToTheAskedSection() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra("section", "legal");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        SettingsBaseFragment fragment = (SettingsBaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        ShadowLooper.idleMainLooper();

        assertTrue(activity.injected);
        assertTrue(fragment.injected);
        RecyclerView list = fragment.getListView();
        int legal = list.getAdapter().getItemCount() - 1;
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() >= legal);
    }

    private final List<Object> published = new ArrayList<>();

    @Subscribe
    public void onLocaleUpdate(LocaleUpdateEvent event) {
        published.add(event);
    }

    @Test
    public void pickingALanguagePublishesTheChangeWhileTheScreenShows() {
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen.get());
        EventBus.getDefault().register(this);
        prefs.edit().putString("pref_key_alias", "Ana").apply();
        prefs.edit().putString("localeCode", "da").apply();
        assertEquals(1, published.size());

        screen.pause();
        prefs.edit().putString("localeCode", "de").apply();
        assertEquals(1, published.size());
        EventBus.getDefault().unregister(this);
    }
}
