/*
 * Enforces a 250-character limit on ReportInfoNoteActivity's note. After each edit it either
 * reports the note as out of range or shows the characters left through a plural string resource.
 * On every change, onTextChanged first resets the input's size and colour, and then
 * afterTextChanged does the count.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.soltator.activities.ReportInfoNoteActivity;

import soltator.web.app.R;

public class CharCountWatcher implements TextWatcher {

    public final ReportInfoNoteActivity activity;

    public CharCountWatcher(ReportInfoNoteActivity reportInfoNoteActivity) {
        this.activity = reportInfoNoteActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the text back from the activity's noteInput rather than the Editable argument, so
        // the count always reflects noteInput whichever field raised the event.
        String obj = this.activity.noteInput.getText().toString();
        int length = obj.length();
        // Empty text and text longer than 250 both go to onNoteOutOfRange and leave the counter
        // text as it was. Exactly 250 characters is still accepted and shows 0 left.
        if (TextUtils.isEmpty(obj) || length > 250) {
            this.activity.onNoteOutOfRange();
            return;
        }
        // For example, 240 characters leave 10, which picks the plural form for 10 and also
        // formats 10 into the string.
        int i2 = 250 - length;
        // The 0 and 1 branches pass the same value as both quantity and format argument, just as
        // the general branch does.
        if (i2 == 0) {
            ReportInfoNoteActivity reportInfoNoteActivity = this.activity;
            reportInfoNoteActivity.charactersLeftText.setText(reportInfoNoteActivity.getResources().getQuantityString(R.plurals.characters_left_plural, 0, 0));
        } else if (i2 == 1) {
            ReportInfoNoteActivity reportInfoNoteActivity2 = this.activity;
            reportInfoNoteActivity2.charactersLeftText.setText(reportInfoNoteActivity2.getResources().getQuantityString(R.plurals.characters_left_plural, 1, 1));
        } else {
            ReportInfoNoteActivity reportInfoNoteActivity3 = this.activity;
            reportInfoNoteActivity3.charactersLeftText.setText(reportInfoNoteActivity3.getResources().getQuantityString(R.plurals.characters_left_plural, i2, Integer.valueOf(i2)));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so every change sets the note text to 14sp.
        this.activity.noteInput.setTextSize(2, 14.0f);
        ReportInfoNoteActivity reportInfoNoteActivity = this.activity;
        reportInfoNoteActivity.noteInput.setTextColor(reportInfoNoteActivity.getResources().getColor(R.color.smoke));
    }
}
