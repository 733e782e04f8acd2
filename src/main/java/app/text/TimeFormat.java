package app.text;

/** How long a shown time is: SHORT abbreviates its units. */
public enum TimeFormat {
    SHORT
}
