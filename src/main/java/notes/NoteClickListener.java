package notes;

import android.view.View;

import app.notes.AddEditPersonalNoteDialogFactory;
import app.wine.ui.WineActionsDialog;

/** The wine actions sheet's clicks (sheet, kind). Kind 5: the personal note row. */
public class NoteClickListener implements View.OnClickListener {
    public final WineActionsDialog dialog;
    public final int kind;

    public NoteClickListener(WineActionsDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            // Opens the note dialog for the sheet's wine, with the note the user has written.
            Long vintageId = dialog.vintage != null ? dialog.vintage.getId() : dialog.userVintage != null ? dialog.userVintage.getVintage_id() : null;
            AddEditPersonalNoteDialogFactory.create(vintageId,
                    dialog.userVintage != null ? dialog.userVintage.getLocal_id() : null,
                    dialog.labelScan != null ? dialog.labelScan.getLocal_id() : null,
                    dialog.userVintage != null ? dialog.userVintage.getPersonal_note() : null)
                    .show(dialog.getParentFragmentManager(), "AddEditPersonalNoteDialog");
            dialog.dismiss();
        }
    }
}
