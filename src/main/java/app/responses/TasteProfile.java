package app.responses;

/** Backend JSON model (Gson). */
public class TasteProfile {
}
