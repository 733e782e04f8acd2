package app.auth;

import android.text.Editable;
import android.widget.EditText;

/** Puts a picked keyword (a flavour's name) into a text being written, at the cursor. */
public final class KeywordInserter {
    private static final KeywordInserter INSTANCE = new KeywordInserter();

    public static KeywordInserter getInstance() {
        return INSTANCE;
    }

    /**
     * The keyword goes in at the cursor, set apart by spaces when separate is true; nothing changes
     * when the text would grow past maxLength. The cursor ends after the keyword.
     */
    public void insert(EditText editor, int maxLength, String keyword, boolean separate) {
        Editable text = editor.getText();
        int at = Math.max(editor.getSelectionStart(), 0);
        String before = separate && at > 0 && !Character.isWhitespace(text.charAt(at - 1)) ? " " : "";
        String after = separate && (at == text.length() || !Character.isWhitespace(text.charAt(at))) ? " " : "";
        String inserted = before + keyword + after;
        if (text.length() + inserted.length() > maxLength) {
            return;
        }
        text.insert(at, inserted);
        editor.setSelection(at + inserted.length());
    }
}
