package com.soltator.restmanager.jsonModels;

/** One line of a scanned wine list: its text, and the wine found for it (null when none was). */
public class MenuScanMatch<T> {
    private final String text;
    private final T vintage;

    public MenuScanMatch(String text, T vintage) {
        this.text = text;
        this.vintage = vintage;
    }

    public String getText() {
        return text;
    }

    public T getVintage() {
        return vintage;
    }

    @Override
    public String toString() {
        return text;
    }
}
