package app.models;

/** Posted on the bus when the onboarding steps the user finished changed. */
public class OnboardingEvent {
}
