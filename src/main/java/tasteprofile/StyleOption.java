package tasteprofile;

/** The wine types the questionnaire offers as the preferred style. */
public enum StyleOption {
    RED, WHITE, SPARKLING
}
