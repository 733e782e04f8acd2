package app.merchandising;

import com.soltator.jsonModels.SignalType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The market's state for this session: the signals given on cards, by card uuid, and whether onboarding shows. */
public final class SessionManager2 {
    private static final SessionManager2 INSTANCE = new SessionManager2();
    public final Map<String, SignalType.Name> givenSignals = new ConcurrentHashMap<>();
    public volatile boolean onboardingEnabled = true;

    public static SessionManager2 getInstance() {
        return INSTANCE;
    }

    public void setOnboardingEnabled(boolean enabled) {
        onboardingEnabled = enabled;
    }

    public void reset() {
        givenSignals.clear();
        onboardingEnabled = true;
    }
}
