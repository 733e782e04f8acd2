package app.auth;

/** The local overrides of remote experiments. */
public class ExperimentOverrides {
}
