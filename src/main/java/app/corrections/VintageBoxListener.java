package app.corrections;

/** The correction screen that hosts a page of vintages: it shows its progress while the page loads (UiTask kind 20). */
public interface VintageBoxListener {
    void setLoading(boolean loading);
}
