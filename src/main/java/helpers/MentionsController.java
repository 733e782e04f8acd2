package helpers;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.soltator.jsonModels.BasicUser;

import app.auth.TextPatterns;

/**
 * The mentions of a text editor: a picked user replaces the "@name" being typed at the cursor, and
 * after each edit the mentions are marked out again, with the editor's text watcher set aside
 * while the spans change. The prefix is "@" unless another is given; anchor is where a suggestion
 * list shows, if any.
 */
public class MentionsController {
    /** Told of the controller's changes; every method is optional. */
    public interface Listener {
        /** The mention being typed at the cursor after an edit (the prefix and the letters so far), or null when none is. */
        default void onMentionTyped(String mention) {
        }
    }

    public final Activity activity;
    public final View anchor;
    public final EditText editText;
    public final TextPatterns.Listener textListener;
    public final String prefix;
    public final Listener listener;

    public MentionsController(Activity activity, View anchor, EditText editText, TextPatterns.Listener textListener, String prefix, Listener listener) {
        this.activity = activity;
        this.anchor = anchor;
        this.editText = editText;
        this.textListener = textListener;
        this.prefix = prefix != null ? prefix : "@";
        this.listener = listener;
    }

    /** Puts "@alias " in place of the mention being typed before the cursor, or at the cursor. */
    public void addMention(BasicUser user) {
        Editable text = editText.getText();
        int end = Math.max(editText.getSelectionStart(), 0);
        int start = mentionStart(end);
        if (start < 0) {
            start = end;
        }
        String mention = prefix + user.alias + " ";
        textListener.setTextWatcherEnabled(false);
        text.replace(start, end, mention);
        TextPatterns.getInstance().applySpans(editText);
        textListener.setTextWatcherEnabled(true);
        editText.setSelection(start + mention.length());
        textListener.updateRemainingCount();
    }

    /** Where the mention being typed before the cursor (end) starts, or -1 when none is being typed. */
    private int mentionStart(int end) {
        String text = editText.getText().toString();
        int start = text.lastIndexOf(prefix, end - prefix.length());
        return start < 0 || text.substring(start, end).contains(" ") ? -1 : start;
    }

    /** Marks the editor's mentions out again, and tells the listener of the mention being typed. */
    public void refresh(Activity activity) {
        if (activity == null) {
            return;
        }
        textListener.setTextWatcherEnabled(false);
        TextPatterns.getInstance().applySpans(editText);
        textListener.setTextWatcherEnabled(true);
        int end = Math.max(editText.getSelectionStart(), 0);
        int start = mentionStart(end);
        listener.onMentionTyped(start < 0 ? null : editText.getText().subSequence(start, end).toString());
    }
}
