package app.auth;

/** Loads the census configs for an event: it holds the rules the census check applies. */
public class CensusLoader {
    public final CensusRules rules = new CensusRules();
}
