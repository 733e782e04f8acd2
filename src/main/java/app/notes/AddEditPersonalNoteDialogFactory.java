/*
 * Packs the note dialog's arguments into a Bundle. Each non-null id goes under its own key, and a
 * null id leaves its key out entirely. The note text is always stored, even when null, so a caller
 * passes only the id it has.
 */
package app.notes;

import android.os.Bundle;

import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragment;

/** Builds the personal note dialog for a vintage, the user's wine of it, or a label scan. */
public class AddEditPersonalNoteDialogFactory {
    public static AddEditPersonalNoteDialogFragment create(Long vintageId, Long localUserVintageId, Long localLabelId, String personalNote) {
        Bundle args = new Bundle();
        if (vintageId != null) {
            args.putLong("arg_vintage_id", vintageId);
        }
        if (localUserVintageId != null) {
            args.putLong("arg_uservintage_id", localUserVintageId);
        }
        if (localLabelId != null) {
            args.putLong("arg_label_id", localLabelId);
        }
        args.putString("arg_personal_note", personalNote);
        AddEditPersonalNoteDialogFragment fragment = new AddEditPersonalNoteDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
