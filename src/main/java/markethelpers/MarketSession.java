package markethelpers;

/** The market's state for the app's session: whether search is offered and whether the onboarding was hidden. */
public final class MarketSession {
    private static final MarketSession INSTANCE = new MarketSession();

    public boolean searchEnabled = true;
    public boolean onboardingHidden;

    private MarketSession() {
    }

    public static MarketSession getInstance() {
        return INSTANCE;
    }

    public void setOnboardingHidden(boolean hidden) {
        this.onboardingHidden = hidden;
    }
}
