package app.auth;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.ListPopupWindow;

import com.soltator.jsonModels.BasicUser;

import ui.MentionUserAdapter;

/**
 * The "@" user suggestions of a text field: a popup under the line being typed that lists the users
 * found, and puts the chosen one's alias in place of the "@" word.
 */
public class MentionPopupHelper {
    /** Takes the suggestions in place of the popup, as the review editor does. */
    public interface MentionListener {
    }

    public final Context context;
    public final EditText editText;
    public final View anchorView;
    public MentionListener listener;
    public ListPopupWindow popup;
    public int popupWidth;
    public boolean ignoreLineOffset;
    public MentionUserAdapter adapter;

    public MentionPopupHelper(Context context, EditText editText, View anchorView) {
        this.context = context;
        this.editText = editText;
        this.anchorView = anchorView;
    }

    public void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    /** Replaces the "@" word before the cursor by "@alias " and puts the cursor after it. */
    public void insertMention(BasicUser user) {
        Editable text = editText.getText();
        int end = Math.max(editText.getSelectionStart(), 0);
        int start = text.toString().lastIndexOf('@', Math.max(end - 1, 0));
        if (start < 0 || text.subSequence(start, end).toString().contains(" ")) {
            start = end;
        }
        String mention = "@" + user.alias + " ";
        text.replace(start, end, mention);
        editText.setSelection(start + mention.length());
    }
}
