package app.listeners2;

/** The owner whose request errors an ErrorLogger logs. */
public interface ErrorHost {
}
