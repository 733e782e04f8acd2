package app.text;

/** An editable text value; its listener hears each change. */
public final class TextItem {
    public interface Listener {
        void onValueChanged(String value);
    }
}
