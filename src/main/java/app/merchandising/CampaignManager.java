/*
 * Chooses and loads merchandising campaigns from the Firebase Realtime Database for a
 * merchandising config and delivers them to a listener on the main thread. isConfigValid gates a
 * config on its date window, a US state list, a persisted split-test percentile and a
 * remote-config value. The fetch methods then read the "merchandizing/v7" or "v6" campaigns node
 * for the config's campaignId, pick one entry by country and language with findCampaign, attach
 * the config and hand the result to dispatchCampaign. fetchCampaignV7 falls back to the v6 node
 * when v7 yields nothing, while fetchCampaignV7Strict stops at v7. A lazily created shared
 * instance holds the main-thread Handler and key-value storage used along the way.
 */
package app.merchandising;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Executors;

import app.network.ApiClient;
import app.auth.RemoteConfigManager2;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.GenericTypeIndicator;
import app.di.AppComponent2;
import app.di.KeyValueStorage;

public class CampaignManager {
    /**
     * Firebase needs a GenericTypeIndicator subclass to decode generic collections, because
     * erasure hides List<MerchandizingConfig> and Map<String, MerchandizingCampaign> at runtime;
     * these are the types handed to RemoteConfigManager2.fetchValue.
     */
    public static final GenericTypeIndicator<List<MerchandizingConfig>> CONFIGS_TYPE = new GenericTypeIndicator<List<MerchandizingConfig>>() {};
    public static final GenericTypeIndicator<Map<String, MerchandizingCampaign>> CAMPAIGNS_TYPE = new GenericTypeIndicator<Map<String, MerchandizingCampaign>>() {};
    public static final String TAG = CampaignManager.class.getSimpleName();
    /**
     * Set on the first getInstance call and returned by every later one.
     */
    public static CampaignManager instance;

    /**
     * Bound to the main looper so that dispatchCampaign can run listener callbacks on the UI
     * thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Resolved through a Hilt entry point when the instance is built, so CoreApplication.instance
     * must already be set before the first getInstance call.
     */
    public final KeyValueStorage storage = dagger.hilt.EntryPoints.get(CoreApplication.instance, AppComponent2.class).keyValueStorage();

    public static CampaignManager getInstance() {
        if (instance == null) {
            instance = new CampaignManager();
        }
        return instance;
    }

    /**
     * Returns false as soon as one gate fails and true otherwise; a null config counts as valid.
     */
    public boolean isConfigValid(MerchandizingConfig config) {
        if (config == null) {
            return true;
        }

        // Check dates
        if (config.validity != null) {
            // Each bound is optional, and both edges pass: a time equal to validFrom or validUntil
            // is still valid, because before and after are strict comparisons.
            Date now = new Date();
            Date from = config.validity.getValidFrom();
            Date until = config.validity.getValidUntil();
            if ((from != null && now.before(from)) || (until != null && now.after(until))) {
                return false;
            }
        }

        // We have a config, but is it valid for the current state (US Only)
        if (config.states != null && !config.states.isEmpty() &&
                "us".equals(ApiClient.getCountryCode()) &&
                !config.states.contains(ApiClient.getStateCode())) {
            // Reached only for US users whose state code is missing from a non-empty list; users
            // in other countries skip the state check entirely.
            return false;
        }

        // If we have a running split test we need to know which group the user belongs to, we
        // don't expect this to change, it will be unique per key
        if (config.splitTest != null && config.splitTest.key != null) {
            // The percentile is stored under the split test's key, so all configs that share a key
            // put the user in the same group.
            String percentileKey = "percentile-" + config.splitTest.key;
            int percentile = CoreApplication.instance.getPreferences().getInt(percentileKey, -1);
            if (percentile == -1) {
                // Drawn once in the range 0 to 99 and stored in shared preferences, with a copy in
                // the key-value storage, so later calls read the same number; -1 means it has not
                // been drawn yet.
                percentile = new Random().nextInt(100);
                CoreApplication.instance.getPreferences().edit().putInt(percentileKey, percentile).apply();
                // Also keep the value in the key-value storage
                storage.put(percentileKey, String.valueOf(percentile));
            }

            // The group range includes min and excludes max: with min 0 and max 50, percentiles 0
            // through 49 pass and 50 fails.
            if (percentile < config.splitTest.min || percentile >= config.splitTest.max) {
                return false;
            }
        }

        // Valid if not defined
        if (config.firebaseTweak != null && config.firebaseTweak.key != null && config.firebaseTweak.valid_value != null) {
            // Compared as strings: the configured value is turned into text with toString, and a
            // missing remote value fails the equals check, which makes the config invalid.
            String valid_value = config.firebaseTweak.valid_value.toString();
            String actual_value = RemoteConfigManager2.getInstance().getStringFromStore(config.firebaseTweak.key);
            if (!valid_value.equals(actual_value)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Takes country and language from the ApiClient locale and goes straight to the v6 node with
     * allowDefault false, so only an exact country-language key can match.
     */
    public synchronized void fetchCampaign(
            final MerchandizingConfig config,
            final CampaignListener listener
    ) {
        Locale currentLocale = ApiClient.getLocale();
        final String country = currentLocale.getCountry();
        final String language = currentLocale.getLanguage();
        fetchCampaignV6(country, language, config, false, listener);
    }

    /**
     * The lock is held only while the one-shot read is registered; the result arrives later in the
     * listener, outside it.
     */
    public synchronized void fetchCampaignV7(
            final String country,
            final String language,
            final MerchandizingConfig config,
            final boolean allowDefault,
            final CampaignListener listener
    ) {
        RemoteConfigManager2.getInstance().getReference("merchandizing/v7/campaigns/" + config.campaignId).
                addListenerForSingleValueEvent(new ValueEventListener() {
                    // Any exception thrown while decoding or matching is swallowed, and the
                    // listener is then never called.
                    @Override public void onDataChange(DataSnapshot response) {
                        String tag = TAG;
                        try {
                            Map<String, MerchandizingCampaign> merchandizingMap =
                                    RemoteConfigManager2.getInstance().fetchValue(response, CAMPAIGNS_TYPE);
                            if (merchandizingMap != null) {
                                merchandizingMap.size();
                                MerchandizingCampaign campaign = findCampaign(merchandizingMap, allowDefault, language, country);
                                if (campaign != null) {
                                    campaign.config = config;
                                    dispatchCampaign(CampaignManager.this, campaign, listener);
                                } else {
                                    Log.w(TAG, "No valid campaign found in V7");
                                    // When the v7 node exists but no key fits this country and
                                    // language, the v6 node is tried with the same arguments.
                                    fetchCampaignV6(country, language, config, allowDefault, listener);
                                }
                            } else {
                                Log.w(TAG, "Campaign not found in V7");
                                // A missing v7 node also falls back to v6.
                                fetchCampaignV6(country, language, config, allowDefault, listener);
                            }
                        } catch (Exception e) {
                            // Errors are ignored
                        }
                    }
                    // On a cancelled read only a warning is logged; the listener gets no callback.
                    @Override public void onCancelled(DatabaseError reason) {
                        Log.w(TAG, "onCancelled");
                    }
                });
    }

    /**
     * The end of the v7 fallback chain and the target of fetchCampaign: if the v6 node is absent
     * or nothing in it matches, the listener is never called.
     */
    public synchronized void fetchCampaignV6(
            final String country,
            final String language,
            final MerchandizingConfig config,
            final boolean allowDefault,
            final CampaignListener listener
    ) {
        RemoteConfigManager2.getInstance().getReference("merchandizing/v6/campaigns/" + config.campaignId).
                addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override public void onDataChange(DataSnapshot response) {
                        String tag = TAG;
                        try {
                            Map<String, MerchandizingCampaign> merchadizingMap =
                                    RemoteConfigManager2.getInstance().fetchValue(response, CAMPAIGNS_TYPE);
                            if (merchadizingMap != null) {
                                merchadizingMap.size();
                                MerchandizingCampaign campaign = findCampaign(merchadizingMap, allowDefault, language, country);
                                if (campaign != null) {
                                    campaign.config = config;
                                    dispatchCampaign(CampaignManager.this, campaign, listener);
                                } else {
                                    Log.w(TAG, "No valid campaign found - is firebase misconfigured ?");
                                }
                            }
                        } catch (Exception e) {
                            // Errors are ignored
                        }
                    }
                    @Override public void onCancelled(DatabaseError reason) {
                        Log.w(TAG, "onCancelled");
                    }
                });
    }

    /**
     * We don't move forward unless there is a certain campaign
     */
    public synchronized void fetchCampaignV7Strict(
            final String country,
            final String language,
            final MerchandizingConfig config,
            final boolean allowDefault,
            final CampaignListener listener
    ) {
        // Reads only the v7 node; when nothing matches it logs and stops without trying v6, unlike
        // fetchCampaignV7.
        RemoteConfigManager2.getInstance().getReference("merchandizing/v7/campaigns/" + config.campaignId).
                addListenerForSingleValueEvent(new ValueEventListener() {
                    @SuppressWarnings("unchecked")
                    @Override public void onDataChange(DataSnapshot response) {
                        String tag = TAG;
                        try {
                            Map<String, MerchandizingCampaign> merchadizingMap =
                                    RemoteConfigManager2.getInstance().fetchValue(response, CAMPAIGNS_TYPE);
                            if (merchadizingMap != null) {
                                merchadizingMap.size();
                                MerchandizingCampaign campaign = findCampaign(merchadizingMap, allowDefault, language, country);
                                if (campaign != null) {
                                    campaign.config = config;
                                    dispatchCampaign(CampaignManager.this, campaign, listener);
                                } else {
                                    Log.w(TAG, "No valid campaign found - is firebase misconfigured ?");
                                }
                            }
                        } catch (Exception e) {
                            // Errors are ignored
                        }
                    }
                    @Override public void onCancelled(DatabaseError reason) {
                        Log.w(TAG, "onCancelled");
                    }
                });
    }

    /**
     * Keys are read as "country-language" and compared ignoring case, and each key must contain a
     * hyphen so that parts[1] exists. An exact country-language match ends the search at once,
     * while a "country-default" key is kept only as a fallback when allowDefault is set. Example:
     * for country "US" and language "en" with keys "us-default" and "us-en", "us-en" is returned
     * in either order; with only "us-default" present that entry is returned, or null when
     * allowDefault is false.
     */
    public static MerchandizingCampaign findCampaign(
            Map<String, MerchandizingCampaign> merchadizingMap,
            boolean allowDefault,
            String language, String country
    ) {
        MerchandizingCampaign campaign = null;
        for (Map.Entry<String, MerchandizingCampaign> entry : merchadizingMap.entrySet()) {
            String[] parts = entry.getKey().split("-");
            String key = entry.getKey();
            // The campaign == null check keeps the first default found; an exact match later in
            // the loop still replaces it.
            if (allowDefault && country.equalsIgnoreCase(parts[0]) && "default".equalsIgnoreCase(parts[1]) && campaign == null) {
                // Return default if no region specific can be found
                campaign = entry.getValue();
            } else if (country.equalsIgnoreCase(parts[0]) && language.equalsIgnoreCase(parts[1])) {
                campaign = entry.getValue();
                break;
            }
        }
        return campaign;
    }

    /**
     * The campaign must be non-null, and one with a null type is dropped without calling the
     * listener. Otherwise a new single-thread executor runs a task whose only job is to post the
     * callback to the manager's main-thread handler, so onCampaignLoaded runs on the main thread.
     */
    public static void dispatchCampaign(final CampaignManager manager,
                                        final MerchandizingCampaign campaign,
                                        final CampaignListener listener) {
        Objects.requireNonNull(manager);
        if (campaign.getType() != null) {
            Executors.newSingleThreadExecutor().execute(new Runnable() {
                @Override public void run() {
                    // Dispatch callback in main thread
                    manager.mainHandler.post(new Runnable() {
                        @Override public void run() {
                            listener.onCampaignLoaded(campaign);
                        }
                    });
                }
            });
        }
    }

    public interface CampaignListener {
        void onCampaignLoaded(MerchandizingCampaign campaign);
    }

    /**
     * Declares no methods; ConfigsForwarder casts the listener it receives to ConfigsConsumer, so
     * any implementation passed there must also implement that interface.
     */
    public interface ConfigsListener {

    }
}
