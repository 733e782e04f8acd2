/*
 * Checks that saving the personal-note dialog writes to UserVintage rows. The write helper shows a
 * dialog from AddEditPersonalNoteDialogFactory on a bare FragmentActivity, idles the main looper
 * so its views exist, types the note and presses the positive button. It then idles again so the
 * save runs before the database is read. The tests check that notes are stored trimmed, that a
 * note on a vintage with no local row creates one for the current user, and that an empty note
 * stores null.
 */
package com.soltator.dialogfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.notes.AddEditPersonalNoteDialogFactory;
import database.DaoProvider;

/** The personal note of a wine: written on the user's wine in the local database. */
@RunWith(RobolectricTestRunner.class)
public class AddEditPersonalNoteDialogTest {
    /**
     * JUnit makes a new instance for every test, so each test gets its own activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private void write(AddEditPersonalNoteDialogFragment dialog, String note) {
        dialog.show(activity.getSupportFragmentManager(), "AddEditPersonalNoteDialog");
        // noteText and the dialog's buttons exist only after the show transaction has run on the
        // main looper.
        ShadowLooper.idleMainLooper();
        dialog.noteText.setText(note);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theNoteIsStoredOnTheUsersWine() {
        UserVintage wine = new UserVintage();
        wine.setLocal_id(4L);
        wine.setPersonal_note("Old note");
        DaoProvider.getUserVintageDao().insert(wine);
        // The second argument is the local id 4 of the row just inserted, so the save updates that
        // row; the padded text must come back trimmed.
        AddEditPersonalNoteDialogFragment dialog = AddEditPersonalNoteDialogFactory.create(3L, 4L, null, "Old note");
        write(dialog, "  Great with lamb ");
        assertEquals("Great with lamb", DaoProvider.getUserVintageDao().load(4L).getPersonal_note());
    }

    @Test
    public void aNoteOnAVintageNotYetInMyWinesAddsItAndAnEmptyNoteClearsIt() {
        // With no local id, the save must add a row for vintage 3; unique() would throw if more
        // than one row matched.
        write(AddEditPersonalNoteDialogFactory.create(3L, null, null, null), "For Sunday");
        UserVintage added = DaoProvider.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.Vintage_id.eq(3L)).unique();
        assertEquals(CoreApplication.getCurrentUserId(), (long) added.getUser_id());
        assertEquals("For Sunday", added.getPersonal_note());

        write(AddEditPersonalNoteDialogFactory.create(3L, added.getLocal_id(), null, "For Sunday"), "");
        // An empty note keeps the row but sets its note to null.
        assertNull(DaoProvider.getUserVintageDao().load(added.getLocal_id()).getPersonal_note());
    }
}
