package app.merchandising;

import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The market's remote switches, and the questionnaire's picked-option click. */
public final class FeatureFlags {
    /** Remote config key: 1 sends the taste profile card to the questionnaire instead of the taste search. */
    public static final String TASTE_PROFILE_QUESTIONNAIRE = "taste_profile_questionnaire";
    /** Remote config key: the onboarding messages' variant. */
    public static final String ONBOARDING_MESSAGES_VARIANT = "onboarding_messages_variant";

    private FeatureFlags() {
    }

    public static boolean isEnabled() {
        return FirebaseRemoteConfig.getInstance().getLong(TASTE_PROFILE_QUESTIONNAIRE) == 1;
    }

    public static int getVariant() {
        return (int) FirebaseRemoteConfig.getInstance().getLong(ONBOARDING_MESSAGES_VARIANT);
    }

    /** Marks the picked option and runs the action once its pressed state has been drawn. */
    public static void handleClick(View option, Function1<View, Unit> action) {
        option.setSelected(true);
        option.post(() -> action.invoke(option));
    }

    public static void bindClick(View option, View.OnClickListener listener) {
        handleClick(option, view -> {
            listener.onClick(view);
            return Unit.INSTANCE;
        });
    }
}
