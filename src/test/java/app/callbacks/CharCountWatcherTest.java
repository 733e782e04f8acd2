/*
 * Types notes into ReportInfoNoteActivity and reads the characters-left text its watcher keeps,
 * with a limit of 250.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;

import com.soltator.activities.ReportInfoNoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The report note's count of characters left, out of 250. */
@RunWith(RobolectricTestRunner.class)
public class CharCountWatcherTest {
    private final ReportInfoNoteActivity activity = Robolectric.buildActivity(ReportInfoNoteActivity.class).setup().get();

    /**
     * Setting the text triggers the watcher, so the label is read straight after.
     */
    private String left(String note) {
        activity.noteInput.setText(note);
        return activity.charactersLeftText.getText().toString();
    }

    @Test
    public void countsTheCharactersLeft() {
        // Five characters leave 250 minus 5 = 245; one left uses the singular form.
        assertEquals("245 characters left", left("Corky"));
        assertEquals("1 character left", left("x".repeat(249)));
        assertEquals("0 characters left", left("x".repeat(250)));
    }

    @Test
    public void anEmptyOrTooLongNoteShowsNoCount() {
        // A count is shown first so the empty result below proves the label is cleared, not just
        // never set.
        left("Corky");
        assertEquals("", left("x".repeat(251)));
        left("Corky");
        assertEquals("", left(""));
    }
}
