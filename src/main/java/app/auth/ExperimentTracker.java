/*
 * Evaluates feature flags and tracks events through a Split client. initialize gathers user traits
 * into the shared attributes map, builds a config and a factory keyed by profile id or device id,
 * and hands the factory to initSdk. initSdk creates the client, gives it the attributes and times
 * how long it takes to become ready. Until that succeeds splitClient stays null, so trackEvent
 * drops events and getInteger falls back to its default. Locally stored overrides take precedence
 * over Split treatments in both lookups.
 */
package app.auth;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.perf.metrics.Trace;
import com.soltator.CoreApplication;

import a2.SqlBuilderUtil;
import app.di.AppComponent2;
import dagger.hilt.EntryPoints;
import en.UserStats;
import io.split.android.client.SplitClient;
import io.split.android.client.SplitClientConfig;
import io.split.android.client.SplitFactory;
import io.split.android.client.SplitFactoryBuilder;
import io.split.android.client.api.Key;
import io.split.android.client.events.SplitEvent;
import io.split.android.client.events.SplitEventTask;
import analytics.Analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ExperimentTracker implements AnalyticsTracker {
	public static ExperimentTracker instance;
	public final ExperimentOverrides overrides;
	public SplitClient splitClient;
	public boolean anonymous;
	public final Map<String, Object> attributes = new HashMap<>();

	public ExperimentTracker(ExperimentOverrides overrides) {
		this.overrides = overrides;
	}

	/**
	 * Synchronized with initialize, so an event is never tracked against a client that is half set
	 * up.
	 */
	public synchronized void trackEvent(Analytics.AnalyticsEvent event, Serializable... params) {
		HashMap<String, Object> propertiesList = new HashMap<>();
		propertiesList.put("platform", "android");
		if (params != null) {
			int length = params.length;

			// params holds alternating keys and values
			for(int i = 0; i < length; i += 2) {
				int idx = i + 1;
				Serializable param = params[i];
				Serializable value = null;

				try {
					if (idx < params.length) {
						String key = String.valueOf(param);
						Serializable val = params[idx];
						if (val != null) {
							value = val.toString();
						}

						propertiesList.put(key, (Object)value);
					}
				} catch (IllegalArgumentException ignored) {
				}
			}
		}

		if (splitClient != null) {
			// For example "Wine Scan - Done" becomes "wine scan-done" after lowercasing and the
			// dash rule, then "wine_scan-done" after spaces become underscores.
			String eventName = event.name.toLowerCase(Locale.ROOT).replace(" - ", "-").replace(" ", "_");
			splitClient.track(eventName, propertiesList);
		}

	}

	public void setCountry(String country) {
		// A null or empty value leaves any earlier country in place rather than clearing it.
		if (!TextUtils.isEmpty(country)) {
			this.attributes.put("soltator_app_country", country);
		}

	}

	public void setState(String state) {
		if (!TextUtils.isEmpty(state)) {
			this.attributes.put("soltator_app_state", state);
		}

	}

	public synchronized void initialize(Context context, long profileId, String deviceId, boolean isAnonymous, UserStats userStats, String country, String state, Long daysSinceLastOrder, int cellaredWine, Integer daysSinceLastScan, Float averageBottlePrice, int numberOfWinePrefs, Long registrationDate, String version) {
		anonymous = isAnonymous;
		// The traffic type follows isAnonymous and must match the kind of key that createUserKey
		// builds below.
		String userType = isAnonymous ? "anonymous" : "user";
		SplitClientConfig.Builder builder = SplitClientConfig.builder();
		builder.featuresRefreshRate(30);
		builder.segmentsRefreshRate(30);
		builder.streamingEnabled(true);
		builder.trafficType(userType);
		builder.impressionsRefreshRate(300L);
		attributes.put("platform", "android");
		addUserStats(userStats);
		if (!TextUtils.isEmpty(country)) {
			attributes.put("soltator_app_country", country);
		}

		if (!TextUtils.isEmpty(state)) {
			attributes.put("soltator_app_state", state);
		}

		if (daysSinceLastOrder != null) {
			attributes.put("days_since_last_order", daysSinceLastOrder);
		}

		attributes.put("number_of_cellared_wines", cellaredWine);
		if (daysSinceLastScan != null) {
			attributes.put("days_since_last_scan", daysSinceLastScan);
		}

		attributes.put("median_bottle_price", averageBottlePrice);
		attributes.put("number_of_wine_prefs", numberOfWinePrefs);
		// A missing or non-positive registration date is left out rather than sent as zero.
		if (registrationDate != null && registrationDate > 0L) {
			attributes.put("registered_at", registrationDate);
		}

		// Dots are stripped so the version reads as digits, for example "3.12.1" becomes "3121".
		attributes.put("android_app_version", version.replace(".", ""));
		Locale locale = CoreApplication.locale;
		SplitClientConfig config = builder.build();

		try {
			createUserKey(profileId, deviceId, anonymous).toString();
			SplitFactory factory = SplitFactoryBuilder.build("YOUR_SPLIT_API_KEY", createUserKey(profileId, deviceId, anonymous), config, context);
			initSdk(factory);
		} catch (Exception e) {
			Log.e("v3", "Exception", e);
		}

	}

	public String getTreatment(String experiment) {
		String override = overrides.getOverrides().get(experiment);
		// Unlike getInteger, this path reads splitClient without a null check, so it relies on
		// initialize having succeeded when no override is set.
		return override == null ? getExperimentValue(experiment) : override;
	}

	/** The treatment of the experiment as a number; defaultValue before the client is set up, or for a treatment that is not one. */
	@Override
	public Integer getInteger(String key, int defaultValue) {
		String override = overrides.getOverrides().get(key);
		// This lookup does not record the treatment with the crash reporter, unlike getTreatment.
		String value = override != null ? override : splitClient != null ? splitClient.getTreatment(key, attributes) : null;
		try {
			return value != null ? Integer.valueOf(value) : defaultValue;
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public final Key createUserKey(long profileId, String deviceId, boolean isAnonymous) {
		// Anonymous users are keyed by "android_" joined with the device id, and signed-in users
		// by the decimal profile id. This keeps the two kinds of key apart.
		return isAnonymous ? new Key(SqlBuilderUtil.concat("android_", deviceId)) : new Key(Long.toString(profileId));
	}

	public final String getExperimentValue(String experiment) {
		String treatment = splitClient.getTreatment(experiment, attributes);
		// Every lookup also stores the treatment as a crash-reporter custom key named "Experiment:
		// <name>", so crash reports carry the variant in use.
		EntryPoints.get(CoreApplication.instance, AppComponent2.class).crashReporter().setCustomKey("Experiment: " + experiment, treatment);
		return treatment;
	}

	public void addUserStats(UserStats userStats) {
		if (userStats != null) {
			attributes.put("number_of_ratings", userStats.ratingsCount);
			attributes.put("number_of_reviews", userStats.reviewsCount);
			attributes.put("number_of_wish_wines", userStats.wishlistCount);
			attributes.put("number_of_vintages", userStats.vintagesCount);
			Integer numberOfOrders = userStats.ordersCount;
			// A null count keeps any earlier number_of_orders and sets 0 only when none was stored
			// yet.
			if (numberOfOrders != null) {
				attributes.put("number_of_orders", numberOfOrders);
			} else if (!attributes.containsKey("number_of_orders")) {
				attributes.put("number_of_orders", 0);
			}
		}

	}

	public void initSdk(SplitFactory factory) {
		splitClient = factory.client();
		// The attributes are given to the client before the ready listener is registered, so
		// evaluations after readiness already see them.
		splitClient.setAttributes(attributes);
		Trace trace = Trace.create("split_sdk_ready");
		trace.start();
		long startTime = System.currentTimeMillis();
		splitClient.on(SplitEvent.SDK_READY, new SplitEventTask() {
			@Override
			public void onPostExecution(SplitClient client) {
				System.currentTimeMillis();
				trace.stop();
				// Only signed-in users evaluate the holdout experiment on readiness, which also
				// records it with the crash reporter.
				if (!anonymous) {
					getExperimentValue("conversion_holdout_group");
				}

			}
		});
	}
}
