package questionnaire;

/** How often the user drinks a style, as the questionnaire's answers offer it. */
public enum FrequencyLevel {
    OFTEN, SOMETIMES, RARELY, NEVER
}
