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
        int start = text.toString().lastIndexOf(prefix, end);
        if (start < 0 || text.subSequence(start, end).toString().contains(" ")) {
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

    /** Marks the editor's mentions out again. */
    public void refresh(Activity activity) {
        if (activity == null) {
            return;
        }
        textListener.setTextWatcherEnabled(false);
        TextPatterns.getInstance().applySpans(editText);
        textListener.setTextWatcherEnabled(true);
    }
}
