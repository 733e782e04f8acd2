package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import database.DaoProvider;
import soltator.web.app.R;

/**
 * Adds or edits the personal note of the user's wine: the one stored under arg_uservintage_id, else
 * the one of the label scan (arg_label_id), else the user's wine of the vintage (arg_vintage_id),
 * which is then created. The note is kept in the local database.
 */
public class AddEditPersonalNoteDialogFragment extends DialogFragment {
    public EditText noteText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        noteText = new EditText(requireContext());
        noteText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        noteText.setText(requireArguments().getString("arg_personal_note"));
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.edit_personal_note).setView(noteText)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> save(noteText.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null).create();
    }

    /** Stores the note on the user's wine; an empty note clears it. */
    public void save(String note) {
        Bundle args = requireArguments();
        UserVintageDao dao = DaoProvider.getUserVintageDao();
        UserVintage userVintage = null;
        if (args.containsKey("arg_uservintage_id")) {
            userVintage = dao.load(args.getLong("arg_uservintage_id"));
        } else if (args.containsKey("arg_label_id")) {
            userVintage = dao.queryBuilder().where(UserVintageDao.Properties.Local_label_id.eq(args.getLong("arg_label_id"))).limit(1).unique();
        } else if (args.containsKey("arg_vintage_id")) {
            userVintage = dao.queryBuilder().where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()),
                    UserVintageDao.Properties.Vintage_id.eq(args.getLong("arg_vintage_id"))).limit(1).unique();
            if (userVintage == null) {
                userVintage = new UserVintage();
                userVintage.setUser_id(CoreApplication.getCurrentUserId());
                userVintage.setVintage_id(args.getLong("arg_vintage_id"));
            }
        }
        if (userVintage != null) {
            userVintage.setPersonal_note(note.isEmpty() ? null : note);
            dao.insertOrReplace(userVintage);
        }
    }
}
