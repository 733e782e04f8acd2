package app.auth;

/** The census check run when the census config arrives: it holds the rules it applies. */
public class BitmapCallback {
    public final CensusRules rules;

    public BitmapCallback(CensusRules rules) {
        this.rules = rules;
    }
}
