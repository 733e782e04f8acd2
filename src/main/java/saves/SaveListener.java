package saves;

/** Hears how a save went. */
public interface SaveListener {
    void onSuccess();

    void onSaveFailed();
}
